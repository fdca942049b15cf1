/*
 * Connects VipPayWayFragment to its layout. The constructor resolves each required view by id and
 * assigns the price, discount, coupon, agreement and payment-option views to the fragment's
 * fields. It also attaches a debouncing click listener to nine views, all of which forward to the
 * fragment's onClick(View). Each clicked view is kept in a private field so that unbind can detach
 * its listener. unbind clears the fragment's view fields and those listeners, and it can succeed
 * only once.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranemex.eduvideo.R;

public class VipPayWayFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null state marks the binding as cleared.
   */
  private VipPayWayFragment target;

  /**
   * Each click field holds a view whose listener must be removed in unbind; the tv_back and
   * ll_discount_code views are kept only here, with no matching fragment field.
   */
  private View couponsClick;

  private View alipayClick;

  private View wechatClick;

  private View selectAgreementClick;

  private View paymentAgreementClick;

  private View payCommitClick;

  private View jdPayClick;

  private View backClick;

  private View discountCodeClick;

  @UiThread
  public VipPayWayFragment_ViewBinding(final VipPayWayFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the layout or the view is not of
    // the given class, so a mismatched layout fails at bind time.
    target.tvHuiyuan = Utils.findRequiredViewAsType(source, R.id.tv_huiyuan, "field 'tvHuiyuan'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tvMoneyey = Utils.findRequiredViewAsType(source, R.id.tv_moneyey, "field 'tvMoneyey'", TextView.class);
    target.tvMoney2 = Utils.findRequiredViewAsType(source, R.id.tv_money2, "field 'tvMoney2'", TextView.class);
    // The coupon row is both a field and a click target, so the same view feeds mCoupons and
    // couponsClick.
    view = Utils.findRequiredView(source, R.id.ll_coupons, "field 'mCoupons' and method 'onClick'");
    target.mCoupons = Utils.castView(view, R.id.ll_coupons, "field 'mCoupons'", LinearLayout.class);
    couponsClick = view;
    // Every listener passes the clicked view itself, so the fragment's single onClick receives a
    // different view for each source.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    target.tvCanUse = Utils.findRequiredViewAsType(source, R.id.tv_can_use, "field 'tvCanUse'", TextView.class);
    target.tvDiscountText = Utils.findRequiredViewAsType(source, R.id.tv_discount_text, "field 'tvDiscountText'", TextView.class);
    target.vip_lesson_top = Utils.findRequiredViewAsType(source, R.id.vip_lesson_top, "field 'vip_lesson_top'", ImageView.class);
    target.tv_end_date = Utils.findRequiredViewAsType(source, R.id.tv_end_date, "field 'tv_end_date'", TextView.class);
    // The ll_alipay view is cast to TextView, so the view under that id must be a TextView or
    // binding throws.
    view = Utils.findRequiredView(source, R.id.ll_alipay, "field 'tvAliPay' and method 'onClick'");
    target.tvAliPay = Utils.castView(view, R.id.ll_alipay, "field 'tvAliPay'", TextView.class);
    alipayClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The ll_wechat view follows the same field-plus-click pattern, also cast to TextView.
    view = Utils.findRequiredView(source, R.id.ll_wechat, "field 'tvWechatPay' and method 'onClick'");
    target.tvWechatPay = Utils.castView(view, R.id.ll_wechat, "field 'tvWechatPay'", TextView.class);
    wechatClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvYouhui = Utils.findRequiredViewAsType(source, R.id.tv_youhui, "field 'tvYouhui'", TextView.class);
    target.lierlayoutYouhui = Utils.findRequiredViewAsType(source, R.id.lierlayout_youhui, "field 'lierlayoutYouhui'", LinearLayout.class);
    // The ll_price view is stored under the name llPriceDetail.
    target.llPriceDetail = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'llPriceDetail'", LinearLayout.class);
    // The agreement image and the agreement text are separate click targets, and both reach
    // onClick.
    view = Utils.findRequiredView(source, R.id.iv_select_payment_agreement, "field 'ivSelectPaymentAgreement' and method 'onClick'");
    target.ivSelectPaymentAgreement = Utils.castView(view, R.id.iv_select_payment_agreement, "field 'ivSelectPaymentAgreement'", ImageView.class);
    selectAgreementClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_payment_agreement, "field 'tvPaymentAgreement' and method 'onClick'");
    target.tvPaymentAgreement = Utils.castView(view, R.id.tv_payment_agreement, "field 'tvPaymentAgreement'", TextView.class);
    paymentAgreementClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // pay_commit is bound both as a TextView field and as a click target.
    view = Utils.findRequiredView(source, R.id.pay_commit, "field 'payCommit' and method 'onClick'");
    target.payCommit = Utils.castView(view, R.id.pay_commit, "field 'payCommit'", TextView.class);
    payCommitClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // jd_pay follows the same pattern, stored as a TextView in jdPay and in jdPayClick.
    view = Utils.findRequiredView(source, R.id.jd_pay, "field 'jdPay' and method 'onClick'");
    target.jdPay = Utils.castView(view, R.id.jd_pay, "field 'jdPay'", TextView.class);
    jdPayClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvYouhuiprice = Utils.findRequiredViewAsType(source, R.id.tv_youhuiprice, "field 'tvYouhuiprice'", TextView.class);
    target.tvYouhui2 = Utils.findRequiredViewAsType(source, R.id.tv_youhui2, "field 'tvYouhui2'", TextView.class);
    // Only the click is bound for tv_back and ll_discount_code; the fragment has no field for
    // either.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    backClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_discount_code, "method 'onClick'");
    discountCodeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VipPayWayFragment target = this.target;
    // A second call throws because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field set in the constructor leaves the fragment holding none of these views
    // after unbind.
    target.tvHuiyuan = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tvMoneyey = null;
    target.tvMoney2 = null;
    target.mCoupons = null;
    target.tvDiscount = null;
    target.tvCanUse = null;
    target.tvDiscountText = null;
    target.vip_lesson_top = null;
    target.tv_end_date = null;
    target.tvAliPay = null;
    target.tvWechatPay = null;
    target.tvYouhui = null;
    target.lierlayoutYouhui = null;
    target.llPriceDetail = null;
    target.ivSelectPaymentAgreement = null;
    target.tvPaymentAgreement = null;
    target.payCommit = null;
    target.jdPay = null;
    target.tvYouhuiprice = null;
    target.tvYouhui2 = null;

    // Each listener is removed before its holder is nulled, since afterwards the view could no
    // longer be reached from here.
    couponsClick.setOnClickListener(null);
    couponsClick = null;
    alipayClick.setOnClickListener(null);
    alipayClick = null;
    wechatClick.setOnClickListener(null);
    wechatClick = null;
    selectAgreementClick.setOnClickListener(null);
    selectAgreementClick = null;
    paymentAgreementClick.setOnClickListener(null);
    paymentAgreementClick = null;
    payCommitClick.setOnClickListener(null);
    payCommitClick = null;
    jdPayClick.setOnClickListener(null);
    jdPayClick = null;
    backClick.setOnClickListener(null);
    backClick = null;
    discountCodeClick.setOnClickListener(null);
    discountCodeClick = null;
  }
}
