/*
 * Stand-in for UpdateAppUtils 1.x's DownloadAppUtils (package util), which Maven Central does not
 * serve: downloads a new version of the app's APK with the system DownloadManager into the app's
 * external Download folder, remembering the download so UpdateAppService can install it when done.
 */
package util;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

public class DownloadAppUtils {
    static final String PREFS = "update_app";
    static final String KEY_DOWNLOAD_ID = "download_id";

    public static void download(Context context, String url, String serverVersionName) {
        Context app = context.getApplicationContext();
        DownloadManager manager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        String fileName = app.getPackageName() + "_" + serverVersionName + ".apk";
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url))
                .setTitle(fileName)
                .setMimeType("application/vnd.android.package-archive")
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalFilesDir(app, Environment.DIRECTORY_DOWNLOADS, fileName);
        long id = manager.enqueue(request);
        app.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putLong(KEY_DOWNLOAD_ID, id).apply();
    }
}
