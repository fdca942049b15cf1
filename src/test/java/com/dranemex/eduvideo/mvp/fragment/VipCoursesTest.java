/*
 * Drives the home screen's VIP tab under Robolectric against the API data prepared by
 * OlderTestKit.api(). One test checks that each of three VIP rows opens a lesson detail page
 * naming that lesson. The other checks that a signed-in user's 开通VIP on a VIP lesson reaches
 * VipPayWayFragment with its price, with views found by their visible text through tap and
 * waitForText.
 */
package com.dranemex.eduvideo.mvp.fragment;

import static com.dranemex.eduvideo.mvp.OlderTestKit.shownTab;
import static com.dranemex.eduvideo.mvp.OlderTestKit.startHome;
import static com.dranemex.eduvideo.mvp.OlderTestKit.waitForText;
import static com.dranemex.eduvideo.mvp.fragment.LessonDetailTest.shown;
import static com.dranemex.eduvideo.mvp.fragment.LessonDetailTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.dranemex.eduvideo.mvp.OlderTestKit;
import com.dranemex.eduvideo.mvp.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The older version's VIP tab: its VIP lesson list, lesson row and
 * VIP live (not on air: its recorded lesson) each open their lesson.
 */
@Config(qualifiers = "w400dp-h1600dp")
@RunWith(RobolectricTestRunner.class)
public class VipCoursesTest {
    @Before
    public void setUp() {
        // Runs before each test, so both tests read the same prepared API answers; the returned
        // object is not kept because neither test inspects it.
        OlderTestKit.api();
    }

    @Test
    public void theVipListsOpenTheirLessons() throws Exception {
        MainActivity main = startHome();
        String[] rows = {"VIP专享：工程造价案例", "VIP专享：施工组织设计", "VIP答疑直播"};
        String[] shows = {"412人学习", "限时免费", "230人学习"};
        // rows and shows are parallel arrays: index i pairs a row title with a text only its
        // detail page shows, e.g. i = 1 pairs 施工组织设计 with 限时免费.
        for (int i = 0; i < rows.length; i++) {
            tap(main, "VIP");
            assertTrue(shownTab(main) instanceof VipFragment);
            tap(main, rows[i]);
            assertTrue(shown(main) instanceof LessonDetailNewFragment);
            assertNotNull(shows[i], waitForText(main, shows[i]));
            assertEquals(rows[i], ((LessonDetailNewFragment) shown(main)).lessonDetail.getLesson_name());
            // Going back and settling returns to the home screen, so the next round's tap on VIP
            // starts from the same place.
            main.onBackPressed();
            OlderTestKit.settle();
        }
    }

    @Test
    public void aVipLessonsOpenVipOffersTheVipOnSale() throws Exception {
        OlderTestKit.signIn();
        MainActivity main = startHome();
        tap(main, "VIP");
        tap(main, "VIP答疑直播");
        tap(main, "开通VIP");
        assertTrue(shown(main) instanceof com.dranemex.eduvideo.mvp.fragment.parent.VipPayWayFragment);
        assertNotNull(waitForText(main, "¥398"));
    }
}
