/*
 * Part of the API stand-in (apistub.ApiStandIn): the endpoints that the video part of the app calls
 * (recorded lessons and their play info, questions, collect, the anti-cheat pop-up and its score,
 * the lesson list and download info, the live class with its danmaku, likes, gifts, bans, shopping
 * list and room entries), answered from apistub/data/video.json and the requests. The signed-in user
 * comes from the login part (LoginRoutes.currentUser); what a user bought is kept here, and nothing
 * here sells anything (orders stay unpaid in WebPayRoutes).
 *
 * It also stands in for the CC video/live service that the CC SDK stand-in (com.bokecc.*) asks:
 * "cc/video/playinfo" and "cc/video/file" check the video id, account and verification code, and
 * "cc/live/login" the room, its account and that the viewer is a student of the live's lesson;
 * "cc/projection/*" are the TVs the projection SDK finds and drives. The CC values the app gets
 * are AES-encrypted as the app's AESUtils decrypts them. The danmaku socket of the live class is
 * VideoDanmakuServer.
 */
package apistub.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import apistub.ApiStandIn;

public class VideoRoutes implements ApiStandIn.Routes {
    public static final String DATA = "video.json";
    private static final String LESSON = "/edu/prod-api/lesson/lesson/";

    private ApiStandIn api;

    private interface Answer {
        Object get() throws Exception;
    }

    @Override
    public void register(ApiStandIn api) {
        this.api = api;
        // recorded lessons
        api.route("POST", LESSON + "play", r -> sync(() -> play(r)));
        api.route("POST", LESSON + "getQaList", r -> sync(() -> qaList(r)));
        api.route("POST", LESSON + "saveQa", r -> sync(() -> saveQa(r)));
        api.route("POST", LESSON + "collectLesson", r -> sync(() -> collect(r)));
        api.route("POST", "/bbs/prod-api/admin/appSet/videoPop", r -> sync(() -> listenerPop(r)));
        api.route("POST", "/bbs/prod-api/admin/appSet/livePop", r -> sync(() -> listenerPop(r)));
        api.route("POST", "/bbs/prod-api/admin/Appset/addScore", r -> sync(() -> addScore(r)));
        api.route("GET", "/ucenter/prod-api/personal/Myinfo/setUserPopup", r -> sync(() -> setPopup(r)));
        // offline downloads
        api.route("POST", LESSON + "getScheduleByLessonId", r -> sync(() -> schedule(r)));
        api.route("POST", LESSON + "getDownVideo", r -> sync(() -> downInfo(r)));
        // live class
        api.route("POST", LESSON + "livePlay", r -> sync(() -> liveInfo(r)));
        api.route("POST", LESSON + "liveBarrageList", r -> sync(() -> barrageList(r)));
        api.route("POST", LESSON + "sendBarrage", r -> sync(() -> sendBarrage(r)));
        api.route("POST", LESSON + "sendLiveLike", r -> sync(() -> sendLike(r)));
        api.route("POST", LESSON + "sendLiveGift", r -> sync(() -> sendGift(r)));
        api.route("POST", LESSON + "saveLiveUserBanned", r -> sync(() -> ban(r)));
        api.route("POST", LESSON + "getLiveLesson", r -> sync(() -> liveLessons(r)));
        api.route("POST", "/edu/prod-api/live/liveview/saveLiveViewLog", r -> sync(() -> viewLog(r)));
        api.route("POST", "/openapi/lesson/getLiveUersInfo", r -> sync(() -> roomEntry(r)));
        // the CC service
        api.route("GET", "/cc/video/playinfo", r -> sync(() -> ccPlayInfo(r)));
        api.route("GET", "/cc/video/file", r -> sync(() -> ccFile(r)));
        api.route("GET", "/cc/live/login", r -> sync(() -> ccLiveLogin(r)));
        api.route("GET", "/cc/projection/renderers", r -> sync(() -> renderers()));
        api.route("GET", "/cc/projection/control", r -> sync(() -> renderControl(r)));
        VideoDanmakuServer.startOnce();
    }

    // ================= recorded lessons =================

