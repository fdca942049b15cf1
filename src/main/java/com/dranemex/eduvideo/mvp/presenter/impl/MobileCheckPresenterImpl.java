/*
 * Starts phone verification for a user. phoneCertification posts the user id and number to
 * mobileAuth, and on success prepares the code-entry fragment with the 160 code.
 * phoneCertificationLogin posts only the user id to mobileLogin and just reports the outcome. Each
 * request shows a loading dialog, which onFinished hides after success or error. When request 100
 * comes back with RESULT_OK, onActivityResult passes the returned data to the caller and finishes
 * the hosting activity.
 */
package com.dranemex.eduvideo.mvp.presenter.impl;

import android.app.Activity;
import android.content.Intent;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.mvp.fragment.parent.InputVerifCodeFragment;
import com.dranemex.eduvideo.mvp.presenter.MobileCheckPresenter;
import com.dranemex.eduvideo.mvp.viewInterface.IMobileCheckView;
import com.dranemex.eduvideo.net.DranemexHttp;
import com.dranemex.eduvideo.net.parameter.HttpCallBack;
import com.dranemex.eduvideo.net.parameter.ParametersPost;

import org.json.JSONObject;

public class MobileCheckPresenterImpl extends BasePresenterImpl<IMobileCheckView> implements MobileCheckPresenter {

    /**
     * Serves as the context for resources and requests, and is the activity finished in
     * onActivityResult.
     */
    private Activity mActivity;

    public MobileCheckPresenterImpl(Activity context, IMobileCheckView view) {
        this.mActivity = context;
        this.mView = view;
    }

    /**
     * 160 手机认证
     *
     * @param phoneNum
     * @param uid
     */
    @Override
    public void phoneCertification(String phoneNum, String uid) {
        mobileAuth(phoneNum, uid);
    }

    /**
     * 159 手机登录
     *
     * @param phoneNum
     * @param uid
     */
    @Override
    public void phoneCertificationLogin(String phoneNum, String uid) {
        mobileLogin(phoneNum, uid);
    }

    /**
     * Sends uid and mobile without a code. errNo "0" shows a "code sent" toast, then calls
     * InputVerifCodeFragment.newIntent with the uid, "160" and the number, and puts 100 under
     * "result" on the returned object. Any other errNo shows the server's msg.
     */
    private void mobileAuth(final String phoneNum, final String uid) {
        mView.showLoadDialog();
        String URL = mActivity.getString(R.string.passport_api) + "mobileAuth";
        ParametersPost parametersPost = new ParametersPost(URL);
        parametersPost.addParameter("uid", uid);
        parametersPost.addParameter("mobile", phoneNum);
        DranemexHttp.Post(mActivity, "mobileAuth", mActivity.getString(R.string.secrectKey_passport), parametersPost, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);

                try {
                    JSONObject json = new JSONObject(result);
                    String errNo = json.getString("errNo");
                    if ("0".equals(errNo)) {
                        mView.showToast(1, "验证码发送成功");
                        InputVerifCodeFragment.newIntent(mActivity,
                                uid, "160", phoneNum).putInt("result", 100);
                    } else {
                        String msg = json.getString("msg");
                        mView.showToast(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                mView.showToast(mActivity.getString(R.string.net_error));
            }

            @Override
            public void onFinished() {
                super.onFinished();
                mView.hideLoadDialog();
            }
        });
    }

    /**
     * Posts only uid. Success shows a toast and starts nothing further.
     */
    private void mobileLogin(final String phoneNum, final String uid) {
        mView.showLoadDialog();
        String URL = mActivity.getString(R.string.passport_api) + "mobileLogin";
        ParametersPost parametersPost = new ParametersPost(URL);
        parametersPost.addParameter("uid", uid);
        DranemexHttp.Post(mActivity, "mobileLogin", mActivity.getString(R.string.secrectKey_passport), parametersPost, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject json = new JSONObject(result);
                    String errNo = json.getString("errNo");
                    if ("0".equals(errNo)) {
                        mView.showToast(1, "验证码发送成功");
                    } else {
                        String msg = json.getString("msg");
                        mView.showToast(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // This error path shows a fixed text, not the net_error string resource.
                mView.showToast("网络连接错误，请检查网络连接");
            }

            @Override
            public void onFinished() {
                super.onFinished();
                mView.hideLoadDialog();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 matches the "result" value given to the code-entry step. The data is forwarded and
        // this activity finishes, handing the verified result back to its caller.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            mActivity.setResult(Activity.RESULT_OK, data);
            mActivity.finish();
        }
    }
}
