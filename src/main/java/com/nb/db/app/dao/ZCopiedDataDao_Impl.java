/*
 * Reads and writes ZCopiedData rows for Kotlin coroutine callers. Each method takes a Continuation
 * and returns an Object, which Kotlin sees as a suspend function. insertOrUpdate runs the
 * inherited logic inside Room's withTransaction. yetToCopy looks up a row by source id and type
 * through CoroutinesRoom.execute and maps it to a ZCopiedData, or null when no row matches. The
 * constructor stores the database and builds the statement adapters on it.
 */
package com.nb.db.app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.nb.db.app.AppDB;
import com.nb.db.app.entity.ZCopiedData;

import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ZCopiedDataDao_Impl extends ZCopiedDataDao {
  // Database used by both methods and passed to each adapter.
  public final RoomDatabase __db;

  // Adapter that uses INSERT OR IGNORE, so a conflicting row is skipped instead of failing.
  public final EntityInsertionAdapter<ZCopiedData> __insertionAdapterOfZCopiedData_1;

  // Adapter that updates the row whose _id matches the entity's id.
  public final EntityDeletionOrUpdateAdapter<ZCopiedData> __updateAdapterOfZCopiedData;

  public ZCopiedDataDao_Impl(AppDB __db) {
    this.__db = __db;
    new ZCopiedDataInsertAbortAdapter(__db);
    this.__insertionAdapterOfZCopiedData_1 = new ZCopiedDataInsertIgnoreAdapter(__db);
    new ZCopiedDataDeleteAdapter(__db);
    this.__updateAdapterOfZCopiedData = new ZCopiedDataUpdateAdapter(__db);
  }

  @Override
  public Object insertOrUpdate(final ZCopiedData busy,
      final Continuation<? super Long> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> ZCopiedDataDao_Impl.super.insertOrUpdate(busy, __cont), $completion);
  }

  @Override
  public Object yetToCopy(final String sourceId, final long type,
      final Continuation<? super ZCopiedData> $completion) {
    final String _sql = "SELECT * FROM ZCOPIEDDATA WHERE SOURCE_ID =? AND TYPE =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(2, _sql);
    int _argIndex = 1;
    if (sourceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sourceId);
    }
    _argIndex = 2;
    // type is a primitive long, so it needs no null check, unlike sourceId.
    _statement.bindLong(_argIndex, type);
    // The signal is handed to execute so that cancelling the coroutine can also cancel the running
    // query; true asks Room to run the Callable as a transaction.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<ZCopiedData>() {
      @Override
      public ZCopiedData call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false);
          try {
            // Columns are looked up by name once; a missing column throws
            // IllegalArgumentException, which fails the coroutine.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "TYPE");
            final int _cursorIndexOfSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "SOURCE_ID");
            final ZCopiedData _result;
            // Only the first row is read; if more rows match, the rest are ignored.
            if (_cursor.moveToFirst()) {
              _result = new ZCopiedData();
              final Long _tmpId;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getLong(_cursorIndexOfId);
              }
              _result.id = _tmpId;
              final Long _tmpType;
              // A NULL TYPE cell becomes a null Long instead of being read as a number.
              if (_cursor.isNull(_cursorIndexOfType)) {
                _tmpType = null;
              } else {
                _tmpType = _cursor.getLong(_cursorIndexOfType);
              }
              _result.type = _tmpType;
              final String _tmpSourceId;
              if (_cursor.isNull(_cursorIndexOfSourceId)) {
                _tmpSourceId = null;
              } else {
                _tmpSourceId = _cursor.getString(_cursorIndexOfSourceId);
              }
              _result.sourceId = _tmpSourceId;
            } else {
              _result = null;
            }
            // Marked successful before return so that endTransaction commits; if mapping throws,
            // this is skipped and the transaction rolls back.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // The statement is released here after its single run, so this Callable must not be
            // run a second time.
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }
}
