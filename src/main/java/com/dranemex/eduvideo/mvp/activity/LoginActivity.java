/*
 * Hosts the login screen, where two tabs switch between an account-password fragment and a
 * verification-code fragment that share one container, and the login button forwards to whichever
 * of them is current. A privacy-consent image works as a checkbox: its state is saved in shared
 * preferences, and login is refused until it is selected. The wx, qq and wb buttons, registration
 * results and header loading are passed to LoginPresenterImpl. The fragments report state back
 * through the ILoginNotify callbacks that this class implements.
 */
package com.dranemex.eduvideo.mvp.activity;

import android.content.Context;
import android.content.Intent;
import androidx.fragment.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.dranemex.eduvideo.ApplicationEx;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.TabEntity;
import com.dranemex.eduvideo.entity.UserInfo;
import com.dranemex.eduvideo.interfaces.ILoginNotify;
import com.dranemex.eduvideo.manager.FragmentManagerHelper;
import com.dranemex.eduvideo.mvp.activity.forgotpassword.InputAccountActivity;
import com.dranemex.eduvideo.mvp.activity.register.RegisterPhoneActivity;
import com.dranemex.eduvideo.mvp.contract.LoginContract;
import com.dranemex.eduvideo.mvp.contract.LoginInput;
import com.dranemex.eduvideo.mvp.fragment.AccountLoginFragment;
import com.dranemex.eduvideo.mvp.fragment.PhoneLoginFragment;
import com.dranemex.eduvideo.mvp.presenter.impl.LoginPresenterImpl;
import com.dranemex.eduvideo.utils.SharePreferencesUtils;

import java.util.ArrayList;

public class LoginActivity extends BaseActivity<LoginPresenterImpl> implements LoginContract.View, ILoginNotify {


    /**
     * Created in initData. setupInputView and moveTo use it to add and switch the two login
     * fragments inside R.id.fragment_container.
     */
    private FragmentManagerHelper mFMHelper;
    private AccountLoginFragment mAccountLoginFragment;
    private PhoneLoginFragment mPhoneLoginFragment;
    /**
     * The fragment whose login() the login button calls. setupInputView assigns it in both
     * branches and moveTo replaces it on every tab change, so it is non-null once initView has
     * run.
     */
    private LoginInput currentFragment;


    @BindView(R.id.tab_layout)
    CommonTabLayout tabLayout;

    @BindView(R.id.login)
    Button btnLogin;

    @BindView(R.id.check_box_privacy)
    ImageView checkBoxPrivacy;

    /**
     * Read from the "phone_login" extra; when true, the screen opens on the verification-code tab.
     */
    private boolean showPhoneLogin;

    /**
     * 传递参数
     */
    public static Intent newIntent(Context context, boolean phoneLogin) {
        Intent intent = new Intent(context, LoginActivity.class);
        // initData reads this same key with a default of false, so an intent built without it
        // opens account login.
        intent.putExtra("phone_login", phoneLogin);
        return intent;
    }

    @Override
    protected void initData() {
        // This must run before initView, because setupInputView reads showPhoneLogin and calls
        // into mFMHelper, and both are set here.
        showPhoneLogin = getIntent().getBooleanExtra("phone_login", false);
        mFMHelper = new FragmentManagerHelper(getSupportFragmentManager(), R.id.fragment_container);
    }

