/*
 * Loads the list of users a given user follows through a signed POST and reports each outcome to
 * the view with the LoadType the caller supplied. The three public entry points differ only in
 * name: each checks isRun, sets it, and calls getFollowingListForMobile with its arguments
 * unchanged. Paging is cursor-based, driven by the caller's sinceTime and flag, with a fixed batch
 * size. isRun is cleared in onFinished, so only one request is in flight at a time.
 */
package com.dranemex.eduvideo.mvp.presenter.impl;

import android.content.Context;
import android.text.TextUtils;

import com.dranemex.eduvideo.ApplicationEx;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.FollowUserInfo;
import com.dranemex.eduvideo.enums.LoadType;
import com.dranemex.eduvideo.mvp.contract.MyFollowContract;
import com.dranemex.eduvideo.net.DranemexHttp;
import com.dranemex.eduvideo.net.parameter.HttpCallBack;
import com.dranemex.eduvideo.net.parameter.ParametersPost;
import com.dranemex.eduvideo.utils.GsonUtil;

import java.util.List;

import org.json.JSONObject;

public class MyFollowPresenterImpl extends BasePresenterImpl<MyFollowContract.View> implements MyFollowContract.Presenter{
    /**
     * The constructor stores the context here, and this is the field the request method reads.
     */
    private Context mContext;
    /**
     * Set by each entry point and cleared only in onFinished; while set, further calls return
     * without sending anything.
     */
    private boolean isRun;
    public MyFollowPresenterImpl(Context mContext, MyFollowContract.View mView) {
        this.mContext=mContext;
        this.mView=mView;
    }


    @Override
    public void loadData(LoadType loadType, String uid,String sinceTime,String flag) {
        if(isRun) return;
        isRun = true;
        getFollowingListForMobile(loadType,uid,sinceTime,flag);

    }

    @Override
    public void refreshData(LoadType loadType, String uid,String sinceTime,String flag) {
        if(isRun) return;
        isRun = true;
        getFollowingListForMobile(loadType,uid,sinceTime,flag);
    }

    @Override
    public void loadMoreData(LoadType loadType, String uid, String sinceTime,String flag) {
        if(isRun) return;
        isRun = true;
        getFollowingListForMobile(loadType,uid,sinceTime,flag);
    }

    private void getFollowingListForMobile(final LoadType loadType, String uid, String since_time, String flag) {
        ParametersPost parameters = new ParametersPost(mContext.getString(R.string.weibo_api)+"getFollowingListForMobile");
        // The current uid is sent as both currentuid and zuid, while uid names the user whose
        // follow list is requested.
        parameters.addParameter("currentuid", ApplicationEx.getInstance().getUid());
        parameters.addParameter("zuid",ApplicationEx.getInstance().getUid());
        parameters.addParameter("to_uid",uid);
        parameters.addParameter("since_time",since_time);
        parameters.addParameter("flag",flag);
        // Each request asks for a batch of 10; num, count and gid are fixed for every call.
        parameters.addParameter("num",10);
        parameters.addParameter("count",1);
        parameters.addParameter("gid",0);
        DranemexHttp.Post(mContext, "getFollowingListForMobile", mContext.getString(R.string.secrectKey_weibo4a), parameters, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String o) {
                super.onSuccess(o);
                try {
                    JSONObject object = new JSONObject(o);
                    // errNo is read as a string and compared with "0"; a missing field throws and
                    // is swallowed below, so the view is not notified.
                    String errorNo = object.getString("errNo");
                    if ("0".equals(errorNo)) {
                        // A missing result or list field throws NullPointerException, caught
                        // below, so the view gets neither data nor an error.
                        List<FollowUserInfo> list = GsonUtil.jsonToList(object.optJSONObject("result").optJSONArray("list").toString(),
                                FollowUserInfo.class);
                        // Every successful response goes to the view with status 0, even an empty
                        // one.
                        mView.showData(loadType, 0, list);
                        if (loadType == LoadType.LOAD) {
                            // Only the initial LOAD treats an empty list as the empty state;
                            // refresh and load-more simply pass the empty list on.
                            if (list.size() == 0) {
                                mView.showEmptyView();
                            }
                        }
                    }else {
                        if (loadType == LoadType.LOAD) {
                            // During LOAD only errNo "2110" shows the empty view and other codes
                            // are silent; for other load types the server's msg is shown instead.
                            if (TextUtils.equals("2110", errorNo)) {
                                mView.showEmptyView();
                            }
                        }else {
                            String msg = object.optString("msg");
                            mView.showToast(msg);
                        }
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                super.onError(throwable, b);
                // Status -1 with a null list tells the view the request failed, followed by a
                // network-error toast.
                mView.showData(loadType, -1, null);
                mView.showToast(mContext.getString(R.string.net_error));
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Clearing the flag here, rather than in onSuccess or onError, frees the presenter
                // whichever way the request ended.
                isRun = false;
            }
        });
    }
}
