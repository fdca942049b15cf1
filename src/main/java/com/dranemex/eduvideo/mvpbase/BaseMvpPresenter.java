/*
 * Base presenter between an MvpModel and its view: the model reports request start, success,
 * failure and finish through the package-private onModel methods. Each of these first forwards to
 * the view, when the view implements IModelCallback, and then calls the matching overridable hook.
 * onFail shows a network-error toast unless told to stay silent, onFinish hides the loading
 * dialog, and onDestroy drops the view, context and model.
 */
package com.dranemex.eduvideo.mvpbase;

import android.content.Context;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.interfaces.IPresenterNetCallback;
import com.dranemex.eduvideo.mvp.presenter.impl.BasePresenterImpl;
import com.dranemex.eduvideo.mvp.viewInterface.IBaseView;
import com.dranemex.eduvideo.mvpbase.widget.IModelCallback;

import org.json.JSONException;

public class BaseMvpPresenter<V extends IBaseView> extends BasePresenterImpl<V> implements IPresenterNetCallback {
    private MvpModel mModel;
    private IModelCallback modelCallback;

    public BaseMvpPresenter(Context mContext, V mView) {
        this.mContext = mContext;
        this.mView = mView;
        setupModelCallback();
        // configModel runs inside this constructor, so an override sees its subclass's fields
        // before they are initialized.
        this.mModel = configModel();
    }

    private void setupModelCallback() {
        // Views that do not implement IModelCallback get only the presenter hooks.
        if (mView != null && mView instanceof IModelCallback) {
            modelCallback = (IModelCallback) mView;
        }
    }

    void onModelStart(int page, Object... params) {
        if (modelCallback != null) {
            modelCallback.onLoadStart(page, params);
        }
        onNetStart(page, params);
    }

    void onModelSuccess(int page, String result, Object... params) throws JSONException {
        if (modelCallback != null) {
            // The view hears of success before the presenter hook runs; list fragments rely on
            // this to clear old rows before new ones are added.
            modelCallback.onLoadSuccess(page, result, params);
        }
        onSuccess(page, result, params);
    }

    void onModelFail(int page, Throwable t, Object... params) {
        if (modelCallback != null) {
            modelCallback.onLoadFail(page, t, params);
        }
        onFail(page, t, params);
    }

    void onModelFinish(int page, Object... params) {
        if (modelCallback != null) {
            modelCallback.onLoadFinish(page, params);
        }
        onFinish(page, params);
    }

    protected MvpModel configModel() {
        return new MvpModel(this);
    }

    protected final MvpModel getModel() {
        return mModel;
    }

    public Context getContext() {
        return mContext;
    }

    @Override
    public void onFail(int page, Throwable t, Object... params) {
        boolean isSilent = false;
        // params must hold at least two entries; a Boolean true at index 1 suppresses the toast,
        // while any other value, such as a URL string, leaves it on.
        Object more = params[1];
        if (more != null && more instanceof Boolean)
            isSilent = (boolean) more;
        if (mView != null && !isSilent)
            mView.showToast(mContext.getString(R.string.net_error));
    }

    @Override
    public void onFinish(int page, Object... params) {
        if (mView != null) {
            mView.hideLoadDialog();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mView = null;
        mContext = null;
        modelCallback = null;
        if (mModel != null) {
            mModel.recycle();
            mModel = null;
        }
    }

    @Override
    public void onNetStart(int page, Object... params) {
    }

    @Override
    public void onSuccess(int page, String result, Object... params) throws JSONException {
    }
}
