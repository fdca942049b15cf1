/*
 * Covers two flows of the older UI under Robolectric: reaching a followed user's profile and its
 * exam entry from the my tab, and a login the api stops for a place check that is passed by an
 * e-mail code. Activities after the home are built by hand from the intent each screen starts,
 * caught with nextStarted, and results are handed back with receiveResult, so each step depends on
 * the intent and result of the one before. Taps by text and toast waits come from CommunityTest.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import static com.dranemex.eduvideo.mvp.OlderTestKit.nextStarted;
import static com.dranemex.eduvideo.mvp.OlderTestKit.settle;
import static com.dranemex.eduvideo.mvp.OlderTestKit.startHome;
import static com.dranemex.eduvideo.mvp.OlderTestKit.waitForText;
import static com.dranemex.eduvideo.mvp.fragment.parent.CommunityTest.tap;
import static com.dranemex.eduvideo.mvp.fragment.parent.CommunityTest.waitForToast;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dranemex.eduvideo.ApplicationEx;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.mvp.OlderTestKit;
import com.dranemex.eduvideo.mvp.activity.EmailCheckActivity;
import com.dranemex.eduvideo.mvp.activity.InputVerifCodeActivity;
import com.dranemex.eduvideo.mvp.activity.LoginActivity;
import com.dranemex.eduvideo.mvp.activity.MainActivity;

import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import apistub.ApiStandIn;

/** A user's profile (from their home page's 个人资料) and the e-mail check of a login from an unusual place. */
@Config(qualifiers = "w400dp-h1600dp")
@RunWith(RobolectricTestRunner.class)
public class OlderProfileTest {

    @Test
    public void aFollowedUsersProfileShowsTheirCareerAndPassedExams() throws Exception {
        // The follow is put into old_community.json under the signed-in UID before the home
        // starts, so the my tab's follow list loads user 20002.
        ApiStandIn api = OlderTestKit.api();
        OlderTestKit.signIn();
        // wanglei follows lihua, as 关注 on her home page stores it (CommunityTest)
        JsonArray idols = new JsonArray();
        idols.add("20002");
        api.json("old_community.json").getAsJsonObject("follows").add(OlderTestKit.UID, idols);
        MainActivity main = startHome();
        ((ViewGroup) main.tablayout.getChildAt(0)).getChildAt(4).performClick();
        // idle runs posted tasks without moving the clock forward.
        shadowOf(Looper.getMainLooper()).idle();
        tap(main, "我的关注");
        tap(main, "lihua");
        tap(main, "个人资料");
        // Each tap by text moves on a screen: follow list, the user's home page, then her profile
        // destination.
        assertEquals(R.id.userProfileFragment, main.navHostFragment.getNavController().getCurrentDestination().getId());
        assertNotNull(waitForText(main, "lihua的个人档案"));
        assertNotNull(waitForText(main, "江苏某建设集团"));
        assertNotNull(waitForText(main, "深基坑"));
        assertNotNull(waitForText(main, "南京工业大学"));
        assertNotNull(waitForText(main, "2014-2017"));
        assertNotNull(waitForText(main, "南京地铁站基坑支护"));
        assertNotNull(waitForText(main, "2022年通过一级建造师考试"));
        // the exam lihua passed with 100 points, with its grade; a tap opens the lesson
        View exam = waitForText(main, "建筑工程管理与实务精讲");
        assertNotNull(exam);
        assertNotNull(waitForText(main, "优秀"));
        // Tapping the exam opens the media player destination.
        exam.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.mediaPlayFragment, main.navHostFragment.getNavController().getCurrentDestination().getId());
    }

    @Test
    public void aLoginFromAnUnusualPlaceIsCheckedByACodeSentToTheEmail() throws Exception {
        ApiStandIn api = OlderTestKit.api();
        // LoginActivity is built with an intent from a freshly started home.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent(startHome(), LoginActivity.class)).setup().get();
        // The privacy box is ticked before the login is sent.
        click(login, R.id.check_box_privacy);
        ((TextView) login.findViewById(R.id.login_name)).setText("liuyang");
        ((TextView) login.findViewById(R.id.login_password)).setText("Trip2468");
        click(login, R.id.login);
        // The login starts a check screen instead of finishing; its intent is kept to hand the
        // result back later.
        Intent asked = nextStarted(login);
        ReplacePhonenumFragment phone = Robolectric.buildActivity(ReplacePhonenumFragment.class, asked).setup().get();
        assertNotNull(waitForText(phone, "手机验证"));
        // The check screen shows the account's phone masked.
        assertEquals("136****0005", ((TextView) phone.findViewById(R.id.et_phone)).getText().toString());

        waitForText(phone, "收不到短信？用邮箱验证").performClick();
        EmailCheckActivity email = Robolectric.buildActivity(EmailCheckActivity.class, nextStarted(phone)).setup().get();
        assertNotNull(waitForText(email, "us***@mail.example"));
        click(email, R.id.bt_submit);
        waitForToast("验证码发送成功");
        Intent toCode = nextStarted(email);
        InputVerifCodeActivity code = Robolectric.buildActivity(InputVerifCodeActivity.class, toCode).setup().get();
        assertNotNull(waitForText(code, "邮箱us***@mail.example"));
        // The code the api stored for the e-mail is read back, so the test need not know it.
        String sent = api.json("old_study.json").getAsJsonObject("smsCodes").get("user@mail.example").getAsString();
        // The wrong code is six digits other than sent: 000000, or 111111 when sent is 000000.
        typeCode(code, "000000".equals(sent) ? "111111" : "000000");
        waitForToast("验证码错误");
        assertFalse(code.isFinishing());
        typeCode(code, sent);
        waitForToast("验证成功，正在登录");
        assertTrue(code.isFinishing());
        // Results between hand-built activities are handed over here: the code screen's result
        // code and intent go to the e-mail screen, which then finishes with RESULT_OK.
        shadowOf(email).receiveResult(toCode, shadowOf(code).getResultCode(), shadowOf(code).getResultIntent());
        assertTrue(email.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(email).getResultCode());
        // The place check waiting for this login has been cleared.
        assertEquals(0, api.json("old_study.json").getAsJsonArray("placeChecks").size());

        // checked: back on the login screen, the same login now goes through
        click(phone, R.id.tv_back);
        // The same hand-off from the phone screen back to the login.
        shadowOf(login).receiveResult(asked, shadowOf(phone).getResultCode(), shadowOf(phone).getResultIntent());
        click(login, R.id.login);
        settle();
        assertTrue(login.isFinishing());
        // The repeat login signs in as user 20005.
        assertEquals("20005", ApplicationEx.getInstance().getUid());
    }

    /** A tap on the view with this id (ButterKnife takes one click per frame). */
    private static void click(Activity screen, int id) {
        // Idling after each click makes the next click fall in a later frame.
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types a code digit by digit into the code boxes, as a user does (cleared first). */
    private static void typeCode(Activity screen, String digits) throws InterruptedException {
        // All six boxes are cleared before any is filled, so digits left from a former try do not
        // mix with the new ones; digits needs at least six characters or substring throws.
        int[] boxes = {R.id.tv_input_one, R.id.tv_input_two, R.id.tv_input_three, R.id.tv_input_four, R.id.tv_input_five, R.id.tv_input_six};
        for (int box : boxes) {
            ((EditText) screen.findViewById(box)).setText("");
        }
        for (int i = 0; i < boxes.length; i++) {
            ((EditText) screen.findViewById(boxes[i])).setText(digits.substring(i, i + 1));
        }
        settle();
    }
}
