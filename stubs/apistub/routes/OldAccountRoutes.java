/*
 * Part of the API stand-in (apistub.ApiStandIn): the older (MVP) version's log in, register, password recovery, third-party and QR-code login,
 * answered from apistub/data/old_account.json and the requests (the shared older users are in old.json).
 * Passwords come RSA-encrypted with RsaUtil's public key; the stand-in decrypts them with its private
 * half (login.json "rsa_private_key", as the current version's login does) and checks them against
 * the stored account. SMS and e-mail codes are made up per request, kept in "sms" (the outbox) and
 * printed, so a user can type them.
 */
package apistub.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;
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
        // A session id for the picture code.
        api.route("GET", "/openapi/user/getsessionid", r -> ok(UUID.randomUUID().toString().replace("-", "")));
        // A known user is marked online.
        api.route("GET", "/openapi/user/setUserOnline", r -> {
            JsonElement user = users().get(r.param("uid", ""));
            if (user == null) {
                return fail(1, "用户不存在");
            }
            user.getAsJsonObject().addProperty("online", 1);
            return ok(r.param("uid"));
        });
        OldRoutes.servePictures(api, data());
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
