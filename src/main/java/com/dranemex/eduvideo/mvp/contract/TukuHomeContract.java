/*
 * Pairs a presenter that can load or refresh with a view that receives one entity per load, plus
 * whether more pages exist and which load produced it.
 */
package com.dranemex.eduvideo.mvp.contract;

import com.dranemex.eduvideo.entity.TukuHomeEntity;
import com.dranemex.eduvideo.enums.LoadType;
import com.dranemex.eduvideo.mvp.presenter.BasePresenter;
import com.dranemex.eduvideo.mvp.viewInterface.IBaseView;

public interface TukuHomeContract {


    /**
     * View
     */
    interface View extends IBaseView {
        /**
         * The type argument lets the view tell a load result apart from a refresh result.
         */
        void returnData(boolean hasMore, TukuHomeEntity courseEntity, LoadType type);
    }

    /**
     * Presenter
     */
    interface Presenter extends BasePresenter {
        void loadData();
        void refreshData();
    }
}
