/*
 * LoadSir state for empty data; its only behaviour is inflating base_layout_empty.
 */
package com.dranemex.eduvideo.library_base.loadsir;

import com.kingja.loadsir.callback.Callback;
import com.dranemex.eduvideo.R;

/**
 * @explain：数据为空
 */
public class EmptyCallback extends Callback {
    @Override
    protected int onCreateView() {
        return  R.layout.base_layout_empty;
    }
}
