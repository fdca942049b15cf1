/*
 * Connects a presenter that fetches channels with a view that receives them as a list of search
 * entities in one call.
 */
package com.dranemex.eduvideo.mvp.contract;

import com.dranemex.eduvideo.entity.TukuSearchEntity;
import com.dranemex.eduvideo.mvp.presenter.BasePresenter;
import com.dranemex.eduvideo.mvp.viewInterface.IBaseView;

import java.util.List;

public interface TukuSearchContract {

    /**
     * View
     */
    interface View extends IBaseView {
        /**
         * Receives the whole list at once; the contract adds no paging or load-type information.
         */
        void returnData(List<TukuSearchEntity> data);

    }

    /**
     * Presenter
     */
    interface Presenter extends BasePresenter {
        void getChannels();
    }

}
