/*
 * Pairs the inherited error number and message with a single plain string result.
 */
package com.dranemex.eduvideo.network.bean;

public class OpenBean extends BaseBean {
    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
