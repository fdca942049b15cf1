/*
 * Runs the payment screen for buying one lesson, from loading the order to reporting a successful
 * payment. initData reads the lesson, referral, group-buy, coupon and strategy ids from the
 * arguments and posts a neworderInfo request, and fillDataWithPayInfo then fills the lesson title,
 * address, VIP, coupon, deposit and price rows from the parsed PayInfo. Toggling VIP or confirming
 * a coupon posts priceInfo, which replaces only the price list and payable money on the shared
 * payOrder before the price rows are redrawn. The commit button hands the chosen pay type to the
 * presenter, and createOrderSuccess starts Alipay, WeChat or JD payment from the returned fields.
 * Results come back through the IPayResult callback, the WXPayResultReceiver broadcast or EventBus
 * id 220, and every success path goes through postEventBusPaySuccess, which posts event 210 and
 * leaves the screen, retrying from onResume if state was already saved.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jdpaysdk.author.JDPayAuthor;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.dranemex.eduvideo.ApplicationEx;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.constant.Constants;
import com.dranemex.eduvideo.entity.MyCouponEntity;
import com.dranemex.eduvideo.entity.PayInfo;
import com.dranemex.eduvideo.enums.PayWay;
import com.dranemex.eduvideo.interfaces.IPayResult;
import com.dranemex.eduvideo.json.PayInfoJson;
import com.dranemex.eduvideo.mvp.activity.MainActivity;
import com.dranemex.eduvideo.mvp.adapter.MyCouponAdapter;
import com.dranemex.eduvideo.mvp.contract.LessonPayContract;
import com.dranemex.eduvideo.mvp.fragment.BaseFragment;
import com.dranemex.eduvideo.mvp.fragment.LessonDetailNewFragment;
import com.dranemex.eduvideo.mvp.fragment.expressage.bean.ExpressLocationBean;
import com.dranemex.eduvideo.mvp.presenter.impl.LessonPayPresenterImpl;
import com.dranemex.eduvideo.net.DranemexHttp;
import com.dranemex.eduvideo.net.parameter.HttpCallBack;
import com.dranemex.eduvideo.net.parameter.ParametersPost;
import com.dranemex.eduvideo.utils.AlipayOrWeiXinPay;
import com.dranemex.eduvideo.utils.GsonUtil;
import com.dranemex.eduvideo.network.util.LogUtil;
import com.dranemex.eduvideo.utils.dialog.AlertDialog;
import com.dranemex.eduvideo.utils.eventbus.EventBusMessage;
import com.dranemex.eduvideo.utils.http.ZLImageLoader;
import com.dranemex.eduvideo.utils.statistics.BuriedPointStatistics;
import com.dranemex.eduvideo.view.span.CenterAlignImageSpan;
import com.dranemex.eduvideo.common.utils.SpanUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the presenter's pay view, which receives createOrderSuccess, and as the child-click
 * listener for the rows of the coupon dialog.
 */
public class LessonPayFragment extends BaseFragment<LessonPayPresenterImpl> implements LessonPayContract.ILessonPayView, BaseQuickAdapter.OnItemChildClickListener {
    /**
     * The fields below are bound by ButterKnife from the layout returned by getLayoutId, so they
     * can only be used after the view is created.
     */
    @BindView(R.id.lesson_name)
    TextView lessonName;
    @BindView(R.id.ll_price)
    LinearLayout llPriceDetail;
    @BindView(R.id.wechat_pay)
    TextView wechatPay;
    @BindView(R.id.ali_pay)
    TextView aliPay;
    @BindView(R.id.jd_pay)
    TextView jdPay;
    @BindView(R.id.pay_commit)
    TextView payCommit;
    @BindView(R.id.tv_add_site)
    TextView tvAddSite;
    @BindView(R.id.tv_user_region)
    TextView tvUserRegion;
    @BindView(R.id.tv_price1)
    TextView tvPrice1;
    @BindView(R.id.tv_real_money2)
    TextView tvRealMoney2;
    @BindView(R.id.iv_vip_msg)
    ImageView ivVipMsg;
    @BindView(R.id.tv_coupon_price)
    TextView tvCouponPrice;
    @BindView(R.id.tv_deposit_price)
    TextView tvDepositPrice;
    @BindView(R.id.tv_select_vip)
    TextView tvSelectVip;
    @BindView(R.id.rltv_site)
    LinearLayout rltvSite;
    @BindView(R.id.tv_deposit)
    TextView tvDeposit;
    @BindView(R.id.iv_select_payment_agreement)
    ImageView ivSelectPaymentAgreement;
    /**
     * Constraint Groups switch several views at once: the VIP offer row, the coupon row and the
     * group-buy deposit row.
     */
    @BindView(R.id.group_open_vip)
    Group groupOpenVip;
    @BindView(R.id.group_coupon)
    Group groupCoupon;
    @BindView(R.id.group_deposit)
    Group groupDeposit;
    private String lessonId;
    private String lessonType;
    private String code_f;
    /**
     * Starts as WeChat to match initCommonView, which marks the WeChat option selected;
     * changeBuyWay and toPay read it later.
     */
    private PayWay payWay = PayWay.WECHAT;
    private AlipayOrWeiXinPay alipayOrWeiXinPay;
    /**
     * Pay type codes sent to createOrder; toPay maps payWay to one of these, with WeChat as the
     * fallback.
     */
    private static final int PAY_TYPE_WXPAY = 11;//微信支付
    private static final int PAY_TYPE_ALIPAY = 2;//支付宝支付
    private static final int PAY_TYPE_JDPAY = 12;//京东支付
    private static final int PAY_RESULT_SUCCESS = 1;//支付成功
    private static final int PAY_RESULT_FAIL = 2;//支付失败
    /**
     * payStatus strings from the JD result JSON; onEventBus maps them to 0 to 3 in this order.
     */
    private static final String JDP_PAY_SUCCESS = "JDP_PAY_SUCCESS";//支付成功
    private static final String JDP_PAY_FAIL = "JDP_PAY_FAIL";//支付失败
    private static final String JDP_PAY_CANCEL = "JDP_PAY_CANCEL";//取消支付
    private static final String JDP_PAY_NOTHING = "JDP_PAY_NOTHING";
    //是否支付成功 ,在onResume时候再次post成功事件
    private boolean isPaySuccess;
    //订单的价格
    private PayInfo.PayOrder payOrder;
    //课程信息
    private PayInfo.LessonInfo lessonInfo;
    //拼团Id，是开拼还是参团，从上个界面传过来
    private String groupBuyId;
    //优惠券ID，上个界面传过来的
    private String couponId = "0";
    //进入支付界面时时选中的优惠券，显示默认值，当优惠券选择框关闭时就变为最终值
    private MyCouponEntity selectedCoupon;
    //真正的优惠券ID
    private String selectedCouponId = "0";
    /**
     * The full neworderInfo result; getOrderInfoAddress replaces it, but payOrder and lessonInfo
     * keep the objects taken from the first load.
     */
    private PayInfo payInfo;
    private AlertDialog couponDialog;
    /**
     * Starts false; while it is true the commit button is made unclickable and grey.
     */
    private boolean paymentAgreementIsSelected;
    /**
     * Created and registered on the first WeChat payment only, and unregistered in onDestroy.
     */
    private WXPayResultReceiver resultReceiver;
    private String d_id;
    private PayInfo.DetailsAddressInfo detail_address;
    private String name, receiver;
    /**
     * Address id sent with createOrder; it is set from the server address, from event 415 or from
     * event 435, and stays null if none of these ran.
     */
    private String mAddressId;
    private MainActivity mainActivity;
    /**
     * Static, so its value is shared by every instance; it is raised before opening the address
     * manager and cleared when event 435 arrives.
     */
    public static boolean itemCanClick;
    private String strategyId;//拼团策略Id


