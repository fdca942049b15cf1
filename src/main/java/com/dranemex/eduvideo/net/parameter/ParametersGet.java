package com.dranemex.eduvideo.net.parameter;

import com.orhanobut.logger.Logger;
import com.dranemex.eduvideo.net.HttpUrlUtil;

import org.xutils.common.util.KeyValue;
import org.xutils.http.RequestParams;

import java.util.List;

/**
 * GET parameters. Every overload adds to the query string, with numbers converted by
 * String.valueOf.
 */
public class ParametersGet extends RequestParams {

    public ParametersGet(String url) {
        // Every URL passes through HttpUrlUtil.adapt before the base class sees it.
        super(HttpUrlUtil.getInstance().adapt(url));
    }

    /**
     * 添加字符串参数
     */
    public void addParameter(String key, String value) {
        addQueryStringParameter(key, value);
    }

    /**
     * 添加int 参数
     *
     * @param key
     * @param value
     */
    public void addParameter(String key, int value) {
        addQueryStringParameter(key, String.valueOf(value));
    }

    /**
     * 添加long型参数
     */
    public void addParameter(String key, long value) {
        addQueryStringParameter(key, String.valueOf(value));
    }

    @Override
    public String toString() {
        // A failure while building the text is logged, and an empty string is returned instead of
        // an exception.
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
        List<KeyValue> values = getParams(key);
        return values == null || values.isEmpty() ? null : values.get(0).getValueStrOrNull();
    }
}
