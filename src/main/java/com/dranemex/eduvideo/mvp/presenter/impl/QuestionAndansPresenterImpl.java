/*
 * Loads the user's own questions and answers from the bbs open API one page at a time and hands
 * the collected list to the view. refreshData and loadData are guarded by isNetRun, and getData
 * sends the page counter with fixed size values and the current time as sinceTime. The success
 * callback maps the whole reply onto QuesAndansEntity and merges its result list into dataList.
 * onFinished reports to the view and releases the guard.
 */
package com.dranemex.eduvideo.mvp.presenter.impl;

import android.content.Context;
import android.util.Log;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.QuesAndansEntity;
import com.dranemex.eduvideo.enums.LoadType;
import com.dranemex.eduvideo.mvp.contract.QuestionAndansContract;
import com.dranemex.eduvideo.net.DranemexHttp;
import com.dranemex.eduvideo.net.parameter.HttpCallBack;
import com.dranemex.eduvideo.net.parameter.ParametersGet;
import com.dranemex.eduvideo.utils.GsonUtil;
import com.dranemex.eduvideo.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的问答页面
 */

public class QuestionAndansPresenterImpl extends BasePresenterImpl<QuestionAndansContract.View> implements QuestionAndansContract.Presenter {
    private static int mLimit = 20;
    /**
     * Replaced by a page-1 reply and appended to by later pages; the same instance goes to the
     * view on each completion.
     */
    public List<QuesAndansEntity.ResultBean> dataList = new ArrayList<>();
    private boolean isError;
    private int page = 1;
    /**
     * True from the start of a request until onFinished, so overlapping refresh or load calls
     * return at once.
     */
    private boolean isNetRun = false;


    public QuestionAndansPresenterImpl(Context mContext, QuestionAndansContract.View mView) {
        this.mContext = mContext;
        this.mView = mView;
    }

    @Override
    public void refreshData() {
        if (isNetRun) {
            return;
        }
        isNetRun = true;
        page = 1;

        getData();
    }

    @Override
    public void loadData() {
        if (isNetRun) {
            return;
        }
        isNetRun = true;
        dataList.clear();

        getData();
    }

    public void getData() {
        isError=false;


        // Captured before the call, so the view receives REFRESH for page 1 and MORE otherwise,
        // regardless of the increment made on success.
        final LoadType loadType = page == 1 ? LoadType.REFRESH : LoadType.MORE;



        ParametersGet parametersGet=new ParametersGet(mContext.getString(R.string.bbs_openapi)+ "user/getMyQa");
        parametersGet.addParameter("limit", 20);
        // TimeUtil.getCurrentTime is read when the request is built, so each page request carries
        // a fresh sinceTime value.
        parametersGet.addParameter("sinceTime", TimeUtil.getCurrentTime());
        parametersGet.addParameter("pageNum", 20);
        parametersGet.addParameter("direct", 2);
        parametersGet.addParameter("page", page);
        DranemexHttp.Get(mContext, parametersGet, new HttpCallBack<String>() {


            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    // A missing errNo reads as 0 and counts as success. Other codes leave the list
                    // and page untouched and flag no error.
                    if (new JSONObject(result).optInt("errNo") == 0) {//成功
                        QuesAndansEntity mQuesAndansEntity = GsonUtil.GsonToBean(result, QuesAndansEntity.class);
                        Log.i("哈哈哈", result);
                        // If the result list is null, the merge is skipped and page stays put, so
                        // the next request asks for the same page again.
                        List<QuesAndansEntity.ResultBean> result1 = mQuesAndansEntity.getResult();

                        if (result1!= null) {
                            if (page == 1) {
                                dataList.clear();
                            }
                            dataList.addAll(result1);
                            page++;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A reply that is not valid JSON is reported to the view as an error in
                    // onFinished.
                    isError = true;
                }
            };



            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                isError = true;
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Reports to the view first and then releases the guard, so the next refresh or
                // load can begin.
                mView.onLoadComplete(isError, loadType, dataList);
                isNetRun = false;
            }
        });
    }

}
