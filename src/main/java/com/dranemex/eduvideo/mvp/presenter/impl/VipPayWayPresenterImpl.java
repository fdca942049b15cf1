/*
 * Creates VIP and postage payment orders and loads usable coupons; each request goes through
 * generationHttpCallback with a request code that tags its response. The constructor installs an
 * interceptor that compares each successful response's code with mWXReqCode. On a match, the
 * response goes to the caller's callback here, any exception becomes a toast, and the response is
 * consumed; other codes return false for the default handling. payByWX sets mWXReqCode to the
 * caller's code and payPostAgeWX sets it to 101. Every order method shows the load dialog before
 * posting; the coupon query does not.
 */
package com.dranemex.eduvideo.mvp.presenter.impl;

import android.content.Context;

import com.dranemex.eduvideo.ApplicationEx;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.interfaces.IPresenterNetCallback;
import com.dranemex.eduvideo.mvp.viewInterface.IBaseView;
import com.dranemex.eduvideo.net.DranemexHttp;
import com.dranemex.eduvideo.net.parameter.ParametersGet;
import com.dranemex.eduvideo.net.parameter.ParametersPost;

public class VipPayWayPresenterImpl extends BasePresenterAdapter<IBaseView> {

    /**
     * Stays -1 until a WX method runs, so until then a response is intercepted only if its request
     * used -1 as its code. The value persists, so later responses with the same code are still
     * intercepted.
     */
    private int mWXReqCode = -1;

    public VipPayWayPresenterImpl(Context context, IBaseView view) {
        super(context, view);
        setInterceptNetCallback(new InterceptNetCallback<String>() {
            @Override
            public boolean onSuccess(int what, String s, IPresenterNetCallback callback) {
                // Example: payByWX with reqCode 7 sets mWXReqCode to 7, so the response tagged 7
                // is delivered here and true is returned. A coupon list response tagged 8 returns
                // false instead.
                if (mWXReqCode == what) {
                    try {
                        callback.onSuccess(what, s);
                    } catch (Exception e) {
                        e.printStackTrace();
                        mView.showToast(-1, "微信支付出错：" + e.getMessage());
                    }
                    // Returning true marks the response as handled even when the callback threw.
                    return true;
                }
                return false;
            }
        });
    }

    public void payByWX(String vipCouponId, String couponId, String couponCode, int upgradeType, int reqCode, IPresenterNetCallback callback) {
        // Set before the post so the interceptor recognizes this request's response.
        mWXReqCode = reqCode;
        mView.showLoadDialog();
        ParametersPost parameters = new ParametersPost(mContext.getString(R.string.passport_api) + "createviporder");
        parameters.addParameter("uid", ApplicationEx.getInstance().getUid());
        parameters.addParameter("device_info", "");
        parameters.addParameter("vip_coupon_id", vipCouponId);
        parameters.addParameter("upgrade_type", upgradeType);
        parameters.addParameter("type", 11);
        parameters.addParameter("coupon_id", couponId);
        parameters.addParameter("coupon_code", couponCode);
        DranemexHttp.Post(mContext, "createviporder", mContext.getString(R.string.secrectKey_passport), parameters, generationHttpCallback(reqCode, callback));
    }

    public void payByAlipay(String vipCouponID, String couponId, String couponCode, int upgradeType, int reqCode, IPresenterNetCallback callback) {
        mView.showLoadDialog();
        // Uses a separate order endpoint, and no type parameter is sent.
        ParametersPost parameters = new ParametersPost(mContext.getString(R.string.passport_api) + "createvipzfborder");
        parameters.addParameter("uid", ApplicationEx.getInstance().getUid());
        parameters.addParameter("device_info", "");
        parameters.addParameter("coupon_id", couponId);
        parameters.addParameter("vip_coupon_id", vipCouponID);//vipid
        parameters.addParameter("coupon_code", couponCode);
        parameters.addParameter("upgrade_type", upgradeType);
        DranemexHttp.Post(mContext, "createvipzfborder", mContext.getString(R.string.secrectKey_passport), parameters, generationHttpCallback(reqCode, callback));
    }


