/*
 * Wires clicks on five views of PostagePayFragment's layout to its onViewClicked, which switches
 * on the view id. The constructor finds each view by id and fails if one is missing. It wraps each
 * call in ButterKnife's DebouncingOnClickListener, which drops a click arriving while an earlier
 * one is still being handled. Each view is kept in a field so unbind can remove its listener.
 * unbind may run only once per binding.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranemex.eduvideo.R;

public class PostagePayFragment_ViewBinding implements Unbinder {
  private PostagePayFragment target;

  /**
   * Held only so unbind can detach the listener without looking the view up again.
   */
  private View tvBackView;

  private View payCommitView;

  private View wechatPayView;

  private View aliPayView;

  private View rltvSiteView;

  @UiThread
  public PostagePayFragment_ViewBinding(final PostagePayFragment target, View source) {
    this.target = target;

    // One local is reused for each lookup, while the matching field keeps the lasting reference.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_commit, "method 'onViewClicked'");
    payCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wechat_pay, "method 'onViewClicked'");
    wechatPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ali_pay, "method 'onViewClicked'");
    aliPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rltv_site, "method 'onViewClicked'");
    rltvSiteView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a repeated call fails the check above before touching any view.
    target = null;

    tvBackView.setOnClickListener(null);
    tvBackView = null;
    payCommitView.setOnClickListener(null);
    payCommitView = null;
    wechatPayView.setOnClickListener(null);
    wechatPayView = null;
    aliPayView.setOnClickListener(null);
    aliPayView = null;
    rltvSiteView.setOnClickListener(null);
    rltvSiteView = null;
  }
}
