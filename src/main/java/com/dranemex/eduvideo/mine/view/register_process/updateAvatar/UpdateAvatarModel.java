/*
 * Makes the avatar step's network calls through Retrofit: loading registration config, saving an
 * avatar URL and uploading an image file. Each call runs through RxTransformer and adapts
 * ApiCallBack's three-argument onFail to OkHttpCallBack. Each also reports a failure through
 * AppInfoUtil.doUpError under the call's name.
 */
package com.dranemex.eduvideo.mine.view.register_process.updateAvatar;

import com.dranemex.eduvideo.common.utils.AppInfoUtil;
import com.dranemex.eduvideo.library_base.mvvm.model.BaseModel;
import com.dranemex.eduvideo.network.ApiCallBack;
import com.dranemex.eduvideo.network.RetrofitUtil;
import com.dranemex.eduvideo.network.RxTransformer;
import com.dranemex.eduvideo.network.api.OkHttpCallBack;
import com.dranemex.eduvideo.network.bean.BaseBean;
import com.dranemex.eduvideo.network.bean.mine.UploadImageBean;
import com.dranemex.eduvideo.network.bean.mine.login.RegisterConfigBean;
import com.dranemex.eduvideo.network.config.ApiConfig;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UpdateAvatarModel extends BaseModel implements IUpdateAvatarContractView.IModel{

    @Override
    public void getRegisterConfig(OkHttpCallBack<RegisterConfigBean.ResultBean> callBack) {
        RetrofitUtil.getInstance().getApiService()
                .getRegisterConfig()
                .compose(RxTransformer.transformer())
                .subscribe(new ApiCallBack<RegisterConfigBean>() {
                    @Override
                    public void onSuccess(RegisterConfigBean object) {
                        // A reply with a null result calls neither callback, so the caller hears
                        // nothing.
                        if(object.getResult()!=null) {
                            callBack.onSuccess(object.getResult());
                        }
                    }

                    @Override
                    public void onFail(int code, String msg, String details) {
                        // Code 9999 is not passed to the caller, but it is still reported through
                        // doUpError.
                        if (code !=9999){
                            callBack.onFail(code, msg);
                        }
                        AppInfoUtil.getInstance().doUpError(code, "getRegisterConfig", msg);
                    }
                });
    }

    /**
     * Not part of IModel; it sends a URL string and hands back the BaseBean reply unchanged.
     */
    public void setAvatar(String url, OkHttpCallBack<BaseBean> callBack) {
        RetrofitUtil.getInstance().getApiService()
                .setAvatar(url)
                .compose(RxTransformer.transformer())
                .subscribe(new ApiCallBack<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean object) {
                        callBack.onSuccess(object);
                    }

                    @Override
                    public void onFail(int code, String msg, String details) {
                        if (code !=9999){
                            callBack.onFail(code, msg);
                        }
                        AppInfoUtil.getInstance().doUpError(code, "setAvatar", msg);
                    }
                });
    }


    @Override
    public void updateAvatar(File file, OkHttpCallBack<UploadImageBean> callback) {
        // A null file makes no request and never calls the callback.
        if (file != null) {
            // Called before the upload request is built and sent through getApiOther.
            ApiConfig.setApiUpload();
            // The body is always typed image/jpg whatever the file's extension, and it is sent as
            // multipart field "file" under the file's own name.
            RequestBody requestFile = RequestBody.create(file, MediaType.parse("image/jpg"));
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
            // Threads are set explicitly here, io for the request and the main thread for results,
            // before RxTransformer is applied.
            RetrofitUtil.getInstance().getApiOther().UploadAvatarForMoblile(part)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxTransformer.transformer())
                    .subscribe(new ApiCallBack<UploadImageBean>() {

                        @Override
                        public void onSuccess(UploadImageBean object) {
                            callback.onSuccess(object);
                        }

                        @Override
                        public void onFail(int code, String msg, String details) {
                            // Unlike the other two calls, every failure, including code 9999, is
                            // passed on to the callback.
                            callback.onFail(code, msg);
                            AppInfoUtil.getInstance().doUpError(code, "UploadAvatarForMoblile", msg);

                        }
                    });
        }
    }
}
