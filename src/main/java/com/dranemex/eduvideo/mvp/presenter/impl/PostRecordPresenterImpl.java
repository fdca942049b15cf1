/*
 * Fetches the current user's recently viewed threads from the bbs open API one page at a time and
 * hands the collected list to the view. refreshData and loadData share the isNetRun flag, so only
 * one request runs at a time. getData builds the GET request from the current page number. Its
 * callbacks merge the parsed results into dataList and advance page, and onFinished reports the
 * error flag, load type and list to the view before clearing isNetRun.
 */
package com.dranemex.eduvideo.mvp.presenter.impl;

import android.content.Context;
import android.util.Log;

import com.dranemex.eduvideo.ApplicationEx;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.PostRecordEntity;
import com.dranemex.eduvideo.enums.LoadType;
import com.dranemex.eduvideo.mvp.contract.PostRecordContract;
import com.dranemex.eduvideo.net.DranemexHttp;
import com.dranemex.eduvideo.net.parameter.HttpCallBack;
import com.dranemex.eduvideo.net.parameter.ParametersGet;
import com.dranemex.eduvideo.utils.GsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的帖子--最近浏览
 */

public class PostRecordPresenterImpl  extends BasePresenterImpl<PostRecordContract.View> implements PostRecordContract.Presenter {
    private static int mLimit = 20;
    /**
     * Holds the results of every page fetched so far. A page-1 reply clears it, and so does the
     * start of loadData. The same list instance is passed to the view on each completion.
     */
    public List<PostRecordEntity.ResultBean> dataList = new ArrayList<>();
    private boolean isError;
    private int page = 1;
    /**
     * Set before a request starts and cleared in onFinished, so calls made while a request is in
     * flight return at once.
     */
    private boolean isNetRun = false;


    public PostRecordPresenterImpl(Context mContext, PostRecordContract.View mView) {
        this.mContext = mContext;
        this.mView = mView;
    }

    @Override
    public void refreshData() {
        if (isNetRun) {
            return;
        }
        isNetRun = true;
        // With page back at 1, the next reply replaces dataList instead of appending to it.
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


        // Fixed before the request is sent and captured by the callback, so the view learns
        // whether this load began at page 1 (REFRESH) or a later page (MORE), even though page
        // changes on success.
        final LoadType loadType = page == 1 ? LoadType.REFRESH : LoadType.MORE;



        ParametersGet parametersGet=new ParametersGet(mContext.getString(R.string.bbs_openapi)+ "thread/lastViewThreadNew");
        long currentTime = System.currentTimeMillis() / 1000;

        parametersGet.addParameter("uid", ApplicationEx.getInstance().getUid());
        parametersGet.addParameter("viewuid", ApplicationEx.getInstance().getUid());
        parametersGet.addParameter("sinceTime","1389780740");
        parametersGet.addParameter("papeNum","10");

        parametersGet.addParameter("direct", "1");
        // Sends the page counter. It starts at 1 and rises by one after each reply whose result
        // list is non-null.
        parametersGet.addParameter("page", page);
        DranemexHttp.Get(mContext, parametersGet, new HttpCallBack<String>() {


            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    // optInt yields 0 when errNo is absent, so such a reply counts as success. A
                    // nonzero errNo leaves dataList and page unchanged and isError false.
                    if (new JSONObject(result).optInt("errNo") == 0) {//成功
                        PostRecordEntity mPostRecordEntity = GsonUtil.GsonToBean(result, PostRecordEntity.class);
                        Log.i("哈哈哈", mPostRecordEntity.toString());
                        List<PostRecordEntity.ResultBean> result1 = mPostRecordEntity.getResult();

                        if (result1!= null) {
                       // page still holds the requested number here, because it is only
                       // incremented after the merge; a first-page reply therefore replaces the
                       // list.
                       if (page == 1) {
                                dataList.clear();
                            }
                            dataList.addAll(result1);
                            page++;
                        }
                    }
                } catch (JSONException e) {
                    // Only a reply that is not valid JSON sets the error flag in this callback;
                    // onFinished then reports it.
                    isError = true;
                    e.printStackTrace();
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
                // Reports the outcome to the view first and then releases the busy flag, so the
                // next refresh or load can start.
                mView.onLoadComplete(isError, loadType, dataList);
                isNetRun = false;
            }
        });
    }

}
