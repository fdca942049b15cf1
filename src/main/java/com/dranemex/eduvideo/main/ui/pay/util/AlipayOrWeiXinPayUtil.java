/*
 * Starts Alipay and WeChat payments from an Activity and turns the Alipay result into app-wide
 * events. Alipay runs on a worker thread because payV2 blocks. Its result map goes back through
 * mHandler, which posts a success or error key on RxBus. WeChat payments only hand a prepared
 * request to the WeChat API. isWXAppInstalledAndSupported must run first, because it is the only
 * place wxApi is created.
 */
package com.dranemex.eduvideo.main.ui.pay.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ToastUtils;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dranemex.eduvideo.bdtj.BuriedPointStatistics;
import com.dranemex.eduvideo.library_base.bus.RxBus;
import com.dranemex.eduvideo.main.config.MainConfig;
import com.dranemex.eduvideo.main.ui.pay.bean.PayResult;

import java.util.Map;

/**
 * 支付宝、微信支付【客户端】
 */
public class AlipayOrWeiXinPayUtil {

    /**
     * Needed by PayTask to show the Alipay screen and by the statistics call; a null context is
     * only logged, not rejected.
     */
    private Activity mContext;
    /**
     * Tags handler messages that carry an Alipay result map, so handleMessage can tell them from
     * any other message.
     */
    public static final int SDK_PAY_FLAG = 1;
    /**
     * Stays null until isWXAppInstalledAndSupported runs, so payWeiXinClient throws
     * NullPointerException if called before it.
     */
    private IWXAPI wxApi;

    public AlipayOrWeiXinPayUtil(Activity context) {
        if(context == null){
            Logger.v("----------context is null ");
        }
        this.mContext = context;
    }

    /**
     * Created with no Looper argument, so it binds to the looper of the thread that constructs
     * this object, and results are handled on that thread rather than the payment thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    payResult.getResult();// 同步返回需要验证的信息
                    // Any status other than "9000" falls to the error branch, including empty or
                    // missing statuses.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。

                        RxBus.getDefault().post(MainConfig.KeyConfig.KEY_MAIN_PAY_SUCCESS);
                        // Records one statistics event, only on the success branch, tagged with
                        // the pay page as source and Alipay as pay type.
                        BuriedPointStatistics.get(mContext, "10024", "支付成功量", 1)
                                .addParams("from", "支付页")
                                .addParams("pay_type", "支付宝")
                                .execute();

                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        RxBus.getDefault().post(MainConfig.KeyConfig.KEY_MAIN_PAY_ERROR);

                    }
                    break;
                }
                default:
                    break;
            }
        };
    };

    /**
     * Returns right away; the outcome arrives later as an RxBus post from mHandler, not as a
     * return value.
     */
    public void payAlipayClient(String orderInfo, String sign, String signType) {
        try {
            // Appends the quoted signature fields, e.g. orderInfo a=1, sign S, signType RSA2 give
            // a=1&sign="S"&sign_type="RSA2".
            final String payInfo = orderInfo + "&sign=\"" + sign + "\"&sign_type=\"" + signType + "\"";

            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    PayTask alipay = new PayTask(mContext);
                    Map<String, String> map = alipay.payV2(payInfo, true);

                    Log.i("msp", map.toString());

                    // The map crosses threads as msg.obj; the handler casts it back to Map<String,
                    // String> for PayResult.
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = map;
                    mHandler.sendMessage(msg);
                }
            };

            // 必须异步调用
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        } catch (Exception e) {
            // Catches only failures while building the string or starting the thread; the payment
            // itself runs later on the new thread.
            ToastUtils.showShort("支付错误：" + e.getMessage());
        }
    }

    /**
     * Requires a PayReq already filled with the server's signed fields; nothing here checks its
     * contents.
     */
    public void payWeiXinClient(PayReq req) {
        wxApi.sendReq(req);
    }


    /**
     * Creates and registers a new IWXAPI on every call, replacing any earlier one.
     */
    public boolean isWXAppInstalledAndSupported() {
        wxApi = WXAPIFactory.createWXAPI(mContext, null);
        wxApi.registerApp("YOUR_WX_APP_ID");
        return wxApi.isWXAppInstalled();
    }

    /**
     * 获取SDK版本号
     */
    public String getSDKVersion(Activity context) {
        // Builds a PayTask only to read the SDK version; the context passed in is used, not
        // mContext.
        PayTask payTask = new PayTask(context);
        return payTask.getVersion();
    }
}
