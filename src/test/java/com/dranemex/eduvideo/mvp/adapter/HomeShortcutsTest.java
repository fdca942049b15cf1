package com.dranemex.eduvideo.mvp.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.navigation.NavController;

import com.dranemex.eduvideo.ApplicationEx;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.mvp.OlderTestKit;
import com.dranemex.eduvideo.mvp.activity.LoginActivity;
import com.dranemex.eduvideo.mvp.activity.MainActivity;
import com.dranemex.eduvideo.mvp.fragment.CourseFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.dranemex.eduvideo.mvp.OlderTestKit.shownTab;
import static com.dranemex.eduvideo.mvp.OlderTestKit.startHome;
import static com.dranemex.eduvideo.mvp.OlderTestKit.waitForText;

/** The older home's shortcut row: each label names what its click opens. */
@Config(qualifiers = "w400dp-h1600dp")
@RunWith(RobolectricTestRunner.class)
public class HomeShortcutsTest {
    @Before
    public void setUp() {
        OlderTestKit.api();
        // a guest (the signed-in user is kept in a static cache across tests)
        ApplicationEx.getInstance().logout();
    }

    @Test
    public void eachShortcutOpensWhatItsLabelNames() throws Exception {
        MainActivity main = startHome();
        NavController nav = main.navHostFragment.getNavController();
        // subject 1 shows the image library in place of 精品课
        assertNotNull(waitForText(main, "图库"));
        assertNull(OlderTestKit.find(main.getWindow().getDecorView(), "精品课"));
        String[] labels = {"图库", "问答"};
        int[] opens = {R.id.tukuHomeFragment, R.id.question_fragment};
        for (int i = 0; i < labels.length; i++) {
            tap(main, labels[i]);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(labels[i], opens[i], nav.getCurrentDestination().getId());
            nav.popBackStack();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // 论坛 and 礼品兑换 ask a guest to log in first
        tap(main, "礼品兑换");
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        OlderTestKit.signIn();
        tap(main, "论坛");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.chair_fragment, nav.getCurrentDestination().getId());
        // 论坛 lists the community's posts, the most viewed first (热帖)
        assertNotNull(waitForText(main, "今年一建报名时间汇总"));
        nav.popBackStack();
        tap(main, "礼品兑换");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.giftExchangeFragment, nav.getCurrentDestination().getId());
        nav.popBackStack();

        tap(main, "训练营");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(CourseFragment.class, shownTab(main).getClass());
    }

    /**
     * Taps the shortcut, once home has (re)loaded its rows (each return to home loads them again);
     * when a next-page load came first and took their place, the user pulls the home down.
     */
    private static void tap(MainActivity main, String label) throws InterruptedException {
        View shortcut = null;
        for (int i = 0; i < 3 && shortcut == null; i++) {
            shortcut = waitForText(main, label);
            if (shortcut == null) {
                OlderTestKit.pullHomeDown(main);
            }
        }
        assertNotNull(label, shortcut);
        shortcut.performClick();
    }
}
