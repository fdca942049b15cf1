/*
 * Declares the view and presenter for choosing a specialty at registration. The view gets one
 * callback carrying a success flag, the SpecialtyChooseEntity list and a message.
 */
package com.dranemex.eduvideo.mvp.contract;

import com.dranemex.eduvideo.entity.SpecialtyChooseEntity;
import com.dranemex.eduvideo.mvp.presenter.BasePresenter;
import com.dranemex.eduvideo.mvp.viewInterface.IBaseView;

import java.util.List;

public interface RegisterSpecialtySelectContract {

    interface View extends IBaseView{

        void returnMessageData(boolean isSuccess, List<SpecialtyChooseEntity> specialtyList, String msg);
    }

    interface Presenter extends BasePresenter{

        void specialtySelect(String user_id, String sub_id, String reg_id, String levelName);

        /**
         * Has the same signature as registerReport in the phone and user-info registration
         * contracts.
         */
        void registerReport(int node, String user_id, String result);

        void loadData();
    }
}
