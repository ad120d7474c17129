/*
 * Maps ZAppPreference objects to rows of the ZAPPPREFERENCE table with the columns _id, _key and
 * _value, and reads them back. The constructor builds four statement adapters once: two inserts
 * that differ only in conflict handling, a delete and an update. Each DAO method runs its work
 * through performBlocking on the shared RoomDatabase. Writes run writable and inside a
 * transaction, while the key lookup runs read-only without one. The insertOrUpdate overrides only
 * wrap the base class logic in that transaction.
 */
package com.zoho.notebook.db.app.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement

import com.zoho.notebook.db.app.entity.ZAppPreference

import kotlin.reflect.KClass

@Suppress("RemoveRedundantQualifierName", "UNCHECKED_CAST", "LocalVariableName")
class ZAppPreferenceDao_Impl(
    __db: RoomDatabase,
) : ZAppPreferenceDao() {
  private val __db: RoomDatabase

  /**
   * Uses INSERT OR ABORT, so a constraint conflict fails the statement with an exception. It is
   * shared by insertAll and both insert overloads.
   */
  private val __insertAdapterOfZAppPreference: EntityInsertAdapter<ZAppPreference>

  /**
   * Uses INSERT OR IGNORE, so a conflicting row is skipped without an error. Only insertIgnore
   * uses it.
   */
  private val __insertAdapterOfZAppPreference_1: EntityInsertAdapter<ZAppPreference>

  /**
   * Matches rows on _id alone. If the entity's id is null, `_id = NULL` is never true in SQL, so
   * no row is deleted.
   */
  private val __deleteAdapterOfZAppPreference: EntityDeleteOrUpdateAdapter<ZAppPreference>

  /**
   * Rewrites all three columns of the row whose _id equals the entity's id, so the old and new id
   * are the same value.
   */
  private val __updateAdapterOfZAppPreference: EntityDeleteOrUpdateAdapter<ZAppPreference>
  init {
    this.__db = __db
    this.__insertAdapterOfZAppPreference = object : EntityInsertAdapter<ZAppPreference>() {
      protected override fun createQuery(): String = "INSERT OR ABORT INTO `ZAPPPREFERENCE` (`_id`,`_key`,`_value`) VALUES (?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: ZAppPreference) {
        val _tmpId: Long? = entity.id
        if (_tmpId == null) {
          statement.bindNull(1)
        } else {
          statement.bindLong(1, _tmpId)
        }
        val _tmpKey: String? = entity.key
        if (_tmpKey == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpKey)
        }
        val _tmpValue: String? = entity.value
        if (_tmpValue == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpValue)
        }
      }
    }
    this.__insertAdapterOfZAppPreference_1 = object : EntityInsertAdapter<ZAppPreference>() {
      protected override fun createQuery(): String = "INSERT OR IGNORE INTO `ZAPPPREFERENCE` (`_id`,`_key`,`_value`) VALUES (?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: ZAppPreference) {
        val _tmpId: Long? = entity.id
        if (_tmpId == null) {
          statement.bindNull(1)
        } else {
          statement.bindLong(1, _tmpId)
        }
        val _tmpKey: String? = entity.key
        if (_tmpKey == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpKey)
        }
        val _tmpValue: String? = entity.value
        if (_tmpValue == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpValue)
        }
      }
    }
    this.__deleteAdapterOfZAppPreference = object : EntityDeleteOrUpdateAdapter<ZAppPreference>() {
      protected override fun createQuery(): String = "DELETE FROM `ZAPPPREFERENCE` WHERE `_id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: ZAppPreference) {
        val _tmpId: Long? = entity.id
        if (_tmpId == null) {
          statement.bindNull(1)
        } else {
          statement.bindLong(1, _tmpId)
        }
      }
    }
    this.__updateAdapterOfZAppPreference = object : EntityDeleteOrUpdateAdapter<ZAppPreference>() {
      protected override fun createQuery(): String = "UPDATE OR ABORT `ZAPPPREFERENCE` SET `_id` = ?,`_key` = ?,`_value` = ? WHERE `_id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: ZAppPreference) {
        val _tmpId: Long? = entity.id
        if (_tmpId == null) {
          statement.bindNull(1)
        } else {
          statement.bindLong(1, _tmpId)
        }
        val _tmpKey: String? = entity.key
        if (_tmpKey == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpKey)
        }
        val _tmpValue: String? = entity.value
        if (_tmpValue == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpValue)
        }
        // The fourth placeholder is the WHERE `_id = ?` argument. It is read again from entity.id,
        // so it repeats the value bound at index 1.
        val _tmpId_1: Long? = entity.id
        if (_tmpId_1 == null) {
          statement.bindNull(4)
        } else {
          statement.bindLong(4, _tmpId_1)
        }
      }
    }
  }

  /**
   * The arguments false and true open a writable connection inside a transaction. A failure
   * partway through the list therefore leaves none of its rows written.
   */
  public override fun insertAll(users: List<ZAppPreference>): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfZAppPreference.insert(_connection, users)
  }

  public override fun insertIgnore(obj: ZAppPreference): Long {
    val _result: Long = performBlocking(__db, false, true) { _connection ->
      var _result_1: Long
      // Returns the new row id. Room's insert adapter returns -1 when the IGNORE clause skipped
      // the row because nothing changed.
      _result_1 = __insertAdapterOfZAppPreference_1.insertAndReturnId(_connection, obj)
      _result_1
    }
    return _result
  }

  // Runs the base DAO's insert-or-update logic inside a single transaction.
  public override fun insertOrUpdate(entity: ZAppPreference): Long = performBlocking(__db, false, true) { _ ->
    super.insertOrUpdate(entity)
  }

  /**
   * Because the transaction wraps the whole list, a failure on any entity rolls back the writes
   * made for the earlier ones.
   */
  public override fun insertOrUpdate(entities: List<ZAppPreference>): Unit = performBlocking(__db, false, true) { _ ->
    super.insertOrUpdate(entities)
  }

  public override fun getPreferenceByKey(
    key: String,
  ): ZAppPreference? {
    val _sql: String = "SELECT * FROM ZAppPreference WHERE _key = ?"
    // The arguments true and false give a read-only connection with no transaction, since this
    // only runs a single SELECT.
    return performBlocking(__db, true, false, lambda@ {
      _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, key)
        // Column positions are resolved once by name before stepping. A missing column throws here
        // instead of returning a partial object.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "_id")
        val _columnIndexOfKey: Int = getColumnIndexOrThrow(_stmt, "_key")
        val _columnIndexOfValue: Int = getColumnIndexOrThrow(_stmt, "_value")
        val _result: ZAppPreference?
        if (_stmt.step()) {
          val _tmpId: Long?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId)
          }
          _result = ZAppPreference().apply {
            id =  _tmpId
            this.key = if (_stmt.isNull(_columnIndexOfKey)) null else _stmt.getText(_columnIndexOfKey)
            this.value = if (_stmt.isNull(_columnIndexOfValue)) null else _stmt.getText(_columnIndexOfValue)
          }
        } else {
          _result = null
        }
        return@lambda _result
      } finally {
        // The prepared statement is closed in finally, so it is released on success, on no match
        // and on any exception.
        _stmt.close()
      }
    })
  }

  /**
   * All varargs are inserted with OR ABORT in one transaction, so a conflict on any element aborts
   * the whole call.
   */
  public override fun insert(vararg obj: ZAppPreference) {
    performBlocking(__db, false, true) { _connection -> __insertAdapterOfZAppPreference.insert(_connection, obj) }
  }

  public override fun insert(obj: ZAppPreference) {
    performBlocking(__db, false, true) { _connection ->
      __insertAdapterOfZAppPreference.insert(_connection, obj)
    }
  }

  public override fun delete(obj: ZAppPreference) {
    performBlocking(__db, false, true) { _connection ->
      __deleteAdapterOfZAppPreference.handle(_connection, obj)
    }
  }

  /**
   * If no row has the entity's id, the update matches nothing and the call finishes without an
   * error.
   */
  public override fun update(obj: ZAppPreference) {
    performBlocking(__db, false, true) { _connection ->
      __updateAdapterOfZAppPreference.handle(_connection, obj)
    }
  }

  public companion object {
    /**
     * The entity needs no type converters, so this list is empty.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
