/*
 * Fetches the user's parcel list and confirms receipt of a parcel, keeping fetched entries in the
 * public dataList that the view receives. refreshData and loadData both restart at page 1, are
 * dropped while isNetRun is set, and end in getData. loadData empties the list first, while
 * refreshData keeps it until new page-1 data parses. Each request records isSuccess and, in
 * onFinished, calls onLoadComplete with a tag naming the request. page advances after each parsed
 * reply, so a later direct getData call reports LoadType.MORE and appends.
 */
package com.dranemex.eduvideo.mvp.fragment.expressage.presenter;

import android.content.Context;

import com.dranemex.eduvideo.ApplicationEx;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.enums.LoadType;
import com.dranemex.eduvideo.mvp.fragment.expressage.bean.ExpressBean;
import com.dranemex.eduvideo.mvp.fragment.expressage.contract.ExpressContract;
import com.dranemex.eduvideo.mvp.presenter.impl.BasePresenterImpl;
import com.dranemex.eduvideo.net.DranemexHttp;
import com.dranemex.eduvideo.net.parameter.HttpCallBack;
import com.dranemex.eduvideo.net.parameter.ParametersPost;
import com.dranemex.eduvideo.utils.GsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ExpressPresenterImpl extends BasePresenterImpl<ExpressContract.View<ExpressBean.ListBean>> implements ExpressContract.Presenter {

    /**
     * The view receives this list itself, not a copy, so later loads change what the view holds.
     */
    public List<ExpressBean.ListBean> dataList = new ArrayList<>();
    private int page = 1;
    private int mLimit = 20;
    private boolean isNetRun = false;
    private boolean isSuccess = false;

    public ExpressPresenterImpl(Context mContext, ExpressContract.View<ExpressBean.ListBean> mView) {
        this.mContext = mContext;
        this.mView = mView;
    }

    @Override
    public void refreshData() {
        // Leaves dataList as it is. getData clears it only after a page-1 reply parses, so a
        // failed refresh keeps the old entries.
        if (isNetRun) return;
        isNetRun = true;
        page = 1;
        getData();
    }

    @Override
    public void loadData() {
        if (isNetRun) return;
        isNetRun = true;
        page = 1;
        // Cleared before the request, so a failed load leaves the view with an empty list.
        dataList.clear();
        getData();
    }

    @Override
    public void sureExpress(String id, String type) {
        // Does not touch isNetRun, so it can overlap a list fetch; the two then share isSuccess
        // and page.
        isSuccess = false;
        ParametersPost post = new ParametersPost(mContext.getString(R.string.passport_api) + "confirmReceipt");
        post.addParameter("id", id);
        post.addParameter("type", type);
        DranemexHttp.Post(mContext, "confirmReceipt", mContext.getString(R.string.secrectKey_passport), post, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                JSONObject object;
                try {
                    object = new JSONObject(result);
                    if (object.optInt("errNo") == 0) {
                        //确认收货成功
                        isSuccess = true;
                        // A successful confirm reply is parsed like a list reply. On page 1 it
                        // replaces dataList, otherwise it appends, and page advances either way.
                        ExpressBean expressBean = GsonUtil.GsonToBean(object.optString("result"), ExpressBean.class);
                        if (expressBean != null) {
                            if (page == 1) {
                                dataList.clear();
                            }
                            dataList.addAll(expressBean.getList());
                            page++;

                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                isSuccess = false;
                super.onError(ex, isOnCallback);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Reports with a null load type and null list. The tag "confirmReceipt" tells this
                // apart from list loads.
                mView.onLoadComplete(isSuccess, "confirmReceipt", null, null);
            }
        });
    }

    public void getData() {
        // The load type is fixed before the request is sent. Page 1, as after refreshData, gives
        // REFRESH; page 2 or higher gives MORE.
        final LoadType loadtype = (page == 1) ? LoadType.REFRESH : LoadType.MORE;
        isSuccess = false;
        ParametersPost post = new ParametersPost(mContext.getString(R.string.passport_api) + "getMyExpress");
        post.addParameter("uid", ApplicationEx.getInstance().getUid());
        DranemexHttp.Post(mContext, "getMyExpress", mContext.getString(R.string.secrectKey_passport), post, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                JSONObject object;
                try {
                    object = new JSONObject(result);
                    if (object.optInt("errNo") == 0) {
                        //获取我的快递列表成功

                        ExpressBean expressBean = GsonUtil.GsonToBean(object.optString("result"), ExpressBean.class);
                        // Set before the null check, so a null bean still counts as success and
                        // leaves dataList unchanged.
                        isSuccess = true;
                        if (expressBean != null) {
                            // Example: a page-1 reply with 20 entries replaces the list and page
                            // becomes 2. The next call appends its entries and page becomes 3.
                            if (page == 1) {
                                dataList.clear();
                            }
                            dataList.addAll(expressBean.getList());
                            page++;

                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                isSuccess = false;
                super.onError(ex, isOnCallback);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // The view is notified before isNetRun clears, so a refresh started from inside
                // onLoadComplete is dropped.
                mView.onLoadComplete(isSuccess, "getMyExpress", loadtype, dataList);
                isNetRun = false;
            }
        });
    }


}
