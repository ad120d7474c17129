/*
 * Implements ZLoginPreferenceDao for the ZLOGIN key and value table with blocking calls on one
 * database. delete and deleteAll acquire a shared prepared statement for each call and release it
 * after the transaction ends. getPreferenceByKey maps the first row matching a key, or returns
 * null. insertOrUpdate wraps the parent class's logic in a transaction, and each write commits
 * only after setTransactionSuccessful.
 */
package com.nb.db.app.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.nb.db.app.AppDB;
import com.nb.db.app.entity.ZLoginPreference;

public final class ZLoginPreferenceDao_Impl extends ZLoginPreferenceDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<ZLoginPreference> __insertionAdapterOfZLoginPreference_1;

  public final EntityDeletionOrUpdateAdapter<ZLoginPreference> __updateAdapterOfZLoginPreference;

  /**
   * Shared statement for deleting by key; acquire hands out a reusable compiled statement that
   * must be given back with release.
   */
  public final SharedSQLiteStatement __preparedStmtOfDelete;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ZLoginPreferenceDao_Impl(@NonNull final AppDB __db) {
    this.__db = __db;
    // The plain insert and delete adapters are created but never kept.
    new ZLoginPreferenceInsertAdapter(__db);
    this.__insertionAdapterOfZLoginPreference_1 = new ZLoginPreferenceInsertOrIgnoreAdapter(__db);
    new ZLoginPreferenceDeleteAdapter(__db);
    this.__updateAdapterOfZLoginPreference = new ZLoginPreferenceUpdateAdapter(__db);
    this.__preparedStmtOfDelete = new ZLoginPreferenceDeleteStatement(__db);
    this.__preparedStmtOfDeleteAll = new ZLoginPreferenceDeleteAllStatement(__db);
  }

  @Override
  public void delete(final String key) {
    // Throws if the thread is inside a suspending transaction, since this method opens its own
    // blocking transaction.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    // A null key binds NULL, and "_key = NULL" never matches, so nothing is deleted.
    if (key == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, key);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release happens after endTransaction, even when the delete fails, so the shared statement
      // is free for the next caller.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Nothing to bind: the statement removes every ZLOGIN row.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public ZLoginPreference getPreferenceByKey(final String key) {
    // Only the first matching row is mapped; any further rows with the same key are ignored.
    final String _sql = "SELECT * FROM ZLOGIN WHERE _key = ?";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_argCount, _sql);
    int _argIndex = 1;
    // A null key binds NULL, which matches no row, so the method then returns null.
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
        final int _cursorIndexOfLoginPrefKey = CursorUtil.getColumnIndexOrThrow(_cursor, "_key");
        final int _cursorIndexOfLoginPrefValue = CursorUtil.getColumnIndexOrThrow(_cursor, "_value");
        final ZLoginPreference _result;
        // When moveToFirst finds no row, the result is null rather than an empty ZLoginPreference.
        if (_cursor.moveToFirst()) {
          _result = new ZLoginPreference();
          final Long _tmpId;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getLong(_cursorIndexOfId);
          }
          _result.id = _tmpId;
          final String _tmpKey;
          if (_cursor.isNull(_cursorIndexOfLoginPrefKey)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_cursorIndexOfLoginPrefKey);
          }
          _result.key = _tmpKey;
          final String _tmpValue;
          if (_cursor.isNull(_cursorIndexOfLoginPrefValue)) {
            _tmpValue = null;
          } else {
            _tmpValue = _cursor.getString(_cursorIndexOfLoginPrefValue);
          }
          _result.value = _tmpValue;
        } else {
          _result = null;
        }
        // Marked successful only after mapping; an exception from the cursor skips this, and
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

  @Override
  public long insertOrUpdate(final ZLoginPreference obj) {
    // Any exception from the parent's logic skips setTransactionSuccessful, so endTransaction
    // rolls all of its writes back together.
    __db.beginTransaction();
    try {
      long _result = super.insertOrUpdate(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }
}
