/*
 * Runs the login and account network requests: account login, login by code, sending the login
 * code, phone binding, the WeChat token exchange, WeChat binding checks and binds, saving the
 * WeChat profile, and fetching the user profile. Each method builds its request through the
 * RetrofitUtil singleton, applies RxTransformer.transformer(), and hands the unwrapped result to
 * the caller's OkHttpCallBack. Failures are passed on with their code and errMsg and also reported
 * through AppInfoUtil.doUpError under a per-operation tag. The WeChat path chains calls:
 * getAccessToken stores the WxBean in AppInfoUtil and, unless binding, continues into
 * checkWeixinBindByUnionid, which saves the login through AppOpenUtil. getUserInfo caches the
 * profile JSON in MMKV.
 */
package com.dranemex.eduvideo.mine.view.login;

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
import com.dranemex.eduvideo.network.interceptor.ApiErrorCode;
import com.dranemex.eduvideo.network.api.OkHttpCallBack;
import com.dranemex.eduvideo.network.bean.BaseBean;
import com.dranemex.eduvideo.network.bean.BaseBeanNew;
import com.dranemex.eduvideo.network.bean.OpenBean;
import com.dranemex.eduvideo.network.bean.WxBean;
import com.dranemex.eduvideo.network.bean.mine.login.LoginBean;
import com.dranemex.eduvideo.network.bean.mine.login.SaveWxInfo;
import com.dranemex.eduvideo.network.bean.mine.user_info.UserInfoBean;
import com.dranemex.eduvideo.network.config.ApiConfig;
import com.dranemex.eduvideo.network.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

public class LoginModel<T> extends BaseModel implements ILoginContractView.IModel {
    @Override
    public void doLoginByAccount(Map<String, String> map, OkHttpCallBack<LoginBean> callBack) {
        // The request is subscribed as soon as it is built, and the callback fires later through
        // ApiCallBack. Only the payload from getResult() reaches the caller, so a null result is
        // handed on as null. The third failure argument, msg, is dropped here and in every other
        // method of this class.
        RetrofitUtil.getInstance().getApiService().doLoginByAccount(map)
                .compose(RxTransformer.transformer())
                .subscribe(new ApiCallBack<BaseBeanNew<LoginBean>>() {
                    @Override
                    public void onSuccess(BaseBeanNew<LoginBean> loginBeanBaseBean) {
                        callBack.onSuccess(loginBeanBaseBean.getResult());
                    }

                    @Override
                    public void onFail(int errCode, String errMsg, String msg) {
                        callBack.onFail(errCode, errMsg);
                        // The tag string passed to doUpError names the operation so reported
                        // errors can be told apart; the caller is notified first.
                        AppInfoUtil.getInstance().doUpError(errCode, "doLoginByAccount", errMsg);
                    }
                });
    }

    @Override
    public void doLoginByCode(Map<String, String> map, OkHttpCallBack<LoginBean> callBack) {
        RetrofitUtil.getInstance().getApiService().doLoginByCode(map)
                .compose(RxTransformer.transformer())
                .subscribe(new ApiCallBack<BaseBeanNew<LoginBean>>() {
                    @Override
                    public void onSuccess(BaseBeanNew<LoginBean> loginBeanBaseBean) {
                        callBack.onSuccess(loginBeanBaseBean.getResult());
                    }

                    @Override
                    public void onFail(int errCode, String errMsg, String msg) {
                        callBack.onFail(errCode, errMsg);
                        AppInfoUtil.getInstance().doUpError(errCode, "doLoginByCode", errMsg);
                    }
                });
    }

