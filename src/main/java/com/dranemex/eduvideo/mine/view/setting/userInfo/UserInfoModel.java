/*
 * Loads and saves user profile data through the shared Retrofit API service and reports each
 * outcome to the caller's OkHttpCallBack. Every method follows one path: build a request from
 * RetrofitUtil's singleton service, pass it through RxTransformer.transformer(), then subscribe an
 * ApiCallBack that turns the response into calls on the caller's callback. The methods keep no
 * state of their own, so calls are independent and need no set order. Failures are both forwarded
 * to the caller and uploaded through AppInfoUtil under a tag for each request.
 */
package com.dranemex.eduvideo.mine.view.setting.userInfo;

import com.dranemex.eduvideo.common.utils.AppInfoUtil;
import com.dranemex.eduvideo.library_base.mvvm.model.BaseModel;
import com.dranemex.eduvideo.network.ApiCallBack;
import com.dranemex.eduvideo.network.RetrofitUtil;
import com.dranemex.eduvideo.network.RxTransformer;
import com.dranemex.eduvideo.network.api.OkHttpCallBack;
import com.dranemex.eduvideo.network.bean.OpenBean;
import com.dranemex.eduvideo.network.bean.mine.user_info.AddressInfoBean;
import com.dranemex.eduvideo.network.bean.mine.user_info.EduBackBean;
import com.dranemex.eduvideo.network.bean.mine.user_info.MajorBean;
import com.dranemex.eduvideo.network.bean.mine.user_info.NewRegisterInfo;

import java.util.Map;

/**
 * Supplies the IModel side of the user-info contract; the caller passes one callback for each
 * request and gets that request's results only through it.
 */
public class UserInfoModel extends BaseModel implements IUserInfoContractView.IModel {

    @Override
    public void saveUserInfo(Map<String, String> map, final OkHttpCallBack<OpenBean> callBack) {
        // The map goes to newRegisInfo unchanged, so the caller is responsible for building its
        // keys and values.
        RetrofitUtil.getInstance().getApiService().newRegisInfo(map)
                .compose(RxTransformer.transformer())
                .subscribe(new ApiCallBack<OpenBean>() {
                    @Override
                    public void onSuccess(OpenBean data) {
                        // A response is forwarded only when both the bean and its result are
                        // non-null; otherwise neither callBack method runs, so the caller gets no
                        // reply for an empty result.
                        if (data != null && data.getResult() != null) {
                            callBack.onSuccess(data);
                        }
                    }

                    @Override
                    public void onFail(int errCode, String msg, String errMsg) {
                        // Only errCode and msg reach the caller, and errMsg is dropped. The caller
                        // is told first, then the failure is uploaded under the tag
                        // saveRegisterInfo.
                        callBack.onFail(errCode, msg);
                        //错误日志上传
                        AppInfoUtil.getInstance().doUpError(errCode, "saveRegisterInfo", msg);
                    }
                });
    }

    @Override
    public void getAddressInfo(final OkHttpCallBack<AddressInfoBean> callBack) {
        // Unlike the other requests, this method takes no request parameters, but the
        // AddressInfoBean passes through the same null-result check.
        RetrofitUtil.getInstance().getApiService().getAddressInfo()
                .compose(RxTransformer.transformer())
                .subscribe(new ApiCallBack<AddressInfoBean>() {
                    @Override
                    public void onSuccess(AddressInfoBean data) {
                        if (data != null && data.getResult() != null) {
                            callBack.onSuccess(data);
                        }
                    }

                    @Override
                    public void onFail(int errCode, String msg, String errMsg) {
                        // Uploaded under the tag getAddressInfo after the caller has been
                        // notified.
                        callBack.onFail(errCode, msg);
                        //错误日志上传
                        AppInfoUtil.getInstance().doUpError(errCode, "getAddressInfo", msg);
                    }
                });
    }

    @Override
    public void getEduBackList(Map<String, String> map, final OkHttpCallBack<EduBackBean> callBack) {
        // getEduBackList is called with no arguments.
        RetrofitUtil.getInstance().getApiService().getEduBackList()
                .compose(RxTransformer.transformer())
                .subscribe(new ApiCallBack<EduBackBean>() {
                    @Override
                    public void onSuccess(EduBackBean data) {
                        if (data != null && data.getResult() != null) {
                            callBack.onSuccess(data);
                        }
                    }

                    @Override
                    public void onFail(int errCode, String msg, String errMsg) {
                        callBack.onFail(errCode, msg);
                        //错误日志上传
                        AppInfoUtil.getInstance().doUpError(errCode, "getEduBackList", msg);
                    }
                });
    }

    @Override
    public void getMajorList(Map<String, String> map, final OkHttpCallBack<MajorBean> callBack) {
        // The request always sends the fixed string "1" as its only argument.
        RetrofitUtil.getInstance().getApiService().getMajorList("1")
                .compose(RxTransformer.transformer())
                .subscribe(new ApiCallBack<MajorBean>() {
                    @Override
                    public void onSuccess(MajorBean data) {
                        if (data != null && data.getResult() != null) {
                            callBack.onSuccess(data);
                        }
                    }

                    @Override
                    public void onFail(int errCode, String msg, String errMsg) {
                        callBack.onFail(errCode, msg);
                        //错误日志上传
                        AppInfoUtil.getInstance().doUpError(errCode, "getMajorList", msg);
                    }
                });
    }

    @Override
    public void getRegisterUserInfo(Map<String, String> map, final OkHttpCallBack<NewRegisterInfo> callBack) {
        // Reads the registration info with no arguments and hands a non-null result back as
        // NewRegisterInfo.
        RetrofitUtil.getInstance().getApiService().getNewRegisInfo()
                .compose(RxTransformer.transformer())
                .subscribe(new ApiCallBack<NewRegisterInfo>() {
                    @Override
                    public void onSuccess(NewRegisterInfo data) {
                        if (data != null && data.getResult() != null) {
                            callBack.onSuccess(data);
                        }
                    }

                    @Override
                    public void onFail(int errCode, String msg, String errMsg) {
                        // The upload tag here is getUserRegisterInfo, not the method name, so
                        // uploaded error logs for this request must be searched by that tag.
                        callBack.onFail(errCode, msg);
                        //错误日志上传
                        AppInfoUtil.getInstance().doUpError(errCode, "getUserRegisterInfo", msg);
                    }
                });
    }

}
