/*
 * Part of the API stand-in (apistub.ApiStandIn): the endpoints that the old part of the app calls,
 * answered from apistub/data/old.json and the requests. The older screens read their hosts from
 * string resources (net.HttpUrlUtil sends them here), so the paths keep their service prefix
 * (/bbs/..., /ad/...). Picture fields of the data name files under img/; they are answered with
 * this server's address, and each one is served as a small PNG.
 */
package apistub.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import apistub.ApiStandIn;

import static apistub.routes.StartRoutes.fail;
import static apistub.routes.StartRoutes.ok;

public class OldRoutes implements ApiStandIn.Routes {
    private ApiStandIn api;

    @Override
    public void register(ApiStandIn api) {
        this.api = api;
        // The ad of a position that is on now (times in epoch seconds); none, errNo 1.
        api.route("GET", "/ad/openapi/ad/getAd", r -> {
            long now = System.currentTimeMillis() / 1000;
            for (JsonElement e : data().getAsJsonArray("ads")) {
                JsonObject ad = e.getAsJsonObject();
                if (ad.get("positions_id").getAsString().equals(r.param("positions_id", ""))
                        && Long.parseLong(ad.get("start_time").getAsString()) <= now
                        && now <= Long.parseLong(ad.get("end_time").getAsString())) {
                    return ok(pictures(ad));
                }
            }
            return fail(1, "暂无广告");
        });
        // The subjects to choose from, by field.
        api.route("GET", "/openapi/lesson/getAllspecialty", r -> ok(pictures(data().get("specialties"))));
        // The header (avatar, coins, vip ...) of a known user.
        api.route("POST", "/api/getUserHeaderForMobile", r -> {
            JsonElement user = data().getAsJsonObject("users").get(r.param("uid", ""));
            if (user == null) {
                return fail(1, "用户不存在");
            }
            return ok(pictures(user.getAsJsonObject().get("header")));
        });
        // The link rules; the app downloads them again when this version is newer than its own.
        api.route("GET", "/app/webrule.txt", r -> data().get("webrule"));
        // Home: banners, lives and the study banner of the subject (pro).
        api.route("GET", "/openapi/lesson/getCarouselphoto", r -> {
            String subject = r.param("pro", "");
            JsonObject result = new JsonObject();
            result.add("Carousel", ofSubject(data().getAsJsonArray("carousel"), "specialty", subject));
            JsonArray lives = new JsonArray();
            for (JsonElement e : ofSubject(data().getAsJsonArray("lives"), "specialty", subject)) {
                JsonObject live = e.getAsJsonObject().deepCopy();
                // its times and whether it is on, from the lesson part's lives (old_lesson.json)
                live.addProperty("is_liveing", OldLessonRoutes.timeLive(api, live, live.get("live_id").getAsString()) ? 1 : 0);
                lives.add(live);
            }
            result.add("live", lives);
            JsonObject study = data().getAsJsonObject("study");
            if (study.get("specialty").getAsString().equals(subject)) {
                result.add("study", study);
            }
            Map<String, Object> answer = ok(pictures(result));
            JsonObject upgrade = data().getAsJsonObject("upgrade");
            answer.put("upgrade", upgrade.get("upgrade").getAsInt());
            answer.put("up_msg", upgrade.get("up_msg").getAsString());
            return answer;
        });
        // Home: the recommended lessons and posts of the subject, a page at a time.
        api.route("GET", "/openapi/lesson/getIndexCommend", r -> {
            JsonArray all = ofSubject(data().getAsJsonArray("commend"), "specialty", r.param("specialty_id", ""));
            return ok(pictures(page(all, r.param("page", "1"), r.param("limit", "10"))));
        });
        // Courses: the lessons of the subject and kind (course_type 1 精品课, 2 公开课, 3 训练营).
        api.route("GET", "/openapi/lesson/getLessonListForApi", r -> {
            JsonArray lessons = new JsonArray();
            for (JsonElement e : ofSubject(data().getAsJsonArray("lessons"), "specialty", r.param("specialty_id", ""))) {
                if (e.getAsJsonObject().get("course_type").getAsString().equals(r.param("course_type", ""))) {
                    lessons.add(e);
                }
            }
            JsonObject result = new JsonObject();
            result.add("lists", pictures(page(lessons, r.param("page", "1"), r.param("limit", "10"))));
            return ok(result);
        });
        // VIP: banners, VIP lessons and lives of the subject; a subject without VIP content, errNo 1.
        api.route("GET", "/openapi/lesson/get_new_vip", r -> {
            JsonElement vip = data().getAsJsonObject("vip").get(r.param("pro", ""));
            if (vip == null) {
                return fail(1, "暂无VIP内容");
            }
            JsonElement shown = pictures(vip);
            for (JsonElement e : shown.getAsJsonObject().getAsJsonObject("live").getAsJsonArray("live")) {
                JsonObject live = e.getAsJsonObject();
                live.addProperty("living", OldLessonRoutes.timeLive(api, live, live.get("live_id").getAsString()));
            }
            return ok(shown);
        });
        // VIP: the VIP small lessons of the subject, a page (of ten) at a time.
        api.route("POST", "/openapi/vip/getVipSmallLessonList", r -> {
            JsonArray all = ofSubject(data().getAsJsonArray("vipLessons"), "specialty", r.param("specialty_id", ""));
            JsonObject result = new JsonObject();
            result.add("list", pictures(page(all, r.param("page", "1"), "10")));
            return ok(result);
        });
        // Data: the essence posts of the subject's forum (fid), a page (of ten) at a time.
        api.route("GET", "/bbs/openapi/group/getThreadEssence", r -> {
            JsonArray all = ofSubject(data().getAsJsonArray("essence"), "fid", r.param("fid", ""));
            return ok(pictures(page(all, r.param("page", "1"), "10")));
        });
        // Data: the groups of the subject's forum, those the asking user (uid) joined (is_ftop 1) first,
        // with the members the community part counts (old.json's and those that joined there), a page
        // (of ten) at a time.
        api.route("GET", "/bbs/openapi/group/getGroupList", r -> {
            JsonArray top = new JsonArray();
            JsonArray rest = new JsonArray();
            for (JsonElement e : ofSubject(data().getAsJsonArray("groups"), "fid", r.param("fid", ""))) {
                JsonObject g = e.getAsJsonObject().deepCopy();
                g.addProperty("is_ftop", OldCommunityRoutes.joined(api, g.get("gid").getAsString()).contains(new JsonPrimitive(r.param("uid", ""))) ? 1 : 0);
                g.addProperty("member_num", String.valueOf(OldCommunityRoutes.memberNum(api, g)));
                (g.get("is_ftop").getAsInt() == 1 ? top : rest).add(g);
            }
            top.addAll(rest);
            return ok(pictures(page(top, r.param("page", "1"), "10")));
        });
        // The gifts to exchange points for, with the asking user's points (none when unknown).
        api.route("GET", "/openapi/score/getGiftList", r -> {
            JsonElement user = data().getAsJsonObject("users").get(r.param("uid", ""));
            JsonObject info = new JsonObject();
            info.addProperty("balance", user == null ? 0 : user.getAsJsonObject().get("balance").getAsInt());
            info.addProperty("allow", user == null ? 0 : 1);
            info.addProperty("is_vip", user == null ? 0 : user.getAsJsonObject().get("is_vip").getAsInt());
            JsonObject result = new JsonObject();
            result.add("list", pictures(page(data().getAsJsonArray("gifts"), r.param("page", "1"), r.param("num", "10"))));
            result.add("userinfo", info);
            return ok(result);
        });
        // One gift by id.
        api.route("GET", "/openapi/score/getGiftDetail", r -> {
            for (JsonElement e : data().getAsJsonArray("gifts")) {
                if (e.getAsJsonObject().get("id").getAsString().equals(r.param("id", ""))) {
                    return ok(pictures(e));
                }
            }
            return fail(1, "礼品不存在");
        });
        servePictures(api, data());
        // A file uploaded (a picture or a chat recording, as one multipart file part): kept and
        // served at the address answered; "-1" when no file came.
        api.route("POST", "/uploadFileForMobile.php", r -> {
            byte[] file = r.files.isEmpty() ? null : r.files.values().iterator().next();
            if (file == null || file.length == 0) {
                return new ApiStandIn.Raw("-1".getBytes(StandardCharsets.UTF_8), "text/plain");
            }
            String url = api.keep("upload/" + r.param("type", "file") + "/" + java.util.UUID.randomUUID(),
                    file, "application/octet-stream");
            Map<String, Object> answer = new java.util.LinkedHashMap<>();
            answer.put("state", "SUCCESS");
            answer.put("url", url);
            answer.put("filename", url);
            return answer;
        });
    }

