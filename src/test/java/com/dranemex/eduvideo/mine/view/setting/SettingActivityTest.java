/*
 * Drives the settings screen under Robolectric against the ApiStandIn server. The kit is started
 * before each test and finished after it. The first test signs in and writes a file into the cache
 * directory. It then taps the terms, about, clear-cache and log-out rows, checking the screen, the
 * file and the stored session after each. The second test follows the listening-check switch
 * through the view model, the count of setUserPopup calls and the popup_off array in video.json,
 * across two launches of the screen.
 */
package com.dranemex.eduvideo.mine.view.setting;

import static com.dranemex.eduvideo.mine.AccountTestKit.click;
import static com.dranemex.eduvideo.mine.AccountTestKit.tap;
import static com.dranemex.eduvideo.mine.AccountTestKit.launch;
import static com.dranemex.eduvideo.mine.AccountTestKit.next;
import static com.dranemex.eduvideo.mine.AccountTestKit.started;
import static com.dranemex.eduvideo.mine.AccountTestKit.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.common.utils.AppOpenUtil;
import com.dranemex.eduvideo.mine.AccountTestKit;
import com.dranemex.eduvideo.mine.view.login.LoginActivity;
import com.dranemex.eduvideo.mine.view.setting.account_safe.AboutMineActivity;
import com.dranemex.eduvideo.network.util.NetWorkUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Settings: the privacy terms, clearing the cache and logging out.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Before
    public void setUp() {
        // Every test begins from the kit's fresh start; tearDown's finish is its pair.
        AccountTestKit.start();
    }

    @After
    public void tearDown() {
        AccountTestKit.finish();
    }

    @Test
    public void termsClearCacheAndLogOut() throws Exception {
        AccountTestKit.loginWithPassword("zhangsan", "abc12345");
        // A 64 * 1024 = 65536 byte file is planted before the screen opens, so clearing has a file
        // to remove and a reported size to change.
        File cached = new File(AccountTestKit.context().getCacheDir(), "lesson.tmp");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[64 * 1024]);
        }
        SettingActivity setting = launch(SettingActivity.class);
        assertEquals(View.VISIBLE, setting.viewModel.mIsLogin.get());
        // Read before clearing so the check after the confirmation can see that the shown size
        // changed.
        String sizeBefore = setting.viewModel.totalCacheSize.get();

        tap(setting, "隐私政策");
        YszcActivity terms = next(YszcActivity.class);
        assertTrue(((TextView) terms.findViewById(R.id.tv_yszc_content)).getText().toString().startsWith("隐私政策"));

        tap(setting, "关于我们");
        next(AboutMineActivity.class);

        tap(setting, "清除缓存");
        // The confirmation is taken as the latest dialog, so no other dialog may open between the
        // tap and this line.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("是否要清除缓存", ((TextView) confirm.findViewById(R.id.tv_title)).getText().toString());
        // Both checks follow the click with no wait, so the file must be gone and totalCacheSize
        // updated by the time the click returns.
        click(confirm.findViewById(R.id.tv_ok));
        assertFalse(cached.exists());
        assertFalse(sizeBefore.equals(setting.viewModel.totalCacheSize.get()));

        // Logging out must open the login screen, clear the stored user id and drop the network
        // session id.
        tap(setting, "退出登录");
        started(LoginActivity.class);
        assertNull(AppOpenUtil.selectUserId());
        assertFalse(NetWorkUtil.getInstance().hasSessionId());
    }

    @Test
    public void theListeningCheckSwitchIsSavedForTheAccount() {
        AccountTestKit.loginWithPassword("zhangsan", "abc12345");
        // The current number of setUserPopup calls; the waits below compare against it so only
        // saves made after this point count.
        long sent = saves();
        SettingActivity setting = launch(SettingActivity.class);
        // Both the view model flag and the bound switch must show on, the state loaded for uid
        // 10001.
        waitFor("the switch state", () -> setting.viewModel.mFzbStatus.get() && setting.binding.btnSwitch.isChecked());
        // Showing the loaded state turns the switch on, which the screen sends back once itself.
        waitFor("the screen's own save", () -> saves() > sent);
        // Turning the switch off must put uid 10001 into the popup_off array.
        setting.binding.btnSwitch.setChecked(false);
        waitFor("the switch to be saved", () -> turnedOff("10001"));
        // A fresh launch must show the saved off state in both the flag and the switch.
        SettingActivity again = launch(SettingActivity.class);
        waitFor("the saved switch", () -> !again.viewModel.mFzbStatus.get() && !again.binding.btnSwitch.isChecked());
        // Turning it back on must take 10001 out of popup_off again.
        again.binding.btnSwitch.setChecked(true);
        waitFor("the switch to be saved", () -> !turnedOff("10001"));
    }

    private static long saves() {
        // Counts every recorded call whose path ends with /setUserPopup, whatever its method.
        return apistub.ApiStandIn.start().calls().stream().filter(c -> c.endsWith("/setUserPopup")).count();
    }

    private static boolean turnedOff(String uid) {
        com.google.gson.JsonObject video = apistub.ApiStandIn.start().json("video.json");
        // The read holds the JsonObject's monitor, as VideoTestKit.stored does, so it does not
        // interleave with code that locks the same object.
        synchronized (video) {
            return video.getAsJsonArray("popup_off").contains(new com.google.gson.JsonPrimitive(uid));
        }
    }
}
