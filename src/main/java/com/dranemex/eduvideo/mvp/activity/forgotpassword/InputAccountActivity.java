/*
 * Runs the first step of password recovery. It reads an account string, classifies it as a mobile
 * number, username or email, and asks the passport API which phone and email are bound to that
 * account. A bound phone triggers an SMS code request and then VerifyPhoneActivity. Otherwise a
 * bound email triggers an email code request and then VerifyEmailActivity, and with neither the
 * user is sent to FindPwdManualActivity. The next-screen intent is held in a field between the
 * lookup callback and the code-send callback. The loading dialog opened for the lookup is closed
 * either in the lookup callback or, when a code is sent, in that request's onFinished.
 */
package com.dranemex.eduvideo.mvp.activity.forgotpassword;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dranemex.eduvideo.ApplicationEx;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.mvp.activity.BaseActivity;
import com.dranemex.eduvideo.mvp.presenter.BasePresenter;
import com.dranemex.eduvideo.net.DranemexHttp;
import com.dranemex.eduvideo.net.parameter.HttpCallBack;
import com.dranemex.eduvideo.net.parameter.ParametersPost;

import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.cookie.DbCookieStore;

public class InputAccountActivity extends BaseActivity {

    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.bt_to_next)
    Button btToNext;
    @BindView(R.id.et_account)
    EditText etAccount;
    /**
     * Built in the lookup's success callback and started only from the code request's success
     * callback. It stays null until a lookup finds a bound phone or email.
     */
    private Intent intent;

    @Override
    protected void initData() {

    }

    @Override
    public void initView() {
        tvTitle.setText("重置登录密码");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_input_account;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }


    @OnClick({R.id.bt_to_next, R.id.tv_back, R.id.tv_right})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.bt_to_next:
                toNext();
                break;
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_right:
                finish();
                break;
        }


    }

    public void toNext() {
        // Trimming means whitespace-only input becomes empty and is rejected here before any
        // request is made; " 13812345678 " is sent as "13812345678".
        String account = etAccount.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            showToast("请输入用户名/手机号/或邮箱");
            return;
        }

        fetchPhoneAndEmail(account);
    }

    private void fetchPhoneAndEmail(String account) {
        ParametersPost postParameters;

        if (isPhone(account)) {
            postParameters = new ParametersPost(getString(R.string.passport_api) + "getEmailMobile_mobile");
            postParameters.addParameter("mobile", account);
        } else if (!account.contains("@")) {
            postParameters = new ParametersPost(getString(R.string.passport_api) + "getEmailMobile_username");
            postParameters.addParameter("username", account);
        } else {
            postParameters = new ParametersPost(getString(R.string.passport_api) + "getEmailMobile_email");
            postParameters.addParameter("email", account);
        }

        // Opened before the request. Every path through the callbacks below must close it, either
        // directly or through the code request's onFinished.
        showLoadDialog();

        HttpCallBack<String> callBack = new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // A missing errNo makes getString throw, which the broad catch below reports
                    // as a network error.
                    String errNo = jsonObject.getString("errNo");
                    if ("0".equals(errNo)) {
                        // optJSONObject returns null when "result" is absent. The getString on the
                        // next line then throws a NullPointerException, which the broad catch
                        // turns into the network-error toast.
                        JSONObject object = jsonObject.optJSONObject("result");
                        String uid = object.getString("uid");
                        String phone = "";
                        String email = "";
                        // mobile and email are optional keys. When one is absent it stays an empty
                        // string, which the TextUtils checks below treat as not bound.
                        if (object.has("mobile")) {
                            phone = object.getString("mobile");
                        }
                        if (object.has("email")) {
                            email = object.getString("email");
                        }

                        // Copies the cookies currently held in the xUtils shared cookie store,
                        // including any set by this lookup, into the app config before the
                        // follow-up request is made.
                        DbCookieStore cookieStore = DbCookieStore.INSTANCE;
                        ApplicationEx.getInstance().getAppConfig().setCookies(cookieStore.getCookies());

                        // The phone is checked first, so an account with both a phone and an email
                        // is verified by SMS. The email still travels in the bundle.
                        if (!TextUtils.isEmpty(phone)) {
                            Bundle bundle = new Bundle();
                            bundle.putString("phone", phone);
                            bundle.putString("uid", uid);
                            bundle.putString("email", email);
                            intent = new Intent(InputAccountActivity.this, VerifyPhoneActivity.class);
                            intent.putExtras(bundle);
                            // The dialog is deliberately left open here; sendRequestCode's
                            // onFinished closes it. The verify screen opens only if the code send
                            // returns errNo "0".
                            sendRequestCode(uid);
                        } else if (!TextUtils.isEmpty(email)) {
                            Bundle bundle = new Bundle();
                            bundle.putString("phone", phone);
                            bundle.putString("uid", uid);
                            bundle.putString("email", email);
                            intent = new Intent(InputAccountActivity.this, VerifyEmailActivity.class);
                            intent.putExtras(bundle);
                            sendRequestCodeEmail(uid);
                        } else {
                            showToast("未检测到任何绑定,请通过人工申诉找回");
                            startActivity(new Intent(InputAccountActivity.this, FindPwdManualActivity.class));
                            hideLoadDialog();
                        }


                    } else if ("2".equals(errNo)) {
                        // errNo "2" gets the same handling as a lookup that found neither a phone
                        // nor an email.
                        showToast("未检测到任何绑定,请通过人工申诉找回");
                        startActivity(new Intent(InputAccountActivity.this, FindPwdManualActivity.class));
                        hideLoadDialog();
                    } else {
                        // For any other code the server's msg is shown. If msg is missing,
                        // getString throws and the catch shows the network error instead.
                        String msg = jsonObject.getString("msg");
                        showToast(msg);
                        hideLoadDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast(getString(R.string.net_error));
                    hideLoadDialog();
                }
            }

            // Does not close the dialog, because when a phone or email is found it must stay up
            // until the code request finishes.
            @Override
            public void onFinished() {
                super.onFinished();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // onFinished above does not close the dialog, so the error path has to close it
                // itself.
                super.onError(ex, isOnCallback);
                showToast(getString(R.string.net_error));
                hideLoadDialog();
            }
        };
        // Repeats the same three-way test to choose the action name passed to DranemexHttp.Post.
        // It must stay in step with the branch that built postParameters above.
        if (isPhone(account)) {
            DranemexHttp.Post(this, "getEmailMobile_mobile", getString(R.string.secrectKey_passport), postParameters, callBack);
        } else if (!account.contains("@")) {
            DranemexHttp.Post(this, "getEmailMobile_username", getString(R.string.secrectKey_passport), postParameters, callBack);
        } else {
            DranemexHttp.Post(this, "getEmailMobile_email", getString(R.string.secrectKey_passport), postParameters, callBack);
        }

    }

    public boolean isPhone(String phone) {
        // Matches only a whole string: '1', then one character from the bracket class, then
        // exactly nine digits, 11 characters in total. Inputs like "+8613812345678" or numbers
        // with inner spaces fail and are treated as usernames.
        Pattern pattern = Pattern.compile("^1[3,4,5,7,8]\\d{9}$");
        return pattern.matcher(phone).matches();
    }

    /**
     * Asks the server to send an SMS code for uid. On success it moves to the screen stored in
     * intent.
     */
    private void sendRequestCode(String uid) {

        ParametersPost postParameters = new ParametersPost(getString(R.string.passport_api) + "sendAuthMSM");
        postParameters.addParameter("uid", uid);
        postParameters.addParameter("type", "1");

        HttpCallBack<String> callBack = new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String errNo = jsonObject.getString("errNo");
                    if ("0".equals(errNo)) {
                        showToast(1, "验证码发送成功");
                        // Uses the intent field prepared by the lookup callback, which points to
                        // VerifyPhoneActivity with the phone, uid and email extras.
                        startActivity(intent);
                    } else {
                        String msg = jsonObject.getString("msg");
                        showToast(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Closes the dialog that fetchPhoneAndEmail opened and left open for this request.
                hideLoadDialog();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                showToast(getString(R.string.net_error));
            }
        };
        DranemexHttp.Post(this, "sendAuthMSM", getString(R.string.secrectKey_passport), postParameters, callBack);
    }

    /**
     * The email counterpart of sendRequestCode, with the same flow and dialog handling against the
     * sendAuthemail action.
     */
    private void sendRequestCodeEmail(String uid) {

        ParametersPost postParameters = new ParametersPost(getString(R.string.passport_api) + "sendAuthemail");
        postParameters.addParameter("uid", uid);
        postParameters.addParameter("type", 1);

        HttpCallBack<String> callBack = new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String errNo = jsonObject.getString("errNo");
                    if ("0".equals(errNo)) {
                        showToast(1, "验证码发送成功");
                        // Here the intent field points to VerifyEmailActivity, set just before
                        // this request was sent.
                        startActivity(intent);
                    } else {
                        String msg = jsonObject.getString("msg");
                        showToast(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                hideLoadDialog();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                showToast(getString(R.string.net_error));
            }
        };
        DranemexHttp.Post(this, "sendAuthemail", getString(R.string.secrectKey_passport), postParameters, callBack);
    }
}
