/*
 * Deserialises a JSON string into LiveDetail via Gson; empty input yields null, malformed input
 * throws JsonSyntaxException.
 */
package com.dranemex.eduvideo.json;

import com.google.gson.Gson;
import com.dranemex.eduvideo.entity.LiveDetail;

public class LiveDetailJson {
    public static LiveDetail fillJson(String json) {
        LiveDetail liveDetail = new LiveDetail();

        Gson gson = new Gson();
        liveDetail = gson.fromJson(json, LiveDetail.class);

        return liveDetail;
    }
}
