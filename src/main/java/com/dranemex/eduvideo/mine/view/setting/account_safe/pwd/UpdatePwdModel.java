/*
 * Sends the two password requests through the shared Retrofit API service and turns each outcome
 * into a call on the caller's OkHttpCallBack. updatePwd serves the old-password mode and resetPwd
 * serves the phone-and-code mode. Both pass the request map on unchanged.
 */
package com.dranemex.eduvideo.mine.view.setting.account_safe.pwd;

import com.dranemex.eduvideo.common.utils.AppInfoUtil;
import com.dranemex.eduvideo.library_base.mvvm.model.BaseModel;
import com.dranemex.eduvideo.mine.view.setting.account_safe.IContractView;
import com.dranemex.eduvideo.network.ApiCallBack;
import com.dranemex.eduvideo.network.RetrofitUtil;
import com.dranemex.eduvideo.network.RxTransformer;
import com.dranemex.eduvideo.network.api.OkHttpCallBack;
import com.dranemex.eduvideo.network.bean.BaseBean;

import java.util.Map;

/*
 * 修改密码的model
 */

public class UpdatePwdModel<T> extends BaseModel implements IContractView.IUpdatePwdModel {
    @Override
    public void updatePwd(Map<String, String> map, OkHttpCallBack<BaseBean> callBack) {
        RetrofitUtil.getInstance().getApiService().updatePwd(map)
                .compose(RxTransformer.transformer())
                .subscribe(new ApiCallBack<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        callBack.onSuccess(bean);
                    }

                    @Override
                    public void onFail(int errorCode, String msg, String errorMsg) {
                        // Only errorCode and msg reach the caller, and errorMsg is dropped. The
                        // failure is also reported through AppInfoUtil, tagged with the endpoint
                        // name.
                        callBack.onFail(errorCode, msg);
                        //错误码上传api「updatePwd」，msg
                        AppInfoUtil.getInstance().doUpError(errorCode, "updatePwd", msg);
                    }
                });
    }

    /**
     * Works the same way as updatePwd but calls resetPwdNew and reports failures under that name.
     * The view model calls it through its UpdatePwdModel field.
     */
    public void resetPwd(Map<String, String> map, OkHttpCallBack<BaseBean> callBack) {
        RetrofitUtil.getInstance().getApiService().resetPwdNew(map)
                .compose(RxTransformer.transformer())
                .subscribe(new ApiCallBack<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        callBack.onSuccess(bean);
                    }

                    @Override
                    public void onFail(int errorCode, String msg, String errorMsg) {
                        callBack.onFail(errorCode, msg);
                        //错误码上传api「resetPwdNew」，msg
                        AppInfoUtil.getInstance().doUpError(errorCode, "resetPwdNew", msg);
                    }
                });
    }
}
