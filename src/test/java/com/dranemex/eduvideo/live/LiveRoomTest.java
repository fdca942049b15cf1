package com.dranemex.eduvideo.live;

import static com.dranemex.eduvideo.mvp.OlderTestKit.find;
import static com.dranemex.eduvideo.mvp.OlderTestKit.settle;
import static com.dranemex.eduvideo.mvp.OlderTestKit.shownTab;
import static com.dranemex.eduvideo.mvp.OlderTestKit.startHome;
import static com.dranemex.eduvideo.mvp.OlderTestKit.waitForText;
import static com.dranemex.eduvideo.mvp.fragment.LessonDetailTest.shown;
import static com.dranemex.eduvideo.mvp.fragment.LessonDetailTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;

import com.dranemex.eduvideo.ApplicationEx;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.mvp.OlderTestKit;
import com.dranemex.eduvideo.mvp.activity.MainActivity;
import com.dranemex.eduvideo.mvp.fragment.LessonDetailTest;
import com.dranemex.eduvideo.mvp.fragment.VipFragment;
import com.dranemex.eduvideo.mvp.fragment.parent.GiftRecordFragment;
import com.dranemex.eduvideo.mvp.fragment.parent.HomeAllLiveFragment;
import com.dranemex.eduvideo.mvp.fragment.parent.MediaPlayFragment;
import com.dranemex.eduvideo.mvp.fragment.parent.VipAllLiveFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import apistub.ApiStandIn;

/**
 * The older version's lives: the home's and the VIP tab's live lists,
 * and a live room through LiveVideoController, where a viewer gives a gift out of their coins.
 */
@Config(qualifiers = "w400dp-h1600dp")
@RunWith(RobolectricTestRunner.class)
public class LiveRoomTest {
    private ApiStandIn api;

    @Before
    public void setUp() {
        api = OlderTestKit.api();
    }

