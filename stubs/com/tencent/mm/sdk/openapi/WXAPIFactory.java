/*
 * Stand-in for the old WeChat SDK's WXAPIFactory (com.tencent.mm.sdk.openapi), which Maven Central
 * does not serve. The channel works through the WeChat client (package com.tencent.mm): without it
 * installed, isWXAppInstalled is false and requests are not sent (sendReq answers false, and no
 * answer ever comes, so a payment stays unpaid). With it, a request is handed to the client as an
 * intent naming the request type; the client's answer would come back to the app's wxapi
 * activities.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class WXAPIFactory {
    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new Channel(context, appId);
    }

    private static final class Channel implements IWXAPI {
        private final Context context;
        private String appId;

        Channel(Context context, String appId) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            this.appId = appId;
        }

        @Override
        public boolean registerApp(String appId) {
            this.appId = appId;
            return isWXAppInstalled();
        }

        @Override
        public boolean isWXAppInstalled() {
            try {
                context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (req == null || !isWXAppInstalled()) {
                return false;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW).setPackage(WECHAT_PACKAGE)
                    .putExtra("appId", appId)
                    .putExtra("type", req.getType())
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        }
    }
}
