/*
 * Maps ZUserPreference objects to and from rows of the ZUSERPREFERENCE table (_id, _key, _value)
 * through Room. The constructor prepares statement adapters whose bind methods copy id, key and
 * value into numbered SQL parameters, binding SQL NULL for each null field. getPreferenceByKey
 * reads the first row matching a key, insertOrUpdate runs the parent class's logic inside a
 * transaction, and deleteAll clears the table with a reusable compiled statement. Each method here
 * does its work between beginTransaction and endTransaction on the single database held in __db.
 */
package com.nb.db.app.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.nb.db.app.AppDB;
import com.nb.db.app.entity.ZUserPreference;

public final class ZUserPreferenceDao_Impl extends ZUserPreferenceDao {
    /**
     * Database that every query and transaction in this class runs against; it is set once from
     * the AppDB given to the constructor.
     */
    public final RoomDatabase __db;
    /**
     * Under SQLite's OR IGNORE, a row that would break a uniqueness or other constraint is skipped
     * instead of failing the statement.
     */
    public final EntityInsertionAdapter<ZUserPreference> __insertionAdapterOfZUserPreference_1;
    /**
     * One compiled DELETE statement that deleteAll acquires and releases on each call, so it is
     * not rebuilt every time.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;
    /**
     * Update keyed on _id that rewrites all three columns of the matching row.
     */
    public final EntityDeletionOrUpdateAdapter<ZUserPreference> __updateAdapterOfZUserPreference;

    /**
     * Only builds SQL text and binders; nothing reaches the database until one of the methods
     * below runs.
     */
    public ZUserPreferenceDao_Impl(AppDB database) {
        this.__db = database;
        // Insert-or-abort adapter; created but not kept
        new EntityInsertionAdapter<ZUserPreference>(database) {
            public String createQuery() {
                return "INSERT OR ABORT INTO `ZUSERPREFERENCE` (`_id`,`_key`,`_value`) VALUES (?,?,?)";
            }

            public void bind(SupportSQLiteStatement supportSQLiteStatement, ZUserPreference zUserPreference) {
                // Parameters 1 to 3 follow the column order in the INSERT; the null check comes
                // first because calling longValue on a null id would throw.
                if (zUserPreference.id == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindLong(1, zUserPreference.id.longValue());
                }
                if (zUserPreference.key == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, zUserPreference.key);
                }
                if (zUserPreference.value == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, zUserPreference.value);
                }
            }
        };
        this.__insertionAdapterOfZUserPreference_1 = new EntityInsertionAdapter<ZUserPreference>(database) {
            public String createQuery() {
                return "INSERT OR IGNORE INTO `ZUSERPREFERENCE` (`_id`,`_key`,`_value`) VALUES (?,?,?)";
            }

            public void bind(SupportSQLiteStatement statement, ZUserPreference value) {
                Long id = value.id;
                if (id == null) {
                    statement.bindNull(1);
                } else {
                    // The Long is unboxed to long here, which only happens once the null case
                    // above has been handled.
                    statement.bindLong(1, id);
                }
                String key = value.key;
                if (key == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, key);
                }
                String value2 = value.value;
                if (value2 == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value2);
                }
            }
        };
        // Delete adapter; created but not kept
        new EntityDeletionOrUpdateAdapter<ZUserPreference>(database) {
            public String createQuery() {
                return "DELETE FROM `ZUSERPREFERENCE` WHERE `_id` = ?";
            }

            public void bind(SupportSQLiteStatement supportSQLiteStatement, ZUserPreference zUserPreference) {
                if (zUserPreference.id == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindLong(1, zUserPreference.id.longValue());
                }
            }
        };
        this.__updateAdapterOfZUserPreference = new EntityDeletionOrUpdateAdapter<ZUserPreference>(database) {
            public String createQuery() {
                // The fourth placeholder is the WHERE id, so the row is found by the same id that
                // is written back into _id; OR ABORT undoes this statement's changes on a
                // constraint violation.
                return "UPDATE OR ABORT `ZUSERPREFERENCE` SET `_id` = ?,`_key` = ?,`_value` = ? WHERE `_id` = ?";
            }

            public void bind(SupportSQLiteStatement supportSQLiteStatement, ZUserPreference zUserPreference) {
                ZUserPreference zUserPreference2 = zUserPreference;
                if (zUserPreference2.id == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindLong(1, zUserPreference2.id.longValue());
                }
                if (zUserPreference2.key == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, zUserPreference2.key);
                }
                if (zUserPreference2.value == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, zUserPreference2.value);
                }
                // If id is null, parameter 4 is bound to NULL, and since `_id = NULL` is never
                // true in SQL, the update matches no row.
                if (zUserPreference2.id == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindLong(4, zUserPreference2.id.longValue());
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(database) {
            public String createQuery() {
                return "DELETE FROM ZUSERPREFERENCE";
            }
        };
    }

    /**
     * Returns the first row whose _key equals str, or null when none matches; a null str binds
     * NULL, and since `_key = NULL` never matches, the result is null.
     */
    public ZUserPreference getPreferenceByKey(String str) {
        ZUserPreference zUserPreference;
        // Takes a pooled query with one argument slot; the finally block below must release it so
        // the pool can reuse it.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM ZUSERPREFERENCE WHERE _key = ?", 1);
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            Cursor query = DBUtil.query(this.__db, acquire, false);
            try {
                // Column positions are looked up by name once, before reading the row, and the
                // call throws if a column is missing from the result.
                int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "_id");
                int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "_key");
                int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "_value");
                // Only the first row is read; if several rows share the key, the others are
                // ignored.
                if (query.moveToFirst()) {
                    zUserPreference = new ZUserPreference();
                    // Each isNull check keeps a SQL NULL as a Java null instead of reading it as a
                    // number or string.
                    zUserPreference.id = query.isNull(columnIndexOrThrow) ? null : Long.valueOf(query.getLong(columnIndexOrThrow));
                    zUserPreference.key = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                    zUserPreference.value = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                } else {
                    zUserPreference = null;
                }
                // Without marking success, endTransaction in the outer finally would roll back
                // rather than commit.
                this.__db.setTransactionSuccessful();
                return zUserPreference;
            } finally {
                // The cursor is closed and the query returned to its pool even when reading
                // throws, and this happens before the outer finally ends the transaction.
                query.close();
                acquire.release();
            }
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Wraps the inherited insertOrUpdate so all of its statements commit together; if anything is
     * thrown, endTransaction runs without success, which rolls the work back, and then the error
     * is rethrown.
     */
    public long insertOrUpdate(final ZUserPreference zUserPreference) {
        this.__db.beginTransaction();
        try {
            long result = super.insertOrUpdate(zUserPreference);
            this.__db.setTransactionSuccessful();
            this.__db.endTransaction();
            return result;
        } catch (Throwable th) {
            this.__db.endTransaction();
            throw th;
        }
    }

    public void deleteAll() {
        this.__db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction opens and is released in the finally
        // block only after endTransaction, so it is handed back whether or not the delete
        // succeeds.
        SupportSQLiteStatement acquire = this.__preparedStmtOfDeleteAll.acquire();
        this.__db.beginTransaction();
        try {
            // Removes every row in one statement, because the DELETE has no WHERE clause.
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAll.release(acquire);
        }
    }
}
