/*
 * Declares the view and presenter for a phone registration step. The presenter moves on with the
 * phone, a message and a code, sends a code, or reports a registration node. The view only starts
 * a timer.
 */
package com.dranemex.eduvideo.mvp.contract;

import com.dranemex.eduvideo.mvp.presenter.BasePresenter;
import com.dranemex.eduvideo.mvp.viewInterface.IBaseView;

public interface RegisterPhoneContract {

    interface View extends IBaseView{
        /**
         * Takes no duration, so the length of the countdown is set by the implementer.
         */
        void startTimer();
    }

    interface Presenter extends BasePresenter{
        /**
         * 下一步
         * @param phone 手机号码
         */
        void nextStep(String phone, String msg, String code);

        /**
         * 获取验证码
         * @param phone 手机号码
         */
        void sendCode(String user_id, String phone, String result);

        /**
         * 获取注册Report
         * @param node 注册节点
         */
        void registerReport(int node, String user_id, String result);
    }
}
