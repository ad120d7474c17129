/*
 * Room data-access code that maps `ZUser` objects to rows of the `ZUSER` table and back. It works
 * through the `RoomDatabase` passed to the constructor. Write adapters and shared delete
 * statements are built once there and kept in fields. Each read opens its own transaction, binds
 * its one argument, walks the cursor, and copies each of the ten columns into a `ZUser`, or
 * returns the single column it selects. The two deletes reuse one compiled statement each through
 * acquire and release. `insertOrUpdate` hands the work to the superclass body, run inside Room's
 * coroutine transaction.
 */
package com.nb.db.app.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.nb.db.BooleanConverter;
import com.nb.db.app.AppDB;
import com.nb.db.app.entity.ZUser;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;

/**
 * Concrete DAO whose every query method runs on the caller's thread inside its own transaction;
 * only `insertOrUpdate` is suspending and returns through a `Continuation`.
 */
public final class ZUserDao_Impl extends ZUserDao {
  /**
   * Database every adapter, statement and query in this class is bound to; set once in the
   * constructor and shared by all methods.
   */
  public final RoomDatabase __db;

  /**
   * Insert adapter using `INSERT OR IGNORE`, so a row that breaks a constraint is skipped without
   * an exception instead of aborting.
   */
  public final EntityInsertionAdapter<ZUser> __insertionAdapterOfZUser_1;

  /**
   * Delete adapter that matches a row only by `_id`; the other fields of the entity are not read.
   */
  public final EntityDeletionOrUpdateAdapter<ZUser> __deletionAdapterOfZUser;

  /**
   * Update adapter that rewrites all ten columns of the row whose `_id` equals the entity's id.
   */
  public final EntityDeletionOrUpdateAdapter<ZUser> __updateAdapterOfZUser;

