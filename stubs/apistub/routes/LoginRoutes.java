/*
 * Part of the API stand-in (apistub.ApiStandIn): the endpoints that the login part of the app calls,
 * answered from apistub/data/login.json and the requests. It stands in for the back end's accounts:
 * log in by user name + password or by phone + SMS code (a first code login registers the phone),
 * WeChat (its oauth token endpoint and the binding of a WeChat account), the session cookie,
 * the user info, the onboarding (avatar upload, profile, follow list) and the account screens
 * (phone, email, password). SMS codes are made up per request and kept in "sms" of the data, the
 * stand-in's outbox; a wrong code or password is refused; what is saved is read back.
 */
package apistub.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;

import apistub.ApiStandIn;

public class LoginRoutes implements ApiStandIn.Routes {

    public static final String DATA = "login.json";
    public static final String SESSION_COOKIE = "PHPSESSID";

    private static final int ERR_PARAM = 1001;
    private static final int ERR_NEED_LOGIN = 2001;
    private static final int ERR_NEED_PHONE = 160;

    private static final SecureRandom RANDOM = new SecureRandom();

    private ApiStandIn api;

    @Override
    public void register(ApiStandIn api) {
        this.api = api;

        // ---------- log in ----------
        api.route("POST", "/ucenter/prod-api/ucenter/login/sendMobileCode", r -> sync(() -> {
            String mobile = phone(r.param("mobile"));
            if (empty(r.param("ticket")) || empty(r.param("randstr"))) {
                return fail(ERR_PARAM, "请先完成安全验证");
            }
            if (!mobile.matches("1[3-9]\\d{9}")) {
                return fail(ERR_PARAM, "手机号格式不正确");
            }
            sendSms(mobile, r.param("code_type", ""));
            return message("验证码已发送");
        }));
        api.route("POST", "/ucenter/prod-api/ucenter/login/loginByPhone", r -> sync(() -> {
            String mobile = phone(r.param("mobile"));
            if (!useCode(mobile, r.param("code"))) {
                return fail(ERR_PARAM, "验证码错误");
            }
            JsonObject user = find("mobile", mobile);
            boolean registered = user == null;
            if (registered) {
                user = newUser(mobile);
            }
            return login(user, registered);
        }));
        api.route("POST", "/ucenter/prod-api//ucenter/login/loginByUserName", r -> sync(() -> {
            String name = r.param("loginname", "");
            JsonObject user = find("username", name);
            if (user == null && !name.isEmpty()) {
                user = find("mobile", phone(name));
            }
            if (user == null && !name.isEmpty()) {
                user = find("email", name);
            }
            if (user == null || empty(str(user, "password")) || !str(user, "password").equals(r.param("password"))) {
                return fail(ERR_PARAM, "账号或密码错误");
            }
            if (empty(str(user, "mobile"))) {
                // The account has to bind a phone first: the refusal carries the login bean, and
                // the session is already open for the binding.
                String sid = openSession(user);
                Map<String, Object> answer = fail(ERR_NEED_PHONE, "请先绑定手机号");
                answer.put("result", loginBean(user, sid, false));
                return withSession(answer, sid);
            }
            return login(user, false);
        }));
        api.route("POST", "/ucenter/prod-api/ucenter/login/logOut", r -> sync(() -> {
            String sid = sessionId(r);
            if (sid != null) {
                data().getAsJsonObject("sessions").remove(sid);
            }
            return message("退出成功");
        }));
        api.route("POST", "/ucenter/prod-api/personal/myinfo/getUserInfo", r -> sync(() -> {
            JsonObject user = user(r);
            return user == null ? fail(ERR_NEED_LOGIN, "请先登录") : ok(userInfo(user));
        }));

        // ---------- WeChat ----------
        // WeChat's own oauth endpoint (api.weixin.qq.com): the code WeChat handed to the app is
        // traded for the WeChat account's token and ids, which follow from the code.
        api.route("POST", "/sns/oauth2/access_token", r -> {
            String code = r.param("code", "");
            if (code.isEmpty() || empty(r.param("appid")) || !"authorization_code".equals(r.param("grant_type"))) {
                Map<String, Object> error = new LinkedHashMap<>();
                error.put("errcode", 40029);
                error.put("errmsg", "invalid code");
                return error;
            }
            // Any non-empty code gets a token here, and the same code always gets the same fields,
            // since they are built from the code itself; no app secret is read or checked.
            // WeChat's own endpoint only accepts a code it issued to that appid, once and only for
            // a short time, and it checks the appid against the app's secret. A missing appid or a
            // wrong grant_type also gets 40029 in this stub.
            Map<String, Object> token = new LinkedHashMap<>();
            token.put("access_token", "wxtoken-" + code);
            token.put("expires_in", 7200);
            token.put("refresh_token", "wxrefresh-" + code);
            token.put("openid", "wxopen-" + code);
            token.put("scope", "snsapi_userinfo");
            token.put("unionid", "wxunion-" + code);
            return token;
        });
        api.route("POST", "/ucenter/prod-api/ucenter/login/checkWeixinBindByUnionid", r -> sync(() -> {
            String unionid = r.param("unionid", "");
            JsonObject user = unionid.isEmpty() ? null : find("unionid", unionid);
            return user == null ? fail(ERR_PARAM, "该微信还没有绑定账号，请先绑定手机号") : login(user, false);
        }));
        api.route("POST", "/ucenter/prod-api/ucenter/login/setAccountWeixinBind", r -> sync(() -> {
            String unionid = r.param("unionid", "");
            if (unionid.isEmpty()) {
                return fail(ERR_PARAM, "微信授权信息为空");
            }
            JsonObject user;
            boolean registered = false;
            if ("1".equals(r.param("bind_type"))) {
                // Bind by phone: the SMS code proves the phone, whose account (or a new one) gets
                // the WeChat account.
                String mobile = phone(r.param("mobile"));
                if (!useCode(mobile, r.param("code"))) {
                    return fail(ERR_PARAM, "验证码错误");
                }
                user = find("mobile", mobile);
                if (user == null) {
                    user = newUser(mobile);
                    registered = true;
                }
            } else {
                // Bind to the account that just logged in: the app drops its cookie first, so the
                // account is named by uid and proven by its uuid.
                user = find("uid", r.param("uid"));
                if (user == null || !uuid(user).equals(r.param("uuid"))) {
                    return fail(ERR_NEED_LOGIN, "请先登录");
                }
            }
            JsonObject other = find("unionid", unionid);
            if (other != null && other != user) {
                return fail(ERR_PARAM, "该微信已绑定其他账号");
            }
            user.addProperty("unionid", unionid);
            user.addProperty("openid", r.param("openid", ""));
            return login(user, registered);
        }));
        api.route("POST", "/ucenter/prod-api/ucenter/login/saveWeixinUserInfo", r -> sync(() -> {
            JsonObject user = user(r);
            if (user == null) {
                return fail(ERR_NEED_LOGIN, "请先登录");
            }
            String openid = r.param("openid", str(user, "openid"));
            user.addProperty("weixin_name", "微信用户" + (openid.length() > 4 ? openid.substring(openid.length() - 4) : openid));
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("uid", str(user, "uid"));
            result.put("weixin_name", str(user, "weixin_name"));
            return ok(result);
        }));
        api.route("POST", "/ucenter/prod-api/ucenter/login/changeAccountWeixinBindByUuidToken", r -> sync(() -> {
            JsonObject user = user(r);
            if (user == null || !uuid(user).equals(r.param("uuid"))) {
                return fail(ERR_NEED_LOGIN, "请先登录");
            }
            String unionid = r.param("unionid", "");
            JsonObject other = unionid.isEmpty() ? null : find("unionid", unionid);
            if (unionid.isEmpty() || (other != null && other != user)) {
                return fail(ERR_PARAM, unionid.isEmpty() ? "微信授权信息为空" : "该微信已绑定其他账号");
            }
            user.addProperty("unionid", unionid);
            user.addProperty("openid", r.param("openid", ""));
            return ok(loginBean(user, sessionId(r), false));
        }));

        // ---------- phone, email, password ----------
        api.route("POST", "/ucenter/prod-api/ucenter/user/bindMobile", r -> sync(() -> {
            JsonObject user = user(r);
            if (user == null) {
                return fail(ERR_NEED_LOGIN, "请先登录");
            }
            String mobile = phone(r.param("mobile"));
            JsonObject other = find("mobile", mobile);
            if (other != null && other != user) {
                return fail(ERR_PARAM, "该手机号已绑定其他账号");
            }
            if (!useCode(mobile, r.param("code"))) {
                return fail(ERR_PARAM, "验证码错误");
            }
            user.addProperty("mobile", mobile);
            return message("绑定成功");
        }));
        api.route("POST", "/ucenter/prod-api/personal/myInfo/directSetEmail", r -> sync(() -> {
            JsonObject user = user(r);
            if (user == null) {
                return fail(ERR_NEED_LOGIN, "请先登录");
            }
            String email = r.param("email", "");
            if (!email.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+")) {
                return fail(ERR_PARAM, "邮箱格式不正确");
            }
            user.addProperty("email", email);
            return ok("邮箱修改成功");
        }));
        api.route("POST", "/ucenter/prod-api/ucenter/user/changePwd", r -> sync(() -> {
            JsonObject user = user(r);
            if (user == null) {
                return fail(ERR_NEED_LOGIN, "请先登录");
            }
            if (!str(user, "password").equals(r.param("o_password"))) {
                return fail(ERR_PARAM, "原密码错误");
            }
            String password = r.param("password", "");
            if (!password.equals(r.param("r_password"))) {
                return fail(ERR_PARAM, "两次输入的密码不一致");
            }
            String refused = checkPassword(password);
            if (refused != null) {
                return fail(ERR_PARAM, refused);
            }
            user.addProperty("password", password);
            return message("修改密码成功");
        }));
        api.route("POST", "/ucenter/prod-api/ucenter/user/resetPwd", r -> sync(() -> {
            String mobile = phone(r.param("mobile"));
            String password = r.param("password", "");
            // The RSA copy must decrypt to the plain password.
            if (!password.equals(decrypt(r.param("pwd_new_check")))) {
                return fail(ERR_PARAM, "密码校验失败");
            }
            String refused = checkPassword(password);
            if (refused != null) {
                return fail(ERR_PARAM, refused);
            }
            JsonObject user = find("mobile", mobile);
            if (user == null) {
                return fail(ERR_PARAM, "该手机号未注册");
            }
            if (!useCode(mobile, r.param("code"))) {
                return fail(ERR_PARAM, "验证码错误");
            }
            user.addProperty("password", password);
            return message("密码重置成功");
        }));
        api.route("POST", "/ucenter/prod-api/user/pwd/sendMobile", r -> sync(() -> {
            JsonObject user = user(r);
            if (user == null) {
                return fail(ERR_NEED_LOGIN, "请先登录");
            }
            if (empty(r.param("ticket")) || empty(r.param("randstr"))) {
                return fail(ERR_PARAM, "请先完成安全验证");
            }
            if (empty(str(user, "mobile"))) {
                return fail(ERR_PARAM, "请先绑定手机号");
            }
            sendSms(str(user, "mobile"), "pwd");
            return message("验证码已发送");
        }));
        api.route("POST", "/ucenter/prod-api/user/pwd/vertifyMobile", r -> sync(() -> {
            JsonObject user = user(r);
            if (user == null) {
                return fail(ERR_NEED_LOGIN, "请先登录");
            }
            if (!useCode(str(user, "mobile"), r.param("code"))) {
                return fail(ERR_PARAM, "验证码错误");
            }
            session(r).addProperty("pwd_verified", true);
            return message("验证成功");
        }));
        api.route("POST", "/ucenter/prod-api/user/pwd/updatePwd", r -> sync(() -> {
            JsonObject user = user(r);
            if (user == null) {
                return fail(ERR_NEED_LOGIN, "请先登录");
            }
            JsonObject session = session(r);
            if (!session.has("pwd_verified")) {
                return fail(ERR_PARAM, "请先验证手机号");
            }
            String password = r.param("newpwd", "");
            String refused = checkPassword(password);
            if (refused != null) {
                return fail(ERR_PARAM, refused);
            }
            session.remove("pwd_verified");
            user.addProperty("password", password);
            return message("修改密码成功");
        }));

        // ---------- settings ----------
        // The switch of the listening check the video part keeps (video.json "popup_off", turned by
        // setUserPopup there): "1" while it is on.
        api.route("GET", "/ucenter/prod-api/personal/Myinfo/getUserPopup", r -> sync(() -> {
            JsonObject user = user(r);
            if (user == null) {
                return fail(ERR_NEED_LOGIN, "请先登录");
            }
            JsonObject video = api.json("video.json");
            boolean turnedOff;
            synchronized (video) {
                JsonArray off = video.getAsJsonArray("popup_off");
                turnedOff = off != null && off.contains(user.get("uid"));
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("is_popup", turnedOff ? "0" : "1");
            return ok(result);
        }));

        // ---------- onboarding ----------
        api.route("POST", "/ucenter/prod-api/personal/Task/index", r -> sync(() -> ok(data().get("register_config"))));
        api.route("POST", "/uploadDranemexImgForEdit.php", r -> sync(() -> {
            byte[] file = r.files.get("file");
            if (file == null || file.length == 0) {
                return fail(ERR_PARAM, "请选择图片");
            }
            String url = api.keep("upload/" + r.param("type", "image") + "/" + UUID.randomUUID() + ".jpg", file, "image/jpeg");
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("errNo", 0);
            answer.put("msg", "");
            answer.put("url", url);
            return answer;
        }));
        api.route("POST", "/ucenter/prod-api/personal/Myinfo/setAvatar", r -> sync(() -> {
            JsonObject user = user(r);
            if (user == null) {
                return fail(ERR_NEED_LOGIN, "请先登录");
            }
            if (empty(r.param("filename"))) {
                return fail(ERR_PARAM, "头像地址为空");
            }
            user.addProperty("avatar", r.param("filename"));
            return message("头像修改成功");
        }));
        api.route("POST", "/ucenter/prod-api/personal/Myinfo/getMajorList", r -> sync(() -> {
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("list", data().get("majors"));
            return ok(result);
        }));
        api.route("POST", "/pay/prod-api/pay/address/getDistrict", r -> sync(() -> ok(data().get("districts"))));
        api.route("POST", "/ucenter/prod-api/personal/Myinfo/getEduBackList", r -> sync(() -> ok(data().get("education"))));
        api.route("POST", "/ucenter/prod-api/personal/Myinfo/regisInfo", r -> sync(() -> {
            JsonObject user = user(r);
            if (user == null) {
                return fail(ERR_NEED_LOGIN, "请先登录");
            }
            for (String required : new String[]{"realname", "school_name", "major"}) {
                if (empty(r.param(required))) {
                    return fail(ERR_PARAM, "请填写完整的资料");
                }
            }
            JsonObject profile = profile(user);
            for (String field : new String[]{"realname", "school_name", "major", "company", "certificate",
                    "gender", "specialty_id", "specialty", "graduation_time"}) {
                if (r.param(field) != null) {
                    profile.addProperty(field, r.param(field));
                }
            }
            if (!empty(r.param("graduation_time")) && !r.param("graduation_time").endsWith("年")) {
                profile.addProperty("graduation_time", r.param("graduation_time") + "年");
            }
            setRegion(profile, r.param("province_id"), r.param("city_id"), r.param("county_id"));
            if (!empty(r.param("specialty"))) {
                user.addProperty("specialty", r.param("specialty"));
            }
            return ok("保存成功");
        }));
        api.route("POST", "/ucenter/prod-api/personal/Task/followList", r -> sync(() -> {
            JsonObject user = user(r);
            if (user == null) {
                return fail(ERR_NEED_LOGIN, "请先登录");
            }
            int limit = parseInt(r.param("limit"), 100);
            List<Object> list = new ArrayList<>();
            for (JsonElement e : data().getAsJsonArray("experts")) {
                if (list.size() >= limit) {
                    break;
                }
                JsonObject expert = e.getAsJsonObject().deepCopy();
                String uid = str(expert, "uid");
                expert.addProperty("fans_num", String.valueOf(parseInt(str(expert, "fans_num"), 0) + followers(uid)));
                expert.addProperty("is_follow", follows(user).contains(uid) ? "1" : "0");
                list.add(expert);
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("list", list);
            return ok(result);
        }));
        api.route("POST", "/bbs/prod-api/user/follow/follow", r -> sync(() -> {
            JsonObject user = user(r);
            if (user == null) {
                return fail(ERR_NEED_LOGIN, "请先登录");
            }
            String uid = r.param("uid", "");
            if (find(data().getAsJsonArray("experts"), "uid", uid) == null && find("uid", uid) == null) {
                return fail(ERR_PARAM, "用户不存在");
            }
            if (follows(user).contains(uid)) {
                return fail(ERR_PARAM, "已经关注过了");
            }
            user.getAsJsonArray("follows").add(uid);
            return ok("关注成功");
        }));
        api.route("POST", "/ucenter/prod-api/personal/Task/followGetScore", r -> sync(() -> {
            JsonObject user = user(r);
            if (user == null) {
                return fail(ERR_NEED_LOGIN, "请先登录");
            }
            JsonObject task = data().getAsJsonObject("register_config").getAsJsonArray("tasklist").get(2).getAsJsonObject();
            if (follows(user).size() < parseInt(str(task, "need_count"), 0)) {
                return fail(ERR_PARAM, "关注人数不足");
            }
            if (user.has("follow_score_given")) {
                return fail(ERR_PARAM, "积分已领取");
            }
            user.addProperty("follow_score_given", true);
            user.addProperty("score", String.valueOf(parseInt(str(user, "score"), 0) + parseInt(str(task, "score"), 0)));
            return ok("积分+" + str(task, "score"));
        }));

        // ---------- profile ----------
        api.route("POST", "/ucenter/prod-api/personal/Myinfo/getNewRegisInfo", r -> sync(() -> {
            JsonObject user = user(r);
            return user == null ? fail(ERR_NEED_LOGIN, "请先登录") : ok(profileFields(user));
        }));
        api.route("POST", "/ucenter/prod-api/personal/Myinfo/newRegisInfo", r -> sync(() -> {
            JsonObject user = user(r);
            if (user == null) {
                return fail(ERR_NEED_LOGIN, "请先登录");
            }
            JsonObject profile = profile(user);
            for (JsonElement e : data().getAsJsonArray("profile_fields")) {
                JsonObject field = e.getAsJsonObject();
                String name = str(field, "fields_name");
                String value = r.param(name);
                String type = str(field, "type");
                if (value == null || "7".equals(type) || "8".equals(type)) {
                    continue;
                }
                if ("1".equals(str(field, "required")) && value.isEmpty()) {
                    return fail(ERR_PARAM, str(field, "fields_remark") + "不能为空");
                }
                if ("6".equals(type)) {
                    JsonObject region = value.isEmpty() ? new JsonObject() : JsonParser.parseString(value).getAsJsonObject();
                    setRegion(profile, str(region, "province_id"), str(region, "city_id"), str(region, "county_id"));
                } else if ("10".equals(type)) {
                    JsonObject major = findMajor(value);
                    if (major != null) {
                        profile.addProperty("specialty_id", value);
                        profile.addProperty("specialty", str(major, "category_name"));
                        user.addProperty("specialty", str(major, "category_name"));
                    }
                } else {
                    profile.addProperty(name, value);
                    if ("username".equals(name)) {
                        user.addProperty("username", value);
                    }
                }
            }
            return ok("保存成功");
        }));
    }

    // ================= accounts and sessions =================

    /** The signed-in user of a request (its PHPSESSID cookie), or null. Other parts may use it. */
    public static JsonObject currentUser(ApiStandIn api, ApiStandIn.Request r) {
        synchronized (api.json(DATA)) {
            String sid = sessionId(r);
            JsonObject sessions = api.json(DATA).getAsJsonObject("sessions");
            if (sid == null || !sessions.has(sid)) {
                return null;
            }
            String uid = str(sessions.getAsJsonObject(sid), "uid");
            return find(api.json(DATA).getAsJsonArray("users"), "uid", uid);
        }
    }

    private JsonObject user(ApiStandIn.Request r) {
        return currentUser(api, r);
    }

    private JsonObject session(ApiStandIn.Request r) {
        return data().getAsJsonObject("sessions").getAsJsonObject(sessionId(r));
    }

    private static String sessionId(ApiStandIn.Request r) {
        String cookies = r.header("Cookie");
        if (cookies == null) {
            return null;
        }
        for (String cookie : cookies.split(";")) {
            String[] pair = cookie.trim().split("=", 2);
            if (pair.length == 2 && SESSION_COOKIE.equalsIgnoreCase(pair[0])) {
                return pair[1];
            }
        }
        return null;
    }

    private String openSession(JsonObject user) {
        String sid = UUID.randomUUID().toString().replace("-", "");
        JsonObject session = new JsonObject();
        session.addProperty("uid", str(user, "uid"));
        data().getAsJsonObject("sessions").add(sid, session);
        return sid;
    }

    private Object login(JsonObject user, boolean registered) {
        String sid = openSession(user);
        return withSession(ok(loginBean(user, sid, registered)), sid);
    }

    private ApiStandIn.Raw withSession(Object answer, String sid) {
        return new ApiStandIn.Raw(api.gson().toJson(answer).getBytes(StandardCharsets.UTF_8), "application/json;charset=utf-8")
                .header("Set-Cookie", SESSION_COOKIE + "=" + sid + "; Path=/");
    }

    private Map<String, Object> loginBean(JsonObject user, String sid, boolean registered) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("uid", str(user, "uid"));
        bean.put("uuid", uuid(user));
        bean.put("access_token", sid);
        bean.put("agency_id", "2");
        bean.put("app_id", "301");
        bean.put("type", registered ? "reg" : "login");
        bean.put("uniqueinfo_app", sid);
        bean.put("is_bind_weixin", empty(str(user, "unionid")) ? "0" : "1");
        return bean;
    }

    private static String uuid(JsonObject user) {
        return "uuid-" + str(user, "uid");
    }

    private JsonObject newUser(String mobile) {
        JsonObject data = data();
        int uid = data.get("next_uid").getAsInt();
        data.addProperty("next_uid", uid + 1);
        JsonObject user = new JsonObject();
        user.addProperty("uid", String.valueOf(uid));
        user.addProperty("username", "用户" + mobile.substring(mobile.length() - 4));
        user.addProperty("password", "");
        user.addProperty("mobile", mobile);
        user.addProperty("email", "");
        user.addProperty("avatar", "");
        user.addProperty("unionid", "");
        user.addProperty("openid", "");
        user.addProperty("weixin_name", "");
        user.addProperty("is_vip", "0");
        user.addProperty("vip_level", "0");
        user.addProperty("score", "0");
        user.addProperty("category_id", "0");
        user.addProperty("specialty", "");
        user.add("follows", new JsonArray());
        JsonObject profile = new JsonObject();
        profile.addProperty("username", str(user, "username"));
        user.add("profile", profile);
        data.getAsJsonArray("users").add(user);
        return user;
    }

    private Map<String, Object> userInfo(JsonObject user) {
        Map<String, Object> info = new LinkedHashMap<>();
        for (String key : new String[]{"uid", "username", "avatar", "mobile", "email", "score", "is_vip",
                "vip_level", "category_id", "specialty", "weixin_name"}) {
            info.put(key, str(user, key));
        }
        info.putAll(HomeRoutes.centre(api, user));
        return info;
    }

    // ================= SMS codes =================

    /** The phone number without the +86 area code the code requests carry. */
    private static String phone(String mobile) {
        if (mobile == null) {
            return "";
        }
        String m = mobile.trim();
        return m.startsWith("+86") ? m.substring(3) : m;
    }

    private void sendSms(String mobile, String type) {
        JsonObject sms = new JsonObject();
        sms.addProperty("mobile", mobile);
        sms.addProperty("code", String.format("%06d", RANDOM.nextInt(1000000)));
        sms.addProperty("code_type", type);
        sms.addProperty("time", System.currentTimeMillis());
        sms.addProperty("used", false);
        data().getAsJsonArray("sms").add(sms);
        System.out.println("[api stand-in] SMS to " + mobile + ": 验证码 " + str(sms, "code"));
    }

    /** True when the code is the last one sent to the phone and not used yet; it is used up then. */
    private boolean useCode(String mobile, String code) {
        JsonArray outbox = data().getAsJsonArray("sms");
        for (int i = outbox.size() - 1; i >= 0; i--) {
            JsonObject sms = outbox.get(i).getAsJsonObject();
            if (str(sms, "mobile").equals(mobile)) {
                if (sms.get("used").getAsBoolean() || !str(sms, "code").equals(code)) {
                    return false;
                }
                sms.addProperty("used", true);
                return true;
            }
        }
        return false;
    }

    // ================= passwords =================

    private static String checkPassword(String password) {
        if (password.length() < 6 || password.length() > 16) {
            return "密码需要6-16位";
        }
        if (password.matches("\\d+")) {
            return "密码不能为纯数字";
        }
        if (password.contains(" ")) {
            return "密码不能包含空格";
        }
        return null;
    }

    private String decrypt(String encrypted) {
        if (empty(encrypted)) {
            return null;
        }
        try {
            byte[] key = Base64.getDecoder().decode(str(data(), "rsa_private_key"));
            PrivateKey privateKey = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(key));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, privateKey);
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(encrypted)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    // ================= profile =================

    private static JsonObject profile(JsonObject user) {
        if (!user.has("profile")) {
            user.add("profile", new JsonObject());
        }
        return user.getAsJsonObject("profile");
    }

    private List<Object> profileFields(JsonObject user) {
        JsonObject profile = profile(user);
        List<Object> list = new ArrayList<>();
        for (JsonElement e : data().getAsJsonArray("profile_fields")) {
            JsonObject field = e.getAsJsonObject().deepCopy();
            String name = str(field, "fields_name");
            String type = str(field, "type");
            if ("7".equals(type) || "8".equals(type)) {
                field.addProperty("value", str(user, name));
            } else if ("6".equals(type)) {
                field.addProperty("value", str(profile, "county_id"));
                if (!empty(str(profile, "province_id"))) {
                    JsonObject region = new JsonObject();
                    for (String key : new String[]{"province", "province_id", "city", "city_id", "county", "county_id"}) {
                        region.addProperty(key, str(profile, key));
                    }
                    field.add("value1", region);
                }
            } else if ("10".equals(type)) {
                field.addProperty("value", str(profile, "specialty_id"));
                if (!empty(str(profile, "specialty_id"))) {
                    JsonObject major = new JsonObject();
                    major.addProperty("specialty", str(profile, "specialty"));
                    major.addProperty("specialty_id", str(profile, "specialty_id"));
                    field.add("value1", major);
                }
            } else if ("1".equals(type)) {
                String value = str(profile, name);
                field.addProperty("value", value);
                JsonArray labels = new JsonArray();
                for (String label : value.split(",")) {
                    if (!label.trim().isEmpty()) {
                        labels.add(label.trim());
                    }
                }
                field.add("value2", labels);
            } else {
                field.addProperty("value", str(profile, name));
            }
            list.add(field);
        }
        return list;
    }

    /** Stores the region by its ids, the names taken from the district list; unknown ids are ignored. */
    private void setRegion(JsonObject profile, String provinceId, String cityId, String countyId) {
        JsonObject province = find(data().getAsJsonArray("districts"), "id", provinceId);
        if (province == null) {
            return;
        }
        JsonObject city = province.getAsJsonObject("children").getAsJsonObject(cityId == null ? "" : cityId);
        JsonObject county = city == null ? null : find(city.getAsJsonArray("children"), "id", countyId);
        profile.addProperty("province", str(province, "name"));
        profile.addProperty("province_id", provinceId);
        profile.addProperty("city", city == null ? "" : str(city, "name"));
        profile.addProperty("city_id", city == null ? "" : cityId);
        profile.addProperty("county", county == null ? "" : str(county, "name"));
        profile.addProperty("county_id", county == null ? "" : countyId);
    }

    private JsonObject findMajor(String id) {
        for (JsonElement parent : data().getAsJsonArray("majors")) {
            JsonObject major = find(parent.getAsJsonObject().getAsJsonArray("children"), "id", id);
            if (major != null) {
                return major;
            }
        }
        return null;
    }

    // ================= follows =================

    private static List<String> follows(JsonObject user) {
        if (!user.has("follows")) {
            user.add("follows", new JsonArray());
        }
        List<String> list = new ArrayList<>();
        for (JsonElement e : user.getAsJsonArray("follows")) {
            list.add(e.getAsString());
        }
        return list;
    }

    private int followers(String uid) {
        int count = 0;
        for (JsonElement e : data().getAsJsonArray("users")) {
            if (follows(e.getAsJsonObject()).contains(uid)) {
                count++;
            }
        }
        return count;
    }

    // ================= helpers =================

    private JsonObject data() {
        return api.json(DATA);
    }

    private interface Answer {
        Object get() throws Exception;
    }

    /** Handlers run on several threads; the data is changed under one lock. */
    private Object sync(Answer answer) throws Exception {
        synchronized (data()) {
            return answer.get();
        }
    }

    private JsonObject find(String key, String value) {
        return find(data().getAsJsonArray("users"), key, value);
    }

    private static JsonObject find(JsonArray array, String key, String value) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        for (JsonElement e : array) {
            JsonObject o = e.getAsJsonObject();
            if (value.equals(str(o, key))) {
                return o;
            }
        }
        return null;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static int parseInt(String s, int fallback) {
        try {
            return Integer.parseInt(s);
        } catch (Exception e) {
            return fallback;
        }
    }

    private static Map<String, Object> ok(Object result) {
        return StartRoutes.ok(result);
    }

    private static Map<String, Object> fail(int errNo, String msg) {
        return StartRoutes.fail(errNo, msg);
    }

    /** A BaseBean answer: errNo 0 and a message, no result. */
    private static Map<String, Object> message(String msg) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("errNo", 0);
        answer.put("msg", msg);
        return answer;
    }
}
