/*
 * Runs QQ login through the Tencent SDK and reports the result to an IThirdLoginCallback. login
 * either reports an existing valid session at once or starts the SDK login with the shared
 * listener. The host screen must then pass its activity result to loginCallback, which hands it to
 * the SDK so that the listener fires. The listener saves the openid and token on the Tencent
 * instance, and that saved session is what a later login checks with isSessionValid.
 */
package com.dranemex.eduvideo.utils.third.body;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;

import com.tencent.connect.common.Constants;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.dranemex.eduvideo.entity.ThirdLoginData;
import com.dranemex.eduvideo.utils.third.ILogin;
import com.dranemex.eduvideo.utils.third.IThirdLoginCallback;
import com.dranemex.eduvideo.utils.third.LoginError;

import org.json.JSONObject;

/**
 * 工具类：QQ授权登录
 */

public class QQLogin implements ILogin {

    private final Tencent mTencent;
    private IThirdLoginCallback mCallback;
    private final Context mContext;
    private static final int TYPE = ILogin.QQ_2;

    public QQLogin(Context context) {
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", context);
        this.mContext = context;

    }

    public boolean isClientInstall() {
        return ShareSDK.getPlatform(QQ.NAME).isClientValid();
    }

    public void login(Activity activity, IThirdLoginCallback callback) {
        // Stored first because the shared listener reports through this field; when mTencent is
        // null the call returns without notifying the caller.
        mCallback = callback;
        if (mTencent == null) {
            return;
        }
        if (!mTencent.isSessionValid()) {
            mTencent.login(activity, "all", iUiListener);
        } else {
            // A valid session skips the SDK screen, and only the openid is filled, with no token
            // or expiry.
            ThirdLoginData thirdLoginData = new ThirdLoginData(TYPE);
            thirdLoginData.setOpenid(mTencent.getOpenId());
            if (callback != null)
                callback.onSuccess(TYPE, thirdLoginData);
        }
    }

    public void loginCallback(Intent data, int... params) {
        // Expects params as (requestCode, resultCode); with fewer than two values the result is
        // ignored and no callback fires.
        if (params.length > 1) {
            int requestCode = params[0];
            int resultCode = params[1];
            /**
             * 1.QQ登录必须在Activity或者fragment中调用handleResultData回调
             */
            if (requestCode == Constants.REQUEST_LOGIN) {
                Tencent.onActivityResultData(requestCode, resultCode, data, iUiListener);
            }
        }
    }

    public void logout() {
        if (mTencent != null) {
            mTencent.logout(mContext);
        }
    }

    @Override
    public int getType() {
        return TYPE;
    }

    private IUiListener iUiListener = new IUiListener() {
        @Override
        public void onComplete(Object o) {
            try {
                JSONObject response = (JSONObject) o;
                String token = response.getString("access_token");
                long expire = response.getLong("expires_in");
                String openid = response.getString("openid");
                // expire is a long, so its string form is never empty and only token and openid
                // are really tested; when either is empty the method ends without calling back.
                if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(String.valueOf(expire)) && !TextUtils.isEmpty(openid)) {
                    if (mTencent != null) {
                        mTencent.setOpenId(openid);
                        mTencent.setAccessToken(token, String.valueOf(expire));
                    }
                    ThirdLoginData thirdLoginData = new ThirdLoginData(TYPE);
                    thirdLoginData.setOpenid(openid);
                    thirdLoginData.setToken(token);
                    thirdLoginData.setUtime(expire);
                    if (mCallback != null) {
                        mCallback.onSuccess(TYPE, thirdLoginData);
                    }
                }
            } catch (Exception e) {
                // Covers a result that is not a JSONObject and missing keys, on which getString
                // and getLong throw; reported with code "1".
                e.printStackTrace();
                if (mCallback != null) {
                    mCallback.onFailure(TYPE, new LoginError("1", e.getMessage(), ""));
                }
            }
        }

        @Override
        public void onError(UiError uiError) {
            if (mCallback != null) {
                mCallback.onFailure(TYPE, new LoginError(String.valueOf(uiError.errorCode), uiError.errorMessage, uiError.errorDetail));
            }
        }

        @Override
        public void onCancel() {
            if (mCallback != null) {
                mCallback.cancel(TYPE);
            }
            if (mTencent != null) {
                // Cancelling also drops the stored session, so the next login does not take the
                // valid-session path.
                mTencent.logout(mContext);
            }
        }
    };

}
