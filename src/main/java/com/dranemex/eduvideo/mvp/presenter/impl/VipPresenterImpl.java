/*
 * Loads the current user's VIP information for the subject saved in shared preferences and passes
 * the parsed VipEntity to returnVipData. Only a response with errNo 0 reaches the view. A non-zero
 * errNo, a JSON error and a network error produce no view callback. onError and onFinished only
 * run the base handlers.
 */
package com.dranemex.eduvideo.mvp.presenter.impl;

import android.content.Context;

import com.dranemex.eduvideo.ApplicationEx;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.VipEntity;
import com.dranemex.eduvideo.mvp.contract.VipContract;
import com.dranemex.eduvideo.net.DranemexHttp;
import com.dranemex.eduvideo.net.parameter.HttpCallBack;
import com.dranemex.eduvideo.net.parameter.ParametersGet;
import com.dranemex.eduvideo.utils.GsonUtil;
import com.dranemex.eduvideo.utils.SharePreferencesUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class VipPresenterImpl extends BasePresenterImpl<VipContract.View> implements VipContract.Presenter {

    public VipPresenterImpl(Context mContext, VipContract.View mView) {
        this.mContext = mContext;
        this.mView = mView;
    }

    @Override
    public void loadData() {
        ParametersGet parameters = new ParametersGet(mContext.getString(R.string.edu_openapi) + "lesson/get_new_vip");
        parameters.addParameter("uid", ApplicationEx.getInstance().getUid());
        // subject_id from shared preferences is sent under the key pro.
        parameters.addParameter("pro", SharePreferencesUtils.getString(mContext, "subject_id"));
        DranemexHttp.Get(mContext, parameters, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // optInt yields 0 when errNo is absent or not numeric, so such a response also
                    // takes the success branch.
                    if (jsonObject.optInt("errNo") == 0) {
                        // getString throws when result is absent, and the catch below only logs
                        // that; otherwise GsonUtil maps the text to a VipEntity.
                        VipEntity vipEntity = GsonUtil.GsonToBean(jsonObject.getString("result"), VipEntity.class);
                        mView.returnVipData(vipEntity);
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
