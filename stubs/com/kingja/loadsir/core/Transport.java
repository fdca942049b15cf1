/*
 * Stand-in for LoadSir's Transport (com.kingja.loadsir.core): lets the page reach into the view of
 * one of its states (LoadService.setCallBack).
 */
package com.kingja.loadsir.core;

import android.content.Context;
import android.view.View;

public interface Transport {
    void order(Context context, View view);
}
