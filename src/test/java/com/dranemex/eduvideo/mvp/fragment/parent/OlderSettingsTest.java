/*
 * Exercises the signed-in account screens reached from the fifth tab of MainActivity: settings,
 * account and safety, profile, study history, feedback and phone change. setUp signs in, starts
 * home, waits until the stored header has is_avatar and then opens the tab, so each test starts
 * from the same screen. Each result is checked twice: on screen through toasts and texts, and in
 * the JSON that ApiStandIn keeps, read back through user() and json(). waitForToast is static so
 * that PostPicturesTest can share it, and it reads both plain and custom-view toasts.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import static com.dranemex.eduvideo.mvp.OlderTestKit.settle;
import static com.dranemex.eduvideo.mvp.OlderTestKit.startHome;
import static com.dranemex.eduvideo.mvp.OlderTestKit.waitForText;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dranemex.eduvideo.ApplicationEx;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.mvp.OlderTestKit;
import com.dranemex.eduvideo.mvp.activity.MainActivity;

import com.google.gson.JsonObject;

import com.sendtion.xrichtext.RichTextEditor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import apistub.ApiStandIn;

/** Settings from MyCenterFragment: clear cache, about, account and safety (password, e-mail), profile, log out. */
@Config(qualifiers = "w400dp-h1600dp")
@RunWith(RobolectricTestRunner.class)
public class OlderSettingsTest {
    private ApiStandIn api;
    /**
     * The activity started in setUp; tap() and submit() act on whatever screen it currently shows.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        api = OlderTestKit.api();
        OlderTestKit.signIn();
        main = startHome();
        // the home's header refresh stores a header without the phone (HomepageFragment); 我的 then refreshes it with the phone
        for (int i = 0; i < 50 && ApplicationEx.getInstance().getUserInfo().getPersonHeader().getIs_avatar() == null; i++) {
            settle();
        }
        ((ViewGroup) main.tablayout.getChildAt(0)).getChildAt(4).performClick();
        // Idles the main looper so the tab switch takes effect before any test looks for its
        // views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The signed-in user's record in old.json, keyed by OlderTestKit.UID, so tests can assert what
     * the screens saved.
     */
    private JsonObject user() {
        return api.json("old.json").getAsJsonObject("users").getAsJsonObject(OlderTestKit.UID);
    }

    /**
     * Settles after the click so that the next step sees the screen or toast the click produced.
     */
    private void tap(int id) throws InterruptedException {
        main.findViewById(id).performClick();
        settle();
    }

    /**
     * The password and e-mail screens both use et_phone and the login button, so this one helper
     * serves both.
     */
    private void submit(String text) throws InterruptedException {
        ((EditText) main.findViewById(R.id.et_phone)).setText(text);
        tap(R.id.login);
    }

    /** Waits for the older screens' toast (a plain text toast, or a view with an icon and the text). */
    static void waitForToast(String text) throws InterruptedException {
        // Polls for up to 50 settle rounds; if the text never appears, the assertEquals after the
        // loop fails and shows both texts.
        for (int i = 0; i < 50 && !text.equals(toastText(ShadowToast.getLatestToast())); i++) {
            settle();
        }
        assertEquals(text, toastText(ShadowToast.getLatestToast()));
    }

