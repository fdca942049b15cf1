package com.dranemex.eduvideo.library_base.bus;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Keeps the RxBus subscriptions of the pages in one place, so they can be removed (and disposed)
 * one by one when their page goes away, or all at once.
 */
public class RxSubscriptions {
    private static CompositeDisposable mSubscriptions = new CompositeDisposable();

    public static void add(Disposable s) {
        if (s != null) {
            mSubscriptions.add(s);
        }
    }

    /**
     * Removes the subscription and disposes it.
     */
    public static void remove(Disposable s) {
        if (s != null) {
            mSubscriptions.remove(s);
        }
    }

    /**
     * Disposes every kept subscription; later adds are kept again.
     */
    public static void clear() {
        mSubscriptions.clear();
    }
}
