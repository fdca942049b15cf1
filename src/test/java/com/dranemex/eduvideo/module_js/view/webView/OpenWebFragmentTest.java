/*
 * Checks the home tab's web page after sign-in with fid 101 stored. The main screen's first
 * fragment must load web/index.html, and a lesson button there must open OpenWebViewActivity with
 * the lesson URL. The sign-in button must show, sign in on a tap with a day-one message, then
 * hide. shown looks through the dialogs for one still showing whose view tree holds the given
 * text.
 */
package com.dranemex.eduvideo.module_js.view.webView;

import static com.dranemex.eduvideo.main.HomeTests.text;
import static com.dranemex.eduvideo.main.HomeTests.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.dranemex.eduvideo.common.utils.AppInfoUtil;
import com.dranemex.eduvideo.common.utils.AppOpenUtil;
import com.dranemex.eduvideo.main.ui.main.MainActivity;
import com.dranemex.eduvideo.mine.AccountTestKit;
import com.dranemex.eduvideo.module_js.BridgePage;
import com.dranemex.eduvideo.module_js.view.sms.OpenWebViewActivity;
import com.dranemex.eduvideo.network.bean.js.OpenParamsBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import apistub.ApiStandIn;

@RunWith(RobolectricTestRunner.class)
public class OpenWebFragmentTest {

    @After
    public void tearDown() {
        // There is no setUp; the test starts the kit itself and this finishes it.
        AccountTestKit.finish();
    }

    @Test
    public void homeTabPageOpensLessonsAndSignsIn() throws Exception {
        ApiStandIn api = AccountTestKit.start();
        AccountTestKit.loginWithPassword("zhangsan", "abc12345");
        AppOpenUtil.insertOrUpdateFid(101);
        Application app = ApplicationProvider.getApplicationContext();
        AppInfoUtil.getInstance().goMainPage(app);
        MainActivity home = AccountTestKit.next(MainActivity.class);
        waitUntil(() -> !home.viewModel.fragments.isEmpty());
        // The web tab is taken as the first fragment; the cast fails if another fragment comes
        // first.
        OpenWebFragment tab = (OpenWebFragment) home.viewModel.fragments.get(0);
        // binding stays null until the fragment's view exists, so it is checked before the URL is
        // read.
        waitUntil(() -> tab.binding != null && shadowOf(tab.binding.webView).getLastLoadedUrl() != null);
        assertEquals(api.baseUrl() + "web/index.html", shadowOf(tab.binding.webView).getLastLoadedUrl());

        BridgePage.of(tab.binding.webView).click("lesson_1001");
        Intent lesson = AccountTestKit.started(OpenWebViewActivity.class);
        // This start carries the page under key_js_msg_data, not under the params extra that the
        // lesson page's buttons use.
        assertEquals(api.baseUrl() + "web/lesson.html?id=1001",
                ((OpenParamsBean) lesson.getSerializableExtra("key_js_msg_data")).getUrl());

        // Not signed in today: the sign-in button shows; a tap signs in and says which day it is.
        waitUntil(() -> tab.binding.ivSign.getVisibility() == View.VISIBLE);
        AccountTestKit.click(tab.binding.ivSign);
        waitUntil(() -> shown("连续签到第1天"));
        // After signing in, the button must be hidden.
        assertEquals(View.GONE, tab.binding.ivSign.getVisibility());
    }

    private static boolean shown(String line) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Only dialogs still showing count; a dismissed dialog holding the text does not.
            if (dialog.isShowing() && text(dialog.getWindow().getDecorView(), line) != null) {
                return true;
            }
        }
        return false;
    }
}
