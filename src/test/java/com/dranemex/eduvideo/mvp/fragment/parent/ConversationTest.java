/*
 * Drives the chat screen reached through openChat and checks that text, voice and picture messages
 * sent from it reach the API's message store with the right fields and come back into the list.
 * Each test reads the messages array of old_community.json before and after acting. Sending runs
 * in the background, so the tests call settle() in bounded loops until the array grows. touch
 * feeds the record button its press and release, and toast reads the latest toast whether plain or
 * built with a layout.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import static com.dranemex.eduvideo.mvp.OlderTestKit.find;
import static com.dranemex.eduvideo.mvp.OlderTestKit.settle;
import static com.dranemex.eduvideo.mvp.OlderTestKit.waitForText;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.mvp.OlderTestKit;
import com.dranemex.eduvideo.mvp.activity.MainActivity;
import com.dranemex.eduvideo.utils.FileUtils;
import com.dranemex.eduvideo.view.RecordButton;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import apistub.ApiStandIn;

/**
 * The older version's in-app private chat (ConversationFragment), reached as a user does: the home's
 * "my class" row → 班级同学 → a classmate's 私信.
 */
@Config(qualifiers = "w400dp-h1600dp")
@RunWith(RobolectricTestRunner.class)
public class ConversationTest {

    @Test
    public void aTextIsSentToAClassmateAndListedBack() throws Exception {
        ApiStandIn api = OlderTestKit.api();
        MainActivity main = openChat();
        assertNotNull(waitForText(main, "你好，资料收到了吗？")); // lihua's message, from the stand-in

        EditText input = main.ll_bottom_chat.findViewById(R.id.input);
        // IME_ACTION_SEND on empty input must toast and send nothing; the same field then goes
        // through the send button.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND); // nothing typed
        settle();
        assertEquals("内容不能为空", toast());

        input.setText("收到了，谢谢");
        main.ll_bottom_chat.findViewById(R.id.send).performClick();
        settle();
        JsonArray messages = api.json("old_community.json").getAsJsonArray("messages");
        // The last array element is the newest message; uid 20001 is the signed-in user and touid
        // 20002 the classmate.
        JsonObject sent = messages.get(messages.size() - 1).getAsJsonObject();
        assertEquals("收到了，谢谢", sent.get("content").getAsString());
        assertEquals("20001", sent.get("uid").getAsString());
        assertEquals("20002", sent.get("touid").getAsString());
        assertNotNull(waitForText(main, "收到了，谢谢"));
        // The input is cleared after a successful send.
        assertEquals("", input.getText().toString());
    }

