/*
 * Pairs loading, cancelling and joining a group by gid, with joining also taking gpwd, and a view
 * that gets the detail entity plus separate success callbacks for cancel and for join.
 */
package com.dranemex.eduvideo.mvp.contract;

import com.dranemex.eduvideo.entity.GroupDetailEntity;
import com.dranemex.eduvideo.mvp.presenter.BasePresenter;
import com.dranemex.eduvideo.mvp.viewInterface.IBaseView;

public interface GroupDetailContract {
    interface Presenter extends BasePresenter {
        void getGroupDetail(String gid);
        void cancelGroup(String gid);
        void joinGroup(String gid, String gpwd);
    }

    interface View extends IBaseView {
        void onLoadedGroupDetail(GroupDetailEntity detailEntity);
        void cancelGroupSuccess();
        void joinGroupSuccess();
    }
}
