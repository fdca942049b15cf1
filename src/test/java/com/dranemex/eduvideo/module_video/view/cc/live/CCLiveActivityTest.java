/*
 * Drives the live-class screen under Robolectric through two journeys. In the first, a signed-in
 * viewer who bought the lesson joins the room, gets the stream, sends a danmaku that comes back
 * through the room, and pays for a gift from the score. In the second, the lesson's auth refuses
 * the viewer. Each test signs in, opens the activity through open() with a query string, and then
 * polls conditions, because room login, stream and server answers arrive asynchronously.
 */
package com.dranemex.eduvideo.module_video.view.cc.live;

import static com.dranemex.eduvideo.module_video.VideoTestKit.find;
import static com.dranemex.eduvideo.module_video.VideoTestKit.row;
import static com.dranemex.eduvideo.module_video.VideoTestKit.stored;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.SurfaceTexture;
import android.view.TextureView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.mine.AccountTestKit;
import com.dranemex.eduvideo.module_video.VideoTestKit;
import com.dranemex.eduvideo.module_video.view.cc.video.adapter.LiveDanMuAdapter;
import com.dranemex.eduvideo.module_video.view.cc.view.live.CCLiveView;
import com.dranemex.eduvideo.network.bean.js.OpenParamsBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CCLiveActivityTest {
    /**
     * Set by open(), and still null when a test fails before opening, which is why tearDown checks
     * it before use.
     */
    private ActivityController<CCLiveActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) {
            // Takes the activity through the rest of its lifecycle before the shared test state is
            // finished, in that order.
            controller.pause().stop().destroy();
        }
        AccountTestKit.finish();
    }

    /** Opens the live class as the web page's "vue_openLive" does, with the page's query. */
    private CCLiveActivity open(String query) {
        Application app = ApplicationProvider.getApplicationContext();
        OpenParamsBean bean = new OpenParamsBean();
        bean.setUrl(query);
        // open() only records a start on the application. The recorded intent is taken back and
        // built into an activity, and setup() runs create, start and resume.
        CCLiveActivity.open(app, bean);
        controller = Robolectric.buildActivity(CCLiveActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        // Lets work queued during creation run before the caller inspects the screen.
        AccountTestKit.idle();
        return controller.get();
    }

    private static int score(String uid) {
        // The score is stored in the account JSON as a string and parsed here. A non-numeric value
        // throws NumberFormatException.
        return Integer.parseInt(AccountTestKit.account(uid).get("score").getAsString());
    }

    @Test
    public void liveClassJoinsTheRoomAndTakesDanmakuAndGifts() {
        VideoTestKit.signedIn("zhangsan");
        CCLiveActivity activity = open("live_id=7001&lesson_id=1001");
        // A one-element array lets the lambda, which can only capture effectively final locals,
        // hand back the view it found. The view only turns up after the room login.
        CCLiveView[] live = new CCLiveView[1];
        AccountTestKit.waitFor("the room login", () -> (live[0] = find(activity.getWindow().getDecorView(), CCLiveView.class)) != null);
        // The display hands the view its surface once it is drawn, as on a device.
        TextureView surface = find(live[0], TextureView.class);
        // Robolectric draws nothing, so the surface is delivered by hand at 1280x720. Nothing else
        // in the test supplies it before the stream wait.
        surface.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(false), 1280, 720);
        AccountTestKit.waitFor("the stream", () -> live[0].mPlayer.isPlaying());

        // A danmaku goes to the server, then over the socket to the room, and back into the chat.
        // It is typed on the chat tab under the player.
        AccountTestKit.tap(activity, "互动");
        // The input sits in the pager's current page, so it is looked up there after the tab tap
        // made the chat page current.
        EditText input = activity.binding.liveContentViewPager.findViewById(R.id.edi_live_dan_mu_content);
        input.setText("老师好，听得很清楚");
        AccountTestKit.tap(activity.binding.liveContentViewPager.findViewById(R.id.tv_live_dan_mu_send));
        RecyclerView chat = activity.findViewById(R.id.video_dan_mu_recycler_view);
        // An entry only counts if both the typed text and the signed-in user's name match.
        AccountTestKit.waitFor("the danmaku back from the room", () -> ((LiveDanMuAdapter) chat.getAdapter()).getData().stream()
                .anyMatch(d -> "老师好，听得很清楚".equals(d.getContent()) && "zhangsan".equals(d.getUsername())));
        // Also checks the server side: the barrages stored under live id 7001 must contain the
        // text.
        assertEquals(true, stored("barrages", "7001").toString().contains("老师好，听得很清楚"));

        // A gift is paid from the score at the server: turned to landscape, the player's gift
        // button opens the list.
        int before = score("10001");
        RuntimeEnvironment.setQualifiers("+land");
        // Changing qualifiers alone does not reach the running activity. configurationChange
        // delivers the landscape configuration to it before the gift button is tapped.
        controller.configurationChange(RuntimeEnvironment.getApplication().getResources().getConfiguration());
        AccountTestKit.tap(live[0].findViewById(R.id.live_iv_gift));
        RecyclerView gifts = live[0].findViewById(R.id.recyclerview_gift);
        // Picks the first gift row, and the expected cost of 10 belongs to that row.
        AccountTestKit.tap(row(gifts, 0));
        AccountTestKit.tap(live[0].findViewById(R.id.tv_send_gift));
        AccountTestKit.waitFor("the gift to be paid", () -> score("10001") == before - 10);
    }

    @Test
    public void roomRefusesAViewerWhoDidNotBuyTheLesson() {
        VideoTestKit.signedIn("zhangsan");
        CCLiveActivity activity = open("live_id=7002&lesson_id=1002");
        // The refusal reaches the user only as a toast once the live info has answered.
        AccountTestKit.waitForToast("该直播只有星河学员才能观看");
        // An auth of "0" in the live info goes with the refusal, and no live view is ever added to
        // the window.
        assertEquals("0", activity.viewModel.mLiveInfo.get().getResult().getAuth());
        assertNull(find(activity.getWindow().getDecorView(), CCLiveView.class));
    }
}
