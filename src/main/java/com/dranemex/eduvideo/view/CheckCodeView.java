/*
 * A six-box verification code input in which each box takes one character, focus moves forward as
 * boxes fill and moves back on delete. One shared TextWatcher moves focus on from whichever box is
 * focused when an edit leaves one character in the edited box. It then joins all six boxes and
 * passes the string to Commit once the joined length reaches six. One shared key listener handles
 * delete: when the focused box is already empty, it focuses the previous box and clears it. The
 * constructor runs initView, so the boxes and listeners are in place before any input.
 */
package com.dranemex.eduvideo.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dranemex.eduvideo.R;

/**
 * @Description: 自定义验证码输入框
 */
public class CheckCodeView extends LinearLayout{

    private Context mContext;
    private View contentView;

    LastInputEditText tvInputOne;
    LastInputEditText tvInputTwo;
    LastInputEditText tvInputThree;
    LastInputEditText tvInputFour;
    LastInputEditText tvInputFive;
    LastInputEditText tvInputSix;
    private EditText mEditText[] = {tvInputOne, tvInputTwo, tvInputThree, tvInputFour, tvInputFive, tvInputSix};

    /**
     * Receives the joined six-character code; set directly or through setCommit.
     */
    public Commit commit;

    /**
     * This two-argument constructor is the only one, and it builds the boxes at once through
     * initView.
     */
    public CheckCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public void initView() {
        // Inflated without a parent, then added below with full width and wrap-content height.
        contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_checkcodeview, null);

        tvInputOne = (LastInputEditText)contentView.findViewById(R.id.tv_input_one);
        tvInputTwo = (LastInputEditText) contentView.findViewById(R.id.tv_input_two);
        tvInputThree = (LastInputEditText) contentView.findViewById(R.id.tv_input_three);
        tvInputFour = (LastInputEditText) contentView.findViewById(R.id.tv_input_four);
        tvInputFive = (LastInputEditText) contentView.findViewById(R.id.tv_input_five);
        tvInputSix = (LastInputEditText) contentView.findViewById(R.id.tv_input_six);

        tvInputOne.addTextChangedListener(mTextWatcher);
        tvInputTwo.addTextChangedListener(mTextWatcher);
        tvInputThree.addTextChangedListener(mTextWatcher);
        tvInputFour.addTextChangedListener(mTextWatcher);
        tvInputFive.addTextChangedListener(mTextWatcher);
        tvInputSix.addTextChangedListener(mTextWatcher);

        tvInputOne.setOnKeyListener(onKeyListener);
        tvInputTwo.setOnKeyListener(onKeyListener);
        tvInputThree.setOnKeyListener(onKeyListener);
        tvInputFour.setOnKeyListener(onKeyListener);
        tvInputFive.setOnKeyListener(onKeyListener);
        tvInputSix.setOnKeyListener(onKeyListener);

        LinearLayout.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(contentView, params);
    }

    TextWatcher mTextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Only an edit that leaves exactly one character moves focus; clearing a box (length
            // 0) leaves focus in place. Because the watcher is shared, the focused box rather than
            // s decides which box comes next.
            if (s.toString().length() == 1) {
                if (tvInputOne.isFocused()) {
                    tvInputTwo.requestFocus();
                } else if (tvInputTwo.isFocused()) {
                    tvInputThree.requestFocus();
                } else if (tvInputThree.isFocused()) {
                    tvInputFour.requestFocus();
                } else if (tvInputFour.isFocused()) {
                    tvInputFive.requestFocus();
                } else if (tvInputFive.isFocused()) {
                    tvInputSix.requestFocus();
                } else {
                    // The sixth box has no next box, so focus stays on it.
                    if (tvInputSix.isFocused()) {

                    }
                }
                // Checked after every one-character entry, e.g. typing the sixth digit with boxes
                // one to five filled gives length 6 and fires the callback; if an earlier box is
                // still empty, the joined length stays under six and nothing fires.
                if (getValue().length() >= 6) {
                    if (commit != null) {
                        commit.commitListener(getValue().toString());
                    }
                }
            }
        }
    };

    private View.OnKeyListener onKeyListener = new View.OnKeyListener() {

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Only the key-down half of a delete press is handled, so one press moves back one
            // box.
            if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                // Acting only when the focused box is empty lets delete first erase the box's own
                // character through normal editing. The next press steps back and also clears the
                // previous box, e.g. with box six empty, delete focuses box five and removes its
                // character in the same press.
                if (tvInputSix.isFocused() && tvInputSix.getText()
                        .length() == 0) {
                    tvInputFive.requestFocus();
                    tvInputFive.setText("");
                } else if (tvInputFive.isFocused() && tvInputFive.getText()
                        .length() == 0) {
                    tvInputFour.requestFocus();
                    tvInputFour.setText("");
                } else if (tvInputFour.isFocused() && tvInputFour.getText()
                        .length() == 0) {
                    tvInputThree.requestFocus();
                    tvInputThree.setText("");
                } else if (tvInputThree.isFocused() && tvInputThree.getText()
                        .length() == 0) {
                    tvInputTwo.requestFocus();
                    tvInputTwo.setText("");
                } else if (tvInputTwo.isFocused() && tvInputTwo.getText()
                        .length() == 0) {
                    // The first box has no predecessor, so delete there is left to normal editing.
                    tvInputOne.requestFocus();
                    tvInputOne.setText("");
                }
            }
            // Returning false lets the EditText still handle the key, which is how a non-empty box
            // loses its character.
            return false;
        }
    };

    private StringBuilder builder;

    /**
     * Rebuilds the joined text from all six boxes on every call, in box order. Empty boxes add
     * nothing, so the length counts filled boxes: boxes "1", "", "3" and the rest empty give "13".
     */
    private StringBuilder getValue() {

        builder = null;
        builder = new StringBuilder();

        builder.append(tvInputOne.getText().toString()).append(tvInputTwo.getText().toString()).append(tvInputThree.getText().toString()).append(tvInputFour.getText().toString()).append(tvInputFive.getText().toString()).append(tvInputSix.getText().toString());

        return builder;
    }

    public interface Commit {
        void commitListener(String result);
    }

    public void setCommit(Commit commit) {
        this.commit = commit;
    }

}
