/*
 * Adds to BaseBean one result of caller-chosen type T, keeping errNo and msg inherited.
 */
package com.dranemex.eduvideo.network.bean;

public class BaseBeanNew<T> extends BaseBean {
    private T result;

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }
}
