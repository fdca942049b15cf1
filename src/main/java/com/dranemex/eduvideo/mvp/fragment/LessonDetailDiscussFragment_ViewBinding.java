/*
 * Connects the comment fragment's four @BindView fields to views looked up by id in the inflated
 * layout. The constructor fills the fields from the source view, and each lookup fails at once if
 * an id is missing or has a different type. unbind nulls the fields again, so the fragment does
 * not hold views after they are torn down. A second unbind call throws.
 */
package com.dranemex.eduvideo.mvp.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.dranemex.eduvideo.R;

public class LessonDetailDiscussFragment_ViewBinding implements Unbinder {
  private LessonDetailDiscussFragment target;

  @UiThread
  public LessonDetailDiscussFragment_ViewBinding(LessonDetailDiscussFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", NestedScrollView.class);
    target.tvEmptyDes = Utils.findRequiredViewAsType(source, R.id.tv_empty_des, "field 'tvEmptyDes'", TextView.class);
    target.store_house_ptr_frame = Utils.findRequiredViewAsType(source, R.id.store_house_ptr_frame, "field 'store_house_ptr_frame'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LessonDetailDiscussFragment target = this.target;
    // Clearing target first makes unbind work only once. Any later call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.empty = null;
    target.tvEmptyDes = null;
    target.store_house_ptr_frame = null;
  }
}
