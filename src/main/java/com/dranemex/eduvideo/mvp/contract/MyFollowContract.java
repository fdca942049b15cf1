/*
 * Declares the view and presenter for a follow list. loadData, refreshData and loadMoreData share
 * the same four String parameters, including the page p. The view gets either showData, with the
 * LoadType and page count, or showEmptyView.
 */
package com.dranemex.eduvideo.mvp.contract;

import com.dranemex.eduvideo.entity.FollowUserInfo;
import com.dranemex.eduvideo.enums.LoadType;
import com.dranemex.eduvideo.mvp.presenter.BasePresenter;
import com.dranemex.eduvideo.mvp.viewInterface.IBaseView;

import java.util.List;

public interface MyFollowContract {

    interface View extends IBaseView {
        // 加载数据
        void showData(LoadType type, int pageCount, List<FollowUserInfo> list);

        // 加载空布局
        void showEmptyView();
    }

    interface Presenter extends BasePresenter {
        // 加载数据
        void loadData(LoadType type, String user_id, String p, String publish_id);

        // 刷新数据
        void refreshData(LoadType type, String user_id, String p, String publish_id);

        // 加载更多数据
        void loadMoreData(LoadType type, String user_id, String p, String publish_id);
    }
}
