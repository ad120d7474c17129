/*
 * Implements the ZGarbageDao operations on the ZGARBAGE table through Room, returning results
 * through the given Continuation so callers use them from coroutines. The constructor builds
 * statement adapters bound to one database. getAll reads every row into ZGarbage objects inside a
 * read transaction run by CoroutinesRoom. insertOrUpdate runs the parent class's logic inside a
 * suspending transaction.
 */
package com.nb.db.app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.nb.db.app.AppDB;
import com.nb.db.app.entity.ZGarbage;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

public final class ZGarbageDao_Impl extends ZGarbageDao {
  /**
   * Database that every adapter and query here runs against; all transactions begin and end on it.
   */
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<ZGarbage> __insertionAdapterOfZGarbage_1;

  public final EntityDeletionOrUpdateAdapter<ZGarbage> __deletionAdapterOfZGarbage;

  public final EntityDeletionOrUpdateAdapter<ZGarbage> __updateAdapterOfZGarbage;

  public ZGarbageDao_Impl(@NonNull final AppDB __db) {
    this.__db = __db;
    // The plain insert adapter is created but never kept.
    new ZGarbageInsertAdapter(__db);
    // The kept adapter uses INSERT OR IGNORE, so a row that conflicts with an existing one is
    // skipped instead of raising an error.
    this.__insertionAdapterOfZGarbage_1 = new ZGarbageInsertOrIgnoreAdapter(__db);
    this.__deletionAdapterOfZGarbage = new ZGarbageDeleteAdapter(__db);
    this.__updateAdapterOfZGarbage = new ZGarbageUpdateAdapter(__db);
  }

  @Override
  public Object getAll(final Continuation<? super List<ZGarbage>> $completion) {
    final String _sql = "SELECT * FROM ZGARBAGE";
    // Zero bind arguments because the query has no placeholders; the pooled statement must be
    // released, which the inner finally does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(0, _sql);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // The true flag runs the callable as transactional work, and the cancellation signal lets the
    // query stop if the calling coroutine is cancelled.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<ZGarbage>>() {
      @Override
      @NonNull
      public List<ZGarbage> call() throws Exception {
        // The whole read runs in one transaction, so all rows are read as a single unit.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false);
          try {
            // Column indexes are looked up once by name before the loop; a missing column throws
            // instead of reading the wrong data.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "PATH");
            // The list is sized to the cursor's row count, so it does not grow while rows are
            // added.
            final List<ZGarbage> _result = new ArrayList<ZGarbage>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final ZGarbage _item;
              _item = new ZGarbage();
              final Long _tmpId;
              // An SQL NULL id stays a null Long instead of being read as a number.
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getLong(_cursorIndexOfId);
              }
              _item.id = _tmpId;
              final String _tmpPath;
              if (_cursor.isNull(_cursorIndexOfPath)) {
                _tmpPath = null;
              } else {
                _tmpPath = _cursor.getString(_cursorIndexOfPath);
              }
              _item.path = _tmpPath;
              _result.add(_item);
            }
            // Marked successful only after every row is mapped; an exception skips this, so
            // endTransaction rolls back.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertOrUpdate(final ZGarbage item, final Continuation<? super Long> $completion) {
    // The parent's insertOrUpdate receives the transaction's continuation, so all of its steps
    // commit together or not at all.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> ZGarbageDao_Impl.super.insertOrUpdate(item, __cont), $completion);
  }
}
