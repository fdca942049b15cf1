/*
 * Part of the API stand-in (apistub.ApiStandIn): the endpoints that the home part of the app calls,
 * answered from apistub/data/home.json and the requests.
 */
package apistub.routes;

import apistub.ApiStandIn;

public class HomeRoutes implements ApiStandIn.Routes {
    @Override
    public void register(ApiStandIn api) {
    }
}
