/*
 * Application interceptor that rebuilds each outgoing request with a Cache-Control max-age of zero
 * before passing it on. As a result, OkHttp's cache cannot hand back a stored response without
 * first checking with the server.
 */
package com.dranemex.eduvideo.network.interceptor;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 用来控制缓存的拦截器
 */
public class CacheControlInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        CacheControl cacheControl = new CacheControl.Builder().maxAge(0, TimeUnit.SECONDS).build();
        request = request.newBuilder()
                .cacheControl(cacheControl)
                .build();
        return chain.proceed(request);
    }
}
