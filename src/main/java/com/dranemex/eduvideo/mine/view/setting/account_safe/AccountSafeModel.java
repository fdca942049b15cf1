/*
 * Wraps the three network calls of the account screen: the user info refresh, the exchange of a
 * WeChat auth code for a token, and the rebind of WeChat to the signed-in account. Each runs
 * through RxTransformer and an ApiCallBack and unwraps the answer for the caller's OkHttpCallBack.
 * On failure each one both forwards the code and message and reports them through
 * AppInfoUtil.doUpError with a tag naming the call. The token call also stores the WeChat answer
 * in AppInfoUtil before the caller goes on to the rebind.
 */
package com.dranemex.eduvideo.mine.view.setting.account_safe;

import android.text.TextUtils;

import com.dranemex.eduvideo.common.utils.AppInfoUtil;
import com.dranemex.eduvideo.common.utils.AppOpenUtil;
import com.dranemex.eduvideo.library_base.mvvm.model.BaseModel;
import com.dranemex.eduvideo.network.ApiCallBack;
import com.dranemex.eduvideo.network.RetrofitUtil;
import com.dranemex.eduvideo.network.RxTransformer;
import com.dranemex.eduvideo.network.interceptor.ApiErrorCode;
import com.dranemex.eduvideo.network.api.OkHttpCallBack;
import com.dranemex.eduvideo.network.bean.BaseBeanNew;
import com.dranemex.eduvideo.network.bean.WxBean;
import com.dranemex.eduvideo.network.bean.mine.login.LoginBean;
import com.dranemex.eduvideo.network.bean.mine.user_info.UserInfoBean;
import com.dranemex.eduvideo.network.config.ApiConfig;

import java.util.Map;

/**
 * 账号与安全：刷新用户信息、换绑微信
 */
public class AccountSafeModel<T> extends BaseModel implements IContractView.IAccountSafeModel {

    /**
     * 获取用户信息
     */
    @Override
    public void getUserInfo(OkHttpCallBack<UserInfoBean.ResultBean> callBack) {
        RetrofitUtil.getInstance().getApiService().getUserInfo()
                .compose(RxTransformer.transformer())
                .subscribe(new ApiCallBack<UserInfoBean>() {
                    @Override
                    public void onSuccess(UserInfoBean bean) {
                        // Only the inner result reaches the caller; it may be null, which the view
                        // model checks.
                        callBack.onSuccess(bean.getResult());
                    }

                    @Override
                    public void onFail(int errCode, String errMsg, String msg) {
                        callBack.onFail(errCode, errMsg);
                        // The error tag starts with the stored user id, so a report shows whose
                        // refresh failed, e.g. "uid:42getUserInfo" with no separator.
                        AppInfoUtil.getInstance().doUpError(errCode, "uid:" + AppOpenUtil.selectUserId() + "getUserInfo", errMsg);
                    }
                });
    }

    /**
     * 微信授权 code 换取 access_token
     */
    @Override
    public void getAccessToken(Map<String, String> map, OkHttpCallBack<WxBean> callBack) {
        // The WeChat domain must be set right before the request, as for the login.
        ApiConfig.setApiWx();
        RetrofitUtil.getInstance().getApiOther().getAccessToken(map)
                .compose(RxTransformer.transformer())
                .subscribe(new ApiCallBack<WxBean>() {
                    @Override
                    public void onSuccess(WxBean wxBean) {
                        // WeChat answers an error (errcode, errmsg) with no token, e.g. for a used
                        // or expired code.
                        if (TextUtils.isEmpty(wxBean.getAccess_token())) {
                            // Calling this callback's own onFail sends a missing token down the
                            // failure path, so the caller gets ERROR_OTHER with 获取微信授权失败 and the
                            // failure is reported like any other.
                            onFail(ApiErrorCode.ERROR_OTHER, "获取微信授权失败", "");
                            return;
                        }
                        // The WeChat answer is kept in AppInfoUtil before the caller is told, so
                        // it is in place by the time the rebind starts.
                        AppInfoUtil.getInstance().setWxBean(wxBean);
                        callBack.onSuccess(wxBean);
                    }

                    @Override
                    public void onFail(int errCode, String errMsg, String msg) {
                        callBack.onFail(errCode, errMsg);
                        AppInfoUtil.getInstance().doUpError(errCode, "getAccessToken", errMsg);
                    }
                });
    }

    /**
     * 当前账号换绑微信
     */
    @Override
    public void changeAccountWeixinBindByUuidToken(Map<String, String> map, OkHttpCallBack<LoginBean> callBack) {
        RetrofitUtil.getInstance().getApiService().changeAccountWeixinBindByUuidToken(map)
                .compose(RxTransformer.transformer())
                .subscribe(new ApiCallBack<BaseBeanNew<LoginBean>>() {
                    @Override
                    public void onSuccess(BaseBeanNew<LoginBean> bean) {
                        // The rebind's LoginBean is passed on, but the view model only uses the
                        // success itself and marks the stored login as bound.
                        callBack.onSuccess(bean.getResult());
                    }

                    @Override
                    public void onFail(int errCode, String errMsg, String msg) {
                        callBack.onFail(errCode, errMsg);
                        AppInfoUtil.getInstance().doUpError(errCode, "changeAccountWeixinBindByUuidToken", errMsg);
                    }
                });
    }
}
