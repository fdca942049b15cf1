package com.dranemex.eduvideo.db;

/**
 * The chat database: one per signed-in user, named "chatMessage" + uid + ".db" when the user
 * signs in.
 */
public class DBManager {
    public static String DB_NAME = "chatMessage.db";
}
