/*
 * Stores and reads JWT records in the AppticsJwtInfo SQLite table through Room. The constructor
 * prepares three reusable statements on one database (insert, update by mappedDeviceId, delete all
 * rows). insert, update and clear each run one of them inside a write transaction through
 * CoroutinesRoom, and getJwtInfo runs a cancellable read for one mappedDeviceId. Writes and reads
 * use the same seven columns: the boolean is stored as 0/1, and the user-id list is turned into
 * one string and back by the shared Converters instance. Each method hands its outcome back
 * through the given Continuation instead of returning it directly.
 */
package com.zoho.apptics.core.jwt;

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

import com.zoho.apptics.core.Converters;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings("unchecked")
public final class JwtDao_Impl implements JwtDao {
  /**
   * Database that owns every adapter and statement below; each transaction in this class is begun
   * and ended on it.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by every insert call.
   */
  private final EntityInsertionAdapter<AppticsJwtInfo> __insertionAdapterOfAppticsJwtInfo;

  private final EntityDeletionOrUpdateAdapter<AppticsJwtInfo> __updateAdapterOfAppticsJwtInfo;

  /**
   * One DELETE statement reused across clear calls, so each acquire must be matched by a release.
   */
  private final SharedSQLiteStatement __preparedStmtOfClear;

  /**
   * One converter instance used by both writes and reads, so list-to-string and string-to-list go
   * through the same object.
   */
  private final Converters __converters = new Converters();

