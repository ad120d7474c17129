/*
 * Lazily creates one shared DataManager and SqliteHelper and hands out a single writable
 * SQLiteDatabase. getInstance initializes from Utils.getContext() on first use and returns null
 * while no context exists.
 */
package com.zoho.janalytics;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.concurrent.atomic.AtomicInteger;

class DataManager {
    private AtomicInteger openCount = new AtomicInteger();
    private static DataManager instance;
    private static SqliteHelper helper;
    private static SQLiteDatabase database;

    static synchronized void init(Context context) {
        if (instance == null) {
            instance = new DataManager();
            helper = new SqliteHelper(context);
        }
    }

    static synchronized DataManager getInstance() {
        DataManager dataManager = null;
        if ( instance == null) {
            if(Utils.getContext() != null){
                init(Utils.getContext());
                dataManager = instance;
            }
        } else
            dataManager = instance;
        return dataManager;
    }

    synchronized SQLiteDatabase getDatabase() {
        // The counter only increases here, so every call after the first returns the cached
        // database without opening it again.
        if (openCount.incrementAndGet() == 1) {
            // Opening new database
            database = helper.getWritableDatabase();
        }
        return database;
    }
}
