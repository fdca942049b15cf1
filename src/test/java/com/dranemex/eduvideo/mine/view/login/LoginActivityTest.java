/*
 * Robolectric tests for the login screen and for binding WeChat or a phone, each run between
 * AccountTestKit.start and finish. Most tests open the login screen with openLogin, tick the
 * privacy checkbox, switch the login mode by clicking views found by tag through tagged, fill in
 * fields, then wait for visibility fields in the view model or for toasts. The kit supplies the
 * captcha pass and the SMS code sent to a phone. WeChat's reply is simulated by passing a
 * SendAuth.Resp to WXEntryActivity. Results are checked against the user that AppOpenUtil stores
 * and against the kit's account records.
 */
package com.dranemex.eduvideo.mine.view.login;

import static com.dranemex.eduvideo.mine.AccountTestKit.click;
import static com.dranemex.eduvideo.mine.AccountTestKit.launch;
import static com.dranemex.eduvideo.mine.AccountTestKit.next;
import static com.dranemex.eduvideo.mine.AccountTestKit.openLogin;
import static com.dranemex.eduvideo.mine.AccountTestKit.passCaptcha;
import static com.dranemex.eduvideo.mine.AccountTestKit.smsCode;
import static com.dranemex.eduvideo.mine.AccountTestKit.started;
import static com.dranemex.eduvideo.mine.AccountTestKit.toast;
import static com.dranemex.eduvideo.mine.AccountTestKit.waitFor;
import static com.dranemex.eduvideo.mine.AccountTestKit.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.common.utils.AppOpenUtil;
import com.dranemex.eduvideo.main.ui.choose_subject.ChooseSubjectActivity;
import com.dranemex.eduvideo.main.ui.main.MainActivity;
import com.dranemex.eduvideo.mine.AccountTestKit;
import com.dranemex.eduvideo.mine.view.login.bindwx.BindActivity;
import com.dranemex.eduvideo.mine.view.setting.account_safe.pwd.UpdatePwdActivity;
import com.dranemex.eduvideo.wxapi.WXEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Logging in (phone + SMS code, user name + password, WeChat) and binding (WeChat / phone),
 * from the login screen the app opens for a user who is not logged in.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void setUp() {
        // Each test starts from the kit's fresh setup; the reset test also calls finish and start
        // partway through to log out.
        AccountTestKit.start();
    }

    @After
    public void tearDown() {
        // Ends the kit's setup after each test, even when the test has already restarted it.
        AccountTestKit.finish();
    }

    /**
     * The search runs from the window's decor view, so tagged views outside the binding are found
     * too; it returns null when no view has the tag.
     */
    private static View tagged(LoginActivity login, String tag) {
        return login.getWindow().getDecorView().findViewWithTag(tag);
    }

    @Test
    public void phoneAndSmsCodeLogIn_thenTheWeChatOfferIsSkippedToHome() {
        LoginActivity login = openLogin();
        // The agreement is ticked first; without it the mode switch is refused and an agreement
        // dialog opens instead, as the next test shows.
        click(login.binding.loginIvCheckBoxPrivacy);
        click(tagged(login, "CodeLogin"));
        login.binding.etPhone.setText("13800000001");
        click(login.binding.btnSendCode);
        // Sending a code raises a captcha, which has to be passed before a code exists to read
        // back with smsCode.
        passCaptcha();
        login.binding.etCheckNum.setText(smsCode("13800000001"));
        click(login.binding.loginBtnLogin);

        // A successful login does not leave the screen; it first shows the offer to bind WeChat,
        // and the user is already stored while that offer is shown.
        waitFor("the WeChat binding offer", () -> login.viewModel.showBindByWxChat.get() == View.VISIBLE);
        assertEquals("10001", AppOpenUtil.selectUserId());
        assertEquals("zhangsan", AppOpenUtil.selectUserInfo().getUsername());
        // Backing out of the offer skips it, starts MainActivity and finishes the login screen.
        login.onBackPressed();
        started(MainActivity.class);
        assertTrue(login.isFinishing());
    }

    @Test
    public void codeLoginNeedsTheAgreementAPhoneAndTheRightCode() {
        LoginActivity login = openLogin();
        click(tagged(login, "CodeLogin"));
        // Without the agreement the mode does not switch; the dialog's OK accepts it.
        assertEquals(View.VISIBLE, login.viewModel.showLoginByWxChat.get());
        // The refused switch left the agreement dialog as the latest one; its OK button ticks the
        // privacy checkbox.
        Dialog agreement = ShadowDialog.getLatestDialog();
        click(agreement.findViewById(R.id.tv_ok));
        assertTrue(login.binding.loginIvCheckBoxPrivacy.isSelected());
        click(tagged(login, "CodeLogin"));
        assertEquals(View.GONE, login.viewModel.showLoginByWxChat.get());

        // With the phone field empty, sending a code only shows the wrong-phone-number toast.
        click(login.binding.btnSendCode);
        assertEquals("请输入正确的手机号", toast());

        login.binding.etPhone.setText("13800000001");
        click(login.binding.btnSendCode);
        passCaptcha();
        String code = smsCode("13800000001");
        // The code entered is one that surely differs from the real one: if the real code is
        // 000000, 111111 is sent, otherwise 000000.
        login.binding.etCheckNum.setText(code.equals("000000") ? "111111" : "000000");
        click(login.binding.loginBtnLogin);
        waitForToast("验证码错误");
        // After a rejected code no user id has been stored.
        assertNull(AppOpenUtil.getLoginInfo().getUid());
    }

    @Test
    public void userNameAndPasswordLogIn_aWrongPasswordIsRefused() {
        LoginActivity login = openLogin();
        click(login.binding.loginIvCheckBoxPrivacy);
        click(tagged(login, "PwdLogin"));
        AccountTestKit.userNameField(login).setText("zhangsan");
        // A password one character longer than the right one is refused with a toast; the right
        // one is tried next on the same screen.
        login.binding.loginPassword.setText("abc123456");
        click(login.binding.loginBtnLogin);
        waitForToast("账号或密码错误");

        login.binding.loginPassword.setText("abc12345");
        click(login.binding.loginBtnLogin);
        // Login completes asynchronously, so the test waits for the stored user id and then for
        // the WeChat offer.
        waitFor("the login", () -> "10001".equals(AppOpenUtil.selectUserId()));
        waitFor("the WeChat binding offer", () -> login.viewModel.showBindByWxChat.get() == View.VISIBLE);
    }

    @Test
    public void anAccountWithoutPhoneBindsOneBeforeLoggingIn() {
        LoginActivity login = openLogin();
        click(login.binding.loginIvCheckBoxPrivacy);
        click(tagged(login, "PwdLogin"));
        AccountTestKit.userNameField(login).setText("lisi");
        login.binding.loginPassword.setText("abc12345");
        click(login.binding.loginBtnLogin);

        // An account with no phone number gets a phone-binding dialog; the wait checks for its
        // phone field, because another dialog may be the latest one before it appears.
        waitFor("the phone binding dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.et_dialog_phone) != null);
        Dialog bind = ShadowDialog.getLatestDialog();
        ((EditText) bind.findViewById(R.id.et_dialog_phone)).setText("13900000002");
        click(bind.findViewById(R.id.tv_dialog_send_code));
        passCaptcha();
        ((EditText) bind.findViewById(R.id.et_dialog_code)).setText(smsCode("13900000002"));
        click(bind.findViewById(R.id.tv_ok));

        started(MainActivity.class);
        // Binding saves the new number on account 10002 and finishes the login as that user.
        assertEquals("13900000002", AccountTestKit.account("10002").get("mobile").getAsString());
        assertEquals("10002", AppOpenUtil.selectUserId());
    }

    @Test
    public void weChatIsNotInstalled_anAuthCodeFromWeChatLeadsToBindingAPhone() {
        LoginActivity login = openLogin();
        click(login.binding.loginIvCheckBoxPrivacy);
        click(tagged(login, "WeChatLogin"));
        // WeChat is not installed under Robolectric, so the tap only shows a toast and the reply
        // is simulated below.
        assertEquals("请先安装微信", toast());

        // WeChat answers an authorization through WXEntryActivity.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = "code-weixin-7";
        // An errCode of 0 with a code is a successful authorization; passing it to WXEntryActivity
        // opens the phone-binding screen.
        launch(WXEntryActivity.class).onResp(resp);

        BindActivity bind = next(BindActivity.class);
        ((EditText) bind.findViewById(R.id.et_phone)).setText("13700000007");
        click(bind.findViewById(R.id.btn_send_code));
        passCaptcha();
        ((EditText) bind.findViewById(R.id.et_check_num)).setText(smsCode("13700000007"));
        click(bind.findViewById(R.id.login_btn_login));

        // A new account has no subject yet, so the subject chooser comes next.
        started(ChooseSubjectActivity.class);
        String uid = AppOpenUtil.selectUserId();
        // The account's unionid is expected to be the authorization code with the wxunion- prefix,
        // here wxunion-code-weixin-7.
        assertEquals("wxunion-code-weixin-7", AccountTestKit.account(uid).get("unionid").getAsString());
        assertEquals("13700000007", AccountTestKit.account(uid).get("mobile").getAsString());
    }

    @Test
    public void aLoggedInAccountBindsWeChatFromTheOffer() {
        // loginWithPassword returns the login screen once the account is logged in, with the
        // WeChat offer on its way.
        LoginActivity login = AccountTestKit.loginWithPassword("wangwu", "abc12345");
        waitFor("the WeChat binding offer", () -> login.viewModel.showBindByWxChat.get() == View.VISIBLE);
        click(tagged(login, "WeChatBind"));
        assertEquals("请先安装微信", toast());

        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = "code-weixin-3";
        launch(WXEntryActivity.class).onResp(resp);

        // For an account that is already logged in, the WeChat reply binds the unionid to account
        // 10003 and goes to the home screen with no phone step.
        started(MainActivity.class);
        assertEquals("wxunion-code-weixin-3", AccountTestKit.account("10003").get("unionid").getAsString());
    }

    @Test
    public void aForgottenPasswordIsResetWithAnSmsCode() {
        // A code login creates the account; finish and start then log it out, and the account
        // itself is kept, as the later checks on it show.
        AccountTestKit.loginWithCode("13600000017");
        String uid = AppOpenUtil.selectUserId();
        AccountTestKit.finish();
        AccountTestKit.start();

        LoginActivity login = openLogin();
        click(login.binding.loginIvCheckBoxPrivacy);
        click(tagged(login, "PwdLogin"));
        // The forgotten-password link is reached by tag and opens a phone and code dialog.
        click(tagged(login, "forgetPwd"));
        Dialog forget = ShadowDialog.getLatestDialog();
        ((EditText) forget.findViewById(R.id.et_dialog_phone)).setText("13600000017");
        click(forget.findViewById(R.id.tv_dialog_send_code));
        passCaptcha();
        ((EditText) forget.findViewById(R.id.et_dialog_code)).setText(smsCode("13600000017"));
        click(forget.findViewById(R.id.tv_ok));

        // The new password goes out plain and RSA-encrypted; the stand-in checks they match.
        UpdatePwdActivity reset = next(UpdatePwdActivity.class);
        reset.binding.loginPasswordNew.setText("new12345");
        reset.binding.loginPasswordNewAgain.setText("new12345");
        click(reset.binding.btnSubmit);
        // The reset screen finishing is taken as the sign that the new password was accepted.
        waitFor("the reset", reset::isFinishing);
        assertEquals("new12345", AccountTestKit.account(uid).get("password").getAsString());

        // Logging in with the phone number as the user name and the new password must reach the
        // same user id.
        AccountTestKit.loginWithPassword("13600000017", "new12345");
        assertEquals(uid, AppOpenUtil.selectUserId());
    }
}
