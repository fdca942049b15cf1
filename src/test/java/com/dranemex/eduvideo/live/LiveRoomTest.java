package com.dranemex.eduvideo.live;

import static com.dranemex.eduvideo.mvp.OlderTestKit.find;
import static com.dranemex.eduvideo.mvp.OlderTestKit.settle;
import static com.dranemex.eduvideo.mvp.OlderTestKit.shownTab;
import static com.dranemex.eduvideo.mvp.OlderTestKit.startHome;
import static com.dranemex.eduvideo.mvp.OlderTestKit.waitForText;
import static com.dranemex.eduvideo.mvp.fragment.LessonDetailTest.shown;
import static com.dranemex.eduvideo.mvp.fragment.LessonDetailTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import androidx.navigation.fragment.NavHostFragment;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.mvp.OlderTestKit;
import com.dranemex.eduvideo.mvp.activity.MainActivity;
import com.dranemex.eduvideo.mvp.fragment.VipFragment;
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
 * The older version's lives (job 4 of its lesson part): the home's and the VIP tab's live lists,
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
        // not on air yet: the live's lesson, whose catalogue holds the live
        tap(main, "一级建造师备考直播");
        tap(main, "课表");
        tap(main, "2030-01-01 04:00");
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

        live.findViewById(R.id.gift).performClick();
        assertNotNull(waitForText(main, "120>>"));
        tap(main, "掌声");
        live.findViewById(R.id.iv_send).performClick();
        // the combo ends and the gift is paid for out of the coins
        assertNotNull(waitForText(main, "115>>"));
        settle();
        assertEquals(5, api.json("old_lesson.json").getAsJsonObject("coins_spent").get(OlderTestKit.UID).getAsInt());
        assertEquals("9001", api.json("old_lesson.json").getAsJsonArray("gift_records").get(0).getAsJsonObject().get("live_id").getAsString());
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

    private static MediaPlayFragment player(MainActivity main) {
        NavHostFragment host = (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_lesson_container);
        return (MediaPlayFragment) host.getChildFragmentManager().getFragments().get(0);
    }
}
