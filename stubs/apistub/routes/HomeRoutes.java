/*
 * Part of the API stand-in (apistub.ApiStandIn): the endpoints that the home part of the app calls
 * (the bottom menu, the subject list and the chosen subject, the home pop-up ad, the version check,
 * the personal centre's menus, links, VIP cards and newbie task) and the files they name, answered
 * from apistub/data/home.json and the requests. Links and files point back at this server. The
 * signed-in user comes from the login part (LoginRoutes.currentUser); the user info itself (with
 * the personal centre's part from centre() here), the avatar upload, the daily sign-in and the
 * materials list are answered by LoginRoutes and WebPayRoutes.
 */
package apistub.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import apistub.ApiStandIn;

public class HomeRoutes implements ApiStandIn.Routes {
    public static final String DATA = "home.json";

    private ApiStandIn api;

    @Override
    public void register(ApiStandIn api) {
        this.api = api;
        api.route("POST", "/bbs/prod-api/api/api/getAppCommon", r -> sync(() -> appCommon(r)));
        api.route("POST", "/shouye/prod-api/index/index/getCategoryList", r -> sync(() -> ok(data().get("categories"))));
        api.route("POST", "/ucenter/prod-api/ucenter/user/setCategory", r -> sync(() -> setCategory(r)));
        api.route("POST", "/bbs/prod-api/admin/appSet/appVersionPop", r -> sync(() -> checkVersion(r)));
        api.route("POST", "/bbs/prod-api/admin/appSet/popWindowPop", r -> sync(() -> popAd(r)));
        api.route("POST", "/edu/prod-api/zkb/index/getMenuList", r -> sync(() -> mineMenu(r)));
        api.route("POST", "/ucenter/prod-api/personal/myinfo/getAPPUcenter", r -> sync(() -> ucenterLinks(r)));
        api.route("GET", "/ucenter/prod-api/personal/Myinfo/getVipCardCollection", r -> sync(() -> vipCards(r)));
        api.route("GET", "/ucenter/prod-api/personal/Task/index", r -> sync(() -> newbieTask(r)));
        api.route("GET", "/home/files", this::file);
        api.route("GET", "/home/page", r -> sync(() -> page(r)));
    }

    // ---- home menu and subjects ----

    private Object appCommon(ApiStandIn.Request r) {
        JsonObject menu = data().getAsJsonObject("menu");
        Map<String, Object> appcommon = new LinkedHashMap<>();
        List<Map<String, Object>> bottom = new ArrayList<>();
        for (JsonElement e : menu.getAsJsonArray("bottom")) {
            JsonObject item = e.getAsJsonObject();
            Map<String, Object> tab = link(r, item);
            tab.put("thumb", fileUrl(r, "tab_normal.png"));
            tab.put("red_thumb", fileUrl(r, "tab_checked.png"));
            tab.put("type", item.get("type").getAsInt());
            tab.put("app_type", item.get("app_type").getAsInt());
            tab.put("agency_id", 2);
            tab.put("app_id", 1);
            bottom.add(tab);
        }
        appcommon.put("bottom", bottom);
        appcommon.put("message", link(r, menu.getAsJsonObject("message")));
        List<Map<String, Object>> sou = new ArrayList<>();
        for (JsonElement e : menu.getAsJsonArray("sou")) {
            sou.add(link(r, e.getAsJsonObject()));
        }
        appcommon.put("sou", sou);
        // The subjects again, in the shape of the older subject list (fid / nickname / child).
        List<Map<String, Object>> classify = new ArrayList<>();
        for (JsonElement e : data().getAsJsonArray("categories")) {
            JsonObject category = e.getAsJsonObject();
            Map<String, Object> group = new LinkedHashMap<>();
            group.put("fid", category.get("id").getAsString());
            group.put("nickname", category.get("category_name").getAsString());
            List<Map<String, Object>> child = new ArrayList<>();
            for (JsonElement c : category.getAsJsonArray("children")) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("fid", c.getAsJsonObject().get("id").getAsInt());
                item.put("nickname", c.getAsJsonObject().get("category_name").getAsString());
                child.add(item);
            }
            group.put("child", child);
            classify.add(group);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("ClassifyFor", classify);
        result.put("appcommon", appcommon);
        return ok(result);
    }

