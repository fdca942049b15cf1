/*
 * Declares the view and presenter for logistics tracking. The view receives either the whole
 * MyLogisticEntity.ResultBean or only its TracesBean list, each with an isEmpty flag and a
 * LoadType.
 */
package com.dranemex.eduvideo.mvp.contract;

import com.dranemex.eduvideo.enums.LoadType;
import com.dranemex.eduvideo.mvp.presenter.BasePresenter;
import com.dranemex.eduvideo.mvp.viewInterface.IBaseView;

import java.util.List;

/**
 * MyLogisticEntity needs no import because it sits in this same package.
 */
public interface MyLogisticContract extends BasePresenter {

    interface View extends IBaseView {
        //加载数据
        void onLoadCompleteData(boolean isEmpty, LoadType type, MyLogisticEntity.ResultBean resultBean);
        //加载数据
        void onLoadComplete(boolean isEmpty, LoadType type, List<MyLogisticEntity.ResultBean.TracesBean> list);
    }

    interface Presenter extends BasePresenter {
        void loadData();
        void refreshData();
    }
}
