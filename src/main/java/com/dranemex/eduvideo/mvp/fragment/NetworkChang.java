/*
 * Receives broadcasts and, on each one, passes the device's current online state to a callback
 * fixed at construction.
 */
package com.dranemex.eduvideo.mvp.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dranemex.eduvideo.net.NetworkUtils;

/**
 * A connectivity-change receiver that tells its callback whether the device is online now.
 */
public class NetworkChang extends BroadcastReceiver {
    public interface NetChangeCallBack {
        void netWorkStatus(boolean isConnected);
    }

    private final NetChangeCallBack callBack;

    public NetworkChang(NetChangeCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // With a null callback every broadcast is ignored. The state is read from NetworkUtils,
        // not from the intent.
        if (callBack != null) {
            callBack.netWorkStatus(NetworkUtils.isNetworkAvailable(context));
        }
    }
}
