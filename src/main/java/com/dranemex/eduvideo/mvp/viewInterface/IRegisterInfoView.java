/*
 * Base view that shows username and password warnings and toggles password visibility.
 */
package com.dranemex.eduvideo.mvp.viewInterface;

public interface IRegisterInfoView extends IBaseView {
    void showUsernameWorning(String message);

    void showPasswordWorning(String message);

    void passwordShowOrHide();
}
