/*
 * Part of the API stand-in (apistub.ApiStandIn): the older (MVP) version's lesson detail and play, VIP courses, lives and offline cache,
 * answered from apistub/data/old_lesson.json and the requests (the shared older users are in old.json).
 */
package apistub.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import apistub.ApiStandIn;

import static apistub.routes.StartRoutes.fail;
import static apistub.routes.StartRoutes.ok;

public class OldLessonRoutes implements ApiStandIn.Routes {
    private ApiStandIn api;

    @Override
    public void register(ApiStandIn api) {
        this.api = api;
        // A lesson's detail as the asking user (uid, when signed in) sees it: bought, collected,
        // its catalogue with the user's progress, and its latest comments.
        api.route("POST", "/api/getNewLessonDetail", r -> {
            String id = r.param("lesson_id", "");
            JsonObject lesson = lesson(id);
            if (lesson == null) {
                return fail(1, "课程不存在");
            }
            return ok(OldRoutes.pictures(api, detail(id, lesson, r.param("uid", ""))));
        });
        // A lesson's comments, newest first, a page at a time.
        api.route("GET", "/openapi/lesson/getcommentlist", r -> {
            JsonArray comments = OldRoutes.ofSubject(data().getAsJsonArray("comments"), "lesson_id", r.param("lesson_id", ""));
            return ok(OldRoutes.pictures(api, OldRoutes.page(comments, r.param("page", "1"), r.param("limit", "10"))));
        });
        // A comment on a lesson: only by a known user who owns the lesson (or may watch it free).
        api.route("POST", "/api/insertReview", r -> {
            if ("5".equals(r.param("type")) && r.param("live_id") != null) {
                return liveComment(r);
            }
            String uid = r.param("uid", "");
            String id = r.param("lesson_id", "");
            JsonObject lesson = lesson(id);
            if (user(uid) == null) {
                return fail(2099, "请先登录");
            }
            if (lesson == null) {
                return fail(1, "课程不存在");
            }
            if (r.param("content", "").trim().isEmpty()) {
                return fail(1, "评价内容不能为空");
            }
            if (!owns(uid, id) && !free(lesson)) {
                return fail(1, "购买课程后才能评价");
            }
            JsonObject comment = new JsonObject();
            comment.addProperty("id", String.valueOf(5001 + data().getAsJsonArray("comments").size()));
            comment.addProperty("lesson_id", id);
            comment.addProperty("userid", uid);
            comment.addProperty("username", user(uid).get("login_name").getAsString());
            comment.addProperty("content", r.param("content"));
            comment.addProperty("rank", String.valueOf((int) Float.parseFloat(r.param("rank", "5"))));
            comment.addProperty("add_time", String.valueOf(System.currentTimeMillis() / 1000));
            JsonArray attr = new JsonArray();
            for (String tag : r.param("attr", "").split(",")) {
                if (!tag.isEmpty()) {
                    attr.add(tag);
                }
            }
            comment.add("attr", attr);
            comment.add("img", user(uid).getAsJsonObject("header").get("avatar"));
            JsonArray comments = new JsonArray();
            comments.add(comment);
            comments.addAll(data().getAsJsonArray("comments"));
            data().add("comments", comments);
            return ok(comment.get("id").getAsString());
        });
        // Collect a lesson / take it out of the user's collection.
        api.route("POST", "/api/lessonCollect", r -> collect(r.param("uid", ""), r.param("lesson_id", ""), true));
        api.route("POST", "/api/cancelCollectLesson", r -> collect(r.param("uid", ""), r.param("lesson_id", ""), false));
        // The player's detail of a lesson part (play_type 1): what the user may do with it (a free
        // lesson's parts as bought, as /api/play serves them) and, for a part free to try
        // (is_dome), its play values.
        api.route("POST", "/api/playDetail", r -> {
            if ("2".equals(r.param("play_type")) && r.param("live_id") != null) {
                return liveDetail(r.param("live_id"), r.param("uid", ""));
            }
            JsonObject lesson = lesson(r.param("lesson_id", ""));
            JsonObject part = lesson == null ? null : part(lesson, r.param("part_id", ""));
            if (part == null) {
                return fail(1, "课程章节不存在");
            }
            String uid = r.param("uid", "");
            String id = r.param("lesson_id");
            JsonObject header = user(uid) == null ? null : user(uid).getAsJsonObject("header");
            JsonObject d = new JsonObject();
            d.addProperty("lesson_id", id);
            d.addProperty("lesson_name", lesson.get("lesson_name").getAsString());
            d.addProperty("from_type", lesson.get("from_type").getAsString());
            d.addProperty("thumb", lesson.get("thumb").getAsString());
            d.addProperty("is_buy", owns(uid, id) || free(lesson) ? "1" : "0");
            d.addProperty("is_free", free(lesson) ? "1" : "0");
            d.addProperty("is_vip", header == null ? "0" : header.get("is_vip").getAsString());
            d.addProperty("is_collect", contains(list(data().getAsJsonObject("collects"), uid), id) ? "1" : "0");
            d.addProperty("student_num", lesson.get("studentnum").getAsString());
            d.addProperty("drag", true);
            // the parts hold no test (测评)
            d.addProperty("part_praxis", "0");
            d.add("question_list", new JsonArray());
            JsonObject p = new JsonObject();
            p.addProperty("id", part.get("id").getAsString());
            p.addProperty("part_name", part.get("part_name").getAsString());
            p.addProperty("is_dome", part.get("is_dome").getAsString());
            p.addProperty("cata", part.get("cata").getAsString());
            if ("1".equals(part.get("is_dome").getAsString())) {
                JsonObject url = playValues(part, uid, false);
                url.addProperty("lesson_id", id);
                url.addProperty("part_id", part.get("id").getAsString());
                url.addProperty("type", lesson.get("from_type").getAsString());
                p.add("playurl", url);
            }
            d.add("part", p);
            return ok(OldRoutes.pictures(api, d));
        });
        // The play values of a part: only for its owner, a part free to try, or a free lesson.
        // The app decrypts this answer's video id twice (once on receipt, once to play), so it is
        // encrypted twice.
        api.route("POST", "/api/play", r -> {
            if ("1".equals(r.param("is_down"))) {
                return downloadValues(r);
            }
            String uid = r.param("uid", "");
            JsonObject lesson = lesson(r.param("lesson_id", ""));
            JsonObject part = lesson == null ? null : part(lesson, r.param("part_id", ""));
            if (part == null) {
                return fail(1, "课程章节不存在");
            }
            if (!owns(uid, r.param("lesson_id")) && !free(lesson) && !"1".equals(part.get("is_dome").getAsString())) {
                return fail(1, "请先购买课程");
            }
            return ok(playValues(part, uid, true));
        });
        // Which of the user's downloaded lessons (cache_lesson: lesson_id, creat_time) must be
        // deleted (del 1: no longer theirs) and until when the others may be watched.
        api.route("GET", "/openapi/lesson/getIsDelCache", r -> {
            String uid = r.param("uid", "");
            if (user(uid) == null) {
                return fail(1, "请先登录");
            }
            JsonArray answer = new JsonArray();
            for (JsonElement e : com.google.gson.JsonParser.parseString(r.param("cache_lesson", "[]")).getAsJsonArray()) {
                String lessonId = e.getAsJsonObject().get("lesson_id").getAsString();
                JsonObject info = new JsonObject();
                info.addProperty("lesson_id", lessonId);
                info.addProperty("del", owns(uid, lessonId) ? 0 : 1);
                info.addProperty("expiration_time", until(uid, lessonId));
                answer.add(info);
            }
            return ok(answer);
        });
        // The player's report that the user started a part: the study record it keeps (errNo 1:
        // the account is playing elsewhere; not here, one device per user).
        api.route("POST", "/api/updateAppReportLog", r -> {
            if (user(r.param("uid", "")) == null) {
                return fail(2, "请先登录");
            }
            String insertId = String.valueOf(System.nanoTime());
            data().getAsJsonObject("study_logins").addProperty(r.param("uid"), insertId);
            return ok(insertId);
        });
        // Is the player still the user's latest study record (errNo 1: a later one replaced it,
        // the account studies elsewhere)?
        api.route("POST", "/api/repeatLogin", r -> {
            JsonElement latest = data().getAsJsonObject("study_logins").get(r.param("uid", ""));
            return latest == null || latest.getAsString().equals(r.param("insert_id", "")) ? ok(null) : fail(1, "账号已在其他地方登录");
        });
        // A signed-in viewer entered a live room (live_id as the player sends it); unknown users, errNo 1.
        api.route("POST", "/api/updateAppLiveLog", r -> {
            if (user(r.param("uid", "")) == null) {
                return fail(1, "用户账号异常");
            }
            return ok("");
        });
        // The viewers of a live room: those who connected (getLiveUersInfo type 1) and have not left (type 2).
        api.route("GET", "/openapi/lesson/getLivestudentnum", r -> ok(String.valueOf(list(data().getAsJsonObject("live_viewers"), r.param("id", "")).size())));
        api.route("GET", "/openapi/lesson/getLiveUersInfo", r -> {
            JsonArray viewers = list(data().getAsJsonObject("live_viewers"), r.param("id", ""));
            String uid = r.param("uid", "");
            JsonArray changed = new JsonArray();
            for (JsonElement e : viewers) {
                if (!e.getAsString().equals(uid)) {
                    changed.add(e);
                }
            }
            if ("1".equals(r.param("type")) && user(uid) != null) {
                changed.add(uid);
            }
            data().getAsJsonObject("live_viewers").add(r.param("id", ""), changed);
            return ok(String.valueOf(changed.size()));
        });
        // The gifts of the live rooms and the user's coins.
        api.route("GET", "/openapi/lesson/getgiftinfo", r -> {
            if (user(r.param("uid", "")) == null) {
                return fail(1, "请先登录");
            }
            JsonObject info = new JsonObject();
            info.addProperty("balance", coins(r.param("uid")));
            info.add("gift", data().getAsJsonArray("gifts"));
            return ok(info);
        });
        // Gifts given in a live room: paid with the user's coins; not enough coins, refused.
        api.route("POST", "/api/liveupdatecoin", r -> {
            String uid = r.param("uid", "");
            JsonObject gift = null;
            for (JsonElement e : data().getAsJsonArray("gifts")) {
                if (e.getAsJsonObject().get("gift_id").getAsString().equals(r.param("gift_id"))) {
                    gift = e.getAsJsonObject();
                }
            }
            if (user(uid) == null) {
                return fail(1, "请先登录");
            }
            if (gift == null || !data().getAsJsonObject("lives").has(r.param("live_id", ""))) {
                return fail(1, "礼物或直播不存在");
            }
            int cost = gift.get("price").getAsInt() * Integer.parseInt(r.param("number", "1"));
            if (cost > coins(uid)) {
                return fail(1, "余额不足");
            }
            // the coins are the user's balance (old.json), as the gift exchange spends them; the
            // record goes where the gift record lists it (old_pay.json giftConsume)
            int balance = coins(uid) - cost;
            OldPayRoutes.setBalance(user(uid), balance);
            JsonObject record = new JsonObject();
            record.addProperty("uid", uid);
            record.addProperty("live_id", r.param("live_id"));
            record.addProperty("gift_id", r.param("gift_id"));
            record.addProperty("gift_name", gift.get("gift_name").getAsString());
            record.addProperty("price", gift.get("price").getAsString());
            record.addProperty("number", r.param("number", "1"));
            record.addProperty("create_time", String.valueOf(System.currentTimeMillis() / 1000));
            JsonObject pay = api.json("old_pay.json");
            synchronized (pay) {
                pay.getAsJsonArray("giftConsume").add(record);
            }
            return ok(balance);
        });
        // How far (front_min, seconds) the user watched a part: kept as the part's percentage,
        // never lower than before.
        api.route("POST", "/api/getUserlessontime", r -> {
            String uid = r.param("uid", "");
            JsonObject lesson = lesson(r.param("lesson_id", ""));
            JsonObject part = lesson == null ? null : part(lesson, r.param("part_id", ""));
            if (user(uid) == null || part == null) {
                return fail(1, "参数错误");
            }
            int duration = ccVideo(part.get("ccid").getAsString()).get("duration").getAsInt();
            int percent = (int) Math.min(100, Long.parseLong(r.param("front_min", "0")) * 1000 * 100 / duration);
            String key = uid + "/" + part.get("id").getAsString();
            JsonObject progress = data().getAsJsonObject("progress");
            if (!progress.has(key) || progress.get(key).getAsInt() < percent) {
                progress.addProperty(key, percent);
            }
            return ok(null);
        });
        // May the user share a lesson as an invitation (1: they own it) or only as a link (0)?
        api.route("GET", "/openapi/lesson/getcountcourse", r -> ok(owns(r.param("uid", ""), r.param("lesson_id", "")) ? 1 : 0));
        OldRoutes.servePictures(api, data());
    }

