/*
 * Requests one page of keyword search results from the endpoint configured as info_openapi. The
 * callback built by the base class delivers them to presenterCallback.
 */
package com.dranemex.eduvideo.mvp.presenter.impl;

import android.content.Context;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.interfaces.IPresenterNetCallback;
import com.dranemex.eduvideo.net.DranemexHttp;
import com.dranemex.eduvideo.net.parameter.ParametersGet;

public class SearchInfoPresenterImpl extends BasePresenterAdapter {
    public SearchInfoPresenterImpl(Context context) {
        super(context, null);
    }

    public void getPostByKeyword(String key, final int page, IPresenterNetCallback presenterCallback){
        int num = 0;
        // Returning here sends nothing and calls nothing back; num is the same value passed to
        // generationHttpCallback.
        if (isLoading(num)){
            return;
        }

        ParametersGet parameters=new ParametersGet(mContext.getString(R.string.info_openapi));
        parameters.addParameter("q", key);
        parameters.addParameter("page", page);
        parameters.addParameter("num", 10);

        DranemexHttp.Get(mContext,parameters , generationHttpCallback(num, presenterCallback));
    }

}
