/*
 * Implements the UserDao contract on top of a Room database by storing user records in the APPUSER
 * table and reading them back as UserTable objects. Writes go through statements that are built
 * once in the constructor and reused. The insert and update adapters bind the same 21 entity
 * fields to the same column order. Every read follows the same steps: bind the arguments, run the
 * query, find column indexes by name, copy each row into a fresh UserTable, then close the cursor
 * and release the query. getUserWithToken also reads the IAMOAuthTokens rows for the user inside
 * one transaction and groups them by ZUID through the private relationship fetcher.
 */
package com.zoho.accounts.zohoaccounts.database;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zoho.accounts.zohoaccounts.UserTable;
import com.zoho.accounts.zohoaccounts.ZohoUser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Holds one RoomDatabase and the statement objects tied to it. Writes reuse prepared statements
 * that are created once per instance. Each read builds its query when it is called. Every public
 * method checks that it is not running inside a suspending transaction before it touches the
 * database. The one exception is the private token fetcher, which runs only inside the transaction
 * that getUserWithToken has already opened.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDao_Impl implements UserDao {
  // The single database that all adapters, shared statements and queries below are bound to.
  // Transactions begun on it in one method are the ones ended in that same method's finally block.
  private final RoomDatabase __db;

  // Wraps the INSERT OR REPLACE statement and its binder. insert() hands it a UserTable, and the
  // adapter acquires the statement, binds all 21 fields, executes it and releases it.
  private final EntityInsertionAdapter<UserTable> __insertionAdapterOfUserTable;

  // Wraps the UPDATE statement whose WHERE clause matches on ZUID. Room builds this WHERE clause
  // from the primary key, so ZUID is the key of APPUSER and an update can only change a row whose
  // ZUID is already stored.
  private final EntityDeletionOrUpdateAdapter<UserTable> __updateAdapterOfUserTable;

  // A shared statement keeps one compiled statement for reuse. acquire() hands out the cached copy
  // when it is free, and release() must be called afterwards so the next caller can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // Shared statement for deleteSSOUser. It takes no arguments, so nothing is bound before it runs.
  private final SharedSQLiteStatement __preparedStmtOfDeleteSSOUser;

  // Shared statement for updateProfileUpdatedTine. It takes two arguments: the new time first and
  // the ZUID second.
  private final SharedSQLiteStatement __preparedStmtOfUpdateProfileUpdatedTine;

  // Builds each adapter and shared statement once and ties it to the given database. The SQL text
  // is created lazily by createQuery when a statement is first needed, so no database work happens
  // during construction.
  public UserDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserTable = new EntityInsertionAdapter<UserTable>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // REPLACE resolves a key conflict by removing the existing row and inserting the new one.
        // Inserting a UserTable whose ZUID is already stored therefore overwrites every column of
        // that row, including columns whose fields are null on the entity. It does not fail with a
        // constraint error.
        return "INSERT OR REPLACE INTO `APPUSER` (`ZUID`,`EMAIL`,`DISPLAYNAME`,`ONEAUTHLOGGEDIN`,`LOCATION`,`ENHANCED_VERSION`,`INFO_UPDATED_TIME`,`CURR_SCOPES`,`BASE_URL`,`SIGNED_IN`,`STATUS`,`APP_LOCK_STATUS`,`MFA_WITH_BIOMETRIC_CONFIGURED`,`MFA_SETUP_COMPLETED`,`LOCALE`,`GENDER`,`FIRST_NAME`,`LAST_NAME`,`TIME_ZONE`,`PROFILE_UPDATED_TIME`,`LOCATION_META`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Placeholder numbers 1 to 21 follow the column list in createQuery exactly. If a column is
      // added, removed or reordered in the SQL, the matching bind call here must move with it, or
      // values will land in the wrong columns.
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final UserTable entity) {
        // Each String field is checked for null first, because a null field must be bound as SQL
        // NULL. A null ZUID is bound as NULL too, so what happens next depends on the table's key
        // constraint rather than on this code.
        if (entity.ZUID == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.ZUID);
        }
        if (entity.email == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.email);
        }
        if (entity.displayName == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.displayName);
        }
        // isOneAuth is an int field and is widened to long for binding. It is stored as given, so
        // any value, not just 0 or 1, reaches ONEAUTHLOGGEDIN. The queries that filter on
        // ONEAUTHLOGGEDIN = 1 match only the value 1.
        statement.bindLong(4, entity.isOneAuth);
        if (entity.location == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.location);
        }
        statement.bindLong(6, (long)entity.enhancedVersion);
        // The field profilePicUpdatedTime is stored in the column INFO_UPDATED_TIME, not in a
        // column of its own name. Every read below maps INFO_UPDATED_TIME back to this same field.
        if (entity.profilePicUpdatedTime == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.profilePicUpdatedTime);
        }
        if (entity.currentScopes == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.currentScopes);
        }
        if (entity.baseUrl == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.baseUrl);
        }
        statement.bindLong(10, entity.signedIn);
        statement.bindLong(11, (long)entity.status);
        if (entity.appLockStatus == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.appLockStatus);
        }
        // SQLite has no boolean type, so true is stored as 1 and false as 0. The readers convert
        // back with != 0, so a stored 2 would also read as true.
        final int _tmp = entity.mfaWithBioMetricConfigured ? 1 : 0;
        statement.bindLong(13, _tmp);
        final int _tmp_1 = entity.mfaSetupCompleted ? 1 : 0;
        statement.bindLong(14, _tmp_1);
        if (entity.locale == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.locale);
        }
        if (entity.gender == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.gender);
        }
        if (entity.firstName == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.firstName);
        }
        if (entity.lastName == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.lastName);
        }
        if (entity.timeZone == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.timeZone);
        }
        if (entity.profileUpdatedTime == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.profileUpdatedTime);
        }
        if (entity.locationMeta == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.locationMeta);
        }
      }
    };
    this.__updateAdapterOfUserTable = new EntityDeletionOrUpdateAdapter<UserTable>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR ABORT makes a constraint violation stop this statement and undo its changes. The
        // enclosing transaction in update() then ends without being marked successful. If no row
        // has the entity's ZUID, zero rows change and no error is raised.
        return "UPDATE OR ABORT `APPUSER` SET `ZUID` = ?,`EMAIL` = ?,`DISPLAYNAME` = ?,`ONEAUTHLOGGEDIN` = ?,`LOCATION` = ?,`ENHANCED_VERSION` = ?,`INFO_UPDATED_TIME` = ?,`CURR_SCOPES` = ?,`BASE_URL` = ?,`SIGNED_IN` = ?,`STATUS` = ?,`APP_LOCK_STATUS` = ?,`MFA_WITH_BIOMETRIC_CONFIGURED` = ?,`MFA_SETUP_COMPLETED` = ?,`LOCALE` = ?,`GENDER` = ?,`FIRST_NAME` = ?,`LAST_NAME` = ?,`TIME_ZONE` = ?,`PROFILE_UPDATED_TIME` = ?,`LOCATION_META` = ? WHERE `ZUID` = ?";
      }

      // Placeholders 1 to 21 are bound in the same order as the insert binder, which keeps the SET
      // clause and the INSERT column list in step. Placeholder 22 is the WHERE argument.
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final UserTable entity) {
        if (entity.ZUID == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.ZUID);
        }
        if (entity.email == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.email);
        }
        if (entity.displayName == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.displayName);
        }
        statement.bindLong(4, entity.isOneAuth);
        if (entity.location == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.location);
        }
        statement.bindLong(6, (long)entity.enhancedVersion);
        if (entity.profilePicUpdatedTime == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.profilePicUpdatedTime);
        }
        if (entity.currentScopes == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.currentScopes);
        }
        if (entity.baseUrl == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.baseUrl);
        }
        statement.bindLong(10, entity.signedIn);
        statement.bindLong(11, (long)entity.status);
        if (entity.appLockStatus == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.appLockStatus);
        }
        final int _tmp = entity.mfaWithBioMetricConfigured ? 1 : 0;
        statement.bindLong(13, _tmp);
        final int _tmp_1 = entity.mfaSetupCompleted ? 1 : 0;
        statement.bindLong(14, _tmp_1);
        if (entity.locale == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.locale);
        }
        if (entity.gender == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.gender);
        }
        if (entity.firstName == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.firstName);
        }
        if (entity.lastName == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.lastName);
        }
        if (entity.timeZone == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.timeZone);
        }
        if (entity.profileUpdatedTime == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.profileUpdatedTime);
        }
        if (entity.locationMeta == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.locationMeta);
        }
        // The WHERE argument is the entity's own ZUID, the same value written to the ZUID column
        // at placeholder 1. The key therefore never changes through an update. A null ZUID becomes
        // WHERE ZUID = NULL, which matches no row, so nothing is updated.
        if (entity.ZUID == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.ZUID);
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // One argument, the ZUID of the row to delete. With no STATUS filter, the row is removed
        // whatever its status is.
        final String _query = "DELETE FROM APPUSER WHERE ZUID = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSSOUser = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes every row whose ONEAUTHLOGGEDIN equals 1, however many there are and whatever
        // their STATUS. Rows with other values in that column are kept.
        final String _query = "DELETE FROM APPUSER WHERE ONEAUTHLOGGEDIN = 1 ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateProfileUpdatedTine = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Changes only PROFILE_UPDATED_TIME and leaves every other column of the row as it was.
        // Argument 1 is the new time and argument 2 is the ZUID.
        final String _query = "UPDATE APPUSER SET PROFILE_UPDATED_TIME = ? where zuid=?";
        return _query;
      }
    };
  }

  // Wraps the adapter call in a transaction so the write is committed only after it finishes
  // without an exception.
  @Override
  public void insert(final UserTable user) {
    // Rejects the call when the current thread is inside a suspending transaction. This happens
    // before any transaction or statement is opened, so a rejected call leaves nothing open.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserTable.insert(user);
      // Marks the transaction for commit. It is reached only if the insert did not throw. On an
      // exception, endTransaction below rolls the insert back.
      __db.setTransactionSuccessful();
    } finally {
      // Runs in finally, so every beginTransaction is matched by exactly one endTransaction,
      // whether the write succeeded or threw.
      __db.endTransaction();
    }
  }

  // Writes every column of the stored row whose ZUID matches the entity. Any fields left null on
  // the entity become NULL in the table, so a caller changing one field must pass a fully loaded
  // UserTable.
  @Override
  public void update(final UserTable user) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the entity and runs the UPDATE. It returns the number of changed rows, 0 or
      // 1, and this method discards that count.
      __updateAdapterOfUserTable.handle(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Removes the APPUSER row with the given ZUID. Deleting a ZUID that does not exist changes
  // nothing and raises no error.
  @Override
  public void delete(final String ZUID) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired and bound before the transaction starts. If binding threw, no
    // transaction would be left open. Note that the statement would then also not be released,
    // because the release call is inside the later finally block.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    // A null ZUID is bound as SQL NULL. ZUID = NULL is never true in SQL, so delete(null) removes
    // no rows.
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
      // Release comes after endTransaction, so the cached statement is handed back only once its
      // transaction has finished. Skipping this step would make each later delete compile a new
      // statement instead of reusing this one.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  // Clears every row with ONEAUTHLOGGEDIN = 1 in one statement inside its own transaction. Calling
  // it when no such row exists changes nothing.
  @Override
  public void deleteSSOUser() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSSOUser.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteSSOUser.release(_stmt);
    }
  }

  // Lists every row with STATUS = 1. If no row matches, it returns an empty list, never null.
  @Override
  public List<UserTable> getAll() {
    // ONEAUTHLOGGEDIN DESC puts rows with 1 before rows with 0. There is no second sort key, so
    // the order within each group is left to SQLite.
    final String _sql = "SELECT * FROM APPUSER WHERE STATUS = 1 ORDER BY ONEAUTHLOGGEDIN DESC ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs outside any explicit transaction. The false flag tells DBUtil not to copy the cursor,
    // so rows are read straight from it.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Indexes are looked up by column name once, before the loop, so the physical column order
      // of SELECT * does not matter. If a column is missing, getColumnIndexOrThrow throws and the
      // finally block still closes the cursor.
      final int _cursorIndexOfZUID = CursorUtil.getColumnIndexOrThrow(_cursor, "ZUID");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "EMAIL");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "DISPLAYNAME");
      final int _cursorIndexOfIsOneAuth = CursorUtil.getColumnIndexOrThrow(_cursor, "ONEAUTHLOGGEDIN");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "LOCATION");
      final int _cursorIndexOfEnhancedVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "ENHANCED_VERSION");
      final int _cursorIndexOfProfilePicUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "INFO_UPDATED_TIME");
      final int _cursorIndexOfCurrentScopes = CursorUtil.getColumnIndexOrThrow(_cursor, "CURR_SCOPES");
      final int _cursorIndexOfBaseUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "BASE_URL");
      final int _cursorIndexOfSignedIn = CursorUtil.getColumnIndexOrThrow(_cursor, "SIGNED_IN");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "STATUS");
      final int _cursorIndexOfAppLockStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "APP_LOCK_STATUS");
      final int _cursorIndexOfMfaWithBioMetricConfigured = CursorUtil.getColumnIndexOrThrow(_cursor, "MFA_WITH_BIOMETRIC_CONFIGURED");
      final int _cursorIndexOfMfaSetupCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "MFA_SETUP_COMPLETED");
      final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "LOCALE");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "GENDER");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "FIRST_NAME");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "LAST_NAME");
      final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "TIME_ZONE");
      final int _cursorIndexOfProfileUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "PROFILE_UPDATED_TIME");
      final int _cursorIndexOfLocationMeta = CursorUtil.getColumnIndexOrThrow(_cursor, "LOCATION_META");
      // getCount gives the number of matched rows, and it is used only as the starting capacity of
      // the list. Rows are still added one by one in the loop that follows.
      final List<UserTable> _result = new ArrayList<UserTable>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final UserTable _item;
        _item = new UserTable();
        if (_cursor.isNull(_cursorIndexOfZUID)) {
          _item.ZUID = null;
        } else {
          _item.ZUID = _cursor.getString(_cursorIndexOfZUID);
        }
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _item.email = null;
        } else {
          _item.email = _cursor.getString(_cursorIndexOfEmail);
        }
        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
          _item.displayName = null;
        } else {
          _item.displayName = _cursor.getString(_cursorIndexOfDisplayName);
        }
        // The int columns are read with getInt and no null check, unlike the String columns. A
        // NULL in ONEAUTHLOGGEDIN, ENHANCED_VERSION, SIGNED_IN or STATUS is therefore read as 0.
        _item.isOneAuth = _cursor.getInt(_cursorIndexOfIsOneAuth);
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _item.location = null;
        } else {
          _item.location = _cursor.getString(_cursorIndexOfLocation);
        }
        _item.enhancedVersion = _cursor.getInt(_cursorIndexOfEnhancedVersion);
        if (_cursor.isNull(_cursorIndexOfProfilePicUpdatedTime)) {
          _item.profilePicUpdatedTime = null;
        } else {
          _item.profilePicUpdatedTime = _cursor.getString(_cursorIndexOfProfilePicUpdatedTime);
        }
        if (_cursor.isNull(_cursorIndexOfCurrentScopes)) {
          _item.currentScopes = null;
        } else {
          _item.currentScopes = _cursor.getString(_cursorIndexOfCurrentScopes);
        }
        if (_cursor.isNull(_cursorIndexOfBaseUrl)) {
          _item.baseUrl = null;
        } else {
          _item.baseUrl = _cursor.getString(_cursorIndexOfBaseUrl);
        }
        _item.signedIn = _cursor.getInt(_cursorIndexOfSignedIn);
        _item.status = _cursor.getInt(_cursorIndexOfStatus);
        if (_cursor.isNull(_cursorIndexOfAppLockStatus)) {
          _item.appLockStatus = null;
        } else {
          _item.appLockStatus = _cursor.getString(_cursorIndexOfAppLockStatus);
        }
        // Each 0/1 column is read as an int and turned into a boolean with != 0. A NULL is read as
        // 0 and so becomes false.
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfMfaWithBioMetricConfigured);
        _item.mfaWithBioMetricConfigured = _tmp != 0;
        final boolean _tmp_1;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfMfaSetupCompleted);
        _tmp_1 = _tmp_2 != 0;
        _item.mfaSetupCompleted = _tmp_1;
        if (_cursor.isNull(_cursorIndexOfLocale)) {
          _item.locale = null;
        } else {
          _item.locale = _cursor.getString(_cursorIndexOfLocale);
        }
        if (_cursor.isNull(_cursorIndexOfGender)) {
          _item.gender = null;
        } else {
          _item.gender = _cursor.getString(_cursorIndexOfGender);
        }
        if (_cursor.isNull(_cursorIndexOfFirstName)) {
          _item.firstName = null;
        } else {
          _item.firstName = _cursor.getString(_cursorIndexOfFirstName);
        }
        if (_cursor.isNull(_cursorIndexOfLastName)) {
          _item.lastName = null;
        } else {
          _item.lastName = _cursor.getString(_cursorIndexOfLastName);
        }
        if (_cursor.isNull(_cursorIndexOfTimeZone)) {
          _item.timeZone = null;
        } else {
          _item.timeZone = _cursor.getString(_cursorIndexOfTimeZone);
        }
        if (_cursor.isNull(_cursorIndexOfProfileUpdatedTime)) {
          _item.profileUpdatedTime = null;
        } else {
          _item.profileUpdatedTime = _cursor.getString(_cursorIndexOfProfileUpdatedTime);
        }
        if (_cursor.isNull(_cursorIndexOfLocationMeta)) {
          _item.locationMeta = null;
        } else {
          _item.locationMeta = _cursor.getString(_cursorIndexOfLocationMeta);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs on both the normal and the exception path. The cursor is closed first, and then the
      // query object is returned to Room's pool. The query must not be used after release.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the first row with ONEAUTHLOGGEDIN = 1 and STATUS = 1. It returns null when no row
  // matches. If several rows match, the query has no ORDER BY, so which one is returned is left to
  // SQLite.
  @Override
  public UserTable getSSOUser() {
    final String _sql = "SELECT * FROM APPUSER WHERE ONEAUTHLOGGEDIN = 1 AND STATUS = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfZUID = CursorUtil.getColumnIndexOrThrow(_cursor, "ZUID");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "EMAIL");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "DISPLAYNAME");
      final int _cursorIndexOfIsOneAuth = CursorUtil.getColumnIndexOrThrow(_cursor, "ONEAUTHLOGGEDIN");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "LOCATION");
      final int _cursorIndexOfEnhancedVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "ENHANCED_VERSION");
      final int _cursorIndexOfProfilePicUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "INFO_UPDATED_TIME");
      final int _cursorIndexOfCurrentScopes = CursorUtil.getColumnIndexOrThrow(_cursor, "CURR_SCOPES");
      final int _cursorIndexOfBaseUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "BASE_URL");
      final int _cursorIndexOfSignedIn = CursorUtil.getColumnIndexOrThrow(_cursor, "SIGNED_IN");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "STATUS");
      final int _cursorIndexOfAppLockStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "APP_LOCK_STATUS");
      final int _cursorIndexOfMfaWithBioMetricConfigured = CursorUtil.getColumnIndexOrThrow(_cursor, "MFA_WITH_BIOMETRIC_CONFIGURED");
      final int _cursorIndexOfMfaSetupCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "MFA_SETUP_COMPLETED");
      final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "LOCALE");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "GENDER");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "FIRST_NAME");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "LAST_NAME");
      final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "TIME_ZONE");
      final int _cursorIndexOfProfileUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "PROFILE_UPDATED_TIME");
      final int _cursorIndexOfLocationMeta = CursorUtil.getColumnIndexOrThrow(_cursor, "LOCATION_META");
      final UserTable _result;
      // moveToFirst returns false on an empty result. Only the first row is read, and any further
      // matching rows are ignored.
      if (_cursor.moveToFirst()) {
        _result = new UserTable();
        if (_cursor.isNull(_cursorIndexOfZUID)) {
          _result.ZUID = null;
        } else {
          _result.ZUID = _cursor.getString(_cursorIndexOfZUID);
        }
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _result.email = null;
        } else {
          _result.email = _cursor.getString(_cursorIndexOfEmail);
        }
        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
          _result.displayName = null;
        } else {
          _result.displayName = _cursor.getString(_cursorIndexOfDisplayName);
        }
        _result.isOneAuth = _cursor.getInt(_cursorIndexOfIsOneAuth);
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _result.location = null;
        } else {
          _result.location = _cursor.getString(_cursorIndexOfLocation);
        }
        _result.enhancedVersion = _cursor.getInt(_cursorIndexOfEnhancedVersion);
        if (_cursor.isNull(_cursorIndexOfProfilePicUpdatedTime)) {
          _result.profilePicUpdatedTime = null;
        } else {
          _result.profilePicUpdatedTime = _cursor.getString(_cursorIndexOfProfilePicUpdatedTime);
        }
        if (_cursor.isNull(_cursorIndexOfCurrentScopes)) {
          _result.currentScopes = null;
        } else {
          _result.currentScopes = _cursor.getString(_cursorIndexOfCurrentScopes);
        }
        if (_cursor.isNull(_cursorIndexOfBaseUrl)) {
          _result.baseUrl = null;
        } else {
          _result.baseUrl = _cursor.getString(_cursorIndexOfBaseUrl);
        }
        _result.signedIn = _cursor.getInt(_cursorIndexOfSignedIn);
        _result.status = _cursor.getInt(_cursorIndexOfStatus);
        if (_cursor.isNull(_cursorIndexOfAppLockStatus)) {
          _result.appLockStatus = null;
        } else {
          _result.appLockStatus = _cursor.getString(_cursorIndexOfAppLockStatus);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfMfaWithBioMetricConfigured);
        _result.mfaWithBioMetricConfigured = _tmp != 0;
        final boolean _tmp_1;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfMfaSetupCompleted);
        _tmp_1 = _tmp_2 != 0;
        _result.mfaSetupCompleted = _tmp_1;
        if (_cursor.isNull(_cursorIndexOfLocale)) {
          _result.locale = null;
        } else {
          _result.locale = _cursor.getString(_cursorIndexOfLocale);
        }
        if (_cursor.isNull(_cursorIndexOfGender)) {
          _result.gender = null;
        } else {
          _result.gender = _cursor.getString(_cursorIndexOfGender);
        }
        if (_cursor.isNull(_cursorIndexOfFirstName)) {
          _result.firstName = null;
        } else {
          _result.firstName = _cursor.getString(_cursorIndexOfFirstName);
        }
        if (_cursor.isNull(_cursorIndexOfLastName)) {
          _result.lastName = null;
        } else {
          _result.lastName = _cursor.getString(_cursorIndexOfLastName);
        }
        if (_cursor.isNull(_cursorIndexOfTimeZone)) {
          _result.timeZone = null;
        } else {
          _result.timeZone = _cursor.getString(_cursorIndexOfTimeZone);
        }
        if (_cursor.isNull(_cursorIndexOfProfileUpdatedTime)) {
          _result.profileUpdatedTime = null;
        } else {
          _result.profileUpdatedTime = _cursor.getString(_cursorIndexOfProfileUpdatedTime);
        }
        if (_cursor.isNull(_cursorIndexOfLocationMeta)) {
          _result.locationMeta = null;
        } else {
          _result.locationMeta = _cursor.getString(_cursorIndexOfLocationMeta);
        }
      } else {
        // No matching row gives null rather than an empty UserTable, so callers must check for
        // null before using the result.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Uses the same filter as getSSOUser but returns every matching row instead of only the first.
  // If no row matches, the list is empty.
  @Override
  public List<UserTable> getAllSSOUser() {
    final String _sql = "SELECT * FROM APPUSER WHERE ONEAUTHLOGGEDIN = 1 AND STATUS = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfZUID = CursorUtil.getColumnIndexOrThrow(_cursor, "ZUID");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "EMAIL");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "DISPLAYNAME");
      final int _cursorIndexOfIsOneAuth = CursorUtil.getColumnIndexOrThrow(_cursor, "ONEAUTHLOGGEDIN");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "LOCATION");
      final int _cursorIndexOfEnhancedVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "ENHANCED_VERSION");
      final int _cursorIndexOfProfilePicUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "INFO_UPDATED_TIME");
      final int _cursorIndexOfCurrentScopes = CursorUtil.getColumnIndexOrThrow(_cursor, "CURR_SCOPES");
      final int _cursorIndexOfBaseUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "BASE_URL");
      final int _cursorIndexOfSignedIn = CursorUtil.getColumnIndexOrThrow(_cursor, "SIGNED_IN");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "STATUS");
      final int _cursorIndexOfAppLockStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "APP_LOCK_STATUS");
      final int _cursorIndexOfMfaWithBioMetricConfigured = CursorUtil.getColumnIndexOrThrow(_cursor, "MFA_WITH_BIOMETRIC_CONFIGURED");
      final int _cursorIndexOfMfaSetupCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "MFA_SETUP_COMPLETED");
      final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "LOCALE");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "GENDER");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "FIRST_NAME");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "LAST_NAME");
      final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "TIME_ZONE");
      final int _cursorIndexOfProfileUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "PROFILE_UPDATED_TIME");
      final int _cursorIndexOfLocationMeta = CursorUtil.getColumnIndexOrThrow(_cursor, "LOCATION_META");
      final List<UserTable> _result = new ArrayList<UserTable>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final UserTable _item;
        _item = new UserTable();
        if (_cursor.isNull(_cursorIndexOfZUID)) {
          _item.ZUID = null;
        } else {
          _item.ZUID = _cursor.getString(_cursorIndexOfZUID);
        }
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _item.email = null;
        } else {
          _item.email = _cursor.getString(_cursorIndexOfEmail);
        }
        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
          _item.displayName = null;
        } else {
          _item.displayName = _cursor.getString(_cursorIndexOfDisplayName);
        }
        _item.isOneAuth = _cursor.getInt(_cursorIndexOfIsOneAuth);
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _item.location = null;
        } else {
          _item.location = _cursor.getString(_cursorIndexOfLocation);
        }
        _item.enhancedVersion = _cursor.getInt(_cursorIndexOfEnhancedVersion);
        if (_cursor.isNull(_cursorIndexOfProfilePicUpdatedTime)) {
          _item.profilePicUpdatedTime = null;
        } else {
          _item.profilePicUpdatedTime = _cursor.getString(_cursorIndexOfProfilePicUpdatedTime);
        }
        if (_cursor.isNull(_cursorIndexOfCurrentScopes)) {
          _item.currentScopes = null;
        } else {
          _item.currentScopes = _cursor.getString(_cursorIndexOfCurrentScopes);
        }
        if (_cursor.isNull(_cursorIndexOfBaseUrl)) {
          _item.baseUrl = null;
        } else {
          _item.baseUrl = _cursor.getString(_cursorIndexOfBaseUrl);
        }
        _item.signedIn = _cursor.getInt(_cursorIndexOfSignedIn);
        _item.status = _cursor.getInt(_cursorIndexOfStatus);
        if (_cursor.isNull(_cursorIndexOfAppLockStatus)) {
          _item.appLockStatus = null;
        } else {
          _item.appLockStatus = _cursor.getString(_cursorIndexOfAppLockStatus);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfMfaWithBioMetricConfigured);
        _item.mfaWithBioMetricConfigured = _tmp != 0;
        final boolean _tmp_1;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfMfaSetupCompleted);
        _tmp_1 = _tmp_2 != 0;
        _item.mfaSetupCompleted = _tmp_1;
        if (_cursor.isNull(_cursorIndexOfLocale)) {
          _item.locale = null;
        } else {
          _item.locale = _cursor.getString(_cursorIndexOfLocale);
        }
        if (_cursor.isNull(_cursorIndexOfGender)) {
          _item.gender = null;
        } else {
          _item.gender = _cursor.getString(_cursorIndexOfGender);
        }
        if (_cursor.isNull(_cursorIndexOfFirstName)) {
          _item.firstName = null;
        } else {
          _item.firstName = _cursor.getString(_cursorIndexOfFirstName);
        }
        if (_cursor.isNull(_cursorIndexOfLastName)) {
          _item.lastName = null;
        } else {
          _item.lastName = _cursor.getString(_cursorIndexOfLastName);
        }
        if (_cursor.isNull(_cursorIndexOfTimeZone)) {
          _item.timeZone = null;
        } else {
          _item.timeZone = _cursor.getString(_cursorIndexOfTimeZone);
        }
        if (_cursor.isNull(_cursorIndexOfProfileUpdatedTime)) {
          _item.profileUpdatedTime = null;
        } else {
          _item.profileUpdatedTime = _cursor.getString(_cursorIndexOfProfileUpdatedTime);
        }
        if (_cursor.isNull(_cursorIndexOfLocationMeta)) {
          _item.locationMeta = null;
        } else {
          _item.locationMeta = _cursor.getString(_cursorIndexOfLocationMeta);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Drops the STATUS = 1 condition that the other reads use. Rows with ONEAUTHLOGGEDIN = 1 are
  // returned whatever their STATUS, including 0 or any other value.
  @Override
  public List<UserTable> forceGetAllSSOUser() {
    final String _sql = "SELECT * FROM APPUSER WHERE ONEAUTHLOGGEDIN = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfZUID = CursorUtil.getColumnIndexOrThrow(_cursor, "ZUID");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "EMAIL");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "DISPLAYNAME");
      final int _cursorIndexOfIsOneAuth = CursorUtil.getColumnIndexOrThrow(_cursor, "ONEAUTHLOGGEDIN");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "LOCATION");
      final int _cursorIndexOfEnhancedVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "ENHANCED_VERSION");
      final int _cursorIndexOfProfilePicUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "INFO_UPDATED_TIME");
      final int _cursorIndexOfCurrentScopes = CursorUtil.getColumnIndexOrThrow(_cursor, "CURR_SCOPES");
      final int _cursorIndexOfBaseUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "BASE_URL");
      final int _cursorIndexOfSignedIn = CursorUtil.getColumnIndexOrThrow(_cursor, "SIGNED_IN");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "STATUS");
      final int _cursorIndexOfAppLockStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "APP_LOCK_STATUS");
      final int _cursorIndexOfMfaWithBioMetricConfigured = CursorUtil.getColumnIndexOrThrow(_cursor, "MFA_WITH_BIOMETRIC_CONFIGURED");
      final int _cursorIndexOfMfaSetupCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "MFA_SETUP_COMPLETED");
      final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "LOCALE");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "GENDER");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "FIRST_NAME");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "LAST_NAME");
      final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "TIME_ZONE");
      final int _cursorIndexOfProfileUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "PROFILE_UPDATED_TIME");
      final int _cursorIndexOfLocationMeta = CursorUtil.getColumnIndexOrThrow(_cursor, "LOCATION_META");
      final List<UserTable> _result = new ArrayList<UserTable>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final UserTable _item;
        _item = new UserTable();
        if (_cursor.isNull(_cursorIndexOfZUID)) {
          _item.ZUID = null;
        } else {
          _item.ZUID = _cursor.getString(_cursorIndexOfZUID);
        }
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _item.email = null;
        } else {
          _item.email = _cursor.getString(_cursorIndexOfEmail);
        }
        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
          _item.displayName = null;
        } else {
          _item.displayName = _cursor.getString(_cursorIndexOfDisplayName);
        }
        _item.isOneAuth = _cursor.getInt(_cursorIndexOfIsOneAuth);
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _item.location = null;
        } else {
          _item.location = _cursor.getString(_cursorIndexOfLocation);
        }
        _item.enhancedVersion = _cursor.getInt(_cursorIndexOfEnhancedVersion);
        if (_cursor.isNull(_cursorIndexOfProfilePicUpdatedTime)) {
          _item.profilePicUpdatedTime = null;
        } else {
          _item.profilePicUpdatedTime = _cursor.getString(_cursorIndexOfProfilePicUpdatedTime);
        }
        if (_cursor.isNull(_cursorIndexOfCurrentScopes)) {
          _item.currentScopes = null;
        } else {
          _item.currentScopes = _cursor.getString(_cursorIndexOfCurrentScopes);
        }
        if (_cursor.isNull(_cursorIndexOfBaseUrl)) {
          _item.baseUrl = null;
        } else {
          _item.baseUrl = _cursor.getString(_cursorIndexOfBaseUrl);
        }
        _item.signedIn = _cursor.getInt(_cursorIndexOfSignedIn);
        _item.status = _cursor.getInt(_cursorIndexOfStatus);
        if (_cursor.isNull(_cursorIndexOfAppLockStatus)) {
          _item.appLockStatus = null;
        } else {
          _item.appLockStatus = _cursor.getString(_cursorIndexOfAppLockStatus);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfMfaWithBioMetricConfigured);
        _item.mfaWithBioMetricConfigured = _tmp != 0;
        final boolean _tmp_1;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfMfaSetupCompleted);
        _tmp_1 = _tmp_2 != 0;
        _item.mfaSetupCompleted = _tmp_1;
        if (_cursor.isNull(_cursorIndexOfLocale)) {
          _item.locale = null;
        } else {
          _item.locale = _cursor.getString(_cursorIndexOfLocale);
        }
        if (_cursor.isNull(_cursorIndexOfGender)) {
          _item.gender = null;
        } else {
          _item.gender = _cursor.getString(_cursorIndexOfGender);
        }
        if (_cursor.isNull(_cursorIndexOfFirstName)) {
          _item.firstName = null;
        } else {
          _item.firstName = _cursor.getString(_cursorIndexOfFirstName);
        }
        if (_cursor.isNull(_cursorIndexOfLastName)) {
          _item.lastName = null;
        } else {
          _item.lastName = _cursor.getString(_cursorIndexOfLastName);
        }
        if (_cursor.isNull(_cursorIndexOfTimeZone)) {
          _item.timeZone = null;
        } else {
          _item.timeZone = _cursor.getString(_cursorIndexOfTimeZone);
        }
        if (_cursor.isNull(_cursorIndexOfProfileUpdatedTime)) {
          _item.profileUpdatedTime = null;
        } else {
          _item.profileUpdatedTime = _cursor.getString(_cursorIndexOfProfileUpdatedTime);
        }
        if (_cursor.isNull(_cursorIndexOfLocationMeta)) {
          _item.locationMeta = null;
        } else {
          _item.locationMeta = _cursor.getString(_cursorIndexOfLocationMeta);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up one row by ZUID and also requires STATUS = 1. A row that exists with any other status
  // returns null, just like a row that does not exist. Passing null returns null, because ZUID =
  // NULL matches nothing.
  @Override
  public UserTable find(final String ZUID) {
    final String _sql = "SELECT * FROM APPUSER WHERE ZUID = ? AND STATUS = 1";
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
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "EMAIL");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "DISPLAYNAME");
      final int _cursorIndexOfIsOneAuth = CursorUtil.getColumnIndexOrThrow(_cursor, "ONEAUTHLOGGEDIN");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "LOCATION");
      final int _cursorIndexOfEnhancedVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "ENHANCED_VERSION");
      final int _cursorIndexOfProfilePicUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "INFO_UPDATED_TIME");
      final int _cursorIndexOfCurrentScopes = CursorUtil.getColumnIndexOrThrow(_cursor, "CURR_SCOPES");
      final int _cursorIndexOfBaseUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "BASE_URL");
      final int _cursorIndexOfSignedIn = CursorUtil.getColumnIndexOrThrow(_cursor, "SIGNED_IN");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "STATUS");
      final int _cursorIndexOfAppLockStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "APP_LOCK_STATUS");
      final int _cursorIndexOfMfaWithBioMetricConfigured = CursorUtil.getColumnIndexOrThrow(_cursor, "MFA_WITH_BIOMETRIC_CONFIGURED");
      final int _cursorIndexOfMfaSetupCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "MFA_SETUP_COMPLETED");
      final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "LOCALE");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "GENDER");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "FIRST_NAME");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "LAST_NAME");
      final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "TIME_ZONE");
      final int _cursorIndexOfProfileUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "PROFILE_UPDATED_TIME");
      final int _cursorIndexOfLocationMeta = CursorUtil.getColumnIndexOrThrow(_cursor, "LOCATION_META");
      final UserTable _result;
      if (_cursor.moveToFirst()) {
        _result = new UserTable();
        if (_cursor.isNull(_cursorIndexOfZUID)) {
          _result.ZUID = null;
        } else {
          _result.ZUID = _cursor.getString(_cursorIndexOfZUID);
        }
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _result.email = null;
        } else {
          _result.email = _cursor.getString(_cursorIndexOfEmail);
        }
        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
          _result.displayName = null;
        } else {
          _result.displayName = _cursor.getString(_cursorIndexOfDisplayName);
        }
        _result.isOneAuth = _cursor.getInt(_cursorIndexOfIsOneAuth);
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _result.location = null;
        } else {
          _result.location = _cursor.getString(_cursorIndexOfLocation);
        }
        _result.enhancedVersion = _cursor.getInt(_cursorIndexOfEnhancedVersion);
        if (_cursor.isNull(_cursorIndexOfProfilePicUpdatedTime)) {
          _result.profilePicUpdatedTime = null;
        } else {
          _result.profilePicUpdatedTime = _cursor.getString(_cursorIndexOfProfilePicUpdatedTime);
        }
        if (_cursor.isNull(_cursorIndexOfCurrentScopes)) {
          _result.currentScopes = null;
        } else {
          _result.currentScopes = _cursor.getString(_cursorIndexOfCurrentScopes);
        }
        if (_cursor.isNull(_cursorIndexOfBaseUrl)) {
          _result.baseUrl = null;
        } else {
          _result.baseUrl = _cursor.getString(_cursorIndexOfBaseUrl);
        }
        _result.signedIn = _cursor.getInt(_cursorIndexOfSignedIn);
        _result.status = _cursor.getInt(_cursorIndexOfStatus);
        if (_cursor.isNull(_cursorIndexOfAppLockStatus)) {
          _result.appLockStatus = null;
        } else {
          _result.appLockStatus = _cursor.getString(_cursorIndexOfAppLockStatus);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfMfaWithBioMetricConfigured);
        _result.mfaWithBioMetricConfigured = _tmp != 0;
        final boolean _tmp_1;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfMfaSetupCompleted);
        _tmp_1 = _tmp_2 != 0;
        _result.mfaSetupCompleted = _tmp_1;
        if (_cursor.isNull(_cursorIndexOfLocale)) {
          _result.locale = null;
        } else {
          _result.locale = _cursor.getString(_cursorIndexOfLocale);
        }
        if (_cursor.isNull(_cursorIndexOfGender)) {
          _result.gender = null;
        } else {
          _result.gender = _cursor.getString(_cursorIndexOfGender);
        }
        if (_cursor.isNull(_cursorIndexOfFirstName)) {
          _result.firstName = null;
        } else {
          _result.firstName = _cursor.getString(_cursorIndexOfFirstName);
        }
        if (_cursor.isNull(_cursorIndexOfLastName)) {
          _result.lastName = null;
        } else {
          _result.lastName = _cursor.getString(_cursorIndexOfLastName);
        }
        if (_cursor.isNull(_cursorIndexOfTimeZone)) {
          _result.timeZone = null;
        } else {
          _result.timeZone = _cursor.getString(_cursorIndexOfTimeZone);
        }
        if (_cursor.isNull(_cursorIndexOfProfileUpdatedTime)) {
          _result.profileUpdatedTime = null;
        } else {
          _result.profileUpdatedTime = _cursor.getString(_cursorIndexOfProfileUpdatedTime);
        }
        if (_cursor.isNull(_cursorIndexOfLocationMeta)) {
          _result.locationMeta = null;
        } else {
          _result.locationMeta = _cursor.getString(_cursorIndexOfLocationMeta);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Unlike update(), this changes a single column, so other columns need not be loaded first. An
  // unknown or null ZUID changes zero rows, and no error is raised.
  @Override
  public void updateProfileUpdatedTine(final String ZUID, final String profileUpdatedTime) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateProfileUpdatedTine.acquire();
    // Binding order follows the SQL: the time goes to placeholder 1 because SET comes before
    // WHERE, and the ZUID goes to placeholder 2. Swapping them would write the ZUID into
    // PROFILE_UPDATED_TIME and match on the time value.
    int _argIndex = 1;
    if (profileUpdatedTime == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, profileUpdatedTime);
    }
    _argIndex = 2;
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
      __preparedStmtOfUpdateProfileUpdatedTine.release(_stmt);
    }
  }

  // Returns the user row with the given ZUID and STATUS = 1, together with all IAMOAuthTokens rows
  // that share that ZUID. It returns null when no user row matches. A user with no token rows gets
  // an empty token list, not null.
  @Override
  public ZohoUser getUserWithToken(final String ZUID) {
    final String _sql = "SELECT * FROM APPUSER WHERE ZUID = ? AND STATUS = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (ZUID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ZUID);
    }
    __db.assertNotSuspendingTransaction();
    // Both the user query and the token query run inside this one transaction, so the tokens
    // belong to the same database state as the user row that was read.
    __db.beginTransaction();
    try {
      // Unlike the other reads, this passes true, which allows DBUtil to copy the result into
      // memory before the rows are read.
      final Cursor _cursor = DBUtil.query(__db, _statement, true);
      try {
        final int _cursorIndexOfZUID = CursorUtil.getColumnIndexOrThrow(_cursor, "ZUID");
        final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "EMAIL");
        final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "DISPLAYNAME");
        final int _cursorIndexOfIsOneAuth = CursorUtil.getColumnIndexOrThrow(_cursor, "ONEAUTHLOGGEDIN");
        final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "LOCATION");
        final int _cursorIndexOfEnhancedVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "ENHANCED_VERSION");
        final int _cursorIndexOfProfilePicUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "INFO_UPDATED_TIME");
        final int _cursorIndexOfCurrentScopes = CursorUtil.getColumnIndexOrThrow(_cursor, "CURR_SCOPES");
        final int _cursorIndexOfBaseUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "BASE_URL");
        final int _cursorIndexOfSignedIn = CursorUtil.getColumnIndexOrThrow(_cursor, "SIGNED_IN");
        final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "STATUS");
        final int _cursorIndexOfAppLockStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "APP_LOCK_STATUS");
        final int _cursorIndexOfMfaWithBioMetricConfigured = CursorUtil.getColumnIndexOrThrow(_cursor, "MFA_WITH_BIOMETRIC_CONFIGURED");
        final int _cursorIndexOfMfaSetupCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "MFA_SETUP_COMPLETED");
        final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "LOCALE");
        final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "GENDER");
        final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "FIRST_NAME");
        final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "LAST_NAME");
        final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "TIME_ZONE");
        final int _cursorIndexOfProfileUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "PROFILE_UPDATED_TIME");
        final int _cursorIndexOfLocationMeta = CursorUtil.getColumnIndexOrThrow(_cursor, "LOCATION_META");
        // Maps each ZUID to the list its tokens will be collected into. The relationship fetcher
        // fills these lists in place, and the result is built from them afterwards.
        final androidx.collection.ArrayMap<String, ArrayList<TokenTable>> _collectionIAMOAuthTokens = new androidx.collection.ArrayMap<String, ArrayList<TokenTable>>();
        // The first pass over the cursor only gathers keys. It adds an empty list for each
        // distinct ZUID and builds no user objects.
        while (_cursor.moveToNext()) {
          final String _tmpKey;
          if (_cursor.isNull(_cursorIndexOfZUID)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_cursorIndexOfZUID);
          }
          // If a ZUID has been seen before, its existing list is reused, so each ZUID is sent to
          // the token query once however many rows carry it. A null ZUID is a valid ArrayMap key
          // and gets its own entry.
          ArrayList<TokenTable> _tmpIAMOAuthTokensCollection = _collectionIAMOAuthTokens.get(_tmpKey);
          if (_tmpIAMOAuthTokensCollection == null) {
            _tmpIAMOAuthTokensCollection = new ArrayList<TokenTable>();
            _collectionIAMOAuthTokens.put(_tmpKey, _tmpIAMOAuthTokensCollection);
          }
        }
        // Moves the cursor back to before the first row, because the key pass left it after the
        // last row. The result is then built from the first row.
        _cursor.moveToPosition(-1);
        // Must run before the result is built. After this call, each list in the map holds that
        // ZUID's token rows, and lists for ZUIDs with no tokens are still empty.
        __fetchRelationshipIAMOAuthTokensAscomZohoAccountsZohoaccountsDatabaseTokenTable(_collectionIAMOAuthTokens);
        final ZohoUser _result;
        // An empty result skips building and makes the method return null. The transaction is
        // still marked successful further down.
        if (_cursor.moveToFirst()) {
          final UserTable _tmpUser;
          // The user is set to null only when every one of the 21 columns is NULL. If any single
          // column holds a value, a UserTable is built, and the int columns of a NULL read as 0.
          if (_cursor.isNull(_cursorIndexOfZUID) && _cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfDisplayName) && _cursor.isNull(_cursorIndexOfIsOneAuth) && _cursor.isNull(_cursorIndexOfLocation) && _cursor.isNull(_cursorIndexOfEnhancedVersion) && _cursor.isNull(_cursorIndexOfProfilePicUpdatedTime) && _cursor.isNull(_cursorIndexOfCurrentScopes) && _cursor.isNull(_cursorIndexOfBaseUrl) && _cursor.isNull(_cursorIndexOfSignedIn) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfAppLockStatus) && _cursor.isNull(_cursorIndexOfMfaWithBioMetricConfigured) && _cursor.isNull(_cursorIndexOfMfaSetupCompleted) && _cursor.isNull(_cursorIndexOfLocale) && _cursor.isNull(_cursorIndexOfGender) && _cursor.isNull(_cursorIndexOfFirstName) && _cursor.isNull(_cursorIndexOfLastName) && _cursor.isNull(_cursorIndexOfTimeZone) && _cursor.isNull(_cursorIndexOfProfileUpdatedTime) && _cursor.isNull(_cursorIndexOfLocationMeta)) {
            _tmpUser = null;
          } else {
            _tmpUser = new UserTable();
            if (_cursor.isNull(_cursorIndexOfZUID)) {
              _tmpUser.ZUID = null;
            } else {
              _tmpUser.ZUID = _cursor.getString(_cursorIndexOfZUID);
            }
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpUser.email = null;
            } else {
              _tmpUser.email = _cursor.getString(_cursorIndexOfEmail);
            }
            if (_cursor.isNull(_cursorIndexOfDisplayName)) {
              _tmpUser.displayName = null;
            } else {
              _tmpUser.displayName = _cursor.getString(_cursorIndexOfDisplayName);
            }
            _tmpUser.isOneAuth = _cursor.getInt(_cursorIndexOfIsOneAuth);
            if (_cursor.isNull(_cursorIndexOfLocation)) {
              _tmpUser.location = null;
            } else {
              _tmpUser.location = _cursor.getString(_cursorIndexOfLocation);
            }
            _tmpUser.enhancedVersion = _cursor.getInt(_cursorIndexOfEnhancedVersion);
            if (_cursor.isNull(_cursorIndexOfProfilePicUpdatedTime)) {
              _tmpUser.profilePicUpdatedTime = null;
            } else {
              _tmpUser.profilePicUpdatedTime = _cursor.getString(_cursorIndexOfProfilePicUpdatedTime);
            }
            if (_cursor.isNull(_cursorIndexOfCurrentScopes)) {
              _tmpUser.currentScopes = null;
            } else {
              _tmpUser.currentScopes = _cursor.getString(_cursorIndexOfCurrentScopes);
            }
            if (_cursor.isNull(_cursorIndexOfBaseUrl)) {
              _tmpUser.baseUrl = null;
            } else {
              _tmpUser.baseUrl = _cursor.getString(_cursorIndexOfBaseUrl);
            }
            _tmpUser.signedIn = _cursor.getInt(_cursorIndexOfSignedIn);
            _tmpUser.status = _cursor.getInt(_cursorIndexOfStatus);
            if (_cursor.isNull(_cursorIndexOfAppLockStatus)) {
              _tmpUser.appLockStatus = null;
            } else {
              _tmpUser.appLockStatus = _cursor.getString(_cursorIndexOfAppLockStatus);
            }
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfMfaWithBioMetricConfigured);
            _tmpUser.mfaWithBioMetricConfigured = _tmp != 0;
            final boolean _tmp_1;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfMfaSetupCompleted);
            _tmp_1 = _tmp_2 != 0;
            _tmpUser.mfaSetupCompleted = _tmp_1;
            if (_cursor.isNull(_cursorIndexOfLocale)) {
              _tmpUser.locale = null;
            } else {
              _tmpUser.locale = _cursor.getString(_cursorIndexOfLocale);
            }
            if (_cursor.isNull(_cursorIndexOfGender)) {
              _tmpUser.gender = null;
            } else {
              _tmpUser.gender = _cursor.getString(_cursorIndexOfGender);
            }
            if (_cursor.isNull(_cursorIndexOfFirstName)) {
              _tmpUser.firstName = null;
            } else {
              _tmpUser.firstName = _cursor.getString(_cursorIndexOfFirstName);
            }
            if (_cursor.isNull(_cursorIndexOfLastName)) {
              _tmpUser.lastName = null;
            } else {
              _tmpUser.lastName = _cursor.getString(_cursorIndexOfLastName);
            }
            if (_cursor.isNull(_cursorIndexOfTimeZone)) {
              _tmpUser.timeZone = null;
            } else {
              _tmpUser.timeZone = _cursor.getString(_cursorIndexOfTimeZone);
            }
            if (_cursor.isNull(_cursorIndexOfProfileUpdatedTime)) {
              _tmpUser.profileUpdatedTime = null;
            } else {
              _tmpUser.profileUpdatedTime = _cursor.getString(_cursorIndexOfProfileUpdatedTime);
            }
            if (_cursor.isNull(_cursorIndexOfLocationMeta)) {
              _tmpUser.locationMeta = null;
            } else {
              _tmpUser.locationMeta = _cursor.getString(_cursorIndexOfLocationMeta);
            }
          }
          final ArrayList<TokenTable> _tmpTokensCollection;
          final String _tmpKey_1;
          // The ZUID is read again from the first row to find its token list in the map. These are
          // the same key and the same list that the first pass put there.
          if (_cursor.isNull(_cursorIndexOfZUID)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = _cursor.getString(_cursorIndexOfZUID);
          }
          _tmpTokensCollection = _collectionIAMOAuthTokens.get(_tmpKey_1);
          // If the map has no list for this key, a new empty list is used, so the token list
          // passed to the constructor is never null.
          final ArrayList<TokenTable> _tmpTokens = _tmpTokensCollection != null ? _tmpTokensCollection : new ArrayList<TokenTable>();
          _result = new ZohoUser(_tmpUser, _tmpTokens);
        } else {
          _result = null;
        }
        // Reached only when building the result did not throw. If an exception occurs earlier, the
        // transaction ends without commit. Since both queries only read, nothing is changed either
        // way.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The inner finally closes the cursor and releases the query before the outer finally ends
        // the transaction, so the cursor is never left open after its transaction.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // Same lookup as find() with one more condition, SIGNED_IN = 1. A row with STATUS = 1 and
  // SIGNED_IN = 0 returns null here even though find() would return it.
  @Override
  public UserTable getSignedInUser(final String zuid) {
    final String _sql = "SELECT * FROM APPUSER WHERE ZUID = ? AND STATUS = 1 AND SIGNED_IN = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (zuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, zuid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfZUID = CursorUtil.getColumnIndexOrThrow(_cursor, "ZUID");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "EMAIL");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "DISPLAYNAME");
      final int _cursorIndexOfIsOneAuth = CursorUtil.getColumnIndexOrThrow(_cursor, "ONEAUTHLOGGEDIN");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "LOCATION");
      final int _cursorIndexOfEnhancedVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "ENHANCED_VERSION");
      final int _cursorIndexOfProfilePicUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "INFO_UPDATED_TIME");
      final int _cursorIndexOfCurrentScopes = CursorUtil.getColumnIndexOrThrow(_cursor, "CURR_SCOPES");
      final int _cursorIndexOfBaseUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "BASE_URL");
      final int _cursorIndexOfSignedIn = CursorUtil.getColumnIndexOrThrow(_cursor, "SIGNED_IN");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "STATUS");
      final int _cursorIndexOfAppLockStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "APP_LOCK_STATUS");
      final int _cursorIndexOfMfaWithBioMetricConfigured = CursorUtil.getColumnIndexOrThrow(_cursor, "MFA_WITH_BIOMETRIC_CONFIGURED");
      final int _cursorIndexOfMfaSetupCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "MFA_SETUP_COMPLETED");
      final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "LOCALE");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "GENDER");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "FIRST_NAME");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "LAST_NAME");
      final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "TIME_ZONE");
      final int _cursorIndexOfProfileUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "PROFILE_UPDATED_TIME");
      final int _cursorIndexOfLocationMeta = CursorUtil.getColumnIndexOrThrow(_cursor, "LOCATION_META");
      final UserTable _result;
      if (_cursor.moveToFirst()) {
        _result = new UserTable();
        if (_cursor.isNull(_cursorIndexOfZUID)) {
          _result.ZUID = null;
        } else {
          _result.ZUID = _cursor.getString(_cursorIndexOfZUID);
        }
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _result.email = null;
        } else {
          _result.email = _cursor.getString(_cursorIndexOfEmail);
        }
        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
          _result.displayName = null;
        } else {
          _result.displayName = _cursor.getString(_cursorIndexOfDisplayName);
        }
        _result.isOneAuth = _cursor.getInt(_cursorIndexOfIsOneAuth);
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _result.location = null;
        } else {
          _result.location = _cursor.getString(_cursorIndexOfLocation);
        }
        _result.enhancedVersion = _cursor.getInt(_cursorIndexOfEnhancedVersion);
        if (_cursor.isNull(_cursorIndexOfProfilePicUpdatedTime)) {
          _result.profilePicUpdatedTime = null;
        } else {
          _result.profilePicUpdatedTime = _cursor.getString(_cursorIndexOfProfilePicUpdatedTime);
        }
        if (_cursor.isNull(_cursorIndexOfCurrentScopes)) {
          _result.currentScopes = null;
        } else {
          _result.currentScopes = _cursor.getString(_cursorIndexOfCurrentScopes);
        }
        if (_cursor.isNull(_cursorIndexOfBaseUrl)) {
          _result.baseUrl = null;
        } else {
          _result.baseUrl = _cursor.getString(_cursorIndexOfBaseUrl);
        }
        _result.signedIn = _cursor.getInt(_cursorIndexOfSignedIn);
        _result.status = _cursor.getInt(_cursorIndexOfStatus);
        if (_cursor.isNull(_cursorIndexOfAppLockStatus)) {
          _result.appLockStatus = null;
        } else {
          _result.appLockStatus = _cursor.getString(_cursorIndexOfAppLockStatus);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfMfaWithBioMetricConfigured);
        _result.mfaWithBioMetricConfigured = _tmp != 0;
        final boolean _tmp_1;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfMfaSetupCompleted);
        _tmp_1 = _tmp_2 != 0;
        _result.mfaSetupCompleted = _tmp_1;
        if (_cursor.isNull(_cursorIndexOfLocale)) {
          _result.locale = null;
        } else {
          _result.locale = _cursor.getString(_cursorIndexOfLocale);
        }
        if (_cursor.isNull(_cursorIndexOfGender)) {
          _result.gender = null;
        } else {
          _result.gender = _cursor.getString(_cursorIndexOfGender);
        }
        if (_cursor.isNull(_cursorIndexOfFirstName)) {
          _result.firstName = null;
        } else {
          _result.firstName = _cursor.getString(_cursorIndexOfFirstName);
        }
        if (_cursor.isNull(_cursorIndexOfLastName)) {
          _result.lastName = null;
        } else {
          _result.lastName = _cursor.getString(_cursorIndexOfLastName);
        }
        if (_cursor.isNull(_cursorIndexOfTimeZone)) {
          _result.timeZone = null;
        } else {
          _result.timeZone = _cursor.getString(_cursorIndexOfTimeZone);
        }
        if (_cursor.isNull(_cursorIndexOfProfileUpdatedTime)) {
          _result.profileUpdatedTime = null;
        } else {
          _result.profileUpdatedTime = _cursor.getString(_cursorIndexOfProfileUpdatedTime);
        }
        if (_cursor.isNull(_cursorIndexOfLocationMeta)) {
          _result.locationMeta = null;
        } else {
          _result.locationMeta = _cursor.getString(_cursorIndexOfLocationMeta);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Lists rows where both SIGNED_IN and STATUS are 1. Rows with ONEAUTHLOGGEDIN = 1 come first,
  // and if none match, the list is empty.
  @Override
  public List<UserTable> getSignedInUsers() {
    final String _sql = "SELECT * FROM APPUSER WHERE SIGNED_IN = 1 AND STATUS = 1 ORDER BY ONEAUTHLOGGEDIN DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfZUID = CursorUtil.getColumnIndexOrThrow(_cursor, "ZUID");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "EMAIL");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "DISPLAYNAME");
      final int _cursorIndexOfIsOneAuth = CursorUtil.getColumnIndexOrThrow(_cursor, "ONEAUTHLOGGEDIN");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "LOCATION");
      final int _cursorIndexOfEnhancedVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "ENHANCED_VERSION");
      final int _cursorIndexOfProfilePicUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "INFO_UPDATED_TIME");
      final int _cursorIndexOfCurrentScopes = CursorUtil.getColumnIndexOrThrow(_cursor, "CURR_SCOPES");
      final int _cursorIndexOfBaseUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "BASE_URL");
      final int _cursorIndexOfSignedIn = CursorUtil.getColumnIndexOrThrow(_cursor, "SIGNED_IN");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "STATUS");
      final int _cursorIndexOfAppLockStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "APP_LOCK_STATUS");
      final int _cursorIndexOfMfaWithBioMetricConfigured = CursorUtil.getColumnIndexOrThrow(_cursor, "MFA_WITH_BIOMETRIC_CONFIGURED");
      final int _cursorIndexOfMfaSetupCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "MFA_SETUP_COMPLETED");
      final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "LOCALE");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "GENDER");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "FIRST_NAME");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "LAST_NAME");
      final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "TIME_ZONE");
      final int _cursorIndexOfProfileUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "PROFILE_UPDATED_TIME");
      final int _cursorIndexOfLocationMeta = CursorUtil.getColumnIndexOrThrow(_cursor, "LOCATION_META");
      final List<UserTable> _result = new ArrayList<UserTable>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final UserTable _item;
        _item = new UserTable();
        if (_cursor.isNull(_cursorIndexOfZUID)) {
          _item.ZUID = null;
        } else {
          _item.ZUID = _cursor.getString(_cursorIndexOfZUID);
        }
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _item.email = null;
        } else {
          _item.email = _cursor.getString(_cursorIndexOfEmail);
        }
        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
          _item.displayName = null;
        } else {
          _item.displayName = _cursor.getString(_cursorIndexOfDisplayName);
        }
        _item.isOneAuth = _cursor.getInt(_cursorIndexOfIsOneAuth);
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _item.location = null;
        } else {
          _item.location = _cursor.getString(_cursorIndexOfLocation);
        }
        _item.enhancedVersion = _cursor.getInt(_cursorIndexOfEnhancedVersion);
        if (_cursor.isNull(_cursorIndexOfProfilePicUpdatedTime)) {
          _item.profilePicUpdatedTime = null;
        } else {
          _item.profilePicUpdatedTime = _cursor.getString(_cursorIndexOfProfilePicUpdatedTime);
        }
        if (_cursor.isNull(_cursorIndexOfCurrentScopes)) {
          _item.currentScopes = null;
        } else {
          _item.currentScopes = _cursor.getString(_cursorIndexOfCurrentScopes);
        }
        if (_cursor.isNull(_cursorIndexOfBaseUrl)) {
          _item.baseUrl = null;
        } else {
          _item.baseUrl = _cursor.getString(_cursorIndexOfBaseUrl);
        }
        _item.signedIn = _cursor.getInt(_cursorIndexOfSignedIn);
        _item.status = _cursor.getInt(_cursorIndexOfStatus);
        if (_cursor.isNull(_cursorIndexOfAppLockStatus)) {
          _item.appLockStatus = null;
        } else {
          _item.appLockStatus = _cursor.getString(_cursorIndexOfAppLockStatus);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfMfaWithBioMetricConfigured);
        _item.mfaWithBioMetricConfigured = _tmp != 0;
        final boolean _tmp_1;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfMfaSetupCompleted);
        _tmp_1 = _tmp_2 != 0;
        _item.mfaSetupCompleted = _tmp_1;
        if (_cursor.isNull(_cursorIndexOfLocale)) {
          _item.locale = null;
        } else {
          _item.locale = _cursor.getString(_cursorIndexOfLocale);
        }
        if (_cursor.isNull(_cursorIndexOfGender)) {
          _item.gender = null;
        } else {
          _item.gender = _cursor.getString(_cursorIndexOfGender);
        }
        if (_cursor.isNull(_cursorIndexOfFirstName)) {
          _item.firstName = null;
        } else {
          _item.firstName = _cursor.getString(_cursorIndexOfFirstName);
        }
        if (_cursor.isNull(_cursorIndexOfLastName)) {
          _item.lastName = null;
        } else {
          _item.lastName = _cursor.getString(_cursorIndexOfLastName);
        }
        if (_cursor.isNull(_cursorIndexOfTimeZone)) {
          _item.timeZone = null;
        } else {
          _item.timeZone = _cursor.getString(_cursorIndexOfTimeZone);
        }
        if (_cursor.isNull(_cursorIndexOfProfileUpdatedTime)) {
          _item.profileUpdatedTime = null;
        } else {
          _item.profileUpdatedTime = _cursor.getString(_cursorIndexOfProfileUpdatedTime);
        }
        if (_cursor.isNull(_cursorIndexOfLocationMeta)) {
          _item.locationMeta = null;
        } else {
          _item.locationMeta = _cursor.getString(_cursorIndexOfLocationMeta);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns rows with ONEAUTHLOGGEDIN = 1 and STATUS = 1 whose ZUID is not in the given list. The
  // SQL is built on every call because the number of placeholders depends on the list size.
  @Override
  public List<UserTable> getSsoUsersExceptInAccountManager(final List<String> zuidList) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM APPUSER WHERE ONEAUTHLOGGEDIN = 1 AND STATUS = 1 AND ZUID NOT IN (");
    // The list size sets both the placeholder count and the argument count. A null list throws at
    // size(), and this happens before any query object is acquired.
    final int _inputSize = zuidList.size();
    // Appends one question mark per element, separated by commas. For three ZUIDs the clause
    // becomes NOT IN (?,?,?), and for an empty list it becomes NOT IN (), which SQLite treats as
    // excluding nothing.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") COLLATE NOCASE");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Elements are bound in list order to placeholders 1 to n. A null element is bound as NULL,
    // and under SQL rules NOT IN with a NULL in its list is never true, so any null element makes
    // the result empty.
    for (String _item : zuidList) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfZUID = CursorUtil.getColumnIndexOrThrow(_cursor, "ZUID");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "EMAIL");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "DISPLAYNAME");
      final int _cursorIndexOfIsOneAuth = CursorUtil.getColumnIndexOrThrow(_cursor, "ONEAUTHLOGGEDIN");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "LOCATION");
      final int _cursorIndexOfEnhancedVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "ENHANCED_VERSION");
      final int _cursorIndexOfProfilePicUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "INFO_UPDATED_TIME");
      final int _cursorIndexOfCurrentScopes = CursorUtil.getColumnIndexOrThrow(_cursor, "CURR_SCOPES");
      final int _cursorIndexOfBaseUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "BASE_URL");
      final int _cursorIndexOfSignedIn = CursorUtil.getColumnIndexOrThrow(_cursor, "SIGNED_IN");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "STATUS");
      final int _cursorIndexOfAppLockStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "APP_LOCK_STATUS");
      final int _cursorIndexOfMfaWithBioMetricConfigured = CursorUtil.getColumnIndexOrThrow(_cursor, "MFA_WITH_BIOMETRIC_CONFIGURED");
      final int _cursorIndexOfMfaSetupCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "MFA_SETUP_COMPLETED");
      final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "LOCALE");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "GENDER");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "FIRST_NAME");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "LAST_NAME");
      final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "TIME_ZONE");
      final int _cursorIndexOfProfileUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "PROFILE_UPDATED_TIME");
      final int _cursorIndexOfLocationMeta = CursorUtil.getColumnIndexOrThrow(_cursor, "LOCATION_META");
      // The inner variable is named _item_1 because _item is already used by the bind loop above.
      // Apart from that, the row mapping is the same as in the other list reads.
      final List<UserTable> _result = new ArrayList<UserTable>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final UserTable _item_1;
        _item_1 = new UserTable();
        if (_cursor.isNull(_cursorIndexOfZUID)) {
          _item_1.ZUID = null;
        } else {
          _item_1.ZUID = _cursor.getString(_cursorIndexOfZUID);
        }
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _item_1.email = null;
        } else {
          _item_1.email = _cursor.getString(_cursorIndexOfEmail);
        }
        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
          _item_1.displayName = null;
        } else {
          _item_1.displayName = _cursor.getString(_cursorIndexOfDisplayName);
        }
        _item_1.isOneAuth = _cursor.getInt(_cursorIndexOfIsOneAuth);
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _item_1.location = null;
        } else {
          _item_1.location = _cursor.getString(_cursorIndexOfLocation);
        }
        _item_1.enhancedVersion = _cursor.getInt(_cursorIndexOfEnhancedVersion);
        if (_cursor.isNull(_cursorIndexOfProfilePicUpdatedTime)) {
          _item_1.profilePicUpdatedTime = null;
        } else {
          _item_1.profilePicUpdatedTime = _cursor.getString(_cursorIndexOfProfilePicUpdatedTime);
        }
        if (_cursor.isNull(_cursorIndexOfCurrentScopes)) {
          _item_1.currentScopes = null;
        } else {
          _item_1.currentScopes = _cursor.getString(_cursorIndexOfCurrentScopes);
        }
        if (_cursor.isNull(_cursorIndexOfBaseUrl)) {
          _item_1.baseUrl = null;
        } else {
          _item_1.baseUrl = _cursor.getString(_cursorIndexOfBaseUrl);
        }
        _item_1.signedIn = _cursor.getInt(_cursorIndexOfSignedIn);
        _item_1.status = _cursor.getInt(_cursorIndexOfStatus);
        if (_cursor.isNull(_cursorIndexOfAppLockStatus)) {
          _item_1.appLockStatus = null;
        } else {
          _item_1.appLockStatus = _cursor.getString(_cursorIndexOfAppLockStatus);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfMfaWithBioMetricConfigured);
        _item_1.mfaWithBioMetricConfigured = _tmp != 0;
        final boolean _tmp_1;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfMfaSetupCompleted);
        _tmp_1 = _tmp_2 != 0;
        _item_1.mfaSetupCompleted = _tmp_1;
        if (_cursor.isNull(_cursorIndexOfLocale)) {
          _item_1.locale = null;
        } else {
          _item_1.locale = _cursor.getString(_cursorIndexOfLocale);
        }
        if (_cursor.isNull(_cursorIndexOfGender)) {
          _item_1.gender = null;
        } else {
          _item_1.gender = _cursor.getString(_cursorIndexOfGender);
        }
        if (_cursor.isNull(_cursorIndexOfFirstName)) {
          _item_1.firstName = null;
        } else {
          _item_1.firstName = _cursor.getString(_cursorIndexOfFirstName);
        }
        if (_cursor.isNull(_cursorIndexOfLastName)) {
          _item_1.lastName = null;
        } else {
          _item_1.lastName = _cursor.getString(_cursorIndexOfLastName);
        }
        if (_cursor.isNull(_cursorIndexOfTimeZone)) {
          _item_1.timeZone = null;
        } else {
          _item_1.timeZone = _cursor.getString(_cursorIndexOfTimeZone);
        }
        if (_cursor.isNull(_cursorIndexOfProfileUpdatedTime)) {
          _item_1.profileUpdatedTime = null;
        } else {
          _item_1.profileUpdatedTime = _cursor.getString(_cursorIndexOfProfileUpdatedTime);
        }
        if (_cursor.isNull(_cursorIndexOfLocationMeta)) {
          _item_1.locationMeta = null;
        } else {
          _item_1.locationMeta = _cursor.getString(_cursorIndexOfLocationMeta);
        }
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Fills each list in the map with the IAMOAuthTokens rows whose ZUID equals that list's key. It
  // adds rows to the existing lists and returns nothing. It runs no assertion and opens no
  // transaction itself, and relies on getUserWithToken's open transaction.
  private void __fetchRelationshipIAMOAuthTokensAscomZohoAccountsZohoaccountsDatabaseTokenTable(
      @NonNull final androidx.collection.ArrayMap<String, ArrayList<TokenTable>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // An empty key set needs no query. Returning here also avoids building an IN () clause with no
    // values.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // SQLite limits bound variables, so large key sets are fetched in chunks of 999
    if (_map.size() > 999) {
      // Each chunk map has room for 999 entries. For example, 2500 keys are fetched as three
      // chunks of 999, 999 and 502.
      androidx.collection.ArrayMap<String, ArrayList<TokenTable>> _tmpInnerMap = new androidx.collection.ArrayMap<String, ArrayList<TokenTable>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // The chunk map holds the same list objects as the full map, not copies, so tokens added
        // while fetching a chunk appear in the caller's map without any merge step.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          // The recursive call receives exactly 999 entries, so it skips this chunking branch and
          // goes straight to the query below. Starting a new map after each chunk keeps chunks
          // from overlapping.
          __fetchRelationshipIAMOAuthTokensAscomZohoAccountsZohoaccountsDatabaseTokenTable(_tmpInnerMap);
          _tmpInnerMap = new androidx.collection.ArrayMap<String, ArrayList<TokenTable>>(999);
          _tmpIndex = 0;
        }
      }
      // Sends the last partial chunk. For 2500 keys, _tmpIndex is 502 when the loop ends. When the
      // size is an exact multiple of 999, _tmpIndex is 0 and no extra query runs.
      if (_tmpIndex > 0) {
        __fetchRelationshipIAMOAuthTokensAscomZohoAccountsZohoaccountsDatabaseTokenTable(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The columns are listed explicitly and in a fixed order, because the reads below use fixed
    // positions 0 to 5 rather than looking up names. This column list and those indexes must
    // change together.
    _stringBuilder.append("SELECT `ZUID`,`token`,`scopes`,`expiry`,`type`,`apiDomain` FROM `IAMOAuthTokens` WHERE `ZUID` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in key-set order to placeholders 1 to n. The order does not matter to IN, but
    // the count must equal _inputSize. A null key binds NULL, which IN never matches, so that
    // key's list stays empty.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The false flag means the cursor is read directly without a copy. The query runs inside the
    // transaction that the caller already began.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false);
    try {
      // Uses getColumnIndex, which returns -1 instead of throwing. If ZUID were missing from the
      // result, the method would return with every list left empty, and the finally block would
      // still close the cursor.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "ZUID");
      if (_itemKeyIndex == -1) {
        return;
      }
      // These positions match the SELECT column order: ZUID at 0, then token, scopes, expiry, type
      // and apiDomain. The ZUID key index found by name above is also 0.
      final int _junctionStmtIndexOfResult = 0;
      final int _junctionCursorIndexOfToken = 1;
      final int _junctionCursorIndexOfScopes = 2;
      final int _junctionCursorIndexOfExpiry = 3;
      final int _junctionCursorIndexOfType = 4;
      final int _junctionCursorIndexOfApiDomain = 5;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_itemKeyIndex);
        }
        // Each token row is attached to the list for its ZUID. A row whose ZUID has no list in the
        // map is skipped, so only the requested keys receive tokens.
        final ArrayList<TokenTable> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final TokenTable _item_1;
          _item_1 = new TokenTable();
          if (_cursor.isNull(_junctionStmtIndexOfResult)) {
            _item_1.ZUID = null;
          } else {
            _item_1.ZUID = _cursor.getString(_junctionStmtIndexOfResult);
          }
          if (_cursor.isNull(_junctionCursorIndexOfToken)) {
            _item_1.token = null;
          } else {
            _item_1.token = _cursor.getString(_junctionCursorIndexOfToken);
          }
          if (_cursor.isNull(_junctionCursorIndexOfScopes)) {
            _item_1.scopes = null;
          } else {
            _item_1.scopes = _cursor.getString(_junctionCursorIndexOfScopes);
          }
          // expiry is a long field read with no null check, so a NULL expiry is read as 0. The
          // other token fields are Strings and keep NULL as null.
          _item_1.expiry = _cursor.getLong(_junctionCursorIndexOfExpiry);
          if (_cursor.isNull(_junctionCursorIndexOfType)) {
            _item_1.type = null;
          } else {
            _item_1.type = _cursor.getString(_junctionCursorIndexOfType);
          }
          if (_cursor.isNull(_junctionCursorIndexOfApiDomain)) {
            _item_1.apiDomain = null;
          } else {
            _item_1.apiDomain = _cursor.getString(_junctionCursorIndexOfApiDomain);
          }
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Returns an empty list because every column is mapped as a String, an int or a boolean stored
  // as 0/1, so no type converter is needed.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
