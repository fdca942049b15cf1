/*
 * Validates the username and password typed on the user-info step, then asks the server whether
 * the username is free. nextStep stores the phone number and runs the username check. The password
 * check runs only if the username passes, and the server call runs only if the password passes.
 * The first failed rule shows a toast, reports step 4 with the message and stops. When the server
 * accepts the name, the presenter opens RegisterSpecialtySelectActivity with the phone, name and
 * password, then finishes. When the name is taken, the server's suggested names go to the view.
 */
package com.dranemex.eduvideo.mvp.presenter.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dranemex.eduvideo.ApplicationEx;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.Device;
import com.dranemex.eduvideo.manager.ApplicationConfig;
import com.dranemex.eduvideo.mvp.activity.register.RegisterSpecialtySelectActivity;
import com.dranemex.eduvideo.mvp.contract.RegisterUserInfoContract;
import com.dranemex.eduvideo.net.DranemexHttp;
import com.dranemex.eduvideo.net.parameter.HttpCallBack;
import com.dranemex.eduvideo.net.parameter.ParametersGet;
import com.dranemex.eduvideo.net.parameter.ParametersPost;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class RegisterUserInfoPresenterImp extends BasePresenterImpl<RegisterUserInfoContract.View> implements RegisterUserInfoContract.Presenter {


    private Activity mActivity;
    /**
     * Set in nextStep and read later in the server callback, so it must be stored before the
     * validation chain starts.
     */
    private String mPhoneNum;

    public RegisterUserInfoPresenterImp(Activity activity, Context context, RegisterUserInfoContract.View v) {
        mActivity = activity;
        mContext = context;
        mView = v;
    }


    @Override
    public void nextStep(String userName, String password, String mPhoneNum) {
        this.mPhoneNum = mPhoneNum;
        verificationUsername(userName, password);
    }


    /**
     * 验证用户名 汉字一个占用三个字节
     */
    private void verificationUsername(String username, String password) {
        // Allows only ASCII letters, digits, underscore and CJK ideographs in the range 4e00 to
        // 9fa5, with at least one character.
        String eL = "^[a-zA-Z0-9_\u4e00-\u9fa5]+$";

        if (!username.matches(eL)) {
            if (mView != null) {
                mView.showToast("用户名为2-6个汉字或2-12个英文字母数字");
                registerReport(4, null, "用户名为2-6个汉字或2-12个英文字母数字");
            }
            return;
        }


        // With Android's UTF-8 default, each ideograph takes 3 bytes, so (bytes - chars)/2 counts
        // the ideographs and bytes minus that count weighs each one as 2. For example, "张三ab"
        // gives 8 bytes and 4 chars, so 2 ideographs and length 6, which passes; 7 ideographs give
        // length 14 and one ideograph gives length 2, both rejected.
        if (username.length()!=username.getBytes().length){//存在汉字
            int numberHanzi = (username.getBytes().length-username.length())/2;
            int length = username.getBytes().length - numberHanzi;
            if (length > 12||length<4){
                if (mView != null) {
                    mView.showToast("用户名为2-6个汉字或2-12个英文字母数字");
                    registerReport(4, null, "用户名为2-6个汉字或2-12个英文字母数字");
                }
                return;
            }
            verificationPassword(username,password);
        }else{
            // A pure-ASCII name is checked by byte count, which equals its character count,
            // against 2 to 12.
            if (username.getBytes().length > 12||username.getBytes().length<2){
                if (mView != null) {
                    mView.showToast("用户名为2-6个汉字或2-12个英文字母数字");
                    registerReport(4, null, "用户名为2-6个汉字或2-12个英文字母数字");
                }
                return;
            }

            verificationPassword(username,password);
        }

    }

    private void verificationPassword(String username,String password){
        // Password rules are checked in order, and only the first failure is shown and reported.
        String pL = "^[a-zA-Z0-9_]{6,18}$";//密码
        String num = "^([0-9]{6,18})$";//全数字
        String grammer = "^([a-zA-Z]{6,18})$";//全字母
        if (!password.matches(pL)) {
            if (mView != null) {
                mView.showToast("请输入有效密码，6~18位字母数字或下划线");
                registerReport(4, null, "请输入有效密码，6~18位字母数字或下划线");
            }
            return;
        }
        // Because pL already passed, these checks only reject 6 to 18 characters made entirely of
        // digits or entirely of letters.
        if (password.matches(num)) {
            if (mView != null) {
                mView.showToast("密码不能全数字");
                registerReport(4, null, "密码不能全数字");
            }
            return;
        }
        if (password.matches(grammer)) {
            if (mView != null) {
                mView.showToast("密码不能全字母");
                registerReport(4, null, "密码不能全字母");
            }
            return;
        }
        // Rejects passwords whose first six characters are the same digit repeated, such as
        // 111111abc.
        if(password.startsWith("000000")||password.startsWith("111111")||
                password.startsWith("222222")||password.startsWith("333333")||
                password.startsWith("444444")||password.startsWith("555555")||
                password.startsWith("666666")||password.startsWith("777777")||
                password.startsWith("888888")||password.startsWith("999999")){
            if (mView != null) {
                mView.showToast("密码前6位不能用相同的数字");
                registerReport(4, null, "密码前6位不能用相同的数字");
            }
            return;
        }
        // The comparison is case-sensitive.
        if (password.equals(username)){
            if (mView != null) {
                mView.showToast("密码不能与用户名相同");
                registerReport(4, null, "密码不能与用户名相同");
            }
            return;
        }
        // Step 4 is reported with errno "0" only after every local rule has passed.
        registerReport(4, "0", null);
        checkUsernameOnServer(username,password);
    }


    /**
     * 网络检测用户名
     */
    private void checkUsernameOnServer(final String username, final String password) {
        // The dialog is closed in each failure branch and in the catch, but not in onFinished or
        // on success, where the activity finishes.
        mView.showLoadDialog();
        // This check uses the passport base URL and the secrectKey resource, not the passport_api
        // and secrectKey_passport pair used for registration.
        ParametersPost parametersPost = new ParametersPost(mContext.getString(R.string.passport) + "user/usernameIsExist");
        parametersPost.addParameter("username", username);
        HttpCallBack httpCallBack = new HttpCallBack<String>() {
            @Override
            public void onFinished() {
                super.onFinished();

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                mView.showToast(mContext.getString(R.string.net_error));
                mView.hideLoadDialog();
            }

            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int errno = jsonObject.optInt("errNo");
                    if (errno == 0) {
                        mView.showToast(1,"用户名验证成功");
                        registerReport(5, errno + "", null);
                        Intent specialtyIntent = new Intent(mContext, RegisterSpecialtySelectActivity.class);
                        // Phone, name and plain password travel to the next screen as extras named
                        // phoneNum, userName and password.
                        specialtyIntent.putExtra("phoneNum", mPhoneNum);
                        specialtyIntent.putExtra("userName", username);
                        specialtyIntent.putExtra("password", password);
                        mActivity.startActivity(specialtyIntent);
                        mActivity.finish();
                    } else if (errno == 114) {
                        /*errno =114时 返回推荐用户名*/
                        JSONArray array = jsonObject.optJSONArray("newname");
                        // If "newname" is absent, optJSONArray returns null and array.length()
                        // throws; the catch below then shows its fixed message and closes the
                        // dialog.
                        ArrayList<String> names = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++) {
                            names.add(array.getString(i));
                        }
                       // The suggestion case reports no step 5 trace, unlike the other two
                       // branches.
                       mView.showNameExist(names);
                       mView.hideLoadDialog();
                    }
                    else {
                        String error = jsonObject.optString("msg");
                        // The server's msg is reported with step 5 before it is shown.
                        registerReport(5, errno + "", error);
                        if (mView != null) {
                            mView.showToast(error);
                        }
                        mView.hideLoadDialog();
                    }
                } catch (Exception e) {
                    // Any parse failure, including an unreadable body, shows the same fixed
                    // message used for an existing username.
                    e.printStackTrace();
                    if (mView != null) {
                        mView.showToast("用户名已存在");
                        mView.hideLoadDialog();
                    }
                }
            }
        };
        DranemexHttp.Post(mContext, "usernameIsExist", mContext.getString(R.string.secrectKey), parametersPost, httpCallBack);
    }
    @Override
    public void registerReport(int step_id, String errno, String return_status) {
        // Same trace request as the specialty presenter: union_id is sent only when a Device
        // exists, referer only when a register type is set, and errno or return_status only when
        // they are non-empty.
        ParametersGet parametersGet = new ParametersGet(mContext.getString(R.string.fx_openapi)
                + "TraceSource/reg");
        ApplicationConfig applicationConfig = ApplicationEx.getInstance().getAppConfig();
        Device device = applicationConfig.getDevice();
        if (device != null) {
            parametersGet.addParameter("union_id", device.getDeviceId());
        }
        parametersGet.addParameter("device", 4);
        if (applicationConfig.getRegisterType() != null) {
            if (applicationConfig.getRegisterType().equals("new")) {
                parametersGet.addParameter("referer", "LoginActivity");
            } else {
                parametersGet.addParameter("referer", "ThirdLoginActivity");
            }
        }
        parametersGet.addParameter("step_id", step_id);
        if (!TextUtils.isEmpty(errno)) {
            parametersGet.addParameter("errno", errno);
        }
        if (!TextUtils.isEmpty(return_status)) {
            parametersGet.addParameter("return_status", return_status);
        }
        DranemexHttp.Get(mContext, parametersGet, new HttpCallBack<String>() {

        });
    }
}
