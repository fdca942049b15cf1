/*
 * Binds the fragment's view fields to views found by id in its inflated layout, and clears them
 * again on unbind. The constructor fills each field with Utils.findRequiredViewAsType, which fails
 * when an id is missing or has another type. Each binding can be unbound only once.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.flyco.roundview.RoundTextView;
import com.dranemex.eduvideo.R;

public class MyDataCollectragment_ViewBinding implements Unbinder {
  private MyDataCollectragment target;

  @UiThread
  public MyDataCollectragment_ViewBinding(MyDataCollectragment target, View source) {
    this.target = target;

    // The quoted field names appear only in the error message when a lookup fails.
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tvClearAll = Utils.findRequiredViewAsType(source, R.id.tv_clearAll, "field 'tvClearAll'", RoundTextView.class);
    target.commonToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'commonToolbar'", RelativeLayout.class);
    target.recyclerQuesAndans = Utils.findRequiredViewAsType(source, R.id.recycler_quesAndans, "field 'recyclerQuesAndans'", RecyclerView.class);
    target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_frame_layout, "field 'ptrFrameLayout'", PtrClassicFrameLayout.class);
    target.llNoClass = Utils.findRequiredViewAsType(source, R.id.ll_no_class, "field 'llNoClass'", LinearLayout.class);
    target.tvKonglist = Utils.findRequiredViewAsType(source, R.id.tv_konglist, "field 'tvKonglist'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDataCollectragment target = this.target;
    // A second unbind finds target already null and throws, so a binding must not be released
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields is what the fragment's own null checks, such as the one in autoRefresh,
    // detect once the views are gone.
    target.tvBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tvClearAll = null;
    target.commonToolbar = null;
    target.recyclerQuesAndans = null;
    target.ptrFrameLayout = null;
    target.llNoClass = null;
    target.tvKonglist = null;
  }
}
