/*
 * Pairs a presenter that loads or refreshes one class by id with a view that receives the whole
 * result, its live list, its teach list and a gid string. Only the teach list callback carries a
 * refresh flag and LoadType.
 */
package com.dranemex.eduvideo.mvp.contract;

import com.dranemex.eduvideo.entity.ClassHomeEntity;
import com.dranemex.eduvideo.enums.LoadType;
import com.dranemex.eduvideo.mvp.presenter.BasePresenter;
import com.dranemex.eduvideo.mvp.viewInterface.IBaseView;

import java.util.List;

public interface ClassHomeContract extends BasePresenter {
    interface Presenter extends BasePresenter {
        void loadData(String id);
        void refreshData(String id);
    }

    interface View extends IBaseView {
        void onLoadComplete(ClassHomeEntity.ResultBean resultBean);
        void onLoadTeam(List<ClassHomeEntity.ResultBean.LiveListBean> list);
        void onLoadTeach(boolean isRefresh, LoadType loadType, List<ClassHomeEntity.ResultBean.TeachListBean> list);
        void onLoadGid(String gid);
    }
}
