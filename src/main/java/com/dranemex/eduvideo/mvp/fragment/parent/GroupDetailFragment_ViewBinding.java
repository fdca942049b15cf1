/*
 * Binds the views of a group-detail layout onto the fields of a GroupDetailFragment, wires five
 * click handlers, and releases everything in unbind. The constructor looks up each view by
 * resource id under the source view and casts it to the field's type. If a view is missing or has
 * the wrong type, Utils throws with the quoted description. Views that carry a click listener are
 * also kept in private fields so unbind can detach the listeners. Construction is marked for the
 * UI thread, and unbind may run only once.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import com.google.android.material.appbar.AppBarLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.flyco.tablayout.SlidingTabLayout;
import com.dranemex.eduvideo.R;

public class GroupDetailFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; a null value here is what marks the
   * bindings as already cleared.
   */
  private GroupDetailFragment target;

  /**
   * Each of these five view fields exists only so unbind can remove the listener set on that view.
   */
  private View focusView;

  private View postView;

  private View backView;

  private View searchView;

  private View closeView;

  @UiThread
  public GroupDetailFragment_ViewBinding(final GroupDetailFragment target, View source) {
    this.target = target;

    View view;
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'mAppBar'", AppBarLayout.class);
    target.ivTopBg = Utils.findRequiredViewAsType(source, R.id.iv_top_bg, "field 'ivTopBg'", ImageView.class);
    target.flTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'flTitle'", FrameLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivGroupThumb = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'ivGroupThumb'", ImageView.class);
    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvGroupName'", TextView.class);
    target.tvMemberNum = Utils.findRequiredViewAsType(source, R.id.tv_member_num, "field 'tvMemberNum'", TextView.class);
    target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
    target.tvPostNum = Utils.findRequiredViewAsType(source, R.id.tv_post_num, "field 'tvPostNum'", TextView.class);
    // The description names both the field and the method, so a failed lookup reports every use of
    // this id.
    view = Utils.findRequiredView(source, R.id.tv_focus, "field 'tvFocus' and method 'onClickFocus'");
    // Casts the view already found instead of looking it up again, and throws if the view is not a
    // RoundTextView.
    target.tvFocus = Utils.castView(view, R.id.tv_focus, "field 'tvFocus'", RoundTextView.class);
    focusView = view;
    // ButterKnife's DebouncingOnClickListener drops repeated clicks that arrive in quick
    // succession, then calls doClick, which forwards to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFocus();
      }
    });
    target.rvMultiMenu = Utils.findRequiredViewAsType(source, R.id.rv_multi_menu, "field 'rvMultiMenu'", RecyclerView.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.sliding_tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    // The post view is bound in the same way as the focus view: as a field, and to a click method.
    view = Utils.findRequiredView(source, R.id.iv_post, "field 'ivPost' and method 'onClickPost'");
    target.ivPost = Utils.castView(view, R.id.iv_post, "field 'ivPost'", ImageView.class);
    postView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPost();
      }
    });
    target.llSearchClose = Utils.findRequiredViewAsType(source, R.id.ll_search_close, "field 'llSearchClose'", LinearLayout.class);
    // Back, search and close bind only a method and have no field on the fragment, so the local
    // view field is their only reference.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClickBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onClickSearch'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClickClose'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupDetailFragment target = this.target;
    // A second unbind ends here, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored target is cleared before any other work, so later calls fail at the check above.
    this.target = null;

    // Clears every view reference the constructor set, so the fragment does not hold views from
    // the released layout.
    target.mAppBar = null;
    target.ivTopBg = null;
    target.flTitle = null;
    target.tvTitle = null;
    target.ivGroupThumb = null;
    target.tvGroupName = null;
    target.tvMemberNum = null;
    target.viewDivider = null;
    target.tvPostNum = null;
    target.tvFocus = null;
    target.rvMultiMenu = null;
    target.flContainer = null;
    target.tabLayout = null;
    target.mViewPager = null;
    target.ivPost = null;
    target.llSearchClose = null;

    // Removing the listeners drops the anonymous classes, which capture the fragment.
    focusView.setOnClickListener(null);
    focusView = null;
    postView.setOnClickListener(null);
    postView = null;
    backView.setOnClickListener(null);
    backView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
