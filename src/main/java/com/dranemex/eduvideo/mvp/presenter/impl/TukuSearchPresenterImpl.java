/*
 * Fetches the channel list for the search screen from thread/getPhontoChannel and passes it to the
 * view through returnData. An errNo of 0 delivers the parsed list. A non-zero errNo toasts the
 * server's msg when it is non-empty and delivers null. A network error toasts the net_error text
 * and delivers null. A response that fails to parse as JSON is only logged.
 */
package com.dranemex.eduvideo.mvp.presenter.impl;

import android.content.Context;
import android.text.TextUtils;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.TukuSearchEntity;
import com.dranemex.eduvideo.mvp.contract.TukuSearchContract;
import com.dranemex.eduvideo.net.DranemexHttp;
import com.dranemex.eduvideo.net.parameter.HttpCallBack;
import com.dranemex.eduvideo.net.parameter.ParametersGet;
import com.dranemex.eduvideo.utils.GsonUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TukuSearchPresenterImpl extends BasePresenterImpl<TukuSearchContract.View> implements TukuSearchContract.Presenter {

    public TukuSearchPresenterImpl(Context mContext, TukuSearchContract.View mView) {
        this.mContext = mContext;
        this.mView = mView;
    }

    @Override
    public void getChannels() {
        ParametersGet parameters = new ParametersGet(mContext.getString(R.string.bbs_openapi) + "thread/getPhontoChannel");
        DranemexHttp.Get(mContext, parameters, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                try {
                    JSONObject object = new JSONObject(s);
                    if (object.optInt("errNo") == 0) {
                        // "result" is read as a string and converted by GsonUtil into a list of
                        // TukuSearchEntity.
                        List<TukuSearchEntity> list = GsonUtil.jsonToList(object.optString("result"), TukuSearchEntity.class);
                        mView.returnData(list);
                    } else {
                        String msg = object.optString("msg");
                        // An empty or missing msg skips the toast, but returnData(null) still runs
                        // so the view can handle the failure.
                        if (!TextUtils.isEmpty(msg)) {
                            mView.showToast(msg);
                        }
                        mView.returnData(null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                mView.showToast(mContext.getString(R.string.net_error));
                mView.returnData(null);
            }
        });
    }
}
