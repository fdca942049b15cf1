/*
 * Stand-in for ShareSDK's WechatMoments platform (cn.sharesdk.wechat.moments): 微信朋友圈, worked through the client app
 * com.tencent.mm (see Platform).
 */
package cn.sharesdk.wechat.moments;

import cn.sharesdk.framework.Platform;

public class WechatMoments extends Platform {
    public static final String NAME = "WechatMoments";

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    protected String getClientPackage() {
        return "com.tencent.mm";
    }
}
