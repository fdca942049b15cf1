/*
 * Presenter contract validating account and password entries and toggling password visibility.
 */
package com.dranemex.eduvideo.mvp.presenter;

public interface RegisterInfoPresenter extends BasePresenter {
    void checkRegisterInfo(String account, String psd, String repeatPsd);

    void passwordShowOrHide();
}
