/*
 * Runs a keyword search over question-and-answer threads and reports one page of results at a time
 * to the view. refreshData resets page to 1 and loadData keeps it; both are guarded by isNetRun so
 * only one request runs at a time. getData sends the page, the query and a page size of 20, and
 * fills dataList on success before advancing page. In onFinished it hands the list, the error flag
 * and the load type to the view, then clears the guard.
 */
package com.dranemex.eduvideo.mvp.presenter.impl;

import android.content.Context;
import android.util.Log;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.QuestionSearchValueEntity;
import com.dranemex.eduvideo.enums.LoadType;
import com.dranemex.eduvideo.mvp.contract.QuestionSearchResultContract;
import com.dranemex.eduvideo.net.DranemexHttp;
import com.dranemex.eduvideo.net.parameter.HttpCallBack;
import com.dranemex.eduvideo.net.parameter.ParametersGet;
import com.dranemex.eduvideo.utils.GsonUtil;
import com.dranemex.eduvideo.utils.SharePreferencesUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class QuestionSearchResultPresenterImpl extends BasePresenterImpl<QuestionSearchResultContract.View> implements QuestionSearchResultContract.Presenter
{
    private static int mLimit = 20;

    /**
     * Holds only the most recent page, because getData clears it before each request.
     */
    public List<QuestionSearchValueEntity.ResultBean> dataList = new ArrayList<>();//问答列表信息

    private boolean isError;
    private int page = 1;
    /**
     * Set by refreshData and loadData and cleared only in onFinished; calls made while it is true
     * do nothing.
     */
    private boolean isNetRun = false;
    public QuestionSearchResultPresenterImpl(Context mContext, QuestionSearchResultContract.View mView)
    {
        this.mContext = mContext;
        this.mView = mView;
    }

    @Override
    public void refreshData(String q)
    {
        if (isNetRun) return;
        isNetRun = true;
        page = 1;
        getData(q);
    }

    @Override
    public void loadData(String q)
    {
        if (isNetRun) return;
        isNetRun = true;
        dataList.clear();
        getData(q);
    }

    public void getData(String q)
    {
        isError = false;
        // Computed before the request so onFinished reports the type of the page that was asked
        // for, even though page has advanced by then. For example, page 1 gives REFRESH, and after
        // success page becomes 2.
        final LoadType loadType = page == 1 ? LoadType.REFRESH : LoadType.MORE;
        dataList.clear();
        ParametersGet parameters = new ParametersGet(mContext.getString(R.string.bbs_openapi) + "thread/searchqaforapp");
        SharePreferencesUtils.getString(mContext, "subject_id");
        parameters.addParameter("page", page);//列表页数
        parameters.addParameter("q", q);//搜索词汇
        parameters.addParameter("limit", 20);//每页数量

        DranemexHttp.Get(mContext, parameters, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // optInt yields 0 when errNo is missing, which counts as success; any other
                    // value sets isError.
                    int errNo = jsonObject.optInt("errNo");

                    if (errNo == 0) {
                        QuestionSearchValueEntity entity = GsonUtil.GsonToBean(result, QuestionSearchValueEntity.class);
                        Log.i("哈哈哈", result);
                        List<QuestionSearchValueEntity.ResultBean> data = entity.getResult();
                        if (data != null) {
                            if (page == 1)
                            {
                                dataList.clear();
                            }
                            dataList.addAll(data);
                            // page advances only when a result list is present, so a response with
                            // a null list repeats the same page on the next load.
                            page++;
                        }
                    } else {
                        isError = true;
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    isError = true;
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                isError = true;
            }

            @Override
            public void onFinished() {
                super.onFinished();
                mView.onLoadComplete(isError, loadType, dataList);
                isNetRun = false;
            }
        });
    }

}