    @Test
    public void aViewerEntersALiveRoomFromTheHomeListAndGivesAGift() throws Exception {
        OlderTestKit.signIn();
        MainActivity main = startHome();
        int before = api.calls().size();
        tap(main, "全部直播");
        assertTrue(shown(main) instanceof HomeAllLiveFragment);
        // on air now (the stand-in times it from the request): the row opens the live room
        assertNotNull(waitForText(main, "直播中"));
        tap(main, "一级建造师备考直播");
        // on mobile data the player asks once before it plays
        Dialog ask = ShadowDialog.getLatestDialog();
        if (ask != null && ask.isShowing() && find(ask.getWindow().getDecorView(), "继续播放") != null) {
            find(ask.getWindow().getDecorView(), "继续播放").performClick();
        }
        LiveVideoController live = player(main).liveController;
        // the CC room admits the signed-in viewer of the free live, who is reported in the room
        for (int i = 0; i < 3 && !callsSince(before).contains("POST /api/updateAppLiveLog"); i++) {
            settle();
        }
        assertTrue(callsSince(before).contains("GET /cc/live/login"));
        assertTrue(callsSince(before).contains("POST /api/updateAppLiveLog"));
        assertTrue(MediaPlayFragment.ccLiveVideoView.isPlaying());
        // the room's chat socket answers the login frame: the count counts this viewer
        for (int i = 0; i < 10 && !"1人在线".contentEquals(live.viewCount.getText()); i++) {
            settle();
        }
        assertEquals("1人在线", live.viewCount.getText().toString());

        // a tap on the playing video shows its controls; full screen has the gift button
        View video = live.findViewById(R.id.root);
        long t = SystemClock.uptimeMillis();
        video.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, video.getWidth() / 2f, video.getHeight() / 2f, 0));
        video.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, video.getWidth() / 2f, video.getHeight() / 2f, 0));
        settle();
        assertTrue(live.findViewById(R.id.zoom_out).isShown());
        live.findViewById(R.id.zoom_out).performClick();
        settle();
        assertTrue(live.findViewById(R.id.gift).isShown());
        live.findViewById(R.id.gift).performClick();
        assertNotNull(waitForText(main, "120>>"));
        tap(main, "掌声");
        live.findViewById(R.id.iv_send).performClick();
        // the combo ends and the gift is paid for out of the coins
        assertNotNull(waitForText(main, "115>>"));
        settle();
        // the gift went out as a say frame, and the room shows it back as this viewer's
        for (int i = 0; i < 10 && live.giftitem1.getGift() == null; i++) {
            settle();
        }
        assertEquals(ApplicationEx.getInstance().getUid(), live.giftitem1.getGift().getSendUserId());
        // rockets past the 115 coins left are refused (one tap a frame)
        tap(main, "火箭");
        for (int i = 0; i < 3; i++) {
            live.findViewById(R.id.iv_send).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(LessonDetailTest.toasted("余额不足"));
        assertFalse(LessonDetailTest.toasted("网络请求失败"));
        // the coins left open the gift record
        live.findViewById(R.id.ll_content_money).performClick();
        settle();
        assertTrue(host(main).getChildFragmentManager().getPrimaryNavigationFragment() instanceof GiftRecordFragment);
        // it lists the 掌声 just given, with the coins left
        assertNotNull(waitForText(main, "购买掌声"));
        assertNotNull(waitForText(main, "115"));
    }

    @Test
    @Config(qualifiers = "w400dp-h600dp")
    public void aFailedNextPageOfTheGiftRecordShowsOnItsLoadMoreRow() throws Exception {
        OlderTestKit.signIn();
        // eleven gifts bought: a page of ten and a second page, which the network fails
        JsonArray gifts = api.json("old_pay.json").getAsJsonArray("giftConsume");
        for (int i = 0; i < 10; i++) {
            gifts.add(gifts.get(0).deepCopy());
        }
        ApiStandIn.Handler records = api.handler("GET", "/openapi/lesson/getgiftconsume");
        api.route("GET", "/openapi/lesson/getgiftconsume",
                r -> "2".equals(r.param("page")) ? new ApiStandIn.Raw(500, new byte[0], "text/plain") : records.handle(r));
        MediaPlayFragment.ccLiveVideoView = null; // an earlier case's room may be left open
        try {
            MainActivity main = startHome();
            tap(main, "全部直播");
            assertNotNull(waitForText(main, "直播中"));
            tap(main, "一级建造师备考直播");
            Dialog ask = ShadowDialog.getLatestDialog();
            if (ask != null && ask.isShowing() && find(ask.getWindow().getDecorView(), "继续播放") != null) {
                find(ask.getWindow().getDecorView(), "继续播放").performClick();
            }
            player(main).liveController.findViewById(R.id.ll_content_money).performClick();
            assertNotNull(waitForText(main, "购买鲜花"));
            int before = api.calls().size();
            RecyclerView list = host(main).getChildFragmentManager().getPrimaryNavigationFragment().getView().findViewById(R.id.xrv_list);
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            settle();
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            settle();
            // the last row offers a tap to try again, and the page is not asked for again on its own
            View row = list.getLayoutManager().findViewByPosition(list.getAdapter().getItemCount() - 1);
            assertTrue(row.findViewById(R.id.load_more_load_fail_view).isShown());
            assertEquals(1, callsSince(before).stream().filter("GET /openapi/lesson/getgiftconsume"::equals).count());
        } finally {
            api.route("GET", "/openapi/lesson/getgiftconsume", records);
        }
    }

    @Test
    public void theVipLiveListOpensTheRecordedLessonOfALiveNotOnAir() throws Exception {
        MainActivity main = startHome();
        tap(main, "VIP");
        assertTrue(shownTab(main) instanceof VipFragment);
        tap(main, "全部直播");
        assertTrue(shown(main) instanceof VipAllLiveFragment);
        tap(main, "VIP答疑直播");
        assertNotNull(waitForText(main, "230人学习"));
    }

    private List<String> callsSince(int before) {
        List<String> calls = api.calls();
        return calls.subList(before, calls.size());
    }

    private static NavHostFragment host(MainActivity main) {
        return (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_lesson_container);
    }

    private static MediaPlayFragment player(MainActivity main) {
        return (MediaPlayFragment) host(main).getChildFragmentManager().getFragments().get(0);
    }
}
