package com.dranemex.eduvideo.network.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Reads a text reply whole and hands it, with the request URL, to intercept(response, url,
 * rawData). The reply passed on carries a copy of the body, so it can still be read after this.
 * A MyException raised there reaches the caller as the cause of an IOException: OkHttp hands only
 * IOExceptions of an interceptor to the call's callback (any other exception ends its dispatcher
 * thread and the call never answers).
 */
public abstract class ResponseBodyInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String url = request.url().toString();
        Response response = chain.proceed(request);
        ResponseBody body = response.body();
        if (body == null || !isText(body.contentType())) {
            return response;
        }
        MediaType contentType = body.contentType();
        String rawData = body.string();
        response = response.newBuilder().body(ResponseBody.create(rawData, contentType)).build();
        try {
            return intercept(response, url, rawData);
        } catch (MyException e) {
            throw new IOException(e.getMessage(), e);
        }
    }

    private static boolean isText(MediaType type) {
        return type == null || "text".equals(type.type()) || type.subtype().contains("json");
    }

    abstract Response intercept(Response response, String url, String rawData);
}
