package com.dranemex.eduvideo.library_base.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * JSON of the beans the app keeps locally (MMKV): one shared Gson, so what toJson writes is read
 * back by fromLocalJson. Malformed JSON makes fromLocalJson throw JsonSyntaxException.
 */
public final class GsonUtils {
    private static final Gson GSON = new Gson();

    private GsonUtils() {
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromLocalJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    public static <T> T fromLocalJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
