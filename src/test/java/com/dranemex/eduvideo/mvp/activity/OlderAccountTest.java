package com.dranemex.eduvideo.mvp.activity;

import static com.dranemex.eduvideo.mvp.OlderTestKit.MOBILE;
import static com.dranemex.eduvideo.mvp.OlderTestKit.PASSWORD;
import static com.dranemex.eduvideo.mvp.OlderTestKit.USER_NAME;
import static com.dranemex.eduvideo.mvp.OlderTestKit.nextStarted;
import static com.dranemex.eduvideo.mvp.OlderTestKit.settle;
import static com.dranemex.eduvideo.mvp.OlderTestKit.startHome;
import static com.dranemex.eduvideo.mvp.OlderTestKit.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dranemex.eduvideo.ApplicationEx;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.mvp.OlderTestKit;
import com.dranemex.eduvideo.mvp.activity.forgotpassword.InputAccountActivity;
import com.dranemex.eduvideo.mvp.activity.forgotpassword.SetNewPwdActivity;
import com.dranemex.eduvideo.mvp.activity.forgotpassword.VerifyEmailActivity;
import com.dranemex.eduvideo.mvp.activity.forgotpassword.VerifyPhoneActivity;
import com.dranemex.eduvideo.mvp.activity.register.RegisterPhoneActivity;
import com.dranemex.eduvideo.mvp.fragment.parent.ReplacePhonenumFragment;
import com.dranemex.eduvideo.mvp.activity.register.RegisterSpecialtySelectActivity;
import com.dranemex.eduvideo.mvp.activity.register.RegisterUserInfoActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mob.MobSDK;
import com.tencent.tauth.Tencent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;


import apistub.ApiStandIn;

/**
 * The older version's account screens: log in by user name + password or phone + SMS code from the
 * personal centre, register, find a password, third-party login and the PC's QR-code login.
 */
@Config(qualifiers = "w400dp-h1600dp")
@RunWith(RobolectricTestRunner.class)
public class OlderAccountTest {
    private ApiStandIn api;

    @Before
    public void setUp() {
        api = OlderTestKit.api();
    }

    @Test
    public void aUserLogsInWithNameAndPasswordFromThePersonalCentre() throws Exception {
        MainActivity main = startHome();
        ((ViewGroup) main.tablayout.getChildAt(0)).getChildAt(4).performClick();
        settle();
        LoginActivity login = open(main, R.id.tv_login, LoginActivity.class);

        type(login, R.id.login_name, USER_NAME);
        type(login, R.id.login_password, PASSWORD);
        // The privacy box is still unticked here, so this first tap must give the consent toast
        // rather than a login.
        tap(login, R.id.login);
        assertEquals("请先同意软件许可和隐私协议", ShadowToast.getTextOfLatestToast());
        tap(login, R.id.check_box_privacy);
        // A wrong password must give the name-or-password toast and leave the session logged out.
        type(login, R.id.login_password, "Wrong123");
        tap(login, R.id.login);
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(ApplicationEx.getInstance().isLogin());

        type(login, R.id.login_password, PASSWORD);
        tap(login, R.id.login);
        // A successful login shows as the activity finishing and the session holding uid 20001.
        assertTrue(login.isFinishing());
        assertEquals("20001", ApplicationEx.getInstance().getUid());
        // The home screen is not paused and resumed when the login screen finishes, so backTo
        // replays both steps. waitForText then looks for the user name on the personal centre.
        backTo(main);
        assertNotNull(waitForText(main, USER_NAME));
    }

