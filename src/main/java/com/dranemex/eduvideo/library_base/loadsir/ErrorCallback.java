/*
 * LoadSir error state that inflates base_layout_error.
 */
package com.dranemex.eduvideo.library_base.loadsir;

import android.content.Context;

import com.kingja.loadsir.callback.Callback;
import com.dranemex.eduvideo.R;

/**
 * @explain：错误
 */
public class ErrorCallback extends Callback {

    /**
     * Captured in setCallback before delegating, so this class holds the reload listener while the
     * base class still receives it.
     */
    private OnReloadListener onReloadListener;

    @Override
    public Callback setCallback(Context context, OnReloadListener onReloadListener) {
        this.onReloadListener = onReloadListener;
        return super.setCallback(context, onReloadListener);
    }

    @Override
    protected int onCreateView() {
        return R.layout.base_layout_error;
    }

}
