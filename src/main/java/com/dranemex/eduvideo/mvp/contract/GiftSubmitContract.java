/*
 * Pairs fetching a gift's details by id with submitting an exchange from address, name, phone and
 * a quantity string. The view is told when details load and when the exchange succeeds.
 */
package com.dranemex.eduvideo.mvp.contract;

import com.dranemex.eduvideo.entity.GiftDetailBean;
import com.dranemex.eduvideo.mvp.presenter.BasePresenter;
import com.dranemex.eduvideo.mvp.viewInterface.IBaseView;

public interface GiftSubmitContract {
    interface Presenter extends BasePresenter {
        void getGiftInfo(int id);
        void submitExchange(String address, String name, String phone, String nums);
    }

    interface View extends IBaseView {
        void getGiftInfoSuccess(GiftDetailBean data);
        void exchangeSuccess();
    }
}
