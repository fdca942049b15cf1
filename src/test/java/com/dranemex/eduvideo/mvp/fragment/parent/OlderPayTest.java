/*
 * Drives the older UI's paid flows end to end under Robolectric, then checks both the screen and
 * what the api recorded in old_pay.json. Each test signs in and starts the home, then reaches a
 * screen through the my tab's entries or by navigating the nav controller directly. Taps go
 * through tap, which moves the main looper's clock 1.1 s forward, clicks in the shown fragment and
 * settles; toasts are awaited by polling, and pickers are searched for among every shown dialog.
 * Several tests keep a JsonArray such as orders and read entries added later by further taps, so
 * they rely on data() handing back the same JSON the api keeps updating.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import static com.dranemex.eduvideo.mvp.OlderTestKit.settle;
import static com.dranemex.eduvideo.mvp.OlderTestKit.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.mvp.OlderTestKit;
import com.dranemex.eduvideo.mvp.activity.MainActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import apistub.ApiStandIn;

/**
 * The older version's pay, orders, coupons, my class, invoices, gifts, tasks and shipping, as the
 * signed-in user reaches them (MyCenterFragment's entries, the home's class row, the nav actions of
 * the lesson screen): what is posted is stored on the stand-in, and orders stay unpaid.
 */
@Config(qualifiers = "w400dp-h1600dp")
@RunWith(RobolectricTestRunner.class)
public class OlderPayTest {
    /**
     * Set per test in setUp; its json(...) objects are read for assertions and also edited in
     * place to seed or change server-side state, such as an added address or an order marked paid.
     */
    private ApiStandIn api;
    /**
     * The home activity that all helpers search for views; shown() reads its nav host's primary
     * fragment.
     */
    private MainActivity main;

    /**
     * The home starts only after signIn, so every screen it opens sees a signed-in user.
     */
    @Before
    public void setUp() throws Exception {
        api = OlderTestKit.api();
        OlderTestKit.signIn();
        main = OlderTestKit.startHome();
    }

    /**
     * Fetched on each call rather than cached, so helpers and tests read old_pay.json's arrays
     * (orders, vipOrders, registrations, invoices, addresses, giftRecords, express, postageOrders)
     * at the moment of the call.
     */
    private JsonObject data() {
        return api.json("old_pay.json");
    }

    /** Opens the "my" tab and taps one of its entries. */
    private void myCenter(int entry) throws InterruptedException {
        ((ViewGroup) main.tablayout.getChildAt(0)).getChildAt(4).performClick();
        // Settling after the tab click lets the my tab's fragment attach and inflate before its
        // entry is looked up by id.
        settle();
        // entry must be a view id inside the shown tab's layout, else findViewById gives null and
        // the click throws NullPointerException.
        OlderTestKit.shownTab(main).getView().findViewById(entry).performClick();
        settle();
    }

    /**
     * The fragment the nav controller last made current; tests use instanceof on it to see which
     * screen a tap led to.
     */
    private Fragment shown() {
        return main.navHostFragment.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private void tap(int id) throws InterruptedException {
        // Moving the clock 1100 ms forward runs delayed posts due in that time and puts each tap
        // over a second after the previous one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        // Only the shown fragment's view is searched, so an id that exists only on a screen
        // further back in the stack is not found.
        shown().getView().findViewById(id).performClick();
        settle();
    }

    /** The text of the latest toast, plain or with the app's icon layout. */
    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // Null when no toast has shown since the last reset, which keeps waitForToast polling.
        if (toast == null) {
            return null;
        }
        // A toast with a custom view is read from the last child of its root, which must be a
        // TextView or the cast throws ClassCastException.
        if (toast.getView() instanceof ViewGroup) {
            ViewGroup layout = (ViewGroup) toast.getView();
            return ((TextView) layout.getChildAt(layout.getChildCount() - 1)).getText().toString();
        }
        // Toasts without a ViewGroup view give their text through the shadow.
        return ShadowToast.getTextOfLatestToast();
    }

