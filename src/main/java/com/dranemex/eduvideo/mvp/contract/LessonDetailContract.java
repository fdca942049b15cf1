/*
 * Groups two nested interfaces for a lesson's detail screen: a view that extends IBaseView and a
 * presenter that extends BasePresenter. Every method in both returns void, so results come back
 * only as arguments to the view's methods. Examples are the int codes handed to the collect and
 * cancel-collect callbacks and the VideoParams handed to playVideoWithParams and
 * getVideoParamsForPartCallback. Identifiers and tokens go into the presenter as Strings.
 */
package com.dranemex.eduvideo.mvp.contract;

import com.dranemex.eduvideo.entity.LessonDetail;
import com.dranemex.eduvideo.entity.LessonPartEntity;
import com.dranemex.eduvideo.entity.VideoParams;
import com.dranemex.eduvideo.mvp.presenter.BasePresenter;
import com.dranemex.eduvideo.mvp.viewInterface.IBaseView;

/*
    描述：课程详情
 */
public interface LessonDetailContract {

    /**
     * getVideoParamsForPartCallback receives an errNo next to the entity, so an implementer can
     * check the number before deciding whether the entity is usable.
     */
    interface ILessonDetailActivity extends IBaseView {

        /*
            显示加载界面
         */
        void showLoadingView();

        /*
            隐藏加载界面
         */
        void hideLoadingView();

        /*
            显示网络错误
         */
        void showNetError();

        /*
            收藏回调
         */
        void collectLessonCallback(int code);

        /*
            取消收藏回调
         */
        void cancelCollectCallback(int code);

        /*
            开始播放
         */
        void playVideoWithParams(VideoParams params);

        /*
            获取当前章节播放视频的参数
         */
        void getVideoParamsForPartCallback(int errNo, VideoParams entity);

        /*
            停止并初始化计时器
         */
        void stopAndInitTimer(String lessonPartEntity);

        /**
         * Takes no argument, so whatever the dialog shows has to come from the implementer's own
         * state.
         */
        void showAlertDialog();

        /*
            回调课程分享的转发数据
         */
        void returnCourseShareResult(int count);
    }

    interface LessonDetailPresenter extends BasePresenter {
        /*
               收藏课程
            */
        void collectLesson(String id, String user_id);

        /*
            取消课程收藏
         */
        void cancelCollect(String user_id);

         /*
            获取课程视频播放地址
          */
        void getVideoParamsForPart(String part_id, String lesson_id, String app_sub_id, String is_view, String token);

        /*
            记录课时学习情况
         */
        void sendLearnRecord(LessonPartEntity lessonPartEntity, String token);

        /**
         * Takes the whole LessonDetail rather than separate ids, unlike the other requests in this
         * presenter.
         */
        void getPraxisDialog(LessonDetail lessonDetail);

        /**
         * All eight parameters are Strings, so the compiler cannot catch two of them swapped. The
         * caller chooses the text form of start_time and end_time.
         */
        void getUserlessontime(String lesson_id, String part_id, String class_id, String service, String sid, String start_time, String status, String end_time);

        /*
            获取课程分享的转发数据
         */
        void getCourseShareCount(String percent, String exam_id);
    }

}
