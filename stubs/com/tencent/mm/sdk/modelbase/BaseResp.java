/*
 * Stand-in for the old WeChat SDK's BaseResp (com.tencent.mm.sdk.modelbase): the WeChat client's
 * answer to a request. The error codes are those of the served WeChat open SDK.
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
    public int errCode;
    public String errStr;

    public interface ErrCode {
        int ERR_OK = com.tencent.mm.opensdk.modelbase.BaseResp.ErrCode.ERR_OK;
        int ERR_USER_CANCEL = com.tencent.mm.opensdk.modelbase.BaseResp.ErrCode.ERR_USER_CANCEL;
        int ERR_AUTH_DENIED = com.tencent.mm.opensdk.modelbase.BaseResp.ErrCode.ERR_AUTH_DENIED;
    }
}
