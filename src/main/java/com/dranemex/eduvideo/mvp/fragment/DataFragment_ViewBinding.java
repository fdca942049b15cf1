/*
 * Stores three views of the fragment's layout (the root ConstraintLayout, a SegmentTabLayout and a
 * ViewPager) into its fields when built on the inflated root. unbind() sets all three to null so
 * the fragment keeps no view references after its view is gone. unbind() works once only.
 */
package com.dranemex.eduvideo.mvp.fragment;

import android.os.Bundle;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.mvp.adapter.TabViewPagerAdapter;
import com.dranemex.eduvideo.mvp.presenter.BasePresenter;
import java.util.ArrayList;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * ButterKnife's binding of DataFragment: its views by id.
 */
public class DataFragment_ViewBinding implements Unbinder {
  private DataFragment target;

  @UiThread
  public DataFragment_ViewBinding(final DataFragment target, View source) {
    this.target = target;
    // Lookups run in this order and stop at the first missing or mistyped id, with an
    // IllegalStateException naming that field; fields assigned before the failure stay set.
    target.clRoot = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'clRoot'", ConstraintLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SegmentTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DataFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first turns any second unbind() into the exception above.
    this.target = null;

    target.clRoot = null;
    target.mTabLayout = null;
    target.viewPager = null;
  }
}
