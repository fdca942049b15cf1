/*
 * Retrofit endpoints on the passport domain, each returning an RxJava Observable. One method posts
 * a url-encoded form and the other a multipart body. Both send apiSecret as a separate field or
 * part beside their main payload.
 */
package com.dranemex.eduvideo.network.api;

import com.dranemex.eduvideo.network.bean.OpenBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface ApiService_Passprot_Api {
    
    /**
     * The form body holds every map entry plus an apiSecret field, so a map key named apiSecret
     * would be sent twice.
     */
    @FormUrlEncoded
    @Headers({"Domain-Name: base_url_passport_name"})
    @POST("api/mobileAuth")
    Observable<OpenBean> sendCodeByBindPhone(@FieldMap Map<String, String> sign, @Field("apiSecret") String apiSecret);
    
    /**
     * 上传头像
     */
    @Multipart
    @Headers({"Domain-Name: base_url_passport_name"})
    @POST("api/uploadAvatarForMoblile")
    Observable<OpenBean> UploadAvatarForMoblile(@Part MultipartBody.Part part, @Part("apiSecret") String apiSecret);
    
   
}
