/*
 * Stand-in for the CC projection SDK's ProjectionUpnpService (com.bokecc.projection), not served by Maven Central:
 * the bound service that runs the network search; the stand-in asks the local CC service for the
 * renderers (see ProjectionManager).
 */
package com.bokecc.projection;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

public class ProjectionUpnpService extends Service {
    private final LocalBinder binder = new LocalBinder();

    public class LocalBinder extends Binder {
        public ProjectionUpnpService getService() {
            return ProjectionUpnpService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
