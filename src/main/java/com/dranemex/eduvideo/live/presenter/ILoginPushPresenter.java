/*
 * Declares the presenter contract for login, whose login call takes four error-message strings
 * from the caller.
 */
package com.dranemex.eduvideo.live.presenter;

import com.dranemex.eduvideo.mvp.presenter.BasePresenter;

public interface ILoginPushPresenter extends BasePresenter {
    void login(String loginErrorMessage, String networkErrorMessage,
               String userErrorMessage, String passErrorMessage);
}