  public JwtDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAppticsJwtInfo = new EntityInsertionAdapter<AppticsJwtInfo>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT means a row that breaks a table constraint makes the statement fail and the
        // insert throw, instead of replacing the existing row.
        return "INSERT OR ABORT INTO `AppticsJwtInfo` (`mappedDeviceId`,`authToken`,`fetchedTimeInMillis`,`isAnonymous`,`anonymousIdTime`,`mappedIdForRefresh`,`mappedUserIds`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AppticsJwtInfo value) {
        if (value.getMappedDeviceId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMappedDeviceId());
        }
        if (value.getAuthToken() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAuthToken());
        }
        // The two time columns and the flag are primitives, so they are always bound with no null
        // branch.
        stmt.bindLong(3, value.getFetchedTimeInMillis());
        final int _tmp;
        // true is stored as 1 and false as 0; getJwtInfo reads any nonzero value back as true.
        _tmp = value.isAnonymous() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        stmt.bindLong(5, value.getAnonymousIdTime());
        if (value.getMappedIdForRefresh() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMappedIdForRefresh());
        }
        // If the converter yields null for the list, column 7 is stored as NULL.
        final String _tmp_1 = __converters.fromListToString(value.getMappedUserIds());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
      }
    };
    this.__updateAdapterOfAppticsJwtInfo = new EntityDeletionOrUpdateAdapter<AppticsJwtInfo>(__db) {
      @Override
      public String createQuery() {
        // The row is found by the entity's own mappedDeviceId, so the key column is set to the
        // value it already holds; a null id matches no row and the update changes nothing.
        return "UPDATE OR ABORT `AppticsJwtInfo` SET `mappedDeviceId` = ?,`authToken` = ?,`fetchedTimeInMillis` = ?,`isAnonymous` = ?,`anonymousIdTime` = ?,`mappedIdForRefresh` = ?,`mappedUserIds` = ? WHERE `mappedDeviceId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AppticsJwtInfo value) {
        if (value.getMappedDeviceId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMappedDeviceId());
        }
        if (value.getAuthToken() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAuthToken());
        }
        stmt.bindLong(3, value.getFetchedTimeInMillis());
        final int _tmp;
        _tmp = value.isAnonymous() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        stmt.bindLong(5, value.getAnonymousIdTime());
        if (value.getMappedIdForRefresh() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMappedIdForRefresh());
        }
        final String _tmp_1 = __converters.fromListToString(value.getMappedUserIds());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
        // Parameter 8 fills the WHERE clause and repeats the value bound to parameter 1.
        if (value.getMappedDeviceId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMappedDeviceId());
        }
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every stored JWT row is removed.
        final String _query = "DELETE FROM AppticsJwtInfo";
        return _query;
      }
    };
  }

  /**
   * The Converters used here come from this class's own field, so none are requested from the
   * database.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insert(final AppticsJwtInfo jwtInfo, final Continuation<? super Unit> continuation) {
    // The true argument asks Room to run the callable as a transaction on its write executor, off
    // the caller's thread.
    return CoroutinesRoom.Companion.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // If the insert throws, setTransactionSuccessful is skipped and endTransaction in finally
        // rolls the write back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfAppticsJwtInfo.insert(jwtInfo);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final AppticsJwtInfo jwtInfo, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.Companion.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns the number of rows changed, which is ignored here; it is zero when no
          // row has this mappedDeviceId.
          __updateAdapterOfAppticsJwtInfo.handle(jwtInfo);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object clear(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.Companion.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is taken before the transaction and handed back in finally only
        // after endTransaction, so it is returned even when the delete fails.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClear.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object getJwtInfo(final String mappedDeviceId,
      final Continuation<? super AppticsJwtInfo> continuation) {
    // mappedDeviceId is compared exactly, so only the row with that id can match; only the first
    // matching row is returned.
    final String _sql = "SELECT * FROM AppticsJwtInfo WHERE mappedDeviceId = ?";
    // Taken from Room's query pool with room for one argument; released in the finally block
    // below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (mappedDeviceId == null) {
      // Binding null makes the comparison yield null, so no row matches and the call returns
      // null.
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mappedDeviceId);
    }
    // Lets cancellation of the calling coroutine stop the query while it runs.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // false runs the read without opening a transaction.
    return CoroutinesRoom.Companion.execute(__db, false, _cancellationSignal, new Callable<AppticsJwtInfo>() {
      @Override
      public AppticsJwtInfo call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Column positions are looked up by name, so a missing column throws an
          // IllegalArgumentException before any row is read.
          final int _cursorIndexOfMappedDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "mappedDeviceId");
          final int _cursorIndexOfAuthToken = CursorUtil.getColumnIndexOrThrow(_cursor, "authToken");
          final int _cursorIndexOfFetchedTimeInMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "fetchedTimeInMillis");
          final int _cursorIndexOfIsAnonymous = CursorUtil.getColumnIndexOrThrow(_cursor, "isAnonymous");
          final int _cursorIndexOfAnonymousIdTime = CursorUtil.getColumnIndexOrThrow(_cursor, "anonymousIdTime");
          final int _cursorIndexOfMappedIdForRefresh = CursorUtil.getColumnIndexOrThrow(_cursor, "mappedIdForRefresh");
          final int _cursorIndexOfMappedUserIds = CursorUtil.getColumnIndexOrThrow(_cursor, "mappedUserIds");
          final AppticsJwtInfo _result;
          // Only the first row is read; an empty cursor makes the result null.
          if (_cursor.moveToFirst()) {
            final String _tmpMappedDeviceId;
            if (_cursor.isNull(_cursorIndexOfMappedDeviceId)) {
              _tmpMappedDeviceId = null;
            } else {
              _tmpMappedDeviceId = _cursor.getString(_cursorIndexOfMappedDeviceId);
            }
            final String _tmpAuthToken;
            if (_cursor.isNull(_cursorIndexOfAuthToken)) {
              _tmpAuthToken = null;
            } else {
              _tmpAuthToken = _cursor.getString(_cursorIndexOfAuthToken);
            }
            final long _tmpFetchedTimeInMillis;
            _tmpFetchedTimeInMillis = _cursor.getLong(_cursorIndexOfFetchedTimeInMillis);
            final boolean _tmpIsAnonymous;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsAnonymous);
            // A stored 1 becomes true and 0 becomes false, matching how the adapters bind the
            // flag.
            _tmpIsAnonymous = _tmp != 0;
            // The constructor takes four columns; the other three are filled in afterwards through
            // setters, so those properties must stay settable.
            _result = new AppticsJwtInfo(_tmpMappedDeviceId,_tmpAuthToken,_tmpFetchedTimeInMillis,_tmpIsAnonymous);
            final long _tmpAnonymousIdTime;
            _tmpAnonymousIdTime = _cursor.getLong(_cursorIndexOfAnonymousIdTime);
            _result.setAnonymousIdTime(_tmpAnonymousIdTime);
            final String _tmpMappedIdForRefresh;
            if (_cursor.isNull(_cursorIndexOfMappedIdForRefresh)) {
              _tmpMappedIdForRefresh = null;
            } else {
              _tmpMappedIdForRefresh = _cursor.getString(_cursorIndexOfMappedIdForRefresh);
            }
            _result.setMappedIdForRefresh(_tmpMappedIdForRefresh);
            final String _tmpMappedUserIds;
            if (_cursor.isNull(_cursorIndexOfMappedUserIds)) {
              _tmpMappedUserIds = null;
            } else {
              _tmpMappedUserIds = _cursor.getString(_cursorIndexOfMappedUserIds);
            }
            // A NULL column passes null to the converter, so whatever it returns for null ends up
            // in mappedUserIds.
            _result.setMappedUserIds(__converters.fromStringToList(_tmpMappedUserIds));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the pooled query released even when mapping throws, so
          // neither stays open after the read.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }
}
