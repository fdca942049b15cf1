/*
 * Runs the code-check step of password recovery. initView starts a 60-second lockout on the resend
 * link right away. resend() asks the passport API, through sendMethod(), for a new code and
 * restarts the lockout only when the reply reports success. check() posts the typed code through
 * checkMethod(); on success it opens SetNewPwdActivity with the same uid and closes itself. A
 * subclass such as VerifyEmailActivity changes only tip(), sendMethod() and checkMethod(), so the
 * request fields and the reply rule (errNo "0" means success, otherwise msg is shown) are shared.
 */
package com.dranemex.eduvideo.mvp.activity.forgotpassword;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.mvp.activity.BaseActivity;
import com.dranemex.eduvideo.mvp.presenter.BasePresenter;
import com.dranemex.eduvideo.net.DranemexHttp;
import com.dranemex.eduvideo.net.parameter.HttpCallBack;
import com.dranemex.eduvideo.net.parameter.ParametersPost;

import org.json.JSONObject;

/**
 * Password recovery, second step for an account with a bound mobile: InputAccountActivity has
 * already sent a code to it (extras phone, uid, email). The right code opens SetNewPwdActivity for
 * the uid; the code can be sent again once a minute.
 */
public class VerifyPhoneActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Length of the resend lockout. The timer ticks every 1000 ms and the label shows
     * millisUntilFinished / 1000, so 59 999 ms left reads 59.
     */
    private static final long RESEND_MILLIS = 60_000;

    private EditText mCode;
    private TextView mResend;
    /**
     * Kept only so onDestroy can cancel the running countdown.
     */
    private CountDownTimer mTimer;
    /**
     * Read from the "uid" extra, and null when the extra is absent. It is sent as uid with both
     * passport calls and handed on to SetNewPwdActivity.
     */
    protected String mUid;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_verify_code;
    }

    @Override
    protected BasePresenter getPresenter() {
        // No presenter: both requests go straight through DranemexHttp from this activity.
        return null;
    }

    @Override
    protected void initData() {
        mUid = getIntent().getStringExtra("uid");
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("验证身份");
        ((TextView) findViewById(R.id.tv_tip)).setText(tip());
        mCode = findViewById(R.id.et_code);
        mResend = findViewById(R.id.tv_resend);
        // All three clickable views share onClick, which tells them apart by view id.
        Button next = findViewById(R.id.bt_next);
        findViewById(R.id.tv_back).setOnClickListener(this);
        mResend.setOnClickListener(this);
        next.setOnClickListener(this);
        // the first code went out just before this screen opened
        startResendCountDown();
    }

    /** Where the code went, e.g. "验证码已发送至 138****5678". */
    protected String tip() {
        String phone = getIntent().getStringExtra("phone");
        // Only an 11-character number is masked: "13812345678" keeps characters 0-2 and 7-10,
        // giving "138****5678". Any other length is shown whole, and null prints as "null".
        if (phone != null && phone.length() == 11) {
            phone = phone.substring(0, 3) + "****" + phone.substring(7);
        }
        return "验证码已发送至 " + phone;
    }

    /** The passport method that sends a code to the bound address. */
    protected String sendMethod() {
        return "sendAuthMSM";
    }

    /** The passport method that checks the code the user typed. */
    protected String checkMethod() {
        return "checkAuthMSM";
    }

    @Override
    public void onClick(View v) {
        // Ids other than these three fall through with no action.
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_resend:
                resend();
                break;
            case R.id.bt_next:
                check();
                break;
        }
    }

    private void resend() {
        // The URL is the passport base string followed by the method name. The same name is also
        // passed to DranemexHttp.Post together with the passport key.
        ParametersPost post = new ParametersPost(getString(R.string.passport_api) + sendMethod());
        post.addParameter("uid", mUid);
        post.addParameter("type", "1");
        DranemexHttp.Post(this, sendMethod(), getString(R.string.secrectKey_passport), post, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject json = new JSONObject(result);
                    // Success means errNo equals the string "0". getString throws when errNo is
                    // absent, and the catch only logs, so no toast appears in that case.
                    if ("0".equals(json.getString("errNo"))) {
                        showToast(1, "验证码发送成功");
                        // The lockout restarts only after the server confirms a new code. A
                        // refused or failed request leaves the link enabled so the user can try
                        // again.
                        startResendCountDown();
                    } else {
                        showToast(json.optString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                showToast(getString(R.string.net_error));
            }
        });
    }

    private void check() {
        // Input is trimmed, so a code of only spaces counts as empty and stops here without a
        // request.
        String code = mCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            showToast("请输入验证码");
            return;
        }
        ParametersPost post = new ParametersPost(getString(R.string.passport_api) + checkMethod());
        post.addParameter("uid", mUid);
        post.addParameter("code", code);
        DranemexHttp.Post(this, checkMethod(), getString(R.string.secrectKey_passport), post, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject json = new JSONObject(result);
                    if ("0".equals(json.getString("errNo"))) {
                        // The uid, not the code, goes on to the next screen. Because of finish(),
                        // Back from SetNewPwdActivity does not return here.
                        Intent intent = new Intent(VerifyPhoneActivity.this, SetNewPwdActivity.class);
                        intent.putExtra("uid", mUid);
                        startActivity(intent);
                        finish();
                    } else {
                        showToast(json.optString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                showToast(getString(R.string.net_error));
            }
        });
    }

    private void startResendCountDown() {
        // Disabled for the whole countdown so resend() cannot run while the last code is fresh;
        // onFinish enables it again.
        mResend.setEnabled(false);
        mTimer = new CountDownTimer(RESEND_MILLIS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the fraction: 42 500 ms left shows "42秒后重新发送".
                mResend.setText(millisUntilFinished / 1000 + "秒后重新发送");
            }

            @Override
            public void onFinish() {
                mResend.setEnabled(true);
                mResend.setText("重新发送");
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick and onFinish from touching the views after destruction. The null
        // check covers the case where no countdown was ever started.
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.onDestroy();
    }
}
