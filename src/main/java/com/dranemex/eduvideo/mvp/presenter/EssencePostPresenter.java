/*
 * Loads essence-post entries for a list screen. getData forwards the request to the model. For
 * tags 100 and 200, onSuccess parses the response's "result" array with Gson and passes the
 * entries to notifyList.
 */
package com.dranemex.eduvideo.mvp.presenter;

import android.content.Context;
import androidx.annotation.NonNull;

import com.dranemex.eduvideo.entity.EssencePostEntity;
import com.dranemex.eduvideo.mvp.item.EssencePostItem;
import com.dranemex.eduvideo.mvpbase.BaseItem;
import com.dranemex.eduvideo.mvpbase.BaseMvpListPresenter;
import com.dranemex.eduvideo.mvpbase.widget.IBaseListView;
import com.dranemex.eduvideo.mvpbase.widget.RequireParams;
import com.dranemex.eduvideo.utils.GsonUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:精华帖
 */

public class EssencePostPresenter extends BaseMvpListPresenter<EssencePostEntity> {

    public EssencePostPresenter(Context context, IBaseListView view) {
        super(context, view);
    }

    /**
     * 确定列表的item视图
     */
    @Override
    @NonNull
    protected BaseItem<EssencePostEntity>.Builder createItemBuilder() {
        // An EssencePostItem built with null supplies the builder the list uses for each row.
        return new EssencePostItem(null).builder();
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
        if (tag == 100 || tag == 200) {
            JSONObject rootJson = new JSONObject(response);
            int errno=rootJson.optInt("errNo");
            // errNo is read with optInt, so a body without it counts as 0 and is parsed as
            // success.
            if (errno==0){
                List<EssencePostEntity>  essencePostData= GsonUtil.jsonToList(rootJson.optJSONArray("result").toString(), EssencePostEntity.class);
                notifyList(essencePostData);
            } else {
                // Only tag 100 sends null to notifyList on an error; for tag 200 nothing is
                // passed.
                if (tag == 100) {
                    notifyList(null);
                }
            }
        }
    }



}
