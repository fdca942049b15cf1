package com.dranemex.eduvideo.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.dranemex.eduvideo.common.utils.AppOpenUtil;
import com.dranemex.eduvideo.mine.view.login.LoginModel;
import com.dranemex.eduvideo.mine.view.login.LoginViewModel;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** What the home part's tests share: waiting for the app's async work, finding shown text. */
public final class HomeTests {
    private HomeTests() {
    }

    /**
     * Signs in as the login screen does (its view model, on the local stand-in): the app's screens
     * send a user without a session to the login screen. Afterwards the app opens the subject
     * choice when the account has no subject yet.
     */
    public static void signIn(String name, String password) {
        Application app = ApplicationProvider.getApplicationContext();
        // The app's blankj utilities find the Application once and keep it, with the screens it
        // saw open, in static fields that outlive a test here: point them at this test's, as a
        // fresh process does.
        com.blankj.utilcode.util.Utils.init(app);
        Map<String, String> form = new HashMap<>();
        form.put("loginname", name);
        form.put("password", password);
        new LoginViewModel(app, new LoginModel<>()).doLoginByAccount(form);
        waitUntil(() -> AppOpenUtil.selectUserId() != null);
    }

    /** Runs the main looper (and its clock) until the condition holds; the network runs for real. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Measures and lays out a view at a phone's size, so lists create their rows. */
    public static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
    }

    /** The list row (the RecyclerView's child) that holds this view. */
    public static View row(View view) {
        View row = view;
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** The first shown TextView under root whose text is exactly this, or null. */
    public static TextView text(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = text(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
