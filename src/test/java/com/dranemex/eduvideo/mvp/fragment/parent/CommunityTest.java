/*
 * Walks the community and image library screens the way a user does, starting each test from a
 * fresh MainActivity against the API data returned by OlderTestKit.api(). The static helpers find
 * views by text (tap, waitForText, findText), wait for toasts, and take the part of the WebView.
 * pageLoaded fires the client's onPageFinished, tapLink feeds links to shouldOverrideUrlLoading,
 * and page fetches the page body over HTTP. Screen changes are confirmed through the
 * NavController's current destination. Server-side effects are read back from the JSON returned by
 * api.json("old_community.json").
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import static com.dranemex.eduvideo.mvp.OlderTestKit.api;
import static com.dranemex.eduvideo.mvp.OlderTestKit.find;
import static com.dranemex.eduvideo.mvp.OlderTestKit.nextStarted;
import static com.dranemex.eduvideo.mvp.OlderTestKit.signIn;
import static com.dranemex.eduvideo.mvp.OlderTestKit.startHome;
import static com.dranemex.eduvideo.mvp.OlderTestKit.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.manager.UserLocalManager;
import com.dranemex.eduvideo.mvp.activity.MainActivity;
import com.dranemex.eduvideo.mvp.activity.PrivacyPolicyActivitySiXin;
import com.dranemex.eduvideo.mvp.activity.PublishPostActivity;
import com.dranemex.eduvideo.mvp.activity.ReplyPostActivity;
import com.dranemex.eduvideo.mvp.fragment.ImageDetailFragmentTuku;
import com.google.gson.JsonObject;
import com.sendtion.xrichtext.RichTextEditor;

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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

import apistub.ApiStandIn;

/**
 * The older version's community and image library as a user reaches them: groups (资料 tab), posts,
 * a user's home page and follow lists, and the image library (home shortcut 图库).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class CommunityTest {

    /** Taps the view with this text as a user does: its nearest clickable ancestor. */
    static void tap(MainActivity main, String text) throws InterruptedException {
        // waitForText polls until a view showing the text appears; null means it never did, so the
        // assertion names the missing text.
        View v = waitForText(main, text);
        assertNotNull(text, v);
        // Text views inside a row usually have no listener of their own, so the walk climbs to the
        // first ancestor that has one; if none has, it stops at the root and clicks a view with no
        // listener.
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        // Idling the main looper runs the navigation and callbacks the click posted, so the caller
        // sees the result at once.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits (up to 5 s) for the app's toast with this text (a plain toast or the app's own toast view). */
    static void waitForToast(String text) throws InterruptedException {
        // 50 rounds of 100 ms give the 5-second limit; each round checks plain toasts first, then
        // toasts built with their own view.
        for (int i = 0; i < 50; i++) {
            if (ShadowToast.showedToast(text)) {
                return;
            }
            for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
                // A toast built with its own view is matched by searching that view tree for a
                // TextView showing exactly this text.
                if (toast.getView() != null && findText(toast.getView(), text)) {
                    return;
                }
            }
            // Sleeping lets background API calls finish; the idle then runs the callbacks they
            // posted to the main thread, one of which may show the toast.
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Reached only after all 50 rounds found nothing.
        throw new AssertionError("no toast " + text);
    }

    /** Whether v or a view under it shows this text (a toast's view is not attached, so not "shown"). */
    static boolean findText(View v, String text) {
        // contentEquals compares the CharSequence by its characters, so styled text matches too;
        // the match is exact, not a substring.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return true;
        }
        // The loop condition doubles as the type check: for a view that is not a group it fails at
        // once and the recursion ends.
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
        // The first WebView found in the window is used, and the URL is the one the screen last
        // asked it to load.
        WebView web = webView(main);
        String url = shadowOf(web).getLastLoadedUrl();
        // Calling the client's onPageFinished by hand lets the screen run its after-load code; the
        // idle then runs what that code posts.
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

    /**
     * Throws IndexOutOfBoundsException when the window holds no WebView, so callers must be on a
     * screen that has one.
     */
    static WebView webView(MainActivity main) {
        List<View> found = new ArrayList<>();
        collectWebViews(main.getWindow().getDecorView(), found);
        // With several WebViews, the first in depth-first order wins.
        return (WebView) found.get(0);
    }

    /** The page at url as the web view gets it. */
    static String page(String url) throws Exception {
        // Fetched fresh on each call, so a later read sees content added since, such as a new
        // reply.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Depth-first walk that adds a view before its children.
     */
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
        // Checking the NavController's destination proves the tap navigated to the group page, not
        // just that the text was found.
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
        // The joined record now contains 20001, the signed-in user's id (the uid ConversationTest
        // sees on messages it sends).
        assertTrue(api.json("old_community.json").getAsJsonObject("joined").toString().contains("20001"));

        // the joined group is listed under 我的 → 关注的小组
        main = startHome();
        ((ViewGroup) main.tablayout.getChildAt(0)).getChildAt(4).performClick();
        tap(main, "关注的小组");
        assertEquals(R.id.concernAboutmeFragment, main.navHostFragment.getNavController().getCurrentDestination().getId());
        assertNotNull(waitForText(main, "一级建造师交流组"));
        // The group's count reads 12802 here against 12801 before joining, so the list reflects
        // the join.
        assertNotNull(waitForText(main, "12802关注"));
    }

    @Test
    public void theGroupListFollowsAGroupForTheSignedInUser() throws Exception {
        api();
        signIn();
        MainActivity main = startHome();
        ((ViewGroup) main.tablayout.getChildAt(0)).getChildAt(3).performClick();
        // The group row is found through its count text 12801关注; that text's parent holds the
        // row's tv_focus button.
        TextView focus = ((View) waitForText(main, "12801关注").getParent()).findViewById(R.id.tv_focus);
        assertEquals("+ 关注", focus.getText().toString());
        focus.performClick();
        // The result is not asserted here; this only waits for the change, and the second pass
        // below checks it.
        waitForText(main, "已关注");

        // the list as the stand-in answers it again: joined, and one member more
        main = startHome();
        ((ViewGroup) main.tablayout.getChildAt(0)).getChildAt(3).performClick();
        // A fresh home reloads the list, so 12802 and 已关注 come from the API's updated answer
        // rather than from the button's local state.
        focus = ((View) waitForText(main, "12802关注").getParent()).findViewById(R.id.tv_focus);
        assertEquals("已关注", focus.getText().toString());
    }

    @Test
    public void joiningNeedsASignedInUser() throws Exception {
        api();
        // Logging out leaves no user, so the join must be refused with a toast.
        UserLocalManager.logout();
        MainActivity main = openGroup("一级建造师交流组");
        tap(main, "关注");
        waitForToast("请先登录");
    }

    @Test
    public void aPostIsReadAndActedOnByItsReadersAndModerator() throws Exception {
        ApiStandIn api = api();
        signIn();
        MainActivity main = openGroup("一级建造师交流组");
        tap(main, "今年一建报名时间汇总");
        assertEquals(R.id.browserPostFragment, main.navHostFragment.getNavController().getCurrentDestination().getId());
        assertNotNull(waitForText(main, "一级建造师交流组"));
        // pageLoaded both reports the load and yields the page address, whose body page() then
        // reads.
        String url = pageLoaded(main);
        assertTrue(page(url).contains("各省报名时间陆续公布。"));
        // Both buttons are clicked before either toast is awaited; waitForToast looks through
        // every shown toast, so their order does not matter.
        main.findViewById(R.id.iv_hot).performClick();
        main.findViewById(R.id.iv_collection).performClick();
        waitForToast("加热成功");
        waitForToast("收藏成功");
        JsonObject data = api.json("old_community.json");
        assertTrue(data.getAsJsonObject("favorites").toString().contains("2003"));
        // The test reads the opened post at index 2 of threads; its likes list now holds the
        // user's id.
        assertTrue(data.getAsJsonArray("threads").get(2).toString().contains("\"likes\":[\"20001\"]"));

        main.findViewById(R.id.ll_comment).performClick();
        // The comment button starts ReplyPostActivity; nextStarted hands over its intent so
        // Robolectric can build the screen the app asked for.
        ReplyPostActivity reply = Robolectric.buildActivity(ReplyPostActivity.class, nextStarted(main)).setup().get();
        reply.findViewById(R.id.tv_right).performClick();
        // Sending with an empty editor must toast and stay open; only after text is set does the
        // reply go through and the screen finish.
        waitForToast("帖子内容不能为空");
        ((RichTextEditor) reply.findViewById(R.id.rich_editor)).lastFocusEdit.setText("江苏已经开始报名了");
        reply.findViewById(R.id.tv_right).performClick();
        waitForToast("回复成功");
        assertTrue(reply.isFinishing());
        // The reply shows up on the re-fetched page wrapped in a paragraph.
        assertTrue(page(url).contains("<p>江苏已经开始报名了</p>"));

        // the group's moderator marks the post essence from the page's menu
        assertTrue(page(url).contains("zlw://newshowmore?tid=2003&button=移帖,加精,置顶"));
        // The dialog's items follow the link's button parameter, so item 0 moves, item 1 marks
        // essence and item 2 pins, as the later clicks show.
        tapLink(main, "zlw://newshowmore?tid=2003&button=移帖,加精,置顶");
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        waitForToast("加精成功");
        // data was read before the action yet is expected to show the new digest, so the test
        // relies on api.json returning the live object.
        assertEquals(1, data.getAsJsonArray("threads").get(2).getAsJsonObject().get("digest").getAsInt());

        // a reply of the page is reported for a reason
        tapLink(main, "zlw://addreport?pid=30002");
        assertEquals(R.id.reportPostFragment, main.navHostFragment.getNavController().getCurrentDestination().getId());
        View submit = main.findViewById(R.id.tv_clearAll);
        // Submit stays disabled until a reason is picked; checking rb_water enables it, and the
        // stored report carries 灌水.
        assertFalse(submit.isEnabled());
        ((RadioButton) main.findViewById(R.id.rb_water)).setChecked(true);
        submit.performClick();
        waitForToast("举报成功");
        assertTrue(data.getAsJsonArray("reports").toString().contains("灌水"));

        // puts it on top of the group for three days
        tapLink(main, "zlw://newshowmore?tid=2003&button=移帖,取消加精,置顶");
        // The link now says 取消加精 because the post is marked, but the item order is unchanged, so
        // item 2 still opens the pinning page.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        // This extra idle lets the navigation to the pinning page finish before its radio buttons
        // are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.postAddTopFragment, main.navHostFragment.getNavController().getCurrentDestination().getId());
        ((RadioButton) main.findViewById(R.id.rb_three_day)).setChecked(true);
        ((RadioButton) main.findViewById(R.id.rb_group_top)).setChecked(true);
        // The pinning, reporting and moving pages all submit through a view with id tv_clearAll.
        main.findViewById(R.id.tv_clearAll).performClick();
        waitForToast("置顶成功");
        assertEquals(1, data.getAsJsonArray("threads").get(2).getAsJsonObject().get("is_top").getAsInt());

        // and moves it to another group
        tapLink(main, "zlw://newshowmore?tid=2003&button=移帖,取消加精,置顶");
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals(R.id.movePostFragment, main.navHostFragment.getNavController().getCurrentDestination().getId());
        // The target is picked in two steps, the category 一级建造师 and then the group 建筑施工技术, whose
        // gid the stored thread takes: 502.
        tap(main, "一级建造师");
        tap(main, "建筑施工技术");
        main.findViewById(R.id.tv_clearAll).performClick();
        waitForToast("移帖成功");
        assertEquals("502", data.getAsJsonArray("threads").get(2).getAsJsonObject().get("gid").getAsString());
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
        // Moves the main looper's clock 1.1 s forward and runs what is due, so the repeated tap on
        // send is not made at the same instant as the last one.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100));
        send.performClick();
        waitForToast("帖子内容不能为空");
        ((RichTextEditor) publish.findViewById(R.id.rich_editor)).lastFocusEdit.setText("支撑体系要先验收再浇筑。");
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100));
        send.performClick();
        waitForToast("帖子发布成功");
        // A successful publish finishes the screen.
        assertTrue(publish.isFinishing());

        // Opening the group anew fetches its list again, where the new title must now appear.
        main = openGroup("一级建造师交流组");
        assertNotNull(waitForText(main, "模板工程验收要点"));
    }

    @Test
    public void aProjectShareNeedsNoCategoryToBeSent() throws Exception {
        api();
        signIn();
        // a project share (special "3") hides the category picker
        PublishPostActivity publish = Robolectric.buildActivity(PublishPostActivity.class,
                PublishPostActivity.newIntent(RuntimeEnvironment.getApplication(), "502", "", "3")).setup().get();
        ((EditText) publish.findViewById(R.id.et_title)).setText("地铁车站深基坑");
        ((RichTextEditor) publish.findViewById(R.id.rich_editor)).lastFocusEdit.setText("支护结构采用地下连续墙。");
        // With no category to pick, title and body alone must leave send enabled once 1.1 s of
        // looper time has run.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100));
        assertTrue(publish.findViewById(R.id.tv_right).isEnabled());
    }

    @Test
    public void anAuthorIsFollowedAndMessagedFromTheirHomePage() throws Exception {
        ApiStandIn api = api();
        signIn();
        MainActivity main = openGroup("一级建造师交流组");
        tap(main, "今年一建报名时间汇总");
        assertNotNull(waitForText(main, "一级建造师交流组")); // the post's answer, with the page address
        assertTrue(page(pageLoaded(main)).contains("zlw://member?uid=20002"));
        tapLink(main, "zlw://member?uid=20002");
        assertEquals(R.id.personalHomePageFragment, main.navHostFragment.getNavController().getCurrentDestination().getId());
        assertNotNull(waitForText(main, "lihua"));
        assertNotNull(waitForText(main, "深基坑支护方案讨论"));
        TextView fans = main.findViewById(R.id.tv_fans_num);
        // the count comes with the author's header, which may answer after the posts
        for (int i = 0; i < 50 && !"0".contentEquals(fans.getText()); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("0", fans.getText().toString());
        tap(main, "关注");
        // the button turns at once; the count when the stand-in has answered
        for (int i = 0; i < 50 && !"1".contentEquals(fans.getText()); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("1", fans.getText().toString());
        assertNotNull(waitForText(main, "已关注"));
        // follows maps a follower's uid, here 20001, to the uids they follow.
        assertTrue(api.json("old_community.json").getAsJsonObject("follows").getAsJsonArray("20001").toString().contains("20002"));

        // listed under 我的 → 我的关注, and from there the home page again
        MainActivity home = startHome();
        ((ViewGroup) home.tablayout.getChildAt(0)).getChildAt(4).performClick();
        // A second MainActivity is started while main stays alive; main is used again below for
        // 私信.
        tap(home, "我的关注");
        assertEquals(R.id.myFollowFragment, home.navHostFragment.getNavController().getCurrentDestination().getId());
        tap(home, "lihua");
        assertEquals(R.id.personalHomePageFragment, home.navHostFragment.getNavController().getCurrentDestination().getId());
        assertNotNull(waitForText(home, "已关注"));

        // main still shows lihua's home page, so its 私信 button is the one tapped.
        tap(main, "私信");
        Intent chat = nextStarted(main);
        // The message screen is a separate activity that loads a web page whose address travels in
        // the url extra; reading that page shows the existing conversation.
        assertEquals(PrivacyPolicyActivitySiXin.class.getName(), chat.getComponent().getClassName());
        assertTrue(page(chat.getStringExtra("url")).contains("lihua：你好，资料收到了吗？"));
    }

    @Test
    public void theImageLibraryShowsChannelsSearchesAndAPicture() throws Exception {
        api();
        MainActivity main = startHome();
        tap(main, "图库");
        assertEquals(R.id.tukuHomeFragment, main.navHostFragment.getNavController().getCurrentDestination().getId());
        assertNotNull(waitForText(main, "钢筋绑扎现场照片"));
        assertNotNull(waitForText(main, "一建实务高频考点汇总（附资料）"));

        tap(main, "搜索");
        assertEquals(R.id.tukuSearchFragment, main.navHostFragment.getNavController().getCurrentDestination().getId());
        assertNotNull(waitForText(main, "一级建造师"));
        tap(main, "建筑施工技术");
        assertNotNull(waitForText(main, "模板支撑体系节点图"));
        EditText key = main.findViewById(R.id.edit_tuku_search);
        key.setText("钢筋");
        // Only a key-down for Enter is dispatched, and the search must run on it.
        key.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertNotNull(waitForText(main, "钢筋绑扎现场照片"));
        // find returns null when no view shows the text, proving the other picture left the result
        // list.
        assertNull(find(main.getWindow().getDecorView(), "模板支撑体系节点图"));

        tap(main, "钢筋绑扎现场照片");
        assertEquals(R.id.browserPostFragment, main.navHostFragment.getNavController().getCurrentDestination().getId());
        assertNotNull(waitForText(main, "建筑施工技术"));
        // Built from the API's base URL so it matches the source_src the page gives this picture.
        String picture = api().baseUrl() + "old/img/post2005.png";
        assertTrue(page(pageLoaded(main)).contains("source_src=\"" + picture + "\""));
        // the page's script hands its pictures in, then the user taps one
        Object images = shadowOf(webView(main)).getJavascriptInterface("imagelistner");
        // The bridge object's type is not visible here, so its methods are found by name and
        // called through reflection.
        images.getClass().getMethod("openImage1", String.class).invoke(images, picture);
        images.getClass().getMethod("openImage", String.class, String.class).invoke(images, "DIV", picture);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.photoViewFragment, main.navHostFragment.getNavController().getCurrentDestination().getId());
        Fragment photos = main.navHostFragment.getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(photos.getChildFragmentManager().getFragments().get(0) instanceof ImageDetailFragmentTuku);
    }

    @Test
    public void aPictureTappedInAGroupPostOpensTheViewer() throws Exception {
        ApiStandIn api = api();
        signIn();
        MainActivity main = openGroup("一级建造师交流组");
        tap(main, "一建实务高频考点汇总（附资料）");
        assertEquals(R.id.browserPostFragment, main.navHostFragment.getNavController().getCurrentDestination().getId());
        assertNotNull(waitForText(main, "一级建造师交流组")); // the post's answer, with the page address
        String picture = api.baseUrl() + "old/img/post2001.png";
        assertTrue(page(pageLoaded(main)).contains("source_src=\"" + picture + "\""));
        // the page's script calls the app on the web view's own bridge thread, not the main one
        Object images = shadowOf(webView(main)).getJavascriptInterface("imagelistner");
        // A one-element array carries any exception out of the lambda, which may not assign a
        // local variable but may change an array element.
        Throwable[] failed = new Throwable[1];
        Thread bridge = new Thread(() -> {
            try {
                // Reflection wraps an exception thrown inside the bridge method in
                // InvocationTargetException, which the catch also keeps.
                images.getClass().getMethod("openImage1", String.class).invoke(images, picture);
                images.getClass().getMethod("openImage", String.class, String.class).invoke(images, "DIV", picture);
            } catch (Throwable t) {
                failed[0] = t;
            }
        }, "JavaBridge");
        bridge.start();
        // join waits for both calls; the navigation they request only shows after the main looper
        // is idled.
        bridge.join();
        // Any failure on the bridge thread fails the test here, since an exception there would not
        // reach JUnit by itself.
        assertNull(failed[0]);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.photoViewFragment, main.navHostFragment.getNavController().getCurrentDestination().getId());
    }
}
