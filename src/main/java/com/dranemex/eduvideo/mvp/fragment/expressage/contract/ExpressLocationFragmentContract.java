/*
 * Pairs the address-list presenter, which loads addresses and deletes or modifies one by id and
 * type, with its view. The view learns each outcome through a flag, a tag and an object.
 */
package com.dranemex.eduvideo.mvp.fragment.expressage.contract;

import com.dranemex.eduvideo.mvp.presenter.BasePresenter;
import com.dranemex.eduvideo.mvp.viewInterface.IBaseView;

public class ExpressLocationFragmentContract {
    public interface Presenter extends BasePresenter {
        void loadData();

        void deleteOrModify(String addressId, String type);

    }

    public interface View<T> extends  IBaseView{
        void onLoadComplete(boolean isSuccess, String tag, T obj);
    }
}
