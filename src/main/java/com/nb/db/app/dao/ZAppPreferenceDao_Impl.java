/*
 * Reads and writes ZAppPreference rows in a Room database. getPreferenceByKey binds the key, runs
 * a SELECT inside a transaction and copies the first matching row's _id, _key and _value into a
 * new entity. insertOrUpdate runs the logic it inherits inside one transaction. The constructor
 * stores the database and builds the statement adapters on it.
 */
package com.nb.db.app.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.nb.db.app.AppDB;
import com.nb.db.app.entity.ZAppPreference;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ZAppPreferenceDao_Impl extends ZAppPreferenceDao {
  // Database that both methods open and end transactions on; it is also handed to each adapter.
  public final RoomDatabase __db;

  // Adapter that uses INSERT OR IGNORE, so a row that breaks a constraint is skipped instead of
  // raising an error.
  public final EntityInsertionAdapter<ZAppPreference> __insertionAdapterOfZAppPreference_1;

  // Adapter that updates the row whose _id matches the entity's id.
  public final EntityDeletionOrUpdateAdapter<ZAppPreference> __updateAdapterOfZAppPreference;

  public ZAppPreferenceDao_Impl(AppDB __db) {
    this.__db = __db;
    new ZAppPreferenceInsertAbortAdapter(__db);
    this.__insertionAdapterOfZAppPreference_1 = new ZAppPreferenceInsertIgnoreAdapter(__db);
    new ZAppPreferenceDeleteAdapter(__db);
    this.__updateAdapterOfZAppPreference = new ZAppPreferenceUpdateAdapter(__db);
  }

  @Override
  public ZAppPreference getPreferenceByKey(final String key) {
    final String _sql = "SELECT * FROM ZAppPreference WHERE _key = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(1, _sql);
    int _argIndex = 1;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    // Throws if this thread is inside a suspending Room transaction, where this blocking read is
    // not allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false);
      try {
        // Columns are looked up by name once, so the mapping does not rely on the column order of
        // SELECT *; a missing column throws IllegalArgumentException.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
        final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "_key");
        final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "_value");
        final ZAppPreference _result;
        // Only the first row is read; any further rows with the same key are ignored.
        if (_cursor.moveToFirst()) {
          _result = new ZAppPreference();
          final Long _tmpId;
          // Each cell is checked for NULL first, so a NULL column becomes a null field instead of
          // being read as a number or string.
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getLong(_cursorIndexOfId);
          }
          _result.id = _tmpId;
          final String _tmpKey;
          if (_cursor.isNull(_cursorIndexOfKey)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_cursorIndexOfKey);
          }
          _result.key = _tmpKey;
          final String _tmpValue;
          if (_cursor.isNull(_cursorIndexOfValue)) {
            _tmpValue = null;
          } else {
            _tmpValue = _cursor.getString(_cursorIndexOfValue);
          }
          _result.value = _tmpValue;
        } else {
          _result = null;
        }
        // Marked successful before return so that endTransaction commits; if mapping throws, this
        // is skipped and the transaction rolls back.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed and the statement returned to Room's pool even when mapping throws.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertOrUpdate(final ZAppPreference appPreference) {
    __db.beginTransaction();
    try {
      long _result = super.insertOrUpdate(appPreference);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }
}
