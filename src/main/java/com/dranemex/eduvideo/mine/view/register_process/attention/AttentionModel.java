/*
 * Wraps the three network calls of the follow step: loading suggested users, following one user
 * and claiming the registration score. Each request is run through RxTransformer.transformer(),
 * and its result is forwarded to the caller's OkHttpCallBack. Each failure is both forwarded and
 * reported through doUpError, tagged with the method's name.
 */
package com.dranemex.eduvideo.mine.view.register_process.attention;

import com.dranemex.eduvideo.common.utils.AppInfoUtil;
import com.dranemex.eduvideo.library_base.mvvm.model.BaseModel;
import com.dranemex.eduvideo.network.ApiCallBack;
import com.dranemex.eduvideo.network.RetrofitUtil;
import com.dranemex.eduvideo.network.RxTransformer;
import com.dranemex.eduvideo.network.api.OkHttpCallBack;
import com.dranemex.eduvideo.network.bean.OpenBean;
import com.dranemex.eduvideo.network.bean.mine.login.AttentionListBean;

public class AttentionModel extends BaseModel implements IAttentionContractView.IModel {
    @Override
    public void getAttentionList(OkHttpCallBack<AttentionListBean> callBack) {
        // Success is forwarded only when both the response and its result are non-null; otherwise
        // the caller receives neither onSuccess nor onFail.
        RetrofitUtil.getInstance().getApiService().getAttentionList("100")
                .compose(RxTransformer.transformer())
                .subscribe(new ApiCallBack<AttentionListBean>() {
                    @Override
                    public void onSuccess(AttentionListBean data) {
                        if (data != null && data.getResult() != null) {
                            callBack.onSuccess(data);
                        }
                    }

                    @Override
                    public void onFail(int code, String msg, String id) {
                        // The caller hears of the failure before it is reported, and the id
                        // argument is dropped.
                        callBack.onFail(code, msg);
                        AppInfoUtil.getInstance().doUpError(code, "getAttentionList", msg);
                    }
                });
    }

    @Override
    public void doAttention(String uid, OkHttpCallBack<OpenBean> callBack) {
        // uid selects the user to follow; the server reply is passed on unchanged.
        RetrofitUtil.getInstance().getApiService().doAttention(uid)
                .compose(RxTransformer.transformer())
                .subscribe(new ApiCallBack<OpenBean>() {
                    @Override
                    public void onSuccess(OpenBean data) {
                        // A null body runs no callback, so no row is marked followed.
                        if (data != null) {
                            callBack.onSuccess(data);
                        }
                    }

                    @Override
                    public void onFail(int code, String msg, String id) {
                        callBack.onFail(code, msg);
                        AppInfoUtil.getInstance().doUpError(code, "doAttention", msg);
                    }
                });
    }

    @Override
    public void getRegisterScore(OkHttpCallBack<OpenBean> callBack) {
        RetrofitUtil.getInstance().getApiService().getRegisterScore()
                .compose(RxTransformer.transformer())
                .subscribe(new ApiCallBack<OpenBean>() {
                    @Override
                    public void onSuccess(OpenBean data) {
                        // As in doAttention, a null body triggers no callback.
                        if (data != null) {
                            callBack.onSuccess(data);
                        }
                    }

                    @Override
                    public void onFail(int code, String msg, String id) {
                        callBack.onFail(code, msg);
                        AppInfoUtil.getInstance().doUpError(code, "getRegisterScore", msg);
                    }
                });
    }
}
