/*
 * Requests one page of keyword search results from the endpoint configured as all_openapi. The
 * base class builds the callback that delivers them to presenterCallback.
 */
package com.dranemex.eduvideo.mvp.presenter.impl;

import android.content.Context;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.interfaces.IPresenterNetCallback;
import com.dranemex.eduvideo.net.DranemexHttp;
import com.dranemex.eduvideo.net.parameter.ParametersGet;

public class SearchAllPresenterImpl extends BasePresenterAdapter {
    public SearchAllPresenterImpl(Context context) {
        super(context, null);
    }

    public void getSearchAllList(String key, final int page, IPresenterNetCallback presenterCallback){
        int num = 0;
        // When isLoading(num) returns true the call is dropped and presenterCallback gets nothing;
        // the same num goes to generationHttpCallback.
        if (isLoading(num)){
            return;
        }

        ParametersGet parametersGet = new ParametersGet(mContext.getString(R.string.all_openapi));
        parametersGet.addParameter("q", key);
        parametersGet.addParameter("page", page);
        parametersGet.addParameter("num", 10);

        DranemexHttp.Get(mContext, parametersGet, generationHttpCallback(num, presenterCallback));
    }

}