    private static void waitForToast(String text) throws InterruptedException {
        // Polls up to 50 settles until the latest toast reads text, then asserts; after 50 tries
        // assertEquals fails showing the last text seen, or null. An earlier toast with the same
        // text passes at once, which is why ShadowToast is reset before a repeated expected text.
        for (int i = 0; i < 50 && !text.equals(toast()); i++) {
            settle();
        }
        assertEquals(text, toast());
    }

    @Test
    public void aVipOrderIsCreatedAndStaysUnpaid() throws Exception {
        myCenter(R.id.iv_vip_card);
        assertTrue(shown() instanceof VipPayWayFragment);
        // Both the price after the offer and the offer's label must show before paying.
        assertNotNull(waitForText(main, "¥398"));
        assertNotNull(waitForText(main, "限时立减")); // the offer taken off
        // Alipay is chosen before committing; the commit ends in the failed-payment toast, and the
        // test then checks the order the api stored.
        tap(R.id.ll_alipay);
        tap(R.id.pay_commit);
        waitForToast("支付失败");
        // Exactly one VIP order exists after the first commit, its money a two-decimal string
        // matching the shown price.
        JsonArray orders = data().getAsJsonArray("vipOrders");
        assertEquals(1, orders.size());
        assertEquals("398.00", orders.get(0).getAsJsonObject().get("money").getAsString());
        assertEquals("unpaid", orders.get(0).getAsJsonObject().get("status").getAsString());

        tap(R.id.tv_back);
        myCenter(R.id.tv_e_vip);
        assertTrue(shown() instanceof EVipPayFragment);
        tap(R.id.ali_pay);
        tap(R.id.pay_commit);
        waitForToast("支付失败");
        // The e-VIP order is added to the same vipOrders array, so the orders reference taken
        // earlier now holds it at index 1.
        assertEquals("10.00", orders.get(1).getAsJsonObject().get("money").getAsString());
        assertEquals("unpaid", orders.get(1).getAsJsonObject().get("status").getAsString());
    }

    @Test
    public void aLessonOrderTakesTheCouponStaysUnpaidAndAnOwnedLessonIsBought() throws Exception {
        // as the lesson screen's buy button opens it; a lesson the stand-in does not know is refused
        main.navHostFragment.getNavController().navigate(R.id.lessonPayFragment, LessonPayFragment.newIntent("999", "1", ""));
        // Lesson 999 is unknown to the api, so the screen refuses it with a toast and no order is
        // expected.
        waitForToast("课程不存在");
        // The lessons array is indexed, so this edit reaches lesson 101 only while that lesson
        // stays second in old.json.
        api.json("old.json").getAsJsonArray("lessons").get(1).getAsJsonObject().addProperty("vip_tag_status", 0); // 101's free time over
        main.navHostFragment.getNavController().navigate(R.id.lessonPayFragment, LessonPayFragment.newIntent("101", "1", ""));
        settle();
        assertNotNull(waitForText(main, "优惠50元"));
        assertNotNull(waitForText(main, "¥349.00"));
        JsonArray orders = data().getAsJsonArray("orders");
        // before is the count of orders old_pay.json already holds, so the new order is found at
        // that index whatever is seeded.
        int before = orders.size();
        tap(R.id.pay_commit); // WeChat, the default, is not installed
        waitForToast("你的设备没有微信获取微信版本不支持");
        // The WeChat path fails before any order is posted, leaving the count unchanged.
        assertEquals(before, orders.size());

        tap(R.id.ali_pay);
        tap(R.id.pay_commit);
        waitForToast("支付失败");
        // The new order records the discounted price and the coupon the screen applied, 501.
        JsonObject order = orders.get(before).getAsJsonObject();
        assertEquals("349.00", order.get("real_money").getAsString());
        assertEquals("501", order.get("coupon_id").getAsString());
        assertEquals("unpaid", order.get("status").getAsString());

        // Editing the stored order in place marks it paid; the next commit on the same screen then
        // answers with the purchase-success toast instead of a failure.
        order.addProperty("status", "paid"); // paid elsewhere: the lesson is the user's now
        tap(R.id.pay_commit);
        waitForToast("购买成功");
    }

