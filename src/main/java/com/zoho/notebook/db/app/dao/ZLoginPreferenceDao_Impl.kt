/*
 * Stores and reads login preference rows, each an id, a key and a value, in the ZLOGIN table
 * through Room. The init block builds four reusable statement adapters: an aborting insert, an
 * ignoring insert, a delete by id and an update by id. Each DAO method runs its SQL inside
 * performBlocking, so callers block until the work is done. Write methods open a write
 * transaction, and getPreferenceByKey runs read-only without one.
 */
package com.zoho.notebook.db.app.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteStatement
import com.zoho.notebook.db.app.entity.ZLoginPreference
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST")
class ZLoginPreferenceDao_Impl(
  __db: RoomDatabase,
) : ZLoginPreferenceDao() {
  /**
   * The Room database whose connections every method below borrows through performBlocking.
   */
  private val __db: RoomDatabase

  /**
   * Insert adapter for insert, the vararg insert and insertAll; on a constraint conflict the whole
   * statement aborts and an exception is thrown.
   */
  private val __insertAdapterOfZLoginPreference: EntityInsertAdapter<ZLoginPreference>

  /**
   * Second insert adapter, used only by insertIgnore, whose statement skips a conflicting row
   * instead of failing.
   */
  private val __insertAdapterOfZLoginPreference_1: EntityInsertAdapter<ZLoginPreference>

  /**
   * Deletes by _id alone, so the key and value fields of the passed entity play no part in which
   * row goes.
   */
  private val __deleteAdapterOfZLoginPreference: EntityDeleteOrUpdateAdapter<ZLoginPreference>

  private val __updateAdapterOfZLoginPreference: EntityDeleteOrUpdateAdapter<ZLoginPreference>
  init {
    this.__db = __db
    this.__insertAdapterOfZLoginPreference = object : EntityInsertAdapter<ZLoginPreference>() {
      // Column order in this statement must match the bind indexes 1 to 3 below.
      protected override fun createQuery(): String = "INSERT OR ABORT INTO `ZLOGIN` (`_id`,`_key`,`_value`) VALUES (?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: ZLoginPreference) {
        val _tmpId: Long? = entity.id
        // A null id is bound as SQL NULL rather than skipped, so the statement always gets all
        // three placeholders filled.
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
    this.__insertAdapterOfZLoginPreference_1 = object : EntityInsertAdapter<ZLoginPreference>() {
      protected override fun createQuery(): String = "INSERT OR IGNORE INTO `ZLOGIN` (`_id`,`_key`,`_value`) VALUES (?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: ZLoginPreference) {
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
    this.__deleteAdapterOfZLoginPreference = object : EntityDeleteOrUpdateAdapter<ZLoginPreference>() {
      protected override fun createQuery(): String = "DELETE FROM `ZLOGIN` WHERE `_id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: ZLoginPreference) {
        val _tmpId: Long? = entity.id
        // A null id binds NULL, and `_id = NULL` is never true in SQL, so such an entity deletes
        // nothing.
        if (_tmpId == null) {
          statement.bindNull(1)
        } else {
          statement.bindLong(1, _tmpId)
        }
      }
    }
    this.__updateAdapterOfZLoginPreference = object : EntityDeleteOrUpdateAdapter<ZLoginPreference>() {
      // The id is bound twice, to slot 1 for SET and slot 4 for WHERE, so the row is found by the
      // entity's own id and its id is rewritten to the same value.
      protected override fun createQuery(): String = "UPDATE OR ABORT `ZLOGIN` SET `_id` = ?,`_key` = ?,`_value` = ? WHERE `_id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: ZLoginPreference) {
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

  public override fun insert(obj: ZLoginPreference) {
    // Arguments are the database, read-only false and in-transaction true, so the insert commits
    // or rolls back as one unit.
    performBlocking(this.__db, false, true) { _connection ->
      this.__insertAdapterOfZLoginPreference.insert(_connection, obj)
    }
  }

  /**
   * Runs the superclass logic inside the write transaction opened here, so all of its database
   * steps share one transaction.
   */
  public override fun insertOrUpdate(entity: ZLoginPreference): Long = performBlocking(this.__db, false, true) { _connection ->
        super@ZLoginPreferenceDao_Impl.insertOrUpdate(entity)
      }

  /**
   * All entities go through one transaction; if one row conflicts, the abort throws and none of
   * the batch is kept.
   */
  public override fun insert(vararg obj: ZLoginPreference) {
    performBlocking(this.__db, false, true) { _connection ->
      this.__insertAdapterOfZLoginPreference.insert(_connection, obj)
    }
  }

  public override fun insertAll(users: List<ZLoginPreference>) {
    performBlocking(this.__db, false, true) { _connection ->
      this.__insertAdapterOfZLoginPreference.insert(_connection, users)
    }
  }

  /**
   * List form of insertOrUpdate, likewise wrapping the superclass logic in a single write
   * transaction.
   */
  public override fun insertOrUpdate(entities: List<ZLoginPreference>): Unit = performBlocking(this.__db, false, true) { _connection ->
        super@ZLoginPreferenceDao_Impl.insertOrUpdate(entities)
      }

  public override fun insertIgnore(obj: ZLoginPreference): Long {
    // When the ignore clause skips a conflicting row, Room returns -1 here instead of a new row
    // id.
    val _result: Long = performBlocking(this.__db, false, true) { _connection ->
        this.__insertAdapterOfZLoginPreference_1.insertAndReturnId(_connection, obj)
      }
    return _result
  }

  public override fun delete(obj: ZLoginPreference) {
    performBlocking(this.__db, false, true) { _connection ->
      this.__deleteAdapterOfZLoginPreference.handle(_connection, obj)
    }
  }

  public override fun update(obj: ZLoginPreference) {
    // An entity whose id matches no row changes nothing and raises no error.
    performBlocking(this.__db, false, true) { _connection ->
      this.__updateAdapterOfZLoginPreference.handle(_connection, obj)
    }
  }

  public override fun getPreferenceByKey(key: String): ZLoginPreference? {
    val _sql: String = "SELECT * FROM ZLOGIN WHERE _key = ?"
    // Opened read-only and without a transaction, since the query only reads.
    return performBlocking(this.__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _argIndex: Int = 1
        _stmt.bindText(_argIndex, key)
        // Column positions are looked up by name after prepare, and an exception is thrown if a
        // column is missing from SELECT *.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "_id")
        val _columnIndexOfKey: Int = getColumnIndexOrThrow(_stmt, "_key")
        val _columnIndexOfValue: Int = getColumnIndexOrThrow(_stmt, "_value")
        val _result: ZLoginPreference?
        if (_stmt.step()) {
          _result = ZLoginPreference().apply {
            if (_stmt.isNull(_columnIndexOfId)) {
              id = null
            } else {
              id = _stmt.getLong(_columnIndexOfId)
            }
            if (_stmt.isNull(_columnIndexOfKey)) {
              this.key = null
            } else {
              this.key = _stmt.getText(_columnIndexOfKey)
            }
            if (_stmt.isNull(_columnIndexOfValue)) {
              value = null
            } else {
              value = _stmt.getText(_columnIndexOfValue)
            }
          }
        } else {
          _result = null
        }
        _result
      } finally {
        // The statement is closed in finally so it is released even when binding or reading
        // throws.
        _stmt.close()
      }
    }
  }

  public override fun delete(key: String) {
    // Removes every row with this key, not just one.
    val _sql: String = "DELETE FROM ZLOGIN WHERE _key =?"
    performBlocking(this.__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _argIndex: Int = 1
        _stmt.bindText(_argIndex, key)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun deleteAll() {
    val _sql: String = "DELETE FROM ZLOGIN"
    performBlocking(this.__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // A single step runs the whole DELETE, which empties the table.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Returns no converters, since the three columns bind directly as long and text.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
