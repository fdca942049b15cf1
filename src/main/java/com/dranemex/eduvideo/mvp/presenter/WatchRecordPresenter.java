/*
 * Backs a list of watch records: refresh GETs the records with request code 100, removeRecord
 * POSTs a deletion with code 202, and onSuccess turns each JSON reply into list changes. Records
 * are parsed with GsonUtil and shown through WatchRecordItem builders handed to the base list
 * presenter.
 */
package com.dranemex.eduvideo.mvp.presenter;

import android.content.Context;
import androidx.annotation.NonNull;

import com.dranemex.eduvideo.entity.WatchRecordEntity;
import com.dranemex.eduvideo.mvp.item.WatchRecordItem;
import com.dranemex.eduvideo.mvpbase.BaseItem;
import com.dranemex.eduvideo.mvpbase.BaseMvpListPresenter;
import com.dranemex.eduvideo.mvpbase.widget.IBaseListView;
import com.dranemex.eduvideo.mvpbase.widget.PostParams;
import com.dranemex.eduvideo.mvpbase.widget.RequireParams;
import com.dranemex.eduvideo.utils.GsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class WatchRecordPresenter extends BaseMvpListPresenter<WatchRecordEntity> {


    public WatchRecordPresenter(Context context, IBaseListView listView) {
        super(context, listView);
    }

    @NonNull
    @Override
    protected BaseItem<WatchRecordEntity>.Builder createItemBuilder() {
        // A WatchRecordItem made with null only supplies its builder.
        return new WatchRecordItem(null).builder();
    }

    @Override
    public void onSuccess(int requestCode, String result, Object... obj) throws JSONException {
        switch (requestCode) {
            case 100:
                JSONObject obj_temp = new JSONObject(result);
                if (obj_temp.optInt("errNo") == 0) {
                    String res = obj_temp.getString("result");
                    notifyList(GsonUtil.jsonToList(res, WatchRecordEntity.class));
                } else if (obj_temp.optInt("errNo") == 1007) {
                    notifyList(null);
                }
                break;
            case 202:
                JSONObject jsonObject = new JSONObject(result);
                int errNo = jsonObject.optInt("errNo");
                if (errNo == 0) {
                    // The row comes from the position stored by removeRecord; with two overlapping
                    // removals, both replies remove the row stored by the later call.
                    mAdapter.remove(mPosition);
                }
                break;
        }
    }

    public void refresh(String url, String apiKey, RequireParams params) {
        getModel().get(url, apiKey, params, 100);
    }

    private int mPosition;

    public void removeRecord(String url, String apiKey, PostParams params, int position) {
        mPosition = position;
        getModel().post(url, apiKey, params, 202);
    }
}
