/*
 * Drives SMS login in two steps through one GET endpoint, loginByMobileCode. With method 0 it
 * sends just the mobile number to request a code and, on success, starts the view's timer. Any
 * other method also sends the code and, on success, passes the raw reply and phone to
 * saveLoginInfo. Server errors are shown from the msg field and transport errors as net_error,
 * while the loading dialog shown at the start is hidden in onFinished.
 */
package com.dranemex.eduvideo.mvp.presenter.impl;

import android.content.Context;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.mvp.contract.LoginInput;
import com.dranemex.eduvideo.net.DranemexHttp;
import com.dranemex.eduvideo.net.parameter.HttpCallBack;
import com.dranemex.eduvideo.net.parameter.ParametersGet;

import org.json.JSONObject;

/**
 * Desc : 短信登录
 */
public class PhoneLoginPresenterImpl extends BasePresenterAdapter<LoginInput.IPhoneLogin> {

    public PhoneLoginPresenterImpl(Context mContext, LoginInput.IPhoneLogin mView) {
        super(mContext, mView);
    }

    /**
     * description: 获取短信验证码和短信登录
     * @param method 0 获取验证码 1：短信登录
     * @param phone 手机号
     * @param smsCode 短信
     */
    public void loginByMobileCode(int method, String phone, String smsCode){

        mView.showLoadDialog();
        ParametersGet params = new ParametersGet(mContext.getString(R.string.passport_openapi_user) + "loginByMobileCode");
        params.addParameter("mobile", phone);
        // Any non-zero method counts as a login attempt, not only 1, and adds the SMS code.
        if(method!=0){
            params.addParameter("code", smsCode);
        }
        DranemexHttp.Get(mContext,  params, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject re = new JSONObject(result);
                    // errNo is compared as a string; a reply without errNo, or a failing reply
                    // without msg, makes getString throw, and the catch below only prints it, so
                    // the user gets no toast.
                    if("0".equals(re.getString("errNo"))){
                        if(method==0){
                            mView.showToast(1,"验证码发送成功");
                            mView.startTimer();
                        }else {
                            mView.showToast(1,"验证成功，正在登录");
                            // The whole JSON reply string is forwarded, so the view receives the
                            // raw reply rather than parsed fields.
                            mView.saveLoginInfo(result, phone, "162");
                        }
                    }else {
                        String msg = re.getString("msg");
                        mView.showToast(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallBack) {
                super.onError(ex, isOnCallBack);
                mView.showToast(mContext.getString(R.string.net_error));
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Hides the dialog opened at the start of the method.
                mView.hideLoadDialog();
            }
        });

    }

}
