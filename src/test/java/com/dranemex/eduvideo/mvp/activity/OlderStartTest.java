package com.dranemex.eduvideo.mvp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.mvp.fragment.CourseFragment;
import com.dranemex.eduvideo.mvp.fragment.DataFragment;
import com.dranemex.eduvideo.mvp.fragment.HomepageFragment;
import com.dranemex.eduvideo.mvp.fragment.MyCenterFragment;
import com.dranemex.eduvideo.mvp.fragment.VipFragment;
import com.dranemex.eduvideo.mvp.fragment.parent.SubjectChooseActivity;
import com.dranemex.eduvideo.utils.SharePreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import apistub.ApiStandIn;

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
        api = ApiStandIn.start();
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void aNewUserConsentsPicksASubjectAndReachesTheHome() throws Exception {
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
    }

    @Test
    public void eachOfTheFiveTabsOpensItsScreen() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // a returning user: consent given, subject chosen
        SharePreferencesUtils.putBoolean(app, SplashActivity.AGREE_PRIVACY_POLICY, true);
        SharePreferencesUtils.putBoolean(app, "first_login", false);
        SharePreferencesUtils.putString(app, "subject_id", "1");
        SharePreferencesUtils.putString(app, "subject_name", "一级建造师");
        SharePreferencesUtils.putString(app, "fid", "1");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = nextStarted(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();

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

    private static Fragment shownTab(MainActivity main) {
        return main.mainFragment.getChildFragmentManager().findFragmentById(R.id.fl_content);
    }

    /** The activity the screen starts next, waiting (up to 5 s) for it. */
    private static Intent nextStarted(Activity activity) throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        throw new AssertionError("nothing started");
    }

    /** The shown view with this text, waiting (up to 5 s) for the stand-in's answers. */
    private static View waitForText(Activity activity, String text) throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            View found = find(activity.getWindow().getDecorView(), text);
            if (found != null) {
                return found;
            }
            Thread.sleep(100);
        }
        return null;
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
