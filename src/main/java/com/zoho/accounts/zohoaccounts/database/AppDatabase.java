/*
 * Room database over the user, token and MICS cache tables at schema version 1; Room implements
 * each abstract accessor, and each one returns the DAO for its table.
 */
package com.zoho.accounts.zohoaccounts.database;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.zoho.accounts.zohoaccounts.UserTable;

@Database(entities = {UserTable.class, TokenTable.class, MicsTable.class}, version = 1)
public abstract class  AppDatabase extends RoomDatabase {
    public abstract UserDao userDao();
    public abstract TokenDao tokenDao();
    public abstract MicsCacheDao micsCacheDao();
}
