/*
 * Stand-in for ShareSDK's QQ platform (cn.sharesdk.tencent.qq): QQ, worked through the client app
 * com.tencent.mobileqq (see Platform).
 */
package cn.sharesdk.tencent.qq;

import cn.sharesdk.framework.Platform;

public class QQ extends Platform {
    public static final String NAME = "QQ";

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    protected String getClientPackage() {
        return "com.tencent.mobileqq";
    }
}
