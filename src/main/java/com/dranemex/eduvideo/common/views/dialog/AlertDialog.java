package com.dranemex.eduvideo.common.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.dranemex.eduvideo.R;

/**
 * 自定义的万能Dialog: shows a layout (by id or as a view), fills its texts and click listeners by
 * view id, and gives access to its views. Built with AlertDialog.Builder.
 */
public class AlertDialog extends Dialog {
    private DialogViewHelper mViewHelper;

    public AlertDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * The view with this id in the dialog's layout, or null.
     */
    public <T extends View> T getView(int viewId) {
        return mViewHelper.getView(viewId);
    }

    public static class Builder {
        private final Context mContext;
        private final int mThemeResId;
        private View mView;
        private int mLayoutResId;
        private boolean mCancelable = true;
        private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        private final SparseArray<CharSequence> mTextArray = new SparseArray<>();
        private final SparseArray<View.OnClickListener> mClickArray = new SparseArray<>();

        public Builder(Context context) {
            this(context, R.style.common_dialog);
        }

        public Builder(Context context, int themeResId) {
            mContext = context;
            mThemeResId = themeResId;
        }

        /**
         * 设置布局内容的layoutId
         */
        public Builder setContentView(int layoutId) {
            mView = null;
            mLayoutResId = layoutId;
            return this;
        }

        /**
         * 设置布局View
         */
        public Builder setContentView(View view) {
            mView = view;
            mLayoutResId = 0;
            return this;
        }

        /**
         * 设置文本, on the view with this id
         */
        public Builder setText(int viewId, CharSequence text) {
            mTextArray.put(viewId, text);
            return this;
        }

        /**
         * 设置点击事件, on the view with this id
         */
        public Builder setOnClickLisenter(int viewId, View.OnClickListener listener) {
            mClickArray.put(viewId, listener);
            return this;
        }

        /**
         * false keeps the dialog up on the back key and on a tap outside it.
         */
        public Builder setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            return this;
        }

        /**
         * Window size in px or ViewGroup.LayoutParams.MATCH_PARENT / WRAP_CONTENT (the default).
         */
        public Builder setWidthAndHeight(int width, int height) {
            mWidth = width;
            mHeight = height;
            return this;
        }

        /**
         * Builds the dialog without showing it.
         *
         * @throws IllegalArgumentException when no content was set
         */
        public AlertDialog create() {
            AlertDialog dialog = new AlertDialog(mContext, mThemeResId);
            DialogViewHelper viewHelper;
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
            dialog.setCancelable(mCancelable);
            dialog.setCanceledOnTouchOutside(mCancelable);
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = mWidth;
                params.height = mHeight;
                window.setAttributes(params);
            }
            return dialog;
        }

        /**
         * Builds the dialog and shows it.
         */
        public AlertDialog show() {
            AlertDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }
}
