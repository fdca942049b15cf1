/*
 * Fills LocalCCUrlPlayFragment's videoContainer from the inflated layout and clears it on unbind;
 * findRequiredViewAsType throws if the id is missing or has the wrong type.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranemex.eduvideo.R;

public class LocalCCUrlPlayFragment_ViewBinding implements Unbinder {
  private LocalCCUrlPlayFragment target;

  @UiThread
  public LocalCCUrlPlayFragment_ViewBinding(LocalCCUrlPlayFragment target, View source) {
    this.target = target;

    target.videoContainer = Utils.findRequiredViewAsType(source, R.id.videoContainer, "field 'videoContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalCCUrlPlayFragment target = this.target;
    // Clearing target means a second unbind throws instead of nulling twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoContainer = null;
  }
}
