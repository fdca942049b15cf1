/*
 * Pairs load, load-more and refresh calls, each taking a LoadType and a user id, with a view that
 * receives the LoadType back, a count and the FollowEntity list, so one callback serves all three
 * paths.
 */
package com.dranemex.eduvideo.mvp.contract;

import com.dranemex.eduvideo.entity.FollowEntity;
import com.dranemex.eduvideo.enums.LoadType;
import com.dranemex.eduvideo.mvp.presenter.BasePresenter;
import com.dranemex.eduvideo.mvp.viewInterface.IBaseView;

import java.util.ArrayList;

public interface FollowListContract {
    interface Presenter extends BasePresenter {
        void loadData(LoadType loadType, String userId);
        void loadMoreData(LoadType loadType, String userId);
        void refreshData(LoadType loadType, String userId);
    }

    interface View extends IBaseView {
        void showFollowListData(LoadType loadType, int num, ArrayList<FollowEntity> list);
    }
}
