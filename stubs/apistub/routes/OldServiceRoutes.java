/*
 * Part of the API stand-in (apistub.ApiStandIn): the older (MVP) version's services, push and deep links,
 * answered from apistub/data/old_service.json and the requests (the shared older users are in old.json).
 */
package apistub.routes;

import com.google.gson.JsonObject;

import apistub.ApiStandIn;

public class OldServiceRoutes implements ApiStandIn.Routes {
    private ApiStandIn api;

    @Override
    public void register(ApiStandIn api) {
        this.api = api;
        OldRoutes.servePictures(api, data());
    }

    private JsonObject data() {
        return api.json("old_service.json");
    }
}
