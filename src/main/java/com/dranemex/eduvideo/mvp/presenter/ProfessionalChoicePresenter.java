/*
 * Presenter contract whose single operation loads data, as a refresh or not.
 */
package com.dranemex.eduvideo.mvp.presenter;

public interface ProfessionalChoicePresenter extends BasePresenter {
    void loadData(boolean isRefresh);
}
