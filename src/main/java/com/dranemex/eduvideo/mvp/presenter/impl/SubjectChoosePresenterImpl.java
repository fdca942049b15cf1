/*
 * Loads the full specialty list from the lesson API and caches the raw result JSON in shared
 * preferences under SUBJECT_JSON. When asked, it reports the parsed list or an error message to
 * the view. loadData sends a GET with no parameters. A non-zero errNo, a JSON error and a network
 * error all report through the same returnMessageData call with the net_error string.
 */
package com.dranemex.eduvideo.mvp.presenter.impl;

import android.content.Context;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.SpecialtyChooseEntity;
import com.dranemex.eduvideo.mvp.presenter.SubjectChoosePresenter;
import com.dranemex.eduvideo.mvp.viewInterface.ISubjectChooseFragment;
import com.dranemex.eduvideo.net.DranemexHttp;
import com.dranemex.eduvideo.net.parameter.HttpCallBack;
import com.dranemex.eduvideo.net.parameter.ParametersGet;
import com.dranemex.eduvideo.utils.GsonUtil;
import com.dranemex.eduvideo.utils.SharePreferencesUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SubjectChoosePresenterImpl extends BasePresenterImpl<ISubjectChooseFragment> implements SubjectChoosePresenter {
    public SubjectChoosePresenterImpl(Context context, ISubjectChooseFragment view) {
        this.mView = view;
        this.mContext = context;
    }

    /**
     * When isEmpty is true, the view is told on success and on every failure. When it is false,
     * the response is only cached and the view gets nothing.
     */
    @Override
    public void loadData(boolean isEmpty) {
        // No query parameters are added, so there is no paging and one response carries the whole
        // list.
        ParametersGet parameters=new ParametersGet(mContext.getString(R.string.edu_openapi) + "lesson/getAllspecialty");
        DranemexHttp.Get(mContext,parameters ,new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject json = new JSONObject(result);
                    // optInt yields 0 when errNo is absent, so such a response counts as success.
                    if (json.optInt("errNo") == 0) {
                        List<SpecialtyChooseEntity> entities = GsonUtil.jsonToList(json.getString("result"), SpecialtyChooseEntity.class);
                        // The list is parsed before caching, and getString throws if result is
                        // missing, in which case nothing is stored and a failure is reported.
                        SharePreferencesUtils.putString(mContext, "SUBJECT_JSON", json.getString("result"));
                        if (isEmpty){
                            mView.returnMessageData(true, entities, "");
                        }
                    } else if (isEmpty){
                        mView.returnMessageData(false, null, mContext.getString(R.string.net_error));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (isEmpty){
                        mView.returnMessageData(false, null, mContext.getString(R.string.net_error));
                    }
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // A network failure also passes null entities, so the view receives a null list
                // whenever success is false.
                if (isEmpty){
                    mView.returnMessageData(false, null, mContext.getString(R.string.net_error));
                }
            }
        });
    }
}
