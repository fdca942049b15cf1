/*
 * Wraps two server calls for the phone-rebind flow, one that binds a number and one that sends a
 * verification code. Each adapts the ApiCallBack result to the caller's OkHttpCallBack. Both pass
 * the caller's parameter map as given and run through RxTransformer before subscribing. They
 * differ on failure: bindPhone forwards every failure, while sendLoginCode turns code 9999 into a
 * success.
 */
package com.dranemex.eduvideo.mine.view.setting.account_safe.phone;

import com.dranemex.eduvideo.library_base.mvvm.model.BaseModel;
import com.dranemex.eduvideo.mine.view.setting.account_safe.IContractView;
import com.dranemex.eduvideo.network.ApiCallBack;
import com.dranemex.eduvideo.network.RetrofitUtil;
import com.dranemex.eduvideo.network.RxTransformer;
import com.dranemex.eduvideo.network.api.OkHttpCallBack;
import com.dranemex.eduvideo.network.bean.BaseBean;
import com.dranemex.eduvideo.network.bean.OpenBean;

import java.util.Map;

public class UpdatePhoneModel<T> extends BaseModel implements IContractView.IUpdatePhoneModel {

    /**
     * The exception text is dropped and no error report is made here, so the caller decides what
     * to show.
     */
    public void bindPhone(Map<String, String> map, OkHttpCallBack<BaseBean> callBack) {
        RetrofitUtil.getInstance().getApiService().bindPhone(map)
                .compose(RxTransformer.transformer())
                .subscribe(new ApiCallBack<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        callBack.onSuccess(bean);
                    }

                    @Override
                    public void onFail(int code, String msg, String exceptionString) {
                        callBack.onFail(code, msg);
                    }
                });
    }

    public void sendLoginCode(Map<String, String> map, OkHttpCallBack<BaseBean> callBack) {
        RetrofitUtil.getInstance().getApiService().getLoginCode(map)
                .compose(RxTransformer.transformer())
                .subscribe(new ApiCallBack<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        // Callers get the server's body here.
                        callBack.onSuccess(bean);
                    }

                    @Override
                    public void onFail(int code, String msg, String exceptionString) {
                        // For 9999 the caller receives a newly created OpenBean in place of an
                        // error, so its success path runs; any other code is passed on as a
                        // failure.
                        if (code != 9999) {
                            callBack.onFail(code, msg);
                        } else {
                            callBack.onSuccess(new OpenBean());
                        }
                    }
                });
    }
}
