/*
 * Part of the API stand-in (apistub.ApiStandIn): the older (MVP) version's community, messages and chat, image library,
 * answered from apistub/data/old_community.json and the requests (the shared older users are in old.json).
 * Groups (gid) and the essence posts (tid) are old.json's; a request's uid is the asking user ("0" when
 * nobody is signed in).
 */
package apistub.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import apistub.ApiStandIn;

import com.gauss.speex.encode.SpeexEncoder;

import static apistub.routes.OldRoutes.page;
import static apistub.routes.StartRoutes.fail;
import static apistub.routes.StartRoutes.ok;

public class OldCommunityRoutes implements ApiStandIn.Routes {
    /** The time (epoch seconds) that a user's first follow stands for; each later one a second on. */
    private static final long FOLLOWED_FROM = 1709000000L;
    private ApiStandIn api;

    @Override
    public void register(ApiStandIn api) {
        this.api = api;
        // A group's header (joined or not, members, posts) and a page of its posts: type 0 all, newest
        // first; 1 hot, most viewed first; 2 essence only.
        api.route("GET", "/bbs/openapi/group/getGroupThreadList", r -> {
            JsonObject group = group(r.param("gid", ""));
            if (group == null) {
                return fail(1, "小组不存在");
            }
            String gid = group.get("gid").getAsString();
            List<JsonObject> threads = threadsOf(gid);
            String type = r.param("type", "0");
            if ("1".equals(type)) {
                threads.sort(Comparator.comparingInt((JsonObject t) -> t.get("view_num").getAsInt()).reversed());
            } else {
                threads.sort(Comparator.comparingLong((JsonObject t) -> t.get("create_time").getAsLong()).reversed());
            }
            JsonArray list = new JsonArray();
            for (JsonObject t : threads) {
                if (!"2".equals(type) || t.get("digest").getAsInt() == 1) {
                    list.add(t);
                }
            }
            JsonObject detail = data().getAsJsonObject("groupDetail").getAsJsonObject(gid);
            JsonObject info = new JsonObject();
            info.addProperty("is_add", joined(gid).contains(new JsonPrimitive(r.param("uid", ""))) ? 1 : 0);
            info.addProperty("gid", gid);
            info.addProperty("group_name", group.get("group_name").getAsString());
            info.addProperty("special", detail.get("special").getAsString());
            info.addProperty("member_num", String.valueOf(memberNum(api, group)));
            info.addProperty("thread_num", String.valueOf(threads.size()));
            info.add("logo", group.get("avatar"));
            JsonObject result = new JsonObject();
            result.add("groupinfo", info);
            result.addProperty("have_tag", 0);
            result.add("have_vip", detail.get("have_vip"));
            result.add("thread_list", page(list, r.param("page", "1"), r.param("limit", "10")));
            return ok(pictures(result));
        });
        // The groups a signed-in user joined, a page at a time.
        api.route("GET", "/bbs/openapi/user/getUserChatGroup", r -> {
            String uid = r.param("uid", "0");
            if (user(uid) == null) {
                return fail(1, "请先登录");
            }
            JsonArray mine = new JsonArray();
            for (JsonElement e : old().getAsJsonArray("groups")) {
                JsonObject g = e.getAsJsonObject();
                if (joined(g.get("gid").getAsString()).contains(new JsonPrimitive(uid))) {
                    JsonObject item = new JsonObject();
                    item.add("gid", g.get("gid"));
                    item.add("group_name", g.get("group_name"));
                    item.addProperty("member_num", String.valueOf(memberNum(api, g)));
                    item.add("introduce", g.get("introduce"));
                    item.add("logo", g.get("avatar"));
                    item.addProperty("attention", 1);
                    mine.add(item);
                }
            }
            return ok(pictures(page(mine, r.param("page", "1"), r.param("limit", "10"))));
        });
        // The forum's index (论坛): all groups' posts, type 1 hot (most viewed first), 2 new (newest
        // first), a page at a time, each with its author and likes (hot); and the groups the user (uid) joined.
        api.route("GET", "/bbs/openapi/thread/bbsindexforapp", r -> {
            List<JsonObject> threads = new ArrayList<>();
            data().getAsJsonArray("threads").forEach(e -> threads.add(e.getAsJsonObject()));
            threads.sort("1".equals(r.param("type", "1"))
                    ? Comparator.comparingInt((JsonObject t) -> t.get("view_num").getAsInt()).reversed()
                    : Comparator.comparingLong((JsonObject t) -> t.get("create_time").getAsLong()).reversed());
            JsonArray list = new JsonArray();
            for (JsonObject t : threads) {
                JsonObject author = user(t.get("uid").getAsString());
                JsonObject item = new JsonObject();
                for (String key : new String[]{"tid", "title", "view_num", "reply_num", "create_time", "pic"}) {
                    item.add(key, t.get(key));
                }
                item.addProperty("is_essence", t.get("digest").getAsString());
                item.add("username", author.get("username"));
                item.add("user_img", author.get("avatar"));
                item.addProperty("hot", String.valueOf(t.has("likes") ? t.getAsJsonArray("likes").size() : 0));
                list.add(item);
            }
            JsonArray mine = new JsonArray();
            for (JsonElement e : old().getAsJsonArray("groups")) {
                JsonObject g = e.getAsJsonObject();
                if (joined(g.get("gid").getAsString()).contains(new JsonPrimitive(r.param("uid", "0")))) {
                    JsonObject item = new JsonObject();
                    item.add("gid", g.get("gid"));
                    item.add("group_name", g.get("group_name"));
                    item.add("logo", g.get("avatar"));
                    mine.add(item);
                }
            }
            JsonObject result = new JsonObject();
            result.add("list", page(list, r.param("page", "1"), r.param("limit", "10")));
            result.add("mygroups", mine);
            return ok(pictures(result));
        });
        // Join a group; a signed-in user only, once.
        api.route("POST", "/bbs/api/joingroup", r -> {
            JsonObject group = group(r.param("gid", ""));
            if (group == null) {
                return fail(1, "小组不存在");
            }
            String uid = r.param("uid", "0");
            if (user(uid) == null) {
                return fail(1, "请先登录");
            }
            JsonArray members = joined(group.get("gid").getAsString());
            if (members.contains(new JsonPrimitive(uid))) {
                return fail(1, "您已加入该小组");
            }
            members.add(uid);
            return ok(null);
        });
        // Leave a group (group_id) that the user joined.
        api.route("POST", "/bbs/api/removeGroup", r -> {
            JsonObject group = group(r.param("group_id", ""));
            if (group == null || !joined(group.get("gid").getAsString()).remove(new JsonPrimitive(r.param("uid", "0")))) {
                return fail(1, "您未加入该小组");
            }
            return ok(null);
        });
        // A post as its reader sees it: the group, the asking user's like and collect, and the
        // address of its page; an unknown post, errNo 404. Each read counts a view.
        api.route("POST", "/bbs/api/getThreadForMobile", r -> {
            JsonObject t = thread(r.param("tid", ""));
            if (t == null) {
                return fail(404, "帖子不存在");
            }
            String uid = r.param("uid", "0");
            String gid = t.get("gid").getAsString();
            t.addProperty("view_num", String.valueOf(t.get("view_num").getAsInt() + 1));
            JsonObject detail = data().getAsJsonObject("groupDetail").getAsJsonObject(gid);
            JsonObject result = new JsonObject();
            result.add("tid", t.get("tid"));
            result.addProperty("gid", gid);
            result.add("code", detail.get("code"));
            result.add("private", detail.get("private"));
            result.add("special", detail.get("special"));
            result.add("real_special", detail.get("real_special"));
            result.addProperty("group_name", group(gid).get("group_name").getAsString());
            result.add("title", t.get("title"));
            result.add("content", t.get("content"));
            result.add("pic", t.get("pic"));
            JsonArray pics = new JsonArray();
            if (!t.get("pic").getAsString().isEmpty()) {
                pics.add(t.get("pic"));
            }
            result.add("pics", pics);
            result.addProperty("status", 1);
            result.addProperty("promitReply", 1);
            result.addProperty("is_lock", 0);
            result.addProperty("attachmentsCount", OldStudyRoutes.files(api, t.get("tid").getAsString()).size());
            result.addProperty("is_like", has(t, "likes", uid) ? 1 : 0);
            result.addProperty("is_collect", has(data().getAsJsonObject("favorites"), uid, t.get("tid").getAsString()) ? 1 : 0);
            JsonObject userInfo = new JsonObject();
            userInfo.addProperty("is_add", joined(gid).contains(new JsonPrimitive(uid)) ? "1" : "0");
            result.add("userInfo", userInfo);
            return ok(pictures(result));
        });
        // Like a post (itemid) and take the like back; a signed-in user only.
        api.route("POST", "/bbs/api/likeToGz", r -> mark(r.param("uid", "0"), r.param("itemid", ""), "likes", true));
        api.route("POST", "/bbs/api/cancelLike", r -> mark(r.param("uid", "0"), r.param("itemid", ""), "likes", false));
        // Collect a post (itemid) and take it back; kept per user.
        api.route("POST", "/bbs/api/favroite", r -> collect(r.param("uid", "0"), r.param("itemid", ""), true));
        api.route("POST", "/bbs/api/cancelFavroite", r -> collect(r.param("uid", "0"), r.param("itemid", ""), false));
        // No user needs a picture code to post here (errNo 0 would ask for one).
        api.route("GET", "/bbs/openapi/user/needSeccode", r -> fail(1, "无需验证码"));
        // A new post of a signed-in user in a group; listed back first in the group's posts.
        api.route("POST", "/bbs/api/insertThreadForMobile", r -> {
            JsonObject user = user(r.param("uid", "0"));
            if (user == null) {
                return fail(1, "请先登录");
            }
            if (group(r.param("gid", "")) == null) {
                return fail(1, "小组不存在");
            }
            if (r.param("title", "").trim().isEmpty() || r.param("content", "").trim().isEmpty()) {
                return fail(1, "标题和内容不能为空");
            }
            JsonArray threads = data().getAsJsonArray("threads");
            int tid = 2001;
            for (JsonElement e : threads) {
                tid = Math.max(tid, e.getAsJsonObject().get("tid").getAsInt() + 1);
            }
            JsonObject t = new JsonObject();
            t.addProperty("tid", String.valueOf(tid));
            t.addProperty("gid", r.param("gid"));
            t.addProperty("fid", "1");
            t.addProperty("uid", user.get("uid").getAsString());
            t.addProperty("title", r.param("title"));
            t.addProperty("content", r.param("content"));
            t.addProperty("view_num", "0");
            t.addProperty("reply_num", "0");
            t.addProperty("create_time", String.valueOf(System.currentTimeMillis() / 1000));
            t.addProperty("pic", "");
            t.addProperty("digest", 0);
            t.addProperty("is_top", 0);
            threads.add(t);
            servePage(t);
            Map<String, Object> answer = ok(String.valueOf(tid));
            answer.put("status", 1);
            answer.put("url", api.baseUrl() + "bbs/m/detail" + tid);
            return answer;
        });
        // A reply of a signed-in user to a post (tid); listed back on the post's page.
        api.route("POST", "/bbs/api/addpost", r -> {
            JsonObject user = user(r.param("uid", "0"));
            JsonObject t = thread(r.param("tid", ""));
            if (user == null) {
                return fail(1, "请先登录");
            }
            if (t == null) {
                return fail(1, "帖子不存在");
            }
            if (r.param("content", "").trim().isEmpty()) {
                return fail(1, "回复内容不能为空");
            }
            JsonArray replies = data().getAsJsonArray("replies");
            JsonObject reply = new JsonObject();
            String pid = String.valueOf(30001 + replies.size());
            reply.addProperty("pid", pid);
            reply.add("tid", t.get("tid"));
            reply.add("uid", user.get("uid"));
            reply.add("username", user.get("username"));
            reply.addProperty("content", r.param("content"));
            reply.addProperty("create_time", String.valueOf(System.currentTimeMillis() / 1000));
            replies.add(reply);
            t.addProperty("reply_num", String.valueOf(t.get("reply_num").getAsInt() + 1));
            Map<String, Object> answer = ok(null);
            answer.put("status", 1);
            answer.put("pid", pid);
            return answer;
        });
        // A user's header as another user (uid) sees it on the user's home page (zuid): fans, posts
        // and whether uid follows; without zuid, as served before this part.
        ApiStandIn.Handler header = api.handler("POST", "/api/getUserHeaderForMobile");
        api.route("POST", "/api/getUserHeaderForMobile", r -> {
            String zuid = r.param("zuid");
            if (zuid == null) {
                return header.handle(r);
            }
            JsonObject user = user(zuid);
            if (user == null) {
                return fail(1, "用户不存在");
            }
            JsonObject result = user.deepCopy();
            result.addProperty("fansnum", String.valueOf(fansCount(zuid)));
            result.addProperty("threadnum", String.valueOf(postCount(zuid)));
            result.addProperty("isidol", has(data().getAsJsonObject("follows"), r.param("uid", "0"), zuid) ? 1 : 0);
            return ok(pictures(result));
        });
        // A user's posts (viewuid), newest first, ten at a time from before sinceTime (0: the newest).
        api.route("GET", "/bbs/openapi/user/getThreadByUidForMobile", r -> {
            String viewuid = r.param("viewuid", "");
            long since = Long.parseLong(r.param("sinceTime", "0"));
            JsonObject viewed = user(viewuid);
            if (viewed == null) {
                return fail(1, "用户不存在");
            }
            List<JsonObject> posts = new ArrayList<>();
            for (JsonElement e : data().getAsJsonArray("threads")) {
                JsonObject t = e.getAsJsonObject();
                if (t.get("uid").getAsString().equals(viewuid) && (since == 0 || t.get("create_time").getAsLong() < since)) {
                    posts.add(t);
                }
            }
            posts.sort(Comparator.comparingLong((JsonObject t) -> t.get("create_time").getAsLong()).reversed());
            JsonArray list = new JsonArray();
            for (JsonObject t : posts.subList(0, Math.min(posts.size(), Integer.parseInt(r.param("pageNum", "10"))))) {
                JsonObject item = new JsonObject();
                for (String key : new String[]{"tid", "create_time", "uid", "title", "pic", "reply_num", "view_num", "is_top"}) {
                    item.add(key, t.get(key));
                }
                item.addProperty("is_essence", t.get("digest").getAsString());
                item.add("username", viewed.get("username"));
                JsonObject last = null;
                for (JsonElement e : data().getAsJsonArray("replies")) {
                    if (e.getAsJsonObject().get("tid").equals(t.get("tid"))) {
                        last = e.getAsJsonObject();
                    }
                }
                item.add("last_username", last == null ? viewed.get("username") : last.get("username"));
                item.add("last_time", last == null ? t.get("create_time") : last.get("create_time"));
                list.add(item);
            }
            return ok(pictures(list));
        });
        // Follow (type 1) or unfollow (type 0) a user (fuid); a signed-in user, not oneself.
        api.route("POST", "/weibo/api/follow", r -> {
            String uid = r.param("uid", "0");
            String fuid = r.param("fuid", "");
            if (user(uid) == null) {
                return fail(1, "请先登录");
            }
            if (user(fuid) == null || uid.equals(fuid)) {
                return fail(1, "不能关注该用户");
            }
            JsonObject follows = data().getAsJsonObject("follows");
            if (!follows.has(uid)) {
                follows.add(uid, new JsonArray());
            }
            JsonArray idols = follows.getAsJsonArray(uid);
            boolean follow = "1".equals(r.param("type"));
            if (follow == idols.contains(new JsonPrimitive(fuid))) {
                return fail(1, follow ? "您已关注" : "您未关注");
            }
            if (follow) {
                idols.add(fuid);
            } else {
                idols.remove(new JsonPrimitive(fuid));
            }
            return ok(true);
        });
        // The users a user (zuid) follows, latest first, ten (num) followed before since_time at a
        // time (to_uid names the last one listed); none at all, errNo 2110.
        api.route("POST", "/weibo/api/getFollowingListForMobile", r -> {
            JsonElement idols = data().getAsJsonObject("follows").get(r.param("zuid", ""));
            long since = Long.parseLong(r.param("since_time", "0"));
            JsonArray list = new JsonArray();
            for (int i = idols == null ? -1 : idols.getAsJsonArray().size() - 1; i >= 0; i--) {
                // an idol's place in the list stands for the time it was followed
                long time = FOLLOWED_FROM + i;
                JsonObject idol = user(idols.getAsJsonArray().get(i).getAsString());
                if (idol == null || since != 0 && time >= since || list.size() >= Integer.parseInt(r.param("num", "10"))) {
                    continue;
                }
                JsonObject item = new JsonObject();
                item.add("uid", idol.get("uid"));
                item.addProperty("create_time", String.valueOf(time));
                item.add("avatar", idol.get("avatar"));
                item.add("province", idol.get("province"));
                item.addProperty("city", "");
                item.add("username", idol.get("username"));
                item.add("specialty", idol.get("specialty"));
                item.addProperty("threadnum", String.valueOf(postCount(idol.get("uid").getAsString())));
                item.addProperty("fansnum", String.valueOf(fansCount(idol.get("uid").getAsString())));
                list.add(item);
            }
            if (list.size() == 0 && since == 0) {
                return fail(2110, "暂无关注");
            }
            JsonObject result = new JsonObject();
            result.add("list", list);
            return ok(pictures(result));
        });
        // The address of the private chat page of a signed-in user (uid) with another (to_uid).
        api.route("POST", "/im/chat/getChatUrl", r -> {
            JsonObject result = new JsonObject();
            if (user(r.param("uid", "0")) == null || user(r.param("to_uid", "")) == null) {
                result.addProperty("msg", user(r.param("uid", "0")) == null ? "请先登录" : "用户不存在");
                Map<String, Object> answer = fail(1, result.get("msg").getAsString());
                answer.put("result", result);
                return answer;
            }
            result.addProperty("url", api.baseUrl() + "im/chat/page?uid=" + r.param("uid") + "&to_uid=" + r.param("to_uid"));
            return ok(result);
        });
        // The private chat page: the two users' messages, oldest first.
        api.route("GET", "/im/chat/page", r -> {
            JsonObject me = user(r.param("uid", "0"));
            JsonObject other = user(r.param("to_uid", ""));
            if (me == null || other == null) {
                return new ApiStandIn.Raw(404, "<html><body>用户不存在</body></html>".getBytes(StandardCharsets.UTF_8), "text/html");
            }
            StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>")
                    .append(esc(other.get("username").getAsString())).append("</title></head><body>");
            for (JsonElement e : data().getAsJsonArray("messages")) {
                JsonObject m = e.getAsJsonObject();
                String from = m.get("uid").getAsString();
                String to = m.get("touid").getAsString();
                if (from.equals(me.get("uid").getAsString()) && to.equals(other.get("uid").getAsString())
                        || to.equals(me.get("uid").getAsString()) && from.equals(other.get("uid").getAsString())) {
                    html.append("<p>").append(esc(user(from).get("username").getAsString())).append("：")
                            .append(esc(m.get("content").getAsString())).append("</p>");
                }
            }
            return new ApiStandIn.Raw(html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
        });
        // The image library's home: the posts with a picture, newest first, ten a page (type 2, an
        // essence one, is shown as its picture); the banner is the two most viewed of them.
        api.route("GET", "/photo/openapi/photo/homepage", r -> {
            List<JsonObject> pictured = pictured(null, null);
            JsonArray posts = new JsonArray();
            for (JsonObject t : pictured) {
                JsonObject post = new JsonObject();
                post.addProperty("type", t.get("digest").getAsInt() == 1 ? 2 : 1);
                post.add("tid", t.get("tid"));
                post.add("title", t.get("title"));
                post.add("username", user(t.get("uid").getAsString()).get("username"));
                post.add("view_num", t.get("view_num"));
                post.add("reply_num", t.get("reply_num"));
                post.add("pics", t.get("pic"));
                posts.add(post);
            }
            pictured.sort(Comparator.comparingInt((JsonObject t) -> t.get("view_num").getAsInt()).reversed());
            JsonArray banners = new JsonArray();
            for (JsonObject t : pictured.subList(0, Math.min(2, pictured.size()))) {
                JsonObject banner = new JsonObject();
                banner.add("pics", t.get("pic"));
                banner.add("tid", t.get("tid"));
                banner.add("title", t.get("title"));
                banners.add(banner);
            }
            JsonObject result = new JsonObject();
            result.add("postList", page(posts, r.param("page", "1"), "10"));
            result.add("bannerList", banners);
            return ok(pictures(result));
        });
        // The image library's channels: each subject of old.json with its forum's groups.
        api.route("GET", "/bbs/openapi/thread/getPhontoChannel", r -> ok(groupsBySubject(null, "profName", "infogroup")));
        // The pictures of a group, newest first, a page (pagenum) at a time.
        api.route("GET", "/photo/openapi/project/getPhotoList", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject t : pictured(r.param("group", ""), null)) {
                list.add(picture(t, "pics"));
            }
            return ok(pictures(page(list, r.param("page", "1"), r.param("pagenum", "10"))));
        });
        // The pictures whose title holds the key (q), a page (num) at a time; this search answers
        // errno and data.docs.
        api.route("GET", "/search/api/photo", r -> {
            JsonArray docs = new JsonArray();
            for (JsonObject t : pictured(null, r.param("q", ""))) {
                docs.add(picture(t, "source_pic"));
            }
            JsonObject data = new JsonObject();
            data.add("docs", pictures(page(docs, r.param("page", "1"), r.param("num", "10"))));
            Map<String, Object> answer = new java.util.LinkedHashMap<>();
            answer.put("errno", 0);
            answer.put("data", data);
            return answer;
        });
        // A moderator of the post's group marks it essence (listed under 精华) or takes that back.
        api.route("POST", "/bbs/api/addessence", r -> essence(r.param("uid", "0"), r.param("tid", ""), true));
        api.route("POST", "/bbs/api/cancelessence", r -> essence(r.param("uid", "0"), r.param("tid", ""), false));
        // The groups a moderator of a group (gid) can move its posts to, by subject: the other groups.
        api.route("GET", "/bbs/openapi/user/getMoveGroups", r -> {
            JsonObject detail = data().getAsJsonObject("groupDetail").getAsJsonObject(r.param("gid", ""));
            if (detail == null || !has(detail, "moderators", r.param("uid", "0"))) {
                return fail(1, "您没有权限");
            }
            return ok(groupsBySubject(r.param("gid"), "name", "groups"));
        });
        // A moderator of a post's group moves it to another group (gid); it is then listed there.
        api.route("POST", "/bbs/api/moveThread", r -> {
            JsonObject t = thread(r.param("tid", ""));
            if (t == null || group(r.param("gid", "")) == null) {
                return fail(1, t == null ? "帖子不存在" : "小组不存在");
            }
            if (!has(data().getAsJsonObject("groupDetail").getAsJsonObject(t.get("gid").getAsString()), "moderators", r.param("uid", "0"))) {
                return fail(1, "您没有权限");
            }
            t.addProperty("gid", r.param("gid"));
            return ok(null);
        });
        // A moderator of a post's group puts it on top of the group (is_top 1) or of the subject (2)
        // for some days (top_expiration_radio); it is then marked top in the lists.
        api.route("POST", "/bbs/api/ThreadaddTop", r -> {
            JsonObject t = thread(r.param("tid", ""));
            if (t == null) {
                return fail(1, "帖子不存在");
            }
            if (!has(data().getAsJsonObject("groupDetail").getAsJsonObject(t.get("gid").getAsString()), "moderators", r.param("uid", "0"))) {
                return fail(1, "您没有权限");
            }
            if (!"1".equals(r.param("is_top")) && !"2".equals(r.param("is_top"))
                    || !java.util.Arrays.asList("1", "3", "7").contains(r.param("top_expiration_radio"))) {
                return fail(1, "请选择置顶时长和范围");
            }
            t.addProperty("is_top", Integer.parseInt(r.param("is_top")));
            t.addProperty("top_until", String.valueOf(System.currentTimeMillis() / 1000 + 86400L * Integer.parseInt(r.param("top_expiration_radio"))));
            return ok(null);
        });
        // A signed-in user reports a reply (pid) for a reason; kept for the moderators, once per user.
        api.route("POST", "/bbs/api/report", r -> {
            String uid = r.param("uid", "0");
            String pid = r.param("pid", "");
            if (user(uid) == null) {
                return fail(1, "请先登录");
            }
            if (!data().getAsJsonArray("replies").toString().contains("\"pid\":\"" + pid + "\"")) {
                return fail(1, "回复不存在");
            }
            if (r.param("reason", "").isEmpty()) {
                return fail(1, "请选择举报原因");
            }
            JsonArray reports = data().getAsJsonArray("reports");
            for (JsonElement e : reports) {
                if (e.getAsJsonObject().get("pid").getAsString().equals(pid) && e.getAsJsonObject().get("uid").getAsString().equals(uid)) {
                    return fail(1, "您已举报过该回复");
                }
            }
            JsonObject report = new JsonObject();
            report.addProperty("pid", pid);
            report.addProperty("uid", uid);
            report.addProperty("reason", r.param("reason"));
            reports.add(report);
            return ok(null);
        });
        registerChat();
        for (JsonElement e : data().getAsJsonArray("threads")) {
            servePage(e.getAsJsonObject());
        }
        OldRoutes.servePictures(api, data());
    }

    /** The pages of a post that its reader loads: all floors, or the author's only (louzhu=1). */
    private void servePage(JsonObject t) {
        String tid = t.get("tid").getAsString();
        String gid = t.get("gid").getAsString();
        String code = data().getAsJsonObject("groupDetail").getAsJsonObject(gid).get("code").getAsString();
        ApiStandIn.Handler page = r -> {
            JsonObject post = thread(tid);
            if (post == null) {
                return new ApiStandIn.Raw(404, "<html><body>帖子不存在</body></html>".getBytes(StandardCharsets.UTF_8), "text/html");
            }
            return new ApiStandIn.Raw(pageHtml(post, "1".equals(r.param("louzhu"))).getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
        };
        api.route("GET", "/bbs/m/detail" + tid, page);
        api.route("GET", "/bbs/" + code + "_group_" + gid + "/detail" + tid, page);
    }

    /** The post and its replies (floors) with the links the app's reader acts on (zlw://...). */
    private String pageHtml(JsonObject t, boolean authorOnly) {
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>")
                .append(esc(t.get("title").getAsString())).append("</title></head><body>");
        JsonObject author = user(t.get("uid").getAsString());
        html.append("<h1>").append(esc(t.get("title").getAsString())).append("</h1>")
                .append("<div class=\"zhul_xx_uhxx\">1楼 <a href=\"zlw://member?uid=").append(t.get("uid").getAsString()).append("\">")
                .append(esc(author == null ? "" : author.get("username").getAsString())).append("</a></div>")
                .append("<p>").append(body(t.get("content").getAsString())).append("</p>");
        if (!t.get("pic").getAsString().isEmpty()) {
            String pic = OldRoutes.pictures(api, t.get("pic")).getAsString();
            html.append("<div><img src=\"").append(pic).append("\" source_src=\"").append(pic).append("\"></div>");
        }
        // the moderators' menu (the actions check that the user is one)
        html.append("<a href=\"zlw://newshowmore?tid=").append(t.get("tid").getAsString()).append("&button=移帖,")
                .append(t.get("digest").getAsInt() == 1 ? "取消加精" : "加精").append(",置顶\">更多</a>");
        int floor = 2;
        for (JsonElement e : data().getAsJsonArray("replies")) {
            JsonObject reply = e.getAsJsonObject();
            if (!reply.get("tid").getAsString().equals(t.get("tid").getAsString())
                    || authorOnly && !reply.get("uid").getAsString().equals(t.get("uid").getAsString())) {
                continue;
            }
            String pid = reply.get("pid").getAsString();
            html.append("<div class=\"zhul_xx_uhxx\">").append(floor++).append("楼 <a href=\"zlw://member?uid=")
                    .append(reply.get("uid").getAsString()).append("\">").append(esc(reply.get("username").getAsString())).append("</a></div>")
                    .append("<p>").append(body(reply.get("content").getAsString())).append("</p>")
                    .append("<a href=\"zlw://dianzan?pid=").append(pid).append("&type=1\">赞</a> ")
                    .append("<a href=\"zlw://addcomment?pid=").append(pid).append("&username=").append(esc(reply.get("username").getAsString())).append("\">点评</a> ")
                    .append("<a href=\"zlw://addreport?pid=").append(pid).append("\">举报</a>");
        }
        return html.append("</body></html>").toString();
    }

    /** A post's or reply's text, escaped, with the pictures the editors put in it (<img src="..."/>) shown. */
    private static String body(String content) {
        return esc(content).replaceAll("&lt;img src=&quot;([^&]*)&quot;/&gt;", "<img src=\"$1\"/>");
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** The posts with a picture, of a group (gid, or any) and with the key in the title (or any), newest first. */
    private List<JsonObject> pictured(String gid, String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : data().getAsJsonArray("threads")) {
            JsonObject t = e.getAsJsonObject();
            if (!t.get("pic").getAsString().isEmpty() && (gid == null || t.get("gid").getAsString().equals(gid))
                    && (key == null || t.get("title").getAsString().contains(key))) {
                out.add(t);
            }
        }
        out.sort(Comparator.comparingLong((JsonObject t) -> t.get("create_time").getAsLong()).reversed());
        return out;
    }

    /** A picture of the image library's lists, its address under picKey. */
    private static JsonObject picture(JsonObject t, String picKey) {
        JsonObject p = new JsonObject();
        p.add("title", t.get("title"));
        p.add("view_num", t.get("view_num"));
        p.add("reply_num", t.get("reply_num"));
        p.addProperty("image_width", 120);
        p.addProperty("image_height", 90);
        p.add(picKey, t.get("pic"));
        p.add("tid", t.get("tid"));
        return p;
    }

    private int fansCount(String uid) {
        int fans = 0;
        for (Map.Entry<String, JsonElement> e : data().getAsJsonObject("follows").entrySet()) {
            fans += e.getValue().getAsJsonArray().contains(new JsonPrimitive(uid)) ? 1 : 0;
        }
        return fans;
    }

    private int postCount(String uid) {
        int posts = 0;
        for (JsonElement e : data().getAsJsonArray("threads")) {
            posts += e.getAsJsonObject().get("uid").getAsString().equals(uid) ? 1 : 0;
        }
        return posts;
    }

    /** A post by tid, or null. */
    private JsonObject thread(String tid) {
        for (JsonElement e : data().getAsJsonArray("threads")) {
            if (e.getAsJsonObject().get("tid").getAsString().equals(tid)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static boolean has(JsonObject o, String key, String value) {
        return o.has(key) && o.getAsJsonArray(key).contains(new JsonPrimitive(value));
    }

    /** A moderator of the post's group sets (or clears) its essence mark. */
    private Map<String, Object> essence(String uid, String tid, boolean on) {
        JsonObject t = thread(tid);
        if (t == null) {
            return fail(1, "帖子不存在");
        }
        if (!has(data().getAsJsonObject("groupDetail").getAsJsonObject(t.get("gid").getAsString()), "moderators", uid)) {
            return fail(1, "您没有权限");
        }
        if (on == (t.get("digest").getAsInt() == 1)) {
            return fail(1, on ? "该帖已是精华" : "该帖不是精华");
        }
        t.addProperty("digest", on ? 1 : 0);
        return ok(null);
    }

    /** Adds (or takes back) a signed-in user's like of a post. */
    private Map<String, Object> mark(String uid, String tid, String key, boolean on) {
        JsonObject t = thread(tid);
        if (user(uid) == null || t == null) {
            return fail(1, user(uid) == null ? "请先登录" : "帖子不存在");
        }
        if (!t.has(key)) {
            t.add(key, new JsonArray());
        }
        JsonArray list = t.getAsJsonArray(key);
        if (on == list.contains(new JsonPrimitive(uid))) {
            return fail(1, on ? "您已赞过" : "您未赞过");
        }
        if (on) {
            list.add(uid);
        } else {
            list.remove(new JsonPrimitive(uid));
        }
        return ok(null);
    }

    /** Adds (or takes back) a post in a signed-in user's collection. */
    private Map<String, Object> collect(String uid, String tid, boolean on) {
        if (user(uid) == null || thread(tid) == null) {
            return fail(1, user(uid) == null ? "请先登录" : "帖子不存在");
        }
        JsonObject favorites = data().getAsJsonObject("favorites");
        if (!favorites.has(uid)) {
            favorites.add(uid, new JsonArray());
        }
        JsonArray list = favorites.getAsJsonArray(uid);
        if (on == list.contains(new JsonPrimitive(tid))) {
            return fail(1, on ? "您已收藏" : "您未收藏");
        }
        if (on) {
            list.add(tid);
        } else {
            list.remove(new JsonPrimitive(tid));
        }
        return ok(null);
    }

    private JsonObject data() {
        return api.json("old_community.json");
    }

    private JsonObject old() {
        return api.json("old.json");
    }

    /** A group of old.json by gid, or null. */
    private JsonObject group(String gid) {
        for (JsonElement e : old().getAsJsonArray("groups")) {
            if (e.getAsJsonObject().get("gid").getAsString().equals(gid)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonArray joined(String gid) {
        return joined(api, gid);
    }

    /** The uids that joined the group here (also for the group list, OldRoutes). */
    static JsonArray joined(ApiStandIn api, String gid) {
        JsonObject joined = api.json("old_community.json").getAsJsonObject("joined");
        if (!joined.has(gid)) {
            joined.add(gid, new JsonArray());
        }
        return joined.getAsJsonArray(gid);
    }

    /** old.json's member count and those that joined here (also for the group list, OldRoutes). */
    static int memberNum(ApiStandIn api, JsonObject group) {
        return group.get("member_num").getAsInt() + joined(api, group.get("gid").getAsString()).size();
    }

    /** The posts of a group, as stored. */
    private List<JsonObject> threadsOf(String gid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : data().getAsJsonArray("threads")) {
            if (e.getAsJsonObject().get("gid").getAsString().equals(gid)) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** A user by uid: the shared older user's header (old.json) or one of this part's users; null if unknown. */
    /**
     * Each subject of old.json that has groups in its forum (other than exceptGid), as
     * {nameKey: subject name, groupsKey: [{gid, group_name}]}.
     */
    private JsonArray groupsBySubject(String exceptGid, String nameKey, String groupsKey) {
        JsonArray subjects = new JsonArray();
        for (JsonElement field : old().getAsJsonArray("specialties")) {
            for (JsonElement e : field.getAsJsonObject().getAsJsonArray("data")) {
                JsonObject subject = e.getAsJsonObject();
                JsonArray groups = new JsonArray();
                for (JsonElement g : OldRoutes.ofSubject(old().getAsJsonArray("groups"), "fid", subject.get("fid").getAsString())) {
                    if (!g.getAsJsonObject().get("gid").getAsString().equals(exceptGid)) {
                        JsonObject group = new JsonObject();
                        group.add("gid", g.getAsJsonObject().get("gid"));
                        group.add("group_name", g.getAsJsonObject().get("group_name"));
                        groups.add(group);
                    }
                }
                if (groups.size() > 0) {
                    JsonObject item = new JsonObject();
                    item.add(nameKey, subject.get("specialty_name"));
                    item.add(groupsKey, groups);
                    subjects.add(item);
                }
            }
        }
        return subjects;
    }

    private JsonObject user(String uid) {
        JsonElement old = old().getAsJsonObject("users").get(uid);
        if (old != null) {
            return old.getAsJsonObject().getAsJsonObject("header");
        }
        JsonElement own = data().getAsJsonObject("users").get(uid);
        return own == null ? null : own.getAsJsonObject();
    }

    // ---- the in-app private chat (ConversationFragment): one channel per pair of users ----

    private void registerChat() {
        // The channel of the signed-in user (uid) with another (touid).
        api.route("POST", "/message/api/getChannelId", r -> {
            String uid = r.param("uid", "0");
            String touid = r.param("touid", "");
            if (user(uid) == null) {
                return fail(1, "请先登录");
            }
            if (user(touid) == null || uid.equals(touid)) {
                return fail(1, "用户不存在");
            }
            return ok(channel(uid, touid));
        });
        // A page (count) of the two users' messages, newest first, sent at or before since_time (0: any).
        api.route("POST", "/message/api/getMessageForMobile", r -> {
            String uid = r.param("uid", "0");
            String other = r.param("senduid", "");
            if (user(uid) == null) {
                return fail(1, "请先登录");
            }
            long since = Long.parseLong(r.param("since_time", "0"));
            int count = Integer.parseInt(r.param("count", "20"));
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject m : between(uid, other)) {
                if (since == 0 || m.get("create_time").getAsLong() <= since) {
                    found.add(m);
                }
            }
            JsonArray list = new JsonArray();
            for (int i = found.size() - 1; i >= 0 && list.size() < count; i--) {
                JsonObject m = message(found.get(i), uid);
                m.add("dateline", found.get(i).get("create_time"));
                list.add(m);
            }
            JsonObject result = new JsonObject();
            result.addProperty("count", list.size());
            result.add("list", list);
            return ok(result);
        });
        // The two users' messages after lastid (all when it is empty), oldest first.
        api.route("POST", "/message/api/getMessageForFlushMobile", r -> {
            String uid = r.param("uid", "0");
            if (user(uid) == null) {
                return fail(1, "请先登录");
            }
            String lastid = r.param("lastid", "");
            long after = lastid.isEmpty() ? 0 : Long.parseLong(lastid);
            JsonArray list = new JsonArray();
            for (JsonObject m : between(uid, r.param("touid", ""))) {
                if (m.get("id").getAsLong() > after) {
                    JsonObject out = message(m, uid);
                    out.add("create_time", m.get("create_time"));
                    out.addProperty("datestr", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", java.util.Locale.CHINA)
                            .format(new java.util.Date(m.get("create_time").getAsLong() * 1000)));
                    list.add(out);
                }
            }
            return ok(list);
        });
        // A message (text 0, picture 1, voice 2 with its video_time) of uid to touid, kept; refused
        // when empty, or (402) when touid has put uid on the blacklist.
        api.route("POST", "/message/api/createMessageForMobile", r -> {
            String uid = r.param("uid", "0");
            String touid = r.param("touid", "");
            if (user(uid) == null) {
                return fail(1, "请先登录");
            }
            if (user(touid) == null || uid.equals(touid)) {
                return fail(1, "用户不存在");
            }
            if (r.param("message", "").trim().isEmpty()) {
                return fail(1, "内容不能为空");
            }
            if (blacklist(touid).contains(new JsonPrimitive(uid))) {
                return fail(402, "对方已将你拉入黑名单");
            }
            JsonArray messages = data().getAsJsonArray("messages");
            long id = 1;
            for (JsonElement e : messages) {
                id = Math.max(id, e.getAsJsonObject().get("id").getAsLong() + 1);
            }
            long now = System.currentTimeMillis() / 1000;
            JsonObject m = new JsonObject();
            m.addProperty("id", String.valueOf(id));
            m.addProperty("uid", uid);
            m.addProperty("touid", touid);
            m.addProperty("content", r.param("message"));
            m.addProperty("create_time", String.valueOf(now));
            m.addProperty("message_type", r.param("message_type", "0"));
            m.addProperty("video_time", r.param("video_time", "0"));
            messages.add(m);
            Map<String, Object> answer = ok(String.valueOf(id));
            answer.put("create_time", now);
            answer.put("message", r.param("message"));
            return answer;
        });
        // Whether uid has put touid on the blacklist: errNo 0 yes, 10 no.
        api.route("POST", "/message/api/isBlackCard", r -> blacklist(r.param("uid", "0")).contains(new JsonPrimitive(r.param("touid", "")))
                ? ok(null) : fail(10, "不在黑名单"));
        api.route("POST", "/message/api/setBlackCard", r -> {
            if (user(r.param("uid", "0")) == null || user(r.param("touid", "")) == null) {
                return fail(1, "用户不存在");
            }
            JsonPrimitive touid = new JsonPrimitive(r.param("touid"));
            if (!blacklist(r.param("uid")).contains(touid)) {
                blacklist(r.param("uid")).add(touid);
            }
            return ok(null);
        });
        api.route("POST", "/message/api/outBlackCard", r -> blacklist(r.param("uid", "0")).remove(new JsonPrimitive(r.param("touid", "")))
                ? ok(null) : fail(1, "不在黑名单"));
        // The whole conversation of uid with touid, or one message (message_id), deleted.
        api.route("POST", "/message/api/delMessageByUidForMobile", r -> {
            if (user(r.param("uid", "0")) == null) {
                return fail(1, "请先登录");
            }
            for (JsonObject m : between(r.param("uid"), r.param("touid", ""))) {
                data().getAsJsonArray("messages").remove(m);
            }
            return ok(null);
        });
        api.route("POST", "/message/api/delMessageByIdForMobile", r -> {
            JsonObject m = chatMessage(r.param("message_id", ""));
            if (m == null) {
                return fail(1, "消息不存在");
            }
            data().getAsJsonArray("messages").remove(m);
            return ok(null);
        });
        // The stored voice messages' recordings (audio/...), seconds of silence as the Speex stand-in encodes it.
        for (JsonElement e : data().getAsJsonArray("messages")) {
            JsonObject m = e.getAsJsonObject();
            if (m.has("message_type") && "2".equals(m.get("message_type").getAsString())
                    && m.get("content").getAsString().startsWith("audio/")) {
                byte[] voice = silence(m.get("video_time").getAsInt());
                api.route("GET", "/old/" + m.get("content").getAsString(), r -> new ApiStandIn.Raw(voice, "application/octet-stream"));
            }
        }
        // A voice message listened to.
        api.route("POST", "/message/api/listen", r -> {
            JsonObject m = chatMessage(r.param("message_id", ""));
            if (m == null) {
                return fail(1, "消息不存在");
            }
            m.addProperty("is_listen", "1");
            return ok(null);
        });
    }

    /** A recording of this many seconds of silence, in the Speex stand-in's codec. */
    private static byte[] silence(int seconds) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        SpeexEncoder encoder = new SpeexEncoder();
        try {
            SpeexEncoder.writeHeader(out);
            for (int i = 0; i < seconds * SpeexEncoder.RATE / SpeexEncoder.FRAME_SIZE; i++) {
                out.write(encoder.encode(new short[SpeexEncoder.FRAME_SIZE]));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** The channel of two users, the same from either side. */
    private static String channel(String uid, String touid) {
        return uid.compareTo(touid) < 0 ? uid + "_" + touid : touid + "_" + uid;
    }

    /** The two users' messages, oldest first. */
    private List<JsonObject> between(String uid, String touid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : data().getAsJsonArray("messages")) {
            JsonObject m = e.getAsJsonObject();
            if (channel(m.get("uid").getAsString(), m.get("touid").getAsString()).equals(channel(uid, touid))) {
                out.add(m);
            }
        }
        return out;
    }

    private JsonObject chatMessage(String id) {
        for (JsonElement e : data().getAsJsonArray("messages")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A stored message as the chat reads it (its sender's name and avatar; listened to or not, for the reader uid). */
    private JsonObject message(JsonObject m, String reader) {
        JsonObject sender = user(m.get("uid").getAsString());
        JsonObject out = new JsonObject();
        out.add("message_id", m.get("id"));
        out.add("uid", m.get("uid"));
        out.add("username", sender.get("username"));
        out.add("avatar", pictures(sender.get("avatar")));
        out.addProperty("channel_id", channel(m.get("uid").getAsString(), m.get("touid").getAsString()));
        String content = m.get("content").getAsString();
        out.addProperty("message", content.startsWith("audio/") ? api.baseUrl() + "old/" + content : content);
        out.addProperty("message_type", m.has("message_type") ? m.get("message_type").getAsString() : "0");
        out.addProperty("video_time", m.has("video_time") ? m.get("video_time").getAsString() : "0");
        out.addProperty("is_listen", m.has("is_listen") || m.get("uid").getAsString().equals(reader) ? "1" : "0");
        return out;
    }

    /** The users that uid has put on the blacklist. */
    private JsonArray blacklist(String uid) {
        if (!data().has("blacklist")) {
            data().add("blacklist", new JsonObject());
        }
        JsonObject lists = data().getAsJsonObject("blacklist");
        if (!lists.has(uid)) {
            lists.add(uid, new JsonArray());
        }
        return lists.getAsJsonArray(uid);
    }

    private JsonElement pictures(JsonElement e) {
        return OldRoutes.pictures(api, e);
    }
}
