/*
 * Pairs paged gift loading with a view that receives gifts together with the LoadType and a count,
 * plus the user's info in a separate callback. loadMoreData also passes the caller's integral
 * value, which refreshData does not.
 */
package com.dranemex.eduvideo.mvp.contract;

import com.dranemex.eduvideo.entity.GiftEntity;
import com.dranemex.eduvideo.entity.GiftUserInfo;
import com.dranemex.eduvideo.enums.LoadType;
import com.dranemex.eduvideo.mvp.presenter.BasePresenter;
import com.dranemex.eduvideo.mvp.viewInterface.IBaseView;

import java.util.ArrayList;

public interface GiftExchangeContract {
    interface Presenter extends BasePresenter {
        void loadMoreData(LoadType loadType, int myIntegral);
        void refreshData(LoadType loadType);
    }

    interface View extends IBaseView {
        void showGiftData(LoadType loadType, int num, ArrayList<GiftEntity> list);
        void showUserInfo(GiftUserInfo info);
    }
}
