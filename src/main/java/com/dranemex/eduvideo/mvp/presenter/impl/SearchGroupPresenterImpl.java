/*
 * Searches groups by keyword on the forum API, one page per call. Results are routed through the
 * base class's callback to presenterCallback.
 */
package com.dranemex.eduvideo.mvp.presenter.impl;

import android.content.Context;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.interfaces.IPresenterNetCallback;
import com.dranemex.eduvideo.net.DranemexHttp;
import com.dranemex.eduvideo.net.parameter.ParametersGet;

public class SearchGroupPresenterImpl extends BasePresenterAdapter {
    public SearchGroupPresenterImpl(Context context) {
        super(context, null);
    }

    public void getSearchGroupList(String key, final int page, IPresenterNetCallback presenterCallback){
        int num = 0;
        // A true isLoading(num) ends the call with no request and no callback; num is reused for
        // generationHttpCallback.
        if (isLoading(num)){
            return;
        }
        ParametersGet parameters=new ParametersGet(mContext.getString(R.string.bbs_openapi)+"group/getGroupByKeyword");
        parameters.addParameter("keyword", key);
        parameters.addParameter("page", page);
        // Asks for 500 groups per page, against 10 in the other search presenters.
        parameters.addParameter("pageNum", 500);

        DranemexHttp.Get(mContext,parameters,generationHttpCallback(num, presenterCallback));
    }

}
