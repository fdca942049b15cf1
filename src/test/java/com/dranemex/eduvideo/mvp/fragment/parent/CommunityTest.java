package com.dranemex.eduvideo.mvp.fragment.parent;

import static com.dranemex.eduvideo.mvp.OlderTestKit.api;
import static com.dranemex.eduvideo.mvp.OlderTestKit.signIn;
import static com.dranemex.eduvideo.mvp.OlderTestKit.startHome;
import static com.dranemex.eduvideo.mvp.OlderTestKit.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.mvp.activity.MainActivity;
import com.dranemex.eduvideo.manager.UserLocalManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

import apistub.ApiStandIn;

/** The older version's community: groups, posts, a user's page and chat, from the 资料 tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class CommunityTest {

    /** Taps the view with this text as a user does: its nearest clickable ancestor. */
    static void tap(MainActivity main, String text) throws InterruptedException {
        View v = waitForText(main, text);
        assertNotNull(text, v);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits (up to 5 s) for the app's toast with this text. */
    static void waitForToast(String text) throws InterruptedException {
        for (int i = 0; i < 50 && !text.equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    /** The older home, the 资料 tab, then a group of its list. */
    static MainActivity openGroup(String name) throws InterruptedException {
        MainActivity main = startHome();
        ((ViewGroup) main.tablayout.getChildAt(0)).getChildAt(3).performClick();
        tap(main, name);
        assertEquals(R.id.groupDetailFragment, main.navHostFragment.getNavController().getCurrentDestination().getId());
        return main;
    }

    @Test
    public void aGroupShowsItsPostsAndIsJoined() throws Exception {
        ApiStandIn api = api();
        signIn();
        MainActivity main = openGroup("一级建造师交流组");
        assertNotNull(waitForText(main, "成员 12801人"));
        assertNotNull(waitForText(main, "今年一建报名时间汇总"));
        tap(main, "关注");
        assertNotNull(waitForText(main, "已关注"));
        assertTrue(api.json("old_community.json").getAsJsonObject("joined").toString().contains("20001"));
    }

    @Test
    public void joiningNeedsASignedInUser() throws Exception {
        api();
        UserLocalManager.logout();
        MainActivity main = openGroup("一级建造师交流组");
        tap(main, "关注");
        waitForToast("请先登录");
    }
}
