/*
 * Collects an area code, phone number and verification code for registration and hands them to the
 * presenter. Text watchers keep one flag for the phone field and one for the code field, and the
 * next button is enabled only while both hold text. The area-code watcher refills a cleared field
 * with a plus sign. Tapping send-code joins the area code and number into an account string and
 * asks the presenter for a code. The countdown callbacks then lock the send button for sixty
 * seconds, showing the seconds left, before re-enabling it.
 */
package com.dranemex.eduvideo.mvp.activity.register;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.mvp.activity.BaseActivity;
import com.dranemex.eduvideo.mvp.contract.RegisterPhoneContract;
import com.dranemex.eduvideo.mvp.presenter.impl.RegisterPhonePresenterImp;
import com.dranemex.eduvideo.utils.ZLCountDownTimer;

/**
 * 填写手机号（注册皆是）
 */

public class RegisterPhoneActivity extends BaseActivity<RegisterPhoneContract.Presenter>
        implements RegisterPhoneContract.View, ZLCountDownTimer.Listener {


    @BindView(R.id.et_area_code)
    EditText etAreaCode;
    @BindView(R.id.et_phone)
    AutoCompleteTextView etPhone;
    @BindView(R.id.et_check_num)
    EditText etCheckNum;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.btn_send_code)
    TextView btnSendCode;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Resend label pattern; its single placeholder receives the whole seconds left, 60 at the
     * start and then the value from each tick.
     */
    private final String format = "重发(%s)";
    private ZLCountDownTimer mCountDownTimer;
    /**
     * Set by the phone watcher whenever its text is non-empty; whitespace counts as text because
     * nothing is trimmed here.
     */
    private boolean mPhoneEnable = false;
    private boolean mCodeEnable = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_phone;
    }

    @Override
    protected void initData() {
        // Sixty-second countdown with one-second ticks; this activity is the listener, so ticks
        // and the end come back to onTimerTick and onTimerFinish.
        mCountDownTimer = new ZLCountDownTimer(60 * 1000, 1000, this);
        // Both flags start false, so this first call disables the next button until each field
        // receives text.
        changeNextBtnState();
        inputAreaCodeListener();
        nextBtnListener();
    }

    @Override
    protected void initView() {
        tvTitle.setText("填写手机号码");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            // The report is sent only when extras exist; the value itself may be null if this key
            // is absent.
            String value = bundle.getString("start_register");
            mPresenter.registerReport(1, null, value);
        }
    }

    @Override
    protected RegisterPhoneContract.Presenter getPresenter() {
        return new RegisterPhonePresenterImp(this, this, this);
    }

    private void nextBtnListener() {
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mPhoneEnable = s.length() > 0;
                changeNextBtnState();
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
                mCodeEnable = s.length() > 0;
                changeNextBtnState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 区号输入框被清空时，自动补上 + 号
     */
    private void inputAreaCodeListener() {
        etAreaCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Setting the text here fires this watcher again with length 1, so the branch runs
                // once and does not loop; the cursor is placed after the plus so typing continues
                // behind it.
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

    private void changeNextBtnState() {
        btnNext.setEnabled(mCodeEnable && mPhoneEnable);
    }

    @OnClick({R.id.btn_send_code, R.id.btn_next, R.id.tv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.btn_send_code:
                sendPhoneNumber();
                break;
            case R.id.btn_next:
                // Field texts are passed untrimmed; the button guarantees phone and code are
                // non-empty, but the area code may still be just the plus sign.
                mPresenter.nextStep(etAreaCode.getText().toString(), etPhone.getText().toString()
                        , etCheckNum.getText().toString());
                break;
        }
    }

    private void sendPhoneNumber() {
        String areaCode = etAreaCode.getText().toString();
        String phoneNum = etPhone.getText().toString();
        // Only the phone number is checked; an area code left as the plus sign still goes through.
        if (TextUtils.isEmpty(phoneNum)) {
            showToast("手机号不能为空");
            return;
        }
        // Area code and number are joined directly, e.g. "+1" and "5551234" give "+15551234"; both
        // parts are also passed separately.
        String account = areaCode + phoneNum;
        mPresenter.sendCode(account, phoneNum, areaCode);
    }

    /**
     * @see {@link ZLCountDownTimer.Listener}
     */
    @Override
    public void startTimer() {
        // The bound views are null after unbinding, so a callback arriving then stops the timer
        // instead of touching a cleared view.
        if (btnSendCode == null){
            mCountDownTimer.cancel();
            return;
        }
        btnSendCode.setEnabled(false);
        mCountDownTimer.start();
        // The label is set to 60 right after starting, so the full count shows before any tick.
        btnSendCode.setText(String.format(format, 60));
    }

    @Override
    public void onTimerTick(long millisUntilFinished) {
        if (btnSendCode == null){
            mCountDownTimer.cancel();
            return;
        }
        // Seconds are truncated, so 59500 ms left shows 59.
        btnSendCode.setText(String.format(format, (int) (millisUntilFinished / 1000)));
    }

    @Override
    public void onTimerFinish() {
        // No cancel is needed here because the countdown has already ended.
        if (btnSendCode == null){
            return;
        }
        btnSendCode.setEnabled(true);
        btnSendCode.setText("获取验证码");
    }

}
