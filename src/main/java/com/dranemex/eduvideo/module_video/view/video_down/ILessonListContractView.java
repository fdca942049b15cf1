/*
 * Declares the contract for the lesson download screen: the view model takes request parameters
 * for a lesson's video list or for one video's download parameters and passes them to the model,
 * which answers through an OkHttpCallBack.
 */
package com.dranemex.eduvideo.module_video.view.video_down;

import com.dranemex.eduvideo.library_base.mvvm.base_view.IBaseView;
import com.dranemex.eduvideo.network.api.OkHttpCallBack;
import com.dranemex.eduvideo.network.bean.video.LessonVideoDownMsg;
import com.dranemex.eduvideo.network.bean.video.LessonVideoListBean;

import java.util.Map;

public interface ILessonListContractView {


    /**
     * Adds nothing beyond IBaseView, so the screen's view has no extra methods.
     */
    interface IView extends IBaseView {

    }

    interface IViewModel {
        //课程视频列表
        void getViewList(Map<String, String> params);

        //视频下载参数
        void getVideoDownMsg(Map<String, String> params);
    }

    interface IModel {
        //课程视频列表
        void getViewList(Map<String, String> params, OkHttpCallBack<LessonVideoListBean> callBack);

        //视频下载参数
        void getVideoDownMsg(Map<String, String> params, OkHttpCallBack<LessonVideoDownMsg> callBack);
    }

}
