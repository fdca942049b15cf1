/*
 * Presenter contract with a single call fetching the splash advertisement.
 */
package com.dranemex.eduvideo.mvp.presenter;

public interface SplashPresenter extends BasePresenter {
    void getSplashAd();
}
