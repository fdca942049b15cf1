package com.dranemex.eduvideo.utils.third;

import android.app.Activity;
import android.content.Intent;

/**
 * 工具类：授权登录调起
 */
public interface ILogin {
    int WB = 1;
    int QQ_2 = 2;
    int WX = 3;

    /**
     * 检测当前三方登录客户端是否已安装
     * @return
     */
    boolean isClientInstall();

    /**
     * 三方登录
     * @param activity
     * @param callback 登录回调
     */
    void login(Activity activity, IThirdLoginCallback callback);

    /**
     * 三方登录回调方法，若无须需要三方授权回调，则此处代码暂不实现
     * @param data
     * @param params 此处将参数传递给实现类，参数类型可自行调整
     */
    void loginCallback(Intent data, int... params);

    /**
     * 登出
     */
    void logout();

    int getType();
}
