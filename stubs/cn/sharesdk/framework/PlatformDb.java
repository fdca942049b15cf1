/*
 * Stand-in for ShareSDK's PlatformDb (cn.sharesdk.framework): a platform's stored sign-in (user id
 * and token), kept in the app's SharedPreferences file "sharesdk.<platform name>". Nothing signs in
 * here, so it stays empty unless a caller stores a sign-in with put().
 */
package cn.sharesdk.framework;

import android.content.Context;
import android.content.SharedPreferences;

public class PlatformDb {
    private final SharedPreferences prefs;

    PlatformDb(Context context, String platformName) {
        prefs = context.getSharedPreferences("sharesdk." + platformName, Context.MODE_PRIVATE);
    }

    public String getUserId() {
        return prefs.getString("userID", "");
    }

    public String getToken() {
        return prefs.getString("token", "");
    }

    public String get(String key) {
        return prefs.getString(key, "");
    }

    public void put(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    void removeAccount() {
        prefs.edit().clear().apply();
    }

    boolean isValid() {
        return !getToken().isEmpty() && !getUserId().isEmpty();
    }
}
