/*
 * Retrofit converter that reads the whole body once and branches on its errNo field. If errNo is 0
 * or absent, because optInt defaults to 0, Gson parses the full body into the declared type.
 * Otherwise an ApiResponse holding errNo, msg and the raw result is returned in place of T through
 * an unchecked cast.
 */
package com.dranemex.eduvideo.network.interceptor;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Converter;

public class CustomResponseConverter<T> implements Converter<ResponseBody, T> {

    private final Gson gson;
    private TypeAdapter<T> adapter;
    private Type mType;

    CustomResponseConverter(Gson gson, TypeAdapter<T> adapter, Type type) {
        this.gson = gson;
        this.adapter = adapter;
        this.mType = type;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T convert(ResponseBody value) throws IOException {
        ApiResponse response = new ApiResponse<>();

        try {
            String body = value.string();
            JSONObject jsonObject = new JSONObject(body);
            int errNo = jsonObject.optInt("errNo");
            String msg = jsonObject.optString("msg", "");
            if (errNo == 0) {
                return gson.fromJson(body, mType);
            }
            response.setErrNo(errNo);
            response.setMsg(msg);
            response.setResult(jsonObject.opt("result"));
        } catch (Exception e) {
            // Any read or parse failure, such as a non-JSON body, is rethrown unchecked with only
            // its message kept.
            throw new RuntimeException(e.getMessage());
        } finally {
            // Runs on every path, including the early Gson return, so the body is always closed.
            value.close();
        }

        return (T) response;
    }
}
