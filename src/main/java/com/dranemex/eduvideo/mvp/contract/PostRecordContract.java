/*
 * Declares the view and presenter for a post record list. The presenter's argument-free loadData
 * and refreshData keep paging state inside it, and the view receives isEmpty, the LoadType and a
 * list of PostRecordEntity.ResultBean.
 */
package com.dranemex.eduvideo.mvp.contract;

import com.dranemex.eduvideo.entity.PostRecordEntity;
import com.dranemex.eduvideo.enums.LoadType;
import com.dranemex.eduvideo.mvp.presenter.BasePresenter;
import com.dranemex.eduvideo.mvp.viewInterface.IBaseView;

import java.util.List;

/**
 * The outer interface itself extends BasePresenter. The nested View and Presenter do not inherit
 * from it.
 */
public interface PostRecordContract extends BasePresenter{

    /**
     * fragment的ui层
     */
    interface View extends IBaseView{

        /*
            加载完成
         */
        void onLoadComplete(boolean isEmpty, LoadType loadType, List<PostRecordEntity.ResultBean> list);
    }

    /**
     * fragment的presenter层
     */
    interface Presenter extends BasePresenter {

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
