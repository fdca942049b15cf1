/*
 * Declares a view interface for logging out and setting up user data, with no presenter
 * counterpart.
 */
package com.dranemex.eduvideo.mvp.contract;

import com.dranemex.eduvideo.mvp.viewInterface.IBaseView;

public interface LoginContract {

    interface View extends IBaseView{
        /*
            退出登录
         */
        void logout();

        /*
            初始化用户数据
         */
        void initInfo();

    }


}
