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
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import apistub.ApiStandIn;

/**
 * Starts the app under Robolectric: the manifest's Application, then the launcher activity, or the
 * declared activity that -Dlaunch names (e.g. -Dlaunch=com.dranemex.eduvideo.mvp.activity.SplashActivity),
 * with the local API stand-in. Prints what the screen shows and writes it to target/app.png.
 * Run: mvn -q test -Dtest=LaunchApp [-Dlaunch=CLASS]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        ApiStandIn.start();
        // The platform's crypto provider (AES/CBC/PKCS7Padding for the lesson keys), as on a device.
        com.dranemex.eduvideo.module_video.VideoTestKit.platformCrypto();
        String name = System.getProperty("launch", "com.dranemex.eduvideo.main.ui.SplashActivity");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), Class.forName(name));
        ActivityController<? extends Activity> controller =
                Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup();
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Activity activity = controller.get();
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (activity.isFinishing() && next != null) {
            System.out.println("screen: " + name + " finished and started " + next.getComponent().getClassName());
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("screen: " + activity.getClass().getName());
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        Dialog dialog = ShadowDialog.getLatestDialog();
        View dialogRoot = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : null;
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
        try (OutputStream out = new FileOutputStream(System.getProperty("png", "target/app.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + System.getProperty("png", "target/app.png"));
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
