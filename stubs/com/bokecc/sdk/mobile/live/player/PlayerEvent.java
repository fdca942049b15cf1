/*
 * Stand-in for the CC live SDK's PlayerEvent (com.bokecc.sdk.mobile.live.player), not served by
 * Maven Central: what the live player reports to the app.
 */
package com.bokecc.sdk.mobile.live.player;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;

public abstract class PlayerEvent {
    public void onPrepared() {
    }

    public void onVideoSizeChanged(int videoWidth, int videoHeight) {
    }

    public abstract void onError(int errorCode, DWLiveException e);
}
