package com.dranemex.eduvideo.mvp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.dranemex.eduvideo.ApplicationEx;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.PersonHeader;
import com.dranemex.eduvideo.entity.UserInfo;
import com.dranemex.eduvideo.mvp.activity.MainActivity;
import com.dranemex.eduvideo.mvp.activity.SplashActivity;
import com.dranemex.eduvideo.utils.SharePreferencesUtils;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.time.Duration;

import apistub.ApiStandIn;

/**
 * What the older (MVP) version's tests share: the stand-in, a returning user's start through
 * SplashActivity to MainActivity's home, the stand-in's older user signed in as the older login
 * stores it, and waiting for the screens the stand-in's answers fill.
 */
public final class OlderTestKit {
    /** The older user of the stand-in (apistub/data/old.json). */
    public static final String UID = "20001";
    public static final String USER_NAME = "wanglei";
    public static final String PASSWORD = "Pass1234";
    public static final String MOBILE = "13800000001";

    private OlderTestKit() {
    }

    /**
     * Starts the stand-in and allows the permissions the older screens ask for. Each test begins
     * signed out: UserLocalManager's cache is static, so a user signed in by an earlier test in the
     * same JVM would still count. Each test gets a fresh EventBus default too: the screens of earlier
     * tests are never destroyed and stay registered on the JVM's bus, so every older home left over
     * would answer this test's events (a sign-in's 204 makes each of them ask for the unread count,
     * and the late answers' 207 shows it on this test's home).
     */
    public static ApiStandIn api() {
        freshEventBus();
        ApiStandIn api = ApiStandIn.start();
        ApplicationEx.getInstance().logout();
        // static too: a player that an earlier test left in the float window hides the home's record bar
        MainActivity.closeBottom = false;
        // FileProvider keeps each authority's folders in a static cache; each test's app has others
        try {
            java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((java.util.Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // the device's storage has room (1 GB free), as a phone's has
        org.robolectric.shadows.ShadowStatFs.registerStats(android.os.Environment.getExternalStorageDirectory(), 262144, 262144, 262144);
        return api;
    }

    /** Drops EventBus's default instance (a JVM singleton), so getDefault() makes a new one, as in a fresh process. */
    private static void freshEventBus() {
        try {
            Field instance = EventBus.class.getDeclaredField("defaultInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("EventBus default instance not reset", e);
        }
    }

    /**
     * The user pulls the older home down to refresh it. The "my class" row comes with the home's
     * refresh; a load of the next page that comes first takes its place.
     */
    public static void pullHomeDown(MainActivity main) throws InterruptedException {
        settle();
        View home = main.findViewById(R.id.store_house_ptr_frame);
        home.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 100, 100, 0));
        home.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 50, android.view.MotionEvent.ACTION_MOVE, 100, 400, 0));
        home.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 100, android.view.MotionEvent.ACTION_UP, 100, 400, 0));
    }

    /** A returning user (consent given, subject 一级建造师 chosen) starts the older version: its home. */
    public static MainActivity startHome() throws InterruptedException {
        Application app = ApplicationProvider.getApplicationContext();
        SharePreferencesUtils.putBoolean(app, SplashActivity.AGREE_PRIVACY_POLICY, true);
        SharePreferencesUtils.putBoolean(app, "first_login", false);
        SharePreferencesUtils.putString(app, "subject_id", "1");
        SharePreferencesUtils.putString(app, "subject_name", "一级建造师");
        SharePreferencesUtils.putString(app, "fid", "1");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = nextStarted(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    /** The stand-in's older user, stored as the older login stores a user that logged in. */
    public static void signIn() {
        UserInfo user = new UserInfo();
        user.setUid(UID);
        user.setUsername(USER_NAME);
        user.setLogin_name(USER_NAME);
        PersonHeader header = new PersonHeader();
        header.setUid(UID);
        header.setUsername(USER_NAME);
        header.setIs_vip("0");
        header.setMobail(MOBILE);
        user.setPersonHeader(header);
        ApplicationEx.getInstance().setUserInfo(user);
        ApplicationEx.getInstance().getAppConfig().setHasLoginChange(true);
    }

    /** The tab screen MainFragment shows. */
    public static Fragment shownTab(MainActivity main) {
        return main.mainFragment.getChildFragmentManager().findFragmentById(R.id.fl_content);
    }

    /** The activity the screen starts next, waiting (up to 15 s) for it. */
    public static Intent nextStarted(Activity activity) throws InterruptedException {
        for (int i = 0; i < 150; i++) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        throw new AssertionError("nothing started");
    }

    /** Lets the main looper and the stand-in's answers run for about a second. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** The shown view with this text, waiting (up to 15 s) for the stand-in's answers. */
    public static View waitForText(Activity activity, String text) throws InterruptedException {
        for (int i = 0; i < 150; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            View found = find(activity.getWindow().getDecorView(), text);
            if (found != null) {
                return found;
            }
            Thread.sleep(100);
        }
        return null;
    }

    /** The shown view under v with this text. */
    public static View find(View v, String text) {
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
