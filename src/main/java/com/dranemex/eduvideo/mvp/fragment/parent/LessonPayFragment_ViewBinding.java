/*
 * Binds LessonPayFragment's view fields and click handling to its layout. The constructor finds
 * each required view by id, casts it to the field's declared class, and for eleven views attaches
 * a debouncing listener that forwards clicks to target.onViewClicked. Eleven views are fields
 * only, nine are both fields and click sources, and two are click sources only. unbind clears the
 * target reference, then every bound field, then every listener.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranemex.eduvideo.R;

public class LessonPayFragment_ViewBinding implements Unbinder {
  private LessonPayFragment target;

  /**
   * Each click source is kept here so unbind can remove its listener, including back and the
   * agreement text, which have no field on the target.
   */
  private View viewLessonName;

  private View viewPayCommit;

  private View viewTvSelectVip;

  private View viewTvCouponPrice;

  private View viewWechatPay;

  private View viewAliPay;

  private View viewJdPay;

  private View viewIvSelectPaymentAgreement;

  private View viewRltvSite;

  private View viewBack;

  private View viewTvPaymentAgreement;

  /**
   * Every lookup is required: an absent id or a view of the wrong class throws during binding, and
   * views later in the sequence are then never bound.
   */
  @UiThread
  public LessonPayFragment_ViewBinding(final LessonPayFragment target, View source) {
    this.target = target;

    View view;
    // All eleven click sources share onViewClicked, so that method has to tell them apart by the
    // clicked view's id.
    view = Utils.findRequiredView(source, R.id.lesson_name, "field 'lessonName' and method 'onViewClicked'");
    target.lessonName = Utils.castView(view, R.id.lesson_name, "field 'lessonName'", TextView.class);
    viewLessonName = view;
    // DebouncingOnClickListener ignores further clicks from any debounced view until the main
    // thread has moved past the first one, so a fast double tap reaches the fragment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_commit, "field 'payCommit' and method 'onViewClicked'");
    target.payCommit = Utils.castView(view, R.id.pay_commit, "field 'payCommit'", TextView.class);
    viewPayCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Group is a ConstraintLayout helper that shows or hides the views it references together; it
    // is bound like any other view.
    target.groupOpenVip = Utils.findRequiredViewAsType(source, R.id.group_open_vip, "field 'groupOpenVip'", Group.class);
    view = Utils.findRequiredView(source, R.id.tv_select_vip, "field 'tvSelectVip' and method 'onViewClicked'");
    target.tvSelectVip = Utils.castView(view, R.id.tv_select_vip, "field 'tvSelectVip'", TextView.class);
    viewTvSelectVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivVipMsg = Utils.findRequiredViewAsType(source, R.id.iv_vip_msg, "field 'ivVipMsg'", ImageView.class);
    target.groupCoupon = Utils.findRequiredViewAsType(source, R.id.group_coupon, "field 'groupCoupon'", Group.class);
    view = Utils.findRequiredView(source, R.id.tv_coupon_price, "field 'tvCouponPrice' and method 'onViewClicked'");
    target.tvCouponPrice = Utils.castView(view, R.id.tv_coupon_price, "field 'tvCouponPrice'", TextView.class);
    viewTvCouponPrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_price1, "field 'tvPrice1'", TextView.class);
    // The id ll_price binds to the field llPriceDetail, so the id name and field name differ;
    // renaming either one means updating this line.
    target.llPriceDetail = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'llPriceDetail'", LinearLayout.class);
    // The three payment options are bound the same way; each one is a TextView field and a click
    // source.
    view = Utils.findRequiredView(source, R.id.wechat_pay, "field 'wechatPay' and method 'onViewClicked'");
    target.wechatPay = Utils.castView(view, R.id.wechat_pay, "field 'wechatPay'", TextView.class);
    viewWechatPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ali_pay, "field 'aliPay' and method 'onViewClicked'");
    target.aliPay = Utils.castView(view, R.id.ali_pay, "field 'aliPay'", TextView.class);
    viewAliPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jd_pay, "field 'jdPay' and method 'onViewClicked'");
    target.jdPay = Utils.castView(view, R.id.jd_pay, "field 'jdPay'", TextView.class);
    viewJdPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRealMoney2 = Utils.findRequiredViewAsType(source, R.id.tv_real_money2, "field 'tvRealMoney2'", TextView.class);
    // The agreement checkbox image takes clicks; the agreement text is bound further down as a
    // click source without a field.
    view = Utils.findRequiredView(source, R.id.iv_select_payment_agreement, "field 'ivSelectPaymentAgreement' and method 'onViewClicked'");
    target.ivSelectPaymentAgreement = Utils.castView(view, R.id.iv_select_payment_agreement, "field 'ivSelectPaymentAgreement'", ImageView.class);
    viewIvSelectPaymentAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These five deposit, address and region views are fields only and get no listener.
    target.groupDeposit = Utils.findRequiredViewAsType(source, R.id.group_deposit, "field 'groupDeposit'", Group.class);
    target.tvDeposit = Utils.findRequiredViewAsType(source, R.id.tv_deposit, "field 'tvDeposit'", TextView.class);
    target.tvDepositPrice = Utils.findRequiredViewAsType(source, R.id.tv_deposit_price, "field 'tvDepositPrice'", TextView.class);
    target.tvAddSite = Utils.findRequiredViewAsType(source, R.id.tv_add_site, "field 'tvAddSite'", TextView.class);
    target.tvUserRegion = Utils.findRequiredViewAsType(source, R.id.tv_user_region, "field 'tvUserRegion'", TextView.class);
    // rltvSite is a LinearLayout, so castView checks against that class rather than TextView.
    view = Utils.findRequiredView(source, R.id.rltv_site, "field 'rltvSite' and method 'onViewClicked'");
    target.rltvSite = Utils.castView(view, R.id.rltv_site, "field 'rltvSite'", LinearLayout.class);
    viewRltvSite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Back has no field; it is looked up only to attach its listener, and the text names the
    // method for the error raised if the id is not found.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_payment_agreement, "method 'onViewClicked'");
    viewTvPaymentAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clearing this.target first makes a second call throw IllegalStateException instead of working
   * on fields that are already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    LessonPayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set, so the fragment no longer holds views once its layout
    // is gone.
    target.lessonName = null;
    target.payCommit = null;
    target.groupOpenVip = null;
    target.tvSelectVip = null;
    target.ivVipMsg = null;
    target.groupCoupon = null;
    target.tvCouponPrice = null;
    target.tvPrice1 = null;
    target.llPriceDetail = null;
    target.wechatPay = null;
    target.aliPay = null;
    target.jdPay = null;
    target.tvRealMoney2 = null;
    target.ivSelectPaymentAgreement = null;
    target.groupDeposit = null;
    target.tvDeposit = null;
    target.tvDepositPrice = null;
    target.tvAddSite = null;
    target.tvUserRegion = null;
    target.rltvSite = null;

    // Removes each listener, whose anonymous class holds the fragment, and then drops the stored
    // view, so neither side keeps the other reachable.
    viewLessonName.setOnClickListener(null);
    viewLessonName = null;
    viewPayCommit.setOnClickListener(null);
    viewPayCommit = null;
    viewTvSelectVip.setOnClickListener(null);
    viewTvSelectVip = null;
    viewTvCouponPrice.setOnClickListener(null);
    viewTvCouponPrice = null;
    viewWechatPay.setOnClickListener(null);
    viewWechatPay = null;
    viewAliPay.setOnClickListener(null);
    viewAliPay = null;
    viewJdPay.setOnClickListener(null);
    viewJdPay = null;
    viewIvSelectPaymentAgreement.setOnClickListener(null);
    viewIvSelectPaymentAgreement = null;
    viewRltvSite.setOnClickListener(null);
    viewRltvSite = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewTvPaymentAgreement.setOnClickListener(null);
    viewTvPaymentAgreement = null;
  }
}
