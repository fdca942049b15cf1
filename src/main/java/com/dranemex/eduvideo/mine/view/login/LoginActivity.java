/*
 * Drives the login screen. The bound view model performs the requests and raises events. This
 * activity observes those events to switch password visibility, store agreement consent in MMKV,
 * and open the captcha, forgotten-password and bind-phone dialogs. A WeChat auth code arriving on
 * the RxBus becomes an access-token request, and a restart message closes the screen. A 60-second
 * countdown disables the dialog's send-code button, and onDestroy releases both the timer and the
 * bus subscription.
 */
package com.dranemex.eduvideo.mine.view.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jaeger.library.StatusBarUtil;
import com.tencent.mmkv.MMKV;
import com.dranemex.eduvideo.BR;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.common.RxBusConfig;
import com.dranemex.eduvideo.common.RxBusMessage;
import com.dranemex.eduvideo.common.utils.AppOpenUtil;
import com.dranemex.eduvideo.common.utils.TencentCaptchaUtil;
import com.dranemex.eduvideo.common.views.TopBar;
import com.dranemex.eduvideo.databinding.MineActivityLoginBinding;
import com.dranemex.eduvideo.library_base.bus.RxBus;
import com.dranemex.eduvideo.library_base.bus.RxSubscriptions;
import com.dranemex.eduvideo.library_base.mvvm.base_view.BaseActivity;
import com.dranemex.eduvideo.library_base.utils.MaterialDialogUtils;
import com.dranemex.eduvideo.mine.application.MineViewModelFactory;
import com.dranemex.eduvideo.mine.config.MineConfig;
import com.dranemex.eduvideo.mine.view.setting.account_safe.pwd.UpdatePwdActivity;
import com.dranemex.eduvideo.network.bean.mine.login.LoginBean;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * 登录页面：微信登录、账号密码登录、手机验证码登录，以及登录后的绑定微信。
 * The view model does the requests; this class shows the dialogs (agreement, forgotten password,
 * binding a phone, captcha), switches the password field and takes the WeChat auth code from the
 * bus.
 */
public class LoginActivity extends BaseActivity<MineActivityLoginBinding, LoginViewModel> implements ILoginContractView.ILoginView {

    /**
     * 微信开放平台的应用信息，换取 access_token 时使用
     */
    private static final String WECHAT_APP_ID = "WECHAT_APP_ID";
    /**
     * Sent as the appid and secret entries of the token request built in initRxBus.
     */
    private static final String WECHAT_APP_SECRET = "WECHAT_APP_SECRET";

    /**
     * Created in initRxBus and removed in onDestroy.
     */
    private Disposable mSubscription;
    private MaterialDialog mAgreementDialog;
    private MaterialDialog mForgetPwdDialog;
    /**
     * Kept so that a successful phone binding can dismiss this dialog.
     */
    private MaterialDialog mBindPhoneDialog;
    /**
     * The send-code button of whichever phone dialog was opened last. Both dialogs overwrite this
     * field, so the countdown always updates the newest button.
     */
    private TextView mDialogSendCode;
    /**
     * At most one countdown runs at a time, because startTime cancels the previous one.
     */
    private CountDownTimer timer;

    /**
     * 打开登录页面
     */
    public static void open(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        // NEW_TASK lets callers pass the application context, as the view models do.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.mine_activity_login;
    }

    @Override
    public int initVariableId() {
        return BR.loginViewModel;
    }

    @Override
    public LoginViewModel initViewModel() {
        // The factory gets a new LoginModel as its data source. ViewModelProvider returns the
        // existing LoginViewModel for this activity if one is already held.
        MineViewModelFactory factory = MineViewModelFactory.getInstance(getApplication(), new LoginModel());
        return new ViewModelProvider(this, factory).get(LoginViewModel.class);
    }

    @Override
    public void initData() {
        // The check box shows whether the agreement was accepted before.
        binding.loginIvCheckBoxPrivacy.setSelected(MMKV.defaultMMKV().getBoolean(MineConfig.KeyConfig.KEY_IS_AGREE_AGREEMENT, false));
        //账号/验证码登录的头部：返回到登录方式选择
        binding.topbar.setOnClickTopBar(new TopBar.TopBarListener() {
            @Override
            public void onClickLeftButton() {
                onBackPressed();
            }

            @Override
            public void onClickRightButton() {

            }
        });
        //绑定微信的头部：跳过绑定进入主页
        binding.topbarBind.setOnClickTopBar(new TopBar.TopBarListener() {
            @Override
            public void onClickLeftButton() {
                onBackPressed();
            }

            @Override
            public void onClickRightButton() {
                onBackPressed();
            }
        });
        // The bus is subscribed once for each initData call, after the top bars are wired.
        initRxBus();
    }

