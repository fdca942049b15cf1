/*
 * Publishes a share post to the weibo API for the signed-in user, optionally with an image, and
 * drives the view's loading dialog and result toasts. sendweiboForMobile shows the dialog before
 * posting, and onFinished hides it after success or error. A response with errNo "0" shows a
 * success toast and asks the view to finish after a delay. Any other code shows a failure toast.
 */
package com.dranemex.eduvideo.mvp.presenter.impl;

import android.content.Context;
import android.text.TextUtils;

import com.dranemex.eduvideo.ApplicationEx;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.mvp.contract.ShareToZLWeiBoContract;
import com.dranemex.eduvideo.net.DranemexHttp;
import com.dranemex.eduvideo.net.parameter.HttpCallBack;
import com.dranemex.eduvideo.net.parameter.ParametersPost;

import java.io.File;

import org.json.JSONObject;

public class ShareToZLWeiBoPresenterImpl extends BasePresenterImpl<ShareToZLWeiBoContract.View> implements ShareToZLWeiBoContract.Presenter {

    public ShareToZLWeiBoPresenterImpl(Context context, ShareToZLWeiBoContract.View view) {
        this.mContext = context;
        this.mView = view;
    }

    @Override
    public void sendweiboForMobile(String pic_url,String filePath, String prefix, String title) {
        ParametersPost params=new ParametersPost(mContext.getString(R.string.weibo_api) + "sendweiboForMobile");

        // Reads uid, username and specialty through chained calls on ApplicationEx, so the user
        // info and its person header must be loaded before this call.
        params.addParameter("uid", ApplicationEx.getInstance().getUserInfo().getUid());
        params.addParameter("username", ApplicationEx.getInstance().getUserInfo().getUsername());
        params.addParameter("specialty", ApplicationEx.getInstance().getUserInfo().getPersonHeader().getSpecialty());
        params.addParameter("type", "1");
        params.addParameter("weibo_id", "");
        params.addParameter("origin_id", "");
        params.addParameter("relay_comefrom", "0");
        // Plain string concatenation: a null prefix or title appears in the text as null.
        params.addParameter("content", prefix+title);
        // If pic_url is non-empty, it is sent as the pic_url value and no file is uploaded.
        // Otherwise a non-empty filePath is uploaded as a file. When both are empty the post goes
        // without an image.
        if (!TextUtils.isEmpty(pic_url)) {
            params.addParameter("pic_url", pic_url);
        }else {
            if (filePath!=null&&!filePath.isEmpty()){
                params.addParameter("file", new File(filePath));
            }
        }
        params.addParameter("is_comment", "0");
        //设置5000毫秒超时.
        params.addParameter("http.socket.timeout", 5*1000);

        // Shown before the request starts so it covers the whole call; hideLoadDialog in
        // onFinished balances it.
        mView.showLoadDialog();
        HttpCallBack<String> callBack=new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject data = new JSONObject(result);
                    // A missing errNo throws here; the catch only logs, so no toast appears,
                    // though the dialog still closes in onFinished.
                    String errNo = data.getString("errNo");
                    if ("0".equals(errNo)) {
                        mView.showToast(1, "分享成功");
                        mView.delayFinish();
                    } else {
                        mView.showToast(-1, "分享失败");
                    }
                } catch (Exception e) {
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
        };
        DranemexHttp.Post(mContext,"sendweiboForMobile",mContext.getString(R.string.secrectKey_weibo4a),params,callBack);
    }
}
