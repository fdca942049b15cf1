/*
 * Binds the nine views of PostRecordFragment's layout into the fragment's fields, and clears them
 * again. The constructor looks up each view by id in the given root and assigns it. It fails if a
 * view is absent or of the wrong type. unbind nulls every field and refuses a second call, so each
 * binding must be unbound exactly once.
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

public class PostRecordFragment_ViewBinding implements Unbinder {
  private PostRecordFragment target;

  @UiThread
  public PostRecordFragment_ViewBinding(PostRecordFragment target, View source) {
    // Kept so unbind can reach the same fragment; a null here later marks the bindings as already
    // cleared.
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the stated class;
    // the quoted text names the field in that error.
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
    PostRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any repeated call fails the check above rather than nulling an
    // unbound fragment.
    this.target = null;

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
