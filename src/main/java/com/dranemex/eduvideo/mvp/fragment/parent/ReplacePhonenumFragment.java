/*
 * An activity screen that sends a phone verification code and then submits it, in one of two modes
 * chosen by the integer "loginCode" extra: 159 or 160. Any other value leaves every mode-specific
 * branch idle. initData copies the extras into fields, and initView reads mLogCode from them, so
 * initView sets up a mode only if initData has already run. Clicks reach onViewClicked, which
 * passes the typed code, the phone number and mUid to the matching MobileNumCheckPresenter method
 * and may show a 60-second countdown panel. Whether that panel shows depends on the
 * "PhoneNumerrNo" preference, and onDestroy cancels the countdown.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.flyco.roundview.RoundTextView;
import com.dranemex.eduvideo.ApplicationEx;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.mvp.activity.BaseActivity;
import com.dranemex.eduvideo.mvp.activity.EmailCheckActivity;
import com.dranemex.eduvideo.mvp.activity.ManualCheckActivity;
import com.dranemex.eduvideo.mvp.presenter.impl.MobileNumCheckPresenter;
import com.dranemex.eduvideo.utils.SharePreferencesUtils;
import com.dranemex.eduvideo.utils.eventbus.EventBusMessage;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 功能：绑定其他手机号码  重新获取手机验证码
 */
