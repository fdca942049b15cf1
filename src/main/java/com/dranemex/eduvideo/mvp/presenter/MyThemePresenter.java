/*
 * Pages the topics the user manages into a list of TopicPostItem rows. refresh chooses between a
 * first load (code 100) and a pull for posts newer than the top item (code 99). loadMore pages
 * from the last item's create_time with the caller's code. onSuccess parses posts with
 * PostJson.fillPost. Code 99 goes to notifyList at position 0, while codes 100 and 200 go to plain
 * notifyList. Error responses and failures both call notifyList(null).
 */
package com.dranemex.eduvideo.mvp.presenter;

import android.content.Context;
import androidx.annotation.NonNull;

import com.dranemex.eduvideo.entity.Post;
import com.dranemex.eduvideo.json.PostJson;
import com.dranemex.eduvideo.mvp.item.TopicPostItem;
import com.dranemex.eduvideo.mvpbase.BaseItem;
import com.dranemex.eduvideo.mvpbase.BaseMvpListPresenter;
import com.dranemex.eduvideo.mvpbase.widget.IBaseListView;
import com.dranemex.eduvideo.mvpbase.widget.RequireParams;
import com.dranemex.eduvideo.utils.TimeUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我管理的主题
 */

public class MyThemePresenter extends BaseMvpListPresenter<Post> {


    public MyThemePresenter(Context context, IBaseListView view) {
        super(context, view);
    }

    @NonNull
    @Override
    protected BaseItem<Post>.Builder createItemBuilder() {
        // Each row is built from a TopicPostItem constructed with true.
        return new TopicPostItem<Post>(true).builder();
    }

    /*首页*/
    public void refresh(String funcName, String baseUrlName, RequireParams params) {
        int code ;
        int direction;
        long sinceTime;
        // Example: with an empty adapter the request gets code 100, direct 2 and the current time;
        // if the first item's create_time is "12345", it gets code 99, direct 1 and sinceTime
        // 12345.
        if (mAdapter.getDataSize() == 0) {
            code = 100;
            direction = 2;
            sinceTime = TimeUtil.getCurrentTime();
        } else {
            code = 99;
            direction = 1;
            if (mAdapter == null) return;
            // Item 0 is used as the newest post. Long.valueOf throws NumberFormatException if
            // create_time is not numeric.
            sinceTime = Long.valueOf(mAdapter.getItem(0).getData().getCreate_time());
        }
        // These keys are written into the caller's params, so reusing one params object overwrites
        // the earlier values.
        params.put("direct", direction);
        params.put("sinceTime", sinceTime);
        getModel().get(funcName, baseUrlName, params, code);
    }


    public void loadMore(String funcName, String baseUrlName, RequireParams params,
                         int requestCode) {
        if (mAdapter == null) return;
        // The last item is used as the paging cursor, so at least one item must be loaded.
        long sinceTime = Long.valueOf(mAdapter.getItem(mAdapter.getDataSize() - 1)
                .getData().getCreate_time());
        params.put("sinceTime", sinceTime);
        // onSuccess only notifies the list for codes 99, 100 and 200; a successful response for
        // any other code is parsed and then dropped.
        getModel().get(funcName, baseUrlName, params, requestCode);
    }


    @Override
    public void onSuccess(int requestCode, String json, Object... args) throws JSONException {
        super.onSuccess(requestCode, json, args);
        JSONObject jsonObject = new JSONObject(json);
        if ("0".equals(jsonObject.getString("errNo"))) {
            List<Post> list = PostJson.fillPost(jsonObject);
            switch (requestCode) {
                case 99:
                    // Position 0 matches the refresh branch, which fetched posts newer than item
                    // 0.
                    notifyList(0, list);
                    break;
                case 100:
                case 200:
                    notifyList(list);
                    break;
            }
        } else {
            // A non-zero errNo calls notifyList(null) for every request code, as onFail does.
            notifyList(null);
        }
    }

    @Override
    public void onFail(int requestCode, Throwable error, Object... args) {
        super.onFail(requestCode, error, args);
        notifyList(null);
    }
}
