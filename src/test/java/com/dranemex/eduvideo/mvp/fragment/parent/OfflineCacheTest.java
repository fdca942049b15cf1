package com.dranemex.eduvideo.mvp.fragment.parent;

import static com.dranemex.eduvideo.mvp.OlderTestKit.find;
import static com.dranemex.eduvideo.mvp.OlderTestKit.nextStarted;
import static com.dranemex.eduvideo.mvp.OlderTestKit.settle;
import static com.dranemex.eduvideo.mvp.OlderTestKit.startHome;
import static com.dranemex.eduvideo.mvp.OlderTestKit.waitForText;
import static com.dranemex.eduvideo.mvp.fragment.LessonDetailTest.shown;
import static com.dranemex.eduvideo.mvp.fragment.LessonDetailTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.db.DownloadDBManager;
import com.dranemex.eduvideo.mvp.OlderTestKit;
import com.dranemex.eduvideo.mvp.activity.LocalCCUrlPlayActivity;
import com.dranemex.eduvideo.mvp.activity.MainActivity;
import com.dranemex.eduvideo.service.DelCacheVideoService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import apistub.ApiStandIn;

/**
 * The older version's offline cache: the owner downloads a part from
 * the catalogue, finds it under "离线缓存" and plays it offline; when the lesson's access has ended,
 * DelCacheVideoService takes the new expiry from the server, the expired lesson is refused and
 * the user deletes it.
 */
@Config(qualifiers = "w400dp-h1600dp")
@RunWith(RobolectricTestRunner.class)
public class OfflineCacheTest {
    private ApiStandIn api;

    @Before
    public void setUp() {
        api = OlderTestKit.api();
    }

    @Test
    public void aDownloadedPartPlaysOfflineUntilTheLessonExpires() throws Exception {
        MainActivity main = downloadAPartAndOpenTheOfflineCache();
        tap(main, "建设工程法规及相关知识");
        assertTrue(shown(main) instanceof OfflineCacheFragment);
        tap(main, "1.2 建设工程许可制度");
        // The cache list does not play in place: it starts LocalCCUrlPlayActivity, so the intent
        // is captured here and the activity is built by hand with it.
        Intent play = nextStarted(main);
        assertEquals(LocalCCUrlPlayActivity.class.getName(), play.getComponent().getClassName());
        LocalCCUrlPlayActivity player = Robolectric.buildActivity(LocalCCUrlPlayActivity.class, play).setup().get();
        // The label is one second into the 5:12 part, which shows that the cached part is playing.
        assertNotNull(waitForText(player, "00:01/05:12"));
        player.finish();

        // the lesson's access ended: the clean-up takes the expiry, and the lesson is refused
        api.json("old_lesson.json").getAsJsonObject("owned_until").addProperty(OlderTestKit.UID + "/103", "1700000000000");
        Robolectric.buildService(DelCacheVideoService.class).create().startCommand(0, 1);
        settle();
        // Back to the cache list, so reopening the lesson goes through the expiry check.
        main.onBackPressed();
        settle();
        tap(main, "建设工程法规及相关知识");
        // After expiry the lesson opens OfflineCourseFragment, not the OfflineCacheFragment seen
        // before, and a dialog asks about it.
        assertTrue(shown(main) instanceof OfflineCourseFragment);
        // Confirming deletes the lesson, so the adapter and this UID's download packages in the
        // database must both be empty.
        tapInDialog("确定");
        RecyclerView list = main.findViewById(R.id.rlv_course);
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(DownloadDBManager.getAllLessonDownloadPackages(OlderTestKit.UID).isEmpty());
    }

    @Test
    public void theDeleteIconDeletesTheSelectedLessons() throws Exception {
        MainActivity main = downloadAPartAndOpenTheOfflineCache();

        // The delete icon switches the list to selecting; the select-all tap then marks every
        // lesson and the delete tap removes them.
        shown(main).getView().findViewById(R.id.iv_delete).performClick();
        settle();
        tap(main, "全选");
        tap(main, "删除");
        RecyclerView list = main.findViewById(R.id.rlv_course);
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(DownloadDBManager.getAllLessonDownloadPackages(OlderTestKit.UID).isEmpty());
    }

    @Test
    public void aLearningRecordTheServerFailsIsNotSentAgainAtOnce() throws Exception {
        MainActivity main = downloadAPartAndOpenTheOfflineCache();
        tap(main, "建设工程法规及相关知识");
        tap(main, "1.2 建设工程许可制度");
        Intent play = nextStarted(main);
        // The working handler is saved so that the finally block can put it back; the route then
        // answers with an empty 500.
        ApiStandIn.Handler record = api.handler("POST", "/api/updateAppReportLog");
        api.route("POST", "/api/updateAppReportLog", r -> new ApiStandIn.Raw(500, new byte[0], "text/plain"));
        try {
            // Counted before the player opens, so that only the reports sent while it plays are
            // compared.
            long before = api.calls().stream().filter("POST /api/updateAppReportLog"::equals).count();
            LocalCCUrlPlayActivity player = Robolectric.buildActivity(LocalCCUrlPlayActivity.class, play).setup().get();
            settle();
            // Exactly one more report: the failed record was not sent again during the settle.
            assertEquals(before + 1, api.calls().stream().filter("POST /api/updateAppReportLog"::equals).count());
            player.finish();
        } finally {
            // Puts the saved handler back even when an assertion throws.
            api.route("POST", "/api/updateAppReportLog", record);
        }
    }

    /** wanglei, who paid his order of lesson 103, downloads its part 1.2 and opens 我的 → 离线缓存. */
    private MainActivity downloadAPartAndOpenTheOfflineCache() throws Exception {
        OlderTestKit.signIn();
        api.json("old_pay.json").getAsJsonArray("orders").get(1).getAsJsonObject().addProperty("status", "paid"); // wanglei paid his order of 103
        MainActivity main = startHome();
        tap(main, "建设工程法规及相关知识");
        View part = waitForText(main, "1.2 建设工程许可制度");
        ((View) part.getParent()).findViewById(R.id.DLR_ProgressBar).performClick();
        settle();
        // on mobile data the catalogue asks before it downloads
        tapInDialog("继续下载");
        // Several settles give the download time to run before leaving the catalogue.
        for (int i = 0; i < 5; i++) {
            settle();
        }
        main.onBackPressed();
        settle();
        tap(main, "我的");
        tap(main, "离线缓存");
        assertTrue(shown(main) instanceof OfflineCourseFragment);
        return main;
    }

    /**
     * Fails with the text as its message if no dialog was shown or the dialog has no such button;
     * otherwise it clicks the button and settles.
     */
    private static void tapInDialog(String text) throws InterruptedException {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(text, dialog);
        View button = find(dialog.getWindow().getDecorView(), text);
        assertNotNull(text, button);
        button.performClick();
        settle();
    }
}
