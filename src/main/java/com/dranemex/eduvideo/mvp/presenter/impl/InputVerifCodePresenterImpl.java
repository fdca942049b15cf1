/*
 * Drives the verification-code screen by forwarding each public entry point to one private request
 * method. Each request method shows the load dialog, builds parameters for a passport endpoint and
 * sends them. It checks the JSON reply's errNo. When status is 0 a success is reported only as
 * "code sent"; any other status passes the raw reply back to the calling Activity through
 * saveLoginInfo, which finishes it. Every request ends in onFinished, which cancels the view's
 * countdown and hides the dialog, so the view must support both calls.
 */
package com.dranemex.eduvideo.mvp.presenter.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dranemex.eduvideo.ApplicationEx;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.mvp.presenter.InputVerifCodePresenter;
import com.dranemex.eduvideo.mvp.viewInterface.IInputVerifCodeView;
import com.dranemex.eduvideo.net.DranemexHttp;
import com.dranemex.eduvideo.net.parameter.HttpCallBack;
import com.dranemex.eduvideo.net.parameter.ParametersGet;
import com.dranemex.eduvideo.net.parameter.ParametersPost;

import org.json.JSONObject;

public class InputVerifCodePresenterImpl extends BasePresenterImpl<IInputVerifCodeView>  implements InputVerifCodePresenter {
    /**
     * Receives the result Intent and is finished once a verified request succeeds; it is set only
     * in the constructor, so saveLoginInfo needs a non-null Activity here.
     */
    private Activity mActivity;

    /**
     * mContext and mView are inherited from BasePresenterImpl; every request reads mContext for
     * endpoint URLs and string resources and mView for dialogs and toasts, so all three must be
     * set before any call.
     */
    public InputVerifCodePresenterImpl(Context mContext, Activity mActivity,IInputVerifCodeView mView) {
        this.mContext = mContext;
        this.mView = mView;
        this.mActivity=mActivity;
    }

    @Override
    public void initData() {

    }

    @Override
    public void phoneCertification(int method, String codeName, String code, String phone) {
        // codeName is dropped here; phone is sent as "mobile", and code is sent only when method
        // is nonzero.
        mobileAuth(method, phone, code);
    }

    @Override
    public void reGetVerificationCodeByPhone(int method, String codeName, String code, String phone) {
        // codeName, not phone, is what the server receives as "uid"; phone is only echoed back to
        // the caller as the "message" extra on success.
        mobileLogin(method, codeName, code, phone);
    }

    @Override
    public void reGetVerificationCodeByEmail(int method, String codeName, String code, String email) {
        // As with the phone variant, codeName is sent as "uid" and email only travels back in the
        // result Intent.
        emailLogin(method, codeName, code, email);
    }

    @Override
    public void autoLoginFromPhone(int method, String codeName, String phone) {
        // The arguments are reordered: phone becomes the "mobile" parameter and codeName fills the
        // code slot, so with a nonzero method codeName is sent as "code".
        loginByMobileCode(method, phone, codeName);
    }

    /**
     * APP绑定手机号
     *
     * @param status  是否验证验证码（0不验证）
     * @param mobile  手机号
     * @param modcode 验证码
     */
    private void mobileAuth(int status, final String mobile, String modcode) {
        mView.showLoadDialog();
        // Endpoint URL is the passport_api string resource with the action name appended.
        ParametersPost parametersPost = new ParametersPost(mContext.getString(R.string.passport_api) + "mobileAuth");
        parametersPost.addParameter("uid", ApplicationEx.getInstance().getUid());
        parametersPost.addParameter("mobile", mobile);
        // A status of 0 sends no code and its success means a code was sent; any other status
        // sends the code and its success completes the binding.
        if (status != 0) {
            parametersPost.addParameter("code", modcode);
        }
        DranemexHttp.Post(mContext, "mobileAuth", mContext.getString(R.string.secrectKey_passport), parametersPost, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // errNo is compared as the string "0"; a missing errNo or msg key makes
                    // getString throw, which the catch below only prints, so the user sees no
                    // message.
                    if ("0".equals(jsonObject.getString("errNo"))) {
                        if (status == 0) {
                            mView.showToast(1,"验证码发送成功");

                        } else {
                            mView.showToast(1, "手机绑定成功");
                            // optString yields an empty string when zlid is absent, so the stored
                            // user info is changed only when the server returns a value.
                            String zlid = jsonObject.optString("zlid");
                            if (!TextUtils.isEmpty(zlid)) {
                                ApplicationEx.getInstance().getUserInfo().setZlid(zlid);
                            }
                            // The caller tells the flows apart by this result code; each request
                            // method passes its own fixed value.
                            saveLoginInfo(result, mobile,"160");
                        }
                    } else {
                        String msg = jsonObject.getString("msg");
                        mView.showToast(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                mView.showToast("网络连接错误，请检查网络连接");
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Cancelling the countdown and hiding the dialog here covers success, server error
                // and network error alike.
                mView.cancelCountdown();
                mView.hideLoadDialog();
            }
        });
    }

