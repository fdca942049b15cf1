/*
 * Part of the API stand-in (apistub.ApiStandIn): the older (MVP) version's pay, orders, coupons, my class, invoices, gifts, tasks and shipping,
 * answered from apistub/data/old_pay.json and the requests (the shared older users are in old.json).
 */
package apistub.routes;

import com.google.gson.JsonObject;

import apistub.ApiStandIn;

public class OldPayRoutes implements ApiStandIn.Routes {
    private ApiStandIn api;

    @Override
    public void register(ApiStandIn api) {
        this.api = api;
        OldRoutes.servePictures(api, data());
    }

    private JsonObject data() {
        return api.json("old_pay.json");
    }
}
