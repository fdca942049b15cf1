/*
 * Performs the registration-info network calls through the shared Retrofit API service, each
 * passed through RxTransformer. A success is forwarded to the caller's OkHttpCallBack only when
 * both the response and its result are non-null, so an empty response triggers no callback at all.
 * A failure is forwarded with its code and message, then reported through AppInfoUtil.doUpError,
 * tagged with the operation name.
 */
package com.dranemex.eduvideo.mine.view.register_process.register_info;

import com.dranemex.eduvideo.common.utils.AppInfoUtil;
import com.dranemex.eduvideo.library_base.mvvm.model.BaseModel;
import com.dranemex.eduvideo.network.ApiCallBack;
import com.dranemex.eduvideo.network.RetrofitUtil;
import com.dranemex.eduvideo.network.RxTransformer;
import com.dranemex.eduvideo.network.api.OkHttpCallBack;
import com.dranemex.eduvideo.network.bean.OpenBean;
import com.dranemex.eduvideo.network.bean.mine.user_info.AddressInfoBean;
import com.dranemex.eduvideo.network.bean.mine.user_info.MajorBean;

import java.util.Map;

public class RegisterInfoModel extends BaseModel implements IRegisterInfoContractView.IModel {
    @Override
    public void getMajorList(Map<String, String> params, OkHttpCallBack<MajorBean> callBack) {
        // The params argument is not read here; the request always sends the fixed argument "1".
        RetrofitUtil.getInstance().getApiService().getMajorList("1")
                .compose(RxTransformer.transformer()).subscribe(new ApiCallBack<MajorBean>() {
                    @Override
                    public void onSuccess(MajorBean data) {
                        // When data or its result is null, neither onSuccess nor onFail is called,
                        // so a caller that chains further requests on success stops without
                        // notice.
                        if (data != null && data.getResult() != null)
                            callBack.onSuccess(data);
                    }

                    @Override
                    public void onFail(int code, String msg, String type) {
                        callBack.onFail(code, msg);
                        // The caller is notified before the error is reported.
                        AppInfoUtil.getInstance().doUpError(code, "getMajorList", msg);
                    }
                });
    }

    @Override
    public void getAddressInfo(OkHttpCallBack<AddressInfoBean> callBack) {
        RetrofitUtil.getInstance().getApiService().getAddressInfo().compose(RxTransformer.transformer())
                .subscribe(new ApiCallBack<AddressInfoBean>() {
                    @Override
                    public void onSuccess(AddressInfoBean data) {
                        if (data != null && data.getResult() != null)
                            callBack.onSuccess(data);
                    }

                    @Override
                    public void onFail(int code, String msg, String type) {
                        callBack.onFail(code, msg);
                        AppInfoUtil.getInstance().doUpError(code, "getAddressInfo", msg);
                    }
                });
    }

    @Override
    public void saveUserInfo(Map<String, String> params, OkHttpCallBack<OpenBean> callBack) {
        // The map is sent exactly as given, so its entries decide which user fields the request
        // carries.
        RetrofitUtil.getInstance().getApiService().saveRegisterInfo(params)
                .compose(RxTransformer.transformer()).subscribe(new ApiCallBack<OpenBean>() {
                    @Override
                    public void onSuccess(OpenBean data) {
                        if (data != null && data.getResult() != null)
                            callBack.onSuccess(data);
                    }

                    @Override
                    public void onFail(int code, String msg, String type) {
                        callBack.onFail(code, msg);
                        AppInfoUtil.getInstance().doUpError(code, "saveRegisterInfo", msg);
                    }
                });
    }
}
