/*
 * Extends the string request parameters with a body map whose entries hold a value with an
 * optional MIME type and file name. It also holds a function name and a secret key, which are set
 * and read only through accessors.
 */
package com.dranemex.eduvideo.mvpbase.widget;

import java.util.HashMap;
import java.util.Map;

public class PostParams extends RequireParams {

    private Map<String, Object[]> body = new HashMap<>();

    private String functionName;

    private String secretKey;

    public void addBody(String key, Object value) {
        this.addBody(key, value, null, null);
    }

    public void addBody(String key, Object value, String mimiType) {
        this.addBody(key, value, mimiType, null);
    }

    public void addBody(String key, Object value, String mimiType, String filename) {
        // Each entry is a three-slot array [value, mimeType, filename], with null for any slot not
        // given; a repeated key replaces the earlier entry.
        body.put(key, new Object[]{value, mimiType, filename});
    }

    /**
     * Returns the map itself, so changes made through it change this object.
     */
    public Map<String, Object[]> body() {
        return body;
    }

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public String getFunctionName() {
        return functionName;
    }

    public String getSecretKey() {
        return secretKey;
    }
}
