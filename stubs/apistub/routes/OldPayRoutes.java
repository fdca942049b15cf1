/*
 * Part of the API stand-in (apistub.ApiStandIn): the older (MVP) version's pay, orders, coupons, my class, invoices, gifts, tasks and shipping,
 * answered from apistub/data/old_pay.json and the requests (the shared older users are in old.json).
 * Orders are created unpaid and stay so: no payment channel here answers paid. A lesson the user
 * already owns (a paid order of it: the data's, or one a test's own call makes) or a free one (taken as
 * a paid order of 0.00) is answered as bought (order_lesson_id), the only way the older screens' paid
 * path runs here.
 */
package apistub.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.LinkedHashMap;
import java.util.Map;

import apistub.ApiStandIn;

import static apistub.routes.StartRoutes.fail;
import static apistub.routes.StartRoutes.ok;

/**
 * Registers HTTP handlers on the ApiStandIn for lesson and VIP orders, coupons, bought lessons and
 * invoices, classes, gift exchanges and shipping addresses, each answering with ok or fail from
 * the JSON of old_pay.json plus the users, lessons and gifts of old.json. register must run first
 * because it stores the api that data(), user() and every handler read. The handlers that change
 * orders, coupons, invoices, addresses, parcels or balances do so on those JSON objects in place,
 * while synchronized on the object data() returns. confirmReceipt reuses the handler stored for
 * getMyExpress, so that route has to be registered before it. The static owns and setBalance are
 * shared with other route classes.
 */
public class OldPayRoutes implements ApiStandIn.Routes {
    private ApiStandIn api;

    @Override
    public void register(ApiStandIn api) {
        this.api = api;
        registerLessonPay();
        registerVipPay();
        registerCoupons();
        registerBought();
        registerClasses();
        registerGifts();
        registerShipping();
        OldRoutes.servePictures(api, data());
    }

    private JsonObject data() {
        return api.json("old_pay.json");
    }

    // ---- lesson orders ----

