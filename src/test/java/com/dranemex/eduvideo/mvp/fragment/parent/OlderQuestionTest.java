package com.dranemex.eduvideo.mvp.fragment.parent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static com.dranemex.eduvideo.mvp.OlderTestKit.startHome;
import static com.dranemex.eduvideo.mvp.OlderTestKit.waitForText;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.mvp.OlderTestKit;
import com.dranemex.eduvideo.mvp.activity.MainActivity;
import com.dranemex.eduvideo.mvp.activity.PublishPostActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Questions and answers from the home's shortcut: the subject's questions, my questions, a search. */
@Config(qualifiers = "w400dp-h1600dp")
@RunWith(RobolectricTestRunner.class)
public class OlderQuestionTest {
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        OlderTestKit.api();
        OlderTestKit.signIn();
        main = startHome();
        View shortcut = null;
        for (int i = 0; i < 50 && shortcut == null; i++) {
            OlderTestKit.settle();
            shortcut = main.findViewById(R.id.tv_shortcuts_4);
        }
        shortcut.performClick();
    }

    @Test
    public void theSubjectsQuestionsMineAndASearch() throws Exception {
        assertEquals(R.id.question_fragment, main.navHostFragment.getNavController().getCurrentDestination().getId());
        // the subject's questions, newest first, and the experts; another subject's are not listed
        assertNotNull(waitForText(main, "建设工程法规里的表见代理怎么判断？"));
        // an essence question's title leads with the essence mark
        assertNotNull(waitForText(main, "  双代号网络图的关键线路怎么找？"));
        assertNotNull(waitForText(main, "张工（一建实务）"));
        assertNull(waitForText(main, "结构力学的弯矩图口诀"));

        // asking opens the publish screen for the Q&A group the list named
        main.findViewById(R.id.iv_posted_question).performClick();
        Intent ask = OlderTestKit.nextStarted(main);
        assertEquals(PublishPostActivity.class.getName(), ask.getComponent().getClassName());
        assertEquals("900", ask.getStringExtra("gid"));
        assertTrue(ask.getBooleanExtra("ask_question", false));

        waitForText(main, "我的问答").performClick();
        assertNotNull(waitForText(main, "建设工程法规里的表见代理怎么判断？"));
        assertNull(OlderTestKit.find(main.getWindow().getDecorView(), "  双代号网络图的关键线路怎么找？"));

        main.findViewById(R.id.iv_search).performClick();
        OlderTestKit.settle();
        EditText input = main.findViewById(R.id.et_search_input);
        input.setText("网络图");
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertNotNull(waitForText(main, "双代号网络图的关键线路怎么找？"));
        assertNotNull(waitForText(main, "总时差为零的工作连起来就是关键线路吗？"));
    }
}
