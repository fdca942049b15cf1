/*
 * Runs the video page's network calls for CCVideoViewModel. Each method gets the shared Retrofit
 * API service, applies RxTransformer.transformer() and subscribes with an ApiCallBack. It then
 * translates the outcome into the caller's OkHttpCallBack, whose onFail drops the extra systemTime
 * argument. What counts as success differs: some methods demand a non-null result inside the
 * response, others only a non-null response, and getPlayVideoInfo alone turns a missing result
 * into a failure. Most failures are also sent to AppInfoUtil.doUpError with a tag naming the call.
 */
package com.dranemex.eduvideo.module_video.view.cc.video;

import com.orhanobut.logger.Logger;
import com.dranemex.eduvideo.common.utils.AppInfoUtil;
import com.dranemex.eduvideo.library_base.mvvm.model.BaseModel;
import com.dranemex.eduvideo.module_video.view.IContractView;
import com.dranemex.eduvideo.network.ApiCallBack;
import com.dranemex.eduvideo.network.RetrofitUtil;
import com.dranemex.eduvideo.network.RxTransformer;
import com.dranemex.eduvideo.network.api.OkHttpCallBack;
import com.dranemex.eduvideo.network.bean.BaseBeanNew;
import com.dranemex.eduvideo.network.bean.OpenBean;
import com.dranemex.eduvideo.network.bean.live.LiveListenerDialogBean;
import com.dranemex.eduvideo.network.bean.video.PlayVideoInfo;
import com.dranemex.eduvideo.network.bean.video.VideoQaListBean;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class CCViewModel extends BaseModel implements IContractView.ICCModel {
    @Override
    public void getPlayVideoInfo(Map<String, String> params, OkHttpCallBack<PlayVideoInfo.ResultBean> callBack) {
        // The page's parameter map is sent unchanged as the request parameters.
        RetrofitUtil.getInstance().getApiService().getPlayVideoInfo(params)
                .compose(RxTransformer.transformer())
                .subscribe(new ApiCallBack<PlayVideoInfo>() {
                    @Override
                    public void onSuccess(PlayVideoInfo wikiBaseBeanNew) {
                        // A null response or result becomes onFail with code 9999.
                        // CCVideoViewModel uses that value to skip its error toast while still
                        // firing hasNotNextVideo.
                        if (wikiBaseBeanNew != null && wikiBaseBeanNew.getResult() != null) {
                            callBack.onSuccess(wikiBaseBeanNew.getResult());
                        } else {
                            callBack.onFail(9999, "视频信息为空");
                        }

                    }

                    @Override
                    public void onFail(int ret, String msg, String systemTime) {
                        callBack.onFail(ret, msg);
                        // The error tag joins lesson_id and the call name with no separator; for
                        // example, lesson_id 7 gives "lesson_id:7getPlayVideoInfo".
                        AppInfoUtil.getInstance().doUpError(ret, "lesson_id:" + params.get("lesson_id") + "getPlayVideoInfo", msg);
                    }
                });
    }

    @Override
    public void getVideoQaList(Map<String, String> map, OkHttpCallBack<VideoQaListBean.ResultBean> callBack) {
        RetrofitUtil.getInstance().getApiService().getVideoQaList(map)
                .compose(RxTransformer.transformer())
                .subscribe(new ApiCallBack<VideoQaListBean>() {
                    @Override
                    public void onSuccess(VideoQaListBean wikiBaseBeanNew) {
                        // A null response or result calls neither callback method, so the view
                        // model's qaLoadingOk never fires and no error is shown.
                        if (wikiBaseBeanNew != null && wikiBaseBeanNew.getResult() != null) {
                            callBack.onSuccess(wikiBaseBeanNew.getResult());
                        }
                    }

                    @Override
                    public void onFail(int ret, String msg, String systemTime) {
                        // Failures go to the view model's callback and are reported upstream.
                        callBack.onFail(ret, msg);
                        // The lesson id is appended to the message; for example, lesson 7 with
                        // message "timeout" reports "timeout---lesson_id--参数：7".
                        AppInfoUtil.getInstance().doUpError(ret, "getVideoQaList", msg + "---lesson_id--参数：" + map.get("lesson_id"));
                    }
                });
    }

    @Override
    public void saveQa(Map<String, String> map, OkHttpCallBack<OpenBean> callBack) {
        RetrofitUtil.getInstance().getApiService().saveQa(map)
                .compose(RxTransformer.transformer())
                .subscribe(new ApiCallBack<OpenBean>() {
                    @Override
                    public void onSuccess(OpenBean wikiBaseBeanNew) {
                        // Success forwards the whole OpenBean, but only when its result is
                        // non-null; otherwise the caller hears nothing.
                        if (wikiBaseBeanNew != null && wikiBaseBeanNew.getResult() != null) {
                            callBack.onSuccess(wikiBaseBeanNew);
                        }
                    }

                    @Override
                    public void onFail(int ret, String msg, String systemTime) {
                        callBack.onFail(ret, msg);
                        AppInfoUtil.getInstance().doUpError(ret, "saveQa", msg);
                    }
                });
    }

    @Override
    public void watchVideoListener(Map<String, String> map, OkHttpCallBack<LiveListenerDialogBean> callBack) {
        RetrofitUtil.getInstance().getApiService().getVideoListenerDialog(map)
                .compose(RxTransformer.transformer())
                .subscribe(new ApiCallBack<LiveListenerDialogBean>() {
                    @Override
                    public void onSuccess(LiveListenerDialogBean wikiBaseBeanNew) {
                        // Only the response itself is null-checked here, so a response with an
                        // empty result still counts as success.
                        if (wikiBaseBeanNew != null) {
                            callBack.onSuccess(wikiBaseBeanNew);
                        }
                    }

                    @Override
                    public void onFail(int ret, String msg, String systemTime) {
                        // Failures go to the callback but, unlike every other call in this class,
                        // are not sent to doUpError.
                        callBack.onFail(ret, msg);
                    }
                });
    }

    @Override
    public void getFzbScore(Map<String, String> map, OkHttpCallBack<OpenBean> callBack) {
        RetrofitUtil.getInstance().getApiService().getFzbScore(map)
                .compose(RxTransformer.transformer())
                .subscribe(new ApiCallBack<OpenBean>() {
                    @Override
                    public void onSuccess(OpenBean wikiBaseBeanNew) {
                        // As in watchVideoListener, only a null response is filtered out, and
                        // CCVideoViewModel then hands the bean straight to its caller.
                        if (wikiBaseBeanNew != null) {
                            callBack.onSuccess(wikiBaseBeanNew);
                        }
                    }

                    @Override
                    public void onFail(int ret, String msg, String systemTime) {
                        callBack.onFail(ret, msg);
                        AppInfoUtil.getInstance().doUpError(ret, "getFzbScore", msg);
                    }
                });
    }

    //防作弊状态
    public void setFzbStatus(String status) {
        // Sends the status with no caller callback: success is ignored, and failure is only logged
        // and reported. Unlike the other calls, it sets io and main-thread schedulers itself
        // before applying the transformer.
        RetrofitUtil.getInstance().getApiService().fzbTurnOff(status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxTransformer.transformer())
                .subscribe(new ApiCallBack<BaseBeanNew<List<Object>>>() {
                    @Override
                    public void onSuccess(BaseBeanNew<List<Object>> bbn) {

                    }

                    @Override
                    public void onFail(int ret, String msg, String systemTime) {
                        Logger.e("防作弊状态：" + ret + "---" + msg);
                        AppInfoUtil.getInstance().doUpError(ret, "fzbTurnOff", msg);
                    }
                });
    }

    /**
     * Sends only the lesson id rather than a parameter map. As in saveQa, success requires a
     * non-null result.
     */
    @Override
    public void collectLesson(String lesson_id, OkHttpCallBack<OpenBean> callBack) {
        RetrofitUtil.getInstance().getApiService().collectLesson(lesson_id)
                .compose(RxTransformer.transformer())
                .subscribe(new ApiCallBack<OpenBean>() {
                    @Override
                    public void onSuccess(OpenBean wikiBaseBeanNew) {
                        if (wikiBaseBeanNew != null && wikiBaseBeanNew.getResult() != null) {
                            callBack.onSuccess(wikiBaseBeanNew);
                        }
                    }

                    @Override
                    public void onFail(int ret, String msg, String systemTime) {
                        callBack.onFail(ret, msg);
                        AppInfoUtil.getInstance().doUpError(ret, "collectLesson", msg);
                    }
                });
    }
}
