/*
 * Drives SplashActivity through its consent dialog on a first start under Robolectric. Each test
 * builds the screen, runs the main looper so the dialog is up, and clicks one of its two buttons.
 * It then checks which screen starts next, that the splash finishes, and whether AppOpenUtil still
 * reports a first start.
 */
package com.dranemex.eduvideo.main.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.common.utils.AppOpenUtil;
import com.dranemex.eduvideo.mine.view.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import apistub.ApiStandIn;

/** The app's start: consent on a first start, then the screen the code chooses next. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void startApi() {
        ApiStandIn.start();
    }

    private static Dialog startAndGetConsent(SplashActivity activity) {
        // Idling the main looper runs the work queued during setup, so a dialog shown after
        // creation exists before the latest dialog is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void agreeingOnFirstStartOpensLoginForAUserNotLoggedIn() {
        // Precondition: no consent is stored yet, so the splash must ask.
        assertTrue(AppOpenUtil.isFirstCome());
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        startAndGetConsent(activity).findViewById(R.id.privacy_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // getNextStartedActivity consumes the intent; a user without a session is sent to
        // LoginActivity.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertFalse(AppOpenUtil.isFirstCome());
    }

    @Test
    public void decliningClosesTheAppAndAsksAgainOnTheNextStart() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        startAndGetConsent(activity).findViewById(R.id.privacy_no).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
        // Declining keeps the first-start flag set, which is what makes the next start show the
        // dialog again.
        assertTrue(AppOpenUtil.isFirstCome());
    }
}
