/*
 * Tracks pending xUtils requests per Context in one shared map, so all requests started for a
 * screen can be cancelled together. DranemexHttp registers each request through add.
 * removeTag(context) cancels that Context's list and drops it, removeTag(null) sweeps out entries
 * whose Context is null or a dead Activity, and destroy cancels every list and empties the map.
 */
package com.dranemex.eduvideo.net;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.common.task.AbsTask;

/**
 * Description    HttpCallPool
 */
public class HttpCallPool {
    private static HttpCallPool mCallPool;

    /**
     * An entry, and the Context used as its key, stays referenced here until removeTag,
     * cleanNullTag or destroy removes it.
     */
    private Map<Context, List<Callback.Cancelable>> callPoolMap = new HashMap<>();

    private HttpCallPool() {
        super();
    }

    public static HttpCallPool getInstance() {
        // Created lazily on first use; every later caller shares the same instance and map.
        if (mCallPool == null) {
            mCallPool = new HttpCallPool();
        }
        return mCallPool;
    }

    public void add(Context mContext, Callback.Cancelable cancelable) {
        // An existing key appends to its list; a new key, including null, which HashMap accepts,
        // gets a fresh one-element list.
        if (!callPoolMap.isEmpty() && callPoolMap.containsKey(mContext)) {
            List<Callback.Cancelable> cancelables = callPoolMap.get(mContext);
            if (cancelables == null) {
                cancelables = new ArrayList<>();
            }
            cancelables.add(cancelable);
        } else {
            List<Callback.Cancelable> newCalls = new ArrayList<>();
            newCalls.add(cancelable);
            callPoolMap.put(mContext, newCalls);
        }
    }

    public void removeTag(Context mContext) {
        if (mContext == null) {
            cleanNullTag();
        } else {
            // Cancels the pending calls before dropping the key, so a later add for this Context
            // starts a new list.
            if (callPoolMap.containsKey(mContext)) {
                List<Callback.Cancelable> cancelables = callPoolMap.get(mContext);
                if (cancelables != null) {
                    cancelCalls(cancelables);
                }
                callPoolMap.remove(mContext);
            }
        }
    }

    public void cancelCall(Callback.Cancelable cancelable) {
        if (cancelable == null) return;
        cancelable.cancel();
    }

    private void removeFinishedCall(List<Callback.Cancelable> calls) {
        List<Callback.Cancelable> finishedCalls = new ArrayList<>();
        for (Callback.Cancelable cancelable : calls) {
            if ((cancelable instanceof AbsTask)&& ((AbsTask) cancelable).isFinished()) {
                finishedCalls.add(cancelable);
            }
        }
        calls.removeAll(finishedCalls);
    }

    public void destroy() {
        if (callPoolMap.isEmpty()) return;
        // Each list is cancelled before the map is cleared, so no request outlives its entry.
        for (Map.Entry<Context, List<Callback.Cancelable>> entry : callPoolMap.entrySet()) {
            cancelCalls(entry.getValue());
        }
        callPoolMap.clear();
    }

    private void cancelCalls(List<Callback.Cancelable> calls) {
        for (Callback.Cancelable cancelable : calls) {
            // Finished AbsTask calls are skipped; a null or non-AbsTask entry goes to cancelCall,
            // which ignores null and cancels anything else.
            if (cancelable != null && cancelable instanceof AbsTask) {
                if (!((AbsTask) cancelable).isFinished()) {
                    cancelable.cancel();
                }
            } else {
                cancelCall(cancelable);
            }
        }
    }

    /**
     * Runs for removeTag(null). It cancels the calls of every Context that is null or a dead
     * Activity, and removes those entries from the map.
     */
    private void cleanNullTag() {
        if (callPoolMap.isEmpty()) return;
        // An explicit iterator lets entries be removed during the loop without a
        // ConcurrentModificationException.
        Iterator<Map.Entry<Context, List<Callback.Cancelable>>> iterator = callPoolMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Context, List<Callback.Cancelable>> entry = iterator.next();
            if (ActivityDead(entry.getKey())) {
                cancelCalls(entry.getValue());
                iterator.remove();
            }
        }
    }

    private boolean ActivityDead(Context context) {
        if (context == null) {
            return true;
        }
        if (context instanceof Activity) {
            // isDestroyed exists only from API 17, so older devices fall back to isFinishing; a
            // Context that is not an Activity is never treated as dead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                return ((Activity) context).isDestroyed();
            } else {
                return ((Activity) context).isFinishing();
            }
        }
        return false;
    }

}
