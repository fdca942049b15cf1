package com.dranemex.eduvideo.mvp.presenter.impl;

import android.content.Context;

import com.dranemex.eduvideo.mvp.presenter.BasePresenter;

/**
 * Base of the presenters: the context requests are made with and the view results go to.
 * Subclasses set both in their constructors.
 */
public abstract class BasePresenterImpl<V> implements BasePresenter {
    protected Context mContext;
    protected V mView;

    @Override
    public void onStart() {
    }

    @Override
    public void onDestroy() {
    }
}
