/*
 * Runs the three MicsCacheDao operations on a RoomDatabase. Inserts bind a MicsTable through a
 * reusable insertion adapter, deletes bind a ZUID into a shared prepared statement, and find maps
 * at most one cursor row back into a MicsTable. Each write runs inside a database transaction that
 * commits only when the statement finishes without throwing, and every borrowed statement or query
 * object is handed back in a finally block.
 */
package com.zoho.accounts.zohoaccounts.database;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MicsCacheDao_Impl implements MicsCacheDao {
  private final RoomDatabase __db;

  // Built once in the constructor; it holds the INSERT text and the mapping from fields to
  // placeholders that insert uses.
  private final EntityInsertionAdapter<MicsTable> __insertionAdapterOfMicsTable;

  // Shared across calls so the DELETE is compiled once and reused; every use must pair acquire
  // with release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllOf;

  public MicsCacheDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMicsTable = new EntityInsertionAdapter<MicsTable>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means that inserting a row whose ZUID already exists replaces the old row,
        // because ZUID is the primary key, instead of failing.
        return "INSERT OR REPLACE INTO `MICSCache` (`ZUID`,`PAYLOAD_DATA`,`EXPIRY`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MicsTable value) {
        // Placeholders are 1-based and follow the column list: 1 is ZUID, 2 is PAYLOAD_DATA, 3 is
        // EXPIRY; a null String binds SQL NULL.
        if (value.ZUID == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.ZUID);
        }
        if (value.payloadData == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.payloadData);
        }
        // expiry is a primitive long, so it is always bound as a number with no null check.
        stmt.bindLong(3, value.expiry);
      }
    };
    this.__preparedStmtOfDeleteAllOf = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM MICSCACHE WHERE ZUID = ?";
        return _query;
      }
    };
  }

  // No type converters are needed because every column maps to a String or a long.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(MicsTable MicsTable) {
    // Room's check that this blocking call is not made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMicsTable.insert(MicsTable);
      // Marks the transaction for commit; if insert throws, this line is skipped and
      // endTransaction rolls the change back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllOf(String ZUID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllOf.acquire();
    int _argIndex = 1;
    if (ZUID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, ZUID);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement goes back to the shared pool only after the transaction has ended, whether
      // the delete succeeded or threw.
      __preparedStmtOfDeleteAllOf.release(_stmt);
    }
  }

  @Override
  public MicsTable find(String ZUID) {
    final String _sql = "SELECT * FROM MICSCACHE WHERE ZUID = ? ";
    // Borrows a pooled query sized for one bound argument; it must be released once the cursor is
    // no longer needed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (ZUID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ZUID);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfZUID = CursorUtil.getColumnIndexOrThrow(_cursor, "ZUID");
      final int _cursorIndexOfPayloadData = CursorUtil.getColumnIndexOrThrow(_cursor, "PAYLOAD_DATA");
      final int _cursorIndexOfExpiry = CursorUtil.getColumnIndexOrThrow(_cursor, "EXPIRY");
      final MicsTable _result;
      // ZUID is the primary key, so at most one row can match; when none does, the method returns
      // null.
      if(_cursor.moveToFirst()) {
        _result = new MicsTable();
        if (_cursor.isNull(_cursorIndexOfZUID)) {
          _result.ZUID = null;
        } else {
          _result.ZUID = _cursor.getString(_cursorIndexOfZUID);
        }
        if (_cursor.isNull(_cursorIndexOfPayloadData)) {
          _result.payloadData = null;
        } else {
          _result.payloadData = _cursor.getString(_cursorIndexOfPayloadData);
        }
        _result.expiry = _cursor.getLong(_cursorIndexOfExpiry);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Closing the cursor and releasing the query happen in finally, so they run even when a
      // column lookup throws.
      _statement.release();
    }
  }
}
