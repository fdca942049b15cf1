/*
 * Loads the paged question-and-answer list of a class from getClassQa and hands the accumulated
 * list to the view. refreshData and loadData both set the isNetRun guard and then call getData;
 * the guard turns further calls into no-ops until onFinished clears it. page starts at 1 and
 * advances only after a successful reply that contains a list. The page value at request time
 * decides whether the view treats the result as a refresh or a load-more.
 */
package com.dranemex.eduvideo.mvp.presenter.impl;

import android.content.Context;
import android.util.Log;

import com.dranemex.eduvideo.ApplicationEx;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.AllanswersPostEntity;
import com.dranemex.eduvideo.enums.LoadType;
import com.dranemex.eduvideo.mvp.contract.AllanswersPostContract;
import com.dranemex.eduvideo.net.DranemexHttp;
import com.dranemex.eduvideo.net.parameter.HttpCallBack;
import com.dranemex.eduvideo.net.parameter.ParametersPost;
import com.dranemex.eduvideo.utils.GsonUtil;
import com.dranemex.eduvideo.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AllanswersPresenterImpl extends BasePresenterImpl<AllanswersPostContract.View> implements AllanswersPostContract.Presenter {
    /**
     * Holds the rows gathered so far; it is the list passed to onLoadComplete.
     */
    public List<AllanswersPostEntity.ResultBean.ListBean> dataList = new ArrayList<>();
    private static int mLimit = 20;
    private boolean isError; //网络加载状态
    private int page = 1;        // 当前页
    private boolean isNetRun = false;

    public AllanswersPresenterImpl(Context mContext, AllanswersPostContract.View mView) {
        this.mContext = mContext;
        this.mView = mView;
    }

    @Override
    public void refreshData(String classId) {
        if (isNetRun)
            return;
        isNetRun = true;
        // Resetting page to 1 makes the reply replace dataList instead of extending it.
        page = 1;
        getData(classId);

    }

    @Override
    public void loadData(String classId) {
        if (isNetRun)
            return;
        isNetRun = true;
        // page is kept, so the next page is requested into an emptied list, and the view then
        // receives only that page's rows.
        dataList.clear();
        getData(classId);

    }

    public void getData(String classId) {
        isError = false;
        // Page 1 gives REFRESH and page 3 gives MORE; the value is captured before the reply
        // advances page.
        final LoadType loadType = page == 1 ? LoadType.REFRESH : LoadType.MORE;
        ParametersPost param = new ParametersPost(mContext.getString(R.string.edu_api) + "getClassQa");
        param.addParameter("limit", 10);
        TimeUtil.getCurrentTime();
        param.addParameter("page", page);
        param.addParameter("uid", ApplicationEx.getInstance().getUid());
        param.addParameter("type", 1);
        param.addParameter("class_id", classId);
        DranemexHttp.Post(mContext, "getClassQa", mContext.getString(R.string.secrectKey), param, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int errno = jsonObject.optInt("errNo");
                    // A non-zero errNo or unparseable JSON sets isError, which the view learns of
                    // in onFinished.
                    if (errno == 0) {
                        AllanswersPostEntity entity = GsonUtil.GsonToBean(result, AllanswersPostEntity.class);
                        Log.i("哈哈哈", result);
                        mView.onLoadEntity(entity);
                        List<AllanswersPostEntity.ResultBean.ListBean> list = entity.getResult().getList();
                        if (list != null) {
                            if (page == 1) {
                                dataList.clear();
                            }
                            dataList.addAll(list);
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
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                isError = true;
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // The view gets the current list and error flag first, and only then is the guard
                // released for the next call.
                mView.onLoadComplete(isError, loadType, dataList);
                isNetRun = false;
            }
        });
    }
}