    /**
     * The keys written here are the ones initData reads; group_buy_id and coupon_id are absent, so
     * initData gets null for them.
     */
    public static Bundle newIntent(String lessonId, String lessonType, String code_f) {
        Bundle bundle = new Bundle();
        bundle.putString("lesson_id", lessonId);
        bundle.putString("lesson_type", lessonType);
        bundle.putString("code_f", code_f);
        return bundle;
    }


    /**
     * @param lessonId   课程ID
     * @param lessonType 课程类型
     * @param code_f     推荐码
     * @param buyId      拼团ID
     */

    public static Bundle newIntent(String lessonId, String lessonType, String code_f, String buyId) {
        // Same as the three-argument builder plus group_buy_id, which getOrderInfo sends as
        // groupbuy_id when it is not empty.
        Bundle bundle = new Bundle();
        bundle.putString("lesson_id", lessonId);
        bundle.putString("lesson_type", lessonType);
        bundle.putString("code_f", code_f);
        bundle.putString("group_buy_id", buyId);
        return bundle;
    }

    /**
     * 用户优惠券购买
     *
     * @param lessonId   课程Id
     * @param lessonType 课程类型
     * @param cuid       优惠券Id
     */
    public static Bundle newIntent2(String lessonId, String lessonType, String cuid) {
        // Writes no code_f, so code_f is null and is passed that way to the presenter's
        // createOrder.
        Bundle bundle = new Bundle();
        bundle.putString("lesson_id", lessonId);
        bundle.putString("lesson_type", lessonType);
        bundle.putString("coupon_id", cuid);
        return bundle;
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        // Created on attach so that it exists before initView calls initPayEvent to install its
        // result callback.
        alipayOrWeiXinPay = new AlipayOrWeiXinPay(getActivity());

    }

    @Override
    @SuppressLint("ResourceAsColor")
    protected void initData() {
        // Without arguments every id stays unset and no order request is sent.
        if (getArguments() == null) {
            return;
        }
        lessonId = getArguments().getString("lesson_id");
        lessonType = getArguments().getString("lesson_type");
        code_f = getArguments().getString("code_f");
        //拼团ID
        groupBuyId = getArguments().getString("group_buy_id");
        //优惠券ID
        couponId = getArguments().getString("coupon_id");
        //策略ID
        strategyId = getArguments().getString("strategyId");
        LogUtil.v("拼团ID：" + groupBuyId + "  策略ID：" + strategyId);
        getOrderInfo();

    }

    @Override
    protected void initView(View view, Bundle arguments) {

        //隐藏底部导航栏
        mainActivity = (MainActivity) getActivity();
        // Casts the host to MainActivity and hides its tab layout and bottom button while this
        // screen is shown.
        if (mainActivity.tablayout.getVisibility() == View.VISIBLE) {
            mainActivity.tablayout.setVisibility(View.GONE);
        }
        if (mainActivity.cl_bottom_btn != null && mainActivity.cl_bottom_btn.getVisibility() == View.VISIBLE) {
            mainActivity.cl_bottom_btn.setVisibility(View.GONE);
        }

        initCommonView();
        initPayEvent();
    }

    private void initPayEvent() {
        // Both outcomes report the order log through the presenter; success also labels the
        // statistic as Alipay, raises isPaySuccess and then posts, so onResume can retry if the
        // post is skipped.
        alipayOrWeiXinPay.setIPayResult(new IPayResult() {
            @Override
            public void PaySucceed(String code) {
                BuriedPointStatistics.get(getContext(), "10024", "支付成功量", 1)
                        .addParams("from", "课程订单订单支付页面")
                        .addParams("pay_type", "支付宝")
                        .execute();
                reportEduOrderLog();
                isPaySuccess = true;
                postEventBusPaySuccess();
            }

            @Override
            public void PayFail(String code) {
                showToast(-1, "支付失败");
                reportEduOrderLog();
            }
        });
    }

    @Override
    protected void resumeInit(View parentView, Bundle arguments) {

    }

    @Override
    protected LessonPayPresenterImpl getPresenter() {
        return new LessonPayPresenterImpl(getContext(), this);
    }

