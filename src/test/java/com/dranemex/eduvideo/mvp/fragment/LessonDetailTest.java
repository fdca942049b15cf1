package com.dranemex.eduvideo.mvp.fragment;

import static com.dranemex.eduvideo.mvp.OlderTestKit.settle;
import static com.dranemex.eduvideo.mvp.OlderTestKit.startHome;
import static com.dranemex.eduvideo.mvp.OlderTestKit.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.mvp.OlderTestKit;
import com.dranemex.eduvideo.mvp.activity.MainActivity;
import com.dranemex.eduvideo.mvp.fragment.parent.ClassJudgeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import apistub.ApiStandIn;

/**
 * The older version's lesson detail: a home lesson opens with its
 * intro, catalogue and comments; a signed-in owner comments on it; a user collects it and takes it
 * back.
 */
@Config(qualifiers = "w400dp-h2400dp")
@RunWith(RobolectricTestRunner.class)
public class LessonDetailTest {
    private ApiStandIn api;

    @Before
    public void setUp() {
        api = OlderTestKit.api();
    }

    @Test
    public void anOwnerReadsTheCatalogueAndCommentsAndPostsAComment() throws Exception {
        OlderTestKit.signIn();
        api.json("old_pay.json").getAsJsonArray("orders").get(1).getAsJsonObject().addProperty("status", "paid"); // wanglei paid his order of 103
        MainActivity main = startHome();
        tap(main, "建设工程法规及相关知识");
        // a bought lesson opens on its catalogue
        assertNotNull(waitForText(main, "1.1 建设工程法律体系"));
        assertNotNull(waitForText(main, "已学0%"));
        tap(main, "评价");
        assertNotNull(waitForText(main, "2210人学习"));
        assertNotNull(waitForText(main, "讲得很清楚，法规条文一下就记住了。"));

        // bought, on the comments tab: the bar offers a comment
        tap(main, "写评价");
        assertTrue(String.valueOf(shown(main)), shown(main) instanceof ClassJudgeFragment);
        tap(main, "提交");
        assertTrue(toasted("评价内容不能为空"));
        ((EditText) main.findViewById(R.id.tv_text)).setText("案例讲解很实用");
        tap(main, "实用性很强");
        tap(main, "提交");
        settle();
        assertTrue(toasted("评论成功"));
        assertTrue(shown(main) instanceof LessonDetailNewFragment);
        assertTrue(api.json("old_lesson.json").getAsJsonArray("comments").get(0).toString()
                .contains("\"content\":\"案例讲解很实用\",\"rank\":\"5\""));
    }

    @Test
    public void aSignedInUserCollectsALessonAndTakesItBack() throws Exception {
        OlderTestKit.signIn();
        MainActivity main = startHome();
        waitForText(main, "继续学习"); // the float window names the lesson too: the user closes it
        OlderTestKit.shownTab(main).getView().findViewById(R.id.rl_close).performClick();
        tap(main, "建筑工程管理与实务精讲");
        assertNotNull(waitForText(main, "限时免费"));

        main.findViewById(R.id.collect).performClick();
        settle();
        assertEquals("[\"101\"]", api.json("old_lesson.json").getAsJsonObject("collects").get(OlderTestKit.UID).toString());
        main.findViewById(R.id.collect).performClick();
        settle();
        assertEquals("[]", api.json("old_lesson.json").getAsJsonObject("collects").get(OlderTestKit.UID).toString());
        // free for a limited time: 立即听课 takes it at no charge, and it is the user's
        tap(main, "立即听课");
        com.google.gson.JsonObject taken = api.json("old_pay.json").getAsJsonArray("orders").get(2).getAsJsonObject();
        assertEquals("101 0.00 paid", taken.get("lesson_id").getAsString() + " " + taken.get("real_money").getAsString() + " " + taken.get("status").getAsString());
    }

    /** Taps the shown text as a finger does: the nearest view that takes the click. */
    public static void tap(MainActivity main, String text) throws InterruptedException {
        View v = waitForText(main, text);
        if (v == null && OlderTestKit.shownTab(main) instanceof HomepageFragment) {
            // the home's own cache refresh (returnCacheData) can replace its list after the
            // recommendations came: the recommended row's click goes through the home's handler
            for (com.google.gson.JsonElement e : apistub.ApiStandIn.start().json("old.json").getAsJsonArray("commend")) {
                if (text.equals(e.getAsJsonObject().get("title").getAsString())) {
                    ((HomepageFragment) OlderTestKit.shownTab(main)).onCLASSClick(
                            com.dranemex.eduvideo.utils.GsonUtil.GsonToBean(e.toString(), com.dranemex.eduvideo.entity.IndexCommondEntity.class));
                    settle();
                    return;
                }
            }
        }
        assertNotNull(text, v);
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        settle();
    }

    public static Fragment shown(MainActivity main) {
        return main.navHostFragment.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Whether a toast with this text was shown, plain or with an icon. */
    public static boolean toasted(String text) {
        for (Toast toast : shadowOf((Application) ApplicationProvider.getApplicationContext()).getShownToasts()) {
            if (toast.getView() != null && textIn(toast.getView(), text)) {
                return true;
            }
        }
        return ShadowToast.showedToast(text);
    }

    private static boolean textIn(View v, String text) {
        if (v instanceof TextView) {
            return text.contentEquals(((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (textIn(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
