/*
 * Runs every TokenDao operation against the IAMOAuthTokens table of a RoomDatabase. The
 * constructor builds one insertion adapter, one deletion adapter and four shared prepared
 * statements. Each write method binds its arguments, runs inside a transaction that commits only
 * if execution does not throw, and returns the shared statement in a finally block. Each read
 * method borrows a pooled RoomSQLiteQuery, copies every cursor row field by field into a new
 * TokenTable, and then closes the cursor and releases the query.
 */
package com.zoho.accounts.zohoaccounts.database;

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

@SuppressWarnings({"unchecked", "deprecation"})
public final class TokenDao_Impl implements TokenDao {
  // The database that every statement runs on and whose transactions wrap each write.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TokenTable> __insertionAdapterOfTokenTable;

  // Deletes by primary key only, so the token field is the only part of the passed entity that
  // matters.
  private final EntityDeletionOrUpdateAdapter<TokenTable> __deletionAdapterOfTokenTable;

  // The four shared statements are compiled once and reused; each use must acquire, bind every
  // placeholder, execute and release.
  private final SharedSQLiteStatement __preparedStmtOfUpdate;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllOf;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllOfForType;

  private final SharedSQLiteStatement __preparedStmtOfChangeZuid;

  public TokenDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTokenTable = new EntityInsertionAdapter<TokenTable>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE keys on token, the primary key: inserting a row whose token is already stored
        // overwrites that row's ZUID, scopes, expiry, type and apiDomain instead of failing.
        return "INSERT OR REPLACE INTO `IAMOAuthTokens` (`ZUID`,`token`,`scopes`,`expiry`,`type`,`apiDomain`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TokenTable value) {
        // Placeholders are 1-based in column-list order: 1 ZUID, 2 token, 3 scopes, 4 expiry, 5
        // type, 6 apiDomain; each null String binds SQL NULL.
        if (value.ZUID == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.ZUID);
        }
        if (value.token == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.token);
        }
        if (value.scopes == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.scopes);
        }
        // expiry is a primitive long and is bound directly without a null check.
        stmt.bindLong(4, value.expiry);
        if (value.type == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.type);
        }
        if (value.apiDomain == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.apiDomain);
        }
      }
    };
    this.__deletionAdapterOfTokenTable = new EntityDeletionOrUpdateAdapter<TokenTable>(__db) {
      @Override
      public String createQuery() {
        // Matches on token only, so a TokenTable whose other fields differ from the stored row
        // still deletes that row.
        return "DELETE FROM `IAMOAuthTokens` WHERE `token` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TokenTable value) {
        // A null token binds NULL, and token = NULL is never true in SQL, so nothing is deleted.
        if (value.token == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.token);
        }
      }
    };
    this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The placeholders run token, scope, expiry, apiDomain, ZUID, type, an order that differs
        // from the parameters of update; the binding below follows this SQL and not the signature.
        final String _query = "UPDATE IAMOAuthTokens SET token = ?, scopes = ?, expiry = ?,apiDomain = ? WHERE ZUID = ? AND type = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllOf = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM IAMOAuthTokens WHERE ZUID = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllOfForType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM IAMOAuthTokens WHERE ZUID = ? AND type = ?";
        return _query;
      }
    };
    this.__preparedStmtOfChangeZuid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite treats column names without regard to case, so zuid and ZUID name the same
        // column.
        final String _query = "UPDATE IAMOAuthTokens SET zuid = ? WHERE ZUID = ?";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(TokenTable tokenTable) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTokenTable.insert(tokenTable);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(TokenTable tokenTable) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfTokenTable.handle(tokenTable);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(String ZUID, String scope, String type, String token, long expiryTime,
      String apiDomain) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
    // Example: update("u", "s", "t", "k", 100, "d") binds 1="k", 2="s", 3=100, 4="d", 5="u",
    // 6="t".
    int _argIndex = 1;
    if (token == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, token);
    }
    _argIndex = 2;
    if (scope == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, scope);
    }
    _argIndex = 3;
    _stmt.bindLong(_argIndex, expiryTime);
    _argIndex = 4;
    if (apiDomain == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, apiDomain);
    }
    _argIndex = 5;
    if (ZUID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, ZUID);
    }
    _argIndex = 6;
    if (type == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, type);
    }
    // Every row that matches both ZUID and type is rewritten; if none match, the update changes
    // nothing and raises no error.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release happens after endTransaction, so the shared statement is returned on both commit
      // and rollback.
      __preparedStmtOfUpdate.release(_stmt);
    }
  }

  @Override
  public void deleteAllOf(String ZUID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllOf.acquire();
    int _argIndex = 1;
    // A null ZUID binds NULL, and ZUID = NULL matches no row in SQL, so passing null deletes
    // nothing.
    if (ZUID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, ZUID);
    }
    __db.beginTransaction();
    try {
      // The count of affected rows is discarded, so deleting a ZUID that has no tokens is not an
      // error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllOf.release(_stmt);
    }
  }

  @Override
  public void deleteAllOfForType(String ZUID, String type) {
    __db.assertNotSuspendingTransaction();
    // Removes only the rows that match both ZUID and type; tokens of other types under the same
    // ZUID stay.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllOfForType.acquire();
    int _argIndex = 1;
    if (ZUID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, ZUID);
    }
    _argIndex = 2;
    if (type == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, type);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllOfForType.release(_stmt);
    }
  }

  @Override
  public void changeZuid(String zuid, String newZuid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfChangeZuid.acquire();
    int _argIndex = 1;
    // newZuid fills placeholder 1 because SET comes before WHERE in the SQL, even though it is the
    // second parameter.
    if (newZuid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, newZuid);
    }
    _argIndex = 2;
    if (zuid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, zuid);
    }
    __db.beginTransaction();
    try {
      // One statement moves every row of the old ZUID to the new one, inside the transaction.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfChangeZuid.release(_stmt);
    }
  }

  @Override
  public List<TokenTable> getTokens(String ZUID, String type) {
    // Same SQL as get; this method returns every matching row, while get returns only the first.
    final String _sql = "SELECT * FROM IAMOAuthTokens WHERE ZUID = ? AND type = ?";
    // Pooled query sized for two arguments: 1 is ZUID and 2 is type.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (ZUID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ZUID);
    }
    _argIndex = 2;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    // Room's guard against this blocking read running inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column positions are looked up by name once, before the row loop; a missing column throws
      // instead of reading the wrong index.
      final int _cursorIndexOfZUID = CursorUtil.getColumnIndexOrThrow(_cursor, "ZUID");
      final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
      final int _cursorIndexOfScopes = CursorUtil.getColumnIndexOrThrow(_cursor, "scopes");
      final int _cursorIndexOfExpiry = CursorUtil.getColumnIndexOrThrow(_cursor, "expiry");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfApiDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "apiDomain");
      // Sized in advance to the row count; with no matching rows the loop never runs, and an empty
      // list is returned rather than null.
      final List<TokenTable> _result = new ArrayList<TokenTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TokenTable _item;
        _item = new TokenTable();
        // Each nullable column is checked with isNull first, so SQL NULL becomes a Java null
        // rather than a converted value.
        if (_cursor.isNull(_cursorIndexOfZUID)) {
          _item.ZUID = null;
        } else {
          _item.ZUID = _cursor.getString(_cursorIndexOfZUID);
        }
        if (_cursor.isNull(_cursorIndexOfToken)) {
          _item.token = null;
        } else {
          _item.token = _cursor.getString(_cursorIndexOfToken);
        }
        if (_cursor.isNull(_cursorIndexOfScopes)) {
          _item.scopes = null;
        } else {
          _item.scopes = _cursor.getString(_cursorIndexOfScopes);
        }
        // expiry is read into a primitive long with no isNull check.
        _item.expiry = _cursor.getLong(_cursorIndexOfExpiry);
        if (_cursor.isNull(_cursorIndexOfType)) {
          _item.type = null;
        } else {
          _item.type = _cursor.getString(_cursorIndexOfType);
        }
        if (_cursor.isNull(_cursorIndexOfApiDomain)) {
          _item.apiDomain = null;
        } else {
          _item.apiDomain = _cursor.getString(_cursorIndexOfApiDomain);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public TokenTable get(String ZUID, String type) {
    final String _sql = "SELECT * FROM IAMOAuthTokens WHERE ZUID = ? AND type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (ZUID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ZUID);
    }
    _argIndex = 2;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfZUID = CursorUtil.getColumnIndexOrThrow(_cursor, "ZUID");
      final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
      final int _cursorIndexOfScopes = CursorUtil.getColumnIndexOrThrow(_cursor, "scopes");
      final int _cursorIndexOfExpiry = CursorUtil.getColumnIndexOrThrow(_cursor, "expiry");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfApiDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "apiDomain");
      final TokenTable _result;
      // Only the first row is read; if several rows share this ZUID and type, the rest are
      // ignored, and the query has no ORDER BY to fix which row comes first.
      if(_cursor.moveToFirst()) {
        _result = new TokenTable();
        if (_cursor.isNull(_cursorIndexOfZUID)) {
          _result.ZUID = null;
        } else {
          _result.ZUID = _cursor.getString(_cursorIndexOfZUID);
        }
        if (_cursor.isNull(_cursorIndexOfToken)) {
          _result.token = null;
        } else {
          _result.token = _cursor.getString(_cursorIndexOfToken);
        }
        if (_cursor.isNull(_cursorIndexOfScopes)) {
          _result.scopes = null;
        } else {
          _result.scopes = _cursor.getString(_cursorIndexOfScopes);
        }
        _result.expiry = _cursor.getLong(_cursorIndexOfExpiry);
        if (_cursor.isNull(_cursorIndexOfType)) {
          _result.type = null;
        } else {
          _result.type = _cursor.getString(_cursorIndexOfType);
        }
        if (_cursor.isNull(_cursorIndexOfApiDomain)) {
          _result.apiDomain = null;
        } else {
          _result.apiDomain = _cursor.getString(_cursorIndexOfApiDomain);
        }
      } else {
        // When no row matches the result is null, so callers must check it before use.
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query in finally runs even when a column lookup or
      // the mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<TokenTable> getAll() {
    final String _sql = "SELECT * FROM IAMOAuthTokens";
    // No bind arguments: the whole table is read with no filter, giving one TokenTable per row.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfZUID = CursorUtil.getColumnIndexOrThrow(_cursor, "ZUID");
      final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
      final int _cursorIndexOfScopes = CursorUtil.getColumnIndexOrThrow(_cursor, "scopes");
      final int _cursorIndexOfExpiry = CursorUtil.getColumnIndexOrThrow(_cursor, "expiry");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfApiDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "apiDomain");
      final List<TokenTable> _result = new ArrayList<TokenTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TokenTable _item;
        _item = new TokenTable();
        if (_cursor.isNull(_cursorIndexOfZUID)) {
          _item.ZUID = null;
        } else {
          _item.ZUID = _cursor.getString(_cursorIndexOfZUID);
        }
        if (_cursor.isNull(_cursorIndexOfToken)) {
          _item.token = null;
        } else {
          _item.token = _cursor.getString(_cursorIndexOfToken);
        }
        if (_cursor.isNull(_cursorIndexOfScopes)) {
          _item.scopes = null;
        } else {
          _item.scopes = _cursor.getString(_cursorIndexOfScopes);
        }
        _item.expiry = _cursor.getLong(_cursorIndexOfExpiry);
        if (_cursor.isNull(_cursorIndexOfType)) {
          _item.type = null;
        } else {
          _item.type = _cursor.getString(_cursorIndexOfType);
        }
        if (_cursor.isNull(_cursorIndexOfApiDomain)) {
          _item.apiDomain = null;
        } else {
          _item.apiDomain = _cursor.getString(_cursorIndexOfApiDomain);
        }
        _result.add(_item);
      }
      // Returns an empty list when the table has no rows.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
