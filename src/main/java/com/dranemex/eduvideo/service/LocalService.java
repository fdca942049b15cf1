/*
 * Foreground service that keeps itself and RemoteService running. onCreate enters the foreground
 * with notification id 10. On API 26 and above it posts an ongoing notification on a
 * low-importance channel. Below that it uses a bare Notification and, from API 18, also starts
 * InnerService. Each start command binds RemoteService with auto-create. Once connected it starts
 * RemoteService as well, and it binds again whenever the connection drops.
 */
package com.dranemex.eduvideo.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import android.util.Log;

import com.dranemex.eduvideo.R;

/**
 * 守护本地服务，尽可能的提高进程的存活率
 */
public class LocalService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        Log.e(LocalService.class.getSimpleName(), "onCreate");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("deamon", "deamon", NotificationManager.IMPORTANCE_LOW);
            NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // If no NotificationManager is available, onCreate returns without entering the
            // foreground.
            if (nm == null) {
                return;
            }

            nm.createNotificationChannel(channel);
            Notification notification = new NotificationCompat.Builder(this, "deamon")
                    .setSmallIcon(R.drawable.appicon)
                    .setAutoCancel(true)
                    .setCategory(Notification.CATEGORY_SERVICE)
                    .setOngoing(true)
                    .setPriority(Notification.PRIORITY_MAX)
                    .build();

            // The same id 10 is used on every branch.
            this.startForeground(10, notification);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                this.startForeground(10, new Notification());
                startService(new Intent(this, InnerService.class));
            } else {
                this.startForeground(10, new Notification());
            }

        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        MyServiceConnection serviceConnection;
        serviceConnection = new MyServiceConnection();
        Intent localIntent = new Intent(this, RemoteService.class);
        // Each onStartCommand adds one more binding, each with its own connection object.
        bindService(localIntent, serviceConnection, BIND_AUTO_CREATE);

        // The base Service implementation chooses the restart mode returned to the system.
        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients that bind receive no IBinder.
        return null;
    }

    private class MyServiceConnection implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // RemoteService is started explicitly, so as a started service it keeps running after
            // bindings go.
            startService(new Intent(LocalService.this, RemoteService.class));
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // RemoteService's process has gone: it is bound again with another new connection.
            MyServiceConnection serviceConnection;
            serviceConnection = new MyServiceConnection();
            Intent localIntent = new Intent(LocalService.this, RemoteService.class);
            bindService(localIntent, serviceConnection, BIND_AUTO_CREATE);
        }
    }
}
