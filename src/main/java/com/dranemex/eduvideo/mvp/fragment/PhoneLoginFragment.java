/*
 * Handles login by phone number and verification code. Sending a code calls the presenter with 0
 * and the area code joined to the phone number; startTimer then locks the send button for a
 * 60-second countdown with one-second ticks, showing "重发(n)" until onTimerFinish restores it.
 * login() calls the presenter with 1, the phone number and the code. Through ILoginNotify the host
 * learns whether its login button should be enabled, which needs both phone and code fields
 * non-empty, and receives saved login data.
 */
package com.dranemex.eduvideo.mvp.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.interfaces.ILoginNotify;
import com.dranemex.eduvideo.mvp.contract.LoginInput;
import com.dranemex.eduvideo.mvp.presenter.impl.PhoneLoginPresenterImpl;
import com.dranemex.eduvideo.utils.ZLCountDownTimer;

/**
 * 手机验证码登陆fragment
 */
public class PhoneLoginFragment extends BaseFragment<PhoneLoginPresenterImpl>
        implements LoginInput.IPhoneLogin, ZLCountDownTimer.Listener {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_check_num)
    EditText etCheckNum;
    @BindView(R.id.et_area_code)
    EditText etAreaCode;
    @BindView(R.id.btn_send_code)
    TextView btnSendCode;

    @OnClick(R.id.btn_send_code)
    public void onViewClicked() {
        sendCheckCode();
    }
    private ZLCountDownTimer mCountDownTimer;
    /**
     * Filled with whole seconds left, e.g. 45 gives "重发(45)".
     */
    private final String format = "重发(%s)";
    /**
     * Set by the host through setNotify; until then button-state updates and saveLoginInfo do
     * nothing.
     */
    private ILoginNotify notify;
    /**
     * Track whether the phone and code fields are non-empty; changeLoginBtnState requires both.
     */
    private boolean mLoginNameEnable = false;
    private boolean mPwdEnable = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_phone_login;
    }

    public PhoneLoginFragment() {
    }

    public static PhoneLoginFragment newInstance() {
        return new PhoneLoginFragment();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is shown again, the host receives the current button state.
        if (!hidden) {
            changeLoginBtnState();
        }
    }

    @Override
    protected PhoneLoginPresenterImpl getPresenter() {
        return new PhoneLoginPresenterImpl(getContext(), this);
    }



    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {

        inputAreaCodeListener();
        loginBtnListener();
    }

    @Override
    protected void resumeInit(View rootView, Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        // 60,000 ms in total with 1,000 ms ticks; startTimer is what starts it.
        mCountDownTimer = new ZLCountDownTimer(60 * 1000L, 1000L, this);
    }

    @Override
    public void login() {
        // Hides the keyboard from the code field before validating and submitting.
        mActivity.hideSoftInput(etCheckNum);
        submitCode();
    }

    @Override
    public void setNotify(ILoginNotify notify) {
        this.notify = notify;
    }

    @Override
    public void onTimerTick(long millisUntilFinished) {
        // btnSendCode is null once the views are unbound, so the timer stops itself instead of
        // updating a missing view. Example: 42,300 ms left shows "重发(42)" because integer division
        // drops the fraction.
        if (btnSendCode == null) {
            mCountDownTimer.cancel();
        } else {
            btnSendCode.setText(String.format(format, (int) (millisUntilFinished / 1000)));
        }
    }

    @Override
    public void onTimerFinish() {
        if (btnSendCode == null) {
            return;
        }
        btnSendCode.setEnabled(true);
        btnSendCode.setText("获取验证码");

    }

    /********************************************具体逻辑********************************************/

    /**
     * 输入区号监听
     */
    private void inputAreaCodeListener() {
        etAreaCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps the field from ever being empty: deleting everything puts back "+" with
                // the cursor after it. The setText call fires this watcher again, but the length
                // is then 1, so it does not repeat.
                if (s.length() == 0) {
                    etAreaCode.setText("+");
                    etAreaCode.setSelection(1);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 手机号/验证码监听
     */
    private void loginBtnListener() {
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mLoginNameEnable = s.length() > 0;
                changeLoginBtnState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etCheckNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mPwdEnable = s.length() > 0;
                changeLoginBtnState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 设置登陆按钮状态,必须手机号和验证码都不为空的情况下才可以点击
     */
    private void changeLoginBtnState() {
        if (notify == null) {
            return;
        }
        boolean isEnable = mLoginNameEnable && mPwdEnable;
        notify.changeLoginButtonState(isEnable);
    }

    /**
     * 发送验证码
     */
    private void sendCheckCode() {

        String areaCode = etAreaCode.getText().toString();
        String phone = etPhone.getText().toString();

        if (TextUtils.isEmpty(phone)) {
            showToast("手机号不能为空");
            return;
        }

        // The number sent is the area code followed by the phone, e.g. "+12" and "345678" give
        // "+12345678"; the area code itself is not checked.
        mPresenter.loginByMobileCode(0, areaCode + phone, null);
    }

    /**
     * 登陆事件
     */
    private void submitCode() {
        String phone = etPhone.getText().toString();
        String checkCode = etCheckNum.getText().toString();

        if (TextUtils.isEmpty(phone)) {
            showToast("手机号不能为空");
            return;
        }

        if (TextUtils.isEmpty(checkCode)) {
            showToast("验证码不能为空");
            return;
        }

        // Unlike sendCheckCode, this call passes the phone number without the area code.
        mPresenter.loginByMobileCode(1, phone, checkCode);
    }


    @Override
    public void startTimer() {
        if (btnSendCode == null) {
            mCountDownTimer.cancel();
            return;
        }
        btnSendCode.setEnabled(false);
        mCountDownTimer.start();
        // The label shows 60 right away, before the first tick updates it.
        btnSendCode.setText(String.format(format, 60));
    }

    @Override
    public void saveLoginInfo(String access, String uid, String password) {
        if (null != notify) {
            notify.saveLoginInfo(access, uid, password);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling here stops pending ticks once the fragment is destroyed.
        mCountDownTimer.cancel();
    }


}
