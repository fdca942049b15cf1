/*
 * Binds the fragment's tab strip and view pager from its inflated root view, and nulls both fields
 * on unbind(). Both ids must exist in that layout, or construction throws. A second unbind()
 * throws.
 */
package com.dranemex.eduvideo.mvp.fragment;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import com.flyco.tablayout.SlidingTabLayout;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.mvp.adapter.TabViewPagerAdapter;
import com.dranemex.eduvideo.mvp.presenter.BasePresenter;
import com.dranemex.eduvideo.utils.statistics.BuriedPointStatistics;
import java.util.ArrayList;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * ButterKnife's binding of CourseFragment: its views by id.
 */
public class CourseFragment_ViewBinding implements Unbinder {
  private CourseFragment target;

  @UiThread
  public CourseFragment_ViewBinding(final CourseFragment target, View source) {
    this.target = target;
    // Each lookup throws IllegalStateException with the quoted field name when the id is absent or
    // the view has another type; the tab lookup runs first, so its failure is reported first.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.sliding_tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind() fail the check above.
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
