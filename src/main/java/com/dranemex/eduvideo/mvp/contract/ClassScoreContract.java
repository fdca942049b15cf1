/*
 * Groups a presenter that fetches a score by class id with a view that receives the resulting
 * ClassScoreEntity.ResultBean.
 */
package com.dranemex.eduvideo.mvp.contract;

import com.dranemex.eduvideo.entity.ClassScoreEntity;
import com.dranemex.eduvideo.mvp.presenter.BasePresenter;
import com.dranemex.eduvideo.mvp.viewInterface.IBaseView;

public class ClassScoreContract {

    public interface Presenter extends BasePresenter {
        void getScore(String classId);
    }

    public interface View extends IBaseView {
        void onLoadedScore(ClassScoreEntity.ResultBean score);
    }
}