    @Test
    public void aGroupBuyIsJoinedAtItsPriceAndTheOrderStaysUnpaid() throws Exception {
        // as the lesson screen's group buy entry opens it
        main.navHostFragment.getNavController().navigate(R.id.groupBuyFragment,
                com.dranemex.eduvideo.mvp.fragment.GroupBuyFragment.newIntent("801", "", null));
        // Group buy 801's remaining slots and group price must load before joining.
        settle();
        assertNotNull(waitForText(main, "还差2人成团"));
        assertNotNull(waitForText(main, "¥249.00"));
        // The bottom button joins and opens LessonPayFragment, which shows the group-buy discount
        // line.
        tap(R.id.tv_bottom_button);
        assertTrue(shown() instanceof LessonPayFragment);
        assertNotNull(waitForText(main, "拼团优惠"));
        tap(R.id.ali_pay);
        tap(R.id.pay_commit);
        waitForToast("支付失败");
        // Index 1 assumes old_pay.json seeds one order before this one; the order carries the
        // groupbuy_id and the group price as real_money.
        JsonObject order = data().getAsJsonArray("orders").get(1).getAsJsonObject(); // the lesson's unpaid order
        assertEquals("801", order.get("groupbuy_id").getAsString());
        assertEquals("249.00", order.get("real_money").getAsString());
        assertEquals("unpaid", order.get("status").getAsString());
    }

    @Test
    public void unpaidOrdersArePaidAgainAndCancelled() throws Exception {
        myCenter(R.id.tv_unbuy);
        assertTrue(shown() instanceof CourseUnpaidFragment);
        // Three getParent steps climb from the title's TextView to the row, so this depends on the
        // row layout's nesting; tv_pay and tv_cancel_order are then looked up inside that row
        // only.
        View row = (View) waitForText(main, "建设工程法规及相关知识").getParent().getParent().getParent();
        assertNotNull(waitForText(main, "订单号：EO202601050001"));
        // Clicked directly, without tap's clock advance; waitForToast's settles let the request
        // finish.
        row.findViewById(R.id.tv_pay).performClick(); // paid by Alipay, as ordered
        waitForToast("支付失败");
        JsonObject order = data().getAsJsonArray("orders").get(1).getAsJsonObject(); // the seeded unpaid one
        assertEquals("unpaid", order.get("status").getAsString());

        row.findViewById(R.id.tv_cancel_order).performClick();
        // The confirm dialog is the latest one shown; its ok button confirms the cancellation.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        settle();
        // Cancelling updates the stored order in place and drops the row, so the title is no
        // longer found anywhere in the window.
        assertEquals("cancelled", order.get("status").getAsString());
        assertNull(OlderTestKit.find(main.getWindow().getDecorView(), "建设工程法规及相关知识"));
    }

    @Test
    public void myCouponsAndACouponCodeChecked() throws Exception {
        myCenter(R.id.ll_coupons);
        assertTrue(shown() instanceof MyCouponFragment);
        assertNotNull(waitForText(main, "建筑工程管理与实务精讲"));
        assertNotNull(waitForText(main, "VIP会员通用券"));
        assertNull(OlderTestKit.find(main.getWindow().getDecorView(), "建设工程法规及相关知识")); // expired
        tap(R.id.tv_back);

        myCenter(R.id.iv_vip_card);
        tap(R.id.ll_discount_code);
        assertTrue(shown() instanceof CheckCouponCodeFragment);
        // An empty code is refused with a toast; then a wrong code and a right code are tried in
        // turn on the same field.
        tap(R.id.bt_check);
        waitForToast("请填写优惠码信息");
        EditText code = shown().getView().findViewById(R.id.et_coupon_code);
        code.setText("VIP2025");
        tap(R.id.bt_check);
        waitForToast("您输入的优惠码不正确");
        code.setText("VIP2026");
        tap(R.id.bt_check);
        waitForToast("验证成功");
        // back on the VIP page, the code is taken off the order (498 - 100 offer - 50)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        // After the 2.5 s idle the check screen has returned to VipPayWayFragment showing the
        // code's discount.
        assertTrue(shown() instanceof VipPayWayFragment);
        assertNotNull(waitForText(main, "满300减50"));
        tap(R.id.ll_alipay);
        tap(R.id.pay_commit);
        waitForToast("支付失败");
        JsonArray orders = data().getAsJsonArray("vipOrders");
        // The code is stored on the order beside the discounted money.
        assertEquals("VIP2026", orders.get(0).getAsJsonObject().get("coupon_code").getAsString());
        assertEquals("348.00", orders.get(0).getAsJsonObject().get("money").getAsString());

        // a coupon picked in my coupons takes the code's place
        tap(R.id.ll_coupons);
        // Climbs from the coupon's title to the RecyclerView's child, so tv_to_use is found in
        // that coupon's item and not in another one.
        View coupon = waitForText(main, "VIP会员通用券");
        while (!(coupon.getParent() instanceof RecyclerView)) {
            coupon = (View) coupon.getParent();
        }
        coupon.findViewById(R.id.tv_to_use).performClick();
        settle();
        assertTrue(shown() instanceof VipPayWayFragment);
        assertNotNull(waitForText(main, "满300减30"));
        // The same failed toast is expected again; without the reset waitForToast would pass on
        // the previous one at once.
        ShadowToast.reset();
        tap(R.id.pay_commit);
        waitForToast("支付失败");
        assertEquals("502", orders.get(1).getAsJsonObject().get("coupon_id").getAsString());
        // 368.00 = 498 - 100 offer - 30 coupon: the coupon replaces the 50 code discount rather
        // than adding to it.
        assertEquals("368.00", orders.get(1).getAsJsonObject().get("money").getAsString());
    }

