package com.dranemex.eduvideo.mvp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dranemex.eduvideo.ApplicationEx;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.PersonHeader;
import com.dranemex.eduvideo.mvp.OlderTestKit;
import com.dranemex.eduvideo.mvp.fragment.CourseFragment;
import com.dranemex.eduvideo.mvp.fragment.DataFragment;
import com.dranemex.eduvideo.mvp.fragment.HomepageFragment;
import com.dranemex.eduvideo.mvp.fragment.MyCenterFragment;
import com.dranemex.eduvideo.mvp.fragment.VipFragment;
import com.dranemex.eduvideo.mvp.fragment.parent.SubjectChooseActivity;
import com.dranemex.eduvideo.utils.SharePreferencesUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mob.MobSDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import apistub.ApiStandIn;

import static com.dranemex.eduvideo.mvp.OlderTestKit.nextStarted;
import static com.dranemex.eduvideo.mvp.OlderTestKit.shownTab;
import static com.dranemex.eduvideo.mvp.OlderTestKit.startHome;
import static com.dranemex.eduvideo.mvp.OlderTestKit.waitForText;

/**
 * The older (MVP) version's start: SplashActivity asks consent, a new user picks a subject, and
 * MainActivity's navigation host opens MainFragment with its five tabs, filled from the stand-in.
 */
// a tall screen, so the lists show all their rows
@Config(qualifiers = "w400dp-h1600dp")
@RunWith(RobolectricTestRunner.class)
public class OlderStartTest {
    private ApiStandIn api;

    @Before
    public void setUp() {
        api = OlderTestKit.api();
    }

    @Test
    public void aNewUserConsentsPicksASubjectAndReachesTheHome() throws Exception {
        MobSDK.submitPolicyGrantResult(false); // a new process: ShareSDK has no consent yet
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        consent.findViewById(R.id.privacy_ok).performClick();

        // No splash ad is on in the data, so the splash moves on by itself.
        Intent next = nextStarted(splash);
        assertEquals(SubjectChooseActivity.class.getName(), next.getComponent().getClassName());

        SubjectChooseActivity choose = Robolectric.buildActivity(SubjectChooseActivity.class, next).setup().get();
        View subject = waitForText(choose, "一级建造师");
        subject.performClick();
        assertEquals("1", SharePreferencesUtils.getString(choose, "subject_id"));
        next = shadowOf(choose).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals(R.id.mainFragment, main.navHostFragment.getNavController().getCurrentDestination().getId());
        assertTrue(shownTab(main) instanceof HomepageFragment);
        // the home's recommendations of the chosen subject
        assertNotNull(waitForText(main, "建筑工程管理与实务精讲"));
        assertTrue(api.calls().contains("GET /openapi/lesson/getIndexCommend"));

        // after the consent, ShareSDK's QQ and Weibo answer that their clients are not installed
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent(main, LoginActivity.class)).setup().get();
        login.findViewById(R.id.qq_login).performClick();
        OlderTestKit.settle();
        assertEquals("未安装QQ", ShadowToast.getTextOfLatestToast());
        login.findViewById(R.id.wb_login).performClick();
        OlderTestKit.settle();
        assertEquals("未安装微博", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSignedInUsersHomeStoresTheUsersHeader() throws Exception {
        OlderTestKit.signIn();
        startHome();
        for (int i = 0; i < 15 && header().getIs_avatar() == null; i++) {
            OlderTestKit.settle();
        }
        assertEquals("1", header().getIs_avatar());
        assertEquals(120, header().getCoin());
    }

    /**
     * The course tab's 训练营 list (15 a page) can't load its next page while the phone is offline;
     * back online, the user taps the failed row and gets that page, not the one after it.
     */
    @Test
    public void aCoursePageThatFailedOfflineIsLoadedOnRetry() throws Exception {
        // the subject's 训练营: 一建冲刺训练营 and 20 more, so a second page of six
        JsonArray lessons = api.json("old.json").getAsJsonArray("lessons");
        JsonObject camp = lessons.get(0).getAsJsonObject();
        for (int i = 1; i <= 20; i++) {
            JsonObject lesson = camp.deepCopy();
            lesson.addProperty("id", String.valueOf(400 + i));
            lesson.addProperty("lesson_id", String.valueOf(400 + i));
            lesson.addProperty("lesson_name", "训练营第" + i + "期");
            lessons.add(lesson);
        }
        MainActivity main = startHome();
        ConnectivityManager connectivity = main.getSystemService(ConnectivityManager.class);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ((ViewGroup) main.tablayout.getChildAt(0)).getChildAt(1).performClick();
        assertNotNull(waitForText(main, "一建冲刺训练营"));
        RecyclerView list = null;
        for (Fragment page : shownTab(main).getChildFragmentManager().getFragments()) {
            if (page.isMenuVisible()) {
                list = page.getView().findViewById(R.id.id_stickynavlayout_innerscrollview);
            }
        }
        // at the list's end the next page is asked for, offline: it fails
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) list.getAdapter();
        list.scrollToPosition(rows.getLoadMoreViewPosition());
        OlderTestKit.settle();
        assertNull(OlderTestKit.find(main.getWindow().getDecorView(), "训练营第15期"));

        // back online, the user taps the failed load-more row
        shadowOf(connectivity).setActiveNetworkInfo(online);
        list.scrollToPosition(rows.getLoadMoreViewPosition());
        OlderTestKit.settle();
        list.findViewHolderForAdapterPosition(rows.getLoadMoreViewPosition()).itemView.performClick();
        OlderTestKit.settle();
        list.scrollToPosition(rows.getLoadMoreViewPosition());
        assertNotNull(waitForText(main, "训练营第15期"));
        assertNotNull(waitForText(main, "训练营第20期"));
    }

    private static PersonHeader header() {
        return ApplicationEx.getInstance().getUserInfo().getPersonHeader();
    }

    @Test
    public void eachOfTheFiveTabsOpensItsScreen() throws Exception {
        // a returning user: consent given, subject chosen
        MainActivity main = startHome();

        Class<?>[] screens = {HomepageFragment.class, CourseFragment.class, VipFragment.class, DataFragment.class, MyCenterFragment.class};
        String[] shows = {"建筑工程管理与实务精讲", "一建冲刺训练营", "VIP专享：施工组织设计", "一建实务高频考点汇总（附资料）", "登录/注册"};
        ViewGroup tabs = (ViewGroup) main.tablayout.getChildAt(0);
        for (int i = 0; i < screens.length; i++) {
            tabs.getChildAt(i).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(screens[i], shownTab(main).getClass());
            assertNotNull(shows[i], waitForText(main, shows[i]));
        }
    }
}
