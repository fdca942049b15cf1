/*
 * Drives a list of ConcernAboutmeEntity items built through ConcernAboutmeListItem, together with
 * join and cancel actions on groups. List loading goes through the base presenter's model in
 * getData. Responses come back in onSuccess, which parses the result array and hands it to
 * notifyList. cancelGroup and joinGroup each send their own signed POST to the bbs API, tell the
 * IGroupListView on success and post an EventBusMessage on the default bus.
 */
package com.dranemex.eduvideo.mvp.presenter.impl;

import android.content.Context;
import androidx.annotation.NonNull;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.ConcernAboutmeEntity;
import com.dranemex.eduvideo.mvp.item.ConcernAboutmeListItem;
import com.dranemex.eduvideo.mvp.viewInterface.IGroupListView;
import com.dranemex.eduvideo.mvpbase.BaseItem;
import com.dranemex.eduvideo.mvpbase.BaseMvpListPresenter;
import com.dranemex.eduvideo.mvpbase.widget.RequireParams;
import com.dranemex.eduvideo.net.DranemexHttp;
import com.dranemex.eduvideo.net.parameter.HttpCallBack;
import com.dranemex.eduvideo.net.parameter.ParametersPost;
import com.dranemex.eduvideo.utils.GsonUtil;
import com.dranemex.eduvideo.utils.eventbus.EventBusMessage;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ConcernAboutmePresenterImpl extends BaseMvpListPresenter<ConcernAboutmeEntity> {

    /**
     * The view is also kept here as an IGroupListView so the join and cancel callbacks can call
     * cancelGroupSuccess and joinGroupSuccess on it.
     */
    public ConcernAboutmePresenterImpl(Context context, IGroupListView view) {
        super(context, view);
        this.mView = view;
    }

    private IGroupListView mView;

    @NonNull
    @Override
    protected BaseItem<ConcernAboutmeEntity>.Builder createItemBuilder() {
        // The item is created with a null argument only to obtain its builder.
        return new ConcernAboutmeListItem(null).builder();
    }

    public void getData(String url, String methodName, RequireParams params, int requestCode) {
        // requestCode is passed through so onSuccess can tell which call a response belongs to;
        // only 100 and 200 are handled there.
        getModel().get(url, methodName, params, requestCode);
    }

    @Override
    public void onSuccess(int requestCode, String result, Object... inParams) throws JSONException {
        super.onSuccess(requestCode, result, inParams);
        // Other request codes stop after the base class handling.
        if (requestCode == 100 || requestCode == 200) {
            JSONObject mObject = new JSONObject(result);
            int errNo = mObject.optInt("errNo");
            if (errNo == 0) {
                //请求成功
                List<ConcernAboutmeEntity> mData = GsonUtil.jsonToList(mObject.optJSONArray("result").toString(), ConcernAboutmeEntity.class);
                this.notifyList(mData);
            } else {
                //请求失败
                if (requestCode == 100)
                    this.notifyList(null);
            }
        }
    }

    /**
     * 取消关注
     */
    public void cancelGroup(String gid) {
        ParametersPost post = new ParametersPost(getContext().getString(R.string.bbs_api) + "removeGroup");
        post.addParameter("group_id", gid);
        post.addParameter("type", 1);
        DranemexHttp.Post(getContext(), "removeGroup", getContext().getString(R.string.secrectKey_posting), post, true, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                try {
                    JSONObject jo = new JSONObject(s);
                    String errNo = jo.getString("errNo");
                    if ("0".equals(errNo)) {
                        mView.cancelGroupSuccess();
                        // Posts code 271 with no payload after the view has been told; joinGroup
                        // posts 270 the same way.
                        EventBus.getDefault().post(new EventBusMessage<>(271, null));
                    } else {
                        // getString throws if msg is missing, so that case only prints a stack
                        // trace and shows no toast.
                        mView.showToast(jo.getString("msg"));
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

    /**
     * 关注
     */
    public void joinGroup(String gid, String name) {
        ParametersPost post = new ParametersPost(getContext().getString(R.string.bbs_api) + "joingroup");
        post.addParameter("gid", gid);
        post.addParameter("group_name", name);
        DranemexHttp.Post(getContext(), "joingroup", getContext().getString(R.string.secrectKey_posting), post, true, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                try {
                    JSONObject jo = new JSONObject(s);
                    String errNo = jo.getString("errNo");
                    if ("0".equals(errNo)) {
                        mView.joinGroupSuccess();
                        EventBus.getDefault().post(new EventBusMessage<>(270, null));
                    } else {
                        mView.showToast(jo.getString("msg"));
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