    @Test
    public void theExpiredCouponsOpenFromMyCoupons() throws Exception {
        myCenter(R.id.ll_coupons);
        assertNotNull(waitForText(main, "建筑工程管理与实务精讲"));
        View expired = waitForText(main, "查看过期优惠券"); // 503 ran out in 2020
        assertNotNull(expired);
        expired.performClick();
        settle();
        // The link opens OverTimeFragment, which lists the coupon missing from my coupons.
        assertTrue(shown() instanceof OverTimeFragment);
        assertNotNull(waitForText(main, "建设工程法规及相关知识"));
    }

    /** The list row that shows this title (title, its column, the row's top part, the row). */
    private View row(String title) throws InterruptedException {
        // Three parent steps up from the title's TextView; a change in the row layout's nesting
        // changes which view this returns.
        return (View) waitForText(main, title).getParent().getParent().getParent();
    }

    /**
     * Sets the field's text directly, with no focus or key events, so only text watchers see the
     * change.
     */
    private void type(int field, String text) {
        ((TextView) shown().getView().findViewById(field)).setText(text);
    }

    @Test
    public void boughtLessonsRegistrationFormAndInvoice() throws Exception {
        myCenter(R.id.tv_buy);
        assertTrue(shown() instanceof ClassBoughtFragment);
        // tv_dengji opens the registration form of that bought lesson, filled from the saved
        // registration.
        row("一建冲刺训练营").findViewById(R.id.tv_dengji).performClick();
        settle();
        assertNotNull(waitForText(main, "王磊")); // the saved registration
        // Each save has one bad field: the name emptied, then a 10-digit ID, then an 18-digit ID
        // with a new phone that is accepted.
        type(R.id.edi_name, "");
        tap(R.id.bn_save_stu_reg_from);
        waitForToast("\"* \"号标注的信息必填");
        type(R.id.edi_name, "王磊");
        type(R.id.edi_id_card_number, "1101011990");
        tap(R.id.bn_save_stu_reg_from);
        waitForToast("身份证号格式不正确");
        type(R.id.edi_id_card_number, "110101199001011234");
        type(R.id.edi_tel, "13900000002");
        tap(R.id.bn_save_stu_reg_from);
        waitForToast("提交成功");
        assertEquals("13900000002", data().getAsJsonArray("registrations").get(0).getAsJsonObject().get("phone").getAsString());

        // Saving returns to the bought list.
        assertTrue(shown() instanceof ClassBoughtFragment);
        TextView invoice = row("一建冲刺训练营").findViewById(R.id.tv_fapiao);
        // With no invoice yet the row's link offers to issue one.
        assertEquals("去开发票", invoice.getText().toString());
        invoice.performClick();
        settle();
        tap(R.id.bn_commit_invoice_msg);
        waitForToast("发票抬头不能为空");
        type(R.id.edi_invoice_tai_tou, "王磊");
        tap(R.id.bn_commit_invoice_msg);
        waitForToast("提交成功，电子发票已开具");
        assertEquals("王磊", data().getAsJsonArray("invoices").get(0).getAsJsonObject().get("invoice_title").getAsString());

        // The row is looked up again after returning, and its link now offers to view the issued
        // invoice.
        invoice = row("一建冲刺训练营").findViewById(R.id.tv_fapiao);
        assertEquals("查看发票", invoice.getText().toString());
        invoice.performClick();
        settle();
        assertTrue(shown() instanceof com.dranemex.eduvideo.mvp.fragment.CheckInvoiceWebFragment);
        // Opening the invoice web screen requests the PDF through the api, which logs the request
        // as this call string.
        assertTrue(api.calls().contains("GET /old/invoice.pdf"));
    }

