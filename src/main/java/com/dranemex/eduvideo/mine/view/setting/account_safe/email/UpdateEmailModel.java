/*
 * Sends an email change request to the server and passes the outcome to the caller's callback. The
 * request runs through the shared RxTransformer before it is subscribed. On failure the caller is
 * told first, and then the code and message are reported under the tag updateEmail.
 */
package com.dranemex.eduvideo.mine.view.setting.account_safe.email;

import com.dranemex.eduvideo.common.utils.AppInfoUtil;
import com.dranemex.eduvideo.library_base.mvvm.model.BaseModel;
import com.dranemex.eduvideo.mine.view.setting.account_safe.IContractView;
import com.dranemex.eduvideo.network.ApiCallBack;
import com.dranemex.eduvideo.network.RetrofitUtil;
import com.dranemex.eduvideo.network.RxTransformer;
import com.dranemex.eduvideo.network.api.OkHttpCallBack;
import com.dranemex.eduvideo.network.bean.OpenBean;

public class UpdateEmailModel <T> extends BaseModel  implements IContractView.IUpdateEmailModel {

    @Override
    public void updateEmail(String email, OkHttpCallBack<OpenBean> callBack) {
        RetrofitUtil.getInstance().getApiService().updateEmail(email)
                .compose(RxTransformer.transformer())
                .subscribe(new ApiCallBack<OpenBean>() {
                    @Override
                    public void onSuccess(OpenBean bean) {
                        callBack.onSuccess(bean);
                    }

                    @Override
                    public void onFail(int code, String msg, String exceptionString) {
                        // The exception text from ApiCallBack is dropped, so only the code and the
                        // message reach the caller and the error report.
                        callBack.onFail(code, msg);
                        AppInfoUtil.getInstance().doUpError(code, "updateEmail", msg);
                    }
                });
    }
}
