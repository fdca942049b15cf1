/*
 * Part of the API stand-in (apistub.ApiStandIn): the older (MVP) version's questions and answers, exams, search, settings, profile and materials,
 * answered from apistub/data/old_study.json and the requests (the shared older users are in old.json).
 */
package apistub.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import apistub.ApiStandIn;

import static apistub.routes.StartRoutes.fail;
import static apistub.routes.StartRoutes.ok;

public class OldStudyRoutes implements ApiStandIn.Routes {
    private ApiStandIn api;

    @Override
    public void register(ApiStandIn api) {
        this.api = api;
        registerSearch();
        OldRoutes.servePictures(api, data());
    }

    /** Search: hot words, and the lessons, groups and posts of old.json (and the materials here) whose names hold the word. */
    private void registerSearch() {
        // The hot words (main) and the recommended ones (other); a word with a url opens it.
        api.route("GET", "/openapi/lesson/getSearchKey", r -> ok(data().get("hotWords")));
        // Courses whose name holds the word, a page at a time.
        api.route("GET", "/openapi/lesson/getSearchLessonList", r -> {
            JsonObject result = new JsonObject();
            result.add("lists", pictures(OldRoutes.page(matching(old().getAsJsonArray("lessons"), "lesson_name", r.param("word", "")),
                    r.param("page", "1"), r.param("limit", "10"))));
            return ok(result);
        });
        // Groups whose name or introduction holds the word; none (or past the last page), errNo 2010.
        api.route("GET", "/bbs/openapi/group/getGroupByKeyword", r -> {
            String word = r.param("keyword", "");
            JsonArray found = new JsonArray();
            for (JsonElement e : old().getAsJsonArray("groups")) {
                JsonObject g = e.getAsJsonObject();
                if (holds(g, "group_name", word) || holds(g, "introduce", word)) {
                    JsonObject group = g.deepCopy();
                    group.add("logo", g.get("avatar"));
                    found.add(group);
                }
            }
            JsonArray page = OldRoutes.page(found, r.param("page", "1"), r.param("pageNum", "10"));
            return page.size() == 0 ? fail(2010, "没有更多了") : ok(pictures(page));
        });
        // Posts (the essence posts) whose title holds the word.
        api.route("GET", "/search/openapi/topic", r -> docs(posts(r.param("q", "")), r));
        // Materials whose title holds the word.
        api.route("GET", "/search/openapi/info", r -> docs(pictures(matching(data().getAsJsonArray("infos"), "title", r.param("q", ""))).getAsJsonArray(), r));
        // Everything: the courses, then the posts and the materials that hold the word.
        api.route("GET", "/search/openapi/all", r -> {
            String q = r.param("q", "");
            JsonArray all = new JsonArray();
            for (JsonElement e : matching(old().getAsJsonArray("lessons"), "lesson_name", q)) {
                JsonObject l = e.getAsJsonObject();
                JsonObject doc = new JsonObject();
                doc.addProperty("topic", "lesson");
                doc.add("type", l.get("type"));
                doc.add("lessonId", l.get("lesson_id"));
                doc.add("lessonName", l.get("lesson_name"));
                doc.add("studentnum", l.get("studentnum"));
                doc.add("rate", l.get("rate"));
                doc.add("price", l.get("price"));
                doc.add("pic", pictures(l.get("thumb")));
                all.add(doc);
            }
            all.addAll(posts(q));
            for (JsonElement e : matching(data().getAsJsonArray("infos"), "title", q)) {
                JsonObject info = pictures(e).getAsJsonObject();
                info.addProperty("topic", "info");
                all.add(info);
            }
            return docs(all, r);
        });
    }

    /** The essence posts whose title holds the word, as the search answers them. */
    private JsonArray posts(String word) {
        JsonArray out = new JsonArray();
        for (JsonElement e : matching(old().getAsJsonArray("essence"), "title", word)) {
            JsonObject p = e.getAsJsonObject();
            JsonObject doc = new JsonObject();
            doc.addProperty("topic", "thread");
            doc.add("id", p.get("tid"));
            doc.add("tid", p.get("tid"));
            doc.add("title", p.get("title"));
            doc.addProperty("username", "");
            doc.add("pic", pictures(p.get("pic")));
            doc.addProperty("addtime", date(p.get("create_time").getAsLong()));
            doc.addProperty("choice", "1");
            out.add(doc);
        }
        return out;
    }

    /** The search service's envelope: errno, data.docs (a page of num). */
    private static Map<String, Object> docs(JsonArray all, ApiStandIn.Request r) {
        JsonObject data = new JsonObject();
        data.add("docs", OldRoutes.page(all, r.param("page", "1"), r.param("num", "10")));
        data.addProperty("total", all.size());
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("errno", 0);
        answer.put("data", data);
        return answer;
    }

    private static JsonArray matching(JsonArray items, String key, String word) {
        JsonArray out = new JsonArray();
        for (JsonElement e : items) {
            if (!word.isEmpty() && holds(e.getAsJsonObject(), key, word)) {
                out.add(e);
            }
        }
        return out;
    }

    private static boolean holds(JsonObject item, String key, String word) {
        return item.has(key) && item.get(key).getAsString().contains(word);
    }

    static String date(long seconds) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        format.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        return format.format(new Date(seconds * 1000));
    }

    private JsonElement pictures(JsonElement e) {
        return OldRoutes.pictures(api, e);
    }

    private JsonObject old() {
        return api.json("old.json");
    }

    private JsonObject data() {
        return api.json("old_study.json");
    }
}
