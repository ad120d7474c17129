/*
 * Stores, updates and reads EngagementStats rows in a Room database on behalf of the EngagementDao
 * interface. Every method hands a Callable to CoroutinesRoom.execute and returns its result to a
 * suspending caller. Writes pass true and also open an explicit transaction; reads pass false plus
 * a CancellationSignal. Writes go either through the two entity adapters, which bind all nine
 * columns from an EngagementStats, or through seven shared statements built once in the
 * constructor and reused by acquire, bind, execute and release. Reads map at most one cursor row
 * into a new EngagementStats, or return null when nothing matches.
 */
package com.zoho.apptics.core.engage;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Every method is a thin wrapper over a fixed SQL string, so changing behaviour means editing the
 * SQL here and keeping column names and bind indexes in step with the EngagementStats accessors
 * used below.
 */
public final class EngagementDao_Impl implements EngagementDao {
    /**
     * Database that owns every statement and query below. The constructor passes it to each
     * adapter, and each write opens and closes its transaction on it.
     */
    private final RoomDatabase db;
    /**
     * Builds and binds the INSERT for a whole entity. One compiled statement is kept and reused
     * for every insert call.
     */
    private final EntityInsertionAdapter<EngagementStats> insertionAdapterOfEngagementStats;
    /**
     * Each SharedSQLiteStatement field holds one compiled statement that is handed out by acquire
     * and returned by release, so two callers at once do not share bound arguments.
     */
    private final SharedSQLiteStatement preparedStmtOfDeleteAttemptsExceed;
    private final SharedSQLiteStatement preparedStmtOfDeleteEngagement;
    private final SharedSQLiteStatement preparedStmtOfDeleteOlderData;
    private final SharedSQLiteStatement preparedStmtOfDeleteWithSyncFailedThreshold;
    private final SharedSQLiteStatement preparedStmtOfResetAttempt;
    private final SharedSQLiteStatement preparedStmtOfUpdatePreviousSyncTime;
    private final SharedSQLiteStatement preparedStmtOfUpdateSyncFailedCounter;
    /**
     * Binds every column, then matches on rowId. It is used by update, so the row to change is
     * chosen by the entity's own rowId.
     */
    private final EntityDeletionOrUpdateAdapter<EngagementStats> updateAdapterOfEngagementStats;

