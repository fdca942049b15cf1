/*
 * Covers the recorded-lesson player under Robolectric. A bought lesson plays, is collected, and
 * gets a question posted through PostActivity. The emoji panel's delete key edits at the cursor. A
 * lesson not bought shows a purchase tip while its free video still plays. A video the lesson
 * lists but the service no longer serves ends in the player's retry error. Each test signs in,
 * opens the activity with a query of lesson and video ids, and polls for results. One test edits
 * the shared test data under its lock and restores it in finally, so later tests see the full
 * list.
 */
package com.dranemex.eduvideo.module_video.view.cc.video;

import static com.dranemex.eduvideo.module_video.VideoTestKit.find;
import static com.dranemex.eduvideo.module_video.VideoTestKit.playing;
import static com.dranemex.eduvideo.module_video.VideoTestKit.stored;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.mine.AccountTestKit;
import com.dranemex.eduvideo.module_video.VideoTestKit;
import com.dranemex.eduvideo.module_video.view.cc.video.adapter.VideoQaAdapter;
import com.dranemex.eduvideo.module_video.view.cc.view.CCVideoView;
import com.dranemex.eduvideo.module_video.view.post.PostActivity;
import com.dranemex.eduvideo.network.bean.js.OpenParamsBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CCVideoActivityTest {
    /**
     * Holds the activity opened most recently. open() overwrites it, so tearDown only ends the
     * last one.
     */
    private ActivityController<CCVideoActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        AccountTestKit.finish();
    }

    /** Opens the player as the web page's "vue_openVideo" does, with the page's query. */
    private CCVideoActivity open(String query) {
        Application app = ApplicationProvider.getApplicationContext();
        OpenParamsBean bean = new OpenParamsBean();
        bean.setUrl(query);
        // open() records a start on the application, and that intent is rebuilt here into an
        // activity that has gone through create, start and resume.
        CCVideoActivity.open(app, bean);
        controller = Robolectric.buildActivity(CCVideoActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        AccountTestKit.idle();
        return controller.get();
    }

    @Test
    public void boughtLessonPlaysAndIsAskedAboutAndCollected() {
        VideoTestKit.signedIn("zhangsan");
        CCVideoActivity activity = open("lesson_id=1001&wk_id=5103");
        // playing() hands back the player view once playback runs. 246000 ms is 4 min 6 s, the
        // length reported for video 5103.
        CCVideoView player = playing(activity.getWindow().getDecorView());
        assertEquals(246000, player.player.getDuration());
        assertEquals("平面图的识读", ((TextView) player.findViewById(R.id.tv_video_title)).getText().toString());

        // The collect goes to the server, so the wait reads the collects stored for account 10001
        // and expects lesson 1001 among them.
        AccountTestKit.click(player.ivCollect);
        AccountTestKit.waitFor("the collect", () -> stored("collects", "10001").toString().contains("1001"));

        // A question goes through the post screen and is listed when the player comes back.
        AccountTestKit.click(activity.findViewById(R.id.lin_video_qa_send_fa_tie));
        // The click starts PostActivity, and next() returns that started screen.
        PostActivity post = AccountTestKit.next(PostActivity.class);
        ((TextView) post.findViewById(R.id.edi_title)).setText("剖面图的剖切位置");
        ((TextView) post.findViewById(R.id.edi_content)).setText("剖切符号画在哪张图上？");
        TextView send = post.findViewById(R.id.tv_top_bar_right);
        // The send button must be shown and labelled before the click, so a hidden or relabelled
        // top-bar button fails here rather than at the click.
        assertTrue(send.isShown() && "发送".contentEquals(send.getText()));
        AccountTestKit.click(send);
        // The post screen finishing is taken as the sign that the save completed.
        AccountTestKit.waitFor("the question to be saved", post::isFinishing);
        // Coming back from the post screen is replayed by hand. The question is only expected in
        // the list after this pause, stop, restart, start and resume cycle.
        controller.pause().stop().restart().start().resume();
        RecyclerView questions = activity.findViewById(R.id.video_question_recycler_view);
        AccountTestKit.waitFor("the question in the list", () -> questions.getAdapter() != null
                && ((VideoQaAdapter) questions.getAdapter()).getData().stream().anyMatch(q -> "剖面图的剖切位置".equals(q.getTitle())));
        // The first entry must be tied to 5103, the wk_id from the query.
        assertEquals("5103", ((VideoQaAdapter) questions.getAdapter()).getData().get(0).getSection_id());
    }

    @Test
    public void theEmojiDeleteKeyRemovesTheCharacterBeforeTheCursor() {
        VideoTestKit.signedIn("zhangsan");
        CCVideoActivity activity = open("lesson_id=1001&wk_id=5103");
        AccountTestKit.click(activity.findViewById(R.id.lin_video_qa_send_fa_tie));
        PostActivity post = AccountTestKit.next(PostActivity.class);
        EditText content = post.findViewById(R.id.edi_content);
        content.setText("剖切符号");
        // Puts the cursor after all 4 characters, at the end of the text.
        content.setSelection(4);
        // the third button under the text opens the emoji panel
        ViewPager pager = post.findViewById(R.id.face_pager);
        // The emoji button has no id. The test climbs from the pager to its panel and the panel's
        // column, takes the sibling just before the panel, and clicks that sibling's child at
        // index 2. Reordering that layout breaks this path.
        ViewGroup panel = (ViewGroup) pager.getParent();
        ViewGroup column = (ViewGroup) panel.getParent();
        AccountTestKit.click(((ViewGroup) column.getChildAt(column.indexOfChild(panel) - 1)).getChildAt(2));
        AccountTestKit.waitFor("the emoji panel", () -> pager.isShown() && pager.getChildCount() > 0);
        GridView emojis = (GridView) pager.getChildAt(0);
        // Position 0 inserts the first emoji at the cursor as a tag in braces, appended here
        // because the cursor is at the end.
        emojis.performItemClick(null, 0, 0);
        assertEquals("剖切符号{表-微笑}", content.getText().toString());
        // the user moves the cursor back into the text and taps the delete key
        content.setSelection(2);
        // The delete key is the grid's last item, at count minus 1.
        emojis.performItemClick(null, emojis.getAdapter().getCount() - 1, 0);
        assertEquals("剖符号{表-微笑}", content.getText().toString());
    }

    @Test
    public void lessonNotBoughtIsNotPlayedButItsFreeVideoIs() {
        VideoTestKit.signedIn("zhangsan");
        CCVideoActivity activity = open("lesson_id=1002&wk_id=5201");
        TextView tip = activity.findViewById(R.id.tv_error_tip);
        // The tip only becomes visible after the purchase check answers, so it is polled rather
        // than read at once.
        AccountTestKit.waitFor("the purchase tip", () -> tip.getVisibility() == View.VISIBLE);
        assertEquals("该课程需要购买才能观看", tip.getText().toString());
        // No player view is added for a lesson that is not bought.
        assertNull(find(activity.getWindow().getDecorView(), CCVideoView.class));
        // Ends the first activity before open() reassigns the controller, which tearDown would
        // otherwise never reach.
        controller.pause().stop().destroy();

        // Video 5202 of the same unbought lesson must still reach playback.
        playing(open("lesson_id=1002&wk_id=5202").getWindow().getDecorView());
    }

    @Test
    public void videoTheServiceRefusesShowsThePlayerError() {
        VideoTestKit.signedIn("zhangsan");
        // The test data is one shared JSON tree, and the videos array inside it is edited in
        // place.
        JsonObject cc = VideoTestKit.data().getAsJsonObject("cc");
        JsonArray videos = cc.getAsJsonArray("videos");
        JsonElement removed;
        // The removal and the restore both lock the data object, so they do not interleave with
        // other code that locks the same object.
        synchronized (VideoTestKit.data()) {
            // The lesson still lists the video, but the CC service no longer has it.
            removed = videos.remove(1);
        }
        // finally puts the entry back even when an assertion fails. It goes to the end of the
        // array, not back to index 1.
        try {
            CCVideoActivity activity = open("lesson_id=1001&wk_id=5103");
            CCVideoView[] player = new CCVideoView[1];
            // Waits for the player view to exist and for its retry text to become visible, in one
            // condition.
            AccountTestKit.waitFor("the player error", () -> (player[0] = find(activity.getWindow().getDecorView(), CCVideoView.class)) != null
                    && player[0].findViewById(R.id.tv_video_click_try).getVisibility() == View.VISIBLE);
            assertEquals("视频加载失败，点击重试", ((TextView) player[0].findViewById(R.id.tv_video_click_try)).getText().toString());
            // The player never reached prepared, and it is not playing.
            assertFalse(player[0].isPrepared);
            assertFalse(player[0].player.isPlaying());
        } finally {
            synchronized (VideoTestKit.data()) {
                videos.add(removed);
            }
        }
        // Confirms the restored entry is back in the array.
        assertTrue(videos.toString().contains("5E1A0B2C3D4F1002"));
    }
}
