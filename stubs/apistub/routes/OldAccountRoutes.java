/*
 * Part of the API stand-in (apistub.ApiStandIn): the older (MVP) version's log in, register, password recovery, third-party and QR-code login,
 * answered from apistub/data/old_account.json and the requests (the shared older users are in old.json).
 * Passwords come RSA-encrypted with RsaUtil's public key; the stand-in decrypts them with its private
 * half (login.json "rsa_private_key", as the current version's login does) and checks them against
 * the stored account. SMS and e-mail codes are made up per request, kept in "sms" (the outbox) and
 * printed, so a user can type them. A registration adds its user to old.json "users", a recovery
 * changes the password there, so the other parts' routes see both. Third-party openids are bound to
 * users in "bindings"; the QR codes that PCs show are in "pc_codes", and the downloads the app
 * confirms for them in "downloads".
 */
package apistub.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;
import java.time.LocalDate;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;

import apistub.ApiStandIn;

import static apistub.routes.StartRoutes.fail;
import static apistub.routes.StartRoutes.ok;

public class OldAccountRoutes implements ApiStandIn.Routes {
    private static final SecureRandom RANDOM = new SecureRandom();
    private ApiStandIn api;

    @Override
    public void register(ApiStandIn api) {
        this.api = api;
        // ---------- log in ----------
        // User name (or phone, or e-mail) and the RSA-encrypted password; a wrong one, errNo 119.
        api.route("POST", "/openapi/user/userLoginNewAuth", r -> {
            Map.Entry<String, JsonElement> user = find(r.param("loginName", ""));
            String password = decrypt(r.param("passwd"));
            if (user == null || password == null || !password.equals(str(user.getValue(), "password"))) {
                return fail(119, "用户名或密码错误");
            }
            return ok(loggedIn(user));
        });
        // Phone + SMS code: without a code, one is sent to a known phone; with one, it is checked.
        api.route("GET", "/openapi/user/loginByMobileCode", r -> {
            String mobile = phone(r.param("mobile", ""));
            Map.Entry<String, JsonElement> user = byField("mobile", mobile);
            if (user == null) {
                return fail(1, "该手机号未注册");
            }
            String code = r.param("code");
            if (code == null) {
                sendCode(mobile);
                return ok("");
            }
            return useCode(mobile, code) ? ok(loggedIn(user)) : fail(1, "验证码错误");
        });
        // A known user is marked online.
        api.route("GET", "/openapi/user/setUserOnline", r -> {
            JsonElement user = users().get(r.param("uid", ""));
            if (user == null) {
                return fail(1, "用户不存在");
            }
            user.getAsJsonObject().addProperty("online", 1);
            return ok(r.param("uid"));
        });
        // ---------- register: phone, user name and password, subject ----------
        // A phone that an account has already, refused.
        api.route("POST", "/api/checkMobileIsUse", r -> byField("mobile", phone(r.param("mobile", ""))) != null
                ? fail(1, "该手机号已注册，请直接登录") : ok(""));
        api.route("POST", "/api/sendMobileCode", r -> {
            String mobile = phone(r.param("mobile", ""));
            if (byField("mobile", mobile) != null) {
                return fail(1, "该手机号已注册，请直接登录");
            }
            sendCode(mobile);
            return ok("");
        });
        // The code sent to the phone: the phone counts as checked for the registration.
        api.route("POST", "/api/checkMobileCode", r -> {
            String mobile = phone(r.param("area", "") + r.param("mobile", ""));
            if (!useCode(mobile, r.param("code", ""))) {
                return fail(1, "验证码错误");
            }
            data().getAsJsonArray("checked").add(mobile);
            return ok("");
        });
        // A taken user name, errNo 114 with free names to pick from.
        api.route("POST", "/user/usernameIsExist", r -> {
            String name = r.param("username", "");
            if (byField("login_name", name) == null) {
                return ok("");
            }
            Map<String, Object> answer = fail(114, "用户名已存在");
            JsonArray free = new JsonArray();
            for (int i = 1; free.size() < 3; i++) {
                if (byField("login_name", name + i) == null) {
                    free.add(name + i);
                }
            }
            answer.put("newname", free);
            return answer;
        });
        // The new account: a free name, a password RSA-encrypted, a phone checked by its code.
        api.route("POST", "/api/userRegForSimple", r -> {
            String name = r.param("username", "");
            String password = decrypt(r.param("password"));
            String mobile = phone(r.param("tel", ""));
            if (byField("login_name", name) != null) {
                return fail(1, "用户名已存在");
            }
            if (password == null || password.isEmpty()) {
                return fail(1, "密码不能为空");
            }
            if (!data().getAsJsonArray("checked").contains(new JsonPrimitive(mobile)) || byField("mobile", mobile) != null) {
                return fail(1, "手机号未验证");
            }
            String uid = String.valueOf(users().keySet().stream().mapToInt(Integer::parseInt).max().orElse(20000) + 1);
            users().add(uid, newUser(uid, name, password, mobile, r.param("specialty_id", "")));
            JsonObject result = new JsonObject();
            result.addProperty("uid", uid);
            result.addProperty("username", name);
            return ok(result);
        });
        // The registration's steps, kept as reported.
        api.route("GET", "/fx/openapi/TraceSource/reg", r -> {
            JsonObject step = new JsonObject();
            r.params().forEach(step::addProperty);
            data().getAsJsonArray("reg_steps").add(step);
            return ok("");
        });
        // ---------- forgot password: the account's phone or e-mail, a code there, a new password ----------
        api.route("POST", "/api/getEmailMobile_mobile", r -> bound(byField("mobile", r.param("mobile", ""))));
        api.route("POST", "/api/getEmailMobile_username", r -> bound(byField("login_name", r.param("username", ""))));
        api.route("POST", "/api/getEmailMobile_email", r -> bound(byField("email", r.param("email", ""))));
        api.route("POST", "/api/sendAuthMSM", r -> sendTo(r.param("uid", ""), "mobile"));
        api.route("POST", "/api/sendAuthemail", r -> sendTo(r.param("uid", ""), "email"));
        api.route("POST", "/api/checkAuthMSM", r -> checkFor(r.param("uid", ""), "mobile", r.param("code", "")));
        api.route("POST", "/api/checkAuthemail", r -> checkFor(r.param("uid", ""), "email", r.param("code", "")));
        // The new password (RSA) of a user whose code was checked, once.
        api.route("POST", "/api/modifyPassword_1new", r -> {
            String uid = r.param("uid", "");
            String password = decrypt(r.param("newpwd"));
            if (!data().getAsJsonArray("verified").remove(new JsonPrimitive(uid)) || users().get(uid) == null) {
                return fail(1, "请先验证身份");
            }
            if (password == null || password.isEmpty()) {
                return fail(1, "密码不能为空");
            }
            users().getAsJsonObject(uid).addProperty("password", password);
            return ok("");
        });
        // ---------- third-party login: an authorised openid, bound to an account ----------
        // The account the openid is bound to; one not bound yet, errNo 1300.
        api.route("POST", "/api/thirdlogin", r -> {
            JsonObject binding = binding(r.param("type", ""), r.param("openid", ""));
            if (binding == null) {
                return fail(1300, "该账号未绑定");
            }
            String uid = binding.get("uid").getAsString();
            return ok(loggedIn(Map.entry(uid, users().get(uid))));
        });
        // Binds the openid to the account whose name (or phone, e-mail) and RSA password these are;
        // a wrong one, errNo -1299.
        api.route("POST", "/api/newThirdbind", r -> {
            Map.Entry<String, JsonElement> user = find(r.param("username", ""));
            String password = decrypt(r.param("password"));
            if (user == null || password == null || !password.equals(str(user.getValue(), "password"))) {
                return fail(-1299, "用户名或密码错误");
            }
            String openid = r.param("openid", "");
            if (openid.isEmpty()) {
                return fail(1, "授权无效");
            }
            JsonObject binding = binding(r.param("type", ""), openid);
            if (binding == null) {
                binding = new JsonObject();
                binding.addProperty("type", r.param("type", ""));
                binding.addProperty("openid", openid);
                data().getAsJsonArray("bindings").add(binding);
            }
            binding.addProperty("uid", user.getKey());
            return ok("");
        });
        // ---------- QR code on a PC: the app confirms the PC's download as the same signed-in user ----------
        api.route("POST", "/bbs/openapi/thread/downloadByAppScanCode", r -> {
            String tid = decrypt(r.param("tid"));
            String pcUid = decrypt(r.param("pc_uid"));
            String appUid = decrypt(r.param("app_uid"));
            JsonObject code = null;
            for (JsonElement e : data().getAsJsonArray("pc_codes")) {
                if (str(e, "socketid").equals(r.param("socketid", "")) && str(e, "tid").equals(tid)) {
                    code = e.getAsJsonObject();
                }
            }
            if (code == null) {
                return fail(-1, "查询参数有误");
            }
            if (str(code, "pc_uid").isEmpty() || !str(code, "pc_uid").equals(pcUid)) {
                return fail(-2, "电脑端未登录");
            }
            if (appUid == null || users().get(appUid) == null) {
                return fail(-3, "App未登录");
            }
            if (!appUid.equals(pcUid)) {
                return fail(-4, "当前账号与电脑端账号不一致");
            }
            if (!str(code, "qrcode_time").equals(r.param("qrcode_time", ""))) {
                return fail(-6, "二维码已过期");
            }
            String today = LocalDate.now().toString();
            JsonArray downloads = data().getAsJsonArray("downloads");
            int used = 0;
            for (JsonElement d : downloads) {
                used += str(d, "uid").equals(appUid) && str(d, "day").equals(today) ? 1 : 0;
            }
            if (used >= data().get("free_downloads_per_day").getAsInt()) {
                return fail(-5, "今日免费下载次数已用完");
            }
            JsonObject download = new JsonObject();
            download.addProperty("uid", appUid);
            download.addProperty("tid", tid);
            download.addProperty("socketid", str(code, "socketid"));
            download.addProperty("day", today);
            downloads.add(download);
            code.addProperty("confirmed_by", appUid);
            return ok("");
        });
        OldRoutes.servePictures(api, data());
    }

