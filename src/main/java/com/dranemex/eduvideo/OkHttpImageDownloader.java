package com.dranemex.eduvideo;

import com.dranemex.eduvideo.net.HttpUrlUtil;
import com.zzhoujay.richtext.callback.ImageDownloader;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Fetches the pictures of rich text (feedback) with OkHttp; the address goes through
 * HttpUrlUtil.adapt like the app's other requests.
 */
public class OkHttpImageDownloader implements ImageDownloader {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    @Override
    public InputStream download(String url) throws IOException {
        Response response = CLIENT.newCall(new Request.Builder().url(HttpUrlUtil.getInstance().adapt(url)).build()).execute();
        if (!response.isSuccessful() || response.body() == null) {
            response.close();
            throw new IOException("HTTP " + response.code() + " for " + url);
        }
        return response.body().byteStream();
    }
}
