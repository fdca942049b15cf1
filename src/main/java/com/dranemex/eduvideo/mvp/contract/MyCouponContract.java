/*
 * Declares the view and presenter for a coupon list. None of the presenter's methods take
 * arguments, so paging state lives in the implementation. The view gets one onLoadComplete call
 * carrying an isEmpty flag, the LoadType, the list and an isCanOverTime flag.
 */
package com.dranemex.eduvideo.mvp.contract;

import com.dranemex.eduvideo.entity.MyCouponEntity;
import com.dranemex.eduvideo.enums.LoadType;
import com.dranemex.eduvideo.mvp.presenter.BasePresenter;
import com.dranemex.eduvideo.mvp.viewInterface.IBaseView;

import java.util.List;

public interface MyCouponContract {

    /**
     * fragment的ui层
     */
    interface View extends IBaseView{

        /*
            加载完成
         */
        void onLoadComplete(boolean isEmpty, LoadType loadType, List<MyCouponEntity> list, boolean isCanOverTime);
    }

    /**
     * fragment的presenter层
     */
    interface Presenter extends BasePresenter {
        /*
            刷新超时优惠券数据
         */
        void refreshOverTimeData();

        /*
            加载数据
         */
        void loadData();

        /*
            刷新数据
         */
        void refreshData();
    }
}
