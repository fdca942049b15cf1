/*
 * Part of the API stand-in (apistub.ApiStandIn): what the app's start calls, the version/base-URL
 * check and the splash ad, answered from apistub/data/start.json and the requests.
 */
package apistub.routes;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

import apistub.ApiStandIn;

public class StartRoutes implements ApiStandIn.Routes {
    @Override
    public void register(ApiStandIn api) {
        // The base URL that a version of the app is to use; an unknown version gets none.
        api.route("GET", "/openapi/lesson/getappversion", r -> {
            JsonObject versions = api.json("start.json").getAsJsonObject("versions");
            JsonObject version = versions.getAsJsonObject(r.param("version", ""));
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("url", version == null ? "" : version.get("url").getAsString());
            return ok(result);
        });
        // The splash ad of the chosen subject (category_ids), else the ad for every subject.
        api.route("POST", "/bbs/prod-api/admin/appSet/startLogoPop", r -> {
            String category = r.param("category_ids", "");
            JsonObject fallback = null;
            for (JsonElement e : api.json("start.json").getAsJsonArray("ads")) {
                JsonObject ad = e.getAsJsonObject();
                if (!ad.get("type").getAsString().equals(r.param("type"))) {
                    continue;
                }
                String adCategory = ad.get("category_id").getAsString();
                if (adCategory.equals(category)) {
                    return ok(ad);
                }
                if (adCategory.isEmpty()) {
                    fallback = ad;
                }
            }
            return ok(fallback);
        });
    }

    /** The app's envelope: errNo 0 is success, result holds the data. */
    public static Map<String, Object> ok(Object result) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("errNo", 0);
        answer.put("msg", "");
        answer.put("result", result);
        return answer;
    }

    /** A refusal in the app's envelope. */
    public static Map<String, Object> fail(int errNo, String msg) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("errNo", errNo);
        answer.put("msg", msg);
        answer.put("result", null);
        return answer;
    }
}
