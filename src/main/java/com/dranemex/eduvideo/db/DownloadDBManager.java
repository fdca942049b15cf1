/*
 * Reads and writes lesson package records in the xUtils database described by daoConfig. Each
 * method fetches the DbManager through x.getDb for that config and runs one operation. On
 * DbException it prints the stack trace and returns normally, so callers see no error, and the
 * reader returns an empty list.
 */
package com.dranemex.eduvideo.db;

import com.dranemex.eduvideo.entity.DownloadInfoPackageNewEntity;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

import java.util.ArrayList;
import java.util.List;

/**
 * The offline-download database ("download.db"): the downloaded videos (DownloadInfo) and, per
 * user and lesson, the lesson package they belong to (with its expiry time).
 */
public class DownloadDBManager {
    /**
     * DataSet.init also hands this to x.getDb, so both open the same database.
     */
    public static final DbManager.DaoConfig daoConfig = new DbManager.DaoConfig()
            .setDbName("download.db")
            .setDbVersion(1)
            .setAllowTransaction(true);

    private DownloadDBManager() {
    }

    private static DbManager db() throws DbException {
        return x.getDb(daoConfig);
    }

    public static void saveLessonDownloadPackageInfo(DownloadInfoPackageNewEntity entity) {
        try {
            // Inserts the entity, or updates the existing row if one with its id is already
            // stored.
            db().saveOrUpdate(entity);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /** The lesson packages of a user, newest first; empty when there are none. */
    public static List<DownloadInfoPackageNewEntity> getAllLessonDownloadPackages(String uid) {
        try {
            List<DownloadInfoPackageNewEntity> list = db().selector(DownloadInfoPackageNewEntity.class)
                    .where("uid", "=", uid).orderBy("String1", true).findAll();
            return list == null ? new ArrayList<>() : list;
        } catch (DbException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    public static void deleteLessonDownloadPackageInfo(DownloadInfoPackageNewEntity entity) {
        try {
            db().delete(entity);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public static void deleteLessonDownloadPackageInfo(String uid, String lessonId) {
        try {
            // Removes every package row that matches both the uid and the lesson id; if nothing
            // matches, nothing is removed.
            db().delete(DownloadInfoPackageNewEntity.class,
                    org.xutils.db.sqlite.WhereBuilder.b("uid", "=", uid).and("lesson_id", "=", lessonId));
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public static void updateLessonDownloadPackageExpirationTime(String uid, String lessonId, String expirationTime) {
        try {
            // Changes only expiration_time, on each row that matches both ids.
            db().update(DownloadInfoPackageNewEntity.class,
                    org.xutils.db.sqlite.WhereBuilder.b("uid", "=", uid).and("lesson_id", "=", lessonId),
                    new org.xutils.common.util.KeyValue("expiration_time", expirationTime));
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
