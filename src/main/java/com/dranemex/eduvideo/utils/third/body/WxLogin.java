/*
 * Runs WeChat login in two steps and reports to an IThirdLoginCallback. login sends an auth
 * request to the WeChat app and keeps the callback. The reply must later be passed to
 * loginCallback as an Intent with "errNo" and "code" extras. loginCallback then exchanges that
 * code over HTTP at the WeChat OAuth endpoint for an access token, and reports the parsed fields
 * or an error.
 */
package com.dranemex.eduvideo.utils.third.body;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.dranemex.eduvideo.entity.ThirdLoginData;
import com.dranemex.eduvideo.net.DranemexHttp;
import com.dranemex.eduvideo.net.parameter.HttpCallBack;
import com.dranemex.eduvideo.net.parameter.ParametersGet;
import com.dranemex.eduvideo.utils.third.ILogin;
import com.dranemex.eduvideo.utils.third.IThirdLoginCallback;
import com.dranemex.eduvideo.utils.third.LoginError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 工具类：微信授权登录
 */

public class WxLogin implements ILogin {
    private Context mContext;
    private IThirdLoginCallback mCallback;
    private static final String codeUrl="https://api.weixin.qq.com/sns/oauth2/access_token";
    private static final int TYPE = ILogin.WX;

    @Override
    public int getType() {
        return TYPE;
    }

    /**
     * @param context
     */
    public WxLogin(Context context) {
        this.mContext = context;
    }

    public boolean isClientInstall() {
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, null);
        api.registerApp("YOUR_WX_APP_ID");
        return api.isWXAppInstalled();
    }

    public void login(Activity activity, IThirdLoginCallback callback) {
        // 启动微信
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "com.dranemex.eduvideo";//非必需
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, "YOUR_WX_APP_ID");
        api.sendReq(req);
        this.mCallback = callback;
    }
    public void loginCallback(Intent data, int... params) {
        // A missing errNo defaults to 0, which is ERR_OK in the WeChat SDK, so an intent without
        // it goes on to the token request.
        int errCode = data.getIntExtra("errNo",0);
        String code = data.getStringExtra("code");
        // Denied or cancelled replies call cancel and then stop at the next check, since neither
        // equals ERR_OK; any other error code returns with no callback at all.
        if(errCode == BaseResp.ErrCode.ERR_AUTH_DENIED || errCode == BaseResp.ErrCode.ERR_USER_CANCEL){
            mCallback.cancel(TYPE);
        }
        if(errCode!=BaseResp.ErrCode.ERR_OK){
            return;
        }
        // 用授权码换取access_token
        ParametersGet getter = new ParametersGet(codeUrl);
        getter.addParameter("appid","YOUR_WX_APP_ID");
        getter.addParameter("secret","YOUR_WX_APP_SECRET");
        getter.addParameter("code",code);
        getter.addParameter("grant_type","authorization_code");
        DranemexHttp.Get(mContext, getter, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String body) {
                super.onSuccess(body);
                try {
                    JSONObject json = new JSONObject(body);
                    // WeChat reports failures in the body through an errcode field; a body without
                    // errcode reads as 0 and is treated as success.
                    if(json.optInt("errcode",0)!=0){
                        if(mCallback!=null){
                            mCallback.onFailure(TYPE,new LoginError(String.valueOf(json.optInt("errcode")),json.optString("errmsg"),""));
                        }
                        return;
                    }
                    ThirdLoginData data = new ThirdLoginData(TYPE);
                    data.setOpenid(json.optString("openid"));
                    data.setToken(json.optString("access_token"));
                    data.setRefreshToken(json.optString("refresh_token"));
                    // expires_in comes in seconds and is stored in milliseconds, e.g. 7200 becomes
                    // 7200000.
                    data.setUtime(json.optLong("expires_in")*1000);
                    // optString gives an empty string for an absent unionid, as it does for the
                    // other missing fields.
                    data.setUnionid(json.optString("unionid"));
                    if(mCallback!=null){
                        mCallback.onSuccess(TYPE,data);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if(mCallback!=null){
                        // A body that is not JSON is reported with code "1".
                        mCallback.onFailure(TYPE,new LoginError("1",e.getMessage(),""));
                    }
                }
            }

            @Override
            public void onError(Throwable throwable, boolean isError) {
                super.onError(throwable, isError);
                if(mCallback!=null){
                    // Network or HTTP failures also use code "1", with the throwable's message as
                    // the text.
                    mCallback.onFailure(TYPE,new LoginError("1",throwable.getMessage(),""));
                }
            }
        });
}

    public void logout(){

    }
}
