/*
 * Pairs loading unpaid course entries with acting on one: goPay takes an entity, and orderCancel
 * also takes its list position so the view can remove that row via removeItem. addEduOrderLog
 * sends an id, memo text and an order status.
 */
package com.dranemex.eduvideo.mvp.contract;

import com.dranemex.eduvideo.entity.CourseUnpaidEntity;
import com.dranemex.eduvideo.enums.LoadType;
import com.dranemex.eduvideo.mvp.presenter.BasePresenter;
import com.dranemex.eduvideo.mvp.viewInterface.IBaseView;

import java.util.List;

public interface CourseUnpaidContract {
    interface Presenter extends BasePresenter {
        void loadData();
        void refreshData();
        void goPay(CourseUnpaidEntity entity);
        void orderCancel(CourseUnpaidEntity entity, int position);
        void addEduOrderLog(int id,String memo_info,int order_status);
    }

    interface View extends IBaseView {
        void onLoadComplete(boolean isRefresh, LoadType loadType, List<CourseUnpaidEntity> list);
        void removeItem(int position);
    }
}
