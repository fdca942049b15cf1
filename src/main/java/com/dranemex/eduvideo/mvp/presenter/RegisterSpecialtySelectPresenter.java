/*
 * Presenter contract applying a chosen specialty given by its id.
 */
package com.dranemex.eduvideo.mvp.presenter;

public interface RegisterSpecialtySelectPresenter extends BasePresenter {
    void specialtySelect(String specialtyId);
}