    /**
     * 微信授权回调（WXEntryActivity 发出的 code）换取 access_token；别处登录完成后关闭本页
     */
    private void initRxBus() {
        // Observed on the main thread, because the handler calls the view model and finish().
        mSubscription = RxBus.getDefault().toObservable(RxBusMessage.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(message -> {
                    if (message.getId() == RxBusConfig.WX_LOGIN_SUCCESS) {
                        Map<String, String> map = new HashMap<>();
                        map.put("appid", WECHAT_APP_ID);
                        map.put("secret", WECHAT_APP_SECRET);
                        // String.valueOf turns a null message into the text "null" instead of
                        // throwing.
                        map.put("code", String.valueOf(message.getMessage()));
                        map.put("grant_type", "authorization_code");
                        viewModel.getAccessToken(map);
                    } else if (message.getId() == RxBusConfig.RESTART_LOGIN) {
                        finish();
                    }
                });
        // Also registered with RxSubscriptions, the same holder that onDestroy removes it from.
        RxSubscriptions.add(mSubscription);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        //显示/隐藏密码
        viewModel.mUc.pSwitchEvent.observe(this, isShow -> {
            binding.ivShowEye.setSelected(isShow);
            if (isShow) {
                binding.loginPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                binding.loginPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            // Changing the transformation method can move the cursor, so it is put back at the
            // end. With 6 characters typed, the cursor goes to position 6.
            binding.loginPassword.setSelection(binding.loginPassword.getText().length());
        });
        //勾选/取消勾选用户协议
        viewModel.mUc.checkedAgreementSwitchEvent.observe(this, b -> setAgreement(!binding.loginIvCheckBoxPrivacy.isSelected()));
        //未同意协议时的提示
        viewModel.mUc.showAgreementDialog.observe(this, b -> showAgreementDialog());
        //腾讯验证码，值为验证码类型
        viewModel.mUc.showTCaptchaDialog.observe(this, codeType -> TencentCaptchaUtil.getInstance(this)
                .showCaptcha((ticket, randstr) -> viewModel.getMobCode(ticket, randstr, "", codeType)));
        //忘记密码
        viewModel.mUc.showForgetPwdDialog.observe(this, b -> showForgetPwdDialog());
        //账号需要绑定手机号
        viewModel.mUc.bindingPhoneDialog.observe(this, this::showBindPhoneDialog);
        // The uid payload is unused here; the event only closes the dialog.
        viewModel.mUc.bindingPhoneSuccess.observe(this, uid -> {
            if (mBindPhoneDialog != null) {
                mBindPhoneDialog.dismiss();
            }
        });
        //对话框中的倒计时
        viewModel.mUc.dialogStartTime.observe(this, b -> startTime());
        viewModel.mUc.checkSystemBarColorByWhite.observe(this, b ->
                StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.base_white), 0));
    }

    /**
     * Keeps the check box and MMKV in step, so initData restores the same state next time.
     */
    private void setAgreement(boolean agree) {
        binding.loginIvCheckBoxPrivacy.setSelected(agree);
        MMKV.defaultMMKV().putBoolean(MineConfig.KeyConfig.KEY_IS_AGREE_AGREEMENT, agree);
    }

    private void showAgreementDialog() {
        // Built once and then reused. Tapping OK checks the box, saves consent and closes the
        // dialog.
        if (mAgreementDialog == null) {
            View customView = LinearLayout.inflate(this, R.layout.dialog_item_ok_cancle, null);
            mAgreementDialog = MaterialDialogUtils.showCustomDialog(this, customView, false);
            ((TextView) customView.findViewById(R.id.tv_title)).setText(R.string.login_agreement_title);
            ((TextView) customView.findViewById(R.id.tv_content)).setText(R.string.login_agreement_content);
            customView.findViewById(R.id.tv_cancel).setOnClickListener(v -> mAgreementDialog.dismiss());
            customView.findViewById(R.id.tv_ok).setOnClickListener(v -> {
                setAgreement(true);
                mAgreementDialog.dismiss();
            });
        }
        mAgreementDialog.show();
    }

