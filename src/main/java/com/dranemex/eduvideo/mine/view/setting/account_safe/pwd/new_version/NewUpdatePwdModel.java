/*
 * Wraps the three password-change requests (send SMS code, verify code, set new password) on the
 * shared API service, each passed through RxTransformer.transformer() before subscribing. A
 * success body goes unchanged to the caller's OkHttpCallBack. On failure the status and message
 * are forwarded, the server time is dropped, and the error is reported through
 * AppInfoUtil.doUpError.
 */
package com.dranemex.eduvideo.mine.view.setting.account_safe.pwd.new_version;

import com.dranemex.eduvideo.common.utils.AppInfoUtil;
import com.dranemex.eduvideo.library_base.mvvm.model.BaseModel;
import com.dranemex.eduvideo.mine.view.setting.account_safe.IContractView;
import com.dranemex.eduvideo.network.ApiCallBack;
import com.dranemex.eduvideo.network.RetrofitUtil;
import com.dranemex.eduvideo.network.RxTransformer;
import com.dranemex.eduvideo.network.api.OkHttpCallBack;
import com.dranemex.eduvideo.network.bean.BaseBean;

import java.util.Map;

public class NewUpdatePwdModel<T> extends BaseModel implements IContractView.IUpdatePwdModelNew {

    @Override
    public void updatePwd(Map<String, String> params, OkHttpCallBack<BaseBean> back) {
        // Called by submitClick on the password step; params holds only newpwd.
        RetrofitUtil.getInstance().getApiService().updatePwdNew(params).compose(RxTransformer.transformer()).subscribe(new ApiCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean model) {
                back.onSuccess(model);
            }

            @Override
            public void onFail(int status, String msg, String serverTime) {
                // All three methods report failures under the same "updatePwd" tag, so errors from
                // sendMobile and vertifyMobile carry it as well.
                back.onFail(status, msg);
                AppInfoUtil.getInstance().doUpError(status, "updatePwd", msg);
            }
        });
    }

    @Override
    public void sendMobile(Map<String, String> params, OkHttpCallBack<BaseBean> back) {
        // Params are ticket, randstr and uid, built by getMobCode after the captcha.
        RetrofitUtil.getInstance().getApiService().sendMobile(params).compose(RxTransformer.transformer()).subscribe(new ApiCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean model) {
                back.onSuccess(model);
            }

            @Override
            public void onFail(int status, String msg, String serverTime) {
                back.onFail(status, msg);
                AppInfoUtil.getInstance().doUpError(status, "updatePwd", msg);
            }
        });
    }

    @Override
    public void vertifyMobile(Map<String, String> params, OkHttpCallBack<BaseBean> back) {
        // Params holds only the entered code.
        RetrofitUtil.getInstance().getApiService().vertifyMobile(params).compose(RxTransformer.transformer()).subscribe(new ApiCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean model) {
                back.onSuccess(model);
            }

            @Override
            public void onFail(int status, String msg, String serverTime) {
                back.onFail(status, msg);
                AppInfoUtil.getInstance().doUpError(status, "updatePwd", msg);
            }
        });
    }
}