    @Override
    public void sendLoginCode(Map<String, String> map, OkHttpCallBack<BaseBean> callBack) {
        RetrofitUtil.getInstance().getApiService().getLoginCode(map)
                .compose(RxTransformer.transformer())
                .subscribe(new ApiCallBack<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        callBack.onSuccess(baseBean);
                    }

                    @Override
                    public void onFail(int errCode, String errMsg, String msg) {
                        // Error code 9999 is turned into a success carrying a new empty OpenBean,
                        // while every other code is forwarded as a failure. Either way the code is
                        // still reported by the doUpError call below.
                        if (errCode != 9999) {
                            callBack.onFail(errCode, errMsg);
                        } else {
                            callBack.onSuccess(new OpenBean());
                        }
                        AppInfoUtil.getInstance().doUpError(errCode, "getLoginCode", errMsg);
                    }
                });
    }

    @Override
    public void bindPhone(Map<String, String> map, OkHttpCallBack<BaseBean> callBack) {
        RetrofitUtil.getInstance().getApiService().bindPhone(map)
                .compose(RxTransformer.transformer())
                .subscribe(new ApiCallBack<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        callBack.onSuccess(baseBean);
                    }

                    @Override
                    public void onFail(int errCode, String errMsg, String msg) {
                        callBack.onFail(errCode, errMsg);
                        AppInfoUtil.getInstance().doUpError(errCode, "bindPhone", errMsg);
                    }
                });
    }

    @Override
    public void getAccessToken(Map<String, String> map, boolean isBind, OkHttpCallBack<LoginBean> callBack) {
        // setApiWx() is called before getApiOther() builds the request; keep that order when
        // moving code around here.
        ApiConfig.setApiWx();
        RetrofitUtil.getInstance().getApiOther().getAccessToken(map)
                .compose(RxTransformer.transformer())
                .subscribe(new ApiCallBack<WxBean>() {
                    @Override
                    public void onSuccess(WxBean wxBean) {
                        // WeChat answers an error (errcode, errmsg) with no token, e.g. for a used
                        // or expired code.
                        if (TextUtils.isEmpty(wxBean.getAccess_token())) {
                            // Calling this subscriber's own onFail sends ERROR_OTHER to the caller
                            // and also reports it under the "getAccessToken" tag. The return keeps
                            // the empty-token response from reaching the binding steps.
                            onFail(ApiErrorCode.ERROR_OTHER, "获取微信授权失败", "");
                            return;
                        }
                        MMKV.defaultMMKV().getString(BaseConfig.KeyConfig.KEY_BASE_URL_FOR_SERVER, null);
                        // The WxBean is stored on the shared AppInfoUtil instance, so later steps
                        // can read the token data from there instead of from this callback.
                        AppInfoUtil.getInstance().setWxBean(wxBean);
                        LogUtil.v(wxBean.toString());
                        // This local map shadows the method's map parameter and carries only the
                        // unionid for the bind check.
                        Map<String, String> map = new HashMap<>();
                        map.put("unionid", wxBean.getUnionid());
                        // When binding, the caller gets a null LoginBean and is expected to use
                        // the WxBean already stored. Otherwise the flow continues into
                        // checkWeixinBindByUnionid, which answers the same callback, so the caller
                        // sees one result from either path.
                        if (isBind) {
                            callBack.onSuccess(null);
                        } else {
                            checkWeixinBindByUnionid(map, callBack);
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg, String msg) {
                        callBack.onFail(errCode, errMsg);
                        AppInfoUtil.getInstance().doUpError(errCode, "getAccessToken", errMsg);
                    }
                });
    }

    @Override
    public void checkWeixinBindByUnionid(Map<String, String> map, OkHttpCallBack<LoginBean> callBack) {
        RetrofitUtil.getInstance().getApiService().checkWeixinBindByUnionid(map)
                .compose(RxTransformer.transformer())
                .subscribe(new ApiCallBack<BaseBeanNew<LoginBean>>() {
                    @Override
                    public void onSuccess(BaseBeanNew<LoginBean> loginBeanBaseBean) {
                        LogUtil.v(loginBeanBaseBean.toString());
                        // The login info is saved through AppOpenUtil before the caller is
                        // notified, so the caller's success handler can already read it.
                        AppOpenUtil.setLoginInfo(loginBeanBaseBean.getResult());
                        callBack.onSuccess(loginBeanBaseBean.getResult());
                    }

                    @Override
                    public void onFail(int errCode, String errMsg, String msg) {
                        callBack.onFail(errCode, errMsg);
                        AppInfoUtil.getInstance().doUpError(errCode, "checkWeixinBindByUnionid", errMsg);
                    }
                });
    }

    @Override
    public void setAccountWeixinBind(Map<String, String> map, OkHttpCallBack<LoginBean> callBack) {
        RetrofitUtil.getInstance().getApiService().setAccountWeixinBind(map)
                .compose(RxTransformer.transformer())
                .subscribe(new ApiCallBack<BaseBeanNew<LoginBean>>() {
                    @Override
                    public void onSuccess(BaseBeanNew<LoginBean> loginBeanBaseBean) {
                        LogUtil.v(loginBeanBaseBean.toString());
                        callBack.onSuccess(loginBeanBaseBean.getResult());
                    }

                    @Override
                    public void onFail(int errCode, String errMsg, String msg) {
                        callBack.onFail(errCode, errMsg);
                        AppInfoUtil.getInstance().doUpError(errCode, "setAccountWeixinBind", errMsg);
                    }
                });
    }

    @Override
    public void saveWeixinUserInfo(Map<String, String> map, OkHttpCallBack<SaveWxInfo> callBack) {
        RetrofitUtil.getInstance().getApiService().saveWeixinUserInfo(map)
                .compose(RxTransformer.transformer())
                .subscribe(new ApiCallBack<BaseBeanNew<SaveWxInfo>>() {
                    @Override
                    public void onSuccess(BaseBeanNew<SaveWxInfo> loginBeanBaseBean) {
                        LogUtil.v(loginBeanBaseBean.toString());
                        callBack.onSuccess(loginBeanBaseBean.getResult());
                    }

                    @Override
                    public void onFail(int errCode, String errMsg, String msg) {
                        callBack.onFail(errCode, errMsg);
                        AppInfoUtil.getInstance().doUpError(errCode, "saveWeixinUserInfo", errMsg);
                    }
                });
    }

    @Override
    public void getUserInfo(OkHttpCallBack<UserInfoBean.ResultBean> callBack) {
        RetrofitUtil.getInstance().getApiService().getUserInfo()
                .compose(RxTransformer.transformer())
                .subscribe(new ApiCallBack<UserInfoBean>() {
                    @Override
                    public void onSuccess(UserInfoBean stringBaseBean) {
                        // The profile is cached only when the result is present and has a
                        // non-empty uid. With no result or an empty uid, the previous cached value
                        // is kept. The caller is still told of success, possibly with a null
                        // result.
                        if (stringBaseBean.getResult() != null) {
                            if (!TextUtils.isEmpty(stringBaseBean.getResult().getUid())) {
                                MMKV.defaultMMKV().putString(BaseConfig.KeyConfig.KEY_USER_INFO, GsonUtils.toJson(stringBaseBean));
                            }
                        }
                        callBack.onSuccess(stringBaseBean.getResult());
                    }

                    @Override
                    public void onFail(int errCode, String errMsg, String msg) {
                        callBack.onFail(errCode, errMsg);
                        // The tag joins the prefix, the user id and the operation name with no
                        // separator; for a user id of 42 it reads "uid:42getUserInfo".
                        AppInfoUtil.getInstance().doUpError(errCode, "uid:" + AppOpenUtil.selectUserId() + "getUserInfo", errMsg);
                    }
                });
    }
}
