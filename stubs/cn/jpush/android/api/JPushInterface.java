/*
 * Stand-in for JPush's JPushInterface (cn.jpush.android.api), which Maven Central does not serve and
 * whose real library needs native code and the push servers: only the members this app calls.
 * State lives in the app's SharedPreferences file "jpush.standin". init registers the device (a
 * registration ID made once and kept) when collection auth is on; stopPush/resumePush switch the
 * stopped state; setAlias/deleteAlias store the alias and report the result, as the SDK does, to the
 * app's declared JPushMessageService (action cn.jpush.android.intent.SERVICE_MESSAGE) and
 * JPushMessageReceiver (action cn.jpush.android.intent.RECEIVE_MESSAGE) on the main thread. While
 * push is stopped, not started or not authorised, alias calls do nothing. No message ever arrives.
 */
package cn.jpush.android.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;

import java.security.SecureRandom;
import java.util.List;

import cn.jpush.android.service.JPushMessageReceiver;
import cn.jpush.android.service.JPushMessageService;

public class JPushInterface {
    public static final String ACTION_SERVICE_MESSAGE = "cn.jpush.android.intent.SERVICE_MESSAGE";
    public static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";

    private static Context startedIn;
    private static boolean debugMode;

    public static void init(Context context) {
        startedIn = context.getApplicationContext();
        registerIfStarted(context);
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static String getRegistrationID(Context context) {
        if (!isStarted(context)) {
            return "";
        }
        return settings(context).getString("registration_id", "");
    }

    public static void stopPush(Context context) {
        settings(context).edit().putBoolean("stopped", true).apply();
    }

    public static void resumePush(Context context) {
        settings(context).edit().putBoolean("stopped", false).apply();
    }

    public static boolean isPushStopped(Context context) {
        return settings(context).getBoolean("stopped", false);
    }

    public static void setAlias(Context context, int sequence, String alias) {
        if (!canOperate(context)) {
            return;
        }
        settings(context).edit().putString("alias", alias).apply();
        deliverAliasResult(context, new JPushMessage(sequence, alias, 0));
    }

    public static void deleteAlias(Context context, int sequence) {
        if (!canOperate(context)) {
            return;
        }
        settings(context).edit().remove("alias").apply();
        deliverAliasResult(context, new JPushMessage(sequence, null, 0));
    }

    public static void setBadgeNumber(Context context, int number) {
        settings(context).edit().putInt("badge", number).apply();
    }

    public static void setLbsEnable(Context context, boolean enable) {
        settings(context).edit().putBoolean("lbs", enable).apply();
    }

    public static void setSmartPushEnable(Context context, boolean enable) {
        settings(context).edit().putBoolean("smart_push", enable).apply();
    }

    /** Page statistics; the stand-in keeps none. */
    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static SharedPreferences settings(Context context) {
        return context.getApplicationContext().getSharedPreferences("jpush.standin", Context.MODE_PRIVATE);
    }

    /** Registers the device once push has been started with collection auth on. */
    public static void registerIfStarted(Context context) {
        SharedPreferences settings = settings(context);
        if (isStarted(context) && settings.getBoolean("auth", true)
                && settings.getString("registration_id", "").isEmpty()) {
            byte[] bytes = new byte[9];
            new SecureRandom().nextBytes(bytes);
            StringBuilder id = new StringBuilder();
            for (byte b : bytes) {
                id.append(String.format("%02x", b));
            }
            settings.edit().putString("registration_id", id.toString()).apply();
        }
    }

    private static boolean isStarted(Context context) {
        return startedIn != null && startedIn == context.getApplicationContext();
    }

    private static boolean canOperate(Context context) {
        SharedPreferences settings = settings(context);
        return isStarted(context) && settings.getBoolean("auth", true) && !settings.getBoolean("stopped", false);
    }

    private static void deliverAliasResult(Context context, JPushMessage message) {
        Context app = context.getApplicationContext();
        PackageManager pm = app.getPackageManager();
        List<ResolveInfo> services = pm.queryIntentServices(
                new Intent(ACTION_SERVICE_MESSAGE).setPackage(app.getPackageName()), 0);
        List<ResolveInfo> receivers = pm.queryBroadcastReceivers(
                new Intent(ACTION_RECEIVE_MESSAGE).setPackage(app.getPackageName()), 0);
        new Handler(Looper.getMainLooper()).post(() -> {
            for (ResolveInfo info : services) {
                Object target = instantiate(app, info.serviceInfo.name);
                if (target instanceof JPushMessageService) {
                    ((JPushMessageService) target).onAliasOperatorResult(app, message);
                }
            }
            for (ResolveInfo info : receivers) {
                Object target = instantiate(app, info.activityInfo.name);
                if (target instanceof JPushMessageReceiver) {
                    ((JPushMessageReceiver) target).onAliasOperatorResult(app, message);
                }
            }
        });
    }

    private static Object instantiate(Context app, String className) {
        try {
            return Class.forName(className, true, app.getClassLoader()).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
