/*
 * Declares an empty presenter and a view whose only callback reports a camera result.
 */
package com.dranemex.eduvideo.mvp.contract;

import com.dranemex.eduvideo.mvp.presenter.BasePresenter;
import com.dranemex.eduvideo.mvp.viewInterface.IBaseView;

public interface ConversationContract {
    interface Presenter extends BasePresenter {
    }

    interface View extends IBaseView {
        void onCameraResult();
    }
}
