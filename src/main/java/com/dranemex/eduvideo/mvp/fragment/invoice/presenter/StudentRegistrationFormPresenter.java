/*
 * Fetches a student's registration details for a lesson and submits the registration form, turning
 * each reply into one view callback. Both requests go to the edu API base string resource plus a
 * method name and use the edu key resource rather than the passport one. The fetch maps the reply
 * to StudentMessageBean through GsonUtil, while the submit reads errNo, result and msg straight
 * from a JSONObject. In both, errNo 0 means success.
 */
package com.dranemex.eduvideo.mvp.fragment.invoice.presenter;

import android.content.Context;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.mvp.fragment.invoice.bean.StudentMessageBean;
import com.dranemex.eduvideo.mvp.fragment.invoice.contract.StudentRegistrationFormContract;
import com.dranemex.eduvideo.mvp.presenter.impl.BasePresenterImpl;
import com.dranemex.eduvideo.net.DranemexHttp;
import com.dranemex.eduvideo.net.parameter.HttpCallBack;
import com.dranemex.eduvideo.net.parameter.ParametersPost;
import com.dranemex.eduvideo.utils.GsonUtil;
import com.dranemex.eduvideo.network.util.LogUtil;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class StudentRegistrationFormPresenter extends BasePresenterImpl<StudentRegistrationFormContract.View<Object>> implements StudentRegistrationFormContract.Presenter {

    public StudentRegistrationFormPresenter(Context context, StudentRegistrationFormContract.View<Object> view) {
        this.mContext = context;
        this.mView = view;
    }

    @Override
    public void getStudentMsg(String lesson_id) {
        ParametersPost post = new ParametersPost(mContext.getString(R.string.edu_api) + "getRegister");
        // Sends the lesson id as the only request parameter.
        post.addParameter("lesson_id", lesson_id);
        DranemexHttp.Post(mContext, "getRegister", mContext.getString(R.string.secrectKey), post, true, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // Logs the raw reply before parsing, so it is visible even when parsing fails.
                LogUtil.v("getStudentMsg---->" + result);
                try {
                    StudentMessageBean bean = GsonUtil.GsonToBean(result, StudentMessageBean.class);
                    if (bean.getErrNo() == 0) {
                        mView.getStudentMsgSuccess(bean.getResult());
                    } else {
                        mView.getStudentMsgError(bean.getErrNo(), bean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }


            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }

    @Override
    public void commitStuRegForm(Map<String, String> map) {
        ParametersPost post = new ParametersPost(mContext.getString(R.string.edu_api) + "classRegisterNew");
        // Every map entry becomes a POST parameter; keys are sent exactly as the caller names
        // them.
        for (String key : map.keySet()) {
            post.addParameter(key, map.get(key));
        }
        DranemexHttp.Post(mContext, "classRegisterNew", mContext.getString(R.string.secrectKey), post, true, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // A reply without errNo reads as 0 through optInt and is taken as success; a
                    // missing "result" or "msg" throws JSONException and the reply is dropped with
                    // no view callback.
                    if (jsonObject.optInt("errNo") == 0) {
                        mView.commitStuRegFormSuccess(jsonObject.getString("result"));
                    } else {
                        mView.commitStuRegFormError(jsonObject.optInt("errNo"), jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }


            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }

}
