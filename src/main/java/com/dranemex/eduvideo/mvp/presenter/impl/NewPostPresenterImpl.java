/*
 * Loads a paged list of forum threads with a GET to thread/bbsindexforapp and shows them in the
 * view. refreshData and loadData check and set isNetRun and call getData, which sends uid, type,
 * page and a limit of 10 as request parameters. The callback parses the reply into
 * HotNewPostEntity, merges its list into dataList and advances page. A non-zero errNo, a JSON
 * error or a transport error sets isError. onFinished reports the list, the error flag and the
 * load type to the view, then releases the guard.
 */
package com.dranemex.eduvideo.mvp.presenter.impl;

import android.content.Context;
import android.util.Log;

import com.dranemex.eduvideo.ApplicationEx;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.HotNewPostEntity;
import com.dranemex.eduvideo.enums.LoadType;
import com.dranemex.eduvideo.mvp.contract.NewPostContract;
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
 * Description :业务层
 */
public class NewPostPresenterImpl extends BasePresenterImpl<NewPostContract.View> implements NewPostContract.Presenter {
    /**
     * List given to onLoadComplete; it is emptied on page-1 replies and by loadData, and extended
     * otherwise.
     */
    public List<HotNewPostEntity.ResultBean.ListBean> dataList = new ArrayList<>();
    private static int mLimit = 20;
    private int page = 1;
    private boolean isError;
    /**
     * Keeps requests from overlapping: refreshData and loadData do nothing while it is set, and
     * only onFinished clears it.
     */
    private boolean isNetRun = false;

    public NewPostPresenterImpl(Context mContext, NewPostContract.View mView) {
        this.mContext = mContext;
        this.mView = mView;
    }

    @Override
    public void refreshData() {
        if (isNetRun) {
            return;
        }
        isNetRun = true;
        // Back to page 1, so the reply replaces the list and the load is reported as REFRESH.
        page = 1;
        getData();
    }

    @Override
    public void loadData() {
        if (isNetRun) {
            return;
        }
        isNetRun = true;
        // Clears before fetching the current page without resetting page, so with page 2 the view
        // receives only page 2's threads, reported as MORE.
        dataList.clear();
        getData();
    }

    /**
     * 网络请求获取数据
     */
    public void getData() {
        isError = false;
        // Taken from page before the request is sent, so it describes this request even though
        // onSuccess advances page afterwards.
        final LoadType loadType = page == 1 ? LoadType.REFRESH : LoadType.MORE;
        ParametersGet params = new ParametersGet(mContext.getString(R.string.bbs_openapi) + "thread/bbsindexforapp");
        String timestamp = String.valueOf(TimeUtil.getCurrentTime());

        params.addParameter("uid", ApplicationEx.getInstance().getUid());
        params.addParameter("type", 2);
        params.addParameter("page", page);
        params.addParameter("limit", 10);  //要显示的条数

        DranemexHttp.Get(mContext, params, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject re = new JSONObject(result);
                    // optInt yields 0 for a missing errNo, so such a reply also takes this branch.
                    if (re.optInt("errNo") == 0) {
                        HotNewPostEntity entity = GsonUtil.GsonToBean(result, HotNewPostEntity.class);
                        Log.i("哈哈哈", result);

                        List<HotNewPostEntity.ResultBean.ListBean> beanList = entity.getResult().getList();
                        if (beanList != null) {
                            if (page == 1) {
                                dataList.clear();
                            }
                            dataList.addAll(beanList);
                            // Incremented only when a list came back, so after a failed request
                            // the next getData asks for the same page again.
                            page++;
                        }
                    } else {
                        isError = true;
                    }

                } catch (JSONException e1) {
                    e1.printStackTrace();
                    isError = true;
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
                // The same dataList instance is passed every time, and the guard is released only
                // after the view has it.
                mView.onLoadComplete(isError, loadType, dataList);  //此方法会把结果回显到界面
                isNetRun = false;
            }
        });
    }
}
