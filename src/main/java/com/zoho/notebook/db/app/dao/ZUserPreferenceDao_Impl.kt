/*
 * Backs the preference DAO with a Room database. Each public method hands its work to
 * performBlocking, whose flags pick a read-only or writable connection and whether to open a
 * transaction. Writes go through prebuilt statement adapters, while deleteAll and the key lookup
 * prepare their SQL by hand. The insertOrUpdate overrides wrap the inherited logic in one writing
 * transaction, so the key lookup, the ignoring insert and the fallback update share that
 * transaction. In every adapter the bind calls must follow the placeholder order of its SQL text.
 */
package com.zoho.notebook.db.app.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import com.zoho.notebook.db.app.entity.ZUserPreference

import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "LocalVariableName")
public class ZUserPreferenceDao_Impl(
  __db: RoomDatabase,
) : ZUserPreferenceDao() {
  private val __db: RoomDatabase

  /**
   * With OR ABORT, a row whose _id already exists makes the statement fail rather than be skipped.
   */
  private val __insertAdapterOfZUserPreference: EntityInsertAdapter<ZUserPreference>

  /**
   * The ignoring variant behind insertIgnore: a conflicting row is skipped and the returned id is
   * -1, which insertOrUpdate checks before it falls back to update.
   */
  private val __insertAdapterOfZUserPreference_1: EntityInsertAdapter<ZUserPreference>

  private val __deleteAdapterOfZUserPreference: EntityDeleteOrUpdateAdapter<ZUserPreference>

  private val __updateAdapterOfZUserPreference: EntityDeleteOrUpdateAdapter<ZUserPreference>
  init {
    this.__db = __db
    this.__insertAdapterOfZUserPreference = object : EntityInsertAdapter<ZUserPreference>() {
      protected override fun createQuery(): String = "INSERT OR ABORT INTO `ZUSERPREFERENCE` (`_id`,`_key`,`_value`) VALUES (?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: ZUserPreference) {
        val _tmpId: Long? = entity.id
        // A null id is bound as SQL NULL rather than as a number.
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
    this.__insertAdapterOfZUserPreference_1 = object : EntityInsertAdapter<ZUserPreference>() {
      protected override fun createQuery(): String = "INSERT OR IGNORE INTO `ZUSERPREFERENCE` (`_id`,`_key`,`_value`) VALUES (?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: ZUserPreference) {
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
    this.__deleteAdapterOfZUserPreference = object : EntityDeleteOrUpdateAdapter<ZUserPreference>() {
      // Rows are matched by _id only; a null id binds NULL, and _id = NULL matches no row, so
      // nothing is deleted.
      protected override fun createQuery(): String = "DELETE FROM `ZUSERPREFERENCE` WHERE `_id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: ZUserPreference) {
        val _tmpId: Long? = entity.id
        if (_tmpId == null) {
          statement.bindNull(1)
        } else {
          statement.bindLong(1, _tmpId)
        }
      }
    }
    this.__updateAdapterOfZUserPreference = object : EntityDeleteOrUpdateAdapter<ZUserPreference>() {
      // The id is bound twice, as the new value and in WHERE: for id 5, slots 1 and 4 both get 5,
      // so row 5 keeps its id and only key and value change.
      protected override fun createQuery(): String = "UPDATE OR ABORT `ZUSERPREFERENCE` SET `_id` = ?,`_key` = ?,`_value` = ? WHERE `_id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: ZUserPreference) {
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
        val _tmpId_1: Long? = entity.id
        if (_tmpId_1 == null) {
          statement.bindNull(4)
        } else {
          statement.bindLong(4, _tmpId_1)
        }
      }
    }
  }

  public override fun insert(obj: ZUserPreference) {
    // false, true means a writable connection inside a transaction; every write method here uses
    // the same pair.
    performBlocking(__db, false, true) { connection ->
      __insertAdapterOfZUserPreference.insert(connection, obj)
    }
  }

  public override fun insertAll(users: List<ZUserPreference>) {
    performBlocking(__db, false, true) { connection ->
      __insertAdapterOfZUserPreference.insert(connection, users)
    }
  }

  public override fun insert(vararg obj: ZUserPreference) {
    // The vararg array goes through insertArrayBody, so all its rows are inserted inside this one
    // transaction.
    performBlocking(__db, false, true, { _connection ->
      this.insertArrayBody(obj, _connection)
    })
  }

  /**
   * Returns the new row id, or -1 when the ignoring insert skipped a conflicting row.
   */
  public override fun insertIgnore(obj: ZUserPreference): Long = performBlocking(__db, false, true) { connection ->
    __insertAdapterOfZUserPreference_1.insertAndReturnId(connection, obj)
  }

  public override fun insertOrUpdate(entities: List<ZUserPreference>) {
    // The inherited loop calls insertOrUpdate per entity, which dispatches to the override below,
    // so each entity re-enters performBlocking within this outer transaction.
    performBlocking(__db, false, true, { _connection ->
      super@ZUserPreferenceDao_Impl.insertOrUpdate(entities)
    })
  }

  /**
   * Runs the inherited lookup, insert and update steps inside one transaction and returns the id
   * the base logic settled on.
   */
  public override fun insertOrUpdate(entity: ZUserPreference): Long = performBlocking(__db, false, true, { _connection ->
    super@ZUserPreferenceDao_Impl.insertOrUpdate(entity)
  })

  public override fun update(obj: ZUserPreference) {
    performBlocking(__db, false, true) { connection ->
      __updateAdapterOfZUserPreference.handle(connection, obj)
    }
  }

  public override fun delete(obj: ZUserPreference) {
    performBlocking(__db, false, true) { connection ->
      __deleteAdapterOfZUserPreference.handle(connection, obj)
    }
  }

  public override fun deleteAll() {
    // The statement text is the same as the one on the abstract method; deleteAllBody runs it with
    // a single step.
    performBlocking(__db, false, true) { _connection ->
      val _stmtSql: String = "DELETE FROM ZUSERPREFERENCE"
      deleteAllBody(_stmtSql, _connection)
      Unit
    }
  }

  public override fun getPreferenceByKey(key: String): ZUserPreference? {
    val _sql: String = "SELECT * FROM ZUSERPREFERENCE WHERE _key = ?"
    // true, false means a read-only connection with no transaction, since the lookup writes
    // nothing.
    return performBlocking(__db, true, false) { _connection ->
      getPreferenceByKeyBody(_sql, key, _connection)
    }
  }

  private fun insertArrayBody(preferences: Array<out ZUserPreference>, connection: SQLiteConnection) {
    __insertAdapterOfZUserPreference.insert(connection, preferences)
  }

  private fun deleteAllBody(_sql: String, _connection: SQLiteConnection) {
    // The statement is closed in finally, so it is released even when step throws.
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  private fun getPreferenceByKeyBody(
    _sql: String,
    key: String,
    _connection: SQLiteConnection,
  ): ZUserPreference? {
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      // The key fills the only placeholder; binding starts at index 1.
      _stmt.bindText(_argIndex, key)
      // Column positions are looked up by name, so the read works whatever order SELECT * returns;
      // a missing column throws.
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "_id")
      val _columnIndexOfKey: Int = getColumnIndexOrThrow(_stmt, "_key")
      val _columnIndexOfValue: Int = getColumnIndexOrThrow(_stmt, "_value")
      val _result: ZUserPreference?
      if (_stmt.step()) {
        val _item = ZUserPreference()
        // Each column is checked for NULL before reading, so a stored NULL becomes null on the
        // entity instead of 0 or an empty string.
        if (_stmt.isNull(_columnIndexOfId)) {
          _item.id = null
        } else {
          _item.id = _stmt.getLong(_columnIndexOfId)
        }
        if (_stmt.isNull(_columnIndexOfKey)) {
          _item.key = null
        } else {
          _item.key = _stmt.getText(_columnIndexOfKey)
        }
        if (_stmt.isNull(_columnIndexOfValue)) {
          _item.value = null
        } else {
          _item.value = _stmt.getText(_columnIndexOfValue)
        }
        _result = _item
      } else {
        _result = null
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * The entity maps only longs and strings, so no type converters are needed and the list is
     * empty.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
