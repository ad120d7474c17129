/*
 * Keeps a local SQLite table of recorded non-fatal exception rows through Room, with writes and
 * reads that either suspend through Kotlin coroutines or block the caller. Rows are inserted,
 * marked as attempted, counted as failed, and later removed by row id, age, failure count or retry
 * count. Reads page through rows one at a time within a (deviceRowId, userRowId,
 * firstAttemptTimestamp) group that getNonFatalGroups lists. Every write runs inside a database
 * transaction that commits only when setTransactionSuccessful is reached, so a throwing statement
 * leaves the table unchanged.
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
 * Implements NonFatalDao over a single RoomDatabase; the adapters and shared statements built in
 * the constructor are reused by every call instead of being compiled on each call.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NonFatalDao_Impl implements NonFatalDao {
  // Database that owns every statement, cursor and transaction used here; all reads and writes go
  // through it.
  private final RoomDatabase __db;

  // Builds and binds the insert statement for one NonFatalStats; used only by insert.
  private final EntityInsertionAdapter<NonFatalStats> __insertionAdapterOfNonFatalStats;

  // Updates a row matched by its rowId primary key; used by updateAll, one statement run per
  // entity in the list.
  private final EntityDeletionOrUpdateAdapter<NonFatalStats> __updateAdapterOfNonFatalStats;

  // Reusable delete statement whose single parameter is the failure threshold; it is acquired and
  // released around each call so concurrent users do not share bound values.
  private final SharedSQLiteStatement __preparedStmtOfDeleteNonFatalsWithSyncFailedThresold;

  private final SharedSQLiteStatement __preparedStmtOfDeleteOlderNonFatals;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAttemptsExceed;

  // Only stores the database and creates the adapter and statement objects; no SQL runs until a
  // DAO method is called.
  public NonFatalDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNonFatalStats = new EntityInsertionAdapter<NonFatalStats>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a rowId of 0 into NULL, so a new entity with rowId 0 gets a key
        // chosen by SQLite, while a non-zero rowId is stored as given. OR ABORT makes a clash with
        // an existing rowId fail the insert with an exception.
        return "INSERT OR ABORT INTO `NonFatalStats` (`deviceRowId`,`userRowId`,`sessionId`,`rowId`,`nonFatalJson`,`syncFailedCounter`,`sessionStartTime`,`retryCount`,`firstAttemptTimestamp`,`lastAttemptTimestamp`) VALUES (?,?,?,nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NonFatalStats value) {
        // Bind positions 1 to 10 must follow the column order in the INSERT text above; moving a
        // column in one place without the other stores values in the wrong columns.
        stmt.bindLong(1, value.getDeviceRowId());
        stmt.bindLong(2, value.getUserRowId());
        stmt.bindLong(3, value.getSessionId());
        stmt.bindLong(4, value.getRowId());
        // Null JSON is bound as SQL NULL, because bindString cannot take a null value.
        if (value.getNonFatalJson() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getNonFatalJson());
        }
        stmt.bindLong(6, value.getSyncFailedCounter());
        stmt.bindLong(7, value.getSessionStartTime());
        stmt.bindLong(8, value.getRetryCount());
        stmt.bindLong(9, value.getFirstAttemptTimestamp());
        stmt.bindLong(10, value.getLastAttemptTimestamp());
      }
    };
    this.__updateAdapterOfNonFatalStats = new EntityDeletionOrUpdateAdapter<NonFatalStats>(__db) {
      @Override
      public String createQuery() {
        // Every column, including rowId, is overwritten from the entity; the eleventh parameter
        // selects the row by its current rowId, so an entity whose rowId is not in the table
        // changes nothing.
        return "UPDATE OR ABORT `NonFatalStats` SET `deviceRowId` = ?,`userRowId` = ?,`sessionId` = ?,`rowId` = ?,`nonFatalJson` = ?,`syncFailedCounter` = ?,`sessionStartTime` = ?,`retryCount` = ?,`firstAttemptTimestamp` = ?,`lastAttemptTimestamp` = ? WHERE `rowId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NonFatalStats value) {
        stmt.bindLong(1, value.getDeviceRowId());
        stmt.bindLong(2, value.getUserRowId());
        stmt.bindLong(3, value.getSessionId());
        stmt.bindLong(4, value.getRowId());
        if (value.getNonFatalJson() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getNonFatalJson());
        }
        stmt.bindLong(6, value.getSyncFailedCounter());
        stmt.bindLong(7, value.getSessionStartTime());
        stmt.bindLong(8, value.getRetryCount());
        stmt.bindLong(9, value.getFirstAttemptTimestamp());
        stmt.bindLong(10, value.getLastAttemptTimestamp());
        // Position 11 binds rowId a second time, this time for the WHERE clause.
        stmt.bindLong(11, value.getRowId());
      }
    };
    this.__preparedStmtOfDeleteNonFatalsWithSyncFailedThresold = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Strictly greater than: with threshold 2, a row whose counter is 3 is deleted and a row
        // whose counter is 2 is kept.
        final String _query = "DELETE FROM NonFatalStats WHERE syncFailedCounter > ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteOlderNonFatals = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Rows with sessionStartTime 0 are never removed here. With a cutoff of 1000, a row at 500
        // is deleted, while rows at 0 and 1000 stay.
        final String _query = "DELETE FROM NonFatalStats WHERE sessionStartTime < ? AND sessionStartTime != 0";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAttemptsExceed = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The limit 5 is fixed in the SQL and cannot be passed in; a row at 4 stays, a row at 5 or
        // more is deleted.
        final String _query = "DELETE FROM NonFatalStats WHERE retryCount >= 5";
        return _query;
      }
    };
  }

  // Empty, since every stored field is a primitive or String that Room maps without a type
  // converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insert(final NonFatalStats nonFatalStats,
      final Continuation<? super Unit> $completion) {
    // The true flag makes Room run the callable as a transaction on its transaction executor, and
    // the coroutine resumes with Unit once the commit is done.
    return CoroutinesRoom.Companion.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The explicit transaction pairs with endTransaction in finally, so an aborted insert
        // rolls back and the exception reaches the caller.
        __db.beginTransaction();
        try {
          __insertionAdapterOfNonFatalStats.insert(nonFatalStats);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateAll(final List<NonFatalStats> nonFatalStats,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.Companion.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // All entities in the list are updated inside this one transaction, so a failure on any
          // of them rolls back the ones already updated.
          __updateAdapterOfNonFatalStats.handleMultiple(nonFatalStats);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteNonFatalsWithSyncFailedThresold(final int syncFailedThreshold,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.Companion.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The threshold is bound before the transaction begins; the statement is returned to the
        // shared pool in finally even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteNonFatalsWithSyncFailedThresold.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, syncFailedThreshold);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Release must come after endTransaction and on every path, or the shared statement is
          // left held and the next caller compiles a new one.
          __preparedStmtOfDeleteNonFatalsWithSyncFailedThresold.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAttemptsExceed(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.Companion.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // No parameters to bind, since the retry limit is part of the SQL text.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAttemptsExceed.acquire();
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
  public Object deleteOlderNonFatals(final long syncedTime,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.Companion.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The cutoff is bound as a long, matching the long sessionStartTime column it is compared
        // with.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOlderNonFatals.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, syncedTime);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteOlderNonFatals.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteNonFatals(final List<Integer> rowIds,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.Companion.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The IN list is built to fit this call: appendPlaceholders writes one ? per id, so three
        // ids give "rowId IN (?,?,?)". The statement is compiled fresh each time rather than
        // shared, since its text depends on the list size.
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("DELETE FROM NonFatalStats WHERE rowId IN (");
        final int _inputSize = rowIds.size();
        // An empty list gives "IN ()", which SQLite accepts and which matches no rows, so the call
        // deletes nothing.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (Integer _item : rowIds) {
          // A null id is bound as NULL, and rowId IN (NULL) matches no row, so null entries are
          // skipped in effect.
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
  public Object deleteOlderNonFatal(final List<Integer> rowIds,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.Companion.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = new StringBuilder();
        // Runs the same delete by row id as deleteNonFatals, one placeholder per id and a null id
        // matching nothing.
        _stringBuilder.append("DELETE FROM NonFatalStats WHERE rowId in (");
        final int _inputSize = rowIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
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
  public Object updateSyncFailedCounter(final List<Integer> rowIds,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.Companion.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = new StringBuilder();
        // Adds 1 to each listed row's counter in a single statement; for example a counter of 2
        // becomes 3, which deleteNonFatalsWithSyncFailedThresold with threshold 2 would then
        // remove.
        _stringBuilder.append("UPDATE NonFatalStats SET syncFailedCounter = syncFailedCounter + 1 WHERE rowId in (");
        final int _inputSize = rowIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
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
  public Object updatePreviousSyncTime(final List<Integer> rowIds, final long syncTime,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.Companion.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = new StringBuilder();
        // The time placeholder comes before the IN list in the SQL, so it takes bind index 1 and
        // the ids start at index 2.
        _stringBuilder.append("UPDATE NonFatalStats SET lastAttemptTimestamp = ? WHERE rowId IN (");
        final int _inputSize = rowIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, syncTime);
        // Resetting to 2 moves past the time parameter; ids [7, 9] are bound at positions 2 and 3.
        _argIndex = 2;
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
  public void resetAttempt(final List<Integer> rowIds, final long time) {
    // Blocking variant: Room's assertion throws when this runs from inside a suspending
    // transaction, where a blocking call on the wrong thread could deadlock.
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = new StringBuilder();
    // The CASE lowers retryCount by one but never below zero: 3 becomes 2, 1 becomes 0, 0 stays 0.
    // The same statement sets lastAttemptTimestamp to the given time.
    _stringBuilder.append("UPDATE NonFatalStats SET retryCount = CASE WHEN retryCount > 0 THEN retryCount - 1 ELSE 0 END, lastAttemptTimestamp =? ");
    _stringBuilder.append(" WHERE rowId IN (");
    final int _inputSize = rowIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Index 1 is the time placeholder in the SET clause; ids follow from index 2, as in
    // updatePreviousSyncTime.
    _stmt.bindLong(_argIndex, time);
    _argIndex = 2;
    for (Integer _item : rowIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // Both column changes for all listed rows commit together or not at all.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object getNonFatalGroups(final Continuation<? super List<ExceptionGroups>> $completion) {
    // GROUP BY on the same three columns it selects returns each distinct combination once, in the
    // order SQLite produces; these triples are the keys getNonFatal takes.
    final String _sql = "SELECT deviceRowId, userRowId, firstAttemptTimestamp FROM NonFatalStats GROUP BY deviceRowId, userRowId, firstAttemptTimestamp";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // The false flag runs the read outside a transaction; the cancellation signal lets Room stop
    // the query when the calling coroutine is cancelled.
    return CoroutinesRoom.Companion.execute(__db, false, _cancellationSignal, new Callable<List<ExceptionGroups>>() {
      @Override
      public List<ExceptionGroups> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final List<ExceptionGroups> _result = new ArrayList<ExceptionGroups>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ExceptionGroups _item;
            final int _tmpDeviceRowId;
            // Columns are read by position, 0 to 2, which only holds while the SELECT lists
            // deviceRowId, userRowId and firstAttemptTimestamp in that order.
            _tmpDeviceRowId = _cursor.getInt(0);
            final int _tmpUserRowId;
            _tmpUserRowId = _cursor.getInt(1);
            final long _tmpFirstAttemptTimestamp;
            _tmpFirstAttemptTimestamp = _cursor.getLong(2);
            _item = new ExceptionGroups(_tmpDeviceRowId,_tmpUserRowId,_tmpFirstAttemptTimestamp);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Releasing returns the RoomSQLiteQuery to Room's pool; after this the statement must
          // not be reused.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getNonFatal(final int deviceRowId, final int userRowId,
      final int lastRowId, final long firstAttemptTimestamp,
      final Continuation<? super NonFatalStats> $completion) {
    // Returns the next row of one group after lastRowId, lowest rowId first. Passing 0 gives the
    // group's first row, passing that row's rowId gives the second, and so on until null.
    final String _sql = "SELECT * FROM NonFatalStats WHERE deviceRowId = ? AND userRowId = ? AND firstAttemptTimestamp =? AND rowId > ? ORDER BY rowId LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, deviceRowId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, userRowId);
    _argIndex = 3;
    // Bind indexes follow the placeholder order in the SQL, not the method's parameters: the
    // timestamp goes at 3 and lastRowId at 4.
    _statement.bindLong(_argIndex, firstAttemptTimestamp);
    _argIndex = 4;
    _statement.bindLong(_argIndex, lastRowId);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.Companion.execute(__db, false, _cancellationSignal, new Callable<NonFatalStats>() {
      @Override
      public NonFatalStats call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Columns are looked up by name, because SELECT * leaves their positions to the table
          // definition; a missing column throws here instead of reading the wrong field.
          final int _cursorIndexOfDeviceRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceRowId");
          final int _cursorIndexOfUserRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "userRowId");
          final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
          final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowId");
          final int _cursorIndexOfNonFatalJson = CursorUtil.getColumnIndexOrThrow(_cursor, "nonFatalJson");
          final int _cursorIndexOfSyncFailedCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "syncFailedCounter");
          final int _cursorIndexOfSessionStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionStartTime");
          final int _cursorIndexOfRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "retryCount");
          final int _cursorIndexOfFirstAttemptTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "firstAttemptTimestamp");
          final int _cursorIndexOfLastAttemptTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAttemptTimestamp");
          final NonFatalStats _result;
          if (_cursor.moveToFirst()) {
            final int _tmpDeviceRowId;
            _tmpDeviceRowId = _cursor.getInt(_cursorIndexOfDeviceRowId);
            final int _tmpUserRowId;
            _tmpUserRowId = _cursor.getInt(_cursorIndexOfUserRowId);
            final long _tmpSessionId;
            _tmpSessionId = _cursor.getLong(_cursorIndexOfSessionId);
            // The three constructor values are set first; every other column is copied in through
            // setters.
            _result = new NonFatalStats(_tmpDeviceRowId,_tmpUserRowId,_tmpSessionId);
            final int _tmpRowId;
            _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
            _result.setRowId(_tmpRowId);
            final String _tmpNonFatalJson;
            if (_cursor.isNull(_cursorIndexOfNonFatalJson)) {
              _tmpNonFatalJson = null;
            } else {
              _tmpNonFatalJson = _cursor.getString(_cursorIndexOfNonFatalJson);
            }
            _result.setNonFatalJson(_tmpNonFatalJson);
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
            // No matching row gives null rather than an exception, which marks the end of a
            // group's rows.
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

  @Override
  public List<NonFatalStats> getNonFatals(final ArrayList<Integer> rowIds) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT * FROM NonFatalStats WHERE rowId IN (");
    final int _inputSize = rowIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The query has no fixed parameters, so its argument count is just the number of ids.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Integer _item : rowIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // Blocking read with the same assertion against a suspending transaction as resetAttempt; the
    // query runs on the calling thread.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfDeviceRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceRowId");
      final int _cursorIndexOfUserRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "userRowId");
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
      final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowId");
      final int _cursorIndexOfNonFatalJson = CursorUtil.getColumnIndexOrThrow(_cursor, "nonFatalJson");
      final int _cursorIndexOfSyncFailedCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "syncFailedCounter");
      final int _cursorIndexOfSessionStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionStartTime");
      final int _cursorIndexOfRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "retryCount");
      final int _cursorIndexOfFirstAttemptTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "firstAttemptTimestamp");
      final int _cursorIndexOfLastAttemptTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAttemptTimestamp");
      // The cursor's row count sizes the list; rows come back in whatever order SQLite returns
      // them, not the order of the ids passed in, and ids with no row add nothing.
      final List<NonFatalStats> _result = new ArrayList<NonFatalStats>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NonFatalStats _item_1;
        final int _tmpDeviceRowId;
        _tmpDeviceRowId = _cursor.getInt(_cursorIndexOfDeviceRowId);
        final int _tmpUserRowId;
        _tmpUserRowId = _cursor.getInt(_cursorIndexOfUserRowId);
        final long _tmpSessionId;
        _tmpSessionId = _cursor.getLong(_cursorIndexOfSessionId);
        _item_1 = new NonFatalStats(_tmpDeviceRowId,_tmpUserRowId,_tmpSessionId);
        final int _tmpRowId;
        _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
        _item_1.setRowId(_tmpRowId);
        final String _tmpNonFatalJson;
        if (_cursor.isNull(_cursorIndexOfNonFatalJson)) {
          _tmpNonFatalJson = null;
        } else {
          _tmpNonFatalJson = _cursor.getString(_cursorIndexOfNonFatalJson);
        }
        _item_1.setNonFatalJson(_tmpNonFatalJson);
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

  @Override
  public Object getNonFatalRowIdsForSessionId(final long sessionId,
      final Continuation<? super List<Integer>> $completion) {
    // Ascending order gives the session's row ids from oldest insert to newest, as long as rowIds
    // are assigned in increasing order.
    final String _sql = "SELECT rowId FROM NonFatalStats WHERE sessionId = ? ORDER BY rowId ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sessionId);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.Companion.execute(__db, false, _cancellationSignal, new Callable<List<Integer>>() {
      @Override
      public List<Integer> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Integer _item;
            // A NULL rowId becomes a null element instead of 0, so the list is read by index 0,
            // the only selected column.
            if (_cursor.isNull(0)) {
              _item = null;
            } else {
              _item = _cursor.getInt(0);
            }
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
}
