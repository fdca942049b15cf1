/*
 * Pairs parameterless load and refresh calls with a view that receives a list of
 * ConcernAboutmeEntity, together with whether the call was a refresh and its LoadType.
 */
package com.dranemex.eduvideo.mvp.contract;

import com.dranemex.eduvideo.entity.ConcernAboutmeEntity;
import com.dranemex.eduvideo.enums.LoadType;
import com.dranemex.eduvideo.mvp.presenter.BasePresenter;
import com.dranemex.eduvideo.mvp.viewInterface.IBaseView;

import java.util.List;

public interface ConcernAboutmeContract extends BasePresenter {
    interface Presenter extends BasePresenter {
        void loadData();
        void refreshData();
    }

    interface View extends IBaseView {
        void onLoadComplete(boolean isRefresh,LoadType loadType, List<ConcernAboutmeEntity> result);
    }
}
