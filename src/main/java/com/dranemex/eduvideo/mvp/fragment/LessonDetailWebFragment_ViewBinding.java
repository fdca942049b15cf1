/*
 * Connects the web fragment's pull-to-refresh frame and rich web view fields to views looked up by
 * id in the inflated layout. Each lookup fails at once if the id is missing or has a different
 * type. unbind nulls both fields and clears its own reference first, so a second unbind call
 * throws.
 */
package com.dranemex.eduvideo.mvp.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chanven.lib.cptr.PtrBackupFrameLayout;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.view.RichWebView;

public class LessonDetailWebFragment_ViewBinding implements Unbinder {
  private LessonDetailWebFragment target;

  @UiThread
  public LessonDetailWebFragment_ViewBinding(LessonDetailWebFragment target, View source) {
    this.target = target;

    target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_frame_layout, "field 'ptrFrameLayout'", PtrBackupFrameLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", RichWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LessonDetailWebFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrFrameLayout = null;
    target.webView = null;
  }
}
