/*
 * Fetches the signed-in user's posts page by page from the forum API and passes the gathered list
 * to the reply view. refreshData restarts at page 1, while loadData empties dataList but keeps the
 * current page. Both return at once while isNetRun is set, and getData's onFinished clears it
 * after reporting isError, the LoadType and dataList. Page 1 results replace the list, later pages
 * are appended, and each non-null page moves page forward by one.
 */
package com.dranemex.eduvideo.mvp.presenter.impl;

import android.content.Context;
import android.util.Log;

import com.dranemex.eduvideo.ApplicationEx;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.MyReplyEntity;
import com.dranemex.eduvideo.enums.LoadType;
import com.dranemex.eduvideo.mvp.contract.ReplyContract;
import com.dranemex.eduvideo.net.DranemexHttp;
import com.dranemex.eduvideo.net.parameter.HttpCallBack;
import com.dranemex.eduvideo.net.parameter.ParametersGet;
import com.dranemex.eduvideo.utils.GsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ReplyPresenterImpl extends BasePresenterImpl<ReplyContract.View> implements ReplyContract.Presenter {
    public List<MyReplyEntity.ResultBean> dataList=new ArrayList<>();
    private static int mLimit = 20;
    private int page = 1;
    private boolean isNetRun = false;
    private boolean isError;
    public ReplyPresenterImpl( Context context, ReplyContract.View view) {
        this.mContext = context;
        this.mView = view;
    }

    @Override
    public void refreshData() {
        if (isNetRun) {
            return;
        }
        isNetRun = true;
        page=1;
        getData();
    }

    @Override
    public void loadData() {
        if (isNetRun){
            return;
        }
        isNetRun=true;
        // Emptied before the request, so a failed call reports an empty list to the view.
        dataList.clear();
        getData();
    }

    public void getData(){
        isError=false;
        final LoadType loadType = page == 1 ? LoadType.REFRESH : LoadType.MORE;
        ParametersGet parameters=new ParametersGet(mContext.getString(R.string.bbs_openapi) + "user/getPostByUidForMobile");
        long time=System.currentTimeMillis()/1000;
        // Both uid and viewuid carry the signed-in user's id, so the same user is both the
        // requester and the subject of the query.
        parameters.addParameter("uid", ApplicationEx.getInstance().getUid());
        parameters.addParameter("viewuid", ApplicationEx.getInstance().getUid());
        // page selects the LoadType, decides whether the list is cleared and asks for that page.
        parameters.addParameter("sinceTime", "1389780740");
        parameters.addParameter("pageNum", "10");
        parameters.addParameter("direct", "1");
        parameters.addParameter("page", page);
        HttpCallBack<String> callBack = new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject info=new JSONObject(result);
                    // optInt gives 0 when errNo is absent, so a response without that field counts
                    // as success.
                    if (info.optInt("errNo")==0){
                        MyReplyEntity myReplyEntity= GsonUtil.GsonToBean(result ,MyReplyEntity.class);
                        Log.i("哈哈哈",result);
                        List<MyReplyEntity.ResultBean> datas=myReplyEntity.getResult();
                        if (datas!=null){
                            if (page==1){
                                dataList.clear();
                            }
                            dataList.addAll(datas);
                            page++;
                        }
                    }
                } catch (JSONException e) {
                    // Only a parse failure of the raw string sets isError here; a non-zero errNo
                    // leaves it false and the list unchanged.
                    isError=true;
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                isError=true;
            }

            @Override
            public void onFinished() {
                super.onFinished();
                mView.onLoadComplete(isError,loadType,dataList);
                isNetRun=false;
            }
        };
        DranemexHttp.Get(mContext,parameters,callBack);
    }




}
