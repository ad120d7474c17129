/*
 * Maps ZCopiedData objects to and from the ZCOPIEDDATA table of a Room database. Four adapters
 * each hold one SQL statement and bind an entity's fields to its placeholders. The blocking write
 * methods pass an entity or list to the matching adapter inside performBlocking, on a read-write
 * connection and within a transaction. yetToCopy looks up a row by source id and type on a
 * read-only connection through performSuspending. The two insertOrUpdate overrides run the
 * inherited logic inside one transaction, so its steps commit or roll back together.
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
import com.zoho.notebook.db.app.entity.ZCopiedData
import kotlin.reflect.KClass

class ZCopiedDataDao_Impl (
    private val db: RoomDatabase
) : ZCopiedDataDao() {
    /**
     * Binds id, type and source id to placeholders 1 to 3, in the same order as the column list;
     * each null field is bound as SQL NULL. With OR ABORT, a constraint conflict makes the
     * statement throw instead of replacing the existing row.
     */
    private val insertAdapter = object : EntityInsertAdapter<ZCopiedData>() {
        protected override fun createQuery(): String {
            return "INSERT OR ABORT INTO `ZCOPIEDDATA` (`_id`,`TYPE`,`SOURCE_ID`) VALUES (?,?,?)"
        }

        protected override fun bind(statement: SQLiteStatement, entity: ZCopiedData) {
            val _tmpId: Long? = entity.id
            if (_tmpId == null) {
                statement.bindNull(1)
            } else {
                statement.bindLong(1, _tmpId)
            }
            val _tmpType: Long? = entity.type
            if (_tmpType == null) {
                statement.bindNull(2)
            } else {
                statement.bindLong(2, _tmpType)
            }
            val _tmpSourceId: String? = entity.sourceId
            if (_tmpSourceId == null) {
                statement.bindNull(3)
            } else {
                statement.bindText(3, _tmpSourceId)
            }
        }
    }

    /**
     * Binds exactly like insertAdapter, but OR IGNORE skips a conflicting row without an error.
     * This is what lets insertIgnore report a skipped row instead of throwing.
     */
    private val insertIgnoreAdapter = object : EntityInsertAdapter<ZCopiedData>() {
        protected override fun createQuery(): String {
            return "INSERT OR IGNORE INTO `ZCOPIEDDATA` (`_id`,`TYPE`,`SOURCE_ID`) VALUES (?,?,?)"
        }

        protected override fun bind(statement: SQLiteStatement, entity: ZCopiedData) {
            val _tmpId: Long? = entity.id
            if (_tmpId == null) {
                statement.bindNull(1)
            } else {
                statement.bindLong(1, _tmpId)
            }
            val _tmpType: Long? = entity.type
            if (_tmpType == null) {
                statement.bindNull(2)
            } else {
                statement.bindLong(2, _tmpType)
            }
            val _tmpSourceId: String? = entity.sourceId
            if (_tmpSourceId == null) {
                statement.bindNull(3)
            } else {
                statement.bindText(3, _tmpSourceId)
            }
        }
    }

    /**
     * Matches the row by `_id` alone, so the other fields of the passed object don't matter. With
     * a null id, `_id` = NULL is never true, so no row is deleted.
     */
    private val deleteAdapter = object : EntityDeleteOrUpdateAdapter<ZCopiedData>() {
        protected override fun createQuery(): String {
            return "DELETE FROM `ZCOPIEDDATA` WHERE `_id` = ?"
        }

        protected override fun bind(statement: SQLiteStatement, entity: ZCopiedData) {
            val _tmpId: Long? = entity.id
            if (_tmpId == null) {
                statement.bindNull(1)
            } else {
                statement.bindLong(1, _tmpId)
            }
        }
    }

    /**
     * The id is bound twice: at placeholder 1 as the new `_id` value and at placeholder 4 for the
     * WHERE clause. The row is therefore found by its current id and keeps the same key. A null id
     * matches no row, so nothing is updated.
     */
    private val updateAdapter = object : EntityDeleteOrUpdateAdapter<ZCopiedData>() {
        protected override fun createQuery(): String {
            return "UPDATE OR ABORT `ZCOPIEDDATA` SET `_id` = ?,`TYPE` = ?,`SOURCE_ID` = ? WHERE `_id` = ?"
        }

        protected override fun bind(statement: SQLiteStatement, entity: ZCopiedData) {
            val _tmpId: Long? = entity.id
            if (_tmpId == null) {
                statement.bindNull(1)
            } else {
                statement.bindLong(1, _tmpId)
            }
            val _tmpType: Long? = entity.type
            if (_tmpType == null) {
                statement.bindNull(2)
            } else {
                statement.bindLong(2, _tmpType)
            }
            val _tmpSourceId: String? = entity.sourceId
            if (_tmpSourceId == null) {
                statement.bindNull(3)
            } else {
                statement.bindText(3, _tmpSourceId)
            }
            // This second read of the id fills placeholder 4, the WHERE `_id` = ? condition.
            val _tmpId_1: Long? = entity.id
            if (_tmpId_1 == null) {
                statement.bindNull(4)
            } else {
                statement.bindLong(4, _tmpId_1)
            }
        }
    }

    /**
     * The whole list is inserted in one transaction. If any row hits an OR ABORT conflict, the
     * exception propagates and none of the rows are kept.
     */
    override fun insertAll(users: List<ZCopiedData>) {
        performBlocking(db,false, true) { _connection ->
            insertAdapter.insert(_connection, users)
        }
    }

    /**
     * Returns the new rowid if a row was written. If IGNORE skipped the row, it returns -1
     * instead.
     */
    override fun insertIgnore(obj: ZCopiedData): Long {
        return performBlocking(db ,false, true) { _connection ->
            insertIgnoreAdapter.insertAndReturnId(_connection, obj)
        }.toLong()
    }

    /**
     * The vararg form and the single-object form further down both use the same OR ABORT adapter.
     */
    override fun insert(vararg obj: ZCopiedData) {
        performBlocking(db, false, true) { _connection ->
            insertAdapter.insert(_connection, obj)
        }
    }

    override fun delete(obj: ZCopiedData) {
        performBlocking(db, false, true) { _connection ->
            deleteAdapter.handle(_connection, obj)
        }
    }

    override fun update(obj: ZCopiedData) {
        performBlocking(db, false, true) { _connection ->
            updateAdapter.handle(_connection, obj)
        }
    }

    override fun insert(obj: ZCopiedData) {
        performBlocking(db, false, true) { _connection ->
            insertAdapter.insert(_connection, obj)
        }
    }

    /**
     * Only the first row returned by step() is mapped, and any further matching rows are ignored.
     * The result is null when no row has this source id and type.
     */
    override suspend fun yetToCopy(sourceId: String, type: Long): ZCopiedData? {
        return performSuspending(db, true, true) { _connection ->
            val _sql: String = "SELECT * FROM ZCOPIEDDATA WHERE SOURCE_ID =? AND TYPE =?"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, sourceId)
                _argIndex = 2
                _stmt.bindLong(_argIndex, type)

                // Column positions are looked up by name in the SELECT * result, so the table's
                // column order doesn't matter. A missing column throws here, before any row is
                // read.
                val _cursorIndexOfId: Int = getColumnIndexOrThrow(_stmt, "_id")
                val _cursorIndexOfType: Int = getColumnIndexOrThrow(_stmt, "TYPE")
                val _cursorIndexOfSourceId: Int = getColumnIndexOrThrow(_stmt, "SOURCE_ID")

                // step() returns true only when the query produced a row.
                val _result: ZCopiedData? = if (_stmt.step()) {
                    val _tmp: ZCopiedData = ZCopiedData()
                    val _tmpId: Long
                    // Each nullable column is checked before it is read, so a stored NULL becomes
                    // a null field instead of 0 or an empty string.
                    if (_stmt.isNull(_cursorIndexOfId)) {
                        _tmp.id = null
                    } else {
                        _tmpId = _stmt.getLong(_cursorIndexOfId)
                        _tmp.id = _tmpId
                    }

                    val _tmpType1: Long
                    if (_stmt.isNull(_cursorIndexOfType)) {
                        _tmp.type = null
                    } else {
                        _tmpType1 = _stmt.getLong(_cursorIndexOfType)
                        _tmp.type = _tmpType1
                    }
                    if (_stmt.isNull(_cursorIndexOfSourceId)) {
                        _tmp.sourceId = null
                    } else {
                        _tmp.sourceId = _stmt.getText(_cursorIndexOfSourceId)
                    }
                    _tmp
                } else {
                    null
                }
                _result
            } finally {
                // The statement is closed even when binding or mapping throws.
                _stmt.close()
            }
        }
    }

    // Runs the inherited implementation inside a single transaction.
    override suspend fun insertOrUpdate(entity: ZCopiedData): Long {
        return performInTransactionSuspending(db) {
            super.insertOrUpdate(entity)
        }
    }

    /**
     * Like the single-entity version, except that it returns nothing. An exception while handling
     * any entity rolls back the changes made for the whole list.
     */
    override suspend fun insertOrUpdate(entities: List<ZCopiedData>) {
        performInTransactionSuspending(db) {
            super.insertOrUpdate(entities)
        }
    }

    companion object {
        /**
         * The list is empty because every column maps directly to Long or String, so no
         * TypeConverter classes are needed.
         */
        fun getRequiredConverters(): List<KClass<*>> {
            return emptyList<KClass<*>>()
        }
    }
}
