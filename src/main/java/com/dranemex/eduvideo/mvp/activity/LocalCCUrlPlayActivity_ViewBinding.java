/*
 * Binds the video container field from the layout, throwing at construction if the id is missing
 * or is not a RelativeLayout, and clears the field on unbind.
 */
package com.dranemex.eduvideo.mvp.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranemex.eduvideo.R;

public class LocalCCUrlPlayActivity_ViewBinding implements Unbinder {
  private LocalCCUrlPlayActivity target;

  @UiThread
  public LocalCCUrlPlayActivity_ViewBinding(LocalCCUrlPlayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocalCCUrlPlayActivity_ViewBinding(LocalCCUrlPlayActivity target, View source) {
    this.target = target;

    target.videoContainer = Utils.findRequiredViewAsType(source, R.id.videoContainer, "field 'videoContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalCCUrlPlayActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoContainer = null;
  }
}
