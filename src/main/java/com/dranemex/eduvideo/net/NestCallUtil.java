/*
 * Wraps a request callback in a NestCallback subclass chosen by the callback's declared result
 * type, so String responses gain offline-cache handling.
 */
package com.dranemex.eduvideo.net;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dranemex.eduvideo.net.parameter.HttpCallBack;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Description    Http嵌套Callback Util
 */
public class NestCallUtil {

    /**
     * 把传入的Callback嵌套进入New Callback,并返回New Callback
     * @param callback  bean Callback
     * @return  New Callback Nest Old Callback
     */
    public static <T> HttpCallBack<T> build(Context context, HttpCallBack<T> callback) {
        if (callback == null) return null;
        // Reads the type argument from the callback's runtime superclass: new
        // HttpCallBack<String>() {...} yields String.class. A superclass that is not
        // parameterized, or an argument like List<String>, throws, and the callback is returned
        // unwrapped.
        Type mType = callback.getClass().getGenericSuperclass();
        Class<T> mResponseClass;
        try {
            mResponseClass = (Class<T>) ((ParameterizedType) mType).getActualTypeArguments()[0];
        } catch (Exception e) {
            return callback;
        }
        return nest(context, mResponseClass, callback);
    }



    @NonNull
    private static HttpCallBack nest(Context context, @Nullable Class mResponseClass, @NonNull HttpCallBack callBack) {
        if (mResponseClass != null) {
            // Only String is wrapped, in StringCallback; every other result type passes through
            // unchanged.
            switch (mResponseClass.getSimpleName()) {
                case "String":
                    return new NestCallback.StringCallback(context, callBack);
            }
        }
        return callBack;
    }


}
