/*
 * Provides a reusable load and refresh contract whose view is generic over the element type, so
 * any list screen can receive its items with a refresh flag and LoadType.
 */
package com.dranemex.eduvideo.mvp.contract;

import com.dranemex.eduvideo.enums.LoadType;
import com.dranemex.eduvideo.mvp.presenter.BasePresenter;
import com.dranemex.eduvideo.mvp.viewInterface.IBaseView;

import java.util.List;

public class CommonContract {
    public interface Presenter extends BasePresenter {
        void loadData();
        void refreshData();
    }

    public interface View<T> extends IBaseView {
        void onLoadComplete(boolean isRefresh, LoadType loadType, List<T> list);
    }
}