    private void registerLessonPay() {
        // The order page of a lesson: its price, the user's usable coupons (the asked or first one
        // chosen), the VIP offer and the user's default address.
        api.route("POST", "/api/neworderInfo", r -> {
            JsonObject user = user(r);
            JsonObject lesson = lesson(r.param("lesson_id", ""));
            if (user == null) {
                return fail(1, "请先登录");
            }
            if (lesson == null) {
                return fail(1, "课程不存在");
            }
            synchronized (data()) {
                String uid = r.param("uid");
                JsonArray usable = lessonCoupons(uid, lesson);
                JsonObject chosen = null;
                for (JsonElement e : usable) {
                    if (e.getAsJsonObject().get("id").getAsString().equals(r.param("coupon_id", ""))) {
                        chosen = e.getAsJsonObject();
                    }
                }
                if (chosen == null && usable.size() > 0) {
                    chosen = usable.get(0).getAsJsonObject();
                }
                if (chosen != null) {
                    chosen.addProperty("is_select", 1);
                }
                boolean vip = isVip(user);
                JsonObject order = prices(lesson, chosen, false, vip, group(r, lesson));
                order.add("couponInfo", usable);
                order.addProperty("is_coupon", usable.size() > 0 ? 1 : 0);
                order.addProperty("is_buy_vip", vip ? 0 : 1);
                order.addProperty("vip_discount", data().getAsJsonObject("vip").get("vip_discount").getAsString());
                order.addProperty("user_count", 1);
                JsonObject info = new JsonObject();
                info.addProperty("lesson_name", lesson.get("lesson_name").getAsString());
                info.addProperty("course_type", lesson.has("course_type") ? lesson.get("course_type").getAsString() : "1");
                info.addProperty("price", money(price(lesson)));
                info.addProperty("is_show", 0);
                JsonObject userInfo = new JsonObject();
                userInfo.addProperty("is_vip", vip ? 1 : 0);
                userInfo.addProperty("vip_level", vip ? 1 : 0);
                JsonObject result = new JsonObject();
                result.add("order", order);
                result.add("lessoninfo", info);
                result.add("userinfo", userInfo);
                JsonArray noDeposit = new JsonArray();
                noDeposit.add(JsonNull.INSTANCE);
                result.add("depositinfo", noDeposit);
                result.add("detail_address", defaultAddress(uid));
                return ok(result);
            }
        });
        // The price again with the coupon (c_log) and the VIP offer chosen or not.
        api.route("POST", "/api/priceInfo", r -> {
            JsonObject user = user(r);
            JsonObject lesson = lesson(r.param("lesson_id", ""));
            if (user == null || lesson == null) {
                return fail(1, user == null ? "请先登录" : "课程不存在");
            }
            synchronized (data()) {
                JsonObject coupon = null;
                if ("1".equals(r.param("coupon_select"))) {
                    for (JsonElement e : lessonCoupons(r.param("uid"), lesson)) {
                        if (e.getAsJsonObject().get("id").getAsString().equals(r.param("c_log", ""))) {
                            coupon = e.getAsJsonObject();
                        }
                    }
                }
                JsonObject order = prices(lesson, coupon, "1".equals(r.param("vip_select")) && !isVip(user), isVip(user), group(r, lesson));
                JsonObject result = new JsonObject();
                result.addProperty("priceInfo", order.get("priceInfo").toString());
                result.addProperty("money", order.get("money").getAsString());
                return ok(result);
            }
        });
        // Creates the lesson's order (or pays an unpaid one again: order_id), unpaid, and answers
        // what the chosen payment channel needs; an owned or free lesson is answered as bought.
        api.route("POST", "/api/eduapp_createorder", r -> {
            JsonObject user = user(r);
            if (user == null) {
                return fail(1, "请先登录");
            }
            String uid = r.param("uid");
            synchronized (data()) {
                JsonObject order;
                if (r.param("order_id") != null) {
                    order = find(data().getAsJsonArray("orders"), "id", r.param("order_id"));
                    if (order == null || !uid.equals(order.get("uid").getAsString()) || !"unpaid".equals(order.get("status").getAsString())) {
                        return fail(1, "订单不存在或已失效");
                    }
                } else {
                    JsonObject lesson = lesson(r.param("lesson_id", ""));
                    if (lesson == null) {
                        return fail(1, "课程不存在");
                    }
                    String lessonId = lesson.get("lesson_id").getAsString();
                    double price = price(lesson);
                    JsonObject coupon = null;
                    String couponId = r.param("c_log", "0");
                    if (!"0".equals(couponId) && !couponId.isEmpty()) {
                        coupon = find(lessonCoupons(uid, lesson), "id", couponId);
                        if (coupon == null) {
                            return fail(1, "优惠券不可用");
                        }
                    }
                    if (owns(uid, lessonId) || price <= 0) {
                        if (!owns(uid, lessonId)) {
                            // nothing to pay (free, or free for a limited time): taken as a paid order of 0.00, the user's now
                            JsonObject taken = lessonOrder(uid, lessonId, lesson, r.param("type", "1"), 0, "paid");
                            taken.addProperty("real_money", money(0));
                            taken.addProperty("coupon_id", "0");
                            taken.addProperty("pay_time", String.valueOf(System.currentTimeMillis() / 1000));
                        }
                        JsonObject bought = new JsonObject();
                        bought.addProperty("order_lesson_id", lessonId);
                        return ok(bought);
                    }
                    order = null;
                    for (JsonElement e : data().getAsJsonArray("orders")) {
                        JsonObject o = e.getAsJsonObject();
                        if (uid.equals(o.get("uid").getAsString()) && lessonId.equals(o.get("lesson_id").getAsString())
                                && "unpaid".equals(o.get("status").getAsString())) {
                            order = o;
                        }
                    }
                    if (order == null) {
                        order = lessonOrder(uid, lessonId, lesson, r.param("type", "1"), price, "unpaid");
                    }
                    JsonObject group = group(r, lesson);
                    order.addProperty("real_money", money(Math.max(0, price - (coupon == null ? 0 : num(coupon, "money"))
                            - (group == null ? 0 : num(group, "discount")))));
                    order.addProperty("groupbuy_id", group == null ? "" : group.get("id").getAsString());
                    order.addProperty("coupon_id", coupon == null ? "0" : coupon.get("id").getAsString());
                    order.addProperty("paytype", Integer.parseInt(r.param("paytype", "11")));
                    order.addProperty("address_id", r.param("address_id", ""));
                }
                int payType = order.get("paytype").getAsInt();
                Map<String, Object> answer = ok(payFields(order.get("order_sn").getAsString(), order.get("real_money").getAsString(),
                        payType == 2 ? "alipay" : payType == 12 ? "jd" : "wechat"));
                answer.put("pay_type", payType);
                return answer;
            }
        });
        // A group buy of a lesson: its members, the places left and its price.
        api.route("POST", "/api/getGroupBuyInfo", r -> {
            JsonObject group = find(data().getAsJsonArray("groupBuys"), "id", r.param("groupbuy_id", ""));
            JsonObject lesson = group == null ? null : lesson(group.get("lesson_id").getAsString());
            if (lesson == null || Long.parseLong(group.get("end_time").getAsString()) < System.currentTimeMillis() / 1000) {
                return fail(1, "拼团已结束");
            }
            JsonArray members = group.getAsJsonArray("members");
            JsonObject info = new JsonObject();
            info.addProperty("lesson_id", lesson.get("lesson_id").getAsString());
            info.addProperty("lesson_name", lesson.get("lesson_name").getAsString());
            info.addProperty("course_type", lesson.get("course_type").getAsString());
            info.addProperty("price", "¥" + money(price(lesson)));
            info.addProperty("vip_discount", "-¥" + data().getAsJsonObject("vip").get("vip_discount").getAsString());
            info.addProperty("groupbuy_discount", "-¥" + money(num(group, "discount")));
            info.addProperty("groupbuy_price", "¥" + money(Math.max(0, price(lesson) - num(group, "discount"))));
            JsonObject groupInfo = new JsonObject();
            groupInfo.addProperty("id", group.get("id").getAsString());
            groupInfo.addProperty("user_status", find(members, "uid", r.param("uid", "")) == null ? 0 : 1);
            groupInfo.addProperty("synum", Math.max(0, group.get("size").getAsInt() - members.size()));
            groupInfo.addProperty("end_time", group.get("end_time").getAsString());
            JsonObject result = new JsonObject();
            result.add("lessoninfo", info);
            result.add("groupinfo", groupInfo);
            result.add("orders", members);
            return ok(OldRoutes.pictures(api, result));
        });
        // Takes a lesson without paying: only a free lesson, or one the user owns already.
        api.route("POST", "/api/directlybuy", r -> {
            JsonObject lesson = lesson(r.param("lesson_id", ""));
            if (user(r) == null || lesson == null) {
                return fail(1, user(r) == null ? "请先登录" : "课程不存在");
            }
            return price(lesson) <= 0 || owns(r.param("uid"), lesson.get("lesson_id").getAsString()) ? ok("购买成功") : fail(1, "请先支付");
        });
        // What the app reports of a payment; it proves nothing, so no order changes.
        api.route("POST", "/api/addEduorderLog", r -> {
            synchronized (data()) {
                JsonObject log = new JsonObject();
                for (String key : new String[]{"uid", "lesson_id", "pay_type", "pay_result"}) {
                    log.addProperty(key, r.param(key, ""));
                }
                data().getAsJsonArray("orderLogs").add(log);
            }
            return ok("");
        });
        // The user's unpaid lesson orders, newest first.
        api.route("GET", "/openapi/lesson/getWaitorderList", r -> {
            JsonArray unpaid = new JsonArray();
            synchronized (data()) {
                JsonArray orders = data().getAsJsonArray("orders");
                for (int i = orders.size() - 1; i >= 0; i--) {
                    JsonObject o = orders.get(i).getAsJsonObject();
                    if (o.get("uid").getAsString().equals(r.param("uid", "")) && "unpaid".equals(o.get("status").getAsString())) {
                        JsonObject row = o.deepCopy();
                        row.addProperty("real_money", "实付：¥" + o.get("real_money").getAsString());
                        unpaid.add(row);
                    }
                }
            }
            return ok(OldRoutes.pictures(api, OldRoutes.page(unpaid, r.param("page", "1"), r.param("limit", "10"))));
        });
        // Cancels one of the user's unpaid orders.
        api.route("POST", "/api/cancelorder", r -> {
            synchronized (data()) {
                JsonObject order = find(data().getAsJsonArray("orders"), "id", r.param("id", ""));
                if (order == null || !order.get("uid").getAsString().equals(r.param("uid", "")) || !"unpaid".equals(order.get("status").getAsString())) {
                    return fail(1, "订单不存在");
                }
                order.addProperty("status", "cancelled");
                return ok("订单已取消");
            }
        });
    }

    // ---- VIP and E member ----

