package com.dranemex.eduvideo.mvp.fragment.expressage.contract;

import com.dranemex.eduvideo.enums.LoadType;
import com.dranemex.eduvideo.mvp.presenter.BasePresenter;
import com.dranemex.eduvideo.mvp.viewInterface.IBaseView;

import java.util.List;

/**
 * Pairs the parcel-list presenter, which refreshes, reloads and confirms receipt of a parcel, with
 * its view. The view receives each result as a success flag, a request tag, the load type and the
 * list.
 */
public class ExpressContract {
    public interface Presenter extends BasePresenter {
        //下拉刷新数据
        void refreshData();

        void loadData();

        void sureExpress(String id,String type);

    }

    public interface View<T> extends IBaseView {
        void onLoadComplete(boolean success, String tag, LoadType loadtype, List<T> dataList);
    }
}
