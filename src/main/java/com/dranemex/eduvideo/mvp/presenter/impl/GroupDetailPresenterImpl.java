/*
 * Backs a group detail screen with three requests: an unguarded GET for the group's thread list, a
 * signed POST to join and a signed POST to remove membership. Success is decided by reading errNo
 * with getString and comparing it to "0". org.json turns a numeric 0 into "0", so both forms
 * match, while a missing errNo throws and is swallowed by the catch. Join and cancel each post a
 * distinct EventBus code after the view's success callback has run.
 */
package com.dranemex.eduvideo.mvp.presenter.impl;

import android.content.Context;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.GroupDetailEntity;
import com.dranemex.eduvideo.mvp.contract.GroupDetailContract;
import com.dranemex.eduvideo.net.DranemexHttp;
import com.dranemex.eduvideo.net.parameter.HttpCallBack;
import com.dranemex.eduvideo.net.parameter.ParametersGet;
import com.dranemex.eduvideo.net.parameter.ParametersPost;
import com.dranemex.eduvideo.utils.GsonUtil;
import com.dranemex.eduvideo.utils.eventbus.EventBusMessage;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupDetailPresenterImpl extends BasePresenterImpl<GroupDetailContract.View> implements GroupDetailContract.Presenter {

    public GroupDetailPresenterImpl(Context mContext, GroupDetailContract.View mView) {
        this.mContext = mContext;
        this.mView = mView;
    }

    @Override
    public void getGroupDetail(String gid) {
        // No busy flag is kept, so repeated calls each send their own request.
        ParametersGet parameter = new ParametersGet(mContext.getString(R.string.bbs_openapi) + "group/getGroupThreadList");
        parameter.addParameter("gid", gid);
        DranemexHttp.Get(mContext, parameter, true, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // A missing errNo throws JSONException here; the catch only prints it, so the
                    // view gets no callback.
                    if ("0".equals(jsonObject.getString("errNo"))) {
                        // The "result" value is passed as its JSON text to GsonToBean.
                        GroupDetailEntity groupDetailEntity = GsonUtil.GsonToBean(jsonObject.optString("result"), GroupDetailEntity.class);
                        mView.onLoadedGroupDetail(groupDetailEntity);
                    } else {
                        // optString is used here, so a missing msg toasts an empty string, whereas
                        // join and cancel use getString and swallow that case in the catch.
                        mView.showToast(jsonObject.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Only the base handler runs, so a failed detail load shows no toast, unlike join
                // and cancel.
                super.onError(ex, isOnCallback);
            }
        });
    }

    @Override
    public void joinGroup(String gid, String gname) {
        ParametersPost parameter = new ParametersPost(mContext.getString(R.string.bbs_api) + "joingroup");
        parameter.addParameter("gid", gid);
        // The group name is sent with gid under the key group_name.
        parameter.addParameter("group_name", gname);
        DranemexHttp.Post(mContext, "joingroup", mContext.getString(R.string.secrectKey_posting), parameter, true, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if ("0".equals(jsonObject.getString("errNo"))) {
                        // The view callback runs before the EventBus post, so this screen updates
                        // before other subscribers are notified.
                        mView.joinGroupSuccess();
                        //发送EventBus 通知群组列表数据变化
                        EventBus.getDefault().post(new EventBusMessage<>(270, null));
                    } else {
                        mView.showToast(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                mView.showToast(mContext.getString(R.string.net_error));
            }
        });
    }

    @Override
    public void cancelGroup(String gid) {
        ParametersPost parameter = new ParametersPost(mContext.getString(R.string.bbs_api) + "removeGroup");
        // The removal request keys the id as group_id, not gid, and always sends type 1.
        parameter.addParameter("group_id", gid);
        parameter.addParameter("type", 1);
        DranemexHttp.Post(mContext, "removeGroup", mContext.getString(R.string.secrectKey_posting), parameter, true, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if ("0".equals(jsonObject.getString("errNo"))) {
                        // As with join, the view callback comes first and the EventBus code 271 is
                        // posted only on errNo "0".
                        mView.cancelGroupSuccess();
                        //发送EventBus 通知群组列表数据变化
                        EventBus.getDefault().post(new EventBusMessage<>(271, null));
                    } else {
                        mView.showToast(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                mView.showToast(mContext.getString(R.string.net_error));
            }
        });
    }
}
