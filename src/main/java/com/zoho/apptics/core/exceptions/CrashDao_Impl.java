/*
 * Stores and maintains crash records in the CrashStats table through Room, exposing each query as
 * a suspend function run by CoroutinesRoom. Rows are inserted one at a time and then tracked by
 * counters: syncFailedCounter, which updateSyncFailedCounter raises and
 * deleteCrashesWithSyncFailedThresold prunes, and retryCount, which updatePreviousSyncTime raises,
 * resetAttempt zeroes and deleteAttemptsExceed prunes at five. Those same updates also shift the
 * first and last attempt timestamps. getCrashGroups lists distinct device, user and first-attempt
 * triples among rows with syncFailedCounter 0 and a lastAttemptTimestamp other than -1, and
 * getCrash walks the rows of one such triple in rowId order. Every write runs inside its own
 * transaction, and every read closes its cursor and releases its pooled query in a finally block.
 */
package com.zoho.apptics.core.exceptions;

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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room data access for the CrashStats table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CrashDao_Impl implements CrashDao {
  // Database that every adapter and shared statement is bound to; it also opens the transactions
  // and compiles the per-call statements built for IN lists.
  private final RoomDatabase __db;

  // Holds the single-row insert whose new row id is handed back by insert.
  private final EntityInsertionAdapter<CrashStats> __insertionAdapterOfCrashStats;

  // Holds the whole-row update that locates its target by rowId; updateAll runs it once per
  // entity.
  private final EntityDeletionOrUpdateAdapter<CrashStats> __updateAdapterOfCrashStats;

  // Reusable compiled delete for deleteOlderCrash; each call acquires it and must release it so
  // the next call can take it again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteOlderCrash;

  // Reusable compiled delete for deleteCrashesWithSyncFailedThresold, acquired and released per
  // call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteCrashesWithSyncFailedThresold;

  // Reusable compiled delete for deleteAttemptsExceed, acquired and released per call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAttemptsExceed;

  // Only builds the adapters and statement holders; the SQL each returns from createQuery is
  // compiled when the holder is first used.
  public CrashDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCrashStats = new EntityInsertionAdapter<CrashStats>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends NULL instead of a rowId of 0, which for an integer primary key makes
        // SQLite pick the next id. OR ABORT makes a constraint violation throw and undo this
        // statement.
        return "INSERT OR ABORT INTO `CrashStats` (`deviceRowId`,`userRowId`,`rowId`,`crashJson`,`syncFailedCounter`,`sessionStartTime`,`retryCount`,`firstAttemptTimestamp`,`lastAttemptTimestamp`) VALUES (?,?,nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CrashStats value) {
        // Parameters are bound in the same order as the column list, so adding a column means
        // shifting every later index.
        stmt.bindLong(1, value.getDeviceRowId());
        stmt.bindLong(2, value.getUserRowId());
        stmt.bindLong(3, value.getRowId());
        // crashJson is the only field read as a nullable object, so it alone needs an explicit
        // bindNull.
        if (value.getCrashJson() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCrashJson());
        }
        stmt.bindLong(5, value.getSyncFailedCounter());
        stmt.bindLong(6, value.getSessionStartTime());
        stmt.bindLong(7, value.getRetryCount());
        stmt.bindLong(8, value.getFirstAttemptTimestamp());
        stmt.bindLong(9, value.getLastAttemptTimestamp());
      }
    };
    this.__updateAdapterOfCrashStats = new EntityDeletionOrUpdateAdapter<CrashStats>(__db) {
      @Override
      public String createQuery() {
        // rowId is both set and matched on, and both take the entity's own rowId, so the key never
        // changes. An entity with no matching row updates nothing.
        return "UPDATE OR ABORT `CrashStats` SET `deviceRowId` = ?,`userRowId` = ?,`rowId` = ?,`crashJson` = ?,`syncFailedCounter` = ?,`sessionStartTime` = ?,`retryCount` = ?,`firstAttemptTimestamp` = ?,`lastAttemptTimestamp` = ? WHERE `rowId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CrashStats value) {
        stmt.bindLong(1, value.getDeviceRowId());
        stmt.bindLong(2, value.getUserRowId());
        stmt.bindLong(3, value.getRowId());
        if (value.getCrashJson() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCrashJson());
        }
        stmt.bindLong(5, value.getSyncFailedCounter());
        stmt.bindLong(6, value.getSessionStartTime());
        stmt.bindLong(7, value.getRetryCount());
        stmt.bindLong(8, value.getFirstAttemptTimestamp());
        stmt.bindLong(9, value.getLastAttemptTimestamp());
        // The tenth parameter feeds the WHERE clause and selects the row to overwrite.
        stmt.bindLong(10, value.getRowId());
      }
    };
    this.__preparedStmtOfDeleteOlderCrash = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes only rows sharing the table's smallest sessionStartTime, and only if that time
        // is below the cutoff, and never the row with the largest rowId. For example, with rows
        // (1, t=100), (2, t=100), (3, t=200) and a cutoff of 150, rows 1 and 2 go. A lone row is
        // always kept. At most one oldest-session batch is removed per call.
        final String _query = "DELETE FROM CrashStats WHERE sessionStartTime IN (SELECT MIN(sessionStartTime) FROM CrashStats) AND rowId NOT IN (SELECT MAX(rowId) FROM CrashStats) AND sessionStartTime<?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteCrashesWithSyncFailedThresold = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The comparison is strict: with a threshold of 3, rows whose counter is 4 or more are
        // removed and rows at exactly 3 stay.
        final String _query = "DELETE FROM CrashStats WHERE syncFailedCounter>?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAttemptsExceed = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The limit of 5 is fixed in the SQL. Starting from 0, five calls to
        // updatePreviousSyncTime bring a row to this limit, and resetAttempt puts it back to 0.
        final String _query = "DELETE FROM CrashStats WHERE retryCount>=5";
        return _query;
      }
    };
  }

  // Empty because every mapped column is a plain int, long or string, so no type converters are
  // involved.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insert(final CrashStats crash, final Continuation<? super Long> $completion) {
    // The true flag asks CoroutinesRoom to run the block as a write transaction, and the block
    // opens its own transaction inside that.
    return CoroutinesRoom.Companion.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns the id of the inserted row. If the insert throws, setTransactionSuccessful is
          // skipped and endTransaction rolls back.
          final Long _result = __insertionAdapterOfCrashStats.insertAndReturnId(crash);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateAll(final List<CrashStats> crashes, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.Companion.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // All entities are updated inside one transaction, so an exception on any of them rolls
          // back the whole batch.
          __updateAdapterOfCrashStats.handleMultiple(crashes);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getCrash(final int deviceRowId, final int userRowId, final int fromRowId, final long firstAttemptTimestamp, final Continuation<? super CrashStats> $completion) {
    // Returns the first row after fromRowId for one device, user and first-attempt time. For
    // example, if matching rows have ids 4, 7 and 9, a fromRowId of 4 yields row 7. Passing each
    // result's rowId back steps through the group.
    final String _sql = "SELECT * from CrashStats WHERE deviceRowId=? AND userRowId=? AND firstAttemptTimestamp=? AND rowId>? ORDER BY rowId LIMIT 1";
    // The pooled query is sized for four arguments and has to be released once the read finishes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    // Arguments follow the placeholder order in the SQL, not the parameter order: fromRowId is
    // declared third but bound fourth.
    _statement.bindLong(_argIndex, deviceRowId);
    _argIndex++;
    _statement.bindLong(_argIndex, userRowId);
    _argIndex++;
    _statement.bindLong(_argIndex, firstAttemptTimestamp);
    _argIndex++;
    _statement.bindLong(_argIndex, fromRowId);
    _argIndex++;
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // The read runs outside a transaction. The cancellation signal lets the query stop when the
    // calling coroutine is cancelled.
    return CoroutinesRoom.Companion.execute(__db, false, _cancellationSignal, new Callable<CrashStats>() {
      @Override
      public CrashStats call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Resolving each column by name throws at once if the table lacks a column, rather than
          // reading the wrong index.
          final int _cursorIndexOfDeviceRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceRowId");
          final int _cursorIndexOfUserRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "userRowId");
          final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowId");
          final int _cursorIndexOfCrashJson = CursorUtil.getColumnIndexOrThrow(_cursor, "crashJson");
          final int _cursorIndexOfSyncFailedCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "syncFailedCounter");
          final int _cursorIndexOfSessionStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionStartTime");
          final int _cursorIndexOfRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "retryCount");
          final int _cursorIndexOfFirstAttemptTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "firstAttemptTimestamp");
          final int _cursorIndexOfLastAttemptTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAttemptTimestamp");
          final CrashStats _result;
          // An empty result, meaning no later row in the group, yields null.
          if (_cursor.moveToFirst()) {
            final int _tmpDeviceRowId;
            _tmpDeviceRowId = _cursor.getInt(_cursorIndexOfDeviceRowId);
            final int _tmpUserRowId;
            _tmpUserRowId = _cursor.getInt(_cursorIndexOfUserRowId);
            // Device and user ids go through the constructor, and every other column is applied
            // afterwards through setters.
            _result = new CrashStats(_tmpDeviceRowId,_tmpUserRowId);
            final int _tmpRowId;
            _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
            _result.setRowId(_tmpRowId);
            final String _tmpCrashJson;
            // A NULL crashJson is kept as null rather than being turned into a string.
            if (_cursor.isNull(_cursorIndexOfCrashJson)) {
              _tmpCrashJson = null;
            } else {
              _tmpCrashJson = _cursor.getString(_cursorIndexOfCrashJson);
            }
            _result.setCrashJson(_tmpCrashJson);
            final int _tmpSyncFailedCounter;
            _tmpSyncFailedCounter = _cursor.getInt(_cursorIndexOfSyncFailedCounter);
            _result.setSyncFailedCounter(_tmpSyncFailedCounter);
            final long _tmpSessionStartTime;
            _tmpSessionStartTime = _cursor.getLong(_cursorIndexOfSessionStartTime);
            _result.setSessionStartTime(_tmpSessionStartTime);
            final int _tmpRetryCount;
            _tmpRetryCount = _cursor.getInt(_cursorIndexOfRetryCount);
            _result.setRetryCount(_tmpRetryCount);
            final long _tmpFirstAttemptTimestamp;
            _tmpFirstAttemptTimestamp = _cursor.getLong(_cursorIndexOfFirstAttemptTimestamp);
            _result.setFirstAttemptTimestamp(_tmpFirstAttemptTimestamp);
            final long _tmpLastAttemptTimestamp;
            _tmpLastAttemptTimestamp = _cursor.getLong(_cursorIndexOfLastAttemptTimestamp);
            _result.setLastAttemptTimestamp(_tmpLastAttemptTimestamp);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed before the pooled query is released, and both happen even if
          // mapping a row throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getCrashes(final List<Integer> rowIds, final Continuation<? super List<CrashStats>> $completion) {
    // The IN list is built per call with one placeholder for each requested id.
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT * from CrashStats WHERE rowId IN (");
    final int _inputSize = rowIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY rowId");
    final String _sql = _stringBuilder.toString();
    // There are no fixed arguments, so the argument count equals the number of ids.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Integer _item : rowIds) {
      // A null id is bound as NULL, which under SQL comparison rules matches no row.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // Runs as a cancellable read outside a transaction, like getCrash.
    return CoroutinesRoom.Companion.execute(__db, false, _cancellationSignal, new Callable<List<CrashStats>>() {
      @Override
      public List<CrashStats> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfDeviceRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceRowId");
          final int _cursorIndexOfUserRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "userRowId");
          final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowId");
          final int _cursorIndexOfCrashJson = CursorUtil.getColumnIndexOrThrow(_cursor, "crashJson");
          final int _cursorIndexOfSyncFailedCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "syncFailedCounter");
          final int _cursorIndexOfSessionStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionStartTime");
          final int _cursorIndexOfRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "retryCount");
          final int _cursorIndexOfFirstAttemptTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "firstAttemptTimestamp");
          final int _cursorIndexOfLastAttemptTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAttemptTimestamp");
          // Pre-sized to the cursor's row count, so the list never needs to grow while rows are
          // added.
          final List<CrashStats> _result = new ArrayList<CrashStats>(_cursor.getCount());
          // Rows come back in rowId order, not in the order the ids were given. Ids with no row
          // are simply absent, and a repeated id still yields its row once.
          while (_cursor.moveToNext()) {
            final CrashStats _item_1;
            final int _tmpDeviceRowId;
            _tmpDeviceRowId = _cursor.getInt(_cursorIndexOfDeviceRowId);
            final int _tmpUserRowId;
            _tmpUserRowId = _cursor.getInt(_cursorIndexOfUserRowId);
            _item_1 = new CrashStats(_tmpDeviceRowId,_tmpUserRowId);
            final int _tmpRowId;
            _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
            _item_1.setRowId(_tmpRowId);
            final String _tmpCrashJson;
            if (_cursor.isNull(_cursorIndexOfCrashJson)) {
              _tmpCrashJson = null;
            } else {
              _tmpCrashJson = _cursor.getString(_cursorIndexOfCrashJson);
            }
            _item_1.setCrashJson(_tmpCrashJson);
            final int _tmpSyncFailedCounter;
            _tmpSyncFailedCounter = _cursor.getInt(_cursorIndexOfSyncFailedCounter);
            _item_1.setSyncFailedCounter(_tmpSyncFailedCounter);
            final long _tmpSessionStartTime;
            _tmpSessionStartTime = _cursor.getLong(_cursorIndexOfSessionStartTime);
            _item_1.setSessionStartTime(_tmpSessionStartTime);
            final int _tmpRetryCount;
            _tmpRetryCount = _cursor.getInt(_cursorIndexOfRetryCount);
            _item_1.setRetryCount(_tmpRetryCount);
            final long _tmpFirstAttemptTimestamp;
            _tmpFirstAttemptTimestamp = _cursor.getLong(_cursorIndexOfFirstAttemptTimestamp);
            _item_1.setFirstAttemptTimestamp(_tmpFirstAttemptTimestamp);
            final long _tmpLastAttemptTimestamp;
            _tmpLastAttemptTimestamp = _cursor.getLong(_cursorIndexOfLastAttemptTimestamp);
            _item_1.setLastAttemptTimestamp(_tmpLastAttemptTimestamp);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateSyncFailedCounter(final List<Integer> ids, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.Companion.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = new StringBuilder();
        // Adds one to each listed row's counter; a row at 2 becomes 3.
        // deleteCrashesWithSyncFailedThresold later removes rows above its threshold.
        _stringBuilder.append("UPDATE CrashStats SET syncFailedCounter=syncFailedCounter+1 WHERE rowId IN (");
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The statement is compiled per call because its placeholder count depends on the list
        // size. Binding happens before the transaction opens.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (Integer _item : ids) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
        }
        // The update commits only if executeUpdateDelete returns normally; otherwise
        // endTransaction rolls it back.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object resetAttempt(final List<Integer> rowIds, final long lastAttemptTime, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.Companion.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = new StringBuilder();
        // Sets both timestamps to the same new time and clears retryCount for every listed row, so
        // deleteAttemptsExceed no longer matches them.
        _stringBuilder.append("UPDATE CrashStats SET firstAttemptTimestamp=?, lastAttemptTimestamp=?, retryCount=0 WHERE rowId IN (");
        final int _inputSize = rowIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // The first two placeholders both take lastAttemptTime, so the row ids start at index 3.
        _stmt.bindLong(_argIndex, lastAttemptTime);
        _argIndex++;
        _stmt.bindLong(_argIndex, lastAttemptTime);
        _argIndex++;
        for (Integer _item : rowIds) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updatePreviousSyncTime(final List<Integer> rowIds, final long lastAttemptTime, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.Companion.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = new StringBuilder();
        // SQL evaluates the right-hand sides against the row's old values. For example, first=100,
        // last=200 and retry=2, called with 300, become first=200, last=300 and retry=3.
        _stringBuilder.append("UPDATE CrashStats SET firstAttemptTimestamp=lastAttemptTimestamp, lastAttemptTimestamp=?, retryCount=retryCount+1 WHERE rowId IN (");
        final int _inputSize = rowIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // Only one leading placeholder comes before the IN list, so the row ids start at index 2.
        _stmt.bindLong(_argIndex, lastAttemptTime);
        _argIndex++;
        for (Integer _item : rowIds) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteCrashes(final List<Integer> ids, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.Companion.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = new StringBuilder();
        // Removes exactly the listed rows; ids with no row are ignored.
        _stringBuilder.append("DELETE FROM CrashStats WHERE rowId IN (");
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (Integer _item : ids) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteOlderCrash(final long timeInMillisBefore, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.Companion.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Takes the shared compiled statement. Another caller cannot reuse it until it is released
        // below.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOlderCrash.acquire();
        int _argIndex = 1;
        // The cutoff is compared against sessionStartTime in the SQL.
        _stmt.bindLong(_argIndex, timeInMillisBefore);
        _argIndex++;
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // The statement is released after the transaction ends, on both success and failure.
          __preparedStmtOfDeleteOlderCrash.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteCrashesWithSyncFailedThresold(final int threshold, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.Companion.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCrashesWithSyncFailedThresold.acquire();
        int _argIndex = 1;
        // The threshold is bound as a long, matching the strict greater-than comparison.
        _stmt.bindLong(_argIndex, threshold);
        _argIndex++;
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteCrashesWithSyncFailedThresold.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAttemptsExceed(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.Companion.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAttemptsExceed.acquire();
        int _argIndex = 1;
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAttemptsExceed.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getCrashGroups(final Continuation<? super List<ExceptionGroups>> $completion) {
    // Groups rows that have never failed to sync and whose lastAttemptTimestamp is not -1. Each
    // distinct triple supplies exactly the deviceRowId, userRowId and firstAttemptTimestamp that
    // getCrash filters on.
    final String _sql = "SELECT DISTINCT deviceRowId, userRowId, firstAttemptTimestamp FROM CrashStats WHERE syncFailedCounter==0 AND lastAttemptTimestamp!=-1 ORDER BY rowId";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.Companion.execute(__db, false, _cancellationSignal, new Callable<List<ExceptionGroups>>() {
      @Override
      public List<ExceptionGroups> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final List<ExceptionGroups> _result = new ArrayList<ExceptionGroups>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ExceptionGroups _item;
            final int _tmpDeviceRowId;
            // Columns are read by position, so the indexes 0, 1 and 2 must follow the order of the
            // SELECT list.
            _tmpDeviceRowId = _cursor.getInt(0);
            final int _tmpUserRowId;
            _tmpUserRowId = _cursor.getInt(1);
            final long _tmpFirstAttemptTimestamp;
            _tmpFirstAttemptTimestamp = _cursor.getLong(2);
            // Each row becomes one group with its three values passed to the constructor.
            _item = new ExceptionGroups(_tmpDeviceRowId,_tmpUserRowId,_tmpFirstAttemptTimestamp);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object count(final Continuation<? super Integer> $completion) {
    // Counts rows with a non-NULL rowId.
    final String _sql = "SELECT COUNT(rowId) FROM CrashStats";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.Companion.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final Integer _result;
          // An aggregate query always returns exactly one non-NULL row, so the result is the count
          // itself, 0 for an empty table. The null branches cover only the general case.
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }
}
