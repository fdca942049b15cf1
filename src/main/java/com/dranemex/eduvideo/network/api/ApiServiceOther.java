/*
 * Declares a second Retrofit interface for avatar upload, live-room exit, an OAuth access-token
 * exchange and a version check. Every method carries the same static Domain-Name header value, so
 * all four requests share whatever routing is keyed on that header.
 */
package com.dranemex.eduvideo.network.api;

import com.dranemex.eduvideo.network.bean.OpenBean;
import com.dranemex.eduvideo.network.bean.UpDateBaseUrlBean;
import com.dranemex.eduvideo.network.bean.WxBean;
import com.dranemex.eduvideo.network.bean.mine.UploadImageBean;

import io.reactivex.rxjava3.core.Observable;

import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface ApiServiceOther {

    @Multipart
    @Headers("Domain-Name: base_url_wx")
    @POST("/uploadDranemexImgForEdit.php?type=avatar")
    Observable<UploadImageBean> UploadAvatarForMoblile(@Part MultipartBody.Part file);

    @Headers("Domain-Name: base_url_wx")
    @FormUrlEncoded
    @POST("openapi/lesson/getLiveUersInfo")
    Observable<OpenBean> exitLiveRoom(@FieldMap Map<String,String> map);

    @Headers("Domain-Name: base_url_wx")
    @FormUrlEncoded
    @POST("sns/oauth2/access_token")
    Observable<WxBean> getAccessToken(@FieldMap Map<String,String> map);

    @Headers("Domain-Name: base_url_wx")
    @GET("openapi/lesson/getappversion")
    Observable<UpDateBaseUrlBean> isUpdateBaseUrl(@Query("version") String dabao_version);
}
