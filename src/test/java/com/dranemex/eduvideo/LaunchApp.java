package com.dranemex.eduvideo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import apistub.ApiStandIn;

/**
 * Starts the app under Robolectric: the manifest's Application, then the launcher activity, or the
 * declared activity that -Dlaunch names, with the local API stand-in, following the screens it
 * opens. -Dtap=A,B,... then taps, in order, the views with these id names or texts (in a dialog
 * first, then on the screen), as a user would; an item NAME=TEXT types TEXT into the shown field
 * whose id name is NAME, and #N=TEXT into the N-th shown field (from 1). -Ddata=URI puts a link on
 * the launched intent, as when a user taps one. Prints what the screen shows and writes it to
 * target/app.png (-Dpng=FILE for another path).
 * Run: mvn -q test -Dtest=LaunchApp [-Dlaunch=CLASS] [-Ddata=URI] [-Dtap=privacy_ok,name=TEXT,...]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        ApiStandIn.start();
        // The platform's crypto provider (AES/CBC/PKCS7Padding for the lesson keys), as on a device.
        com.dranemex.eduvideo.module_video.VideoTestKit.platformCrypto();
        // The user allows the permissions the app asks for.
        android.app.Application app = ApplicationProvider.getApplicationContext();
        String[] asked = app.getPackageManager().getPackageInfo(app.getPackageName(),
                android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions;
        shadowOf(app).grantPermissions(asked);
        String name = System.getProperty("launch", "com.dranemex.eduvideo.main.ui.SplashActivity");
        Intent start = new Intent(ApplicationProvider.getApplicationContext(), Class.forName(name));
        String data = System.getProperty("data", "");
        if (!data.isEmpty()) {
            start.setAction(Intent.ACTION_VIEW).setData(android.net.Uri.parse(data));
        }
        Activity activity = follow(open(start));
        for (String tap : System.getProperty("tap", "").split(",")) {
            if (tap.isEmpty()) {
                continue;
            }
            int eq = tap.indexOf('=');
            if (eq > 0) {
                type(activity, tap.substring(0, eq), tap.substring(eq + 1));
                continue;
            }
            View target = find(shownDialog(), tap, activity);
            if (target == null) {
                target = find(activity.getWindow().getDecorView(), tap, activity);
            }
            if (target == null) {
                throw new AssertionError("nothing to tap: " + tap);
            }
            // as on a device, a tap on a view without a click handler reaches the one around it (a list row)
            View handler = target;
            while (handler != null && !handler.hasOnClickListeners()) {
                handler = handler.getParent() instanceof View ? (View) handler.getParent() : null;
            }
            target = handler == null ? target : handler;
            System.out.println("tap: " + tap);
            target.performClick();
            settle();
            activity = follow(activity);
        }
        System.out.println("screen: " + activity.getClass().getName());
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        View dialogRoot = shownDialog();
        if (dialogRoot != null) {
            System.out.println("dialog:");
            printTexts(dialogRoot);
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        if (dialogRoot != null) {
            canvas.drawARGB(0x80, 0, 0, 0);
            canvas.save();
            canvas.translate((root.getWidth() - dialogRoot.getWidth()) / 2f, (root.getHeight() - dialogRoot.getHeight()) / 2f);
            dialogRoot.draw(canvas);
            canvas.restore();
        }
        String png = System.getProperty("png", "target/app.png");
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png);
    }

    private static Activity open(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("open: " + type.getName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /** Goes on to each screen that the current one starts (waiting up to 5 s), as the system would. */
    private static Activity follow(Activity activity) throws Exception {
        Intent next = nextStarted(activity);
        while (next != null && next.getComponent() != null) {
            activity = open(next);
            next = nextStarted(activity);
        }
        return activity;
    }

    private static Intent nextStarted(Activity activity) throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return null;
    }

    /** Lets the main looper and the stand-in's answers run for two seconds. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Types text into the shown field named field (an id name, or #N for the N-th shown field). */
    private static void type(Activity activity, String field, String text) throws InterruptedException {
        java.util.List<EditText> fields = new java.util.ArrayList<>();
        fields(shownDialog(), fields);
        fields(activity.getWindow().getDecorView(), fields);
        int id = activity.getResources().getIdentifier(field, "id", activity.getPackageName());
        EditText target = null;
        for (int i = 0; i < fields.size() && target == null; i++) {
            if (field.equals("#" + (i + 1)) || (id != 0 && fields.get(i).getId() == id)) {
                target = fields.get(i);
            }
        }
        if (target == null) {
            throw new AssertionError("no field to type in: " + field);
        }
        System.out.println("type: " + field + " = " + text);
        target.requestFocus();
        target.setText(text);
        target.setSelection(target.length());
        settle();
    }

    private static void fields(View v, java.util.List<EditText> into) {
        if (v == null || !v.isShown()) {
            return;
        }
        if (v instanceof EditText) {
            into.add((EditText) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                fields(((ViewGroup) v).getChildAt(i), into);
            }
        }
    }

    private static View shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : null;
    }

    /** The shown view with this id name, or with this text. */
    private static View find(View v, String tap, Activity activity) {
        if (v == null || !v.isShown()) {
            return null;
        }
        int id = activity.getResources().getIdentifier(tap, "id", activity.getPackageName());
        if ((id != 0 && v.getId() == id) || (v instanceof TextView && tap.contentEquals(((TextView) v).getText()))) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), tap, activity);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void printTexts(View v) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().length() > 0) {
            System.out.println("text: " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                printTexts(((ViewGroup) v).getChildAt(i));
            }
        }
    }
}
