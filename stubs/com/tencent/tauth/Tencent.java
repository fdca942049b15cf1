/*
 * Stand-in for the QQ open SDK's Tencent (com.tencent.tauth), which Maven Central does not serve:
 * QQ login and share, worked through the QQ client (package com.tencent.mobileqq). Without the
 * client installed, login and share answer onError ("QQ is not installed"). With it, login hands
 * over to the client, whose answer comes back to onActivityResult under Constants.REQUEST_LOGIN and
 * is read by onActivityResultData (a cancel goes to onCancel) or handleResultData (a JSON object in the extra "key_response", a missing one being an
 * error); share hands the content to the client (ACTION_SEND) and reports onComplete. The session
 * (openid, access token and its expiry) is kept in the app's SharedPreferences file
 * "tencent.<appId>"; nothing is signed in until a login answer or setOpenId/setAccessToken.
 * Callbacks arrive on the main thread after the call returns.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.common.Constants;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {
    static final String QQ_PACKAGE = "com.tencent.mobileqq";
    public static final String KEY_RESPONSE = "key_response";

    private static final int ERROR_NOT_INSTALLED = -6;
    private static final int ERROR_NO_ANSWER = -4;

    private final Context context;
    private final SharedPreferences session;

    private Tencent(String appId, Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.session = this.context.getSharedPreferences("tencent." + appId, Context.MODE_PRIVATE);
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId, context);
    }

    public boolean isSessionValid() {
        return !getOpenId().isEmpty() && !session.getString("access_token", "").isEmpty()
                && System.currentTimeMillis() < session.getLong("expires_at", 0);
    }

    public String getOpenId() {
        return session.getString("openid", "");
    }

    public void setOpenId(String openId) {
        session.edit().putString("openid", openId).apply();
    }

    /** expiresIn is the token's lifetime in seconds. */
    public void setAccessToken(String accessToken, String expiresIn) {
        long lifetime = 0;
        try {
            lifetime = Long.parseLong(expiresIn);
        } catch (NumberFormatException ignored) {
        }
        session.edit().putString("access_token", accessToken)
                .putLong("expires_at", System.currentTimeMillis() + lifetime * 1000).apply();
    }

    public void logout(Context context) {
        session.edit().clear().apply();
    }

    public void login(Activity activity, String scope, IUiListener listener) {
        if (!isQQInstalled()) {
            post(() -> listener.onError(new UiError(ERROR_NOT_INSTALLED, "QQ is not installed", null)));
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW).setPackage(QQ_PACKAGE).putExtra("scope", scope);
        activity.startActivityForResult(intent, Constants.REQUEST_LOGIN);
    }

    /** Reads the QQ client's login answer. */
    public static boolean handleResultData(Intent data, IUiListener listener) {
        String response = data == null ? null : data.getStringExtra(KEY_RESPONSE);
        if (response == null) {
            post(() -> listener.onError(new UiError(ERROR_NO_ANSWER, "No answer from QQ", null)));
            return false;
        }
        try {
            JSONObject json = new JSONObject(response);
            post(() -> listener.onComplete(json));
        } catch (JSONException e) {
            post(() -> listener.onError(new UiError(ERROR_NO_ANSWER, "Unreadable answer from QQ", e.getMessage())));
        }
        return true;
    }

    /** Hands an activity result on: a login answer to handleResultData, a cancel to onCancel. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != Constants.REQUEST_LOGIN) {
            return false;
        }
        if (resultCode == Activity.RESULT_CANCELED) {
            post(listener::onCancel);
            return true;
        }
        return handleResultData(data, listener);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        if (!isQQInstalled()) {
            post(() -> listener.onError(new UiError(ERROR_NOT_INSTALLED, "QQ is not installed", null)));
            return;
        }
        String text = params.getString("summary", "");
        String url = params.getString("targetUrl");
        Intent intent = new Intent(Intent.ACTION_SEND).setPackage(QQ_PACKAGE).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, params.getString("title"))
                .putExtra(Intent.EXTRA_TEXT, url == null ? text : text + " " + url);
        activity.startActivity(intent);
        JSONObject result = new JSONObject();
        try {
            result.put("ret", 0);
        } catch (JSONException ignored) {
        }
        post(() -> listener.onComplete(result));
    }

    private boolean isQQInstalled() {
        try {
            context.getPackageManager().getPackageInfo(QQ_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
