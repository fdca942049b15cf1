/*
 * Fetches a lesson's video list and one video's download parameters through the shared Retrofit
 * API service, runs each request through RxTransformer, and passes the outcome to the caller's
 * OkHttpCallBack. Both methods work the same way. On success the bean goes straight through. On
 * failure the URL is dropped, the code and message go to the callback, and the error is then
 * uploaded, tagged with the API name.
 */
package com.dranemex.eduvideo.module_video.view.video_down;

import com.dranemex.eduvideo.common.utils.AppInfoUtil;
import com.dranemex.eduvideo.library_base.mvvm.model.BaseModel;
import com.dranemex.eduvideo.network.ApiCallBack;
import com.dranemex.eduvideo.network.RetrofitUtil;
import com.dranemex.eduvideo.network.RxTransformer;
import com.dranemex.eduvideo.network.api.OkHttpCallBack;
import com.dranemex.eduvideo.network.bean.video.LessonVideoDownMsg;
import com.dranemex.eduvideo.network.bean.video.LessonVideoListBean;

import java.util.Map;

public class LessonListModel extends BaseModel implements ILessonListContractView.IModel {

    @Override
    public void getViewList(Map<String, String> params, OkHttpCallBack<LessonVideoListBean> callBack) {
        RetrofitUtil.getInstance().getApiService().getLessonVideoList(params).compose(RxTransformer.transformer()).subscribe(new ApiCallBack<LessonVideoListBean>() {

            @Override
            public void onSuccess(LessonVideoListBean data) {
                callBack.onSuccess(data);
            }

            @Override
            public void onFail(int errorCode, String errorMessage, String url) {
                // The caller is told before AppInfoUtil reports the error, under a tag that names
                // the API method called above.
                callBack.onFail(errorCode, errorMessage);
                AppInfoUtil.getInstance().doUpError(errorCode, "getLessonVideoList", errorMessage);
            }
        });
    }

    @Override
    public void getVideoDownMsg(Map<String, String> params, OkHttpCallBack<LessonVideoDownMsg> callBack) {
        RetrofitUtil.getInstance().getApiService().getVideoDownParams(params).compose(RxTransformer.transformer()).subscribe(new ApiCallBack<LessonVideoDownMsg>() {
            @Override
            public void onSuccess(LessonVideoDownMsg data) {
                callBack.onSuccess(data);
            }

            @Override
            public void onFail(int errorCode, String errorMessage, String url) {
                // Same failure path as getViewList, tagged with this request's API name.
                callBack.onFail(errorCode, errorMessage);
                AppInfoUtil.getInstance().doUpError(errorCode, "getVideoDownParams", errorMessage);
            }
        });
    }
}