    private Object play(ApiStandIn.Request r) throws Exception {
        JsonObject lesson = lesson(r.param("lesson_id"));
        JsonObject item = lesson == null ? null : find(lesson.getAsJsonArray("schedule"), "courseware_id", r.param("wk_id"));
        if (item == null || !"2".equals(str(item, "courseware_type"))) {
            return fail(1, "视频不存在");
        }
        JsonObject user = user(r);
        boolean bought = bought(user, lesson);
        boolean auth = bought || "1".equals(str(item, "is_free"));
        JsonObject video = ccVideo(str(item, "videoid"));

        Map<String, Object> info = new LinkedHashMap<>();
        info.put("id", str(item, "courseware_id"));
        info.put("video_name", str(item, "courseware_title"));
        info.put("video_desc", str(lesson, "description"));
        info.put("video_duration", str(item, "video_duration"));
        info.put("hd_video_size", str(item, "hd_video_size"));
        info.put("thumb", str(lesson, "thumb"));
        info.put("cc_id", encrypt(str(video, "videoid")));
        info.put("cc_uid", encrypt(str(video, "userid")));
        info.put("cc_key", encrypt(apiKey(str(video, "userid"))));
        // The verification code goes only to those who may watch.
        info.put("check_code", auth ? encrypt(str(video, "check_code")) : "");
        // The viewer's name goes into the play authorisation, as in the download answer.
        info.put("payer_name", auth && user != null ? encrypt(str(user, "username")) : "");
        info.put("next_wk_id", nextVideo(lesson, item));

        Map<String, Object> result = new LinkedHashMap<>();
        result.put("class_id", str(lesson, "class_id"));
        result.put("lesson_name", str(lesson, "lesson_name"));
        result.put("auth", auth ? "1" : "0");
        result.put("is_buy", bought ? "1" : "0");
        result.put("is_collect", collected(user, str(lesson, "lesson_id")) ? "1" : "0");
        result.put("has_video_exercise", "0");
        result.put("exercise_url", "");
        result.put("share", "http://" + r.host + "/lesson/detail?lesson_id=" + str(lesson, "lesson_id"));
        result.put("info", info);
        return ok(result);
    }

    /** The next video of the lesson after this one, or "" when it is the last. */
    private static String nextVideo(JsonObject lesson, JsonObject item) {
        boolean passed = false;
        for (JsonElement e : lesson.getAsJsonArray("schedule")) {
            JsonObject o = e.getAsJsonObject();
            if (passed && "2".equals(str(o, "courseware_type"))) {
                return str(o, "courseware_id");
            }
            passed |= o == item;
        }
        return "";
    }

    private Object qaList(ApiStandIn.Request r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement e : data().getAsJsonArray("questions")) {
            JsonObject q = e.getAsJsonObject();
            if (str(q, "lesson_id").equals(r.param("lesson_id")) && str(q, "section_id").equals(r.param("section_id"))) {
                Map<String, Object> a = new LinkedHashMap<>();
                for (String key : new String[]{"id", "lesson_id", "section_id", "username", "avatar", "title", "content", "create_time"}) {
                    a.put(key, str(q, key));
                }
                a.put("reply_list", q.getAsJsonArray("replies"));
                list.add(a);
            }
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("a_list", list);
        return ok(result);
    }