    public void payByJDpay(String vipCouponID, String couponId, String couponCode, int upgradeType, int reqCode, IPresenterNetCallback callback) {
        mView.showLoadDialog();
        ParametersPost parameters = new ParametersPost(mContext.getString(R.string.passport_api) + "createviporder");
        parameters.addParameter("uid", ApplicationEx.getInstance().getUid());
        parameters.addParameter("device_info", "");
        // Sent as a string, whereas payByWX sends type as the int 11.
        parameters.addParameter("type", "20");//20是京东支付,11是微信支付
        parameters.addParameter("vip_coupon_id", vipCouponID);
        parameters.addParameter("coupon_id", couponId);
        parameters.addParameter("coupon_code", couponCode);
        parameters.addParameter("upgrade_type", upgradeType);
        DranemexHttp.Post(mContext, "createviporder", mContext.getString(R.string.secrectKey_passport), parameters, generationHttpCallback(reqCode, callback));
    }


    //邮费微信支付
    public void payPostAgeWX(String orderSn, String invoice_id, String paytype, String name,
                             String phone, String address, String provinceId, String cityId, IPresenterNetCallback callback) {
        // Fixed code 101, the same code passed to generationHttpCallback below, so this response
        // goes through the interceptor.
        mWXReqCode = 101;
        mView.showLoadDialog();
        ParametersPost parameters = new ParametersPost(mContext.getString(R.string.passport_api) + "createInvoicePostOrder");
        parameters.addParameter("uid", ApplicationEx.getInstance().getUid());
        parameters.addParameter("order_sn", orderSn);
        parameters.addParameter("invoice_id", invoice_id);
        parameters.addParameter("pay_type", paytype);
        parameters.addParameter("name", name);
        parameters.addParameter("phone", phone);
        parameters.addParameter("address", address);
        parameters.addParameter("province_id", provinceId);
        parameters.addParameter("city_id", cityId);
        DranemexHttp.Post(mContext, "createInvoicePostOrder", mContext.getString(R.string.secrectKey_passport), parameters, generationHttpCallback(101, callback));
    }

    //邮费支付宝支付
    public void payPostAgeAli(String orderSn, String invoice_id, String paytype, String name,
                              String phone, String address, String provinceId, String cityId, IPresenterNetCallback callback) {
        mView.showLoadDialog();
        ParametersPost parameters = new ParametersPost(mContext.getString(R.string.passport_api) + "createInvoicePostOrder");
        parameters.addParameter("uid", ApplicationEx.getInstance().getUid());
        parameters.addParameter("order_sn", orderSn);
        parameters.addParameter("invoice_id", invoice_id);
        parameters.addParameter("pay_type", paytype);
        parameters.addParameter("name", name);
        parameters.addParameter("phone", phone);
        parameters.addParameter("address", address);
        parameters.addParameter("province_id", provinceId);
        parameters.addParameter("city_id", cityId);
        // Same request body as payPostAgeWX, but tagged 102 and without setting mWXReqCode. Its
        // response takes the default path unless a payByWX call last chose 102.
        DranemexHttp.Post(mContext, "createInvoicePostOrder", mContext.getString(R.string.secrectKey_passport), parameters, generationHttpCallback(102, callback));
    }


    public void getusablecouponlist(int upgradeType, int reqCode, IPresenterNetCallback callback) {
        // A plain GET with no load dialog and no secret key argument, unlike the order methods.
        ParametersGet parameters = new ParametersGet(mContext.getString(R.string.passport_openapi) + "score/getusablecouponlist");
        parameters.addParameter("uid", ApplicationEx.getInstance().getUid());
        parameters.addParameter("upgrade_type", upgradeType);
        DranemexHttp.Get(mContext, parameters, generationHttpCallback(reqCode, callback));
    }


}
