/*
 * Tests PayActivity opened by a web page's pay request, for a user logged in through the login
 * screen. setUp keeps the orders array from webpay.json and logs in. Each test notes the array's
 * size, opens the pay screen with a query string of pay_type and product_id, and reads the order
 * appended at that index. The checks cover order fields, the app's toast and whether the screen
 * closes.
 */
package com.dranemex.eduvideo.main.ui.pay;

import static com.dranemex.eduvideo.main.HomeTests.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.dranemex.eduvideo.mine.AccountTestKit;
import com.dranemex.eduvideo.network.bean.js.OpenParamsBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apistub.ApiStandIn;

@RunWith(RobolectricTestRunner.class)
public class PayActivityTest {
    /**
     * The served orders list itself; orders the app creates appear at its end.
     */
    private JsonArray orders;

    @Before
    public void setUp() {
        orders = AccountTestKit.start().json("webpay.json").getAsJsonArray("orders");
        AccountTestKit.loginWithPassword("zhangsan", "abc12345");
    }

    @After
    public void tearDown() {
        AccountTestKit.finish();
    }

    /** Opens the pay screen as the web page's vue_payProduct does. */
    private PayActivity pay(String request) {
        OpenParamsBean params = new OpenParamsBean();
        params.setOther(request);
        params.setType("pay");
        // open starts the screen from the context; next waits for that intent and builds the
        // activity from it.
        PayActivity.open(ApplicationProvider.getApplicationContext(), params);
        return AccountTestKit.next(PayActivity.class);
    }

    private JsonObject orderAfter(int count) {
        // Waits for the list to grow past count and returns index count, the first new order: with
        // 5 orders before, it returns orders[5].
        AccountTestKit.waitFor("the order", () -> orders.size() > count);
        return orders.get(count).getAsJsonObject();
    }

    @Test
    public void alipayOrderIsCreatedAndStaysUnpaid() {
        int before = orders.size();
        PayActivity activity = pay("pay_type=2&product_id=101");

        JsonObject order = orderAfter(before);
        assertEquals("101", order.get("product_id").getAsString());
        assertEquals("23", order.get("app_num").getAsString());
        AccountTestKit.waitForToast("支付失败"); // no Alipay wallet can pay here
        waitUntil(activity::isFinishing);
        assertEquals("unpaid", order.get("status").getAsString());
    }

    @Test
    public void jdPayAnswersUnpaid() {
        int before = orders.size();
        PayActivity activity = pay("pay_type=10&product_id=102");

        assertEquals("10", orderAfter(before).get("pay_type").getAsString());
        AccountTestKit.waitForToast("支付失败");
        waitUntil(activity::isFinishing);
    }

    @Test
    public void wechatMissingKeepsThePageAndARefusedOrderStartsNoPayment() {
        int before = orders.size();
        PayActivity wechat = pay("pay_type=7&product_id=101");
        assertEquals("24", orderAfter(before).get("app_num").getAsString());
        AccountTestKit.waitForToast("你的设备获取微信版本不支持");
        // When that payment method is not available, the screen stays open.
        assertFalse(wechat.isFinishing());

        PayActivity refused = pay("pay_type=2&product_id=999");
        AccountTestKit.waitForToast("商品不存在");
        // Only the first order was added, so the refused product created none.
        assertEquals(before + 1, orders.size());
        assertFalse(refused.isFinishing());
    }
}
