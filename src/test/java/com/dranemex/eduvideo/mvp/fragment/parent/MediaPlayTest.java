package com.dranemex.eduvideo.mvp.fragment.parent;

import static com.dranemex.eduvideo.mvp.OlderTestKit.find;
import static com.dranemex.eduvideo.mvp.OlderTestKit.nextStarted;
import static com.dranemex.eduvideo.mvp.OlderTestKit.settle;
import static com.dranemex.eduvideo.mvp.OlderTestKit.startHome;
import static com.dranemex.eduvideo.mvp.OlderTestKit.waitForText;
import static com.dranemex.eduvideo.mvp.fragment.LessonDetailTest.shown;
import static com.dranemex.eduvideo.mvp.fragment.LessonDetailTest.tap;
import static com.dranemex.eduvideo.mvp.fragment.LessonDetailTest.toasted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.test.core.app.ApplicationProvider;

import com.bokecc.projection.ProjectionManager;
import com.bokecc.projection.ProjectionUpnpService;

import com.dranemex.eduvideo.ApplicationEx;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.HomeClassEntity;
import com.dranemex.eduvideo.mvp.OlderTestKit;
import com.dranemex.eduvideo.mvp.activity.LoginActivity;
import com.dranemex.eduvideo.mvp.activity.MainActivity;
import com.dranemex.eduvideo.mvp.activity.TouPingActivity;
import com.dranemex.eduvideo.mvp.fragment.ClassMainFragment;
import com.dranemex.eduvideo.mvp.fragment.HomepageFragment;
import com.dranemex.eduvideo.utils.GsonUtil;
import com.dranemex.eduvideo.view.slidinguppanel.SlidingUpPanelLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.List;

import apistub.ApiStandIn;

/**
 * Playing an older-version lesson: the owner plays a part from the
 * catalogue in MediaPlayFragment through the CC player, and how far they watched is reported; the
 * purchase gate stops an unbought part and the bar offers buying; a lesson free for a limited time
 * plays its parts; the player put away in the float window comes back when that is dragged up.
 */
@Config(qualifiers = "w400dp-h2400dp")
@RunWith(RobolectricTestRunner.class)
public class MediaPlayTest {
    private ApiStandIn api;

    @Before
    public void setUp() {
        api = OlderTestKit.api();
    }

    @Test
    public void theOwnerPlaysAPartAndItsProgressIsReported() throws Exception {
        OlderTestKit.signIn();
        api.json("old_pay.json").getAsJsonArray("orders").get(1).getAsJsonObject().addProperty("status", "paid"); // wanglei paid his order of 103
        MainActivity main = startHome();
        tap(main, "建设工程法规及相关知识");
        tap(main, "1.2 建设工程许可制度");

        // the CC video of the part (5:12) plays in the player
        assertNotNull(playing(main, "00:01/05:12"));
        assertTrue(api.calls().contains("POST /api/play"));
        assertTrue(api.calls().contains("POST /api/updateAppReportLog"));
        for (int i = 0; i < 5; i++) {
            settle();
        }
        player(main).getView().findViewById(R.id.back).performClick();
        settle();
        // about 6 of 312 seconds watched
        int percent = api.json("old_lesson.json").getAsJsonObject("progress").get(OlderTestKit.UID + "/103002").getAsInt();
        assertTrue(String.valueOf(percent), percent >= 1 && percent <= 3);
    }

    @Test
    public void anUnboughtPartStopsAtTheGateAndTheBarOffersBuying() throws Exception {
        // no one signed in (an earlier test's user may still be cached)
        ApplicationEx.getInstance().logout();
        MainActivity main = startHome();
        tap(main, "建设工程法规及相关知识");
        tap(main, "课表");
        tap(main, "1.2 建设工程许可制度");
        assertTrue(toasted("请先购买才可以观看"));
        assertNull(main.getSupportFragmentManager().findFragmentById(R.id.fl_lesson_container));

        tap(main, "立即购买");
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void aBoughtClassPlaysItsPart() throws Exception {
        OlderTestKit.signIn();
        MainActivity main = startHome();
        tap(main, "课程");
        tap(main, "一建冲刺训练营"); // paid order 7000
        tap(main, "冲刺导学");
        assertNotNull(playing(main, "00:01/03:03"));
    }

    @Test
    public void theHomesFloatWindowContinuesTheLastPartWatched() throws Exception {
        OlderTestKit.signIn();
        MainActivity main = startHome();
        tap(main, "继续学习"); // lesson 101's part 1.1, free to try
        assertNotNull(playing(main, "00:01/03:03"));
    }

    @Test
    public void theFloatWindowDraggedUpByItsTextOpensThePlayerAgain() throws Exception {
        MainActivity main = homeWithThePlayerPutAway();
        assertEquals(SlidingUpPanelLayout.PanelState.COLLAPSED, main.mSup_main.getPanelState());

        // a press beside the title, where nothing is clickable; the first touch closes the guide
        int[] at = new int[2];
        main.findViewById(R.id.floatwindow_bottom).getLocationOnScreen(at);
        View screen = main.getWindow().getDecorView();
        screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 150, at[1] + 5, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 150, at[1] + 5, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(100, 100, MotionEvent.ACTION_DOWN, 150, at[1] + 5, 0));
        for (int i = 1; i <= 10; i++) {
            screen.dispatchTouchEvent(MotionEvent.obtain(100, 100 + i * 10, MotionEvent.ACTION_MOVE, 150, at[1] + 5 - i * 150, 0));
        }
        screen.dispatchTouchEvent(MotionEvent.obtain(100, 210, MotionEvent.ACTION_UP, 150, at[1] + 5 - 1500, 0));
        settle();
        assertEquals(SlidingUpPanelLayout.PanelState.EXPANDED, main.mSup_main.getPanelState());
    }

