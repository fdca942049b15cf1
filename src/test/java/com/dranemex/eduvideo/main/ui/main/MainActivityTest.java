/*
 * Tests MainActivity's home page against the home data ApiStandIn serves. setUp keeps that data
 * object and signs in as zhangsan. openHome starts the page as the app's start does, through
 * AppInfoUtil.goMainPage, and builds it from the captured intent. Tests that edit the data (the
 * version record, the bottom menu) restore it in finally blocks. The checks cover the tabs and
 * title from the served menu, the subject's ad, daily sign-in, update prompts, and the redirect
 * when no subject is stored.
 */
package com.dranemex.eduvideo.main.ui.main;

import static com.dranemex.eduvideo.main.HomeTests.signIn;
import static com.dranemex.eduvideo.main.HomeTests.text;
import static com.dranemex.eduvideo.main.HomeTests.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tencent.mmkv.MMKV;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.common.utils.AppInfoUtil;
import com.dranemex.eduvideo.common.utils.AppOpenUtil;
import com.dranemex.eduvideo.main.ui.choose_subject.ChooseSubjectActivity;
import com.dranemex.eduvideo.mine.AccountTestKit;
import com.dranemex.eduvideo.mine.view.mine.MineFragment;
import com.dranemex.eduvideo.module_js.view.sms.OpenWebViewActivity;
import com.dranemex.eduvideo.module_js.view.webView.OpenWebFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import apistub.ApiStandIn;
import apistub.routes.HomeRoutes;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private Application app;
    /**
     * The served home data itself; edits here change what the app's later home requests get.
     */
    private JsonObject home;

    @Before
    public void setUp() {
        home = ApiStandIn.start().json(HomeRoutes.DATA);
        app = ApplicationProvider.getApplicationContext();
        signIn("zhangsan", "abc12345");
    }

    /** Opens the home page as the app's start does for a signed-in user with a subject. */
    private MainActivity openHome() {
        // goMainPage starts MainActivity from the Application, so its intent is read from the
        // application's shadow and reused to build the page.
        AppInfoUtil.getInstance().goMainPage(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private static Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dismissed dialog counts as none, so waits do not stop on one that has already closed.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    @Test
    public void homeHasTheServerTabsTheSubjectsAdAndDailySignIn() {
        // Removing the "10001" entry from the sign records sets up the not-yet-signed state that
        // the sign-in check below relies on.
        ApiStandIn.start().json("webpay.json").getAsJsonObject("signs").remove("10001");
        // A stored subject keeps the page from redirecting to the subject choice and gives the
        // title its label.
        AppOpenUtil.insertOrUpdateFid(101);
        AppOpenUtil.insertOrUpdateFname("建筑设计");
        MainActivity activity = openHome();

        // The tabs arrive by request, so the menu fills later; four is the size of the served
        // bottom menu.
        waitUntil(() -> activity.binding.bottomView.getMenu().size() == 4);
        assertEquals("首页", activity.binding.bottomView.getMenu().getItem(0).getTitle().toString());
        assertEquals("我的", activity.binding.bottomView.getMenu().getItem(3).getTitle().toString());
        // Fragments line up with the menu items by index.
        assertTrue(activity.viewModel.fragments.get(0) instanceof OpenWebFragment);
        assertTrue(activity.viewModel.fragments.get(3) instanceof MineFragment);
        assertNotNull(text(activity.binding.includeTitle.getRoot(), "建筑设计"));
        // The title's subject button and search box take a user's taps.
        AccountTestKit.tap(text(activity.binding.includeTitle.getRoot(), "建筑设计"));
        AccountTestKit.started(ChooseSubjectActivity.class);
        AccountTestKit.tap(text(activity.binding.includeTitle.getRoot(), "搜索"));
        AccountTestKit.started(OpenWebViewActivity.class);

        // The subject's pop-up ad.
        waitUntil(() -> shownDialog() != null);
        assertNotNull(shownDialog().findViewById(R.id.iv_ad));

        // Daily sign-in on the first tab, for a user who has not signed in today.
        OpenWebFragment first = (OpenWebFragment) activity.viewModel.fragments.get(0);
        // The fragment's binding exists only once its view is made, hence the null check inside
        // the wait.
        waitUntil(() -> first.binding != null && first.binding.ivSign.getVisibility() == View.VISIBLE);
        first.binding.ivSign.performClick();
        waitUntil(() -> shownDialog() != null && text(shownDialog().getWindow().getDecorView(), "连续签到第1天") != null);

        // The last tab is the personal centre, shown without the title bar.
        activity.binding.bottomView.setSelectedItemId(1000);
        // Item id 1000 selects page 3.
        assertEquals(3, activity.binding.viewPager.getCurrentItem());
        waitUntil(() -> activity.binding.includeTitle.getRoot().getVisibility() == View.GONE);
    }

    @Test
    public void updateCheckOffersANewVersionAndForcesOneBelowTheLowest() {
        JsonObject version = home.getAsJsonObject("app_version");
        // A copy of the version record, which the finally block puts back whatever the test's
        // outcome.
        JsonObject saved = version.deepCopy();
        AppOpenUtil.insertOrUpdateFid(301);
        try {
            // With only latest raised, the update is optional: the dialog lists the changes and
            // has a cancel button.
            version.addProperty("latest", "1.1.0");
            MainActivity offered = openHome();
            waitUntil(() -> shownDialog() != null);
            assertNotNull(text(shownDialog().getWindow().getDecorView(), "1. 首页改版\n2. 资料下载支持解压"));
            assertNotNull(shownDialog().findViewById(R.id.cancel));
            offered.finish();

            version.addProperty("latest", "2.0.0");
            // Raising min to 1.1.0 as well makes the update forced: the dialog has no cancel, and
            // key_must_update is stored as true in MMKV.
            version.addProperty("min", "1.1.0");
            openHome();
            // Requiring a dialog without cancel keeps the wait from ending on the optional one
            // from the first page.
            waitUntil(() -> shownDialog() != null && shownDialog().findViewById(R.id.cancel) == null);
            assertNotNull(text(shownDialog().getWindow().getDecorView(), "因系统升级需更新APP才可以继续使用"));
            assertTrue(MMKV.defaultMMKV().getBoolean("key_must_update", false));
        } finally {
            home.add("app_version", saved);
        }
    }

    @Test
    public void withoutASubjectHomeAsksForOneAndAnEmptyMenuGivesNoTabs() {
        JsonArray bottom = home.getAsJsonObject("menu").getAsJsonArray("bottom");
        // The menu's bottom array is swapped for an empty one; the original is kept in bottom and
        // put back in finally.
        home.getAsJsonObject("menu").add("bottom", new JsonArray());
        try {
            AppOpenUtil.insertOrUpdateFid(-1); // no subject chosen yet
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            // The redirect starts from the activity, so it is that activity's shadow that is
            // polled.
            waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
            assertEquals(ChooseSubjectActivity.class.getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            // With an empty menu the bottom bar gets no items and no fragments are made.
            assertEquals(0, activity.binding.bottomView.getMenu().size());
            assertTrue(activity.viewModel.fragments.isEmpty());
        } finally {
            home.getAsJsonObject("menu").add("bottom", bottom);
        }
    }
}
