package com.dranemex.eduvideo.common.jpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.dranemex.eduvideo.MyApplication;
import com.dranemex.eduvideo.main.ui.main.MainActivity;
import com.dranemex.eduvideo.mine.AccountTestKit;
import com.dranemex.eduvideo.module_js.view.sms.OpenWebViewActivity;
import com.dranemex.eduvideo.module_video.view.cc.live.CCLiveActivity;
import com.dranemex.eduvideo.module_video.view.cc.video.CCVideoActivity;
import com.dranemex.eduvideo.network.bean.js.OpenParamsBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;

@RunWith(RobolectricTestRunner.class)
public class MyJPushMessageReceiverTest {
    private Application app;

    @Before
    public void setUp() {
        // This runs before every case; anAliasResultUploadsTheDevice calls AccountTestKit.start()
        // again only to reach its webpay.json data.
        AccountTestKit.start();
        app = ApplicationProvider.getApplicationContext();
    }

    /** The push SDK hands a tapped notification to the app's declared service. */
    private OpenParamsBean tap(String extras, Class<? extends Activity> expected) {
        NotificationMessage message = new NotificationMessage();
        message.notificationExtras = extras;
        new MyJPushMessageReceiver().onNotifyMessageOpened(app, message);
        Intent started = shadowOf(app).getNextStartedActivity();
        if (expected == null) {
            assertNull(started);
            return null;
        }
        assertEquals(expected.getName(), started.getComponent().getClassName());
        return (OpenParamsBean) started.getSerializableExtra(
                expected == OpenWebViewActivity.class ? "key_js_msg_data" : "params");
    }

    @Test
    public void eachMessageTypeOpensItsScreen() {
        assertEquals("http://m.site.example/news?id=1",
                tap("{\"msg_type\":\"1\",\"url\":\"http%3A%2F%2Fm.site.example%2Fnews%3Fid%3D1\"}", OpenWebViewActivity.class).getUrl());
        // Type 2 joins lesson_id, wk_id and live_id into a query in that order. Type 3 is the same
        // without live_id.
        assertEquals("lesson_id=5&wk_id=7&live_id=9",
                tap("{\"msg_type\":\"2\",\"lesson_id\":\"5\",\"wk_id\":\"7\",\"live_id\":\"9\"}", CCLiveActivity.class).getUrl());
        assertEquals("lesson_id=5&wk_id=7",
                tap("{\"msg_type\":\"3\",\"lesson_id\":\"5\",\"wk_id\":\"7\"}", CCVideoActivity.class).getUrl());
        // Type 4 passes its index through getOther, not getUrl.
        assertEquals("2", tap("{\"msg_type\":\"4\",\"index\":\"2\"}", MainActivity.class).getOther());
        // Opening a notification resets the badge to 0. The default of -1 makes a missing key fail
        // the assert.
        assertEquals(0, JPushInterface.settings(app).getInt("badge", -1));
    }

    @Test
    public void unknownTypeMissingIdsOrBrokenExtrasOpenNothing() {
        // Type 5 is unknown, type 2 lacks live_id, and "{msg_type" cannot be parsed. Each must
        // start no activity.
        tap("{\"msg_type\":\"5\",\"url\":\"http%3A%2F%2Fm.site.example%2F\"}", null);
        tap("{\"msg_type\":\"2\",\"lesson_id\":\"5\",\"wk_id\":\"7\"}", null);
        tap("{msg_type", null);
    }

    @Test
    public void anAliasResultUploadsTheDevice() {
        ((MyApplication) app).initPushState(true); // the start after the privacy consent
        JsonArray devices = AccountTestKit.start().json("webpay.json").getAsJsonArray("devices");
        String rid = JPushInterface.getRegistrationID(app);
        JPushInterface.setAlias(app, 7, "10001"); // as MainViewModel.initPushState sets it
        // The lambda cannot assign a local variable, so the match is kept in a one-element array.
        JsonObject[] saved = new JsonObject[1];
        AccountTestKit.waitFor("the device upload", () -> {
            for (int i = 0; i < devices.size(); i++) {
                JsonObject device = devices.get(i).getAsJsonObject();
                // Matches the device by registration id. If there are duplicates, the last one
                // wins.
                if (device.has("rid") && rid.equals(device.get("rid").getAsString())) {
                    saved[0] = device;
                }
            }
            return saved[0] != null;
        });
        assertEquals("android", saved[0].get("platform").getAsString());
    }
}
