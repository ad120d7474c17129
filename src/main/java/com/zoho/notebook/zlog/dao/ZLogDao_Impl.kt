/*
 * Stores and reads ZLog rows in the Room table `ZLog`, turning an entity's twelve fields into
 * statement parameters and each result row back into a ZLog. Four adapters are built once in the
 * constructor from the shared RoomDatabase. They hold the SQL and binding rules for
 * replace-insert, ignore-insert, delete and update, and the write methods hand an entity to one of
 * them on a connection supplied by performSuspending. Methods with inline SQL prepare their own
 * statement, bind arguments, find column positions by name, copy each row field by field, and
 * close the statement in a finally block. The two insertOrUpdate overloads run the parent class's
 * logic in one transaction, so its steps commit or roll back together.
 */
package com.zoho.notebook.zlog.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.zoho.notebook.zlog.entities.ZLog
import kotlin.reflect.KClass

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "LocalVariableName")
public class ZLogDao_Impl(
  __db: RoomDatabase,
) : ZLogDao() {
  /**
   * Database handle through which every method gets its connection, via performSuspending or
   * performInTransactionSuspending; apart from the four adapters it is the only state the DAO
   * keeps between calls.
   */
  private val __db: RoomDatabase

  /**
   * Replace-style insert adapter used by both insert overloads. When a row with the same id
   * already exists, SQLite deletes it and writes the new row in its place, so every column takes
   * the entity's values.
   */
  private val __insertAdapterOfZLog: EntityInsertAdapter<ZLog>

  /**
   * Ignore-style insert adapter used only by insertIgnore. On a key conflict the stored row is
   * left as it is and the new entity is dropped without an error.
   */
  private val __insertIgnoreAdapterOfZLog: EntityInsertAdapter<ZLog>

  /**
   * Delete adapter that matches on the id column alone, so the entity's other fields play no part
   * in choosing the row.
   */
  private val __deleteAdapterOfZLog: EntityDeleteOrUpdateAdapter<ZLog>

  /**
   * Update adapter that rewrites every column of the row whose id equals the entity's id.
   */
  private val __updateAdapterOfZLog: EntityDeleteOrUpdateAdapter<ZLog>
  /**
   * The adapters hold only SQL text and binding logic, with no connection of their own; each write
   * call passes them the connection it is running on.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfZLog = object : EntityInsertAdapter<ZLog>() {
      // The column order in this statement fixes the parameter numbers used in bind below, so
      // adding or moving a column means renumbering every bind call that follows it.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `ZLog` (`id`,`timestamp`,`comment`,`tag`,`type`,`method`,`errorResponse`,`requestUrl`,`appVersion`,`featureName`,`subFeature`,`segmentBy`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: ZLog) {
        // An id of 0 counts as not yet stored and is sent as NULL, so the database picks the key
        // instead of storing 0. Any other value, for example 42, is written as given and replaces
        // an existing row 42.
        if (entity.id == 0L) statement.bindNull(1) else statement.bindLong(1, entity.id)
        // Each nullable property is read once into a local, so the null test and the bind use the
        // same value; a mutable property of another class cannot be smart-cast to non-null.
        val _tmpTimestamp: Long? = entity.timestamp
        if (_tmpTimestamp == null) {
          statement.bindNull(2)
        } else {
          statement.bindLong(2, _tmpTimestamp)
        }
        val _tmpComment: String? = entity.comment
        if (_tmpComment == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpComment)
        }
        val _tmpTag: String? = entity.tag
        if (_tmpTag == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpTag)
        }
        val _tmpType: String? = entity.type
        if (_tmpType == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpType)
        }
        val _tmpMethod: String? = entity.method
        if (_tmpMethod == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpMethod)
        }
        // The entity's error property goes to the column named errorResponse, parameter 7. The
        // reading methods below use the same mapping in reverse.
        val _tmpError: String? = entity.error
        if (_tmpError == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpError)
        }
        val _tmpRequestUrl: String? = entity.requestUrl
        if (_tmpRequestUrl == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpRequestUrl)
        }
        val _tmpAppVersion: String? = entity.appVersion
        if (_tmpAppVersion == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpAppVersion)
        }
        val _tmpFeatureName: String? = entity.featureName
        if (_tmpFeatureName == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpFeatureName)
        }
        val _tmpSubFeature: String? = entity.subFeature
        if (_tmpSubFeature == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpSubFeature)
        }
        val _tmpSegmentBy: String? = entity.segmentBy
        if (_tmpSegmentBy == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpSegmentBy)
        }
      }
    }
    this.__insertIgnoreAdapterOfZLog = object : EntityInsertAdapter<ZLog>() {
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `ZLog` (`id`,`timestamp`,`comment`,`tag`,`type`,`method`,`errorResponse`,`requestUrl`,`appVersion`,`featureName`,`subFeature`,`segmentBy`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: ZLog) {
        // Same id rule as the replace adapter: 0 becomes NULL, so an unsaved entity always gets a
        // new row and never conflicts on its key.
        if (entity.id == 0L) statement.bindNull(1) else statement.bindLong(1, entity.id)
        val _tmpTimestamp: Long? = entity.timestamp
        if (_tmpTimestamp == null) {
          statement.bindNull(2)
        } else {
          statement.bindLong(2, _tmpTimestamp)
        }
        val _tmpComment: String? = entity.comment
        if (_tmpComment == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpComment)
        }
        val _tmpTag: String? = entity.tag
        if (_tmpTag == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpTag)
        }
        val _tmpType: String? = entity.type
        if (_tmpType == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpType)
        }
        val _tmpMethod: String? = entity.method
        if (_tmpMethod == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpMethod)
        }
        val _tmpError: String? = entity.error
        if (_tmpError == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpError)
        }
        val _tmpRequestUrl: String? = entity.requestUrl
        if (_tmpRequestUrl == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpRequestUrl)
        }
        val _tmpAppVersion: String? = entity.appVersion
        if (_tmpAppVersion == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpAppVersion)
        }
        val _tmpFeatureName: String? = entity.featureName
        if (_tmpFeatureName == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpFeatureName)
        }
        val _tmpSubFeature: String? = entity.subFeature
        if (_tmpSubFeature == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpSubFeature)
        }
        val _tmpSegmentBy: String? = entity.segmentBy
        if (_tmpSegmentBy == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpSegmentBy)
        }
      }
    }
    this.__deleteAdapterOfZLog = object : EntityDeleteOrUpdateAdapter<ZLog>() {
      // Only the key is bound. Deleting an entity whose id has no row changes nothing and raises
      // no error.
      protected override fun createQuery(): String = "DELETE FROM `ZLog` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: ZLog) {
        // The id is bound as it stands, including 0. An entity that was never stored therefore
        // matches only a row whose key really is 0.
        statement.bindLong(1, entity.id)
      }
    }
    this.__updateAdapterOfZLog = object : EntityDeleteOrUpdateAdapter<ZLog>() {
      // Parameters 1 to 12 are the new values and parameter 13 is the key in the WHERE clause. If
      // no row has that id, nothing changes and no error is raised. If a constraint fails, OR
      // ABORT undoes this statement and throws.
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `ZLog` SET `id` = ?,`timestamp` = ?,`comment` = ?,`tag` = ?,`type` = ?,`method` = ?,`errorResponse` = ?,`requestUrl` = ?,`appVersion` = ?,`featureName` = ?,`subFeature` = ?,`segmentBy` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: ZLog) {
        // Unlike the inserts, 0 is bound as 0 here. SET id receives the same value as the WHERE
        // key, so an update never moves a row to another key.
        statement.bindLong(1, entity.id)
        val _tmpTimestamp: Long? = entity.timestamp
        if (_tmpTimestamp == null) {
          statement.bindNull(2)
        } else {
          statement.bindLong(2, _tmpTimestamp)
        }
        val _tmpComment: String? = entity.comment
        if (_tmpComment == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpComment)
        }
        val _tmpTag: String? = entity.tag
        if (_tmpTag == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpTag)
        }
        val _tmpType: String? = entity.type
        if (_tmpType == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpType)
        }
        val _tmpMethod: String? = entity.method
        if (_tmpMethod == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpMethod)
        }
        val _tmpError: String? = entity.error
        if (_tmpError == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpError)
        }
        val _tmpRequestUrl: String? = entity.requestUrl
        if (_tmpRequestUrl == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpRequestUrl)
        }
        val _tmpAppVersion: String? = entity.appVersion
        if (_tmpAppVersion == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpAppVersion)
        }
        val _tmpFeatureName: String? = entity.featureName
        if (_tmpFeatureName == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpFeatureName)
        }
        val _tmpSubFeature: String? = entity.subFeature
        if (_tmpSubFeature == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpSubFeature)
        }
        val _tmpSegmentBy: String? = entity.segmentBy
        if (_tmpSegmentBy == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpSegmentBy)
        }
        // The key for the WHERE clause comes from the same entity.id as parameter 1, so the two
        // always agree.
        statement.bindLong(13, entity.id)
      }
    }
  }

  /**
   * The flags mean a writable connection (read-only false) inside a transaction (true), so a
   * failed insert leaves nothing behind.
   */
  public override suspend fun insert(obj: ZLog): Unit = performSuspending(__db, false, true) {
      _connection ->
    __insertAdapterOfZLog.insert(_connection, obj)
  }

  /**
   * All elements are written in the one transaction opened here. If any element fails, the ones
   * before it are rolled back as well.
   */
  public override suspend fun insert(obj: Array<ZLog>): Unit = performSuspending(__db, false,
      true) { _connection ->
    __insertAdapterOfZLog.insert(_connection, obj)
  }

  /**
   * Runs the update adapter in a write transaction; an entity whose id has no row leaves the table
   * unchanged.
   */
  public override suspend fun update(obj: ZLog): Unit = performSuspending(__db, false, true) {
      _connection ->
    __updateAdapterOfZLog.handle(_connection, obj)
  }

  /**
   * Runs the delete adapter in a write transaction, keyed only on the entity's id.
   */
  public override suspend fun delete(obj: ZLog): Unit = performSuspending(__db, false, true) {
      _connection ->
    __deleteAdapterOfZLog.handle(_connection, obj)
  }

  // Runs the base implementation inside a single transaction.
  public override suspend fun insertOrUpdate(entity: ZLog): Long =
      performInTransactionSuspending(__db) {
    // If the parent logic throws, the transaction rolls back, so none of the writes it made for
    // this entity remain.
    super@ZLogDao_Impl.insertOrUpdate(entity)
  }

  // Runs the base implementation inside a single transaction.
  public override suspend fun insertOrUpdate(entities: List<ZLog>): Unit =
      performInTransactionSuspending(__db) {
    // The whole list goes through the parent logic in this single transaction, so an exception for
    // any entity leaves the table as it was before the call.
    super@ZLogDao_Impl.insertOrUpdate(entities)
  }

  /**
   * The SQL is built on each call because the number of placeholders depends on the list size. The
   * DELETE runs as one statement, not one per id.
   */
  public override suspend fun deleteLogsByIds(logIds: List<Long>) {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM ZLog WHERE id IN (")
    val _inputSize: Int = logIds.size
    // Adds one placeholder per id. For example, ids [4, 9, 15] give "DELETE FROM ZLog WHERE id IN
    // (?,?,?)". An empty list adds none and produces "IN ()". A very long list can exceed SQLite's
    // limit on bound parameters, and prepare then fails.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    // Writable connection inside a transaction, the same flags as the adapter-based writes.
    performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // SQLite parameters are numbered from 1, so the first id goes to ?1 and the n-th to ?n,
        // matching the placeholders appended above.
        var _argIndex: Int = 1
        for (_item in logIds) {
          if (_item == null) {
            _stmt.bindNull(_argIndex)
          } else {
            _stmt.bindLong(_argIndex, _item)
          }
          _argIndex++
        }
        // A single step runs the DELETE. Ids with no row are skipped silently, and a repeated id
        // simply matches the same row again.
        _stmt.step()
      } finally {
        // Closing in finally frees the prepared statement even when binding or stepping throws.
        _stmt.close()
      }
    }
  }

  public override suspend fun getAllLogs(): List<ZLog> {
    val _sql: String = "SELECT * FROM ZLog"
    // Read-only connection inside a transaction. The whole table is loaded into memory, with no
    // paging.
    return performSuspending(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Because the query is SELECT *, column positions are looked up by name once, before the
        // row loop. A missing column throws here, before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _columnIndexOfComment: Int = getColumnIndexOrThrow(_stmt, "comment")
        val _columnIndexOfTag: Int = getColumnIndexOrThrow(_stmt, "tag")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfMethod: Int = getColumnIndexOrThrow(_stmt, "method")
        // The stored column errorResponse fills the entity's error property, mirroring the
        // inserts.
        val _columnIndexOfError: Int = getColumnIndexOrThrow(_stmt, "errorResponse")
        val _columnIndexOfRequestUrl: Int = getColumnIndexOrThrow(_stmt, "requestUrl")
        val _columnIndexOfAppVersion: Int = getColumnIndexOrThrow(_stmt, "appVersion")
        val _columnIndexOfFeatureName: Int = getColumnIndexOrThrow(_stmt, "featureName")
        val _columnIndexOfSubFeature: Int = getColumnIndexOrThrow(_stmt, "subFeature")
        val _columnIndexOfSegmentBy: Int = getColumnIndexOrThrow(_stmt, "segmentBy")
        val _result: MutableList<ZLog> = mutableListOf()
        // step returns true once per row. An empty table skips the loop and returns an empty list,
        // never null.
        while (_stmt.step()) {
          val _item: ZLog = ZLog()
          // The id is read without a null test; every other column is checked with isNull first,
          // so SQL NULL becomes a Kotlin null instead of 0 or an empty string.
          _item.id = _stmt.getLong(_columnIndexOfId)
          if (_stmt.isNull(_columnIndexOfTimestamp)) {
            _item.timestamp = null
          } else {
            _item.timestamp = _stmt.getLong(_columnIndexOfTimestamp)
          }
          if (_stmt.isNull(_columnIndexOfComment)) {
            _item.comment = null
          } else {
            _item.comment = _stmt.getText(_columnIndexOfComment)
          }
          if (_stmt.isNull(_columnIndexOfTag)) {
            _item.tag = null
          } else {
            _item.tag = _stmt.getText(_columnIndexOfTag)
          }
          if (_stmt.isNull(_columnIndexOfType)) {
            _item.type = null
          } else {
            _item.type = _stmt.getText(_columnIndexOfType)
          }
          if (_stmt.isNull(_columnIndexOfMethod)) {
            _item.method = null
          } else {
            _item.method = _stmt.getText(_columnIndexOfMethod)
          }
          if (_stmt.isNull(_columnIndexOfError)) {
            _item.error = null
          } else {
            _item.error = _stmt.getText(_columnIndexOfError)
          }
          if (_stmt.isNull(_columnIndexOfRequestUrl)) {
            _item.requestUrl = null
          } else {
            _item.requestUrl = _stmt.getText(_columnIndexOfRequestUrl)
          }
          if (_stmt.isNull(_columnIndexOfAppVersion)) {
            _item.appVersion = null
          } else {
            _item.appVersion = _stmt.getText(_columnIndexOfAppVersion)
          }
          if (_stmt.isNull(_columnIndexOfFeatureName)) {
            _item.featureName = null
          } else {
            _item.featureName = _stmt.getText(_columnIndexOfFeatureName)
          }
          if (_stmt.isNull(_columnIndexOfSubFeature)) {
            _item.subFeature = null
          } else {
            _item.subFeature = _stmt.getText(_columnIndexOfSubFeature)
          }
          if (_stmt.isNull(_columnIndexOfSegmentBy)) {
            _item.segmentBy = null
          } else {
            _item.segmentBy = _stmt.getText(_columnIndexOfSegmentBy)
          }
          _result.add(_item)
        }
        // This list is the lambda's value, which performSuspending returns to the caller once the
        // statement is closed.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getCount(): Int {
    val _sql: String = "SELECT COUNT(*) FROM ZLog"
    // Read-only and not in a transaction (false), since the count is one single-statement read.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // COUNT(*) always yields one row, so the 0 branch is only a fallback. For example, 250
        // stored logs come back as 250; toInt() wraps a count above Int.MAX_VALUE.
        if (_stmt.step()) _stmt.getLong(0).toInt() else 0
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getLog(tag: String, regex: String): ZLog? {
    // The second argument is matched as a substring with LIKE, not as a regular expression. For
    // example, tag "sync" and text "timeout" build the pattern "%timeout%" and match the first row
    // tagged exactly "sync" whose comment contains "timeout". A % or _ in the text acts as a
    // wildcard, and SQLite's LIKE ignores ASCII case by default.
    val _sql: String = "SELECT * FROM ZLog WHERE tag = ? AND comment LIKE '%' || ? || '%' LIMIT 1"
    // Read-only connection inside a transaction, the same flags as the other row-returning
    // queries.
    return performSuspending(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Both values are bound before the first step. A row with a NULL tag or a NULL comment
        // never matches, because either comparison with NULL is not true.
        _stmt.bindText(1, tag)
        _stmt.bindText(2, regex)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _columnIndexOfComment: Int = getColumnIndexOrThrow(_stmt, "comment")
        val _columnIndexOfTag: Int = getColumnIndexOrThrow(_stmt, "tag")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfMethod: Int = getColumnIndexOrThrow(_stmt, "method")
        val _columnIndexOfError: Int = getColumnIndexOrThrow(_stmt, "errorResponse")
        val _columnIndexOfRequestUrl: Int = getColumnIndexOrThrow(_stmt, "requestUrl")
        val _columnIndexOfAppVersion: Int = getColumnIndexOrThrow(_stmt, "appVersion")
        val _columnIndexOfFeatureName: Int = getColumnIndexOrThrow(_stmt, "featureName")
        val _columnIndexOfSubFeature: Int = getColumnIndexOrThrow(_stmt, "subFeature")
        val _columnIndexOfSegmentBy: Int = getColumnIndexOrThrow(_stmt, "segmentBy")
        // Assigned exactly once on each branch below, so it can stay a val.
        val _result: ZLog?
        if (_stmt.step()) {
          _result = ZLog()
          _result.id = _stmt.getLong(_columnIndexOfId)
          if (_stmt.isNull(_columnIndexOfTimestamp)) {
            _result.timestamp = null
          } else {
            _result.timestamp = _stmt.getLong(_columnIndexOfTimestamp)
          }
          if (_stmt.isNull(_columnIndexOfComment)) {
            _result.comment = null
          } else {
            _result.comment = _stmt.getText(_columnIndexOfComment)
          }
          if (_stmt.isNull(_columnIndexOfTag)) {
            _result.tag = null
          } else {
            _result.tag = _stmt.getText(_columnIndexOfTag)
          }
          if (_stmt.isNull(_columnIndexOfType)) {
            _result.type = null
          } else {
            _result.type = _stmt.getText(_columnIndexOfType)
          }
          if (_stmt.isNull(_columnIndexOfMethod)) {
            _result.method = null
          } else {
            _result.method = _stmt.getText(_columnIndexOfMethod)
          }
          if (_stmt.isNull(_columnIndexOfError)) {
            _result.error = null
          } else {
            _result.error = _stmt.getText(_columnIndexOfError)
          }
          if (_stmt.isNull(_columnIndexOfRequestUrl)) {
            _result.requestUrl = null
          } else {
            _result.requestUrl = _stmt.getText(_columnIndexOfRequestUrl)
          }
          if (_stmt.isNull(_columnIndexOfAppVersion)) {
            _result.appVersion = null
          } else {
            _result.appVersion = _stmt.getText(_columnIndexOfAppVersion)
          }
          if (_stmt.isNull(_columnIndexOfFeatureName)) {
            _result.featureName = null
          } else {
            _result.featureName = _stmt.getText(_columnIndexOfFeatureName)
          }
          if (_stmt.isNull(_columnIndexOfSubFeature)) {
            _result.subFeature = null
          } else {
            _result.subFeature = _stmt.getText(_columnIndexOfSubFeature)
          }
          if (_stmt.isNull(_columnIndexOfSegmentBy)) {
            _result.segmentBy = null
          } else {
            _result.segmentBy = _stmt.getText(_columnIndexOfSegmentBy)
          }
        } else {
          // No matching row gives null rather than an empty entity.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the new row's id. When the insert is ignored because of a key conflict, Room reports
   * -1 instead, and the stored row stays unchanged.
   */
  public override suspend fun insertIgnore(obj: ZLog): Long = performSuspending(__db, false, true) {
      _connection ->
    __insertIgnoreAdapterOfZLog.insertAndReturnId(_connection, obj)
  }

  /**
   * Placeholders are built per call, as in deleteLogsByIds. For example, ["ERROR", "API"] gives
   * "SELECT * FROM ZLog WHERE type IN (?,?)" and returns rows of either type.
   */
  public override suspend fun getLogsByTypes(logTypes: List<String>): List<ZLog> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM ZLog WHERE type IN (")
    val _inputSize: Int = logTypes.size
    // An empty list yields "IN ()", and a very long list is bounded by SQLite's parameter limit,
    // as described for deleteLogsByIds.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    // Read-only connection inside a transaction, the same flags as getAllLogs.
    return performSuspending(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item in logTypes) {
          // Elements are non-null Strings, so each is bound as text with no null branch. Rows
          // whose type is NULL never match an IN list.
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _columnIndexOfComment: Int = getColumnIndexOrThrow(_stmt, "comment")
        val _columnIndexOfTag: Int = getColumnIndexOrThrow(_stmt, "tag")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfMethod: Int = getColumnIndexOrThrow(_stmt, "method")
        val _columnIndexOfError: Int = getColumnIndexOrThrow(_stmt, "errorResponse")
        val _columnIndexOfRequestUrl: Int = getColumnIndexOrThrow(_stmt, "requestUrl")
        val _columnIndexOfAppVersion: Int = getColumnIndexOrThrow(_stmt, "appVersion")
        val _columnIndexOfFeatureName: Int = getColumnIndexOrThrow(_stmt, "featureName")
        val _columnIndexOfSubFeature: Int = getColumnIndexOrThrow(_stmt, "subFeature")
        val _columnIndexOfSegmentBy: Int = getColumnIndexOrThrow(_stmt, "segmentBy")
        val _result: MutableList<ZLog> = mutableListOf()
        while (_stmt.step()) {
          // Named _item_1 because _item is already the loop variable over logTypes in this scope.
          val _item_1: ZLog = ZLog()
          _item_1.id = _stmt.getLong(_columnIndexOfId)
          if (_stmt.isNull(_columnIndexOfTimestamp)) {
            _item_1.timestamp = null
          } else {
            _item_1.timestamp = _stmt.getLong(_columnIndexOfTimestamp)
          }
          if (_stmt.isNull(_columnIndexOfComment)) {
            _item_1.comment = null
          } else {
            _item_1.comment = _stmt.getText(_columnIndexOfComment)
          }
          if (_stmt.isNull(_columnIndexOfTag)) {
            _item_1.tag = null
          } else {
            _item_1.tag = _stmt.getText(_columnIndexOfTag)
          }
          if (_stmt.isNull(_columnIndexOfType)) {
            _item_1.type = null
          } else {
            _item_1.type = _stmt.getText(_columnIndexOfType)
          }
          if (_stmt.isNull(_columnIndexOfMethod)) {
            _item_1.method = null
          } else {
            _item_1.method = _stmt.getText(_columnIndexOfMethod)
          }
          if (_stmt.isNull(_columnIndexOfError)) {
            _item_1.error = null
          } else {
            _item_1.error = _stmt.getText(_columnIndexOfError)
          }
          if (_stmt.isNull(_columnIndexOfRequestUrl)) {
            _item_1.requestUrl = null
          } else {
            _item_1.requestUrl = _stmt.getText(_columnIndexOfRequestUrl)
          }
          if (_stmt.isNull(_columnIndexOfAppVersion)) {
            _item_1.appVersion = null
          } else {
            _item_1.appVersion = _stmt.getText(_columnIndexOfAppVersion)
          }
          if (_stmt.isNull(_columnIndexOfFeatureName)) {
            _item_1.featureName = null
          } else {
            _item_1.featureName = _stmt.getText(_columnIndexOfFeatureName)
          }
          if (_stmt.isNull(_columnIndexOfSubFeature)) {
            _item_1.subFeature = null
          } else {
            _item_1.subFeature = _stmt.getText(_columnIndexOfSubFeature)
          }
          if (_stmt.isNull(_columnIndexOfSegmentBy)) {
            _item_1.segmentBy = null
          } else {
            _item_1.segmentBy = _stmt.getText(_columnIndexOfSegmentBy)
          }
          _result.add(_item_1)
        }
        // Rows come back in the order SQLite produces them; no ORDER BY is applied.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getLogsByType(logType: String): List<ZLog> {
    // Exact, case-sensitive equality on type. Rows with a NULL type are never returned.
    val _sql: String = "SELECT * FROM ZLog WHERE type = ?"
    // Read-only connection inside a transaction; the column copying below matches getAllLogs
    // exactly.
    return performSuspending(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // The single parameter is bound before the first step, as step runs the query with
        // whatever is bound at that moment.
        _stmt.bindText(1, logType)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _columnIndexOfComment: Int = getColumnIndexOrThrow(_stmt, "comment")
        val _columnIndexOfTag: Int = getColumnIndexOrThrow(_stmt, "tag")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfMethod: Int = getColumnIndexOrThrow(_stmt, "method")
        val _columnIndexOfError: Int = getColumnIndexOrThrow(_stmt, "errorResponse")
        val _columnIndexOfRequestUrl: Int = getColumnIndexOrThrow(_stmt, "requestUrl")
        val _columnIndexOfAppVersion: Int = getColumnIndexOrThrow(_stmt, "appVersion")
        val _columnIndexOfFeatureName: Int = getColumnIndexOrThrow(_stmt, "featureName")
        val _columnIndexOfSubFeature: Int = getColumnIndexOrThrow(_stmt, "subFeature")
        val _columnIndexOfSegmentBy: Int = getColumnIndexOrThrow(_stmt, "segmentBy")
        val _result: MutableList<ZLog> = mutableListOf()
        // Each step that returns true yields one ZLog; no match leaves the list empty.
        while (_stmt.step()) {
          val _item: ZLog = ZLog()
          _item.id = _stmt.getLong(_columnIndexOfId)
          if (_stmt.isNull(_columnIndexOfTimestamp)) {
            _item.timestamp = null
          } else {
            _item.timestamp = _stmt.getLong(_columnIndexOfTimestamp)
          }
          if (_stmt.isNull(_columnIndexOfComment)) {
            _item.comment = null
          } else {
            _item.comment = _stmt.getText(_columnIndexOfComment)
          }
          if (_stmt.isNull(_columnIndexOfTag)) {
            _item.tag = null
          } else {
            _item.tag = _stmt.getText(_columnIndexOfTag)
          }
          if (_stmt.isNull(_columnIndexOfType)) {
            _item.type = null
          } else {
            _item.type = _stmt.getText(_columnIndexOfType)
          }
          if (_stmt.isNull(_columnIndexOfMethod)) {
            _item.method = null
          } else {
            _item.method = _stmt.getText(_columnIndexOfMethod)
          }
          if (_stmt.isNull(_columnIndexOfError)) {
            _item.error = null
          } else {
            _item.error = _stmt.getText(_columnIndexOfError)
          }
          if (_stmt.isNull(_columnIndexOfRequestUrl)) {
            _item.requestUrl = null
          } else {
            _item.requestUrl = _stmt.getText(_columnIndexOfRequestUrl)
          }
          if (_stmt.isNull(_columnIndexOfAppVersion)) {
            _item.appVersion = null
          } else {
            _item.appVersion = _stmt.getText(_columnIndexOfAppVersion)
          }
          if (_stmt.isNull(_columnIndexOfFeatureName)) {
            _item.featureName = null
          } else {
            _item.featureName = _stmt.getText(_columnIndexOfFeatureName)
          }
          if (_stmt.isNull(_columnIndexOfSubFeature)) {
            _item.subFeature = null
          } else {
            _item.subFeature = _stmt.getText(_columnIndexOfSubFeature)
          }
          if (_stmt.isNull(_columnIndexOfSegmentBy)) {
            _item.segmentBy = null
          } else {
            _item.segmentBy = _stmt.getText(_columnIndexOfSegmentBy)
          }
          _result.add(_item)
        }
        // Returned through performSuspending after the finally block closes the statement.
        _result
      } finally {
        _stmt.close()
      }
    }
  }
  companion object {
    /**
     * Returns an empty list because every column maps directly to a Long or String binding, so
     * this DAO needs no type converters.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
