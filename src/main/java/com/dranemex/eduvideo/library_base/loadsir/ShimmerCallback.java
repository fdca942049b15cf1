package com.dranemex.eduvideo.library_base.loadsir;

import android.content.Context;
import android.view.View;

import com.kingja.loadsir.callback.Callback;
import com.dranemex.eduvideo.R;

/**
 * @explain：骨架屏加载中, grey placeholder bars shown while a page loads its first data
 */
public class ShimmerCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.base_layout_shimmer;
    }

    /**
     * Like LoadingCallback: taps on the placeholder never trigger a reload.
     */
    @Override
    protected boolean onReloadEvent(Context context, View view) {
        return true;
    }
}