    /**
     * 忘记密码：输入手机号和验证码后，到设置新密码页面
     */
    private void showForgetPwdDialog() {
        // Unlike the agreement dialog, a new view and dialog are built on every call.
        View customView = LinearLayout.inflate(this, R.layout.login_dialog_phone_code, null);
        mForgetPwdDialog = MaterialDialogUtils.showCustomDialog(this, customView, true);
        ((TextView) customView.findViewById(R.id.tv_title)).setText(R.string.login_forget_pwd_title);
        EditText etPhone = customView.findViewById(R.id.et_dialog_phone);
        EditText etCode = customView.findViewById(R.id.et_dialog_code);
        mDialogSendCode = customView.findViewById(R.id.tv_dialog_send_code);
        // Both phone dialogs request codes with type "1".
        mDialogSendCode.setOnClickListener(v -> requestCode(etPhone.getText().toString().trim(), "1"));
        customView.findViewById(R.id.tv_cancel).setOnClickListener(v -> mForgetPwdDialog.dismiss());
        customView.findViewById(R.id.tv_ok).setOnClickListener(v -> {
            String phone = etPhone.getText().toString().trim();
            String code = etCode.getText().toString().trim();
            // Only emptiness is checked here. The code is not verified before UpdatePwdActivity
            // opens with the phone and code.
            if (TextUtils.isEmpty(phone)) {
                viewModel.showToast("请输入手机号");
                return;
            }
            if (TextUtils.isEmpty(code)) {
                viewModel.showToast("请输入验证码");
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putInt(UpdatePwdActivity.PARAM_KEY_TYPE, UpdatePwdActivity.TYPE_PHONE);
            bundle.putString(UpdatePwdActivity.PARAM_KEY_PHONE, phone);
            bundle.putString(UpdatePwdActivity.PARAM_KEY_CODE, code);
            mForgetPwdDialog.dismiss();
            startActivity(UpdatePwdActivity.class, bundle);
        });
        mForgetPwdDialog.show();
    }

    /**
     * 账号没有手机号时（登录返回 160），先绑定手机号
     */
    private void showBindPhoneDialog(String uid) {
        View customView = LinearLayout.inflate(this, R.layout.login_dialog_phone_code, null);
        // Not cancelable, unlike the forgotten-password dialog, which passes true. It closes
        // through its cancel button or the bindingPhoneSuccess event.
        mBindPhoneDialog = MaterialDialogUtils.showCustomDialog(this, customView, false);
        ((TextView) customView.findViewById(R.id.tv_title)).setText(R.string.login_bind_phone_title);
        EditText etPhone = customView.findViewById(R.id.et_dialog_phone);
        EditText etCode = customView.findViewById(R.id.et_dialog_code);
        mDialogSendCode = customView.findViewById(R.id.tv_dialog_send_code);
        mDialogSendCode.setOnClickListener(v -> requestCode(etPhone.getText().toString().trim(), "1"));
        customView.findViewById(R.id.tv_cancel).setOnClickListener(v -> mBindPhoneDialog.dismiss());
        customView.findViewById(R.id.tv_ok).setOnClickListener(v -> {
            String phone = etPhone.getText().toString().trim();
            String code = etCode.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                viewModel.showToast("请输入手机号");
                return;
            }
            if (TextUtils.isEmpty(code)) {
                viewModel.showToast("请输入验证码");
                return;
            }
            Map<String, String> map = new HashMap<>();
            // uuid and access_token from the stored login are added only when they are non-empty.
            // uid, mobile and code are always sent.
            LoginBean loginBean = AppOpenUtil.getLoginInfo();
            if (loginBean != null) {
                if (!TextUtils.isEmpty(loginBean.getUuid())) {
                    map.put("uuid", loginBean.getUuid());
                }
                if (!TextUtils.isEmpty(loginBean.getAccess_token())) {
                    map.put("access_token", loginBean.getAccess_token());
                }
            }
            map.put("uid", uid);
            map.put("mobile", phone);
            map.put("code", code);
            viewModel.bindPhone(map);
        });
        mBindPhoneDialog.show();
    }

    /**
     * An empty phone stops here with a toast, before any captcha is shown. Otherwise the captcha's
     * ticket and randstr go to getMobCode together with the phone and type.
     */
    private void requestCode(String phone, String codeType) {
        if (TextUtils.isEmpty(phone)) {
            viewModel.showToast("请输入手机号");
            return;
        }
        TencentCaptchaUtil.getInstance(this).showCaptcha((ticket, randstr) -> viewModel.getMobCode(ticket, randstr, phone, codeType));
    }

    private void startTime() {
        // 60 s in 1 s steps on the dialog's send button.
        if (timer != null) {
            timer.cancel();
        }
        // millisUntilFinished / 1000 truncates, so a tick with 59 980 ms left shows "59s". The
        // button stays disabled until onFinish enables it again.
        timer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Null only until a phone dialog has assigned the button.
                if (mDialogSendCode != null) {
                    mDialogSendCode.setEnabled(false);
                    mDialogSendCode.setText(millisUntilFinished / 1000 + "s");
                }
            }

            @Override
            public void onFinish() {
                if (mDialogSendCode != null) {
                    mDialogSendCode.setEnabled(true);
                    mDialogSendCode.setText(R.string.login_get_code);
                }
            }
        }.start();
    }

    /**
     * 绑定微信页面（已登录）跳过绑定进入主页；账号/验证码登录返回登录方式选择；否则再按一次退出
     */
    @Override
    public void onBackPressed() {
        // Order matters. The WeChat binding panel is checked first, then any panel other than
        // WeChat login, and only then the double-press exit.
        if (viewModel.showBindByWxChat.get() == View.VISIBLE) {
            viewModel.showBindByWxChat.set(View.GONE);
            // Skipping the binding goes straight to the main screen with the stored user info.
            viewModel.goMainActivity(AppOpenUtil.selectUserInfo());
        } else if (viewModel.showLoginByWxChat.get() != View.VISIBLE) {
            viewModel.showLoginByWxChat.set(View.VISIBLE);
        } else if (System.currentTimeMillis() - viewModel.exitTime > 2000) {
            viewModel.showToast("再按一次退出");
            viewModel.exitTime = System.currentTimeMillis();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops the countdown callbacks from touching the dialog's button after the
        // activity is gone.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (mSubscription != null) {
            // Removed through the same holder it was added to in initRxBus, before super.onDestroy
            // runs.
            RxSubscriptions.remove(mSubscription);
            mSubscription = null;
        }
        super.onDestroy();
    }
}
