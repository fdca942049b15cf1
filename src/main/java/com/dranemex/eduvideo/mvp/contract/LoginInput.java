/*
 * Declares a login view interface with a login trigger and a listener setter. Two sub-interfaces,
 * one for account login and one for phone login, inherit both and add their own callbacks.
 */
package com.dranemex.eduvideo.mvp.contract;

import android.graphics.Bitmap;

import com.dranemex.eduvideo.entity.UserInfo;
import com.dranemex.eduvideo.interfaces.ILoginNotify;
import com.dranemex.eduvideo.mvp.viewInterface.IBaseView;

public interface LoginInput extends IBaseView {
    /**
     * 登录
     */
    void login();

    /**
     * 设置监听者
     */
    void setNotify(ILoginNotify notify);


    interface IAccountLogin extends LoginInput{
        /**
         * 初始化用户信息输入视图
         * @param name 用户名
         * @param avatar 头像地址
         */
        void setupUserInfo(String name,String avatar);

        void getHeader(UserInfo userInfo, boolean isSys, boolean isLogin);
        /**
         * Receives an already decoded Bitmap, so turning the server's image data into a bitmap
         * happens before this call.
         */
        void verificationCodeBitmapShow(Bitmap bitmap);
    }

    interface IPhoneLogin extends LoginInput{
        /**
         * isRegistered arrives as a String, not a boolean, so the implementer compares its text.
         */
        void saveLoginInfo(String smsReportId, String isRegistered, String registeredReportId);
        void startTimer();
    }


}
