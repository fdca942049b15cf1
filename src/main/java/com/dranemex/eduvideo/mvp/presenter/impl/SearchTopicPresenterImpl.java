/*
 * Requests one page of keyword search results from the endpoint configured as topic_openapi. The
 * base class's generated callback delivers them to presenterCallback.
 */
package com.dranemex.eduvideo.mvp.presenter.impl;

import android.content.Context;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.interfaces.IPresenterNetCallback;
import com.dranemex.eduvideo.net.DranemexHttp;
import com.dranemex.eduvideo.net.parameter.ParametersGet;

public class SearchTopicPresenterImpl  extends BasePresenterAdapter {
    public SearchTopicPresenterImpl(Context context) {
        super(context, null);
    }

    public void getPostByKeyword(String key, final int page, IPresenterNetCallback presenterCallback){
        int num = 0;
        // Returning here sends nothing and calls nothing back; the same num is passed to
        // generationHttpCallback below.
        if (isLoading(num)){
            return;
        }

        ParametersGet parameters=new ParametersGet(mContext.getString(R.string.topic_openapi));
        parameters.addParameter("q", key);
        parameters.addParameter("page", page);
        parameters.addParameter("num", 10);

        DranemexHttp.Get(mContext, parameters,  generationHttpCallback(num, presenterCallback));
    }

}
