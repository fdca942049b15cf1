/*
 * Groups the presenter and view for a lesson catalogue: the presenter fetches by course id and
 * class id, and the view receives the resulting LessonDetail.
 */
package com.dranemex.eduvideo.mvp.contract;

import com.dranemex.eduvideo.entity.LessonDetail;
import com.dranemex.eduvideo.mvp.presenter.BasePresenter;
import com.dranemex.eduvideo.mvp.viewInterface.IBaseView;

public class ClassCatalogueContract {
    public interface Presenter extends BasePresenter {
        void getMyClassCatalogue(String courseId, String classId);
    }

    public interface View extends IBaseView {
        void onLessonDetailLoadSuccess(LessonDetail lessonDetail);
    }
}
