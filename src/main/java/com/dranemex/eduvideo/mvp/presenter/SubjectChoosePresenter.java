/*
 * Presenter contract loading subject-choice data, as a refresh or not.
 */
package com.dranemex.eduvideo.mvp.presenter;

public interface SubjectChoosePresenter extends BasePresenter {
    void loadData(boolean isRefresh);
}
