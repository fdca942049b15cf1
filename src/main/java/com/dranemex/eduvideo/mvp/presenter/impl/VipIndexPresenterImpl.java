/*
 * Requests one page of VIP small lessons for the subject saved in shared preferences and delivers
 * them to showVipIndexData with a status code. loadData, refreshData and loadMoreData differ only
 * in the loadType the caller passes. Each is dropped while isNetRun is set; otherwise it sets the
 * flag and calls getData. The flag is cleared in onFinished, so only one request runs at a time.
 * mErrNo is 0 when a list was parsed and -1 after a server or network error.
 */
package com.dranemex.eduvideo.mvp.presenter.impl;

import android.content.Context;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.VipCourseEntity;
import com.dranemex.eduvideo.enums.LoadType;
import com.dranemex.eduvideo.mvp.contract.VipIndexContract;
import com.dranemex.eduvideo.net.DranemexHttp;
import com.dranemex.eduvideo.net.parameter.HttpCallBack;
import com.dranemex.eduvideo.net.parameter.ParametersPost;
import com.dranemex.eduvideo.utils.SharePreferencesUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class VipIndexPresenterImpl extends BasePresenterImpl<VipIndexContract.View> implements VipIndexContract.Presenter {
    private boolean isError;
    /**
     * Guards against overlapping requests. A call that arrives while a request is in flight
     * returns with no view callback, so that call's loadType is never reported.
     */
    private boolean isNetRun = false;
    /**
     * Status passed to the view: 0 with a parsed list, -1 with null.
     */
    private int mErrNo = -1;

    public VipIndexPresenterImpl(Context mContext, VipIndexContract.View mView) {
        this.mContext = mContext;
        this.mView = mView;
    }

    @Override
    public void loadData(LoadType loadType, String page) {
        if (isNetRun) {
            return;
        }
        isNetRun = true;
        getData(loadType, page);

    }

    @Override
    public void refreshData(LoadType loadType, String page) {
        if (isNetRun) {
            return;
        }
        isNetRun = true;
        getData(loadType, page);
    }

    @Override
    public void loadMoreData(LoadType loadType, String page) {
        if (isNetRun) {
            return;
        }
        isNetRun = true;
        getData(loadType, page);
    }


    private void getData(final LoadType loadType, String page) {
        // subject_id from shared preferences is sent to the server as specialty_id.
        String subjectId = SharePreferencesUtils.getString(mContext, "subject_id");
        isError = false;
        ParametersPost parameters = new ParametersPost(mContext.getString(R.string.vip_list_openapi) + "getVipSmallLessonList");
        parameters.addParameter("specialty_id", subjectId);
        parameters.addParameter("sort", page);
        parameters.addParameter("page", page);
        DranemexHttp.Post(mContext, "getVipSmallLessonList", mContext.getString(R.string.secrectKey_message), parameters, false, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONObject mJsonObject = jsonObject.optJSONObject("result");
                    // getString turns a numeric errNo into text, so both 0 and "0" match. A
                    // missing errNo throws, which the catch below absorbs without calling the
                    // view.
                    if ("0".equals(jsonObject.getString("errNo"))) {
                        mErrNo = 0;
                        JSONArray mJsonArray = mJsonObject.optJSONArray("list");
                        ArrayList<VipCourseEntity> mList = new ArrayList<VipCourseEntity>();
                        // Each element is copied field by field. Missing fields become empty
                        // strings through optString, or 0 for vip_tag_status through optInt.
                        for (int i = 0; i < mJsonArray.length(); i++) {
                            VipCourseEntity vipCourseEntity = new VipCourseEntity();
                            vipCourseEntity.setLesson_id(mJsonArray.optJSONObject(i).optString("lesson_id"));
                            vipCourseEntity.setLength(mJsonArray.optJSONObject(i).optString("length"));
                            vipCourseEntity.setLesson_name(mJsonArray.optJSONObject(i).optString("lesson_name"));
                            vipCourseEntity.setTeacher_name(mJsonArray.optJSONObject(i).optString("teacher_name"));
                            vipCourseEntity.setThumb(mJsonArray.optJSONObject(i).optString("thumb"));
                            vipCourseEntity.setUrl(mJsonArray.optJSONObject(i).optString("url"));
                            vipCourseEntity.setPrice(mJsonArray.optJSONObject(i).optString("price"));
                            vipCourseEntity.setVip_tag_status(mJsonArray.optJSONObject(i).optInt("vip_tag_status"));
                            vipCourseEntity.setComment_level(mJsonArray.optJSONObject(i).optString("comment_level"));
                            vipCourseEntity.setComment_rate(mJsonArray.optJSONObject(i).optString("comment_rate"));
                            vipCourseEntity.setStudentnum(mJsonArray.optJSONObject(i).optString("studentnum"));
                            mList.add(vipCourseEntity);

                        }
                        mView.showVipIndexData(loadType, mErrNo, mList);
                    } else {
                        mErrNo = -1;
                        mView.showVipIndexData(loadType, mErrNo, null);
                    }
                } catch (Exception e) {
                    // Any parse failure, including a missing result object or list, ends here with
                    // only a log entry, so the view gets no callback for that response.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // With isOnCallback true, the handler returns before the toast and before any view
                // update.
                if (isOnCallback) return;
                mView.showToast(mContext.getString(R.string.net_error));

                mErrNo = -1;
                mView.showVipIndexData(loadType, mErrNo, null);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Clearing the flag here, rather than in onSuccess or onError, lets the next load
                // start after either outcome.
                isNetRun = false;
            }
        });
    }
}
