package com.dranemex.eduvideo.mvp.fragment.parent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import static com.dranemex.eduvideo.mvp.OlderTestKit.settle;
import static com.dranemex.eduvideo.mvp.OlderTestKit.startHome;
import static com.dranemex.eduvideo.mvp.OlderTestKit.waitForText;
import static com.dranemex.eduvideo.mvp.fragment.parent.OlderSettingsTest.waitForToast;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.mvp.OlderTestKit;
import com.dranemex.eduvideo.mvp.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import apistub.ApiStandIn;

/** My evaluations from MyCenterFragment: the report, a new try at the paper, and the score of the answers. */
@Config(qualifiers = "w400dp-h1600dp")
@RunWith(RobolectricTestRunner.class)
public class OlderExamTest {

    /** Taps the options with these texts on the shown question, then its confirm button. */
    private static void answer(MainActivity main, String... options) throws InterruptedException {
        // Holds the last option's text view, where the search for the confirm button starts.
        View page = null;
        for (String option : options) {
            // The text sits two levels inside the clickable option row, so the click goes to its
            // grandparent.
            page = waitForText(main, option);
            ((ViewGroup) page.getParent().getParent()).performClick();
        }
        // Climbs through the parents until one contains bt_submit, so the helper does not depend
        // on how deep the option list is.
        while (page.findViewById(R.id.bt_submit) == null) {
            page = (View) page.getParent();
        }
        page.findViewById(R.id.bt_submit).performClick();
        // Settled twice, so the work that follows the submit finishes before the next question is
        // searched.
        settle();
        settle();
    }

    @Test
    public void theUserRetakesAPaperAndSeesTheScoreOfTheAnswers() throws Exception {
        ApiStandIn api = OlderTestKit.api();
        OlderTestKit.signIn();
        MainActivity main = startHome();
        ((ViewGroup) main.tablayout.getChildAt(0)).getChildAt(4).performClick();
        // The tab click posts its switch; idling the main looper shows the page before ll_my_test
        // is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.ll_my_test).performClick();

        // the earlier evaluation (50 of 100) and its report among the three who took it
        ((ViewGroup) waitForText(main, "建筑工程管理与实务精讲").getParent().getParent()).performClick();
        assertNotNull(waitForText(main, "“建筑工程管理与实务精讲”"));
        assertEquals("50", ((android.widget.TextView) main.findViewById(R.id.tv_evaluate_score)).getText().toString());
        assertEquals("2", ((android.widget.TextView) main.findViewById(R.id.tv_paiming)).getText().toString());

        main.findViewById(R.id.rtv_button_re_evaluate).performClick();
        settle();
        // Re-evaluating shows a dialog, and its tv_check_course button leads on to examFragment.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_check_course).performClick();
        settle();
        assertEquals(R.id.examFragment, main.navHostFragment.getNavController().getCurrentDestination().getId());
        // Submitting with nothing selected must be refused with a toast before any answer is
        // given.
        main.findViewById(R.id.bt_submit).performClick();
        waitForToast("请选择答案");
        answer(main, "零或最小");
        answer(main, "工程合同", "设计文件");

        // both right: 100, now first of the three
        assertNotNull(waitForText(main, "100"));
        assertEquals("1", ((android.widget.TextView) main.findViewById(R.id.tv_paiming)).getText().toString());
        assertEquals(4, api.json("old_study.json").getAsJsonObject("exams").getAsJsonArray("records").size());
    }
}
