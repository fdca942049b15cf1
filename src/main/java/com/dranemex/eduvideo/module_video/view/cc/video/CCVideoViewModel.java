/*
 * Drives the CC video playback page. It turns a video link into request parameters, loads the play
 * info and the question-and-answer list through CCViewModel, and publishes results through
 * observable fields and the single-shot events in mUi. getPlayVideoInfo must run first, because it
 * stores the parsed parameters in param, which getVideoQaList reads. getPlayVideoInfo also starts
 * the Q&A request itself right after sending the play-info request, so the two run in parallel.
 * The anti-cheat, replay-listener, save and collect methods forward to the model, and some of them
 * wrap the caller's callback.
 */
package com.dranemex.eduvideo.module_video.view.cc.video;

import android.app.Application;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.dranemex.eduvideo.library_base.binding.command.BindingCommand;
import com.dranemex.eduvideo.library_base.bus.event.SingleLiveEvent;
import com.dranemex.eduvideo.library_base.mvvm.view_model.BaseViewModel;
import com.dranemex.eduvideo.module_js.view.sms.OpenWebViewActivity;
import com.dranemex.eduvideo.network.api.OkHttpCallBack;
import com.dranemex.eduvideo.network.bean.OpenBean;
import com.dranemex.eduvideo.network.bean.js.OpenParamsBean;
import com.dranemex.eduvideo.network.bean.live.LiveListenerDialogBean;
import com.dranemex.eduvideo.network.bean.video.PlayVideoInfo;
import com.dranemex.eduvideo.network.bean.video.VideoQaListBean;
import com.dranemex.eduvideo.network.util.SplitUrlParamUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CCVideoViewModel extends BaseViewModel<CCViewModel> {

    public OpenParamsBean mData;

    public ObservableField<PlayVideoInfo.ResultBean.InfoBean> mVideoInfo = new ObservableField<>();
    public ObservableField<VideoQaListBean.ResultBean> mQaData = new ObservableField<>();
    public List<PlayVideoInfo.ResultBean.LessonScheduleBean.ChildrenBean> mNextVideoInfo = new ArrayList<>();

    public UIChangeObservable mUi = new UIChangeObservable();

    /**
     * These are single-shot events the page observes. Each is set to true when its matching
     * request succeeds, except hasNotNextVideo, which marks a missing wk_id or a failed play-info
     * load.
     */
    public static class UIChangeObservable {
        public SingleLiveEvent<Boolean> loadingOk = new SingleLiveEvent<>();    //基础信息
        public SingleLiveEvent<Boolean> qaLoadingOk = new SingleLiveEvent<>();     //获取问答记录
        public SingleLiveEvent<Boolean> savaQaLoadingOk = new SingleLiveEvent<>();     //保存问答
        public SingleLiveEvent<Boolean> collectLessonOk = new SingleLiveEvent<>();     //收藏课程
        public SingleLiveEvent<Boolean> hasNotNextVideo = new SingleLiveEvent<>();     //没有下一个视频
    }

    public ObservableField<PlayVideoInfo.ResultBean> mPageData = new ObservableField<>();

    public ObservableField<String> lessonId = new ObservableField<>();  //课程id
    public ObservableInt hasExercise = new ObservableInt(View.GONE);  //练习题

    /**
     * Holds the query parameters of the last link passed to getPlayVideoInfo; it is replaced there
     * and read by getVideoQaList.
     */
    public Map<String, String> param = new HashMap<>();

    /**
     * Set when a reload is requested with isClearPlay, and cleared when the play-info request
     * succeeds.
     */
    public boolean isLoading = false;

    public BindingCommand<String> closeClick = new BindingCommand<String>(t -> finish());

    //练习题
    public BindingCommand<String> clickExercise = new BindingCommand<>(o -> {
        // Opens the exercise page in a web view. It reads mPageData, so it relies on play info
        // having loaded, which is also the only point where hasExercise can become visible.
        OpenParamsBean open = new OpenParamsBean();
        open.setUrl(mPageData.get().getExercise_url());
        OpenWebViewActivity.open(mContext, open);
    });

    public CCVideoViewModel(@NonNull Application application, CCViewModel model) {
        super(application, model);
    }

    //获取视频信息
    public void getPlayVideoInfo(String links, boolean isClearPlay) {
        // With isClearPlay the page is marked as loading before anything else, even if the link
        // then proves empty.
        if (isClearPlay)
            isLoading = true;
        // An empty link stops here, with no request and no event.
        if (TextUtils.isEmpty(links)) return;
        param = SplitUrlParamUtil.urlSplit(links);
        String wk_id = param.get("wk_id"); //微课id
        // A missing wk_id, or one equal to "0", shows a toast, fires hasNotNextVideo and returns,
        // so neither the play-info request nor the Q&A request is sent.
        if (TextUtils.isEmpty(wk_id) || TextUtils.equals(wk_id, "0")) {
            showToast("没有视频信息!" + wk_id);
            mUi.hasNotNextVideo.setValue(true);
            return;
        }
        String lesson_id = param.get("lesson_id");  //课程id
        // lessonId is set before the request is sent, whatever the request's result turns out to
        // be.
        lessonId.set(lesson_id);
        model.getPlayVideoInfo(param, new OkHttpCallBack<PlayVideoInfo.ResultBean>() {
            @Override
            public void onSuccess(PlayVideoInfo.ResultBean resultBean) {
                isLoading = false;
                showContent();
                if (resultBean != null) {
                    try {
                        // Both flags must be "1" for the exercise entry to show; otherwise it is
                        // hidden.
                        if ("1".equals(resultBean.getAuth()) && "1".equals(resultBean.getHas_video_exercise())) {
                            hasExercise.set(View.VISIBLE);
                        } else {
                            hasExercise.set(View.GONE);
                        }

                        // mPageData is set even when the info part is null, so the exercise link
                        // and flags still reach the page.
                        mPageData.set(resultBean);

                        mVideoInfo.set(resultBean.getInfo());
                        // loadingOk fires only when the response carries an info object; otherwise
                        // the user sees only a toast.
                        if (mVideoInfo.get() != null) {
                            mUi.loadingOk.setValue(true);
                        } else {
                            showToast("暂无视频信息:" + resultBean.getInfo());
                        }
                    } catch (Exception e) {
                        // Exceptions while applying the result are printed and swallowed, leaving
                        // whatever fields were set up to that point.
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onFail(int ret, String msg) {
                showContent();
                // ret 9999 is what CCViewModel.getPlayVideoInfo reports for an empty response, so
                // that case shows no toast, and neither does a blank message.
                if (ret != 9999 && !TextUtils.isEmpty(msg)) {
                    showToast(msg);
                }
                // Every failure, including an empty response, fires hasNotNextVideo.
                mUi.hasNotNextVideo.setValue(true);
            }
        });
        // Started right after the play-info request is sent, not after it answers, using the param
        // map parsed above.
        getVideoQaList();
    }

    //保存问答
    public void saveQa(Map<String, String> params) {
        // savaQaLoadingOk fires only when the model reports success, which requires a non-null
        // result in the response; 9999 failures show no toast.
        model.saveQa(params, new OkHttpCallBack<OpenBean>() {
            @Override
            public void onSuccess(OpenBean openBean) {
                mUi.savaQaLoadingOk.setValue(true);
            }

            @Override
            public void onFail(int ret, String msg) {
                if (ret != 9999) {
                    showToast(msg);
                }
            }
        });
    }

    //收藏课程
    public void collectLesson(String lesson_id) {
        // collectLessonOk fires only on success, which the model reports only when the response
        // carries a result.
        model.collectLesson(lesson_id, new OkHttpCallBack<OpenBean>() {
            @Override
            public void onSuccess(OpenBean openBean) {
                mUi.collectLessonOk.setValue(true);
            }

            @Override
            public void onFail(int ret, String msg) {
                if (ret != 9999) {
                    showToast(msg);
                }
            }
        });
    }

    //获取问答记录
    public void getVideoQaList() {
        // Builds a fresh map holding lesson_id and section_id, with section_id taken from param's
        // wk_id.
        Map<String, String> params = new HashMap<>();
        // When param is null, nothing happens and no toast is shown.
        if (param != null) {
            if (!TextUtils.isEmpty(param.get("lesson_id"))) {
                params.put("lesson_id", param.get("lesson_id"));
                // A missing wk_id aborts with a toast even though lesson_id was already copied,
                // and no request is sent.
                if (TextUtils.isEmpty(param.get("wk_id"))) {
                    showToast("微课ID不能为空");
                    return;
                }
                params.put("section_id", param.get("wk_id"));
                model.getVideoQaList(params, new OkHttpCallBack<VideoQaListBean.ResultBean>() {
                    @Override
                    public void onSuccess(VideoQaListBean.ResultBean resultBean) {
                        // mQaData is set before qaLoadingOk fires, so observers of the event read
                        // the new list.
                        mQaData.set(resultBean);
                        mUi.qaLoadingOk.setValue(true);
                    }

                    @Override
                    public void onFail(int ret, String msg) {
                        if (ret != 9999) {
                            showToast(msg);
                        }
                    }
                });
            } else {
                showToast("课程ID不能为空");
            }
        }
    }

    //回看监听
    public void watchVideoListener(Map<String, String> params, OkHttpCallBack<LiveListenerDialogBean> callBack) {
        // Only success is passed on to the caller; failures end in the empty onFail below, so
        // callBack.onFail is never called.
        model.watchVideoListener(params, new OkHttpCallBack<LiveListenerDialogBean>() {
            @Override
            public void onSuccess(LiveListenerDialogBean resultBean) {
                callBack.onSuccess(resultBean);
            }

            @Override
            public void onFail(int ret, String msg) {
            }
        });
    }

    //防作弊状态
    public void setFzbStatus(String status) {
        // This call is fire-and-forget: there is no callback, and the model logs and reports any
        // failure.
        model.setFzbStatus(status);
    }

    //防作弊分数
    public void getFzbScore(Map<String, String> params, OkHttpCallBack<OpenBean> callBack) {
        // As in watchVideoListener, only success reaches the caller's callback.
        model.getFzbScore(params, new OkHttpCallBack<OpenBean>() {
            @Override
            public void onSuccess(OpenBean openBean) {
                callBack.onSuccess(openBean);
            }

            @Override
            public void onFail(int ret, String msg) {
            }
        });
    }


}
