/*
 * Binds CourseCollectionFragment's three view fields by id from the inflated layout and clears
 * them on unbind. Each lookup requires a view with that id and the expected type, so a layout
 * missing one fails at bind time. Unbind nulls the fields and drops the target, so a second unbind
 * throws IllegalStateException.
 */
package com.dranemex.eduvideo.mvp.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.dranemex.eduvideo.R;

public class CourseCollectionFragment_ViewBinding implements Unbinder {
  private CourseCollectionFragment target;

  @UiThread
  public CourseCollectionFragment_ViewBinding(CourseCollectionFragment target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.pcflRefresh = Utils.findRequiredViewAsType(source, R.id.pcfl_refresh, "field 'pcflRefresh'", PtrClassicFrameLayout.class);
    target.llNoClass = Utils.findRequiredViewAsType(source, R.id.ll_no_class, "field 'llNoClass'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseCollectionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.pcflRefresh = null;
    target.llNoClass = null;
  }
}
