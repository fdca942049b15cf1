/*
 * Loads a class's home data with one signed POST to userClassInfo and feeds it to a
 * ClassHomeContract.View in three parts: the whole result bean, the live list and the teach list.
 * refreshData sets page back to 1 and loadData keeps it; both then call getData. The isNetRun flag
 * drops any call made while a request is still running. The callback fills the public dataList and
 * thachList, which the view receives by reference. onFinished reports the teach list with the
 * error flag and the load type fixed when the request started, then clears isNetRun.
 */
package com.dranemex.eduvideo.mvp.presenter.impl;

import android.content.Context;
import android.util.Log;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.ClassHomeEntity;
import com.dranemex.eduvideo.enums.LoadType;
import com.dranemex.eduvideo.mvp.contract.ClassHomeContract;
import com.dranemex.eduvideo.net.DranemexHttp;
import com.dranemex.eduvideo.net.parameter.HttpCallBack;
import com.dranemex.eduvideo.net.parameter.ParametersPost;
import com.dranemex.eduvideo.utils.GsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ClassHomePresenterImpl extends BasePresenterImpl<ClassHomeContract.View> implements ClassHomeContract.Presenter {
    private static int mLimit = 20;
    /**
     * Next page number; 1 marks a refresh, and the success callback advances it.
     */
    private int page = 1;
    private boolean isError;
    /**
     * Set before a request starts and cleared only in onFinished, so refreshData and loadData stay
     * ignored until that callback runs.
     */
    private boolean isNetRun = false;
    public List<ClassHomeEntity.ResultBean.TeachListBean> thachList = new ArrayList<>();
    public List<ClassHomeEntity.ResultBean.LiveListBean> dataList = new ArrayList<>();

    public ClassHomePresenterImpl(Context mContext, ClassHomeContract.View mView) {
        this.mContext = mContext;
        this.mView = mView;
    }

    /**
     * 首次进入 / 下拉刷新
     */
    @Override
    public void refreshData(String classId) {
        if (isNetRun)
            return;
        isNetRun = true;
        page = 1;
        getData(classId);
    }


    @Override
    public void loadData(String classId) {
        if (isNetRun)
            return;
        isNetRun = true;
        getData(classId);
    }


    public void getData(String classId) {
        isError = false;
        // Fixed once before the request so the callback reports the kind of load that started it,
        // even after page changes in onSuccess; page 1 gives REFRESH, page 3 gives MORE.
        final LoadType loadType = (page == 1) ? LoadType.REFRESH : LoadType.MORE;
        isError = false;
        ParametersPost post = new ParametersPost(mContext.getString(R.string.edu_api) + "userClassInfo");
        post.addParameter("class_id", classId);

        DranemexHttp.Post(mContext, "userClassInfo", mContext.getString(R.string.secrectKey), post, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                try {
                    JSONObject object = new JSONObject(s);
                    // optInt yields 0 when errNo is missing, so a body without it takes the
                    // success branch.
                    int errorCode = object.optInt("errNo");
                    if (errorCode == 0) {
                        // The result node is parsed on its own for the view, and the whole body is
                        // parsed again to reach the two lists.
                        ClassHomeEntity.ResultBean homeData = GsonUtil.GsonToBean(object.getString("result"), ClassHomeEntity.ResultBean.class);
                        ClassHomeEntity entity = GsonUtil.GsonToBean(s, ClassHomeEntity.class);
                        ClassHomeEntity.ResultBean resultBean = entity.getResult();
                        List<ClassHomeEntity.ResultBean.LiveListBean> liveListBeanList = resultBean.getLive_list();
                        List<ClassHomeEntity.ResultBean.TeachListBean> teachListBeans = resultBean.getTeach_list();

                        Log.i("yanyan", String.valueOf(liveListBeanList));
                        Log.i("hehehe", String.valueOf(homeData));
                        if (homeData != null) {
                            mView.onLoadComplete(homeData);
                        }
                        if (liveListBeanList != null) {
                            // The live list replaces dataList only for a page-1 response; the view
                            // gets dataList whenever a live list is present.
                            if (page == 1) {
                                dataList.clear();
                                dataList.addAll(liveListBeanList);
                            }
                            page++;
                            mView.onLoadTeam(dataList);
                        }
                        if (teachListBeans != null) {
                            // Tests the fixed loadType rather than page, because the live-list
                            // block above may already have advanced page.
                            if (loadType == LoadType.REFRESH)
                                thachList.clear();
                            thachList.addAll(teachListBeans);
                            // With both lists present, page moves by two per response, for example
                            // from 1 to 3.
                            page++;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // Only records the failure; the view learns of it in onFinished.
                isError = true;
            }

            @Override
            public void onFinished() {
                super.onFinished();
                mView.onLoadTeach(isError, loadType, thachList);
                // Cleared after the view is notified, so a refresh the view starts from inside
                // onLoadTeach is still dropped.
                isNetRun = false;
            }
        });
    }

}