    @Override
    protected void initView() {
        setupInputView();
        // The button starts disabled and is later enabled through changeLoginButtonState calls.
        changeLoginButtonState(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-syncs the checkbox with the stored consent each time the screen returns to the
        // foreground, for example after the privacy page. A preference that was never written
        // counts as not agreed.
        boolean agree_xie_yi = SharePreferencesUtils.getBoolean(getContext(), AGREE_XIE_YI, false);
        checkBoxPrivacy.setSelected(agree_xie_yi);
    }

    @Override
    protected LoginPresenterImpl getPresenter() {
        return new LoginPresenterImpl(this, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }


    @OnClick({R.id.tv_privacy})
    public void onClickPrivacy(View view) {
        startActivity(new Intent(this, PrivacyPolicyActivity.class));

    }
    /**
     * Preference key shared by onResume and onClickCheckBox for the consent flag.
     */
    public static final String AGREE_XIE_YI = "agree_xie_yi";

    @OnClick({R.id.check_box_privacy})
    public void onClickCheckBox() {
        // The selected state is what the login case checks. The stored flag mirrors that state so
        // it survives restarts.
        checkBoxPrivacy.setSelected(!checkBoxPrivacy.isSelected());
        if (checkBoxPrivacy.isSelected()) {
            SharePreferencesUtils.putBoolean(getContext(), AGREE_XIE_YI, true);
        } else {
            SharePreferencesUtils.putBoolean(getContext(), AGREE_XIE_YI, false);
        }

    }

    @OnClick({R.id.login, R.id.regist, R.id.forget, R.id.iv_close, R.id.wx_login, R.id.qq_login, R.id.wb_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.wx_login:

                mPresenter.loginByWXNumber();

                break;
            case R.id.qq_login:
                mPresenter.loginByQQNumber();

                break;
            case R.id.wb_login:
                mPresenter.loginByWBNumber();
                break;
            case R.id.iv_close:
                finish();
                break;
            case R.id.login:
                // Consent gate: while the checkbox is unselected, a toast asks the user to accept
                // the license and privacy agreement, and the fragment's login is never reached.
                if (!checkBoxPrivacy.isSelected()) {
                    showToast("请先同意软件许可和隐私协议");
                    return;
                } else {

                    // One button serves both tabs by delegating to the fragment that is currently
                    // shown.
                    currentFragment.login();

                }
                break;
            case R.id.regist:
                // Sets the app config's register type to "new" before opening phone registration
                // with a "start_register" extra.
                ApplicationEx.getInstance().getAppConfig().setRegisterType("new");
                Intent intent = new Intent(this, RegisterPhoneActivity.class);
                intent.putExtra("start_register", "直接注册");
                startActivity(intent);
                break;
            case R.id.forget:
                startActivity(new Intent(this, InputAccountActivity.class));
                break;
        }
    }

    @Override
    public void getHeader(UserInfo userInfo, boolean isSetPwd, boolean isFirst) {
        mPresenter.getHeader(userInfo, isSetPwd, isFirst);
    }

    @Override
    public void changeLoginButtonState(boolean enable) {
        // The null check covers calls made after LoginActivity_ViewBinding.unbind has cleared
        // btnLogin.
        if (btnLogin != null) {
            btnLogin.setEnabled(enable);
        }
    }

    @Override
    public void saveLoginInfo(String result, String passwordx, String loginNamex) {
        // Packs the result and the password argument into an Intent under the "result" and
        // "message" keys and hands it to the presenter. If the presenter throws, the loading
        // dialog is hidden and a retry toast is shown instead of the exception propagating.
        Intent data = new Intent();
        data.putExtra("message", passwordx);
        data.putExtra("result", result);
        try {
            mPresenter.onResultCall(data);
        } catch (Exception e) {
            e.printStackTrace();
            hideLoadDialog();
            showToast(-1, "操作失败，请重试。");
        }
    }

    /**
     * 设置登录界面
     */
    private void setupInputView() {
        // Both fragments are created and given this activity as their notify target before any tab
        // is shown, so moveTo only has to pick one by index.
        mAccountLoginFragment = AccountLoginFragment.newInstance();
        mPhoneLoginFragment = PhoneLoginFragment.newInstance();
        // 给子fragment设置状态变化回调
        mAccountLoginFragment.setNotify(this);
        mPhoneLoginFragment.setNotify(this);

        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        tabEntities.add(new TabEntity("账号登录", 0, 0));
        tabEntities.add(new TabEntity("验证码登录", 0, 0));
        tabLayout.setTabData(tabEntities);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                moveTo(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Tab index and fragment order line up: index 0 is the account fragment and 1 is the phone
        // fragment. Opening on phone login therefore sets tab 1, passes 1 to addAll and points
        // currentFragment at the phone fragment.
        if (showPhoneLogin) {
            tabLayout.setCurrentTab(1);
            mFMHelper.addAll(1, new Fragment[]{mAccountLoginFragment, mPhoneLoginFragment});
            currentFragment = mPhoneLoginFragment;
        } else {
            mFMHelper.addAll(new Fragment[]{mAccountLoginFragment, mPhoneLoginFragment});
            currentFragment = mAccountLoginFragment;
        }
    }

    private void moveTo(int pos) {
        // Maps the tab position straight to a fragment index; with two tabs, pos % 2 stays at 0 or
        // 1, so selecting tab 1 shows and returns the phone fragment. The result is cast to
        // LoginInput, so every fragment given to addAll must implement it.
        currentFragment = (LoginInput) mFMHelper.show(pos % 2);
    }


    @Override
    public void initInfo() {

        // Only the account fragment is refreshed here.
        mAccountLoginFragment.initInfo();


    }

    @Override
    public void logout() {
        // Ends the session without closing the screen, then overwrites the stored login name and
        // password with "-1" instead of removing them.
        loginOutWithoutFinish();
        SharePreferencesUtils.putString(this,"login_name","-1");
        SharePreferencesUtils.putString(this,"login_password","-1");


    }


}
