/*
 * Holds the settings screen state and actions: login-dependent visibility, the fzb switch state
 * and the displayed cache size. isLogin and setFzbStatus call the API through RetrofitUtil with
 * RxJava, subscribing on the io scheduler and delivering on the main thread, and report failures
 * through AppInfoUtil.doUpError. A single click command, dispatched by view tag, opens other
 * screens, raises the clearCacheEvent that SettingActivity turns into a dialog, or signs out.
 * Sign-out clears local login data whether the server call succeeds or fails, then opens
 * LoginActivity.
 */
package com.dranemex.eduvideo.mine.view.setting;

import android.app.Application;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.orhanobut.logger.Logger;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mmkv.MMKV;
import com.dranemex.eduvideo.common.RxBusMessage;
import com.dranemex.eduvideo.common.utils.AppInfoUtil;
import com.dranemex.eduvideo.common.utils.AppOpenUtil;
import com.dranemex.eduvideo.library_base.binding.command.BindingCommand;
import com.dranemex.eduvideo.library_base.bus.RxBus;
import com.dranemex.eduvideo.library_base.bus.event.SingleLiveEvent;
import com.dranemex.eduvideo.library_base.config.BaseConfig;
import com.dranemex.eduvideo.library_base.mvvm.model.BaseModel;
import com.dranemex.eduvideo.library_base.mvvm.view_model.BaseViewModel;
import com.dranemex.eduvideo.library_base.utils.CleanMessageUtil;
import com.dranemex.eduvideo.mine.view.login.LoginActivity;
import com.dranemex.eduvideo.mine.view.setting.account_safe.AboutMineActivity;
import com.dranemex.eduvideo.mine.view.setting.account_safe.AccountSafeActivity;
import com.dranemex.eduvideo.mine.view.setting.userInfo.UserInfoActivity;
import com.dranemex.eduvideo.module_js.view.sms.OpenWebViewActivity;
import com.dranemex.eduvideo.network.ApiCallBack;
import com.dranemex.eduvideo.network.RetrofitUtil;
import com.dranemex.eduvideo.network.RxTransformer;
import com.dranemex.eduvideo.network.bean.BaseBean;
import com.dranemex.eduvideo.network.bean.BaseBeanNew;
import com.dranemex.eduvideo.network.bean.FzbStatusBean;
import com.dranemex.eduvideo.network.bean.js.OpenParamsBean;
import com.dranemex.eduvideo.network.bean.mine.login.LoginBean;
import com.dranemex.eduvideo.network.bean.mine.user_info.UserInfoBean;
import com.dranemex.eduvideo.network.util.NetWorkUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class SettingViewModel extends BaseViewModel<BaseModel> {
    /**
     * Shows "0KB" until getTotalCacheSize runs, then holds the formatted size string returned by
     * CleanMessageUtil.
     */
    public ObservableField<String> totalCacheSize = new ObservableField<>("0KB");
    /**
     * Becomes true only when the server's is_popup value is "1".
     */
    public ObservableBoolean mFzbStatus = new ObservableBoolean(false);
    /**
     * Holds a View visibility constant rather than a boolean, so the binding can use it directly.
     */
    public ObservableInt mIsLogin = new ObservableInt(View.GONE);
    public UIChangeObservable mUiObservable = new UIChangeObservable();

    public SettingViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * An empty uid gives GONE and any non-empty uid gives VISIBLE; the fzb status request starts
     * on every call.
     */
    public void isLogin() {
        UserInfoBean.ResultBean mUserInfo =getUserInfo();
        if(TextUtils.isEmpty(mUserInfo.getUid())){
            mIsLogin.set(View.GONE);
        }else {
            mIsLogin.set(View.VISIBLE);
        }

        RetrofitUtil.getInstance().getApiService().fzbTurnOffStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxTransformer.transformer())
                .subscribe(new ApiCallBack<BaseBeanNew<FzbStatusBean>>() {
                    @Override
                    public void onSuccess(BaseBeanNew<FzbStatusBean> bbn) {
                        // A null result leaves mFzbStatus unchanged, while any is_popup other than
                        // "1", including null, sets it to false.
                        if(bbn.getResult()!=null){
                            if("1".equals(bbn.getResult().getIs_popup())){
                                mFzbStatus.set(true);
                            }else{
                                mFzbStatus.set(false);
                            }
                        }
                    }

                    @Override
                    public void onFail(int code, String msg, String bb) {
                        Logger.e("防作弊状态：" + code + "---" + msg);
                        AppInfoUtil.getInstance().doUpError(code,"fzbTurnOffStatus",msg);
                    }
                });
    }

    /**
     * The success response is not read and mFzbStatus is not updated here; failures are logged and
     * reported under the tag "fzbTurnOff".
     */
    public void setFzbStatus(String status,String statusText) {
        RetrofitUtil.getInstance().getApiService().fzbTurnOff( status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxTransformer.transformer())
                .subscribe(new ApiCallBack<BaseBeanNew<List<Object>>>() {
                    @Override
                    public void onSuccess(BaseBeanNew<List<Object>> bbn) {

                    }

                    @Override
                    public void onFail(int code, String msg, String bb) {
                        Logger.e("防作弊状态：" + code + "---" + msg);
                        AppInfoUtil.getInstance().doUpError(code,"fzbTurnOff",msg);
                    }
                });
    }

    /**
     * If computing the size throws, the error is printed and posted to Bugly's CrashReport, and
     * totalCacheSize keeps its previous value.
     */
    public void getTotalCacheSize() {
        try {
            totalCacheSize.set(CleanMessageUtil.getTotalCacheSize(mContext));
        } catch (Exception error) {
            error.printStackTrace();
            CrashReport.postCatchedException(error);
        }


    }

    /**
     * Dispatches on the clicked view's tag string; the tag must be non-null because toString is
     * called on it, and unknown tags fall through to default and do nothing.
     */
    public BindingCommand<View> click = new BindingCommand<>(v -> {
        switch (v.getTag().toString()) {
            case "update":
                //强制更新
                MMKV.defaultMMKV().putLong(BaseConfig.KeyConfig.KEY_MAIN_APP_UPDATE_DIALOG_SHOW_TIME,0);
                MMKV.defaultMMKV().putBoolean(BaseConfig.KeyConfig.KEY_MAIN_APP_UPDATE_DIALOG_CHECK_NOW,true);
                showToast(1,"检测成功，回首页更新");
                break;

            case "goUserInfo":
                startActivity(UserInfoActivity.class);
                break;
            case "goAccountSafe":
                startActivity(AccountSafeActivity.class);

                break;
            case "goAboutMine":
                startActivity(AboutMineActivity.class);

                break;
            case "userAgreement":
                goOpenWebActivity(BaseConfig.KeyConfig.YONG_HU_XIE_YI);
                break;
            case "privacy":
                //隐私政策与法律条款
                startActivity(YszcActivity.class);
                break;
            case "clearCache":
                //清除缓存
                mUiObservable.clearCacheEvent.setValue("是否要清除缓存");
                break;
            case "exitLogin":
                //退出登录
                HashMap<String, String> map = new HashMap<>();
                UserInfoBean.ResultBean mUserInfo = getUserInfo();
                LoginBean mLoginInfo = AppOpenUtil.getLoginInfo();
                if (mUserInfo != null && !TextUtils.isEmpty(mUserInfo.getUid())) {
                    map.put("uid", mUserInfo.getUid());
                }
                if (mLoginInfo != null) {
                    if (!TextUtils.isEmpty(mLoginInfo.getUuid())) {
                        map.put("uuid", mLoginInfo.getUuid());
                    }
                    if (!TextUtils.isEmpty(mLoginInfo.getAccess_token())) {
                        map.put("access_token", mLoginInfo.getAccess_token());
                    }
                    if (!TextUtils.isEmpty(mLoginInfo.getAgency_id())) {
                        map.put("agency_id", mLoginInfo.getAgency_id());
                    }
                }

                RetrofitUtil.getInstance().getApiService().doSignOut(map)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(RxTransformer.transformer())
                        .subscribe(new ApiCallBack<BaseBean>() {
                            @Override
                            public void onSuccess(BaseBean bb) {
                                //退出登录
                                //清除APPStr
                                clearAppData();
                            }

                            // A failed server sign-out is reported but still clears local data, so
                            // the user is signed out on the device either way.
                            @Override
                            public void onFail(int code, String msg, String bb) {
                                AppInfoUtil.getInstance().doUpError(code,"doSignOut",msg);
                                //退出登录
                                //清除APPStr
                                clearAppData();
                            }
                        });

                break;

            default:
                break;

        }
    });

    //清除APPStr
    private void clearAppData() {
        // Order of steps: local login data, network cookies, an RxBus message with id 10011 for
        // other subscribers, then WebView cookies removed and flushed, and finally the login
        // screen.
        AppOpenUtil.exitLogin();
        //清除cookie
        NetWorkUtil.getInstance().clearCookie();
        RxBusMessage message = new RxBusMessage<>();
        message.setId(10011);
        RxBus.getDefault().post(message);
        // Passing null means no completion callback; the flush that follows writes the cleared
        // cookie store to storage.
        CookieManager.getInstance().removeAllCookies(null);
        CookieManager.getInstance().flush();

        LoginActivity.open(mContext);

    }

    /**
     * Wraps the URL in the OpenParamsBean form that OpenWebViewActivity.open takes.
     */
    private void goOpenWebActivity(String url) {
        OpenParamsBean urlParams = new OpenParamsBean();
        urlParams.setUrl(url);
        OpenWebViewActivity.open(mContext, urlParams);
    }

    /**
     * One-shot event, so a single clear-cache click opens the dialog once rather than being
     * replayed to a new observer.
     */
    public static class UIChangeObservable {
        public SingleLiveEvent<String> clearCacheEvent = new SingleLiveEvent<>();
    }
}
