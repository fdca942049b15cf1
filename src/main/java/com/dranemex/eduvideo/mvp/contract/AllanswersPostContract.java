/*
 * Pairs a presenter that loads or refreshes posts filtered by an ispost string with a view that
 * receives the post list, with a refresh flag and LoadType, and separately the whole entity.
 */
package com.dranemex.eduvideo.mvp.contract;

import com.dranemex.eduvideo.entity.AllanswersPostEntity;
import com.dranemex.eduvideo.enums.LoadType;
import com.dranemex.eduvideo.mvp.presenter.BasePresenter;
import com.dranemex.eduvideo.mvp.viewInterface.IBaseView;

import java.util.List;

public interface AllanswersPostContract extends BasePresenter {
    interface Presenter extends BasePresenter {
        void loadData(String ispost);
        void refreshData(String ispost);
    }

    interface View extends IBaseView {
        void onLoadComplete(boolean isRefresh, LoadType loadType, List<AllanswersPostEntity.ResultBean.ListBean> list);
        void onLoadEntity(AllanswersPostEntity entity);
    }
}