    private Object saveQa(ApiStandIn.Request r) {
        JsonObject user = user(r);
        if (user == null) {
            return fail(401, "请先登录");
        }
        String content = r.param("content", "").trim();
        if (content.isEmpty()) {
            return fail(1, "内容不能为空");
        }
        JsonArray questions = data().getAsJsonArray("questions");
        String questionId = r.param("question_id", "");
        if (!questionId.isEmpty()) {
            JsonObject question = find(questions, "id", questionId);
            if (question == null) {
                return fail(1, "问题不存在");
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("username", str(user, "username"));
            reply.addProperty("content", content);
            reply.addProperty("to_username", r.param("to_username", ""));
            reply.addProperty("is_teacher", "0");
            question.getAsJsonArray("replies").add(reply);
            return ok("1");
        }
        String title = r.param("title", "").trim();
        if (title.isEmpty()) {
            return fail(1, "标题不能为空");
        }
        if (lesson(r.param("lesson_id")) == null) {
            return fail(1, "课程不存在");
        }
        JsonObject q = new JsonObject();
        q.addProperty("id", String.valueOf(questions.size() + 1));
        q.addProperty("lesson_id", r.param("lesson_id"));
        q.addProperty("section_id", r.param("section_id", ""));
        q.addProperty("class_id", r.param("class_id", ""));
        q.addProperty("uid", str(user, "uid"));
        q.addProperty("username", str(user, "username"));
        q.addProperty("avatar", str(user, "avatar"));
        q.addProperty("title", title);
        q.addProperty("content", content);
        q.addProperty("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date()));
        q.add("replies", new JsonArray());
        questions.add(q);
        return ok("1");
    }

    private Object collect(ApiStandIn.Request r) {
        JsonObject user = user(r);
        if (user == null) {
            return fail(401, "请先登录");
        }
        if (lesson(r.param("lesson_id")) == null) {
            return fail(1, "课程不存在");
        }
        JsonArray mine = list(data().getAsJsonObject("collects"), str(user, "uid"));
        JsonPrimitive id = new JsonPrimitive(r.param("lesson_id"));
        boolean now = !mine.contains(id);
        if (now) {
            mine.add(id);
        } else {
            mine.remove(id);
        }
        return ok(now ? "1" : "0");
    }

    /** The "are you still listening" pop-up: due at every fzb_every_seconds of counted time, unless turned off. */
    private Object listenerPop(ApiStandIn.Request r) {
        JsonObject user = user(r);
        int progress = parseInt(r.param("progress"), 0);
        int every = data().get("fzb_every_seconds").getAsInt();
        boolean off = user != null && data().getAsJsonArray("popup_off").contains(new JsonPrimitive(str(user, "uid")));
        boolean due = user != null && !off && progress > 0 && progress % every == 0;
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("is_pop", due ? "1" : "0");
        result.put("msg", due ? "您已连续听课" + progress / 60 + "分钟，确认一下您还在听课吗？" : "");
        return ok(result);
    }

    private Object addScore(ApiStandIn.Request r) {
        JsonObject user = user(r);
        if (user == null) {
            return fail(401, "请先登录");
        }
        int score = data().get("fzb_score").getAsInt();
        user.addProperty("score", String.valueOf(parseInt(str(user, "score"), 0) + score));
        return ok(String.valueOf(score));
    }

    private Object setPopup(ApiStandIn.Request r) {
        JsonObject user = user(r);
        if (user == null) {
            return fail(401, "请先登录");
        }
        JsonArray off = data().getAsJsonArray("popup_off");
        JsonPrimitive uid = new JsonPrimitive(str(user, "uid"));
        off.remove(uid);
        if ("0".equals(r.param("is_popup"))) {
            off.add(uid);
        }
        return ok(new JsonArray());
    }

    // ================= offline downloads =================

    private Object schedule(ApiStandIn.Request r) {
        JsonObject lesson = lesson(r.param("lesson_id"));
        if (lesson == null) {
            return fail(1, "课程不存在");
        }
        List<Map<String, Object>> schedule = new ArrayList<>();
        for (JsonElement e : lesson.getAsJsonArray("schedule")) {
            JsonObject item = e.getAsJsonObject();
            Map<String, Object> row = new LinkedHashMap<>();
            for (String key : new String[]{"courseware_id", "courseware_type", "courseware_title", "serial_number", "chapter_sort",
                    "courseware_sort", "item_typestr", "video_duration", "hd_video_size", "is_free"}) {
                row.put(key, str(item, key));
            }
            row.put("lesson_id", str(lesson, "lesson_id"));
            if ("2".equals(str(item, "courseware_type"))) {
                row.put("wk_id", str(item, "courseware_id"));
            }
            schedule.add(row);
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("lesson_name", str(lesson, "lesson_name"));
        info.put("thumb", str(lesson, "thumb"));
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("schedule", schedule);
        result.put("lesson_info", info);
        return ok(result);
    }

    /** The CC values for downloading one video: only for a lesson the user bought, or a free video. */
    private Object downInfo(ApiStandIn.Request r) throws Exception {
        JsonObject user = user(r);
        if (user == null) {
            return fail(401, "请先登录");
        }
        JsonObject lesson = lesson(r.param("lesson_id"));
        JsonObject item = lesson == null ? null : find(lesson.getAsJsonArray("schedule"), "courseware_id", r.param("wk_id"));
        if (item == null || !"2".equals(str(item, "courseware_type"))) {
            return fail(1, "视频不存在");
        }
        if (!bought(user, lesson) && !"1".equals(str(item, "is_free"))) {
            return fail(2, "购买课程后才能下载");
        }
        JsonObject video = ccVideo(str(item, "videoid"));
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("cc_id", encrypt(str(video, "videoid")));
        result.put("cc_uid", encrypt(str(video, "userid")));
        result.put("cc_key", encrypt(apiKey(str(video, "userid"))));
        result.put("check_code", encrypt(str(video, "check_code")));
        result.put("payer_name", encrypt(str(user, "username")));
        return ok(result);
    }

    // ================= live class =================

    private Object liveInfo(ApiStandIn.Request r) {
        JsonObject live = live(r.param("live_id"));
        if (live == null) {
            return fail(1, "直播不存在");
        }
        JsonObject user = user(r);
        JsonObject lesson = lesson(str(live, "lesson_id"));
        JsonObject room = find(data().getAsJsonObject("cc").getAsJsonArray("rooms"), "roomid", str(live, "roomid"));
        Map<String, Object> liveInfo = new LinkedHashMap<>();
        liveInfo.put("userid", str(room, "userid"));
        liveInfo.put("roomid", str(room, "roomid"));
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("lesson_id", str(live, "lesson_id"));
        result.put("lesson_name", str(lesson, "lesson_name"));
        result.put("lesson_detail", "http://" + r.host + "/lesson/detail?lesson_id=" + str(live, "lesson_id"));
        result.put("live_name", str(live, "live_name"));
        result.put("thumb", str(live, "thumb"));
        result.put("score", user == null ? "0" : str(user, "score"));
        result.put("is_collect", collected(user, str(live, "lesson_id")) ? "1" : "0");
        result.put("mobile_view", str(live, "mobile_view"));
        result.put("share", "http://" + r.host + "/live/detail?live_id=" + str(live, "live_id"));
        result.put("description", str(live, "description"));
        // "1" lets this viewer ban others in the chat.
        result.put("is_banned", user != null && live.getAsJsonArray("moderators").contains(new JsonPrimitive(str(user, "uid"))) ? "1" : "0");
        result.put("satisfaction_url", "");
        result.put("auth", bought(user, lesson) ? "1" : "0");
        result.put("live_info", liveInfo);
        result.put("gift_list", data().getAsJsonArray("gifts"));
        return ok(result);
    }

    private Object barrageList(ApiStandIn.Request r) {
        if (live(r.param("live_id")) == null) {
            return fail(1, "直播不存在");
        }
        JsonArray banned = list(data().getAsJsonObject("banned"), r.param("live_id"));
        JsonArray list = new JsonArray();
        for (JsonElement e : list(data().getAsJsonObject("barrages"), r.param("live_id"))) {
            JsonObject b = e.getAsJsonObject().deepCopy();
            b.addProperty("banned", banned.contains(new JsonPrimitive(str(b, "create_uid"))) ? "1" : "0");
            list.add(b);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("list", list);
        return ok(result);
    }

    private Object sendBarrage(ApiStandIn.Request r) {
        JsonObject user = user(r);
        Object refused = refuseInLive(user, r.param("live_id"));
        if (refused != null) {
            return refused;
        }
        if (list(data().getAsJsonObject("banned"), r.param("live_id")).contains(new JsonPrimitive(str(user, "uid")))) {
            return fail(3, "您已被禁言");
        }
        String content = r.param("content", "").trim();
        if (content.isEmpty()) {
            return fail(1, "内容不能为空");
        }
        addBarrage(r.param("live_id"), user, content, "1");
        return ok("1");
    }

    private Object sendLike(ApiStandIn.Request r) {
        JsonObject user = user(r);
        Object refused = refuseInLive(user, r.param("live_id"));
        if (refused != null) {
            return refused;
        }
        addBarrage(r.param("live_id"), user, "点了1个赞！", "2");
        return ok("1");
    }

    /** A gift costs its price from the user's score; without enough score it is refused. */
    private Object sendGift(ApiStandIn.Request r) {
        JsonObject user = user(r);
        Object refused = refuseInLive(user, r.param("live_id"));
        if (refused != null) {
            return refused;
        }
        JsonObject gift = find(data().getAsJsonArray("gifts"), "id", r.param("gift_id"));
        if (gift == null) {
            return fail(1, "礼物不存在");
        }
        int score = parseInt(str(user, "score"), 0);
        int price = parseInt(str(gift, "gift_price"), 0);
        if (score < price) {
            return fail(4, "余额不足");
        }
        user.addProperty("score", String.valueOf(score - price));
        addBarrage(r.param("live_id"), user, str(gift, "gift_name") + "x1", "3");
        return ok(String.valueOf(score - price));
    }

    private Object ban(ApiStandIn.Request r) {
        JsonObject user = user(r);
        Object refused = refuseInLive(user, r.param("live_id"));
        if (refused != null) {
            return refused;
        }
        JsonObject live = live(r.param("live_id"));
        if (!live.getAsJsonArray("moderators").contains(new JsonPrimitive(str(user, "uid")))) {
            return fail(5, "没有禁言的权限");
        }
        JsonArray banned = list(data().getAsJsonObject("banned"), r.param("live_id"));
        JsonPrimitive uid = new JsonPrimitive(r.param("uid", ""));
        if (!banned.contains(uid)) {
            banned.add(uid);
        }
        return ok("1");
    }

    private Object liveLessons(ApiStandIn.Request r) {
        JsonObject live = live(r.param("live_id"));
        if (live == null) {
            return fail(1, "直播不存在");
        }
        JsonObject user = user(r);
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement e : live.getAsJsonArray("related_lessons")) {
            JsonObject lesson = lesson(e.getAsString());
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("type", "1");
            row.put("lesson_name", str(lesson, "lesson_name"));
            row.put("thumb", str(lesson, "thumb"));
            row.put("price", str(lesson, "price"));
            row.put("money", str(lesson, "money"));
            row.put("is_buy", bought(user, lesson) ? "1" : "0");
            row.put("url", "http://" + r.host + "/lesson/detail?lesson_id=" + str(lesson, "lesson_id"));
            list.add(row);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("count", String.valueOf(list.size()));
        result.put("list", list);
        return ok(result);
    }

    private Object viewLog(ApiStandIn.Request r) {
        JsonObject user = user(r);
        if (user == null) {
            return fail(401, "请先登录");
        }
        JsonObject log = new JsonObject();
        log.addProperty("uid", str(user, "uid"));
        log.addProperty("live_id", r.param("live_id", ""));
        log.addProperty("time", System.currentTimeMillis());
        data().getAsJsonArray("view_logs").add(log);
        return ok("1");
    }

    /** Entering (type 1) or leaving (type 2) the room; answers the viewers now in it. */
    private Object roomEntry(ApiStandIn.Request r) {
        JsonObject user = user(r);
        if (user == null) {
            return fail(401, "请先登录");
        }
        JsonArray online = list(data().getAsJsonObject("online"), r.param("id"));
        JsonPrimitive uid = new JsonPrimitive(str(user, "uid"));
        online.remove(uid);
        if ("1".equals(r.param("type"))) {
            online.add(uid);
        }
        return ok(String.valueOf(online.size()));
    }

    private Object refuseInLive(JsonObject user, String liveId) {
        if (user == null) {
            return fail(401, "请先登录");
        }
        if (live(liveId) == null) {
            return fail(1, "直播不存在");
        }
        return null;
    }

    private void addBarrage(String liveId, JsonObject user, String content, String type) {
        JsonObject b = new JsonObject();
        b.addProperty("create_uid", str(user, "uid"));
        b.addProperty("username", str(user, "username"));
        b.addProperty("avatar_url", str(user, "avatar"));
        b.addProperty("content", content);
        b.addProperty("content_type", type);
        b.addProperty("create_time", new SimpleDateFormat("HH:mm:ss", Locale.CHINA).format(new Date()));
        list(data().getAsJsonObject("barrages"), liveId).add(b);
    }

    // ================= the CC service =================

    /** The account, video and verification code must all match. */
    private JsonObject checkedVideo(ApiStandIn.Request r) {
        JsonObject video = ccVideo(r.param("videoid"));
        if (video == null || !str(video, "userid").equals(r.param("userid"))) {
            return null;
        }
        String code = r.param("verificationcode", "");
        boolean codeOk = false;
        for (String part : code.split("&")) {
            if (part.equals("check_code=" + str(video, "check_code"))) {
                codeOk = true;
            }
        }
        return codeOk && code.contains("videoid=" + str(video, "videoid")) ? video : null;
    }

    private Object ccPlayInfo(ApiStandIn.Request r) {
        JsonObject video = checkedVideo(r);
        if (video == null) {
            Map<String, Object> refused = new LinkedHashMap<>();
            refused.put("code", 403);
            refused.put("msg", "video not found or not authorised");
            return refused;
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", 0);
        answer.put("duration", video.get("duration").getAsInt());
        answer.put("width", video.get("width").getAsInt());
        answer.put("height", video.get("height").getAsInt());
        answer.put("definitions", data().getAsJsonObject("cc").getAsJsonArray("definitions"));
        return answer;
    }

    /**
     * The video file: a header line the player reads ("CCVIDEO duration=.. width=.. height=..")
     * and then filler up to the video's size. A Range request gets the rest from that byte on.
     */
    private Object ccFile(ApiStandIn.Request r) {
        JsonObject video = checkedVideo(r);
        if (video == null) {
            return new ApiStandIn.Raw(403, "not authorised".getBytes(StandardCharsets.UTF_8), "text/plain");
        }
        byte[] file = new byte[video.get("size").getAsInt()];
        byte[] header = ("CCVIDEO duration=" + video.get("duration").getAsInt() + " width=" + video.get("width").getAsInt()
                + " height=" + video.get("height").getAsInt() + "\n").getBytes(StandardCharsets.UTF_8);
        System.arraycopy(header, 0, file, 0, header.length);
        for (int i = header.length; i < file.length; i++) {
            file[i] = (byte) (i * 31 + 7);
        }
        String range = r.header("Range");
        if (range != null && range.startsWith("bytes=")) {
            int from = parseInt(range.substring(6).split("-")[0], 0);
            if (from >= file.length) {
                return new ApiStandIn.Raw(416, new byte[0], "application/octet-stream");
            }
            byte[] rest = new byte[file.length - from];
            System.arraycopy(file, from, rest, 0, rest.length);
            return new ApiStandIn.Raw(206, rest, "application/octet-stream")
                    .header("Content-Range", "bytes " + from + "-" + (file.length - 1) + "/" + file.length);
        }
        return new ApiStandIn.Raw(file, "application/octet-stream");
    }

    private Object ccLiveLogin(ApiStandIn.Request r) {
        JsonObject room = find(data().getAsJsonObject("cc").getAsJsonArray("rooms"), "roomid", r.param("roomid"));
        Map<String, Object> answer = new LinkedHashMap<>();
        if (room == null || !str(room, "userid").equals(r.param("userid"))) {
            answer.put("code", 404);
            answer.put("msg", "直播间不存在");
            return answer;
        }
        // The room admits the app's students only: the viewer ("name-uid") must have bought the
        // lesson of a live held in this room.
        String viewer = r.param("viewername", "");
        JsonObject student = find(api.json(LoginRoutes.DATA).getAsJsonArray("users"), "uid", viewer.substring(viewer.lastIndexOf('-') + 1));
        boolean admitted = false;
        for (JsonElement e : data().getAsJsonArray("lives")) {
            JsonObject live = e.getAsJsonObject();
            admitted |= str(live, "roomid").equals(str(room, "roomid")) && bought(student, lesson(str(live, "lesson_id")));
        }
        // ... or a student of the older version's live held in this room
        admitted |= OldLessonRoutes.admits(api, str(room, "roomid"), viewer.substring(viewer.lastIndexOf('-') + 1));
        if (!admitted) {
            answer.put("code", 403);
            answer.put("msg", "没有观看权限");
            return answer;
        }
        answer.put("code", 0);
        answer.put("name", str(room, "name"));
        answer.put("status", str(room, "status"));
        answer.put("width", room.get("width").getAsInt());
        answer.put("height", room.get("height").getAsInt());
        return answer;
    }

    private Object renderers() {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", 0);
        answer.put("renderers", data().getAsJsonObject("cc").getAsJsonArray("renderers"));
        return answer;
    }

    /** A renderer (TV) that the projection screen drives: it keeps the video, the state and the position. */
    private Object renderControl(ApiStandIn.Request r) {
        JsonObject cc = data().getAsJsonObject("cc");
        Map<String, Object> answer = new LinkedHashMap<>();
        if (find(cc.getAsJsonArray("renderers"), "udn", r.param("udn")) == null) {
            answer.put("code", 404);
            answer.put("msg", "renderer not found");
            return answer;
        }
        JsonObject states = cc.getAsJsonObject("renderer_state");
        if (!states.has(r.param("udn"))) {
            states.add(r.param("udn"), new JsonObject());
        }
        JsonObject state = states.getAsJsonObject(r.param("udn"));
        String url = r.param("url");
        if (url != null) {
            state.addProperty("url", url);
        }
        if (!state.has("url")) {
            answer.put("code", 400);
            answer.put("msg", "nothing loaded");
            return answer;
        }
        if (r.param("position") != null) {
            state.addProperty("position", parseInt(r.param("position"), 0));
        }
        if ("play".equals(r.param("action")) || "seek".equals(r.param("action"))) {
            state.addProperty("state", "playing");
        }
        answer.put("code", 0);
        answer.put("state", str(state, "state"));
        return answer;
    }

    // ================= data =================

    private JsonObject data() {
        return api.json(DATA);
    }

    private JsonObject user(ApiStandIn.Request r) {
        return LoginRoutes.currentUser(api, r);
    }

    private JsonObject lesson(String id) {
        return find(data().getAsJsonArray("lessons"), "lesson_id", id);
    }

    private JsonObject live(String id) {
        return find(data().getAsJsonArray("lives"), "live_id", id);
    }

    private JsonObject ccVideo(String id) {
        return find(data().getAsJsonObject("cc").getAsJsonArray("videos"), "videoid", id);
    }

    private String apiKey(String userId) {
        return str(find(data().getAsJsonObject("cc").getAsJsonArray("accounts"), "userid", userId), "apikey");
    }

    private boolean bought(JsonObject user, JsonObject lesson) {
        return user != null && lesson != null
                && list(data().getAsJsonObject("purchases"), str(user, "uid")).contains(new JsonPrimitive(str(lesson, "lesson_id")));
    }

    private boolean collected(JsonObject user, String lessonId) {
        return user != null && list(data().getAsJsonObject("collects"), str(user, "uid")).contains(new JsonPrimitive(lessonId));
    }

    /** The array under key, created empty when missing. */
    private static JsonArray list(JsonObject map, String key) {
        String k = key == null ? "" : key;
        if (!map.has(k)) {
            map.add(k, new JsonArray());
        }
        return map.getAsJsonArray(k);
    }

    private static JsonObject find(JsonArray array, String key, String value) {
        if (array == null || value == null) {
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
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? "" : o.get(key).getAsString();
    }

    private static int parseInt(String s, int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    /** AES-256-CBC, key = SHA-256 of the app's key string, zero IV, PKCS#7 padding, Base64. */
    private String encrypt(String text) throws Exception {
        byte[] key = MessageDigest.getInstance("SHA-256").digest(data().get("aes_key").getAsString().getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(new byte[16]));
        return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    private Object sync(Answer answer) throws Exception {
        synchronized (api.json(LoginRoutes.DATA)) {
            synchronized (data()) {
                return answer.get();
            }
        }
    }

    private static Map<String, Object> ok(Object result) {
        return StartRoutes.ok(result);
    }

    private static Map<String, Object> fail(int errNo, String msg) {
        return StartRoutes.fail(errNo, msg);
    }
}
