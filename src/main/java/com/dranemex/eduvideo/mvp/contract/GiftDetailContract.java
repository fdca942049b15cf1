/*
 * Pairs a presenter that fetches one gift by integer id with a view that shows the resulting
 * GiftEntity.
 */
package com.dranemex.eduvideo.mvp.contract;

import com.dranemex.eduvideo.entity.GiftEntity;
import com.dranemex.eduvideo.mvp.presenter.BasePresenter;
import com.dranemex.eduvideo.mvp.viewInterface.IBaseView;

public interface GiftDetailContract {

    interface Presenter extends BasePresenter {
        void getGiftData(int id);
    }

    interface View extends IBaseView {
        void showView(GiftEntity giftEntity);
    }
}
