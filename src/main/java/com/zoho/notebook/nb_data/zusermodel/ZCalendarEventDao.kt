/*
 * Translates ZCalendarEvent objects to and from rows of the ZCalendarEvent SQLite table as a
 * greenDAO data access object. Several places describe the same sixteen columns: the Properties
 * ordinals, the cursor offsets in both readEntity methods, the parameter indexes in both
 * bindValues methods and the column order in createTable. A change to one of them must be made in
 * all of them. Reads turn NULL columns into null fields, while writes leave null fields unbound so
 * they are stored as NULL. Dates are stored as epoch milliseconds and the removed flag as 0 or 1.
 */
package com.zoho.notebook.nb_data.zusermodel

import android.database.Cursor
import android.database.sqlite.SQLiteStatement

import java.util.Date

import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

import org.greenrobot.greendao.AbstractDao
import org.greenrobot.greendao.Property
import org.greenrobot.greendao.database.Database
import org.greenrobot.greendao.database.DatabaseStatement
import org.greenrobot.greendao.internal.DaoConfig

/**
 * The row key is the nullable Long id, stored in the _id column. Entities are nullable in every
 * override, but each method that takes an entity, except getKey, dereferences it with !! and so
 * throws NullPointerException on null.
 */
class ZCalendarEventDao(
        config: DaoConfig?,
        daoSession: DaoSession?
) : AbstractDao<ZCalendarEvent?, Long?>(config, daoSession) {

    constructor(config: DaoConfig?) : this(config, null)

    /**
     * Column metadata used for query building. The first argument is the ordinal, which equals the
     * cursor offset used by readEntity and is one less than the bind index. For example, TITLE has
     * ordinal 8, is read at offset + 8 and is bound at index 9. Only ID is flagged as primary key,
     * and it maps to the _id column.
     */
    object Properties {
        @JvmField val ID = Property(0, Long::class.javaPrimitiveType, "id", true, "_id")
        @JvmField val REMOTE_ID = Property(1, String::class.java, "remoteId", false, "REMOTE_ID")
        @JvmField val LOCAL_CALENDAR_APP_ID = Property(2, Long::class.javaPrimitiveType, "localCalendarAppId", false, "LOCAL_CALENDAR_APP_ID")
        @JvmField val CREATED_DATE = Property(3, Date::class.java, "createdDate", false, "CREATED_DATE")
        @JvmField val MODIFIED_DATE = Property(4, Date::class.java, "modifiedDate", false, "MODIFIED_DATE")
        // Declared with a primitive boolean type, but read and bound through the 0/1 integer
        // encoding, with NULL kept as null.
        @JvmField val REMOVED = Property(5, Boolean::class.javaPrimitiveType, "removed", false, "REMOVED")
        @JvmField val CONSTRUCTIVE_SYNC_STATUS = Property(6, Int::class.java, "constructiveSyncStatus", false, "CONSTRUCTIVE_SYNC_STATUS")
        @JvmField val DESTRUCTIVE_SYNC_STATUS = Property(7, Int::class.java, "destructiveSyncStatus", false, "DESTRUCTIVE_SYNC_STATUS")
        @JvmField val TITLE = Property(8, String::class.java, "title", false, "TITLE")
        @JvmField val NOTES = Property(9, String::class.java, "notes", false, "NOTES")
        @JvmField val URL = Property(10, String::class.java, "url", false, "URL")
        @JvmField val RRULE = Property(11, String::class.java, "rrule", false, "RRULE")
        @JvmField val START_DATE = Property(12, Date::class.java, "startDate", false, "START_DATE")
        @JvmField val END_DATE = Property(13, Date::class.java, "endDate", false, "END_DATE")
        @JvmField val MODEL_ID = Property(14, Long::class.javaPrimitiveType, "modelId", false, "MODEL_ID")
        @JvmField val MODEL_TYPE = Property(15, Int::class.java, "modelType", false, "MODEL_TYPE")
    }

    /**
     * Returns null both for a null entity and for one whose id has not been assigned yet.
     */
    override fun getKey(entity: ZCalendarEvent?): Long? {
        return entity?.id
    }

    override fun hasKey(entity: ZCalendarEvent?): Boolean {
        return entity!!.id != null
    }

    override fun isEntityUpdateable(): Boolean {
        return true
    }

    /**
     * The key is the first column of this entity's block, so offset + 0 is _id. A NULL _id yields
     * null.
     */
    override fun readKey(cursor: Cursor, offset: Int): Long? {
        return if (cursor.isNull(offset + 0)) null else cursor.getLong(offset + 0)
    }

    /**
     * Builds a new entity from sixteen consecutive columns starting at offset, so a row can carry
     * other columns before this block. Every column is checked with isNull first, so NULL becomes
     * null. Dates are rebuilt from milliseconds (for example, 0 gives the epoch), and removed is
     * true for any nonzero value.
     */
    override fun readEntity(cursor: Cursor, offset: Int): ZCalendarEvent? {
        return ZCalendarEvent(
                if (cursor.isNull(offset + 0)) null else cursor.getLong(offset + 0),
                if (cursor.isNull(offset + 1)) null else cursor.getString(offset + 1),
                if (cursor.isNull(offset + 2)) null else cursor.getLong(offset + 2),
                if (cursor.isNull(offset + 3)) null else Date(cursor.getLong(offset + 3)),
                if (cursor.isNull(offset + 4)) null else Date(cursor.getLong(offset + 4)),
                if (cursor.isNull(offset + 5)) null else cursor.getShort(offset + 5).toInt() != 0,
                if (cursor.isNull(offset + 6)) null else cursor.getInt(offset + 6),
                if (cursor.isNull(offset + 7)) null else cursor.getInt(offset + 7),
                if (cursor.isNull(offset + 8)) null else cursor.getString(offset + 8),
                if (cursor.isNull(offset + 9)) null else cursor.getString(offset + 9),
                if (cursor.isNull(offset + 10)) null else cursor.getString(offset + 10),
                if (cursor.isNull(offset + 11)) null else cursor.getString(offset + 11),
                if (cursor.isNull(offset + 12)) null else Date(cursor.getLong(offset + 12)),
                if (cursor.isNull(offset + 13)) null else Date(cursor.getLong(offset + 13)),
                if (cursor.isNull(offset + 14)) null else cursor.getLong(offset + 14),
                if (cursor.isNull(offset + 15)) null else cursor.getInt(offset + 15)
        )
    }

    /**
     * Refreshes an existing entity in place from the same column layout. Every field is
     * overwritten, so a NULL column clears a value already set on the entity.
     */
    override fun readEntity(cursor: Cursor, entity: ZCalendarEvent?, offset: Int) {
        entity!!.id = if (cursor.isNull(offset + 0)) null else cursor.getLong(offset + 0)
        entity.remoteId = if (cursor.isNull(offset + 1)) null else cursor.getString(offset + 1)
        entity.localCalendarAppId = if (cursor.isNull(offset + 2)) null else cursor.getLong(offset + 2)
        entity.createdDate = if (cursor.isNull(offset + 3)) null else Date(cursor.getLong(offset + 3))
        entity.modifiedDate = if (cursor.isNull(offset + 4)) null else Date(cursor.getLong(offset + 4))
        entity.removed = if (cursor.isNull(offset + 5)) null else cursor.getShort(offset + 5).toInt() != 0
        entity.constructiveSyncStatus = if (cursor.isNull(offset + 6)) null else cursor.getInt(offset + 6)
        entity.destructiveSyncStatus = if (cursor.isNull(offset + 7)) null else cursor.getInt(offset + 7)
        entity.title = if (cursor.isNull(offset + 8)) null else cursor.getString(offset + 8)
        entity.notes = if (cursor.isNull(offset + 9)) null else cursor.getString(offset + 9)
        entity.url = if (cursor.isNull(offset + 10)) null else cursor.getString(offset + 10)
        entity.rrule = if (cursor.isNull(offset + 11)) null else cursor.getString(offset + 11)
        entity.startDate = if (cursor.isNull(offset + 12)) null else Date(cursor.getLong(offset + 12))
        entity.endDate = if (cursor.isNull(offset + 13)) null else Date(cursor.getLong(offset + 13))
        entity.modelId = if (cursor.isNull(offset + 14)) null else cursor.getLong(offset + 14)
        entity.modelType = if (cursor.isNull(offset + 15)) null else cursor.getInt(offset + 15)
    }

    /**
     * The _id column is declared INTEGER PRIMARY KEY, so it aliases SQLite's rowid, and the rowId
     * from the insert is the new key. Writing it back lets later getKey and hasKey calls see the
     * stored row.
     */
    override fun updateKeyAfterInsert(entity: ZCalendarEvent?, rowId: Long): Long? {
        entity!!.id = rowId
        return rowId
    }

    /**
     * Fills a prepared insert or update statement from the entity. Each one-based parameter index
     * equals the property ordinal plus one.
     */
    override fun bindValues(stmt: SQLiteStatement, entity: ZCalendarEvent?) {
        // Clearing first matters when a statement is reused: without it, a field that is null now
        // would keep the value bound for the previous entity. After clearing, each skipped
        // parameter is NULL, which also overrides column defaults such as REMOVED's whenever the
        // statement names that column.
        stmt.clearBindings()
        val id = entity!!.id
        // A null id binds NULL to the INTEGER PRIMARY KEY column, so on insert SQLite chooses the
        // next rowid itself.
        if (null != id) {
            stmt.bindLong(1, id)
        }
        val remoteId = entity.remoteId
        if (null != remoteId) {
            stmt.bindString(2, remoteId)
        }
        val localCalendarAppId = entity.localCalendarAppId
        if (localCalendarAppId != null) {
            stmt.bindLong(3, localCalendarAppId)
        }
        val createdDate = entity.createdDate
        if (createdDate != null) {
            // Dates are stored as milliseconds since the epoch, matching the Date(getLong)
            // conversion in readEntity.
            stmt.bindLong(4, createdDate.time)
        }
        val modifiedDate = entity.modifiedDate
        if (modifiedDate != null) {
            stmt.bindLong(5, modifiedDate.time)
        }
        val removed = entity.removed
        if (removed != null) {
            // Booleans become 1 or 0; for example, removed = true binds 1L. readEntity turns any
            // nonzero value back into true.
            stmt.bindLong(6, if (removed) 1L else 0L)
        }
        val constructiveSyncStatus = entity.constructiveSyncStatus
        if (constructiveSyncStatus != null) {
            // Int fields are widened to Long because the statement only binds integers through the
            // 64-bit bindLong.
            stmt.bindLong(7, constructiveSyncStatus.toLong())
        }
        val destructiveSyncStatus = entity.destructiveSyncStatus
        if (destructiveSyncStatus != null) {
            stmt.bindLong(8, destructiveSyncStatus.toLong())
        }
        val title = entity.title
        if (null != title) {
            stmt.bindString(9, title)
        }
        val notes = entity.notes
        if (null != notes) {
            stmt.bindString(10, notes)
        }
        val url = entity.url
        if (null != url) {
            stmt.bindString(11, url)
        }
        val rrule = entity.rrule
        if (null != rrule) {
            stmt.bindString(12, rrule)
        }
        val startDate = entity.startDate
        if (startDate != null) {
            stmt.bindLong(13, startDate.time)
        }
        val endDate = entity.endDate
        if (endDate != null) {
            stmt.bindLong(14, endDate.time)
        }
        val modelId = entity.modelId
        if (modelId != null) {
            stmt.bindLong(15, modelId)
        }
        val modelType = entity.modelType
        if (modelType != null) {
            stmt.bindLong(16, modelType.toLong())
        }
    }

    /**
     * Applies the same mapping as the SQLiteStatement overload, for statements wrapped by
     * greenDAO's DatabaseStatement. The two bodies must stay identical, or rows written through
     * one path would read back differently.
     */
    override fun bindValues(stmt: DatabaseStatement, entity: ZCalendarEvent?) {
        stmt.clearBindings()
        val id = entity!!.id
        if (null != id) {
            stmt.bindLong(1, id)
        }
        val remoteId = entity.remoteId
        if (null != remoteId) {
            stmt.bindString(2, remoteId)
        }
        val localCalendarAppId = entity.localCalendarAppId
        if (localCalendarAppId != null) {
            stmt.bindLong(3, localCalendarAppId)
        }
        val createdDate = entity.createdDate
        if (createdDate != null) {
            stmt.bindLong(4, createdDate.time)
        }
        val modifiedDate = entity.modifiedDate
        if (modifiedDate != null) {
            stmt.bindLong(5, modifiedDate.time)
        }
        val removed = entity.removed
        if (removed != null) {
            stmt.bindLong(6, if (removed) 1L else 0L)
        }
        val constructiveSyncStatus = entity.constructiveSyncStatus
        if (constructiveSyncStatus != null) {
            stmt.bindLong(7, constructiveSyncStatus.toLong())
        }
        val destructiveSyncStatus = entity.destructiveSyncStatus
        if (destructiveSyncStatus != null) {
            stmt.bindLong(8, destructiveSyncStatus.toLong())
        }
        val title = entity.title
        if (null != title) {
            stmt.bindString(9, title)
        }
        val notes = entity.notes
        if (null != notes) {
            stmt.bindString(10, notes)
        }
        val url = entity.url
        if (null != url) {
            stmt.bindString(11, url)
        }
        val rrule = entity.rrule
        if (null != rrule) {
            stmt.bindString(12, rrule)
        }
        val startDate = entity.startDate
        if (startDate != null) {
            stmt.bindLong(13, startDate.time)
        }
        val endDate = entity.endDate
        if (endDate != null) {
            stmt.bindLong(14, endDate.time)
        }
        val modelId = entity.modelId
        if (modelId != null) {
            stmt.bindLong(15, modelId)
        }
        val modelType = entity.modelType
        if (modelType != null) {
            stmt.bindLong(16, modelType.toLong())
        }
    }

    companion object {
        /**
         * Must match the quoted table name used in createTable and dropTable.
         */
        const val TABLENAME = "ZCalendarEvent"

        /**
         * Creates the table with its columns in property-ordinal order, which the offsets in
         * readEntity depend on. With ifNotExists true, the SQL becomes CREATE TABLE IF NOT EXISTS
         * "ZCalendarEvent" (...), so running it against an existing table does nothing instead of
         * failing. The DEFAULT clauses apply only when an INSERT leaves the column out.
         */
        @JvmStatic
        fun createTable(db: Database, ifNotExists: Boolean) {
            val constraint = if (ifNotExists) "IF NOT EXISTS " else ""
            db.execSQL("CREATE TABLE " + constraint + "\"ZCalendarEvent\" (" +
                    "\"_id\" INTEGER PRIMARY KEY ," +  // 0: id
                    "\"REMOTE_ID\" TEXT," +  // 1: remoteId
                    "\"LOCAL_CALENDAR_APP_ID\" INTEGER," +  // 2: localCalendarAppId
                    "\"CREATED_DATE\" INTEGER," +  // 3: createdDate
                    "\"MODIFIED_DATE\" INTEGER," +  // 4: modifiedDate
                    "\"REMOVED\" INTEGER DEFAULT 0," +  // 5: removed
                    "\"CONSTRUCTIVE_SYNC_STATUS\" INTEGER DEFAULT 19," +  // 6: constructiveSyncStatus
                    "\"DESTRUCTIVE_SYNC_STATUS\" INTEGER DEFAULT 19," +  // 7: destructiveSyncStatus
                    "\"TITLE\" TEXT," +  // 8: title
                    "\"NOTES\" TEXT," +  // 9: notes
                    "\"URL\" TEXT," +  // 10: url
                    "\"RRULE\" TEXT," +  // 11: rrule
                    "\"START_DATE\" INTEGER," +  // 12: startDate
                    "\"END_DATE\" INTEGER," +  // 13: endDate
                    "\"MODEL_ID\" INTEGER," +  // 14: modelId
                    "\"MODEL_TYPE\" INTEGER);")
        }

        /**
         * With ifExists true, this yields DROP TABLE IF EXISTS "ZCalendarEvent". With false,
         * dropping a table that does not exist makes execSQL throw.
         */
        @JvmStatic
        fun dropTable(db: Database, ifExists: Boolean) {
            val sql = "DROP TABLE " + (if (ifExists) "IF EXISTS " else "") + "\"ZCalendarEvent\""
            db.execSQL(sql)
        }
    }
}
