/*
 * Pairs a presenter that fetches group-buy info by product id and gid with a view that receives
 * the resulting GroupBuyInfo.
 */
package com.dranemex.eduvideo.mvp.contract;

import com.dranemex.eduvideo.entity.GroupBuyInfo;
import com.dranemex.eduvideo.mvp.presenter.BasePresenter;
import com.dranemex.eduvideo.mvp.viewInterface.IBaseView;

public interface GroupBuyContract {
    interface Presenter extends BasePresenter {
        void getGroupBuyInfo(String productId, String gid);
    }

    interface View extends IBaseView {
        void returnGroupBuyInfo(GroupBuyInfo info);
    }
}
