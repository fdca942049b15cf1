/*
 * Loads a group's detail and lists its threads. For tags 100 and 200, onSuccess parses "result" as
 * one GroupDetailEntity and broadcasts that whole entity on the default EventBus with code 240. It
 * then feeds the entity's thread_list to notifyList, or null when the list is empty.
 */
package com.dranemex.eduvideo.mvp.presenter;

import android.content.Context;
import androidx.annotation.NonNull;

import com.dranemex.eduvideo.entity.GroupDetailEntity;
import com.dranemex.eduvideo.mvp.item.GroupDetailListItem;
import com.dranemex.eduvideo.mvpbase.BaseItem;
import com.dranemex.eduvideo.mvpbase.BaseMvpListPresenter;
import com.dranemex.eduvideo.mvpbase.widget.IBaseListView;
import com.dranemex.eduvideo.mvpbase.widget.RequireParams;
import com.dranemex.eduvideo.utils.GsonUtil;
import com.dranemex.eduvideo.utils.eventbus.EventBusMessage;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupDetailListPresenter extends BaseMvpListPresenter<GroupDetailEntity.Thread> {



    public GroupDetailListPresenter(Context context, IBaseListView view) {
        super(context, view);
    }

    /**
     * 确定列表的item视图
     */
    @Override
    @NonNull
    protected BaseItem<GroupDetailEntity.Thread>.Builder createItemBuilder() {
        return new GroupDetailListItem(null).builder();
    }

    /**
     * 请求网络数据
     */
    public void getData(String url, String tag, RequireParams params, int tag_id) {
        getModel().get(url, tag, params, tag_id);
    }
    /**
     * Same as the other getData, but it forwards onlyCache as the model's fourth argument, the
     * boolean slot FeedBackPresenter.checkIP fills with true.
     */
    public void getData(String url, String tag, RequireParams params, int tag_id, boolean onlyCache) {
        getModel().get(url, tag, params,onlyCache, tag_id);
    }

    /**
     * 数据返回
     */
    @Override
    public void onSuccess(int tag, String response, Object... objects) throws JSONException {
        super.onSuccess(tag, response, objects);
        if (tag == 100 || tag == 200) {
            JSONObject rootJson = new JSONObject(response);
            int errno=rootJson.optInt("errNo");
            if (errno==0){
                GroupDetailEntity groupDetailData = GsonUtil.GsonToBean(rootJson.optString("result"),GroupDetailEntity.class);
                if(groupDetailData!=null){
                    // The event goes out before notifyList, so subscribers receive the entity even
                    // when it has no threads.
                    EventBus.getDefault().post(new EventBusMessage<>(240,groupDetailData));
                    List<GroupDetailEntity.Thread> threadListData = groupDetailData.getThread_list();
                    // An empty or missing thread list is reported as null, the same as a null
                    // entity, so notifyList never receives an empty list from this path.
                    if (threadListData == null || threadListData.size() <= 0) {
                        notifyList(null);
                    } else {
                        notifyList(threadListData);
                    }
                } else {
                    notifyList(null);
                }
            } else {
                // A non-zero errNo sends null only for tag 100, and nothing is posted on the
                // EventBus in either case.
                if (tag == 100) {
                    notifyList(null);
                }
            }
        }
    }
}
