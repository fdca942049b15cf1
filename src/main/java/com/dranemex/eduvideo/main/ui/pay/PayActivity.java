/*
 * Payment screen that, when launched with parameters, requests order payment data through
 * PayViewModel and hands the reply to the Alipay, WeChat or JD Pay client chosen by the pay_type
 * parameter. initData stores pay_type and sends the request, and the startPayEvent observer in
 * initViewObservable later reads that stored value to pick the channel. Outcomes arrive either as
 * String events on RxBus or, for JD Pay, through onActivityResult. Both paths map a known outcome
 * to a toast, post the order number on success, and close the screen.
 */
package com.dranemex.eduvideo.main.ui.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.ThreadUtils;
import com.jdpaysdk.author.JDPayAuthor;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.dranemex.eduvideo.BR;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.bdtj.BuriedPointStatistics;
import com.dranemex.eduvideo.common.RxBusMessage;
import com.dranemex.eduvideo.databinding.MainPayLayoutBinding;
import com.dranemex.eduvideo.library_base.bus.RxBus;
import com.dranemex.eduvideo.library_base.bus.RxSubscriptions;
import com.dranemex.eduvideo.library_base.mvvm.base_view.BaseActivity;
import com.dranemex.eduvideo.main.application.MainViewModelFactory;
import com.dranemex.eduvideo.main.config.MainConfig;
import com.dranemex.eduvideo.main.ui.pay.util.AlipayOrWeiXinPayUtil;
import com.dranemex.eduvideo.network.bean.js.OpenParamsBean;
import com.dranemex.eduvideo.network.util.SplitUrlParamUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PayActivity extends BaseActivity<MainPayLayoutBinding, PayViewModel> {
    /**
     * Launch parameters from the "params" extra; stays null when started without them, and then
     * initData sends no request.
     */
    OpenParamsBean mData;
    private Disposable mSubscription;
    private static final String JDP_PAY_FAIL = "JDP_PAY_FAIL"; // 支付失败
    private static final String JDP_PAY_CANCEL = "JDP_PAY_CANCEL"; //取消支付
    private static final String JDP_PAY_SUCCESS = "JDP_PAY_SUCCESS";// 支付成功
    private static final String JDP_PAY_NOTHING = "JDP_PAY_NOTHING";//跳转异常
    private AlipayOrWeiXinPayUtil mAlipayOrWeiXinPayUtil;
    /**
     * Raw pay_type from the launch parameters, kept so the startPayEvent observer can choose the
     * channel once order data arrives.
     */
    private String pay_type_str;
    /**
     * Order number from the latest order reply; sendPaySuccessMsg posts nothing while it is null
     * or empty.
     */
    private String order_sn;


    /**
     * Attaches data as the "params" extra only when non-null. FLAG_ACTIVITY_NEW_TASK lets callers
     * pass a non-Activity context.
     */
    public static void open(Context context, OpenParamsBean data) {
        Intent intent = new Intent(context, PayActivity.class);
        if (data != null) {
            intent.putExtra("params", data);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void initParam() {
        super.initParam();
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                mData = (OpenParamsBean) extras.getSerializable("params");
            }
        }
    }

    @Override
    public PayViewModel initViewModel() {
        // The view model gets a fresh PayModel through the shared factory, so its getPayInfo calls
        // go to the createOrder request.
        MainViewModelFactory factory = MainViewModelFactory.getInstance(getApplication(), new PayModel());
        return new ViewModelProvider(PayActivity.this, factory).get(PayViewModel.class);
    }

    @Override
    public void initData() {
        // Subscribes to bus results before any order request is sent.
        initRxBus();
        viewModel.setLoadSir(binding.loadSir);
        mAlipayOrWeiXinPayUtil = new AlipayOrWeiXinPayUtil(this);
        // Missing parameters or an empty getOther string means no request and no payment. The map
        // split from getOther supplies pay_type and the other fields sent to the server.
        if (mData != null && !TextUtils.isEmpty(mData.getOther())) {
            Map<String, String> map = SplitUrlParamUtil.urlSplit(mData.getOther());
            pay_type_str = map.get("pay_type");
            // Example: pay_type "7" sends app_num "24"; any other value, or no pay_type at all,
            // sends "23". app_sys is "2" in both cases.
            if ("7".equals(pay_type_str)) {
                map.put("app_num", 24 + "");
            } else {
                map.put("app_num", 23 + "");
            }
            map.put("app_sys", 2 + "");
            viewModel.getPayInfo(map);
        }
    }


    /**
     * 注册ViewModel与View的契约UI回调事件
     */
    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Runs for each order reply set by PayViewModel. An empty pay_type_str skips the block;
        // parsed values other than 2, 7 and 10 start no payment.
        viewModel.mUi.startPayEvent.observe(this, bean -> {
            order_sn = bean.getOrder_sn();
            //支付渠道：2支付宝 7微信app 10京东
            if (!TextUtils.isEmpty(pay_type_str)) {
                int parseInt = Integer.parseInt(pay_type_str);
                if (parseInt == 2) {//支付宝
                    // Each channel logs the same click event with its own pay_type label before
                    // opening its client.
                    BuriedPointStatistics.get(PayActivity.this, "10023", "订单去支付点击量", 1)
                            .addParams("from", "支付页")
                            .addParams("pay_type", "支付宝")
                            .execute();
                    bean.getOut_trade_no();
                    String sign_type = bean.getSign_type();
                    String sign = bean.getSign();
                    String arg = bean.getArg();
                    // Alipay receives the order string from getArg together with the sign and sign
                    // type from the reply.
                    mAlipayOrWeiXinPayUtil.payAlipayClient(arg, sign,sign_type);
                } else if (parseInt == 7) {//微信
                    BuriedPointStatistics.get(PayActivity.this, "10023", "订单去支付点击量", 1)
                            .addParams("from", "支付页")
                            .addParams("pay_type", "微信")
                            .execute();
                    // Without a supported WeChat install the user only gets a toast and the screen
                    // stays open.
                    boolean wxAppSupportAPI = mAlipayOrWeiXinPayUtil.isWXAppInstalledAndSupported();
                    if (!wxAppSupportAPI) {
                        viewModel.showToast("你的设备获取微信版本不支持");
                        return;
                    }
                    // Every PayReq field except extData is copied unchanged from the server reply.
                    PayReq req = new PayReq();
                    req.appId = bean.getAppid();
                    req.partnerId = bean.getPartnerid();
                    req.prepayId = bean.getPrepayid();
                    req.nonceStr = bean.getNoncestr();
                    req.timeStamp = bean.getTimestamp();
                    req.packageValue = bean.getPackageX();
                    req.sign = bean.getSign();
                    req.extData = "app data"; // optional
                    mAlipayOrWeiXinPayUtil.payWeiXinClient(req);
                } else if (parseInt == 10) {//京东
                    BuriedPointStatistics.get(PayActivity.this, "10023", "订单去支付点击量", 1)
                            .addParams("from", "支付页")
                            .addParams("pay_type", "京东")
                            .execute();
                    String sign = bean.getSign();
                    String orderId = bean.getOrderId();
                    // JD Pay is opened with the order id and signature; its result comes back
                    // through onActivityResult.
                    new JDPayAuthor().author(PayActivity.this, orderId, "YOUR_JD_MERCHANT_NO", "YOUR_JD_APP_ID", sign);
                }
            }
        });
    }


    private void initRxBus() {
        // Receives String events on the main thread. Every String received, matching or not,
        // schedules finish 100 ms later, after a toast for the three known keys.
        mSubscription = RxBus.getDefault().toObservable(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    if (TextUtils.equals(s, MainConfig.KeyConfig.KEY_MAIN_PAY_SUCCESS)) {
                        viewModel.showToast(1, "支付成功");
                        // Only the success key forwards the order number to other subscribers.
                        sendPaySuccessMsg();
                    } else if (TextUtils.equals(s, MainConfig.KeyConfig.KEY_MAIN_PAY_CANCEL)) {
                        viewModel.showToast(0, "取消支付");
                    } else if (TextUtils.equals(s, MainConfig.KeyConfig.KEY_MAIN_PAY_ERROR)) {
                        viewModel.showToast(-1, "支付失败");
                    }
                    ThreadUtils.runOnUiThreadDelayed(() -> {
                        finish();
                    }, 100);
                });
        RxSubscriptions.add(mSubscription);
    }

    /**
     * 发送支付成功的通知
     */
    private void sendPaySuccessMsg() {
        // Posts the order number as message id 1006; skipped when no order reply has been
        // received.
        if (!TextUtils.isEmpty(order_sn)) {
            RxBusMessage<String> rxBusMessage = new RxBusMessage<>();
            rxBusMessage.setId(1006);
            rxBusMessage.setMessage(order_sn);
            RxBus.getDefault().post(rxBusMessage);
        }
    }

    @Override
    protected void onDestroy() {
        // Removes the bus subscription so a destroyed activity stops reacting to pay results.
        RxSubscriptions.remove(mSubscription);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with resultCode 1024 and a data intent are handled; the jdpay_Result extra
        // holds JSON whose payStatus decides the outcome.
        if (data != null && 1024 == resultCode) {
            String jdpay_result = data.getStringExtra("jdpay_Result");
            int status = -1;
            try {
                JSONObject jsonObject = new JSONObject(jdpay_result);
                String payStatus = jsonObject.getString("payStatus");
                // payStatus is first mapped to a status number, then the number to a toast; an
                // unknown payStatus leaves -1 and shows nothing.
                switch (payStatus) {
                    case JDP_PAY_FAIL://支付失败
                        status = 1;
                        break;
                    case JDP_PAY_SUCCESS://支付成功
                        status = 0;
                        break;
                    case JDP_PAY_CANCEL://取消支付
                        status = 2;
                        break;
                    case JDP_PAY_NOTHING://支付异常
                        status = 3;
                        break;
                }
                // Example: "JDP_PAY_NOTHING" gives 3, which shares the cancel toast with 2. Only
                // status 0 posts the success message and logs the success event.
                switch (status) {
                    case 0://支付成功
                        viewModel.showToast(1, "支付成功");
                        sendPaySuccessMsg();
                        BuriedPointStatistics.get(PayActivity.this, "10024", "支付成功量", 1)
                                .addParams("from", "支付页")
                                .addParams("pay_type", "京东")
                                .execute();
                        break;
                    case 1:// 支付失败
                        viewModel.showToast(-1, "支付失败");
                        break;
                    case 2:// 取消支付
                    case 3:
                        viewModel.showToast(0, "取消支付");
                        break;
                }
            } catch (JSONException e) {
                // Unparseable JSON only logs the stack trace; the screen still closes below.
                e.printStackTrace();
            }
            Logger.v("京东支付回调：" + jdpay_result);
            // Closes after every handled JD result, whatever its status.
            finish();
        }
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.main_pay_layout;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }
}
