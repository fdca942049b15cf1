/*
 * Lets the user enter a verification code sent to a phone number or email address, and sends it to
 * one of four presenter calls chosen by the type code in the fragment arguments. initData reads
 * uid, type code and target (phone number or email) from the arguments, and initView then sets the
 * title and the masked or plain target. initView also starts a 60-second countdown that disables
 * the submit button and wires the code input. When the code input commits its text, the presenter
 * is called with first argument 1; pressing the button once it is enabled calls the same method
 * with 0. The presenter can end the countdown early through cancelCountdown.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.OnClick;

import com.dranemex.eduvideo.ApplicationEx;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.mvp.fragment.BaseFragment;
import com.dranemex.eduvideo.mvp.presenter.InputVerifCodePresenter;
import com.dranemex.eduvideo.mvp.presenter.impl.InputVerifCodePresenterImpl;
import com.dranemex.eduvideo.mvp.viewInterface.IInputVerifCodeView;
import com.dranemex.eduvideo.view.CheckCodeView;

public class InputVerifCodeFragment extends BaseFragment<InputVerifCodePresenter> implements IInputVerifCodeView {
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
    private View view;
    private String mUid;
    private String mTypeCode;
    private String mMessage;
    private String mCode;


    /**
     * Runs for 60 seconds in 1-second ticks. Each tick keeps the submit button disabled in its
     * grey-text outlined style and shows the whole seconds left, so 45300 ms left shows 45. When
     * the time runs out, enableCodeBtn restores the button.
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {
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

    /**
     * Puts the button back into its enabled, filled style with its string-resource label; used
     * when the countdown ends and when cancelCountdown stops it early.
     */
    private void enableCodeBtn() {
        btSubmit.setTextColor(getResources().getColor(R.color.white));
        btSubmit.setText(getString(R.string.inputVerifCodeFragment));
        btSubmit.setBackgroundResource(R.drawable.shape_blue_radius_bg);
        btSubmit.setEnabled(true);
    }

    /**
     * Stores the values under the keys uid, typecode and message, which initData reads back with
     * the same spelling.
     */
    public static Bundle newIntent(Context context, String uid, String typeCode, String message) {
        Bundle intent = new Bundle();
        intent.putString("uid", uid);
        intent.putString("typecode", typeCode);
        intent.putString("message", message);
        return intent;
    }


    /**
     * Must run before initView, which branches on mTypeCode and formats mMessage; getArguments()
     * has to be non-null here.
     */
    @Override
    protected void initData() {
        mUid = getArguments().getString("uid");
        mTypeCode = getArguments().getString("typecode");
        mMessage = getArguments().getString("message");
        mPresenter.initData();
    }

    /**
     * In every branch the type code picks the presenter method and the first argument is 1; a type
     * code outside the four makes no call.
     */
    private void initEvent() {
        ccvCode.setCommit(new CheckCodeView.Commit() {
            @Override
            public void commitListener(String text) {
                ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
                // Keeps the committed code so a later press of the submit button sends the same
                // value.
                mCode = text;
                // Type 160 takes the uid from the application instance here, while the button path
                // passes mUid from the arguments.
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


    /**
     * Relies on initData having run; a null or unknown type code leaves both texts unset, but the
     * countdown still starts.
     */
    @Override
    protected void initView( View view, Bundle savedInstanceState) {
        this.view = view;
        if (TextUtils.equals(mTypeCode, "160")) {
            tvHeadTitle.setText("确认手机");
            // Keeps the first two and last three characters, so 12345678901 shows as 12******901;
            // mMessage needs at least three characters or substring throws.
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
        // Starting the timer here keeps the button disabled for the first minute, so the button
        // path is reached only after onFinish or cancelCountdown.
        timer.start();
        initEvent();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_input_verif_code;
    }


    @Override
    protected void resumeInit( View view, Bundle savedInstanceState) {

    }

    @Override
    protected InputVerifCodePresenter getPresenter() {
        return new InputVerifCodePresenterImpl(getContext(), getActivity(), this);
    }


    /**
     * Back navigates up from the root view saved in initView. Submit repeats the commit path with
     * first argument 0 and the last stored mCode, which is still null if nothing was committed.
     */
    @OnClick({R.id.tv_back, R.id.bt_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                Navigation.findNavController(this.view).navigateUp();
                break;
            case R.id.bt_submit:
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
        timer.cancel();
        timer.onFinish();
    }

    @Override
    public void onDestroy() {
        // Cancelling before clearing the field stops any pending tick from touching the button
        // after the view is gone.
        timer.cancel();
        timer = null;
        super.onDestroy();
    }
}
