/*
 * Binds GiftExRecordFragment's title, refresh frame, list, footer and phone fields to views found
 * in a source layout, and wires the back view to the fragment's no-argument onClick. The
 * constructor must run before the fields are used. unbind clears every field and the listener, and
 * works only once: a second call finds target null and throws.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.dranemex.eduvideo.R;

public class GiftExRecordFragment_ViewBinding implements Unbinder {
  private GiftExRecordFragment target;

  /**
   * The back view has no field on the fragment, so it is held here for unbind to detach its
   * listener.
   */
  private View tvBackView;

  @UiThread
  public GiftExRecordFragment_ViewBinding(final GiftExRecordFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, and names the
    // field in its message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_frame_layout, "field 'mPtrFrameLayout'", PtrClassicFrameLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.llFooter = Utils.findRequiredViewAsType(source, R.id.gift_record_footer, "field 'llFooter'", LinearLayout.class);
    target.tvKefuPhone = Utils.findRequiredViewAsType(source, R.id.tv_kefu_phone, "field 'tvKefuPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    tvBackView = view;
    // The debouncing listener drops rapid repeat taps before calling the fragment's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftExRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.mPtrFrameLayout = null;
    target.mRecyclerView = null;
    target.llFooter = null;
    target.tvKefuPhone = null;

    // Removing the listener stops the back view from calling into the released fragment.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
