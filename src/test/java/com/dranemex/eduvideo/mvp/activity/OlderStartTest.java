package com.dranemex.eduvideo.mvp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.utils.SharePreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import apistub.ApiStandIn;

@RunWith(RobolectricTestRunner.class)
public class OlderStartTest {
    @Before
    public void setUp() {
        ApiStandIn.start();
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void explore() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        SharePreferencesUtils.putBoolean(app, "agree_privacy_policy", true);
        SharePreferencesUtils.putString(app, "subject_name", "建筑");
        SharePreferencesUtils.putString(app, "fid", "1");
        SharePreferencesUtils.putBoolean(app, "first_login", false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = null;
        for (int i = 0; i < 50 && next == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(splash).getNextStartedActivity();
        }
        System.out.println("NEXT " + next);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("CALLS " + ApiStandIn.start().calls());
        for (int t = 0; t < 5; t++) {
            main.tablayout.setCurrentTab(t);
            main.mainFragment.changeFragment(t);
            shadowOf(Looper.getMainLooper()).idle();
            Fragment f = main.mainFragment.getChildFragmentManager().findFragmentById(R.id.fl_content);
            System.out.println("TAB " + t + " " + f);
        }
        for (int i = 0; i < 20; i++) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle(); }
        System.out.println("CALLS2 " + ApiStandIn.start().calls());
    }
}
