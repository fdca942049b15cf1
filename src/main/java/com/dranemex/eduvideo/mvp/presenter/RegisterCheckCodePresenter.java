/*
 * Presenter contract with one operation that checks a registration verification code.
 */
package com.dranemex.eduvideo.mvp.presenter;

public interface RegisterCheckCodePresenter extends BasePresenter {
    void checkCode(String code);
}