    /** The subject a user picked, kept on the signed-in account (a guest's stays on the device). */
    private Object setCategory(ApiStandIn.Request r) {
        String id = r.param("category_id", "");
        JsonObject subject = subject(id);
        if (subject == null) {
            return StartRoutes.fail(3, "专业不存在");
        }
        JsonObject user = LoginRoutes.currentUser(api, r);
        if (user != null) {
            synchronized (api.json(LoginRoutes.DATA)) {
                user.addProperty("category_id", id);
                user.addProperty("specialty", subject.get("category_name").getAsString());
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("errNo", 0);
        answer.put("msg", "设置成功");
        return answer;
    }

    private JsonObject subject(String id) {
        for (JsonElement e : data().getAsJsonArray("categories")) {
            for (JsonElement c : e.getAsJsonObject().getAsJsonArray("children")) {
                if (c.getAsJsonObject().get("id").getAsString().equals(id)) {
                    return c.getAsJsonObject();
                }
            }
        }
        return null;
    }

    // ---- version check and pop-up ad ----

    /**
     * An app older than the latest version is told to update (update_status 1); one older than the
     * lowest version still served must update (is_upgrade 1).
     */
    private Object checkVersion(ApiStandIn.Request r) {
        String version = r.param("version", "");
        if (version.isEmpty()) {
            return StartRoutes.fail(3, "缺少版本号");
        }
        JsonObject app = data().getAsJsonObject("app_version");
        String latest = app.get("latest").getAsString();
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("version", latest);
        if (compare(version, latest) < 0) {
            result.put("update_status", "1");
            result.put("is_upgrade", compare(version, app.get("min").getAsString()) < 0 ? "1" : "0");
            result.put("content", app.get("content").getAsString());
            result.put("apk_download", fileUrl(r, app.get("apk").getAsString()));
        } else {
            result.put("update_status", "0");
            result.put("is_upgrade", "0");
            result.put("content", "");
            result.put("apk_download", "");
        }
        return ok(result);
    }

    private static int compare(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i]) : 0;
            int q = i < y.length ? parse(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The home pop-up of the chosen subject (status 2 = show it), else status 1 (none). */
    private Object popAd(ApiStandIn.Request r) {
        String category = r.param("category_ids", "");
        Map<String, Object> result = new LinkedHashMap<>();
        for (JsonElement e : data().getAsJsonArray("ads")) {
            JsonObject ad = e.getAsJsonObject();
            if (!category.isEmpty() && ad.get("category_id").getAsString().equals(category)) {
                result.put("status", "2");
                result.put("phone_img", fileUrl(r, ad.get("image").getAsString()));
                result.put("link_address", local(r, ad.get("link").getAsString()));
                return ok(result);
            }
        }
        result.put("status", "1");
        result.put("phone_img", "");
        result.put("link_address", "");
        return ok(result);
    }

    // ---- personal centre ----

    /** The menu of one place of the personal centre: position 5 the top row, 3 the groups. */
    private Object mineMenu(ApiStandIn.Request r) {
        JsonArray menu = data().getAsJsonObject("mine_menus").getAsJsonArray(r.param("position", ""));
        List<Map<String, Object>> result = new ArrayList<>();
        if (menu != null) {
            for (JsonElement e : menu) {
                result.add(tab(r, e.getAsJsonObject()));
            }
        }
        return ok(result);
    }

    private Map<String, Object> tab(ApiStandIn.Request r, JsonObject item) {
        Map<String, Object> tab = new LinkedHashMap<>();
        tab.put("name", item.get("name").getAsString());
        tab.put("type", item.get("type").getAsString());
        tab.put("url", local(r, item.get("path").getAsString()));
        tab.put("thumb", fileUrl(r, "tab_normal.png"));
        List<Map<String, Object>> children = new ArrayList<>();
        if (item.has("children")) {
            for (JsonElement c : item.getAsJsonArray("children")) {
                children.add(tab(r, c.getAsJsonObject()));
            }
        }
        tab.put("children", children);
        return tab;
    }

    private Object ucenterLinks(ApiStandIn.Request r) {
        if (!"1".equals(r.param("app"))) {
            return StartRoutes.fail(3, "未知应用");
        }
        JsonObject links = data().getAsJsonObject("ucenter");
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("services_link", local(r, links.get("services_link").getAsString()));
        result.put("newTask", local(r, links.get("newTask").getAsString()));
        return ok(result);
    }

    /** The VIP topics; "limit" caps how many, an empty limit means all. */
    private Object vipCards(ApiStandIn.Request r) {
        int limit = parse(r.param("limit", ""));
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement e : data().getAsJsonArray("vip_cards")) {
            if (limit > 0 && list.size() == limit) {
                break;
            }
            JsonObject card = e.getAsJsonObject();
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("title", card.get("title").getAsString());
            item.put("banner", fileUrl(r, card.get("banner").getAsString()));
            item.put("collect_num", card.get("collect_num").getAsString());
            item.put("url", local(r, card.get("path").getAsString()));
            list.add(item);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("list", list);
        return ok(result);
    }

    /** The newbie task: setting an avatar, done once the signed-in user has one. */
    private Object newbieTask(ApiStandIn.Request r) {
        JsonObject user = LoginRoutes.currentUser(api, r);
        List<Map<String, Object>> tasks = new ArrayList<>();
        if (user != null) {
            JsonObject task = data().getAsJsonObject("avatar_task");
            String avatar;
            synchronized (api.json(LoginRoutes.DATA)) {
                avatar = user.has("avatar") && !user.get("avatar").isJsonNull() ? user.get("avatar").getAsString() : "";
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("score", task.get("score").getAsString());
            item.put("scoreName", task.get("scoreName").getAsString());
            item.put("is_complete", avatar.isEmpty() ? "0" : "1");
            tasks.add(item);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("tasklist", tasks);
        return ok(result);
    }

    /**
     * The personal centre's part of a user's info (study hours, posts, honour, rank, the VIP and
     * gift links and gifts), added by LoginRoutes to the user info it answers. Read only.
     */
    public static Map<String, Object> centre(ApiStandIn api, JsonObject user) {
        JsonObject data = api.json(DATA);
        JsonObject stats = data.getAsJsonObject("centre").getAsJsonObject(user.get("uid").getAsString());
        if (stats == null) {
            stats = data.getAsJsonObject("centre").getAsJsonObject("default");
        }
        String base = api.baseUrl().substring(0, api.baseUrl().length() - 1);
        Map<String, Object> centre = new LinkedHashMap<>();
        for (String key : stats.keySet()) {
            centre.put(key, stats.get(key).getAsString());
        }
        centre.put("buyVipUrl", base + data.get("buy_vip_path").getAsString());
        centre.put("giftUrl", base + data.get("gift_path").getAsString());
        List<Map<String, Object>> gifts = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("gifts")) {
            Map<String, Object> gift = new LinkedHashMap<>();
            gift.put("img", base + "/home/files?name=" + e.getAsJsonObject().get("image").getAsString());
            gift.put("url", base + e.getAsJsonObject().get("path").getAsString());
            gifts.add(gift);
        }
        centre.put("gift", gifts);
        return centre;
    }

    // ---- files and pages ----

    private Object file(ApiStandIn.Request r) {
        String name = r.param("name", "");
        boolean listed = false;
        synchronized (data()) {
            for (JsonElement e : data().getAsJsonArray("files")) {
                listed |= e.getAsString().equals(name);
            }
        }
        return listed ? resource(name) : new ApiStandIn.Raw(404, "no such file".getBytes(StandardCharsets.UTF_8), "text/plain");
    }

    /** One of the files kept in apistub/data/home/ (also the materials archive of WebPayRoutes). */
    public static ApiStandIn.Raw resource(String name) {
        InputStream in = HomeRoutes.class.getResourceAsStream("/apistub/data/home/" + name);
        if (in == null) {
            return new ApiStandIn.Raw(404, "no such file".getBytes(StandardCharsets.UTF_8), "text/plain");
        }
        try (InputStream file = in) {
            String type = name.endsWith(".png") ? "image/png" : "application/octet-stream";
            return new ApiStandIn.Raw(file.readAllBytes(), type);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private Object page(ApiStandIn.Request r) {
        JsonElement title = data().getAsJsonObject("pages").get(r.param("name", ""));
        if (title == null) {
            return new ApiStandIn.Raw(404, "<h1>404</h1>".getBytes(StandardCharsets.UTF_8), "text/html;charset=utf-8");
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title.getAsString()
                + "</title></head><body><h1>" + title.getAsString() + "</h1></body></html>";
        return new ApiStandIn.Raw(html.getBytes(StandardCharsets.UTF_8), "text/html;charset=utf-8");
    }

    // ---- helpers ----

    private Map<String, Object> link(ApiStandIn.Request r, JsonObject item) {
        Map<String, Object> link = new LinkedHashMap<>();
        link.put("name", item.get("name").getAsString());
        link.put("path", item.get("path").getAsString());
        link.put("url", local(r, item.get("path").getAsString()));
        link.put("type", item.get("type").getAsString());
        if (item.has("app_type")) {
            link.put("app_type", item.get("app_type").getAsString());
        }
        return link;
    }

    /** A path of this server as an absolute URL ("" stays ""). */
    private static String local(ApiStandIn.Request r, String path) {
        return path.isEmpty() ? "" : "http://" + r.header("Host") + path;
    }

    private static String fileUrl(ApiStandIn.Request r, String name) {
        return local(r, "/home/files?name=" + name);
    }

    private JsonObject data() {
        return api.json(DATA);
    }

    private interface Answer {
        Object get() throws Exception;
    }

    private Object sync(Answer answer) throws Exception {
        synchronized (data()) {
            return answer.get();
        }
    }

    private static Map<String, Object> ok(Object result) {
        return StartRoutes.ok(result);
    }
}
