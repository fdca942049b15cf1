/*
 * Stand-in for LoadSir's LoadLayout (com.kingja.loadsir.core): the frame that holds a page's own
 * content and the views of its states, showing one at a time.
 */
package com.kingja.loadsir.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;

import java.util.LinkedHashMap;
import java.util.Map;

public class LoadLayout extends FrameLayout {
    private final Map<Class<? extends Callback>, Callback> callbacks = new LinkedHashMap<>();
    private final Callback.OnReloadListener onReloadListener;
    private View successView;
    private View shownStateView;
    private Class<? extends Callback> currentCallback;

    public LoadLayout(Context context, Callback.OnReloadListener onReloadListener) {
        super(context);
        this.onReloadListener = onReloadListener;
    }

    void setSuccessView(View view) {
        successView = view;
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    void addCallback(Callback callback) {
        callback.setCallback(getContext(), onReloadListener);
        callbacks.put(callback.getClass(), callback);
    }

    Class<? extends Callback> getCurrentCallback() {
        return currentCallback;
    }

    /**
     * Once the page's own content is shown, this stub reports the current state as null, whereas
     * LoadSir reports SuccessCallback.class for it.
     */
    void showSuccess() {
        runOnMain(() -> {
            removeShownState();
            successView.setVisibility(View.VISIBLE);
            currentCallback = null;
        });
    }

    void showCallback(Class<? extends Callback> callbackClass) {
        Callback callback = require(callbackClass);
        runOnMain(() -> {
            removeShownState();
            View stateView = callback.getRootView();
            if (stateView.getParent() != null) {
                ((ViewGroup) stateView.getParent()).removeView(stateView);
            }
            addView(stateView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            shownStateView = stateView;
            successView.setVisibility(callback.getSuccessVisible() ? View.VISIBLE : View.INVISIBLE);
            currentCallback = callbackClass;
        });
    }

    void setCallBack(Class<? extends Callback> callbackClass, Transport transport) {
        if (transport != null) {
            transport.order(getContext(), require(callbackClass).getRootView());
        }
    }

    private Callback require(Class<? extends Callback> callbackClass) {
        Callback callback = callbacks.get(callbackClass);
        if (callback == null) {
            throw new IllegalArgumentException(callbackClass.getSimpleName() + " was not added to LoadSir");
        }
        return callback;
    }

    private void removeShownState() {
        if (shownStateView != null) {
            removeView(shownStateView);
            shownStateView = null;
        }
    }

    private void runOnMain(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            new Handler(Looper.getMainLooper()).post(action);
        }
    }
}
