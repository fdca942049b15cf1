/*
 * Binds TukuHomeFragment's refresh layout and list fields, and routes clicks on the back and
 * search views to onBackClick and onSearchClick. The binding keeps both clickable views so unbind
 * can clear their listeners, and it nulls the fragment fields there.
 */
package com.dranemex.eduvideo.mvp.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.dranemex.eduvideo.R;

public class TukuHomeFragment_ViewBinding implements Unbinder {
  private TukuHomeFragment target;

  private View tvBackView;

  @UiThread
  public TukuHomeFragment_ViewBinding(final TukuHomeFragment target, View source) {
    this.target = target;

    target.ptrRefreshLayout = Utils.findRequiredViewAsType(source, R.id.ptr_frame_layout, "field 'ptrRefreshLayout'", PtrClassicFrameLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onBackClick'");
    tvBackView = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the first one's
    // dispatch has completed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onSearchClick'");
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TukuHomeFragment target = this.target;
    // A second unbind fails, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrRefreshLayout = null;
    target.mRecyclerView = null;

    // The listeners capture target, so clearing them releases the fragment from the views.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
  }

  /**
   * This field is assigned in the constructor, like tvBackView.
   */
  private View ivSearchView;
}
