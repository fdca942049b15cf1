/*
 * Sends a question-and-answer keyword search for a given page with ten results, and delivers the
 * response through a callback built by the base adapter. The request is skipped while isLoading(0)
 * reports true, and the same index 0 is passed to generationHttpCallback.
 */
package com.dranemex.eduvideo.mvp.presenter.impl;

import android.content.Context;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.interfaces.IPresenterNetCallback;
import com.dranemex.eduvideo.net.DranemexHttp;
import com.dranemex.eduvideo.net.parameter.ParametersGet;

public class QuestionSearchResultPresenterImpl_Tow extends BasePresenterAdapter
{
    public QuestionSearchResultPresenterImpl_Tow(Context mContext)
    {
        super(mContext,null);
    }

    /**[在线答疑]搜索 */
    public void getSearchAllList(final String mKeyWord,int page, final IPresenterNetCallback callback)
    {
        if (isLoading(0))
        {
            return;
        }
        ParametersGet parameters = new ParametersGet(mContext.getString(R.string.bbs_openapi) + "thread/searchqaforapp");

        parameters.addParameter("q", mKeyWord);
        parameters.addParameter("page", page);
        parameters.addParameter("num", 10);

        DranemexHttp.Get(mContext, parameters, generationHttpCallback(0,callback));
    }
}
