/*
 * Part of the API stand-in (apistub.ApiStandIn): the endpoints that the webpay part of the app calls,
 * answered from apistub/data/webpay.json and the requests.
 */
package apistub.routes;

import apistub.ApiStandIn;

public class WebPayRoutes implements ApiStandIn.Routes {
    @Override
    public void register(ApiStandIn api) {
    }
}
