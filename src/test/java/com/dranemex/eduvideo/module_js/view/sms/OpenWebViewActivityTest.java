/*
 * Exercises the in-app web screen and its JavaScript bridge. Pages from the ApiStandIn server are
 * opened through OpenWebViewActivity.open, and BridgePage reads the loaded HTML and replays the
 * bridge calls its buttons make. The first test follows each lesson page button to the screen it
 * starts and checks the parameters passed, playing the video and entering the live room on the
 * way. The second checks that an unknown handler and empty payment data start nothing. The third
 * checks the WeChat share result without and then with WeChat installed.
 */
package com.dranemex.eduvideo.module_js.view.sms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;

import androidx.test.core.app.ApplicationProvider;

import com.mob.MobSDK;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.common.download.MyDownFileBean;
import com.dranemex.eduvideo.main.ui.main.MainActivity;
import com.dranemex.eduvideo.main.ui.pay.PayActivity;
import com.dranemex.eduvideo.mine.AccountTestKit;
import com.dranemex.eduvideo.mine.view.download.data.MyDataActivity;
import com.dranemex.eduvideo.module_js.BridgePage;
import com.dranemex.eduvideo.module_video.VideoTestKit;
import com.dranemex.eduvideo.module_video.view.cc.live.CCLiveActivity;
import com.dranemex.eduvideo.module_video.view.cc.video.CCVideoActivity;
import com.dranemex.eduvideo.module_video.view.cc.view.live.CCLiveView;
import com.dranemex.eduvideo.module_video.view.video_down.LessonListActivity;
import com.dranemex.eduvideo.network.bean.js.OpenParamsBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import apistub.ApiStandIn;

@RunWith(RobolectricTestRunner.class)
public class OpenWebViewActivityTest {
    private ApiStandIn api;
    private Application app;

    @Before
    public void setUp() {
        // AccountTestKit.start returns the running ApiStandIn, whose base URL builds the page
        // addresses below.
        api = AccountTestKit.start();
        app = ApplicationProvider.getApplicationContext();
    }

    @After
    public void tearDown() {
        AccountTestKit.finish();
    }

    /** Opens a page of the stand-in the way a push, a tab or another page opens one. */
    private OpenWebViewActivity open(String path) {
        OpenParamsBean page = new OpenParamsBean();
        // The page URL is the server's base URL plus path, and the web view must be told to load
        // exactly that.
        page.setUrl(api.baseUrl() + path);
        OpenWebViewActivity.open(app, page);
        OpenWebViewActivity web = AccountTestKit.next(OpenWebViewActivity.class);
        assertEquals(api.baseUrl() + path, shadowOf(web.binding.webView).getLastLoadedUrl());
        // Drains the queued activity starts, so the later started and getNextStartedActivity
        // checks see only starts the test causes.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the login screen the app opens when nobody is signed in
        }
        return web;
    }

    private static OpenParamsBean params(Class<? extends Activity> screen) {
        // Asserts the screen was started and returns the OpenParamsBean passed under its params
        // extra.
        return (OpenParamsBean) AccountTestKit.started(screen).getSerializableExtra("params");
    }

    @Test
    public void lessonPageButtonsOpenTheScreensTheyName() throws Exception {
        // Signs in as zhangsan, whose account has bought lesson 1001.
        VideoTestKit.signedIn("zhangsan");
        BridgePage page = BridgePage.of(open("web/lesson.html?id=1001").binding.webView);
        assertTrue(page.html.contains("建筑识图入门"));

        // The page's lesson, video and live ids are those of the stand-in: the video plays and the
        // room opens.
        page.click("play");
        Intent play = AccountTestKit.started(CCVideoActivity.class);
        // The play button's data reaches the video screen as its params URL: lesson 1001, video
        // 5102.
        assertEquals("lesson_id=1001&wk_id=5102", ((OpenParamsBean) play.getSerializableExtra("params")).getUrl());
        // The started intent is launched as it is, and its player must reach playing.
        VideoTestKit.playing(AccountTestKit.launch(CCVideoActivity.class, play).getWindow().getDecorView());
        page.click("live");
        Intent live = AccountTestKit.started(CCLiveActivity.class);
        // The live button adds live_id 7001 to the same lesson and video ids.
        assertEquals("lesson_id=1001&wk_id=5102&live_id=7001", ((OpenParamsBean) live.getSerializableExtra("params")).getUrl());
        CCLiveActivity room = AccountTestKit.launch(CCLiveActivity.class, live);
        AccountTestKit.waitFor("the room", () -> VideoTestKit.find(room.getWindow().getDecorView(), CCLiveView.class) != null);
        page.click("pay_alipay");
        OpenParamsBean pay = params(PayActivity.class);
        // The payment button's query arrives in other, with the type set to pay.
        assertEquals("pay_type=2&product_id=101", pay.getOther());
        assertEquals("pay", pay.getType());
        page.click("download");
        assertTrue(params(LessonListActivity.class).getOther().startsWith("lesson_id=1001&lesson_name="));
        page.click("home");
        // The home button hands the current page URL to the main screen.
        assertEquals(api.baseUrl() + "web/lesson.html?id=1001", params(MainActivity.class).getOther());

        // Course materials: the stand-in names the file, which the materials screen downloads.
        ShadowEnvironment.addExternalDir("storage");
        page.click("materials");
        MyDownFileBean file = (MyDownFileBean) AccountTestKit.started(MyDataActivity.class).getSerializableExtra("params");
        assertEquals("建筑识图讲义.pdf", file.getFileName());
        // The file URL points at the server's attachment 301.
        assertEquals(api.baseUrl() + "bbs/attachment/file?aid=301", file.getUrl());
    }

    @Test
    public void unknownHandlerAndEmptyPayDataOpenNothing() {
        OpenWebViewActivity web = open("web/lesson.html?id=1001");

        // An unknown name goes to the default handler, which answers with no data.
        assertNull(BridgePage.call(web.binding.webView, "vue_notAHandler", "lesson_id=1001"));
        // Empty payment data must toast the failure and start no screen.
        BridgePage.call(web.binding.webView, "vue_payProduct", "");
        assertEquals("支付失败", AccountTestKit.toast());
        // null means nothing was started since open drained the queue.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void shareReportsWhatThePlatformAnswers() throws Exception {
        MobSDK.submitPolicyGrantResult(true); // the privacy consent, as SplashActivity gives it
        BridgePage page = BridgePage.of(open("web/lesson.html?id=1001").binding.webView);

        page.click("share");
        // This dialog object is reused for the second share below, whose WeChat item is clicked on
        // the same sheet.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        AccountTestKit.click(sheet.findViewById(R.id.lin_shar_wx));
        // With no WeChat package installed, the share reports failure.
        AccountTestKit.waitForToast("分享失败"); // WeChat is not installed

        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // Registering a package named com.tencent.mm makes WeChat count as installed, so the
        // second share succeeds.
        shadowOf(app.getPackageManager()).installPackage(wechat);
        page.click("share");
        AccountTestKit.click(sheet.findViewById(R.id.lin_shar_wx));
        AccountTestKit.waitForToast("分享成功");
        Intent sent = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tencent.mm", sent.getPackage());
        // The shared text must end with the page's URL, and the intent must target the WeChat
        // package.
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith(api.baseUrl() + "web/lesson.html?id=1001"));
    }
}
