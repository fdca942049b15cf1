/*
 * Groups the model, view-model and view interfaces for the user-info screen. Model calls take a
 * request parameter map and return results asynchronously through an OkHttpCallBack, while the
 * view-model methods take no callback.
 */
package com.dranemex.eduvideo.mine.view.setting.userInfo;

import com.dranemex.eduvideo.library_base.mvvm.base_view.IBaseView;
import com.dranemex.eduvideo.network.api.OkHttpCallBack;
import com.dranemex.eduvideo.network.bean.OpenBean;
import com.dranemex.eduvideo.network.bean.mine.user_info.AddressInfoBean;
import com.dranemex.eduvideo.network.bean.mine.user_info.EduBackBean;
import com.dranemex.eduvideo.network.bean.mine.user_info.MajorBean;
import com.dranemex.eduvideo.network.bean.mine.user_info.NewRegisterInfo;

import java.util.Map;

public interface IUserInfoContractView {
    interface IModel {
        void getEduBackList(Map<String, String> data, OkHttpCallBack<EduBackBean> callBack);

        void getMajorList(Map<String, String> data, OkHttpCallBack<MajorBean> callBack);

        void getRegisterUserInfo(Map<String, String> data, OkHttpCallBack<NewRegisterInfo> callBack);

        /**
         * Unlike the other model calls, this fetch takes no request parameters.
         */
        void getAddressInfo(OkHttpCallBack<AddressInfoBean> callBack);

        void saveUserInfo(Map<String, String> data, OkHttpCallBack<OpenBean> callBack);
    }

    /**
     * Mirrors four of the model calls without callbacks; there is no counterpart to saveUserInfo
     * here.
     */
    interface IViewModel {
        void getEduBackList(Map<String, String> data);

        void getMajorList(Map<String, String> data);

        void getRegisterUserInfo(Map<String, String> data);

        void getAddressInfo();
    }

    /**
     * Declares nothing beyond what IBaseView already provides.
     */
    interface IView extends IBaseView {

    }
}
