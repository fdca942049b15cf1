/*
 * Fetches one student's scores with a signed POST to getStudentScore and hands the result bean to
 * the view, or shows the server message or a network-error toast instead.
 */
package com.dranemex.eduvideo.mvp.presenter.impl;

import android.content.Context;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.ClassScoreEntity;
import com.dranemex.eduvideo.mvp.contract.ClassScoreContract;
import com.dranemex.eduvideo.net.DranemexHttp;
import com.dranemex.eduvideo.net.parameter.HttpCallBack;
import com.dranemex.eduvideo.net.parameter.ParametersPost;
import com.dranemex.eduvideo.utils.GsonUtil;

import org.json.JSONObject;

public class ClassScorePresenterImpl extends BasePresenterImpl<ClassScoreContract.View> implements ClassScoreContract.Presenter {
    public ClassScorePresenterImpl(Context mContext, ClassScoreContract.View mView) {
        this.mContext = mContext;
        this.mView = mView;
    }

    @Override
    public void getScore(String studentId) {
        ParametersPost post = new ParametersPost(mContext.getString(R.string.edu_api) + "getStudentScore");
        post.addParameter("student_id", studentId);
        DranemexHttp.Post(mContext, "getStudentScore", mContext.getString(R.string.secrectKey), post, true, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                try {
                    JSONObject object = new JSONObject(s);
                    // Android's org.json getString turns a numeric errNo into text, so both 0 and
                    // "0" match below; a missing errNo throws into the catch.
                    String errNo = object.getString("errNo");
                    if ("0".equals(errNo)) {
                        ClassScoreEntity entity = GsonUtil.GsonToBean(s, ClassScoreEntity.class);
                        ClassScoreEntity.ResultBean resultBean = entity.getResult();
                        mView.onLoadedScore(resultBean);
                    } else {
                        // optString gives an empty string when msg is absent, so the toast may be
                        // blank.
                        mView.showToast(object.optString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // Transport failures show the shared net_error text rather than a server message.
                mView.showToast(mContext.getString(R.string.net_error));
            }

        });
    }
}
