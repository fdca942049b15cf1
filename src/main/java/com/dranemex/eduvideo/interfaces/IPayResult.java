/*
 * Two payment outcome callbacks, PaySucceed and PayFail, each receiving a message string.
 */
package com.dranemex.eduvideo.interfaces;

/**
 * 支付回调接口
 */

public interface IPayResult {
    void PaySucceed(String message);

    void PayFail(String message);
}
