/*
 * The Builder collects the layout, texts, click handlers, visibility, cancelability, size and
 * gravity. create makes the dialog, wraps the content in a DialogViewHelper and applies the
 * collected settings to its views. It then sets the window's gravity and size. Afterwards the
 * dialog reads and changes its views through that same helper, so getView, setText and getText
 * need a dialog made by create.
 */
package com.dranemex.eduvideo.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.dranemex.eduvideo.R;

/**
 * A dialog built from a layout: texts, click handlers and visibility are set by view id through
 * the Builder; it can span the screen width and sit at the bottom.
 */
public class AlertDialog extends Dialog {
    /**
     * Set only by Builder.create; it stays null on a dialog made directly with the constructor.
     */
    private DialogViewHelper mViewHelper;

    public AlertDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public <T extends View> T getView(int viewId) {
        return mViewHelper.getView(viewId);
    }

    public void setText(int viewId, CharSequence text) {
        mViewHelper.setText(viewId, text);
    }

    public String getText(int viewId) {
        return mViewHelper.getText(viewId);
    }

    public static class Builder {
        private final Context mContext;
        private final int mThemeResId;
        private int mLayoutResId;
        private View mView;
        private boolean mCancelable = true;
        private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int mGravity = Gravity.CENTER;
        /**
         * Settings are stored by view id until create; a second call with the same id replaces the
         * earlier value.
         */
        private final SparseArray<CharSequence> mTextArray = new SparseArray<>();
        private final SparseArray<View.OnClickListener> mClickArray = new SparseArray<>();
        private final SparseArray<Boolean> mVisibleArray = new SparseArray<>();

        public Builder(Context context) {
            this(context, R.style.AppDialogTheme);
        }

        public Builder(Context context, int themeResId) {
            mContext = context;
            mThemeResId = themeResId;
        }

        /**
         * Setting a layout id clears any view given earlier, and setting a view clears the layout
         * id, so the last call wins.
         */
        public Builder setContentView(int layoutId) {
            mView = null;
            mLayoutResId = layoutId;
            return this;
        }

        public Builder setContentView(View view) {
            mView = view;
            mLayoutResId = 0;
            return this;
        }

        public Builder setText(int viewId, CharSequence text) {
            mTextArray.put(viewId, text);
            return this;
        }

        public Builder setOnClickLisenter(int viewId, View.OnClickListener listener) {
            mClickArray.put(viewId, listener);
            return this;
        }

        public Builder setViewVisible(int viewId, boolean visible) {
            mVisibleArray.put(viewId, visible);
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            return this;
        }

        /**
         * Only the width changes; the height stays as set, WRAP_CONTENT by default.
         */
        public Builder setFullWidth() {
            mWidth = ViewGroup.LayoutParams.MATCH_PARENT;
            return this;
        }

        public Builder setFromBottom(boolean fromBottom) {
            mGravity = fromBottom ? Gravity.BOTTOM : Gravity.CENTER;
            return this;
        }

        /**
         * Overwrites the width from setFullWidth when called after it, and the reverse holds too.
         */
        public Builder setWidthAndHeight(int width, int height) {
            mWidth = width;
            mHeight = height;
            return this;
        }

        public AlertDialog create() {
            AlertDialog dialog = new AlertDialog(mContext, mThemeResId);
            DialogViewHelper viewHelper;
            // A layout id is checked first; with neither a layout id nor a view, create throws
            // IllegalArgumentException.
            if (mLayoutResId != 0) {
                viewHelper = new DialogViewHelper(mContext, mLayoutResId);
            } else if (mView != null) {
                viewHelper = new DialogViewHelper(mView);
            } else {
                throw new IllegalArgumentException("请设置布局setContentView()");
            }
            dialog.mViewHelper = viewHelper;
            dialog.setContentView(viewHelper.getContentView());
            for (int i = 0; i < mTextArray.size(); i++) {
                viewHelper.setText(mTextArray.keyAt(i), mTextArray.valueAt(i));
            }
            for (int i = 0; i < mClickArray.size(); i++) {
                viewHelper.setOnClickLisenter(mClickArray.keyAt(i), mClickArray.valueAt(i));
            }
            for (int i = 0; i < mVisibleArray.size(); i++) {
                viewHelper.setVisible(mVisibleArray.keyAt(i), mVisibleArray.valueAt(i));
            }
            // One flag controls both the back key and a tap outside the dialog.
            dialog.setCancelable(mCancelable);
            dialog.setCanceledOnTouchOutside(mCancelable);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(mGravity);
                // Width and height are written into the window's own attributes: WRAP_CONTENT by
                // default, MATCH_PARENT after setFullWidth.
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = mWidth;
                params.height = mHeight;
                window.setAttributes(params);
            }
            return dialog;
        }

        /**
         * Calls create and then shows the result; the dialog is returned so the caller can dismiss
         * it or change its views.
         */
        public AlertDialog show() {
            AlertDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }
}