    private void registerVipPay() {
        // The VIP order page: the price, its offer (the first VIP coupon) and the upgrade type
        // (1 open, 2 renew).
        api.route("POST", "/api/viporderinfo", r -> {
            JsonObject user = user(r);
            if (user == null) {
                return fail(1, "请先登录");
            }
            JsonObject vip = data().getAsJsonObject("vip");
            int money = vip.get("money").getAsInt();
            JsonArray offers = vip.getAsJsonArray("vip_coupon_info");
            int real = money - (offers.size() > 0 ? offers.get(0).getAsJsonObject().get("price").getAsInt() : 0);
            JsonObject result = new JsonObject();
            result.addProperty("money", money);
            result.addProperty("real_money", real);
            result.addProperty("upgrade_type", isVip(user) ? 2 : 1);
            result.addProperty("msg", isVip(user) ? "续费VIP会员" : "升级VIP会员");
            result.addProperty("icon", vip.get("icon").getAsString());
            result.add("vip_coupon_info", offers);
            JsonArray prices = new JsonArray();
            prices.add(priceRow("VIP会员", "¥" + money));
            if (money != real) {
                prices.add(priceRow(offers.get(0).getAsJsonObject().get("title").getAsString(), "-¥" + (money - real)));
            }
            prices.add(priceRow("实付金额", "¥" + real));
            result.add("price_info", prices);
            return ok(OldRoutes.pictures(api, result));
        });
        api.route("POST", "/api/createviporder", r -> vipOrder(r, "20".equals(r.param("type")) ? "jd" : "wechat"));
        api.route("POST", "/api/createvipzfborder", r -> vipOrder(r, "alipay"));
        // The VIP types on sale (a lesson's 开通VIP, VipTypeShowFragment): VIP and the E member, a
        // year each, at the prices the VIP pay pages take (viporderinfo, an upgrade_type 8 order).
        api.route("GET", "/openapi/score/getVipList", r -> {
            JsonObject user = user(r);
            JsonObject vip = data().getAsJsonObject("vip");
            JsonArray types = new JsonArray();
            for (int upgrade : new int[]{user != null && isVip(user) ? 2 : 1, 8}) {
                JsonObject type = new JsonObject();
                type.addProperty("msg", upgrade == 8 ? "认证E会员" : upgrade == 2 ? "续费VIP会员" : "升级VIP会员");
                type.addProperty("upgrade_type", upgrade);
                type.addProperty("money", vip.get(upgrade == 8 ? "evip_money" : "money").getAsInt());
                type.addProperty("month", 12);
                type.addProperty("icon", vip.get("icon").getAsString());
                types.add(type);
            }
            return ok(OldRoutes.pictures(api, types));
        });
        // The user's unused VIP coupons.
        api.route("GET", "/openapi/score/getusablecouponlist", r -> {
            synchronized (data()) {
                JsonArray usable = new JsonArray();
                for (JsonElement e : data().getAsJsonArray("coupons")) {
                    JsonObject c = e.getAsJsonObject();
                    if (c.has("vip_coupon_id") && usable(c, r.param("uid", ""))) {
                        usable.add(c.deepCopy());
                    }
                }
                return ok(usable);
            }
        });
    }

