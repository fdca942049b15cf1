/*
 * Wraps a SQLite file, downloadlession.db, holding one table of download records whose columns are
 * all non-null text. A caller creates the wrapper with a Context, calls open before deleteAll or
 * fetchAll, and calls close when done. The table is created the first time the file is opened.
 */
package com.dranemex.eduvideo.common.utils;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DatabaseUtil {
	public static final String KEY_STRING1 = "String1";
	public static final String KEY_STRING3 = "String3";
	public static final String KEY_STRING4 = "String4";
	public static final String KEY_CC_KEY = "cc_key";
	public static final String KEY_CC_UID = "cc_uid";
	public static final String KEY_TITLE = "title";
	public static final String KEY_PROGRESSTEXT = "progressText";
	public static final String KEY_PROGRESS = "progress";
	public static final String KEY_STATUS = "status";
	public static final String KEY_PATH = "path";
	public static final String KEY_VIDEOID = "videoId";
	public static final String KEY_CREATETIME = "createTime";

	private static final String TAG = "DatabaseUtil";

	

	private static final String DATABASE_TABLE = "CCDownloadInfo";
	private static final int DATABASE_VERSION = 1;

	private DatabaseHelper mDbHelper;
	private SQLiteDatabase mDb;
	private final Context mCtx;
	private static final String DATABASE_NAME = "downloadlession.db";
	/**
	 * Every column except the autoincrement primarykey is text not null, so progress and status
	 * are stored as text and an insert must supply all twelve.
	 */
	private static final String CREATE_TABLE = "create table " + DATABASE_TABLE
			+ " (primarykey integer primary key autoincrement, "
			+ KEY_STRING1 + " text not null, "
			+ KEY_STRING3 + " text not null, "
			+ KEY_STRING4 + " text not null, "
			+ KEY_CC_KEY + " text not null, "
			+ KEY_CC_UID + " text not null, "
			+ KEY_VIDEOID + " text not null, "
			+ KEY_PROGRESSTEXT + " text not null, "
			+ KEY_PATH + " text not null, "
			+ KEY_PROGRESS + " text not null, "
			+ KEY_STATUS + " text not null, "
			+ KEY_TITLE + " text not null, "
			+ KEY_CREATETIME + " text not null);";
	private static class DatabaseHelper extends SQLiteOpenHelper {

		DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			Log.i(TAG, "Creating DataBase: " + CREATE_TABLE);
			// Runs only when the database file does not yet exist.
			db.execSQL(CREATE_TABLE);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// Only logs and leaves the schema as it is; this runs only once DATABASE_VERSION is
			// raised above an installed version.
			Log.w(TAG, "Upgrading database from version " + oldVersion + " to "
					+ newVersion);

		}
	}

	// constructor
	public DatabaseUtil(Context ctx) {
		this.mCtx = ctx;
	}

	public DatabaseUtil open() throws SQLException {
		mDbHelper = new DatabaseHelper(mCtx);
		// getWritableDatabase creates or opens the file here and may throw if it cannot be opened
		// for writing; returning this lets callers chain open() with a query.
		mDb = mDbHelper.getWritableDatabase();
		return this;
	}

	public void close() {
		// Needs open() first, since mDbHelper is null until then.
		mDbHelper.close();
	}

	public boolean deleteAll() {
		// The where clause " 1 " matches every row; the result is false when the table was already
		// empty.
		return mDb.delete(DATABASE_TABLE,
				" 1 ", null) > 0;
	}

	public Cursor fetchAll() {
		// Null selection and ordering return every row in no set order, with the twelve named
		// columns but not primarykey; the caller must close the Cursor.
		return mDb.query(DATABASE_TABLE, new String[] { KEY_STRING1, KEY_STRING3, KEY_STRING4, KEY_CC_KEY,
						KEY_PROGRESSTEXT, KEY_CC_UID, KEY_VIDEOID,KEY_PATH,KEY_PROGRESS,KEY_STATUS,KEY_TITLE,KEY_CREATETIME},
				null, null, null, null, null);
	}

}
