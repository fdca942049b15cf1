/*
 * Connects MyExamFragment's annotated view fields and its back-button handler to the inflated
 * layout. The constructor looks up each id in source, and Utils.findRequiredViewAsType throws
 * IllegalStateException if a view is missing or of the wrong type. Clicks on tv_back go through a
 * DebouncingOnClickListener that calls target.onClick. unbind releases everything and may be
 * called only once.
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

public class MyExamFragment_ViewBinding implements Unbinder {
  private MyExamFragment target;

  /**
   * Kept so unbind can detach the click listener from the back view.
   */
  private View tvBackView;

  @UiThread
  public MyExamFragment_ViewBinding(final MyExamFragment target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.pcflRefresh = Utils.findRequiredViewAsType(source, R.id.pcfl_refresh, "field 'pcflRefresh'", PtrClassicFrameLayout.class);
    target.llNoClass = Utils.findRequiredViewAsType(source, R.id.ll_no_class, "field 'llNoClass'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    tvBackView = view;
    // The debouncing listener drops rapid repeat clicks, so one tap navigates up once.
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
    MyExamFragment target = this.target;
    // A second unbind call fails here, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recyclerview = null;
    target.pcflRefresh = null;
    target.llNoClass = null;

    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
