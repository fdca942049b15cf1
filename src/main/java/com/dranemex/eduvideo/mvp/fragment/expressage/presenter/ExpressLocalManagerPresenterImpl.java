/*
 * Loads the user's saved delivery addresses and sends delete or modify requests for one of them,
 * reporting each outcome to the address view. loadData uses isNetRun so only one list fetch runs
 * at a time, and onFinished clears the flag. Both requests post to the passport server with its
 * secret key and read errNo from the JSON reply, where 0 means success. The view's tag is
 * TYPE_GET_LOCATION for the list; for a modification it is the type the caller sent.
 */
package com.dranemex.eduvideo.mvp.fragment.expressage.presenter;

import android.content.Context;

import com.dranemex.eduvideo.ApplicationEx;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.mvp.fragment.expressage.bean.ExpressLocationBean;
import com.dranemex.eduvideo.mvp.fragment.expressage.contract.ExpressLocationFragmentContract;
import com.dranemex.eduvideo.mvp.presenter.impl.BasePresenterImpl;
import com.dranemex.eduvideo.net.DranemexHttp;
import com.dranemex.eduvideo.net.parameter.HttpCallBack;
import com.dranemex.eduvideo.net.parameter.ParametersPost;
import com.dranemex.eduvideo.utils.GsonUtil;
import com.dranemex.eduvideo.network.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ExpressLocalManagerPresenterImpl extends BasePresenterImpl<ExpressLocationFragmentContract.View<ExpressLocationBean>> implements ExpressLocationFragmentContract.Presenter {
    /**
     * Shared by both request callbacks. True means the most recent request failed.
     */
    private boolean isError;
    private boolean isNetRun = false;
    /**
     * The list fetch reports to the view with "0". deleteOrModify reports with whatever type it
     * was given.
     */
    public static final String TYPE_GET_LOCATION = "0";
    public static final String TYPE_DEL_LOCATION = "1";
    public static final String TYPE_SET_DEFAULT_LOCATION = "2";


    public ExpressLocalManagerPresenterImpl(Context mContext, ExpressLocationFragmentContract.View<ExpressLocationBean> mView) {
        this.mContext = mContext;
        this.mView = mView;

    }

    @Override
    public void loadData() {
        // Drops the call while a fetch is in flight, for example a second pull during a slow
        // request.
        if (isNetRun) return;
        isNetRun = true;
        getData();

    }

    @Override
    public void deleteOrModify(String addressId, final String type) {
        // This request is not guarded by isNetRun, so modify requests can overlap, and each one
        // reports separately.
        ParametersPost post = new ParametersPost(mContext.getString(R.string.passport) + "api/modifyAddress");
        post.addParameter("id", addressId);
        post.addParameter("type", type);
        LogUtil.v("uid--->" + ApplicationEx.getInstance().getUid());
        DranemexHttp.Post(mContext, "modifyAddress", mContext.getString(R.string.secrectKey_passport), post, new HttpCallBack<String>() {

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // Starts as failed so an unparseable reply keeps the error state. Otherwise a
                // nonzero errNo means failure.
                isError = true;
                try {
                    isError = new JSONObject(result).optInt("errNo") != 0;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The first argument is the error flag, true on failure. The tag is the caller's
                // type, and no object is passed.
                mView.onLoadComplete(isError, type, null);

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A transport error here only shows a toast; onLoadComplete is not called.
                isError = true;
                mView.showToast(ex.getMessage());
                super.onError(ex, isOnCallback);
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }

    private void getData() {
        ParametersPost post = new ParametersPost(mContext.getString(R.string.passport) + "api/getMyAddress");
        DranemexHttp.Post(mContext, "getMyAddress", mContext.getString(R.string.secrectKey_passport), post, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // Reset before parsing so a previous failure does not carry into this result.
                isError = false;
                JSONObject object;
                try {
                    object = new JSONObject(result);
                    // "未找到" (not found) counts as a valid empty result, so the list still
                    // refreshes. If errNo is nonzero and msg is missing, get throws, the exception
                    // is caught and the error is shown to the view.
                    if (object.optInt("errNo") == 0 || "未找到".equals(object.get("msg"))) {
                        // The result field is converted to an ExpressLocationBean. The view gets
                        // false as the first argument on this path.
                        mView.onLoadComplete(isError, TYPE_GET_LOCATION, GsonUtil.GsonToBean(object.optString("result"), ExpressLocationBean.class));
                    } else {
                        isError = true;
                        mView.showToast(object.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    isError = true;
                    mView.showToast(e.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                isError = true;
                mView.showToast(ex.getMessage());//错误提示
                super.onError(ex, isOnCallback);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Cleared once the request ends so the next loadData call is accepted. If this
                // never ran, every later loadData would be dropped.
                isNetRun = false;
            }
        });
    }
}
