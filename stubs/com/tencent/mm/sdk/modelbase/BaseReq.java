/*
 * Stand-in for the old WeChat SDK's BaseReq (com.tencent.mm.sdk.modelbase), which Maven Central does
 * not serve: a request the app sends to the WeChat client.
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    public String transaction;

    /** The request's type, as the WeChat client tells requests apart. */
    public abstract int getType();
}
