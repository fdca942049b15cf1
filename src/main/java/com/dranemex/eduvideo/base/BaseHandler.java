package com.dranemex.eduvideo.base;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A main-thread Handler that holds its screen weakly and hands each message to it, so a pending
 * message does not keep a closed screen alive; messages for a screen already gone are dropped.
 */
public class BaseHandler<T extends BaseHandler.BaseHandlerCallBack> extends Handler {
    public interface BaseHandlerCallBack {
        void handMessageCallBack(Message msg);
    }

    private final WeakReference<T> ref;

    public BaseHandler(T t) {
        super(Looper.getMainLooper());
        ref = new WeakReference<>(t);
    }

    @Override
    public void handleMessage(Message msg) {
        T t = ref.get();
        if (t != null) {
            t.handMessageCallBack(msg);
        }
    }
}
