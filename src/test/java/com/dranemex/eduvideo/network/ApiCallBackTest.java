/*
 * Checks how a reply in the server's envelope is routed to ApiCallBack once it has passed through
 * RxTransformer. Each case builds a Retrofit API whose OkHttp client answers every request with
 * one fixed JSON body, subscribes through outcome, and compares the recorded callbacks with the
 * expected list. The reply goes through HandleErrorInterceptor, CustomGsonConverterFactory and the
 * transformer, as a real reply would. outcome pumps the main looper until a callback arrives or
 * about a second has passed.
 */
package com.dranemex.eduvideo.network;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.dranemex.eduvideo.network.api.ApiServiceApi;
import com.dranemex.eduvideo.network.interceptor.CustomGsonConverterFactory;
import com.dranemex.eduvideo.network.interceptor.HandleErrorInterceptor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;

/**
 * A reply in the server's envelope with errNo other than 0 reaches ApiCallBack.onFail with that
 * errNo and the message (for a refused login, result), never onSuccess; errNo 0 reaches onSuccess.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiCallBackTest {

    /** The API as RetrofitUtil builds it, with a server that answers every request with body. */
    private static ApiServiceApi api(String body) {
        // The second interceptor never calls chain.proceed, so no request leaves the process; it
        // builds a 200 response to the original request with the given body.
        // HandleErrorInterceptor is added first, so it sees that response on its way back.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new HandleErrorInterceptor())
                .addInterceptor(chain -> new Response.Builder()
                        .request(chain.request())
                        .protocol(Protocol.HTTP_1_1)
                        .code(200)
                        .message("OK")
                        .body(ResponseBody.create(body, MediaType.get("application/json")))
                        .build())
                .build();
        // The base URL only has to be well formed, since the canned interceptor answers before any
        // connection is made.
        return new Retrofit.Builder()
                .client(client)
                .baseUrl("http://127.0.0.1/")
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .addConverterFactory(CustomGsonConverterFactory.create())
                .build()
                .create(ApiServiceApi.class);
    }

    /**
     * Returns one entry per callback: "success" for onSuccess, or "code reason" for onFail. An
     * empty list means neither callback came within the wait.
     */
    private static <T> List<String> outcome(io.reactivex.rxjava3.core.Observable<T> call) throws Exception {
        List<String> seen = new ArrayList<>();
        call.compose(RxTransformer.transformer()).subscribe(new ApiCallBack<T>() {
            @Override
            public void onSuccess(T t) {
                seen.add("success");
            }

            @Override
            public void onFail(int code, String reason, String url) {
                seen.add(code + " " + reason);
            }
        });
        // Up to 50 rounds of 20 ms, about one second in all. Each round sleeps so background work
        // can finish, then runs the tasks queued on the Robolectric main looper. The loop stops as
        // soon as a callback has been recorded.
        for (int i = 0; i < 50 && seen.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return seen;
    }

    @Test
    public void refusedEnvelopeGoesToOnFail() throws Exception {
        // errNo 2003 with a msg gives onFail with code 2003 and that msg as the reason, so the
        // list holds one entry: "2003 " followed by the msg.
        String refused = "{\"errNo\":2003,\"msg\":\"验证码错误\",\"result\":\"\"}";
        assertEquals(List.of("2003 验证码错误"), outcome(api(refused).getLoginCode(new HashMap<>())));

        // Without msg the interceptor lets the reply through; RxTransformer refuses it.
        String noMsg = "{\"errNo\":2003,\"result\":\"\"}";
        // Here the reason is empty, so the single entry is "2003 " with its trailing space.
        assertEquals(List.of("2003 "), outcome(api(noMsg).getLoginCode(new HashMap<>())));

        // A refused login (160) carries the account in result; LoginViewModel reads it from the
        // reason.
        String badLogin = "{\"errNo\":160,\"msg\":\"fail\",\"result\":{\"uid\":\"7\"}}";
        // For errNo 160 the reason is the result object written as JSON, not the msg "fail".
        assertEquals(List.of("160 {\"uid\":\"7\"}"), outcome(api(badLogin).doLoginByAccount(new HashMap<>())));

        // errNo 0 goes to onSuccess even though msg is empty.
        String ok = "{\"errNo\":0,\"msg\":\"\",\"result\":{\"uid\":\"7\"}}";
        assertEquals(List.of("success"), outcome(api(ok).doLoginByAccount(new HashMap<>())));
    }
}
