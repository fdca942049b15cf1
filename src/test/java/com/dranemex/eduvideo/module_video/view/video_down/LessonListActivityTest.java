/*
 * Tests lesson video downloads under Robolectric. Each download opens a lesson's list, taps a
 * row's download button, and runs the service the list starts. The test then checks the file on
 * external storage and the record VideoCacheUtil keeps. Further tests cover offline play through
 * the two download-history screens into the player, refusals for an unbought lesson and a missing
 * video, two quick taps, and a local play that ends in an expiry toast. Every test starts with
 * all-files access granted and the user signed in, and started() turns each recorded intent into a
 * built activity.
 */
package com.dranemex.eduvideo.module_video.view.video_down;

import static com.dranemex.eduvideo.module_video.VideoTestKit.playing;
import static com.dranemex.eduvideo.module_video.VideoTestKit.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.dranemex.eduvideo.R;
import com.bokecc.sdk.mobile.download.Downloader;
import com.dranemex.eduvideo.common.utils.VideoCacheUtil;
import com.dranemex.eduvideo.mine.AccountTestKit;
import com.dranemex.eduvideo.module_video.VideoTestKit;
import com.dranemex.eduvideo.module_video.application.VideoConfig;
import com.dranemex.eduvideo.module_video.view.cc.video.CCVideoActivity;
import com.dranemex.eduvideo.module_video.view.cc.view.ccdown.service.VideoDownloadService;
import com.dranemex.eduvideo.module_video.view.video_down.adapter.LessonAdapter;
import com.dranemex.eduvideo.module_video.view.video_down.video_down_history.parent.MyVideoFolderActivity;
import com.dranemex.eduvideo.module_video.view.video_down.video_down_history.son.MyVideoCacheActivity;
import com.dranemex.eduvideo.network.bean.js.OpenParamsBean;
import com.dranemex.eduvideo.network.bean.video.CCVideoDownFileBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LessonListActivityTest {
    private Application app;

    @Before
    public void setUp() {
        // The application is the context every open() call records its start on.
        app = ApplicationProvider.getApplicationContext();
        // The user has allowed all-files access, which the app asks for on Android 11 and later.
        ShadowEnvironment.addExternalDir("storage");
        // MODE_ALLOWED for the op under this process's uid and package is what an AppOpsManager
        // check sees once all-files access is granted.
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        VideoTestKit.signedIn("zhangsan");
    }

    @After
    public void tearDown() {
        AccountTestKit.finish();
    }

    private static File finished(String wkId) {
        // Where a finished download is expected: the DraneMexVideos folder on external storage,
        // with a fixed prefix before the video id. For example, 5102 gives
        // DraneMexVideos/[已完成]5102.pcm.
        return new File(Environment.getExternalStorageDirectory(), "DraneMexVideos/[已完成]" + wkId + ".pcm");
    }

    private static <T extends Activity> T started(Activity from, Class<T> type) {
        // With no source activity the intent is taken from the application, where open(app, ...)
        // records it. Otherwise it comes from the given screen.
        Intent intent = from == null ? shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity()
                : shadowOf(from).getNextStartedActivity();
        // Fails fast if a different screen was started. The intent is consumed, so each start can
        // be built only once.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Opens the lesson's video list as the web page's "vue_lessonDownload" does and taps a download. */
    private LessonListActivity download(String lesson, int position) {
        OpenParamsBean bean = new OpenParamsBean();
        // The query goes in the bean's other field here, not in the url field the players use.
        bean.setOther("lesson_id=" + lesson + "&lesson_name=课程");
        LessonListActivity.open(app, bean);
        LessonListActivity list = started(null, LessonListActivity.class);
        RecyclerView videos = list.binding.recyclerLesson;
        // Waits until the list has a row at this position, so position 2 needs at least 3 videos.
        AccountTestKit.waitFor("the lesson's videos", () -> videos.getAdapter() != null && ((LessonAdapter) videos.getAdapter()).getData().size() > position);
        AccountTestKit.click(row(videos, position).findViewById(R.id.iv_down_video));
        return list;
    }

    /** Runs the download service the list starts, as the system would. */
    private void runService() {
        Intent[] service = new Intent[1];
        // Polls because the service start comes only after the list's answer.
        AccountTestKit.waitFor("the download service", () -> (service[0] = shadowOf(app).getNextStartedService()) != null);
        assertEquals(VideoDownloadService.class.getName(), service[0].getComponent().getClassName());
        // Runs create and one start command with no flags and start id 1, as the system would. The
        // service is not destroyed afterward.
        Robolectric.buildService(VideoDownloadService.class, service[0]).create().startCommand(0, 1);
    }

    @Test
    public void lessonVideoIsDownloadedListedAndPlayedOffline() {
        download("1001", 0);
        runService();
        // Needs both the file on disk and a record marked DOWNLOAD_COMPLETE. The record is fetched
        // twice because the first lookup may return null.
        AccountTestKit.waitFor("the finished download", () -> finished("5102").isFile()
                && VideoCacheUtil.selectDownloadedFileById("5102") != null && VideoCacheUtil.selectDownloadedFileById("5102").getDownStatus() == CCVideoDownFileBean.DOWNLOAD_COMPLETE);
        // 49152 bytes (48 KiB) is the size of the transferred file for video 5102.
        assertEquals(49152, finished("5102").length());

        MyVideoFolderActivity.open(app, null);
        MyVideoFolderActivity folders = started(null, MyVideoFolderActivity.class);
        // Follows the history path: the first folder, then its first file, then the player started
        // from the file screen.
        AccountTestKit.tap(row(folders.binding.recyclerView, 0).findViewById(R.id.tv_name));
        MyVideoCacheActivity files = started(folders, MyVideoCacheActivity.class);
        AccountTestKit.tap(row(files.binding.recyclerView, 0).findViewById(R.id.tv_name));
        CCVideoActivity player = started(files, CCVideoActivity.class);
        // The offline player plays the cached 5102, reported at 183000 ms.
        assertEquals(183000, playing(player.getWindow().getDecorView()).player.getDuration());
        // Online, the last cached video goes on, when it ends, to the lesson's next video from the service.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(184));
        // 246000 ms is the duration reported for the next video.
        assertEquals(246000, playing(player.getWindow().getDecorView()).player.getDuration());
    }

    @Test
    public void downloadsNeedThePurchaseAndAGoodFile() {
        // Lesson 1002 is not bought: the server gives no download.
        download("1002", 0);
        // The refusal shows as a toast.
        AccountTestKit.waitForToast("购买课程后才能下载");
        // No service start is recorded for the refused download.
        assertEquals(null, shadowOf(app).getNextStartedService());

        // The CC service no longer has the video: the transfer fails and the entry waits again.
        JsonArray videos = VideoTestKit.data().getAsJsonObject("cc").getAsJsonArray("videos");
        JsonElement removed;
        synchronized (VideoTestKit.data()) {
            // Removes the third videos entry under the data lock. The row 2 download of lesson
            // 1001 below is expected to fail while it is gone.
            removed = videos.remove(2);
        }
        try {
            download("1001", 2);
            runService();
            // The failure shows as the 5104 Downloader in the shared task map turning PAUSE, not
            // as a separate error status.
            AccountTestKit.waitFor("the failed transfer", () -> {
                Downloader task = VideoConfig.KeyConfig.mDownloadTaskHashMap.get("5104");
                return task != null && task.getStatus() == Downloader.PAUSE;
            });
            // The record falls back to DOWNLOAD_WAIT and no finished file is left.
            assertEquals(CCVideoDownFileBean.DOWNLOAD_WAIT, VideoCacheUtil.selectDownloadedFileById("5104").getDownStatus());
            assertFalse(finished("5104").exists());
        } finally {
            synchronized (VideoTestKit.data()) {
                // Restored in finally, at the end of the array, so later tests see every entry
                // even if this one fails.
                videos.add(removed);
            }
        }
    }

    @Test
    public void aSecondTapBeforeTheFirstAnswerDownloadsBoth() {
        OpenParamsBean bean = new OpenParamsBean();
        bean.setOther("lesson_id=1001&lesson_name=课程");
        LessonListActivity.open(app, bean);
        RecyclerView videos = started(null, LessonListActivity.class).binding.recyclerLesson;
        AccountTestKit.waitFor("the lesson's videos", () -> videos.getAdapter() != null && ((LessonAdapter) videos.getAdapter()).getData().size() > 1);
        View first = row(videos, 0).findViewById(R.id.iv_down_video);
        View second = row(videos, 1).findViewById(R.id.iv_down_video);
        // Both clicks run back to back on the test thread with no looper idling between them, so
        // the second tap lands before any answer to the first is handled.
        first.performClick();
        second.performClick(); // before the answer to the first tap is handled
        // Each video needs its own record. A second tap that was dropped leaves 5103 without one.
        AccountTestKit.waitFor("both downloads", () -> VideoCacheUtil.selectDownloadedFileById("5102") != null
                && VideoCacheUtil.selectDownloadedFileById("5103") != null);
    }

    @Test
    public void downloadThatIsNoLongerKeptIsExpired() {
        OpenParamsBean bean = new OpenParamsBean();
        // Local play of video 5103, which nothing in this test has downloaded.
        bean.setWk_id("5103");
        bean.setLesson_id("1001");
        bean.setLocalPlay(true);
        CCVideoActivity.open(app, bean);
        CCVideoActivity player = started(null, CCVideoActivity.class);
        // The player shows the expiry toast and then finishes itself instead of playing.
        AccountTestKit.waitForToast("视频过期");
        assertTrue(player.isFinishing());
    }
}
