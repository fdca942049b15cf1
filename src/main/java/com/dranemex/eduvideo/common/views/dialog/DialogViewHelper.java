/*
 * Wraps one content view, either given or inflated from a layout resource, and looks up child
 * views by id for a dialog. Each lookup goes through getView, which keeps a weak reference per id
 * in mSparseArray, so later calls skip findViewById. The text, visibility and click helpers all
 * resolve their target through getView.
 */
package com.dranemex.eduvideo.common.views.dialog;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.lang.ref.WeakReference;

/**
 * 由于每个Dialog显示的都是布局，所以封装此辅助类，以在设置Dialog内容时使用。
 * 以适配不同的Dialog。
 */
class DialogViewHelper {
    private View mContentView = null;

    /**
     * Filled lazily by getView, only for ids that resolved to a view; an id that found nothing is
     * not stored, so it is searched again on every call.
     */
    private SparseArray<WeakReference<View>> mSparseArray;

    DialogViewHelper() {
        mSparseArray = new SparseArray<>();
    }

    DialogViewHelper(View view) {
        this();

        mContentView = view;
    }

    DialogViewHelper(Context context, int layoutResId) {
        this();

        // A null parent means the inflated view is not attached to anything here and gets no
        // layout params from a parent.
        mContentView = LayoutInflater.from(context).inflate(layoutResId, null);
    }

    View getContentView() {
        return mContentView;
    }

    void setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        if (null != view)
            view.setText(text);
    }

    String getText(int viewId) {
        TextView v = getView(viewId);
        // Returns null when no view has this id, otherwise a String copy of the view's current
        // text.
        return null != v ? v.getText().toString() : null;
    }

    void setVisible(int viewId, Boolean isVisible) {
        View view = getView(viewId);
        if (null != view)
            if (isVisible)
                view.setVisibility(View.VISIBLE);
            else
                view.setVisibility(View.GONE);
    }

    /**
     * The cast to T is unchecked: asking for the wrong view type fails with ClassCastException
     * where the caller assigns the result, not inside this method.
     */
    @SuppressWarnings("unchecked")
    <T extends View> T getView(int viewId) {
        WeakReference<View> viewReference = mSparseArray.get(viewId);
        if (null != viewReference) {
            return (T) viewReference.get();
        } else {
            View view = mContentView.findViewById(viewId);
            if (null != view)
                mSparseArray.put(viewId, new WeakReference<>(view));

            return (T) view;
        }
    }

    /**
     * 推荐使用lambda表达式行参列表中的v为view
     */
    void setOnClickLisenter(int viewId, View.OnClickListener clickLisenter) {
        View v = getView(viewId);
        v.setOnClickListener(clickLisenter);
    }
}
