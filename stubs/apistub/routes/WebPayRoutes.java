/*
 * Part of the API stand-in (apistub.ApiStandIn): the endpoints that the web pages, pay, push and
 * share part of the app calls, answered from apistub/data/webpay.json and the requests. Orders are
 * created and stay unpaid (no payment channel answers paid here); the web pages are small plain
 * HTML pages whose buttons call the app's bridge handlers (vue_*).
 */
package apistub.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import apistub.ApiStandIn;

public class WebPayRoutes implements ApiStandIn.Routes {
    private ApiStandIn api;
    private JsonObject data;

    @Override
    public void register(ApiStandIn api) {
        this.api = api;
        data = api.json("webpay.json");
        api.route("POST", "/pay/prod-api/pay/order/createOrder", this::createOrder);
        api.route("POST", "/ucenter/prod-api/personal/device/save", this::saveDevice);
        api.route("POST", "/bbs/prod-api/attachment/attachment/downDirect", this::downInfo);
        api.route("GET", "/bbs/attachment/file", this::attachmentFile);
        api.route("POST", "/ucenter/prod-api/api/user/getSignin", this::isSigned);
        api.route("POST", "/ucenter/prod-api/api/user/sign", this::sign);
        api.route("GET", "/web/index.html", this::indexPage);
        api.route("GET", "/web/lesson.html", this::lessonPage);
    }

    // ---- pay ----

    private synchronized Object createOrder(ApiStandIn.Request r) throws Exception {
        JsonObject user = LoginRoutes.currentUser(api, r);
        if (user == null) {
            return fail(2, "请先登录");
        }
        String payType = r.param("pay_type", "");
        JsonObject product = find(data.getAsJsonArray("products"), "product_id", r.param("product_id"));
        if (product == null) {
            return fail(3, "商品不存在");
        }
        if (!data.getAsJsonObject("pay_channels").has(payType)) {
            return fail(3, "不支持的支付方式");
        }
        JsonArray orders = data.getAsJsonArray("orders");
        String orderSn = "WP" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss"))
                + String.format("%04d", orders.size() + 1);
        String price = product.get("price").getAsString();
        JsonObject order = new JsonObject();
        order.addProperty("order_sn", orderSn);
        order.addProperty("uid", user.get("uid").getAsString());
        order.addProperty("product_id", product.get("product_id").getAsString());
        order.addProperty("title", product.get("title").getAsString());
        order.addProperty("price", price);
        order.addProperty("pay_type", payType);
        order.addProperty("app_num", r.param("app_num", ""));
        order.addProperty("status", "unpaid");
        orders.add(order);

        Map<String, Object> result = new LinkedHashMap<>();
        result.put("order_sn", orderSn);
        result.put("out_trade_no", orderSn);
        if ("2".equals(payType)) {
            String arg = "app_id=stand-in&method=alipay.trade.app.pay&out_trade_no=" + orderSn
                    + "&total_amount=" + price + "&subject=" + product.get("title").getAsString();
            result.put("arg", arg);
            result.put("sign_type", "RSA2");
            result.put("sign", digest(arg));
        } else if ("7".equals(payType)) {
            String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
            String prepayId = "wx" + digest(orderSn).substring(0, 28);
            String nonce = digest(orderSn + timestamp).substring(0, 32);
            result.put("appid", "stand-in-wx-app");
            result.put("partnerid", "stand-in-partner");
            result.put("prepayid", prepayId);
            result.put("noncestr", nonce);
            result.put("timestamp", timestamp);
            result.put("package", "Sign=WXPay");
            result.put("sign", digest(prepayId + nonce + timestamp));
        } else {
            result.put("orderId", orderSn);
            result.put("sign", digest(orderSn + price));
        }
        return ok(result);
    }

    // ---- push ----

    private synchronized Object saveDevice(ApiStandIn.Request r) {
        String device = r.param("device");
        if (device == null || device.isEmpty() || r.param("platform") == null) {
            return fail(3, "缺少设备信息");
        }
        JsonArray devices = data.getAsJsonArray("devices");
        JsonObject saved = find(devices, "device", device);
        if (saved == null) {
            saved = new JsonObject();
            devices.add(saved);
        }
        for (Map.Entry<String, String> p : r.params().entrySet()) {
            saved.addProperty(p.getKey(), p.getValue());
        }
        return ok(device);
    }

    // ---- web pages: downloads and sign-in ----