    @Test
    public void aVoiceMessageIsListenedToAndOneRecordedSentAndListedBack() throws Exception {
        ApiStandIn api = OlderTestKit.api();
        MainActivity main = openChat();
        JsonArray messages = api.json("old_community.json").getAsJsonArray("messages");
        int before = messages.size();
        // lihua's voice message of 2 seconds, not yet listened to: a tap fetches and plays it
        View heard = waitForText(main, "2\"");
        // The 2" label and the unheard marker iv_round sit in the same row, so the label's parent
        // is used to reach it.
        View unheard = ((View) heard.getParent()).findViewById(R.id.iv_round);
        assertTrue(unheard.isShown());
        ((View) heard.getParent()).findViewById(R.id.rr_back).performClick();
        settle();
        assertTrue(api.calls().contains("GET /old/audio/voice_2.spx"));
        // Clicking rr_back fetched voice_2.spx and set is_listen to 1 on element 1, the
        // classmate's voice message, after which the marker hides.
        assertEquals("1", messages.get(1).getAsJsonObject().get("is_listen").getAsString());
        assertFalse(unheard.isShown());

        main.ll_bottom_chat.findViewById(R.id.iv_msg_jia).performClick();
        // The plus button opens the toolbar, and 语音 then shows the hold-to-talk button.
        main.mll_toolbar.findViewById(R.id.iv_yuyin).performClick(); // 语音: the hold-to-talk button
        settle();
        RecordButton record = main.mll_toolbar.findViewById(R.id.rb_yuyin);
        assertTrue(record.isShown());

        // pressed and let go as soon as recording starts: too short, nothing is sent
        touch(record, MotionEvent.ACTION_DOWN);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000)); // a long press starts the recorder
        touch(record, MotionEvent.ACTION_UP);
        // The too-short notice is in a dialog rather than a toast, so it is searched in the latest
        // dialog's window.
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "录音时间过短"));
        settle();
        settle();
        // The count is unchanged, so nothing was sent for the short press.
        assertEquals(before, messages.size());

        // held for about three seconds: the recording goes up and the voice message is created
        touch(record, MotionEvent.ACTION_DOWN);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        settle();
        settle();
        // The release comes after 1 s of looper time plus two settles; the check below accepts a
        // length of 2 to 4 seconds rather than an exact value.
        touch(record, MotionEvent.ACTION_UP);
        for (int i = 0; i < 20 && messages.size() == before; i++) {
            settle();
        }
        JsonObject voice = messages.get(messages.size() - 1).getAsJsonObject();
        // message_type 2 marks a voice message and 1 a picture below; video_time holds the length
        // in seconds, which the list shows followed by a quote mark and a space.
        assertEquals("2", voice.get("message_type").getAsString());
        int seconds = voice.get("video_time").getAsInt();
        assertTrue(seconds >= 2 && seconds <= 4);
        assertTrue(voice.get("content").getAsString().startsWith(api.baseUrl() + "upload/"));
        assertNotNull(waitForText(main, seconds + "\" "));
    }

    @Test
    public void aPictureFromTheGalleryAndOneFromTheCameraAreSentAndListedBack() throws Exception {
        ApiStandIn api = OlderTestKit.api();
        MainActivity main = openChat();
        // a picture saved to the device's media library, where the code's gallery looks
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        ContentValues media = new ContentValues();
        media.put(MediaStore.Images.Media.DISPLAY_NAME, "board.png");
        media.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        media.put(MediaStore.Images.Media.RELATIVE_PATH, "DCIM/");
        media.put(MediaStore.Images.Media.SIZE, png.size());
        // The insert only makes the row; its DATA path is then created and filled with the PNG
        // bytes, so reading the picture yields them.
        Uri saved = main.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, media);
        try (Cursor row = main.getContentResolver().query(saved, null, null, null, null)) {
            row.moveToFirst();
            File file = new File(row.getString(row.getColumnIndex(MediaStore.Images.Media.DATA)));
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), png.toByteArray());
        }

        main.ll_bottom_chat.findViewById(R.id.iv_msg_jia).performClick();
        main.mll_toolbar.findViewById(R.id.iv_xc).performClick(); // 图片: the gallery opens
        settle();
        Fragment gallery = main.navHostFragment.getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(gallery instanceof PhotoGalleryFragment);
        RecyclerView grid = gallery.getView().findViewById(R.id.recycler);
        // Selecting the first grid cell and confirming sends that picture.
        grid.getChildAt(0).findViewById(R.id.rl_select).performClick();
        gallery.getView().findViewById(R.id.confirm).performClick();
        JsonArray messages = api.json("old_community.json").getAsJsonArray("messages");
        int before = messages.size();
        for (int i = 0; i < 20 && messages.size() == before; i++) {
            settle();
        }
        JsonObject sent = messages.get(messages.size() - 1).getAsJsonObject();
        assertEquals("1", sent.get("message_type").getAsString());
        String url = sent.get("content").getAsString();
        assertTrue(url.startsWith(api.baseUrl() + "upload/message/"));
        // The uploaded file is read back from its URL and compared byte for byte with the PNG, so
        // the upload changed nothing.
        assertArrayEquals(png.toByteArray(), new URL(url).openStream().readAllBytes());
        settle();
        ViewGroup list = main.findViewById(R.id.listview);
        View last = list.getChildAt(list.getChildCount() - 1);
        assertTrue(last.findViewById(R.id.prcessImage).isShown()); // the picture, last in the list

        // 拍照: the camera app saves its shot where the code asked and comes back
        main.mll_toolbar.findViewById(R.id.iv_xj).performClick();
        settle();
        ShadowActivity.IntentForResult camera;
        do { // screens started for a result before (the gallery's) come first
            camera = shadowOf(main).getNextStartedActivityForResult();
            // The assertion fails the test when the queue runs out, before a null would be
            // dereferenced.
            assertNotNull("no camera started", camera);
        } while (!MediaStore.ACTION_IMAGE_CAPTURE.equals(camera.intent.getAction()));
        // createTmpDir holds exactly the one file the app made for the shot; the test writes the
        // picture into it, playing the camera.
        File[] shots = FileUtils.createTmpDir(main).listFiles();
        assertEquals(1, shots.length);
        // Repainting red makes this picture's bytes differ from the gallery one, so the byte
        // comparison tells the two uploads apart.
        bitmap.eraseColor(Color.RED);
        png.reset();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        Files.write(shots[0].toPath(), png.toByteArray());
        // The result intent carries no data because the photo is already in the file the app
        // chose.
        shadowOf(main).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
        // Waits until a second message joins the one sent from the gallery.
        for (int i = 0; i < 20 && messages.size() == before + 1; i++) {
            settle();
        }
        sent = messages.get(messages.size() - 1).getAsJsonObject();
        assertEquals("1", sent.get("message_type").getAsString());
        assertArrayEquals(png.toByteArray(), new URL(sent.get("content").getAsString()).openStream().readAllBytes());
    }

    /** The older home → "my class" row → 班级同学 → lina's 私信: the chat with her. */
    private static MainActivity openChat() throws Exception {
        OlderTestKit.signIn();
        MainActivity main = OlderTestKit.startHome();
        OlderTestKit.pullHomeDown(main);
        ((View) waitForText(main, "一建冲刺训练营").getParent()).performClick();
        settle();
        // Moves the looper clock 1.1 s so delayed posts on the class page run before 班级同学 is
        // looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        waitForText(main, "班级同学").performClick();
        settle();
        View row = waitForText(main, "lina");
        // Climbs from the name's text view to the row that is a direct child of the RecyclerView,
        // so tv_msg is looked up within lina's row only.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.tv_msg).performClick();
        settle();
        Fragment shown = main.navHostFragment.getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(shown instanceof ConversationFragment);
        return main;
    }

    private static void touch(View v, int action) {
        // An event at (10, 10) with zero times; only the action differs between calls.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, 10, 0));
    }

    /** The text of the latest toast, plain or with the app's icon layout. */
    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast != null && toast.getView() instanceof ViewGroup) {
            ViewGroup layout = (ViewGroup) toast.getView();
            // The app's toast layout keeps its text in the last child, which is read as a
            // TextView.
            return ((TextView) layout.getChildAt(layout.getChildCount() - 1)).getText().toString();
        }
        // Otherwise the text ShadowToast recorded for the latest toast is returned.
        return ShadowToast.getTextOfLatestToast();
    }
}
