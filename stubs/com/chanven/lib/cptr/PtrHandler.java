/*
 * Stand-in for com.chanven.lib.cptr (the pull-to-refresh library, not served on Maven Central):
 * the callback a PtrFrameLayout asks whether a pull may start and tells that a refresh began.
 */
package com.chanven.lib.cptr;

import android.view.View;

public interface PtrHandler {
    boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);

    void onRefreshBegin(PtrFrameLayout frame);
}
