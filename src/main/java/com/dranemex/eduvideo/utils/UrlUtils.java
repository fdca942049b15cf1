/*
 * Splits the query part of an address into decoded key-value pairs and keeps them in their
 * original order. Anything after '#' is ignored, a pair without '=' gets an empty value, empty
 * pairs are skipped, and a repeated key keeps its last value.
 */
package com.dranemex.eduvideo.utils;

import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reads the query parameters of an address into a map (empty when there are none).
 */
public class UrlUtils {
    private UrlUtils() {
    }

    public static Map<String, String> urlParser(String url) {
        Map<String, String> map = new LinkedHashMap<>();
        if (url == null) {
            return map;
        }
        int q = url.indexOf('?');
        if (q < 0) {
            return map;
        }
        String query = url.substring(q + 1);
        int hash = query.indexOf('#');
        if (hash >= 0) {
            query = query.substring(0, hash);
        }
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            // Key and value are decoded only after splitting, so an encoded & or = inside a value
            // survives intact.
            map.put(Uri.decode(key), Uri.decode(value));
        }
        return map;
    }
}
