/*
 * Sends the two signed POST requests behind the gift exchange form: getGiftInfo loads one gift's
 * detail and submitExchange places the exchange. Both methods share one isNetRun flag. A submit
 * made while a detail request is in flight is dropped without notice, and the reverse. Each
 * request is named and signed with the secrectKey_passport resource through DranemexHttp.Post.
 * Failures only produce toasts and never call a failure method on the view, so the view cannot
 * tell a failed request from one still running except by the toast.
 */
package com.dranemex.eduvideo.mvp.presenter.impl;

import android.content.Context;
import android.text.TextUtils;

import com.dranemex.eduvideo.ApplicationEx;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.GiftDetailBean;
import com.dranemex.eduvideo.mvp.contract.GiftSubmitContract;
import com.dranemex.eduvideo.net.DranemexHttp;
import com.dranemex.eduvideo.net.parameter.HttpCallBack;
import com.dranemex.eduvideo.net.parameter.ParametersPost;
import com.dranemex.eduvideo.utils.GsonUtil;
import com.dranemex.eduvideo.network.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * descirption：礼品提交 控制器
 */
public class GiftSubmitPresenterImpl extends BasePresenterImpl<GiftSubmitContract.View> implements GiftSubmitContract.Presenter {

    /**
     * Set before either request is sent and cleared in onFinished; shared by both methods.
     */
    private boolean isNetRun = false;

    public GiftSubmitPresenterImpl(Context mContext, GiftSubmitContract.View mView) {
        this.mContext = mContext;
        this.mView = mView;
    }

    @Override
    public void getGiftInfo(int giftId) {
        if (isNetRun) {
            return;
        }
        isNetRun = true;
        // The detail request uses the passport_openapi base URL, while submitExchange uses
        // passport_api.
        ParametersPost parametersPost = new ParametersPost(mContext.getString(R.string.passport_openapi) + "score/getGiftDetailNew");
        parametersPost.addParameter("id", giftId);
        DranemexHttp.Post(mContext, "getGiftDetailNew", mContext.getString(R.string.secrectKey_passport), parametersPost, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // The raw response is logged at verbose level before parsing.
                LogUtil.v("getGiftDetailNew--->" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    int errNo = object.optInt("errNo");
                    if (errNo == 0) {
                        // "result" is read with get, not opt, so a missing key throws
                        // JSONException. The catch below then shows the network error toast.
                        GiftDetailBean bean = GsonUtil.GsonToBean(object.get("result").toString(), GiftDetailBean.class);
                        mView.getGiftInfoSuccess(bean);
                    } else {
                        // A non-zero errNo calls no view method; if msg is also empty or missing,
                        // the user sees nothing at all.
                        String msg = object.optString("msg");
                        if (!TextUtils.isEmpty(msg)) {
                            mView.showToast(msg);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Malformed JSON shows the same net_error toast as a transport failure.
                    mView.showToast(mContext.getString(R.string.net_error));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // The toast is shown whatever isOnCallback is.
                mView.showToast(mContext.getString(R.string.net_error));
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Clears the shared guard, which unblocks both getGiftInfo and submitExchange.
                isNetRun = false;
            }
        });
    }

    @Override
    public void submitExchange(String id, String specs_id, String address_id, String num) {
        if (isNetRun) {
            return;
        }
        isNetRun = true;
        // All form values arrive as strings and are sent unchanged, num included; no range or
        // empty check is made here.
        ParametersPost parametersPost = new ParametersPost(mContext.getString(R.string.passport_api) + "giftExchange");
        // uid is taken from the application singleton rather than from the caller.
        parametersPost.addParameter("uid", ApplicationEx.getInstance().getUid());
        parametersPost.addParameter("id", id);
        parametersPost.addParameter("specs_id", specs_id);
        parametersPost.addParameter("address_id", address_id);
        parametersPost.addParameter("num", num);
        DranemexHttp.Post(mContext, "giftExchange", mContext.getString(R.string.secrectKey_passport), parametersPost, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject object = new JSONObject(result);
                    int errNo = object.optInt("errNo");
                    if (errNo == 0) {
                        // Only errNo is read on success; the rest of the reply is ignored and
                        // exchangeSuccess receives no data.
                        mView.exchangeSuccess();
                    } else {
                        String msg = object.optString("msg");
                        if (!TextUtils.isEmpty(msg)) {
                            mView.showToast(msg);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mView.showToast(mContext.getString(R.string.net_error));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                mView.showToast(mContext.getString(R.string.net_error));
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Clearing the guard here lets another submit or detail request go out once this
                // one has finished.
                isNetRun = false;
            }
        });
    }
}
