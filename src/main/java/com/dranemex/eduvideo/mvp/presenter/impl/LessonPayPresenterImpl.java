/*
 * Presenter for buying a lesson. Each method posts one request to the edu API with the key string
 * from resources, then reports back through the context and view fields inherited from the base
 * presenter. createOrder and directlyBuy turn the errNo in the reply into view calls and hide the
 * load dialog in onFinished. addEduOrderLog sends a payment result and ignores the reply. Optional
 * ids are sent only when non-empty, except deposit_id, which is sent whenever it is non-null.
 */
package com.dranemex.eduvideo.mvp.presenter.impl;

import android.content.Context;
import android.text.TextUtils;

import com.dranemex.eduvideo.ApplicationEx;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.mvp.contract.LessonPayContract;
import com.dranemex.eduvideo.net.DranemexHttp;
import com.dranemex.eduvideo.net.parameter.HttpCallBack;
import com.dranemex.eduvideo.net.parameter.ParametersPost;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 课程购买 Presenter 层
 */

public class LessonPayPresenterImpl extends BasePresenterImpl<LessonPayContract.ILessonPayView> {
    /**
     * Stores the context and view in the inherited fields. Every request method reads both of
     * them.
     */
    public LessonPayPresenterImpl(Context context, LessonPayContract.ILessonPayView view) {
        mContext = context;
        mView = view;
    }

    /**
     * Creates an order for a lesson with the given pay type and user count. On errNo 0 the view
     * gets the reply's result object; otherwise it shows the server's msg. onFinished hides the
     * load dialog in either case.
     */
    public void createOrder(final String lessonId, final String type, final int paytype, final int user_count, final
    String f, final String
            clog, final String deposit_id, final String address_id, final String strategyid, final String groupbuy_id) {
        ParametersPost params = new ParametersPost(mContext.getString(R.string.edu_api) + "eduapp_createorder");
        params.addParameter("lesson_id", lessonId);
        params.addParameter("uid", ApplicationEx.getInstance().getUid());
        params.addParameter("type", type);
        params.addParameter("user_count", user_count);
        // thm and device_info are always sent empty, and device_info is added twice with the same
        // empty value.
        params.addParameter("thm", "");
        params.addParameter("address_id", address_id);
        params.addParameter("device_info", "");
        params.addParameter("device_info", "");
        params.addParameter("paytype", paytype);
        // The timeout is sent as an ordinary request parameter named http.socket.timeout, with the
        // value 5000, alongside the form fields.
        params.addParameter("http.socket.timeout", 5 * 1000);
        params.addParameter("c_log", clog);
        if (!TextUtils.isEmpty(f))
            params.addParameter("f", f);
        // deposit_id is checked only for null, so an empty string is still sent. f, groupbuy_id
        // and strategy_id are skipped when empty.
        if (deposit_id != null)
            params.addParameter("deposit_id", deposit_id);
        if (!TextUtils.isEmpty(groupbuy_id))
            params.addParameter("groupbuy_id", groupbuy_id);
        if (!TextUtils.isEmpty(strategyid))
            params.addParameter("strategy_id", strategyid);

        DranemexHttp.Post(mContext, "eduapp_createorder", mContext.getString(R.string.secrectKey), params, new
                HttpCallBack<String>() {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        try {
                            JSONObject jobj = new JSONObject(result);
                            int errNo = jobj.optInt("errNo");
                            if (errNo == 0) {
                                // optJSONObject returns null when result is missing or not an
                                // object, so createOrderSuccess can receive null.
                                JSONObject json = jobj.optJSONObject("result");
                                mView.createOrderSuccess(json);
                            } else {
                                String msg = jobj.optString("msg");
                                mView.showToast(msg);
                            }
                        } catch (JSONException e) {
                            // A parse failure only prints the stack trace. The view gets no toast,
                            // but onFinished still hides the load dialog.
                            e.printStackTrace();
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
                        mView.hideLoadDialog();
                    }
                });
    }

    /**
     * Buys a lesson directly with the given style and optional group-buy and strategy ids. errNo 0
     * shows a success toast with code 1, and any other errNo shows a failure toast with code -1.
     */
    public void directlyBuy(String lessonId, String style, String strategyid, String groupbuy_id) {
        ParametersPost paramsdir = new ParametersPost(mContext.getString(R.string.edu_api) + "directlybuy");
        paramsdir.addParameter("lesson_id", lessonId);
        paramsdir.addParameter("uid", ApplicationEx.getInstance().getUid());
        paramsdir.addParameter("style", style);
        if (!TextUtils.isEmpty(groupbuy_id)) {
            paramsdir.addParameter("groupbuy_id", groupbuy_id);
        }
        if (!TextUtils.isEmpty(strategyid)) {
            paramsdir.addParameter("strategy_id", strategyid);
        }
        DranemexHttp.Post(mContext, "directlybuy", mContext.getString(R.string.secrectKey), paramsdir, new
                HttpCallBack<String>() {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        try {
                            JSONObject jobj = new JSONObject(result);
                            // Unlike the optInt in createOrder, getInt throws when errNo is
                            // missing, so such a reply shows no toast at all.
                            int errNo = jobj.getInt("errNo");
                            if (errNo == 0) {
                                mView.showToast(1, "购买成功");
                            } else {
                                mView.showToast(-1, "购买失败");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                        // A network error uses the one-argument showToast with the generic network
                        // string. onFinished then hides the load dialog, as it does after a reply.
                        mView.showToast(mContext.getString(R.string.net_error));
                    }

                    @Override
                    public void onFinished() {
                        super.onFinished();
                        mView.hideLoadDialog();
                    }
                });
    }

    /**
     * Logs a payment outcome for a lesson with its pay type and result code. The reply is ignored
     * and the view is never called, so the caller gets no feedback either way.
     */
    public void addEduOrderLog(int pay_type, String lessonId, int payresult, String strategyid, String groupbuy_id) {
        ParametersPost params = new ParametersPost(mContext.getString(R.string.edu_api) + "addEduorderLog");
        params.addParameter("uid", ApplicationEx.getInstance().getUid());
        params.addParameter("pay_type", pay_type);
        params.addParameter("lesson_id", lessonId);
        params.addParameter("pay_result", payresult);
        if (!TextUtils.isEmpty(groupbuy_id)) {
            params.addParameter("groupbuy_id", groupbuy_id);
        }
        if (!TextUtils.isEmpty(strategyid)) {
            params.addParameter("strategy_id", strategyid);
        }
        DranemexHttp.Post(mContext, "addEduorderLog", mContext.getString(R.string.secrectKey), params, new
                HttpCallBack<String>() {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                    }

                    @Override
                    public void onFinished() {
                        super.onFinished();
                    }
                });
    }
}