    /** The player's detail of a live: its room and whether the user may watch it (owns its lesson, or the live is free). */
    private Object liveDetail(String liveId, String uid) throws Exception {
        JsonElement found = data().getAsJsonObject("lives").get(liveId);
        if (found == null) {
            return fail(1, "直播不存在");
        }
        JsonObject live = found.getAsJsonObject();
        String lessonId = live.get("lesson_id").getAsString();
        JsonObject lesson = lesson(lessonId);
        JsonObject header = user(uid) == null ? null : user(uid).getAsJsonObject("header");
        JsonObject d = new JsonObject();
        // as the player reads a live: lesson_id is the live, wk_id its lesson
        d.addProperty("lesson_id", liveId);
        d.addProperty("wk_id", lessonId);
        d.addProperty("lesson_name", lesson.get("lesson_name").getAsString());
        d.addProperty("activityName", live.get("activityName").getAsString());
        d.addProperty("realname", live.get("realname").getAsString());
        d.addProperty("thumb", lesson.get("thumb").getAsString());
        d.addProperty("from_type", lesson.get("from_type").getAsString());
        d.addProperty("roomid", live.get("roomid").getAsString());
        d.addProperty("cc_uid", encrypt(roomAccount(live.get("roomid").getAsString())));
        timeLive(api, d, liveId);
        d.addProperty("is_buy", owns(uid, lessonId) ? "1" : "0");
        d.addProperty("is_free", liveFree(lesson, liveId) ? "1" : "0");
        d.addProperty("is_vip", header == null ? "0" : header.get("is_vip").getAsString());
        d.addProperty("correlative_lessons", lessonId);
        d.addProperty("is_collect", contains(list(data().getAsJsonObject("collects"), uid), lessonId) ? "1" : "0");
        d.addProperty("is_comment", true);
        d.addProperty("student_num", String.valueOf(list(data().getAsJsonObject("live_viewers"), liveId).size()));
        JsonArray comments = new JsonArray();
        for (JsonElement e : data().getAsJsonArray("live_comments")) {
            if (e.getAsJsonObject().get("live_id").getAsString().equals(liveId)) {
                comments.add(e);
            }
        }
        d.add("comment", comments);
        return ok(OldRoutes.pictures(api, d));
    }

