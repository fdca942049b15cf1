/*
 * Fills the four view fields of SearchInfoFragment from the inflated layout and clears them again
 * on unbind. The constructor looks up each id in source and casts it, throwing if a view is
 * missing or has another type. unbind sets the fields to null so that the fragment no longer holds
 * views, and a second call throws because target is already null.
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

public class SearchInfoFragment_ViewBinding implements Unbinder {
  private SearchInfoFragment target;

  @UiThread
  public SearchInfoFragment_ViewBinding(SearchInfoFragment target, View source) {
    this.target = target;

    // The quoted field name appears in the error thrown when the lookup or the cast fails.
    target.rlSearchNoData = Utils.findRequiredViewAsType(source, R.id.rl_search_no_data, "field 'rlSearchNoData'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_frame_layout, "field 'mPtrFrameLayout'", PtrClassicFrameLayout.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.tv_empty_msg, "field 'mEmptyView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlSearchNoData = null;
    target.recyclerView = null;
    target.mPtrFrameLayout = null;
    target.mEmptyView = null;
  }
}
