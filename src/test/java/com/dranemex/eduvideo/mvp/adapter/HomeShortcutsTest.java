package com.dranemex.eduvideo.mvp.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.navigation.NavController;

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
    }

    @Test
    public void eachShortcutOpensWhatItsLabelNames() throws Exception {
        MainActivity main = startHome();
        NavController nav = main.navHostFragment.getNavController();
        // subject 1 shows the image library in place of 精品课
        assertNull(waitForText(main, "精品课"));
        String[] labels = {"图库", "问答"};
        int[] opens = {R.id.tukuHomeFragment, R.id.question_fragment};
        for (int i = 0; i < labels.length; i++) {
            waitForText(main, labels[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(labels[i], opens[i], nav.getCurrentDestination().getId());
            nav.popBackStack();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // 论坛 and 礼品兑换 ask a guest to log in first
        waitForText(main, "礼品兑换").performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        OlderTestKit.signIn();
        waitForText(main, "论坛").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.chair_fragment, nav.getCurrentDestination().getId());
        nav.popBackStack();
        waitForText(main, "礼品兑换").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.giftExchangeFragment, nav.getCurrentDestination().getId());
        nav.popBackStack();

        waitForText(main, "训练营").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(CourseFragment.class, shownTab(main).getClass());
    }
}
