/*
 * Pairs getPraxisList, driven by an EvaluatingEntity, and refreshData with a view that receives
 * raw string data, once from cache and once on completion with a refresh flag.
 */
package com.dranemex.eduvideo.mvp.contract;

import com.dranemex.eduvideo.entity.EvaluatingEntity;
import com.dranemex.eduvideo.mvp.presenter.BasePresenter;
import com.dranemex.eduvideo.mvp.viewInterface.IBaseView;

public interface EvaluatingContract {
    interface IEvaluatingPresenter extends BasePresenter {
        void getPraxisList(EvaluatingEntity entity);
        void refreshData();
    }

    interface IEvaluatingFragment extends IBaseView {
        void onLoadCache(String data);
        void onLoadComplete(boolean isRefresh, String data);
    }
}