    private Object downInfo(ApiStandIn.Request r) {
        JsonObject first = find(data.getAsJsonArray("attachments"), "aid", r.param("aid"));
        if (first == null) {
            return fail(3, "资料不存在");
        }
        String tid = first.get("tid").getAsString();
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("attachments")) {
            JsonObject a = e.getAsJsonObject();
            if (tid.equals(a.get("tid").getAsString())) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("aid", a.get("aid").getAsString());
                item.put("tid", tid);
                item.put("filename", a.get("filename").getAsString());
                item.put("url", "http://" + r.header("host") + "/bbs/attachment/file?aid=" + a.get("aid").getAsString());
                list.add(item);
            }
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("filetype", first.get("filetype").getAsString());
        result.put("attachments", list);
        return ok(result);
    }

    private Object attachmentFile(ApiStandIn.Request r) {
        JsonObject a = find(data.getAsJsonArray("attachments"), "aid", r.param("aid"));
        if (a == null) {
            return new ApiStandIn.Raw(404, "no such file".getBytes(StandardCharsets.UTF_8), "text/plain");
        }
        if (a.has("file")) {
            // A binary attachment (the materials archive), kept with the home part's files.
            return HomeRoutes.resource(a.get("file").getAsString());
        }
        return new ApiStandIn.Raw(a.get("text").getAsString().getBytes(StandardCharsets.UTF_8), "application/octet-stream");
    }

    private synchronized Object isSigned(ApiStandIn.Request r) {
        String uid = r.param("uid");
        if (uid == null || uid.isEmpty()) {
            return fail(2, "请先登录");
        }
        JsonObject sign = data.getAsJsonObject("signs").getAsJsonObject(uid);
        if (sign == null || !LocalDate.now().toString().equals(sign.get("last").getAsString())) {
            return fail(10, "今日未签到");
        }
        return ok(signResult(sign));
    }

    private synchronized Object sign(ApiStandIn.Request r) {
        String uid = r.param("uid");
        if (uid == null || uid.isEmpty()) {
            return fail(2, "请先登录");
        }
        JsonObject signs = data.getAsJsonObject("signs");
        JsonObject sign = signs.getAsJsonObject(uid);
        String today = LocalDate.now().toString();
        if (sign != null && today.equals(sign.get("last").getAsString())) {
            return fail(4, "今日已签到");
        }
        int num = sign != null && LocalDate.now().minusDays(1).toString().equals(sign.get("last").getAsString())
                ? sign.get("num").getAsInt() + 1 : 1;
        sign = new JsonObject();
        sign.addProperty("last", today);
        sign.addProperty("num", num);
        signs.add(uid, sign);
        return ok(signResult(sign));
    }

    private Map<String, Object> signResult(JsonObject sign) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("coin", String.valueOf(data.get("sign_coin").getAsInt()));
        result.put("sign_num", String.valueOf(sign.get("num").getAsInt()));
        return result;
    }

    // ---- web pages ----

    private Object indexPage(ApiStandIn.Request r) {
        StringBuilder body = new StringBuilder("<h1>首页</h1><ul id=\"lessons\">");
        for (JsonElement e : data.getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject();
            if (!p.has("lesson_id")) {
                continue;
            }
            String id = p.get("lesson_id").getAsString();
            body.append("<li>").append(button("lesson_" + id, "vue_openLesson",
                    "http://" + r.header("host") + "/web/lesson.html?id=" + id, escape(p.get("title").getAsString()))).append("</li>");
        }
        body.append("</ul>")
                .append(button("choose_subject", "vue_choose_subject", "1", "切换学科"));
        return page("首页", body.toString());
    }

    private Object lessonPage(ApiStandIn.Request r) {
        JsonObject p = find(data.getAsJsonArray("products"), "lesson_id", r.param("id"));
        if (p == null) {
            return new ApiStandIn.Raw(404, page("未找到", "<p>课程不存在</p>").bytes, "text/html;charset=utf-8");
        }
        String lesson = p.get("lesson_id").getAsString();
        String wk = p.get("wk_id").getAsString();
        String product = p.get("product_id").getAsString();
        String self = "http://" + r.header("host") + "/web/lesson.html?id=" + lesson;
        String share = "title=" + enc(p.get("title").getAsString()) + "&thumb=" + enc(p.get("thumb").getAsString())
                + "&url=" + enc(self);
        String body = "<h1>" + escape(p.get("title").getAsString()) + "</h1><p>¥" + p.get("price").getAsString() + "</p>"
                + button("play", "vue_openVideo", "lesson_id=" + lesson + "&wk_id=" + wk, "播放")
                + button("live", "vue_openLive", "lesson_id=" + lesson + "&wk_id=" + wk + "&live_id=" + p.get("live_id").getAsString(), "看直播")
                + button("pay_alipay", "vue_payProduct", "pay_type=2&product_id=" + product, "支付宝购买")
                + button("pay_wechat", "vue_payProduct", "pay_type=7&product_id=" + product, "微信购买")
                + button("pay_jd", "vue_payProduct", "pay_type=10&product_id=" + product, "京东支付购买")
                + button("download", "vue_lessonDownload", "lesson_id=" + lesson + "&lesson_name=" + enc(p.get("title").getAsString()), "下载课程")
                + button("materials", "vue_downThread", "aid=301&tid=31", "下载资料")
                + button("share", "vue_shareAction", share, "分享")
                + button("home", "vue_openTabbar", "index", "回首页")
                + button("back", "vue_backApp", "", "返回");
        return page(p.get("title").getAsString(), body);
    }

    private static String button(String id, String handler, String data, String label) {
        return "<button id=\"" + id + "\" onclick=\"WebViewJavascriptBridge.callHandler('" + handler + "', '"
                + data.replace("'", "\\'").replace("&", "&amp;") + "', function(r) {})\">" + label + "</button>\n";
    }

    private static ApiStandIn.Raw page(String title, String body) {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(title)
                + "</title></head><body>\n" + body + "\n</body></html>";
        return new ApiStandIn.Raw(html.getBytes(StandardCharsets.UTF_8), "text/html;charset=utf-8");
    }

    // ---- helpers ----

    private static JsonObject find(JsonArray list, String key, String value) {
        if (value == null) {
            return null;
        }
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && value.equals(o.get(key).getAsString())) {
                return o;
            }
        }
        return null;
    }

    private static Map<String, Object> ok(Object result) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("errNo", 0);
        answer.put("msg", "ok");
        answer.put("result", result);
        return answer;
    }

    private static Map<String, Object> fail(int errNo, String msg) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("errNo", errNo);
        answer.put("msg", msg);
        return answer;
    }

    private static String digest(String text) throws Exception {
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : hash) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    private static String enc(String s) {
        return java.net.URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
