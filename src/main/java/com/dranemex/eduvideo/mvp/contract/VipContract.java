/*
 * Declares a presenter with a single load call and a view that receives one VipEntity as the
 * result.
 */
package com.dranemex.eduvideo.mvp.contract;

import com.dranemex.eduvideo.entity.VipEntity;
import com.dranemex.eduvideo.mvp.presenter.BasePresenter;
import com.dranemex.eduvideo.mvp.viewInterface.IBaseView;

public interface VipContract {


    /**
     * View
     */
    interface View extends IBaseView {
        void returnVipData(VipEntity courseEntity);
    }

    /**
     * Presenter
     */
    interface Presenter extends BasePresenter {
        void loadData();
    }
}
