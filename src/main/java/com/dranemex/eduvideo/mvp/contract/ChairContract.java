/*
 * Pairs a parameterless load and refresh presenter with a view that takes question list entries
 * and expert entries through separate callbacks, each tagged with a refresh flag and LoadType,
 * plus a gid string.
 */
package com.dranemex.eduvideo.mvp.contract;

import com.dranemex.eduvideo.entity.QuestionEntity;
import com.dranemex.eduvideo.enums.LoadType;
import com.dranemex.eduvideo.mvp.presenter.BasePresenter;
import com.dranemex.eduvideo.mvp.viewInterface.IBaseView;

import java.util.List;

public interface ChairContract extends BasePresenter {
    interface Presenter extends BasePresenter {
        void loadData();
        void refreshData();
    }

    interface View extends IBaseView {
        void onLoadComplete(boolean isRefresh, LoadType loadType, List<QuestionEntity.ResultBean.ListBean> list);
        void onLoadCompleteExpert(boolean isRefresh, LoadType loadType, List<QuestionEntity.ResultBean.ExpertBean> list);
        void onLoadGid(String gid);
    }
}
