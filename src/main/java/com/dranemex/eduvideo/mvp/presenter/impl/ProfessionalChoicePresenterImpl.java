/*
 * Downloads the full list of specialties and caches the raw JSON in shared preferences under
 * SUBJECT_JSON. When the caller passes isEmpty true, it also delivers the parsed list or an error
 * message to the view. With isEmpty false, the request only refreshes the cache, and the view
 * hears nothing whether it succeeds or fails.
 */
package com.dranemex.eduvideo.mvp.presenter.impl;

import android.content.Context;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.SpecialtyChooseEntity;
import com.dranemex.eduvideo.mvp.presenter.ProfessionalChoicePresenter;
import com.dranemex.eduvideo.mvp.viewInterface.IProfessionalChoiceFragment;
import com.dranemex.eduvideo.net.DranemexHttp;
import com.dranemex.eduvideo.net.parameter.HttpCallBack;
import com.dranemex.eduvideo.net.parameter.ParametersGet;
import com.dranemex.eduvideo.utils.GsonUtil;
import com.dranemex.eduvideo.utils.SharePreferencesUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 专业选择
 */

public class ProfessionalChoicePresenterImpl extends BasePresenterImpl<IProfessionalChoiceFragment> implements ProfessionalChoicePresenter {

    public ProfessionalChoicePresenterImpl(Context mContext, IProfessionalChoiceFragment mView) {
        this.mView = mView;
        this.mContext = mContext;
    }

    @Override
    public void loadData(final boolean isEmpty) {

        // No parameters are added; this is a plain GET to the specialty endpoint.
        ParametersGet parametersGet = new ParametersGet(mContext.getString(R.string.edu_openapi) + "user/getAllspecialty");
        DranemexHttp.Get(mContext, parametersGet, new HttpCallBack<String>() {
            @Override
            public void onFinished() {
                super.onFinished();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // Only a caller with nothing to show is told about the network failure.
                if (isEmpty) {
                    mView.returnMessageData(false, null, mContext.getString(R.string.net_error));
                }
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject jsonObject;
                    jsonObject = new JSONObject(result);
                    // A nonzero errNo gives no data. With isEmpty true, the view
                    // then gets an error message.
                    if (jsonObject.optInt("errNo") == 0) {//成功
                        // getString throws JSONException when result is missing; the catch below
                        // treats that like any other failure.
                        List<SpecialtyChooseEntity> mChooses = GsonUtil.jsonToList(jsonObject.getString("result"), SpecialtyChooseEntity.class);
                        // The cache is written whatever isEmpty is, and before the view is
                        // notified. It stores the unparsed result text, not the list built above.
                        SharePreferencesUtils.putString(mContext, "SUBJECT_JSON", jsonObject.getString("result"));
                        if (isEmpty) {
                            // Success passes an empty message string along with the list.
                            mView.returnMessageData(true, mChooses, "");
                        }
                    } else if (isEmpty) {
                        mView.returnMessageData(false, null, mContext.getString(R.string.net_error));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A reply that is not valid JSON gets the same network-error message as a
                    // failed request.
                    if (isEmpty) {
                        mView.returnMessageData(false, null, mContext.getString(R.string.net_error));
                    }
                }
            }
        });
    }
}