    /** A comment (or a like) sent in a live room by a viewer who may watch it. */
    private Object liveComment(ApiStandIn.Request r) {
        String uid = r.param("uid", "");
        JsonElement live = data().getAsJsonObject("lives").get(r.param("live_id", ""));
        if (user(uid) == null) {
            return fail(2099, "请先登录");
        }
        if (live == null) {
            return fail(1, "直播不存在");
        }
        String lessonId = live.getAsJsonObject().get("lesson_id").getAsString();
        if (!owns(uid, lessonId) && !liveFree(lesson(lessonId), r.param("live_id"))) {
            return fail(1, "您还未购买该直播");
        }
        if (!"1".equals(r.param("is_live_like")) && r.param("content", "").trim().isEmpty()) {
            return fail(1, "评论内容不能为空");
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("pid", String.valueOf(7001 + data().getAsJsonArray("live_comments").size()));
        comment.addProperty("live_id", r.param("live_id"));
        comment.addProperty("username", user(uid).get("login_name").getAsString());
        comment.add("avatar", user(uid).getAsJsonObject("header").get("avatar"));
        comment.addProperty("message", r.param("content", ""));
        comment.addProperty("create_time", String.valueOf(System.currentTimeMillis() / 1000));
        data().getAsJsonArray("live_comments").add(comment);
        return ok(comment.get("pid").getAsString());
    }

    /** The older version's live rooms admit a known user whose live is free or whose lesson they own (the CC service asks). */
    public static boolean admits(ApiStandIn api, String roomId, String uid) {
        OldLessonRoutes routes = new OldLessonRoutes();
        routes.api = api;
        if (routes.user(uid) == null) {
            return false;
        }
        for (java.util.Map.Entry<String, JsonElement> e : routes.data().getAsJsonObject("lives").entrySet()) {
            JsonObject live = e.getValue().getAsJsonObject();
            String lessonId = live.get("lesson_id").getAsString();
            if (live.get("roomid").getAsString().equals(roomId)
                    && (routes.owns(uid, lessonId) || routes.liveFree(routes.lesson(lessonId), e.getKey()))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Puts a live's times on an item of an answer (startTime, endTime: epoch seconds), computed from
     * the present of the request: "lives" keeps them as seconds from it (starts_in, ends_in), so a
     * live is on, or still to come, whenever it is asked. Tells whether the live is on.
     */
    public static boolean timeLive(ApiStandIn api, JsonObject item, String liveId) {
        JsonObject live = api.json("old_lesson.json").getAsJsonObject("lives").getAsJsonObject(liveId);
        long now = System.currentTimeMillis() / 1000;
        long start = now + live.get("starts_in").getAsLong();
        long end = now + live.get("ends_in").getAsLong();
        item.addProperty("startTime", String.valueOf(start));
        item.addProperty("endTime", String.valueOf(end));
        return start <= now && now < end;
    }

    /** A live the lesson's catalogue marks free (is_free), or one of a free lesson. */
    private boolean liveFree(JsonObject lesson, String liveId) {
        for (JsonElement c : lesson.getAsJsonArray("chapters")) {
            for (JsonElement p : c.getAsJsonObject().getAsJsonArray("parts")) {
                JsonObject part = p.getAsJsonObject();
                if (part.has("live_id") && part.get("live_id").getAsString().equals(liveId) && part.has("is_free")
                        && "1".equals(part.get("is_free").getAsString())) {
                    return true;
                }
            }
        }
        return free(lesson);
    }

    /** The user's coins: the balance old.json gives. */
    private int coins(String uid) {
        return user(uid).get("balance").getAsInt();
    }

    /** The CC account of a live room (the CC service's data, video.json). */
    private String roomAccount(String roomId) {
        for (JsonElement e : api.json("video.json").getAsJsonObject("cc").getAsJsonArray("rooms")) {
            if (e.getAsJsonObject().get("roomid").getAsString().equals(roomId)) {
                return e.getAsJsonObject().get("userid").getAsString();
            }
        }
        throw new IllegalStateException("no CC room " + roomId);
    }

    /**
     * The download values of the parts asked for (part_id "id-1,..."): only for the owner of the
     * lesson while their access lasts. The CC verification code goes in check_code as the
     * downloader sends it; the ids and account are encrypted once, as the app decrypts them.
     */
    private Object downloadValues(ApiStandIn.Request r) throws Exception {
        String uid = r.param("uid", "");
        String lessonId = r.param("lesson_id", "");
        JsonObject lesson = lesson(lessonId);
        if (lesson == null) {
            return fail(1, "课程不存在");
        }
        if (!owns(uid, lessonId)) {
            return fail(1, "购买课程后才能下载");
        }
        String until = until(uid, lessonId);
        if (!until.isEmpty() && Long.parseLong(until) < System.currentTimeMillis()) {
            return fail(1, "课程已过期");
        }
        JsonArray answer = new JsonArray();
        for (String asked : r.param("part_id", "").split(",")) {
            JsonObject part = part(lesson, asked.split("-")[0]);
            if (part == null || !part.has("ccid")) {
                continue;
            }
            JsonObject video = ccVideo(part.get("ccid").getAsString());
            JsonObject values = playValues(part, uid, false);
            values.addProperty("part_id", asked);
            values.addProperty("check_code", "videoid=" + video.get("videoid").getAsString() + "&payer_name="
                    + user(uid).get("login_name").getAsString() + "&check_code=" + video.get("check_code").getAsString());
            answer.add(values);
        }
        return ok(answer);
    }

    /** Until when (epoch ms, as text) the user may watch a lesson they own; "" without an end. */
    private String until(String uid, String lessonId) {
        JsonElement until = data().getAsJsonObject("owned_until").get(uid + "/" + lessonId);
        return until == null ? "" : until.getAsString();
    }

    /** A part's CC values, each encrypted as the app decrypts it (the video id twice if asked). */
    private JsonObject playValues(JsonObject part, String uid, boolean twice) throws Exception {
        JsonObject video = ccVideo(part.get("ccid").getAsString());
        String apiKey = "";
        for (JsonElement e : api.json("video.json").getAsJsonObject("cc").getAsJsonArray("accounts")) {
            if (e.getAsJsonObject().get("userid").getAsString().equals(video.get("userid").getAsString())) {
                apiKey = e.getAsJsonObject().get("apikey").getAsString();
            }
        }
        String videoId = encrypt(video.get("videoid").getAsString());
        JsonObject values = new JsonObject();
        values.addProperty("cc_id", twice ? encrypt(videoId) : videoId);
        values.addProperty("cc_key", encrypt(apiKey));
        values.addProperty("cc_uid", encrypt(video.get("userid").getAsString()));
        values.addProperty("check_code", encrypt(video.get("check_code").getAsString()));
        values.addProperty("payer_name", encrypt(user(uid) == null ? "" : user(uid).get("login_name").getAsString()));
        values.addProperty("play_url", "");
        return values;
    }

    /** The CC service's video (the CC video part's data, video.json). */
    private JsonObject ccVideo(String videoId) {
        for (JsonElement e : api.json("video.json").getAsJsonObject("cc").getAsJsonArray("videos")) {
            if (e.getAsJsonObject().get("videoid").getAsString().equals(videoId)) {
                return e.getAsJsonObject();
            }
        }
        throw new IllegalStateException("no CC video " + videoId);
    }

    /** AES-256-CBC, key = SHA-256 of the app's key string, zero IV, PKCS#7 padding, Base64 (as the app's AESUtils). */
    private String encrypt(String text) throws Exception {
        byte[] key = MessageDigest.getInstance("SHA-256").digest(data().get("aes_key").getAsString().getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(new byte[16]));
        return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    /** The lesson's part with this id, with its chapter's name (cata). */
    private static JsonObject part(JsonObject lesson, String partId) {
        for (JsonElement c : lesson.getAsJsonArray("chapters")) {
            for (JsonElement p : c.getAsJsonObject().getAsJsonArray("parts")) {
                if (p.getAsJsonObject().get("id").getAsString().equals(partId)) {
                    JsonObject part = p.getAsJsonObject().deepCopy();
                    part.add("cata", c.getAsJsonObject().get("catalogueName"));
                    return part;
                }
            }
        }
        return null;
    }

    private Object collect(String uid, String id, boolean add) {
        if (user(uid) == null) {
            return fail(2099, "请先登录");
        }
        if (lesson(id) == null) {
            return fail(1, "课程不存在");
        }
        JsonArray mine = list(data().getAsJsonObject("collects"), uid);
        if (add == contains(mine, id)) {
            return fail(1, add ? "已收藏" : "未收藏");
        }
        JsonArray changed = new JsonArray();
        for (JsonElement e : mine) {
            if (!e.getAsString().equals(id)) {
                changed.add(e);
            }
        }
        if (add) {
            changed.add(id);
        }
        data().getAsJsonObject("collects").add(uid, changed);
        return ok(null);
    }

    private JsonObject detail(String id, JsonObject lesson, String uid) {
        JsonObject header = user(uid) == null ? null : user(uid).getAsJsonObject("header");
        boolean bought = owns(uid, id);
        JsonObject d = new JsonObject();
        for (String key : new String[]{"lesson_name", "from_type", "course_type", "price", "vip_tag_status", "show_vip_tag",
                "amiba_id", "thumb", "studentnum", "rate", "info", "qidian", "relevant"}) {
            if (lesson.has(key)) {
                d.add(key, lesson.get(key));
            }
        }
        d.addProperty("lesson_id", id);
        d.addProperty("thumb_x", lesson.get("thumb").getAsString());
        d.addProperty("type", lesson.get("from_type").getAsString());
        d.addProperty("bought", bought);
        d.addProperty("is_pay", bought ? "1" : "0");
        d.addProperty("is_collect", contains(list(data().getAsJsonObject("collects"), uid), id) ? "1" : "0");
        d.addProperty("is_vip", header == null ? "0" : header.get("is_vip").getAsString());
        d.addProperty("vip", header != null && "1".equals(header.get("is_vip").getAsString()));
        d.addProperty("payByRMB", !free(lesson));
        d.addProperty("expiration_time", bought ? until(uid, id) : "");
        d.addProperty("wkTQEnough", false);
        JsonArray chapters = new JsonArray();
        int parts = 0;
        int lives = 0;
        String lastPart = null;
        JsonObject progress = data().getAsJsonObject("progress");
        for (JsonElement c : lesson.getAsJsonArray("chapters")) {
            JsonArray partList = new JsonArray();
            for (JsonElement p : c.getAsJsonObject().getAsJsonArray("parts")) {
                JsonObject part = p.getAsJsonObject().deepCopy();
                part.remove("ccid");
                part.addProperty("data_type", part.has("jiaocai") ? 4 : part.has("live_id") ? 2 : 1);
                part.addProperty("existCCId", !part.has("live_id"));
                if (part.has("jiaocai")) {
                    jiaocai(part);
                }
                if (part.has("live_id")) {
                    timeLive(api, part, part.get("live_id").getAsString());
                }
                JsonElement seen = progress.has(uid + "/" + part.get("id").getAsString())
                        ? progress.get(uid + "/" + part.get("id").getAsString()) : null;
                part.addProperty("mins_hund", seen == null ? 0 : seen.getAsInt());
                if (seen != null) {
                    lastPart = part.get("id").getAsString();
                }
                partList.add(part);
                if (part.has("live_id")) {
                    lives++;
                } else {
                    parts++;
                }
            }
            JsonObject chapter = new JsonObject();
            chapter.addProperty("catalogueName", c.getAsJsonObject().get("catalogueName").getAsString());
            chapter.addProperty("partTotal", partList.size());
            chapter.add("partList", partList);
            chapters.add(chapter);
        }
        JsonObject catalogue = new JsonObject();
        catalogue.addProperty("isExistCatalogue", "1");
        catalogue.addProperty("part_count", parts);
        catalogue.addProperty("live_count", lives);
        catalogue.add("catalogueList", chapters);
        d.add("catalogue", catalogue);
        if (bought && lastPart != null) {
            d.addProperty("last_part_id", lastPart);
        }
        JsonArray comments = OldRoutes.ofSubject(data().getAsJsonArray("comments"), "lesson_id", id);
        d.addProperty("comment_num", String.valueOf(comments.size()));
        d.add("comment_list", OldRoutes.page(comments, "1", "3"));
        return d;
    }

    /**
     * A 教材 (textbook) part: its jiaocai names a material file of old_study.json (path), which the
     * stand-in serves as a PDF; its name, address and size as the catalogue reads them.
     */
    private void jiaocai(JsonObject part) {
        for (JsonElement e : api.json("old_study.json").getAsJsonArray("files")) {
            JsonObject file = e.getAsJsonObject();
            if (file.get("path").equals(part.get("jiaocai"))) {
                int bytes = OldStudyRoutes.pdf(file.get("title").getAsString()).length;
                part.add("jiaocaiName", file.get("name"));
                part.addProperty("jiaocaiUrl", api.baseUrl() + "old/" + file.get("path").getAsString());
                part.addProperty("jiaocaiFileSize", String.valueOf(bytes));
                part.addProperty("jiaocaiSize", String.format(java.util.Locale.US, "%.1fKB", bytes / 1024.0));
            }
        }
        part.remove("jiaocai");
    }

    private JsonObject lesson(String id) {
        JsonElement lesson = data().getAsJsonObject("lessons").get(id);
        return lesson == null ? null : lesson.getAsJsonObject();
    }

    private JsonObject user(String uid) {
        JsonElement user = api.json("old.json").getAsJsonObject("users").get(uid);
        return user == null ? null : user.getAsJsonObject();
    }

    /** A paid order of the lesson owns it (the pay part's rule, OldPayRoutes). */
    private boolean owns(String uid, String id) {
        return OldPayRoutes.owns(api, uid, id);
    }

    /** A lesson that costs nothing, or is free for a limited time (vip_tag_status 2). */
    private static boolean free(JsonObject lesson) {
        return Double.parseDouble(lesson.get("price").getAsString()) == 0 || lesson.get("vip_tag_status").getAsInt() == 2;
    }

    private static JsonArray list(JsonObject map, String key) {
        JsonElement e = map.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static boolean contains(JsonArray items, String value) {
        for (JsonElement e : items) {
            if (e.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }

    private JsonObject data() {
        return api.json("old_lesson.json");
    }
}
