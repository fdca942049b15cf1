/*
 * Stand-in for Baidu's statistics SDK (com.baidu.mobstat.StatService, mtj-sdk). The served 4.0.7.6
 * jar tests screens against the support library's FragmentActivity, which this androidx app does
 * not have, so its onResume/onPause fail at run time. Keeps what the app reports (screens shown,
 * pages, events) in memory while reporting is authorized; nothing is sent anywhere.
 */
package com.baidu.mobstat;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class StatService {
    private static final List<String> records = new ArrayList<>();
    private static boolean authorized = true;

    private StatService() {
    }

    /** Whether the user allowed statistics; while not, nothing is kept. */
    public static synchronized void setAuthorizedState(Context context, boolean state) {
        authorized = state;
    }

    public static synchronized void onResume(Activity activity) {
        record("resume " + activity.getClass().getName());
    }

    public static synchronized void onPause(Activity activity) {
        record("pause " + activity.getClass().getName());
    }

    public static synchronized void onPageStart(Context context, String pageName) {
        record("pageStart " + pageName);
    }

    public static synchronized void onPageEnd(Context context, String pageName) {
        record("pageEnd " + pageName);
    }

    public static void onEvent(Context context, String eventId, String label) {
        onEvent(context, eventId, label, 1, null);
    }

    public static synchronized void onEvent(Context context, String eventId, String label, int acc, Map<String, String> attributes) {
        record("event " + eventId + " " + label + " x" + acc + (attributes == null ? "" : " " + attributes));
    }

    /** What was reported so far, oldest first. */
    public static synchronized List<String> getRecords() {
        return new ArrayList<>(records);
    }

    private static void record(String what) {
        if (authorized) {
            records.add(what);
        }
    }
}
