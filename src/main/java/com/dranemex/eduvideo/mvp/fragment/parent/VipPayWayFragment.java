/*
 * Runs the screen where a user pays for a VIP membership, a renewal or another membership plan.
 * initData reads the arguments and takes one of two paths. In one it shows a fixed amount with
 * WeChat only. In the other, getVipList loads the order info, then fills the price rows and the
 * coupon area and asks the presenter for usable coupons. Tapping pay passes mCouponsId,
 * mCouponCode, mUpgradeType and vip_coupon_id to the presenter. Each request carries a host code
 * that onSuccess switches on to start the WeChat, Alipay or JD client. Results come back as
 * EventBus messages, and coupon picks return through MainActivity.resultBundle, which onResume
 * reads.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.navigation.NavOptions;
import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.OnClick;

import com.jdpaysdk.author.JDPayAuthor;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.dranemex.eduvideo.ApplicationEx;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.constant.Constants;
import com.dranemex.eduvideo.entity.CouponBean;
import com.dranemex.eduvideo.entity.PersonHeader;
import com.dranemex.eduvideo.entity.VipTypeEntity;
import com.dranemex.eduvideo.enums.PayWay;
import com.dranemex.eduvideo.interfaces.IPayResult;
import com.dranemex.eduvideo.interfaces.IPresenterNetCallback;
import com.dranemex.eduvideo.mvp.activity.MainActivity;
import com.dranemex.eduvideo.mvp.fragment.BaseFragment;
import com.dranemex.eduvideo.mvp.presenter.impl.VipPayWayPresenterImpl;
import com.dranemex.eduvideo.net.DranemexHttp;
import com.dranemex.eduvideo.net.parameter.HttpCallBack;
import com.dranemex.eduvideo.net.parameter.ParametersPost;
import com.dranemex.eduvideo.utils.AlipayOrWeiXinPay;
import com.dranemex.eduvideo.utils.DensityUtil;
import com.dranemex.eduvideo.utils.GsonUtil;
import com.dranemex.eduvideo.utils.SystemUtils;
import com.dranemex.eduvideo.utils.TimeUtil;
import com.dranemex.eduvideo.utils.dialog.AlertDialog;
import com.dranemex.eduvideo.utils.eventbus.EventBusMessage;
import com.dranemex.eduvideo.utils.statistics.BaiduBuriedPoint;
import com.dranemex.eduvideo.utils.statistics.BuriedPointStatistics;
import com.dranemex.eduvideo.view.slidinguppanel.SlidingUpPanelLayout;
import com.dranemex.eduvideo.common.utils.SpanUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the presenter's network callback. Hosts 101, 102 and 103 are the three payment orders,
 * and 201 is the usable-coupon list.
 */
public class VipPayWayFragment extends BaseFragment<VipPayWayPresenterImpl> implements IPresenterNetCallback {

