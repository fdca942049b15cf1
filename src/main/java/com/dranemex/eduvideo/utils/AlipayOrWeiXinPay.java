package com.dranemex.eduvideo.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.dranemex.eduvideo.interfaces.IPayResult;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.Map;

/**
 * Alipay and WeChat Pay clients of the older pay screens. An Alipay payment runs on its own
 * thread and its answer ("resultStatus" 9000 is paid) goes to the IPayResult on the main thread;
 * a WeChat payment is handed to the WeChat app, whose answer comes back by broadcast.
 */
public class AlipayOrWeiXinPay {
    private final Activity mActivity;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private IPayResult mPayResult;
    private IWXAPI wxApi;

    public AlipayOrWeiXinPay(Activity activity) {
        mActivity = activity;
    }

    public void setIPayResult(IPayResult payResult) {
        mPayResult = payResult;
    }

    public void payAlipayClient(String orderInfo, String sign, String signType) {
        final String payInfo = orderInfo + "&sign=\"" + sign + "\"&sign_type=\"" + signType + "\"";
        new Thread(() -> {
            Map<String, String> result = new PayTask(mActivity).payV2(payInfo, true);
            final String status = result == null ? null : result.get("resultStatus");
            final String memo = result == null ? null : result.get("memo");
            mHandler.post(() -> {
                if (mPayResult == null) {
                    return;
                }
                if (TextUtils.equals(status, "9000")) {
                    mPayResult.PaySucceed("支付成功");
                } else {
                    mPayResult.PayFail(TextUtils.isEmpty(memo) ? "支付失败" : memo);
                }
            });
        }, "alipay").start();
    }

    /**
     * Creates and registers the WeChat API that payWeiXinClient then uses; call it first.
     */
    public boolean isWXAppInstalledAndSupported() {
        wxApi = WXAPIFactory.createWXAPI(mActivity, null);
        wxApi.registerApp("YOUR_WX_APP_ID");
        return wxApi.isWXAppInstalled();
    }

    public void payWeiXinClient(PayReq req) {
        wxApi.sendReq(req);
    }
}
