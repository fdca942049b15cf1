package com.dranemex.eduvideo.utils;

import com.dranemex.eduvideo.net.HttpUrlUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Opens the body of an address (e.g. a captcha picture) as a stream. The address goes through
 * HttpUrlUtil.adapt like every other request of the older screens.
 */
public class StreamUtil {
    private StreamUtil() {
    }

    public static InputStream URL(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(HttpUrlUtil.getInstance().adapt(url)).openConnection();
        connection.setConnectTimeout(10_000);
        connection.setReadTimeout(10_000);
        return connection.getInputStream();
    }
}
