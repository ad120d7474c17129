/*
 * Maps ZPublicCover objects to rows of the ZPUBLIC_COVER table and back, implementing
 * ZPublicCoverDao on top of a RoomDatabase. The init block builds four statement adapters once.
 * Each adapter pairs an SQL string with a bind routine that copies entity fields into numbered
 * placeholders. The write methods run one of these adapters on a connection from performBlocking.
 * The read methods prepare a SELECT inside performSuspending, step through the rows, turn each
 * column back into a nullable field and close the statement in a finally block. Booleans are
 * stored as 1, 0 or NULL and read back as true for any non-zero value.
 */
package com.zoho.notebook.db.app.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import com.zoho.notebook.db.app.entity.ZPublicCover

import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "NAME_SHADOWING")
public class ZPublicCoverDao_Impl(
  __db: RoomDatabase,
) : ZPublicCoverDao() {
  /**
   * Database handle used by every method; each query or write borrows a connection from it through
   * performBlocking or performSuspending.
   */
  private val __db: RoomDatabase

  /**
   * Adapter for plain inserts using INSERT OR ABORT. A constraint conflict makes the statement
   * fail with an exception rather than replace the existing row. Used by insertAll and both insert
   * overloads.
   */
  private val __insertAdapterOfZPublicCover: EntityInsertAdapter<ZPublicCover>

  /**
   * Second insert adapter with the same binding but INSERT OR IGNORE, so SQLite skips a
   * conflicting row without raising an error; only insertIgnore uses it.
   */
  private val __insertAdapterOfZPublicCover_1: EntityInsertAdapter<ZPublicCover>

  /**
   * Deletes by primary key alone; no other field takes part in matching.
   */
  private val __deleteAdapterOfZPublicCover: EntityDeleteOrUpdateAdapter<ZPublicCover>

  /**
   * Rewrites every column of the row whose _id equals the entity's id.
   */
  private val __updateAdapterOfZPublicCover: EntityDeleteOrUpdateAdapter<ZPublicCover>

  /**
   * The database is assigned first, then each adapter is built once, so all calls reuse the same
   * SQL strings and bind routines.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfZPublicCover = object : EntityInsertAdapter<ZPublicCover>() {
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `ZPUBLIC_COVER` (`_id`,`NAME`,`PATH`,`PREVIEW_PATH`,`REMOTE_ID`,`DOWNLOADED`,`ICON_PATH`,`FEATURE_ID`,`IS_NEW`) VALUES (?,?,?,?,?,?,?,?,?)"

      // Placeholder numbers follow the column list in createQuery exactly, with _id at 1 and
      // IS_NEW at 9. Reordering the columns in the SQL without changing these indices would write
      // values into the wrong columns. Each absent field is bound as SQL NULL.
      protected override fun bind(statement: SQLiteStatement, entity: ZPublicCover) {
        val _tmpId: Long? = entity.id
        if (_tmpId == null) {
          statement.bindNull(1)
        } else {
          statement.bindLong(1, _tmpId)
        }
        val _tmpName: String? = entity.name
        if (_tmpName == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpName)
        }
        val _tmpPath: String? = entity.path
        if (_tmpPath == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpPath)
        }
        val _tmpPreviewPath: String? = entity.previewPath
        if (_tmpPreviewPath == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpPreviewPath)
        }
        val _tmpRemoteId: String? = entity.remoteId
        if (_tmpRemoteId == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpRemoteId)
        }
        // Booleans are stored as integers: true binds 1, false binds 0 and null binds NULL, so all
        // three states survive a round trip.
        val _tmp: Int?
        val _tmpDownloaded: Boolean? = entity.downloaded
        if (_tmpDownloaded == null) {
          _tmp = null
        } else {
          _tmp = if (_tmpDownloaded) {
            1
          } else {
            0
          }
        }
        if (_tmp == null) {
          statement.bindNull(6)
        } else {
          statement.bindLong(6, _tmp.toLong())
        }
        val _tmpIconPath: String? = entity.iconPath
        if (_tmpIconPath == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpIconPath)
        }
        val _tmpFeatureId: String? = entity.featureId
        if (_tmpFeatureId == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpFeatureId)
        }
        val _tmp_1: Int?
        val _tmpIsNew: Boolean? = entity.isNew
        if (_tmpIsNew == null) {
          _tmp_1 = null
        } else {
          _tmp_1 = if (_tmpIsNew) {
            1
          } else {
            0
          }
        }
        if (_tmp_1 == null) {
          statement.bindNull(9)
        } else {
          statement.bindLong(9, _tmp_1.toLong())
        }
      }
    }
    // Binding matches the first insert adapter field for field; only the conflict clause in the
    // SQL differs.
    this.__insertAdapterOfZPublicCover_1 = object : EntityInsertAdapter<ZPublicCover>() {
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `ZPUBLIC_COVER` (`_id`,`NAME`,`PATH`,`PREVIEW_PATH`,`REMOTE_ID`,`DOWNLOADED`,`ICON_PATH`,`FEATURE_ID`,`IS_NEW`) VALUES (?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: ZPublicCover) {
        val _tmpId: Long? = entity.id
        if (_tmpId == null) {
          statement.bindNull(1)
        } else {
          statement.bindLong(1, _tmpId)
        }
        val _tmpName: String? = entity.name
        if (_tmpName == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpName)
        }
        val _tmpPath: String? = entity.path
        if (_tmpPath == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpPath)
        }
        val _tmpPreviewPath: String? = entity.previewPath
        if (_tmpPreviewPath == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpPreviewPath)
        }
        val _tmpRemoteId: String? = entity.remoteId
        if (_tmpRemoteId == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpRemoteId)
        }
        val _tmp: Int?
        val _tmpDownloaded: Boolean? = entity.downloaded
        if (_tmpDownloaded == null) {
          _tmp = null
        } else {
          _tmp = if (_tmpDownloaded) {
            1
          } else {
            0
          }
        }
        if (_tmp == null) {
          statement.bindNull(6)
        } else {
          statement.bindLong(6, _tmp.toLong())
        }
        val _tmpIconPath: String? = entity.iconPath
        if (_tmpIconPath == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpIconPath)
        }
        val _tmpFeatureId: String? = entity.featureId
        if (_tmpFeatureId == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpFeatureId)
        }
        val _tmp_1: Int?
        val _tmpIsNew: Boolean? = entity.isNew
        if (_tmpIsNew == null) {
          _tmp_1 = null
        } else {
          _tmp_1 = if (_tmpIsNew) {
            1
          } else {
            0
          }
        }
        if (_tmp_1 == null) {
          statement.bindNull(9)
        } else {
          statement.bindLong(9, _tmp_1.toLong())
        }
      }
    }
    this.__deleteAdapterOfZPublicCover = object : EntityDeleteOrUpdateAdapter<ZPublicCover>() {
      // A null id binds NULL, and `_id = NULL` is never true in SQL, so such an entity deletes
      // nothing.
      protected override fun createQuery(): String = "DELETE FROM `ZPUBLIC_COVER` WHERE `_id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: ZPublicCover) {
        val _tmpId: Long? = entity.id
        if (_tmpId == null) {
          statement.bindNull(1)
        } else {
          statement.bindLong(1, _tmpId)
        }
      }
    }
    this.__updateAdapterOfZPublicCover = object : EntityDeleteOrUpdateAdapter<ZPublicCover>() {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `ZPUBLIC_COVER` SET `_id` = ?,`NAME` = ?,`PATH` = ?,`PREVIEW_PATH` = ?,`REMOTE_ID` = ?,`DOWNLOADED` = ?,`ICON_PATH` = ?,`FEATURE_ID` = ?,`IS_NEW` = ? WHERE `_id` = ?"

      // Binds ten values: positions 1 to 9 carry the new column values and position 10 repeats the
      // id for the WHERE clause. For an entity with id 7, the statement sets `_id = 7, …` WHERE
      // `_id = 7`, so the row keeps its key. A null id matches no row, and nothing changes.
      protected override fun bind(statement: SQLiteStatement, entity: ZPublicCover) {
        val _tmpId: Long? = entity.id
        if (_tmpId == null) {
          statement.bindNull(1)
        } else {
          statement.bindLong(1, _tmpId)
        }
        val _tmpName: String? = entity.name
        if (_tmpName == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpName)
        }
        val _tmpPath: String? = entity.path
        if (_tmpPath == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpPath)
        }
        val _tmpPreviewPath: String? = entity.previewPath
        if (_tmpPreviewPath == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpPreviewPath)
        }
        val _tmpRemoteId: String? = entity.remoteId
        if (_tmpRemoteId == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpRemoteId)
        }
        val _tmp: Int?
        val _tmpDownloaded: Boolean? = entity.downloaded
        if (_tmpDownloaded == null) {
          _tmp = null
        } else {
          _tmp = if (_tmpDownloaded) {
            1
          } else {
            0
          }
        }
        if (_tmp == null) {
          statement.bindNull(6)
        } else {
          statement.bindLong(6, _tmp.toLong())
        }
        val _tmpIconPath: String? = entity.iconPath
        if (_tmpIconPath == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpIconPath)
        }
        val _tmpFeatureId: String? = entity.featureId
        if (_tmpFeatureId == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpFeatureId)
        }
        val _tmp_1: Int?
        val _tmpIsNew: Boolean? = entity.isNew
        if (_tmpIsNew == null) {
          _tmp_1 = null
        } else {
          _tmp_1 = if (_tmpIsNew) {
            1
          } else {
            0
          }
        }
        if (_tmp_1 == null) {
          statement.bindNull(9)
        } else {
          statement.bindLong(9, _tmp_1.toLong())
        }
        // This second binding selects the target row. If left unbound, SQLite would treat the
        // placeholder as NULL and the update would match no row.
        val _tmpId_1: Long? = entity.id
        if (_tmpId_1 == null) {
          statement.bindNull(10)
        } else {
          statement.bindLong(10, _tmpId_1)
        }
      }
    }
  }

  /**
   * Returns the NAME of every row, in whatever order SQLite produces, since the query has no ORDER
   * BY; an empty table yields an empty list. The two true flags ask performSuspending for a
   * read-only connection inside a transaction.
   */
  public override suspend fun getAllPublicCoverNames(): List<String> {
    val _sql: String = "SELECT NAME FROM ZPUBLIC_COVER"
    return performSuspending(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<String> = mutableListOf()
        while (_stmt.step()) {
          // Index 0 is NAME, the only column the query selects.
          val _item: String = _stmt.getText(0)
          _result.add(_item)
        }
        _result
      } finally {
        // Closing in finally releases the prepared statement even when reading a row throws.
        _stmt.close()
      }
    }
  }

  /**
   * Builds one ZPublicCover per row, with the same unordered result and read-only transaction as
   * getAllPublicCoverNames.
   */
  public override suspend fun getAllPublicCovers(): List<ZPublicCover> {
    val _sql: String = "SELECT * FROM ZPUBLIC_COVER"
    return performSuspending(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column positions are looked up by name once before the loop, so mapping does not depend
        // on the table's column order. A missing column throws here before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "_id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "NAME")
        val _columnIndexOfPath: Int = getColumnIndexOrThrow(_stmt, "PATH")
        val _columnIndexOfPreviewPath: Int = getColumnIndexOrThrow(_stmt, "PREVIEW_PATH")
        val _columnIndexOfRemoteId: Int = getColumnIndexOrThrow(_stmt, "REMOTE_ID")
        val _columnIndexOfDownloaded: Int = getColumnIndexOrThrow(_stmt, "DOWNLOADED")
        val _columnIndexOfIconPath: Int = getColumnIndexOrThrow(_stmt, "ICON_PATH")
        val _columnIndexOfFeatureId: Int = getColumnIndexOrThrow(_stmt, "FEATURE_ID")
        val _columnIndexOfIsNew: Int = getColumnIndexOrThrow(_stmt, "IS_NEW")
        val _result: MutableList<ZPublicCover> = mutableListOf()
        while (_stmt.step()) {
          // Each column is checked with isNull first, so SQL NULL becomes Kotlin null rather than
          // whatever getLong or getText would return for it.
          val _tmpId: Long? = if (_stmt.isNull(_columnIndexOfId)) null else _stmt.getLong(_columnIndexOfId)
          val _tmpName: String? = if (_stmt.isNull(_columnIndexOfName)) null else _stmt.getText(_columnIndexOfName)
          val _tmpPath: String? = if (_stmt.isNull(_columnIndexOfPath)) null else _stmt.getText(_columnIndexOfPath)
          val _tmpPreviewPath: String? = if (_stmt.isNull(_columnIndexOfPreviewPath)) null else _stmt.getText(_columnIndexOfPreviewPath)
          val _tmpRemoteId: String? = if (_stmt.isNull(_columnIndexOfRemoteId)) null else _stmt.getText(_columnIndexOfRemoteId)
          val _tmp: Int? = if (_stmt.isNull(_columnIndexOfDownloaded)) null else _stmt.getLong(_columnIndexOfDownloaded).toInt()
          // Any non-zero stored value reads as true: 1 or 2 gives true, 0 gives false and NULL
          // gives null.
          val _tmpDownloaded: Boolean? = if (_tmp == null) null else _tmp != 0
          val _tmpIconPath: String? = if (_stmt.isNull(_columnIndexOfIconPath)) null else _stmt.getText(_columnIndexOfIconPath)
          val _tmpFeatureId: String? = if (_stmt.isNull(_columnIndexOfFeatureId)) null else _stmt.getText(_columnIndexOfFeatureId)
          val _tmp_1: Int? = if (_stmt.isNull(_columnIndexOfIsNew)) null else _stmt.getLong(_columnIndexOfIsNew).toInt()
          val _tmpIsNew: Boolean? = if (_tmp_1 == null) null else _tmp_1 != 0
          // Arguments are passed by position, so their order must match ZPublicCover's constructor
          // parameters.
          _result.add(ZPublicCover(_tmpId, _tmpName, _tmpPath, _tmpPreviewPath, _tmpRemoteId,
              _tmpDownloaded, _tmpIconPath, _tmpFeatureId, _tmpIsNew))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Looks up one cover by _id. Only the first row is read, and null is returned when step() finds
   * no row.
   */
  public override suspend fun getById(id: Long): ZPublicCover? {
    val _sql: String = "SELECT * FROM ZPUBLIC_COVER WHERE _id =?"
    return performSuspending(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // The id must be bound before the first step() call, because that call runs the query.
        _stmt.bindLong(1, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "_id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "NAME")
        val _columnIndexOfPath: Int = getColumnIndexOrThrow(_stmt, "PATH")
        val _columnIndexOfPreviewPath: Int = getColumnIndexOrThrow(_stmt, "PREVIEW_PATH")
        val _columnIndexOfRemoteId: Int = getColumnIndexOrThrow(_stmt, "REMOTE_ID")
        val _columnIndexOfDownloaded: Int = getColumnIndexOrThrow(_stmt, "DOWNLOADED")
        val _columnIndexOfIconPath: Int = getColumnIndexOrThrow(_stmt, "ICON_PATH")
        val _columnIndexOfFeatureId: Int = getColumnIndexOrThrow(_stmt, "FEATURE_ID")
        val _columnIndexOfIsNew: Int = getColumnIndexOrThrow(_stmt, "IS_NEW")
        val _result: ZPublicCover?
        if (_stmt.step()) {
          val _tmpId: Long? = if (_stmt.isNull(_columnIndexOfId)) null else _stmt.getLong(_columnIndexOfId)
          val _tmpName: String? = if (_stmt.isNull(_columnIndexOfName)) null else _stmt.getText(_columnIndexOfName)
          val _tmpPath: String? = if (_stmt.isNull(_columnIndexOfPath)) null else _stmt.getText(_columnIndexOfPath)
          val _tmpPreviewPath: String? = if (_stmt.isNull(_columnIndexOfPreviewPath)) null else _stmt.getText(_columnIndexOfPreviewPath)
          val _tmpRemoteId: String? = if (_stmt.isNull(_columnIndexOfRemoteId)) null else _stmt.getText(_columnIndexOfRemoteId)
          val _tmp: Int? = if (_stmt.isNull(_columnIndexOfDownloaded)) null else _stmt.getLong(_columnIndexOfDownloaded).toInt()
          val _tmpDownloaded: Boolean? = if (_tmp == null) null else _tmp != 0
          val _tmpIconPath: String? = if (_stmt.isNull(_columnIndexOfIconPath)) null else _stmt.getText(_columnIndexOfIconPath)
          val _tmpFeatureId: String? = if (_stmt.isNull(_columnIndexOfFeatureId)) null else _stmt.getText(_columnIndexOfFeatureId)
          val _tmp_1: Int? = if (_stmt.isNull(_columnIndexOfIsNew)) null else _stmt.getLong(_columnIndexOfIsNew).toInt()
          val _tmpIsNew: Boolean? = if (_tmp_1 == null) null else _tmp_1 != 0
          _result = ZPublicCover(_tmpId, _tmpName, _tmpPath, _tmpPreviewPath, _tmpRemoteId,
              _tmpDownloaded, _tmpIconPath, _tmpFeatureId, _tmpIsNew)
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
   * Looks up a cover by REMOTE_ID; no match gives null. If several rows share the value, only the
   * first one SQLite returns is mapped, and without ORDER BY that choice is not fixed.
   */
  public override suspend fun getByRemoteId(remoteId: String): ZPublicCover? {
    val _sql: String = "SELECT * FROM ZPUBLIC_COVER WHERE REMOTE_ID =?"
    return performSuspending(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // The parameter is a non-null String, so this method cannot look up rows whose REMOTE_ID
        // is NULL; `REMOTE_ID = NULL` would never match anyway.
        _stmt.bindText(1, remoteId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "_id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "NAME")
        val _columnIndexOfPath: Int = getColumnIndexOrThrow(_stmt, "PATH")
        val _columnIndexOfPreviewPath: Int = getColumnIndexOrThrow(_stmt, "PREVIEW_PATH")
        val _columnIndexOfRemoteId: Int = getColumnIndexOrThrow(_stmt, "REMOTE_ID")
        val _columnIndexOfDownloaded: Int = getColumnIndexOrThrow(_stmt, "DOWNLOADED")
        val _columnIndexOfIconPath: Int = getColumnIndexOrThrow(_stmt, "ICON_PATH")
        val _columnIndexOfFeatureId: Int = getColumnIndexOrThrow(_stmt, "FEATURE_ID")
        val _columnIndexOfIsNew: Int = getColumnIndexOrThrow(_stmt, "IS_NEW")
        val _result: ZPublicCover?
        if (_stmt.step()) {
          val _tmpId: Long? = if (_stmt.isNull(_columnIndexOfId)) null else _stmt.getLong(_columnIndexOfId)
          val _tmpName: String? = if (_stmt.isNull(_columnIndexOfName)) null else _stmt.getText(_columnIndexOfName)
          val _tmpPath: String? = if (_stmt.isNull(_columnIndexOfPath)) null else _stmt.getText(_columnIndexOfPath)
          val _tmpPreviewPath: String? = if (_stmt.isNull(_columnIndexOfPreviewPath)) null else _stmt.getText(_columnIndexOfPreviewPath)
          val _tmpRemoteId: String? = if (_stmt.isNull(_columnIndexOfRemoteId)) null else _stmt.getText(_columnIndexOfRemoteId)
          val _tmp: Int? = if (_stmt.isNull(_columnIndexOfDownloaded)) null else _stmt.getLong(_columnIndexOfDownloaded).toInt()
          val _tmpDownloaded: Boolean? = if (_tmp == null) null else _tmp != 0
          val _tmpIconPath: String? = if (_stmt.isNull(_columnIndexOfIconPath)) null else _stmt.getText(_columnIndexOfIconPath)
          val _tmpFeatureId: String? = if (_stmt.isNull(_columnIndexOfFeatureId)) null else _stmt.getText(_columnIndexOfFeatureId)
          val _tmp_1: Int? = if (_stmt.isNull(_columnIndexOfIsNew)) null else _stmt.getLong(_columnIndexOfIsNew).toInt()
          val _tmpIsNew: Boolean? = if (_tmp_1 == null) null else _tmp_1 != 0
          _result = ZPublicCover(_tmpId, _tmpName, _tmpPath, _tmpPreviewPath, _tmpRemoteId,
              _tmpDownloaded, _tmpIconPath, _tmpFeatureId, _tmpIsNew)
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
   * Inserts the list with the ABORT adapter, blocking the caller until the write completes. The
   * false flags request a writable connection with no explicit transaction. An empty list inserts
   * nothing.
   */
  public override fun insertAll(users: List<ZPublicCover>): Unit {
    performBlocking(__db, false, false) { _connection ->
      __insertAdapterOfZPublicCover.insert(_connection, users)
    }
  }

  // Runs the base implementation inside a transaction.
  public override suspend fun insertOrUpdate(entity: ZPublicCover): Long =
      performInTransactionSuspending(__db) {
    // Whatever Long the parent implementation returns is passed through; if it throws, the
    // transaction rolls back what it wrote.
    super.insertOrUpdate(entity)
  }

  // Runs the base implementation inside a transaction.
  public override suspend fun insertOrUpdate(entities: List<ZPublicCover>) {
    // With the whole list inside one transaction, a failure on any entity also undoes the writes
    // the parent made for the earlier ones.
    performInTransactionSuspending(__db) {
      super.insertOrUpdate(entities)
    }
  }

  /**
   * Matches by id only through the delete adapter; finding no matching row is not an error.
   */
  public override fun delete(obj: ZPublicCover): Unit {
    performBlocking(__db, false, false) { _connection ->
      __deleteAdapterOfZPublicCover.handle(_connection, obj)
    }
  }

  /**
   * Uses the IGNORE adapter and returns the id that insertAndReturnId reports. When a conflict
   * makes SQLite skip the row, nothing is added to the table.
   */
  public override fun insertIgnore(obj: ZPublicCover): Long = performBlocking(__db, false, false) {
      _connection ->
    __insertAdapterOfZPublicCover_1.insertAndReturnId(_connection, obj)
  }

  /**
   * Runs the ten-parameter UPDATE; an entity whose id matches no row leaves the table unchanged
   * without error.
   */
  public override fun update(obj: ZPublicCover): Unit {
    performBlocking(__db, false, false) { _connection ->
      __updateAdapterOfZPublicCover.handle(_connection, obj)
    }
  }

  /**
   * Single-entity insert with ABORT semantics; a conflict surfaces as an exception from the
   * adapter.
   */
  public override fun insert(obj: ZPublicCover): Unit {
    performBlocking(__db, false, false) { _connection ->
      __insertAdapterOfZPublicCover.insert(_connection, obj)
    }
  }

  /**
   * The vararg array is handed to the adapter unchanged, so a call with no arguments inserts
   * nothing.
   */
  public override fun insert(vararg obj: ZPublicCover): Unit {
    performBlocking(__db, false, false) { _connection ->
      __insertAdapterOfZPublicCover.insert(_connection, obj)
    }
  }

  public companion object {
    /**
     * An empty list means no type converters are needed here, because the only non-primitive
     * mapping, Boolean to integer, is done inline in the bind and read code.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
