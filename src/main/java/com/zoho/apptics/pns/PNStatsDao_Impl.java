/*
 * Implements PNStatsDao on Room. Every method runs its work through CoroutinesRoom.execute, so
 * callers suspend, and each write opens its own transaction. The insert goes through a reusable
 * insertion adapter, and the two fixed deletes reuse shared prepared statements. The IN-list
 * update and delete compile a new statement on each call, sized to the list. fetchStats returns
 * the rows whose rowId is above the given one.
 */
package com.zoho.apptics.pns;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.room.CoroutinesRoom;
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
 * Room data access for the PNStats table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PNStatsDao_Impl implements PNStatsDao {
  // The database that every statement is compiled and run against.
  private final RoomDatabase __db;

  // Binds a PNStats to the insert statement; it is built once and reused for every insert.
  private final EntityInsertionAdapter<PNStats> __insertionAdapterOfPNStats;

  // These shared statements are prepared once; acquire and release let later calls reuse the
  // compiled statement.
  private final SharedSQLiteStatement __preparedStmtOfDeleteOlderData;

  private final SharedSQLiteStatement __preparedStmtOfDeleteWithSyncFailedThreshold;

  public PNStatsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPNStats = new EntityInsertionAdapter<PNStats>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) binds a zero rowId as NULL, so the table's key default applies instead of
        // 0. OR ABORT makes a constraint clash, such as a duplicate rowId, fail the insert and
        // throw.
        return "INSERT OR ABORT INTO `PNStats` (`rowId`,`deviceRowId`,`isAnon`,`status`,`timeStamp`,`notificationId`,`syncFailedCounter`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PNStats value) {
        // Binding indexes must follow the column list in createQuery, from rowId at 1 to
        // syncFailedCounter at 7.
        stmt.bindLong(1, value.getRowId());
        stmt.bindLong(2, value.getDeviceRowId());
        final int _tmp_2;
        // The boolean is stored as 1 or 0.
        _tmp_2 = value.isAnon() ? 1 : 0;
        stmt.bindLong(3, _tmp_2);
        stmt.bindLong(4, value.getStatus());
        stmt.bindLong(5, value.getTimeStamp());
        stmt.bindLong(6, value.getNotificationId());
        stmt.bindLong(7, value.getSyncFailedCounter());
      }
    };
    this.__preparedStmtOfDeleteOlderData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes rows strictly older than the bound; a row stamped exactly at the bound stays.
        final String _query = "DELETE FROM PNStats WHERE timeStamp < ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteWithSyncFailedThreshold = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This is an exact match: only rows whose counter equals the threshold are removed, and
        // rows already above it stay.
        final String _query = "DELETE FROM PNStats WHERE syncFailedCounter=?";
        return _query;
      }
    };
  }

  // No type converters are needed, since every column maps to an int, long or boolean.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insert(final PNStats pnStat, final Continuation<? super Unit> $completion) {
    // The true flag makes Room run the callable on its transaction executor.
    return CoroutinesRoom.Companion.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // If anything throws before setTransactionSuccessful, endTransaction in finally rolls the
        // insert back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfPNStats.insert(pnStat);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object fetchStats(final int rowId, final Continuation<? super List<PNStats>> $completion) {
    // With rowId > ?, passing 0 returns every row with a positive id, while passing the last id
    // already handled returns only newer rows.
    final String _sql = "SELECT * FROM PNStats WHERE rowId > ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, rowId);
    _argIndex++;
    // Cancelling the calling coroutine fires this signal, which lets the running query stop.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // The false flag runs this as a plain read outside a transaction.
    return CoroutinesRoom.Companion.execute(__db, false, _cancellationSignal, new Callable<List<PNStats>>() {
      @Override
      public List<PNStats> call() throws Exception {
        // The false flag means the cursor is read directly and not copied into memory first.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Column indexes are looked up once by name, and a missing column throws.
          final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowId");
          final int _cursorIndexOfDeviceRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceRowId");
          final int _cursorIndexOfIsAnon = CursorUtil.getColumnIndexOrThrow(_cursor, "isAnon");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
          final int _cursorIndexOfNotificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationId");
          final int _cursorIndexOfSyncFailedCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "syncFailedCounter");
          // The list is pre-sized to the row count; no rows give an empty list, not null.
          final List<PNStats> _result = new ArrayList<PNStats>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PNStats _item_1;
            final int _tmpRowId;
            _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
            final int _tmpDeviceRowId;
            _tmpDeviceRowId = _cursor.getInt(_cursorIndexOfDeviceRowId);
            final boolean _tmpIsAnon;
            final int _tmp_isAnon;
            _tmp_isAnon = _cursor.getInt(_cursorIndexOfIsAnon);
            // Any nonzero stored value reads as true.
            _tmpIsAnon = _tmp_isAnon != 0;
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final long _tmpTimeStamp;
            _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            final long _tmpNotificationId;
            _tmpNotificationId = _cursor.getLong(_cursorIndexOfNotificationId);
            // The constructor does not take the counter, so it is set right after construction.
            _item_1 = new PNStats(_tmpRowId,_tmpDeviceRowId,_tmpIsAnon,_tmpStatus,_tmpTimeStamp,_tmpNotificationId);
            final int _tmpSyncFailedCounter;
            _tmpSyncFailedCounter = _cursor.getInt(_cursorIndexOfSyncFailedCounter);
            _item_1.setSyncFailedCounter(_tmpSyncFailedCounter);
            _result.add(_item_1);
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
  public Object deleteOlderData(final long timeInMillisBefore, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.Companion.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // acquire hands out the shared statement, and release in finally returns it for the next
        // call.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOlderData.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, timeInMillisBefore);
        _argIndex++;
        // The delete and its commit happen inside one transaction; an exception leaves the table
        // unchanged.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteOlderData.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object updateSyncFailedCounter(final List<Integer> rows, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.Companion.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = new StringBuilder();
        // Every listed row's counter goes up by one in a single statement.
        _stringBuilder.append("UPDATE PNStats SET syncFailedCounter = syncFailedCounter + 1 WHERE rowId IN (");
        final int _inputSize = rows.size();
        // Adds one placeholder per element: three ids give IN (?,?,?), and an empty list gives IN
        // (), which SQLite accepts and which matches nothing.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The statement is compiled fresh on each call because the placeholder count depends on
        // the list size.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (Integer _item : rows) {
          // A null element binds NULL, which matches no rowId.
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
  public Object deleteStats(final List<Integer> rows, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.Companion.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = new StringBuilder();
        // Deletes exactly the listed rows; ids that are not present are ignored.
        _stringBuilder.append("DELETE FROM PNStats WHERE rowId IN (");
        final int _inputSize = rows.size();
        // Placeholders are built the same way as in updateSyncFailedCounter, one per id.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (Integer _item : rows) {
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
  public Object deleteWithSyncFailedThreshold(final int threshold, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.Companion.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Follows the same acquire, transaction and release pattern as deleteOlderData, with the
        // threshold as the only argument.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteWithSyncFailedThreshold.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, threshold);
        _argIndex++;
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteWithSyncFailedThreshold.release(_stmt);
        }
      }
    }, $completion);
  }
}
