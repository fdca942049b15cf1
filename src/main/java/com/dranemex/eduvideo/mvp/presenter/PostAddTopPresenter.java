/*
 * Pins a thread to the top. threadAddTop posts the thread id, the current user, the expiry choice
 * and the is_top flag with code 202. onSuccess shows a toast and calls postSuccess when errNo is
 * "0", and shows the server's msg otherwise.
 */
package com.dranemex.eduvideo.mvp.presenter;

import android.content.Context;

import com.dranemex.eduvideo.ApplicationEx;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.mvp.fragment.parent.PostAddTopFragment;
import com.dranemex.eduvideo.mvpbase.BaseMvpPresenter;
import com.dranemex.eduvideo.mvpbase.widget.PostParams;

import org.json.JSONException;
import org.json.JSONObject;

public class PostAddTopPresenter extends BaseMvpPresenter<PostAddTopFragment> {


    public PostAddTopPresenter(Context context, PostAddTopFragment view) {
        super(context, view);
    }

    public void threadAddTop(String tid, String top_expiration_radio, String is_top) {
        PostParams postParams = new PostParams();
        postParams.put("tid", tid);
        // The username and uid are read from the application instance when the call is made.
        postParams.put("username", ApplicationEx.getInstance().getUserName());
        postParams.put("uid", ApplicationEx.getInstance().getUid());
        // The expiry choice and the is_top flag are sent unchanged, as strings.
        postParams.put("top_expiration_radio", top_expiration_radio);
        postParams.put("is_top", is_top);
        postParams.setFunctionName("ThreadaddTop");
        postParams.setSecretKey(mContext.getString(R.string.secrectKey_posting));

        getModel().post("api/ThreadaddTop", "bbs_url", postParams, true, 202);
    }


    @Override
    public void onSuccess(int requestCode, String json, Object... args) throws JSONException {
        super.onSuccess(requestCode, json, args);
        // Only the code used by threadAddTop is handled; other codes get just the base handling.
        if (requestCode == 202) {
            JSONObject jsonObject = new JSONObject(json);
            // A missing errNo or msg makes getString throw, and the JSONException propagates out
            // of onSuccess.
            if ("0".equals(jsonObject.getString("errNo"))) {
                mView.showToast("置顶成功");
                mView.postSuccess();
            } else {
                mView.showToast(jsonObject.getString("msg"));
            }
        }
    }

}