    @Test
    public void theRegistrationFormTakesARegionWithoutCities() throws Exception {
        myCenter(R.id.tv_buy);
        row("一建冲刺训练营").findViewById(R.id.tv_dengji).performClick();
        settle();
        assertNotNull(waitForText(main, "王磊")); // the saved registration
        tap(R.id.tv_choose_city);
        // Waits for a shown dialog with this title that holds a NumberPicker.
        View picker = shownPicker("选择地区");
        android.widget.NumberPicker provinces = firstWheel(picker);
        // the user turns the province wheel to Hong Kong, whose only city entry is its own name
        int hongKong = java.util.Arrays.asList(provinces.getDisplayedValues()).indexOf("香港特别行政区");
        // setValue does not fire the change listener, so the test calls the shadow's stored
        // listener itself with the old and new values, as a user's scroll would.
        int before = provinces.getValue();
        provinces.setValue(hongKong);
        shadowOf(provinces).getOnValueChangeListener().onValueChange(provinces, before, hongKong);
        OlderTestKit.find(picker, "确定").performClick();
        settle();
        // The region reads province and city joined by a space, here the same name twice.
        assertNotNull(waitForText(main, "香港特别行政区 香港特别行政区"));
    }

    private void tapText(String text) throws InterruptedException {
        // Same clock advance as tap, so this click is over a second after the last.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        waitForText(main, text).performClick();
        settle();
    }

    @Test
    public void myClassFromTheHomeWithItsScoreAndClassmates() throws Exception {
        // Pulling the home down reloads it so the my-class row appears.
        OlderTestKit.pullHomeDown(main);
        View myClass = waitForText(main, "一建冲刺训练营"); // the home's "my class" row
        ((View) myClass.getParent()).performClick();
        settle();
        assertTrue(shown() instanceof com.dranemex.eduvideo.mvp.fragment.ClassMainFragment);
        assertNotNull(waitForText(main, "一建冲刺1班"));
        assertNotNull(waitForText(main, "68"));
        tapText("我的成绩");
        assertNotNull(waitForText(main, "班级排名：2"));
        assertNotNull(waitForText(main, "班级人数：2"));
        // Back to the class screen before opening its classmates entry.
        tap(R.id.tv_back);
        tapText("班级同学");
        assertNotNull(waitForText(main, "lina"));
        assertNotNull(waitForText(main, "95"));
    }

    /** Taps the list row (the RecyclerView's child) that shows this text. */
    private void tapRow(String text) throws InterruptedException {
        // Climbs until the parent is the RecyclerView, so the click goes to the item view itself
        // whatever the nesting inside it.
        View row = waitForText(main, text);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        settle();
    }

