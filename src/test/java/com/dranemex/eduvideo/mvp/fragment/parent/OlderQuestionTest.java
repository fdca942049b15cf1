/*
 * Opens the home's fourth shortcut in setUp to reach the question fragment, then drives the Q&A
 * screens: the subject's list, my questions, search, asking through PublishPostActivity, answering
 * through ReplyPostActivity, and speech input. Screens started as new activities are caught with
 * nextStarted and built by hand, while CommunityTest supplies toast waiting and the web view
 * helpers. search types into the search box and sends Enter, returning the box so a test can
 * search again.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static com.dranemex.eduvideo.mvp.OlderTestKit.startHome;
import static com.dranemex.eduvideo.mvp.OlderTestKit.waitForText;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dranemex.eduvideo.ApplicationEx;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.mvp.OlderTestKit;
import com.dranemex.eduvideo.mvp.activity.LoginActivity;
import com.dranemex.eduvideo.mvp.activity.MainActivity;
import com.dranemex.eduvideo.mvp.activity.PublishPostActivity;

import android.os.Looper;

import com.dranemex.eduvideo.mvp.activity.ReplyPostActivity;
import com.iflytek.cloud.SpeechRecognizer;
import com.sendtion.xrichtext.RichTextEditor;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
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
        // Polls up to 50 settles for the shortcut to inflate; if it never shows, shortcut stays
        // null and the click throws NullPointerException.
        View shortcut = null;
        for (int i = 0; i < 50 && shortcut == null; i++) {
            OlderTestKit.settle();
            shortcut = main.findViewById(R.id.tv_shortcuts_4);
        }
        shortcut.performClick();
    }

    @Test
    public void theSubjectsQuestionsMineAndASearch() throws Exception {
        // setUp's shortcut tap has already made the question fragment the current destination.
        assertEquals(R.id.question_fragment, main.navHostFragment.getNavController().getCurrentDestination().getId());
        // the subject's questions, newest first, and the experts; another subject's are not listed
        assertNotNull(waitForText(main, "建设工程法规里的表见代理怎么判断？"));
        // an essence question's title leads with the essence mark
        assertNotNull(waitForText(main, "  双代号网络图的关键线路怎么找？"));
        assertNotNull(waitForText(main, "张工（一建实务）"));
        // A question of another subject must not appear in this list.
        assertNull(waitForText(main, "结构力学的弯矩图口诀"));

        // asking opens the publish screen for the Q&A group the list named
        main.findViewById(R.id.iv_posted_question).performClick();
        // The ask button starts the publish screen with group id 900 and the ask_question flag
        // set.
        Intent ask = OlderTestKit.nextStarted(main);
        assertEquals(PublishPostActivity.class.getName(), ask.getComponent().getClassName());
        assertEquals("900", ask.getStringExtra("gid"));
        assertTrue(ask.getBooleanExtra("ask_question", false));

        waitForText(main, "我的问答").performClick();
        assertNotNull(waitForText(main, "建设工程法规里的表见代理怎么判断？"));
        // My questions lists only the user's own, so the essence question from the subject's list
        // is gone.
        assertNull(OlderTestKit.find(main.getWindow().getDecorView(), "  双代号网络图的关键线路怎么找？"));

        // The search finds both network-diagram questions.
        search("网络图");
        assertNotNull(waitForText(main, "双代号网络图的关键线路怎么找？"));
        assertNotNull(waitForText(main, "总时差为零的工作连起来就是关键线路吗？"));
    }

    @Test
    public void aSecondSearchThatFindsNothingListsNoneOfTheFirstOnesQuestions() throws Exception {
        waitForText(main, "建设工程法规里的表见代理怎么判断？");
        EditText input = search("网络图");
        assertNotNull(waitForText(main, "双代号网络图的关键线路怎么找？"));

        // The second key goes into the same box the first search returned.
        input.setText("幕墙");
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        OlderTestKit.settle();
        OlderTestKit.settle();
        // The first search's result must be gone, not kept beside an empty result.
        assertNull(OlderTestKit.find(main.getWindow().getDecorView(), "双代号网络图的关键线路怎么找？"));
    }

    @Test
    public void aSignedOutUserWhoAsksGoesOnToAskingOnceLoggedIn() throws Exception {
        waitForText(main, "建设工程法规里的表见代理怎么判断？");
        // signed out, asking opens the login; once logged in, the user is taken on to asking
        ApplicationEx.getInstance().logout();
        main.findViewById(R.id.iv_posted_question).performClick();
        Intent toLogin = OlderTestKit.nextStarted(main);
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        login.findViewById(R.id.check_box_privacy).performClick();
        OlderTestKit.settle();
        ((TextView) login.findViewById(R.id.login_name)).setText(OlderTestKit.USER_NAME);
        ((TextView) login.findViewById(R.id.login_password)).setText(OlderTestKit.PASSWORD);
        // No settle here; nextStarted below takes the next activity main starts.
        login.findViewById(R.id.login).performClick();

        // The intent comes from main, not from login: once logged in, the home goes on to the
        // publish screen with the same group id.
        Intent ask = OlderTestKit.nextStarted(main);
        assertEquals(PublishPostActivity.class.getName(), ask.getComponent().getClassName());
        assertEquals("900", ask.getStringExtra("gid"));
    }

    /**
     * Waits for the list, taps ask and builds the publish activity from the intent started.
     */
    private PublishPostActivity ask() throws Exception {
        waitForText(main, "建设工程法规里的表见代理怎么判断？");
        main.findViewById(R.id.iv_posted_question).performClick();
        return Robolectric.buildActivity(PublishPostActivity.class, OlderTestKit.nextStarted(main)).setup().get();
    }

    @Test
    public void aQuestionAskedIsListedAndAnswered() throws Exception {
        PublishPostActivity publish = ask();
        View send = publish.findViewById(R.id.tv_right);
        send.performClick();
        // Sending with no title is refused first.
        CommunityTest.waitForToast("请输入标题");
        ((EditText) publish.findViewById(R.id.et_title)).setText("施工日志记什么？");
        ((RichTextEditor) publish.findViewById(R.id.rich_editor)).lastFocusEdit.setText("监理检查时常被问到。");
        // Moving the clock 1.1 s forward puts the second send over a second after the first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        send.performClick();
        CommunityTest.waitForToast("帖子发布成功");

        waitForText(main, "我的问答").performClick();
        View question = waitForText(main, "施工日志记什么？");
        ((View) question.getParent()).performClick();
        OlderTestKit.settle();
        assertEquals(R.id.browserPostFragment, main.navHostFragment.getNavController().getCurrentDestination().getId());
        // Waits up to 50 settles for the web view to load a URL.
        for (int i = 0; i < 50 && shadowOf(CommunityTest.webView(main)).getLastLoadedUrl() == null; i++) {
            OlderTestKit.settle();
        }
        String page = CommunityTest.pageLoaded(main);
        // pageLoaded gives the loaded page and page() its content, which must hold the question's
        // body.
        assertTrue(CommunityTest.page(page).contains("监理检查时常被问到。"));
        main.findViewById(R.id.ll_comment).performClick();
        ReplyPostActivity reply = Robolectric.buildActivity(ReplyPostActivity.class, OlderTestKit.nextStarted(main)).setup().get();
        ((RichTextEditor) reply.findViewById(R.id.rich_editor)).lastFocusEdit.setText("按日记录施工内容、天气和验收情况。");
        // The reply's send button is tv_right, as on the publish screen.
        reply.findViewById(R.id.tv_right).performClick();
        CommunityTest.waitForToast("回复成功");
        // The same page now holds the reply.
        assertTrue(CommunityTest.page(page).contains("按日记录施工内容、天气和验收情况。"));
    }

    @Test
    public void spokenWordsLandInTheQuestionsText() throws Exception {
        PublishPostActivity publish = ask();
        // The JSON holds two words; the long press on the video view starts listening.
        SpeechRecognizer.speak("{\"sn\":1,\"ls\":true,\"ws\":[{\"cw\":[{\"w\":\"脚手架\"}]},{\"cw\":[{\"w\":\"怎么验收\"}]}]}");
        publish.findViewById(R.id.video).performLongClick();
        OlderTestKit.settle();
        // The two words land joined with no space in the editor's focused text.
        assertEquals("脚手架怎么验收", ((RichTextEditor) publish.findViewById(R.id.rich_editor)).lastFocusEdit.getText().toString());
    }

    /** Opens the question search and searches for key: the text typed, then Enter. */
    private EditText search(String key) throws Exception {
        // The search box appears only after the search icon's click settles.
        main.findViewById(R.id.iv_search).performClick();
        OlderTestKit.settle();
        EditText input = main.findViewById(R.id.et_search_input);
        input.setText(key);
        // Enter sent as a key-down event starts the search.
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        return input;
    }
}
