/*
 * Drives a group list screen, and also joins or leaves a group over HTTP. List pages are fetched
 * through the base model, and their responses come back to onSuccess keyed by request code; only
 * codes 100 and 200 are parsed into GroupListNewEntity rows for notifyList. Joining and leaving
 * post directly with DranemexHttp. On success each one tells the view and posts an EventBus
 * message, 270 for a join and 271 for a leave. Otherwise it shows the server message, or the
 * network error toast.
 */
package com.dranemex.eduvideo.mvp.presenter;

import android.content.Context;
import androidx.annotation.NonNull;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.GroupListNewEntity;
import com.dranemex.eduvideo.mvp.item.GroupListNewItem;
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
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupListNewPresenter extends BaseMvpListPresenter<GroupListNewEntity> {
    /**
     * Kept with its own interface type so the join and leave callbacks can reach joinGroupSuccess,
     * cancelGroupSuccess and showToast.
     */
    private IGroupListView mView;


    public GroupListNewPresenter(Context context, IGroupListView view) {
        super(context, view);
        mView = view;
    }

    @NonNull
    @Override
    protected BaseItem<GroupListNewEntity>.Builder createItemBuilder() {
        // List rows are built from a GroupListNewItem that is constructed with null.
        return new GroupListNewItem(null).builder();
    }

    public void getData(String funcName, String baseUrlName, RequireParams params, int requestCode) {
        // The response returns to onSuccess with the same requestCode, which decides whether it is
        // parsed.
        getModel().get(funcName, baseUrlName, params, requestCode);
    }

    @Override
    public void onSuccess(int requestCode, String json, Object... args) throws JSONException {
        // The base handling runs before this class parses anything.
        super.onSuccess(requestCode, json, args);
        // Responses for any other request code get only the base handling.
        if (requestCode == 100 || requestCode == 200) {
            JSONObject jsonObject=new JSONObject(json);
            // optInt yields 0 when errNo is absent, so a response without errNo counts as success.
            if (jsonObject.optInt("errNo")==0){
                JSONArray result = jsonObject.optJSONArray("result");
                // A missing "result" array becomes an empty one, so notifyList gets an empty list
                // rather than null; for example, {"errNo":0} gives an empty list.
                List<GroupListNewEntity> list= GsonUtil.jsonToList((result != null ? result : new JSONArray()).toString(),GroupListNewEntity.class);
                notifyList(list);
            }else if (requestCode==100) {
                notifyList(null);
            }

        }
    }

    /**
     * 退出群组
     */
    public void cancelGroup(String gid) {
        // The endpoint is the bbs_api string resource with "removeGroup" appended.
        ParametersPost parameters = new ParametersPost(getContext().getString(R.string.bbs_api) + "removeGroup");
        parameters.addParameter("group_id", gid);
        // The type is fixed at 1 for this request.
        parameters.addParameter("type", 1);
        DranemexHttp.Post(getContext(), "removeGroup", getContext().getString(R.string.secrectKey_posting), parameters, true, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                try {
                    JSONObject object = new JSONObject(response);
                    // getString throws when errNo or msg is absent; that is caught below, only a
                    // stack trace is printed, and the view gets no feedback.
                    if ("0".equals(object.getString("errNo"))) {
                        mView.cancelGroupSuccess();
                        // The event is posted after the view has been told, so listeners see the
                        // leave after the screen has handled it.
                        EventBus.getDefault().post(new EventBusMessage<>(271, null));
                    } else {
                        mView.showToast(object.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e, boolean isNetError) {
                super.onError(e, isNetError);
                // Every error, whether network or not, shows the same net_error toast.
                mView.showToast(mContext.getString(R.string.net_error));
            }
        });
    }

    /**
     * 加入组
     */
    public void joinGroup(String gid, String group_name) {
        // This endpoint sends the group as "gid" and also sends group_name, unlike removeGroup,
        // which sends "group_id" and a type.
        ParametersPost parameters = new ParametersPost(getContext().getString(R.string.bbs_api) + "joingroup");
        parameters.addParameter("gid", gid);
        parameters.addParameter("group_name", group_name);
        DranemexHttp.Post(getContext(), "joingroup", getContext().getString(R.string.secrectKey_posting), parameters, true, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                try {
                    JSONObject object = new JSONObject(response);
                    if ("0".equals(object.getString("errNo"))) {
                        mView.joinGroupSuccess();
                        // Event code 270 marks a join, where a leave posts 271.
                        EventBus.getDefault().post(new EventBusMessage<>(270, null));
                    } else {
                        mView.showToast(object.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e, boolean isNetError) {
                super.onError(e, isNetError);
                mView.showToast(mContext.getString(R.string.net_error));
            }
        });
    }
}
