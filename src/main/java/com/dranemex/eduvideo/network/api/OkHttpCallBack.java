/*
 * A generic callback that receives either a parsed result or an error code and message.
 */
package com.dranemex.eduvideo.network.api;

/**
 * 请求回调
 */
public interface OkHttpCallBack<M> {
    void onSuccess(M m);

    void onFail(int errorCode, String errorMsg);
}
