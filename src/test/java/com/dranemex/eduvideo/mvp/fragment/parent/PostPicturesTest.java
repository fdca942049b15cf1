/*
 * Checks that a picture stored on the device can be chosen in the post editor, the reply editor
 * and the feedback screen. Each test then checks that the picture was uploaded and that its
 * address sits in the sent content as an img tag. Pictures is a ContentProvider, registered under
 * the media authority, that lists every file in DCIM/Camera. photo() writes one file there, pick()
 * drives PhotoGalleryActivity to choose it and hands the result back to the editor, and send()
 * sends again while the upload is still running. The tests then read the JSON kept by ApiStandIn
 * and the post's detail page to find the stored addresses. One test puts a plain file where the
 * temp folder for compressed pictures goes, and the picture must still be sent.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import static com.dranemex.eduvideo.mvp.OlderTestKit.api;
import static com.dranemex.eduvideo.mvp.OlderTestKit.nextStarted;
import static com.dranemex.eduvideo.mvp.OlderTestKit.settle;
import static com.dranemex.eduvideo.mvp.OlderTestKit.signIn;
import static com.dranemex.eduvideo.mvp.OlderTestKit.startHome;
import static com.dranemex.eduvideo.mvp.OlderTestKit.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.mvp.activity.MainActivity;
import com.dranemex.eduvideo.mvp.activity.PhotoGalleryActivity;
import com.dranemex.eduvideo.mvp.activity.PublishPostActivity;
import com.dranemex.eduvideo.mvp.activity.ReplyPostActivity;
import com.dranemex.eduvideo.utils.FileUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sendtion.xrichtext.RichTextEditor;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Base64;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import apistub.ApiStandIn;

/**
 * Pictures in the older version's editors: the picker (PhotoGalleryActivity) lists the device's
 * pictures, the chosen one goes back to the post editor or the feedback screen, which upload it and
 * send its address in the content.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class PostPicturesTest {

    /** The device's picture store (MediaStore): each file in DCIM/Camera of the external storage, as a picture. */
    public static class Pictures extends ContentProvider {
        @Override
        public boolean onCreate() {
            // Nothing to set up, because every query reads the folder at the moment it runs.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media.SIZE, MediaStore.Images.Media.MIME_TYPE});
            File[] files = camera().listFiles();
            // listFiles gives null when the folder is missing, so in that case the cursor comes
            // back empty.
            for (int i = 0; files != null && i < files.length; i++) {
                cursor.addRow(new Object[]{files[i].getPath(), files[i].length(),
                        files[i].getName().endsWith(".png") ? "image/png" : "image/jpeg"});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Only query() does anything; type lookups return null, and insert, delete and update
            // return null or 0.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }

        static File camera() {
            // Resolved on each call against the current external storage directory.
            return new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        }

        /** A picture (PNG or JPEG) on the device, with these bytes, as a camera leaves it; returns its file. */
        public static File put(String name, byte[] picture) throws Exception {
            // The folder is made first because it may not exist yet; an existing folder is left as
            // it is.
            camera().mkdirs();
            File photo = new File(camera(), name);
            Files.write(photo.toPath(), picture);
            // Registers this provider under the "media" authority, the one MediaStore uris use, so
            // the picker's query reaches query() above.
            Robolectric.buildContentProvider(Pictures.class).create("media");
            return photo;
        }
    }

    /** A photo taken on the device (a small PNG), found through the picture store. */
    private static File photo() throws Exception {
        // Uses the same file name every time, so a second call in one test overwrites the picture
        // rather than adding another.
        return Pictures.put("IMG_0001.png", Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg=="));
    }

    /** The editor's picture button opens the picker; the user ticks the first picture and confirms. */
    private static void pick(Activity editor) throws Exception {
        // The pic button must start PhotoGalleryActivity; Robolectric does not launch it, so the
        // test builds it from the started intent.
        editor.findViewById(R.id.pic).performClick();
        Intent open = nextStarted(editor);
        assertEquals(PhotoGalleryActivity.class.getName(), open.getComponent().getClassName());
        PhotoGalleryActivity gallery = Robolectric.buildActivity(PhotoGalleryActivity.class, open).setup().get();
        RecyclerView grid = gallery.findViewById(R.id.recycler);
        // Waits for up to 100 rounds, each sleeping 50 ms of real time and then advancing the
        // looper by 50 ms, until the grid has an adapter and at least one select box.
        for (int i = 0; i < 100 && (grid.getAdapter() == null || grid.findViewById(R.id.rl_select) == null); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // nothing ticked: nothing to confirm
        assertFalse(gallery.findViewById(R.id.confirm).isEnabled());
        // the picture opens in the preview at its own place in the list (after a camera tile too)
        ((View) grid.findViewById(R.id.rl_select).getParent()).findViewById(R.id.photo).performClick();
        // getIntExtra defaults to -1, so if the preview started without image_index the check
        // fails instead of passing.
        assertEquals(0, shadowOf(gallery).getNextStartedActivity().getIntExtra("image_index", -1));
        grid.findViewById(R.id.rl_select).performClick();
        // Ticking a picture shows its selection number, 1 for the first one.
        assertEquals("1", ((TextView) grid.findViewById(R.id.select)).getText().toString());
        gallery.findViewById(R.id.confirm).performClick();
        assertTrue(gallery.isFinishing());
        // The gallery's result code and data are passed to the editor by hand, the way a real
        // launch would return them.
        shadowOf(editor).receiveResult(open, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
    }

    /** The user sends; while the picture is still uploading the screen says so, and the user sends again. */
    private static void send(View button) throws InterruptedException {
        // The code relies on this same list growing, so its size taken before each click shows
        // whether that click raised a new toast.
        List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (int i = 0; i < 30; i++) {
            int before = toasts.size();
            button.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Returns when the click raised no toast, or a toast without the upload-in-progress
            // text, which findText looks for in the toast's view. Otherwise it settles and clicks
            // again, at most 30 times.
            if (toasts.size() == before || !CommunityTest.findText(toasts.get(before).getView(), "图片正在上传，请稍等")) {
                return;
            }
            settle();
        }
    }

    @Test
    public void aPostAndAReplyArePublishedWithAPictureFromTheDevice() throws Exception {
        ApiStandIn api = api();
        signIn();
        photo();
        // openGroup returns the MainActivity showing the named group; the known post title marks
        // that the group's list has loaded.
        MainActivity main = CommunityTest.openGroup("一级建造师交流组");
        waitForText(main, "今年一建报名时间汇总");
        main.findViewById(R.id.iv_post).performClick();
        PublishPostActivity publish = Robolectric.buildActivity(PublishPostActivity.class, nextStarted(main)).setup().get();
        ((EditText) publish.findViewById(R.id.et_title)).setText("现场照片");
        ((RichTextEditor) publish.findViewById(R.id.rich_editor)).lastFocusEdit.setText("模板支撑：");
        pick(publish);
        // sent at once: it waits for the picture's upload, then goes on by itself
        publish.findViewById(R.id.tv_right).performClick();
        // The wait is shown in a dialog, and that dialog's window must hold the upload message.
        assertTrue(CommunityTest.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "正在上传图片，请稍等"));
        CommunityTest.waitForToast("帖子发布成功");

        JsonArray threads = api.json("old_community.json").getAsJsonArray("threads");
        JsonObject post = threads.get(threads.size() - 1).getAsJsonObject();
        String content = post.get("content").getAsString();
        // The content must be the typed text followed by exactly one img tag whose address is the
        // base url, then upload/forum/, then a name made of hyphens and lowercase hex digits.
        assertTrue(content, content.matches("模板支撑：<img src=\"" + api.baseUrl() + "upload/forum/[-0-9a-f]+\"/>"));
        // its page shows the uploaded picture
        String page = CommunityTest.page(api.baseUrl() + "bbs/m/detail" + post.get("tid").getAsString());
        // Splitting on quotes gives the src address at index 1, and the rendered detail page must
        // contain it.
        assertTrue(page, page.contains("<img src=\"" + content.split("\"")[1] + "\""));

        // a reader replies to it with the picture
        main = CommunityTest.openGroup("一级建造师交流组");
        CommunityTest.tap(main, "现场照片");
        waitForText(main, "一级建造师交流组");
        CommunityTest.pageLoaded(main);
        main.findViewById(R.id.ll_comment).performClick();
        ReplyPostActivity reply = Robolectric.buildActivity(ReplyPostActivity.class, nextStarted(main)).setup().get();
        pick(reply);
        // The reply is sent only after a settle, while the post was sent right after picking.
        settle();
        reply.findViewById(R.id.tv_right).performClick();
        CommunityTest.waitForToast("回复成功");
        JsonArray replies = api.json("old_community.json").getAsJsonArray("replies");
        String answer = replies.get(replies.size() - 1).getAsJsonObject().get("content").getAsString();
        // A reply with no text is just the img tag; on the detail page it appears wrapped in a
        // paragraph.
        assertTrue(answer, answer.matches("<img src=\"" + api.baseUrl() + "upload/forum/[-0-9a-f]+\"/>"));
        page = CommunityTest.page(api.baseUrl() + "bbs/m/detail" + post.get("tid").getAsString());
        assertTrue(page, page.contains("<p><img src=\"" + answer.split("\"")[1] + "\"/></p>"));
    }

    @Test
    public void aPictureIsSentAsItIsWhenItsTempFolderCannotBeMade() throws Exception {
        ApiStandIn api = api();
        signIn();
        photo();
        // a file stands where the temp folder for compressed pictures goes
        File cache = new File(FileUtils.getCacheDirectory(RuntimeEnvironment.getApplication(), true));
        cache.mkdirs();
        // createNewFile must return true, which proves the blocking file did not already exist.
        assertTrue(new File(cache, "images").createNewFile());
        PublishPostActivity publish = Robolectric.buildActivity(PublishPostActivity.class,
                PublishPostActivity.newIntent(RuntimeEnvironment.getApplication(), "502", "", "3")).setup().get();
        ((EditText) publish.findViewById(R.id.et_title)).setText("基坑照片");
        pick(publish);
        publish.findViewById(R.id.tv_right).performClick();
        CommunityTest.waitForToast("帖子发布成功");
        JsonArray threads = api.json("old_community.json").getAsJsonArray("threads");
        JsonObject post = threads.get(threads.size() - 1).getAsJsonObject();
        // Only the upload prefix is checked: the picture's address must still be in the content
        // even though compression had no folder to write to.
        assertTrue(post.get("content").getAsString().contains("<img src=\"" + api.baseUrl() + "upload/forum/"));
        ReplyPostActivity reply = Robolectric.buildActivity(ReplyPostActivity.class,
                ReplyPostActivity.newIntent(RuntimeEnvironment.getApplication(), post.get("tid").getAsString())).setup().get();
        pick(reply);
        settle();
        reply.findViewById(R.id.tv_right).performClick();
        CommunityTest.waitForToast("回复成功");
        JsonArray replies = api.json("old_community.json").getAsJsonArray("replies");
        assertTrue(replies.get(replies.size() - 1).getAsJsonObject().get("content").getAsString()
                .contains("<img src=\"" + api.baseUrl() + "upload/forum/"));
    }

    @Test
    public void feedbackIsSentWithAPictureAndListedBack() throws Exception {
        ApiStandIn api = api();
        signIn();
        photo();
        MainActivity main = startHome();
        ((ViewGroup) main.tablayout.getChildAt(0)).getChildAt(4).performClick();
        settle();
        main.findViewById(R.id.tv_fankui).performClick();
        FeeDBackNewFragment feedback = Robolectric.buildActivity(FeeDBackNewFragment.class, nextStarted(main)).setup().get();
        waitForText(feedback, "客服小筑");
        ((RichTextEditor) feedback.findViewById(R.id.re_editor)).lastFocusEdit.setText("截图里的视频打不开");
        pick(feedback);
        settle();
        // Sent through send(), which clicks again for as long as each click brings back the
        // upload-in-progress toast.
        send(feedback.findViewById(R.id.tv_submit_idea));
        OlderSettingsTest.waitForToast("发送成功");

        JsonArray sent = api.json("old_study.json").getAsJsonArray("feedback");
        String message = sent.get(sent.size() - 1).getAsJsonObject().get("message").getAsString();
        // The stored message must be the typed text followed by one img tag pointing into
        // upload/forum/.
        assertTrue(message, message.matches("截图里的视频打不开<img src=\"" + api.baseUrl() + "upload/forum/[-0-9a-f]+\"/>"));
        // listed back with the picture
        String url = message.split("\"")[1];
        // Polls for up to 50 settle rounds until the listed feedback under rl_my_idea shows an
        // ImageSpan with that address.
        for (int i = 0; i < 50 && !shows(feedback.findViewById(R.id.rl_my_idea), url); i++) {
            settle();
        }
        assertTrue(shows(feedback.findViewById(R.id.rl_my_idea), url));
    }

    /** Whether a text under v shows the picture at url. */
    private static boolean shows(View v, String url) {
        // Searches depth first: a TextView with Spanned text matches if any ImageSpan's source
        // equals url; otherwise each child of a ViewGroup is searched in order, stopping at the
        // first match.
        if (v instanceof TextView && ((TextView) v).getText() instanceof Spanned) {
            Spanned text = (Spanned) ((TextView) v).getText();
            for (ImageSpan span : text.getSpans(0, text.length(), ImageSpan.class)) {
                if (url.equals(span.getSource())) {
                    return true;
                }
            }
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (shows(((ViewGroup) v).getChildAt(i), url)) {
                return true;
            }
        }
        return false;
    }
}
