/*
 * Stand-in for es.voghdev.pdfviewpager.library.RemotePDFViewPager (not served on Maven Central):
 * downloads a PDF (sending the given cookie) into the cache folder on a worker thread, reporting
 * progress, then the saved path or the failure, on the main thread.
 */
package es.voghdev.pdfviewpager.library;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import es.voghdev.pdfviewpager.library.remote.DownloadFile;

public class RemotePDFViewPager extends ViewPager {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public RemotePDFViewPager(Context context, String url, String cookie, DownloadFile.Listener listener) {
        super(context);
        File dest = new File(context.getCacheDir(), "pdf_" + Integer.toHexString(url.hashCode()) + ".pdf");
        new Thread(() -> download(url, cookie, dest, listener), "pdf-download").start();
    }

    private void download(String url, String cookie, File dest, DownloadFile.Listener listener) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            if (cookie != null && !cookie.isEmpty()) {
                connection.setRequestProperty("Cookie", cookie);
            }
            int total = connection.getContentLength();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(dest)) {
                byte[] buffer = new byte[8192];
                int read;
                int done = 0;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    final int progress = done;
                    if (total > 0) {
                        handler.post(() -> listener.onProgressUpdate(progress, total));
                    }
                }
            }
            handler.post(() -> listener.onSuccess(url, dest.getAbsolutePath()));
        } catch (Exception e) {
            handler.post(() -> listener.onFailure(e));
        }
    }
}