    /**
     * Returns null when no toast was shown yet. For a toast with a ViewGroup view, the text comes
     * from its last child, cast to TextView, which comes after the icon; otherwise ShadowToast's
     * text of the latest toast is used.
     */
    private static String toastText(Toast toast) {
        if (toast == null) {
            return null;
        }
        if (toast.getView() instanceof ViewGroup) {
            ViewGroup view = (ViewGroup) toast.getView();
            return ((TextView) view.getChildAt(view.getChildCount() - 1)).getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void settingsClearTheCacheChangeThePasswordAndLogOut() throws Exception {
        tap(R.id.tv_setting);
        assertNotNull(waitForText(main, "设置"));
        tap(R.id.ll_clear);
        // The expected message is taken from the app's string resources rather than written out.
        waitForToast(main.getString(R.string.success_cache));
        tap(R.id.ll_about_me);
        assertNotNull(waitForText(main, "关于我们"));
        tap(R.id.tv_back);

        tap(R.id.ll_num_and_safe);
        // the phone shown is that of the header stored last, and opening 我的 also starts
        // MainFragment's header refresh (without the phone) beside 我的's own, so only the row is checked
        assertNotNull(waitForText(main, "手机号"));
        tap(R.id.ll_psword);
        // An empty input and a 3-character one are each refused with their own toast before a
        // valid password is tried.
        submit("");
        waitForToast("请输入密码");
        submit("123");
        waitForToast("密码需要6-16位");
        // saved; the screen goes back once, to the account and safety screen, and from there to the settings
        submit("NewPass99");
        // Reading the password back from the stored user record proves that it was sent and saved,
        // not just accepted on screen.
        assertEquals("NewPass99", user().get("password").getAsString());
        assertEquals(R.id.numAndsafeFragment, main.navHostFragment.getNavController().getCurrentDestination().getId());
        tap(R.id.tv_back);
        assertEquals(R.id.settingFragment, main.navHostFragment.getNavController().getCurrentDestination().getId());
        tap(R.id.btn_logout);
        // Pressing ok in the latest dialog confirms the logout, after which isLogin must be false.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        assertFalse(ApplicationEx.getInstance().isLogin());
    }

    @Test
    public void theUserBindsAnEmailAndEditsTheProfile() throws Exception {
        tap(R.id.tv_setting);
        tap(R.id.ll_num_and_safe);
        tap(R.id.ll_email);
        // A text that is not in e-mail form is refused before the valid address is bound.
        submit("not-an-email");
        waitForToast("邮箱格式有误");
        submit("lei.wang@example.com");
        waitForToast("绑定成功");
        assertEquals("lei.wang@example.com", user().get("email").getAsString());

        // The profile editor is reached by navigating the controller directly rather than by a
        // tap.
        main.navHostFragment.getNavController().navigate(R.id.editProfileFragment);
        settle();
        ((EditText) main.findViewById(R.id.edit_username)).setText("王磊二");
        // Choosing the woman icon must show up as gender "1" in the stored header.
        tap(R.id.iv_woman);
        tap(R.id.tv_right);
        waitForToast("修改成功");
        assertEquals("王磊二", user().getAsJsonObject("header").get("username").getAsString());
        assertEquals("1", user().getAsJsonObject("header").get("gender").getAsString());
        assertTrue(api.calls().contains("POST /api/setUserinfoForMobile"));
    }

    @Test
    public void theStudyHistoryListsTheWatchedLessonsAndRemovesOne() throws Exception {
        tap(R.id.tv_watch_recoder);
        assertNotNull(waitForText(main, "建设工程法规及相关知识"));
        TextView latest = (TextView) waitForText(main, "建筑工程管理与实务精讲");
        // Three parents up from the title text is the list row that holds this entry's remove
        // button.
        ViewGroup row = (ViewGroup) latest.getParent().getParent().getParent();
        row.findViewById(R.id.tv_remove).performClick();
        settle();
        // After the removal, exactly one view log must remain for the user, and the removed title
        // must be absent from the whole window.
        assertEquals(1, api.json("old_study.json").getAsJsonObject("viewLogs").getAsJsonArray(OlderTestKit.UID).size());
        assertTrue(OlderTestKit.find(main.getWindow().getDecorView(), "建筑工程管理与实务精讲") == null);
    }

    @Test
    public void feedbackListsTheUsersFeedbackWithItsReplies() throws Exception {
        tap(R.id.tv_fankui);
        // The feedback screen is an activity; Robolectric does not launch the intent that the tap
        // started, so the test checks it and builds the activity from it.
        Intent next = OlderTestKit.nextStarted(main);
        assertEquals(FeeDBackNewFragment.class.getName(), next.getComponent().getClassName());
        FeeDBackNewFragment feedback = Robolectric.buildActivity(FeeDBackNewFragment.class, next).setup().get();
        assertNotNull(waitForText(feedback, "意见反馈"));
        assertNotNull(waitForText(feedback, "客服小筑"));
        assertNotNull(waitForText(feedback, "2024-03-06"));
    }

    @Test
    public void feedbackSentIsListedBack() throws Exception {
        tap(R.id.tv_fankui);
        FeeDBackNewFragment feedback = Robolectric.buildActivity(FeeDBackNewFragment.class, OlderTestKit.nextStarted(main)).setup().get();
        waitForText(feedback, "客服小筑");
        feedback.findViewById(R.id.tv_submit_idea).performClick();
        // Sending with an empty editor is refused first.
        waitForToast("帖子内容不能为空");
        ((RichTextEditor) feedback.findViewById(R.id.re_editor)).lastFocusEdit.setText("离线课程能否按章节删除？");
        feedback.findViewById(R.id.tv_submit_idea).performClick();
        waitForToast("发送成功");
        assertNotNull(waitForText(feedback, "离线课程能否按章节删除？"));
        assertEquals(2, api.json("old_study.json").getAsJsonArray("feedback").size());
    }

    @Test
    public void theUserChangesThePhoneNumberWithTheCodeSentToIt() throws Exception {
        tap(R.id.tv_setting);
        tap(R.id.ll_num_and_safe);
        tap(R.id.ll_phonenum);
        Intent next = OlderTestKit.nextStarted(main);
        // The phone screen is also an activity, built from the intent that the row started.
        ReplacePhonenumFragment phone = Robolectric.buildActivity(ReplacePhonenumFragment.class, next).setup().get();
        assertNotNull(waitForText(phone, "手机绑定"));
        ((EditText) phone.findViewById(R.id.et_phone)).setText("13900000002");
        phone.findViewById(R.id.btn_send_code).performClick();
        waitForToast("验证码发送成功");
        // The code is read back from smsCodes in old_study.json under the new number, where
        // sending stored it.
        String code = api.json("old_study.json").getAsJsonObject("smsCodes").get("13900000002").getAsString();

        ((EditText) phone.findViewById(R.id.et_check_num)).setText("000000".equals(code) ? "111111" : "000000");
        phone.findViewById(R.id.bt_submit).performClick();
        waitForToast("验证码错误");
        ((EditText) phone.findViewById(R.id.et_check_num)).setText(code);
        phone.findViewById(R.id.bt_submit).performClick();
        settle();
        assertEquals("13900000002", user().get("mobile").getAsString());
        // Once the right code is entered, the number is saved and the screen finishes itself.
        assertTrue(phone.isFinishing());
    }
}
