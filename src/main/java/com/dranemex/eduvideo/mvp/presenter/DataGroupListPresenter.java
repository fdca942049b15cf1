/*
 * Shows a list of data groups and lets the user leave or join one. getData requests the list
 * through the model, and onSuccess parses the "result" array into entries for notifyList on tags
 * 100 and 200. cancelGroup and joinGroup each post directly to the bbs API with the posting secret
 * key. Each reports to the IGroupListView: a success callback on errNo "0", the server's msg
 * otherwise, and a network-error toast when the request fails.
 */
package com.dranemex.eduvideo.mvp.presenter;

import android.content.Context;
import androidx.annotation.NonNull;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.DataGroupListEntity;
import com.dranemex.eduvideo.mvp.item.DataGroupListItem;
import com.dranemex.eduvideo.mvp.viewInterface.IGroupListView;
import com.dranemex.eduvideo.mvpbase.BaseItem;
import com.dranemex.eduvideo.mvpbase.BaseMvpListPresenter;
import com.dranemex.eduvideo.mvpbase.widget.RequireParams;
import com.dranemex.eduvideo.net.DranemexHttp;
import com.dranemex.eduvideo.net.parameter.HttpCallBack;
import com.dranemex.eduvideo.net.parameter.ParametersPost;
import com.dranemex.eduvideo.utils.GsonUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DataGroupListPresenter extends BaseMvpListPresenter<DataGroupListEntity> {

    /**
     * Typed as IGroupListView so cancelGroupSuccess and joinGroupSuccess are reachable; it
     * references the same view given to the superclass.
     */
    private IGroupListView mView;

    public DataGroupListPresenter(Context context, IGroupListView view) {
        super(context, view);
        mView=view;
    }

    /**
     * 确定列表的item视图
     */
    @Override
    @NonNull
    protected BaseItem<DataGroupListEntity>.Builder createItemBuilder() {
        return new DataGroupListItem(null).builder();
    }

    /**
     * 请求网络数据
     */
    public void getData(String url, String tag, RequireParams params, int tag_id) {
        getModel().get(url, tag, params, tag_id);
    }

    /**
     * 数据返回
     */
    @Override
    public void onSuccess(int tag, String response, Object... objects) throws JSONException {
        super.onSuccess(tag, response, objects);
        if (tag == 100 || tag==200) {
            JSONObject rootJson = new JSONObject(response);
            int errno = rootJson.optInt("errNo");
            if (errno == 0) {
                List<DataGroupListEntity> bePublic = GsonUtil.jsonToList(rootJson.optJSONArray("result").toString(), DataGroupListEntity.class);

                notifyList(bePublic);
            } else {
                // A failed tag 100 response passes null to notifyList; a failed tag 200 response
                // changes nothing.
                if (tag == 100) {
                    notifyList(null);
                }
            }
        }
    }

    /**
     * Sends group_id with a fixed type of 1 to removeGroup; the view hears back through
     * cancelGroupSuccess or a toast.
     */
    public void cancelGroup(String id){
        String url = getContext().getString(R.string.bbs_api) + "removeGroup";
        ParametersPost params = new ParametersPost(url);
        params.addParameter("group_id", id);
        params.addParameter("type", 1);
        DranemexHttp.Post(getContext(), "removeGroup", getContext().getString(R.string.secrectKey_posting), params, true, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // getString returns a numeric errNo as text, so 0 and "0" both match. A
                    // missing errNo or msg throws JSONException, which is only printed and leaves
                    // the view without any callback.
                    if ("0".equals(jsonObject.getString("errNo"))) {
                        mView.cancelGroupSuccess();
                    } else {
                        mView.showToast(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e, boolean b) {
                super.onError(e, b);
                // Every network failure ends in the same net_error toast, whatever the exception.
                mView.showToast(mContext.getString(R.string.net_error));
            }
        });
    }

    /**
     * Sends gid and group_name to joingroup. Unlike cancelGroup it passes no type, and results
     * reach the view the same way.
     */
    public void joinGroup(String id, String name){
        String url = getContext().getString(R.string.bbs_api) + "joingroup";
        ParametersPost params = new ParametersPost(url);
        params.addParameter("gid", id);
        params.addParameter("group_name", name);
        DranemexHttp.Post(getContext(), "joingroup", getContext().getString(R.string.secrectKey_posting), params, true, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if ("0".equals(jsonObject.getString("errNo"))) {
                        mView.joinGroupSuccess();
                    } else {
                        mView.showToast(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e, boolean b) {
                super.onError(e, b);
                mView.showToast(mContext.getString(R.string.net_error));
            }
        });
    }



}