public class ReplacePhonenumFragment extends BaseActivity<MobileNumCheckPresenter> {
    /**
     * Matches eleven digits: a 1, then 3, 5, 7 or 8, then nine more. "13812345678" matches, but
     * "+8613812345678" or a ten-digit number does not. It is tested against etPhone's text only,
     * so the area code is never part of the check.
     */
    public static final String REGEX_MOBILE = "^[1][3578][0-9]{9}$";//正则表达式

    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_clearAll)
    RoundTextView tvClearAll;
    @BindView(R.id.common_toolbar)
    RelativeLayout commonToolbar;
    @BindView(R.id.tv_phone_num)
    TextView tvPhoneNum;
    @BindView(R.id.et_area_code)
    AutoCompleteTextView etAreaCode;
    @BindView(R.id.et_phone)
    AutoCompleteTextView etPhone;
    @BindView(R.id.et_check_num)
    EditText etCheckNum;
    @BindView(R.id.btn_send_code)
    TextView btnSendCode;
    @BindView(R.id.tv_verification_timer)
    TextView tvVerificationTimer;
    @BindView(R.id.tv_regain)
    TextView tvRegain;
    @BindView(R.id.rltv)
    RelativeLayout Rltv;
    @BindView(R.id.bt_submit)
    Button btSubmit;

    Unbinder unbinder;

    /**
     * Countdown for the resend panel, held here so that onDestroy can cancel it.
     */
    private CountDownTimer timer;
    /**
     * Set by onEventBus from message 332. The send-code branches read their own local errNo from
     * preferences instead of this field.
     */
    private String errNo;
    private int mLogCode;//登录状态码
    private String mPhoneOmit;//目前绑定的手机号码
    private String mEmailOmit;//目前绑定的邮箱
    /**
     * In mode 159 this comes from the "uid" extra, and in mode 160 from ApplicationEx. Otherwise
     * it stays null. It is passed to all four presenter calls and to EmailCheckActivity.
     */
    private String mUid;

    private Timer signAnimTimer;
    private TimerTask signAnimTimerTask;


    @Override
    protected MobileNumCheckPresenter getPresenter() {
        return new MobileNumCheckPresenter(this, this);
    }

    /**
     * The Intent targets this activity and carries only the login code under "loginCode".
     */
    public static Intent newInstance(Context context, int logCode) {
        Intent intent = new Intent(context, ReplacePhonenumFragment.class);
        intent.putExtra("loginCode", logCode);
        return intent;
    }

    /**
     * Builds the Intent that mode 159 needs. initData reads "phone_omit", "email_omit" and "uid"
     * only when loginCode is 159, so with any other code these three extras are ignored.
     */
    public static Intent newInstance(Context context, int logCode, String mobileOmit, String emailOmit, String uid) {
        Intent intent = new Intent(context, ReplacePhonenumFragment.class);
        intent.putExtra("loginCode", logCode);
        intent.putExtra("phone_omit", mobileOmit);
        intent.putExtra("email_omit", emailOmit);
        intent.putExtra("uid", uid);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_replacephonenum;
    }

    @Override
    protected void initView() {
        // Mode 160 lets the user type both the area code and the number, so it installs the "+"
        // keeper. Mode 159 locks the phone field and fills it with the bound number, so that
        // number is what send and submit use.
        if (mLogCode == 160) {
            tvTitle.setText("手机绑定");
            inputAreaCodeListener();
        } else if (mLogCode == 159) {
            tvTitle.setText("手机验证");
            etPhone.setEnabled(false);
            etPhone.setText(mPhoneOmit);
        }


    }

    /*
     * 绑定界面初始化
     * */
    protected void initData() {
        String myphone = getIntent().getStringExtra("myphone");
        tvPhoneNum.setText(myphone);
        // getIntExtra falls back to 0 when "loginCode" is absent, and 0 matches neither mode.
        mLogCode = getIntent().getIntExtra("loginCode", 0);
        if (mLogCode == 159) {
            mPhoneOmit = getIntent().getStringExtra("phone_omit");
            mEmailOmit = getIntent().getStringExtra("email_omit");
            mUid = getIntent().getStringExtra("uid");
        } else if (mLogCode == 160) {
            // Mode 160 carries no extras beyond the code. The uid comes from ApplicationEx, and
            // mPhoneOmit and mEmailOmit stay null.
            mUid = ApplicationEx.getInstance().getUid();
        }
    }

    @OnClick({R.id.tv_back, R.id.btn_send_code, R.id.bt_submit, R.id.tv_noSms})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.bt_submit:
                // Mode 159 submits the locked number as shown. Mode 160 joins area code and
                // number, so "+86" and "13812345678" give "+8613812345678".
                if (mLogCode == 159) {
                    String phone = etPhone.getText().toString();
                    String code = etCheckNum.getText().toString();
                    mPresenter.authCode159(code, phone, mUid);
                } else if (mLogCode == 160) {
                    String phone = etPhone.getText().toString();
                    String code = etCheckNum.getText().toString();
                    String phoneNum = etAreaCode.getText().toString() + phone;//区号和电话
                    mPresenter.authCode160(code, phoneNum, mUid);
                }


                break;
            case R.id.btn_send_code:

                if (mLogCode == 159) {
                    // The countdown appears when the stored "PhoneNumerrNo" is "0"; the locked
                    // masked number is not tested against REGEX_MOBILE. A "-8" together with a
                    // non-matching number hides it instead.
                    String errNo = SharePreferencesUtils.getString(getContext(), "PhoneNumerrNo");
                    String phone = etPhone.getText().toString();
                    // The preference was read on the line above, before this send, so the panel
                    // decision below uses the value stored before this request.
                    mPresenter.sendCode159(btnSendCode, phone, mUid);
                    Log.i("我看看返回", "onView159licked: " + errNo);
                    ApplicationEx.getInstance().getUserInfo().getPersonHeader().getMobail();
                    if (!etPhone.getText().toString().matches(REGEX_MOBILE) && TextUtils.equals(errNo, "-8")) {
                        Rltv.setVisibility(View.GONE);

                    } else if (TextUtils.equals(errNo, "0")) {

                        Rltv.setVisibility(View.VISIBLE);
                        // Runs for 60000 ms and ticks every 1000 ms. onTick shows the whole
                        // seconds left by integer division, so 42800 ms shows "42". onFinish hides
                        // the panel again.
                        timer = new CountDownTimer(60000, 1000) {
                            @SuppressLint("ResourceAsColor")
                            public void onTick(long millisUntilFinished) {
                                tvVerificationTimer.setText(millisUntilFinished / 1000 + "");
                                tvRegain.setText("秒后可以重新获取");
                            }

                            @SuppressLint("ResourceAsColor")
                            public void onFinish() {
                                Rltv.setVisibility(View.GONE);
                            }
                        }.start();
                    }


                } else if (mLogCode == 160) {
                    // Follows the same flow as mode 159, except that the request number is area
                    // code plus typed number. The panel also shows only when the typed number
                    // matches REGEX_MOBILE.
                    String errNo = SharePreferencesUtils.getString(getContext(), "PhoneNumerrNo");
                    String phone = etPhone.getText().toString();

                    mPresenter.sendCode160(btnSendCode, etAreaCode.getText().toString() + phone, mUid);
                    Log.i("我看看返回", "onView160licked: " + errNo);
                    // A non-matching number with "-8" hides the panel. A non-matching number with
                    // "0", or any other errNo, leaves the visibility unchanged.
                    if (!etPhone.getText().toString().matches(REGEX_MOBILE) && TextUtils.equals(errNo, "-8")) {
                        Rltv.setVisibility(View.GONE);

                    } else if (etPhone.getText().toString().matches(REGEX_MOBILE) && TextUtils.equals(errNo, "0")) {

                        Rltv.setVisibility(View.VISIBLE);
                        timer = new CountDownTimer(60000, 1000) {
                            @SuppressLint("ResourceAsColor")
                            public void onTick(long millisUntilFinished) {
                                tvVerificationTimer.setText(millisUntilFinished / 1000 + "");
                                tvRegain.setText("秒后可以重新获取");
                            }

                            @SuppressLint("ResourceAsColor")
                            public void onFinish() {
                                Rltv.setVisibility(View.GONE);
                            }
                        }.start();
                    }

                }
                break;

            case R.id.tv_noSms:

                // TextUtils.isEmpty is true for both null and "". Mode 160 never sets mEmailOmit,
                // so it always goes to ManualCheckActivity. A known email opens EmailCheckActivity
                // with request code 100.
                if (!TextUtils.equals(mEmailOmit, "") && !TextUtils.isEmpty(mEmailOmit)) {
                    startActivityForResult(EmailCheckActivity.newIntent(this, mUid, mEmailOmit), 100);
                } else {
                    startActivity(new Intent(this, ManualCheckActivity.class));
                }
                break;

            case R.id.tv_back:

                // Hides the countdown panel before the screen closes.
                Rltv.setVisibility(View.GONE);
                finish();

                break;
        }


    }

    /**
     * Cancelling here stops a running countdown from calling onTick or onFinish on the views of a
     * destroyed screen.
     */
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }

        if (signAnimTimer != null) {
            signAnimTimer.cancel();
            signAnimTimerTask.cancel();
        }

    }

    /**
     * Keeps a "+" in the area-code field: when the field is cleared, onTextChanged writes "+" back
     * and puts the cursor after it. That setText fires the watcher again with length 1, so it goes
     * no further.
     */
    private void inputAreaCodeListener() {
        etAreaCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 0) {
                    etAreaCode.setText("+");
                    etAreaCode.setSelection(1);//设置光标  加号后面
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    /**
     * Only id 332 is handled. Its payload is cast to String, so a non-String message for that id
     * throws ClassCastException.
     */
    protected void onEventBus(EventBusMessage mEventBusMessage) {
        super.onEventBus(mEventBusMessage);
        if (mEventBusMessage.getId() == 332) {
            errNo = (String) mEventBusMessage.getMessage();
            Log.i("我看看返回", "onEventBus: " + errNo);

        }
    }
}
