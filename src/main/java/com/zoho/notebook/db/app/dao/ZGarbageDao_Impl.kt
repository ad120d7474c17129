/*
 * Reads and writes rows of the `ZGARBAGE` table, whose columns are `_id` and `PATH`, for
 * `ZGarbageDao`. Four statement adapters are built once in `init` and reused by every call: an
 * insert that aborts on conflict, an insert that ignores conflicts, a delete by `_id`, and an
 * update keyed by `_id`. Blocking writes go through `performBlocking` on a writable connection
 * inside a transaction. `getAll` reads through `performSuspending`, and both `insertOrUpdate`
 * overloads run the superclass logic inside a suspending transaction.
 */
package com.zoho.notebook.db.app.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import com.zoho.notebook.db.app.entity.ZGarbage

import kotlin.reflect.KClass

public class ZGarbageDao_Impl(
  __db: RoomDatabase,
) : ZGarbageDao() {
  private val __db: RoomDatabase

  /**
   * Used by `insert` and `insertAll`; with `OR ABORT`, a conflicting row makes the statement throw
   * instead of being skipped.
   */
  private val __insertAdapterOfZGarbage: EntityInsertAdapter<ZGarbage>

  /**
   * Used only by `insertIgnore`; with `OR IGNORE`, a conflicting row is skipped and
   * `insertAndReturnId` reports -1 rather than throwing.
   */
  private val __insertAdapterOfZGarbage_1: EntityInsertAdapter<ZGarbage>

  private val __deleteAdapterOfZGarbage: EntityDeleteOrUpdateAdapter<ZGarbage>

  private val __updateAdapterOfZGarbage: EntityDeleteOrUpdateAdapter<ZGarbage>
  init {
    this.__db = __db
    this.__insertAdapterOfZGarbage = object : EntityInsertAdapter<ZGarbage>() {
      protected override fun createQuery(): String = "INSERT OR ABORT INTO `ZGARBAGE` (`_id`,`PATH`) VALUES (?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: ZGarbage) {
        val _tmpId: Long? = entity.id
        // A null id or path is bound as SQL NULL instead of being skipped, so every placeholder
        // always receives a value.
        if (_tmpId == null) {
          statement.bindNull(1)
        } else {
          statement.bindLong(1, _tmpId)
        }
        val _tmpPath: String? = entity.path
        if (_tmpPath == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpPath)
        }
      }
    }
    this.__insertAdapterOfZGarbage_1 = object : EntityInsertAdapter<ZGarbage>() {
      protected override fun createQuery(): String = "INSERT OR IGNORE INTO `ZGARBAGE` (`_id`,`PATH`) VALUES (?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: ZGarbage) {
        val _tmpId: Long? = entity.id
        if (_tmpId == null) {
          statement.bindNull(1)
        } else {
          statement.bindLong(1, _tmpId)
        }
        val _tmpPath: String? = entity.path
        if (_tmpPath == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpPath)
        }
      }
    }
    this.__deleteAdapterOfZGarbage = object : EntityDeleteOrUpdateAdapter<ZGarbage>() {
      // Rows are matched by `_id` alone, and `PATH` is not checked; a null id binds NULL, and `_id
      // = NULL` matches no row, so nothing is deleted.
      protected override fun createQuery(): String = "DELETE FROM `ZGARBAGE` WHERE `_id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: ZGarbage) {
        val _tmpId: Long? = entity.id
        if (_tmpId == null) {
          statement.bindNull(1)
        } else {
          statement.bindLong(1, _tmpId)
        }
      }
    }
    this.__updateAdapterOfZGarbage = object : EntityDeleteOrUpdateAdapter<ZGarbage>() {
      // The id is bound twice: slot 1 rewrites `_id` and slot 3 selects the row. Because both
      // slots hold the same value, the key never changes, and a null id updates nothing.
      protected override fun createQuery(): String = "UPDATE OR ABORT `ZGARBAGE` SET `_id` = ?,`PATH` = ? WHERE `_id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: ZGarbage) {
        val _tmpId: Long? = entity.id
        if (_tmpId == null) {
          statement.bindNull(1)
        } else {
          statement.bindLong(1, _tmpId)
        }
        val _tmpPath: String? = entity.path
        if (_tmpPath == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpPath)
        }
        val _tmpId_1: Long? = entity.id
        if (_tmpId_1 == null) {
          statement.bindNull(3)
        } else {
          statement.bindLong(3, _tmpId_1)
        }
      }
    }
  }

  public override suspend fun getAll(): List<ZGarbage> {
    val _sql: String = "SELECT * FROM ZGARBAGE"
    // The read is read-only and transactional, and the `finally` block closes the statement even
    // when a column lookup throws.
    return performSuspending(__db, true, true) { _connection: SQLiteConnection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column indexes are resolved once, before the row loop; a missing column throws here
        // instead of failing on each row.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "_id")
        val _columnIndexOfPath: Int = getColumnIndexOrThrow(_stmt, "PATH")
        // An empty table yields an empty list, not null.
        val _result: MutableList<ZGarbage> = mutableListOf()
        while (_stmt.step()) {
          val _item: ZGarbage = ZGarbage()
          if (_stmt.isNull(_columnIndexOfId)) {
            _item.id = null
          } else {
            _item.id = _stmt.getLong(_columnIndexOfId)
          }
          if (_stmt.isNull(_columnIndexOfPath)) {
            _item.path = null
          } else {
            _item.path = _stmt.getText(_columnIndexOfPath)
          }
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun insertAll(users: List<ZGarbage>): Unit {
    // The whole list is inserted in one transaction, so a conflict on any element throws and the
    // batch is not committed.
    performBlocking(__db, false, true) { _connection ->
      __insertAdapterOfZGarbage.insert(_connection, users)
    }
  }

  /**
   * Wrapping the superclass logic in a transaction keeps its lookup and its writes atomic with
   * respect to other writers.
   */
  public override suspend fun insertOrUpdate(entity: ZGarbage): Long = performInTransactionSuspending(__db) {
    super@ZGarbageDao_Impl.insertOrUpdate(entity)
  }

  public override fun delete(obj: ZGarbage): Unit {
    performBlocking(__db, false, true) { _connection ->
      __deleteAdapterOfZGarbage.handle(_connection, obj)
    }
  }

  /**
   * Returns the new row id, or -1 when the row was ignored; `insertOrUpdate` in the sibling DAO
   * relies on that -1.
   */
  public override fun insertIgnore(obj: ZGarbage): Long = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfZGarbage_1.insertAndReturnId(_connection, obj)
  }

  /**
   * The entire list is handled in one transaction instead of one transaction per entity.
   */
  public override suspend fun insertOrUpdate(entities: List<ZGarbage>): Unit = performInTransactionSuspending(__db) {
    super@ZGarbageDao_Impl.insertOrUpdate(entities)
  }

  public override fun update(obj: ZGarbage): Unit {
    performBlocking(__db, false, true) { _connection ->
      __updateAdapterOfZGarbage.handle(_connection, obj)
    }
  }

  public override fun insert(obj: ZGarbage): Unit {
    performBlocking(__db, false, true) { _connection ->
      __insertAdapterOfZGarbage.insert(_connection, obj)
    }
  }

  public override fun insert(vararg obj: ZGarbage): Unit {
    performBlocking(__db, false, true) { _connection ->
      __insertAdapterOfZGarbage.insert(_connection, obj)
    }
  }

  public companion object {
    /**
     * This DAO needs no type converters, because both columns map to a plain long and text.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
