/*
 * Stand-in for com.sendtion.xrichtext.RichTextEditor (XRichText, not served on Maven Central): a
 * scrolling column (allLayout) of edit texts and images; buildEditData() reads it back in order.
 * When its screen (the context) is an onEditViewsListener, it is told about clicks, focus and
 * text changes of the edit texts.
 */
package com.sendtion.xrichtext;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class RichTextEditor extends ScrollView {
    public LinearLayout allLayout;
    public EditText lastFocusEdit;
    /** The edit text added last (after a picture or by addEditTextAtIndex). */
    public EditText lastCreateEdit;
    private final EditText firstEdit;
    private final onEditViewsListener listener;

    public interface onEditViewsListener {
        void onEditViewsFousChange(View v, boolean hasFocus);

        void onDeleteImage(String imagePath);

        void onEditViewsnClick(View view);

        void onTextWatcher(Editable s);
    }

    public static class EditData {
        public String inputStr;
        public String imagePath;
    }

    public RichTextEditor(Context context) {
        this(context, null);
    }

    public RichTextEditor(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RichTextEditor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        listener = context instanceof onEditViewsListener ? (onEditViewsListener) context : null;
        allLayout = new LinearLayout(context);
        allLayout.setOrientation(LinearLayout.VERTICAL);
        addView(allLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        firstEdit = createEditText("", 0);
        allLayout.addView(firstEdit);
        lastFocusEdit = firstEdit;
    }

    public EditText createEditText(String hint, int paddingTop) {
        EditText editText = new EditText(getContext());
        editText.setHint(hint);
        editText.setPadding(0, paddingTop, 0, 0);
        editText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                lastFocusEdit = (EditText) v;
            }
            if (listener != null) {
                listener.onEditViewsFousChange(v, hasFocus);
            }
        });
        editText.setOnClickListener(v -> {
            if (listener != null) {
                listener.onEditViewsnClick(v);
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener != null) {
                    listener.onTextWatcher(s);
                }
            }
        });
        return editText;
    }

    public void showFirstEditHint(String hint) {
        firstEdit.setHint(hint);
    }

    public void hideFirstEditHint() {
        firstEdit.setHint("");
    }

    public int getLastIndex() {
        return allLayout.getChildCount();
    }

    public void clearAllLayout() {
        allLayout.removeAllViews();
        allLayout.addView(firstEdit);
        firstEdit.setText("");
        lastFocusEdit = firstEdit;
    }

    public void addEditTextAtIndex(int index, CharSequence text) {
        EditText editText = createEditText("", 0);
        editText.setText(text);
        allLayout.addView(editText, index);
        lastFocusEdit = editText;
        lastCreateEdit = editText;
    }

    /**
     * Images added here have no delete control, so this stub never calls onDeleteImage, unlike
     * XRichText, where each inserted image has a close button that removes it from the editor.
     */
    public void insertImage(String imagePath, int width) {
        int index = allLayout.indexOfChild(lastFocusEdit) + 1;
        ImageView imageView = new ImageView(getContext());
        imageView.setAdjustViewBounds(true);
        imageView.setTag(imagePath);
        allLayout.addView(imageView, index, new LinearLayout.LayoutParams(
                width > 0 ? width : ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Glide.with(getContext()).load(imagePath).into(imageView);
        addEditTextAtIndex(index + 1, "");
    }

    public List<EditData> buildEditData() {
        List<EditData> list = new ArrayList<>();
        for (int i = 0; i < allLayout.getChildCount(); i++) {
            View child = allLayout.getChildAt(i);
            EditData data = new EditData();
            if (child instanceof EditText) {
                data.inputStr = ((EditText) child).getText().toString();
            } else if (child instanceof ImageView) {
                data.imagePath = (String) child.getTag();
            }
            list.add(data);
        }
        return list;
    }
}
