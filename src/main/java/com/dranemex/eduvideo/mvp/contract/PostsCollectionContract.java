/*
 * Declares the view and presenter for a list of collected posts. cancelFavroite takes two ids and
 * the row pos, and the view's removeData takes an int position of the same kind.
 */
package com.dranemex.eduvideo.mvp.contract;

import com.dranemex.eduvideo.entity.PostsOfCollectionEntity;
import com.dranemex.eduvideo.enums.LoadType;
import com.dranemex.eduvideo.mvp.presenter.BasePresenter;
import com.dranemex.eduvideo.mvp.viewInterface.IBaseView;

import java.util.List;

public interface PostsCollectionContract {

    interface View extends IBaseView {
        //加载数据
        void onLoadComplete(boolean isEmpty, LoadType type, List<PostsOfCollectionEntity> list);

        //移除当前position的数据
        void removeData(int position);

    }

    /**
     * loadData and refreshData take no arguments, so any paging state is held by the
     * implementation.
     */
    interface Presenter extends BasePresenter {
        //取消收藏
        void cancelFavroite(String caove_id,String camp_id,int pos);

        //加载数据
        void loadData();

        //刷新数据
        void refreshData();
    }
}
