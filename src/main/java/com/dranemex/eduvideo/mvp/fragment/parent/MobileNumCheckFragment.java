/*
 * Phone verification screen whose mode comes from the "loginCode" argument. Code 160 binds a phone
 * to the current user, and code 159 re-verifies the already bound phone after a login from an
 * unusual region. The send-code and submit buttons forward the typed phone, the code and the uid
 * to the matching presenter method, and the no-SMS link routes to email or manual checking. Codes
 * other than 159 and 160 leave every action button inert. onResume closes the screen when the
 * shared MainActivity.resultBundle holds result 100.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.OnClick;

import com.dranemex.eduvideo.ApplicationEx;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.mvp.activity.MainActivity;
import com.dranemex.eduvideo.mvp.fragment.BaseFragment;
import com.dranemex.eduvideo.mvp.presenter.impl.MobileNumCheckPresenter;

@Deprecated
public class MobileNumCheckFragment extends BaseFragment<MobileNumCheckPresenter> {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.iv_hint)
    ImageView ivHint;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.btn_send_code)
    TextView btnSendCode;
    @BindView(R.id.et_check_num)
    EditText etCheckNum;
    @BindView(R.id.tv_noSms)
    TextView tvNoSms;
    private MainActivity mainActivity;
    private String mUid;
    private int mLogCode;
    private String mPhoneOmit;
    private String mEmailOmit;
    public int result;


    /**
     * Returns an argument bundle, not a fragment. Only loginCode is set, so uid and the masked
     * contact values stay null in the fragment.
     */
    public static Bundle newInstance(Context context,   int loginCode) {
        Bundle args = new Bundle();
        args.putInt("loginCode", loginCode);
        return args;
    }

    /**
     * Full argument set for mode 159, which expects the masked phone, the masked email and the uid
     * of the account being verified.
     */
    public static Bundle newInstance(Context context, int loginCode, String phone_omit, String email_omit, String uid) {
        Bundle args = new Bundle();
        args.putInt("loginCode", loginCode);
        args.putString("phone_omit", phone_omit);
        args.putString("email_omit", email_omit);
        args.putString("uid", uid);
        return args;
    }

    @Override
    protected void initData() {
        // A missing loginCode gives 0, which matches neither mode.
        mLogCode = getArguments().getInt("loginCode", 0);
        result = getArguments().getInt("result");
        if (mLogCode == 159) {        //未常用地区，请验证
            mPhoneOmit = getArguments().getString("phone_omit");
            mEmailOmit = getArguments().getString("email_omit");
            mUid = getArguments().getString("uid");
        } else if (mLogCode == 160) { //绑定手机号
            // The bind flow takes the uid from the application singleton, not from arguments.
            mUid = ApplicationEx.getInstance().getUid();
        }
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        mainActivity = (MainActivity) getActivity();
        // Mode 160 leaves the phone field editable for a new number. Mode 159 shows the masked
        // phone in a disabled field and offers the no-SMS link.
        if (mLogCode == 160) {
            tvTitle.setText("手机绑定");
            tvHint.setText("　 为确保您账户的安全及正常使用，依《网络安全法》相关要求，2017年6月1日起云帆账户需绑定手机。感谢您的理解及支持！");
            tvNoSms.setVisibility(View.GONE);
            ivHint.setVisibility(View.VISIBLE);
        } else if (mLogCode == 159) {
            tvTitle.setText("手机验证");
            tvHint.setText("您的帐号不在常用地区登录，为了您的帐号安全需要验证已绑定的手机号");
            ivHint.setVisibility(View.GONE);
            tvNoSms.setVisibility(View.VISIBLE);
            etPhone.setEnabled(false);
            etPhone.setText(mPhoneOmit);
        }
    }

    @Override
    protected void resumeInit(View rootView, Bundle savedInstanceState) {

    }

    @Override
    protected MobileNumCheckPresenter getPresenter() {
        return new MobileNumCheckPresenter(getContext(), this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mobile_num_check;
    }


    @OnClick({R.id.tv_back, R.id.btn_send_code, R.id.tv_noSms, R.id.bt_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                Navigation.findNavController(MobileNumCheckFragment.this.view).navigateUp();
                break;
            case R.id.btn_send_code:
                // In mode 159 the phone sent is the masked text placed in the disabled field by
                // initView.
                if (mLogCode == 160)
                    mPresenter.sendCode160(btnSendCode, etPhone.getText().toString(), mUid);
                else if (mLogCode == 159)
                    mPresenter.sendCode159(btnSendCode, etPhone.getText().toString(), mUid);
                break;
            case R.id.bt_submit://提交验证
                if (mLogCode == 160)
                    mPresenter.authCode160(etCheckNum.getText().toString(), etPhone.getText().toString(), mUid);
                else if (mLogCode == 159)
                    mPresenter.authCode159(etCheckNum.getText().toString(), etPhone.getText().toString(), mUid);
                break;

            case R.id.tv_noSms://没有收到短信
                // TextUtils.isEmpty covers both null and "". Without a masked email the user goes
                // to manual checking, otherwise to email checking with the uid and masked email.
                if (TextUtils.equals(mEmailOmit, "") || TextUtils.isEmpty(mEmailOmit)) {
                    Navigation.findNavController(MobileNumCheckFragment.this.view).navigate(R.id.action_mobileNumCheckFragment_to_manualCheckFragment);
                } else {
                    Bundle bundle = EmailCheckFragment.newIntent(getContext(), mUid, mEmailOmit);
                    // The email screen is opened with result 100, the value that onResume here
                    // responds to by navigating up.
                    bundle.putInt("result",100);
                    Navigation.findNavController(MobileNumCheckFragment.this.view).navigate(R.id.action_mobileNumCheckFragment_to_emailCheckFragment, bundle);
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Unlike the message list, this bundle is read here without being cleared, so a result of
        // 100 pops this screen on any resume while it remains set.
        if (!MainActivity.resultBundle.isEmpty()) {
            if (MainActivity.resultBundle.getInt("result") == 100) {
                Navigation.findNavController(view).navigateUp();
            }
        }
    }
}
