package com.dranemex.eduvideo.share;

/**
 * What a WeChat share carries: a web page link or a local picture.
 */
public enum WeChatType {
    URL_PAGE,
    LOCAL_IMAGE
}
