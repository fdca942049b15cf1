/*
 * Requests one page of lesson search results for a keyword from the edu API. The results reach the
 * caller through the base class's generated callback.
 */
package com.dranemex.eduvideo.mvp.presenter.impl;

import android.content.Context;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.interfaces.IPresenterNetCallback;
import com.dranemex.eduvideo.net.DranemexHttp;
import com.dranemex.eduvideo.net.parameter.ParametersGet;

public class SearchCoursePresenterImpl extends BasePresenterAdapter {
    public SearchCoursePresenterImpl(Context context) {
        super(context, null);
    }

    public void getSearchLessonList(String key, final int page, IPresenterNetCallback presenterCallback){
        int num = 0;
        // A true isLoading(num) drops the request silently; num is the same value later passed to
        // generationHttpCallback.
        if (isLoading(num)){
            return;
        }
//课程搜索
        ParametersGet parametersGet = new ParametersGet(mContext.getString(R.string.edu_openapi)+ "lesson/getSearchLessonList");
        parametersGet.addParameter("word", key);
        parametersGet.addParameter("page", page);
        // Page size is fixed at 10 and the caller's page number is sent unchanged, so the caller
        // tracks paging.
        parametersGet.addParameter("limit", 10);

        DranemexHttp.Get(mContext, parametersGet, generationHttpCallback(num, presenterCallback));
    }

}
