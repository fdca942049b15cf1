/*
 * Fetches group-buy details for one group-buy id, plus an optional strategy id, with a signed POST
 * and shows a loading dialog around the request. The class keeps its own private context and view
 * fields, set in the constructor and read by getGroupBuyInfo. There is no in-flight guard, so each
 * call shows the dialog and sends a request.
 */
package com.dranemex.eduvideo.mvp.presenter.impl;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.GroupBuyInfo;
import com.dranemex.eduvideo.mvp.contract.GroupBuyContract;
import com.dranemex.eduvideo.net.DranemexHttp;
import com.dranemex.eduvideo.net.parameter.HttpCallBack;
import com.dranemex.eduvideo.net.parameter.ParametersPost;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupBuyPresenterImpl extends BasePresenterImpl<GroupBuyContract.View> implements GroupBuyContract.Presenter {
    private Context mContext;
    private GroupBuyContract.View mView;

    public GroupBuyPresenterImpl(Context context, GroupBuyContract.View view) {
        this.mContext = context;
        this.mView = view;
    }

    @Override
    public void getGroupBuyInfo(String gid, String sid) {
        // The dialog is shown before the request and hidden in onFinished, so it is closed on the
        // success, error and parse-failure paths alike.
        mView.showLoadDialog();
        ParametersPost parametersPost = new ParametersPost(mContext.getString(R.string.edu_api) + "getGroupBuyInfo");
        parametersPost.addParameter("groupbuy_id", gid);
        // strategy_id is sent only when sid is neither null nor empty.
        if (!TextUtils.isEmpty(sid)) {
            parametersPost.addParameter("strategy_id", sid);
        }
        DranemexHttp.Post(mContext, "getGroupBuyInfo", mContext.getString(R.string.secrectKey), parametersPost, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject object = new JSONObject(result);
                    int errNo = object.optInt("errNo");
                    if (errNo == 0) {
                        // The "result" object is turned back into JSON text and mapped onto
                        // GroupBuyInfo with Gson.
                        GroupBuyInfo groupBuyInfo = new Gson().fromJson(object.optJSONObject("result").toString(),GroupBuyInfo.class);
                        mView.returnGroupBuyInfo(groupBuyInfo);
                    } else {
                        // Any non-zero errNo toasts msg with no emptiness check, so a missing msg
                        // toasts an empty string, and then calls delayFinish.
                        mView.showToast(object.optString("msg"));
                        mView.delayFinish();
                    }
                } catch (JSONException e) {
                    // A parse failure only prints the stack trace and gives the view no callback
                    // apart from hiding the dialog.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                mView.hideLoadDialog();
            }
        });
    }
}
