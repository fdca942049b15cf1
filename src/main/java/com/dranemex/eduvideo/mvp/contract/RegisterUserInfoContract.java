/*
 * Declares the view and presenter for entering a user name, real name and sex at registration. The
 * view's only callback takes a list of message strings.
 */
package com.dranemex.eduvideo.mvp.contract;

import com.dranemex.eduvideo.mvp.presenter.BasePresenter;
import com.dranemex.eduvideo.mvp.viewInterface.IBaseView;

import java.util.ArrayList;

public interface RegisterUserInfoContract {

    interface View extends IBaseView{

        void showNameExist(ArrayList<String> msg);
    }

    interface Presenter extends BasePresenter{

        void nextStep(String userName, String realName, String sex);

        void registerReport(int node, String user_id, String result);
    }
}
