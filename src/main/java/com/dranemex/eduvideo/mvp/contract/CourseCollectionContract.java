/*
 * Pairs loading collected courses with cancelling one: courseCancelCollection takes the bean and
 * its list position, so the view can drop that row through removeData.
 */
package com.dranemex.eduvideo.mvp.contract;

import com.dranemex.eduvideo.entity.ClassCollectBean;
import com.dranemex.eduvideo.enums.LoadType;
import com.dranemex.eduvideo.mvp.presenter.BasePresenter;
import com.dranemex.eduvideo.mvp.viewInterface.IBaseView;

import java.util.List;

public interface CourseCollectionContract {
    interface Presenter extends BasePresenter {
        void loadData();
        void refreshData();
        void courseCancelCollection(ClassCollectBean bean, int position);
    }

    interface View extends IBaseView {
        void onLoadComplete(boolean isRefresh, LoadType loadType, List<ClassCollectBean> list);
        void removeData(int position);
    }
}
