/*
 * Pairs a presenter with no-argument load and refresh calls and a view that receives exam paper
 * results, expert entries and a gid string in separate callbacks. Each list callback carries
 * whether it came from a refresh and its LoadType.
 */
package com.dranemex.eduvideo.mvp.contract;

import com.dranemex.eduvideo.entity.ExamPaperEntity;
import com.dranemex.eduvideo.entity.QuestionEntity;
import com.dranemex.eduvideo.enums.LoadType;
import com.dranemex.eduvideo.mvp.presenter.BasePresenter;
import com.dranemex.eduvideo.mvp.viewInterface.IBaseView;

import java.util.List;

public interface AnswerSheetContract extends BasePresenter {
    interface Presenter extends BasePresenter {
        void loadData();
        void refreshData();
    }

    interface View extends IBaseView {
        void onLoadComplete(boolean isRefresh, LoadType loadType, List<ExamPaperEntity.ResultBean> list);
        void onLoadCompleteExpert(boolean isRefresh, LoadType loadType, List<QuestionEntity.ResultBean.ExpertBean> list);
        void onLoadGid(String gid);
    }
}
