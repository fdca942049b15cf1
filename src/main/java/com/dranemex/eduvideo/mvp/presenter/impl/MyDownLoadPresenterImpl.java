/*
 * Fetches the current user's download log through a signed POST and passes the returned list to
 * the view. refreshData and loadData share getData, and the isNetRun flag admits one request at a
 * time until onFinished releases it. The request sends no page number. page only decides whether
 * the view is told REFRESH or MORE and is bumped after each non-null result.
 */
package com.dranemex.eduvideo.mvp.presenter.impl;

import android.content.Context;
import android.util.Log;

import com.dranemex.eduvideo.ApplicationEx;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.MyUploadingEntity;
import com.dranemex.eduvideo.enums.LoadType;
import com.dranemex.eduvideo.mvp.contract.MyDownLoadContract;
import com.dranemex.eduvideo.net.DranemexHttp;
import com.dranemex.eduvideo.net.parameter.HttpCallBack;
import com.dranemex.eduvideo.net.parameter.ParametersPost;
import com.dranemex.eduvideo.utils.GsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyDownLoadPresenterImpl extends BasePresenterImpl<MyDownLoadContract.View> implements MyDownLoadContract.Presenter {
    /**
     * Handed to the view by reference in onLoadComplete, so the view sees later clears and refills
     * on the same instance.
     */
    public List<MyUploadingEntity.ResultBean.ListBean> dataList = new ArrayList<>();
    private static int mLimit = 20;
    private int page  = 1;
    private boolean isError;
    /**
     * Cleared only in onFinished; until then refreshData and loadData return immediately.
     */
    private boolean isNetRun = false;
    public MyDownLoadPresenterImpl(Context mContext, MyDownLoadContract.View mView) {
        this.mContext=mContext;
        this.mView=mView;
    }

    @Override
    public void refreshData() {
        if(isNetRun) return;
        isNetRun = true;
        // With page at 1 the next completed load is reported as REFRESH.
        page = 1;
        getData();
    }

    @Override
    public void loadData() {
        if(isNetRun) return;
        isNetRun = true;
        dataList.clear();
        getData();

    }

    /**
     * The list is emptied at the start of every call, so each completed load gives the view only
     * the entries from that one response.
     */
    public void getData(){
        isError = false;
        // Read before page changes in onSuccess, so the first call after a refresh reports REFRESH
        // and later ones report MORE.
        final LoadType loadType = page == 1 ? LoadType.REFRESH:LoadType.MORE;
        dataList.clear();
        ParametersPost parameters = new ParametersPost(mContext.getString(R.string.bbs_api)+"getdownlogList");
        long time = System.currentTimeMillis()/1000;
        parameters.addParameter("uid",ApplicationEx.getInstance().getUid());
        parameters.addParameter("type","0");
        parameters.addParameter("limit","10");
        parameters.addParameter("first","1");
        // The trailing false is passed through to DranemexHttp.Post alongside the method name and
        // the key string resource used for this endpoint.
        DranemexHttp.Post(mContext, "getdownlogList", mContext.getString(R.string.secrectKey_posting), parameters, false, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String o) {
                super.onSuccess(o);
                try {
                    JSONObject object = new JSONObject(o);
                    if(object.optInt("errNo")==0){
                        MyUploadingEntity myUploading = GsonUtil.GsonToBean(o,MyUploadingEntity.class);
                        Log.i("哈哈哈",myUploading.toString());
                        // getResult() is dereferenced without a check, so a null result throws
                        // inside onSuccess.
                        List<MyUploadingEntity.ResultBean.ListBean> downloadList =myUploading.getResult().getList();
                        if(downloadList!=null){
                            if(page ==1){
                                dataList.clear();
                            }
                            dataList.addAll(downloadList);
                            // Incremented once per non-null list; this affects only the LoadType
                            // of the next call, since page is not sent to the server.
                            page++;
                        }
                    }
                } catch (JSONException e) {
                    // Only a parse failure or a transport error sets isError; a response with
                    // nonzero errNo reaches the view with isError false and an empty list.
                    isError = true;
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
                // The view is called before isNetRun is released, so a reload requested from
                // inside onLoadComplete is dropped.
                mView.onLoadComplete(isError,loadType,dataList);
                isNetRun = false;
            }
        });

    }
}
