/*
 * Declares the view and presenter for a QR code scan. The presenter receives its request fields as
 * a Map of String to String. The view can close itself, cancel that automatic close, or scan
 * again.
 */
package com.dranemex.eduvideo.mvp.contract;

import com.dranemex.eduvideo.mvp.presenter.BasePresenter;
import com.dranemex.eduvideo.mvp.viewInterface.IBaseView;

import java.util.Map;

public interface QRCodeContract {

    /**
     * fragment的ui层
     */
    interface View extends IBaseView{
        /*
            关闭
         */
        void autoCloseUI();
        /*
            重新扫描
         */
        void scanAgain();
        /*
            取消自动关闭
         */
        void cancelAutoCloseUI();
    }

    /**
     * fragment的presenter层
     */
    interface Presenter extends BasePresenter {
        /*
            实现二维码扫码登录
         */
        void getData(Map<String,String> params);
    }
}
