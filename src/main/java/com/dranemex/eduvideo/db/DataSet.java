package com.dranemex.eduvideo.db;

import android.content.Context;

import org.xutils.ex.DbException;
import org.xutils.x;

/**
 * Opens the offline-download database before a player looks up a downloaded video in it.
 */
public class DataSet {
    private DataSet() {
    }

    public static void init(Context context) {
        try {
            x.getDb(DownloadDBManager.daoConfig);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
