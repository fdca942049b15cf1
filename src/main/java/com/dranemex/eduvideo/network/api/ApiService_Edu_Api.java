/*
 * Retrofit endpoints on the edu domain, each returning an RxJava Observable that sends its request
 * only when subscribed.
 */
package com.dranemex.eduvideo.network.api;

import com.dranemex.eduvideo.network.bean.OpenBean;
import com.dranemex.eduvideo.network.bean.UpDateBaseUrlBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Both methods send the same Domain-Name header; exitLiveRoom posts every map entry as one
 * url-encoded form field.
 */
public interface ApiService_Edu_Api {
    
    /**
     * The apiVersion argument becomes the version query parameter of this GET request.
     */
    @Headers({"Domain-Name: base_url_edu_name"})
    @GET("openapi/lesson/getappversion")
    Observable<UpDateBaseUrlBean> isUpdateBaseUrl(@Query("version") String apiVersion);
    
    //退出直播间
    @FormUrlEncoded
    @Headers({"Domain-Name: base_url_edu_name"})
    @POST("openapi/lesson/getLiveUersInfo")
    Observable<OpenBean> exitLiveRoom(@FieldMap Map<String, String> sign);
    
}
