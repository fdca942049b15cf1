/*
 * Presents a list of class-mate entries and looks up a message channel for a chosen entry. getData
 * sends the list request through the model, and onSuccess parses the "result" array for tags 100
 * and 200 and feeds it to notifyList. getChannelId posts the current user's uid and the entry's
 * uid to the message API. On errNo 0 it hands the returned channel id, together with the same
 * entity, back to the view.
 */
package com.dranemex.eduvideo.mvp.presenter;

import android.content.Context;
import androidx.annotation.NonNull;

import com.dranemex.eduvideo.ApplicationEx;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.ClassMateEntity;
import com.dranemex.eduvideo.mvp.item.ClassMateItem;
import com.dranemex.eduvideo.mvp.viewInterface.IClassMateView;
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

/**
 * Description: 同班同学
 */

public class ClassMatePresenterImpl extends BaseMvpListPresenter<ClassMateEntity> {
    /**
     * Holds the view under its IClassMateView type so onLoadedChannelId can be called; it is the
     * same object passed to the superclass.
     */
    private IClassMateView mView;

    public ClassMatePresenterImpl(Context context, IClassMateView view) {
        super(context, view);
        mView = view;
    }

    /**
     * 确定列表的item视图
     */
    @Override
    @NonNull
    protected BaseItem<ClassMateEntity>.Builder createItemBuilder() {
        return new ClassMateItem(null).builder();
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
                List<ClassMateEntity> classMateData = GsonUtil.jsonToList(rootJson.optJSONArray("result").toString(), ClassMateEntity.class);

                notifyList(classMateData);
            } else {
                // On an error only tag 100 passes null to notifyList; tag 200 keeps the current
                // rows.
                if (tag == 100) {
                    notifyList(null);
                }
            }
        }

    }

    /**
     * The entity is captured as final so the callback can return it alongside the channel id,
     * which tells the view which entry the id belongs to.
     */
    public void getChannelId(final ClassMateEntity entity){
        String url = mContext.getString(R.string.message_api) + "getChannelId";
        ParametersPost params = new ParametersPost(url);
        params.addParameter("uid", ApplicationEx.getInstance().getUid());
        params.addParameter("touid", entity.getUid());
        DranemexHttp.Post(mContext, "getChannelId", mContext.getString(R.string.secrectKey_message), params, true, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // A missing errNo reads as 0 with optInt. Any other code shows the server's
                    // msg, and a body that is not JSON is only printed.
                    if (jsonObject.optInt("errNo") == 0) {
                        mView.onLoadedChannelId(jsonObject.optString("result"), entity);
                    } else {
                        mView.showToast(jsonObject.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
