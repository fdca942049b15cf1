/*
 * Lists the current user's collected lessons page by page and removes single lessons from that
 * collection. refreshData sets page back to 1 and loadData empties dataList; both then call
 * getData, which sends a GET with uid, page and limit and reports through onLoadComplete when the
 * request finishes. The isNetRun flag turns any refresh or load requested during a running fetch
 * into a no-op. courseCancelCollection wraps a signed POST that shows a loading dialog, has the
 * view remove the given position on success and hides the dialog when done.
 */
package com.dranemex.eduvideo.mvp.presenter.impl;

import android.content.Context;
import android.text.TextUtils;

import com.dranemex.eduvideo.ApplicationEx;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.ClassCollectBean;
import com.dranemex.eduvideo.enums.LoadType;
import com.dranemex.eduvideo.mvp.contract.CourseCollectionContract;
import com.dranemex.eduvideo.net.DranemexHttp;
import com.dranemex.eduvideo.net.parameter.HttpCallBack;
import com.dranemex.eduvideo.net.parameter.ParametersGet;
import com.dranemex.eduvideo.net.parameter.ParametersPost;
import com.dranemex.eduvideo.utils.GsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CourseCollectionPresenterImpl extends BasePresenterImpl<CourseCollectionContract.View> implements CourseCollectionContract.Presenter {

    /**
     * Page size sent as limit on each list request, so a full page holds 20 items.
     */
    private static int mLimit = 20;
    /**
     * Advanced only after a non-null result list has been added, so a failed request asks for the
     * same page again.
     */
    private int page = 1;
    private boolean isError;
    private boolean isNetRun = false;
    public List<ClassCollectBean> dataList = new ArrayList<>();
    public CourseCollectionPresenterImpl(Context mContext, CourseCollectionContract.View mView) {
        this.mContext = mContext;
        this.mView = mView;
    }

    /**
     * 首次进入 / 下拉刷新
     */
    @Override
    public void refreshData() {
        if (isNetRun)
            return;
        isNetRun = true;
        page = 1;
        getData();
    }


    @Override
    public void loadData() {
        if (isNetRun)
            return;
        isNetRun = true;
        // dataList is emptied before the next page is fetched, so after a successful load the
        // view's list holds only the newest page.
        dataList.clear();
        getData();
    }

    @Override
    public void courseCancelCollection(ClassCollectBean classCollectBean, int position) {
        cancelCollectLesson(classCollectBean,position);
    }

    //课程收藏
    private void getData() {
        isError = false;
        // Fixed before the call so onFinished reports REFRESH or MORE for the page that was
        // requested, not for the page after it.
        final LoadType loadType = (page == 1) ? LoadType.REFRESH : LoadType.MORE;
        ParametersGet parameter = new ParametersGet(mContext.getString(R.string.edu_openapi) + "lesson/getCollectList");
        parameter.addParameter("uid", ApplicationEx.getInstance().getUid());
        parameter.addParameter("page", page);
        parameter.addParameter("limit", mLimit);
        HttpCallBack callBack = new HttpCallBack<String>(){
            @Override
            public void onSuccess(String str) {
                super.onSuccess(str);
                try {
                    JSONObject object = new JSONObject(str);
                    int errNo = object.optInt("errNo");
                    if (errNo == 0) {
                        // optJSONArray gives null when result is absent, and toString then throws;
                        // the catch below swallows it, and onFinished reports with isError still
                        // false.
                        List<ClassCollectBean> mData = GsonUtil.jsonToList(object.optJSONArray("result").toString(), ClassCollectBean.class);
                        if (mData != null) {
                            if (page == 1) {
                                dataList.clear();
                            }
                            dataList.addAll(mData);
                            page++;
                        }
                    } else if(errNo==101){
                        isError = true;
                        if (loadType != LoadType.LOAD) {
                        }
                    }else {
                        isError = true;
                        String msg = object.optString("msg");//返回错误信息
                        if (!TextUtils.isEmpty(msg)) {
                            mView.showToast(msg);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                isError = true;
                mView.showToast(mContext.getString(R.string.net_error));
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // The view gets the shared dataList by reference, together with isError and the
                // loadType fixed at the start.
                mView.onLoadComplete(isError, loadType, dataList);
                // The only place isNetRun is released.
                isNetRun = false;
            }
        };
        DranemexHttp.Get(mContext, parameter, callBack);
    }

    //取消收藏
    private void cancelCollectLesson(ClassCollectBean classCollectBean,int position) {
        // Shown before the request and hidden in onFinished, whatever the outcome.
        mView.showLoadDialog();
        ParametersPost parameter = new ParametersPost(mContext.getString(R.string.edu_api) + "cancelCollectLesson");
        parameter.addParameter("uid", ApplicationEx.getInstance().getUid());
        parameter.addParameter("lesson_id", classCollectBean.getLesson_id());
        HttpCallBack callBack = new HttpCallBack<String>() {
            @Override
            public void onSuccess(String done) {
                super.onSuccess(done);
                try {
                    JSONObject object = new JSONObject(done);
                    int errNo = object.optInt("errNo");
                    if (errNo == 0) {
                        mView.showToast(1, "已取消收藏");
                        // position is the index the caller passed to courseCancelCollection;
                        // dataList is not changed here, and removal is left to the view.
                        mView.removeData(position);
                    } else {
                        String msg = object.optString("msg");
                        if (!TextUtils.isEmpty(msg)) {
                            mView.showToast(msg);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                mView.showToast(mContext.getString(R.string.net_error));
            }

            @Override
            public void onFinished() {
                super.onFinished();
                mView.hideLoadDialog();
            }
        };
        DranemexHttp.Post(mContext, "cancelCollectLesson", mContext.getString(R.string.secrectKey), parameter, callBack);
    }

}
