/*
 * Stores chat messages in one SQLite table and converts Message objects to and from its rows.
 * insert, updateById and the two deletes write through getWritableDatabase, and
 * findLimitByChannel_id reads one page through getReadableDatabase. values and message are the
 * column mapping that both directions share. The schema in onCreate, values and message must all
 * list the same columns, and a row's id is assigned only by SQLite, never by values.
 */
package com.dranemex.eduvideo.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dranemex.eduvideo.entity.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat messages kept on the phone, per conversation (channel_id). Rows are read ten at a time,
 * newest first; a row's id is its SQLite row id, a sent message also carries the server's
 * message_id.
 */
public class DBMessage extends SQLiteOpenHelper {
    private static final String DB_NAME = "message.db";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on the next open, which drops every
     * stored message.
     */
    private static final int DB_VERSION = 1;
    private static final String TABLE = "message";
    /**
     * Page size, used as the LIMIT count in findLimitByChannel_id.
     */
    private static final int PAGE = 10;

    public DBMessage(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database is first created, so a new column has to be added here, in
        // values and in message, together with a version bump, or existing installs never get it.
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, channel_id TEXT,"
                + " message_id TEXT, msg_id TEXT, uid TEXT, username TEXT, avatar TEXT, is_new TEXT,"
                + " newcount INTEGER, dateformat TEXT, message TEXT, dateline INTEGER, message_type TEXT,"
                + " author_url TEXT, state INTEGER, local_pic TEXT, progress INTEGER, file_name TEXT,"
                + " play_state INTEGER, is_read INTEGER, time_long INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }

    /** Stores the message; returns its row id, or -1. */
    public long insert(Message m) {
        // values leaves out id, so SQLite assigns the next AUTOINCREMENT value; the returned id is
        // not written back into m.
        return getWritableDatabase().insert(TABLE, null, values(m));
    }

    /** Rewrites the row of the message's id. */
    public int updateById(Message m) {
        // Every column except id is overwritten with m's current values, nulls included; the
        // result is 0 when no row has that id.
        return getWritableDatabase().update(TABLE, values(m), "id = ?", new String[]{String.valueOf(m.getId())});
    }

    /** Removes the row of the message's id. */
    public int deleteById(Message m) {
        return getWritableDatabase().delete(TABLE, "id = ?", new String[]{String.valueOf(m.getId())});
    }

    /** Removes the message: every row with its server id, or its own row when it has none. */
    public int delete(Message m) {
        String messageId = m.getMessage_id();
        // An empty message_id is handled like null, so the row id decides.
        if (messageId == null || messageId.isEmpty()) {
            return deleteById(m);
        }
        // This can remove several rows when more than one carries the same message_id.
        return getWritableDatabase().delete(TABLE, "message_id = ?", new String[]{messageId});
    }

    /** Up to ten messages of the conversation, newest first, skipping the {@code from} newest. */
    public List<Message> findLimitByChannel_id(String channelId, int from) {
        List<Message> list = new ArrayList<>();
        // A null channelId becomes an empty string because a selection argument cannot be bound as
        // null. The limit string uses SQLite's offset,count form, so from = 20 gives "20,10", the
        // 21st to 30th newest rows. Rows with equal datelines are ordered by id, so pages don't
        // overlap.
        Cursor c = getReadableDatabase().query(TABLE, null, "channel_id = ?", new String[]{channelId == null ? "" : channelId},
                null, null, "dateline DESC, id DESC", from + "," + PAGE);
        try {
            while (c.moveToNext()) {
                list.add(message(c));
            }
        } finally {
            // The cursor is closed even when message throws on a missing column.
            c.close();
        }
        return list;
    }

    /**
     * id is left out, so inserts get a fresh row id and updates keep the existing one.
     */
    private static ContentValues values(Message m) {
        ContentValues v = new ContentValues();
        v.put("channel_id", m.getChannel_id());
        v.put("message_id", m.getMessage_id());
        v.put("msg_id", m.getMsg_id());
        v.put("uid", m.getUid());
        v.put("username", m.getUsername());
        v.put("avatar", m.getAvatar());
        v.put("is_new", m.getIs_new());
        v.put("newcount", m.getNewcount());
        v.put("dateformat", m.getDateformat());
        v.put("message", m.getMessage());
        v.put("dateline", m.getDateline());
        v.put("message_type", m.getMessage_type());
        v.put("author_url", m.getAuthor_url());
        v.put("state", m.getState());
        v.put("local_pic", m.getLocalPic());
        v.put("progress", m.getProgress());
        v.put("file_name", m.getFileName());
        v.put("play_state", m.getPlayState());
        v.put("is_read", m.getIsRead());
        v.put("time_long", m.getTimeLong());
        return v;
    }

    private static Message message(Cursor c) {
        Message m = new Message();
        // getColumnIndexOrThrow raises IllegalArgumentException if the table lacks a column, for
        // example after a schema change made without a version bump.
        m.setId(c.getLong(c.getColumnIndexOrThrow("id")));
        m.setChannel_id(c.getString(c.getColumnIndexOrThrow("channel_id")));
        m.setMessage_id(c.getString(c.getColumnIndexOrThrow("message_id")));
        m.setMsg_id(c.getString(c.getColumnIndexOrThrow("msg_id")));
        m.setUid(c.getString(c.getColumnIndexOrThrow("uid")));
        m.setUsername(c.getString(c.getColumnIndexOrThrow("username")));
        m.setAvatar(c.getString(c.getColumnIndexOrThrow("avatar")));
        m.setIs_new(c.getString(c.getColumnIndexOrThrow("is_new")));
        m.setNewcount(c.getInt(c.getColumnIndexOrThrow("newcount")));
        m.setDateformat(c.getString(c.getColumnIndexOrThrow("dateformat")));
        m.setMessage(c.getString(c.getColumnIndexOrThrow("message")));
        m.setDateline(c.getLong(c.getColumnIndexOrThrow("dateline")));
        m.setMessage_type(c.getString(c.getColumnIndexOrThrow("message_type")));
        m.setAuthor_url(c.getString(c.getColumnIndexOrThrow("author_url")));
        m.setState(c.getInt(c.getColumnIndexOrThrow("state")));
        m.setLocalPic(c.getString(c.getColumnIndexOrThrow("local_pic")));
        m.setProgress(c.getInt(c.getColumnIndexOrThrow("progress")));
        m.setFileName(c.getString(c.getColumnIndexOrThrow("file_name")));
        m.setPlayState(c.getInt(c.getColumnIndexOrThrow("play_state")));
        m.setIsRead(c.getInt(c.getColumnIndexOrThrow("is_read")));
        m.setTimeLong(c.getInt(c.getColumnIndexOrThrow("time_long")));
        return m;
    }
}
