/*
 * Pages through the photo home feed and hands each page to the view. refreshData resets the page
 * counter to 1 and loadData reuses its current value. Both go through getData, which labels the
 * request REFRESH for page 1 and MORE otherwise. The counter only advances after a page parses
 * into a non-null entity. Every failure path reports returnData(true, null, loadType) so the view
 * can end its loading state.
 */
package com.dranemex.eduvideo.mvp.presenter.impl;

import android.content.Context;
import android.text.TextUtils;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.TukuHomeEntity;
import com.dranemex.eduvideo.enums.LoadType;
import com.dranemex.eduvideo.mvp.contract.TukuHomeContract;
import com.dranemex.eduvideo.net.DranemexHttp;
import com.dranemex.eduvideo.net.parameter.HttpCallBack;
import com.dranemex.eduvideo.net.parameter.ParametersGet;
import com.dranemex.eduvideo.utils.GsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class TukuHomePresenterImpl extends BasePresenterImpl<TukuHomeContract.View> implements TukuHomeContract.Presenter {

    /**
     * Next page to request, starting at 1. Example: refreshData requests page 1 as REFRESH and a
     * success moves it to 2. loadData then requests page 2 as MORE; if that fails, page stays 2
     * and the next loadData retries it.
     */
    private int page = 1;

    public TukuHomePresenterImpl(Context mContext, TukuHomeContract.View mView) {
        this.mContext = mContext;
        this.mView = mView;
    }

    @Override
    public void refreshData() {
        page = 1;
        getData();
    }

    @Override
    public void loadData() {
        getData();
    }

    private void getData() {
        // Fixed before the request is sent, so the callback reports the type that matched the
        // requested page even if page changes meanwhile.
        final LoadType loadType;
        if (page == 1) {
            loadType = LoadType.REFRESH;
        } else {
            loadType = LoadType.MORE;
        }
        ParametersGet parameters = new ParametersGet(mContext.getString(R.string.photo_openapi) + "photo/homepage");
        parameters.addParameter("page", page);
        DranemexHttp.Get(mContext, parameters, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                try {
                    JSONObject object = new JSONObject(s);
                    // optInt yields 0 when errNo is absent or not numeric, so such a response is
                    // treated as a success.
                    if (object.optInt("errNo") == 0) {
                        TukuHomeEntity entity = GsonUtil.GsonToBean(object.optString("result"), TukuHomeEntity.class);
                        if (entity != null) {
                            mView.returnData(false, entity, loadType);
                            // Advanced only after the view has the data, so a null entity or any
                            // error leaves the same page to be requested again.
                            ++page;
                        } else {
                            mView.returnData(true, null, loadType);
                        }
                    } else {
                        String msg = object.optString("msg");
                        if (!TextUtils.isEmpty(msg)) {
                            mView.showToast(msg);
                        }
                        mView.returnData(true, null, loadType);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mView.returnData(true, null, loadType);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // When the view has been cleared, onError skips both the toast and returnData.
                if (mView == null) return;
                mView.showToast(mContext.getString(R.string.net_error));
                mView.returnData(true, null, loadType);
            }
        });
    }
}
