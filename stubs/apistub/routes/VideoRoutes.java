/*
 * Part of the API stand-in (apistub.ApiStandIn): the endpoints that the video part of the app calls,
 * answered from apistub/data/video.json and the requests.
 */
package apistub.routes;

import apistub.ApiStandIn;

public class VideoRoutes implements ApiStandIn.Routes {
    @Override
    public void register(ApiStandIn api) {
    }
}