    @Test
    public void myClassLeftAtOnceBesideThePutAwayPlayerLeavesTheHomeStanding() throws Exception {
        MainActivity main = homeWithThePlayerPutAway();
        // the home's "my class" row (一建冲刺训练营), through the home's handler: the list is not
        // laid out again beside the float window here
        ((HomepageFragment) OlderTestKit.shownTab(main)).onMyClassItemClick(GsonUtil.GsonToBean(
                api.json("old_pay.json").getAsJsonArray("classes").get(0).toString(), HomeClassEntity.Class.class), true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(main) instanceof ClassMainFragment);
        // back within the 300 ms after the class screen resumed
        shown(main).getView().findViewById(R.id.iv_back).performClick();
        settle();
        assertFalse(shown(main) instanceof ClassMainFragment);
        assertEquals(SlidingUpPanelLayout.PanelState.COLLAPSED, main.mSup_main.getPanelState());
    }

    @Test
    public void aPartOfALessonFreeForALimitedTimePlaysFromItsCatalogue() throws Exception {
        OlderTestKit.signIn();
        MainActivity main = startHome();
        tap(main, "课程");
        tap(main, "精品课");
        tap(main, "建筑工程管理与实务精讲"); // 限时免费, no order of it
        tap(main, "课表");
        tap(main, "1.2 建筑材料"); // not a part free to try
        assertNotNull(playing(main, "00:01/04:06"));
        assertFalse(toasted("播放请先购买课程"));
    }

    /**
     * The player's time once the part plays. On mobile data the player asks once per run of the
     * app before it streams a part, and the user goes on.
     */
    private static View playing(MainActivity main, String time) throws InterruptedException {
        for (int i = 0; i < 15; i++) {
            Dialog ask = ShadowDialog.getLatestDialog();
            if (ask != null && ask.isShowing() && find(ask.getWindow().getDecorView(), "继续播放") != null) {
                find(ask.getWindow().getDecorView(), "继续播放").performClick();
            }
            View shown = find(main.getWindow().getDecorView(), time);
            if (shown != null) {
                return shown;
            }
            settle();
        }
        return null;
    }

    private static Fragment player(MainActivity main) {
        NavHostFragment host = (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_lesson_container);
        return host.getChildFragmentManager().getFragments().get(0);
    }

    @Test
    public void theCastingScreenLetsGoOfItsReceiverWhenClosed() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ProjectionUpnpService.class),
                Robolectric.buildService(ProjectionUpnpService.class).create().get().onBind(null));
        ActivityController<TouPingActivity> casting = Robolectric.buildActivity(TouPingActivity.class).setup();
        settle();
        int listening = searchListeners();
        casting.pause().stop().destroy();
        settle();
        assertTrue(shadowOf(app).getReceiversForIntent(new Intent("com.bokecc.vod.action.playing")).isEmpty());
        // nor does the device search still report to it
        assertEquals(listening - 1, searchListeners());
    }

    /** The older user's home after a part played and the player was put away into the float window. */
    private MainActivity homeWithThePlayerPutAway() throws Exception {
        OlderTestKit.signIn();
        MainActivity main = startHome();
        tap(main, "继续学习");
        assertNotNull(playing(main, "00:01/03:03"));
        player(main).getView().findViewById(R.id.back).performClick();
        settle();
        return main;
    }

    /** How many listeners the (JVM-wide) device search reports to. */
    private static int searchListeners() throws ReflectiveOperationException {
        Field listeners = ProjectionManager.Registry.class.getDeclaredField("listeners");
        listeners.setAccessible(true);
        return ((List<?>) listeners.get(ProjectionManager.getInstance().getRegistry())).size();
    }
}
