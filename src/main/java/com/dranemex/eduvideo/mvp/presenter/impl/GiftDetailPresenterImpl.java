/*
 * Fetches one gift's details by id with a GET and shows them in the view. isNetRun drops repeat
 * calls while a request is in flight and is cleared in onFinished. An errNo of 0 is parsed into a
 * GiftEntity; any other errNo shows the server msg if present, and a parse or network error hides
 * the loading dialog and shows a network-error toast.
 */
package com.dranemex.eduvideo.mvp.presenter.impl;

import android.content.Context;
import android.text.TextUtils;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.GiftEntity;
import com.dranemex.eduvideo.mvp.contract.GiftDetailContract;
import com.dranemex.eduvideo.net.DranemexHttp;
import com.dranemex.eduvideo.net.parameter.HttpCallBack;
import com.dranemex.eduvideo.net.parameter.ParametersGet;
import com.dranemex.eduvideo.network.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 礼品详情
 */

public class GiftDetailPresenterImpl extends BasePresenterImpl<GiftDetailContract.View>
        implements GiftDetailContract.Presenter {

    /**
     * Set when a request starts and cleared in onFinished, so a second getGiftData call in between
     * returns without a request.
     */
    private boolean isNetRun = false;

    public GiftDetailPresenterImpl(Context mContext, GiftDetailContract.View mView) {
        this.mContext = mContext;
        this.mView = mView;
    }

    @Override
    public void getGiftData(int id) {
        if (isNetRun) return;
        isNetRun = true;
        ParametersGet paramers = new ParametersGet(mContext.getString(R.string.passport_openapi)
                + "score/getGiftDetail");
        paramers.addParameter("id", id);
        DranemexHttp.Get(mContext, paramers, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);


                try {
                    JSONObject object = new JSONObject(result);
                    // optInt returns 0 when errNo is absent, so a reply without errNo takes the
                    // success path.
                    if (object.optInt("errNo") == 0) {
                        JSONObject object1 = object.optJSONObject("result");
                        GiftEntity entity = new GiftEntity();
                        // parseJson is called on the new entity with that same entity as its
                        // target, filling it from the result object.
                        entity.parseJson(entity, object1);
                        LogUtil.e("从这里开始"+entity.getContent());
                        mView.showView(entity);
                    } else {
                        String message = object.optString("msg");
                        // This branch does not call hideLoadDialog, and an empty msg shows no
                        // toast.
                        if (!TextUtils.isEmpty(message)) {
                            mView.showToast(message);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mView.hideLoadDialog();
                    mView.showToast(mContext.getString(R.string.net_error));
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                mView.hideLoadDialog();
                mView.showToast(mContext.getString(R.string.net_error));
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Clears the guard so the next getGiftData call sends a request again.
                isNetRun = false;
            }
        });

    }
}