    /**
     * The four JD status strings are matched against the payStatus field of an event 220 message
     * and mapped to codes 0 to 3.
     */
    private static final String JDP_PAY_SUCCESS = "JDP_PAY_SUCCESS";
    private static final String JDP_PAY_FAIL = "JDP_PAY_FAIL";
    private static final String JDP_PAY_CANCEL = "JDP_PAY_CANCEL";
    private static final String JDP_PAY_NOTHING = "JDP_PAY_NOTHING";
    /**
     * Id of the coupon picked from the coupon list. The empty string means none is picked.
     * changeDisCountState(1) resets it.
     */
    private String mCouponsId = "";
    /**
     * Set in getVipList from the first vip_coupon_info entry only. It stays null when there are
     * none, and it is sent as the vipcoupons argument of every pay request.
     */
    private String vip_coupon_id;
    private int result;
    private int result2;
    /**
     * Code returned by the discount-code screen (result 3). changeDisCountState(2) resets it to
     * empty.
     */
    private String mCouponCode = "";
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_can_use)
    TextView tvCanUse;
    @BindView(R.id.tv_discount)
    TextView tvDiscount;
    @BindView(R.id.tv_discount_text)
    TextView tvDiscountText;
    @BindView(R.id.pay_commit)
    TextView payCommit;
    @BindView(R.id.tv_youhui)
    TextView tvYouhui;
    @BindView(R.id.tv_youhui2)
    TextView tvYouhui2;
    @BindView(R.id.tv_youhuiprice)
    TextView tvYouhuiprice;
    @BindView(R.id.tv_moneyey)
    TextView tvMoneyey;
    @BindView(R.id.tv_huiyuan)
    TextView tvHuiyuan;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_wechat)
    TextView tvWechatPay;
    @BindView(R.id.ll_alipay)
    TextView tvAliPay;
    @BindView(R.id.jd_pay)
    TextView jdPay;
    @BindView(R.id.lierlayout_youhui)
    LinearLayout lierlayoutYouhui;
    /**
     * Order info parsed from the viporderinfo reply. initXianShi and showPriceDetail read it, and
     * they run only after it is known to be non-null.
     */
    private VipTypeEntity result1;

    /**
     * Null until the host 201 reply arrives, and it stays null on the fixed-price path. It is
     * handed to the coupon screen as is.
     */
    private List<CouponBean> couponBeanList;
    private List<VipTypeEntity> mList = new ArrayList<>();
    private String msg = "";
    /**
     * Comes from the arguments first, then is replaced by the order info. The value 8 hides Alipay
     * and sets Constants.payFrom to 12.
     */
    private int mUpgradeType;
    private String is_vip;
    private List<VipTypeEntity.PriceInfoBean> price_info;

    @BindView(R.id.vip_lesson_top)
    ImageView vip_lesson_top;
    private String ivIcon = "";
    private MainActivity mainActivity;
    @BindView(R.id.tv_money2)
    TextView tvMoney2;

    @BindView(R.id.iv_select_payment_agreement)
    ImageView ivSelectPaymentAgreement;

    @BindView(R.id.tv_payment_agreement)
    TextView tvPaymentAgreement;

    private boolean paymentAgreementIsSelected;

    @BindView(R.id.ll_price)
    LinearLayout llPriceDetail;

    @BindView(R.id.ll_coupons)
    LinearLayout mCoupons;

    /**
     * Starts as ALIPAY, which matches initView marking the Alipay option as selected.
     */
    private PayWay payWay = PayWay.ALIPAY;

    @BindView(R.id.tv_end_date)
    TextView tv_end_date;


    /**
     * Payment label sent with the success statistic. Only a tap on a pay option sets it, so it
     * stays null if the user keeps the default Alipay.
     */
    private String payType;

    /**
     * Builds arguments holding a single vip_coupon_id string under that key.
     */
    public static Bundle newIntent2(String id) {
        Bundle bundle = new Bundle();
        bundle.putString("vip_coupon_id", id);
        return bundle;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_pay_way;
    }

    private AlertDialog mDialog;

    @Override
    protected void initView(View fragmentRootView, Bundle savedInstanceState) {
        // Assumes the host is MainActivity and hides its tab bar while this screen is shown.
        mainActivity = (MainActivity) getActivity();

        if (mainActivity.tablayout.getVisibility() == View.VISIBLE) {
            mainActivity.tablayout.setVisibility(View.GONE);
        }
        tvAliPay.setSelected(true);
    }


    @Override
    protected void resumeInit(View view, Bundle savedInstanceState) {

    }


    @Override
    protected void initData() {
        // The pay helper reports back here. Success posts EventBus id 202, which onEventBus turns
        // into the success flow; failure only shows a toast.
        alipayOrWeiXinPay = new AlipayOrWeiXinPay(getActivity());
        alipayOrWeiXinPay.setIPayResult(new IPayResult() {
            @Override
            public void PaySucceed(String payResult) {
                EventBusMessage message = new EventBusMessage();
                message.setId(202);
                EventBus.getDefault().post(message);
            }

            @Override
            public void PayFail(String payResult) {
                Toast.makeText(getContext(), "\u652f\u4ed8\u5931\u8d25", Toast.LENGTH_SHORT).show();
            }
        });
        Bundle bundle = getArguments();
        result = bundle.getInt("result");
        result2 = bundle.getInt("result2");
        // msg and the upgrade type are read only when upgrade_type is present. Otherwise msg stays
        // empty and the else branch below runs.
        if (bundle != null && bundle.get("upgrade_type") != null) {
            msg = (String) bundle.get("msg");
            mUpgradeType = (int) bundle.get("upgrade_type");
        }
        // On this path Alipay is hidden and WeChat is forced. The amount comes from the "money"
        // argument and no order info is requested, so result1 and couponBeanList stay null.
        if ("\u8ba4\u8bc1E\u4f1a\u5458".equals(msg)) {
            view.findViewById(R.id.ll_alipay).setVisibility(View.GONE);
            payWay = PayWay.WECHAT;
            changePayWayIcon();
            tvHuiyuan.setText("\u8ba4\u8bc1E\u4f1a\u5458");
            tvTitle.setText("\u9009\u62e9\u652f\u4ed8\u65b9\u5f0f");
            vip_lesson_top.setVisibility(View.GONE);
            tv_end_date.setVisibility(View.GONE);

            tvMoneyey.setText(bundle.getInt("money") + "");
        } else {
            // is_vip "1" switches the titles, the button text and the header image to the renewal
            // layout and shows the expiry line.
            PersonHeader personHeader = ApplicationEx.getInstance().getUserInfo().getPersonHeader();
            String isVIp = personHeader.getIs_vip();
            is_vip = isVIp;
            if ("1".equals(isVIp)) {
                tvTitle.setText("\u7eed\u8d39VIP\u4f1a\u5458");
                payCommit.setText("\u7acb\u5373\u7eed\u8d39");
                tvHuiyuan.setText("\u7eed\u8d39VIP\u4f1a\u5458");
                Drawable drawable2 = getResources().getDrawable(R.drawable.vip_lesson_top_vip);
                vip_lesson_top.setImageDrawable(drawable2);
                int topImageWith = SystemUtils.getSize(getActivity()).x;
                ViewGroup.LayoutParams layoutParams1 = vip_lesson_top.getLayoutParams();
                // Keeps the header at a width-to-height ratio of 11:6. For example, a 1080 px
                // screen gives 1080 * 6 / 11 = 589 px.
                layoutParams1.height = topImageWith * 6 / 11;
                vip_lesson_top.setLayoutParams(layoutParams1);
                tv_end_date.setVisibility(View.VISIBLE);
                // vip_end_time must be numeric. Long.parseLong throws NumberFormatException on
                // anything else before the yyyy.MM.dd text is built.
                String format = String.format("\u60a8\u7684VIP\u6709\u6548\u671f\u81f3:  " + TimeUtil.parseTimeFormat(Long.parseLong(personHeader.getVip_end_time()), "yyyy.MM.dd"));
                tv_end_date.setText(format);
            } else {
                tvTitle.setText("\u5347\u7ea7VIP\u4f1a\u5458");
            }
            // The order-info request can change mUpgradeType, the header image and the pay options
            // set above.
            getVipList();
        }
    }

    /**
     * Upgrade type 8 hides the Alipay option. If Alipay was the current way, it switches to WeChat
     * so the pay button never submits a hidden option. It runs after order info because
     * mUpgradeType can change there.
     */
    private void changePayType() {
        if (mUpgradeType == 8) {
            View view = this.view.findViewById(R.id.ll_alipay);
            view.setVisibility(View.GONE);
            if (payWay == PayWay.ALIPAY) {
                payWay = PayWay.WECHAT;
                changePayWayIcon();
            }
        }
    }

    @Override
    protected VipPayWayPresenterImpl getPresenter() {
        return new VipPayWayPresenterImpl(getContext(), this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    private AlipayOrWeiXinPay alipayOrWeiXinPay;

    /**
     * One handler for every tappable view; it branches on the view id.
     */
    @OnClick({R.id.ll_wechat, R.id.ll_alipay, R.id.jd_pay, R.id.tv_back, R.id.pay_commit, R.id.ll_coupons, R.id.ll_discount_code, R.id.iv_select_payment_agreement, R.id.tv_payment_agreement})
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                Navigation.findNavController(view).navigateUp();
                break;

            case R.id.ll_discount_code:
                // Result 3 tells onResume that a value returned through resultBundle came from the
                // discount-code screen.
                Bundle bundle = CheckCouponCodeFragment.newInent(getContext(), mUpgradeType);
                bundle.putInt("result", 3);
                Navigation.findNavController(this.view).navigate(R.id.action_vipPayWayFragment_to_checkCouponCodeFragment, bundle);
                break;
            case R.id.ll_coupons:
                // Opens the coupon list with rang 2, the loaded coupons and result 1. onResume
                // reads the pick back under result 1.
                Bundle bundle1 = new Bundle();
                bundle1.putInt("rang", 2);
                bundle1.putSerializable("entity", (Serializable) couponBeanList);
                bundle1.putInt("result", 1);
                Navigation.findNavController(this.view).navigate(R.id.action_vipPayWayFragment_to_myCouponFragment, bundle1);
                break;
            case R.id.iv_select_payment_agreement:
                changePaymentAgreementState();
                break;
            case R.id.tv_payment_agreement:
                Bundle args = new Bundle();
                args.putString("url", getString(R.string.payment_agreement_api));
                Navigation.findNavController(this.view).navigate(R.id.action_vippaywayfragment_to_otherBrowser, args);
                break;
            case R.id.ll_wechat:
                payType = "\u5fae\u4fe1";
                payWay = PayWay.WECHAT;
                changePayWayIcon();
                break;
            case R.id.ll_alipay:
                payType = "\u652f\u4ed8\u5b9d";
                payWay = PayWay.ALIPAY;
                changePayWayIcon();
                break;
            case R.id.jd_pay:
                payType = "\u4eac\u4e1c";
                payWay = PayWay.JDPAY;
                changePayWayIcon();
                break;
            // The current payWay picks the request. Each request sends the same four discount
            // values and a different host code (101 WeChat, 102 Alipay, 103 JD) for onSuccess to
            // route on.
            case R.id.pay_commit:
                if (payWay == PayWay.WECHAT) {
                    payByWeiXin(mCouponsId, mCouponCode, mUpgradeType, vip_coupon_id);
                } else if (payWay == PayWay.ALIPAY) {
                    payByAlipay(mCouponsId, mCouponCode, mUpgradeType, vip_coupon_id);
                } else if (payWay == PayWay.JDPAY) {
                    payByJDpay(mCouponsId, mCouponCode, mUpgradeType, vip_coupon_id);
                }
                break;
        }
    }

    /**
     * Clears all three options first, so only the option for the current payWay stays selected.
     */
    private void changePayWayIcon() {
        tvWechatPay.setSelected(false);
        tvAliPay.setSelected(false);
        jdPay.setSelected(false);
        if (payWay == PayWay.WECHAT) {
            tvWechatPay.setSelected(true);
        } else if (payWay == PayWay.ALIPAY) {
            tvAliPay.setSelected(true);
        } else if (payWay == PayWay.JDPAY) {
            jdPay.setSelected(true);
        }
    }

    /**
     * Toggles the payment agreement checkbox and enables or disables the pay button accordingly.
     */
    private void changePaymentAgreementState() {
        // Each tap flips the flag and updates the icon, the pay button's clickability and its
        // background color together. When the flag becomes true the button is unclickable and
        // gray; when it becomes false the button is clickable and red.
        if (paymentAgreementIsSelected) {
            paymentAgreementIsSelected = false;
            ivSelectPaymentAgreement.setImageResource(R.drawable.ic_payment_agreement_sel);
            payCommit.setClickable(true);
            payCommit.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.red2e));
        } else {
            paymentAgreementIsSelected = true;
            ivSelectPaymentAgreement.setImageResource(R.drawable.ic_payment_agreement_nor);
            payCommit.setClickable(false);
            payCommit.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.gray_deep));
        }
    }

    @Override
    protected void onEventBus(EventBusMessage message) {
        super.onEventBus(message);
        // Id 202 comes from the pay helper's success callback, and 220 carries the JD result JSON.
        // 209 and 415 come from elsewhere through the EventBus.
        switch (message.getId()) {
            case 202:
                // VIP payment succeeded
                BuriedPointStatistics.get(getContext(), "10043", "VIP\u652f\u4ed8\u6210\u529f\u91cf", 1).
                        addParams("pay_type", payType).execute();
                Intent intent = new Intent(getContext(), VipPaySucceededFragment.class);
                startActivity(intent);
                Navigation.findNavController(view).navigateUp();
                break;
            case 209:
                // E member payment succeeded
                BaiduBuriedPoint baiduBuriedPoint = BuriedPointStatistics.get(getContext(), "10057", "E\u4f1a\u5458\u8d2d\u4e70", 1);
                baiduBuriedPoint.addParams("from", "vip\u652f\u4ed8\u9875\u9762");
                baiduBuriedPoint.addParams("pay_type", (String) message.getMessage());
                baiduBuriedPoint.execute();
                // Pops the current destination inclusively, so Back from the success screen does
                // not return to this payment page.
                Navigation.findNavController(view).navigate(R.id.action_vipPayWayFragment_to_eVipPaySucceededFragment, null,
                        new NavOptions.Builder().setPopUpTo(Navigation.findNavController(view).getCurrentDestination().getId(), true).build());
                break;
            case 415:
                // The address fields from the bundle are read into locals only.
                Bundle bundle = (Bundle) message.getMessage();
                String name = bundle.getString("name");
                String phone = bundle.getString("phone");
                String region = bundle.getString("region");
                String region1 = bundle.getString("region1");
                String details_address = bundle.getString("details_address");
                break;
            case 220:
                // JD pay result callback

                String message1 = (String) message.getMessage();

                try {
                    // A missing payStatus field throws JSONException, which the catch below logs.
                    JSONObject jsonObject = new JSONObject(message1);
                    String payStatus = jsonObject.getString("payStatus");
                    // Any payStatus other than the four constants leaves status at -1, which
                    // matches no case below, so no toast is shown. For example, JDP_PAY_CANCEL
                    // maps to 2 and shows the cancel toast.
                    int status = -1;
                    switch (payStatus) {
                        case JDP_PAY_SUCCESS:
                            status = 0;

                            break;
                        case JDP_PAY_FAIL:
                            status = 1;

                            break;
                        case JDP_PAY_CANCEL:
                            status = 2;

                            break;
                        case JDP_PAY_NOTHING:
                            status = 3;

                            break;
                    }

                    switch (status) {
                        case 0:

                            break;
                        // Cancel (2) and nothing (3) share the same toast.
                        case 2:
                        case 3:

                            Toast.makeText(getContext(), "\u53d6\u6d88\u652f\u4ed8", Toast.LENGTH_SHORT).show();
                            break;
                        case 1:

                            Toast.makeText(getContext(), "\u652f\u4ed8\u5931\u8d25", Toast.LENGTH_SHORT).show();
                            break;
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;

        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // Converts 90 dp to pixels and uses it as the panel height only while the panel is
        // collapsed.
        if (mainActivity.mSup_main.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED) {
            int panelHeight = DensityUtil.dip2px(getContext(), 90);
            mainActivity.mSup_main.setPanelHeight(panelHeight);
        }
        // resultBundle is a static shared with the screens opened from here. result 1 is a coupon
        // pick, 2 means close this page, and 3 is a discount code. It is cleared at the end so
        // each result is applied only once.
        if (!MainActivity.resultBundle.isEmpty()) {
            int result = MainActivity.resultBundle.getInt("result");
            if (result == 1) {
                // A coupon id of "-1" means the user chose no coupon, so the coupon is cleared and
                // the available count is shown again.
                if ("-1".equals(MainActivity.resultBundle.getString("id"))) {
                    changeDisCountState(1);
                } else {
                    String usemoney = MainActivity.resultBundle.getString("usemoney");
                    String money = MainActivity.resultBundle.getString("minus_money");
                    tvDiscount.setVisibility(View.VISIBLE);
                    // Builds the threshold-and-reduction text from usemoney and minus_money. For
                    // example, usemoney 100 and minus_money 20 give the two labels joined around
                    // 100 and 20.
                    tvDiscount.setText("\u6ee1" + usemoney + "\u51cf" + money);
                    mCouponsId = MainActivity.resultBundle.getString("id");
                    // Clears any discount code, because a coupon and a code are mutually
                    // exclusive. mCouponsId, set just above, is not touched by state 2.
                    changeDisCountState(2);
                }
            } else if (result == 2) {
                Navigation.findNavController(view).navigateUp();
            } else if (result == 3) {
                mCouponCode = MainActivity.resultBundle.getString("coupon_code");
                String usemoney = MainActivity.resultBundle.getString("usemoney");
                String money = MainActivity.resultBundle.getString("money");
                tvDiscountText.setVisibility(View.VISIBLE);
                tvDiscountText.setText("\u6ee1" + usemoney + "\u51cf" + money);
                // State 1 clears the coupon id and text, so only the new code is sent.
                changeDisCountState(1);
            }
            MainActivity.resultBundle.clear();
        }
    }

    /**
     * Mode 1 clears the coupon and shows the available count, mode 2 clears the discount code, and
     * mode 3 does both. For example, with three loaded coupons mode 1 shows "3" plus the count
     * label. With a null list it shows the no-coupon label without changing the row's visibility.
     */
    private void changeDisCountState(int result) {
        if (result == 1) {
            mCouponsId = "";
            tvDiscount.setVisibility(View.GONE);
            if (couponBeanList != null) {
                mCoupons.setVisibility(View.VISIBLE);
                tvCanUse.setText(couponBeanList.size() + "\u5f20\u53ef\u7528");
            } else {
                tvCanUse.setText("\u65e0\u53ef\u7528");
            }
        } else if (result == 2) {
            mCouponCode = "";
            tvDiscountText.setVisibility(View.GONE);
        } else if (result == 3) {
            changeDisCountState(1);
            changeDisCountState(2);
        }

    }

    @Override
    public void onNetStart(int host, Object... args) {
    }

    @Override
    public void onFail(int host, Throwable throwable, Object... args) {

    }

    @Override
    public void onFinish(int host, Object... args) {
        // Runs after every presenter request, which makes it the point where the load dialog from
        // getVipList is hidden on success.
        hideLoadDialog();
    }

    @Override
    public void onSuccess(int host, String result, Object... args) throws JSONException {
        JSONObject jsonObject = new JSONObject(result);
        // optInt returns 0 when errNo is missing, so such a reply is treated as a success.
        int errNo = jsonObject.optInt("errNo");
        switch (host) {
            case 101:
                if (errNo == 0) {
                    PayReq req = new PayReq();
                    JSONObject object = jsonObject.optJSONObject("result");
                    // Each field is read with getString, so a missing one throws JSONException out
                    // of this method before the WeChat client starts.
                    req.appId = object.getString("appid");

                    req.partnerId = object.getString("partnerid");
                    req.prepayId = object.getString("prepayid");
                    req.nonceStr = object.getString("noncestr");
                    req.timeStamp = object.getString("timestamp");
                    req.packageValue = object.getString("package");
                    req.sign = object.getString("sign");
                    req.extData = "app data";
                    // Set before the WeChat client is launched: 12 for upgrade type 8, otherwise
                    // 10.
                    Constants.payFrom = mUpgradeType == 8 ? 12 : 10;
                    alipayOrWeiXinPay.payWeiXinClient(req);
                } else {
                    showToast(jsonObject.optString("msg"));
                }
                break;
            case 102:
                if (errNo == 0) {
                    JSONObject object = jsonObject.optJSONObject("result");
                    // optString returns "" for missing fields, so the Alipay client is still
                    // called with whatever fields are present.
                    String sign_type = object.optString("sign_type");
                    String sign = object.optString("sign");
                    String arg = object.optString("arg");
                    alipayOrWeiXinPay.payAlipayClient(arg, sign, sign_type);
                } else {
                    showToast(jsonObject.optString("msg"));
                }
                break;
            case 103:
                if (errNo == 0) {
                    JSONObject object = jsonObject.optJSONObject("result");
                    String sign = object.optString("sign");
                    String orderId = object.optString("orderId");
                    // Starts the JD client with the order id, sign and fixed merchant and app
                    // identifiers. The outcome later arrives as EventBus message 220.
                    JDPayAuthor author = new JDPayAuthor();
                    author.author(getActivity(), orderId, "YOUR_JD_MERCHANT_ID", "YOUR_JD_APP_ID", sign);
                } else {
                    showToast(jsonObject.optString("msg"));
                }
                break;
            case 201:
                // usable coupon list
                if (errNo == 0) {
                    // A non-empty list shows the count through state 1. An empty list or an error
                    // reply hides the discount text and shows the not-usable label.
                    List<CouponBean> list = GsonUtil.jsonToList(jsonObject.optJSONArray("result").toString(), CouponBean.class);
                    couponBeanList = list;
                    if (couponBeanList != null && couponBeanList.size() > 0) {
                        changeDisCountState(1);
                    } else {
                        tvDiscount.setVisibility(View.GONE);
                        tvCanUse.setText("\u4e0d\u53ef\u7528");
                    }
                } else {
                    tvDiscount.setVisibility(View.GONE);
                    tvCanUse.setText("\u4e0d\u53ef\u7528");
                }
                break;


        }
    }

    private void payByWeiXin(String couponsId, String codeCoupons, int upgradetype, String vipcoupons) {
        // The WeChat order is requested only when the app is installed and supported; otherwise
        // only a toast is shown.
        boolean b = alipayOrWeiXinPay.isWXAppInstalledAndSupported();
        if (b) {
            mPresenter.payByWX(vipcoupons, couponsId, codeCoupons, upgradetype, 101, this);
        } else {
            showToast("\u4f60\u7684\u8bbe\u5907\u6ca1\u6709\u5fae\u4fe1\u83b7\u53d6\u5fae\u4fe1\u7248\u672c\u4e0d\u652f\u6301");
        }
    }

    private void payByAlipay(String couponsId, String codeCoupons, int upgradetype, String vipcoupons) {
        mPresenter.payByAlipay(vipcoupons, couponsId, codeCoupons, upgradetype, 102, this);
    }

    private void payByJDpay(String couponsId, String codeCoupons, int upgradetype, String vipcoupons) {
        mPresenter.payByJDpay(vipcoupons, couponsId, codeCoupons, upgradetype, 103, this);
    }

    private void getusablecouponlist() {

        // Sends the current mUpgradeType, so it has to run after getVipList has set it from the
        // order info.
        mPresenter.getusablecouponlist(mUpgradeType, 201, this);
    }


    // Loads the VIP order info (price, coupons, upgrade type)
    public void getVipList() {
        // On success, hideLoadDialog is left to onFinish, which presenter requests such as
        // getusablecouponlist reach. The error paths hide it here.
        showLoadDialog();
        // Posts uid to the passport viporderinfo endpoint, signed with the passport key.
        String functionName = "viporderinfo";
        ParametersPost params = new ParametersPost(getString(R.string.passport_api) + functionName);
        params.addParameter("uid", ApplicationEx.getInstance().getUid());
        DranemexHttp.Post(getContext(), functionName, getContext().getString(R.string.secrectKey_passport), params, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int errNo = jsonObject.getInt("errNo");
                    if (errNo == 0) {
                        // A null parse result skips all updates, and the load dialog stays until a
                        // request reaches onFinish.
                        result1 = GsonUtil.GsonToBean(jsonObject.getString("result"), VipTypeEntity.class);
                        Log.i("\u8d70\u4e86", "onSuccess: ----" + (result1 == null ? null : result1.getMoney()) + "----");
                        if (result1 != null) {
                            result1.getMsg();
                            result1.getYear_voucher();
                            int money = result1.getMoney();
                            if (result1.getVip_coupon_info() != null) {
                                if (result1.getVip_coupon_info().size() > 0) {
                                    // Only the first vip coupon's id is kept. An empty or null
                                    // list leaves vip_coupon_id unchanged.
                                    vip_coupon_id = result1.getVip_coupon_info().get(0).getVip_coupon_id();
                                }
                            }
                            // money fills tvMoneyey, and real_money fills tvMoney2 behind the yen
                            // sign.
                            int useMoney = result1.getReal_money();
                            // The server's upgrade type replaces the argument value. It must be
                            // set before changePayType and getusablecouponlist, which both read
                            // it.
                            mUpgradeType = result1.getUpgrade_type();
                            ivIcon = result1.getIcon();
                            // Sets the header image and height again, replacing those set by the
                            // renewal branch in initData.
                            showVipLessonTop();
                            tvMoneyey.setText(money + "");
                            tvMoney2.setText("\u00a5" + useMoney);
                            changePayType();
                            getusablecouponlist();
                            showPriceInfo();
                            initXianShi();
                        }
                    } else {
                        // A non-zero errNo hides the dialog here and shows the server's msg.
                        hideLoadDialog();
                        showToast(jsonObject.optString("msg"));
                    }
                } catch (JSONException e) {
                    hideLoadDialog();
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                super.onError(throwable, b);
                hideLoadDialog();
            }
        });


    }

    private void initXianShi() {
        Log.i("\u770b\u770b\u5457", "initXianShi:. "+result1.getVip_coupon_info()+"---"+(result1.getVip_coupon_info() == null ? 0 : result1.getVip_coupon_info().size()));
        // Shows the first vip coupon's price and title, or hides the row when there is none.
        if (result1.getVip_coupon_info() != null && result1.getVip_coupon_info().size() > 0) {
            lierlayoutYouhui.setVisibility(View.VISIBLE);

            tvYouhuiprice.setText(String.valueOf(result1.getVip_coupon_info().get(0).getPrice()));
            tvYouhui2.setText(result1.getVip_coupon_info().get(0).getTitle());
        } else {
            lierlayoutYouhui.setVisibility(View.GONE);

        }
    }

    private void showPriceInfo() {
        showPriceDetail();
    }

    /**
     * Fills the price detail list; the last entry is shown as the total.
     */
    private void showPriceDetail() {
        // Returns early without touching the container when there are no price entries.
        List<VipTypeEntity.PriceInfoBean> priceInfo = result1.getPrice_info();
        if (priceInfo == null || priceInfo.size() == 0) {
            return;
        }
        llPriceDetail.setVisibility(View.VISIBLE);
        // Removes the old rows first so a repeated call does not add duplicates.
        llPriceDetail.removeAllViews();
        int length = priceInfo.size();
        for (int i = 0; i < length; i++) {
            VipTypeEntity.PriceInfoBean priceInfoBean = priceInfo.get(i);
            // Only the last entry is flagged as the total. For example, with three entries only
            // index 2 gets the total style.
            llPriceDetail.addView(newPriceItemView(priceInfoBean.getTitle(), priceInfoBean.getValue(), i == length - 1));
        }
    }

    /**
     * Builds one price row; a total row gets a larger, highlighted value.
     */
    private View newPriceItemView(String title, String value, boolean total) {
        // Inflates against llPriceDetail to take its layout params, but does not attach the view;
        // showPriceDetail adds it itself.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.layout_lesson_pay_price_item, llPriceDetail, false);
        ((TextView) inflate.findViewById(R.id.tv_title)).setText(title);
        TextView tvValue = inflate.findViewById(R.id.tv_value);
        tvValue.setText(value);
        if (total) {
            tvValue.setTextSize(18);
            tvValue.setTextColor(getResources().getColor(R.color.red2e));
            // Replaces the plain text with a span from SpanUtils built for size 14 over characters
            // 0 to 1.
            tvValue.setText(SpanUtils.changeStringSize(value, 14, 0, 1));
        }
        return inflate;
    }

    private void showVipLessonTop() {
        int screenWidth = SystemUtils.getSize(getActivity()).x;
        ViewGroup.LayoutParams layoutParams = vip_lesson_top.getLayoutParams();
        // Sets the height to the screen width divided by 1.27, truncated. For example, 1080 px
        // gives 850 px.
        layoutParams.height = (int) (screenWidth / 1.27);
        vip_lesson_top.setLayoutParams(layoutParams);
        Drawable drawable = getResources().getDrawable(R.drawable.vip_background2x);
        vip_lesson_top.setImageDrawable(drawable);
    }
}
