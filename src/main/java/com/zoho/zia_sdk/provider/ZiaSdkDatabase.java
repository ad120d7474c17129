/*
 * Opens the SQLite file zia_sdk_db at schema version 1 and creates the messages table the first
 * time the database is created.
 */
package com.zoho.zia_sdk.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

final public class ZiaSdkDatabase extends SQLiteOpenHelper {

    public ZiaSdkDatabase(Context context) {
        super(context, "zia_sdk_db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createMessagesTable(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    private void createMessagesTable(SQLiteDatabase sqLiteDatabase) {
        // MSGID is NOT NULL and UNIQUE, so inserting a row without MSGID, or with one already
        // stored, fails. _id is assigned automatically.
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS messages (_id INTEGER PRIMARY KEY AUTOINCREMENT not null, MSGID TEXT not null UNIQUE, MESSAGE TEXT, CARD TEXT, DATA TEXT, SENDER TEXT, USER TEXT, REPLY_STATUS TEXT, MODE TEXT, MSG_CONTENT_TYPE TEXT, MSG_TYPE INT, MSG_STATUS INT, ZUID TEXT, TIME INTEGER ) ");
    }
}
