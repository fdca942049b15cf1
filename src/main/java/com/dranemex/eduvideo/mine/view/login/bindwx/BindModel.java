/*
 * Network layer for the WeChat binding screen: each method calls one endpoint through
 * RetrofitUtil's API service, applies RxTransformer, and relays the ApiCallBack outcome to the
 * caller's OkHttpCallBack. Failures are passed on with their code and message and also reported
 * through AppInfoUtil.doUpError, tagged with the operation name. BindViewModel chains these calls:
 * sendLoginCode for the SMS code, then setAccountWeixinBind, saveWeixinUserInfo and getUserInfo
 * once the bind succeeds.
 */
package com.dranemex.eduvideo.mine.view.login.bindwx;

import android.text.TextUtils;

import com.tencent.mmkv.MMKV;
import com.dranemex.eduvideo.common.utils.AppInfoUtil;
import com.dranemex.eduvideo.common.utils.AppOpenUtil;
import com.dranemex.eduvideo.library_base.config.BaseConfig;
import com.dranemex.eduvideo.library_base.mvvm.model.BaseModel;
import com.dranemex.eduvideo.library_base.utils.GsonUtils;
import com.dranemex.eduvideo.network.ApiCallBack;
import com.dranemex.eduvideo.network.RetrofitUtil;
import com.dranemex.eduvideo.network.RxTransformer;
import com.dranemex.eduvideo.network.api.OkHttpCallBack;
import com.dranemex.eduvideo.network.bean.BaseBean;
import com.dranemex.eduvideo.network.bean.BaseBeanNew;
import com.dranemex.eduvideo.network.bean.OpenBean;
import com.dranemex.eduvideo.network.bean.mine.login.LoginBean;
import com.dranemex.eduvideo.network.bean.mine.login.SaveWxInfo;
import com.dranemex.eduvideo.network.bean.mine.user_info.UserInfoBean;
import com.dranemex.eduvideo.network.util.LogUtil;

import java.util.Map;

/**
 * 微信绑定
 */

public class BindModel<T> extends BaseModel implements IBindContractView.IModel {
    /**
     * 获取用户信息，成功时缓存到本地
     */
    public void getUserInfo(final OkHttpCallBack<UserInfoBean.ResultBean> okHttpCallBack) {
        RetrofitUtil.getInstance().getApiService()
                .getUserInfo()
                .compose(RxTransformer.transformer())
                .subscribe(new ApiCallBack<UserInfoBean>() {
                    @Override
                    public void onSuccess(UserInfoBean model) {
                        // The whole response is cached as JSON in the default MMKV store only when
                        // a result with a non-empty uid came back, so an empty answer does not
                        // overwrite a stored user. The callback is still called with getResult()
                        // either way, and that value may be null.
                        if (model.getResult() != null && !TextUtils.isEmpty(model.getResult().getUid())) {
                            MMKV.defaultMMKV().putString(BaseConfig.KeyConfig.KEY_USER_INFO, GsonUtils.toJson(model));
                        }
                        okHttpCallBack.onSuccess(model.getResult());
                    }

                    @Override
                    public void onFail(int errorCode, String msg, String data) {
                        okHttpCallBack.onFail(errorCode, msg);
                        // The error tag includes the current user id from AppOpenUtil so the
                        // report shows whose profile request failed.
                        AppInfoUtil.getInstance().doUpError(errorCode, "uid:" + AppOpenUtil.selectUserId() + "getUserInfo", msg);
                    }
                });

    }

    /**
     * 验证码登录
     */
    @Override
    public void doLoginByCode(Map<String, String> requestMap, final OkHttpCallBack<LoginBean> okHttpCallBack) {
        // The request map is sent as given, with no checks in this layer.
        RetrofitUtil.getInstance().getApiService()
                .doLoginByCode(requestMap)
                .compose(RxTransformer.transformer())
                .subscribe(new ApiCallBack<BaseBeanNew<LoginBean>>() {
                    @Override
                    public void onSuccess(BaseBeanNew<LoginBean> model) {
                        // Only the unwrapped LoginBean reaches the caller; the BaseBeanNew
                        // envelope is dropped.
                        okHttpCallBack.onSuccess(model.getResult());
                    }

                    @Override
                    public void onFail(int errorCode, String msg, String data) {
                        okHttpCallBack.onFail(errorCode, msg);
                        AppInfoUtil.getInstance().doUpError(errorCode, "doLoginByCode", msg);
                    }
                });
    }

    /**
     * 发送短信验证码
     *
     * @param params
     * @param okHttpCallBack
     */
    @Override
    public void sendLoginCode(Map<String, String> params, final OkHttpCallBack<BaseBean> okHttpCallBack) {
        RetrofitUtil.getInstance().getApiService()
                .getLoginCode(params)
                .compose(RxTransformer.transformer())
                .subscribe(new ApiCallBack<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean model) {
                        okHttpCallBack.onSuccess(model);
                    }

                    @Override
                    public void onFail(int errorCode, String msg, String data) {
                        // Error code 9999 is turned into a success carrying an empty OpenBean, so
                        // BindViewModel.sendCode treats the code as sent. Every failure, 9999
                        // included, is still reported to doUpError.
                        if (errorCode != 9999) {
                            okHttpCallBack.onFail(errorCode, msg);
                        } else {
                            okHttpCallBack.onSuccess(new OpenBean());
                        }
                        AppInfoUtil.getInstance().doUpError(errorCode, "getLoginCode", msg);
                    }
                });
    }


    @Override
    public void setAccountWeixinBind(Map<String, String> requestMap, final OkHttpCallBack<LoginBean> okHttpCallBack) {
        RetrofitUtil.getInstance().getApiService()
                .setAccountWeixinBind(requestMap)
                .compose(RxTransformer.transformer())
                .subscribe(new ApiCallBack<BaseBeanNew<LoginBean>>() {
                    @Override
                    public void onSuccess(BaseBeanNew<LoginBean> model) {
                        // The raw response is logged before the LoginBean is handed on;
                        // BindViewModel reads its uid to continue with saveWeixinUserInfo.
                        LogUtil.v(model.toString());
                        okHttpCallBack.onSuccess(model.getResult());
                    }

                    @Override
                    public void onFail(int errorCode, String msg, String data) {
                        okHttpCallBack.onFail(errorCode, msg);
                        AppInfoUtil.getInstance().doUpError(errorCode, "setAccountWeixinBind", msg);
                    }
                });
    }

    @Override
    public void saveWeixinUserInfo(Map<String, String> params, final OkHttpCallBack<SaveWxInfo> okHttpCallBack) {
        RetrofitUtil.getInstance().getApiService()
                .saveWeixinUserInfo(params)
                .compose(RxTransformer.transformer())
                .subscribe(new ApiCallBack<BaseBeanNew<SaveWxInfo>>() {
                    @Override
                    public void onSuccess(BaseBeanNew<SaveWxInfo> model) {
                        LogUtil.v(model.toString());
                        // The SaveWxInfo result is forwarded, though BindViewModel moves on to
                        // getUserInfoApi whether this call succeeds or fails.
                        okHttpCallBack.onSuccess(model.getResult());
                    }

                    @Override
                    public void onFail(int errorCode, String msg, String data) {
                        okHttpCallBack.onFail(errorCode, msg);
                        AppInfoUtil.getInstance().doUpError(errorCode, "saveWeixinUserInfo", msg);
                    }
                });
    }
}
