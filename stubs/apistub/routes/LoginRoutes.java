/*
 * Part of the API stand-in (apistub.ApiStandIn): the endpoints that the login part of the app calls,
 * answered from apistub/data/login.json and the requests.
 */
package apistub.routes;

import apistub.ApiStandIn;

public class LoginRoutes implements ApiStandIn.Routes {
    @Override
    public void register(ApiStandIn api) {
    }
}
