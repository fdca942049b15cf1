/*
 * LoadSir loading state that inflates base_layout_loading.
 */
package com.dranemex.eduvideo.library_base.loadsir;

import android.content.Context;
import android.view.View;

import com.kingja.loadsir.callback.Callback;
import com.dranemex.eduvideo.R;

/**
 * @explain：加载中
 */
public class LoadingCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.base_layout_loading;
    }

    /**
     * Returning true consumes a tap on the loading view, so it never reaches the reload listener
     * while loading.
     */
    @Override
    protected boolean onReloadEvent(Context context, View view) {
        return true;
    }

    @Override
    public boolean getSuccessVisible() {
        return super.getSuccessVisible();
    }
}
