/*
 * Loads the signed-in user's upload list from getMyUploadList and delivers it to the view.
 * refreshData and loadData share the isNetRun guard and both run getData. getData empties
 * dataList, posts uid, type, limit and first, and lets the callback refill the list. onFinished
 * passes the list and the error flag to the view and clears isNetRun. page is not part of the
 * request; it only chooses whether the result is reported as REFRESH or MORE.
 */
package com.dranemex.eduvideo.mvp.presenter.impl;

import android.content.Context;
import android.util.Log;

import com.dranemex.eduvideo.ApplicationEx;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.MyUploadingEntity;
import com.dranemex.eduvideo.enums.LoadType;
import com.dranemex.eduvideo.mvp.contract.MyUploadingContract;
import com.dranemex.eduvideo.net.DranemexHttp;
import com.dranemex.eduvideo.net.parameter.HttpCallBack;
import com.dranemex.eduvideo.net.parameter.ParametersPost;
import com.dranemex.eduvideo.utils.GsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyUploadingPresenterImpl extends BasePresenterImpl<MyUploadingContract.View>
        implements MyUploadingContract.Presenter {
    /**
     * List handed to onLoadComplete; getData clears it before every request, so it holds at most
     * one reply's items.
     */
    public List<MyUploadingEntity.ResultBean.ListBean> dataList = new ArrayList<>();
    private static int mLimit = 20;
    private int page = 1;
    private boolean isError;
    /**
     * While true, refreshData and loadData return immediately; only onFinished resets it.
     */
    private boolean isNetRun = false;

    public MyUploadingPresenterImpl(Context mContext, MyUploadingContract.View mView) {
        this.mContext = mContext;
        this.mView = mView;
    }


    @Override
    public void refreshData() {
        if (isNetRun) {
            return;
        }
        isNetRun = true;
        // With page back at 1, the completed load is reported as REFRESH.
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


    /**
     * 网络请求获取数据
     */
    public void getData() {
        isError = false;
        final LoadType loadType = page == 1 ? LoadType.REFRESH : LoadType.MORE;
        // Clearing here, before the request, means the view gets an empty list when the request
        // fails or the reply is not accepted.
        dataList.clear();


        ParametersPost params = new ParametersPost(mContext.getString(R.string.bbs_api) + "getMyUploadList");
        long unix = System.currentTimeMillis() / 1000;
        params.addParameter("uid", ApplicationEx.getInstance().getUid());
        params.addParameter("type", "0");
        params.addParameter("limit", "10");  //要显示的条数
        params.addParameter("first", "1");

        DranemexHttp.Post(mContext, "getMyUploadList", mContext.getString(R.string.secrectKey_posting), params, false, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject re = new JSONObject(result);
                    // Only errNo 0 is parsed, and optInt also reads a missing errNo as 0; other
                    // codes leave the list empty without setting isError.
                    if (re.optInt("errNo") == 0) {
                        MyUploadingEntity entity = GsonUtil.GsonToBean(result, MyUploadingEntity.class);
                        Log.i("哈哈哈", entity.toString());
                        List<MyUploadingEntity.ResultBean.ListBean> beanList = entity.getResult().getList();
                        if (beanList != null) {
                            if (page == 1) {
                                dataList.clear();
                            }
                            dataList.addAll(beanList);
                            // Each non-null list moves page up by one, e.g. from 1 to 2, so the
                            // following load is reported as MORE even though the request
                            // parameters stay the same.
                            page++;
                        }
                    }

                } catch (JSONException e1) {
                    e1.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallBack) {
                super.onError(ex, isOnCallBack);
                // Read in onFinished; getData resets it to false at the start of each request.
                isError = true;
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // The view receives the error flag and the list as left by this request, and
                // isNetRun is released only after this call.
                mView.onLoadComplete(isError, loadType, dataList);  //此方法会把结果回显到界面
                isNetRun = false;
            }
        });

    }
}
