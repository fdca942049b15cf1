package com.dranemex.eduvideo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The chat screen's root: tells its new size whenever the window resizes (the soft keyboard opens
 * or closes under adjustResize) and whether the keyboard is now shown ({@link #KEYBOARD_STATE_SHOW})
 * or hidden ({@link #KEYBOARD_STATE_HIDE}). A shrink of more than a quarter of the height counts as
 * the keyboard opening, a growth by as much as it closing.
 */
public class ResizeLayout extends RelativeLayout {
    public static final int KEYBOARD_STATE_INIT = -1;
    public static final int KEYBOARD_STATE_HIDE = -2;
    public static final int KEYBOARD_STATE_SHOW = -3;

    public interface OnResizeListener {
        void OnResize(int w, int h, int oldw, int oldh);
    }

    public interface IOnKeyboardStateChangedListener {
        void onKeyboardStateChanged(int state);
    }

    private OnResizeListener mListener;
    private IOnKeyboardStateChangedListener mKeyboardListener;

    public ResizeLayout(Context context) {
        super(context);
    }

    public ResizeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnResizeListener(OnResizeListener listener) {
        mListener = listener;
    }

    public void setOnKeyboardStateChangedListener(IOnKeyboardStateChangedListener listener) {
        mKeyboardListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mListener != null) {
            mListener.OnResize(w, h, oldw, oldh);
        }
        if (mKeyboardListener != null && oldh != 0 && oldw == w) {
            if (oldh - h > oldh / 4) {
                mKeyboardListener.onKeyboardStateChanged(KEYBOARD_STATE_SHOW);
            } else if (h - oldh > h / 4) {
                mKeyboardListener.onKeyboardStateChanged(KEYBOARD_STATE_HIDE);
            }
        }
    }
}
