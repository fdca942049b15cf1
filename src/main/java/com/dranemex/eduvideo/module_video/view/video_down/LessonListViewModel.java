/*
 * Holds the state for a lesson's download list. getViewList asks the model for the lesson
 * schedule, keeps only the downloadable entries, publishes them with the lesson info through
 * observable fields and fires videoListLoadOk. getVideoDownMsg fetches one video's download
 * parameters, stamps them with the requested wk_id and fires videoDownMsgLoadOk. getFileListData
 * loads a lesson's already downloaded files from VideoCacheUtil and sends them to the screen
 * through needRegisterReceiver.
 */
package com.dranemex.eduvideo.module_video.view.video_down;

import android.app.Application;
import android.text.TextUtils;

import androidx.databinding.ObservableField;

import com.tencent.bugly.crashreport.CrashReport;
import com.dranemex.eduvideo.common.utils.VideoCacheUtil;
import com.dranemex.eduvideo.library_base.bus.event.SingleLiveEvent;
import com.dranemex.eduvideo.library_base.mvvm.view_model.BaseViewModel;
import com.dranemex.eduvideo.network.api.OkHttpCallBack;
import com.dranemex.eduvideo.network.bean.video.CCVideoDownFileBean;
import com.dranemex.eduvideo.network.bean.video.LessonVideoDownMsg;
import com.dranemex.eduvideo.network.bean.video.LessonVideoListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LessonListViewModel extends BaseViewModel<LessonListModel> implements ILessonListContractView.IViewModel {

    /**
     * The published list of downloadable schedule entries. Each successful getViewList sets it to
     * the same list instance, which that call clears and refills.
     */
    public ObservableField<List<CCVideoDownFileBean>> mLessonList = new ObservableField<>();
    /**
     * Downloaded files for the current lesson, refilled in place by getFileListData.
     */
    public List<CCVideoDownFileBean> mFileBeanList = new ArrayList<>();
    public ObservableField<LessonVideoDownMsg.ResultBean> mDownMsg = new ObservableField<>();
    /**
     * Pending download-parameter requests, keyed by wk_id. This class only removes entries, one
     * when each getVideoDownMsg request ends, whether it succeeds, returns no result or fails.
     */
    public HashMap<String, String> requestDownInfo = new HashMap<>();
    public ObservableField<LessonVideoListBean.ResultBean.LessonInfoBean> mLessonInfoBean = new ObservableField<>();

    private ArrayList list = new ArrayList<CCVideoDownFileBean>();

    public UIChangeObservable mUi = new UIChangeObservable();

    public LessonListViewModel(Application application) {
        super(application);
    }

    public LessonListViewModel(Application application, LessonListModel lessonListModel) {
        super(application, lessonListModel);
    }

    @Override
    public void getViewList(Map<String, String> params) {
        model.getViewList(params, new OkHttpCallBack<LessonVideoListBean>() {
            @Override
            public void onSuccess(LessonVideoListBean data) {
                try {
                    if (data.getResult() != null) {
                        if (data.getResult().getSchedule() != null) {
                            // The list is reused, so old entries go before new ones are added.
                            // When the schedule is null the list is not cleared, and the previous
                            // entries are published again below.
                            list.clear();
                            for (int i = 0; i < data.getResult().getSchedule().size(); i++) {
                                CCVideoDownFileBean videoDownFileBean = data.getResult().getSchedule().get(i);
                                // An entry is kept if it is a type "2" courseware with a non-empty
                                // courseware_id, or if its live_type or courseware_type is "3" and
                                // it has a wk_id. For example, a type "3" entry with an empty
                                // wk_id is dropped.
                                if (!TextUtils.isEmpty(videoDownFileBean.getCourseware_id()) && "2".equals(videoDownFileBean.getCourseware_type())) {
                                    list.add(videoDownFileBean);
                                } else if ("3".equals(videoDownFileBean.getLive_type()) || "3".equals(videoDownFileBean.getCourseware_type())) {
                                    if (!TextUtils.isEmpty(videoDownFileBean.getWk_id())) {
                                        list.add(videoDownFileBean);
                                    }
                                }
                            }
                        }
                        mLessonList.set(list);
                        mLessonInfoBean.set(data.getResult().getLesson_info());
                        mUi.videoListLoadOk.setValue(true);
                    } else {
                        showToast("课程不存在了~");
                    }
                } catch (Exception e) {
                    CrashReport.postCatchedException(e);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                //9999不提示
                if (code != 9999) {
                    showToast(msg);
                }
            }
        });
    }

    @Override
    public void getVideoDownMsg(Map<String, String> params) {

        model.getVideoDownMsg(params, new OkHttpCallBack<LessonVideoDownMsg>() {
            @Override
            public void onSuccess(LessonVideoDownMsg data) {
                if (data.getResult() != null) {
                    // Copies the requested wk_id onto the result, so observers of mDownMsg and
                    // videoDownMsgLoadOk can match it to the video that asked.
                    data.getResult().setWk_id(params.get("wk_id"));
                    mDownMsg.set(data.getResult());
                    mUi.videoDownMsgLoadOk.setValue(data.getResult());
                    //请求结束，移除该视频的请求记录
                    requestDownInfo.remove(params.get("wk_id"));
                } else {
                    // A null result also clears the pending entry, so the record is dropped on
                    // every outcome, not only on success.
                    requestDownInfo.remove(params.get("wk_id"));
                    showToast("下载信息为空~");
                }
            }

            @Override
            public void onFail(int code, String msg) {
                //请求结束，移除该视频的请求记录
                requestDownInfo.remove(params.get("wk_id"));
                if (code != 9999) {
                    showToast(msg);
                }
            }
        });
    }

    /**
     * Clears the list before reloading, so a null result from VideoCacheUtil leaves it empty. The
     * list is still sent through needRegisterReceiver when empty.
     */
    public void getFileListData(String course_id) {
        mFileBeanList.clear();
        List<CCVideoDownFileBean> data = VideoCacheUtil.selectAllDownloadedFileByLessonId(course_id);
        if (data != null) {
            mFileBeanList.addAll(data);
        }
        mUi.needRegisterReceiver.setValue(mFileBeanList);
    }

    /**
     * Events the screen observes for the video list, the download parameters and the downloaded
     * files.
     */
    public static class UIChangeObservable {

        public SingleLiveEvent<Boolean> videoListLoadOk = new SingleLiveEvent<>();
        public SingleLiveEvent<LessonVideoDownMsg.ResultBean> videoDownMsgLoadOk = new SingleLiveEvent<>();
        public SingleLiveEvent<List<CCVideoDownFileBean>> needRegisterReceiver = new SingleLiveEvent<>();
    }
}
