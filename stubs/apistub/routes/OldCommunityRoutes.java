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

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import apistub.ApiStandIn;

import static apistub.routes.OldRoutes.page;
import static apistub.routes.StartRoutes.fail;
import static apistub.routes.StartRoutes.ok;

public class OldCommunityRoutes implements ApiStandIn.Routes {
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
            info.addProperty("member_num", String.valueOf(memberNum(group)));
            info.addProperty("thread_num", String.valueOf(threads.size()));
            info.add("logo", group.get("avatar"));
            JsonObject result = new JsonObject();
            result.add("groupinfo", info);
            result.addProperty("have_tag", 0);
            result.add("have_vip", detail.get("have_vip"));
            result.add("thread_list", page(list, r.param("page", "1"), r.param("limit", "10")));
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
        OldRoutes.servePictures(api, data());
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

    /** The uids that joined the group here. */
    private JsonArray joined(String gid) {
        JsonObject joined = data().getAsJsonObject("joined");
        if (!joined.has(gid)) {
            joined.add(gid, new JsonArray());
        }
        return joined.getAsJsonArray(gid);
    }

    /** old.json's member count and those that joined here. */
    private int memberNum(JsonObject group) {
        return group.get("member_num").getAsInt() + joined(group.get("gid").getAsString()).size();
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
    private JsonObject user(String uid) {
        JsonElement old = old().getAsJsonObject("users").get(uid);
        if (old != null) {
            return old.getAsJsonObject().getAsJsonObject("header");
        }
        JsonElement own = data().getAsJsonObject("users").get(uid);
        return own == null ? null : own.getAsJsonObject();
    }

    private JsonElement pictures(JsonElement e) {
        return OldRoutes.pictures(api, e);
    }
}
