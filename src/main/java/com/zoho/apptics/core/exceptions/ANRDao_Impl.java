/*
 * Runs the ANRStats table's SQL through Room as suspend functions. Each method wraps its work in a
 * Callable passed to CoroutinesRoom.execute, and every write runs inside its own transaction. Rows
 * belong to groups keyed by device row, user row and first attempt time. getANRGroups lists the
 * groups and getANR walks one group row by row after a given rowId. The write methods track sync
 * attempts through syncFailedCounter, retryCount and lastAttemptTimestamp, and the delete methods
 * drop rows by age, by five or more retries, by a failure threshold or by id.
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
 * Room data access for the ANRStats table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ANRDao_Impl implements ANRDao {
  // All statements, queries and transactions run against this database.
  private final RoomDatabase __db;

  // Inserts whole ANRStats rows and returns the id of the new row.
  private final EntityInsertionAdapter<ANRStats> __insertionAdapterOfANRStats;

  // Rewrites every column of the row whose rowId matches.
  private final EntityDeletionOrUpdateAdapter<ANRStats> __updateAdapterOfANRStats;

  // Compiled once and reused. Each user acquires the statement and must release it in finally, or
  // the next caller cannot reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteOldANR;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAttemptsExceed;

  private final SharedSQLiteStatement __preparedStmtOfDeleteANRWithSyncFailedThreshold;

  // Only prepares the adapters and shared statements; no SQL runs until a method is called.
  public ANRDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfANRStats = new EntityInsertionAdapter<ANRStats>(__db) {
      @Override
      public String createQuery() {
        // A rowId of 0 is bound as NULL through nullif, which makes SQLite assign a fresh id for
        // an integer primary key. OR ABORT makes a conflict, such as a rowId already in use, throw
        // instead of replacing the row.
        return "INSERT OR ABORT INTO `ANRStats` (`deviceRowId`,`userRowId`,`timeStamp`,`rowId`,`anrJson`,`syncFailedCounter`,`sessionStartTime`,`retryCount`,`firstAttemptTimestamp`,`lastAttemptTimestamp`) VALUES (?,?,?,nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ANRStats value) {
        // Bind indexes follow the column list in the query, with rowId fourth.
        stmt.bindLong(1, value.getDeviceRowId());
        stmt.bindLong(2, value.getUserRowId());
        stmt.bindLong(3, value.getTimeStamp());
        stmt.bindLong(4, value.getRowId());
        // anrJson is the only column bound here that can be NULL; the others are primitives.
        if (value.getAnrJson() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAnrJson());
        }
        stmt.bindLong(6, value.getSyncFailedCounter());
        stmt.bindLong(7, value.getSessionStartTime());
        stmt.bindLong(8, value.getRetryCount());
        stmt.bindLong(9, value.getFirstAttemptTimestamp());
        stmt.bindLong(10, value.getLastAttemptTimestamp());
      }
    };
    this.__updateAdapterOfANRStats = new EntityDeletionOrUpdateAdapter<ANRStats>(__db) {
      @Override
      public String createQuery() {
        // All ten columns are set from the object, and rowId doubles as the key in the WHERE
        // clause. An object whose rowId is not in the table changes no row and raises no error.
        return "UPDATE OR ABORT `ANRStats` SET `deviceRowId` = ?,`userRowId` = ?,`timeStamp` = ?,`rowId` = ?,`anrJson` = ?,`syncFailedCounter` = ?,`sessionStartTime` = ?,`retryCount` = ?,`firstAttemptTimestamp` = ?,`lastAttemptTimestamp` = ? WHERE `rowId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ANRStats value) {
        stmt.bindLong(1, value.getDeviceRowId());
        stmt.bindLong(2, value.getUserRowId());
        stmt.bindLong(3, value.getTimeStamp());
        stmt.bindLong(4, value.getRowId());
        if (value.getAnrJson() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAnrJson());
        }
        stmt.bindLong(6, value.getSyncFailedCounter());
        stmt.bindLong(7, value.getSessionStartTime());
        stmt.bindLong(8, value.getRetryCount());
        stmt.bindLong(9, value.getFirstAttemptTimestamp());
        stmt.bindLong(10, value.getLastAttemptTimestamp());
        // The eleventh parameter is the WHERE rowId, bound after the ten SET values.
        stmt.bindLong(11, value.getRowId());
      }
    };
    this.__preparedStmtOfDeleteOldANR = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The comparison is strict, so a row stamped exactly at the cutoff is kept.
        final String _query = "DELETE FROM ANRStats WHERE timeStamp < ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAttemptsExceed = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The limit of five retries is fixed in the SQL; a row with 4 stays and a row with 5 is
        // removed.
        final String _query = "DELETE FROM ANRStats WHERE retryCount >= 5";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteANRWithSyncFailedThreshold = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Unlike the retry cleanup, this limit comes from the caller.
        final String _query = "DELETE FROM ANRStats WHERE syncFailedCounter >= ?";
        return _query;
      }
    };
  }

  // Every column maps to a primitive or a String, so no type converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insert(final ANRStats anrStats, final Continuation<? super Long> $completion) {
    // true marks the work as a transaction. The caller suspends until the row is written and gets
    // the new id.
    return CoroutinesRoom.Companion.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // If the insert aborts, this throws before setTransactionSuccessful, so endTransaction
          // rolls the insert back and the exception reaches the caller.
          final Long _result = __insertionAdapterOfANRStats.insertAndReturnId(anrStats);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getANR(final int deviceRowId, final int userRowId, final int fromRowId, final long firstAttemptTimestamp, final Continuation<? super ANRStats> $completion) {
    // Returns the next row of one group after fromRowId, in rowId order. For a group holding rows
    // 3, 7 and 9, fromRowId 3 gives row 7 and fromRowId 9 gives null, which ends the walk.
    final String _sql = "SELECT * FROM ANRStats WHERE deviceRowId = ? AND userRowId = ? AND firstAttemptTimestamp = ? AND rowId > ? ORDER BY rowId LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, deviceRowId);
    _argIndex++;
    _statement.bindLong(_argIndex, userRowId);
    _argIndex++;
    // Parameters are bound in the order of the placeholders in the SQL: firstAttemptTimestamp goes
    // third and fromRowId fourth, although the method's parameter list orders them the other way.
    _statement.bindLong(_argIndex, firstAttemptTimestamp);
    _argIndex++;
    _statement.bindLong(_argIndex, fromRowId);
    _argIndex++;
    // Room uses this signal to cancel the query when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.Companion.execute(__db, false, _cancellationSignal, new Callable<ANRStats>() {
      @Override
      public ANRStats call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Column positions are looked up by name once; a missing column throws instead of giving
          // a wrong value.
          final int _cursorIndexOfDeviceRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceRowId");
          final int _cursorIndexOfUserRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "userRowId");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
          final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowId");
          final int _cursorIndexOfAnrJson = CursorUtil.getColumnIndexOrThrow(_cursor, "anrJson");
          final int _cursorIndexOfSyncFailedCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "syncFailedCounter");
          final int _cursorIndexOfSessionStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionStartTime");
          final int _cursorIndexOfRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "retryCount");
          final int _cursorIndexOfFirstAttemptTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "firstAttemptTimestamp");
          final int _cursorIndexOfLastAttemptTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAttemptTimestamp");
          final ANRStats _result;
          // An empty cursor yields null, meaning no more rows in the group.
          if (_cursor.moveToFirst()) {
            final int _tmpDeviceRowId;
            _tmpDeviceRowId = _cursor.getInt(_cursorIndexOfDeviceRowId);
            final int _tmpUserRowId;
            _tmpUserRowId = _cursor.getInt(_cursorIndexOfUserRowId);
            final long _tmpTimeStamp;
            _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            // The constructor takes only the three key fields; the other columns are set one by
            // one below.
            _result = new ANRStats(_tmpDeviceRowId,_tmpUserRowId,_tmpTimeStamp);
            final int _tmpRowId;
            _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
            _result.setRowId(_tmpRowId);
            final String _tmpAnrJson;
            if (_cursor.isNull(_cursorIndexOfAnrJson)) {
              _tmpAnrJson = null;
            } else {
              _tmpAnrJson = _cursor.getString(_cursorIndexOfAnrJson);
            }
            _result.setAnrJson(_tmpAnrJson);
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
          // The cursor is closed and the query released even when mapping throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getANRGroups(final Continuation<? super List<ANRGroups>> $completion) {
    // Gives one row for each distinct (deviceRowId, userRowId, firstAttemptTimestamp) triple. Only
    // those three columns are selected, which is why they are read by positions 0, 1 and 2.
    final String _sql = "SELECT deviceRowId, userRowId, firstAttemptTimestamp FROM ANRStats GROUP BY deviceRowId, userRowId, firstAttemptTimestamp";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.Companion.execute(__db, false, _cancellationSignal, new Callable<List<ANRGroups>>() {
      @Override
      public List<ANRGroups> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // An empty table gives an empty list, not null.
          final List<ANRGroups> _result = new ArrayList<ANRGroups>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ANRGroups _item;
            final int _tmpDeviceRowId;
            _tmpDeviceRowId = _cursor.getInt(0);
            final int _tmpUserRowId;
            _tmpUserRowId = _cursor.getInt(1);
            final long _tmpFirstAttemptTimestamp;
            _tmpFirstAttemptTimestamp = _cursor.getLong(2);
            _item = new ANRGroups(_tmpDeviceRowId,_tmpUserRowId,_tmpFirstAttemptTimestamp);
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
  public Object getANRs(final List<Integer> rowIds, final Continuation<? super List<ANRStats>> $completion) {
    // The IN list gets one placeholder per id; three ids give "IN (?,?,?)". SQLite allows an empty
    // list, which matches no rows.
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT * FROM ANRStats WHERE rowId IN (");
    final int _inputSize = rowIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Integer _item : rowIds) {
      // A null id is bound as NULL, and NULL matches no row in an IN test.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.Companion.execute(__db, false, _cancellationSignal, new Callable<List<ANRStats>>() {
      @Override
      public List<ANRStats> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfDeviceRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceRowId");
          final int _cursorIndexOfUserRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "userRowId");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
          final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowId");
          final int _cursorIndexOfAnrJson = CursorUtil.getColumnIndexOrThrow(_cursor, "anrJson");
          final int _cursorIndexOfSyncFailedCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "syncFailedCounter");
          final int _cursorIndexOfSessionStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionStartTime");
          final int _cursorIndexOfRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "retryCount");
          final int _cursorIndexOfFirstAttemptTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "firstAttemptTimestamp");
          final int _cursorIndexOfLastAttemptTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAttemptTimestamp");
          // With no ORDER BY, rows come back in the order SQLite reads them, not the order of
          // rowIds.
          final List<ANRStats> _result = new ArrayList<ANRStats>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ANRStats _item_1;
            final int _tmpDeviceRowId;
            _tmpDeviceRowId = _cursor.getInt(_cursorIndexOfDeviceRowId);
            final int _tmpUserRowId;
            _tmpUserRowId = _cursor.getInt(_cursorIndexOfUserRowId);
            final long _tmpTimeStamp;
            _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            _item_1 = new ANRStats(_tmpDeviceRowId,_tmpUserRowId,_tmpTimeStamp);
            final int _tmpRowId;
            _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
            _item_1.setRowId(_tmpRowId);
            final String _tmpAnrJson;
            if (_cursor.isNull(_cursorIndexOfAnrJson)) {
              _tmpAnrJson = null;
            } else {
              _tmpAnrJson = _cursor.getString(_cursorIndexOfAnrJson);
            }
            _item_1.setAnrJson(_tmpAnrJson);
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

  // Updates each object's row by its rowId, all inside one transaction.
  @Override
  public Object updateAll(final List<ANRStats> anrStats, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.Companion.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // If any single update aborts, nothing is marked successful and the whole batch rolls
          // back.
          __updateAdapterOfANRStats.handleMultiple(anrStats);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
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
        // Adds one failure to each listed row; a row at 2 becomes 3.
        // deleteANRWithSyncFailedThreshold later removes rows whose count has reached the limit.
        _stringBuilder.append("UPDATE ANRStats SET syncFailedCounter = syncFailedCounter + 1 WHERE rowId IN (");
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Compiled on each call, because the length of the IN list changes from call to call,
        // unlike the shared statements.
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

  // Stamps the time of the latest attempt on the listed rows and leaves both counters unchanged.
  @Override
  public Object updatePreviousSyncTime(final List<Integer> rowIds, final long lastAttemptTime, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.Companion.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("UPDATE ANRStats SET lastAttemptTimestamp = ? WHERE rowId IN (");
        final int _inputSize = rowIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // The time fills the single placeholder before the IN list, so the ids bind from index 2.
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
  public Object resetAttempt(final List<Integer> rowIds, final long lastAttemptTime, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.Companion.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = new StringBuilder();
        // retryCount drops by one but never below zero: 3 becomes 2 and 0 stays 0. The attempt
        // time is stamped in the same statement.
        _stringBuilder.append("UPDATE ANRStats SET retryCount = CASE WHEN retryCount > 0 THEN retryCount - 1 ELSE 0 END, lastAttemptTimestamp = ? WHERE rowId IN (");
        final int _inputSize = rowIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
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

  // Removes every row older than the given cutoff, whatever its counters.
  @Override
  public Object deleteOldANR(final long timeInMillisBefore, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.Companion.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is released in finally even when the delete throws, so it stays
        // reusable.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOldANR.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, timeInMillisBefore);
        _argIndex++;
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteOldANR.release(_stmt);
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
          // One statement deletes all rows with five or more retries, across every group.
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

  // Deletes the listed rows; ids that are not present, or null, remove nothing.
  @Override
  public Object deleteANR(final List<Integer> ids, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.Companion.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("DELETE FROM ANRStats WHERE rowId IN (");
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
  public Object deleteANRWithSyncFailedThreshold(final int threshold, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.Companion.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteANRWithSyncFailedThreshold.acquire();
        int _argIndex = 1;
        // A threshold of 3 deletes rows whose counter is 3 or more; a threshold of 0 deletes every
        // row.
        _stmt.bindLong(_argIndex, threshold);
        _argIndex++;
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteANRWithSyncFailedThreshold.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object count(final Continuation<? super Integer> $completion) {
    // COUNT over an empty table still yields one row holding 0, so this returns 0 rather than
    // null.
    final String _sql = "SELECT COUNT(rowId) FROM ANRStats";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.Companion.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            // Checked for NULL like any nullable Integer column, though COUNT always produces a
            // number.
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
