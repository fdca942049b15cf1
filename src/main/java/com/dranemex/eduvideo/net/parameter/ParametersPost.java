/*
 * POST request parameters for xUtils. The constructor passes the URL through HttpUrlUtil.adapt and
 * sets the method to POST, and every addParameter overload adds a body parameter, with int and
 * long values sent as decimal text. The four-argument addBodyParameter is overridden so that File
 * values switch the request to multipart. toString never throws and gives an empty string if the
 * base implementation fails; getStringParameter reads the first value stored under a key.
 */
package com.dranemex.eduvideo.net.parameter;

import com.orhanobut.logger.Logger;
import com.dranemex.eduvideo.net.HttpUrlUtil;

import java.io.File;

import org.xutils.http.HttpMethod;
import org.xutils.common.util.KeyValue;
import org.xutils.http.RequestParams;

import java.util.List;

public class ParametersPost extends RequestParams {

    public ParametersPost(String url) {
        super(HttpUrlUtil.getInstance().adapt(url));
        setMethod(HttpMethod.POST);
    }

    /**
     * 添加字符串参数
     */
    public void addParameter(String key, String value) {
        super.addBodyParameter(key, value);
    }

    /**
     * 添加int型参数
     */
    public void addParameter(String key, int value) {
        // Converts through String.valueOf, so 42 goes to the String overload as "42".
        addParameter(key, String.valueOf(value));
    }

    /**
     * 添加long型参数
     */
    public void addParameter(String key, long value) {
        addParameter(key, String.valueOf(value));
    }

    /**
     * 上传文件
     */
    public void addParameter(String key, File file) {
        addBodyParameter(key, file);
    }

    public void addParameter(String key, File file, String contentType) {
        addBodyParameter(key, file, contentType);
    }

    public void addParameter(String key, Object value, String contentType) {
        addBodyParameter(key, value, contentType);
    }

    public void addParameter(String key, Object value, String contentType, String charset) {
        addBodyParameter(key, value, contentType, charset);
    }

    /** A file goes up as a multipart part: the served xUtils sends multipart only when told. */
    @Override
    public void addBodyParameter(String key, Object value, String contentType, String charset) {
        if (value instanceof File) {
            // Nothing here turns multipart off again, so once one File is added the flag stays set
            // for this request.
            setMultipart(true);
        }
        super.addBodyParameter(key, value, contentType, charset);
    }

    @Override
    public String toString() {
        try {
            return super.toString();
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(e.getMessage(), e);
        }
        return "";
    }

    /**
     * The first value added under key, as text, or null when there is none (the lookup older
     * xUtils versions offered).
     */
    public String getStringParameter(String key) {
        // A null list and an empty list both give null, and later values added under the same key
        // are ignored.
        List<KeyValue> values = getParams(key);
        return values == null || values.isEmpty() ? null : values.get(0).getValueStrOrNull();
    }
}
