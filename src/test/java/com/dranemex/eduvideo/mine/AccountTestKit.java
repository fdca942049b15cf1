package com.dranemex.eduvideo.mine;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.common.utils.AppOpenUtil;
import com.dranemex.eduvideo.mine.view.login.LoginActivity;
import com.dranemex.eduvideo.network.util.NetWorkUtil;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import apistub.ApiStandIn;

/**
 * What the account tests share: the stand-in, waiting for the app's requests, the SMS outbox of the
 * stand-in, the captcha slider, and the screens the app starts next.
 */
public final class AccountTestKit {
    private static final List<ActivityController<?>> controllers = new ArrayList<>();

    private AccountTestKit() {
    }

    /** Starts the stand-in and begins logged out, as after a fresh install. */
    public static ApiStandIn start() {
        // The ViewModel factory keeps the Application it was first made with in a static field,
        // which outlives the Application of an earlier test in this JVM.
        try {
            Field instance = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // A fresh process initialises the blankj utilities with its own Application.
        com.blankj.utilcode.util.Utils.init(ApplicationProvider.getApplicationContext());
        ApiStandIn api = ApiStandIn.start();
        AppOpenUtil.exitLogin();
        NetWorkUtil.getInstance().clearCookie();
        ShadowToast.reset();
        return api;
    }

    /** Destroys the screens a test opened, so their bus subscriptions end with the test. */
    public static void finish() {
        for (ActivityController<?> controller : controllers) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already destroyed by the app
            }
        }
        controllers.clear();
    }

    public static android.content.Context context() {
        return ApplicationProvider.getApplicationContext();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (the app's requests answer on it). */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Builds and shows the activity the intent names, as the system would. */
    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        idle();
        return controller.get();
    }

    public static <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(ApplicationProvider.getApplicationContext(), type));
    }

    /** Waits for the app to start the screen and shows it. */
    public static <T extends Activity> T next(Class<T> type) {
        return launch(type, started(type));
    }

    /** The login screen as SplashActivity and the settings open it. */
    public static LoginActivity openLogin() {
        LoginActivity.open(ApplicationProvider.getApplicationContext());
        return next(LoginActivity.class);
    }

    /** Slides the captcha the app shows before an SMS code is sent to its end. */
    public static void passCaptcha() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("captcha dialog", dialog);
        SeekBar slider = dialog.findViewById(R.id.sb_captcha);
        slider.setProgress(slider.getMax());
        idle();
    }

    /** The last SMS code the stand-in sent to the phone. */
    public static String smsCode(String mobile) {
        String[] code = new String[1];
        waitFor("an SMS to " + mobile, () -> {
            JsonArray outbox = ApiStandIn.start().json("login.json").getAsJsonArray("sms");
            synchronized (ApiStandIn.start().json("login.json")) {
                for (JsonElement e : outbox) {
                    JsonObject sms = e.getAsJsonObject();
                    if (mobile.equals(sms.get("mobile").getAsString()) && !sms.get("used").getAsBoolean()) {
                        code[0] = sms.get("code").getAsString();
                    }
                }
            }
            return code[0] != null;
        });
        return code[0];
    }

    /** The stand-in's record of the account. */
    public static JsonObject account(String uid) {
        JsonObject data = ApiStandIn.start().json("login.json");
        synchronized (data) {
            for (JsonElement e : data.getAsJsonArray("users")) {
                if (uid.equals(e.getAsJsonObject().get("uid").getAsString())) {
                    return e.getAsJsonObject().deepCopy();
                }
            }
        }
        return null;
    }

    /** The text of the app's latest toast (its own toast layout). */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) {
            return null;
        }
        TextView message = toast.getView().findViewById(R.id.tv_message);
        return message == null ? null : message.getText().toString();
    }

    public static void waitForToast(String text) {
        waitFor("toast \"" + text + "\"", () -> text.equals(toast()));
    }

    /** A tap, a second after the last one (the app drops repeated taps within a second). */
    public static void click(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100));
        view.performClick();
        idle();
    }

    /** A user's tap on the text once the screen shows it: it lands on the row or button that holds it. */
    public static void tap(Activity screen, String text) {
        List<TextView> shown = new ArrayList<>();
        waitFor("\"" + text + "\" on the screen", () -> {
            shown.clear();
            for (TextView view : views(screen.getWindow().getDecorView(), TextView.class)) {
                if (view.isShown() && text.contentEquals(view.getText())) {
                    shown.add(view);
                }
            }
            return !shown.isEmpty();
        });
        tap(shown.get(0));
    }

    /** A touch on the view goes to the clickable view holding it, once that is shown with a size. */
    public static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100));
        View target = view;
        while (!target.isClickable() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        View touched = target;
        waitFor("a touchable " + touched, () -> touched.isShown() && touched.getWidth() > 0 && touched.getHeight() > 0);
        touched.performClick();
        idle();
    }

    /** The user name field of the login screen (the layout gives it no id). */
    public static AutoCompleteTextView userNameField(LoginActivity login) {
        List<AutoCompleteTextView> found = new ArrayList<>();
        collect(login.getWindow().getDecorView(), found);
        for (AutoCompleteTextView view : found) {
            if (view.getId() == View.NO_ID) {
                return view;
            }
        }
        throw new AssertionError("no user name field");
    }

    private static void collect(View view, List<AutoCompleteTextView> found) {
        if (view instanceof AutoCompleteTextView) {
            found.add((AutoCompleteTextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    /** Waits for the app to start the screen, without showing it; returns its intent. */
    public static Intent started(Class<? extends Activity> type) {
        Intent[] found = new Intent[1];
        waitFor(type.getSimpleName() + " to be started", () -> {
            Intent intent;
            while ((intent = shadowOf(ApplicationProvider.<android.app.Application>getApplicationContext()).getNextStartedActivity()) != null) {
                if (intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName())) {
                    found[0] = intent;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /**
     * The views of a type under the root, in layout order: some rows of the app's layouts have no
     * id, only their place.
     */
    public static <V extends View> List<V> views(View root, Class<V> type) {
        List<V> found = new ArrayList<>();
        collectViews(root, type, found);
        return found;
    }

    private static <V extends View> void collectViews(View view, Class<V> type, List<V> found) {
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectViews(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }

    /** Logs in with a phone and an SMS code; a new phone registers an account. */
    public static LoginActivity loginWithCode(String mobile) {
        LoginActivity login = openLogin();
        click(login.binding.loginIvCheckBoxPrivacy);
        click(login.getWindow().getDecorView().findViewWithTag("CodeLogin"));
        login.binding.etPhone.setText(mobile);
        click(login.binding.btnSendCode);
        passCaptcha();
        login.binding.etCheckNum.setText(smsCode(mobile));
        click(login.binding.loginBtnLogin);
        waitFor("the login of " + mobile, () -> AppOpenUtil.selectUserId() != null);
        return login;
    }

    /** Confirms the picker the app shows (the stand-in's bottom dialog) with its current wheels. */
    public static void confirmPicker() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("picker", dialog);
        for (TextView text : views(dialog.getWindow().getDecorView(), TextView.class)) {
            if ("确定".contentEquals(text.getText())) {
                click(text);
                return;
            }
        }
        throw new AssertionError("no confirm button");
    }

    /** Logs in through the login screen with a user name and password, as a user would. */
    public static LoginActivity loginWithPassword(String name, String password) {
        LoginActivity login = openLogin();
        click(login.binding.loginIvCheckBoxPrivacy);
        click(login.getWindow().getDecorView().findViewWithTag("PwdLogin"));
        userNameField(login).setText(name);
        login.binding.loginPassword.setText(password);
        click(login.binding.loginBtnLogin);
        waitFor("the login of " + name, () -> AppOpenUtil.selectUserId() != null);
        return login;
    }
}
