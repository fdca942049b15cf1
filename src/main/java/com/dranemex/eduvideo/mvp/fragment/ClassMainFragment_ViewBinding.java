/*
 * Binds ClassMainFragment's container FrameLayout by id into its mainContainer field, and clears
 * that field again on unbind.
 */
package com.dranemex.eduvideo.mvp.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranemex.eduvideo.R;

public class ClassMainFragment_ViewBinding implements Unbinder {
  private ClassMainFragment target;

  @UiThread
  public ClassMainFragment_ViewBinding(ClassMainFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a FrameLayout.
    target.mainContainer = Utils.findRequiredViewAsType(source, R.id.main_container, "field 'mainContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassMainFragment target = this.target;
    // Guards against a second unbind, after which target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainContainer = null;
  }
}
