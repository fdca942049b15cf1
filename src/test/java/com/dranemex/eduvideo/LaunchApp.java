package com.dranemex.eduvideo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import apistub.ApiStandIn;

/**
 * Starts the app under Robolectric: the manifest's Application, then the launcher activity, or the
 * declared activity that -Dlaunch names, with the local API stand-in, following the screens it
 * opens. -Dtap=A,B,... then taps, in order, the views with these id names or texts (in a dialog
 * first, then on the screen), as a user would; an item NAME=TEXT types TEXT into the shown field
 * whose id name is NAME, and #N=TEXT into the N-th shown field (from 1); TEXT @code:TO is the last
 * code the stand-in sent to the phone or address TO. -Ddata=URI puts a link on
 * the launched intent, as when a user taps one. Prints what the screen shows and writes it to
 * target/app.png (-Dpng=FILE for another path). -Dpick=FILE is the picture a user picks when a
 * screen opens the system's picture picker; -Dpicture=FILE puts a picture on the device, where the
 * app's own picture pickers (PhotoGalleryActivity) find it.
 * Run: mvn -q test -Dtest=LaunchApp [-Dlaunch=CLASS] [-Ddata=URI] [-Dpick=FILE] [-Dpicture=FILE] [-Dtap=privacy_ok,name=TEXT,...]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class LaunchApp {
    /** The screens opened, the newest first; a screen that finishes shows the one under it again. */
    private static final Deque<ActivityController<? extends Activity>> shown = new ArrayDeque<>();

    @Test
    public void launch() throws Exception {
        ApiStandIn api = ApiStandIn.start();
        // The platform's crypto provider (AES/CBC/PKCS7Padding for the lesson keys), as on a device.
        com.dranemex.eduvideo.module_video.VideoTestKit.platformCrypto();
        // The user allows the permissions the app asks for.
        android.app.Application app = ApplicationProvider.getApplicationContext();
        String[] asked = app.getPackageManager().getPackageInfo(app.getPackageName(),
                android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions;
        shadowOf(app).grantPermissions(asked);
        // The device's storage has room (1 GB free), as a phone's has.
        org.robolectric.shadows.ShadowStatFs.registerStats(android.os.Environment.getExternalStorageDirectory(), 262144, 262144, 262144);
        // -Dpicture=FILE: a picture on the device, where the app's picture pickers find it.
        String picture = System.getProperty("picture", "");
        if (!picture.isEmpty()) {
            File file = new File(picture);
            com.dranemex.eduvideo.mvp.fragment.parent.PostPicturesTest.Pictures.put(file.getName(), java.nio.file.Files.readAllBytes(file.toPath()));
        }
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
                String text = tap.substring(eq + 1);
                // @code:TO is the last code the stand-in sent to that phone or address, as the user reads it
                type(activity, tap.substring(0, eq), text.startsWith("@code:") ? lastCode(api, text.substring(6)) : text);
                continue;
            }
            View target = find(shownDialog(), tap, activity);
            if (target == null) {
                target = find(activity.getWindow().getDecorView(), tap, activity);
            }
            if (target == null) {
                throw new AssertionError("nothing to tap: " + tap);
            }
            // A touch on a view that takes no clicks goes to the row or button that holds it (in a
            // list, the list's row).
            boolean touched = !target.isClickable() && shadowOf(target).getOnTouchListener() != null;
            while (!touched && !target.isClickable() && target.getParent() instanceof View && !(target.getParent() instanceof AdapterView)) {
                target = (View) target.getParent();
            }
            System.out.println("tap: " + tap);
            if (!target.isClickable() && target.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) target.getParent();
                int position = list.getPositionForView(target);
                list.performItemClick(target, position, list.getItemIdAtPosition(position));
            } else if (touched) {
                // a view that takes touches, not clicks (the live video): a finger's tap on its middle
                long t = android.os.SystemClock.uptimeMillis();
                target.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, target.getWidth() / 2f, target.getHeight() / 2f, 0));
                target.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, target.getWidth() / 2f, target.getHeight() / 2f, 0));
            } else {
                target.performClick();
            }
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
        if (!shown.isEmpty()) {
            shown.peek().pause();
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        shown.push(controller);
        Activity activity = controller.get();
        settle();
        return activity;
    }

    /** Goes on to each screen that the current one starts (waiting up to 5 s), as the system would. */
    private static Activity follow(Activity activity) throws Exception {
        Intent next = nextStarted(activity);
        while (next != null && next.getComponent() != null || activity.isFinishing() && shown.size() > 1) {
            if (next != null && next.getComponent() != null) {
                activity = open(next);
            } else {
                // back to the newest screen under it that has not finished
                Activity done = shown.pop().get();
                while (shown.size() > 1 && shown.peek().get().isFinishing()) {
                    shown.pop();
                }
                giveResult(done, shown.peek().get());
                activity = shown.peek().resume().get();
                System.out.println("back: " + activity.getClass().getName());
                settle();
            }
            next = nextStarted(activity);
        }
        return activity;
    }

    private static Intent nextStarted(Activity activity) throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && !pick(activity, next)) {
                return next;
            }
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return null;
    }

    /** A screen started for a result hands it back to the one under it, if that one asked for it. */
    private static void giveResult(Activity done, Activity under) {
        ShadowActivity.IntentForResult asked;
        while ((asked = shadowOf(under).getNextStartedActivityForResult()) != null) {
            if (asked.intent.filterEquals(done.getIntent())) {
                shadowOf(under).receiveResult(asked.intent, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
                return;
            }
        }
    }

    /** The system's picture picker, started for a result, answers with -Dpick=FILE, the picture the user picks. */
    private static boolean pick(Activity activity, Intent picker) {
        String file = System.getProperty("pick", "");
        if (file.isEmpty() || picker.getComponent() != null || !Intent.ACTION_GET_CONTENT.equals(picker.getAction())) {
            return false;
        }
        System.out.println("pick: " + file);
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(file).getAbsoluteFile())));
        return true;
    }

    /** Lets the main looper and the stand-in's answers run for two seconds. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /**
     * The last code the stand-in sent to this phone or address and not used yet: the SMS outboxes of
     * the older and the current login ("sms" of old_account.json and login.json), then the codes of
     * the older account checks ("smsCodes" of old_study.json).
     */
    private static String lastCode(ApiStandIn api, String to) {
        String code = null;
        for (String[] outbox : new String[][]{{"old_account.json", "to"}, {"login.json", "mobile"}}) {
            com.google.gson.JsonObject data = api.json(outbox[0]);
            synchronized (data) {
                for (com.google.gson.JsonElement e : data.getAsJsonArray("sms")) {
                    com.google.gson.JsonObject sms = e.getAsJsonObject();
                    if (to.equals(sms.get(outbox[1]).getAsString())) {
                        code = sms.get("used").getAsBoolean() ? null : sms.get("code").getAsString();
                    }
                }
            }
            if (code != null) {
                return code;
            }
        }
        com.google.gson.JsonObject codes = api.json("old_study.json").getAsJsonObject("smsCodes");
        if (codes.has(to)) {
            return codes.get(to).getAsString();
        }
        throw new AssertionError("no code sent to " + to);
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
        target.setText("");
        // a key at a time, into the field that has the focus (a code of one box a digit moves it on)
        for (char c : text.toCharArray()) {
            View focused = target.getRootView().findFocus();
            EditText into = focused instanceof EditText ? (EditText) focused : target;
            into.append(String.valueOf(c));
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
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
