/*
 * Stand-in for LoadSir's Callback (com.kingja.loadsir.callback), which Maven Central does not
 * serve: one page state (loading, empty, error, ...) that a LoadService can show over the page's
 * own content. A subclass names its layout in onCreateView; a tap on that view goes to the reload
 * listener unless onReloadEvent consumes it.
 */
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public abstract class Callback {
    private Context context;
    private OnReloadListener onReloadListener;
    private View rootView;

    public interface OnReloadListener {
        void onReload(View v);
    }

    public Callback setCallback(Context context, OnReloadListener onReloadListener) {
        this.context = context;
        this.onReloadListener = onReloadListener;
        return this;
    }

    /** The layout resource of this state. */
    protected abstract int onCreateView();

    /** Returns true to consume a tap on this state's view, so the reload listener does not hear it. */
    protected boolean onReloadEvent(Context context, View view) {
        return false;
    }

    /** Whether the page's own content stays visible under this state's view. */
    public boolean getSuccessVisible() {
        return false;
    }

    /** The view of this state, inflated on first use. */
    public View getRootView() {
        if (rootView == null) {
            rootView = LayoutInflater.from(context).inflate(onCreateView(), null, false);
            rootView.setOnClickListener(v -> {
                if (onReloadEvent(context, rootView)) {
                    return;
                }
                if (onReloadListener != null) {
                    onReloadListener.onReload(v);
                }
            });
        }
        return rootView;
    }

    /** A fresh callback of the same class, so every registered page gets views of its own. */
    public Callback copy() {
        try {
            return getClass().getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Callback " + getClass().getName() + " needs a no-argument constructor", e);
        }
    }
}
