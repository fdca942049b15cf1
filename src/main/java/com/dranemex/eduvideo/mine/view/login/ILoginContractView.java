/*
 * Declares the login screen's two contracts. The view interface adds nothing to IBaseView. The
 * model interface declares void request methods that take their request fields as a string map and
 * deliver results later through a typed callback.
 */
package com.dranemex.eduvideo.mine.view.login;

import com.dranemex.eduvideo.library_base.mvvm.base_view.IBaseView;
import com.dranemex.eduvideo.network.api.OkHttpCallBack;
import com.dranemex.eduvideo.network.bean.BaseBean;
import com.dranemex.eduvideo.network.bean.mine.login.LoginBean;
import com.dranemex.eduvideo.network.bean.mine.login.SaveWxInfo;
import com.dranemex.eduvideo.network.bean.mine.user_info.UserInfoBean;

import java.util.Map;

/**
 * Contract for the login screen.
 */
public interface ILoginContractView {

    /**
     * Empty on purpose, so LoginActivity can be typed as the login view while everything it uses
     * comes from IBaseView.
     */
    interface ILoginView extends IBaseView {

    }

    /**
     * Requests LoginModel implements; each reports through its OkHttpCallBack.
     */
    interface IModel {

        void doLoginByAccount(Map<String, String> map, OkHttpCallBack<LoginBean> callBack);

        void doLoginByCode(Map<String, String> map, OkHttpCallBack<LoginBean> callBack);

        void sendLoginCode(Map<String, String> map, OkHttpCallBack<BaseBean> callBack);

        void bindPhone(Map<String, String> map, OkHttpCallBack<BaseBean> callBack);

        /**
         * Takes an isBind flag alongside the map; the other map-based requests take only the map
         * and a callback.
         */
        void getAccessToken(Map<String, String> map, boolean isBind, OkHttpCallBack<LoginBean> callBack);

        void checkWeixinBindByUnionid(Map<String, String> map, OkHttpCallBack<LoginBean> callBack);

        void setAccountWeixinBind(Map<String, String> map, OkHttpCallBack<LoginBean> callBack);

        void saveWeixinUserInfo(Map<String, String> map, OkHttpCallBack<SaveWxInfo> callBack);

        /**
         * The only request that takes no parameter map.
         */
        void getUserInfo(OkHttpCallBack<UserInfoBean.ResultBean> callBack);
    }
}
