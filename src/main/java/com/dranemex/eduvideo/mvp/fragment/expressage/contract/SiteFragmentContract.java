/*
 * Pairs the presenter that saves an address from a parameter map and loads province/city data with
 * its view. The view receives the save result as a flag plus a bean, and the region data as raw
 * JSON.
 */
package com.dranemex.eduvideo.mvp.fragment.expressage.contract;

import com.dranemex.eduvideo.mvp.fragment.expressage.bean.SaveAddressBean;
import com.dranemex.eduvideo.mvp.presenter.BasePresenter;
import com.dranemex.eduvideo.mvp.viewInterface.IBaseView;

import java.util.HashMap;

import org.json.JSONObject;

public class SiteFragmentContract {
    public interface Presenter extends BasePresenter {
        void loadData(HashMap map);
        void localData();
    }

    public interface View<T> extends  IBaseView{

        void onLoadComplete(boolean isSuccess, SaveAddressBean saveAddressBean);

        void localDataSuccess(JSONObject object);
    }
}
