package com.dranemex.eduvideo.enums;

/**
 * The payment method chosen on a pay screen.
 */
public enum PayWay {
    WECHAT,
    ALIPAY,
    JDPAY
}