    @Test
    public void aUserWithFewerThanFourGiftsLogsIn() throws Exception {
        // wanglei has received two gifts only
        JsonArray gifts = api.json("old.json").getAsJsonObject("users").getAsJsonObject(OlderTestKit.UID)
                .getAsJsonObject("header").getAsJsonArray("gifts");
        // Removing from the end keeps the indexes steady: a four-entry list [g0,g1,g2,g3] becomes
        // [g0,g1,g2] and then [g0,g1]. Removing index 2 first would leave three entries, and
        // remove(3) would then be out of range.
        gifts.remove(3);
        gifts.remove(2);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent(startHome(), LoginActivity.class)).setup().get();
        // In this test the privacy box is ticked first, so the first login tap is a real attempt.
        tap(login, R.id.check_box_privacy);
        type(login, R.id.login_name, USER_NAME);
        type(login, R.id.login_password, PASSWORD);
        tap(login, R.id.login);
        assertTrue(login.isFinishing());
        // Login must still succeed with the shorter gift list. The name is read back from the
        // session's user info.
        assertEquals(USER_NAME, ApplicationEx.getInstance().getUserInfo().getUsername());
    }

    @Test
    public void aUserLogsInWithPhoneAndSmsCode() throws Exception {
        // The flag passed to newIntent picks the screen state that the test then drives through
        // the phone and code fields.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, LoginActivity.newIntent(
                OlderTestKit.startHome(), true)).setup().get();
        tap(login, R.id.check_box_privacy);
        // Asking for a code with the phone field empty must be refused with the empty-phone toast.
        tap(login, R.id.btn_send_code);
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_phone, MOBILE);
        tap(login, R.id.btn_send_code);
        // the code is sent: the button waits out its countdown
        assertFalse(login.findViewById(R.id.btn_send_code).isEnabled());
        type(login, R.id.et_check_num, "000000".equals(lastCode()) ? "111111" : "000000");
        tap(login, R.id.login);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());

        type(login, R.id.et_check_num, lastCode());
        tap(login, R.id.login);
        assertTrue(login.isFinishing());
        assertEquals(USER_NAME, ApplicationEx.getInstance().getUserInfo().getUsername());
    }

    @Test
    public void aUserWithoutACheckedPhoneBindsOneAtLogin() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent(startHome(), LoginActivity.class)).setup().get();
        tap(login, R.id.check_box_privacy);
        // Logging in as this account must lead to the phone-binding screen instead of finishing
        // the login.
        type(login, R.id.login_name, "zhangmin");
        type(login, R.id.login_password, "Mail5678");
        tap(login, R.id.login);
        // The binding screen is built from the very intent the login screen started, so its result
        // can be handed back below.
        Intent asked = nextStarted(login);
        ReplacePhonenumFragment bind = Robolectric.buildActivity(ReplacePhonenumFragment.class, asked).setup().get();
        assertNotNull(waitForText(bind, "手机绑定"));
        type(bind, R.id.et_phone, MOBILE);
        tap(bind, R.id.btn_send_code);
        // MOBILE already belongs to another account, so asking for a code raises a confirm dialog.
        // The test dismisses it and tries a free number.
        assertNotNull(OlderTestKit.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "您输入的手机号已使用，是否继续登录？"));
        ShadowDialog.getLatestDialog().dismiss();
        type(bind, R.id.et_phone, "13700000003");
        tap(bind, R.id.btn_send_code);
        // the phone's code, as the account-safety part's stand-in sends it
        type(bind, R.id.et_check_num, api.json("old_study.json").getAsJsonObject("smsCodes").get("13700000003").getAsString());
        tap(bind, R.id.bt_submit);
        assertTrue(bind.isFinishing());
        // Robolectric does not pass activity results back by itself. The binding screen's result
        // code and intent are handed to the login screen by hand, and settle lets the login
        // finish.
        shadowOf(login).receiveResult(asked, shadowOf(bind).getResultCode(), shadowOf(bind).getResultIntent());
        settle();
        assertTrue(login.isFinishing());
        assertEquals("13700000003", api.json("old.json").getAsJsonObject("users").getAsJsonObject("20009").get("mobile").getAsString());
        assertEquals("zhangmin", ApplicationEx.getInstance().getUserInfo().getUsername());
        assertEquals(1, api.json("old.json").getAsJsonObject("users").getAsJsonObject("20009").getAsJsonObject("header").get("is_real_mobile").getAsInt());
    }

    @Test
    public void aNewUserRegistersByPhoneNameAndSubjectThenLogsIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent(startHome(), LoginActivity.class)).setup().get();
        RegisterPhoneActivity phone = open(login, R.id.regist, RegisterPhoneActivity.class);
        type(phone, R.id.et_phone, MOBILE);
        tap(phone, R.id.btn_send_code);
        // MOBILE is already registered, so the code request must be refused with the
        // log-in-instead toast.
        assertEquals("该手机号已注册，请直接登录", ShadowToast.getTextOfLatestToast());
        type(phone, R.id.et_phone, "13900000002");
        tap(phone, R.id.btn_send_code);
        // the dialog names the number the code goes to; OK sends it
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        settle();
        type(phone, R.id.et_check_num, lastCode());
        RegisterUserInfoActivity info = open(phone, R.id.btn_next, RegisterUserInfoActivity.class);

        type(info, R.id.edit_username, USER_NAME);
        type(info, R.id.et_pwd, "12345678");
        tap(info, R.id.btn_next);
        // A password made only of digits must be refused with its own toast.
        assertEquals("密码不能全数字", ShadowToast.getTextOfLatestToast());
        type(info, R.id.et_pwd, "Lihua2024");
        tap(info, R.id.btn_next);
        // the name is taken: the screen says so and offers free names
        assertTrue(info.findViewById(R.id.tv_name_exist).isShown());
        type(info, R.id.edit_username, "lihua");
        type(info, R.id.et_pwd, "Lihua2024");
        RegisterSpecialtySelectActivity specialty = open(info, R.id.btn_next, RegisterSpecialtySelectActivity.class);

        // The subject and the finish button are found by their shown text and clicked directly.
        waitForText(specialty, "造价工程师").performClick();
        waitForText(specialty, "完成注册").performClick();
        settle();
        // Finishing registration starts LoginActivity rather than signing the user in.
        assertEquals(LoginActivity.class.getName(), nextStarted(specialty).getComponent().getClassName());
        JsonObject user = api.json("old.json").getAsJsonObject("users").getAsJsonObject("20010");
        assertEquals("lihua", user.get("login_name").getAsString());
        assertEquals("13900000002", user.get("mobile").getAsString());

        // the login screen has the new account filled in
        assertEquals("lihua", ((TextView) login.findViewById(R.id.login_name)).getText().toString());
        tap(login, R.id.check_box_privacy);
        tap(login, R.id.login);
        assertTrue(login.isFinishing());
        assertEquals("20010", ApplicationEx.getInstance().getUid());
    }

    @Test
    public void aUserSetsANewPasswordByPhoneCodeOrEmailCodeThenLogsInWithIt() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent(startHome(), LoginActivity.class)).setup().get();
        InputAccountActivity account = open(login, R.id.forget, InputAccountActivity.class);
        tap(account, R.id.bt_to_next);
        // An empty account field must be refused before any lookup, and an unknown account must
        // give the no-such-account toast.
        assertEquals("请输入用户名/手机号/或邮箱", ShadowToast.getTextOfLatestToast());
        type(account, R.id.et_account, "nobody");
        tap(account, R.id.bt_to_next);
        assertEquals("账号不存在", ShadowToast.getTextOfLatestToast());
        // an account with only an e-mail address gets its code there
        type(account, R.id.et_account, "zhangmin@example.com");
        // This assignment compiles because VerifyEmailActivity is a subtype of
        // VerifyPhoneActivity. open has already checked that the e-mail screen is the one started.
        VerifyPhoneActivity verify = open(account, R.id.bt_to_next, VerifyEmailActivity.class);
        assertNotNull(waitForText(verify, "验证码已发送至邮箱 zhangmin@example.com"));
        assertEquals("zhangmin@example.com", lastSent("to"));

        // The same account screen is used again: with USER_NAME, the code goes by SMS to MOBILE.
        type(account, R.id.et_account, USER_NAME);
        verify = open(account, R.id.bt_to_next, VerifyPhoneActivity.class);
        assertEquals(MOBILE, lastSent("to"));
        // Same trick as the SMS login: 111111 if the sent code is 000000, otherwise 000000.
        type(verify, R.id.et_code, "000000".equals(lastSent("code")) ? "111111" : "000000");
        tap(verify, R.id.bt_next);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        type(verify, R.id.et_code, lastSent("code"));
        SetNewPwdActivity set = open(verify, R.id.bt_next, SetNewPwdActivity.class);
        type(set, R.id.et_pwd, "NewPass99");
        type(set, R.id.et_repwd, "NewPass98");
        tap(set, R.id.bt_submit);
        // Two different entries must be refused before any request is made, with the mismatch
        // toast.
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        type(set, R.id.et_repwd, "NewPass99");
        tap(set, R.id.bt_submit);
        // Saving the new password leads back to LoginActivity.
        assertEquals(LoginActivity.class.getName(), nextStarted(set).getComponent().getClassName());

        // the old password is refused now, the new one logs in
        tap(login, R.id.check_box_privacy);
        type(login, R.id.login_name, USER_NAME);
        // The login screen from the start of this test is still open, so the password change is
        // checked on it.
        type(login, R.id.login_password, PASSWORD);
        tap(login, R.id.login);
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        type(login, R.id.login_password, "NewPass99");
        tap(login, R.id.login);
        assertTrue(ApplicationEx.getInstance().isLogin());
    }

    @Test
    public void aQqUserBindsAnAccountAndLogsInWithQq() throws Exception {
        // a new process of a returning user: the older start grants ShareSDK the consent given before
        MobSDK.submitPolicyGrantResult(false);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent(startHome(), LoginActivity.class)).setup().get();
        tap(login, R.id.wx_login);
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
        tap(login, R.id.wb_login);
        // Neither of these two clients is installed yet, so each button must give its
        // not-installed toast.
        assertEquals("未安装微博", ShadowToast.getTextOfLatestToast());

        // with QQ installed, QQ is asked and answers with the user's authorisation
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        // Adding a package with this name to the shadow package manager makes the app see the
        // client as installed.
        shadowOf(login.getPackageManager()).installPackage(qq);
        tap(login, R.id.qq_login);
        Intent asked = nextStarted(login);
        // The authorisation request must be an intent aimed at that package. It is answered by
        // hand with RESULT_OK and a JSON response under Tencent.KEY_RESPONSE.
        assertEquals("com.tencent.mobileqq", asked.getPackage());
        shadowOf(login).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra(Tencent.KEY_RESPONSE,
                "{\"access_token\":\"qq-token\",\"expires_in\":7776000,\"openid\":\"QQ-OPENID-1\"}"));
        settle();
        // the openid is bound to no account yet
        ThirdLoginActivity third = Robolectric.buildActivity(ThirdLoginActivity.class, nextStarted(login)).setup().get();
        assertNotNull(waitForText(third, "QQ绑定筑龙账号"));
        ThirdBindAccountActivity bind = open(third, R.id.button_hava_account, ThirdBindAccountActivity.class);
        type(bind, R.id.account, USER_NAME);
        type(bind, R.id.password, "Wrong123");
        tap(bind, R.id.button_bind);
        assertEquals(0, api.json("old_account.json").getAsJsonArray("bindings").size());
        type(bind, R.id.password, PASSWORD);
        tap(bind, R.id.button_bind);
        settle();
        // bound: the login screen logs in with QQ and closes
        assertEquals("20001", api.json("old_account.json").getAsJsonArray("bindings").get(0).getAsJsonObject().get("uid").getAsString());
        assertTrue(login.isFinishing());
        assertEquals(USER_NAME, ApplicationEx.getInstance().getUserInfo().getUsername());
    }

    @Test
    public void aSignedInUserScansThePcsCodeAndConfirmsItsDownload() throws Exception {
        MainActivity main = startHome();
        OlderTestKit.signIn();
        // The scanned text is this URL with a time value added to the end. Each value below is set
        // through the scan property.
        String code = "https://bbs.eduportal.example/detail/qrcodeinfo?tid=3001&socketid=pc-7f3a&pc_uid=20001&qrcode_time=";
        // The scan result travels through a JVM-wide system property, so the finally block clears
        // it even if an assertion fails. Otherwise a later test could read a stale code.
        try {
            // the camera sees a code the PC did not show (an old one)
            System.setProperty("scan", code + "1765800000");
            tap(main, R.id.ic_qrcode_scan);
            assertEquals("二维码已过期,请重新扫描", shownHint().getText().toString());
            // closing the result scans again: now the code the PC shows
            System.setProperty("scan", code + "1765843200");
            // Closing the result dialog starts a new scan, which reads the value the property now
            // holds.
            ShadowDialog.getLatestDialog().findViewById(R.id.iv_close).performClick();
            assertEquals("扫码成功", shownHint().getText().toString());
        } finally {
            System.clearProperty("scan");
        }
        // The confirmed scan must leave a download record with uid 20001 and tid 3001, the tid
        // taken from the URL.
        JsonObject download = api.json("old_account.json").getAsJsonArray("downloads").get(0).getAsJsonObject();
        assertEquals("20001", download.get("uid").getAsString());
        assertEquals("3001", download.get("tid").getAsString());
    }

    // ---------- helpers ----------

    /** Taps the view with this id and opens the activity it starts. */
    private static <T extends Activity> T open(Activity from, int id, Class<T> type) throws InterruptedException {
        // Fails unless the started activity is exactly type. The activity is then built from that
        // same intent, so its extras arrive, and setup runs it through to resumed.
        tap(from, id);
        Intent next = nextStarted(from);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    private static void tap(Activity activity, int id) throws InterruptedException {
        // Each tap is followed by settle, so callers can assert straight away on toasts, dialogs
        // or started intents.
        activity.findViewById(id).performClick();
        settle();
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** The last code the stand-in sent. */
    private String lastCode() {
        // Same as lastSent("code").
        return lastSent("code");
    }

    /** A field (to, code) of the last code the stand-in sent. */
    private String lastSent(String field) {
        // The outbox is the sms array in old_account.json, and the newest send is its last
        // element. With an empty outbox, get(-1) throws, so call this only after a send.
        JsonArray outbox = api.json("old_account.json").getAsJsonArray("sms");
        return outbox.get(outbox.size() - 1).getAsJsonObject().get(field).getAsString();
    }

    /** The title of the shown scan result. */
    private static TextView shownHint() throws InterruptedException {
        // Settles first so the result dialog is shown, then reads the title of the latest dialog.
        settle();
        return ShadowDialog.getLatestDialog().findViewById(R.id.tv_title);
    }

    /** The user comes back to a screen: it pauses and resumes, as when the screen on top finishes. */
    private static void backTo(Activity activity) throws InterruptedException {
        // Calls Activity's hidden performPause and performResume by reflection. The resume
        // overload used takes a boolean and a reason string, here false and "back", so this
        // depends on that signature existing in the platform Robolectric runs.
        ReflectionHelpers.callInstanceMethod(Activity.class, activity, "performPause");
        ReflectionHelpers.callInstanceMethod(Activity.class, activity, "performResume",
                ClassParameter.from(boolean.class, false), ClassParameter.from(String.class, "back"));
        settle();
    }
}
