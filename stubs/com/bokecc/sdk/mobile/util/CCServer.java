/*
 * Part of the stand-in for the CC video/live SDK (com.bokecc.*), not served by Maven Central: the
 * SDK's own service (play info, live rooms, video files) is answered by the local API stand-in,
 * whose base URL the system property "eduvideo.api" holds (apistub.ApiStandIn sets it). Without
 * it there is no service to reach, and every request fails as the network would.
 */
package com.bokecc.sdk.mobile.util;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public final class CCServer {
    private CCServer() {
    }

    /** Opens GET base + path + query; the caller reads and closes it. */
    public static HttpURLConnection open(String path, Map<String, String> query) throws IOException {
        String base = System.getProperty("eduvideo.api");
        if (base == null || base.isEmpty()) {
            throw new IOException("no CC service reachable");
        }
        StringBuilder url = new StringBuilder(base.endsWith("/") ? base : base + "/").append(path);
        char sep = '?';
        for (Map.Entry<String, String> e : query.entrySet()) {
            url.append(sep).append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
            sep = '&';
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url.toString()).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        return connection;
    }

    /** GET that answers JSON. */
    public static JSONObject getJson(String path, Map<String, String> query) throws IOException {
        HttpURLConnection connection = open(path, query);
        try {
            int code = connection.getResponseCode();
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            if (in != null) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                in.close();
            }
            String text = new String(out.toByteArray(), StandardCharsets.UTF_8);
            try {
                return new JSONObject(text);
            } catch (JSONException e) {
                throw new IOException("bad answer " + code + ": " + text);
            }
        } finally {
            connection.disconnect();
        }
    }
}
