/*
 * Part of the API stand-in (apistub.ApiStandIn): the older (MVP) version's questions and answers, exams, search, settings, profile and materials,
 * answered from apistub/data/old_study.json and the requests (the shared older users are in old.json).
 */
package apistub.routes;

import com.google.gson.JsonObject;

import apistub.ApiStandIn;

public class OldStudyRoutes implements ApiStandIn.Routes {
    private ApiStandIn api;

    @Override
    public void register(ApiStandIn api) {
        this.api = api;
        OldRoutes.servePictures(api, data());
    }

    private JsonObject data() {
        return api.json("old_study.json");
    }
}
