/*
 * Connects LessonDetailNewFragment's view fields, and its click handling, to views in the inflated
 * layout. The tab bar, pager, divider, header bar, title, collect icon and loading view are stored
 * into the fragment's fields. The collect, back and share views all send clicks to the one method
 * onViewClicked, which can tell them apart by the clicked view. This binder keeps its own
 * references to those three views, so unbind can remove their listeners as well as null the
 * fragment's fields. A second unbind call throws.
 */
package com.dranemex.eduvideo.mvp.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.view.LoadingView;

public class LessonDetailNewFragment_ViewBinding implements Unbinder {
  private LessonDetailNewFragment target;

  /**
   * Kept only so unbind can detach the click listeners. The back and share views have no matching
   * field in the fragment.
   */
  private View collectView;
  private View backView;
  private View shareView;

  @UiThread
  public LessonDetailNewFragment_ViewBinding(final LessonDetailNewFragment target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.sliding_tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.lesson_detail_new_main = Utils.findRequiredViewAsType(source, R.id.lesson_detail_new_main, "field 'lesson_detail_new_main'", ConstraintLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.ll_collect_share_bar, "field 'headerLayout'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The collect view is used twice: it is stored as an ImageView field and also given a click
    // handler. Back and share are only given click handlers.
    view = Utils.findRequiredView(source, R.id.collect, "field 'collect' and method 'onViewClicked'");
    target.collect = Utils.castView(view, R.id.collect, "field 'collect'", ImageView.class);
    collectView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous click's reset has
    // run, which guards against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.lv_loadingview, "field 'loadingView'", LoadingView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share, "method 'onViewClicked'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LessonDetailNewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.lesson_detail_new_main = null;
    target.viewPager = null;
    target.divider = null;
    target.headerLayout = null;
    target.tvTitle = null;
    target.collect = null;
    target.loadingView = null;

    // Removing the listeners breaks the link from these views to the fragment through the
    // anonymous handlers.
    collectView.setOnClickListener(null);
    collectView = null;
    backView.setOnClickListener(null);
    backView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
