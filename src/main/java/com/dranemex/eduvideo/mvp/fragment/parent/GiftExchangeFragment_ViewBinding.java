/*
 * Binds GiftExchangeFragment's toolbar, title, record button, refresh frame and list to views in a
 * source layout. Taps on the record and back views reach the fragment's onClick together with the
 * tapped view. unbind clears the fields and both listeners, and it works once: a second call
 * throws because target is already null.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.dranemex.eduvideo.R;

public class GiftExchangeFragment_ViewBinding implements Unbinder {
  private GiftExchangeFragment target;

  private View tvRightView;

  private View tvBackView;

  @UiThread
  public GiftExchangeFragment_ViewBinding(final GiftExchangeFragment target, View source) {
    this.target = target;

    View view;
    target.common_toolbar = Utils.findRequiredView(source, R.id.common_toolbar, "field 'common_toolbar'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The record view both fills a field and gets a listener, so it is looked up once and then
    // cast to TextView.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvTopRight' and method 'onClick'");
    target.tvTopRight = Utils.castView(view, R.id.tv_right, "field 'tvTopRight'", TextView.class);
    // Held here so that unbind can remove its listener.
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view so that onClick can switch on its id.
        target.onClick(p0);
      }
    });
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_frame_layout, "field 'mPtrFrameLayout'", PtrClassicFrameLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    // The back view has no field on the fragment, so this reference is the only one unbind can
    // use.
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftExchangeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.common_toolbar = null;
    target.tvTitle = null;
    target.tvTopRight = null;
    target.mPtrFrameLayout = null;
    target.mRecyclerView = null;

    // Removing both listeners stops the views from calling into the released fragment.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
