/*
 * LoadSir request-timeout state; its only behaviour is inflating base_layout_timeout.
 */
package com.dranemex.eduvideo.library_base.loadsir;

import com.kingja.loadsir.callback.Callback;
import com.dranemex.eduvideo.R;

/**
 * @explain：请求超时
 */
public class TimeoutCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.base_layout_timeout;
    }
}
