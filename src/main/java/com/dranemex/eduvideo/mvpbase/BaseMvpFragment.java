/*
 * Fragment base that pairs a presenter with the model callbacks and leaves each callback, the
 * right-button click and the loading setup as no-ops for subclasses to override. It declares three
 * message codes, and only the long-click one is public.
 */
package com.dranemex.eduvideo.mvpbase;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dranemex.eduvideo.mvp.fragment.BaseFragment;
import com.dranemex.eduvideo.mvpbase.plugin.IPluginLoadViewProvider;
import com.dranemex.eduvideo.mvpbase.widget.IModelCallback;

import org.json.JSONException;

public abstract class BaseMvpFragment<P extends BaseMvpPresenter> extends BaseFragment<P> implements IModelCallback {

    public static final int WHAT_LONGCLICK = 103;

    private TextView mBack;
    private TextView mTitle;
    protected TextView mRight;

    private static final int WHAT_SHOW_SOFT = 101;

    private static final int WHAT_HIDE_SOFT = 102;

    /**
     * Runs the empty initLoading; an override without super skips only that.
     */
    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        initLoading();
    }


    public void onRightClick() {

    }

    /**
     * Each callback is empty, so a subclass overrides just the actions it handles.
     */
    @Override
    public void onLoadStart(int action, Object... object) {

    }

    @Override
    public void onLoadSuccess(int action, String data, Object... object) throws JSONException {

    }

    @Override
    public void onLoadFail(int action, Throwable error, Object... object) {

    }

    @Override
    public void onLoadFinish(int action, Object... object) {

    }

    /**
     * The default provider returns 0 for both layout id and top margin.
     */
    protected IPluginLoadViewProvider getLoadingLayout() {
        return new IPluginLoadViewProvider() {
            @Override
            public int getLayoutId() {
                return 0;
            }

            @Override
            public int getLoadViewMarginTopPx() {
                return 0;
            }
        };
    }

    private void initLoading() {

    }
}
