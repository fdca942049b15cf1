/*
 * Declares the view and presenter for question search results. Unlike the similar list contracts,
 * loadData and refreshData take the search key on every call. The view receives isEmpty, the
 * LoadType and a list of QuestionSearchValueEntity.ResultBean.
 */
package com.dranemex.eduvideo.mvp.contract;

import com.dranemex.eduvideo.entity.QuestionSearchValueEntity;
import com.dranemex.eduvideo.enums.LoadType;
import com.dranemex.eduvideo.mvp.presenter.BasePresenter;
import com.dranemex.eduvideo.mvp.viewInterface.IBaseView;

import java.util.List;

/**
 * The outer interface itself extends BasePresenter. The nested View and Presenter do not inherit
 * from it.
 */
public interface QuestionSearchResultContract extends BasePresenter{

    /**
     * fragment的ui层
     */
    interface View extends IBaseView{

        /*
            加载完成
         */
        void onLoadComplete(boolean isEmpty, LoadType loadType, List<QuestionSearchValueEntity.ResultBean> list);
    }

    /**
     * fragment的presenter层
     */
    interface Presenter extends BasePresenter {

        /*
            加载数据
         */
        void loadData(String key);

        /*
            刷新数据
         */
        void refreshData(String key);
    }
}
