/*
 * Loads a list of bought-course entries through the shared list presenter and turns each response
 * into rows. getData hands the request to the model. For tags 100 and 200, onSuccess parses the
 * "result" array with Gson and passes it to notifyList, and on error code 2099 it also sends the
 * user to the login screen.
 */
package com.dranemex.eduvideo.mvp.presenter;

import android.content.Context;
import android.content.Intent;
import androidx.annotation.NonNull;

import com.dranemex.eduvideo.entity.CourseBoughtEntity;
import com.dranemex.eduvideo.mvp.activity.LoginActivity;
import com.dranemex.eduvideo.mvp.fragment.parent.ClassBoughtFragment;
import com.dranemex.eduvideo.mvp.item.ClassBoughtItem;
import com.dranemex.eduvideo.mvpbase.BaseItem;
import com.dranemex.eduvideo.mvpbase.BaseMvpListPresenter;
import com.dranemex.eduvideo.mvpbase.widget.IBaseListView;
import com.dranemex.eduvideo.mvpbase.widget.RequireParams;
import com.dranemex.eduvideo.utils.GsonUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ClassBoughtPresenter extends BaseMvpListPresenter<CourseBoughtEntity> {


    public ClassBoughtPresenter(Context context, IBaseListView view) {
        super(context, view);
    }

    @Override
    @NonNull
    protected BaseItem<CourseBoughtEntity>.Builder createItemBuilder() {
        // A ClassBoughtItem built with null supplies the builder the list uses for each row.
        return new ClassBoughtItem(null).builder();
    }

    public void getData(String url, String tag, RequireParams params, int tag_id) {
        getModel().get(url, tag, params, tag_id);
    }

    @Override
    public void onSuccess(int tag, String response, Object... objects) throws JSONException {
        super.onSuccess(tag, response, objects);
        if (tag == 100 || tag==200) {
            JSONObject rootJson = new JSONObject(response);
            // optInt yields 0 when errNo is absent, so a response without that key is handled as
            // success.
            int errno = rootJson.optInt("errNo");
            if (errno == 0) {
                List<CourseBoughtEntity> bePublic = GsonUtil.jsonToList(rootJson.optJSONArray("result").toString(), CourseBoughtEntity.class);

                notifyList(bePublic);
            } else {
                // On an error only tag 100 passes null to notifyList; a failed tag 200 response
                // leaves the rows alone.
                if (tag == 100) {
                    notifyList(null);
                }
            }
            // This check runs after the branch above, so for tag 100 an errNo of 2099 first sends
            // null to notifyList, then shows msg, opens LoginActivity and calls loginOut. The cast
            // requires the view to be a ClassBoughtFragment.
            if (errno==2099){
                mView.showToast(rootJson.optString("msg"));

                Intent intent=new Intent(mContext, LoginActivity.class);
                mContext.startActivity(intent);
                ((ClassBoughtFragment)mView).loginOut();
            }
        }
    }
}
