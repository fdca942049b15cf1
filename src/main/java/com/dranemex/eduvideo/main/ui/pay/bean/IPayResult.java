/*
 * Callback contract reporting whether a payment succeeded or failed, keyed by channel.
 */
package com.dranemex.eduvideo.main.ui.pay.bean;

public interface IPayResult {

    /**
     * 支付成功
     */
    void PaySucceed(String channel);

    /**
     * 支付失败
     */
    void PayFail(String channel);
}
