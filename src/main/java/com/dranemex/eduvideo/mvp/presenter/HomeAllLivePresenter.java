/*
 * Loads the list of live entries. getAllLive sends the request through the base model. onSuccess
 * unwraps result.live into LivingEntity objects and passes them to the adapter as more loaded
 * data.
 */
package com.dranemex.eduvideo.mvp.presenter;

import android.content.Context;
import androidx.annotation.NonNull;

import com.dranemex.eduvideo.entity.LivingEntity;
import com.dranemex.eduvideo.mvpbase.BaseItem;
import com.dranemex.eduvideo.mvp.adapter.widget.QuickAdapter;
import com.dranemex.eduvideo.mvpbase.BaseMvpListPresenter;
import com.dranemex.eduvideo.mvpbase.widget.IBaseListView;
import com.dranemex.eduvideo.mvpbase.widget.RequireParams;
import com.dranemex.eduvideo.utils.GsonUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeAllLivePresenter extends BaseMvpListPresenter<LivingEntity> {


    public HomeAllLivePresenter(Context context, IBaseListView view) {
        super(context, view);
    }

    @NonNull
    @Override
    protected BaseItem<LivingEntity>.Builder createItemBuilder() {
        return null;
    }

    public void getAllLive(String moduleCode, String baseUrl, RequireParams params, int requestCode) {
        getModel().get(moduleCode, baseUrl, params, requestCode);
    }

    @Override
    public void onSuccess(int requestCode, String json, Object... args) throws JSONException {
        // A missing errNo makes getInt throw, and the JSONException leaves onSuccess.
        super.onSuccess(requestCode, json, args);
        JSONObject object = new JSONObject(json);
        if (object.getInt("errNo") == 0) {
            // "result" is read as a string and parsed again, so it must hold a JSON object, or
            // getString or the parse throws.
            object=new JSONObject(object.getString("result"));
            List<LivingEntity> data = GsonUtil.jsonToList(object.optString("live"), LivingEntity.class);
            ((QuickAdapter) mAdapter).notifyHasLoadMoreData(data);
        }
    }

    /**
     * The empty override means the base class's start handling is not run for this presenter.
     */
    @Override
    public void onNetStart(int requestCode, Object... args) {

    }
}
