/*
 * Loads the current user's collected threads page by page and lets the user remove one from the
 * collection. refreshData, loadData and getData follow one pattern: an isNetRun guard, then a GET
 * whose page number comes from the page field. The callbacks parse the result array into
 * PostsOfCollectionEntity objects, merge them into dataList, and hand the list to the view in
 * onFinished. cancelFavroite is separate from the paging state: it shows a loading dialog and
 * posts the removal. On errNo "0" it tells the view to drop the row at the given position, and it
 * hides the dialog when the call finishes.
 */
package com.dranemex.eduvideo.mvp.presenter.impl;

import android.content.Context;

import com.dranemex.eduvideo.ApplicationEx;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.PostsOfCollectionEntity;
import com.dranemex.eduvideo.enums.LoadType;
import com.dranemex.eduvideo.mvp.contract.PostsCollectionContract;
import com.dranemex.eduvideo.net.DranemexHttp;
import com.dranemex.eduvideo.net.parameter.HttpCallBack;
import com.dranemex.eduvideo.net.parameter.ParametersGet;
import com.dranemex.eduvideo.net.parameter.ParametersPost;
import com.dranemex.eduvideo.utils.GsonUtil;
import com.dranemex.eduvideo.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 帖子--收藏
 */

public class PostsCollectionPresenterImpl extends BasePresenterImpl<PostsCollectionContract.View> implements PostsCollectionContract.Presenter {

    /**
     * Shared with the view through onLoadComplete. Holds every item fetched since the last page-1
     * reply, with null entries left out.
     */
    public List<PostsOfCollectionEntity> dataList = new ArrayList<>();
    private boolean isError;
    private int page = 1;
    private static int pageCount = 10;
    /**
     * Guards refreshData and loadData. Only onFinished of the list request resets it;
     * cancelFavroite neither reads nor sets it.
     */
    private boolean isNetRun = false;

    public PostsCollectionPresenterImpl(Context mContext, PostsCollectionContract.View mView) {
        this.mContext = mContext;
        this.mView = mView;
    }

    @Override
    public void refreshData() {
        if (isNetRun) {
            return;
        }
        isNetRun = true;
        // With page at 1, getData reports REFRESH, and the success path clears the old list before
        // adding new items.
        page = 1;

        getData();
    }

    @Override
    public void loadData() {
        if (isNetRun) {
            return;
        }
        isNetRun = true;
        dataList.clear();

        getData();
    }

    /**
     * 取消收藏
     */
    @Override
    public void cancelFavroite(String uid, String tid, int position) {
        //按钮展示加载对话框
        mView.showLoadDialog();
        // The removal goes to the bbs API, whereas the list request uses the bbs open API.
        ParametersPost parametersGet = new ParametersPost(mContext.getString(R.string.bbs_api) + "cancelFavroite");
        parametersGet.addParameter("uid", uid);// 当前app用户id
        // The thread id is sent under the name itemid.
        parametersGet.addParameter("itemid", tid);
        HttpCallBack<String> httpCallBack = new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject jsonObject;
                    jsonObject = new JSONObject(result);
                    // errNo is read as a string and compared with "0". getString throws if the key
                    // is missing; the catch below then skips both the toast and the removal.
                    String result1 = jsonObject.getString("errNo");
                    if ("0".equals(result1)) {
                        ToastUtil.showToast(mContext, R.drawable.ic_uncollection, "已取消收藏");
                        // position is the caller's row index. The view drops that row only after
                        // the server confirms; this method does not change dataList itself.
                        mView.removeData(position);
                    } else {
                        mView.showToast("取消收藏失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Hides the loading dialog shown at the start, whatever the outcome of the
                // request.
                mView.hideLoadDialog();
            }
        };
        // Unlike the GET requests, Post also takes the action name and a key string resource along
        // with the parameters.
        DranemexHttp.Post(mContext, "cancelFavroite", mContext.getString(R.string.secrectKey_posting), parametersGet, httpCallBack);
    }

    private void getData() {
        isError = false;

        final LoadType loadType = page == 1 ? LoadType.REFRESH : LoadType.MORE;

        ParametersGet parametersGet = new ParametersGet(mContext.getString(R.string.bbs_openapi) + "user/getCollectThreadByUidForMobile");

        parametersGet.addParameter("uid", ApplicationEx.getInstance().getUid());
        parametersGet.addParameter("page", page);
        parametersGet.addParameter("pageCount", 20);

        DranemexHttp.Get(mContext, parametersGet, new HttpCallBack<String>() {

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.optInt("errNo") == 0) {//成功
                        String result1 = jsonObject.optString("result");
                        // The result field is taken as raw JSON text and converted to a list. If
                        // the conversion returns null, nothing is merged and page stays the same,
                        // so the next request asks for the same page.
                        List<PostsOfCollectionEntity> ds = GsonUtil.jsonToList(result1, PostsOfCollectionEntity.class);
                        if (ds != null) {
                            if (page == 1) {
                                dataList.clear();
                            }
                            // Null entries in the array are skipped, so the view only receives
                            // non-null items.
                            for (PostsOfCollectionEntity d : ds) {
                                if (d!=null){
                                    dataList.add(d);
                                }
                            }
                            // Advances after any non-null list, empty ones included. For example,
                            // a page-1 reply moves page to 2, and the next getData reports MORE.
                            page++;
                        }
                    }else if (10==jsonObject.optInt("errNo")) {
                        int i = dataList.size();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    // A reply that is not valid JSON is reported to the view as an error in
                    // onFinished.
                    isError = true;
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                isError = true;
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Reports to the view first and then frees the guard, so a refresh or load started
                // from the view's completion handler is still ignored.
                mView.onLoadComplete(isError, loadType, dataList);
                isNetRun = false;
            }
        });
    }

}
