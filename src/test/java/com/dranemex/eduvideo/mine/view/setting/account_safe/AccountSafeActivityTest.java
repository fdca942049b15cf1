/*
 * Walks the account security screens for a user who signed in by SMS code. Each change is checked
 * against the stored account record that AccountTestKit.account returns. The main test resets the
 * password by a verification code, first with a wrong code and then the right one, which signs the
 * user out. It then signs back in and changes the password using the old one, again wrong then
 * right, then updates the email and taps the WeChat and account deletion rows. The second test
 * checks that an all-digit password is refused at the password step, even one starting with 0.
 */
package com.dranemex.eduvideo.mine.view.setting.account_safe;

import static com.dranemex.eduvideo.mine.AccountTestKit.click;
import static com.dranemex.eduvideo.mine.AccountTestKit.tap;
import static com.dranemex.eduvideo.mine.AccountTestKit.launch;
import static com.dranemex.eduvideo.mine.AccountTestKit.next;
import static com.dranemex.eduvideo.mine.AccountTestKit.passCaptcha;
import static com.dranemex.eduvideo.mine.AccountTestKit.smsCode;
import static com.dranemex.eduvideo.mine.AccountTestKit.started;
import static com.dranemex.eduvideo.mine.AccountTestKit.toast;
import static com.dranemex.eduvideo.mine.AccountTestKit.waitFor;
import static com.dranemex.eduvideo.mine.AccountTestKit.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.dranemex.eduvideo.common.utils.AppOpenUtil;
import com.dranemex.eduvideo.mine.AccountTestKit;
import com.dranemex.eduvideo.mine.view.login.LoginActivity;
import com.dranemex.eduvideo.mine.view.setting.SettingActivity;
import com.dranemex.eduvideo.mine.view.setting.account_safe.email.UpdateEmailActivity;
import com.dranemex.eduvideo.mine.view.setting.account_safe.pwd.UpdatePwdActivity;
import com.dranemex.eduvideo.mine.view.setting.account_safe.pwd.new_version.NewUpdatePwdActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Account security from the settings: setting a password by SMS, changing it with the old
 * one, the email, the WeChat binding and the account deletion page.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountSafeActivityTest {

    @Before
    public void setUp() {
        // Each test starts from the kit's fresh start; tearDown finishes it.
        AccountTestKit.start();
    }

    @After
    public void tearDown() {
        AccountTestKit.finish();
    }

    @Test
    public void passwordBySmsThenByTheOldOneAndTheEmail() {
        AccountTestKit.loginWithCode("13600000016");
        // Kept because the reset below signs the user out, after which the record is still looked
        // up by this uid.
        String uid = AppOpenUtil.selectUserId();
        SettingActivity setting = launch(SettingActivity.class);
        tap(setting, "账号与安全");
        AccountSafeActivity safe = next(AccountSafeActivity.class);
        // Waits for the account's phone to load before the reset screen is opened; that screen's
        // header is checked against the same number.
        waitFor("the phone", () -> "13600000016".equals(safe.viewModel.mOldPhone.get()));

        // Forgotten password: the code sent to the account's phone, then the new password.
        tap(safe, "忘记密码");
        NewUpdatePwdActivity bySms = next(NewUpdatePwdActivity.class);
        assertEquals("手机号：13600000016", bySms.viewModel.phone.get());
        tap(bySms, "获取验证码");
        passCaptcha();
        // The code the server issued for this phone, read back after the captcha is passed.
        String code = smsCode("13600000016");
        // A code sure to be wrong: if the real code is 000000 the test types 111111, otherwise
        // 000000, so the refusal branch runs for any issued code.
        bySms.binding.ediCode.setText(code.equals("000000") ? "111111" : "000000");
        click(bySms.binding.btnVerifyCode);
        // A refused code shows the error tip and keeps the screen on the code step.
        waitFor("the code to be refused", () -> bySms.viewModel.mShowCodeErrorTip.get() == View.VISIBLE);
        bySms.binding.ediCode.setText(code);
        click(bySms.binding.btnVerifyCode);
        // The send-code button turning GONE marks the move to the new-password step.
        waitFor("the password step", () -> bySms.viewModel.mShowSendBtn.get() == View.GONE);
        bySms.binding.loginPasswordNew.setText("abc12345");
        bySms.binding.loginPasswordNewAgain.setText("abc12345");
        click(bySms.binding.loginBtnSurePwd);
        // A successful reset ends the session: login opens, the stored user id is cleared, and the
        // record's password field holds the new value.
        started(LoginActivity.class);
        assertNull(AppOpenUtil.selectUserId());
        assertEquals("abc12345", AccountTestKit.account(uid).get("password").getAsString());

        // Log in again with the phone and the new password; change it with the old one.
        AccountTestKit.loginWithPassword("13600000016", "abc12345");
        AccountSafeActivity again = launch(AccountSafeActivity.class);
        tap(again, "修改密码");
        UpdatePwdActivity byOld = next(UpdatePwdActivity.class);
        // abc99999 is not the current password abc12345, so the server refuses it with the toast
        // below and the screen stays open for a retry.
        byOld.binding.loginPasswordOld.setText("abc99999");
        byOld.binding.loginPasswordNew.setText("abc54321");
        byOld.binding.loginPasswordNewAgain.setText("abc54321");
        tap(byOld, "确认修改");
        waitForToast("原密码错误");
        byOld.binding.loginPasswordOld.setText("abc12345");
        tap(byOld, "确认修改");
        // The screen finishes itself on success, so isFinishing is the sign that the change went
        // through.
        waitFor("the change", byOld::isFinishing);
        assertEquals("abc54321", AccountTestKit.account(uid).get("password").getAsString());

        // again is still the safety screen under the closed password page, so its other rows are
        // tapped on it directly.
        tap(again, "修改邮箱");
        UpdateEmailActivity email = next(UpdateEmailActivity.class);
        email.binding.etPhone.setText("zhou@example.com");
        click(email.binding.btnSubmit);
        waitForToast("邮箱修改成功");
        assertEquals("zhou@example.com", AccountTestKit.account(uid).get("email").getAsString());

        tap(again, "换绑微信");
        // With no WeChat package installed, the rebinding row only shows this toast.
        assertEquals("请先安装微信", toast());
        tap(again, "注销账号");
        started(UserAccountDestoryActivity.class);
    }

    @Test
    public void aPasswordOfDigitsOnlyIsRefusedAlsoWithALeadingZero() {
        AccountTestKit.loginWithCode("13600000018");
        AccountSafeActivity safe = launch(AccountSafeActivity.class);
        waitFor("the phone", () -> "13600000018".equals(safe.viewModel.mOldPhone.get()));
        tap(safe, "忘记密码");
        NewUpdatePwdActivity bySms = next(NewUpdatePwdActivity.class);
        tap(bySms, "获取验证码");
        passCaptcha();
        bySms.binding.ediCode.setText(smsCode("13600000018"));
        click(bySms.binding.btnVerifyCode);
        waitFor("the password step", () -> bySms.viewModel.mShowSendBtn.get() == View.GONE);
        // Six digits with a leading 0: the rule must reject it as digits-only even though reading
        // it as a number would drop the zero.
        bySms.binding.loginPasswordNew.setText("012345");
        bySms.binding.loginPasswordNewAgain.setText("012345");
        click(bySms.binding.loginBtnSurePwd);
        waitForToast("密码不能为数字");
        // The rule's error tip must show as well as the toast.
        assertEquals(View.VISIBLE, bySms.viewModel.mShowPwdRuleErrorTip.get());
    }
}
