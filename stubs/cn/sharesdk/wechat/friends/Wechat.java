/*
 * Stand-in for ShareSDK's Wechat platform (cn.sharesdk.wechat.friends): 微信好友, worked through the client app
 * com.tencent.mm (see Platform).
 */
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {
    public static final String NAME = "Wechat";

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    protected String getClientPackage() {
        return "com.tencent.mm";
    }
}