    /** Serves every picture (img/...) that a part's data names, each as a small PNG. */
    static void servePictures(ApiStandIn api, JsonObject data) {
        Set<String> pictures = new LinkedHashSet<>();
        collectPictures(data, pictures);
        for (String name : pictures) {
            api.route("GET", "/old/" + name, r -> new ApiStandIn.Raw(png(name), "image/png"));
        }
    }

    private JsonObject data() {
        return api.json("old.json");
    }

    static JsonArray ofSubject(JsonArray items, String key, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement e : items) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) {
                out.add(e);
            }
        }
        return out;
    }

    /** Page {@code page} (from 1) of {@code limit} items. */
    static JsonArray page(JsonArray items, String page, String limit) {
        int p = Math.max(1, Integer.parseInt(page));
        int n = Math.max(1, Integer.parseInt(limit));
        JsonArray out = new JsonArray();
        for (int i = (p - 1) * n; i < Math.min(items.size(), p * n); i++) {
            out.add(items.get(i));
        }
        return out;
    }

    private JsonElement pictures(JsonElement e) {
        return pictures(api, e);
    }

    /** A copy in which every picture name (img/...) is the address this server answers it at. */
    static JsonElement pictures(ApiStandIn api, JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject copy = new JsonObject();
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) {
                copy.add(m.getKey(), pictures(api, m.getValue()));
            }
            return copy;
        }
        if (e.isJsonArray()) {
            JsonArray copy = new JsonArray();
            for (JsonElement item : e.getAsJsonArray()) {
                copy.add(pictures(api, item));
            }
            return copy;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("img/")) {
            return new JsonPrimitive(api.baseUrl() + "old/" + e.getAsString());
        }
        return e;
    }

    private static void collectPictures(JsonElement e, Set<String> into) {
        if (e.isJsonObject()) {
            e.getAsJsonObject().entrySet().forEach(m -> collectPictures(m.getValue(), into));
        } else if (e.isJsonArray()) {
            e.getAsJsonArray().forEach(item -> collectPictures(item, into));
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("img/")) {
            into.add(e.getAsString());
        }
    }

    /** A 64x48 PNG of one colour, the colour taken from the picture's name. */
    private static byte[] png(String name) {
        int rgb = name.hashCode() & 0x7f7f7f | 0x404040;
        int w = 64;
        int h = 48;
        byte[] raw = new byte[h * (1 + w * 3)];
        for (int y = 0; y < h; y++) {
            int row = y * (1 + w * 3);
            for (int x = 0; x < w; x++) {
                raw[row + 1 + x * 3] = (byte) (rgb >> 16);
                raw[row + 2 + x * 3] = (byte) (rgb >> 8);
                raw[row + 3 + x * 3] = (byte) rgb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!deflater.finished()) {
            z.write(buf, 0, deflater.deflate(buf));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).put((byte) 0)
                .put((byte) 0).put((byte) 0).array());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(t);
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
