/*
 * Part of the API stand-in (apistub.ApiStandIn): the older (MVP) version's services, push and deep links,
 * answered from apistub/data/old_service.json and the requests (the shared older users are in old.json).
 * SplashService asks a session id and the newest version; MessageService the unread counts;
 * DelCacheVideoService whether each cached lesson may stay; MediaPlayReportService, MainActivity and
 * NetChangePostService report plays, learning time and offline plays, which are kept and counted.
 */
package apistub.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import apistub.ApiStandIn;

import static apistub.routes.StartRoutes.fail;
import static apistub.routes.StartRoutes.ok;

public class OldServiceRoutes implements ApiStandIn.Routes {
    private static final Set<String> PLAY_ACTIONS = Set.of("speed", "seek", "pause", "resume");
    private final SecureRandom random = new SecureRandom();
    private ApiStandIn api;

    @Override
    public void register(ApiStandIn api) {
        this.api = api;
        // A new session of the app (startsession=1), kept with the asking uid.
        api.route("GET", "/openapi/user/getsessionid", r -> {
            if (!"1".equals(r.param("startsession"))) {
                return fail(1, "参数错误");
            }
            String id = String.format("zls%016x", random.nextLong());
            synchronized (data()) {
                data().getAsJsonObject("sessions").addProperty(id, r.param("uid", "0"));
            }
            return ok(id);
        });
        // The newest version (result) and where to get it (down); its message when it is newer than
        // the asking app's local_version.
        api.route("GET", "/openapi/lesson/version", r -> {
            String local = r.param("local_version");
            if (local == null) {
                return fail(1, "参数错误");
            }
            JsonObject version = data().getAsJsonObject("version");
            String latest = version.get("latest").getAsString();
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("errNo", 0);
            answer.put("msg", newer(latest, local) ? version.get("msg").getAsString() : "");
            answer.put("result", latest);
            answer.put("down", api.baseUrl() + "old/" + version.get("apk").getAsString());
            answer.put("needfix", false);
            return answer;
        });
        api.route("GET", "/old/" + data().getAsJsonObject("version").get("apk").getAsString(),
                r -> new ApiStandIn.Raw("PK stand-in apk".getBytes(StandardCharsets.UTF_8), "application/vnd.android.package-archive"));
        // The unread messages and notices of a signed-in user.
        api.route("POST", "/message/api/getnewCountForMobile", r -> {
            if (user(r) == null) {
                return fail(1, "请先登录");
            }
            JsonObject unread = data().getAsJsonObject("unread").getAsJsonObject(r.param("uid"));
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("message_count", unread == null ? 0 : countUnread(unread.getAsJsonArray("messages")));
            result.put("notify_count", unread == null ? 0 : countUnread(unread.getAsJsonArray("notices")));
            return ok(result);
        });
        // A play event (speed, seek, pause, resume) of a lesson part, kept; the lesson's count of them.
        api.route("POST", "/api/record_player", r -> {
            String action = r.param("action", "");
            if (!PLAY_ACTIONS.contains(action) || r.param("lesson_id", "").isEmpty()) {
                return fail(1, "参数错误");
            }
            JsonObject report = new JsonObject();
            for (String key : new String[]{"uid", "lesson_id", "part_id", "action", "is_speed", "startTime", "endTime"}) {
                if (r.param(key) != null) {
                    report.addProperty(key, r.param(key));
                }
            }
            return ok(keep("playReports", report, r.param("lesson_id")));
        });
        // Minutes a signed-in user watched of a lesson part, kept; the user's minutes of that lesson.
        // The lesson part (OldLessonRoutes, registered before) keeps the part's progress from it too.
        ApiStandIn.Handler progress = api.handler("POST", "/api/getUserlessontime");
        api.route("POST", "/api/getUserlessontime", r -> {
            if (progress != null) {
                progress.handle(r);
            }
            if (user(r) == null) {
                return fail(1, "请先登录");
            }
            int minutes;
            try {
                minutes = Integer.parseInt(r.param("front_min", ""));
            } catch (NumberFormatException e) {
                return fail(1, "参数错误");
            }
            JsonObject time = new JsonObject();
            for (String key : new String[]{"uid", "usname", "lesson_id", "lesson_name", "part_id", "part_name", "from_type"}) {
                time.addProperty(key, r.param(key, ""));
            }
            time.addProperty("front_min", minutes);
            int total = 0;
            synchronized (data()) {
                data().getAsJsonArray("lessonTimes").add(time);
                for (JsonElement e : data().getAsJsonArray("lessonTimes")) {
                    JsonObject t = e.getAsJsonObject();
                    if (t.get("uid").getAsString().equals(r.param("uid")) && t.get("lesson_id").getAsString().equals(r.param("lesson_id", ""))) {
                        total += t.get("front_min").getAsInt();
                    }
                }
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("lesson_id", r.param("lesson_id", ""));
            result.put("front_min", total);
            return ok(result);
        });
        // The offline plays (list) of a signed-in user, kept; how many the user has reported.
        api.route("POST", "/api/offLineAppReportLog", r -> {
            if (user(r) == null) {
                return fail(1, "请先登录");
            }
            JsonArray list;
            try {
                list = JsonParser.parseString(r.param("list", "")).getAsJsonArray();
            } catch (RuntimeException e) {
                return fail(1, "参数错误");
            }
            int count = 0;
            for (JsonElement e : list) {
                JsonObject log = e.getAsJsonObject().deepCopy();
                log.addProperty("uid", r.param("uid"));
                count = keep("offlineLogs", log, null);
            }
            return ok(count);
        });
        OldRoutes.servePictures(api, data());
    }

    private JsonObject data() {
        return api.json("old_service.json");
    }

    /** The shared older user the request's uid names, or null. */
    private JsonElement user(ApiStandIn.Request r) {
        return api.json("old.json").getAsJsonObject("users").get(r.param("uid", ""));
    }

    /** Keeps an entry in a list of the data; how many of the list have the same uid (and lesson). */
    private int keep(String list, JsonObject entry, String lessonId) {
        synchronized (data()) {
            JsonArray all = data().getAsJsonArray(list);
            all.add(entry);
            int count = 0;
            for (JsonElement e : all) {
                JsonObject o = e.getAsJsonObject();
                if (String.valueOf(o.get("uid")).equals(String.valueOf(entry.get("uid")))
                        && (lessonId == null || lessonId.equals(o.get("lesson_id").getAsString()))) {
                    count++;
                }
            }
            return count;
        }
    }

    private static int countUnread(JsonArray items) {
        int count = 0;
        for (JsonElement e : items) {
            if (e.getAsJsonObject().get("read").getAsInt() == 0) {
                count++;
            }
        }
        return count;
    }

    /** Whether version a (dotted numbers) is newer than b. */
    private static boolean newer(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i]) : 0;
            int q = i < y.length ? parse(y[i]) : 0;
            if (p != q) {
                return p > q;
            }
        }
        return false;
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
