/*
 * Pairs category-based exam paper requests with video download preparation. getVideoDownloadParams
 * takes a type, a course id, an iframe id and a list of DownloadInfoEntity. The view receives an
 * ExamPaperEntity and an ExamPaperResultEntity through separate callbacks and also has a
 * startDownload callback.
 */
package com.dranemex.eduvideo.mvp.contract;

import com.dranemex.eduvideo.module_video.view.video_down.bean.DownloadInfoEntity;
import com.dranemex.eduvideo.entity.ExamPaperEntity;
import com.dranemex.eduvideo.entity.ExamPaperResultEntity;
import com.dranemex.eduvideo.mvp.presenter.BasePresenter;
import com.dranemex.eduvideo.mvp.viewInterface.IBaseView;

import java.util.ArrayList;

public interface LessonCatalogueContract {
    interface Presenter extends BasePresenter {
        //获取弹窗
        void getPraxisDialog(String category);
        void getVideoDownloadParams(String type, String eph_course_id, String iframe_id, ArrayList<DownloadInfoEntity> list);
        //获取试卷结果
        void getPraxisResultInfo(String category);
    }

    interface View extends IBaseView {
        void returnPraxisInfo(ExamPaperEntity examPaperEntity);
        void returnPraxisResultInfo(ExamPaperResultEntity praxisResultInfo);
        void startDownload();
    }
}
