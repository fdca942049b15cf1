/*
 * Drives phone-number registration: it checks whether a number is in use, sends a verification
 * code after the user confirms, checks the entered code, and opens the user-info screen. sendCode
 * calls checkMobileIsUse, which on errNo "0" shows a confirm dialog whose OK button calls
 * sendMobileCode; nextStep calls checkMobileCode. The send and check callbacks pass step 2 or 3,
 * with the server's errNo and message, to registerReport, which sends them to a tracking endpoint.
 * Each of the three passport calls hides the view's loading dialog in onFinished.
 */
package com.dranemex.eduvideo.mvp.presenter.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.dranemex.eduvideo.ApplicationEx;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.Device;
import com.dranemex.eduvideo.manager.ApplicationConfig;
import com.dranemex.eduvideo.mvp.activity.register.RegisterUserInfoActivity;
import com.dranemex.eduvideo.mvp.contract.RegisterPhoneContract;
import com.dranemex.eduvideo.net.DranemexHttp;
import com.dranemex.eduvideo.net.parameter.HttpCallBack;
import com.dranemex.eduvideo.net.parameter.ParametersGet;
import com.dranemex.eduvideo.net.parameter.ParametersPost;
import com.dranemex.eduvideo.utils.dialog.AlertDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterPhonePresenterImp extends BasePresenterImpl<RegisterPhoneContract.View> implements RegisterPhoneContract.Presenter
{
    /** activity对象 */
    private Activity mActivity;

    /** 初始化对象值 */
    public RegisterPhonePresenterImp(Activity mActivity,Context mContext, RegisterPhoneContract.View mView)
    {
        // mActivity is finished after a successful code check, while mContext is used for
        // requests, strings and starting the next screen.
        this.mActivity = mActivity;
        this.mContext = mContext;
        this.mView = mView;
    }

    /** 点击获取验证码 */
    @Override
    public void sendCode(String phoneNum, String danPhone, String danCode) {
        // danPhone and danCode appear only in the confirm dialog text; only phoneNum is sent to
        // the server.
        checkMobileIsUse(phoneNum, danPhone, danCode);
    }

    /** 点击下一步 */
    @Override
    public void nextStep(String area, String number, String code) {
        // The area code is sent separately from the number here, and the two are joined later for
        // the next screen.
        checkMobileCode(area, number, code);
    }

    /** 检测手机号相关信息 */
    private void checkMobileIsUse(final String phoneNum, final String danPhone, final String danCode) {

        // DranemexHttp.Post receives the method name and the passport secret string resource along
        // with the parameters; all three passport calls here do the same.
        ParametersPost parameters = new ParametersPost(mContext.getString(R.string.passport_api)
                + "checkMobileIsUse");
        parameters.addParameter("mobile", phoneNum);
        HttpCallBack httpCallBack = new HttpCallBack<String>() {
            // Kept in the callback so both button listeners can reach the dialog returned by
            // show() and dismiss it.
            private AlertDialog dialog;//警告框

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // errNo is read as a string and compared with "0". A missing errNo or msg
                    // throws JSONException, which is caught and only printed, so no toast appears.
                    String errNo = jsonObject.getString("errNo");
                    if ("0".equals(errNo)) {
                        // The message is the code, four spaces and the phone; for example, code
                        // "X" and phone "Y" give "X    Y".
                        String dialogText = danCode + "    " + danPhone;
                        dialog =
                                new AlertDialog.Builder(mContext).setContentView(R.layout.dialog_r_okcancel)
                                        .setText(R.id.dialog_title, mContext.getString(R.string.code_phone_send))
                                        .setText(R.id.dialog_message, dialogText)
                                        .setOnClickLisenter(R.id.cancel, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                dialog.dismiss();
                                            }
                                        }).setOnClickLisenter(R.id.ok, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // The code is requested only after the user taps OK;
                                                // cancel just closes the dialog.
                                                sendMobileCode(phoneNum);
                                                dialog.dismiss();
                                            }
                                        }).show();
                    } else {
                        String msg = jsonObject.getString("msg");
                        if (null != mView) {
                            mView.showToast(msg);
                        }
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
                // Hides the loading dialog after success and failure alike.
                mView.hideLoadDialog();
            }
        };

        DranemexHttp.Post(mContext, "checkMobileIsUse",
                mContext.getString(R.string.secrectKey_passport), parameters, httpCallBack);
    }

    /** 发送验证码 */
    private void sendMobileCode(final String phoneNum) {
        ParametersPost parameters = new ParametersPost(mContext.getString(R.string.passport_api)
                + "sendMobileCode");
        parameters.addParameter("mobile", phoneNum);
        // The loading dialog shown here is hidden in onFinished.
        mView.showLoadDialog();
        HttpCallBack httpCallBack = new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String errNo = jsonObject.getString("errNo");
                    if ("0".equals(errNo)) {
                        //上报
                        registerReport(2, errNo, null);
                        if (null != mView) {
                            mView.showToast(1,"验证码发送成功");
                        }
                        // The view's timer starts only after the server has accepted the send.
                        mView.startTimer();
                    } else {
                        String msg = jsonObject.getString("msg");
                        //上报
                        registerReport(2, errNo, msg);
                        if (null != mView) {
                            mView.showToast(msg);
                        }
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

        DranemexHttp.Post(mContext, "sendMobileCode",
                mContext.getString(R.string.secrectKey_passport), parameters, httpCallBack);

    }

    /** 检测验证码 */
    private void checkMobileCode(final String area, final String phoneNum, String code) {
        ParametersPost parameters = new ParametersPost(mContext.getString(R.string.passport_api)
                + "checkMobileCode");
        parameters.addParameter("area", area);
        parameters.addParameter("mobile", phoneNum);
        parameters.addParameter("code", code);
        mView.showLoadDialog();
        HttpCallBack httpCallBack = new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String errNo = jsonObject.getString("errNo");
                    if ("0".equals(errNo)) {
                        //上报
                        registerReport(3, errNo, null);
                        mView.showToast(1,"验证码验证成功");

                        // Area and number are joined without a separator; for example, area "A"
                        // and number "123" give "A123", which goes to RegisterUserInfoActivity as
                        // phoneNum.
                        String phone = area + phoneNum;

                        //跳转到下一步
                        Intent intent = new Intent(mContext, RegisterUserInfoActivity.class);
                        intent.putExtra("phoneNum", phone);
                        mContext.startActivity(intent);
                        // Finishing this activity after starting the next one takes the phone
                        // screen off the back stack.
                        mActivity.finish();
                    } else {
                        // msg is sent with the report, but the toast shows a fixed failure text
                        // instead.
                        String msg = jsonObject.getString("msg");
                        //上报
                        registerReport(3, errNo, msg);
                        mView.showToast(0,"验证码验证失败");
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

        DranemexHttp.Post(mContext, "checkMobileCode",
                mContext.getString(R.string.secrectKey_passport), parameters, httpCallBack);
    }

    /*************************************注册上报****************************************/
    @Override
    public void registerReport(int stepId, String errno, String returnStatus)
    {
        // Builds a GET report for one registration step. The response is not used, since the
        // callback only calls the superclass methods.
        ParametersGet parametersGet = new ParametersGet(mContext.getString(R.string.fx_openapi)
                + "TraceSource/reg");//网址

        ApplicationConfig config = ApplicationEx.getInstance().getAppConfig();
        Device device = config.getDevice();
        if (device != null)
        {
            // union_id is added only when the app config holds a device.
            parametersGet.addParameter("union_id", device.getDeviceId());
        }
        parametersGet.addParameter("device", 4);

        // A null register type sends no referer; "new" sends LoginActivity, and any other value
        // sends ThirdLoginActivity.
        if (config.getRegisterType() != null)
        {
            if (config.getRegisterType().equals("new"))//新注册
            {
                parametersGet.addParameter("referer", "LoginActivity");
            } else
            {
                parametersGet.addParameter("referer", "ThirdLoginActivity");//来源，LoginActivity登录注册页，ThirdLoginActivity第三方登录注册页
            }

        }

        parametersGet.addParameter("step_id", stepId);// 步骤id
        // TextUtils.isEmpty treats null and "" alike, so an errno or returnStatus that is null or
        // empty is left out of the report.
        if (!TextUtils.isEmpty(errno))
        {
            parametersGet.addParameter("errno", errno);// 错误id
        }
        if (!TextUtils.isEmpty(returnStatus))
        {
            parametersGet.addParameter("return_status", returnStatus);// 返回状态
        }

        DranemexHttp.Get(mContext, parametersGet, new HttpCallBack<String>() {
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
