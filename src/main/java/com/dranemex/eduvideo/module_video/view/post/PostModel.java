/*
 * Sends the save request for a question through the shared Retrofit service and passes the outcome
 * to the caller's OkHttpCallBack, reporting failures as well.
 */
package com.dranemex.eduvideo.module_video.view.post;

import com.dranemex.eduvideo.common.utils.AppInfoUtil;
import com.dranemex.eduvideo.library_base.mvvm.model.BaseModel;
import com.dranemex.eduvideo.module_video.view.IContractView;
import com.dranemex.eduvideo.network.ApiCallBack;
import com.dranemex.eduvideo.network.RetrofitUtil;
import com.dranemex.eduvideo.network.RxTransformer;
import com.dranemex.eduvideo.network.api.OkHttpCallBack;
import com.dranemex.eduvideo.network.bean.OpenBean;

import java.util.Map;

public class PostModel extends BaseModel implements IContractView.IPostModel {

    @Override
    public void saveQa(Map<String, String> map, final OkHttpCallBack<OpenBean> callBack) {
        RetrofitUtil.getInstance().getApiService().saveQa(map)
                .compose(RxTransformer.transformer())
                .subscribe(new ApiCallBack<OpenBean>() {
                    @Override
                    public void onSuccess(OpenBean openBean) {
                        // A reply with no bean or no result calls neither callback method, so the
                        // caller gets neither success nor failure.
                        if (openBean != null && openBean.getResult() != null) {
                            callBack.onSuccess(openBean);
                        }
                    }

                    @Override
                    public void onFail(int code, String message, String fullUrl) {
                        // The caller hears of the failure first, and then the error is reported
                        // under the saveQa tag.
                        callBack.onFail(code, message);
                        AppInfoUtil.getInstance().doUpError(code, "saveQa", message);
                    }
                });
    }
}