    @Test
    public void aGiftExchangedForCoinsAndSentToANewAddress() throws Exception {
        myCenter(R.id.ll_dranemex_gift);
        assertTrue(shown() instanceof GiftExchangeFragment);
        // The user's coin balance, 120.
        assertNotNull(waitForText(main, "120"));
        tapRow("备考笔记本"); // 200 coins
        assertTrue(shown() instanceof GiftDetailFragment);
        // 200 coins exceed the 120 held, so the detail shows the shortage and MainActivity's
        // exchange button is disabled.
        assertNotNull(waitForText(main, "积分不足"));
        assertFalse(main.btn_exchange.isEnabled());
        tap(R.id.tv_back);
        // 100 coins fit within 120, so this gift's exchange button is live.
        tapRow("错题本"); // 100 coins
        assertNotNull(waitForText(main, "立即兑换"));
        main.btn_exchange.performClick();
        settle();
        assertTrue(shown() instanceof GiftSubmitFragment);
        // A new address is added with every field empty, so the first save is refused.
        tap(R.id.tv_add_location);
        tap(R.id.bt_save);
        waitForToast("用户名不能为空");
        type(R.id.et_name, "王磊");
        type(R.id.et_phone, "13800000001");
        type(R.id.et_detail_address, "朝阳区建国路1号");
        tap(R.id.tv_region);
        // firstWheel returns the first NumberPicker depth-first, here the province wheel listing
        // names.
        assertEquals("北京", firstWheel(shownPicker("选择地区")).getDisplayedValues()[0]); // the provinces by name
        // Confirming the untouched picker takes its first entries, which gives the region stored
        // below.
        OlderTestKit.find(shownPicker("选择地区"), "确定").performClick();
        tap(R.id.bt_save);
        waitForToast("添加地址成功");
        assertEquals("北京 北京", data().getAsJsonArray("addresses").get(0).getAsJsonObject().get("region").getAsString());

        assertTrue(shown() instanceof GiftSubmitFragment);
        assertNotNull(waitForText(main, "王磊"));
        tap(R.id.btn_submit);
        assertTrue(shown() instanceof GiftSuccessFragment);
        // 120 - 100 = 20 coins left for user 20001 in old.json.
        assertEquals(20, api.json("old.json").getAsJsonObject("users").getAsJsonObject("20001").get("balance").getAsInt());
        // Index 1, after the one record old_pay.json seeds.
        assertEquals("错题本", data().getAsJsonArray("giftRecords").get(1).getAsJsonObject().get("name").getAsString());
    }

    @Test
    public void exchangeRecordsTaskCentreAndParcelTracking() throws Exception {
        myCenter(R.id.ll_dranemex_gift);
        // tv_right on the gift screen opens the exchange records.
        tap(R.id.tv_right);
        assertTrue(shown() instanceof GiftExRecordFragment);
        assertNotNull(waitForText(main, "备考笔记本"));
        tap(R.id.tv_back);
        ((View) waitForText(main, "赚筑龙币").getParent()).performClick(); // the header's "earn coins"
        // The header's earn-coins entry opens the task centre.
        settle();
        assertTrue(shown() instanceof TaskCenterFragment);
        assertNotNull(waitForText(main, "+5"));
        // Two backs, past the task centre and the gift screen, so myCenter starts again from the
        // my tab.
        tap(R.id.tv_back);
        tap(R.id.tv_back);

        myCenter(R.id.tv_kuaidi);
        // The parcel row, three parents above its summary text.
        View parcel = (View) waitForText(main, "共1件商品   顺丰速运").getParent().getParent().getParent();
        parcel.findViewById(R.id.bt_express_detail).performClick();
        settle();
        assertTrue(shown() instanceof LogisticsFragment);
        assertNotNull(waitForText(main, "物流单号   SF1234567890"));
        assertNotNull(waitForText(main, "【北京】快递员正在派送"));
        tap(R.id.tv_back);
        // Looked up again after returning from LogisticsFragment.
        parcel = (View) waitForText(main, "共1件商品   顺丰速运").getParent().getParent().getParent();
        parcel.findViewById(R.id.bt_express_status).performClick();
        waitForToast("已收货");
        // is_received is stored as the string "1".
        assertEquals("1", data().getAsJsonArray("express").get(0).getAsJsonObject().get("is_received").getAsString());
    }

    /** The user's one shipping address, saved before. */
    private JsonObject savedAddress() {
        // Builds one default address for user 20001 with every field as a string, adds it to
        // old_pay.json's addresses and returns that object so a test can see edits made to it.
        JsonObject address = new JsonObject();
        for (String[] kv : new String[][]{{"id", "3001"}, {"uid", "20001"}, {"is_default", "1"}, {"receiver", "李明"},
                {"mobile", "13800000009"}, {"province_id", "10"}, {"city_id", "101"}, {"region", "江苏 南京"}, {"detail_address", "中山路1号"}}) {
            address.addProperty(kv[0], kv[1]);
        }
        data().getAsJsonArray("addresses").add(address);
        return address;
    }

