/*
 * Fetches tracking traces for one shipment and hands them to the view. refreshData and loadData
 * both check and set isNetRun, then call getData. getData posts the express company and the
 * tracking number, both read from SharePreferencesUtils, to the TrackMsg endpoint. The success
 * callback parses the JSON into MyLogisticEntity and fills dataList and resultBean. onFinished
 * then pushes both to the view and clears isNetRun so the next request can start, while page
 * decides whether a call is reported as REFRESH or MORE and whether old traces are dropped.
 */
package com.dranemex.eduvideo.mvp.presenter.impl;

import android.content.Context;
import android.util.Log;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.enums.LoadType;
import com.dranemex.eduvideo.mvp.contract.MyLogisticContract;
import com.dranemex.eduvideo.mvp.contract.MyLogisticEntity;
import com.dranemex.eduvideo.net.DranemexHttp;
import com.dranemex.eduvideo.net.parameter.HttpCallBack;
import com.dranemex.eduvideo.net.parameter.ParametersPost;
import com.dranemex.eduvideo.utils.GsonUtil;
import com.dranemex.eduvideo.utils.SharePreferencesUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description :业务层.
 *               得到数据并且回显给界面
 */
public class MyLogisticPresenterImpl extends BasePresenterImpl<MyLogisticContract.View>
        implements MyLogisticContract.Presenter {
    /**
     * Traces shown by the view; this class never reassigns it, so the same list instance reaches
     * onLoadComplete each time and is cleared and refilled in place.
     */
    public List<MyLogisticEntity.ResultBean.TracesBean> dataList = new ArrayList<>();
    private static int mLimit = 20;
    private int page = 1;
    private boolean isError;
    /**
     * Set when a request starts and cleared only in onFinished; while it is true, refreshData and
     * loadData return at once.
     */
    private boolean isNetRun = false;
    /**
     * Last ResultBean whose traces list was non-null; it stays null until such a reply arrives and
     * keeps its old value if a later reply carries no traces.
     */
    private MyLogisticEntity.ResultBean resultBean;

    public MyLogisticPresenterImpl(Context mContext, MyLogisticContract.View mView) {
        this.mContext = mContext;
        this.mView = mView;
    }

    @Override
    public void refreshData() {
        if (isNetRun) {
            return;
        }
        isNetRun = true;
        // Resetting page to 1 makes getData report REFRESH and makes onSuccess clear the old
        // traces before adding the new ones.
        page = 1;
        getData();
    }

    @Override
    public void loadData() {
        if (isNetRun) {
            return;
        }
        isNetRun = true;
        // Emptying the list up front means the view receives only what this request adds; page is
        // left unchanged, so after one successful refresh (page 2) this call is reported as MORE.
        dataList.clear();
        getData();
    }

    /**
     * 网络请求获取数据
     */
    public void getData() {
        isError = false;
        final LoadType loadType = page == 1 ? LoadType.REFRESH : LoadType.MORE;
        ParametersPost params = new ParametersPost(mContext.getString(R.string.passport_api) + "TrackMsg");
        String expr=SharePreferencesUtils.getString(mContext,"trck_num");

        params.addParameter("express",SharePreferencesUtils.getString(mContext,"express"));
        params.addParameter("track_num",expr);

        DranemexHttp.Post(mContext, "TrackMsg", mContext.getString(R.string.secrectKey_passport), params, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject re = new JSONObject(result);
                    // optInt returns 0 when errNo is missing or not numeric, so such a reply is
                    // handled like errNo 0; any other code leaves the list and resultBean as they
                    // were.
                    if(re.optInt("errNo")==0){
                        MyLogisticEntity ZXentity = GsonUtil.GsonToBean(result, MyLogisticEntity.class);
                        Log.i("数据呢", "onSuccess: " + ZXentity + "-----");
                        Log.i("数据呢", "onSuccess:" + "--------jajj");
                        // Null checks at each level let a reply without result or traces fall
                        // through without touching dataList, page or resultBean.
                        MyLogisticEntity.ResultBean Zxb = ZXentity != null ? ZXentity.getResult() : null;
                        List<MyLogisticEntity.ResultBean.TracesBean> Zxlist = Zxb != null ? Zxb.getTraces() : null;
                        if (Zxlist != null) {
                            if (page == 1) {
                                dataList.clear();
                            }
                            dataList.addAll(Zxlist);
                            resultBean=Zxb;
                            // Advances only after traces were stored, so page counts successful
                            // replies: a refresh sets 1, a reply with traces makes it 2, and the
                            // next getData is reported as MORE.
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
                isError = true;
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Both view callbacks get the same isError and loadType; isNetRun is cleared only
                // after the view has been given the results.
                mView.onLoadComplete(isError, loadType, dataList);  //此方法会把结果回显到界面
                mView.onLoadCompleteData(isError,loadType,resultBean);
                isNetRun = false;
            }
        });
    }
}
