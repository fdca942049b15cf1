/*
 * Declares the view and model contracts of the account and security screens. AccountSafeActivity
 * implements IView and AccountSafeModel implements IAccountSafeModel, while the other model
 * interfaces serve the phone, email and password screens.
 */
package com.dranemex.eduvideo.mine.view.setting.account_safe;

import com.dranemex.eduvideo.library_base.mvvm.base_view.IBaseView;
import com.dranemex.eduvideo.network.api.OkHttpCallBack;
import com.dranemex.eduvideo.network.bean.BaseBean;
import com.dranemex.eduvideo.network.bean.OpenBean;
import com.dranemex.eduvideo.network.bean.WxBean;
import com.dranemex.eduvideo.network.bean.mine.login.LoginBean;
import com.dranemex.eduvideo.network.bean.mine.user_info.UserInfoBean;

import java.util.Map;

/**
 * Contract of the account and security screens: the account overview and the screens it opens
 * for the phone, the email and the password. Every model call reports through its OkHttpCallBack.
 */
public interface IContractView {

    /**
     * Adds nothing to IBaseView; it marks the views of these screens.
     */
    interface IView extends IBaseView {

    }

    interface IAccountSafeModel {
        void getUserInfo(OkHttpCallBack<UserInfoBean.ResultBean> callBack);

        /**
         * The map carries the WeChat token request fields, and the callback receives WeChat's
         * answer with its token.
         */
        void getAccessToken(Map<String, String> map, OkHttpCallBack<WxBean> callBack);

        void changeAccountWeixinBindByUuidToken(Map<String, String> map, OkHttpCallBack<LoginBean> callBack);
    }

    interface IUpdatePhoneModel {
        void bindPhone(Map<String, String> map, OkHttpCallBack<BaseBean> callBack);

        void sendLoginCode(Map<String, String> map, OkHttpCallBack<BaseBean> callBack);
    }

    interface IUpdateEmailModel {
        /**
         * The email goes in as a plain string, unlike the map-based calls of the other models.
         */
        void updateEmail(String email, OkHttpCallBack<OpenBean> callBack);
    }

    interface IUpdatePwdModel {
        void updatePwd(Map<String, String> map, OkHttpCallBack<BaseBean> callBack);
    }

    interface IUpdatePwdModelNew {
        void updatePwd(Map<String, String> params, OkHttpCallBack<BaseBean> back);

        void sendMobile(Map<String, String> params, OkHttpCallBack<BaseBean> back);

        void vertifyMobile(Map<String, String> params, OkHttpCallBack<BaseBean> back);
    }
}