    @Test
    public void aPaperInvoicesPostageOrderStaysUnpaid() throws Exception {
        // The postage screen shows this saved address.
        savedAddress();
        myCenter(R.id.tv_buy);
        row("一建冲刺训练营").findViewById(R.id.tv_fapiao).performClick();
        settle();
        tap(R.id.edi_invoices_type);
        View picker = shownPicker("选择发票类型");
        // Index 1 of the invoice-type wheel is the paper type with 15 postage.
        firstWheel(picker).setValue(1); // 纸质普通发票(15元)
        OlderTestKit.find(picker, "确定").performClick();
        settle();
        type(R.id.edi_invoice_tai_tou, "王磊");
        tap(R.id.bn_commit_invoice_msg);
        waitForToast("提交成功，请支付邮费");
        // A paper invoice leads on to PostagePayFragment for its postage.
        assertTrue(shown() instanceof PostagePayFragment);
        assertNotNull(waitForText(main, "李明  13800000009"));
        tap(R.id.ali_pay);
        tap(R.id.pay_commit);
        waitForToast("支付失败");
        JsonObject postage = data().getAsJsonArray("postageOrders").get(0).getAsJsonObject();
        // The postage order holds the paper invoice's 15 as a two-decimal string.
        assertEquals("15.00", postage.get("money").getAsString());
        assertEquals("unpaid", postage.get("status").getAsString());
    }

    /**
     * The window of the shown picker with this title, waiting for it. It need not be the latest
     * dialog: ShadowDialog's latest is whatever dialog showed last, such as a loading dialog of a
     * request answered late.
     */
    private static View shownPicker(String title) throws InterruptedException {
        // Up to 15 rounds, settling between them, before failing with an AssertionError.
        for (int i = 0; i < 15; i++) {
            java.util.List<android.app.Dialog> dialogs = ShadowDialog.getShownDialogs();
            // Newest first, so of several matching pickers the last shown wins.
            for (int j = dialogs.size() - 1; j >= 0; j--) {
                View window = dialogs.get(j).getWindow().getDecorView();
                // The dialog must still be showing, contain the title text and hold a
                // NumberPicker; a loading dialog fails the last two checks.
                if (dialogs.get(j).isShowing() && OlderTestKit.find(window, title) != null && firstWheel(window) != null) {
                    return window;
                }
            }
            settle();
        }
        throw new AssertionError("no picker " + title);
    }

    /**
     * Depth-first, a view before its children and children in order; the first NumberPicker found
     * wins, and null when there is none.
     */
    private static android.widget.NumberPicker firstWheel(View v) {
        if (v instanceof android.widget.NumberPicker) {
            return (android.widget.NumberPicker) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            android.widget.NumberPicker found = firstWheel(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void aShippingAddressIsEditedAndDeleted() throws Exception {
        JsonObject address = savedAddress();
        myCenter(R.id.tv_kuaidi);
        tap(R.id.tv_right);
        assertTrue(shown() instanceof com.dranemex.eduvideo.mvp.fragment.expressage.ExpressLocationManagerFragment);
        // Four parent steps here, one more than the list rows above.
        View row = (View) waitForText(main, "李明").getParent().getParent().getParent().getParent();
        row.findViewById(R.id.tv_edi).performClick();
        settle();
        // A 7-digit phone is refused before the valid one is restored.
        type(R.id.et_phone, "1380000");
        tap(R.id.bt_save);
        waitForToast("手机号格式不正确");
        type(R.id.et_phone, "13800000009");
        type(R.id.et_name, "李明明");
        tap(R.id.bt_save);
        waitForToast("添加地址成功");
        // The assert reads the object savedAddress returned, so the save updated that stored
        // entry.
        assertEquals("李明明", address.get("receiver").getAsString());
        row = (View) waitForText(main, "李明明").getParent().getParent().getParent().getParent();
        // Deleting the only address leaves the array empty.
        row.findViewById(R.id.tv_del).performClick();
        settle();
        assertEquals(0, data().getAsJsonArray("addresses").size());
    }
}
