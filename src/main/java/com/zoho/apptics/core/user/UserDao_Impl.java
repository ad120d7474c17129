/*
 * Stores and reads AppticsUserInfo rows in a Room database through suspend-style methods that take
 * a Continuation and return an Object. Writes use adapters and shared statements built once in the
 * constructor. insert and update bind all ten entity columns in a fixed order, while
 * updateIsCurrentToFalse and resetUsers run fixed UPDATEs across the whole table. Each write runs
 * inside a database transaction that commits only after the statement succeeds. Reads bind a
 * query, run it through CoroutinesRoom with a cancellation signal, and map the first row, if any,
 * back into an AppticsUserInfo, otherwise null. updateUserAndUpdateIsCurrent runs the interface's
 * default body inside withTransaction so its steps commit together.
 */
package com.zoho.apptics.core.user;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings("unchecked")
public final class UserDao_Impl implements UserDao {
  /**
   * Database shared by every adapter, statement and query here; its beginTransaction and
   * endTransaction calls bracket each write.
   */
  private final RoomDatabase __db;

  /**
   * Used only by insert. INSERT OR ABORT makes a constraint violation, such as a duplicate key,
   * abort the statement and surface as an exception instead of replacing the existing row.
   */
  private final EntityInsertionAdapter<AppticsUserInfo> __insertionAdapterOfAppticsUserInfo;

  /**
   * Used only by update. It finds its target by rowId, so it changes nothing when no stored row
   * has the entity's rowId.
   */
  private final EntityDeletionOrUpdateAdapter<AppticsUserInfo> __updateAdapterOfAppticsUserInfo;

  /**
   * Clears isCurrent on every row. It is acquired and released around each use in
   * updateIsCurrentToFalse, so one compiled statement can be reused.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateIsCurrentToFalse;

  /**
   * Used by resetUsers to blank three columns on every row; the same acquire and release
   * discipline applies.
   */
  private final SharedSQLiteStatement __preparedStmtOfResetUsers;

  // Entry point called by the synthetic lambda passed to withTransaction.
  public static Object $r8$lambda$C_LquqstxBMwz0NhheZC5pHmOnI(UserDao_Impl impl, AppticsUserInfo info,
      Continuation continuation) {
    // Runs the same body as the lambda built in updateUserAndUpdateIsCurrent, so both paths reach
    // UserDao.DefaultImpls through lambdaUpdateUserAndUpdateIsCurrent.
    return impl.lambdaUpdateUserAndUpdateIsCurrent(info, continuation);
  }

