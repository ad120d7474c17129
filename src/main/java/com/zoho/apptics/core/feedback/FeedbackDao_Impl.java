/*
 * Implements FeedbackDao on a Room database, with statements and adapters built once in the
 * constructor and reused by each call. Writes check that no suspending transaction is active, run
 * in their own transaction, and end it in a finally block, so an exception rolls the change back.
 * Reads use a pooled query and a cursor, both released in finally. They turn each row into a
 * FeedbackEntity that is constructed from deviceRowId and userRowId and filled in through setters.
 * insert returns the row id of the new row; getFeedback and clearTable take a rowId, while update
 * and delete use the entity's own rowId to address a single row.
 */
package com.zoho.apptics.core.feedback;

import android.database.Cursor;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;


/**
 * Room data access for the FeedbackEntity table. Every method blocks the calling thread.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FeedbackDao_Impl implements FeedbackDao {
  // The adapters and the shared statement are compiled against this database, and each transaction
  // runs on it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FeedbackEntity> __insertionAdapterOfFeedbackEntity;

  private final EntityDeletionOrUpdateAdapter<FeedbackEntity> __updateAdapterOfFeedbackEntity;

  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  private final EntityDeletionOrUpdateAdapter<FeedbackEntity> __deletionAdapterOfFeedbackEntity;

  public FeedbackDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFeedbackEntity = new EntityInsertionAdapter<FeedbackEntity>(__db) {
      @Override
      public String createQuery() {
        // A rowId of 0 is sent as NULL through nullif, letting the database assign the key. OR
        // ABORT makes an existing key throw instead of replacing the row.
        return "INSERT OR ABORT INTO `FeedbackEntity` (`deviceRowId`,`userRowId`,`rowId`,`feedbackId`,`feedInfoJson`,`guestMam`,`syncFailedCounter`) VALUES (?,?,nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FeedbackEntity value) {
        // The binding order follows the column list: deviceRowId, userRowId, rowId, feedbackId,
        // feedInfoJson, guestMam, syncFailedCounter.
        stmt.bindLong(1, value.getDeviceRowId());
        stmt.bindLong(2, value.getUserRowId());
        stmt.bindLong(3, value.getRowId());
        stmt.bindLong(4, value.getFeedbackId());
        // Null strings are stored as SQL NULL, and the readers below turn them back into null.
        if (value.getFeedInfoJson() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFeedInfoJson());
        }
        if (value.getGuestMam() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getGuestMam());
        }
        stmt.bindLong(7, value.getSyncFailedCounter());
      }
    };
    this.__updateAdapterOfFeedbackEntity = new EntityDeletionOrUpdateAdapter<FeedbackEntity>(__db) {
      @Override
      public String createQuery() {
        // Every column, rowId included, is rewritten. The WHERE clause finds the row by the
        // entity's own rowId, so update never moves a row to another key.
        return "UPDATE OR ABORT `FeedbackEntity` SET `deviceRowId` = ?,`userRowId` = ?,`rowId` = ?,`feedbackId` = ?,`feedInfoJson` = ?,`guestMam` = ?,`syncFailedCounter` = ? WHERE `rowId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FeedbackEntity value) {
        stmt.bindLong(1, value.getDeviceRowId());
        stmt.bindLong(2, value.getUserRowId());
        stmt.bindLong(3, value.getRowId());
        stmt.bindLong(4, value.getFeedbackId());
        if (value.getFeedInfoJson() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFeedInfoJson());
        }
        if (value.getGuestMam() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getGuestMam());
        }
        stmt.bindLong(7, value.getSyncFailedCounter());
        // This is the same rowId as parameter 3; this binding selects which row is updated.
        stmt.bindLong(8, value.getRowId());
      }
    };
    this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes one feedback row by key rather than the whole table. With rowId 4, only the row
        // whose key is 4 goes.
        final String _query = "DELETE FROM FeedbackEntity WHERE rowId=?";
        return _query;
      }
    };
    this.__deletionAdapterOfFeedbackEntity = new EntityDeletionOrUpdateAdapter<FeedbackEntity>(__db) {
      @Override
      public String createQuery() {
        // Matches on rowId only, so the rest of the passed entity plays no part in which row is
        // deleted.
        return "DELETE FROM `FeedbackEntity` WHERE `rowId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FeedbackEntity value) {
        stmt.bindLong(1, value.getRowId());
      }
    };
  }

  // No type converters are needed, since all columns are integers or strings.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public long insert(final FeedbackEntity feedbackEntity) {
    // Room rejects this blocking call when it comes from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
  __db.beginTransaction();
  try {
    // insertAndReturnId yields the SQLite row id of the new row. For an entity whose rowId was 0,
    // this is the key the database just assigned.
    final long _result = __insertionAdapterOfFeedbackEntity.insertAndReturnId(feedbackEntity);
    __db.setTransactionSuccessful();
    // The id is returned from inside try, but the finally block ends the transaction first,
    // committing it because it was marked successful.
    return _result;
  } finally {
    __db.endTransaction();
  }
  }

  @Override
  public void update(final FeedbackEntity feedbackEntity) {
    __db.assertNotSuspendingTransaction();
  __db.beginTransaction();
  try {
    // When no row has this rowId, zero rows change and no exception is thrown.
    __updateAdapterOfFeedbackEntity.handle(feedbackEntity);
    __db.setTransactionSuccessful();
  } finally {
    __db.endTransaction();
  }
  }

  @Override
  public FeedbackEntity getFeedback(final int rowId) {
    // Looks up one feedback by key.
    final String _sql = "SELECT * FROM FeedbackEntity WHERE rowId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, rowId);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column indexes are resolved by name before reading. A missing column throws rather than
      // filling the wrong field.
      final int _cursorIndexOfDeviceRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceRowId");
      final int _cursorIndexOfUserRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "userRowId");
      final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowId");
      final int _cursorIndexOfFeedbackId = CursorUtil.getColumnIndexOrThrow(_cursor, "feedbackId");
      final int _cursorIndexOfFeedInfoJson = CursorUtil.getColumnIndexOrThrow(_cursor, "feedInfoJson");
      final int _cursorIndexOfGuestMam = CursorUtil.getColumnIndexOrThrow(_cursor, "guestMam");
      final int _cursorIndexOfSyncFailedCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "syncFailedCounter");
      final FeedbackEntity _result;
      // Only the first matching row is read, and an empty cursor makes the method return null.
      if (_cursor.moveToFirst()) {
        final int _tmpDeviceRowId;
        _tmpDeviceRowId = _cursor.getInt(_cursorIndexOfDeviceRowId);
        final int _tmpUserRowId;
        _tmpUserRowId = _cursor.getInt(_cursorIndexOfUserRowId);
        // deviceRowId and userRowId go through the constructor, and the remaining columns are set
        // afterwards.
        _result = new FeedbackEntity(_tmpDeviceRowId,_tmpUserRowId);
        final int _tmpRowId;
        _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
        _result.setRowId(_tmpRowId);
        final long _tmpFeedbackId;
        // feedbackId is read as a long, unlike the int row ids, so values beyond the int range
        // survive the round trip.
        _tmpFeedbackId = _cursor.getLong(_cursorIndexOfFeedbackId);
        _result.setFeedbackId(_tmpFeedbackId);
        final String _tmpFeedInfoJson;
        // isNull is checked first, so NULL text columns come back as null.
        if (_cursor.isNull(_cursorIndexOfFeedInfoJson)) {
          _tmpFeedInfoJson = null;
        } else {
          _tmpFeedInfoJson = _cursor.getString(_cursorIndexOfFeedInfoJson);
        }
        _result.setFeedInfoJson(_tmpFeedInfoJson);
        final String _tmpGuestMam;
        if (_cursor.isNull(_cursorIndexOfGuestMam)) {
          _tmpGuestMam = null;
        } else {
          _tmpGuestMam = _cursor.getString(_cursorIndexOfGuestMam);
        }
        _result.setGuestMam(_tmpGuestMam);
        final int _tmpSyncFailedCounter;
        _tmpSyncFailedCounter = _cursor.getInt(_cursorIndexOfSyncFailedCounter);
        _result.setSyncFailedCounter(_tmpSyncFailedCounter);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor and the pooled query are released even if reading throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void clearTable(final int rowId) {
    __db.assertNotSuspendingTransaction();
  final SupportSQLiteStatement _stmt = __preparedStmtOfClearTable.acquire();
  int _argIndex = 1;
  _stmt.bindLong(_argIndex, rowId);
  _argIndex++;
  __db.beginTransaction();
  try {
    // This runs in its own transaction, so a failure leaves the row in place.
    _stmt.executeUpdateDelete();
    __db.setTransactionSuccessful();
  } finally {
    __db.endTransaction();
    // Releasing lets the next clearTable call reuse the compiled statement.
    __preparedStmtOfClearTable.release(_stmt);
  }
  }

  @Override
  public List<FeedbackEntity> getAll() {
    // Reads every feedback row with no ORDER BY, so the order is whatever SQLite returns. An empty
    // table gives an empty list.
    final String _sql = "SELECT * FROM FeedbackEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfDeviceRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceRowId");
      final int _cursorIndexOfUserRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "userRowId");
      final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowId");
      final int _cursorIndexOfFeedbackId = CursorUtil.getColumnIndexOrThrow(_cursor, "feedbackId");
      final int _cursorIndexOfFeedInfoJson = CursorUtil.getColumnIndexOrThrow(_cursor, "feedInfoJson");
      final int _cursorIndexOfGuestMam = CursorUtil.getColumnIndexOrThrow(_cursor, "guestMam");
      final int _cursorIndexOfSyncFailedCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "syncFailedCounter");
      // Presized to the row count so the list does not regrow while it fills.
      final List<FeedbackEntity> _result = new ArrayList<FeedbackEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final FeedbackEntity _item_1;
        final int _tmpDeviceRowId;
        _tmpDeviceRowId = _cursor.getInt(_cursorIndexOfDeviceRowId);
        final int _tmpUserRowId;
        _tmpUserRowId = _cursor.getInt(_cursorIndexOfUserRowId);
        // Each row is built the same way as in getFeedback: the constructor takes the two row ids
        // and setters take the rest.
        _item_1 = new FeedbackEntity(_tmpDeviceRowId,_tmpUserRowId);
        final int _tmpRowId;
        _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
        _item_1.setRowId(_tmpRowId);
        final long _tmpFeedbackId;
        _tmpFeedbackId = _cursor.getLong(_cursorIndexOfFeedbackId);
        _item_1.setFeedbackId(_tmpFeedbackId);
        final String _tmpFeedInfoJson;
        if (_cursor.isNull(_cursorIndexOfFeedInfoJson)) {
          _tmpFeedInfoJson = null;
        } else {
          _tmpFeedInfoJson = _cursor.getString(_cursorIndexOfFeedInfoJson);
        }
        _item_1.setFeedInfoJson(_tmpFeedInfoJson);
        final String _tmpGuestMam;
        if (_cursor.isNull(_cursorIndexOfGuestMam)) {
          _tmpGuestMam = null;
        } else {
          _tmpGuestMam = _cursor.getString(_cursorIndexOfGuestMam);
        }
        _item_1.setGuestMam(_tmpGuestMam);
        final int _tmpSyncFailedCounter;
        _tmpSyncFailedCounter = _cursor.getInt(_cursorIndexOfSyncFailedCounter);
        _item_1.setSyncFailedCounter(_tmpSyncFailedCounter);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void delete(final FeedbackEntity feedbackEntity) {
    __db.assertNotSuspendingTransaction();
  __db.beginTransaction();
  try {
    // Deletes by the entity's rowId. An entity whose rowId matches no row removes nothing.
    __deletionAdapterOfFeedbackEntity.handle(feedbackEntity);
    __db.setTransactionSuccessful();
  } finally {
    // Ends the transaction whether or not the delete succeeded, and commits only if it was marked
    // successful.
    __db.endTransaction();
  }
  }
}
