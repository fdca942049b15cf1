/*
 * Maps a JSON string straight onto a PayInfo with Gson; the result replaces the instance created
 * first.
 */
package com.dranemex.eduvideo.json;

import com.google.gson.Gson;
import com.dranemex.eduvideo.entity.PayInfo;

public class PayInfoJson {
    public static PayInfo fillJson(String json){
        PayInfo payInfo = new PayInfo();
        Gson gson = new Gson();
        payInfo = gson.fromJson(json,PayInfo.class);
        return payInfo;
    }
}
