/*
 * Drives MainActivity's search screen under Robolectric on a tall, 400dp-wide screen. A tap on the
 * search box must navigate to searchFragment. A hot word must then fill each result tab, and a
 * typed word with no hit must show the empty state and end up in the history. The steps must stay
 * in this order, because each tab check reads results that the query before it loaded.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static com.dranemex.eduvideo.mvp.OlderTestKit.find;
import static com.dranemex.eduvideo.mvp.OlderTestKit.settle;
import static com.dranemex.eduvideo.mvp.OlderTestKit.startHome;
import static com.dranemex.eduvideo.mvp.OlderTestKit.waitForText;

import android.view.KeyEvent;
import android.widget.EditText;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.mvp.OlderTestKit;
import com.dranemex.eduvideo.mvp.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import apistub.ApiStandIn;

/** Search from MainFragment's search box: hot words, the five result tabs, history and no hit. */
@Config(qualifiers = "w400dp-h1600dp")
@RunWith(RobolectricTestRunner.class)
public class OlderSearchTest {
    /**
     * Set before each test from OlderTestKit.api(); the test reads its calls() list to prove a
     * request was made even where the screen shows nothing.
     */
    private ApiStandIn api;

    @Before
    public void setUp() {
        api = OlderTestKit.api();
    }

    @Test
    public void aHotWordFindsCoursesPostsMaterialsAndGroups() throws Exception {
        MainActivity main = startHome();
        main.findViewById(R.id.rl_search_input).performClick();
        // The search text can only be found once the navigation controller's current destination
        // is searchFragment.
        assertEquals(R.id.searchFragment, main.navHostFragment.getNavController().getCurrentDestination().getId());

        waitForText(main, "实务").performClick();
        // 全部: the course and the post whose names hold the word, and the material
        assertNotNull(waitForText(main, "\u3000 建筑工程管理与实务精讲"));
        assertNotNull(waitForText(main, "\u3000 一建实务历年真题（资料）"));
        waitForText(main, "课程").performClick();
        // On the 课程 tab the same course is expected without the leading space.
        assertNotNull(waitForText(main, "建筑工程管理与实务精讲"));
        waitForText(main, "帖子").performClick();
        // Posts are expected with two ideographic spaces before the title.
        assertNotNull(waitForText(main, "\u3000\u3000 一建实务高频考点汇总（附资料）"));
        waitForText(main, "资料").performClick();
        assertNotNull(waitForText(main, "一建实务历年真题（资料）"));
        waitForText(main, "小组").performClick();
        assertNotNull(waitForText(main, "未搜索到相关小组"));
        // The group tab shows only its empty message, so the request list is what proves the
        // keyword lookup for groups was sent.
        assertTrue(api.calls().contains("GET /bbs/openapi/group/getGroupByKeyword"));

        // a typed word with no hit shows the empty state; clearing shows both words in the history
        EditText input = main.findViewById(R.id.et_search_input);
        input.setText("不存在的词");
        // Only an ACTION_DOWN Enter key event is sent to the field; it starts the search without a
        // button tap.
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // Goes back to 全部, because the 小组 tab was still the open one.
        waitForText(main, "全部").performClick();
        assertNotNull(waitForText(main, "未搜索到相关课程"));
        // Clearing the box brings back the history, which must hold both the earlier hot word and
        // the typed word.
        main.findViewById(R.id.iv_clear).performClick();
        settle();
        assertNotNull(find(main.findViewById(R.id.history_tags), "不存在的词"));
        assertNotNull(find(main.findViewById(R.id.history_tags), "实务"));
    }
}