    /** A VIP (or, upgrade_type 8, E member) order, unpaid, with the chosen coupon, code and offer taken off. */
    private Object vipOrder(ApiStandIn.Request r, String channel) {
        JsonObject user = user(r);
        if (user == null) {
            return fail(1, "请先登录");
        }
        JsonObject vip = data().getAsJsonObject("vip");
        int upgrade = Integer.parseInt(r.param("upgrade_type", "1").isEmpty() ? "1" : r.param("upgrade_type", "1"));
        synchronized (data()) {
            double money;
            if (upgrade == 8) {
                money = vip.get("evip_money").getAsInt();
            } else {
                money = vip.get("money").getAsInt();
                JsonObject offer = find(vip.getAsJsonArray("vip_coupon_info"), "vip_coupon_id", r.param("vip_coupon_id", ""));
                if (offer != null) {
                    money -= num(offer, "price");
                }
                String couponId = r.param("coupon_id", "");
                if (!couponId.isEmpty()) {
                    JsonObject coupon = find(data().getAsJsonArray("coupons"), "id", couponId);
                    if (coupon == null || !coupon.has("vip_coupon_id") || !usable(coupon, r.param("uid"))) {
                        return fail(1, "优惠券不可用");
                    }
                    money -= num(coupon, "money");
                }
                String code = r.param("coupon_code", "");
                if (!code.isEmpty()) {
                    JsonObject known = find(data().getAsJsonArray("couponCodes"), "code", code);
                    if (known == null || known.has("lesson_id")) {
                        return fail(1, "您输入的优惠码不正确");
                    }
                    money -= num(known, "money");
                }
            }
            JsonArray orders = data().getAsJsonArray("vipOrders");
            JsonObject order = new JsonObject();
            order.addProperty("order_sn", "VO" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMdd")) + (8001 + orders.size()));
            order.addProperty("uid", r.param("uid"));
            order.addProperty("upgrade_type", upgrade);
            order.addProperty("money", money(Math.max(0, money)));
            order.addProperty("channel", channel);
            order.addProperty("coupon_id", r.param("coupon_id", ""));
            order.addProperty("coupon_code", r.param("coupon_code", ""));
            order.addProperty("status", "unpaid");
            orders.add(order);
            return ok(payFields(order.get("order_sn").getAsString(), order.get("money").getAsString(), channel));
        }
    }

    // ---- coupons ----

    private void registerCoupons() {
        // The user's coupons, unexpired and unused or (expired=1) expired: lesson coupons and VIP
        // coupons apart; no deposit coupons here.
        api.route("POST", "/api/getMyCoupons", r -> {
            boolean expired = "1".equals(r.param("expired"));
            JsonArray lessons = new JsonArray();
            JsonArray vips = new JsonArray();
            synchronized (data()) {
                for (JsonElement e : data().getAsJsonArray("coupons")) {
                    JsonObject c = e.getAsJsonObject();
                    if (!c.get("uid").getAsString().equals(r.param("uid", "")) || "1".equals(c.get("status").getAsString())) {
                        continue;
                    }
                    if (expired(c) == expired) {
                        JsonObject copy = c.deepCopy();
                        copy.addProperty("is_expire", expired ? 1 : 0);
                        (c.has("vip_coupon_id") ? vips : lessons).add(copy);
                    }
                }
            }
            JsonObject result = new JsonObject();
            result.add("coupons", OldRoutes.page(lessons, r.param("page", "1"), r.param("limit", "10")));
            result.add("depositList", new JsonArray());
            result.add("vipcoupons", OldRoutes.page(vips, r.param("page", "1"), r.param("limit", "10")));
            return ok(result);
        });
        // A lesson's coupon code: a known code of that lesson answers its amount.
        api.route("POST", "/api/verify_coupon_code", r -> {
            JsonObject known = find(data().getAsJsonArray("couponCodes"), "code", r.param("coupon_code", "").trim());
            if (known == null || !known.has("lesson_id") || !known.get("lesson_id").getAsString().equals(r.param("lesson_id", ""))) {
                return fail(1, "优惠券编码不存在");
            }
            JsonObject result = new JsonObject();
            result.addProperty("coupon_code", known.get("code").getAsString());
            result.addProperty("usemoney", known.get("usemoney").getAsString());
            result.addProperty("money", known.get("money").getAsString());
            return ok(result);
        });
        // A VIP coupon code: known codes answer their amount, any other is refused.
        api.route("GET", "/openapi/score/check_coupon_code", r -> {
            JsonObject known = find(data().getAsJsonArray("couponCodes"), "code", r.param("code", "").trim());
            if (known == null || known.has("lesson_id")) {
                return fail(1, "优惠码不存在");
            }
            JsonObject result = new JsonObject();
            result.addProperty("coupon_code", known.get("code").getAsString());
            result.addProperty("usemoney", known.get("usemoney").getAsString());
            result.addProperty("money", known.get("money").getAsString());
            return ok(result);
        });
    }

    // ---- bought lessons, the registration form, invoices ----

    private void registerBought() {
        // The user's bought lessons (paid orders), with their invoice and registration states.
        api.route("GET", "/openapi/order/getBuyLesson", r -> {
            String uid = r.param("uid", "");
            JsonObject user = user(r);
            JsonArray rows = new JsonArray();
            synchronized (data()) {
                for (JsonElement e : data().getAsJsonArray("orders")) {
                    JsonObject o = e.getAsJsonObject();
                    if (!uid.equals(o.get("uid").getAsString()) || !"paid".equals(o.get("status").getAsString())) {
                        continue;
                    }
                    JsonObject invoice = find(data().getAsJsonArray("invoices"), "order_sn", o.get("order_sn").getAsString());
                    JsonObject row = new JsonObject();
                    row.addProperty("lesson_id", o.get("lesson_id").getAsString());
                    row.addProperty("lesson_name", o.get("lesson_name").getAsString());
                    row.addProperty("pic", o.get("thumb").getAsString());
                    row.addProperty("type", o.get("type").getAsString());
                    row.addProperty("course_type", o.get("type").getAsString());
                    row.addProperty("is_live", "0");
                    row.addProperty("learn", "0");
                    row.addProperty("length", "12");
                    row.addProperty("date_str", "购买于" + LocalDateTime.ofEpochSecond(Long.parseLong(o.get("pay_time").getAsString()), 0, ZoneOffset.ofHours(8))
                            .format(DateTimeFormatter.ofPattern("yyyy-MM-dd")));
                    row.addProperty("order_sn", o.get("order_sn").getAsString());
                    row.addProperty("invoice_id", invoice == null ? "" : invoice.get("invoice_id").getAsString());
                    row.addProperty("fp_status", invoice == null ? 1 : "1".equals(invoice.get("invoice_type").getAsString()) ? 2 : 4);
                    row.addProperty("phone", user == null ? "" : user.get("mobile").getAsString());
                    row.addProperty("is_register", find(data().getAsJsonArray("registrations"), "uid", uid) == null ? "0" : "1");
                    rows.add(row);
                }
            }
            return ok(OldRoutes.pictures(api, OldRoutes.page(rows, r.param("page", "1"), r.param("limit", "10"))));
        });
        // The invoice of one of the user's orders: an electronic one has its PDF at once.
        api.route("POST", "/api/infoInvoice", r -> {
            synchronized (data()) {
                JsonObject invoice = find(data().getAsJsonArray("invoices"), "order_sn", r.param("order_sn", ""));
                if (invoice == null || !invoice.get("uid").getAsString().equals(r.param("uid", ""))) {
                    return fail(1, "暂无发票信息");
                }
                JsonObject result = new JsonObject();
                result.addProperty("order_sn", invoice.get("order_sn").getAsString());
                result.addProperty("invoice_url", "1".equals(invoice.get("invoice_type").getAsString())
                        ? api.baseUrl() + "old/invoice.pdf?order_sn=" + invoice.get("order_sn").getAsString() : "");
                JsonElement address = defaultAddress(invoice.get("uid").getAsString());
                result.add("address", address.isJsonNull() ? new JsonObject() : address);
                return ok(result);
            }
        });
        api.route("GET", "/old/invoice.pdf", r -> {
            JsonObject invoice = find(data().getAsJsonArray("invoices"), "order_sn", r.param("order_sn", ""));
            if (invoice == null) {
                return new ApiStandIn.Raw(404, new byte[0], "application/pdf");
            }
            return new ApiStandIn.Raw(pdf("Invoice " + invoice.get("order_sn").getAsString() + " " + invoice.get("money").getAsString()), "application/pdf");
        });
        // The registration form of a bought lesson: its options and the user's saved entries.
        api.route("POST", "/api/getRegister", r -> {
            String uid = r.param("uid", "");
            JsonObject lesson = lesson(r.param("lesson_id", ""));
            if (lesson == null || !owns(uid, lesson.get("lesson_id").getAsString())) {
                return fail(1, "您还没有购买该课程");
            }
            JsonObject result = new JsonObject();
            result.addProperty("lesson_name", lesson.get("lesson_name").getAsString());
            JsonObject options = data().getAsJsonObject("registerOptions");
            result.add("post", options.get("post"));
            result.add("years", options.get("years"));
            JsonArray specialties = new JsonArray();
            for (JsonElement field : api.json("old.json").getAsJsonArray("specialties")) {
                specialties.addAll(field.getAsJsonObject().getAsJsonArray("data"));
            }
            result.add("specialty_list", specialties);
            result.add("info", find(data().getAsJsonArray("registrations"), "uid", uid));
            return ok(result);
        });
        // Saves the user's registration (name, phone and ID card checked).
        api.route("POST", "/api/classRegisterNew", r -> {
            String uid = r.param("uid", "");
            if (user(r) == null) {
                return fail(1, "请先登录");
            }
            if (r.param("name", "").trim().isEmpty()) {
                return fail(1, "请填写姓名");
            }
            if (!r.param("phone", "").matches("1\\d{10}")) {
                return fail(1, "手机号格式不正确");
            }
            if (!r.param("id_card", "").matches("\\d{15}|\\d{17}[0-9Xx]")) {
                return fail(1, "身份证号格式不正确");
            }
            synchronized (data()) {
                JsonObject saved = find(data().getAsJsonArray("registrations"), "uid", uid);
                if (saved == null) {
                    saved = new JsonObject();
                    saved.addProperty("student_id", "S" + uid);
                    saved.addProperty("uid", uid);
                    data().getAsJsonArray("registrations").add(saved);
                }
                for (String key : new String[]{"name", "graduate_school", "position", "id_card", "phone", "address"}) {
                    saved.addProperty(key, r.param(key, ""));
                }
                saved.addProperty("sex", "2".equals(r.param("sex")) ? "女" : "男");
                for (String key : new String[]{"post_appellation", "specialty", "work_years", "province_id", "city_id"}) {
                    if (r.param(key) != null) {
                        saved.addProperty(key, r.param(key));
                    }
                }
                return ok("提交成功");
            }
        });
        // The postage (15 yuan) of a paper or VAT invoice, to the address given: an unpaid order.
        api.route("POST", "/api/createInvoicePostOrder", r -> {
            synchronized (data()) {
                JsonObject invoice = find(data().getAsJsonArray("invoices"), "order_sn", r.param("order_sn", ""));
                if (invoice == null || !invoice.get("uid").getAsString().equals(r.param("uid", ""))
                        || "1".equals(invoice.get("invoice_type").getAsString())) {
                    return fail(1, "该发票无需邮寄");
                }
                if (r.param("name", "").isEmpty() || !r.param("phone", "").matches("1\\d{10}") || region(r.param("province_id", ""), r.param("city_id", "")) == null) {
                    return fail(1, "请完善收货地址");
                }
                JsonArray orders = data().getAsJsonArray("postageOrders");
                JsonObject order = new JsonObject();
                order.addProperty("order_sn", "PO" + invoice.get("order_sn").getAsString());
                order.addProperty("uid", r.param("uid"));
                order.addProperty("invoice_id", invoice.get("invoice_id").getAsString());
                order.addProperty("money", "15.00");
                order.addProperty("pay_type", r.param("pay_type", ""));
                order.addProperty("address", r.param("address", ""));
                order.addProperty("status", "unpaid");
                orders.add(order);
                return ok(payFields(order.get("order_sn").getAsString(), "15.00", "2".equals(r.param("pay_type")) ? "alipay" : "wechat"));
            }
        });
        // The invoice contents of each invoice type (1 electronic, 2 paper, 3 VAT).
        api.route("POST", "/api/getInvoiceConfig", r -> ok(data().get("invoiceConfig")));
        // Requests the invoice of one of the user's paid orders, once.
        api.route("POST", "/api/addInvoiceEdu", r -> {
            String uid = r.param("uid", "");
            synchronized (data()) {
                JsonObject order = find(data().getAsJsonArray("orders"), "order_sn", r.param("order_sn", ""));
                if (order == null || !uid.equals(order.get("uid").getAsString()) || !"paid".equals(order.get("status").getAsString())) {
                    return fail(1, "订单不存在");
                }
                if (find(data().getAsJsonArray("invoices"), "order_sn", order.get("order_sn").getAsString()) != null) {
                    return fail(1, "该订单已申请过发票");
                }
                String type = r.param("invoice_type", "1");
                if (!type.matches("[123]") || r.param("invoice_title", "").trim().isEmpty() || !r.param("phone", "").matches("1\\d{10}")) {
                    return fail(1, "发票信息不完整");
                }
                JsonObject invoice = new JsonObject();
                invoice.addProperty("invoice_id", String.valueOf(9001 + data().getAsJsonArray("invoices").size()));
                invoice.addProperty("uid", uid);
                invoice.addProperty("order_sn", order.get("order_sn").getAsString());
                invoice.addProperty("money", order.get("real_money").getAsString());
                for (String key : new String[]{"invoice_type", "invoice_content", "invoice_title", "taxpayer_identifier", "phone", "remark",
                        "reg_address", "reg_tel", "openbank", "bank_account"}) {
                    invoice.addProperty(key, r.param(key, ""));
                }
                data().getAsJsonArray("invoices").add(invoice);
                return ok("1".equals(type) ? "提交成功，电子发票已开具" : "提交成功，请支付邮费");
            }
        });
    }

    // ---- my classes ----

    private void registerClasses() {
        // The classes the user is a student of (the home's "my class" row); a user the stand-in
        // does not know, as before the login, is refused.
        api.route("GET", "/openapi/user/getClassListForApp", r -> {
            String uid = r.param("uid", "");
            if (user(r) == null) {
                return fail(1, "请先登录");
            }
            JsonArray list = new JsonArray();
            for (JsonElement e : data().getAsJsonArray("classes")) {
                JsonObject c = e.getAsJsonObject();
                JsonObject me = find(c.getAsJsonArray("students"), "uid", uid);
                if (me != null) {
                    JsonObject row = new JsonObject();
                    for (String key : new String[]{"class_id", "lesson_id", "lesson_name", "thumb", "all_part"}) {
                        row.add(key, c.get(key));
                    }
                    row.addProperty("learn_part", me.get("learn_part").getAsString());
                    list.add(row);
                }
            }
            JsonObject result = new JsonObject();
            result.add("list", list);
            result.addProperty("is_register", find(data().getAsJsonArray("registrations"), "uid", uid) == null ? 0 : 1);
            return ok(OldRoutes.pictures(api, result));
        });
        // One of the user's classes: the user's progress and score, its teachers and lives.
        api.route("POST", "/api/userClassInfo", r -> {
            JsonObject c = find(data().getAsJsonArray("classes"), "class_id", r.param("class_id", ""));
            JsonObject me = c == null ? null : find(c.getAsJsonArray("students"), "uid", r.param("uid", ""));
            if (me == null) {
                return fail(1, "您不是该班级的学员");
            }
            JsonObject result = new JsonObject();
            for (String key : new String[]{"class_id", "class_name", "all_part", "is_open", "last_part_id", "teach_list", "live_list"}) {
                result.add(key, c.get(key));
            }
            result.add("student_id", me.get("student_id"));
            result.add("learn_part", me.get("learn_part"));
            result.addProperty("sum_score", String.valueOf(sumScore(me)));
            return ok(OldRoutes.pictures(api, result));
        });
        // The user's own report card: the three parts, the total and the rank in the class.
        api.route("POST", "/api/getStudentScore", r -> {
            for (JsonElement e : data().getAsJsonArray("classes")) {
                JsonObject c = e.getAsJsonObject();
                JsonObject me = find(c.getAsJsonArray("students"), "student_id", r.param("student_id", ""));
                if (me == null) {
                    continue;
                }
                if (!me.get("uid").getAsString().equals(r.param("uid", ""))) {
                    return fail(1, "无权查看该成绩");
                }
                int rank = 1;
                for (JsonElement other : c.getAsJsonArray("students")) {
                    if (sumScore(other.getAsJsonObject()) > sumScore(me)) {
                        rank++;
                    }
                }
                JsonObject totals = data().getAsJsonObject("classTotals");
                JsonObject result = new JsonObject();
                result.add("rule", c.get("rule"));
                result.add("username", me.get("username"));
                result.addProperty("rank", String.valueOf(rank));
                result.addProperty("total", String.valueOf(c.getAsJsonArray("students").size()));
                result.addProperty("sum_score", String.valueOf(sumScore(me)));
                for (String part : new String[]{"task", "video", "live"}) {
                    result.add(part + "_log", me.get(part + "_log"));
                    result.addProperty(part + "_total_score", totals.get(part).getAsString());
                    result.addProperty(part + "_jisuan", "得分=" + me.get(part + "_score").getAsInt());
                }
                return ok(result);
            }
            return fail(1, "学员不存在");
        });
        // The classmates of one of the user's classes, best score first.
        api.route("GET", "/openapi/user/getClassmateForApp", r -> {
            JsonObject c = find(data().getAsJsonArray("classes"), "class_id", r.param("class_id", ""));
            if (c == null || find(c.getAsJsonArray("students"), "uid", r.param("uid", "")) == null) {
                return fail(1, "您不是该班级的学员");
            }
            java.util.List<JsonObject> mates = new java.util.ArrayList<>();
            for (JsonElement e : c.getAsJsonArray("students")) {
                JsonObject s = e.getAsJsonObject();
                JsonObject row = new JsonObject();
                for (String key : new String[]{"uid", "username", "avatar", "position", "company"}) {
                    row.add(key, s.get(key));
                }
                row.addProperty("sum_score", String.valueOf(sumScore(s)));
                mates.add(row);
            }
            mates.sort((a, b) -> Integer.parseInt(b.get("sum_score").getAsString()) - Integer.parseInt(a.get("sum_score").getAsString()));
            JsonArray out = new JsonArray();
            mates.forEach(out::add);
            return ok(OldRoutes.pictures(api, OldRoutes.page(out, r.param("page", "1"), r.param("limit", "10"))));
        });
    }

    private static int sumScore(JsonObject student) {
        return student.get("task_score").getAsInt() + student.get("video_score").getAsInt() + student.get("live_score").getAsInt();
    }

    // ---- gifts and tasks ----

    private void registerGifts() {
        // A gift to exchange: its price, its one spec (the stock left) and the user's default address.
        api.route("POST", "/openapi/score/getGiftDetailNew", r -> {
            JsonObject gift = gift(r.param("id", ""));
            if (gift == null) {
                return fail(1, "礼品不存在");
            }
            JsonObject info = new JsonObject();
            info.addProperty("id", gift.get("id").getAsString());
            info.addProperty("gift_name", gift.get("name").getAsString());
            info.add("img", gift.get("img"));
            info.addProperty("price", gift.get("price").getAsString());
            JsonObject spec = new JsonObject();
            spec.addProperty("id", gift.get("id").getAsString() + "01");
            spec.addProperty("specs", "标准");
            spec.addProperty("num", gift.get("stock").getAsString());
            spec.addProperty("sale_num", "0");
            JsonArray specs = new JsonArray();
            specs.add(spec);
            JsonObject result = new JsonObject();
            result.add("info", info);
            result.add("list", specs);
            synchronized (data()) {
                result.add("address", defaultAddress(r.param("uid", "")));
            }
            return ok(OldRoutes.pictures(api, result));
        });
        // Exchanges coins for a gift sent to one of the user's addresses: the coins, the stock,
        // the VIP rule and the address are checked; the record and its parcel are listed back.
        api.route("POST", "/api/giftExchange", r -> {
            JsonObject user = user(r);
            JsonObject gift = gift(r.param("id", ""));
            if (user == null) {
                return fail(1, "请先登录");
            }
            if (gift == null || !(gift.get("id").getAsString() + "01").equals(r.param("specs_id", ""))) {
                return fail(1, "礼品不存在");
            }
            int num = Integer.parseInt(r.param("num", "1"));
            int cost = (int) num(gift, "price") * num;
            synchronized (data()) {
                JsonObject address = find(data().getAsJsonArray("addresses"), "id", r.param("address_id", ""));
                if (num <= 0 || gift.get("stock").getAsInt() < num) {
                    return fail(1, "库存不足");
                }
                if (gift.get("is_vip").getAsInt() == 1 && !isVip(user)) {
                    return fail(1, "VIP专享礼品");
                }
                if (address == null || !address.get("uid").getAsString().equals(r.param("uid"))) {
                    return fail(1, "请添加收货地址");
                }
                if (user.get("balance").getAsInt() < cost) {
                    return fail(1, "筑龙币不足");
                }
                setBalance(user, user.get("balance").getAsInt() - cost);
                gift.addProperty("stock", gift.get("stock").getAsInt() - num);
                JsonArray records = data().getAsJsonArray("giftRecords");
                JsonObject record = new JsonObject();
                record.addProperty("id", String.valueOf(records.size() + 1));
                record.addProperty("uid", r.param("uid"));
                record.addProperty("gift_id", gift.get("id").getAsString());
                record.addProperty("name", gift.get("name").getAsString());
                record.add("img", gift.get("img"));
                record.addProperty("num", num);
                record.addProperty("price", String.valueOf(cost));
                record.addProperty("date", LocalDate.now(ZoneOffset.ofHours(8)).toString());
                record.addProperty("delivery_sn", "");
                record.addProperty("address_id", address.get("id").getAsString());
                records.add(record);
                JsonArray parcels = data().getAsJsonArray("express");
                JsonObject parcel = new JsonObject();
                parcel.addProperty("id", String.valueOf(parcels.size() + 1));
                parcel.addProperty("uid", r.param("uid"));
                parcel.addProperty("type", "1");
                parcel.addProperty("title", gift.get("name").getAsString());
                parcel.add("img", gift.get("img"));
                parcel.addProperty("num", String.valueOf(num));
                parcel.addProperty("express", "");
                parcel.addProperty("kuaidi_name", "");
                parcel.addProperty("track_num", "");
                parcel.addProperty("is_received", "0");
                parcel.add("traces", new JsonArray());
                parcels.add(parcel);
                return ok("兑换成功");
            }
        });
        // The user's gift exchanges, newest first.
        api.route("GET", "/openapi/score/getGiftRecord", r -> {
            JsonArray mine = new JsonArray();
            synchronized (data()) {
                JsonArray records = data().getAsJsonArray("giftRecords");
                for (int i = records.size() - 1; i >= 0; i--) {
                    JsonObject record = records.get(i).getAsJsonObject();
                    if (record.get("uid").getAsString().equals(r.param("uid", ""))) {
                        mine.add(OldRoutes.pictures(api, record));
                    }
                }
            }
            return ok(mine);
        });
        // The live gifts the user bought, newest first, with the coins left.
        api.route("GET", "/openapi/lesson/getgiftconsume", r -> {
            JsonObject user = user(r);
            if (user == null) {
                return fail(1, "请先登录");
            }
            JsonArray mine = new JsonArray();
            synchronized (data()) {
                JsonArray all = data().getAsJsonArray("giftConsume");
                for (int i = all.size() - 1; i >= 0; i--) {
                    if (all.get(i).getAsJsonObject().get("uid").getAsString().equals(r.param("uid"))) {
                        mine.add(all.get(i));
                    }
                }
            }
            JsonObject result = new JsonObject();
            result.addProperty("balance", user.get("balance").getAsString());
            result.add("lists", OldRoutes.page(mine, r.param("page", "1"), r.param("limit", "10")));
            return ok(result);
        });
        // The task centre: the user's coins, the days signed in a row and what each task earns.
        api.route("POST", "/api/getSignDetail", r -> {
            JsonObject user = user(r);
            if (user == null) {
                return fail(1, "请先登录");
            }
            JsonObject result = data().getAsJsonObject("tasks").deepCopy();
            result.addProperty("my_coin", user.get("balance").getAsString());
            return ok(OldRoutes.pictures(api, result));
        });
    }

    /** A gift of old.json by id. */
    private JsonObject gift(String id) {
        return find(api.json("old.json").getAsJsonArray("gifts"), "id", id);
    }

    // ---- shipping addresses and parcels ----

    private void registerShipping() {
        // The provinces and their cities to pick an address's region from.
        api.route("POST", "/openapi/user/getProvinceCity", r -> ok(data().get("provinces")));
        // Saves a new or changed address of the user (at most five): receiver, phone, region and
        // the address are checked.
        api.route("POST", "/api/saveAddress", r -> {
            String uid = r.param("uid", "");
            if (user(r) == null) {
                return fail(1, "请先登录");
            }
            if (r.param("receiver", "").trim().isEmpty() || r.param("detail_address", "").trim().isEmpty()) {
                return fail(1, "请填写收货人和详细地址");
            }
            if (!r.param("mobile", "").matches("1\\d{10}")) {
                return fail(1, "手机号格式不正确");
            }
            String region = region(r.param("province_id", ""), r.param("city_id", ""));
            if (region == null) {
                return fail(1, "请选择所在地区");
            }
            synchronized (data()) {
                JsonArray addresses = data().getAsJsonArray("addresses");
                JsonObject address = r.param("id") == null ? null : find(addresses, "id", r.param("id"));
                if (address != null && !address.get("uid").getAsString().equals(uid)) {
                    return fail(1, "地址不存在");
                }
                if (address == null) {
                    int count = 0;
                    for (JsonElement e : addresses) {
                        count += e.getAsJsonObject().get("uid").getAsString().equals(uid) ? 1 : 0;
                    }
                    if (count >= 5) {
                        return fail(1, "地址数量达到上限");
                    }
                    address = new JsonObject();
                    address.addProperty("id", String.valueOf(3001 + addresses.size()));
                    address.addProperty("uid", uid);
                    address.addProperty("is_default", count == 0 ? 1 : 0);
                    addresses.add(address);
                }
                address.addProperty("receiver", r.param("receiver").trim());
                address.addProperty("mobile", r.param("mobile"));
                address.addProperty("province_id", r.param("province_id"));
                address.addProperty("city_id", r.param("city_id"));
                address.addProperty("region", region);
                address.addProperty("detail_address", r.param("detail_address").trim());
                return ok(address);
            }
        });
        // The user's addresses, the default one first.
        api.route("POST", "/api/getMyAddress", r -> {
            JsonArray list = new JsonArray();
            synchronized (data()) {
                for (JsonElement e : data().getAsJsonArray("addresses")) {
                    JsonObject a = e.getAsJsonObject();
                    if (a.get("uid").getAsString().equals(r.param("uid", ""))) {
                        JsonObject row = a.deepCopy();
                        row.addProperty("is_default", a.get("is_default").getAsString());
                        if (a.get("is_default").getAsInt() == 1) {
                            list.add(row);
                        }
                    }
                }
                for (JsonElement e : data().getAsJsonArray("addresses")) {
                    JsonObject a = e.getAsJsonObject();
                    if (a.get("uid").getAsString().equals(r.param("uid", "")) && a.get("is_default").getAsInt() != 1) {
                        list.add(a.deepCopy());
                    }
                }
            }
            JsonObject result = new JsonObject();
            result.add("list", list);
            return ok(result);
        });
        // Deletes (type 1) one of the user's addresses or makes it the default (type 2).
        api.route("POST", "/api/modifyAddress", r -> {
            synchronized (data()) {
                JsonArray addresses = data().getAsJsonArray("addresses");
                JsonObject address = find(addresses, "id", r.param("id", ""));
                if (address == null || !address.get("uid").getAsString().equals(r.param("uid", ""))) {
                    return fail(1, "地址不存在");
                }
                if ("1".equals(r.param("type"))) {
                    addresses.remove(address);
                    return ok("删除成功");
                }
                if ("2".equals(r.param("type"))) {
                    for (JsonElement e : addresses) {
                        JsonObject a = e.getAsJsonObject();
                        if (a.get("uid").getAsString().equals(r.param("uid"))) {
                            a.addProperty("is_default", a == address ? 1 : 0);
                        }
                    }
                    return ok("设置成功");
                }
                return fail(1, "操作不存在");
            }
        });
        // The user's parcels (gifts sent and teaching materials).
        api.route("POST", "/api/getMyExpress", r -> {
            JsonArray list = new JsonArray();
            synchronized (data()) {
                for (JsonElement e : data().getAsJsonArray("express")) {
                    JsonObject parcel = e.getAsJsonObject();
                    if (parcel.get("uid").getAsString().equals(r.param("uid", ""))) {
                        JsonObject row = parcel.deepCopy();
                        row.remove("traces");
                        list.add(row);
                    }
                }
            }
            JsonObject result = new JsonObject();
            result.add("list", OldRoutes.pictures(api, OldRoutes.page(list, r.param("page", "1"), r.param("limit", "10"))));
            return ok(result);
        });
        // The user confirms a parcel arrived; answered with the user's parcels as getMyExpress lists
        // them (the list the app's success branch reads).
        ApiStandIn.Handler myExpress = api.handler("POST", "/api/getMyExpress");
        api.route("POST", "/api/confirmReceipt", r -> {
            synchronized (data()) {
                JsonObject parcel = find(data().getAsJsonArray("express"), "id", r.param("id", ""));
                if (parcel == null || !parcel.get("uid").getAsString().equals(r.param("uid", ""))) {
                    return fail(1, "包裹不存在");
                }
                parcel.addProperty("is_received", "1");
                return myExpress.handle(r);
            }
        });
        // The tracking of a parcel by its number.
        api.route("POST", "/api/TrackMsg", r -> {
            synchronized (data()) {
                JsonObject parcel = find(data().getAsJsonArray("express"), "track_num", r.param("track_num", ""));
                if (parcel == null || r.param("track_num", "").isEmpty()) {
                    return fail(1, "暂无物流信息");
                }
                JsonArray traces = parcel.getAsJsonArray("traces");
                JsonObject result = new JsonObject();
                result.addProperty("track_num", parcel.get("track_num").getAsString());
                result.addProperty("express_name", parcel.get("kuaidi_name").getAsString());
                result.addProperty("ShipperCode", parcel.get("express").getAsString());
                result.addProperty("LogisticCode", parcel.get("track_num").getAsString());
                result.addProperty("Success", true);
                result.addProperty("State", "1".equals(parcel.get("is_received").getAsString()) ? "3" : "2");
                result.addProperty("track_status", "1".equals(parcel.get("is_received").getAsString()) ? "已签收" : "运输中");
                result.add("Traces", traces);
                return ok(result);
            }
        });
    }

    /** "province city" of these ids, or null. */
    private String region(String provinceId, String cityId) {
        JsonObject province = find(data().getAsJsonArray("provinces"), "id", provinceId);
        JsonObject city = province == null ? null : find(province.getAsJsonArray("citys"), "id", cityId);
        return city == null ? null : province.get("name").getAsString() + " " + city.get("name").getAsString();
    }

    /** A one-page PDF that shows the line of text. */
    private static byte[] pdf(String line) {
        String content = "BT /F1 14 Tf 40 760 Td (" + line + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = out.length();
            out.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = out.length();
        out.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            out.append(String.format("%010d 00000 n \n", offset));
        }
        out.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.US_ASCII);
    }

    // ---- helpers ----

    /** The asking user (uid) of old.json, or null. */
    private JsonObject user(ApiStandIn.Request r) {
        JsonElement user = api.json("old.json").getAsJsonObject("users").get(r.param("uid", ""));
        return user == null ? null : user.getAsJsonObject();
    }

    private static boolean isVip(JsonObject user) {
        return user.get("is_vip").getAsInt() == 1;
    }

    /** A lesson or VIP lesson of old.json by lesson_id. */
    private JsonObject lesson(String id) {
        JsonObject old = api.json("old.json");
        for (String list : new String[]{"lessons", "vipLessons"}) {
            JsonObject found = find(old.getAsJsonArray(list), "lesson_id", id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The user's coins (old.json), and its header's, as the app reads them there. */
    static void setBalance(JsonObject user, int balance) {
        user.addProperty("balance", balance);
        user.getAsJsonObject("header").addProperty("balance", balance);
        user.getAsJsonObject("header").addProperty("coin", balance);
    }

    /** A new order of the lesson at price, in this status, kept in "orders". */
    private JsonObject lessonOrder(String uid, String lessonId, JsonObject lesson, String type, double price, String status) {
        JsonObject order = new JsonObject();
        String id = String.valueOf(7001 + data().getAsJsonArray("orders").size());
        order.addProperty("id", id);
        order.addProperty("order_id", id);
        order.addProperty("order_sn", "EO" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMdd")) + id);
        order.addProperty("uid", uid);
        order.addProperty("lesson_id", lessonId);
        order.addProperty("lesson_name", lesson.get("lesson_name").getAsString());
        order.addProperty("type", type);
        order.addProperty("thumb", lesson.get("thumb").getAsString());
        order.addProperty("price", money(price));
        order.addProperty("status", status);
        data().getAsJsonArray("orders").add(order);
        return order;
    }

    /** What the lesson costs: nothing while it is free for a limited time (vip_tag_status 2, 限时免费 on its screen). */
    private static double price(JsonObject lesson) {
        return lesson.has("vip_tag_status") && lesson.get("vip_tag_status").getAsInt() == 2 ? 0 : num(lesson, "price");
    }

    private boolean owns(String uid, String lessonId) {
        return owns(api, uid, lessonId);
    }

    /** Whether the user has a paid order of the lesson: who owns a lesson, for the lesson part (OldLessonRoutes) too. */
    static boolean owns(ApiStandIn api, String uid, String lessonId) {
        for (JsonElement e : api.json("old_pay.json").getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (uid.equals(o.get("uid").getAsString()) && lessonId.equals(o.get("lesson_id").getAsString())
                    && "paid".equals(o.get("status").getAsString())) {
                return true;
            }
        }
        return false;
    }

    /** The user's unused, unexpired coupons of this lesson that its price reaches. */
    private JsonArray lessonCoupons(String uid, JsonObject lesson) {
        JsonArray out = new JsonArray();
        for (JsonElement e : data().getAsJsonArray("coupons")) {
            JsonObject c = e.getAsJsonObject();
            if (!c.has("vip_coupon_id") && usable(c, uid) && c.get("lesson_id").getAsString().equals(lesson.get("lesson_id").getAsString())
                    && price(lesson) >= num(c, "usemoney")) {
                out.add(c.deepCopy());
            }
        }
        return out;
    }

    private static boolean usable(JsonObject coupon, String uid) {
        return coupon.get("uid").getAsString().equals(uid) && "0".equals(coupon.get("status").getAsString()) && !expired(coupon);
    }

    /** end_time is epoch seconds or (VIP coupons) a date. */
    private static boolean expired(JsonObject coupon) {
        String end = coupon.get("end_time").getAsString();
        long seconds = end.contains("-") ? LocalDate.parse(end).plusDays(1).atStartOfDay().toEpochSecond(ZoneOffset.ofHours(8)) : Long.parseLong(end);
        return seconds < System.currentTimeMillis() / 1000;
    }

    /** The order's price rows and the money to pay, the coupon and the VIP offer taken off. */
    private JsonObject prices(JsonObject lesson, JsonObject coupon, boolean withVip, boolean isVip, JsonObject group) {
        double price = price(lesson);
        double pay = price;
        JsonArray rows = new JsonArray();
        rows.add(priceRow("课程价格", "¥" + money(price)));
        if (group != null) {
            pay -= num(group, "discount");
            rows.add(priceRow("拼团优惠", "-¥" + money(num(group, "discount"))));
        }
        if (coupon != null) {
            pay -= num(coupon, "money");
            rows.add(priceRow("优惠券", "-¥" + money(num(coupon, "money"))));
        }
        if (withVip && !isVip) {
            double off = Double.parseDouble(data().getAsJsonObject("vip").get("vip_discount").getAsString());
            pay -= off;
            rows.add(priceRow("开通VIP立减", "-¥" + money(off)));
        }
        pay = Math.max(0, pay);
        rows.add(priceRow("实付金额", "¥" + money(pay)));
        JsonObject order = new JsonObject();
        order.add("priceInfo", rows);
        order.addProperty("money", money(pay));
        return order;
    }

    /** The open group buy (groupbuy_id) of this lesson that the request joins, or null. */
    private JsonObject group(ApiStandIn.Request r, JsonObject lesson) {
        JsonObject group = find(data().getAsJsonArray("groupBuys"), "id", r.param("groupbuy_id", ""));
        if (group == null || !group.get("lesson_id").getAsString().equals(lesson.get("lesson_id").getAsString())
                || Long.parseLong(group.get("end_time").getAsString()) < System.currentTimeMillis() / 1000) {
            return null;
        }
        return group;
    }

    private static JsonObject priceRow(String title, String value) {
        JsonObject row = new JsonObject();
        row.addProperty("title", title);
        row.addProperty("value", value);
        return row;
    }

    /** The user's default shipping address, or null. */
    private JsonElement defaultAddress(String uid) {
        JsonArray addresses = data().getAsJsonArray("addresses");
        if (addresses != null) {
            for (JsonElement e : addresses) {
                JsonObject a = e.getAsJsonObject();
                if (a.get("uid").getAsString().equals(uid) && a.get("is_default").getAsInt() == 1) {
                    return a;
                }
            }
        }
        return JsonNull.INSTANCE;
    }

    /** What the app hands to the payment channel for this order (none of which pays here). */
    private static Map<String, Object> payFields(String orderSn, String money, String channel) {
        Map<String, Object> fields = new LinkedHashMap<>();
        fields.put("order_sn", orderSn);
        if ("alipay".equals(channel)) {
            String arg = "app_id=stand-in&method=alipay.trade.app.pay&out_trade_no=" + orderSn + "&total_amount=" + money;
            fields.put("arg", arg);
            fields.put("sign", digest(arg));
            fields.put("sign_type", "RSA2");
        } else if ("jd".equals(channel)) {
            fields.put("orderId", orderSn);
            fields.put("sign", digest(orderSn + money));
        } else {
            String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
            fields.put("appid", "YOUR_WX_APP_ID");
            fields.put("partnerid", "1900000109");
            fields.put("prepayid", "wx" + digest(orderSn).substring(0, 28));
            fields.put("noncestr", digest(orderSn + timestamp).substring(0, 32));
            fields.put("timestamp", timestamp);
            fields.put("package", "Sign=WXPay");
            fields.put("sign", digest(orderSn + money + timestamp).substring(0, 32).toUpperCase());
        }
        return fields;
    }

    static JsonObject find(JsonArray items, String key, String value) {
        for (JsonElement e : items) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && o.get(key).getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }

    private static double num(JsonObject o, String key) {
        return Double.parseDouble(o.get(key).getAsString());
    }

    private static String money(double value) {
        return String.format("%.2f", value);
    }

    private static String digest(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
