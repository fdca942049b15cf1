/*
 * Binds EVipPayFragment's views and routes clicks on its four clickable views to onViewClicked, in
 * the usual ButterKnife pattern. The constructor looks up each required view in the inflated
 * layout and assigns the fragment's fields. unbind nulls those fields and detaches every listener
 * the constructor set, and it can run only once.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranemex.eduvideo.R;

public class EVipPayFragment_ViewBinding implements Unbinder {
  private EVipPayFragment target;

  /**
   * These are kept so unbind can remove the click listeners; tv_back has no field in the fragment,
   * so its view is held only here.
   */
  private View wechatPayView;
  private View aliPayView;
  private View payCommitView;
  private View tvBackView;

  @UiThread
  public EVipPayFragment_ViewBinding(final EVipPayFragment target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    View view;
    // findRequiredView throws if the id is missing from the layout; the same view serves both as
    // the field and as a click source.
    view = Utils.findRequiredView(source, R.id.wechat_pay, "field 'wechatPay' and method 'onViewClicked'");
    target.wechatPay = Utils.castView(view, R.id.wechat_pay, "field 'wechatPay'", TextView.class);
    wechatPayView = view;
    // DebouncingOnClickListener ignores clicks that follow one another within the same frame, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ali_pay, "field 'aliPay' and method 'onViewClicked'");
    target.aliPay = Utils.castView(view, R.id.ali_pay, "field 'aliPay'", TextView.class);
    aliPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvVipTime = Utils.findRequiredViewAsType(source, R.id.tv_vip_time, "field 'tvVipTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pay_commit, "field 'payCommit' and method 'onViewClicked'");
    target.payCommit = Utils.castView(view, R.id.pay_commit, "field 'payCommit'", TextView.class);
    payCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llEvip = Utils.findRequiredViewAsType(source, R.id.ll_evip, "field 'llEvip'", LinearLayout.class);
    target.tvEvipData = Utils.findRequiredViewAsType(source, R.id.tv_evip_data, "field 'tvEvipData'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    tvBackView = view;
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
    EVipPayFragment target = this.target;
    // A second call fails here instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvPrice = null;
    target.wechatPay = null;
    target.aliPay = null;
    target.tvVipTime = null;
    target.payCommit = null;
    target.llEvip = null;
    target.tvEvipData = null;

    // Removing the listeners means the views no longer reference the fragment after unbind.
    wechatPayView.setOnClickListener(null);
    wechatPayView = null;
    aliPayView.setOnClickListener(null);
    aliPayView = null;
    payCommitView.setOnClickListener(null);
    payCommitView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
