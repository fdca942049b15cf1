/*
 * Implements the main-screen model by sending Retrofit requests through the shared RetrofitUtil
 * instance and turning each ApiCallBack reply into a call on the caller's OkHttpCallBack. The menu
 * and update requests either unwrap or pass on the server bean. On failure they both tell the
 * caller and report the error through AppInfoUtil, tagged with the request name. The base-URL
 * request has no caller callback: its only effects are rewriting the global API base URL and
 * saving it in MMKV. The ad request forwards only non-null results and only logs failures.
 */
package com.dranemex.eduvideo.main.ui.main;

import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.orhanobut.logger.Logger;
import com.tencent.mmkv.MMKV;
import com.dranemex.eduvideo.common.utils.AppInfoUtil;
import com.dranemex.eduvideo.library_base.config.BaseConfig;
import com.dranemex.eduvideo.library_base.mvvm.model.BaseModel;
import com.dranemex.eduvideo.network.ApiCallBack;
import com.dranemex.eduvideo.network.RetrofitUtil;
import com.dranemex.eduvideo.network.RxTransformer;
import com.dranemex.eduvideo.network.api.OkHttpCallBack;
import com.dranemex.eduvideo.network.bean.UpDateBaseUrlBean;
import com.dranemex.eduvideo.network.bean.main.AdBean;
import com.dranemex.eduvideo.network.bean.main.CheckAppUpdateBean;
import com.dranemex.eduvideo.network.bean.main.MainTopAndBottomData;
import com.dranemex.eduvideo.network.config.ApiConfig;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Map;

public class MainModel extends BaseModel implements IMainContractView.IModel {


    public MainModel() {
    }


    @Override
    public void getMainMenuData(OkHttpCallBack<MainTopAndBottomData.ResultBean> callBack) {
        RetrofitUtil.getInstance()
                .getApiService()
                .getMainMenuData()
                .compose(RxTransformer.transformer())
                .subscribe(new ApiCallBack<MainTopAndBottomData>() {
                    @Override
                    public void onSuccess(MainTopAndBottomData data) {

                        // A successful reply with no result becomes a failure, so the caller's
                        // onSuccess never receives null here; the caller gets code 520 with the
                        // empty-data message instead.
                        if (data.result != null) {
                            callBack.onSuccess(data.result);
                        } else {
                            callBack.onFail(520, "返回数据为空");
                        }

                    }

                    @Override
                    public void onFail(int code, String msg, String toastContent) {
                        // The caller is notified first, then the failure is reported under the tag
                        // getMainMenuData; toastContent is not passed on.
                        callBack.onFail(code, msg);
                        AppInfoUtil.getInstance().doUpError(code, "getMainMenuData", msg);
                    }

                });
    }


    @Override
    public void checkAppUpdate(Map<String, String> map, OkHttpCallBack<CheckAppUpdateBean> callBack) {
        RetrofitUtil.getInstance()
                .getApiService()
                .checkAppUpdate(map)
                .compose(RxTransformer.transformer())
                .subscribe(new ApiCallBack<CheckAppUpdateBean>() {
                    @Override
                    public void onSuccess(CheckAppUpdateBean checkAppUpdateBean) {
                        // Unlike getMainMenuData, the whole bean is passed on unchecked, so the
                        // caller has to handle a null result itself.
                        callBack.onSuccess(checkAppUpdateBean);
                    }

                    @Override
                    public void onFail(int code, String msg, String toastContent) {
                        callBack.onFail(code, msg);
                        AppInfoUtil.getInstance().doUpError(code, "checkAppUpdate", msg);
                    }
                });
    }

    @Override
    public void setApiBaseUrl() {
        // ApiConfig.setApiEdu runs before RetrofitUtil builds the request, so whatever it changes
        // is already in place for this call.
        ApiConfig.setApiEdu();
        RetrofitUtil.getInstance()
                .getApiOther()
                .isUpdateBaseUrl(AppUtils.getAppVersionName())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxTransformer.transformer())
                .subscribe(new ApiCallBack<UpDateBaseUrlBean>() {
                    @Override
                    public void onSuccess(UpDateBaseUrlBean upDateBaseUrlBean) {
                        // The URL is replaced only when the result holds a non-empty url;
                        // otherwise BASE_URL keeps its value. A new value updates the static field
                        // for this process and is also written to MMKV under
                        // KEY_BASE_URL_FOR_SERVER.
                        if (upDateBaseUrlBean.getResult() != null && !TextUtils.isEmpty(upDateBaseUrlBean.getResult().getUrl())) {
                            ApiConfig.ApiUrl.BASE_URL = upDateBaseUrlBean.getResult().getUrl();
                            MMKV.defaultMMKV().putString(BaseConfig.KeyConfig.KEY_BASE_URL_FOR_SERVER, upDateBaseUrlBean.getResult().getUrl());
                        }
                    }
                    @Override
                    public void onFail(int code, String msg, String toastContent) {
                        // No caller is told of this failure; it is only logged and reported under
                        // the tag isUpdateBaseUrl.
                        Logger.e("设置BaseUrl失败：" + code + "---" + msg);
                        AppInfoUtil.getInstance().doUpError(code, "isUpdateBaseUrl", msg);
                    }
                });
    }


    @Override
    public void getAdData(Map<String, String> params, OkHttpCallBack<AdBean.ResultBean> callBack) {
        RetrofitUtil.getInstance()
                .getApiService()
                .getAd(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxTransformer.transformer())
                .subscribe(new ApiCallBack<AdBean>() {
                    @Override
                    public void onSuccess(AdBean adBean) {
                        // A null result is dropped without calling the callback, so in that case
                        // the caller hears nothing at all.
                        if (adBean.getResult() != null)
                            callBack.onSuccess(adBean.getResult());
                    }

                    @Override
                    public void onFail(int code, String msg, String toastContent) {
                        // Failures are only logged at verbose level; the caller's onFail is never
                        // called from this method.
                        Logger.v("获取广告：" + code + "---" + msg);
                    }
                });
    }


}
