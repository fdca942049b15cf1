/*
 * Binds eight annotated views of MyReplyFragment from its root view and clears them again on
 * unbind. The constructor looks up each id and casts the view to the field's type. No click
 * listeners are set here, so the fragment wires its back button itself in initData.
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

public class MyReplyFragment_ViewBinding implements Unbinder {
  private MyReplyFragment target;

  @UiThread
  public MyReplyFragment_ViewBinding(MyReplyFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or has a different view type, so a
    // layout lacking any of these eight ids fails as soon as the fragment binds.
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tvClearAll = Utils.findRequiredViewAsType(source, R.id.tv_clearAll, "field 'tvClearAll'", RoundTextView.class);
    target.commonToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'commonToolbar'", RelativeLayout.class);
    target.recyclerQuesAndans = Utils.findRequiredViewAsType(source, R.id.recycler_quesAndans, "field 'recyclerQuesAndans'", RecyclerView.class);
    target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_frame_layout, "field 'ptrFrameLayout'", PtrClassicFrameLayout.class);
    target.llNoClass = Utils.findRequiredViewAsType(source, R.id.ll_no_class, "field 'llNoClass'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyReplyFragment target = this.target;
    // Unbinding twice throws, because the first call clears target. Afterwards all eight fields
    // are null, so fragment code that runs later must check them first, as the posted refresh and
    // the empty observer do.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tvClearAll = null;
    target.commonToolbar = null;
    target.recyclerQuesAndans = null;
    target.ptrFrameLayout = null;
    target.llNoClass = null;
  }
}
