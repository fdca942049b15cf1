/*
 * Loads course items for a list screen through the base list presenter and logs a display
 * statistic for each course shown. getData passes the request to the base model. For request codes
 * 100 and 200, onSuccess parses result.lists into SearchItemEntity items and hands them to
 * notifyList, while onFail clears the list with null for the same codes.
 */
package com.dranemex.eduvideo.mvp.presenter.impl;

import android.content.Context;
import androidx.annotation.NonNull;

import com.dranemex.eduvideo.entity.SearchItemEntity;
import com.dranemex.eduvideo.mvp.item.CourseItem;
import com.dranemex.eduvideo.mvpbase.BaseItem;
import com.dranemex.eduvideo.mvpbase.BaseMvpListPresenter;
import com.dranemex.eduvideo.mvpbase.widget.IBaseListView;
import com.dranemex.eduvideo.mvpbase.widget.RequireParams;
import com.dranemex.eduvideo.utils.GsonUtil;
import com.dranemex.eduvideo.utils.SharePreferencesUtils;
import com.dranemex.eduvideo.utils.statistics.BuriedPointStatistics;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CoursePresenterImpl extends BaseMvpListPresenter<SearchItemEntity> {
    String oldResult = "";

    public CoursePresenterImpl(Context context, IBaseListView view) {
        super(context, view);
    }

    @NonNull
    @Override
    protected BaseItem<SearchItemEntity>.Builder createItemBuilder() {
        return new CourseItem(null).builder();
    }

    public void getData(String url, String methodName, RequireParams params, int requestCode) {
        getModel().get(url, methodName, params, requestCode);
    }

    @Override
    public void onSuccess(int requestCode, String result, Object... inParams) throws JSONException {
        super.onSuccess(requestCode, result, inParams);
        if (requestCode == 100 || requestCode == 200) {
            JSONObject mObject = new JSONObject(result);
            // getJSONObject and getString throw JSONException when result or lists is missing, and
            // onSuccess passes that on to its caller.
            JSONObject obj = mObject.getJSONObject("result");
            String item = obj.getString("lists");
            List<SearchItemEntity> mData = GsonUtil.jsonToList(item, SearchItemEntity.class);
            // One statistics event per item, each with count 1, the item's id and the subject_id
            // stored in shared preferences; a page of 20 items sends 20 events before the list is
            // shown.
            for (int i = 0; i < mData.size(); i++) {
                BuriedPointStatistics.get(mContext, "10059", "课程列表展示量", 1)
                        .addParams("from", "课程列表展示")
                        .addParams("specialty", SharePreferencesUtils.getString(getContext(), "subject_id"))
                        .addParams("id", mData.get(i).getId()).execute();
            }
            this.notifyList(mData);
        }
    }

    @Override
    public void onFail(int requestCode, Throwable err, Object... inParams) {
        super.onFail(requestCode, err, inParams);
        if (requestCode == 100 || requestCode == 200) {
            // Any failure for these codes hands null to notifyList, while other request codes get
            // only the base handling.
            this.notifyList(null);
        }
    }
}
