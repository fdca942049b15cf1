/*
 * Declares a view with no callbacks of its own and a presenter whose one method sends content
 * together with three identifiers, returning nothing to the caller.
 */
package com.dranemex.eduvideo.mvp.contract;

import com.dranemex.eduvideo.mvp.presenter.BasePresenter;
import com.dranemex.eduvideo.mvp.viewInterface.IBaseView;

/**
 * description:消息分享到论吧接口
 */
public interface ShareToZLWeiBoContract {

    /**
     * View
     */
    interface View extends IBaseView {
    }


    /**
     * Presenter
     */
    interface Presenter extends BasePresenter {
        void sendweiboForMobile(String pOutlineId, String rTid, String rContent, String matId);
    }
}