  /**
   * Only builds the four write helpers against the given database. Each helper supplies its SQL
   * through createQuery, and none of them executes anything here.
   */
  public UserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAppticsUserInfo = new EntityInsertionAdapter<AppticsUserInfo>(__db) {
      @Override
      public String createQuery() {
        // The rowId placeholder is wrapped in nullif(?, 0), so an entity whose rowId is still 0 is
        // written with NULL there rather than a literal 0. Any other value, for example 7, goes in
        // unchanged. insertAndReturnId then reports the id the row actually received.
        return "INSERT OR ABORT INTO `AppticsUserInfo` (`userId`,`appVersionId`,`isCurrent`,`rowId`,`appticsUserId`,`orgId`,`appticsOrgId`,`fromOldSDK`,`isCustomerTracked`,`userProperties`) VALUES (?,?,?,nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AppticsUserInfo value) {
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
        if (value.getAppVersionId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAppVersionId());
        }
        final int _tmp;
        // Booleans are stored as integers, true as 1 and false as 0. The readers below map any
        // nonzero value back to true.
        _tmp = value.isCurrent() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        // Bound without a null check because rowId is a primitive; the nullif in the SQL is what
        // turns 0 into NULL.
        stmt.bindLong(4, value.getRowId());
        if (value.getAppticsUserId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAppticsUserId());
        }
        if (value.getOrgId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getOrgId());
        }
        if (value.getAppticsOrgId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAppticsOrgId());
        }
        final int _tmp_1;
        _tmp_1 = value.getFromOldSDK() ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isCustomerTracked() ? 1 : 0;
        stmt.bindLong(9, _tmp_2);
        if (value.getUserProperties() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getUserProperties());
        }
      }
    };
    // Update adapter sharing the insert adapter's column order, plus one extra parameter for the
    // WHERE key.
    this.__updateAdapterOfAppticsUserInfo = new EntityDeletionOrUpdateAdapter<AppticsUserInfo>(__db) {
      @Override
      public String createQuery() {
        // Sets every column, rowId included, and finds the row by the rowId bound again as
        // parameter 11. Because the value set and the value matched are the same, the key itself
        // never changes through this statement.
        return "UPDATE OR ABORT `AppticsUserInfo` SET `userId` = ?,`appVersionId` = ?,`isCurrent` = ?,`rowId` = ?,`appticsUserId` = ?,`orgId` = ?,`appticsOrgId` = ?,`fromOldSDK` = ?,`isCustomerTracked` = ?,`userProperties` = ? WHERE `rowId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AppticsUserInfo value) {
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
        if (value.getAppVersionId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAppVersionId());
        }
        final int _tmp;
        _tmp = value.isCurrent() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        // No nullif here, so a rowId of 0 is matched literally and only updates a row whose key
        // really is 0.
        stmt.bindLong(4, value.getRowId());
        if (value.getAppticsUserId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAppticsUserId());
        }
        if (value.getOrgId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getOrgId());
        }
        if (value.getAppticsOrgId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAppticsOrgId());
        }
        final int _tmp_1;
        _tmp_1 = value.getFromOldSDK() ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isCustomerTracked() ? 1 : 0;
        stmt.bindLong(9, _tmp_2);
        if (value.getUserProperties() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getUserProperties());
        }
        // Same value as parameter 4; it selects the row to overwrite.
        stmt.bindLong(11, value.getRowId());
      }
    };
    this.__preparedStmtOfUpdateIsCurrentToFalse = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row is cleared, not just the one currently flagged.
        final String _query = "UPDATE AppticsUserInfo SET isCurrent = 0";
        return _query;
      }
    };
    this.__preparedStmtOfResetUsers = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Writes empty strings, not NULL. Afterwards getUserWithAppticsId with an empty string
        // matches every reset row, while a null argument still matches none. userId, orgId,
        // isCurrent and the remaining columns keep their values.
        final String _query = "UPDATE AppticsUserInfo SET appticsUserId = '', appticsOrgId = '', appVersionId = ''";
        return _query;
      }
    };
  }

  /**
   * Empty because the entity maps only strings, booleans stored as integers, and the integer
   * rowId, so no type converters are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insert(final AppticsUserInfo userInfo, final Continuation<? super Long> $completion) {
    // The true flag makes Room run the callable as a write transaction, and the explicit begin and
    // end calls below also bracket the insert.
    return CoroutinesRoom.Companion.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // If the insert aborts it throws here, skipping setTransactionSuccessful, so
          // endTransaction rolls the work back.
          final Long _result = __insertionAdapterOfAppticsUserInfo.insertAndReturnId(userInfo);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          // Runs on success and on failure alike, and commits only when setTransactionSuccessful
          // was reached.
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateUserAndUpdateIsCurrent(final AppticsUserInfo user,
      final Continuation<? super Unit> $completion) {
    // withTransaction keeps one transaction open across the whole suspending body. Every DAO call
    // the default body makes on this instance therefore commits together, or rolls back together
    // if any of them throws.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> lambdaUpdateUserAndUpdateIsCurrent(user, __cont), $completion);

  }

  private Object lambdaUpdateUserAndUpdateIsCurrent(final AppticsUserInfo user,
      final Continuation<? super Unit> $completion) {
    // Passes this instance as the receiver, so the DAO calls inside the default implementation are
    // dispatched to the methods of this class.
    return UserDao.DefaultImpls.updateUserAndUpdateIsCurrent(UserDao_Impl.this, user, $completion);
  }

  @Override
  public Object update(final AppticsUserInfo userInfo, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.Companion.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Same transaction pattern as insert; endTransaction in finally commits only after handle
        // returns normally.
        __db.beginTransaction();
        try {
          // handle returns the number of rows changed, and that count is dropped. An entity whose
          // rowId matches no row completes without error and without any change.
          __updateAdapterOfAppticsUserInfo.handle(userInfo);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateIsCurrentToFalse(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.Companion.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired before the transaction and released in finally after
        // endTransaction, so it goes back for reuse even when the update throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateIsCurrentToFalse.acquire();
        __db.beginTransaction();
        try {
          // The affected-row count is ignored, so an empty table still succeeds and commits.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateIsCurrentToFalse.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object resetUsers(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.Companion.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Same acquire, transaction and release order as updateIsCurrentToFalse.
        final SupportSQLiteStatement _stmt = __preparedStmtOfResetUsers.acquire();
        __db.beginTransaction();
        try {
          // Applies to every row; with no rows it changes nothing and still commits.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfResetUsers.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getCurrentUser(final Continuation<? super AppticsUserInfo> $completion) {
    // Matches an isCurrent value of exactly 1, even though the readers treat any nonzero value as
    // true. LIMIT 1 keeps a single row when several carry the flag, and with no ORDER BY, which
    // row is returned is not fixed.
    final String _sql = "SELECT * FROM AppticsUserInfo WHERE isCurrent = 1 LIMIT 1";
    // Takes no arguments. The query is released in the callable's finally block, after its cursor
    // closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Handed to Room so that cancelling the calling coroutine can cancel the running query.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // false makes this a plain read that is not wrapped in a transaction.
    return CoroutinesRoom.Companion.execute(__db, false, _cancellationSignal, new Callable<AppticsUserInfo>() {
      @Override
      public AppticsUserInfo call() throws Exception {
        // false means the cursor is not copied into memory first, so it stays tied to the database
        // until it is closed in finally.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Columns are looked up by name, so the column order of SELECT * does not matter. A
          // column missing from the result throws instead of yielding -1.
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfAppVersionId = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersionId");
          final int _cursorIndexOfIsCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "isCurrent");
          final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowId");
          final int _cursorIndexOfAppticsUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "appticsUserId");
          final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
          final int _cursorIndexOfAppticsOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "appticsOrgId");
          final int _cursorIndexOfFromOldSDK = CursorUtil.getColumnIndexOrThrow(_cursor, "fromOldSDK");
          final int _cursorIndexOfIsCustomerTracked = CursorUtil.getColumnIndexOrThrow(_cursor, "isCustomerTracked");
          final int _cursorIndexOfUserProperties = CursorUtil.getColumnIndexOrThrow(_cursor, "userProperties");
          final AppticsUserInfo _result;
          // An empty result yields null rather than an exception.
          if (_cursor.moveToFirst()) {
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final String _tmpAppVersionId;
            if (_cursor.isNull(_cursorIndexOfAppVersionId)) {
              _tmpAppVersionId = null;
            } else {
              _tmpAppVersionId = _cursor.getString(_cursorIndexOfAppVersionId);
            }
            final boolean _tmpIsCurrent;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsCurrent);
            // Any nonzero stored value, for example 2, reads as true.
            _tmpIsCurrent = _tmp != 0;
            // The constructor takes only userId, appVersionId and isCurrent; the remaining columns
            // are applied through setters below.
            _result = new AppticsUserInfo(_tmpUserId,_tmpAppVersionId,_tmpIsCurrent);
            // rowId is read as an int, matching setRowId and the int parameter of
            // getUserWithRowId.
            _result.setRowId(_cursor.getInt(_cursorIndexOfRowId));
            final String _tmpAppticsUserId;
            if (_cursor.isNull(_cursorIndexOfAppticsUserId)) {
              _tmpAppticsUserId = null;
            } else {
              _tmpAppticsUserId = _cursor.getString(_cursorIndexOfAppticsUserId);
            }
            _result.setAppticsUserId(_tmpAppticsUserId);
            final String _tmpOrgId;
            if (_cursor.isNull(_cursorIndexOfOrgId)) {
              _tmpOrgId = null;
            } else {
              _tmpOrgId = _cursor.getString(_cursorIndexOfOrgId);
            }
            _result.setOrgId(_tmpOrgId);
            final String _tmpAppticsOrgId;
            if (_cursor.isNull(_cursorIndexOfAppticsOrgId)) {
              _tmpAppticsOrgId = null;
            } else {
              _tmpAppticsOrgId = _cursor.getString(_cursorIndexOfAppticsOrgId);
            }
            _result.setAppticsOrgId(_tmpAppticsOrgId);
            final boolean _tmpFromOldSDK;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfFromOldSDK);
            _tmpFromOldSDK = _tmp_1 != 0;
            _result.setFromOldSDK(_tmpFromOldSDK);
            final boolean _tmpIsCustomerTracked;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsCustomerTracked);
            _tmpIsCustomerTracked = _tmp_2 != 0;
            _result.setCustomerTracked(_tmpIsCustomerTracked);
            final String _tmpUserProperties;
            if (_cursor.isNull(_cursorIndexOfUserProperties)) {
              _tmpUserProperties = null;
            } else {
              _tmpUserProperties = _cursor.getString(_cursorIndexOfUserProperties);
            }
            _result.setUserProperties(_tmpUserProperties);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getUserWithAppticsId(final String appticsUserId,
      final Continuation<? super AppticsUserInfo> $completion) {
    // There is no LIMIT, so when several rows share the id, only the first the cursor returns is
    // mapped. After resetUsers, every row shares an empty appticsUserId.
    final String _sql = "SELECT * FROM AppticsUserInfo WHERE appticsUserId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument binds SQL NULL, and a comparison with NULL is never true in SQL, so a null
    // id finds no row and the method yields null.
    if (appticsUserId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, appticsUserId);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.Companion.execute(__db, false, _cancellationSignal, new Callable<AppticsUserInfo>() {
      @Override
      public AppticsUserInfo call() throws Exception {
        // The mapping below is the same as getCurrentUser's, so any change to the column handling
        // must be repeated in all four readers.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfAppVersionId = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersionId");
          final int _cursorIndexOfIsCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "isCurrent");
          final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowId");
          final int _cursorIndexOfAppticsUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "appticsUserId");
          final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
          final int _cursorIndexOfAppticsOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "appticsOrgId");
          final int _cursorIndexOfFromOldSDK = CursorUtil.getColumnIndexOrThrow(_cursor, "fromOldSDK");
          final int _cursorIndexOfIsCustomerTracked = CursorUtil.getColumnIndexOrThrow(_cursor, "isCustomerTracked");
          final int _cursorIndexOfUserProperties = CursorUtil.getColumnIndexOrThrow(_cursor, "userProperties");
          final AppticsUserInfo _result;
          if (_cursor.moveToFirst()) {
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final String _tmpAppVersionId;
            if (_cursor.isNull(_cursorIndexOfAppVersionId)) {
              _tmpAppVersionId = null;
            } else {
              _tmpAppVersionId = _cursor.getString(_cursorIndexOfAppVersionId);
            }
            final boolean _tmpIsCurrent;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsCurrent);
            _tmpIsCurrent = _tmp != 0;
            _result = new AppticsUserInfo(_tmpUserId,_tmpAppVersionId,_tmpIsCurrent);
            _result.setRowId(_cursor.getInt(_cursorIndexOfRowId));
            final String _tmpAppticsUserId;
            if (_cursor.isNull(_cursorIndexOfAppticsUserId)) {
              _tmpAppticsUserId = null;
            } else {
              _tmpAppticsUserId = _cursor.getString(_cursorIndexOfAppticsUserId);
            }
            _result.setAppticsUserId(_tmpAppticsUserId);
            final String _tmpOrgId;
            if (_cursor.isNull(_cursorIndexOfOrgId)) {
              _tmpOrgId = null;
            } else {
              _tmpOrgId = _cursor.getString(_cursorIndexOfOrgId);
            }
            _result.setOrgId(_tmpOrgId);
            final String _tmpAppticsOrgId;
            if (_cursor.isNull(_cursorIndexOfAppticsOrgId)) {
              _tmpAppticsOrgId = null;
            } else {
              _tmpAppticsOrgId = _cursor.getString(_cursorIndexOfAppticsOrgId);
            }
            _result.setAppticsOrgId(_tmpAppticsOrgId);
            final boolean _tmpFromOldSDK;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfFromOldSDK);
            _tmpFromOldSDK = _tmp_1 != 0;
            _result.setFromOldSDK(_tmpFromOldSDK);
            final boolean _tmpIsCustomerTracked;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsCustomerTracked);
            _tmpIsCustomerTracked = _tmp_2 != 0;
            _result.setCustomerTracked(_tmpIsCustomerTracked);
            final String _tmpUserProperties;
            if (_cursor.isNull(_cursorIndexOfUserProperties)) {
              _tmpUserProperties = null;
            } else {
              _tmpUserProperties = _cursor.getString(_cursorIndexOfUserProperties);
            }
            _result.setUserProperties(_tmpUserProperties);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getUserWithId(final String userId, final String orgId,
      final Continuation<? super AppticsUserInfo> $completion) {
    // Both values must match. A null for either binds NULL and so matches no row, even a row whose
    // column holds NULL.
    final String _sql = "SELECT * FROM AppticsUserInfo WHERE userId = ? and orgId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // Second placeholder, bound with the same null handling as the first.
    _argIndex = 2;
    if (orgId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, orgId);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.Companion.execute(__db, false, _cancellationSignal, new Callable<AppticsUserInfo>() {
      @Override
      public AppticsUserInfo call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfAppVersionId = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersionId");
          final int _cursorIndexOfIsCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "isCurrent");
          final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowId");
          final int _cursorIndexOfAppticsUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "appticsUserId");
          final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
          final int _cursorIndexOfAppticsOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "appticsOrgId");
          final int _cursorIndexOfFromOldSDK = CursorUtil.getColumnIndexOrThrow(_cursor, "fromOldSDK");
          final int _cursorIndexOfIsCustomerTracked = CursorUtil.getColumnIndexOrThrow(_cursor, "isCustomerTracked");
          final int _cursorIndexOfUserProperties = CursorUtil.getColumnIndexOrThrow(_cursor, "userProperties");
          final AppticsUserInfo _result;
          // Several rows may match because there is no LIMIT; only the first is turned into the
          // result.
          if (_cursor.moveToFirst()) {
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final String _tmpAppVersionId;
            if (_cursor.isNull(_cursorIndexOfAppVersionId)) {
              _tmpAppVersionId = null;
            } else {
              _tmpAppVersionId = _cursor.getString(_cursorIndexOfAppVersionId);
            }
            final boolean _tmpIsCurrent;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsCurrent);
            _tmpIsCurrent = _tmp != 0;
            _result = new AppticsUserInfo(_tmpUserId,_tmpAppVersionId,_tmpIsCurrent);
            _result.setRowId(_cursor.getInt(_cursorIndexOfRowId));
            final String _tmpAppticsUserId;
            if (_cursor.isNull(_cursorIndexOfAppticsUserId)) {
              _tmpAppticsUserId = null;
            } else {
              _tmpAppticsUserId = _cursor.getString(_cursorIndexOfAppticsUserId);
            }
            _result.setAppticsUserId(_tmpAppticsUserId);
            final String _tmpOrgId;
            if (_cursor.isNull(_cursorIndexOfOrgId)) {
              _tmpOrgId = null;
            } else {
              _tmpOrgId = _cursor.getString(_cursorIndexOfOrgId);
            }
            _result.setOrgId(_tmpOrgId);
            final String _tmpAppticsOrgId;
            if (_cursor.isNull(_cursorIndexOfAppticsOrgId)) {
              _tmpAppticsOrgId = null;
            } else {
              _tmpAppticsOrgId = _cursor.getString(_cursorIndexOfAppticsOrgId);
            }
            _result.setAppticsOrgId(_tmpAppticsOrgId);
            final boolean _tmpFromOldSDK;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfFromOldSDK);
            _tmpFromOldSDK = _tmp_1 != 0;
            _result.setFromOldSDK(_tmpFromOldSDK);
            final boolean _tmpIsCustomerTracked;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsCustomerTracked);
            _tmpIsCustomerTracked = _tmp_2 != 0;
            _result.setCustomerTracked(_tmpIsCustomerTracked);
            final String _tmpUserProperties;
            if (_cursor.isNull(_cursorIndexOfUserProperties)) {
              _tmpUserProperties = null;
            } else {
              _tmpUserProperties = _cursor.getString(_cursorIndexOfUserProperties);
            }
            _result.setUserProperties(_tmpUserProperties);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getUserWithRowId(final int rowId,
      final Continuation<? super AppticsUserInfo> $completion) {
    // Looks up the row by the same key the update adapter matches on; a rowId that no row has
    // yields null.
    final String _sql = "SELECT * FROM AppticsUserInfo WHERE rowId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int is widened to a long for binding; for example, rowId 42 binds as 42L.
    _statement.bindLong(_argIndex, rowId);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.Companion.execute(__db, false, _cancellationSignal, new Callable<AppticsUserInfo>() {
      @Override
      public AppticsUserInfo call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfAppVersionId = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersionId");
          final int _cursorIndexOfIsCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "isCurrent");
          final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowId");
          final int _cursorIndexOfAppticsUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "appticsUserId");
          final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
          final int _cursorIndexOfAppticsOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "appticsOrgId");
          final int _cursorIndexOfFromOldSDK = CursorUtil.getColumnIndexOrThrow(_cursor, "fromOldSDK");
          final int _cursorIndexOfIsCustomerTracked = CursorUtil.getColumnIndexOrThrow(_cursor, "isCustomerTracked");
          final int _cursorIndexOfUserProperties = CursorUtil.getColumnIndexOrThrow(_cursor, "userProperties");
          final AppticsUserInfo _result;
          // No row with that id gives null.
          if (_cursor.moveToFirst()) {
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final String _tmpAppVersionId;
            if (_cursor.isNull(_cursorIndexOfAppVersionId)) {
              _tmpAppVersionId = null;
            } else {
              _tmpAppVersionId = _cursor.getString(_cursorIndexOfAppVersionId);
            }
            final boolean _tmpIsCurrent;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsCurrent);
            _tmpIsCurrent = _tmp != 0;
            _result = new AppticsUserInfo(_tmpUserId,_tmpAppVersionId,_tmpIsCurrent);
            _result.setRowId(_cursor.getInt(_cursorIndexOfRowId));
            final String _tmpAppticsUserId;
            if (_cursor.isNull(_cursorIndexOfAppticsUserId)) {
              _tmpAppticsUserId = null;
            } else {
              _tmpAppticsUserId = _cursor.getString(_cursorIndexOfAppticsUserId);
            }
            _result.setAppticsUserId(_tmpAppticsUserId);
            final String _tmpOrgId;
            if (_cursor.isNull(_cursorIndexOfOrgId)) {
              _tmpOrgId = null;
            } else {
              _tmpOrgId = _cursor.getString(_cursorIndexOfOrgId);
            }
            _result.setOrgId(_tmpOrgId);
            final String _tmpAppticsOrgId;
            if (_cursor.isNull(_cursorIndexOfAppticsOrgId)) {
              _tmpAppticsOrgId = null;
            } else {
              _tmpAppticsOrgId = _cursor.getString(_cursorIndexOfAppticsOrgId);
            }
            _result.setAppticsOrgId(_tmpAppticsOrgId);
            final boolean _tmpFromOldSDK;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfFromOldSDK);
            _tmpFromOldSDK = _tmp_1 != 0;
            _result.setFromOldSDK(_tmpFromOldSDK);
            final boolean _tmpIsCustomerTracked;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsCustomerTracked);
            _tmpIsCustomerTracked = _tmp_2 != 0;
            _result.setCustomerTracked(_tmpIsCustomerTracked);
            final String _tmpUserProperties;
            if (_cursor.isNull(_cursorIndexOfUserProperties)) {
              _tmpUserProperties = null;
            } else {
              _tmpUserProperties = _cursor.getString(_cursorIndexOfUserProperties);
            }
            _result.setUserProperties(_tmpUserProperties);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed before the query object is released for reuse, on both the found
          // and the not-found path.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }
}
