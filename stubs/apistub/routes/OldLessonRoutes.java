/*
 * Part of the API stand-in (apistub.ApiStandIn): the older (MVP) version's lesson detail and play, VIP courses, lives and offline cache,
 * answered from apistub/data/old_lesson.json and the requests (the shared older users are in old.json).
 */
package apistub.routes;

import com.google.gson.JsonObject;

import apistub.ApiStandIn;

public class OldLessonRoutes implements ApiStandIn.Routes {
    private ApiStandIn api;

    @Override
    public void register(ApiStandIn api) {
        this.api = api;
        OldRoutes.servePictures(api, data());
    }

    private JsonObject data() {
        return api.json("old_lesson.json");
    }
}
