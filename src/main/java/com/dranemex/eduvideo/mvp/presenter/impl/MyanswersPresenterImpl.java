/*
 * Pages through the class Q&A entries returned by getClassQa for one class id and delivers them to
 * the view. refreshData and loadData take the class id, check and set the isNetRun guard, and pass
 * the id to getData. getData posts limit, page, uid, type and class_id. The callback first hands
 * the whole parsed entity to onLoadEntity, then merges its list into dataList and advances page.
 * onFinished reports the list and error flag and releases the guard, and a non-zero errNo,
 * unparsable JSON or a transport error each set isError.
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

public class MyanswersPresenterImpl extends BasePresenterImpl<AllanswersPostContract.View> implements AllanswersPostContract.Presenter {


    /**
     * List passed to onLoadComplete; it is cleared on page-1 replies and by loadData, and appended
     * to otherwise.
     */
    public List<AllanswersPostEntity.ResultBean.ListBean> dataList = new ArrayList<>();
    private static int mLimit = 20;
    /**
     * Next page number to request; it starts at 1 and rises by one after each reply that contains
     * a list.
     */
    private int page = 1;
    private boolean isError;
    private boolean isNetRun = false;

    public MyanswersPresenterImpl(Context mContext, AllanswersPostContract.View mView) {
        this.mContext = mContext;
        this.mView = mView;
    }

    @Override
    public void refreshData(String classid) {
        if (isNetRun) {
            return;
        }
        isNetRun = true;
        // Resetting to 1 requests the first page again and makes onSuccess drop the previous
        // entries before adding the new ones.
        page = 1;
        getData(classid);
    }

    @Override
    public void loadData(String classid) {
        if (isNetRun) {
            return;
        }
        isNetRun = true;
        // The list is emptied before the request while page keeps its value, so after this load
        // the view holds only the page just fetched.
        dataList.clear();
        getData(classid);
    }

    /**
     * 网络请求获取数据
     */
    public void getData(String classId) {
        isError = false;
        final LoadType loadType = page == 1 ? LoadType.REFRESH : LoadType.MORE;
        ParametersPost params = new ParametersPost(mContext.getString(R.string.edu_api) + "getClassQa");
        params.addParameter("limit", 10);
        TimeUtil.getCurrentTime();
        // The same page value chose the load type above, so page 1 goes out as a REFRESH and,
        // e.g., page 3 as MORE.
        params.addParameter("page", page);
        params.addParameter("uid", ApplicationEx.getInstance().getUid()); //登录的uid
        params.addParameter("type", 2);
        params.addParameter("class_id", classId);

        DranemexHttp.Post(mContext, "getClassQa", mContext.getString(R.string.secrectKey), params, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject re = new JSONObject(result);
                    if (re.optInt("errNo") == 0) {
                        AllanswersPostEntity entity = GsonUtil.GsonToBean(result, AllanswersPostEntity.class);
                        Log.i("哈哈哈", result);
                        // onLoadEntity receives the full entity before dataList changes, so at
                        // that moment the list still holds its previous contents.
                        mView.onLoadEntity(entity);
                        List<AllanswersPostEntity.ResultBean.ListBean> beanList = entity.getResult().getList();
                        if (beanList != null) {
                            if (page == 1) {
                                dataList.clear();
                            }
                            dataList.addAll(beanList);
                            // Moves on only when a list arrived, and an empty but non-null list
                            // still counts: after page 2 is stored, page becomes 3.
                            page++;
                        }
                    } else {
                        // Marks the reply as failed so onFinished reports it; dataList and page
                        // are left as they were.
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
                // Runs after the outcome has been recorded in isError and dataList; the guard is
                // released only afterwards.
                mView.onLoadComplete(isError, loadType, dataList); //此方法会把结果回显到界面
                isNetRun = false;
            }
        });

    }
}