    /** The binding of a third-party (type: 1 Weibo, 2 QQ, 3 WeChat) openid, or null. */
    private JsonObject binding(String type, String openid) {
        for (JsonElement e : data().getAsJsonArray("bindings")) {
            if (str(e, "type").equals(type) && str(e, "openid").equals(openid) && !openid.isEmpty()) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The phone and e-mail bound to an account; errNo 2 for an account without either. */
    private Object bound(Map.Entry<String, JsonElement> user) {
        if (user == null) {
            return fail(1, "账号不存在");
        }
        JsonObject result = new JsonObject();
        result.addProperty("uid", user.getKey());
        for (String field : new String[]{"mobile", "email"}) {
            if (!str(user.getValue(), field).isEmpty()) {
                result.addProperty(field, str(user.getValue(), field));
            }
        }
        return result.size() == 1 ? fail(2, "未绑定手机和邮箱") : ok(result);
    }

    /** A code to the user's phone or e-mail address. */
    private Object sendTo(String uid, String field) {
        JsonElement user = users().get(uid);
        if (user == null || str(user, field).isEmpty()) {
            return fail(1, "mobile".equals(field) ? "未绑定手机" : "未绑定邮箱");
        }
        sendCode(str(user, field));
        return ok("");
    }

    /** The code sent to the user's phone or e-mail: the user may then set a new password. */
    private Object checkFor(String uid, String field, String code) {
        JsonElement user = users().get(uid);
        if (user == null || !useCode(str(user, field), code)) {
            return fail(1, "验证码错误");
        }
        data().getAsJsonArray("verified").add(uid);
        return ok("");
    }

    /** A new user with the header the older screens read (gifts: the first four of old.json). */
    private JsonObject newUser(String uid, String name, String password, String mobile, String specialty) {
        JsonObject user = new JsonObject();
        user.addProperty("login_name", name);
        user.addProperty("password", password);
        user.addProperty("mobile", mobile);
        user.addProperty("email", "");
        user.addProperty("balance", 0);
        user.addProperty("is_vip", 0);
        JsonObject header = new JsonObject();
        header.addProperty("uid", uid);
        header.addProperty("username", name);
        header.addProperty("avatar", "");
        header.addProperty("is_avatar", "0");
        header.addProperty("specialty_id", specialty);
        header.addProperty("is_vip", "0");
        header.addProperty("vip_level", "0");
        header.addProperty("coin", 0);
        header.addProperty("balance", 0);
        header.addProperty("lessonTime", "0");
        header.addProperty("threadnum", "0");
        header.addProperty("mobile", mobile);
        header.addProperty("is_real_mobile", 1);
        JsonArray gifts = new JsonArray();
        JsonArray all = api.json("old.json").getAsJsonArray("gifts");
        for (int i = 0; i < 4; i++) {
            JsonObject gift = new JsonObject();
            gift.add("img", all.get(i % all.size()).getAsJsonObject().get("img"));
            gift.addProperty("id", all.get(i % all.size()).getAsJsonObject().get("id").getAsString());
            gifts.add(gift);
        }
        header.add("gifts", gifts);
        user.add("header", header);
        return user;
    }

    private JsonObject data() {
        return api.json("old_account.json");
    }

    private JsonObject users() {
        return api.json("old.json").getAsJsonObject("users");
    }

    /** What a login answers: the user's id, name and session cookie (zlid). */
    private static JsonObject loggedIn(Map.Entry<String, JsonElement> user) {
        JsonObject result = new JsonObject();
        result.addProperty("uid", user.getKey());
        result.addProperty("username", str(user.getValue(), "login_name"));
        result.addProperty("zlid", "zlid-" + user.getKey() + "-" + UUID.randomUUID().toString().substring(0, 8));
        result.addProperty("is_corp", "0");
        result.addProperty("is_crop", "0");
        return result;
    }

    /** The user whose login name, phone or e-mail this is. */
    private Map.Entry<String, JsonElement> find(String account) {
        for (String field : new String[]{"login_name", "mobile", "email"}) {
            Map.Entry<String, JsonElement> user = byField(field, account.trim());
            if (user != null) {
                return user;
            }
        }
        return null;
    }

    private Map.Entry<String, JsonElement> byField(String field, String value) {
        if (value.isEmpty()) {
            return null;
        }
        for (Map.Entry<String, JsonElement> user : users().entrySet()) {
            if (value.equalsIgnoreCase(str(user.getValue(), field))) {
                return user;
            }
        }
        return null;
    }

    private static String str(JsonElement o, String key) {
        JsonElement e = o.getAsJsonObject().get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    // ---------- codes ----------

    /** The phone number without the area code (+86) that some requests put before it. */
    private static String phone(String mobile) {
        String m = mobile.trim();
        if (m.startsWith("+")) {
            m = m.substring(1);
        }
        return m.length() > 11 && m.startsWith("86") ? m.substring(2) : m;
    }

    /** A new code to this phone or e-mail address, kept in the outbox and printed. */
    private String sendCode(String to) {
        JsonObject sms = new JsonObject();
        sms.addProperty("to", to);
        sms.addProperty("code", String.format("%06d", RANDOM.nextInt(1000000)));
        sms.addProperty("used", false);
        data().getAsJsonArray("sms").add(sms);
        System.out.println("[api stand-in] code to " + to + ": 验证码 " + str(sms, "code"));
        return str(sms, "code");
    }

    /** True when the code is the last one sent there and not used yet; it is used up then. */
    private boolean useCode(String to, String code) {
        JsonArray outbox = data().getAsJsonArray("sms");
        for (int i = outbox.size() - 1; i >= 0; i--) {
            JsonObject sms = outbox.get(i).getAsJsonObject();
            if (str(sms, "to").equals(to)) {
                if (sms.get("used").getAsBoolean() || !str(sms, "code").equals(code)) {
                    return false;
                }
                sms.addProperty("used", true);
                return true;
            }
        }
        return false;
    }

    /** The plain text of a value RsaUtil encrypted, or null. */
    private String decrypt(String encrypted) {
        if (encrypted == null || encrypted.isEmpty()) {
            return null;
        }
        try {
            byte[] key = Base64.getDecoder().decode(str(api.json("login.json"), "rsa_private_key"));
            PrivateKey privateKey = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(key));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, privateKey);
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(encrypted)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
