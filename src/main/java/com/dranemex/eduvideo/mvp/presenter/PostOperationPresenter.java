/*
 * Sends an "addessence" request for a forum thread as the signed-in user, posting the user's uid
 * and login name with the thread id and reason, and drives the fragment from the JSON reply. A
 * loading dialog opens first and closes in onFinished. A zero errNo gives a success toast and
 * operationSuccess, other values show the server's msg, and a network error shows the generic
 * network message.
 */
package com.dranemex.eduvideo.mvp.presenter;

import android.content.Context;

import com.dranemex.eduvideo.ApplicationEx;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.mvp.fragment.parent.PostEssenceFragment;
import com.dranemex.eduvideo.mvpbase.BaseMvpPresenter;
import com.dranemex.eduvideo.net.DranemexHttp;
import com.dranemex.eduvideo.net.parameter.HttpCallBack;
import com.dranemex.eduvideo.net.parameter.ParametersPost;

import org.json.JSONException;
import org.json.JSONObject;

public class PostOperationPresenter extends BaseMvpPresenter<PostEssenceFragment> {

    public PostOperationPresenter(Context context, PostEssenceFragment mView) {
        super(context, mView);
    }

    public void essenceOperation(String tid, String reason) {
        mView.showLoadDialog();
        String name = ApplicationEx.getInstance().getUserInfo().getLogin_name();
        String uid = ApplicationEx.getInstance().getUserInfo().getUid();
        ParametersPost parametersPost = new ParametersPost(mContext.getString(R.string.bbs_api) + "addessence");
        parametersPost.addParameter("uid", uid);
        parametersPost.addParameter("username", name);
        parametersPost.addParameter("tid", tid);
        parametersPost.addParameter("reason", reason);
        DranemexHttp.Post(mContext, "addessence", mContext.getString(R.string.secrectKey_posting), parametersPost, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject object = new JSONObject(result);
                    // errNo is read as a string, so success means exactly "0"; a missing errNo
                    // throws JSONException, which is only printed and leaves the view without a
                    // toast.
                    if ("0".equals(object.getString("errNo"))) {
                        mView.showToast("加精成功");
                        mView.operationSuccess();
                    } else {
                        mView.showToast(object.getString("msg"));
                    }
                } catch (JSONException e) {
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
                // Hiding the dialog here rather than in onSuccess or onError closes it after a
                // success, an error or a parse failure alike.
                mView.hideLoadDialog();
            }
        });
    }
}
