/*
 * Couples a paged course list presenter with a view that renders each page. Every presenter call
 * takes a load type and a channel code, and the view receives the load type back together with a
 * total count and the items.
 */
package com.dranemex.eduvideo.mvp.contract;

import com.dranemex.eduvideo.entity.VipCourseEntity;
import com.dranemex.eduvideo.enums.LoadType;
import com.dranemex.eduvideo.mvp.presenter.BasePresenter;
import com.dranemex.eduvideo.mvp.viewInterface.IBaseView;

import java.util.ArrayList;

public interface VipIndexContract {


    /**
     * View
     */
    interface View extends IBaseView {
        /**
         * totalCount is passed beside the list, so the view can compare items shown so far against
         * it to decide whether more remain.
         */
        void showVipIndexData(LoadType loadType,int totalCount,ArrayList<VipCourseEntity> data);
    }

    /**
     * Presenter
     */
    interface Presenter extends BasePresenter {
        /**
         * The three calls share one signature; the name and the LoadType both describe the kind of
         * request.
         */
        void loadData(LoadType loadType,String channelCode);
        void refreshData(LoadType loadType,String channelCode);
        void loadMoreData(LoadType loadType,String channelCode);
    }
}