    /**
     * 手机登录
     *
     * @param status   是否验证验证码（0不验证）
     * @param codeName 作为uid传递
     * @param code     验证码
     * @param phone    手机号
     */
    private void mobileLogin(int status, String codeName, String code, final String phone) {
        mView.showLoadDialog();
        ParametersPost parametersPost = new ParametersPost(mContext.getString(R.string.passport_api) + "mobileLogin");
        // The uid parameter carries codeName, not the phone number.
        parametersPost.addParameter("uid", codeName);
        if (status != 0) {
            parametersPost.addParameter("code", code);
        }
        DranemexHttp.Post(mContext, "mobileLogin", mContext.getString(R.string.secrectKey_passport), parametersPost, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if ("0".equals(jsonObject.getString("errNo"))) {
                        if (status == 0) {
                            mView.showToast(1, "验证码发送成功");
                        } else {
                            mView.showToast(1, "验证成功，正在登录");
                            // Result code for the phone login flow; phone becomes the "message"
                            // extra.
                            saveLoginInfo(result, phone,"159");
                        }
                    } else {
                        String msg = jsonObject.getString("msg");
                        mView.showToast(msg);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // This network error text is hard-coded, unlike the email and code-login flows,
                // which read the net_error resource.
                mView.showToast( "网络连接失败，请检查网络连接");
            }

            @Override
            public void onFinished() {
                super.onFinished();
                mView.cancelCountdown();
                mView.hideLoadDialog();
            }
        });
    }

    /**
     * 邮箱登录
     *
     * @param status   是否验证验证码（0不验证）
     * @param codeName 作为uid传递
     * @param code     验证码
     * @param email    邮箱
     */
    private void emailLogin(int status, String codeName, String code, final String email) {
        mView.showLoadDialog();
        ParametersPost parametersPost = new ParametersPost(mContext.getString(R.string.passport_api) + "emailLogin");
        // codeName again goes out as uid; the email address itself is never sent.
        parametersPost.addParameter("uid", codeName);
        if (status != 0) {
            parametersPost.addParameter("code", code);
        }
        DranemexHttp.Post(mContext, "emailLogin", mContext.getString(R.string.secrectKey_passport), parametersPost, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if ("0".equals(jsonObject.getString("errNo"))) {
                        if (status == 0) {
                            mView.showToast(1, "验证码发送成功");
                        } else {
                            mView.showToast(1, "验证成功，正在登录");
                            // Result code for the email flow, with the email address as the
                            // "message" extra.
                            saveLoginInfo(result, email,"161");
                        }
                    } else {
                        String msg = jsonObject.getString("msg");
                        mView.showToast(msg);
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
                mView.cancelCountdown();
                mView.hideLoadDialog();
            }
        });
    }

    /**
     * 验证码登录
     *
     * @param status   是否验证验证码（0不验证）
     * @param codeName 手机号
     * @param code     验证码
     */
    private void loginByMobileCode(int status, final String codeName, String code) {
        mView.showLoadDialog();
        // This flow uses a GET on the passport_openapi_user base, without the action name and key
        // string that the POST flows pass.
        ParametersGet parametersGet = new ParametersGet(mContext.getString(R.string.passport_openapi_user) + "loginByMobileCode");
        parametersGet.addParameter("mobile", codeName);
        if (status != 0) {
            parametersGet.addParameter("code", code);
        }
        DranemexHttp.Get(mContext, parametersGet, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if ("0".equals(jsonObject.getString("errNo"))) {
                        if (status == 0) {
                            mView.showToast(1, "验证码发送成功");
                        } else {
                            mView.showToast(1, "验证成功，正在登录");
                            // Result code for the code-login flow, echoing the mobile number that
                            // was sent.
                            saveLoginInfo(result, codeName,"162");
                        }
                    } else {
                        String msg = jsonObject.getString("msg");
                        mView.showToast(msg);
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
                mView.cancelCountdown();
                mView.hideLoadDialog();
            }
        });
    }

    /**
     * Packs the flow's result code as "code", the identifier as "message" and the raw JSON reply
     * as "result", sets RESULT_OK and finishes the Activity, so the caller receives the whole
     * server reply in onActivityResult.
     */
    private void saveLoginInfo(String result, String codeName,String resultCode) {
        Intent mIntent = new Intent();
        mIntent.putExtra("code", resultCode).putExtra("message", codeName).putExtra("result", result);
        mActivity.setResult(Activity.RESULT_OK, mIntent);
        mActivity.finish();
    }
}
