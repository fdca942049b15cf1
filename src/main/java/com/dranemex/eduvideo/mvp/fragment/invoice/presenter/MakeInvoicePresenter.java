/*
 * Sends the two invoice requests and turns each JSON reply into one view callback. Both methods
 * post to the passport API base string resource plus a method name, signed with the passport key
 * resource, and parse the reply the same way. An errNo of 0 passes the "result" string to the
 * success callback, and any other errNo passes errNo and "msg" to the error callback. Replies that
 * fail to parse, and transport errors, reach the view through none of its callbacks here.
 */
package com.dranemex.eduvideo.mvp.fragment.invoice.presenter;

import android.content.Context;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.mvp.fragment.invoice.contract.MakeInvoiceContract;
import com.dranemex.eduvideo.mvp.presenter.impl.BasePresenterImpl;
import com.dranemex.eduvideo.net.DranemexHttp;
import com.dranemex.eduvideo.net.parameter.HttpCallBack;
import com.dranemex.eduvideo.net.parameter.ParametersPost;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MakeInvoicePresenter extends BasePresenterImpl<MakeInvoiceContract.View<Object>> implements MakeInvoiceContract.Presenter {
    /**
     * Stores the context and view in the fields inherited from BasePresenterImpl; both request
     * methods read them, so they must be set before either runs.
     */
    public MakeInvoicePresenter(Context context, MakeInvoiceContract.View<Object> view) {
        this.mContext = context;
        this.mView = view;
    }

    @Override
    public void getInvoiceConfig() {
        ParametersPost post = new ParametersPost(mContext.getString(R.string.passport_api) + "getInvoiceConfig");
        DranemexHttp.Post(mContext, "getInvoiceConfig", mContext.getString(R.string.secrectKey_passport), post, true, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // optInt yields 0 when errNo is absent, so such a reply counts as success;
                    // getString then throws if "result" is missing, landing in the catch with no
                    // view callback.
                    if (jsonObject.optInt("errNo") == 0) {
                        mView.getInvoiceConfigSuccess(jsonObject.getString("result"));
                    } else {
                        mView.getInvoiceConfigError(jsonObject.optInt("errNo"), jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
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
            }
        });
    }

    @Override
    public void makeInvoice(Map<String, String> map) {
        ParametersPost post = new ParametersPost(mContext.getString(R.string.passport_api) + "addInvoiceEdu");
        // Copies every map entry into the POST body; an empty map sends the request with no extra
        // parameters.
        for (String key : map.keySet()) {
            post.addParameter(key, map.get(key));
        }
        DranemexHttp.Post(mContext, "addInvoiceEdu", mContext.getString(R.string.secrectKey_passport), post, true, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.optInt("errNo") == 0) {
                        mView.makeInvoiceSuccess(jsonObject.getString("result"));
                    } else {
                        // For a reply such as {"errNo":3,"msg":"bad"} this calls
                        // makeInvoiceError(3, "bad").
                        mView.makeInvoiceError(jsonObject.optInt("errNo"), jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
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
            }
        });
    }

}
