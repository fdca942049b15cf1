/*
 * Loads the forum hot-post feed page by page together with a mygroups list, and separately loads
 * the course specialty tabs. refreshData and loadData both run getData under the isNetRun guard.
 * getData advances page only after a successful response that carries a post list, so the next
 * load asks for the following page and a failed page is requested again. Each finished request
 * hands both lists to the view and releases the guard.
 */
package com.dranemex.eduvideo.mvp.presenter.impl;

import android.content.Context;
import android.util.Log;

import com.dranemex.eduvideo.ApplicationEx;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.HotNewPostEntity;
import com.dranemex.eduvideo.entity.SpecialtyChooseEntity;
import com.dranemex.eduvideo.enums.LoadType;
import com.dranemex.eduvideo.mvp.contract.HotPostContract;
import com.dranemex.eduvideo.net.DranemexHttp;
import com.dranemex.eduvideo.net.parameter.HttpCallBack;
import com.dranemex.eduvideo.net.parameter.ParametersGet;
import com.dranemex.eduvideo.utils.GsonUtil;
import com.dranemex.eduvideo.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HotPostPresenterImpl extends BasePresenterImpl<HotPostContract.View> implements HotPostContract.Presenter {
    /**
     * Posts handed to the view. A refresh replaces them once data arrives, while a paged load
     * starts from empty, so after it the list carries only the new page.
     */
    public List<HotNewPostEntity.ResultBean.ListBean> dataList = new ArrayList<>();
    /**
     * Replaced by each successful response's mygroups list.
     */
    public List<HotNewPostEntity.ResultBean.MygroupsBean> dataListExpert = new ArrayList<>();
    private static int mLimit = 20;

    /**
     * Next page to request. For example, a refresh fetches page 1 and leaves page at 2, so the
     * next loadData fetches page 2 as a MORE load.
     */
    private int page = 1;

    private boolean isNetRun = false;
    public HotPostPresenterImpl(Context context, HotPostContract.View view) {
        this.mContext = context;
        this.mView = view;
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
        // Unlike refreshData, page is not changed here, because the increment after the last
        // success already points it at the next page.
        dataList.clear();


        getData();
    }

    /*
    * 获取课程分类标签
    * */
    @Override
    public void loadTabData() {
        ParametersGet params = new ParametersGet(mContext.getString(R.string.edu_openapi) + "lesson/getAllspecialty");

        // Parses result into the subject list and extra into the type list and passes both to
        // returnTabData; failures produce no callback.
        DranemexHttp.Get(mContext, params, true, new HttpCallBack<String>() {

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    if (new JSONObject(result).optInt("errNo") == 0) {
                        List<SpecialtyChooseEntity> subjectList = GsonUtil.jsonToList(new JSONObject(result).getString("result"), SpecialtyChooseEntity.class);
                        List<SpecialtyChooseEntity.DataBean> typeList = GsonUtil.jsonToList(new JSONObject(result).getString("extra"), SpecialtyChooseEntity.DataBean.class);
                        mView.returnTabData(subjectList, typeList);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isNetError) {
                super.onError(ex, isNetError);
            }
        });
    }
    public void getData() {
        // Reset for each request so an earlier failure does not carry into this one.
        isError = false;
        final LoadType loadType = page == 1 ? LoadType.REFRESH : LoadType.MORE;

        ParametersGet params = new ParametersGet(mContext.getString(R.string.bbs_openapi)+ "thread/bbsindexforapp");

        TimeUtil.getCurrentTime();
        params.addParameter("uid",ApplicationEx.getInstance().getUid());
        params.addParameter("type",1);
        params.addParameter("page",page);
        params.addParameter("limit",10);
        DranemexHttp.Get(mContext, params, new HttpCallBack<String>() {

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    if (new JSONObject(result).optInt("errNo") == 0) {
                        HotNewPostEntity entity = GsonUtil.GsonToBean(result, HotNewPostEntity.class);
                        Log.i("哈哈哈",result);
                        List<HotNewPostEntity.ResultBean.ListBean> data = entity.getResult().getList();
                        List<HotNewPostEntity.ResultBean.MygroupsBean> dataExpert = entity.getResult().getMygroups();
                        if (data != null ) {
                            // Only a page-1 response clears the posts, so during a refresh the old
                            // list stays until new data has arrived.
                            if(page == 1)
                            { dataList.clear();
                            }
                            dataListExpert.clear();
                            dataList.addAll(data);
                            dataListExpert.addAll(dataExpert);
                            // Advanced only when a post list came back; an error or a nonzero
                            // errNo leaves page unchanged so the next load asks for the same page.
                            page++;

                        }
                    } else {
                        isError = true;
                    }
                } catch (JSONException e) {
                    isError = true;
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isNetError) {
                super.onError(ex, isNetError);
                isError = true;
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // onFinished follows both success and failure, so the view gets both lists with
                // the error flag, and isNetRun is released for the next call.
                mView.onLoadComplete(isError, loadType, dataList);
                mView.onLoadCompleteExpert(isError,loadType,dataListExpert);
                isNetRun = false;
            }
        });
    }
    private boolean isError = false;//分页加载，判断是否错误
}
