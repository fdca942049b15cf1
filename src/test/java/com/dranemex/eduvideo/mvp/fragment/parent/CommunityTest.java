package com.dranemex.eduvideo.mvp.fragment.parent;

import static com.dranemex.eduvideo.mvp.OlderTestKit.api;
import static com.dranemex.eduvideo.mvp.OlderTestKit.nextStarted;
import static com.dranemex.eduvideo.mvp.OlderTestKit.settle;
import static com.dranemex.eduvideo.mvp.OlderTestKit.signIn;
import static com.dranemex.eduvideo.mvp.OlderTestKit.startHome;
import static com.dranemex.eduvideo.mvp.OlderTestKit.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.mvp.activity.MainActivity;
import com.dranemex.eduvideo.mvp.activity.PrivacyPolicyActivitySiXin;
import com.dranemex.eduvideo.mvp.activity.PublishPostActivity;
import com.dranemex.eduvideo.mvp.activity.ReplyPostActivity;
import com.google.gson.JsonObject;
import com.sendtion.xrichtext.RichTextEditor;
import com.dranemex.eduvideo.manager.UserLocalManager;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

import apistub.ApiStandIn;

/** The older version's community: groups, posts, a user's page and chat, from the 资料 tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class CommunityTest {

    /** Taps the view with this text as a user does: its nearest clickable ancestor. */
    static void tap(MainActivity main, String text) throws InterruptedException {
        View v = waitForText(main, text);
        assertNotNull(text, v);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits (up to 5 s) for the app's toast with this text (a plain toast or the app's own toast view). */
    static void waitForToast(String text) throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            if (ShadowToast.showedToast(text)) {
                return;
            }
            for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
                if (toast.getView() != null && findText(toast.getView(), text)) {
                    return;
                }
            }
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        throw new AssertionError("no toast " + text);
    }

    /** Whether v or a view under it shows this text (a toast's view is not attached, so not "shown"). */
    static boolean findText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return true;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (findText(((ViewGroup) v).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The address of the post's page that the screen loaded. Robolectric's web view loads nothing,
     * so the test plays its part: it reports the page loaded (the page is read with page(url)).
     */
    static String pageLoaded(MainActivity main) {
        WebView web = webView(main);
        String url = shadowOf(web).getLastLoadedUrl();
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        shadowOf(Looper.getMainLooper()).idle();
        return url;
    }

    /** The user taps a link of the post's page. */
    static void tapLink(MainActivity main, String url) {
        WebView web = webView(main);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static WebView webView(MainActivity main) {
        List<View> found = new ArrayList<>();
        collectWebViews(main.getWindow().getDecorView(), found);
        return (WebView) found.get(0);
    }

    /** The page at url as the web view gets it. */
    static String page(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static void collectWebViews(View v, List<View> out) {
        if (v instanceof WebView) {
            out.add(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            collectWebViews(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** The older home, the 资料 tab, then a group of its list. */
    static MainActivity openGroup(String name) throws InterruptedException {
        MainActivity main = startHome();
        ((ViewGroup) main.tablayout.getChildAt(0)).getChildAt(3).performClick();
        tap(main, name);
        assertEquals(R.id.groupDetailFragment, main.navHostFragment.getNavController().getCurrentDestination().getId());
        return main;
    }

    @Test
    public void aGroupShowsItsPostsAndIsJoined() throws Exception {
        ApiStandIn api = api();
        signIn();
        MainActivity main = openGroup("一级建造师交流组");
        assertNotNull(waitForText(main, "成员 12801人"));
        assertNotNull(waitForText(main, "今年一建报名时间汇总"));
        tap(main, "关注");
        assertNotNull(waitForText(main, "已关注"));
        assertTrue(api.json("old_community.json").getAsJsonObject("joined").toString().contains("20001"));
    }

    @Test
    public void joiningNeedsASignedInUser() throws Exception {
        api();
        UserLocalManager.logout();
        MainActivity main = openGroup("一级建造师交流组");
        tap(main, "关注");
        waitForToast("请先登录");
    }

    @Test
    public void aPostIsReadLikedCollectedAndRepliedTo() throws Exception {
        ApiStandIn api = api();
        signIn();
        MainActivity main = openGroup("一级建造师交流组");
        tap(main, "今年一建报名时间汇总");
        assertEquals(R.id.browserPostFragment, main.navHostFragment.getNavController().getCurrentDestination().getId());
        assertNotNull(waitForText(main, "一级建造师交流组"));
        String url = pageLoaded(main);
        assertTrue(page(url).contains("各省报名时间陆续公布。"));
        main.findViewById(R.id.iv_hot).performClick();
        main.findViewById(R.id.iv_collection).performClick();
        waitForToast("加热成功");
        JsonObject data = api.json("old_community.json");
        assertTrue(data.getAsJsonObject("favorites").toString().contains("2003"));
        assertTrue(data.getAsJsonArray("threads").get(2).toString().contains("\"likes\":[\"20001\"]"));

        main.findViewById(R.id.ll_comment).performClick();
        ReplyPostActivity reply = Robolectric.buildActivity(ReplyPostActivity.class, nextStarted(main)).setup().get();
        reply.findViewById(R.id.tv_right).performClick();
        waitForToast("帖子内容不能为空");
        ((RichTextEditor) reply.findViewById(R.id.rich_editor)).lastFocusEdit.setText("江苏已经开始报名了");
        reply.findViewById(R.id.tv_right).performClick();
        waitForToast("回复成功");
        assertTrue(reply.isFinishing());
        assertTrue(page(url).contains("<p>江苏已经开始报名了</p>"));
    }

    @Test
    public void aPublishedPostIsListedInItsGroup() throws Exception {
        api();
        signIn();
        MainActivity main = openGroup("一级建造师交流组");
        waitForText(main, "今年一建报名时间汇总");
        main.findViewById(R.id.iv_post).performClick();
        PublishPostActivity publish = Robolectric.buildActivity(PublishPostActivity.class, nextStarted(main)).setup().get();
        View send = publish.findViewById(R.id.tv_right);
        send.performClick();
        waitForToast("请输入标题");
        ((EditText) publish.findViewById(R.id.et_title)).setText("模板工程验收要点");
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100));
        send.performClick();
        waitForToast("帖子内容不能为空");
        ((RichTextEditor) publish.findViewById(R.id.rich_editor)).lastFocusEdit.setText("支撑体系要先验收再浇筑。");
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100));
        send.performClick();
        waitForToast("帖子发布成功");
        assertTrue(publish.isFinishing());

        main = openGroup("一级建造师交流组");
        assertNotNull(waitForText(main, "模板工程验收要点"));
    }

    @Test
    public void anAuthorIsFollowedAndMessagedFromTheirHomePage() throws Exception {
        ApiStandIn api = api();
        signIn();
        MainActivity main = openGroup("一级建造师交流组");
        tap(main, "今年一建报名时间汇总");
        assertTrue(page(pageLoaded(main)).contains("zlw://member?uid=20002"));
        tapLink(main, "zlw://member?uid=20002");
        assertEquals(R.id.personalHomePageFragment, main.navHostFragment.getNavController().getCurrentDestination().getId());
        assertNotNull(waitForText(main, "lihua"));
        assertNotNull(waitForText(main, "深基坑支护方案讨论"));
        TextView fans = main.findViewById(R.id.tv_fans_num);
        assertEquals("0", fans.getText().toString());
        tap(main, "关注");
        assertNotNull(waitForText(main, "已关注"));
        // the button turns at the tap; the count when the stand-in's answer comes
        for (int i = 0; i < 15 && !"1".contentEquals(fans.getText()); i++) {
            settle();
        }
        assertEquals("1", fans.getText().toString());
        assertTrue(api.json("old_community.json").getAsJsonObject("follows").getAsJsonArray("20001").toString().contains("20002"));

        tap(main, "私信");
        Intent chat = nextStarted(main);
        assertEquals(PrivacyPolicyActivitySiXin.class.getName(), chat.getComponent().getClassName());
        assertTrue(page(chat.getStringExtra("url")).contains("lihua：你好，资料收到了吗？"));
    }
}
