/*
 * Fetches the signed-in user's gift exchange records with an HTTP GET and hands them to the view
 * as a list, or as code -1 with a null list on any failure. refreshData sets the isNetRun guard
 * before getData sends the request, and onFinished clears it, so only one request runs at a time.
 * A zero errNo parses each entry of the "result" array into a GiftRecord; any other errNo reports
 * failure and toasts the server's msg unless errNo is 1.
 */
package com.dranemex.eduvideo.mvp.presenter.impl;

import android.content.Context;
import android.text.TextUtils;

import com.dranemex.eduvideo.ApplicationEx;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.GiftRecord;
import com.dranemex.eduvideo.mvp.contract.GiftExRecordContract;
import com.dranemex.eduvideo.net.DranemexHttp;
import com.dranemex.eduvideo.net.parameter.HttpCallBack;
import com.dranemex.eduvideo.net.parameter.ParametersGet;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GiftExRecordPresentImpl extends BasePresenterImpl<GiftExRecordContract.View> implements GiftExRecordContract.Presenter {
    /**
     * Stays true from refreshData until onFinished; calls made while it is true are dropped, not
     * queued.
     */
    private boolean isNetRun = false;

    public GiftExRecordPresentImpl(Context mContext, GiftExRecordContract.View mView) {
        this.mContext = mContext;
        this.mView = mView;
    }

    @Override
    public void refreshData() {
        if (isNetRun) {
            return;
        }
        isNetRun = true;
        getData();
    }

    private void getData() {
        // The URL is the passport_openapi string resource plus the path, and uid comes from the
        // application singleton.
        ParametersGet parameter = new ParametersGet(mContext.getString(R.string.passport_openapi) + "score/getGiftRecord");
        parameter.addParameter("uid", ApplicationEx.getInstance().getUid());
        DranemexHttp.Get(mContext, parameter, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject object = new JSONObject(result);
                    // optInt gives 0 when errNo is missing, so a reply without errNo takes the
                    // success branch.
                    int errNo = object.optInt("errNo");
                    if (errNo == 0) {
                        ArrayList<GiftRecord> recordList = new ArrayList<>();
                        JSONArray result_ojb = object.optJSONArray("result");
                        // The null check sits in the loop condition, so a missing or non-array
                        // "result" gives an empty list that is still reported with errNo 0.
                        for (int i = 0; result_ojb != null && i < result_ojb.length(); i++) {
                            // optJSONObject returns null for entries that are not objects, and
                            // that null goes to parseJson as is.
                            JSONObject object1 = result_ojb.optJSONObject(i);
                            GiftRecord giftRecord = new GiftRecord();
                            giftRecord.parseJson(giftRecord, object1);
                            recordList.add(giftRecord);
                        }
                        mView.showRecordData(errNo, recordList);
                    } else {
                        mView.showRecordData(-1, null);
                        // errNo 1 still reports failure to the view but shows no toast.
                        if (errNo == 1) {
                            return;
                        }
                        String msg = object.optString("msg");
                        if (!TextUtils.isEmpty(msg)) {
                            mView.showToast(msg);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mView.showRecordData(-1, null);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // Both the toast and the failure callback happen whatever isOnCallback is.
                mView.showToast(mContext.getString(R.string.net_error));
                mView.showRecordData(-1, null);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Clearing the guard here lets the next refreshData send a request once this one
                // has finished.
                isNetRun = false;
            }
        });
    }
}
