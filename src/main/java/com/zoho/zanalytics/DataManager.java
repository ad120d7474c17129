/*
 * Gives the analytics store one shared DataManager and one shared writable SQLite database.
 * getManager builds the manager and its SqliteHelper on first call, once Utils.getContext() is
 * available, and connect opens the database lazily through that helper.
 */
package com.zoho.zanalytics;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.concurrent.atomic.AtomicInteger;

class DataManager {
    public static DataManager manager = null;
    public static SqliteHelper helper;
    public static SQLiteDatabase db;
    public AtomicInteger dataInstances = new AtomicInteger();

    public DataManager() {
    }

    public static DataManager getManager() {
        synchronized (DataManager.class) {
            if (manager != null) {
                return manager;
            }
            else if (Utils.getContext() != null) {
                Context context = Utils.getContext();
                synchronized (DataManager.class) {
                    if (manager == null) {
                        manager = new DataManager();
                        helper = new SqliteHelper(context);
                    }
                }
                return manager;
            }
            else {
                return null;
            }
        }
    }

    /**
     * Only the call that raises the counter to 1 opens the database; later calls reuse the stored
     * handle.
     */
    public synchronized SQLiteDatabase connect() {
       if(dataInstances.incrementAndGet()==1)
           db=helper.getWritableDatabase();
        return db;
    }
}
