/*
 * Shows a verification-code screen whose title and message depend on the type code passed in the
 * intent, with a submit button that doubles as a 60-second resend countdown. initData reads the
 * extras first, because initView relies on them to pick the text, start the countdown and hook up
 * the code input. When the code view commits a code, or the button is pressed, the presenter
 * method chosen by the same type code is called, with 1 from the code view and 0 from the button.
 * The presenter can call cancelCountdown to free the button early.
 */
package com.dranemex.eduvideo.mvp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dranemex.eduvideo.ApplicationEx;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.mvp.presenter.InputVerifCodePresenter;
import com.dranemex.eduvideo.mvp.presenter.impl.InputVerifCodePresenterImpl;
import com.dranemex.eduvideo.mvp.viewInterface.IInputVerifCodeView;
import com.dranemex.eduvideo.view.CheckCodeView;

public class InputVerifCodeActivity extends BaseActivity<InputVerifCodePresenter> implements IInputVerifCodeView {


    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.rl_title)
    LinearLayout rlTitle;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.ccv_code)
    CheckCodeView ccvCode;
    @BindView(R.id.bt_submit)
    Button btSubmit;

    private String mTypeCode;
    private String mUid;
    private String mMessage;
    private String mCode;
    /**
     * Counts down 60 s in 1 s steps and keeps the button disabled meanwhile. The label shows whole
     * seconds left by integer division, so 59999 ms gives 59; onFinish restores the button.
     */
    private CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            btSubmit.setTextColor(getResources().getColor(R.color.fontColorLightGray));
            btSubmit.setText("重新获取(" + millisUntilFinished / 1000 + ")");
            btSubmit.setEnabled(false);
            btSubmit.setBackgroundResource(R.drawable.shape_blue_radius_stroke_bg);
        }

        @Override
        public void onFinish() {
            enableCodeBtn();
        }
    };

    private void enableCodeBtn() {
        btSubmit.setTextColor(getResources().getColor(R.color.white));
        btSubmit.setText("获取验证码");
        btSubmit.setBackgroundResource(R.drawable.shape_blue_radius_bg);
        btSubmit.setEnabled(true);
    }

    /**
     * The three extras are read back in initData under the same keys, so renaming a key here means
     * changing it there too.
     */
    public static Intent newIntent(Context context, String tid, String typecode, String msg) {
        Intent intent = new Intent(context, InputVerifCodeActivity.class);
        intent.putExtra("uid", tid);
        intent.putExtra("typecode", typecode);
        intent.putExtra("message", msg);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_input_verif_code;
    }

    @Override
    protected void initData() {
        mUid = getIntent().getStringExtra("uid");
        mTypeCode = getIntent().getStringExtra("typecode");
        mMessage = getIntent().getStringExtra("message");
        mPresenter.initData();
    }

    @Override
    protected void initView() {
        // Types 160 and 162 mask the message to its first two and last three characters, so
        // "abcdefgh" becomes "ab******fgh"; the message therefore needs at least three characters.
        // Type 159 shows the message in full, 161 shows it under an email title, and any other
        // code leaves the layout's default text.
        if (TextUtils.equals(mTypeCode, "160")) {
            tvHeadTitle.setText("确认手机");
            tvMessage.setText("接收手机号" + mMessage.substring(0, 2) + "******" + mMessage.substring(mMessage.length() - 3));
        } else if (TextUtils.equals(mTypeCode, "159")) {
            tvHeadTitle.setText("确认手机");
            tvMessage.setText("接收手机号" + mMessage);
        } else if (TextUtils.equals(mTypeCode, "161")) {
            tvHeadTitle.setText("确认邮箱");
            tvMessage.setText("邮箱" + mMessage);
        } else if (TextUtils.equals(mTypeCode, "162")) {
            tvHeadTitle.setText("确认手机");
            tvMessage.setText("接收手机号" + mMessage.substring(0, 2) + "******" + mMessage.substring(mMessage.length() - 3));
        }
        // The countdown starts as soon as the screen opens, so the button stays disabled for the
        // first 60 s.
        timer.start();
        initEvent();
    }

    private void initEvent() {
        // On commit the keyboard is hidden, the code is kept in mCode for later button presses,
        // and the request is sent with 1. For type 160 the uid comes from the application instance
        // rather than from the intent extra.
        ccvCode.setCommit(new CheckCodeView.Commit() {
            @Override
            public void commitListener(String str) {
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(InputVerifCodeActivity.this.getWindow().getDecorView().getWindowToken(), 0);
                mCode = str;

                if (TextUtils.equals(mTypeCode, "160")) {
                    mPresenter.phoneCertification(1, ApplicationEx.getInstance().getUid(), mCode, mMessage);
                } else if (TextUtils.equals(mTypeCode, "159")) {
                    mPresenter.reGetVerificationCodeByPhone(1, mUid, mCode, mMessage);
                } else if (TextUtils.equals(mTypeCode, "161")) {
                    mPresenter.reGetVerificationCodeByEmail(1, mUid, mCode, mMessage);
                } else if (TextUtils.equals(mTypeCode, "162")) {
                    mPresenter.autoLoginFromPhone(1, mCode, mMessage);
                }
            }
        });
    }

    @Override
    protected InputVerifCodePresenter getPresenter() {
        return new InputVerifCodePresenterImpl(this, this, this);
    }

    @OnClick({R.id.tv_back, R.id.bt_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.bt_submit:
                // Sends the same type-coded request with 0 and the last committed code; mCode
                // stays null until the code view has committed at least once.
                if (TextUtils.equals(mTypeCode, "160")) {
                    mPresenter.phoneCertification(0, mUid, mCode, mMessage);
                } else if (TextUtils.equals(mTypeCode, "159")) {
                    mPresenter.reGetVerificationCodeByPhone(0, mUid, mCode, mMessage);
                } else if (TextUtils.equals(mTypeCode, "161")) {
                    mPresenter.reGetVerificationCodeByEmail(0, mUid, mCode, mMessage);
                } else if (TextUtils.equals(mTypeCode, "162")) {
                    mPresenter.autoLoginFromPhone(0, mCode, mMessage);
                }
                break;
        }
    }

    @Override
    public void cancelCountdown() {
        // CountDownTimer.cancel does not call onFinish, so it is called by hand to re-enable the
        // button at once.
        timer.cancel();
        timer.onFinish();
    }

    @Override
    protected void onDestroy() {
        // Cancelling before dropping the reference stops later ticks from touching the button
        // after the activity is gone.
        timer.cancel();
        timer = null;
        super.onDestroy();
    }
}
