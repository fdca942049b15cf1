/*
 * Stand-in for ShareSDK's QZone platform (cn.sharesdk.tencent.qzone): QQ空间, worked through the client app
 * com.tencent.mobileqq (see Platform).
 */
package cn.sharesdk.tencent.qzone;

import cn.sharesdk.framework.Platform;

public class QZone extends Platform {
    public static final String NAME = "QZone";

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    protected String getClientPackage() {
        return "com.tencent.mobileqq";
    }
}
