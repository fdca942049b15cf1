/*
 * Pairs loading and refreshing posts with loading tab data. The view receives the tab entities
 * with their school-year items, and separately the post list and the MygroupsBean list, each list
 * with a refresh flag and LoadType.
 */
package com.dranemex.eduvideo.mvp.contract;

import com.dranemex.eduvideo.entity.HotNewPostEntity;
import com.dranemex.eduvideo.entity.SpecialtyChooseEntity;
import com.dranemex.eduvideo.enums.LoadType;
import com.dranemex.eduvideo.mvp.presenter.BasePresenter;
import com.dranemex.eduvideo.mvp.viewInterface.IBaseView;

import java.util.List;

public interface HotPostContract extends BasePresenter {
    interface Presenter extends BasePresenter {
        void loadData();
        void refreshData();
        void loadTabData();
    }

    interface View extends IBaseView {
        void returnTabData(List<SpecialtyChooseEntity> dataList, List<SpecialtyChooseEntity.DataBean> schoolYear);
        void onLoadComplete(boolean isRefresh, LoadType loadType, List<HotNewPostEntity.ResultBean.ListBean> list);
        void onLoadCompleteExpert(boolean isRefresh, LoadType loadType, List<HotNewPostEntity.ResultBean.MygroupsBean> list);
    }
}
