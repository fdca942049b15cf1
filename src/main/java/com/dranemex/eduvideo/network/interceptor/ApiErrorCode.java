package com.dranemex.eduvideo.network.interceptor;

/**
 * api错误码
 */
public interface ApiErrorCode {

    /**
     * 客户端验证失败
     */
    int ERROR_CLIENT_AUTHORIZED = 1;
    /**
     * 用户授权失败
     */
    int ERROR_USER_AUTHORIZED = 2;
    /**
     * 请求参数非法
     */
    int ERROR_REQUEST_PARAM = 3;
    /**
     * 服务器校验失败
     */
    int ERROR_PARAM_CHECK = 4;
    /**
     * 其他错误
     */
    int ERROR_OTHER = 10;
    /**
     * 无网络连接
     */
    int ERROR_NO_INTERNET = 11;
}
