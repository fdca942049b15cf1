/*
 * Declares the registration-info contract. The screen triggers loading of the major list. The view
 * model fetches majors and the address tree and saves user info. The model performs those same
 * requests.
 */
package com.dranemex.eduvideo.mine.view.register_process.register_info;

import com.dranemex.eduvideo.library_base.mvvm.base_view.IBaseView;
import com.dranemex.eduvideo.network.api.OkHttpCallBack;
import com.dranemex.eduvideo.network.bean.OpenBean;
import com.dranemex.eduvideo.network.bean.mine.user_info.AddressInfoBean;
import com.dranemex.eduvideo.network.bean.mine.user_info.MajorBean;

import java.util.Map;

/**
 * 用户信息界面
 */
public interface IRegisterInfoContractView {

    interface IView extends IBaseView {
        void getMajorList();
    }

    interface IViewModel {
        void getMajorList(OkHttpCallBack<MajorBean> callBack);

        void getAddressInfo(OkHttpCallBack<AddressInfoBean> callBack);

        void saveUserInfo(OkHttpCallBack<OpenBean> callBack);
    }

    interface IModel {
        /**
         * The model methods take an explicit parameter map that the view model methods lack, so
         * the view model has to supply that map when it delegates.
         */
        void getMajorList(Map<String, String> params, OkHttpCallBack<MajorBean> callBack);

        void getAddressInfo(OkHttpCallBack<AddressInfoBean> callBack);

        void saveUserInfo(Map<String, String> params, OkHttpCallBack<OpenBean> callBack);
    }
}
