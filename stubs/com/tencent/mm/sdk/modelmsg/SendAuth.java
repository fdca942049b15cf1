/*
 * Stand-in for the old WeChat SDK's SendAuth (com.tencent.mm.sdk.modelmsg): the request for a
 * WeChat sign-in.
 */
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;

public final class SendAuth {
    private SendAuth() {
    }

    public static class Req extends BaseReq {
        public String scope;
        public String state;

        @Override
        public int getType() {
            return com.tencent.mm.opensdk.constants.ConstantsAPI.COMMAND_SENDAUTH;
        }
    }
}
