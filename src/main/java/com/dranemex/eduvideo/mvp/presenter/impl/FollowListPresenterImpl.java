/*
 * Loads the threads of followed users with a signed POST and passes the parsed FollowEntity list
 * to the view. The three public entry points all run the same request: isNetRun blocks a new call
 * until onFinished of the current one clears it, so overlapping calls are dropped, not queued.
 * Replies reach the view through showFollowListData with the load type, an error code of 0 or -1,
 * and either the list or null; an onError with isOnCallback true reaches the view through neither.
 */
package com.dranemex.eduvideo.mvp.presenter.impl;

import android.content.Context;

import com.dranemex.eduvideo.ApplicationEx;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.FollowEntity;
import com.dranemex.eduvideo.enums.LoadType;
import com.dranemex.eduvideo.mvp.contract.FollowListContract;
import com.dranemex.eduvideo.net.DranemexHttp;
import com.dranemex.eduvideo.net.parameter.HttpCallBack;
import com.dranemex.eduvideo.net.parameter.ParametersPost;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FollowListPresenterImpl extends BasePresenterImpl<FollowListContract.View>
        implements FollowListContract.Presenter {

    private List<FollowEntity> followEntityList = new ArrayList<>();
    private boolean isNetRun = false;
    private boolean isError;

    /**
     * Holds the code last sent to the view: 0 after a parsed reply, -1 after any failure.
     */
    private int mErrNo = -1;
    /**
     * Static, so every instance shares it; it is sent as the page size.
     */
    private static int mLimit = 10;

    public FollowListPresenterImpl(Context mContext, FollowListContract.View mView) {
        this.mContext = mContext;
        this.mView = mView;
    }

    @Override
    public void loadData(LoadType loadType, String anchor) {
        // A call made while a request is running returns at once and is lost; the caller gets no
        // callback for it.
        if (isNetRun) return;
        isNetRun = true;
        getData(loadType, anchor);
    }

    @Override
    public void refreshData(LoadType loadType, String anchor) {
        // Identical to loadData; the three entry points differ only in the loadType they forward
        // to the view.
        if (isNetRun) return;
        isNetRun = true;
        getData(loadType, anchor);
    }

    @Override
    public void loadMoreData(LoadType loadType, String anchor) {
        if (isNetRun) return;
        isNetRun = true;
        getData(loadType, anchor);
    }

    private void getData(final LoadType loadType, String anchor) {
        isError = false;
        ParametersPost paramers = new ParametersPost(mContext.getString(R.string.foolow_list_openapi)
                + "getAttentionThread");
        paramers.addParameter("uid", ApplicationEx.getInstance().getUid());
        // The same anchor string is sent as direction, id and fromtime.
        paramers.addParameter("direction", anchor);
        paramers.addParameter("id", anchor);
        paramers.addParameter("fromtime", anchor);
        paramers.addParameter("limit", mLimit);
        DranemexHttp.Post(mContext, "getMessagesForMobile",
                mContext.getString(R.string.secrectKey_message),
                paramers, false, new HttpCallBack<String>() {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        try {
                            JSONObject object = new JSONObject(result);
                            // errNo is compared as the text "0". If errNo is missing, getString
                            // throws, the exception lands in the catch below, and the view gets an
                            // empty result with -1.
                            if ("0".equals(object.getString("errNo"))) {
                                mErrNo = 0;
                                // If result is missing, optJSONArray returns null and
                                // array.length() throws; the catch below turns that into a -1
                                // reply with a null list. The same happens when an element is not
                                // a JSON object, since optJSONObject then returns null.
                                JSONArray array = object.optJSONArray("result");
                                ArrayList<FollowEntity> list = new ArrayList<>();
                                for (int i = 0; i < array.length(); i++) {
                                    FollowEntity entity = new FollowEntity();
                                    entity.setUsername(array.optJSONObject(i).optString("username"));
                                    entity.setView_num(array.optJSONObject(i).optInt("view_num"));
                                    entity.setTitle(array.optJSONObject(i).optString("title"));
                                    entity.setAvatar(array.optJSONObject(i).optString("avatar"));
                                    entity.setGroup_name(array.optJSONObject(i).optString("group_name"));
                                    entity.setType(array.optJSONObject(i).optInt("type"));
                                    entity.setCreate_time(array.optJSONObject(i).optLong("create_time"));
                                    entity.setContent(array.optJSONObject(i).optString("content"));
                                    entity.setTid(array.optJSONObject(i).optString("tid"));
                                    entity.setPic_path(array.optJSONObject(i).optString("pic_path"));
                                    entity.setGroup_logo(array.optJSONObject(i).optString("group_logo"));

                                    JSONArray picsJsonArray = array.optJSONObject(i).optJSONArray("pics");
                                    ArrayList<String> mPics = new ArrayList<>();
                                    for (int j = 0; picsJsonArray != null && j < picsJsonArray.length(); j++) {
                                        // At most nine thumbnails are kept: a pics array of 12
                                        // yields 9 entries, while sourcePics below is copied in
                                        // full.
                                        if (j <9) {
                                            mPics.add(picsJsonArray.optString(j));
                                        }
                                    }

                                    JSONArray sourcePicsJsonArray = array.optJSONObject(i).optJSONArray("sourcePics");
                                    ArrayList<String> sourcePics = new ArrayList<>();
                                    for (int j = 0; sourcePicsJsonArray != null && j < sourcePicsJsonArray.length(); j++) {
                                        sourcePics.add(sourcePicsJsonArray.optString(j));
                                    }
                                    entity.setSourcePics(sourcePics);
                                    entity.setPics(mPics);
                                    list.add(entity);

                                }
                                mView.showFollowListData(loadType, mErrNo, list);
                            } else {
                                mErrNo = -1;
                                mView.showFollowListData(loadType, mErrNo, null);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            mErrNo = -1;
                            mView.showFollowListData(loadType, mErrNo, null);
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                        // With isOnCallback true the view gets nothing; otherwise it gets a
                        // network-error toast and a -1 reply with a null list.
                        if (isOnCallback) return;
                        mView.showToast(mContext.getString(R.string.net_error));
                        mErrNo = -1;
                        mView.showFollowListData(loadType, mErrNo, null);

                    }

                    @Override
                    public void onFinished() {
                        super.onFinished();
                        // Clears the guard so the next load can start; without this every later
                        // load would be ignored.
                        isNetRun = false;
                    }
                });

    }


}
