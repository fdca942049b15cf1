/*
 * Loads keyword search results through the base list presenter's model and feeds the parsed
 * entities to notifyList. Codes 100 and 200 both read the docs array under data. A non-zero errno
 * clears the list only for code 100, and a failed request notifies null for either code. Other
 * codes get only the base class handling.
 */
package com.dranemex.eduvideo.mvp.presenter.impl;

import android.content.Context;
import androidx.annotation.NonNull;

import com.dranemex.eduvideo.entity.TukuSearchKeyResultEntity;
import com.dranemex.eduvideo.mvp.item.TukuSearchKeyResultItem;
import com.dranemex.eduvideo.mvpbase.BaseItem;
import com.dranemex.eduvideo.mvpbase.BaseMvpListPresenter;
import com.dranemex.eduvideo.mvpbase.widget.IBaseListView;
import com.dranemex.eduvideo.mvpbase.widget.RequireParams;
import com.dranemex.eduvideo.utils.GsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class TukuSearchKeyResultPresenterImpl extends BaseMvpListPresenter<TukuSearchKeyResultEntity> {

    public TukuSearchKeyResultPresenterImpl(Context context, IBaseListView listView) {
        super(context, listView);
    }

    @Override
    @NonNull
    protected BaseItem<TukuSearchKeyResultEntity>.Builder createItemBuilder() {
        // Supplies the item builder to the base list presenter; the item it comes from is
        // constructed with null.
        return new TukuSearchKeyResultItem(null).builder();
    }

    public void getData(String sid, String tukuId, RequireParams params, int what) {
        getModel().get(sid, tukuId, params, what);
    }

    @Override
    public void onSuccess(int what, String object, Object... extras) throws JSONException {
        super.onSuccess(what, object, extras);
        // 100: first page, 200: further pages
        switch (what) {
            case 200:
            case 100: {
                JSONObject obj = new JSONObject(object);
                // This endpoint's status key is lower-case errno, unlike the errNo read by the gid
                // search results.
                if (obj.optInt("errno") == 0) {
                    // Entities come from the docs array nested under data, not from a top-level
                    // result array, and are re-serialized for GsonUtil.
                    notifyList(GsonUtil.jsonToList(obj.optJSONObject("data").optJSONArray("docs").toString(), TukuSearchKeyResultEntity.class));
                } else if (what == 100) {
                    notifyList(null);
                }
                break;
            }
        }
    }

    @Override
    public void onFail(int what, Throwable ex, Object... extras) {
        super.onFail(what, ex, extras);
        if (what == 100 || what == 200) {
            notifyList(null);
        }
    }

}
