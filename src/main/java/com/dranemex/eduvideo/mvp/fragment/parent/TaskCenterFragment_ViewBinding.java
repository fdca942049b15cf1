/*
 * Binds TaskCenterFragment's eight view fields and three click methods to views found under the
 * given root, failing fast if any id is missing or has the wrong type. Each clickable view gets a
 * debounced listener that calls its own handler directly, with no shared switch. Those three views
 * are kept so unbind can detach them. unbind nulls the fields, clears the listeners and throws if
 * it is called twice.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.gridlayout.widget.GridLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.view.BannerLayout;

public class TaskCenterFragment_ViewBinding implements Unbinder {
  private TaskCenterFragment target;

  private View tvBackView;

  private View tvExchangeView;

  private View tvClickDetailView;

  /**
   * source is the root searched for every id below; all eleven lookups happen here at once.
   */
  @UiThread
  public TaskCenterFragment_ViewBinding(TaskCenterFragment target, View source) {
    this.target = target;

    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", ConstraintLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.tvCoinCount = Utils.findRequiredViewAsType(source, R.id.tv_coin_count, "field 'tvCoinCount'", TextView.class);
    target.grid7Day = Utils.findRequiredViewAsType(source, R.id.grid_7day, "field 'grid7Day'", GridLayout.class);
    target.bannerLayout = Utils.findRequiredViewAsType(source, R.id.banner, "field 'bannerLayout'", BannerLayout.class);
    target.tvAddThread = Utils.findRequiredViewAsType(source, R.id.add_thread, "field 'tvAddThread'", TextView.class);
    target.tvReplyThread = Utils.findRequiredViewAsType(source, R.id.reply_thread, "field 'tvReplyThread'", TextView.class);
    target.tvShareData = Utils.findRequiredViewAsType(source, R.id.share_data, "field 'tvShareData'", TextView.class);
    View view;
    // tv_back, tv_exchange and tv_click_detail have no fields on the fragment, so the saved views
    // are the only references this binding holds to them.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClickBack'");
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exchange, "method 'onClickExchange'");
    tvExchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickExchange();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_click_detail, "method 'onClickDetail'");
    tvClickDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDetail();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskCenterFragment target = this.target;
    // Guards against a second unbind: the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topLayout = null;
    target.scrollView = null;
    target.tvCoinCount = null;
    target.grid7Day = null;
    target.bannerLayout = null;
    target.tvAddThread = null;
    target.tvReplyThread = null;
    target.tvShareData = null;

    // Listeners are cleared last through the saved views, and the references are then dropped as
    // well.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvExchangeView.setOnClickListener(null);
    tvExchangeView = null;
    tvClickDetailView.setOnClickListener(null);
    tvClickDetailView = null;
  }
}
