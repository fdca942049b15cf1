/*
 * Keeps request parameters converted to strings, plus local attributes kept as objects.
 */
package com.dranemex.eduvideo.mvpbase.widget;

import java.util.HashMap;
import java.util.Map;

public class RequireParams {
    private Map<String, String> params = new HashMap<>();
    private Map<String, Object> localParams = new HashMap<>();

    public void put(String key, Object value) {
        // String.valueOf turns 5 into "5" and null into "null"; a repeated key replaces the
        // earlier value.
        params.put(key, String.valueOf(value));
    }

    public Map<String, String> map() {
        return params;
    }

    public void addLocalAttr(String key, Object value) {
        localParams.put(key, value);
    }

    public Object getLocalAttr(String key) {
        return localParams.get(key);
    }
}
