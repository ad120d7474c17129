/*
 * Room-style data access for the `ZUSER` table, turning `ZUser` objects into SQL parameters and
 * result rows back into `ZUser` objects. The constructor builds four reusable statement adapters:
 * an abort-on-conflict insert, an ignore-on-conflict insert, a delete keyed on `_id` and a
 * full-row update keyed on `_id`. The write methods pass an entity to one of these adapters. Each
 * hand-written query prepares its SQL, binds the caller's argument, reads columns by name and
 * closes the statement in a `finally` block. All work runs through `performBlocking` on the held
 * `RoomDatabase`. Its flags mark reads as read-only outside a transaction and writes as read-write
 * inside one, while both `insertOrUpdate` overloads wrap the inherited logic in a suspending
 * transaction.
 */
package com.zoho.notebook.db.app.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performInTransactionSuspending
import androidx.sqlite.SQLiteStatement

import com.zoho.notebook.db.app.entity.ZUser

import kotlin.reflect.KClass

/**
 * Lets the class compile without warnings about casts, unchecked generics and null handling that
 * the uniform mapping code triggers.
 */
@Suppress(names = ["CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "NULL_FOR_NONNULL_TYPE", "SUSPICIOUS_VALUE_EQUALITY", "REMOVAL_OF_CHECKED_CAST_WARNING"])
public class ZUserDao_Impl(__db: RoomDatabase) : ZUserDao() {
  /**
   * Source of every connection used here; each method reaches the database only through
   * `performBlocking` or `performInTransactionSuspending` on this instance.
   */
  private val __db: RoomDatabase

  /**
   * Strict insert adapter shared by `insert`, `insert(vararg)` and `insertAll`, so all three fail
   * the same way on a constraint conflict.
   */
  private val __insertAdapterOfZUser: EntityInsertAdapter<ZUser>

  /**
   * Lenient insert adapter used only by `insertIgnore`; its binding must stay in the same column
   * order as the strict adapter.
   */
  private val __insertAdapterOfZUser_1: EntityInsertAdapter<ZUser>

  /**
   * Delete adapter used by `delete`; it binds only the entity's id.
   */
  private val __deleteAdapterOfZUser: EntityDeleteOrUpdateAdapter<ZUser>

  /**
   * Update adapter used by `update`; it binds all ten columns plus the id again for the WHERE
   * clause.
   */
  private val __updateAdapterOfZUser: EntityDeleteOrUpdateAdapter<ZUser>

  /**
   * Builds the adapters once per DAO instance, so their SQL text and binding code are reused on
   * every call instead of being rebuilt.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfZUser = object : EntityInsertAdapter<ZUser>() {
      // With OR ABORT, a constraint violation such as a duplicate `_id` undoes the statement and
      // surfaces as an exception to the caller.
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `ZUSER` (`_id`,`DB_VERSION`,`NOTE_BOOK_MAX_ORDER`,`DB_NAME`,`AUTH_TOKEN`,`USERNAME`,`NOTE_BOOK_SYNC_MAX_ORDER`,`ZUID`,`ZOID`,`IS_BACKUP`) VALUES (?,?,?,?,?,?,?,?,?,?)"

      // Placeholders are numbered from 1 in the order of the column list above, so index 1 is
      // `_id` and index 10 is `IS_BACKUP`; reordering either side silently writes values into the
      // wrong columns.
      protected override fun bind(statement: SQLiteStatement, entity: ZUser) {
        // A null id is bound as SQL NULL rather than skipped, so the placeholder count always
        // stays at ten.
        val _tmpId: Long? = entity.id
        if (_tmpId == null) {
          statement.bindNull(1)
        } else {
          statement.bindLong(1, _tmpId)
        }
        val _tmpDbVersion: Int? = entity.dbVersion
        if (_tmpDbVersion == null) {
          statement.bindNull(2)
        } else {
          // SQLite binds every integer as 64 bits, so the nullable `Int` is widened with
          // `toLong()`; for example, a dbVersion of 3 is stored as 3L.
          statement.bindLong(2, _tmpDbVersion.toLong())
        }
        val _tmpNoteBookMaxOrder: Int? = entity.noteBookMaxOrder
        if (_tmpNoteBookMaxOrder == null) {
          statement.bindNull(3)
        } else {
          statement.bindLong(3, _tmpNoteBookMaxOrder.toLong())
        }
        val _tmpDbName: String? = entity.dbName
        if (_tmpDbName == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpDbName)
        }
        val _tmpAuthToken: String? = entity.authToken
        if (_tmpAuthToken == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpAuthToken)
        }
        val _tmpUsername: String? = entity.username
        if (_tmpUsername == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpUsername)
        }
        val _tmpNoteBookSyncMaxOrder: Int? = entity.noteBookSyncMaxOrder
        if (_tmpNoteBookSyncMaxOrder == null) {
          statement.bindNull(7)
        } else {
          statement.bindLong(7, _tmpNoteBookSyncMaxOrder.toLong())
        }
        val _tmpZuid: String? = entity.zuid
        if (_tmpZuid == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpZuid)
        }
        val _tmpZoid: String? = entity.zoid
        if (_tmpZoid == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpZoid)
        }
        // The nullable Boolean is stored as an integer with three states: true becomes 1, false
        // becomes 0 and null stays SQL NULL. The readers below reverse this mapping.
        val _tmp: Boolean? = entity.backUp
        val _tmp_1: Int?
        if (_tmp == null) {
          _tmp_1 = null
        } else {
          _tmp_1 = if (_tmp) 1 else 0
        }
        // This null check acts on the converted value, so a null `backUp` reaches the column as
        // NULL rather than as 0.
        if (_tmp_1 == null) {
          statement.bindNull(10)
        } else {
          statement.bindLong(10, _tmp_1.toLong())
        }
      }
    }
    this.__insertAdapterOfZUser_1 = object : EntityInsertAdapter<ZUser>() {
      // With OR IGNORE, a row that would break a constraint is skipped silently instead of
      // throwing, and the rest of the binding is identical to the strict adapter.
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `ZUSER` (`_id`,`DB_VERSION`,`NOTE_BOOK_MAX_ORDER`,`DB_NAME`,`AUTH_TOKEN`,`USERNAME`,`NOTE_BOOK_SYNC_MAX_ORDER`,`ZUID`,`ZOID`,`IS_BACKUP`) VALUES (?,?,?,?,?,?,?,?,?,?)"

      // The binding mirrors the strict adapter field for field; a column added to one adapter must
      // be added to both, or the two insert paths store different data.
      protected override fun bind(statement: SQLiteStatement, entity: ZUser) {
        val _tmpId: Long? = entity.id
        if (_tmpId == null) {
          statement.bindNull(1)
        } else {
          statement.bindLong(1, _tmpId)
        }
        val _tmpDbVersion: Int? = entity.dbVersion
        if (_tmpDbVersion == null) {
          statement.bindNull(2)
        } else {
          statement.bindLong(2, _tmpDbVersion.toLong())
        }
        val _tmpNoteBookMaxOrder: Int? = entity.noteBookMaxOrder
        if (_tmpNoteBookMaxOrder == null) {
          statement.bindNull(3)
        } else {
          statement.bindLong(3, _tmpNoteBookMaxOrder.toLong())
        }
        val _tmpDbName: String? = entity.dbName
        if (_tmpDbName == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpDbName)
        }
        val _tmpAuthToken: String? = entity.authToken
        if (_tmpAuthToken == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpAuthToken)
        }
        val _tmpUsername: String? = entity.username
        if (_tmpUsername == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpUsername)
        }
        val _tmpNoteBookSyncMaxOrder: Int? = entity.noteBookSyncMaxOrder
        if (_tmpNoteBookSyncMaxOrder == null) {
          statement.bindNull(7)
        } else {
          statement.bindLong(7, _tmpNoteBookSyncMaxOrder.toLong())
        }
        val _tmpZuid: String? = entity.zuid
        if (_tmpZuid == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpZuid)
        }
        val _tmpZoid: String? = entity.zoid
        if (_tmpZoid == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpZoid)
        }
        val _tmp: Boolean? = entity.backUp
        val _tmp_1: Int?
        if (_tmp == null) {
          _tmp_1 = null
        } else {
          _tmp_1 = if (_tmp) 1 else 0
        }
        if (_tmp_1 == null) {
          statement.bindNull(10)
        } else {
          statement.bindLong(10, _tmp_1.toLong())
        }
      }
    }
    this.__deleteAdapterOfZUser = object : EntityDeleteOrUpdateAdapter<ZUser>() {
      // An entity whose id is null binds NULL here, and `_id = NULL` is never true in SQL, so such
      // an entity deletes nothing.
      protected override fun createQuery(): String = "DELETE FROM `ZUSER` WHERE `_id` = ?"

      // Only placeholder 1 exists, so the entity's other fields play no part in choosing the row.
      protected override fun bind(statement: SQLiteStatement, entity: ZUser) {
        val _tmpId: Long? = entity.id
        if (_tmpId == null) {
          statement.bindNull(1)
        } else {
          statement.bindLong(1, _tmpId)
        }
      }
    }
    this.__updateAdapterOfZUser = object : EntityDeleteOrUpdateAdapter<ZUser>() {
      // All ten columns are rewritten, including `_id`, and the row to change is found by the
      // eleventh placeholder. Because both id placeholders come from the same `entity.id`, the key
      // keeps its value.
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `ZUSER` SET `_id` = ?,`DB_VERSION` = ?,`NOTE_BOOK_MAX_ORDER` = ?,`DB_NAME` = ?,`AUTH_TOKEN` = ?,`USERNAME` = ?,`NOTE_BOOK_SYNC_MAX_ORDER` = ?,`ZUID` = ?,`ZOID` = ?,`IS_BACKUP` = ? WHERE `_id` = ?"

      // Placeholders 1 to 10 follow the SET list in order and placeholder 11 is the WHERE key;
      // this count must match the eleven `?` marks in the query.
      protected override fun bind(statement: SQLiteStatement, entity: ZUser) {
        val _tmpId: Long? = entity.id
        if (_tmpId == null) {
          statement.bindNull(1)
        } else {
          statement.bindLong(1, _tmpId)
        }
        val _tmpDbVersion: Int? = entity.dbVersion
        if (_tmpDbVersion == null) {
          statement.bindNull(2)
        } else {
          statement.bindLong(2, _tmpDbVersion.toLong())
        }
        val _tmpNoteBookMaxOrder: Int? = entity.noteBookMaxOrder
        if (_tmpNoteBookMaxOrder == null) {
          statement.bindNull(3)
        } else {
          statement.bindLong(3, _tmpNoteBookMaxOrder.toLong())
        }
        val _tmpDbName: String? = entity.dbName
        if (_tmpDbName == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpDbName)
        }
        val _tmpAuthToken: String? = entity.authToken
        if (_tmpAuthToken == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpAuthToken)
        }
        val _tmpUsername: String? = entity.username
        if (_tmpUsername == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpUsername)
        }
        val _tmpNoteBookSyncMaxOrder: Int? = entity.noteBookSyncMaxOrder
        if (_tmpNoteBookSyncMaxOrder == null) {
          statement.bindNull(7)
        } else {
          statement.bindLong(7, _tmpNoteBookSyncMaxOrder.toLong())
        }
        val _tmpZuid: String? = entity.zuid
        if (_tmpZuid == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpZuid)
        }
        val _tmpZoid: String? = entity.zoid
        if (_tmpZoid == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpZoid)
        }
        val _tmp: Boolean? = entity.backUp
        val _tmp_1: Int?
        if (_tmp == null) {
          _tmp_1 = null
        } else {
          _tmp_1 = if (_tmp) 1 else 0
        }
        if (_tmp_1 == null) {
          statement.bindNull(10)
        } else {
          statement.bindLong(10, _tmp_1.toLong())
        }
        // The id is read a second time for the WHERE clause. A null id matches no row, so the
        // update then changes nothing and raises no error.
        val _tmpId_1: Long? = entity.id
        if (_tmpId_1 == null) {
          statement.bindNull(11)
        } else {
          statement.bindLong(11, _tmpId_1)
        }
      }
    }
  }

  /**
   * Deletes every row whose USERNAME equals the argument, inside a write transaction; when no row
   * matches the call does nothing, and it reports no count.
   */
  public override fun deleteUserByName(userName: String) {
    val _sql: String = "DELETE FROM ZUSER WHERE USERNAME =?"
    return performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, userName)
        // One `step()` runs the DELETE to completion, since the statement returns no rows.
        _stmt.step()
      } finally {
        // Closing in `finally` frees the prepared statement even when binding or stepping throws,
        // before the connection goes back to the database.
        _stmt.close()
      }
    }
  }

  /**
   * Same shape as `deleteUserByName` but matches on ZUID, so a duplicated ZUID removes all of its
   * rows at once.
   */
  public override fun deleteUserByZuid(zuid: String) {
    val _sql: String = "DELETE FROM ZUSER WHERE ZUID =?"
    return performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, zuid)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns every user except the one with the given id, newest id first. For example, with ids 1,
   * 2 and 3 and an argument of 2, the list is [3, 1]. A missing id returns every row with a
   * non-null `_id`.
   */
  public override fun getAllOtherUsersThanID(id: Long): List<ZUser> {
    val _sql: String = "SELECT * FROM ZUSER WHERE _id !=? ORDER BY _id DESC"
    // The flags are read-only and no transaction, since the query only reads.
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
        // Column positions are looked up by name once, before the row loop, because `SELECT *`
        // order follows the table definition. A renamed or dropped column throws here instead of
        // mapping wrong data.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "_id")
        val _columnIndexOfDbVersion: Int = getColumnIndexOrThrow(_stmt, "DB_VERSION")
        val _columnIndexOfNoteBookMaxOrder: Int = getColumnIndexOrThrow(_stmt, "NOTE_BOOK_MAX_ORDER")
        val _columnIndexOfDbName: Int = getColumnIndexOrThrow(_stmt, "DB_NAME")
        val _columnIndexOfAuthToken: Int = getColumnIndexOrThrow(_stmt, "AUTH_TOKEN")
        val _columnIndexOfUsername: Int = getColumnIndexOrThrow(_stmt, "USERNAME")
        val _columnIndexOfNoteBookSyncMaxOrder: Int = getColumnIndexOrThrow(_stmt, "NOTE_BOOK_SYNC_MAX_ORDER")
        val _columnIndexOfZuid: Int = getColumnIndexOrThrow(_stmt, "ZUID")
        val _columnIndexOfZoid: Int = getColumnIndexOrThrow(_stmt, "ZOID")
        val _columnIndexOfBackUp: Int = getColumnIndexOrThrow(_stmt, "IS_BACKUP")
        // Starts empty and stays empty when no row matches, so callers get an empty list, never
        // null.
        val _result: MutableList<ZUser> = mutableListOf<ZUser>()
        // Each true `step()` moves to the next row, and a fresh `ZUser` is filled per row so no
        // object is shared between rows.
        while (_stmt.step()) {
          val _item: ZUser = ZUser()
          // Every column is checked with `isNull` before it is read, because reading a NULL
          // integer would give 0 rather than null.
          if (_stmt.isNull(_columnIndexOfId)) {
            _item.id = null
          } else {
            _item.id = _stmt.getLong(_columnIndexOfId)
          }
          if (_stmt.isNull(_columnIndexOfDbVersion)) {
            _item.dbVersion = null
          } else {
            // The column is read as a 64-bit integer and narrowed to the entity's `Int` field.
            _item.dbVersion = _stmt.getLong(_columnIndexOfDbVersion).toInt()
          }
          if (_stmt.isNull(_columnIndexOfNoteBookMaxOrder)) {
            _item.noteBookMaxOrder = null
          } else {
            _item.noteBookMaxOrder = _stmt.getLong(_columnIndexOfNoteBookMaxOrder).toInt()
          }
          if (_stmt.isNull(_columnIndexOfDbName)) {
            _item.dbName = null
          } else {
            _item.dbName = _stmt.getText(_columnIndexOfDbName)
          }
          if (_stmt.isNull(_columnIndexOfAuthToken)) {
            _item.authToken = null
          } else {
            _item.authToken = _stmt.getText(_columnIndexOfAuthToken)
          }
          if (_stmt.isNull(_columnIndexOfUsername)) {
            _item.username = null
          } else {
            _item.username = _stmt.getText(_columnIndexOfUsername)
          }
          if (_stmt.isNull(_columnIndexOfNoteBookSyncMaxOrder)) {
            _item.noteBookSyncMaxOrder = null
          } else {
            _item.noteBookSyncMaxOrder = _stmt.getLong(_columnIndexOfNoteBookSyncMaxOrder).toInt()
          }
          if (_stmt.isNull(_columnIndexOfZuid)) {
            _item.zuid = null
          } else {
            _item.zuid = _stmt.getText(_columnIndexOfZuid)
          }
          if (_stmt.isNull(_columnIndexOfZoid)) {
            _item.zoid = null
          } else {
            _item.zoid = _stmt.getText(_columnIndexOfZoid)
          }
          // The stored integer maps back to a nullable Boolean: NULL gives null, 0 gives false and
          // any other value gives true, so a stored 2 reads as true.
          val _tmp: Int?
          if (_stmt.isNull(_columnIndexOfBackUp)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfBackUp).toInt()
          }
          _item.backUp = _tmp?.let { it != 0 }
          _result.add(_item)
        }
        // The list is the lambda's last expression, so `performBlocking` returns it to the caller.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns users whose IS_BACKUP equals the flag, plus users whose IS_BACKUP is NULL. With no
   * ORDER BY, the row order is whatever SQLite produces.
   */
  public override fun getAllUsers(isBackUp: Boolean): List<ZUser> {
    val _sql: String = "SELECT * FROM ZUSER WHERE IS_BACKUP is NULL OR IS_BACKUP =?"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The flag is encoded like the insert adapters, as 1 or 0. So `false` matches rows storing
        // 0 or NULL, and `true` matches rows storing exactly 1 or NULL; a row storing 2 matches
        // neither.
        val _tmp: Int = if (isBackUp) 1 else 0
        _stmt.bindLong(_argIndex, _tmp.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "_id")
        val _columnIndexOfDbVersion: Int = getColumnIndexOrThrow(_stmt, "DB_VERSION")
        val _columnIndexOfNoteBookMaxOrder: Int = getColumnIndexOrThrow(_stmt, "NOTE_BOOK_MAX_ORDER")
        val _columnIndexOfDbName: Int = getColumnIndexOrThrow(_stmt, "DB_NAME")
        val _columnIndexOfAuthToken: Int = getColumnIndexOrThrow(_stmt, "AUTH_TOKEN")
        val _columnIndexOfUsername: Int = getColumnIndexOrThrow(_stmt, "USERNAME")
        val _columnIndexOfNoteBookSyncMaxOrder: Int = getColumnIndexOrThrow(_stmt, "NOTE_BOOK_SYNC_MAX_ORDER")
        val _columnIndexOfZuid: Int = getColumnIndexOrThrow(_stmt, "ZUID")
        val _columnIndexOfZoid: Int = getColumnIndexOrThrow(_stmt, "ZOID")
        val _columnIndexOfBackUp: Int = getColumnIndexOrThrow(_stmt, "IS_BACKUP")
        val _result: MutableList<ZUser> = mutableListOf<ZUser>()
        while (_stmt.step()) {
          val _item: ZUser = ZUser()
          if (_stmt.isNull(_columnIndexOfId)) {
            _item.id = null
          } else {
            _item.id = _stmt.getLong(_columnIndexOfId)
          }
          if (_stmt.isNull(_columnIndexOfDbVersion)) {
            _item.dbVersion = null
          } else {
            _item.dbVersion = _stmt.getLong(_columnIndexOfDbVersion).toInt()
          }
          if (_stmt.isNull(_columnIndexOfNoteBookMaxOrder)) {
            _item.noteBookMaxOrder = null
          } else {
            _item.noteBookMaxOrder = _stmt.getLong(_columnIndexOfNoteBookMaxOrder).toInt()
          }
          if (_stmt.isNull(_columnIndexOfDbName)) {
            _item.dbName = null
          } else {
            _item.dbName = _stmt.getText(_columnIndexOfDbName)
          }
          if (_stmt.isNull(_columnIndexOfAuthToken)) {
            _item.authToken = null
          } else {
            _item.authToken = _stmt.getText(_columnIndexOfAuthToken)
          }
          if (_stmt.isNull(_columnIndexOfUsername)) {
            _item.username = null
          } else {
            _item.username = _stmt.getText(_columnIndexOfUsername)
          }
          if (_stmt.isNull(_columnIndexOfNoteBookSyncMaxOrder)) {
            _item.noteBookSyncMaxOrder = null
          } else {
            _item.noteBookSyncMaxOrder = _stmt.getLong(_columnIndexOfNoteBookSyncMaxOrder).toInt()
          }
          if (_stmt.isNull(_columnIndexOfZuid)) {
            _item.zuid = null
          } else {
            _item.zuid = _stmt.getText(_columnIndexOfZuid)
          }
          if (_stmt.isNull(_columnIndexOfZoid)) {
            _item.zoid = null
          } else {
            _item.zoid = _stmt.getText(_columnIndexOfZoid)
          }
          val _tmp_1: Int?
          if (_stmt.isNull(_columnIndexOfBackUp)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfBackUp).toInt()
          }
          // The same three-state decoding as the other readers, so a NULL row that passed the
          // WHERE clause comes back with `backUp` null.
          _item.backUp = _tmp_1?.let { it != 0 }
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns NOTE_BOOK_MAX_ORDER of the first row with this ZUID. The result is null both when no
   * row matches and when the stored value is NULL, so callers cannot tell these cases apart.
   */
  public override fun getNotebookMaxOrderByZuid(zuid: String): Int? {
    val _sql: String = "SELECT NOTE_BOOK_MAX_ORDER FROM ZUSER WHERE ZUID =?"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, zuid)
        val _result: Int?
        if (_stmt.step()) {
          val _tmp: Int?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(0).toInt()
          }
          _result = _tmp
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Maps at most one row, the first one SQLite returns for this DB_NAME. With no ORDER BY, which
   * duplicate wins is not fixed.
   */
  public override fun getUserByDbName(dbName: String): ZUser? {
    val _sql: String = "SELECT * FROM ZUSER WHERE DB_NAME =?"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, dbName)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "_id")
        val _columnIndexOfDbVersion: Int = getColumnIndexOrThrow(_stmt, "DB_VERSION")
        val _columnIndexOfNoteBookMaxOrder: Int = getColumnIndexOrThrow(_stmt, "NOTE_BOOK_MAX_ORDER")
        val _columnIndexOfDbName: Int = getColumnIndexOrThrow(_stmt, "DB_NAME")
        val _columnIndexOfAuthToken: Int = getColumnIndexOrThrow(_stmt, "AUTH_TOKEN")
        val _columnIndexOfUsername: Int = getColumnIndexOrThrow(_stmt, "USERNAME")
        val _columnIndexOfNoteBookSyncMaxOrder: Int = getColumnIndexOrThrow(_stmt, "NOTE_BOOK_SYNC_MAX_ORDER")
        val _columnIndexOfZuid: Int = getColumnIndexOrThrow(_stmt, "ZUID")
        val _columnIndexOfZoid: Int = getColumnIndexOrThrow(_stmt, "ZOID")
        val _columnIndexOfBackUp: Int = getColumnIndexOrThrow(_stmt, "IS_BACKUP")
        // Declared without a value and assigned on exactly one branch below, so the compiler
        // proves the result is set before it is returned.
        val _result: ZUser?
        if (_stmt.step()) {
          _result = ZUser()
          if (_stmt.isNull(_columnIndexOfId)) {
            _result.id = null
          } else {
            _result.id = _stmt.getLong(_columnIndexOfId)
          }
          if (_stmt.isNull(_columnIndexOfDbVersion)) {
            _result.dbVersion = null
          } else {
            _result.dbVersion = _stmt.getLong(_columnIndexOfDbVersion).toInt()
          }
          if (_stmt.isNull(_columnIndexOfNoteBookMaxOrder)) {
            _result.noteBookMaxOrder = null
          } else {
            _result.noteBookMaxOrder = _stmt.getLong(_columnIndexOfNoteBookMaxOrder).toInt()
          }
          if (_stmt.isNull(_columnIndexOfDbName)) {
            _result.dbName = null
          } else {
            _result.dbName = _stmt.getText(_columnIndexOfDbName)
          }
          if (_stmt.isNull(_columnIndexOfAuthToken)) {
            _result.authToken = null
          } else {
            _result.authToken = _stmt.getText(_columnIndexOfAuthToken)
          }
          if (_stmt.isNull(_columnIndexOfUsername)) {
            _result.username = null
          } else {
            _result.username = _stmt.getText(_columnIndexOfUsername)
          }
          if (_stmt.isNull(_columnIndexOfNoteBookSyncMaxOrder)) {
            _result.noteBookSyncMaxOrder = null
          } else {
            _result.noteBookSyncMaxOrder = _stmt.getLong(_columnIndexOfNoteBookSyncMaxOrder).toInt()
          }
          if (_stmt.isNull(_columnIndexOfZuid)) {
            _result.zuid = null
          } else {
            _result.zuid = _stmt.getText(_columnIndexOfZuid)
          }
          if (_stmt.isNull(_columnIndexOfZoid)) {
            _result.zoid = null
          } else {
            _result.zoid = _stmt.getText(_columnIndexOfZoid)
          }
          val _tmp: Int?
          if (_stmt.isNull(_columnIndexOfBackUp)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfBackUp).toInt()
          }
          // IS_BACKUP decodes as in the list queries: NULL gives null, 0 gives false and nonzero
          // gives true.
          _result.backUp = _tmp?.let { it != 0 }
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Looks up a single user by exact USERNAME match, case-sensitive under SQLite's default
   * collation; the first row is used and the rest are ignored.
   */
  public override fun getUserByUserName(userName: String): ZUser? {
    val _sql: String = "SELECT * FROM ZUSER WHERE USERNAME =?"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, userName)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "_id")
        val _columnIndexOfDbVersion: Int = getColumnIndexOrThrow(_stmt, "DB_VERSION")
        val _columnIndexOfNoteBookMaxOrder: Int = getColumnIndexOrThrow(_stmt, "NOTE_BOOK_MAX_ORDER")
        val _columnIndexOfDbName: Int = getColumnIndexOrThrow(_stmt, "DB_NAME")
        val _columnIndexOfAuthToken: Int = getColumnIndexOrThrow(_stmt, "AUTH_TOKEN")
        val _columnIndexOfUsername: Int = getColumnIndexOrThrow(_stmt, "USERNAME")
        val _columnIndexOfNoteBookSyncMaxOrder: Int = getColumnIndexOrThrow(_stmt, "NOTE_BOOK_SYNC_MAX_ORDER")
        val _columnIndexOfZuid: Int = getColumnIndexOrThrow(_stmt, "ZUID")
        val _columnIndexOfZoid: Int = getColumnIndexOrThrow(_stmt, "ZOID")
        val _columnIndexOfBackUp: Int = getColumnIndexOrThrow(_stmt, "IS_BACKUP")
        val _result: ZUser?
        if (_stmt.step()) {
          _result = ZUser()
          if (_stmt.isNull(_columnIndexOfId)) {
            _result.id = null
          } else {
            _result.id = _stmt.getLong(_columnIndexOfId)
          }
          if (_stmt.isNull(_columnIndexOfDbVersion)) {
            _result.dbVersion = null
          } else {
            _result.dbVersion = _stmt.getLong(_columnIndexOfDbVersion).toInt()
          }
          if (_stmt.isNull(_columnIndexOfNoteBookMaxOrder)) {
            _result.noteBookMaxOrder = null
          } else {
            _result.noteBookMaxOrder = _stmt.getLong(_columnIndexOfNoteBookMaxOrder).toInt()
          }
          if (_stmt.isNull(_columnIndexOfDbName)) {
            _result.dbName = null
          } else {
            _result.dbName = _stmt.getText(_columnIndexOfDbName)
          }
          if (_stmt.isNull(_columnIndexOfAuthToken)) {
            _result.authToken = null
          } else {
            _result.authToken = _stmt.getText(_columnIndexOfAuthToken)
          }
          if (_stmt.isNull(_columnIndexOfUsername)) {
            _result.username = null
          } else {
            _result.username = _stmt.getText(_columnIndexOfUsername)
          }
          if (_stmt.isNull(_columnIndexOfNoteBookSyncMaxOrder)) {
            _result.noteBookSyncMaxOrder = null
          } else {
            _result.noteBookSyncMaxOrder = _stmt.getLong(_columnIndexOfNoteBookSyncMaxOrder).toInt()
          }
          if (_stmt.isNull(_columnIndexOfZuid)) {
            _result.zuid = null
          } else {
            _result.zuid = _stmt.getText(_columnIndexOfZuid)
          }
          if (_stmt.isNull(_columnIndexOfZoid)) {
            _result.zoid = null
          } else {
            _result.zoid = _stmt.getText(_columnIndexOfZoid)
          }
          val _tmp: Int?
          if (_stmt.isNull(_columnIndexOfBackUp)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfBackUp).toInt()
          }
          _result.backUp = _tmp?.let { it != 0 }
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Looks up a single user by ZUID with the same first-row-or-null rule as the other single-user
   * lookups.
   */
  public override fun getUserByZuid(zuid: String): ZUser? {
    val _sql: String = "SELECT * FROM ZUSER WHERE ZUID =?"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, zuid)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "_id")
        val _columnIndexOfDbVersion: Int = getColumnIndexOrThrow(_stmt, "DB_VERSION")
        val _columnIndexOfNoteBookMaxOrder: Int = getColumnIndexOrThrow(_stmt, "NOTE_BOOK_MAX_ORDER")
        val _columnIndexOfDbName: Int = getColumnIndexOrThrow(_stmt, "DB_NAME")
        val _columnIndexOfAuthToken: Int = getColumnIndexOrThrow(_stmt, "AUTH_TOKEN")
        val _columnIndexOfUsername: Int = getColumnIndexOrThrow(_stmt, "USERNAME")
        val _columnIndexOfNoteBookSyncMaxOrder: Int = getColumnIndexOrThrow(_stmt, "NOTE_BOOK_SYNC_MAX_ORDER")
        val _columnIndexOfZuid: Int = getColumnIndexOrThrow(_stmt, "ZUID")
        val _columnIndexOfZoid: Int = getColumnIndexOrThrow(_stmt, "ZOID")
        val _columnIndexOfBackUp: Int = getColumnIndexOrThrow(_stmt, "IS_BACKUP")
        val _result: ZUser?
        if (_stmt.step()) {
          _result = ZUser()
          if (_stmt.isNull(_columnIndexOfId)) {
            _result.id = null
          } else {
            _result.id = _stmt.getLong(_columnIndexOfId)
          }
          if (_stmt.isNull(_columnIndexOfDbVersion)) {
            _result.dbVersion = null
          } else {
            _result.dbVersion = _stmt.getLong(_columnIndexOfDbVersion).toInt()
          }
          if (_stmt.isNull(_columnIndexOfNoteBookMaxOrder)) {
            _result.noteBookMaxOrder = null
          } else {
            _result.noteBookMaxOrder = _stmt.getLong(_columnIndexOfNoteBookMaxOrder).toInt()
          }
          if (_stmt.isNull(_columnIndexOfDbName)) {
            _result.dbName = null
          } else {
            _result.dbName = _stmt.getText(_columnIndexOfDbName)
          }
          if (_stmt.isNull(_columnIndexOfAuthToken)) {
            _result.authToken = null
          } else {
            _result.authToken = _stmt.getText(_columnIndexOfAuthToken)
          }
          if (_stmt.isNull(_columnIndexOfUsername)) {
            _result.username = null
          } else {
            _result.username = _stmt.getText(_columnIndexOfUsername)
          }
          if (_stmt.isNull(_columnIndexOfNoteBookSyncMaxOrder)) {
            _result.noteBookSyncMaxOrder = null
          } else {
            _result.noteBookSyncMaxOrder = _stmt.getLong(_columnIndexOfNoteBookSyncMaxOrder).toInt()
          }
          if (_stmt.isNull(_columnIndexOfZuid)) {
            _result.zuid = null
          } else {
            _result.zuid = _stmt.getText(_columnIndexOfZuid)
          }
          if (_stmt.isNull(_columnIndexOfZoid)) {
            _result.zoid = null
          } else {
            _result.zoid = _stmt.getText(_columnIndexOfZoid)
          }
          val _tmp: Int?
          if (_stmt.isNull(_columnIndexOfBackUp)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfBackUp).toInt()
          }
          // The Boolean conversion repeats the shared rule: only a stored 0 gives false.
          _result.backUp = _tmp?.let { it != 0 }
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Fetches only DB_NAME for the given username. Null means either no such user or a user whose
   * DB_NAME is NULL.
   */
  public override fun getUserDBNameByUserName(userName: String): String? {
    val _sql: String = "SELECT DB_NAME FROM ZUSER WHERE USERNAME =?"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, userName)
        val _result: String?
        if (_stmt.step()) {
          val _tmp: String?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(0)
          }
          _result = _tmp
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same as the username variant but keyed on ZUID, reading column 0 of the first match.
   */
  public override fun getUserDBNameByZuid(zuid: String): String? {
    val _sql: String = "SELECT DB_NAME FROM ZUSER WHERE ZUID =?"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, zuid)
        val _result: String?
        if (_stmt.step()) {
          val _tmp: String?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(0)
          }
          _result = _tmp
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Inserts the whole list in one write transaction using the strict adapter. An empty list writes
   * nothing, and a conflict on any row throws, so the transaction does not commit and none of the
   * batch is kept.
   */
  public override fun insertAll(users: List<ZUser>) {
    return performBlocking(__db, false, true) { _connection ->
      __insertAdapterOfZUser.insert(_connection, users)
    }
  }

  // Runs the inherited insert-or-update logic inside a single transaction.
  public override suspend fun insertOrUpdate(entity: ZUser): Long = performInTransactionSuspending(__db) {
    // Calls the base class's own logic on the same entity; its result becomes this method's return
    // value, and an exception from it rolls the transaction back.
    super.insertOrUpdate(entity)
  }

  /**
   * Deletes by the entity's id only, inside a write transaction; an entity with a null id or an id
   * not in the table changes nothing.
   */
  public override fun delete(obj: ZUser) {
    return performBlocking(__db, false, true) { _connection ->
      __deleteAdapterOfZUser.handle(_connection, obj)
    }
  }

  /**
   * Inserts with OR IGNORE and returns the new row id. Room's `insertAndReturnId` reports -1 when
   * the row was skipped, so callers can detect a conflict without catching an exception.
   */
  public override fun insertIgnore(obj: ZUser): Long {
    return performBlocking(__db, false, true) { _connection ->
      val _result: Long = __insertAdapterOfZUser_1.insertAndReturnId(_connection, obj)
      _result
    }
  }

  /**
   * The list overload of `insertOrUpdate`, also run as a single suspending transaction. The
   * inherited per-list logic either commits as a whole or is rolled back when it throws.
   */
  public override suspend fun insertOrUpdate(entities: List<ZUser>) {
    performInTransactionSuspending(__db) {
      super.insertOrUpdate(entities)
    }
  }

  /**
   * Rewrites every column of the row whose `_id` equals `obj.id`. No matching row means no change
   * and no error, and a constraint violation throws because of OR ABORT.
   */
  public override fun update(obj: ZUser) {
    return performBlocking(__db, false, true) { _connection ->
      __updateAdapterOfZUser.handle(_connection, obj)
    }
  }

  /**
   * Strict single insert; it returns nothing, so a caller that needs the generated id must read it
   * another way, and a duplicate key throws.
   */
  public override fun insert(obj: ZUser) {
    return performBlocking(__db, false, true) { _connection ->
      __insertAdapterOfZUser.insert(_connection, obj)
    }
  }

  /**
   * The vararg overload inserts each given entity with the strict adapter inside one transaction;
   * a conflict on any of them throws and none are kept.
   */
  public override fun insert(vararg obj: ZUser) {
    return performBlocking(__db, false, true) { _connection ->
      __insertAdapterOfZUser.insert(_connection, obj)
    }
  }

  /**
   * Every mapped column is a Long, Int, String or Boolean handled directly in the bind and read
   * code above, so no type converter classes are required.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
