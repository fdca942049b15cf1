package com.dranemex.eduvideo.service;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Started by LocalService before Android O: it goes to the foreground with LocalService's
 * notification id (10) and stops at once, which leaves LocalService in the foreground without a
 * visible notification.
 */
public class InnerService extends Service {
    @Override
    public void onCreate() {
        super.onCreate();
        startForeground(10, new Notification());
        stopSelf();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
