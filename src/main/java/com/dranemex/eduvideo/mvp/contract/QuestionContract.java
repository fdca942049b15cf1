/*
 * Declares the view and presenter for a question page. The view receives two kinds of load, expert
 * entries and question entries, each with isEmpty and a LoadType, and a separate gid String. The
 * presenter exposes argument-free loadData and refreshData.
 */
package com.dranemex.eduvideo.mvp.contract;

import com.dranemex.eduvideo.entity.QuestionEntity;
import com.dranemex.eduvideo.enums.LoadType;
import com.dranemex.eduvideo.mvp.presenter.BasePresenter;
import com.dranemex.eduvideo.mvp.viewInterface.IBaseView;

import java.util.List;

/**
 * The outer interface itself extends BasePresenter. The nested View and Presenter do not inherit
 * from it.
 */
public interface QuestionContract extends BasePresenter{

    /**
     * fragment的ui层
     */
    interface View extends IBaseView{

        /*
            加载完成--专家
         */
        void onLoadCompleteExpert(boolean isEmpty, LoadType loadType, List<QuestionEntity.ResultBean.ExpertBean> list);

        /*
            加载完成
         */
        void onLoadComplete(boolean isEmpty, LoadType loadType, List<QuestionEntity.ResultBean.ListBean> list);

        /**
         * Delivers a bare gid String, with no LoadType or empty flag, apart from the two list
         * callbacks.
         */
        void onLoadGid(String gid);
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