  /**
   * Compiled `DELETE ... WHERE USERNAME = ?` that `deleteUserByName` borrows with acquire and
   * hands back with release, so it is not recompiled on every call.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteUserByName;

  /**
   * Compiled `DELETE ... WHERE ZUID = ?` that `deleteUserByZuid` borrows and hands back in the
   * same way.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteUserByZuid;

  /**
   * Builds every adapter and shared statement up front; each one only supplies its SQL and binding
   * logic, and Room compiles the SQL when the statement is first needed.
   */
  public ZUserDao_Impl(final AppDB __db) {
    this.__db = __db;
    // Plain insert adapter; built but never kept
    new EntityInsertionAdapter<ZUser>(__db) {
      @Override
      public String createQuery() {
        // Ten placeholders, in the same column order that `bind` fills positions 1 through 10.
        return "INSERT OR ABORT INTO `ZUSER` (`_id`,`DB_VERSION`,`NOTE_BOOK_MAX_ORDER`,`DB_NAME`,`AUTH_TOKEN`,`USERNAME`,`NOTE_BOOK_SYNC_MAX_ORDER`,`ZUID`,`ZOID`,`IS_BACKUP`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ZUser entity) {
        // A null boxed field becomes SQL NULL rather than throwing on unboxing; the same pattern
        // is used for every nullable column below.
        if (entity.id == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.id);
        }
        if (entity.dbVersion == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.dbVersion);
        }
        if (entity.noteBookMaxOrder == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.noteBookMaxOrder);
        }
        if (entity.dbName == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.dbName);
        }
        if (entity.authToken == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.authToken);
        }
        if (entity.username == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.username);
        }
        if (entity.noteBookSyncMaxOrder == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.noteBookSyncMaxOrder);
        }
        if (entity.zuid == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.zuid);
        }
        if (entity.zoid == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.zoid);
        }
        // `IS_BACKUP` has no null branch: the boolean always goes through `BooleanConverter` and
        // is bound as a long.
        final long _tmp = BooleanConverter.toLongValue(entity.isBackUp);
        statement.bindLong(10, _tmp);
      }
    };
    // This is the insertion adapter kept in a field; it differs from the one above only in the `OR
    // IGNORE` conflict clause.
    this.__insertionAdapterOfZUser_1 = new EntityInsertionAdapter<ZUser>(__db) {
      @Override
      public String createQuery() {
        // With `OR IGNORE`, a conflicting row leaves the existing row untouched and the insert is
        // silently dropped.
        return "INSERT OR IGNORE INTO `ZUSER` (`_id`,`DB_VERSION`,`NOTE_BOOK_MAX_ORDER`,`DB_NAME`,`AUTH_TOKEN`,`USERNAME`,`NOTE_BOOK_SYNC_MAX_ORDER`,`ZUID`,`ZOID`,`IS_BACKUP`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ZUser entity) {
        // Positions must match the column list of the query above; shifting one binding moves
        // every later value into the wrong column.
        if (entity.id == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.id);
        }
        if (entity.dbVersion == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.dbVersion);
        }
        if (entity.noteBookMaxOrder == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.noteBookMaxOrder);
        }
        if (entity.dbName == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.dbName);
        }
        if (entity.authToken == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.authToken);
        }
        if (entity.username == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.username);
        }
        if (entity.noteBookSyncMaxOrder == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.noteBookSyncMaxOrder);
        }
        if (entity.zuid == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.zuid);
        }
        if (entity.zoid == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.zoid);
        }
        // Same conversion as on the read side, where `BooleanConverter.toBooleanValue` turns the
        // stored long back into the field.
        final long _tmp = BooleanConverter.toLongValue(entity.isBackUp);
        statement.bindLong(10, _tmp);
      }
    };
    // Deletes by primary-key column only; an entity with a null id binds NULL, and `_id = NULL`
    // matches no row, so nothing is deleted.
    this.__deletionAdapterOfZUser = new EntityDeletionOrUpdateAdapter<ZUser>(__db) {
      @Override
      public String createQuery() {
        // One placeholder, filled from `entity.id` in `bind` below.
        return "DELETE FROM `ZUSER` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ZUser entity) {
        // Position 1 is the `WHERE _id` value, the only one this statement has.
        if (entity.id == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.id);
        }
      }
    };
    // Update adapter: positions 1 to 10 are the new column values and position 11 is the `WHERE`
    // key.
    this.__updateAdapterOfZUser = new EntityDeletionOrUpdateAdapter<ZUser>(__db) {
      @Override
      public String createQuery() {
        // `OR ABORT` makes a constraint violation throw and undo this statement. The key in the
        // `WHERE` clause is the same id that `SET _id` writes, so the id itself never changes
        // through this adapter.
        return "UPDATE OR ABORT `ZUSER` SET `_id` = ?,`DB_VERSION` = ?,`NOTE_BOOK_MAX_ORDER` = ?,`DB_NAME` = ?,`AUTH_TOKEN` = ?,`USERNAME` = ?,`NOTE_BOOK_SYNC_MAX_ORDER` = ?,`ZUID` = ?,`ZOID` = ?,`IS_BACKUP` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ZUser entity) {
        if (entity.id == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.id);
        }
        if (entity.dbVersion == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.dbVersion);
        }
        if (entity.noteBookMaxOrder == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.noteBookMaxOrder);
        }
        if (entity.dbName == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.dbName);
        }
        if (entity.authToken == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.authToken);
        }
        if (entity.username == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.username);
        }
        if (entity.noteBookSyncMaxOrder == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.noteBookSyncMaxOrder);
        }
        if (entity.zuid == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.zuid);
        }
        if (entity.zoid == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.zoid);
        }
        // The last `SET` value; the code that follows binds the `WHERE` key.
        final long _tmp = BooleanConverter.toLongValue(entity.isBackUp);
        statement.bindLong(10, _tmp);
        // Position 11 repeats `entity.id` for the `WHERE` clause; a null id matches no row, so the
        // update changes nothing.
        if (entity.id == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.id);
        }
      }
    };
    // Shared statement for deletion by user name; its single placeholder is bound fresh on each
    // acquire.
    this.__preparedStmtOfDeleteUserByName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A null name bound here yields `USERNAME = NULL`, which SQL never treats as true, so such
        // a call deletes no rows.
        final String _query = "DELETE FROM ZUSER WHERE USERNAME =?";
        return _query;
      }
    };
    // Shared statement for deletion by the `ZUID` column, with the same null behaviour as the one
    // above.
    this.__preparedStmtOfDeleteUserByZuid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ZUSER WHERE ZUID =?";
        return _query;
      }
    };
  }

  /**
   * Removes every row whose `USERNAME` equals `name`, not just the first one.
   */
  @Override
  public void deleteUserByName(final String name) {
    // Throws if called from inside a suspending Room transaction, where a blocking call on this
    // thread could deadlock.
    this.__db.assertNotSuspendingTransaction();
    // Borrows the compiled statement; it must be handed back in the `finally` below or later
    // callers lose the cached copy.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUserByName.acquire();
    int _argIndex = 1;
    // Null is bound as SQL NULL, so a null name matches nothing instead of failing.
    if (name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, name);
    }
    // The delete runs in its own transaction; if `executeUpdateDelete` throws,
    // `setTransactionSuccessful` is skipped and `endTransaction` rolls it back.
    __db.beginTransaction();
    try {
      // Returns the number of rows removed, which this method drops; callers cannot tell whether
      // anything matched.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // Ends the transaction first, committing only if it was marked successful, and then releases
      // the statement, whether the delete succeeded or threw.
      __db.endTransaction();
      __preparedStmtOfDeleteUserByName.release(_stmt);
    }
  }

  /**
   * Same flow as `deleteUserByName`, but it matches on the `ZUID` column and every matching row is
   * removed.
   */
  @Override
  public void deleteUserByZuid(final String zuid) {
    this.__db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUserByZuid.acquire();
    int _argIndex = 1;
    // A null `zuid` binds SQL NULL and therefore deletes no rows.
    if (zuid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, zuid);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteUserByZuid.release(_stmt);
    }
  }

  /**
   * Lists every user except the one with the given `_id`, newest id first. For example, rows with
   * ids 1, 2 and 3 and an argument of 2 give [3, 1]; an id that is not present returns all rows.
   */
  @Override
  public ArrayList getAllOtherUsersThanID(final long id) {
    // `!=` against a row whose `_id` is NULL evaluates to NULL in SQL, so such a row would not
    // appear either.
    final String _sql = "SELECT * FROM ZUSER WHERE _id !=? ORDER BY _id DESC";
    // Takes a pooled query object sized for one argument; `release` in the inner `finally` returns
    // it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // The check comes before `beginTransaction` so that a call made from inside a suspending
    // transaction fails before any database state changes.
    __db.assertNotSuspendingTransaction();
    // The read runs inside a transaction so that the whole cursor is read from one consistent
    // snapshot.
    __db.beginTransaction();
    try {
      // `false` asks for no cancellation signal; the cursor is read fully before it is closed
      // below.
      final Cursor _cursor = DBUtil.query(__db, _statement, false);
      try {
        // Column positions are looked up by name once, before the loop. `getColumnIndexOrThrow`
        // throws if the table lacks a column, rather than reading the wrong one.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
        final int _cursorIndexOfDbVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "DB_VERSION");
        final int _cursorIndexOfNoteBookMaxOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "NOTE_BOOK_MAX_ORDER");
        final int _cursorIndexOfDbName = CursorUtil.getColumnIndexOrThrow(_cursor, "DB_NAME");
        final int _cursorIndexOfAuthToken = CursorUtil.getColumnIndexOrThrow(_cursor, "AUTH_TOKEN");
        final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "USERNAME");
        final int _cursorIndexOfNoteBookSyncMaxOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "NOTE_BOOK_SYNC_MAX_ORDER");
        final int _cursorIndexOfZuid = CursorUtil.getColumnIndexOrThrow(_cursor, "ZUID");
        final int _cursorIndexOfZoid = CursorUtil.getColumnIndexOrThrow(_cursor, "ZOID");
        final int _cursorIndexOfIsBackUp = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_BACKUP");
        // The list is sized to the row count, so an empty table yields an empty list, never null.
        final ArrayList<ZUser> _result = new ArrayList<ZUser>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final ZUser _item;
          _item = new ZUser();
          final Long _tmpId;
          // Each nullable column is checked with `isNull` first, so a NULL cell becomes a null
          // field rather than 0 or an empty string.
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getLong(_cursorIndexOfId);
          }
          _item.id = _tmpId;
          final Integer _tmpDbVersion;
          if (_cursor.isNull(_cursorIndexOfDbVersion)) {
            _tmpDbVersion = null;
          } else {
            // Integer columns are read with `getInt` and boxed; the `_id` column above is the only
            // one read as a long.
            _tmpDbVersion = _cursor.getInt(_cursorIndexOfDbVersion);
          }
          _item.dbVersion = _tmpDbVersion;
          final Integer _tmpNoteBookMaxOrder;
          if (_cursor.isNull(_cursorIndexOfNoteBookMaxOrder)) {
            _tmpNoteBookMaxOrder = null;
          } else {
            _tmpNoteBookMaxOrder = _cursor.getInt(_cursorIndexOfNoteBookMaxOrder);
          }
          _item.noteBookMaxOrder = _tmpNoteBookMaxOrder;
          final String _tmpDbName;
          if (_cursor.isNull(_cursorIndexOfDbName)) {
            _tmpDbName = null;
          } else {
            _tmpDbName = _cursor.getString(_cursorIndexOfDbName);
          }
          _item.dbName = _tmpDbName;
          final String _tmpAuthToken;
          if (_cursor.isNull(_cursorIndexOfAuthToken)) {
            _tmpAuthToken = null;
          } else {
            _tmpAuthToken = _cursor.getString(_cursorIndexOfAuthToken);
          }
          _item.authToken = _tmpAuthToken;
          final String _tmpUsername;
          if (_cursor.isNull(_cursorIndexOfUsername)) {
            _tmpUsername = null;
          } else {
            _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
          }
          _item.username = _tmpUsername;
          final Integer _tmpNoteBookSyncMaxOrder;
          if (_cursor.isNull(_cursorIndexOfNoteBookSyncMaxOrder)) {
            _tmpNoteBookSyncMaxOrder = null;
          } else {
            _tmpNoteBookSyncMaxOrder = _cursor.getInt(_cursorIndexOfNoteBookSyncMaxOrder);
          }
          _item.noteBookSyncMaxOrder = _tmpNoteBookSyncMaxOrder;
          final String _tmpZuid;
          if (_cursor.isNull(_cursorIndexOfZuid)) {
            _tmpZuid = null;
          } else {
            _tmpZuid = _cursor.getString(_cursorIndexOfZuid);
          }
          _item.zuid = _tmpZuid;
          final String _tmpZoid;
          if (_cursor.isNull(_cursorIndexOfZoid)) {
            _tmpZoid = null;
          } else {
            _tmpZoid = _cursor.getString(_cursorIndexOfZoid);
          }
          _item.zoid = _tmpZoid;
          final long _tmp;
          // `IS_BACKUP` is read without an `isNull` check, so a NULL cell reaches the converter as
          // whatever `getLong` returns for it.
          _tmp = _cursor.getLong(_cursorIndexOfIsBackUp);
          _item.isBackUp = BooleanConverter.toBooleanValue(_tmp);
          _result.add(_item);
        }
        // Marks the read transaction successful before returning. The outer `finally` still runs
        // `endTransaction` after the inner `finally` has closed the cursor.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed and the query released before the transaction ends, because the
        // inner `finally` runs before the outer one.
        _cursor.close();
        _statement.release();
      }
    } finally {
      // Always reached, even if mapping throws; without it the connection would keep an open
      // transaction.
      __db.endTransaction();
    }
  }

  /**
   * Returns rows whose `IS_BACKUP` equals the flag, plus every row where it is NULL. For example,
   * passing false returns rows holding 0 and rows holding NULL, but not rows holding 1.
   */
  @Override
  public ArrayList getAllUsers(final boolean isBackUp) {
    // The `is NULL` branch keeps rows that never had the flag set in the result, whichever flag is
    // passed.
    final String _sql = "SELECT * FROM ZUSER WHERE IS_BACKUP is NULL OR IS_BACKUP =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The boolean is bound by hand as 1 or 0 here, not through `BooleanConverter`, so it only
    // matches rows whose stored values are 1 or 0.
    final int _tmp = isBackUp ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same cursor walk as in `getAllOtherUsersThanID`; the row order is whatever SQLite returns,
      // since this query has no `ORDER BY`.
      final Cursor _cursor = DBUtil.query(__db, _statement, false);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
        final int _cursorIndexOfDbVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "DB_VERSION");
        final int _cursorIndexOfNoteBookMaxOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "NOTE_BOOK_MAX_ORDER");
        final int _cursorIndexOfDbName = CursorUtil.getColumnIndexOrThrow(_cursor, "DB_NAME");
        final int _cursorIndexOfAuthToken = CursorUtil.getColumnIndexOrThrow(_cursor, "AUTH_TOKEN");
        final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "USERNAME");
        final int _cursorIndexOfNoteBookSyncMaxOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "NOTE_BOOK_SYNC_MAX_ORDER");
        final int _cursorIndexOfZuid = CursorUtil.getColumnIndexOrThrow(_cursor, "ZUID");
        final int _cursorIndexOfZoid = CursorUtil.getColumnIndexOrThrow(_cursor, "ZOID");
        final int _cursorIndexOfIsBackUp = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_BACKUP");
        final ArrayList<ZUser> _result = new ArrayList<ZUser>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final ZUser _item;
          _item = new ZUser();
          final Long _tmpId;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getLong(_cursorIndexOfId);
          }
          _item.id = _tmpId;
          final Integer _tmpDbVersion;
          if (_cursor.isNull(_cursorIndexOfDbVersion)) {
            _tmpDbVersion = null;
          } else {
            _tmpDbVersion = _cursor.getInt(_cursorIndexOfDbVersion);
          }
          _item.dbVersion = _tmpDbVersion;
          final Integer _tmpNoteBookMaxOrder;
          if (_cursor.isNull(_cursorIndexOfNoteBookMaxOrder)) {
            _tmpNoteBookMaxOrder = null;
          } else {
            _tmpNoteBookMaxOrder = _cursor.getInt(_cursorIndexOfNoteBookMaxOrder);
          }
          _item.noteBookMaxOrder = _tmpNoteBookMaxOrder;
          final String _tmpDbName;
          if (_cursor.isNull(_cursorIndexOfDbName)) {
            _tmpDbName = null;
          } else {
            _tmpDbName = _cursor.getString(_cursorIndexOfDbName);
          }
          _item.dbName = _tmpDbName;
          final String _tmpAuthToken;
          if (_cursor.isNull(_cursorIndexOfAuthToken)) {
            _tmpAuthToken = null;
          } else {
            _tmpAuthToken = _cursor.getString(_cursorIndexOfAuthToken);
          }
          _item.authToken = _tmpAuthToken;
          final String _tmpUsername;
          if (_cursor.isNull(_cursorIndexOfUsername)) {
            _tmpUsername = null;
          } else {
            _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
          }
          _item.username = _tmpUsername;
          final Integer _tmpNoteBookSyncMaxOrder;
          if (_cursor.isNull(_cursorIndexOfNoteBookSyncMaxOrder)) {
            _tmpNoteBookSyncMaxOrder = null;
          } else {
            _tmpNoteBookSyncMaxOrder = _cursor.getInt(_cursorIndexOfNoteBookSyncMaxOrder);
          }
          _item.noteBookSyncMaxOrder = _tmpNoteBookSyncMaxOrder;
          final String _tmpZuid;
          if (_cursor.isNull(_cursorIndexOfZuid)) {
            _tmpZuid = null;
          } else {
            _tmpZuid = _cursor.getString(_cursorIndexOfZuid);
          }
          _item.zuid = _tmpZuid;
          final String _tmpZoid;
          if (_cursor.isNull(_cursorIndexOfZoid)) {
            _tmpZoid = null;
          } else {
            _tmpZoid = _cursor.getString(_cursorIndexOfZoid);
          }
          _item.zoid = _tmpZoid;
          // Named `_tmp_1` because `_tmp` already holds the bound flag in this method.
          final long _tmp_1;
          _tmp_1 = _cursor.getLong(_cursorIndexOfIsBackUp);
          _item.isBackUp = BooleanConverter.toBooleanValue(_tmp_1);
          _result.add(_item);
        }
        // Marked successful only after every row has been copied, so a mapping exception leaves
        // the transaction to be rolled back.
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

  /**
   * Reads one column for a `ZUID` and returns null both when no row matches and when the stored
   * value is NULL; callers cannot tell these cases apart.
   */
  @Override
  public Integer getNotebookMaxOrderByZuid(final String zuid) {
    // Only `NOTE_BOOK_MAX_ORDER` is selected, so the value sits at cursor index 0 and no lookup by
    // name is needed.
    final String _sql = "SELECT NOTE_BOOK_MAX_ORDER FROM ZUSER WHERE ZUID =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Null binds SQL NULL, and `ZUID = NULL` never matches, so a null argument always yields null.
    if (zuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, zuid);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false);
      try {
        final Integer _result;
        // If several rows share the `ZUID`, only the first one the cursor returns is used.
        if (_cursor.moveToFirst()) {
          // Checks for NULL before `getInt`, so a NULL cell gives a null `Integer` rather than 0.
          if (_cursor.isNull(0)) {
            _result = null;
          } else {
            _result = _cursor.getInt(0);
          }
        } else {
          // Reached when no row matches; an absent user and a NULL value produce the same null
          // result.
          _result = null;
        }
        // The read is committed in the same way as the list queries, before the cursor is closed
        // in the `finally`.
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

  /**
   * Loads one full `ZUser` by its `DB_NAME` column, or returns null when no row matches.
   */
  @Override
  public ZUser getUserByDbName(final String dbName) {
    // `DB_NAME` is not forced to be unique by this query; when it matches more than once, the
    // first row wins.
    final String _sql = "SELECT * FROM ZUSER WHERE DB_NAME =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (dbName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dbName);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
        final int _cursorIndexOfDbVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "DB_VERSION");
        final int _cursorIndexOfNoteBookMaxOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "NOTE_BOOK_MAX_ORDER");
        final int _cursorIndexOfDbName = CursorUtil.getColumnIndexOrThrow(_cursor, "DB_NAME");
        final int _cursorIndexOfAuthToken = CursorUtil.getColumnIndexOrThrow(_cursor, "AUTH_TOKEN");
        final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "USERNAME");
        final int _cursorIndexOfNoteBookSyncMaxOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "NOTE_BOOK_SYNC_MAX_ORDER");
        final int _cursorIndexOfZuid = CursorUtil.getColumnIndexOrThrow(_cursor, "ZUID");
        final int _cursorIndexOfZoid = CursorUtil.getColumnIndexOrThrow(_cursor, "ZOID");
        final int _cursorIndexOfIsBackUp = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_BACKUP");
        final ZUser _result;
        // Only the first row is mapped; `moveToFirst` returns false on an empty cursor, which
        // leads to the null result below.
        if (_cursor.moveToFirst()) {
          _result = new ZUser();
          final Long _tmpId;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getLong(_cursorIndexOfId);
          }
          _result.id = _tmpId;
          final Integer _tmpDbVersion;
          if (_cursor.isNull(_cursorIndexOfDbVersion)) {
            _tmpDbVersion = null;
          } else {
            _tmpDbVersion = _cursor.getInt(_cursorIndexOfDbVersion);
          }
          _result.dbVersion = _tmpDbVersion;
          final Integer _tmpNoteBookMaxOrder;
          if (_cursor.isNull(_cursorIndexOfNoteBookMaxOrder)) {
            _tmpNoteBookMaxOrder = null;
          } else {
            _tmpNoteBookMaxOrder = _cursor.getInt(_cursorIndexOfNoteBookMaxOrder);
          }
          _result.noteBookMaxOrder = _tmpNoteBookMaxOrder;
          final String _tmpDbName;
          if (_cursor.isNull(_cursorIndexOfDbName)) {
            _tmpDbName = null;
          } else {
            _tmpDbName = _cursor.getString(_cursorIndexOfDbName);
          }
          _result.dbName = _tmpDbName;
          final String _tmpAuthToken;
          if (_cursor.isNull(_cursorIndexOfAuthToken)) {
            _tmpAuthToken = null;
          } else {
            _tmpAuthToken = _cursor.getString(_cursorIndexOfAuthToken);
          }
          _result.authToken = _tmpAuthToken;
          final String _tmpUsername;
          if (_cursor.isNull(_cursorIndexOfUsername)) {
            _tmpUsername = null;
          } else {
            _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
          }
          _result.username = _tmpUsername;
          final Integer _tmpNoteBookSyncMaxOrder;
          if (_cursor.isNull(_cursorIndexOfNoteBookSyncMaxOrder)) {
            _tmpNoteBookSyncMaxOrder = null;
          } else {
            _tmpNoteBookSyncMaxOrder = _cursor.getInt(_cursorIndexOfNoteBookSyncMaxOrder);
          }
          _result.noteBookSyncMaxOrder = _tmpNoteBookSyncMaxOrder;
          final String _tmpZuid;
          if (_cursor.isNull(_cursorIndexOfZuid)) {
            _tmpZuid = null;
          } else {
            _tmpZuid = _cursor.getString(_cursorIndexOfZuid);
          }
          _result.zuid = _tmpZuid;
          final String _tmpZoid;
          if (_cursor.isNull(_cursorIndexOfZoid)) {
            _tmpZoid = null;
          } else {
            _tmpZoid = _cursor.getString(_cursorIndexOfZoid);
          }
          _result.zoid = _tmpZoid;
          final long _tmp;
          _tmp = _cursor.getLong(_cursorIndexOfIsBackUp);
          _result.isBackUp = BooleanConverter.toBooleanValue(_tmp);
        } else {
          // No matching row, including the case where `dbName` was null, returns null rather than
          // an empty `ZUser`.
          _result = null;
        }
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

  /**
   * Same single-row lookup as `getUserByDbName`, matched on `USERNAME`.
   */
  @Override
  public ZUser getUserByUserName(final String mUserName) {
    // A null `mUserName` binds NULL and so never matches; the method then returns null.
    final String _sql = "SELECT * FROM ZUSER WHERE USERNAME =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (mUserName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mUserName);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
        final int _cursorIndexOfDbVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "DB_VERSION");
        final int _cursorIndexOfNoteBookMaxOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "NOTE_BOOK_MAX_ORDER");
        final int _cursorIndexOfDbName = CursorUtil.getColumnIndexOrThrow(_cursor, "DB_NAME");
        final int _cursorIndexOfAuthToken = CursorUtil.getColumnIndexOrThrow(_cursor, "AUTH_TOKEN");
        final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "USERNAME");
        final int _cursorIndexOfNoteBookSyncMaxOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "NOTE_BOOK_SYNC_MAX_ORDER");
        final int _cursorIndexOfZuid = CursorUtil.getColumnIndexOrThrow(_cursor, "ZUID");
        final int _cursorIndexOfZoid = CursorUtil.getColumnIndexOrThrow(_cursor, "ZOID");
        final int _cursorIndexOfIsBackUp = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_BACKUP");
        final ZUser _result;
        // The first matching row is used if names repeat; the others are ignored.
        if (_cursor.moveToFirst()) {
          _result = new ZUser();
          final Long _tmpId;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getLong(_cursorIndexOfId);
          }
          _result.id = _tmpId;
          final Integer _tmpDbVersion;
          if (_cursor.isNull(_cursorIndexOfDbVersion)) {
            _tmpDbVersion = null;
          } else {
            _tmpDbVersion = _cursor.getInt(_cursorIndexOfDbVersion);
          }
          _result.dbVersion = _tmpDbVersion;
          final Integer _tmpNoteBookMaxOrder;
          if (_cursor.isNull(_cursorIndexOfNoteBookMaxOrder)) {
            _tmpNoteBookMaxOrder = null;
          } else {
            _tmpNoteBookMaxOrder = _cursor.getInt(_cursorIndexOfNoteBookMaxOrder);
          }
          _result.noteBookMaxOrder = _tmpNoteBookMaxOrder;
          final String _tmpDbName;
          if (_cursor.isNull(_cursorIndexOfDbName)) {
            _tmpDbName = null;
          } else {
            _tmpDbName = _cursor.getString(_cursorIndexOfDbName);
          }
          _result.dbName = _tmpDbName;
          final String _tmpAuthToken;
          if (_cursor.isNull(_cursorIndexOfAuthToken)) {
            _tmpAuthToken = null;
          } else {
            _tmpAuthToken = _cursor.getString(_cursorIndexOfAuthToken);
          }
          _result.authToken = _tmpAuthToken;
          final String _tmpUsername;
          if (_cursor.isNull(_cursorIndexOfUsername)) {
            _tmpUsername = null;
          } else {
            _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
          }
          _result.username = _tmpUsername;
          final Integer _tmpNoteBookSyncMaxOrder;
          if (_cursor.isNull(_cursorIndexOfNoteBookSyncMaxOrder)) {
            _tmpNoteBookSyncMaxOrder = null;
          } else {
            _tmpNoteBookSyncMaxOrder = _cursor.getInt(_cursorIndexOfNoteBookSyncMaxOrder);
          }
          _result.noteBookSyncMaxOrder = _tmpNoteBookSyncMaxOrder;
          final String _tmpZuid;
          if (_cursor.isNull(_cursorIndexOfZuid)) {
            _tmpZuid = null;
          } else {
            _tmpZuid = _cursor.getString(_cursorIndexOfZuid);
          }
          _result.zuid = _tmpZuid;
          final String _tmpZoid;
          if (_cursor.isNull(_cursorIndexOfZoid)) {
            _tmpZoid = null;
          } else {
            _tmpZoid = _cursor.getString(_cursorIndexOfZoid);
          }
          _result.zoid = _tmpZoid;
          final long _tmp;
          _tmp = _cursor.getLong(_cursorIndexOfIsBackUp);
          _result.isBackUp = BooleanConverter.toBooleanValue(_tmp);
        } else {
          _result = null;
        }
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

  /**
   * Same single-row lookup, matched on `ZUID`; it returns the full entity, whereas
   * `getNotebookMaxOrderByZuid` returns one column.
   */
  @Override
  public ZUser getUserByZuid(final String mZuid) {
    // The column indices below are still looked up by name, because `SELECT *` does not fix the
    // column order in this code.
    final String _sql = "SELECT * FROM ZUSER WHERE ZUID =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (mZuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mZuid);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
        final int _cursorIndexOfDbVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "DB_VERSION");
        final int _cursorIndexOfNoteBookMaxOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "NOTE_BOOK_MAX_ORDER");
        final int _cursorIndexOfDbName = CursorUtil.getColumnIndexOrThrow(_cursor, "DB_NAME");
        final int _cursorIndexOfAuthToken = CursorUtil.getColumnIndexOrThrow(_cursor, "AUTH_TOKEN");
        final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "USERNAME");
        final int _cursorIndexOfNoteBookSyncMaxOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "NOTE_BOOK_SYNC_MAX_ORDER");
        final int _cursorIndexOfZuid = CursorUtil.getColumnIndexOrThrow(_cursor, "ZUID");
        final int _cursorIndexOfZoid = CursorUtil.getColumnIndexOrThrow(_cursor, "ZOID");
        final int _cursorIndexOfIsBackUp = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_BACKUP");
        final ZUser _result;
        // An empty cursor skips the mapping and leaves the result null.
        if (_cursor.moveToFirst()) {
          _result = new ZUser();
          final Long _tmpId;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getLong(_cursorIndexOfId);
          }
          _result.id = _tmpId;
          final Integer _tmpDbVersion;
          if (_cursor.isNull(_cursorIndexOfDbVersion)) {
            _tmpDbVersion = null;
          } else {
            _tmpDbVersion = _cursor.getInt(_cursorIndexOfDbVersion);
          }
          _result.dbVersion = _tmpDbVersion;
          final Integer _tmpNoteBookMaxOrder;
          if (_cursor.isNull(_cursorIndexOfNoteBookMaxOrder)) {
            _tmpNoteBookMaxOrder = null;
          } else {
            _tmpNoteBookMaxOrder = _cursor.getInt(_cursorIndexOfNoteBookMaxOrder);
          }
          _result.noteBookMaxOrder = _tmpNoteBookMaxOrder;
          final String _tmpDbName;
          if (_cursor.isNull(_cursorIndexOfDbName)) {
            _tmpDbName = null;
          } else {
            _tmpDbName = _cursor.getString(_cursorIndexOfDbName);
          }
          _result.dbName = _tmpDbName;
          final String _tmpAuthToken;
          if (_cursor.isNull(_cursorIndexOfAuthToken)) {
            _tmpAuthToken = null;
          } else {
            _tmpAuthToken = _cursor.getString(_cursorIndexOfAuthToken);
          }
          _result.authToken = _tmpAuthToken;
          final String _tmpUsername;
          if (_cursor.isNull(_cursorIndexOfUsername)) {
            _tmpUsername = null;
          } else {
            _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
          }
          _result.username = _tmpUsername;
          final Integer _tmpNoteBookSyncMaxOrder;
          if (_cursor.isNull(_cursorIndexOfNoteBookSyncMaxOrder)) {
            _tmpNoteBookSyncMaxOrder = null;
          } else {
            _tmpNoteBookSyncMaxOrder = _cursor.getInt(_cursorIndexOfNoteBookSyncMaxOrder);
          }
          _result.noteBookSyncMaxOrder = _tmpNoteBookSyncMaxOrder;
          final String _tmpZuid;
          if (_cursor.isNull(_cursorIndexOfZuid)) {
            _tmpZuid = null;
          } else {
            _tmpZuid = _cursor.getString(_cursorIndexOfZuid);
          }
          _result.zuid = _tmpZuid;
          final String _tmpZoid;
          if (_cursor.isNull(_cursorIndexOfZoid)) {
            _tmpZoid = null;
          } else {
            _tmpZoid = _cursor.getString(_cursorIndexOfZoid);
          }
          _result.zoid = _tmpZoid;
          final long _tmp;
          _tmp = _cursor.getLong(_cursorIndexOfIsBackUp);
          _result.isBackUp = BooleanConverter.toBooleanValue(_tmp);
        } else {
          _result = null;
        }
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

  /**
   * Returns only the `DB_NAME` of the first row with the given `USERNAME`; null means either no
   * such row or a NULL name stored.
   */
  @Override
  public String getUserDBNameByUserName(final String name) {
    // With a single selected column, the value is read from index 0 below.
    final String _sql = "SELECT DB_NAME FROM ZUSER WHERE USERNAME =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false);
      try {
        final String _result;
        // `moveToFirst` is false when nothing matches, which leads to the outer null branch.
        if (_cursor.moveToFirst()) {
          if (_cursor.isNull(0)) {
            _result = null;
          } else {
            _result = _cursor.getString(0);
          }
        } else {
          _result = null;
        }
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

  /**
   * `DB_NAME` lookup keyed by `ZUID`, with the same null results as the lookup by user name.
   */
  @Override
  public String getUserDBNameByZuid(final String zuid) {
    // A null `zuid` binds NULL and matches no row, so the result is null.
    final String _sql = "SELECT DB_NAME FROM ZUSER WHERE ZUID =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (zuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, zuid);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false);
      try {
        final String _result;
        // Only the first matching row's value is returned if the `ZUID` repeats.
        if (_cursor.moveToFirst()) {
          if (_cursor.isNull(0)) {
            _result = null;
          } else {
            _result = _cursor.getString(0);
          }
        } else {
          _result = null;
        }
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

  /**
   * Suspending entry point: it returns a coroutine result object and delivers the `Long` through
   * `$completion`, not through the return value.
   */
  @Override
  public Object insertOrUpdate(final ZUser userTable,
      final Continuation<? super Long> $completion) {
    // Runs the superclass `insertOrUpdate` inside `withTransaction`, so its steps commit together
    // or, if any of them throws, roll back together. The superclass code gets the transaction's
    // own continuation, `__cont`.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> super.insertOrUpdate(userTable, __cont), $completion);
  }
}
