/*
 * Stores a string-to-string map as one JSON string under a key in the private "sp_map"
 * preferences, and reads it back with Gson into a HashMap.
 */
package com.dranemex.eduvideo.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

/**
 * A string map kept as JSON in the settings under one key.
 */
public class SPUtilMap {
    private static final String FILE_NAME = "sp_map";

    private SPUtilMap() {
    }

    public static void putHashMapData(Context context, String key, Map<String, String> map) {
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit()
                .putString(key, new Gson().toJson(map)).apply();
    }

    public static Map<String, String> getHashMapData(Context context, String key) {
        String json = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getString(key, null);
        // A missing key, or stored JSON that parses to null, gives a new empty HashMap, so callers
        // get an empty map rather than null.
        if (json == null) {
            return new HashMap<>();
        }
        Map<String, String> map = new Gson().fromJson(json, new TypeToken<HashMap<String, String>>() {
        }.getType());
        return map == null ? new HashMap<>() : map;
    }
}
