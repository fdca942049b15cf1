/*
 * Binds the view fields of BasePlayerActivity for the ButterKnife library. Each required view is
 * looked up by id under a root view and assigned to its field; unbind nulls them all and can run
 * only once.
 */
package com.dranemex.eduvideo.mvp.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.view.CustomViewPager;
import com.dranemex.eduvideo.view.LoadingView;
import com.dranemex.eduvideo.view.SlidingTabImplLayout;

public class BasePlayerActivity_ViewBinding implements Unbinder {
  private BasePlayerActivity target;

  @UiThread
  public BasePlayerActivity_ViewBinding(BasePlayerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BasePlayerActivity_ViewBinding(BasePlayerActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name appears only in that error message.
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.header_layout, "field 'headerLayout'", RelativeLayout.class);
    target.playerLayout = Utils.findRequiredViewAsType(source, R.id.player_layout, "field 'playerLayout'", FrameLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabImplLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'pager'", CustomViewPager.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", FrameLayout.class);
    target.consultLayout = Utils.findRequiredViewAsType(source, R.id.consult_layout, "field 'consultLayout'", RelativeLayout.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.lv_loadingview, "field 'loadingView'", LoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BasePlayerActivity target = this.target;
    // A second unbind throws, because target is set to null before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coordinatorLayout = null;
    target.headerLayout = null;
    target.playerLayout = null;
    target.tabLayout = null;
    target.pager = null;
    target.bottomLayout = null;
    target.consultLayout = null;
    target.loadingView = null;
  }
}
