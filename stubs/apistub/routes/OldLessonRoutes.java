/*
 * Part of the API stand-in (apistub.ApiStandIn): the older (MVP) version's lesson detail and play, VIP courses, lives and offline cache,
 * answered from apistub/data/old_lesson.json and the requests (the shared older users are in old.json).
 */
package apistub.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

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
        OldRoutes.servePictures(api, data());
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
        d.addProperty("wkTQEnough", false);
        JsonArray chapters = new JsonArray();
        int parts = 0;
        String lastPart = null;
        JsonObject progress = data().getAsJsonObject("progress");
        for (JsonElement c : lesson.getAsJsonArray("chapters")) {
            JsonArray partList = new JsonArray();
            for (JsonElement p : c.getAsJsonObject().getAsJsonArray("parts")) {
                JsonObject part = p.getAsJsonObject().deepCopy();
                part.remove("ccid");
                part.addProperty("data_type", 1);
                part.addProperty("existCCId", true);
                JsonElement seen = progress.has(uid + "/" + part.get("id").getAsString())
                        ? progress.get(uid + "/" + part.get("id").getAsString()) : null;
                part.addProperty("mins_hund", seen == null ? 0 : seen.getAsInt());
                if (seen != null) {
                    lastPart = part.get("id").getAsString();
                }
                partList.add(part);
                parts++;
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
        catalogue.addProperty("live_count", 0);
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

    private JsonObject lesson(String id) {
        JsonElement lesson = data().getAsJsonObject("lessons").get(id);
        return lesson == null ? null : lesson.getAsJsonObject();
    }

    private JsonObject user(String uid) {
        JsonElement user = api.json("old.json").getAsJsonObject("users").get(uid);
        return user == null ? null : user.getAsJsonObject();
    }

    private boolean owns(String uid, String id) {
        return contains(list(data().getAsJsonObject("owned"), uid), id);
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
