/*
 * Wraps SQL on the SyncPreferences table, where each row holds a key, an offset and a string
 * value, as SQLDelight calls on one SqlDriver. Each write method runs its statement, awaits it,
 * then calls notifyQueries with the table name. That tells listeners registered by
 * GetPreferenceByKeyQuery to re-run. Reads return a Query object that binds the key and selects at
 * most one row each time it is executed.
 */
package com.zoho.sync

import app.cash.sqldelight.Query
import app.cash.sqldelight.SuspendingTransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

public class SyncPreferenceQueries(
  driver: SqlDriver,
) : SuspendingTransacterImpl(driver) {
  /**
   * Columns are read by position 0 to 3, in the order of the SELECT in
   * GetPreferenceByKeyQuery.execute. The !! calls assume no column is null, so changing that
   * column list means changing these indexes too.
   */
  public fun <T : Any> getPreferenceByKey(_key: String, mapper: (id: Long, key: String,
      offset: Long, `value`: String) -> T): Query<T> = GetPreferenceByKeyQuery(_key) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getLong(2)!!,
      cursor.getString(3)!!
    )
  }

  /**
   * Runs the same query, building a SyncPreferences object straight from each row.
   */
  public fun getPreferenceByKey(_key: String): Query<SyncPreferences> = getPreferenceByKey(_key) {
      id, key_, offset, value_ ->
    SyncPreferences(
      id,
      key_,
      offset,
      value_
    )
  }

  public suspend fun delete(_key: String) {
    // The number identifies this statement to the driver, and the same value is passed to
    // notifyQueries below.
    driver.execute(2054484073, """DELETE FROM SyncPreferences WHERE _key = ?""", 1) {
      bindString(0, _key)
    }.await()
    notifyQueries(2054484073) { emit ->
      emit("SyncPreferences")
    }
  }

  public suspend fun deleteAll() {
    driver.execute(1851116664, """DELETE FROM SyncPreferences""", 0).await()
    notifyQueries(1851116664) { emit ->
      emit("SyncPreferences")
    }
  }

  public suspend fun insert(_key: String, offset: Long, _value: String) {
    // With OR REPLACE, a row that breaks a uniqueness constraint is replaced instead of the insert
    // failing.
    driver.execute(-2088817289, """INSERT OR REPLACE INTO SyncPreferences(_key, offset, _value)
  |VALUES (?,?, ?)""".trimMargin(), 3) {
          bindString(0, _key)
          bindLong(1, offset)
          bindString(2, _value)
        }.await()
    notifyQueries(-2088817289) { emit ->
      emit("SyncPreferences")
    }
  }

  public suspend fun update(
    _value: String,
    offset: Long,
    _key: String,
  ) {
    // Values bind in placeholder order: value at 0, offset at 1, key at 2. A key with no row
    // changes nothing, but listeners are still notified.
    driver.execute(-1743871097, """UPDATE SyncPreferences SET _value = ?, offset = ? WHERE _key = ?""",
        3) {
          bindString(0, _value)
          bindLong(1, offset)
          bindString(2, _key)
        }.await()
    notifyQueries(-1743871097) { emit ->
      emit("SyncPreferences")
    }
  }

  public suspend fun clearAllValues() {
    // Every row and key stays, and only value and offset are reset, unlike deleteAll, which
    // removes the rows.
    driver.execute(-753433836, """UPDATE SyncPreferences SET _value = '', offset = 0""",
        0).await()
    notifyQueries(-753433836) { emit ->
      emit("SyncPreferences")
    }
  }

  public inner class GetPreferenceByKeyQuery<out T : Any>(
    public val _key: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      // Listeners attach to the table name, the same name each write emits. Any write to the
      // table, not just to this key, makes this query re-run.
      driver.addListener("SyncPreferences", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("SyncPreferences", listener = listener)
    }

    /**
     * LIMIT 1 returns at most one row even if several rows share the key.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(747133429, """SELECT SyncPreferences.id, SyncPreferences._key, SyncPreferences.offset, SyncPreferences._value FROM SyncPreferences WHERE _key = ? LIMIT 1""",
        mapper, 1) {
      bindString(0, _key)
    }

    override fun toString(): String = "SyncPreference.sq:getPreferenceByKey"
  }
}
