/*
 * Part of the API stand-in (apistub.ApiStandIn): the endpoints that the old part of the app calls,
 * answered from apistub/data/old.json and the requests.
 */
package apistub.routes;

import apistub.ApiStandIn;

public class OldRoutes implements ApiStandIn.Routes {
    @Override
    public void register(ApiStandIn api) {
    }
}
