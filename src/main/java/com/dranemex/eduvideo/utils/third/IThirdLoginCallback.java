/*
 * Receives the outcome of a third-party login, with each call tagged by its ILogin type constant.
 */
package com.dranemex.eduvideo.utils.third;

import com.dranemex.eduvideo.entity.ThirdLoginData;

/**
 * 工具类：授权登录
 */
public interface IThirdLoginCallback {

    void onSuccess(int type, ThirdLoginData data);

    void onFailure(int type, LoginError error);

    void cancel(int type);

}
