/*
 * Implements AttachmentDao on a Room database. It builds its SQL statements and adapters once in
 * the constructor, and each method reuses them. Every write follows one pattern: check that no
 * suspending transaction is active, bind the parameters, run inside a transaction, mark it
 * successful, and end it in a finally block so that an exception rolls the work back. The
 * threshold delete, the list query and clearTable all select rows by feedbackRowId, while delete
 * and update match a single row by rowId. The only shared state is the database and these cached
 * statements, which each call acquires and releases.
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
 * Room data access for the AttachmentEntity table. Every method blocks the calling thread.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AttachmentDao_Impl implements AttachmentDao {
  // Every statement and adapter below is compiled against this database, and each method runs its
  // transaction on it.
  private final RoomDatabase __db;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAttachmentsWithFailureThreshold;

  private final EntityInsertionAdapter<AttachmentEntity> __insertionAdapterOfAttachmentEntity;

  private final EntityDeletionOrUpdateAdapter<AttachmentEntity> __deletionAdapterOfAttachmentEntity;

  private final EntityDeletionOrUpdateAdapter<AttachmentEntity> __updateAdapterOfAttachmentEntity;

  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  public AttachmentDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // SharedSQLiteStatement compiles its query once and lends it out through acquire and release,
    // so every caller must release it after use.
    this.__preparedStmtOfDeleteAttachmentsWithFailureThreshold = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The threshold is fixed at 2. For feedbackRowId 7, rows of that feedback with
        // syncFailedCounter 2 or 3 are deleted and a row with counter 1 is kept. Rows of other
        // feedback are untouched.
        final String _query = "DELETE FROM AttachmentEntity WHERE feedbackRowId=? AND syncFailedCounter>=2";
        return _query;
      }
    };
    this.__insertionAdapterOfAttachmentEntity = new EntityInsertionAdapter<AttachmentEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif sends a rowId of 0 as NULL, so an entity that has no key yet gets one from the
        // database instead of colliding on 0. OR ABORT makes an existing key throw rather than
        // replace the row.
        return "INSERT OR ABORT INTO `AttachmentEntity` (`feedbackRowId`,`rowId`,`fileUri`,`isLogFile`,`isDiagnosticsFile`,`isImageFile`,`syncFailedCounter`) VALUES (?,nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AttachmentEntity value) {
        // The binding order must match the column list in the query: feedbackRowId, rowId,
        // fileUri, then the three flags and the counter.
        stmt.bindLong(1, value.getFeedbackRowId());
        stmt.bindLong(2, value.getRowId());
        // A null fileUri is stored as SQL NULL, and getAttachments reads it back as null.
        if (value.getFileUri() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFileUri());
        }
        final int _tmp_3;
        // Booleans are stored as 1 or 0, and getAttachments treats any nonzero value as true.
        _tmp_3 = value.isLogFile() ? 1 : 0;
        stmt.bindLong(4, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.isDiagnosticsFile() ? 1 : 0;
        stmt.bindLong(5, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.isImageFile() ? 1 : 0;
        stmt.bindLong(6, _tmp_5);
        stmt.bindLong(7, value.getSyncFailedCounter());
      }
    };
    this.__deletionAdapterOfAttachmentEntity = new EntityDeletionOrUpdateAdapter<AttachmentEntity>(__db) {
      @Override
      public String createQuery() {
        // Deletion matches on rowId alone, so the other fields of the passed entity play no part.
        return "DELETE FROM `AttachmentEntity` WHERE `rowId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AttachmentEntity value) {
        stmt.bindLong(1, value.getRowId());
      }
    };
    this.__updateAdapterOfAttachmentEntity = new EntityDeletionOrUpdateAdapter<AttachmentEntity>(__db) {
      @Override
      public String createQuery() {
        // Every column, rowId included, is rewritten. The WHERE clause picks the row by the
        // entity's own rowId, so the key itself stays the same.
        return "UPDATE OR ABORT `AttachmentEntity` SET `feedbackRowId` = ?,`rowId` = ?,`fileUri` = ?,`isLogFile` = ?,`isDiagnosticsFile` = ?,`isImageFile` = ?,`syncFailedCounter` = ? WHERE `rowId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AttachmentEntity value) {
        stmt.bindLong(1, value.getFeedbackRowId());
        stmt.bindLong(2, value.getRowId());
        if (value.getFileUri() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFileUri());
        }
        final int _tmp_3;
        _tmp_3 = value.isLogFile() ? 1 : 0;
        stmt.bindLong(4, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.isDiagnosticsFile() ? 1 : 0;
        stmt.bindLong(5, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.isImageFile() ? 1 : 0;
        stmt.bindLong(6, _tmp_5);
        stmt.bindLong(7, value.getSyncFailedCounter());
        // The eighth parameter feeds the WHERE clause. It repeats parameter 2, which keeps the
        // update on the row the entity came from.
        stmt.bindLong(8, value.getRowId());
      }
    };
    this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only the attachments of the given feedback are removed, despite the method name;
        // attachments of other feedback stay.
        final String _query = "DELETE FROM AttachmentEntity WHERE feedbackRowId=?";
        return _query;
      }
    };
  }

  // Room asks for this list of type converters; none are needed because every column is an integer
  // or a string.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void deleteAttachmentsWithFailureThreshold(final int feedbackRowid) {
    // Room fails fast here when this blocking call is made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
  final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAttachmentsWithFailureThreshold.acquire();
  int _argIndex = 1;
  _stmt.bindLong(_argIndex, feedbackRowid);
  _argIndex++;
  // If executeUpdateDelete throws, setTransactionSuccessful is skipped, and endTransaction in the
  // finally block rolls the delete back.
  __db.beginTransaction();
  try {
    _stmt.executeUpdateDelete();
    __db.setTransactionSuccessful();
  } finally {
    __db.endTransaction();
    // Releasing lets later calls reuse the cached compiled statement instead of compiling a new
    // one.
    __preparedStmtOfDeleteAttachmentsWithFailureThreshold.release(_stmt);
  }
  }

  @Override
  public void insert(final AttachmentEntity attachmentEntity) {
    __db.assertNotSuspendingTransaction();
  __db.beginTransaction();
  try {
    // A rowId that already exists makes OR ABORT throw, and the transaction then ends without
    // committing.
    __insertionAdapterOfAttachmentEntity.insert(attachmentEntity);
    __db.setTransactionSuccessful();
  } finally {
    __db.endTransaction();
  }
  }

  @Override
  public void insertAll(final List<AttachmentEntity> entities) {
    __db.assertNotSuspendingTransaction();
  __db.beginTransaction();
  try {
    // The whole list goes into one transaction, so a conflict on any entity also undoes the
    // entities inserted before it. An empty list inserts nothing.
    __insertionAdapterOfAttachmentEntity.insert(entities);
    __db.setTransactionSuccessful();
  } finally {
    __db.endTransaction();
  }
  }

  @Override
  public void delete(final AttachmentEntity attachmentEntity) {
    __db.assertNotSuspendingTransaction();
  __db.beginTransaction();
  try {
    // handle runs the DELETE for this entity's rowId. If no row has that key, nothing is removed
    // and no error is raised.
    __deletionAdapterOfAttachmentEntity.handle(attachmentEntity);
    __db.setTransactionSuccessful();
  } finally {
    __db.endTransaction();
  }
  }

  @Override
  public void update(final AttachmentEntity attachmentEntity) {
    __db.assertNotSuspendingTransaction();
  __db.beginTransaction();
  try {
    // When no row has this rowId, zero rows change and no exception is thrown.
    __updateAdapterOfAttachmentEntity.handle(attachmentEntity);
    __db.setTransactionSuccessful();
  } finally {
    __db.endTransaction();
  }
  }

  @Override
  public List<AttachmentEntity> getAttachments(final int feedbackRowid) {
    // Returns every attachment of one feedback, with no order set by the query. A feedback with no
    // attachments yields an empty list.
    final String _sql = "SELECT * FROM AttachmentEntity WHERE feedbackRowId=?";
    // The query object comes from Room's pool and is released in the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, feedbackRowid);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column indexes are looked up by name once, before the loop. A missing column throws
      // instead of reading the wrong data.
      final int _cursorIndexOfFeedbackRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "feedbackRowId");
      final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowId");
      final int _cursorIndexOfFileUri = CursorUtil.getColumnIndexOrThrow(_cursor, "fileUri");
      final int _cursorIndexOfIsLogFile = CursorUtil.getColumnIndexOrThrow(_cursor, "isLogFile");
      final int _cursorIndexOfIsDiagnosticsFile = CursorUtil.getColumnIndexOrThrow(_cursor, "isDiagnosticsFile");
      final int _cursorIndexOfIsImageFile = CursorUtil.getColumnIndexOrThrow(_cursor, "isImageFile");
      final int _cursorIndexOfSyncFailedCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "syncFailedCounter");
      // Presizing with getCount keeps the list from regrowing while rows are copied.
      final List<AttachmentEntity> _result = new ArrayList<AttachmentEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AttachmentEntity _item_1;
        final int _tmpFeedbackRowId;
        _tmpFeedbackRowId = _cursor.getInt(_cursorIndexOfFeedbackRowId);
        // feedbackRowId goes through the constructor, and every other column is applied through
        // setters.
        _item_1 = new AttachmentEntity(_tmpFeedbackRowId);
        final int _tmpRowId;
        _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
        _item_1.setRowId(_tmpRowId);
        final String _tmpFileUri;
        // isNull is checked first, so a NULL fileUri comes back as null.
        if (_cursor.isNull(_cursorIndexOfFileUri)) {
          _tmpFileUri = null;
        } else {
          _tmpFileUri = _cursor.getString(_cursorIndexOfFileUri);
        }
        _item_1.setFileUri(_tmpFileUri);
        final boolean _tmpIsLogFile;
        final int _tmp_isLogFile;
        _tmp_isLogFile = _cursor.getInt(_cursorIndexOfIsLogFile);
        _tmpIsLogFile = _tmp_isLogFile != 0;
        _item_1.setLogFile(_tmpIsLogFile);
        final boolean _tmpIsDiagnosticsFile;
        final int _tmp_isDiagnosticsFile;
        _tmp_isDiagnosticsFile = _cursor.getInt(_cursorIndexOfIsDiagnosticsFile);
        _tmpIsDiagnosticsFile = _tmp_isDiagnosticsFile != 0;
        _item_1.setDiagnosticsFile(_tmpIsDiagnosticsFile);
        final boolean _tmpIsImageFile;
        final int _tmp_isImageFile;
        _tmp_isImageFile = _cursor.getInt(_cursorIndexOfIsImageFile);
        _tmpIsImageFile = _tmp_isImageFile != 0;
        _item_1.setImageFile(_tmpIsImageFile);
        final int _tmpSyncFailedCounter;
        _tmpSyncFailedCounter = _cursor.getInt(_cursorIndexOfSyncFailedCounter);
        _item_1.setSyncFailedCounter(_tmpSyncFailedCounter);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      // The cursor and the pooled query are released even when reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void clearTable(final int feedbackRowid) {
    __db.assertNotSuspendingTransaction();
  final SupportSQLiteStatement _stmt = __preparedStmtOfClearTable.acquire();
  int _argIndex = 1;
  _stmt.bindLong(_argIndex, feedbackRowid);
  _argIndex++;
  __db.beginTransaction();
  try {
    // Like the other writes, this runs inside a transaction, so a failure leaves the attachments
    // in place.
    _stmt.executeUpdateDelete();
    __db.setTransactionSuccessful();
  } finally {
    __db.endTransaction();
    __preparedStmtOfClearTable.release(_stmt);
  }
  }
}
