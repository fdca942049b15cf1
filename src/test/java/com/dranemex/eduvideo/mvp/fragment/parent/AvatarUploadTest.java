package com.dranemex.eduvideo.mvp.fragment.parent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import static com.dranemex.eduvideo.mvp.OlderTestKit.settle;
import static com.dranemex.eduvideo.mvp.fragment.parent.OlderSettingsTest.waitForToast;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.ViewGroup;

import com.dranemex.eduvideo.ApplicationEx;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.crop.CropImageActivity;
import com.dranemex.eduvideo.mvp.OlderTestKit;
import com.dranemex.eduvideo.mvp.activity.MainActivity;
import com.dranemex.eduvideo.utils.FileUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import apistub.ApiStandIn;

/**
 * A new avatar, from the personal centre's avatar or the profile editor's: the action sheet, a
 * photo from the camera (when the device has one) or the system picker's picture, the app's
 * square crop, the upload.
 */
@Config(qualifiers = "w400dp-h1600dp")
@RunWith(RobolectricTestRunner.class)
public class AvatarUploadTest {
    private ApiStandIn api;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        api = OlderTestKit.api();
        OlderTestKit.signIn();
        main = OlderTestKit.startHome();
        ((ViewGroup) main.tablayout.getChildAt(0)).getChildAt(4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the item of the shown action sheet. */
    private static void choose(int position) throws InterruptedException {
        AlertDialog sheet = (AlertDialog) ShadowDialog.getLatestDialog();
        sheet.getListView().performItemClick(sheet.getListView().getChildAt(position), position, position);
        settle();
    }

    /** A small picture, as a camera or the gallery gives it. */
    private static File picture(File file) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * The app's crop screen crops the picture and hands its result back; the upload is stored by
     * the stand-in as the user's avatar, kept in the app's user and loaded from its new address.
     */
    private void cropAndUpload() throws Exception {
        Intent crop = shadowOf(main).getNextStartedActivityForResult().intent;
        CropImageActivity cropped = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
        shadowOf(main).receiveResult(crop, shadowOf(cropped).getResultCode(), shadowOf(cropped).getResultIntent());
        for (int i = 0; i < 15 && !api.calls().contains("GET /" + avatar().replace(api.baseUrl(), "")); i++) {
            settle();
        }
        String url = avatar();
        assertTrue(url, url.startsWith(api.baseUrl() + "upload/avatar/"));
        assertEquals(url, ApplicationEx.getInstance().getUserInfo().getPersonHeader().getAvatar());
        assertTrue(api.calls().contains("GET /" + url.replace(api.baseUrl(), "")));
    }

    /** The avatar the stand-in keeps for the user (and its header answers). */
    private String avatar() {
        return api.json("old.json").getAsJsonObject("users").getAsJsonObject(OlderTestKit.UID)
                .getAsJsonObject("header").get("avatar").getAsString();
    }

    @Test
    public void theAvatarOfThePersonalCentreIsReplacedByAPickedPicture() throws Exception {
        main.findViewById(R.id.avatar).performClick();
        settle();
        choose(0);
        waitForToast(main.getString(R.string.msg_no_camera));

        main.findViewById(R.id.avatar).performClick();
        settle();
        choose(1);
        Intent picker = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        Uri photo = Uri.fromFile(picture(new File(main.getCacheDir(), "photo.png")));
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(photo));
        cropAndUpload();
    }

    @Test
    public void theProfileEditorUploadsAPhotoFromTheCamera() throws Exception {
        // a camera app on this device, which has none
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Capture";
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        main.findViewById(R.id.tv_bianji).performClick();
        settle();
        main.findViewById(R.id.iv_avatar).performClick();
        settle();
        choose(0);
        Intent capture = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // the camera saves the photo into the file the app made for it
        File[] shots = FileUtils.createTmpDir(main).listFiles();
        assertEquals(1, shots.length);
        picture(shots[0]);
        shadowOf(main).receiveResult(capture, Activity.RESULT_OK, null);
        cropAndUpload();
    }
}