    /**
     * Only builds the adapters and statement holders, and no SQL runs here. Each createQuery
     * string is used when its holder first compiles a statement.
     */
    public EngagementDao_Impl(RoomDatabase database) {
        this.db = database;
        this.insertionAdapterOfEngagementStats = new EntityInsertionAdapter<EngagementStats>(database) {
            @Override // androidx.room.EntityInsertionAdapter
            public String createQuery() {
                // The third placeholder is wrapped in nullif, so an entity whose rowId is 0 stores
                // NULL in rowId; if rowId is an integer primary key, SQLite then assigns the next
                // key itself. INSERT OR ABORT makes a key clash fail the statement instead of
                // replacing the existing row.
                return "INSERT OR ABORT INTO `EngagementStats` (`deviceRowId`,`userRowId`,`rowId`,`sessionStartTime`,`statsJson`,`syncFailedCounter`,`retryCount`,`firstAttemptTimestamp`,`lastAttemptTimestamp`) VALUES (?,?,nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement statement, EngagementStats value) {
                // Bind indexes follow the column order in the INSERT text, 1 for deviceRowId
                // through 9 for lastAttemptTimestamp. Reordering either side without the other
                // would store values in the wrong columns.
                statement.bindLong(1, value.getDeviceRowId());
                statement.bindLong(2, value.getUserRowId());
                statement.bindLong(3, value.getRowId());
                statement.bindLong(4, value.getSessionStartTime());
                // statsJson is the only nullable column bound here, so a null value is written as
                // SQL NULL rather than passed to bindString.
                if (value.getStatsJson() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getStatsJson());
                }
                statement.bindLong(6, value.getSyncFailedCounter());
                statement.bindLong(7, value.getRetryCount());
                statement.bindLong(8, value.getFirstAttemptTimestamp());
                statement.bindLong(9, value.getLastAttemptTimestamp());
            }
        };
        this.updateAdapterOfEngagementStats = new EntityDeletionOrUpdateAdapter<EngagementStats>(database) {
            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public String createQuery() {
                // UPDATE OR ABORT rewrites all nine columns of the row whose rowId equals the
                // entity's rowId. If no row has that key the statement changes nothing and raises
                // no error.
                return "UPDATE OR ABORT `EngagementStats` SET `deviceRowId` = ?,`userRowId` = ?,`rowId` = ?,`sessionStartTime` = ?,`statsJson` = ?,`syncFailedCounter` = ?,`retryCount` = ?,`firstAttemptTimestamp` = ?,`lastAttemptTimestamp` = ? WHERE `rowId` = ?";
            }

            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public void bind(SupportSQLiteStatement statement, EngagementStats value) {
                statement.bindLong(1, value.getDeviceRowId());
                statement.bindLong(2, value.getUserRowId());
                // rowId is bound twice, at 3 as the new value and at 10 in the WHERE clause, so
                // the key is written back with the value it already has.
                statement.bindLong(3, value.getRowId());
                statement.bindLong(4, value.getSessionStartTime());
                if (value.getStatsJson() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getStatsJson());
                }
                statement.bindLong(6, value.getSyncFailedCounter());
                statement.bindLong(7, value.getRetryCount());
                statement.bindLong(8, value.getFirstAttemptTimestamp());
                statement.bindLong(9, value.getLastAttemptTimestamp());
                statement.bindLong(10, value.getRowId());
            }
        };
        this.preparedStmtOfUpdateSyncFailedCounter = new SharedSQLiteStatement(database) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // The increment happens inside SQL, so no read is needed first and two calls in a
                // row always add 2. A rowId with no row changes nothing.
                return "UPDATE EngagementStats SET syncFailedCounter = syncFailedCounter + 1 WHERE rowId = ?";
            }
        };
        this.preparedStmtOfDeleteEngagement = new SharedSQLiteStatement(database) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // Removes one row by key. A rowId with no row deletes nothing.
                return "DELETE FROM EngagementStats WHERE rowId = ?";
            }
        };
        this.preparedStmtOfDeleteWithSyncFailedThreshold = new SharedSQLiteStatement(database) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // Uses greater than or equal. With threshold 3, rows whose counter is 3, 4 or more
                // are deleted and a row at 2 is kept.
                return "DELETE FROM EngagementStats WHERE syncFailedCounter >= ?";
            }
        };
        this.preparedStmtOfDeleteOlderData = new SharedSQLiteStatement(database) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // A sessionStartTime of 0 is never deleted. With a cutoff of 1000, a row at 500
                // goes, while rows at 0 and at exactly 1000 stay.
                return "DELETE FROM EngagementStats WHERE sessionStartTime < ? AND sessionStartTime != 0";
            }
        };
        this.preparedStmtOfDeleteAttemptsExceed = new SharedSQLiteStatement(database) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // The limit of 5 is written into the SQL, unlike the sync-failure threshold, which
                // the caller passes in. Rows with retryCount 5 or higher are removed.
                return "DELETE FROM EngagementStats WHERE retryCount >= 5";
            }
        };
        this.preparedStmtOfResetAttempt = new SharedSQLiteStatement(database) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // Decrements retryCount by one but never below zero, so 3 becomes 2 and 0 stays 0,
                // and in the same statement sets lastAttemptTimestamp to the first argument for
                // that rowId.
                return "UPDATE EngagementStats SET retryCount = CASE WHEN retryCount > 0 THEN retryCount - 1 ELSE 0 END, lastAttemptTimestamp = ? WHERE rowId = ?";
            }
        };
        this.preparedStmtOfUpdatePreviousSyncTime = new SharedSQLiteStatement(database) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // Sets only the timestamp. Unlike the reset statement above, retryCount is left as
                // it is.
                return "UPDATE EngagementStats SET lastAttemptTimestamp = ? WHERE rowId = ?";
            }
        };
    }

    /**
     * No type converters are needed, because every column is read and written as a plain long, int
     * or String.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override // com.zoho.apptics.core.engage.EngagementDao
    public Object insert(final EngagementStats engagementStats, Continuation<? super Unit> continuation) {
        // Passing true tells CoroutinesRoom this block belongs in a transaction. The block still
        // opens its own with beginTransaction and endTransaction.
        return CoroutinesRoom.Companion.execute(this.db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                // setTransactionSuccessful is only reached if insert returns normally. If the
                // insert throws, endTransaction in the finally block rolls the insert back, and
                // the exception reaches the caller.
                EngagementDao_Impl.this.db.beginTransaction();
                try {
                    EngagementDao_Impl.this.insertionAdapterOfEngagementStats.insert(engagementStats);
                    EngagementDao_Impl.this.db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    EngagementDao_Impl.this.db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override // com.zoho.apptics.core.engage.EngagementDao
    public Object update(final EngagementStats engagementStats, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.Companion.execute(this.db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                EngagementDao_Impl.this.db.beginTransaction();
                try {
                    // handle runs the UPDATE bound from the entity. Its count of changed rows is
                    // ignored, so updating an entity whose rowId has no row completes silently.
                    EngagementDao_Impl.this.updateAdapterOfEngagementStats.handle(engagementStats);
                    EngagementDao_Impl.this.db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    EngagementDao_Impl.this.db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override // com.zoho.apptics.core.engage.EngagementDao
    public Object updateSyncFailedCounter(final int rowId, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.Companion.execute(this.db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                // The statement is acquired and bound before the transaction opens. The finally
                // block releases it only after endTransaction, so it is reused only once this call
                // is done with it.
                SupportSQLiteStatement acquire = EngagementDao_Impl.this.preparedStmtOfUpdateSyncFailedCounter.acquire();
                acquire.bindLong(1, rowId);
                EngagementDao_Impl.this.db.beginTransaction();
                try {
                    // Runs the increment. The number of rows it changed is discarded, so the
                    // caller cannot tell whether rowId existed.
                    acquire.executeUpdateDelete();
                    EngagementDao_Impl.this.db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    EngagementDao_Impl.this.db.endTransaction();
                    // Release must happen on every path, including when the update throws.
                    // Otherwise the holder's statement stays checked out and later calls have to
                    // compile new ones.
                    EngagementDao_Impl.this.preparedStmtOfUpdateSyncFailedCounter.release(acquire);
                }
            }
        }, continuation);
    }

    @Override // com.zoho.apptics.core.engage.EngagementDao
    public Object fetchEngagement(Continuation<? super EngagementStats> continuation) {
        // The query object is acquired with zero arguments before execute is called, and is
        // released inside the callable once the cursor has been read.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM EngagementStats ORDER BY rowId DESC LIMIT 1", 0);
        // Reads pass false, so no transaction is opened. The CancellationSignal is handed to
        // execute so a cancelled caller can cancel the running query.
        return CoroutinesRoom.Companion.execute(this.db, false, new CancellationSignal(), new Callable<EngagementStats>() {
            @Override // java.util.concurrent.Callable
            public EngagementStats call() throws Exception {
                EngagementStats engagementStats;
                // The final false means the cursor is not copied into memory first. It is read
                // directly and closed in the finally block.
                Cursor query = DBUtil.query(EngagementDao_Impl.this.db, acquire, false);
                try {
                    // Column positions are looked up by name, so the mapping works whatever column
                    // order SELECT * returns, and a missing column throws.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "deviceRowId");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "userRowId");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "rowId");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "sessionStartTime");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "statsJson");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "syncFailedCounter");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "retryCount");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "firstAttemptTimestamp");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "lastAttemptTimestamp");
                    // ORDER BY rowId DESC LIMIT 1 leaves at most one row, the one with the highest
                    // rowId. An empty table gives no row, so the result is null.
                    if (query.moveToFirst()) {
                        // deviceRowId and userRowId go to the constructor, and the other seven
                        // columns are set afterwards. rowId and the counters are read as int, and
                        // the two timestamps and sessionStartTime as long.
                        engagementStats = new EngagementStats(query.getInt(columnIndexOrThrow), query.getInt(columnIndexOrThrow2));
                        engagementStats.setRowId(query.getInt(columnIndexOrThrow3));
                        engagementStats.setSessionStartTime(query.getLong(columnIndexOrThrow4));
                        // statsJson is checked for SQL NULL so the entity gets a Java null rather
                        // than what getString returns for a null column.
                        engagementStats.setStatsJson(query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5));
                        engagementStats.setSyncFailedCounter(query.getInt(columnIndexOrThrow6));
                        engagementStats.setRetryCount(query.getInt(columnIndexOrThrow7));
                        engagementStats.setFirstAttemptTimestamp(query.getLong(columnIndexOrThrow8));
                        engagementStats.setLastAttemptTimestamp(query.getLong(columnIndexOrThrow9));
                    } else {
                        engagementStats = null;
                    }
                    return engagementStats;
                } finally {
                    // Closing the cursor and then releasing the query happens whether mapping
                    // succeeds or throws.
                    query.close();
                    acquire.release();
                }
            }
        }, continuation);
    }

    @Override // com.zoho.apptics.core.engage.EngagementDao
    public Object fetchEngagement(final int rowId, Continuation<? super EngagementStats> continuation) {
        // Finds the nearest earlier row, not the given one. With rows 3, 5 and 8, passing 8
        // returns row 5, passing 6 returns 5, and passing 3 returns null.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM EngagementStats WHERE rowId < ? ORDER BY rowId DESC LIMIT 1", 1);
        // The argument is bound before execute, while the query object is still owned by this
        // call. It is released inside the callable.
        acquire.bindLong(1, rowId);
        return CoroutinesRoom.Companion.execute(this.db, false, new CancellationSignal(), new Callable<EngagementStats>() {
            @Override // java.util.concurrent.Callable
            public EngagementStats call() throws Exception {
                EngagementStats engagementStats;
                Cursor query = DBUtil.query(EngagementDao_Impl.this.db, acquire, false);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "deviceRowId");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "userRowId");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "rowId");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "sessionStartTime");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "statsJson");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "syncFailedCounter");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "retryCount");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "firstAttemptTimestamp");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "lastAttemptTimestamp");
                    // Same mapping as in the other fetchEngagement. If no rowId is smaller than
                    // the argument, the cursor is empty and null is returned.
                    if (query.moveToFirst()) {
                        engagementStats = new EngagementStats(query.getInt(columnIndexOrThrow), query.getInt(columnIndexOrThrow2));
                        engagementStats.setRowId(query.getInt(columnIndexOrThrow3));
                        engagementStats.setSessionStartTime(query.getLong(columnIndexOrThrow4));
                        engagementStats.setStatsJson(query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5));
                        engagementStats.setSyncFailedCounter(query.getInt(columnIndexOrThrow6));
                        engagementStats.setRetryCount(query.getInt(columnIndexOrThrow7));
                        engagementStats.setFirstAttemptTimestamp(query.getLong(columnIndexOrThrow8));
                        engagementStats.setLastAttemptTimestamp(query.getLong(columnIndexOrThrow9));
                    } else {
                        engagementStats = null;
                    }
                    return engagementStats;
                } finally {
                    query.close();
                    acquire.release();
                }
            }
        }, continuation);
    }

    @Override // com.zoho.apptics.core.engage.EngagementDao
    public Object getEngagement(final int rowId, Continuation<? super EngagementStats> continuation) {
        // Exact match on the key. It returns the row itself, or null if no row has this rowId.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM EngagementStats WHERE rowId = ?", 1);
        acquire.bindLong(1, rowId);
        return CoroutinesRoom.Companion.execute(this.db, false, new CancellationSignal(), new Callable<EngagementStats>() {
            @Override // java.util.concurrent.Callable
            public EngagementStats call() throws Exception {
                EngagementStats engagementStats;
                Cursor query = DBUtil.query(EngagementDao_Impl.this.db, acquire, false);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "deviceRowId");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "userRowId");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "rowId");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "sessionStartTime");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "statsJson");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "syncFailedCounter");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "retryCount");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "firstAttemptTimestamp");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "lastAttemptTimestamp");
                    // At most one row can match an equality on rowId, so only the first cursor row
                    // is read.
                    if (query.moveToFirst()) {
                        engagementStats = new EngagementStats(query.getInt(columnIndexOrThrow), query.getInt(columnIndexOrThrow2));
                        engagementStats.setRowId(query.getInt(columnIndexOrThrow3));
                        engagementStats.setSessionStartTime(query.getLong(columnIndexOrThrow4));
                        engagementStats.setStatsJson(query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5));
                        engagementStats.setSyncFailedCounter(query.getInt(columnIndexOrThrow6));
                        engagementStats.setRetryCount(query.getInt(columnIndexOrThrow7));
                        engagementStats.setFirstAttemptTimestamp(query.getLong(columnIndexOrThrow8));
                        engagementStats.setLastAttemptTimestamp(query.getLong(columnIndexOrThrow9));
                    } else {
                        engagementStats = null;
                    }
                    return engagementStats;
                } finally {
                    query.close();
                    acquire.release();
                }
            }
        }, continuation);
    }

    /**
     * Removes a single row in its own transaction. Deleting a rowId that is not present succeeds
     * with no effect.
     */
    @Override // com.zoho.apptics.core.engage.EngagementDao
    public Object deleteEngagement(final int rowId, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.Companion.execute(this.db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                SupportSQLiteStatement acquire = EngagementDao_Impl.this.preparedStmtOfDeleteEngagement.acquire();
                acquire.bindLong(1, rowId);
                EngagementDao_Impl.this.db.beginTransaction();
                try {
                    acquire.executeUpdateDelete();
                    EngagementDao_Impl.this.db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    EngagementDao_Impl.this.db.endTransaction();
                    EngagementDao_Impl.this.preparedStmtOfDeleteEngagement.release(acquire);
                }
            }
        }, continuation);
    }

    @Override // com.zoho.apptics.core.engage.EngagementDao
    public Object deleteWithSyncFailedThreshold(final int threshold, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.Companion.execute(this.db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                SupportSQLiteStatement acquire = EngagementDao_Impl.this.preparedStmtOfDeleteWithSyncFailedThreshold.acquire();
                // The caller chooses the threshold, so passing 0 deletes every row whose counter
                // is zero or higher.
                acquire.bindLong(1, threshold);
                EngagementDao_Impl.this.db.beginTransaction();
                try {
                    acquire.executeUpdateDelete();
                    EngagementDao_Impl.this.db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    EngagementDao_Impl.this.db.endTransaction();
                    EngagementDao_Impl.this.preparedStmtOfDeleteWithSyncFailedThreshold.release(acquire);
                }
            }
        }, continuation);
    }

    @Override // com.zoho.apptics.core.engage.EngagementDao
    public Object deleteOlderData(final long timeInMillisBefore, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.Companion.execute(this.db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                SupportSQLiteStatement acquire = EngagementDao_Impl.this.preparedStmtOfDeleteOlderData.acquire();
                // Bound as a long in the same unit as sessionStartTime. Rows whose start time is 0
                // survive whatever cutoff is given.
                acquire.bindLong(1, timeInMillisBefore);
                EngagementDao_Impl.this.db.beginTransaction();
                try {
                    acquire.executeUpdateDelete();
                    EngagementDao_Impl.this.db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    EngagementDao_Impl.this.db.endTransaction();
                    EngagementDao_Impl.this.preparedStmtOfDeleteOlderData.release(acquire);
                }
            }
        }, continuation);
    }

    @Override // com.zoho.apptics.core.engage.EngagementDao
    public Object resetAttempt(final int rowId, final long lastAttemptTime, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.Companion.execute(this.db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                SupportSQLiteStatement acquire = EngagementDao_Impl.this.preparedStmtOfResetAttempt.acquire();
                // Argument order follows the SQL: the timestamp is bound to placeholder 1 and
                // rowId to placeholder 2, which is the reverse of the method's parameter order.
                acquire.bindLong(1, lastAttemptTime);
                acquire.bindLong(2, rowId);
                EngagementDao_Impl.this.db.beginTransaction();
                try {
                    acquire.executeUpdateDelete();
                    EngagementDao_Impl.this.db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    EngagementDao_Impl.this.db.endTransaction();
                    EngagementDao_Impl.this.preparedStmtOfResetAttempt.release(acquire);
                }
            }
        }, continuation);
    }

    @Override // com.zoho.apptics.core.engage.EngagementDao
    public Object deleteAttemptsExceed(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.Companion.execute(this.db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                // This statement has no placeholders, so nothing is bound between acquire and
                // execute.
                SupportSQLiteStatement acquire = EngagementDao_Impl.this.preparedStmtOfDeleteAttemptsExceed.acquire();
                EngagementDao_Impl.this.db.beginTransaction();
                try {
                    // Deletes every row at or above the fixed limit of five retries in one
                    // statement, whichever row they belong to.
                    acquire.executeUpdateDelete();
                    EngagementDao_Impl.this.db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    EngagementDao_Impl.this.db.endTransaction();
                    EngagementDao_Impl.this.preparedStmtOfDeleteAttemptsExceed.release(acquire);
                }
            }
        }, continuation);
    }

    @Override // com.zoho.apptics.core.engage.EngagementDao
    public Object updatePreviousSyncTime(final int rowId, final long lastAttemptTime, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.Companion.execute(this.db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                SupportSQLiteStatement acquire = EngagementDao_Impl.this.preparedStmtOfUpdatePreviousSyncTime.acquire();
                // As in resetAttempt, the timestamp is placeholder 1 and rowId placeholder 2.
                // Swapping them would update the wrong row with a timestamp used as a key.
                acquire.bindLong(1, lastAttemptTime);
                acquire.bindLong(2, rowId);
                EngagementDao_Impl.this.db.beginTransaction();
                try {
                    acquire.executeUpdateDelete();
                    EngagementDao_Impl.this.db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    EngagementDao_Impl.this.db.endTransaction();
                    EngagementDao_Impl.this.preparedStmtOfUpdatePreviousSyncTime.release(acquire);
                }
            }
        }, continuation);
    }

    @Override // com.zoho.apptics.core.engage.EngagementDao
    public Object count(Continuation<? super Integer> continuation) {
        // Counts all rows without any filter, using a zero-argument query object that is released
        // inside the callable.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM EngagementStats", 0);
        return CoroutinesRoom.Companion.execute(this.db, false, new CancellationSignal(), new Callable<Integer>() {
            @Override // java.util.concurrent.Callable
            public Integer call() throws Exception {
                // COUNT(*) returns one non-null row even for an empty table, so an empty table
                // gives 0. The null default is only returned if the cursor has no row at all.
                Integer num = null;
                Cursor query = DBUtil.query(EngagementDao_Impl.this.db, acquire, false);
                try {
                    if (query.moveToFirst()) {
                        if (!query.isNull(0)) {
                            num = Integer.valueOf(query.getInt(0));
                        }
                    }
                    // Boxed as Integer because the suspending caller receives the result as an
                    // Object.
                    return num;
                } finally {
                    query.close();
                    acquire.release();
                }
            }
        }, continuation);
    }
}