    /**
     * 初始化支付方式和VIP图片
     */
    private void initCommonView() {
        // Matches the WECHAT default of payWay so the UI and the field agree before any tap.
        wechatPay.setSelected(true);
        changePayTextSpannable();

        ZLImageLoader.getInstance().displayImage(getContext(), "https://cdn.example/img/appimg/vipcard@2x.png", ivVipMsg);
    }

    /**
     * 修改支付方式文字样式
     */
    private void changePayTextSpannable() {
        //支付宝支付(可用花呗分期)
        String ali_text = "支付宝支付（可用花呗分期）";
        SpannableString aliSpan = new SpannableString(ali_text);
        // "支付宝支付" is five characters, so starting the gray span at index 5 greys only the
        // bracketed instalment hint.
        aliSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorGray999)), 5, aliSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        aliPay.setText(aliSpan);
        //京东支付(可用京东白条分期)
        String jd_text = "京东支付（可用京东白条分期）";
        SpannableString jdSpan = new SpannableString(jd_text);
        // "京东支付" is four characters, hence index 4 here.
        jdSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorGray999)), 4, jdSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        jdPay.setText(jdSpan);
    }


    public void setTextRealMoney(String money) {
        String text = String.format(getString(R.string.rmb_count), money);
        // Formats the amount with rmb_count, then passes it to SpanUtils.changeStringSize with
        // size 16 over the range 0 to 1.
        tvRealMoney2.setText(SpanUtils.changeStringSize(text, 16, 0, 1));
    }

    /***
     * 设置课程名称 1 精品课  //2 公共课  //3 保密课
     *
     */
    private void setLessonName() {
        // Any course_type other than "1" or "2", including "3" and null, keeps the left_training
        // icon; comparing from the constant side avoids a null dereference.
        int resId = R.drawable.left_training;
        if ("1".equals(lessonInfo.getCourse_type())) {
            resId = R.drawable.left_quality;
        } else if ("2".equals(lessonInfo.getCourse_type())) {
            resId = R.drawable.left_public;
        } else if ("3".equals(lessonInfo.getCourse_type())) {
            //暂无对应图标
        }
        Drawable topDow = getResources().getDrawable(resId);
        // An ImageSpan draws its drawable within the drawable's bounds, so the bounds are set to
        // the intrinsic size before building the span.
        topDow.setBounds(0, 0, topDow.getIntrinsicWidth(), topDow.getIntrinsicHeight());
        CenterAlignImageSpan span = new CenterAlignImageSpan(topDow, ImageSpan.ALIGN_BASELINE);

        // The icon span covers only index 0, replacing the first of the two spaces; the second
        // space separates the icon from the name, so "  Math" becomes [icon] Math.
        String originStr = "  " + lessonInfo.getLesson_name();
        SpannableString spanString = new SpannableString(originStr);
        spanString.setSpan(span, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        lessonName.setText(spanString);
    }

    /**
     * 设置课程价格
     *
     * @param price
     */
    private void setTextPrice(String price) {
        // Shows the lesson's list price; the payable amount goes to tvRealMoney2 through
        // setTextRealMoney instead.
        String temp = String.format(getString(R.string.rmb_count), price);
        tvPrice1.setText(temp);
    }


    /**
     * 获取订单详情
     */
    private void getOrderInfo() {


        // The loader is hidden in onFinished; "type" is sent as 1 here, while getNewPriceInfo
        // sends lessonType.
        showLoadDialog();
        ParametersPost parameter = new ParametersPost(getString(R.string.edu_api) + "neworderInfo");
        parameter.addParameter("uid", ApplicationEx.getInstance().getUid());
        parameter.addParameter("lesson_id", lessonId);//课程ID
        parameter.addParameter("type", 1);//课程类型
        // Group-buy and strategy ids are only sent when they are non-empty, so a null id leaves
        // the parameter out.
        if (!TextUtils.isEmpty(groupBuyId)) {
            parameter.addParameter("groupbuy_id", groupBuyId);//拼团ID
        }
        if (!TextUtils.isEmpty(strategyId)) {//拼团策略Id
            parameter.addParameter("strategy_id", strategyId);
        }
        // Sent even when couponId is null, which happens when the arguments had no coupon_id.
        parameter.addParameter("coupon_id", couponId);//优惠券ID
        HttpCallBack<String> httpCallBack = new HttpCallBack<String>() {
            @Override
            public void onSuccess(String o) {
                super.onSuccess(o);
                try {
                    JSONObject jsonObject = new JSONObject(o);
                    // optInt yields 0 for a missing key, so a response without errNo follows the
                    // success branch.
                    int errno = jsonObject.optInt("errNo");
                    if (errno == 0) {
                        // Parses the result object into PayInfo and then fills every view from it.
                        payInfo = PayInfoJson.fillJson(jsonObject.optJSONObject("result").toString());
                        fillDataWithPayInfo();
                    } else {
                        showToast(jsonObject.optString("msg"));
                        // A server error shows its msg and leaves the screen, since there is no
                        // order to pay.
                        Navigation.findNavController(mView).navigateUp();
                    }
                } catch (JSONException e) {
                    hideLoadDialog();
                    e.printStackTrace();
                    showToast(-1, "数据解析出错");
                    Navigation.findNavController(mView).navigateUp();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                super.onError(throwable, b);
                // A network failure also leaves the screen; onFinished still runs and hides the
                // loader.
                Log.i("数据呢", "onError: " + throwable.getMessage());
                showToast(getString(R.string.net_error));
                Navigation.findNavController(mView).navigateUp();
            }

            @Override
            public void onFinished() {
                super.onFinished();
                hideLoadDialog();
            }
        };
        DranemexHttp.Post(getContext(), "neworderInfo", getString(R.string.secrectKey), parameter, httpCallBack);

    }

    /**
     * 重新获取订单信息以刷新收货地址
     */
    private void getOrderInfoAddress() {


        showLoadDialog();
        ParametersPost parameter = new ParametersPost(getString(R.string.edu_api) + "neworderInfo");
        parameter.addParameter("uid", ApplicationEx.getInstance().getUid());
        parameter.addParameter("lesson_id", lessonId);//课程ID
        parameter.addParameter("type", 1);//课程类型
        if (!TextUtils.isEmpty(groupBuyId)) {
            parameter.addParameter("groupbuy_id", groupBuyId);//拼团ID
        }
        if (!TextUtils.isEmpty(strategyId)) {//拼团策略Id
            parameter.addParameter("strategy_id", strategyId);
        }
        parameter.addParameter("coupon_id", couponId);//优惠券ID
        HttpCallBack<String> httpCallBack = new HttpCallBack<String>() {
            @Override
            public void onSuccess(String o) {
                super.onSuccess(o);
                try {
                    JSONObject jsonObject = new JSONObject(o);
                    int errno = jsonObject.optInt("errNo");
                    // A non-zero errNo is ignored here, with no toast and no navigation, unlike
                    // getOrderInfo.
                    if (errno == 0) {
                        payInfo = PayInfoJson.fillJson(jsonObject.optJSONObject("result").toString());
                        detail_address = payInfo.getDetail_address();
                    }
                } catch (JSONException e) {
                    hideLoadDialog();
                    e.printStackTrace();
                    showToast(-1, "数据解析出错");
                    Navigation.findNavController(mView).navigateUp();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                super.onError(throwable, b);
                Log.i("数据呢", "onError: " + throwable.getMessage());
                showToast(getString(R.string.net_error));
                Navigation.findNavController(mView).navigateUp();
            }

            @Override
            public void onFinished() {
                super.onFinished();
                hideLoadDialog();
            }
        };
        DranemexHttp.Post(getContext(), "neworderInfo", getString(R.string.secrectKey), parameter, httpCallBack);

    }

    /**
     * Asks the server for prices after a VIP or coupon change, with no loader; for example VIP on
     * and no coupon sends vip_select=1, coupon_select=0 and c_log="0".
     */
    public void getNewPriceInfo(boolean useVip, boolean couponSelect, String couponId) {

        ParametersPost parameter = new ParametersPost(getString(R.string.edu_api) + "priceInfo");
        parameter.addParameter("uid", ApplicationEx.getInstance().getUid());
        parameter.addParameter("lesson_id", lessonId);
        parameter.addParameter("type", lessonType);
        if (!TextUtils.isEmpty(groupBuyId)) {
            parameter.addParameter("groupbuy_id", groupBuyId);
        }
        parameter.addParameter("c_log", couponId);
        parameter.addParameter("vip_select", useVip ? 1 : 0);
        parameter.addParameter("coupon_select", couponSelect ? 1 : 0);
        if (!TextUtils.isEmpty(strategyId)) {//拼团策略Id
            parameter.addParameter("strategy_id", strategyId);
        }

        HttpCallBack<String> httpCallBack = new HttpCallBack<String>() {
            @Override
            public void onSuccess(String o) {
                super.onSuccess(o);
                try {
                    JSONObject result = new JSONObject(o);
                    int errno = result.optInt("errNo");
                    // Only the price rows and money on the existing payOrder are replaced; the
                    // other order fields keep their values from neworderInfo.
                    if (errno == 0) {
                        String priceInfoJson = result.optJSONObject("result").optString("priceInfo");
                        String money = result.optJSONObject("result").optString("money");
                        // Parses the priceInfo array with Gson before setting it on payOrder.
                        List<PayInfo.Price> list = GsonUtil.jsonToList(priceInfoJson, PayInfo.Price.class);
                        payOrder.setPriceInfo(list);
                        payOrder.setMoney(money);
                        showPriceInfo();
                    } else {
                        showToast(result.optString("msg"));
                    }
                } catch (JSONException e) {
                    hideLoadDialog();
                    e.printStackTrace();
                    showToast(-1, "数据解析出错");
                }
            }

            // Errors only show a toast and the screen stays, unlike the order-info requests.
            @Override
            public void onError(Throwable throwable, boolean b) {
                super.onError(throwable, b);
                showToast(getString(R.string.net_error));
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        };
        DranemexHttp.Post(getContext(), "priceInfo", getString(R.string.secrectKey), parameter, httpCallBack);
    }


    /**
     * 填充数据
     */
    private void fillDataWithPayInfo() {
        // payOrder and lessonInfo must be assigned first because every show method below reads
        // them; showCouponView also runs before showPriceInfo so selectedCoupon is set.
        payOrder = payInfo.getOrder();
        lessonInfo = payInfo.getLessoninfo();
        detail_address = payInfo.getDetail_address();
        setLessonName();
        showAddress();
        setAddress();
        showVipView();
        showCouponView();
        showDepositView();
        //课程价格
        setTextPrice(lessonInfo.getPrice());
        showPriceInfo();
        // Inserts the VIP discount into the label, for example vip_discount "20" gives
        // "开通VIP本单立减20元".
        tvSelectVip.setText(String.format("开通VIP本单立减%s元", payOrder.getVip_discount()));
    }

    /**
     * 是否显示收货地址
     */
    private void showAddress() {
        // is_show 1 shows the address row and any other value hides it.
        if (!TextUtils.isEmpty(String.valueOf(lessonInfo.getIs_show()))) {
            if (lessonInfo.getIs_show() == 1) {
                rltvSite.setVisibility(View.VISIBLE);
            } else {
                rltvSite.setVisibility(View.GONE);
            }
        }
    }

    private void setAddress() {
        Log.i("地址详情", "setAddress: " + detail_address);
        if (detail_address != null) {
            // When the order has no address, the texts keep their layout defaults, which the
            // pay_commit handler compares against to tell that no address was added.
            mAddressId = String.valueOf(detail_address.getId());
            tvAddSite.setText(detail_address.getReceiver() + "   " + detail_address.getMobile());
            tvUserRegion.setText(detail_address.getDetail_address());
        }
    }


    private void showPriceInfo() {
        //价格明细的布局 (动态创建)
        showPriceDetail();
        // 实付金额
        setTextRealMoney(payOrder.getMoney());
    }

    private void showPriceDetail() {
        //价格详情 接口返回
        List<PayInfo.Price> prices = payOrder.getPriceInfo();
        // A null or empty price list returns before clearing, so rows drawn earlier stay on
        // screen.
        if (prices == null || prices.size() == 0) {
            return;
        }
        llPriceDetail.setVisibility(View.VISIBLE);
        //移除旧的View
        llPriceDetail.removeAllViews();
        int size = prices.size();
        for (int i = 0; i < size; i++) {
            PayInfo.Price price = prices.get(i);
            // Flags the final row for highlighting; with three prices only i = 2 is last.
            boolean isLast = i == size - 1;
            View itemView = newPriceItemView(price.getTitle(), price.getValue(), isLast);
            llPriceDetail.addView(itemView);
        }
    }

    /**
     * 构建每一行View
     *
     * @param title
     * @param value
     * @param isLast
     */
    private View newPriceItemView(String title, String value, boolean isLast) {
        // Inflates against llPriceDetail for layout params but does not attach; showPriceDetail
        // adds the view itself.
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.layout_lesson_pay_price_item, llPriceDetail, false);
        TextView txtTitle = itemView.findViewById(R.id.tv_title);
        txtTitle.setText(title);
        TextView txtValue = itemView.findViewById(R.id.tv_value);
        txtValue.setText(value);
        if (isLast) {
            // The last row gets 18sp red text, and its value is then replaced by the
            // SpanUtils.changeStringSize result with size 14 over the range 0 to 1.
            txtValue.setTextSize(18);
            txtValue.setTextColor(getResources().getColor(R.color.red2e));
            txtValue.setText(SpanUtils.changeStringSize(value, 14, 0, 1));
        }
        return itemView;
    }

    //显示优惠券操作区域
    private void showCouponView() {
        // is_coupon 1 shows the coupon row; the default coupon is still chosen when the row is
        // hidden, and createOrder sends its id.
        int isShow = payOrder.getIs_coupon() == 1 ? 1 : 0;
        groupCoupon.setVisibility(isShow == 0 ? View.GONE : View.VISIBLE);
        //默认选中的优惠券
        selectedCoupon = getDefaultCoupon();
        changeCouponPriceText(selectedCoupon);
    }

    //显示开团的抵扣金额
    private void showDepositView() {

        // A deposit list that prints as "[null]" hides the row; otherwise the first entry's
        // dis_price is shown, and createOrder applies the same test to decide whether to send a
        // deposit id.
        Log.i("数据呢", "showDepositView: " + payInfo.getDepositinfo().toString());
        if (!"[null]".equals(String.valueOf(payInfo.getDepositinfo().toString()))) {
            groupDeposit.setVisibility(View.VISIBLE);
            tvDepositPrice.setText(DischangeCouponColorRed(payInfo.getDepositinfo().get(0).getDis_price()));
        } else {
            if (payInfo.getDepositinfo().size() != 0) {
                groupDeposit.setVisibility(View.GONE);
            }

        }
    }


    //优惠券选择框关闭时，更改优惠券文字
    private void changeCouponPriceText(MyCouponEntity couponEntity) {
        // A null coupon shows the "no coupon" label; otherwise the amount is shown as the red
        // discount text.
        if (couponEntity != null) {
            tvCouponPrice.setText(changeCouponColorRed(couponEntity.getMoney()));
        } else {
            tvCouponPrice.setText("不使用优惠券");
        }
    }

    /**
     * 返回默认的优惠券
     * 当可使用优惠券列表不为空，优惠券Id为空，或者在列表中找不到我们指定的优惠券，直接返回列表的第一个
     * 当优惠券Id不为空并且可使用优惠券列表不为空时，返回我们在列表中找到的对应的优惠券
     */
    private MyCouponEntity getDefaultCoupon() {
        List<MyCouponEntity> couponInfo = payOrder.getCouponInfo();
        if (couponInfo == null) {
            return null;
        }
        int size = couponInfo.size();
        if (!TextUtils.isEmpty(couponId)) {
            for (int i = 0; i < size; i++) {
                MyCouponEntity entity = couponInfo.get(i);
                if (couponId.equals(entity.getId())) {
                    return entity;
                }
            }
        }
        if (size > 0) {
            return couponInfo.get(0);
        }
        return null;
    }


    /**
     * Colours from index 2, right after "优惠", so for "5" the text "优惠5元" shows "5元" in red.
     */
    private Spannable changeCouponColorRed(String amount) {
        String text = "优惠" + amount + "元";
        SpannableString spanString = new SpannableString(text);
        spanString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.red2e)), 2, spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanString;
    }

    /**
     * Same layout as changeCouponColorRed but with the "抵扣" prefix, used for the group-buy
     * deposit.
     */
    private Spannable DischangeCouponColorRed(String amount) {
        String text = "抵扣" + amount + "元";
        SpannableString spanString = new SpannableString(text);
        spanString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.red2e)), 2, spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanString;
    }

    /**
     * is_buy_vip 是否允许购买VIP服务0-不允许，1-允许
     * <p>
     * 是否显示VIP操作区域
     */
    private void showVipView() {
        ApplicationEx.getInstance().getUserInfo().getPersonHeader().getIs_vip();
        Log.i("是否购买VIP", "showVipView: " + payInfo.getUserinfo().getIs_vip() + "---" + payOrder.getIs_buy_vip());
        // String.valueOf lets the check work whatever type the getters return; the VIP row shows
        // only when is_vip is 0 and is_buy_vip is 1, so a VIP user never sees it.
        if ("0".equals(String.valueOf(payInfo.getUserinfo().getIs_vip()))) {
            if ("1".equals(String.valueOf(payOrder.getIs_buy_vip()))) {
                groupOpenVip.setVisibility(View.VISIBLE);
            } else {
                groupOpenVip.setVisibility(View.GONE);
            }
        } else {

            groupOpenVip.setVisibility(View.GONE);
        }

    }


    @OnClick({R.id.back, R.id.lesson_name, R.id.pay_commit, R.id.rltv_site,
            R.id.wechat_pay, R.id.ali_pay, R.id.jd_pay, R.id.tv_select_vip,
            R.id.tv_coupon_price, R.id.iv_select_payment_agreement, R.id.tv_payment_agreement})
    public void onViewClicked(View view) {
        // back, rltv_site and tv_payment_agreement navigate from the fragment's view field, while
        // lesson_name navigates from the tapped view; both lead to the same NavController.
        switch (view.getId()) {
            case R.id.ali_pay://支付宝
                payWay = PayWay.ALIPAY;
                changeBuyWay();
                break;
            case R.id.back:
                Navigation.findNavController(this.view).navigateUp();
                break;
            case R.id.iv_select_payment_agreement:
                changePaymentAgreementState();
                break;
            case R.id.jd_pay://京东支付
                payWay = PayWay.JDPAY;
                changeBuyWay();
                break;
            case R.id.lesson_name://课程详情
                Navigation.findNavController(view).navigate(R.id.lesson_detail_new, LessonDetailNewFragment.newIntent(lessonId, lessonType, lessonInfo.getLesson_name()));
                break;
            case R.id.pay_commit://立即 订单支付
                BuriedPointStatistics.get(getContext(), "10023", "订单去支付点击量", 1)
                        .addParams("from", "课程订单订单支付页面")
                        .addParams("pay_type", payWay == PayWay.ALIPAY ? "支付宝" : "微信")
                        .execute();
                // If either address text is still its placeholder, payment goes ahead only when
                // is_show is 0; for example, a placeholder with is_show 1 shows the "complete the
                // address" toast.
                if (tvAddSite.getText().toString().equals("请添加收货地址") || tvUserRegion.getText().toString().equals("提示: 您购买的课程含配套赠送教辅")) {
                    if ("0".equals(String.valueOf(lessonInfo.getIs_show())) || TextUtils.isEmpty(String.valueOf(lessonInfo.getIs_show()))) {
                        toPay();//地址控制（0或者空）时直接支付
                    } else
                        showToast("请完善收货地址");
                } else
                    toPay();
                break;
            case R.id.rltv_site://未添加时 为添加收货地址  添加了时为收货地址管理
                // With a server address the address manager opens with itemCanClick raised;
                // without one the add-address page opens.
                if (detail_address != null) {
                    itemCanClick = true;
                    Navigation.findNavController(this.view).navigate(R.id.expressLocationManagerFragment);
                } else
                    Navigation.findNavController(this.view).navigate(R.id.sitefragment);
                break;
            // Both ids fall through to onSelectedVip, so tapping the coupon price also flips the
            // VIP selection and refreshes the price.
            case R.id.tv_coupon_price://优惠券点击与选择VIP处理相同
            case R.id.tv_select_vip://选择VIP
                onSelectedVip();
                break;
            case R.id.wechat_pay://微信支付
                payWay = PayWay.WECHAT;
                changeBuyWay();
                break;
            case R.id.tv_payment_agreement:
                Bundle bundle = new Bundle();
                bundle.putString("url", getString(R.string.payment_agreement_api));
                Navigation.findNavController(this.view).navigate(R.id.action_lessonPayFragment_to_otherBrowser, bundle);
                break;
        }
    }

    //显示优惠券弹框
    private void showCouponDialog() {
        // Confirming applies selectedCoupon to the label and refreshes prices; cancelling only
        // dismisses, but row taps have already changed selectedCoupon through
        // onCouponDialogChecked.
        couponDialog = new AlertDialog.Builder(getContext())
                .setContentView(R.layout.dialog_lesson_pay_coupon)
                .setFromBottom(true)
                .setFullWidth()
                .setOnClickLisenter(R.id.iv_coupon_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        couponDialog.dismiss();
                    }
                }).setOnClickLisenter(R.id.tv_coupon_commit, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MyCouponEntity entity = selectedCoupon;
                        changeCouponPriceText(entity);
                        refreshPriceInfo();
                        couponDialog.dismiss();//收起窗口
                    }
                })
                .show();
        RecyclerView mRecyclerView = (RecyclerView) couponDialog.getView(R.id.recycler);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        List<MyCouponEntity> list = payOrder.getCouponInfo();
        MyCouponAdapter adapter = new MyCouponAdapter(getContext(), list, true, lessonInfo.getLesson_name());
        adapter.setOnItemChildClickListener(this);
        mRecyclerView.setAdapter(adapter);
        //遍历列表，取出被选中的优惠券
        int size = list.size();
        // Runs after show and takes the last coupon marked is_select 1; if none is marked,
        // selectedCoupon keeps its current value.
        for (int i = 0; i < size; i++) {
            MyCouponEntity couponEntity = list.get(i);
            if (couponEntity.getIs_select() == 1) {
                selectedCoupon = couponEntity;
            }
        }
    }

    /**
     * 优惠券选择时，是否使用vip时，进行刷新选择的价格
     */
    private void refreshPriceInfo() {
        // For example, a selected coupon with id "9" and VIP on calls getNewPriceInfo(true, true,
        // "9"); with no coupon the id is "0" and couponSelect is false.
        boolean isSelectedVip = tvSelectVip.isSelected();
        boolean isSelectedCoupon = false;
        if (selectedCoupon != null) {
            isSelectedCoupon = true;
            selectedCouponId = selectedCoupon.getId();
        } else {
            selectedCouponId = "0";
        }
        getNewPriceInfo(isSelectedVip, isSelectedCoupon, selectedCouponId);
    }

    /**
     * 优惠券选择的点击事件
     *
     * @param adapter
     * @param view
     * @param position
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();
        switch (id) {
            // Only the check icon in a coupon row is handled; other child clicks are ignored.
            case R.id.iv_checked:
                onCouponDialogChecked(adapter, position);
                break;
        }
    }

    private void onCouponDialogChecked(BaseQuickAdapter adapter, int position) {
        // Single-choice toggle: every row is cleared, then the tapped row takes the opposite of
        // its old value; for rows [1,0,0], tapping row 0 leaves none selected and tapping row 2
        // gives [0,0,1].
        int size = adapter.getData().size();
        selectedCoupon = null;
        for (int i = 0; i < size; i++) {
            MyCouponEntity couponEntity = (MyCouponEntity) adapter.getData().get(i);
            int oldValue = couponEntity.getIs_select();
            couponEntity.setIs_select(0);
            if (i == position) {
                couponEntity.setIs_select((oldValue == 1) ? 0 : 1);
            }
            if (couponEntity.getIs_select() == 1) {
                selectedCoupon = couponEntity;
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void onSelectedVip() {
        // Flips the selected state first, because refreshPriceInfo reads it to build vip_select.
        tvSelectVip.setSelected(!tvSelectVip.isSelected());
        //选择或者取消vip后的刷新
        refreshPriceInfo();
    }

    /**
     * 改变支付协议
     */
    private void changePaymentAgreementState() {
        // The first tap sets the flag true, shows the nor image and disables the grey commit
        // button; the next tap turns it back into the clickable red button.
        if (paymentAgreementIsSelected) {
            paymentAgreementIsSelected = false;
            ivSelectPaymentAgreement.setImageResource(R.drawable.ic_payment_agreement_sel);
            payCommit.setClickable(true);
            payCommit.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.red2e));
        } else {
            paymentAgreementIsSelected = true;
            ivSelectPaymentAgreement.setImageResource(R.drawable.ic_payment_agreement_nor);
            payCommit.setClickable(false);
            payCommit.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.gray_deep));
        }
    }

    /**
     * 点击立即支付
     */
    public void toPay() {
        // WeChat needs an installed app that supports payment, otherwise only a toast is shown;
        // Alipay maps to 2, JD to 12, and WeChat keeps the default 11.
        if (payWay == PayWay.WECHAT && !alipayOrWeiXinPay.isWXAppInstalledAndSupported()) {
            showToast("你的设备没有微信获取微信版本不支持");
        } else {
            int type = PAY_TYPE_WXPAY;
            if (payWay == PayWay.ALIPAY) {
                type = PAY_TYPE_ALIPAY;
            } else if (payWay == PayWay.JDPAY) {
                type = PAY_TYPE_JDPAY;
            }

            createOrder(lessonId, lessonType, type);
        }
    }

    /**
     * 切换支付方式的选中状态
     */
    private void changeBuyWay() {
        // All three options are cleared first so that only the option matching payWay stays
        // selected.
        wechatPay.setSelected(false);
        aliPay.setSelected(false);
        jdPay.setSelected(false);
        if (payWay == PayWay.WECHAT) {
            wechatPay.setSelected(true);
        } else if (payWay == PayWay.ALIPAY) {
            aliPay.setSelected(true);
        } else if (payWay == PayWay.JDPAY) {
            jdPay.setSelected(true);
        }
    }

    @Override
    public void createOrderSuccess(JSONObject jsonObject) throws JSONException {
        // A non-empty order_lesson_id means the purchase finished without a payment step, so the
        // screen shows success and closes; otherwise the payWay at response time picks the payment
        // SDK.
        if (!TextUtils.isEmpty(jsonObject.optString("order_lesson_id"))) {
            // 返回了订单课程Id 即已购买成功
            showToast(1, "购买成功");
            delayFinish();
        } else {
            if (payWay == PayWay.ALIPAY) {
                // Alipay fields use optString, which gives "" for a missing key, while the WeChat
                // fields below use getString, which throws the declared JSONException.
                String sign_type = jsonObject.optString("sign_type");
                String sign_String = jsonObject.optString("sign");
                String plusSign_String = jsonObject.optString("arg");
                alipayOrWeiXinPay.payAlipayClient(plusSign_String, sign_String, sign_type);
            } else if (payWay == PayWay.WECHAT) {
                PayReq req = new PayReq();
                req.appId = jsonObject.getString("appid");
                req.partnerId = jsonObject.getString("partnerid");
                req.prepayId = jsonObject.getString("prepayid");
                req.nonceStr = jsonObject.getString("noncestr");
                req.timeStamp = jsonObject.getString("timestamp");
                req.packageValue = jsonObject.getString("package");
                req.sign = jsonObject.getString("sign");
                req.extData = "app data"; // optional
                // The receiver is registered only once and reused by later WeChat attempts; the
                // same fragment field is unregistered in onDestroy.
                if (null == resultReceiver) {
                    IntentFilter intentFilter = new IntentFilter();
                    intentFilter.addAction("com.dranemex.eduvideo.wxpayresult");
                    resultReceiver = new WXPayResultReceiver();
                    getActivity().registerReceiver(resultReceiver, intentFilter);
                }
                // Sets the static payFrom to 11, the same value as PAY_TYPE_WXPAY, before the
                // WeChat client is launched.
                Constants.payFrom = 11;
                alipayOrWeiXinPay.payWeiXinClient(req);
            } else if (payWay == PayWay.JDPAY) {
                //京东支付
                String sign_String = jsonObject.optString("sign");
                String order_String = jsonObject.optString("orderId");
                // The JD SDK is started with the returned orderId and sign; its result comes back
                // as EventBus id 220.
                JDPayAuthor jdPayAuthor = new JDPayAuthor();
                jdPayAuthor.author(getActivity(), order_String, "YOUR_JD_MERCHANT_ID", "YOUR_JD_APP_ID", sign_String);

            }
        }
    }

    @Override
    protected void onEventBus(EventBusMessage event) {
        super.onEventBus(event);
        // The status string is first mapped to 0 to 3 and then acted on; an unknown status keeps
        // -1 and does nothing, and a missing payStatus throws and is only printed. For example,
        // JDP_PAY_CANCEL gives 2 and the cancel toast.
        if (event.getId() == 220) {
            //京东支付结果
            String json = (String) event.getMessage();
            int payResult = -1;
            try {
                JSONObject jsonObject = new JSONObject(json);
                String payStatus = jsonObject.getString("payStatus");
                switch (payStatus) {
                    case JDP_PAY_SUCCESS:
                        payResult = 0;
                        break;
                    case JDP_PAY_FAIL:
                        payResult = 1;
                        break;
                    case JDP_PAY_CANCEL:
                        payResult = 2;
                        break;
                    case JDP_PAY_NOTHING:
                        payResult = 3;
                        break;
                    default:
                }
                switch (payResult) {
                    case 0:
                        //支付成功
                        isPaySuccess = true;
                        postEventBusPaySuccess();
                        break;
                    case 1:
                        showToast("支付失败");
                        break;
                    case 2:
                    case 3:
                        showToast("取消支付");
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (event.getId() == 415) {
            // The address refetch is asynchronous, so the texts are filled at once from the
            // Bundle; region, region1 and detail are joined with no separator.
            getOrderInfoAddress();//刷新地址
            Bundle arg = (Bundle) event.getMessage();
            name = arg.getString("name");
            String mobile = arg.getString("phone");
            String region = arg.getString("region");
            String region1 = arg.getString("region1");
            String detail = arg.getString("details_address");
            mAddressId = arg.getString("addressid");
            Log.i("回传至", "onEventBus: " + name + mobile + detail + "---" + mAddressId);
            tvAddSite.setText(name + "       " + mobile);
            tvUserRegion.setText(region + region1 + detail);

        } else if (event.getId() == 435) {
            // itemCanClick is cleared for any payload, but only an ExpressLocationBean.ListBean
            // updates the address id and texts.
            itemCanClick = false;
            Object    o   = event.getMessage();
            if(o instanceof ExpressLocationBean.ListBean) {
                ExpressLocationBean.ListBean bean = (ExpressLocationBean.ListBean) o;
                receiver = bean.getReceiver();
                mAddressId = bean.getId() + "";
                Log.i("优质吗", "onEventBus: " + bean.getReceiver().toString() + "---" + mAddressId);
                tvAddSite.setText(bean.getReceiver() + "   " + bean.getMobile());
                tvUserRegion.setText(bean.getRegion() + "  " + bean.getDetail_address());
            }
        }
    }


    /**
     * @param lessonId
     * @param lessonType
     * @param payType     11微信   2支付宝  12京东
     */
    public void createOrder(String lessonId, String lessonType, int payType) {
        // The coupon id is "0" when no coupon is selected; nothing is sent while payOrder is null,
        // which is the case before neworderInfo succeeds.
        showLoadDialog();
        //优惠券id
        MyCouponEntity entity = selectedCoupon;
        String coupon_id = (entity != null) ? entity.getId() : "0";

        if (payOrder != null) {
            // The first deposit entry's id is sent when the list does not print as "[null]",
            // otherwise an empty string, using the same test as showDepositView.
            if (!"[null]".equals(String.valueOf(payInfo.getDepositinfo().toString()))) {
                mPresenter.createOrder(lessonId, lessonType, payType, payOrder.getUser_count(), code_f, coupon_id, payInfo.getDepositinfo().get(0).getId(), mAddressId, strategyId, groupBuyId);
            } else {
                mPresenter.createOrder(lessonId, lessonType, payType, payOrder.getUser_count(), code_f, coupon_id, "", mAddressId, strategyId, groupBuyId);
            }

        }
    }


    /**
     * Hands the purchase straight to the presenter with only the strategy and group-buy ids, so no
     * pay type, coupon or address is sent.
     */
    public void directlyBuy(String lessonId, String lessonType) {
        showLoadDialog();
        mPresenter.directlyBuy(lessonId, lessonType, strategyId, groupBuyId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver exists only after a WeChat payment, and unregistering a receiver that was
        // never registered throws IllegalArgumentException, hence the null check.
        if (resultReceiver != null) {
            getActivity().unregisterReceiver(resultReceiver);
        }
    }

    /**
     * Called on both success and failure of the Alipay callback and the WeChat broadcast; it is
     * skipped when no presenter exists.
     */
    private void reportEduOrderLog() {
        if (mPresenter != null) {
            mPresenter.addEduOrderLog(11, lessonId, 1,strategyId,groupBuyId);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Retries a success post that postEventBusPaySuccess skipped because the state was already
        // saved.
        if (isPaySuccess) {
            postEventBusPaySuccess();
        }
    }

    private void postEventBusPaySuccess() {
        // Navigating after the state is saved is not allowed, so the flag stays true for onResume
        // to retry; clearing it before posting keeps event 210 from being posted twice.
        if (!isStateSaved()) {
            isPaySuccess = false;
            EventBusMessage pay_result = new EventBusMessage();
            pay_result.setId(210);
            EventBus.getDefault().post(pay_result);
            Navigation.findNavController(view).navigateUp();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lesson_pay;
    }


    /**
     * An inner class so it can reach the fragment's fields; its local isPaySuccess hides the
     * field, which is why the field is written through LessonPayFragment.this.
     */
    public class WXPayResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (null == intent.getAction()) {
                return;
            }
            if ("com.dranemex.eduvideo.wxpayresult".equals(intent.getAction())) {
                Bundle extras = intent.getExtras();
                // Missing extras count as failure; a failure only reports the order log and shows
                // no toast.
                boolean isPaySuccess = null != extras && extras.getBoolean("pay_success");
                if (isPaySuccess) {
                    BuriedPointStatistics.get(getContext(), "10024", "支付成功量", 1)
                            .addParams("from", "课程订单订单支付页面")
                            .addParams("pay_type", "微信")
                            .execute();
                    reportEduOrderLog();
                    LessonPayFragment.this.isPaySuccess = true;
                    postEventBusPaySuccess();
                } else {
                    reportEduOrderLog();
                }
                // When the broadcast is ordered, this keeps receivers of lower priority from
                // getting it.
                abortBroadcast();
            }
        }
    }
}
