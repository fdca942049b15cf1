/*
 * Binds MyFollowFragment's annotated views from its root view and routes the back button to the
 * fragment's onClick; unbind undoes both. The constructor looks up each view by id and casts it to
 * the field's type, and unbind nulls the same fields and removes the click listener.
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

public class MyFollowFragment_ViewBinding implements Unbinder {
  private MyFollowFragment target;

  private View tvBackView;

  @UiThread
  public MyFollowFragment_ViewBinding(final MyFollowFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or has another view type; the quoted
    // text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.pcflRefresh = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'pcflRefresh'", PtrClassicFrameLayout.class);
    target.llNoFollow = Utils.findRequiredViewAsType(source, R.id.ll_no_follow, "field 'llNoFollow'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    tvBackView = view;
    // The debouncing listener drops rapid repeat clicks, so one quick double tap navigates up only
    // once.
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
    MyFollowFragment target = this.target;
    // A second unbind fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recyclerView = null;
    target.pcflRefresh = null;
    target.llNoFollow = null;

    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
