/*
 * Data layer for the "mine" screen, where each method fires one network request through the shared
 * RetrofitUtil singleton and hands the outcome to the caller's OkHttpCallBack. Every request is
 * composed with RxTransformer.transformer() and subscribed with an ApiCallBack that translates the
 * response into onSuccess or onFail. Most failures are also sent to AppInfoUtil.doUpError under a
 * tag naming the request. getUserInfo additionally persists the response to MMKV, and updateAvatar
 * switches the API configuration before uploading.
 */
package com.dranemex.eduvideo.mine.view.mine;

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
import com.dranemex.eduvideo.network.bean.mine.UploadImageBean;
import com.dranemex.eduvideo.network.bean.mine.user_info.MineTabDataBean;
import com.dranemex.eduvideo.network.bean.mine.user_info.NewMineTabDataBean;
import com.dranemex.eduvideo.network.bean.mine.user_info.NewbieTaskBean;
import com.dranemex.eduvideo.network.bean.mine.user_info.UserInfoBean;
import com.dranemex.eduvideo.network.bean.mine.user_info.VipCollectionBean;
import com.dranemex.eduvideo.network.config.ApiConfig;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Holds no fields, so calls are independent of each other and their results exist only in the
 * callbacks they deliver to.
 */
public class MineModel extends BaseModel implements IMineContractView.IModel {

    @Override
    public void getUserInfo(OkHttpCallBack<UserInfoBean.ResultBean> callBack) {
        // The subscriber unwraps getResult() before calling back, so the caller receives the inner
        // ResultBean, which may be null.
        RetrofitUtil.getInstance().getApiService().getUserInfo().compose(RxTransformer.transformer()).subscribe(new ApiCallBack<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean bean) {
                // Cache the user info only when it carries a valid uid
                if (bean.getResult() != null && !TextUtils.isEmpty(bean.getResult().getUid())) {
                    // The whole response bean, not only its result, is stored as JSON; a later
                    // response without a uid leaves the earlier cached entry untouched.
                    MMKV.defaultMMKV().putString(BaseConfig.KeyConfig.KEY_USER_INFO, GsonUtils.toJson(bean));
                }
                // Runs whether or not the cache was written, so a response with a null result or
                // empty uid still reaches the caller.
                callBack.onSuccess(bean.getResult());
            }

            @Override
            public void onFail(int code, String errorMsg, String showMsg) {
                callBack.onFail(code, errorMsg);
                // The tag joins the stored user id and the method name with no separator, so user
                // id 42 gives "uid:42getUserInfo".
                AppInfoUtil.getInstance().doUpError(code, "uid:" + AppOpenUtil.selectUserId() + "getUserInfo", errorMsg);
            }
        });
    }

    public void getLink(OkHttpCallBack<MineTabDataBean> callBack) {
        // The menu request is made with the fixed argument "1", and failures here are forwarded to
        // the caller but not reported through doUpError.
        RetrofitUtil.getInstance().getApiService().getMenuTabData("1").compose(RxTransformer.transformer()).subscribe(new ApiCallBack<MineTabDataBean>() {
            @Override
            public void onSuccess(MineTabDataBean bean) {
                callBack.onSuccess(bean);
            }

            @Override
            public void onFail(int code, String errorMsg, String showMsg) {
                callBack.onFail(code, errorMsg);
            }
        });
    }

    @Override
    public void getTabInfo(String tab_id, OkHttpCallBack<NewMineTabDataBean> callBack) {
        // The caller's tab id is sent together with the fixed value 3.
        RetrofitUtil.getInstance().getApiService().getMenuList(tab_id,3).compose(RxTransformer.transformer()).subscribe(new ApiCallBack<NewMineTabDataBean>() {
            @Override
            public void onSuccess(NewMineTabDataBean bean) {
                callBack.onSuccess(bean);
            }

            @Override
            public void onFail(int code, String errorMsg, String showMsg) {
                callBack.onFail(code, errorMsg);
                AppInfoUtil.getInstance().doUpError(code, "getMenuTabData", errorMsg);
            }
        });

    }

    public void setAvatar(String avatar, OkHttpCallBack<BaseBean> callBack) {
        RetrofitUtil.getInstance().getApiService().setAvatar(avatar).compose(RxTransformer.transformer()).subscribe(new ApiCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                callBack.onSuccess(bean);
            }

            @Override
            public void onFail(int code, String errorMsg, String showMsg) {
                // Only codes other than 9999 reach the caller; on 9999 the callback never fires at
                // all, while the error below is still reported in every case.
                if (code != 9999) {
                    callBack.onFail(code, errorMsg);
                }
                AppInfoUtil.getInstance().doUpError(code, "MinSetAvatar", errorMsg);
            }
        });
    }

    @Override
    public void updateAvatar(File file, OkHttpCallBack<UploadImageBean> callBack) {
        // A null file sends nothing and never invokes the callback, so the caller gets neither
        // success nor failure.
        if (file != null) {
            // Runs before the upload request is built and sent, so whatever configuration it sets
            // is in place for this call.
            ApiConfig.setApiUpload();
            // The part is always labelled image/jpg whatever the file's real format, and is sent
            // under the form field "file" with the file's own name.
            RequestBody fbody = RequestBody.create(file, MediaType.parse("image/jpg"));
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), fbody);
            // Unlike the other requests, this one sets its schedulers explicitly, with the upload
            // on the IO scheduler and results observed on the Android main thread, before the
            // shared transformer is applied.
            RetrofitUtil.getInstance().getApiOther().UploadAvatarForMoblile(part)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxTransformer.transformer()).subscribe(new ApiCallBack<UploadImageBean>() {
                @Override
                public void onSuccess(UploadImageBean bean) {
                    callBack.onSuccess(bean);
                }

                @Override
                public void onFail(int code, String errorMsg, String showMsg) {
                    callBack.onFail(code, errorMsg);
                    AppInfoUtil.getInstance().doUpError(code, "UploadAvatarForMoblile", errorMsg);
                }
            });
        }


    }

    @Override
    public void getVipCardCollection(OkHttpCallBack<VipCollectionBean> callBack) {
        RetrofitUtil.getInstance().getApiService().getVipCardCollection().compose(RxTransformer.transformer()).subscribe(new ApiCallBack<VipCollectionBean>() {
            @Override
            public void onSuccess(VipCollectionBean bean) {
                callBack.onSuccess(bean);
            }

            @Override
            public void onFail(int code, String errorMsg, String showMsg) {
                // Same rule as in setAvatar: a 9999 code is reported but never passed to the
                // caller.
                if (code != 9999) {
                    callBack.onFail(code, errorMsg);
                }
                AppInfoUtil.getInstance().doUpError(code, "getVipCardCollection", errorMsg);
            }
        });
    }

    @Override
    public void getNewbieTask(OkHttpCallBack<NewbieTaskBean> callBack) {
        RetrofitUtil.getInstance().getApiService().getNewbieTask().compose(RxTransformer.transformer()).subscribe(new ApiCallBack<NewbieTaskBean>() {
            @Override
            public void onSuccess(NewbieTaskBean bean) {
                callBack.onSuccess(bean);
            }

            @Override
            public void onFail(int code, String errorMsg, String showMsg) {
                // Here too a 9999 code skips the caller's onFail, so a screen waiting on this
                // result gets no response for that code.
                if (code != 9999) {
                    callBack.onFail(code, errorMsg);
                }
                AppInfoUtil.getInstance().doUpError(code, "getNewbieTask", errorMsg);
            }
        });
    }
}
