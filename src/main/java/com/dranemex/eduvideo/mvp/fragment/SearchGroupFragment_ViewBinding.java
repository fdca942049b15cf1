/*
 * Butterknife binding that fills SearchGroupFragment's four view fields from the inflated layout
 * and clears them again. The constructor fails when an id is missing or has the wrong type. unbind
 * nulls target first, so a repeated call throws IllegalStateException before touching the fields.
 */
package com.dranemex.eduvideo.mvp.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.dranemex.eduvideo.R;

public class SearchGroupFragment_ViewBinding implements Unbinder {
  private SearchGroupFragment target;

  @UiThread
  public SearchGroupFragment_ViewBinding(SearchGroupFragment target, View source) {
    this.target = target;

    // The quoted field name appears in the message when a lookup fails.
    target.rlSearchNoData = Utils.findRequiredViewAsType(source, R.id.rl_search_no_data, "field 'rlSearchNoData'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_frame_layout, "field 'mPtrFrameLayout'", PtrClassicFrameLayout.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.tv_empty_msg, "field 'mEmptyView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchGroupFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlSearchNoData = null;
    target.recyclerView = null;
    target.mPtrFrameLayout = null;
    target.mEmptyView = null;
  }
}
