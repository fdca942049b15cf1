/*
 * Checks the two entry screens that receive the SDK's answers. answer packs a response into a
 * bundle, sends it through MMessageActV2 to the named activity of this app, and returns that
 * activity once it has started. A cancelled payment must show a toast, finish the entry screen and
 * close the PayActivity that was waiting. A failed payment or a denied sign-in must show its toast
 * and finish the entry screen. AccountTestKit sets up the account state before each test and
 * finishes it after.
 */
package com.dranemex.eduvideo.wxapi;

import static com.dranemex.eduvideo.main.HomeTests.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.test.core.app.ApplicationProvider;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.dranemex.eduvideo.main.ui.pay.PayActivity;
import com.dranemex.eduvideo.mine.AccountTestKit;
import com.dranemex.eduvideo.network.bean.js.OpenParamsBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WeChatEntryTest {
    private Application app;

    @Before
    public void setUp() {
        AccountTestKit.start();
        app = ApplicationProvider.getApplicationContext();
    }

    @After
    public void tearDown() {
        AccountTestKit.finish();
    }

    /** WeChat's answer, sent to the entry screen through the SDK's own channel, as WeChat sends it. */
    private <T extends Activity> T answer(Class<T> entry, BaseResp resp) {
        Bundle bundle = new Bundle();
        // The response's fields go into the bundle that the entry screen reads back.
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = entry.getName();
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        args.bundle = bundle;
        // send must report that the target activity was started.
        assertTrue(MMessageActV2.send(app, args));
        // Waits for the started entry activity and returns it.
        return AccountTestKit.next(entry);
    }

    @Test
    public void cancelledPaymentClosesTheWaitingPayPage() {
        AccountTestKit.loginWithPassword("zhangsan", "abc12345");
        OpenParamsBean params = new OpenParamsBean();
        // The pay page opens for product 102. The toast wait below makes sure it has reached its
        // waiting state before the answer is sent.
        params.setOther("pay_type=7&product_id=102");
        PayActivity.open(app, params);
        PayActivity waiting = AccountTestKit.next(PayActivity.class);
        AccountTestKit.waitForToast("你的设备获取微信版本不支持");

        PayResp cancelled = new PayResp();
        // A user cancel must finish both the entry screen and the waiting pay page.
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        WXPayEntryActivity entry = answer(WXPayEntryActivity.class, cancelled);
        assertTrue(ShadowToast.showedToast("已取消支付"));
        assertTrue(entry.isFinishing());
        // The waiting pay page closes only after the entry screen has passed on the cancel; its
        // own toast follows.
        waitUntil(waiting::isFinishing);
        assertEquals("取消支付", AccountTestKit.toast());
    }

    @Test
    public void failedPaymentAndRefusedSignInAreReported() {
        PayResp failed = new PayResp();
        failed.errCode = BaseResp.ErrCode.ERR_COMM;
        // A general error still finishes the entry screen.
        assertTrue(answer(WXPayEntryActivity.class, failed).isFinishing());
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());

        SendAuth.Resp denied = new SendAuth.Resp();
        // A denied authorization goes to the sign-in entry screen, not the payment one.
        denied.errCode = BaseResp.ErrCode.ERR_AUTH_DENIED;
        assertTrue(answer(WXEntryActivity.class, denied).isFinishing());
        assertEquals("微信授权失败", ShadowToast.getTextOfLatestToast());
    }
}
