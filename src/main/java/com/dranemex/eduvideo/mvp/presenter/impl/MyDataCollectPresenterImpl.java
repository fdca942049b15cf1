/*
 * Pages through the current user's collected threads from the forum open API and hands the
 * accumulated list to the view. refreshData restarts from page 1, while loadData requests the
 * current page after emptying the list. Both go through getData, which sends one GET and merges
 * the result into dataList. The isNetRun flag lets only one request run at a time and is released
 * in onFinished, after the view has been told the outcome.
 */
package com.dranemex.eduvideo.mvp.presenter.impl;

import android.content.Context;
import android.util.Log;

import com.dranemex.eduvideo.ApplicationEx;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.MyDataCollectEntity;
import com.dranemex.eduvideo.enums.LoadType;
import com.dranemex.eduvideo.mvp.contract.MyDataCollectContract;
import com.dranemex.eduvideo.net.DranemexHttp;
import com.dranemex.eduvideo.net.parameter.HttpCallBack;
import com.dranemex.eduvideo.net.parameter.ParametersGet;
import com.dranemex.eduvideo.utils.GsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyDataCollectPresenterImpl extends BasePresenterImpl<MyDataCollectContract.View> implements MyDataCollectContract.Presenter{
    /**
     * Passed by reference to the view in onLoadComplete, so the view holds the same list instance
     * that later loads clear and refill.
     */
    public List<MyDataCollectEntity.ResultBean> dataList = new ArrayList<>();
    private static int mLimit = 20;
    private int page  = 1;
    private boolean isError;
    /**
     * Set by refreshData or loadData and cleared only in onFinished; while true, further refresh
     * or load calls return without doing anything.
     */
    private boolean isNetRun = false;
    public MyDataCollectPresenterImpl(Context mContext, MyDataCollectContract.View mView) {
    this.mContext=mContext;
    this.mView=mView;
    }

    /**
     * Resetting page to 1 makes getData report REFRESH and replace the list contents rather than
     * append to them.
     */
    @Override
    public void refreshData() {
        if(isNetRun) return;
        isNetRun = true;
        page = 1;
        getData();
    }

    /**
     * page is not reset here, so the current page is requested; because the list is emptied first
     * and page 2+ skips the clear, the view then receives only the newly fetched page.
     */
    @Override
    public void loadData() {
        if(isNetRun) return;
        isNetRun = true;
        dataList.clear();
        getData();

    }

    public void getData(){
        isError = false;
        // Fixed before the request is sent, so the callback reports the type the request was made
        // as even though page is incremented on success.
        final LoadType loadType = page == 1 ? LoadType.REFRESH:LoadType.MORE;
        ParametersGet parameters = new ParametersGet(mContext.getString(R.string.bbs_openapi)+"user/getCollectThreadByUidForMobile");
        long time = System.currentTimeMillis()/1000;
        parameters.addParameter("uid",ApplicationEx.getInstance().getUid());
        parameters.addParameter("viewuid", ApplicationEx.getInstance().getUid());
        parameters.addParameter("sinceTime","1389780740");
        parameters.addParameter("papeNum","10");
        parameters.addParameter("thread_special","2");
        parameters.addParameter("direct","1");
        parameters.addParameter("page",page);
        DranemexHttp.Get(mContext, parameters, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String o) {
                super.onSuccess(o);
                try {
                    JSONObject object = new JSONObject(o);
                    if(object.optInt("errNo")==0){
                        MyDataCollectEntity dataCollectEntity = GsonUtil.GsonToBean(o,MyDataCollectEntity.class);
                        Log.i("哈哈哈",dataCollectEntity.toString());
                        List<MyDataCollectEntity.ResultBean> downloadList =dataCollectEntity.getResult();
                        if(downloadList!=null){
                            // A first page replaces whatever the list held; later pages are
                            // appended.
                            if(page ==1){
                                dataList.clear();
                            }
                            dataList.addAll(downloadList);
                            // Advances only when the result list is non-null; after page 1
                            // succeeds, the next loadData asks for page 2 and reports MORE.
                            page++;
                        }
                    }else {
                        // A nonzero errNo marks the load as failed for the view.
                        isError = true;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                super.onError(throwable, b);
                isError = true;
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // The view is notified before isNetRun is cleared, so a refresh or load started
                // from inside onLoadComplete is ignored.
                mView.onLoadComplete(isError,loadType,dataList);
                isNetRun = false;
            }
        });

    }
}
