package com.dranemex.eduvideo.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * The partner of LocalService: LocalService binds it, starts it once the connection comes up and
 * binds it again when the connection is lost, so each keeps the other running. It asks to be restarted if killed.
 */
public class RemoteService extends Service {
    private final IBinder binder = new Binder();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
