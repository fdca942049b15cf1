/*
 * Stand-in for JPush's JCommonService (cn.jpush.android.service): the service an app subclasses so
 * the push connection can live in its own process. The stand-in has no connection to keep, so it
 * offers no binding.
 */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
