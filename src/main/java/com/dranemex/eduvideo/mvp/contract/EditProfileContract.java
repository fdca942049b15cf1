/*
 * Pairs a presenter that commits several profile fields and a creator flag in one call with a view
 * that adds no callbacks.
 */
package com.dranemex.eduvideo.mvp.contract;

import com.dranemex.eduvideo.mvp.presenter.BasePresenter;
import com.dranemex.eduvideo.mvp.viewInterface.IBaseView;

public interface EditProfileContract {
    interface Presenter extends BasePresenter {
        void commit(String username, String memo, String location, String friend_notes, boolean isCreater);
    }

    interface View extends IBaseView {
    }
}
