/*
 * Drives the account-and-password login screen, sending input to AccountLoginPresenterImpl and
 * reporting upward through an ILoginNotify. Two text watchers track whether the name is non-empty
 * and the password has at least six characters, then push the combined result to the notifier.
 * Until the host calls setNotify, button-state and header updates are silently dropped. A
 * verification-code row is shown only while the presenter supplies a bitmap, and login() tells the
 * presenter whether that row is visible.
 */
package com.dranemex.eduvideo.mvp.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.dranemex.eduvideo.ApplicationEx;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.UserInfo;
import com.dranemex.eduvideo.interfaces.ILoginNotify;
import com.dranemex.eduvideo.mvp.contract.LoginInput;
import com.dranemex.eduvideo.mvp.presenter.impl.AccountLoginPresenterImpl;

/**
 * 账号登录
 */

public class AccountLoginFragment extends BaseFragment<AccountLoginPresenterImpl> implements LoginInput.IAccountLogin {
    @BindView(R.id.login_name)
    AutoCompleteTextView loginName;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.login_password)
    EditText loginPassword;
    @BindView(R.id.iv_show_eye)
    ImageView ivShowEye;
    @BindView(R.id.check_code)
    EditText checkCode;
    @BindView(R.id.check_view)
    ImageView checkView;
    @BindView(R.id.ll_check)
    LinearLayout llCheck;

    /**
     * Both flags start false, so the login button stays disabled until both watchers have fired.
     */
    private boolean mLoginNameEnable = false;
    private boolean mPwdEnable = false;
    private ILoginNotify loginNotify;

    public static AccountLoginFragment newInstance() {
        return new AccountLoginFragment();
    }

    /**
     * Re-sends the button state when the fragment becomes visible again, so a notifier shared with
     * another login fragment gets this fragment's state back.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            changeLoginBtnState();
        }
    }

    @Override
    protected AccountLoginPresenterImpl getPresenter() {
        return new AccountLoginPresenterImpl(getContext(), this);
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        loginBtnListener();
        // Passes the stored session id so the presenter can start from the current session.
        mPresenter.initData(ApplicationEx.getInstance().getAppConfig().getZlSessionID());
    }

    private void loginBtnListener() {
        loginName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (loginName.getText().length() > 0) {
                    ivClear.setVisibility(View.VISIBLE);
                } else {
                    ivClear.setVisibility(View.GONE);
                }
                // Any non-empty name enables this half of the check; whitespace-only input counts,
                // although login() trims it.
                mLoginNameEnable = s.length() > 0;
                changeLoginBtnState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        loginPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (loginPassword.getText().length() > 0) {
                    ivShowEye.setVisibility(View.VISIBLE);
                } else {
                    ivShowEye.setVisibility(View.GONE);
                }
                // The password needs six characters, e.g. "abc12" leaves the button disabled and
                // "abc123" enables it.
                mPwdEnable = s.length() >= 6;
                changeLoginBtnState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * The button is enabled only when both flags are true.
     */
    private void changeLoginBtnState() {
        if (null != loginNotify) {
            loginNotify.changeLoginButtonState(mLoginNameEnable && mPwdEnable);
        }
    }

    /**
     * 用户登录
     */
    @Override
    public void login() {
        mActivity.hideSoftInput(loginPassword);
        // All three fields are trimmed; the last argument says whether the verification row is on
        // screen, so a stale code in a hidden row can be told apart.
        mPresenter.doLogin(loginName.getText().toString().trim(), loginPassword.getText().toString().trim(), checkCode.getText().toString().trim(), llCheck.isShown());
    }

    /**
     * 设置通知代理
     */
    @Override
    public void setNotify(ILoginNotify notify) {
        this.loginNotify = notify;
    }

    @Override
    public void setupUserInfo(String username, String password) {
        loginName.setText(username);
        loginPassword.setText(password);
    }

    @Override
    public void verificationCodeBitmapShow(Bitmap bitmap) {
        // Returns early when views are not bound, since the bitmap callback may arrive after
        // unbinding.
        if(llCheck==null){
            return;
        }
        if (bitmap != null) {
            llCheck.setVisibility(View.VISIBLE);
            // Clears any previously typed code because each new bitmap is a new challenge.
            checkCode.setText("");
            checkView.setImageBitmap(bitmap);
        }else {
            llCheck.setVisibility(View.GONE);
        }

    }

    /**
     * Public hook for the host to have the presenter reload user info.
     */
    public void initInfo() {
        mPresenter.initInfo();
    }

    @Override
    public void getHeader(UserInfo userInfo, boolean isCloseloadview, boolean isattentret) {
        if (loginNotify != null) {
            loginNotify.getHeader(userInfo, isCloseloadview, isattentret);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login_account;
    }

    @Override
    protected void resumeInit(View view, Bundle savedInstanceState) {

    }

    @OnClick({R.id.iv_clear, R.id.iv_show_eye, R.id.check_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_clear:
                loginName.setText("");
                break;
            case R.id.iv_show_eye:
                // Reads the selected state before flipping it: a selected eye means text is
                // visible, so the field goes back to masked.
                changePasswordEye(ivShowEye.isSelected());
                ivShowEye.setSelected(!ivShowEye.isSelected());
                break;
            case R.id.check_view:
               mPresenter.getVerificationCode();
                break;
        }
    }

    private void changePasswordEye(boolean isSelected){
        if(isSelected){
            loginPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }else {
            loginPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
        // Moves the cursor to the end, since changing the transformation method resets the
        // selection.
        loginPassword.setSelection(loginPassword.getText().length());
    }
}
