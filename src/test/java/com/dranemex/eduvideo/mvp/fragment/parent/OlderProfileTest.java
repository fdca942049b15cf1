package com.dranemex.eduvideo.mvp.fragment.parent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import static com.dranemex.eduvideo.mvp.OlderTestKit.startHome;
import static com.dranemex.eduvideo.mvp.OlderTestKit.waitForText;
import static com.dranemex.eduvideo.mvp.fragment.parent.CommunityTest.tap;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.mvp.OlderTestKit;
import com.dranemex.eduvideo.mvp.activity.MainActivity;

import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import apistub.ApiStandIn;

/** A user's profile (from their home page's 个人资料) and the e-mail check of a login from an unusual place. */
@Config(qualifiers = "w400dp-h1600dp")
@RunWith(RobolectricTestRunner.class)
public class OlderProfileTest {

    @Test
    public void aFollowedUsersProfileShowsTheirCareerAndPassedExams() throws Exception {
        ApiStandIn api = OlderTestKit.api();
        OlderTestKit.signIn();
        JsonArray idols = new JsonArray();
        idols.add("20002");
        api.json("old_community.json").getAsJsonObject("follows").add(OlderTestKit.UID, idols);
        MainActivity main = startHome();
        ((ViewGroup) main.tablayout.getChildAt(0)).getChildAt(4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        tap(main, "我的关注");
        tap(main, "lihua");
        tap(main, "个人资料");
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
        exam.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.mediaPlayFragment, main.navHostFragment.getNavController().getCurrentDestination().getId());
    }
}
