/*
 * Part of the API stand-in (apistub.ApiStandIn): the older (MVP) version's questions and answers, exams, search, settings, profile and materials,
 * answered from apistub/data/old_study.json and the requests (the shared older users are in old.json).
 */
package apistub.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

import javax.crypto.Cipher;

import apistub.ApiStandIn;

import static apistub.routes.StartRoutes.fail;
import static apistub.routes.StartRoutes.ok;

public class OldStudyRoutes implements ApiStandIn.Routes {
    private ApiStandIn api;

    @Override
    public void register(ApiStandIn api) {
        this.api = api;
        registerSearch();
        registerAccount();
        registerQuestions();
        registerAsking();
        registerExams();
        registerMaterials();
        registerHistory();
        registerProfile();
        // Feedback: the asking user's (uid) feedback threads with the replies to them, newest first.
        api.route("GET", "/bbs/openapi/thread/getfeedback", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : data().getAsJsonArray("feedback")) {
                if (e.getAsJsonObject().get("uid").getAsString().equals(r.param("uid", ""))) {
                    list.add(e);
                }
            }
            JsonObject result = new JsonObject();
            result.addProperty("num", list.size());
            result.add("list", pictures(newest(list)));
            return ok(result);
        });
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

    /** Questions and answers: the questions of the subject, the asking user's own, and a search of them all. */
    private void registerQuestions() {
        // The Q&A group (gid), the questions of the subject (specialty_id), newest first, and the experts.
        api.route("GET", "/bbs/openapi/group/getqaindex", r -> {
            JsonObject qa = data().getAsJsonObject("qa");
            JsonObject result = new JsonObject();
            result.add("gid", qa.get("gid"));
            result.add("list", pictures(OldRoutes.page(newest(OldRoutes.ofSubject(qa.getAsJsonArray("questions"), "specialty",
                    r.param("specialty_id", ""))), r.param("page", "1"), r.param("limit", "10"))));
            result.add("expert", pictures(qa.get("experts")));
            return ok(result);
        });
        // The asking user's (uid) questions, newest first.
        api.route("GET", "/bbs/openapi/user/getMyQa", r -> ok(pictures(OldRoutes.page(newest(OldRoutes.ofSubject(
                data().getAsJsonObject("qa").getAsJsonArray("questions"), "uid", r.param("uid", ""))), r.param("page", "1"),
                r.param("limit", "20")))));
        // A class's questions (class_id): type 1 all of them, type 2 the asking user's (uid), newest first.
        api.route("POST", "/api/getClassQa", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : newest(data().getAsJsonObject("qa").getAsJsonArray("classQuestions"))) {
                JsonObject question = e.getAsJsonObject();
                if (question.get("class_id").getAsString().equals(r.param("class_id", ""))
                        && (!"2".equals(r.param("type")) || question.get("uid").getAsString().equals(r.param("uid", "")))) {
                    list.add(question);
                }
            }
            JsonObject result = new JsonObject();
            result.add("gid", data().getAsJsonObject("qa").get("gid"));
            result.add("list", pictures(OldRoutes.page(list, r.param("page", "1"), r.param("limit", "10"))));
            return ok(result);
        });
        // The questions whose title or content holds the word (q); the intro is the content.
        api.route("GET", "/bbs/openapi/thread/searchqaforapp", r -> {
            String q = r.param("q", "");
            JsonArray found = new JsonArray();
            for (JsonElement e : newest(data().getAsJsonObject("qa").getAsJsonArray("questions"))) {
                JsonObject question = e.getAsJsonObject();
                if (!q.isEmpty() && (holds(question, "title", q) || holds(question, "content", q))) {
                    JsonObject item = question.deepCopy();
                    item.add("intro", question.get("content"));
                    found.add(item);
                }
            }
            return ok(pictures(OldRoutes.page(found, r.param("page", "1"), r.param("limit", "20"))));
        });
    }

    /**
     * Posting in the Q&A group (qa.gid) asks a question of the poster's subject, and posting in the
     * feedback group (856) leaves feedback; both go through the community's publish route, which
     * still answers every other group. A reply to a question (tid) is its answer, shown on its page.
     */
    private void registerAsking() {
        ApiStandIn.Handler publish = api.handler("POST", "/bbs/api/insertThreadForMobile");
        api.route("POST", "/bbs/api/insertThreadForMobile", r -> {
            JsonObject qa = data().getAsJsonObject("qa");
            boolean question = qa.get("gid").getAsString().equals(r.param("gid"));
            if (!question && !"856".equals(r.param("gid"))) {
                return publish.handle(r);
            }
            JsonObject user = user(r);
            if (user == null) {
                return fail(1, "请先登录");
            }
            if (r.param("title", "").trim().isEmpty() || r.param("content", "").trim().isEmpty()) {
                return fail(1, "标题和内容不能为空");
            }
            JsonObject header = user.getAsJsonObject("header");
            JsonArray list = question ? qa.getAsJsonArray("questions") : data().getAsJsonArray("feedback");
            int tid = question ? 9001 : 8561;
            for (JsonElement e : list) {
                tid = Math.max(tid, e.getAsJsonObject().get("tid").getAsInt() + 1);
            }
            JsonObject t = new JsonObject();
            t.addProperty("tid", String.valueOf(tid));
            t.addProperty("gid", r.param("gid"));
            t.add("uid", header.get("uid"));
            t.add("username", header.get("username"));
            t.add("avatar", header.get("avatar"));
            t.addProperty("title", r.param("title"));
            t.addProperty("create_time", String.valueOf(System.currentTimeMillis() / 1000));
            if (question) {
                t.add("specialty", header.get("specialty_id"));
                t.addProperty("content", r.param("content"));
                t.addProperty("pic", "");
                t.addProperty("view_num", "0");
                t.addProperty("reply_num", "0");
                t.addProperty("is_essence", "0");
                t.addProperty("hot", "0");
                t.add("answers", new JsonArray());
                servePage(t);
            } else {
                t.addProperty("message", r.param("content"));
                t.add("comment", new JsonArray());
            }
            list.add(t);
            Map<String, Object> answer = ok(String.valueOf(tid));
            answer.put("status", 1);
            answer.put("url", api.baseUrl() + "bbs/m/detail" + tid);
            return answer;
        });
        ApiStandIn.Handler thread = api.handler("POST", "/bbs/api/getThreadForMobile");
        api.route("POST", "/bbs/api/getThreadForMobile", r -> {
            JsonObject q = question(r.param("tid", ""));
            if (q == null) {
                return material(r.param("tid", "")) != null ? materialPost(r) : thread.handle(r);
            }
            JsonObject result = new JsonObject();
            for (String key : new String[]{"tid", "title", "content", "pic"}) {
                result.add(key, q.get(key));
            }
            result.add("gid", data().getAsJsonObject("qa").get("gid"));
            result.addProperty("code", "qa");
            result.addProperty("special", "0");
            result.addProperty("group_name", "问答");
            result.add("pics", new JsonArray());
            return ok(postState(result, 1, 0));
        });
        ApiStandIn.Handler reply = api.handler("POST", "/bbs/api/addpost");
        api.route("POST", "/bbs/api/addpost", r -> {
            JsonObject q = question(r.param("tid", ""));
            if (q == null) {
                return reply.handle(r);
            }
            JsonObject user = user(r);
            if (user == null) {
                return fail(1, "请先登录");
            }
            if (r.param("content", "").trim().isEmpty()) {
                return fail(1, "回复内容不能为空");
            }
            JsonArray answers = q.has("answers") ? q.getAsJsonArray("answers") : new JsonArray();
            q.add("answers", answers);
            JsonObject a = new JsonObject();
            String pid = q.get("tid").getAsString() + (answers.size() + 1);
            a.addProperty("pid", pid);
            a.add("uid", user.getAsJsonObject("header").get("uid"));
            a.add("username", user.getAsJsonObject("header").get("username"));
            a.addProperty("content", r.param("content"));
            answers.add(a);
            q.addProperty("reply_num", String.valueOf(q.get("reply_num").getAsInt() + 1));
            Map<String, Object> answer = ok(null);
            answer.put("status", 1);
            answer.put("pid", pid);
            return answer;
        });
        for (JsonElement e : data().getAsJsonObject("qa").getAsJsonArray("questions")) {
            servePage(e.getAsJsonObject());
        }
    }

    /** A question of the Q&A group by tid, or null. */
    private JsonObject question(String tid) {
        for (JsonElement e : data().getAsJsonObject("qa").getAsJsonArray("questions")) {
            if (e.getAsJsonObject().get("tid").getAsString().equals(tid)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A question's page as its reader loads it: the question and its answers. */
    private void servePage(JsonObject q) {
        String tid = q.get("tid").getAsString();
        ApiStandIn.Handler page = r -> {
            StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>").append(esc(q.get("title").getAsString()))
                    .append("</title></head><body><h1>").append(esc(q.get("title").getAsString())).append("</h1><div class=\"zhul_xx_uhxx\">1楼 ")
                    .append(esc(q.get("username").getAsString())).append("</div><p>").append(esc(q.get("content").getAsString())).append("</p>");
            int floor = 2;
            for (JsonElement e : q.has("answers") ? q.getAsJsonArray("answers") : new JsonArray()) {
                JsonObject a = e.getAsJsonObject();
                html.append("<div class=\"zhul_xx_uhxx\">").append(floor++).append("楼 ").append(esc(a.get("username").getAsString()))
                        .append("</div><p>").append(esc(a.get("content").getAsString())).append("</p>");
            }
            return new ApiStandIn.Raw(html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
        };
        api.route("GET", "/bbs/m/detail" + tid, page);
        api.route("GET", "/bbs/qa_group_" + data().getAsJsonObject("qa").get("gid").getAsString() + "/detail" + tid, page);
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** Exams: the user's evaluations, their report, a paper (a few chances each), and the score of the answers. */
    private void registerExams() {
        // The user's latest evaluation of each lesson, with how many took it and their average.
        api.route("GET", "/openapi/skexam/getSkexamlistuid", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : exams().getAsJsonArray("records")) {
                JsonObject record = e.getAsJsonObject();
                if (record.get("uid").getAsString().equals(r.param("uid", "")) && !listed(list, record)) {
                    JsonObject latest = latest(record.get("uid").getAsString(), record.get("lesson_id").getAsString());
                    JsonObject item = new JsonObject();
                    item.add("lesson_id", latest.get("lesson_id"));
                    item.add("lesson_name", latest.get("lesson_name"));
                    item.add("paper_id", latest.get("paper_id"));
                    item.add("from_type", latest.get("from_type"));
                    item.addProperty("score", latest.get("score").getAsString());
                    JsonObject stats = report(latest);
                    item.add("total", stats.get("num"));
                    item.add("avg", stats.get("avg_score"));
                    list.add(item);
                }
            }
            return ok(OldRoutes.page(list, r.param("page", "1"), r.param("limit", "10")));
        });
        // The report of the user's latest evaluation of the lesson.
        api.route("GET", "/openapi/skexam/getSkexamreport", r -> {
            JsonObject latest = latest(r.param("uid", ""), r.param("lesson_id", ""));
            return latest == null ? fail(1, "暂无评测报告") : ok(report(latest));
        });
        // The lesson's paper while the user has chances left (errNo 2 when none is).
        api.route("POST", "/api/getPraxisList", r -> {
            JsonElement paper = exams().getAsJsonObject("papers").get(r.param("lesson_id", ""));
            if (paper == null) {
                return fail(1, "该课程暂无评测");
            }
            int taken = 0;
            for (JsonElement e : exams().getAsJsonArray("records")) {
                JsonObject record = e.getAsJsonObject();
                taken += record.get("uid").getAsString().equals(r.param("uid", ""))
                        && record.get("lesson_id").getAsString().equals(r.param("lesson_id")) ? 1 : 0;
            }
            if (taken >= exams().get("chances").getAsInt()) {
                return fail(2, "评测机会已用完");
            }
            JsonObject answer = paper.deepCopy().getAsJsonObject();
            answer.addProperty("errNo", 0);
            answer.addProperty("count", String.valueOf(answer.getAsJsonArray("result").size()));
            return answer;
        });
        // The answers (all_answer "question-option/option,..."): a question is right when exactly its
        // right options are chosen; the score is the share of right questions out of 100.
        api.route("POST", "/api/skeampaper_over", r -> {
            JsonObject paper = null;
            for (Map.Entry<String, JsonElement> e : exams().getAsJsonObject("papers").entrySet()) {
                if (e.getValue().getAsJsonObject().get("paper_id").getAsString().equals(r.param("paper_id", ""))) {
                    paper = e.getValue().getAsJsonObject();
                }
            }
            if (paper == null || !r.param("lesson_id", "").equals(paperLesson(paper))) {
                return fail(1, "试卷不存在");
            }
            Map<String, String> chosen = new LinkedHashMap<>();
            for (String part : r.param("all_answer", "").split(",")) {
                int dash = part.indexOf('-');
                if (dash > 0) {
                    chosen.put(part.substring(0, dash), part.substring(dash + 1));
                }
            }
            JsonArray questions = paper.getAsJsonArray("result");
            int right = 0;
            for (JsonElement q : questions) {
                List<String> rightOptions = new ArrayList<>();
                for (JsonElement o : q.getAsJsonObject().getAsJsonArray("solution")) {
                    if ("1".equals(o.getAsJsonObject().get("is_true").getAsString())) {
                        rightOptions.add(o.getAsJsonObject().get("id").getAsString());
                    }
                }
                List<String> picked = new ArrayList<>(List.of(chosen.getOrDefault(q.getAsJsonObject().get("id").getAsString(), "").split("/")));
                picked.remove("");
                right += picked.size() == rightOptions.size() && picked.containsAll(rightOptions) ? 1 : 0;
            }
            JsonObject record = new JsonObject();
            record.addProperty("uid", r.param("uid", ""));
            record.addProperty("uname", r.param("uname", ""));
            record.addProperty("lesson_id", r.param("lesson_id"));
            record.add("lesson_name", paper.get("lesson_name"));
            record.add("paper_id", paper.get("paper_id"));
            record.addProperty("from_type", "1");
            record.addProperty("score", Math.round(100f * right / questions.size()));
            exams().getAsJsonArray("records").add(record);
            return ok(report(record));
        });
        // Deletes the user's evaluations of a lesson (lesson_id).
        api.route("POST", "/api/delSkexamlistuid", r -> {
            JsonArray records = exams().getAsJsonArray("records");
            for (int i = records.size() - 1; i >= 0; i--) {
                JsonObject record = records.get(i).getAsJsonObject();
                if (record.get("uid").getAsString().equals(r.param("uid", "")) && record.get("lesson_id").getAsString().equals(r.param("lesson_id", ""))) {
                    records.remove(i);
                }
            }
            return ok(null);
        });
    }

    /**
     * A user's profile (zuid): name, avatar and VIP from the user's header (old.json, or the
     * community's users), the rest (tags, career, schools, projects, other texts) from "profiles";
     * and the user's passed evaluations (their latest score of each lesson) as skill certificates.
     */
    private void registerProfile() {
        api.route("POST", "/weibo/api/profile", r -> {
            String zuid = r.param("zuid", "");
            JsonElement old = old().getAsJsonObject("users").get(zuid);
            JsonElement header = old != null ? old.getAsJsonObject().get("header")
                    : api.json("old_community.json").getAsJsonObject("users").get(zuid);
            if (header == null) {
                return fail(1, "用户不存在");
            }
            JsonObject info = new JsonObject();
            JsonElement stored = data().getAsJsonObject("profiles").get(zuid);
            if (stored != null) {
                info = stored.deepCopy().getAsJsonObject();
            }
            for (String key : new String[]{"username", "avatar", "is_vip", "vip_level"}) {
                info.addProperty(key, header.getAsJsonObject().has(key) ? header.getAsJsonObject().get(key).getAsString() : "0");
            }
            JsonObject result = new JsonObject();
            result.add("userinfo", pictures(info));
            return ok(result);
        });
        api.route("GET", "/openapi/lesson/getbyuidexam", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : exams().getAsJsonArray("records")) {
                JsonObject record = e.getAsJsonObject();
                if (record.get("uid").getAsString().equals(r.param("uid", "")) && !listed(list, record)) {
                    JsonObject latest = latest(record.get("uid").getAsString(), record.get("lesson_id").getAsString());
                    JsonElement paper = exams().getAsJsonObject("papers").get(latest.get("lesson_id").getAsString());
                    int number = paper == null ? 0 : paper.getAsJsonObject().getAsJsonArray("result").size();
                    int score = latest.get("score").getAsInt();
                    String type = "1";
                    for (JsonElement l : OldRoutes.ofSubject(old().getAsJsonArray("lessons"), "lesson_id", latest.get("lesson_id").getAsString())) {
                        type = l.getAsJsonObject().get("type").getAsString();
                    }
                    JsonObject item = new JsonObject();
                    item.add("lesson_id", latest.get("lesson_id"));
                    item.add("lesson_name", latest.get("lesson_name"));
                    item.addProperty("score", score);
                    item.addProperty("number", String.valueOf(number));
                    item.addProperty("corrent", String.valueOf(Math.round(score * number / 100f)));
                    item.addProperty("true_rate", score + "%");
                    // the lesson's page: its type is the character before ".html"
                    item.addProperty("url", api.baseUrl() + "lesson/" + latest.get("lesson_id").getAsString() + "_" + type + ".html");
                    list.add(item);
                }
            }
            return ok(list);
        });
    }

    /** Materials: the user's collected material posts (old.json essence), and the material files as PDFs. */
    private void registerMaterials() {
        // The essence posts the user (uid) collected, in the order collected.
        api.route("GET", "/bbs/openapi/user/getCollectThreadByUidForMobile", r -> {
            JsonArray list = new JsonArray();
            JsonElement tids = data().getAsJsonObject("collects").get(r.param("uid", ""));
            for (JsonElement tid : tids == null ? new JsonArray() : tids.getAsJsonArray()) {
                for (JsonElement e : old().getAsJsonArray("essence")) {
                    if (e.getAsJsonObject().get("tid").equals(tid)) {
                        list.add(e);
                    }
                }
            }
            return ok(pictures(OldRoutes.page(list, r.param("page", "1"), "10")));
        });
        // The materials the user (uid) uploaded, limit at a time.
        api.route("POST", "/bbs/api/getMyUploadList", r -> {
            JsonElement uploads = data().getAsJsonObject("uploads").get(r.param("uid", ""));
            JsonObject result = new JsonObject();
            result.add("list", OldRoutes.page(uploads == null ? new JsonArray() : uploads.getAsJsonArray(), "1", r.param("limit", "10")));
            return ok(result);
        });
        // Each material file, a PDF whose one page bears its title.
        for (JsonElement e : data().getAsJsonArray("files")) {
            String title = e.getAsJsonObject().get("title").getAsString();
            api.route("GET", "/old/" + e.getAsJsonObject().get("path").getAsString(), r -> new ApiStandIn.Raw(pdf(title), "application/pdf"));
        }
        // A signed-in user downloads a post's attachments (the files with its tid): their addresses,
        // and the post goes into the user's downloads.
        api.route("POST", "/bbs/api/newpayThread", r -> {
            JsonObject user = user(r);
            JsonArray files = files(api, r.param("tid", ""));
            if (user == null) {
                return fail(1, "请先登录");
            }
            if (files.size() == 0) {
                return fail(1, "该帖子没有附件");
            }
            JsonArray attachments = new JsonArray();
            for (JsonElement e : files) {
                JsonObject f = e.getAsJsonObject();
                JsonObject a = new JsonObject();
                a.add("tid", f.get("tid"));
                a.add("aid", f.get("aid"));
                a.add("filename", f.get("name"));
                a.addProperty("url", api.baseUrl() + "old/" + f.get("path").getAsString());
                a.addProperty("filesize", String.valueOf(pdf(f.get("title").getAsString()).length));
                a.addProperty("create_time", String.valueOf(System.currentTimeMillis() / 1000));
                attachments.add(a);
            }
            JsonObject downloads = data().getAsJsonObject("downloads");
            String uid = r.param("uid");
            if (!downloads.has(uid)) {
                downloads.add(uid, new JsonArray());
            }
            downloads.getAsJsonArray(uid).remove(new JsonPrimitive(r.param("tid")));
            downloads.getAsJsonArray(uid).add(r.param("tid"));
            JsonObject result = new JsonObject();
            result.addProperty("title", title(r.param("tid")));
            result.add("attachments", attachments);
            return ok(result);
        });
        for (JsonElement e : data().getAsJsonArray("infos")) {
            serveMaterialPage(e.getAsJsonObject().get("tid").getAsString());
        }
        for (Map.Entry<String, JsonElement> e : data().getAsJsonObject("uploads").entrySet()) {
            for (JsonElement u : e.getValue().getAsJsonArray()) {
                serveMaterialPage(u.getAsJsonObject().get("tid").getAsString());
            }
        }
    }

    /** The files attached to a post (tid) of the community or of the materials. */
    static JsonArray files(ApiStandIn api, String tid) {
        JsonArray files = new JsonArray();
        for (JsonElement e : api.json("old_study.json").getAsJsonArray("files")) {
            if (e.getAsJsonObject().has("tid") && e.getAsJsonObject().get("tid").getAsString().equals(tid)) {
                files.add(e);
            }
        }
        return files;
    }

    /** A material post by tid: a 资料 of "infos" (its username) or a user's upload (uid, the uploader); null if none. */
    private JsonObject material(String tid) {
        for (JsonElement e : data().getAsJsonArray("infos")) {
            if (e.getAsJsonObject().get("tid").getAsString().equals(tid)) {
                return e.getAsJsonObject();
            }
        }
        for (Map.Entry<String, JsonElement> e : data().getAsJsonObject("uploads").entrySet()) {
            for (JsonElement u : e.getValue().getAsJsonArray()) {
                if (u.getAsJsonObject().get("tid").getAsString().equals(tid)) {
                    JsonObject upload = u.getAsJsonObject().deepCopy();
                    upload.addProperty("uid", e.getKey());
                    return upload;
                }
            }
        }
        return null;
    }

    /** The title of a post with attachments: a material's, or the community post's. */
    private String title(String tid) {
        JsonObject m = material(tid);
        if (m != null) {
            return m.get("title").getAsString();
        }
        for (JsonElement e : api.json("old_community.json").getAsJsonArray("threads")) {
            if (e.getAsJsonObject().get("tid").getAsString().equals(tid)) {
                return e.getAsJsonObject().get("title").getAsString();
            }
        }
        return "";
    }

    /**
     * A material post as its reader (uid) sees it, in the 资料 group (special 2): its attachments'
     * count, bytes and type; replying waits for the reader's download (promitReply).
     */
    private Map<String, Object> materialPost(ApiStandIn.Request r) {
        String tid = r.param("tid");
        JsonObject group = data().getAsJsonObject("materialGroup");
        JsonArray files = files(api, tid);
        long bytes = 0;
        for (JsonElement f : files) {
            bytes += pdf(f.getAsJsonObject().get("title").getAsString()).length;
        }
        String name = files.size() == 0 ? "" : files.get(0).getAsJsonObject().get("name").getAsString();
        JsonElement mine = data().getAsJsonObject("downloads").get(r.param("uid", ""));
        JsonObject result = group.deepCopy();
        result.addProperty("tid", tid);
        result.addProperty("title", material(tid).get("title").getAsString());
        result.addProperty("content", "");
        result.addProperty("pic", "");
        result.add("pics", new JsonArray());
        result.addProperty("filesize", String.valueOf(bytes));
        result.addProperty("filetype", name.substring(name.lastIndexOf('.') + 1));
        return ok(postState(result, mine != null && mine.getAsJsonArray().contains(new JsonPrimitive(tid)) ? 1 : 0, files.size()));
    }

    /** What a post of this part (a question, a material) answers besides its content: open, not liked or collected, the reader in its group. */
    private static JsonObject postState(JsonObject result, int promitReply, int attachmentsCount) {
        result.addProperty("status", 1);
        result.addProperty("promitReply", promitReply);
        result.addProperty("is_lock", 0);
        result.addProperty("attachmentsCount", attachmentsCount);
        result.addProperty("is_like", 0);
        result.addProperty("is_collect", 0);
        JsonObject userInfo = new JsonObject();
        userInfo.addProperty("is_add", "1");
        result.add("userInfo", userInfo);
        return result;
    }

    /** A material post's page: its title, uploader and the names of its attachments. */
    private void serveMaterialPage(String tid) {
        JsonObject group = data().getAsJsonObject("materialGroup");
        ApiStandIn.Handler page = r -> {
            JsonObject m = material(tid);
            String author = m.has("username") ? m.get("username").getAsString()
                    : old().getAsJsonObject("users").getAsJsonObject(m.get("uid").getAsString()).getAsJsonObject("header").get("username").getAsString();
            StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>").append(esc(m.get("title").getAsString()))
                    .append("</title></head><body><h1>").append(esc(m.get("title").getAsString())).append("</h1><div class=\"zhul_xx_uhxx\">1楼 ")
                    .append(esc(author)).append("</div>");
            for (JsonElement f : files(api, tid)) {
                html.append("<p>").append(esc(f.getAsJsonObject().get("name").getAsString())).append("</p>");
            }
            return new ApiStandIn.Raw(html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
        };
        api.route("GET", "/bbs/m/detail" + tid, page);
        api.route("GET", "/bbs/" + group.get("code").getAsString() + "_group_" + group.get("gid").getAsString() + "/detail" + tid, page);
    }

    /** Study history: the lessons the user watched, latest first (old.json lessons), and removing one. */
    private void registerHistory() {
        api.route("GET", "/openapi/lesson/getViewLogList", r -> {
            JsonElement logs = data().getAsJsonObject("viewLogs").get(r.param("uid", ""));
            JsonArray list = new JsonArray();
            for (JsonElement e : logs == null ? new JsonArray() : logs.getAsJsonArray()) {
                for (JsonElement l : old().getAsJsonArray("lessons")) {
                    JsonObject lesson = l.getAsJsonObject();
                    if (lesson.get("lesson_id").equals(e.getAsJsonObject().get("lesson_id"))) {
                        JsonObject item = e.getAsJsonObject().deepCopy();
                        item.add("lesson_name", lesson.get("lesson_name"));
                        item.add("thumb", lesson.get("thumb"));
                        item.add("from_type", lesson.get("type"));
                        list.add(item);
                    }
                }
            }
            List<JsonElement> latest = new ArrayList<>();
            list.forEach(latest::add);
            latest.sort(Comparator.comparingLong((JsonElement e) -> e.getAsJsonObject().get("time").getAsLong()).reversed());
            JsonArray result = new JsonArray();
            latest.forEach(result::add);
            return result.size() == 0 ? fail(1007, "暂无观看记录") : ok(pictures(result));
        });
        api.route("POST", "/api/delViewLog", r -> {
            JsonElement logs = data().getAsJsonObject("viewLogs").get(r.param("uid", ""));
            if (logs == null) {
                return fail(1, "用户不存在");
            }
            JsonArray list = logs.getAsJsonArray();
            for (int i = list.size() - 1; i >= 0; i--) {
                if (list.get(i).getAsJsonObject().get("lesson_id").getAsString().equals(r.param("lesson_id", ""))) {
                    list.remove(i);
                }
            }
            return ok(null);
        });
    }

    /** A one-page PDF showing the text (its ASCII letters; the rest as '?'). */
    static byte[] pdf(String text) {
        String shown = text.replaceAll("[^ -~]", "?").replace("(", "").replace(")", "");
        String stream = "BT /F1 18 Tf 40 700 Td (" + shown + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            pdf.append(String.format("%010d 00000 n \n", offset));
        }
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.US_ASCII);
    }

    private static String paperLesson(JsonObject paper) {
        return paper.getAsJsonArray("result").get(0).getAsJsonObject().get("lesson_id").getAsString();
    }

    private static boolean listed(JsonArray list, JsonObject record) {
        for (JsonElement e : list) {
            if (e.getAsJsonObject().get("lesson_id").equals(record.get("lesson_id"))) {
                return true;
            }
        }
        return false;
    }

    /** The user's latest evaluation of the lesson, or null. */
    private JsonObject latest(String uid, String lessonId) {
        JsonObject latest = null;
        for (JsonElement e : exams().getAsJsonArray("records")) {
            JsonObject record = e.getAsJsonObject();
            if (record.get("uid").getAsString().equals(uid) && record.get("lesson_id").getAsString().equals(lessonId)) {
                latest = record;
            }
        }
        return latest;
    }

    /**
     * The report of an evaluation among every user's latest one of the same lesson: score, number
     * of users, ranking, average, the top three and the lesson.
     */
    private JsonObject report(JsonObject evaluation) {
        String lessonId = evaluation.get("lesson_id").getAsString();
        Map<String, JsonObject> latest = new LinkedHashMap<>();
        for (JsonElement e : exams().getAsJsonArray("records")) {
            JsonObject record = e.getAsJsonObject();
            if (record.get("lesson_id").getAsString().equals(lessonId)) {
                latest.put(record.get("uid").getAsString(), record);
            }
        }
        List<JsonObject> ranked = new ArrayList<>(latest.values());
        ranked.sort(Comparator.comparingInt((JsonObject o) -> o.get("score").getAsInt()).reversed());
        int score = evaluation.get("score").getAsInt();
        int sum = 0;
        int ranking = 1;
        for (JsonObject o : ranked) {
            sum += o.get("score").getAsInt();
            ranking += o.get("score").getAsInt() > score ? 1 : 0;
        }
        JsonArray top = new JsonArray();
        for (JsonObject o : ranked.subList(0, Math.min(3, ranked.size()))) {
            JsonObject item = new JsonObject();
            JsonElement user = old().getAsJsonObject("users").get(o.get("uid").getAsString());
            item.addProperty("uname", user != null ? user.getAsJsonObject().getAsJsonObject("header").get("username").getAsString()
                    : o.get("uname").getAsString());
            item.add("userimg", user != null ? user.getAsJsonObject().getAsJsonObject("header").get("avatar") : o.get("userimg"));
            item.addProperty("true_rate", o.get("score").getAsString());
            top.add(item);
        }
        JsonArray lessons = new JsonArray();
        for (JsonElement e : old().getAsJsonArray("lessons")) {
            JsonObject l = e.getAsJsonObject();
            if (l.get("lesson_id").getAsString().equals(lessonId)) {
                JsonObject info = new JsonObject();
                info.addProperty("from_type", l.get("type").getAsString());
                info.add("lesson_id", l.get("lesson_id"));
                info.add("lesson_name", l.get("lesson_name"));
                info.add("thumb", l.get("thumb"));
                info.add("comment_rate", l.get("rate"));
                info.add("studentnum", l.get("studentnum"));
                info.add("price", l.get("price"));
                lessons.add(info);
            }
        }
        JsonObject report = new JsonObject();
        report.addProperty("score", String.valueOf(score));
        report.addProperty("num", String.valueOf(ranked.size()));
        report.addProperty("ranking", String.valueOf(ranking));
        report.addProperty("avg_score", String.valueOf(Math.round((float) sum / ranked.size())));
        report.add("ranking_list", top);
        report.add("lessonInfo", lessons);
        return pictures(report).getAsJsonObject();
    }

    private JsonObject exams() {
        return data().getAsJsonObject("exams");
    }

    /** A copy, newest (create_time) first. */
    private static JsonArray newest(JsonArray items) {
        List<JsonElement> list = new ArrayList<>();
        items.forEach(list::add);
        list.sort(Comparator.comparingLong((JsonElement e) -> e.getAsJsonObject().get("create_time").getAsLong()).reversed());
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        return out;
    }

    /** Settings and profile: password, e-mail and profile changes of the shared older user (old.json users). */
    private void registerAccount() {
        // A new password, RSA-encrypted with the app's public key; 6-16 characters.
        api.route("POST", "/api/updatepwdForMobile", r -> {
            JsonObject user = user(r);
            if (user == null) {
                return fail(1, "用户不存在");
            }
            String password = decrypt(r.param("newpwd"));
            if (password == null || password.length() < 6 || password.length() > 16) {
                return fail(2, "密码需要6-16位");
            }
            user.addProperty("password", password);
            return ok(null);
        });
        // A new e-mail address, kept on the user and its header. For a user whose login waits for
        // the place check, the address must be the account's own: the check's code is sent to it.
        api.route("POST", "/api/updateEmailForMobile", r -> {
            JsonObject user = user(r);
            String email = r.param("email", "");
            if (user == null) {
                return fail(1, "用户不存在");
            }
            if (placeCheck(r.param("uid"))) {
                if (!email.equalsIgnoreCase(user.get("email").getAsString())) {
                    return fail(4, "邮箱与账号绑定的邮箱不一致");
                }
                return sendCheckCode(user, "email");
            }
            if (!email.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+")) {
                return fail(2, "邮箱格式有误");
            }
            user.addProperty("email", email);
            user.getAsJsonObject("header").addProperty("email", email);
            return ok(null);
        });
        api.route("POST", "/api/mobileAuth", this::mobileAuth);
        registerPlaceCheck();
        // The edited profile (user name, gender as the header keeps it: "0" man, specialty, place), kept on the header.
        api.route("POST", "/api/setUserinfoForMobile", r -> {
            JsonObject user = user(r);
            String name = r.param("username", "").trim();
            if (user == null) {
                return fail(1, "用户不存在");
            }
            if (name.isEmpty()) {
                return fail(2, "用户名不能为空");
            }
            JsonObject header = user.getAsJsonObject("header");
            header.addProperty("username", name);
            for (String key : new String[]{"gender", "specialty_id", "province_id", "city_id"}) {
                if (!r.param(key, "").isEmpty()) {
                    header.addProperty(key, r.param(key));
                }
            }
            return ok(null);
        });
        // A new avatar (the multipart file part "file"): kept, served at the address answered, and
        // that address is the user's header avatar from now on.
        api.route("POST", "/api/uploadAvatarForMoblile", r -> {
            JsonObject user = user(r);
            byte[] file = r.files.get("file");
            if (user == null) {
                return fail(1, "用户不存在");
            }
            if (file == null || file.length == 0) {
                return fail(2, "请选择图片");
            }
            String url = api.keep("upload/avatar/" + java.util.UUID.randomUUID() + ".jpg", file, "image/jpeg");
            user.getAsJsonObject("header").addProperty("avatar", url);
            user.getAsJsonObject("header").addProperty("is_avatar", "1");
            return ok(url);
        });
    }

    /**
     * A login from an unusual place: a user in "placeChecks" whose password is right is asked to
     * verify (errNo 159, the uid in msg, the masked phone and e-mail) by a code sent to the bound
     * phone (mobileLogin) or e-mail (updateEmailForMobile, then emailLogin); the right code logs
     * in and ends the check, so the next password login goes through.
     */
    private void registerPlaceCheck() {
        ApiStandIn.Handler login = api.handler("POST", "/openapi/user/userLoginNewAuth");
        api.route("POST", "/openapi/user/userLoginNewAuth", r -> {
            Object answer = login.handle(r);
            if (answer instanceof Map && ((Map<?, ?>) answer).get("result") instanceof JsonObject) {
                String uid = ((JsonObject) ((Map<?, ?>) answer).get("result")).get("uid").getAsString();
                if (placeCheck(uid)) {
                    JsonObject user = old().getAsJsonObject("users").getAsJsonObject(uid);
                    Map<String, Object> check = fail(159, uid);
                    check.put("mobile", user.get("mobile").getAsString().replaceAll("(?<=^\\d{3})\\d{4}", "****"));
                    check.put("email", user.get("email").getAsString().replaceAll("(?<=^.{2})[^@]*", "***"));
                    return check;
                }
            }
            return answer;
        });
        api.route("POST", "/api/mobileLogin", r -> checkPlace(r, "mobile"));
        api.route("POST", "/api/emailLogin", r -> checkPlace(r, "email"));
    }

    private boolean placeCheck(String uid) {
        for (JsonElement e : data().getAsJsonArray("placeChecks")) {
            if (e.getAsString().equals(uid)) {
                return true;
            }
        }
        return false;
    }

    /** Without a code, a new one to the user's phone or e-mail (field); with one, the check. */
    private Object checkPlace(ApiStandIn.Request r, String field) {
        JsonObject user = user(r);
        if (user == null || !placeCheck(r.param("uid"))) {
            return fail(1, "无需验证，请重新登录");
        }
        String code = r.param("code");
        if (code == null) {
            return sendCheckCode(user, field);
        }
        JsonObject codes = data().getAsJsonObject("smsCodes");
        String to = user.get(field).getAsString();
        if (!codes.has(to) || !codes.get(to).getAsString().equals(code)) {
            return fail(3, "验证码错误");
        }
        codes.remove(to);
        data().getAsJsonArray("placeChecks").remove(new JsonPrimitive(r.param("uid")));
        JsonObject result = new JsonObject();
        result.addProperty("uid", r.param("uid"));
        result.add("username", user.get("login_name"));
        result.addProperty("zlid", "zlid-" + r.param("uid") + "-" + UUID.randomUUID().toString().substring(0, 8));
        result.addProperty("is_crop", "0");
        result.add("mobile", user.get("mobile"));
        return ok(result);
    }

    /** A code to the user's bound phone or e-mail (field), kept in "smsCodes" and printed. */
    private Object sendCheckCode(JsonObject user, String field) {
        String to = user.get(field).getAsString();
        if (to.isEmpty()) {
            return fail(2, "mobile".equals(field) ? "未绑定手机" : "未绑定邮箱");
        }
        data().getAsJsonObject("smsCodes").addProperty(to, String.format("%06d", new java.util.Random().nextInt(1000000)));
        System.out.println("[api stand-in] code to " + to + ": 验证码 " + data().getAsJsonObject("smsCodes").get(to).getAsString());
        return ok(null);
    }

    /**
     * A mobile number for the user (uid): without a code, a code is "sent" (printed) to it; with the
     * right code the number becomes the user's. A number another user has is refused (errNo -8).
     */
    private Object mobileAuth(ApiStandIn.Request r) {
        JsonObject user = user(r);
        String mobile = r.param("mobile", "").replaceFirst("^\\+86", "");
        if (user == null) {
            return fail(1, "用户不存在");
        }
        if (!mobile.matches("1\\d{10}")) {
            return fail(2, "手机号格式不正确");
        }
        for (Map.Entry<String, JsonElement> e : old().getAsJsonObject("users").entrySet()) {
            if (!e.getKey().equals(r.param("uid")) && mobile.equals(e.getValue().getAsJsonObject().get("mobile").getAsString())) {
                return fail(-8, "该手机号已被使用");
            }
        }
        JsonObject codes = data().getAsJsonObject("smsCodes");
        JsonObject result = new JsonObject();
        result.addProperty("mobile", mobile);
        String code = r.param("code");
        if (code == null) {
            codes.addProperty(mobile, String.format("%06d", new java.util.Random().nextInt(1000000)));
            System.out.println("[api stand-in] SMS to " + mobile + ": 验证码 " + codes.get(mobile).getAsString());
            return ok(result);
        }
        if (!codes.has(mobile) || !codes.get(mobile).getAsString().equals(code)) {
            return fail(3, "验证码错误");
        }
        codes.remove(mobile);
        user.addProperty("mobile", mobile);
        user.getAsJsonObject("header").addProperty("mobile", mobile);
        // the phone is checked now: the login no longer asks for one (LoginPresenterImpl, is_real_mobile)
        user.getAsJsonObject("header").addProperty("is_real_mobile", 1);
        result.addProperty("zlid", "");
        return ok(result);
    }

    /** The shared older user the request names (uid), or null. */
    private JsonObject user(ApiStandIn.Request r) {
        JsonElement user = old().getAsJsonObject("users").get(r.param("uid", ""));
        return user == null ? null : user.getAsJsonObject();
    }

    /** A value the app encrypted with its RSA public key (the private key is in login.json), or null. */
    private String decrypt(String encrypted) {
        if (encrypted == null || encrypted.isEmpty()) {
            return null;
        }
        try {
            byte[] key = Base64.getDecoder().decode(api.json("login.json").get("rsa_private_key").getAsString());
            PrivateKey privateKey = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(key));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, privateKey);
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(encrypted)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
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
