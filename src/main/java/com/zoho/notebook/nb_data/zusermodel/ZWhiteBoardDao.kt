/*
 * Maps ZWhiteBoard objects to rows of the ZWHITEBOARD SQLite table and back, as a greenDAO
 * AbstractDao keyed by the long _id column. Properties gives each column a fixed ordinal, and that
 * ordinal is shared by createTable, both bindValues overloads and both readEntity overloads.
 * Writing binds the entity's fields to statement parameters numbered ordinal + 1, and reading
 * pulls cursor columns at offset + ordinal. Dates are stored as epoch milliseconds, booleans as 1
 * or 0, and a null field becomes a SQL NULL in both directions. The table must exist, through
 * createTable, before any of the base class's insert, load or update calls run.
 */
package com.zoho.notebook.nb_data.zusermodel

import android.database.Cursor
import android.database.sqlite.SQLiteStatement
import java.util.Date
import org.greenrobot.greendao.AbstractDao
import org.greenrobot.greendao.Property
import org.greenrobot.greendao.database.Database
import org.greenrobot.greendao.database.DatabaseStatement
import org.greenrobot.greendao.internal.DaoConfig

/**
 * The two type arguments fix the entity class and the key type, so every key passed to or returned
 * by the base class is the Long held in ZWhiteBoard.id.
 */
class ZWhiteBoardDao : AbstractDao<ZWhiteBoard, Long> {

    /**
     * The first Property argument is the column ordinal. bindValues binds parameter ordinal + 1,
     * and readEntity reads cursor column offset + ordinal. For TITLE, ordinal 1 means parameter 2
     * and column offset + 1. Any column added or reordered here must change createTable, both
     * bindValues and both readEntity in the same way.
     */
    object Properties {
        /**
         * JvmField exposes each Property as a plain field, so Java callers and query builders can
         * write ZWhiteBoardDao.Properties.ID. The fourth argument true marks ID as the primary
         * key, and its column name is _id rather than ID.
         */
        @JvmField
        val ID = Property(0, java.lang.Long.TYPE, "id", true, "_id")
        @JvmField
        val TITLE = Property(1, String::class.java, "title", false, "TITLE")
        @JvmField
        val LAST_MODIFIED_DATE = Property(2, java.util.Date::class.java, "lastModifiedDate", false, "LAST_MODIFIED_DATE")
        @JvmField
        val CREATED_DATE = Property(3, java.util.Date::class.java, "createdDate", false, "CREATED_DATE")
        @JvmField
        val LATITUDE = Property(4, String::class.java, "latitude", false, "LATITUDE")
        @JvmField
        val LONGITUDE = Property(5, String::class.java, "longitude", false, "LONGITUDE")
        @JvmField
        val PATH = Property(6, String::class.java, "path", false, "PATH")
        @JvmField
        val CITY = Property(7, String::class.java, "city", false, "CITY")
        /**
         * TRASHED, REMOVED, FAVOURITE and IS_DEFAULT are booleans stored as INTEGER 1 or 0. The
         * entity field for FAVOURITE is isFavourite, while the column is FAVOURITE.
         */
        @JvmField
        val TRASHED = Property(8, java.lang.Boolean.TYPE, "trashed", false, "TRASHED")
        @JvmField
        val REMOVED = Property(9, java.lang.Boolean.TYPE, "removed", false, "REMOVED")
        @JvmField
        val FAVOURITE = Property(10, java.lang.Boolean.TYPE, "isFavourite", false, "FAVOURITE")
        @JvmField
        val REMOTE_ID = Property(11, String::class.java, "remoteId", false, "REMOTE_ID")
        /**
         * The Int columns use the boxed java.lang.Integer type, which matches the nullable Int
         * fields that readEntity fills with null when the column is NULL.
         */
        @JvmField
        val CONSTRUCTIVE_SYNC_STATUS = Property(12, Int::class.javaObjectType, "constructiveSyncStatus", false, "CONSTRUCTIVE_SYNC_STATUS")
        @JvmField
        val DESTRUCTIVE_SYNC_STATUS = Property(13, Int::class.javaObjectType, "destructiveSyncStatus", false, "DESTRUCTIVE_SYNC_STATUS")
        @JvmField
        val ORDER = Property(14, Int::class.javaObjectType, "order", false, "ORDER")
        @JvmField
        val SYNC_ERROR_MSG = Property(15, String::class.java, "syncErrorMsg", false, "SYNC_ERROR_MSG")
        /**
         * The three Date columns hold Date.time, which is milliseconds since the epoch, as an
         * INTEGER.
         */
        @JvmField
        val LAST_USED_DATE = Property(16, java.util.Date::class.java, "lastUsedDate", false, "LAST_USED_DATE")
        @JvmField
        val NAME = Property(17, String::class.java, "name", false, "NAME")
        @JvmField
        val IS_DEFAULT = Property(18, java.lang.Boolean.TYPE, "isDefault", false, "IS_DEFAULT")
        @JvmField
        val MAX_ORDER = Property(19, Int::class.javaObjectType, "maxOrder", false, "MAX_ORDER")
        @JvmField
        val COLOR = Property(20, Int::class.javaObjectType, "color", false, "COLOR")
        @JvmField
        val PAGE_ID = Property(21, String::class.java, "pageId", false, "PAGE_ID")
        @JvmField
        val STATUS = Property(22, Int::class.javaObjectType, "status", false, "STATUS")
        @JvmField
        val PREVIEW_PATH = Property(23, String::class.java, "previewPath", false, "PREVIEW_PATH")
    }

    /**
     * Used when the DAO belongs to a DaoSession, which is handed to the base class together with
     * the table configuration.
     */
    constructor(daoConfig: DaoConfig, daoSession: DaoSession) : super(daoConfig, daoSession)
    /**
     * Builds the DAO with no session by passing null to the base class.
     */
    constructor(daoConfig: DaoConfig) : super(daoConfig, null)

    /**
     * Turns every row of a cursor the caller has already positioned into entities through the base
     * class's loadAllFromCursor, which calls readEntity for each row.
     */
    fun loadDeepAllAndCloseCursor(cursor: Cursor): List<ZWhiteBoard>? {
        // use closes the cursor after loading, even when loadAllFromCursor throws, so the caller
        // must not read the cursor afterwards.
        cursor.use {
            return loadAllFromCursor(it)
        }
    }

    /**
     * Returns the entity's id. Because of the !! operator, a null entity or a null id fails with a
     * NullPointerException instead of returning null. Callers such as delete or update by entity
     * need hasKey to be true first.
     */
    override fun getKey(entity: ZWhiteBoard?): Long {
        return entity?.id!!
    }

    /**
     * True only when the entity exists and its id is set. A null entity gives false, because the
     * safe call yields null.
     */
    override fun hasKey(entity: ZWhiteBoard?): Boolean {
        return entity?.id != null
    }

    /**
     * Reads the key from column offset, which is where readEntity reads id, and returns null when
     * that column is SQL NULL.
     */
    override fun readKey(cursor: Cursor?, offset: Int): Long? {
        return if (cursor!!.isNull(offset)) null else cursor.getLong(offset)
    }

    /**
     * Returning true lets the base class write the new row id back into the entity after an
     * insert, through updateKeyAfterInsert.
     */
    override fun isEntityUpdateable(): Boolean {
        return true
    }

    /**
     * After an insert, stores SQLite's new row id as the entity's id and returns that same value.
     * If the entity is null, nothing is stored but rowId is still returned.
     */
    override fun updateKeyAfterInsert(entity: ZWhiteBoard?, rowId: Long): Long {
        entity?.id = rowId
        return rowId
    }

    /**
     * Fills an insert or update statement from the entity, with parameter n holding Property
     * ordinal n - 1. It must stay in step with the SQLiteStatement overload below, which binds the
     * same values in the same order.
     */
    override fun bindValues(stmt: DatabaseStatement?, entity: ZWhiteBoard?) {
        // clearBindings resets every parameter to NULL. Any field skipped below because it is null
        // is then written as SQL NULL, and no value is left over from an earlier entity bound to
        // the same statement. If stmt is null, nothing is cleared or bound.
        stmt?.clearBindings()
        // A null id leaves parameter 1 NULL. Because _id is INTEGER PRIMARY KEY, SQLite then
        // assigns the next row id on insert, and updateKeyAfterInsert copies it back.
        if (entity?.id != null && stmt != null) {
            val id = entity.id!!
            // Boxing and then unboxing leaves the value unchanged, so the bound value is exactly
            // id.
            stmt.bindLong(1, java.lang.Long.valueOf(id).toLong())
        }
        if (entity?.title != null && stmt != null) {
            val title = entity.title!!
            stmt.bindString(2, title)
        }
        if (entity?.lastModifiedDate != null && stmt != null) {
            // Dates are bound as epoch milliseconds. For example, new Date(1000).time binds 1000,
            // which readEntity turns back into Date(1000).
            stmt.bindLong(3, entity.lastModifiedDate?.time!!)
        }
        if (entity?.createdDate != null && stmt != null) {
            stmt.bindLong(4, entity.createdDate?.time!!)
        }
        if (entity?.latitude != null && stmt != null) {
            val latitude = entity.latitude!!
            stmt.bindString(5, latitude)
        }
        if (entity?.longitude != null && stmt != null) {
            val longitude = entity.longitude!!
            stmt.bindString(6, longitude)
        }
        if (entity?.path != null && stmt != null) {
            val path = entity.path!!
            stmt.bindString(7, path)
        }
        if (entity?.city != null && stmt != null) {
            val city = entity.city!!
            stmt.bindString(8, city)
        }
        if (entity?.trashed != null && stmt != null) {
            // true binds 1 and false binds 0. A null Boolean leaves the parameter NULL rather than
            // 0.
            stmt.bindLong(9, if (entity.trashed == true) 1L else 0L)
        }
        if (entity?.removed != null && stmt != null) {
            stmt.bindLong(10, if (entity.removed == true) 1L else 0L)
        }
        if (entity?.isFavourite != null && stmt != null) {
            stmt.bindLong(11, if (entity.isFavourite == true) 1L else 0L)
        }
        if (entity?.remoteId != null && stmt != null) {
            val remoteId = entity.remoteId!!
            stmt.bindString(12, remoteId)
        }
        if (entity?.constructiveSyncStatus != null && stmt != null) {
            // Int fields are widened to Long for bindLong, so the stored value is numerically
            // unchanged.
            stmt.bindLong(13, entity.constructiveSyncStatus?.toLong()!!)
        }
        if (entity?.destructiveSyncStatus != null && stmt != null) {
            stmt.bindLong(14, entity.destructiveSyncStatus?.toLong()!!)
        }
        if (entity?.order != null && stmt != null) {
            stmt.bindLong(15, entity.order?.toLong()!!)
        }
        if (entity?.syncErrorMsg != null && stmt != null) {
            val syncErrorMsg = entity.syncErrorMsg!!
            stmt.bindString(16, syncErrorMsg)
        }
        if (entity?.lastUsedDate != null && stmt != null) {
            stmt.bindLong(17, entity.lastUsedDate?.time!!)
        }
        if (entity?.name != null && stmt != null) {
            val name = entity.name!!
            stmt.bindString(18, name)
        }
        if (entity?.isDefault != null && stmt != null) {
            stmt.bindLong(19, if (entity.isDefault == true) 1L else 0L)
        }
        if (entity?.maxOrder != null && stmt != null) {
            stmt.bindLong(20, entity.maxOrder?.toLong()!!)
        }
        if (entity?.color != null && stmt != null) {
            stmt.bindLong(21, entity.color?.toLong()!!)
        }
        if (entity?.pageId != null && stmt != null) {
            // pageId and previewPath are passed straight to bindString, and the null check just
            // above guards them.
            stmt.bindString(22, entity.pageId)
        }
        if (entity?.status != null && stmt != null) {
            stmt.bindLong(23, entity.status?.toLong()!!)
        }
        if (entity?.previewPath != null && stmt != null) {
            stmt.bindString(24, entity.previewPath)
        }
    }

    /**
     * Builds a new entity from the row the cursor is on, reading each field from column offset +
     * ordinal. With offset 0, title comes from column 1. With offset 5, for example when this
     * table's columns follow five others in a joined query, title comes from column 6. Every NULL
     * column becomes a null field.
     */
    override fun readEntity(cursor: Cursor?, offset: Int): ZWhiteBoard {
        // Booleans below are read as getShort(...) != 0, so any nonzero stored value reads as
        // true. For example, 2 reads as true and 0 reads as false.
        val entity = ZWhiteBoard(

                id = if (cursor!!.isNull(offset + 0)) null else cursor.getLong(offset + 0),
                title = if (cursor.isNull(offset + 1)) null else cursor.getString(offset + 1),
                lastModifiedDate = if (cursor.isNull(offset + 2)) null else java.util.Date(cursor.getLong(offset + 2)),
                createdDate = if (cursor.isNull(offset + 3)) null else java.util.Date(cursor.getLong(offset + 3)),
                latitude = if (cursor.isNull(offset + 4)) null else cursor.getString(offset + 4),
                longitude = if (cursor.isNull(offset + 5)) null else cursor.getString(offset + 5),
                path = if (cursor.isNull(offset + 6)) null else cursor.getString(offset + 6),
                city = if (cursor.isNull(offset + 7)) null else cursor.getString(offset + 7),
                trashed = if (cursor.isNull(offset + 8)) null else cursor.getShort(offset + 8).toInt() != 0,
                removed = if (cursor.isNull(offset + 9)) null else cursor.getShort(offset + 9).toInt() != 0,
                isFavourite = if (cursor.isNull(offset + 10)) null else cursor.getShort(offset + 10).toInt() != 0,
                remoteId = if (cursor.isNull(offset + 11)) null else cursor.getString(offset + 11),
                constructiveSyncStatus = if (cursor.isNull(offset + 12)) null else cursor.getInt(offset + 12),
                destructiveSyncStatus = if (cursor.isNull(offset + 13)) null else cursor.getInt(offset + 13),
                order = if (cursor.isNull(offset + 14)) null else cursor.getInt(offset + 14),
                syncErrorMsg = if (cursor.isNull(offset + 15)) null else cursor.getString(offset + 15),
                lastUsedDate = if (cursor.isNull(offset + 16)) null else java.util.Date(cursor.getLong(offset + 16)),
                name = if (cursor.isNull(offset + 17)) null else cursor.getString(offset + 17),
                isDefault = if (cursor.isNull(offset + 18)) null else cursor.getShort(offset + 18).toInt() != 0,
                maxOrder = if (cursor.isNull(offset + 19)) null else cursor.getInt(offset + 19),
                color = if (cursor.isNull(offset + 20)) null else cursor.getInt(offset + 20),
                pageId = if (cursor.isNull(offset + 21)) null else cursor.getString(offset + 21),
                status = if (cursor.isNull(offset + 22)) null else cursor.getInt(offset + 22),
                previewPath = if (cursor.isNull(offset + 23)) null else cursor.getString(offset + 23)
        )
        // The entity is returned without a session attached, and id may be null if the _id column
        // was NULL.
        return entity
    }

    /**
     * Overwrites every field of an existing entity from the current row, using the same column
     * layout as the other readEntity. This refreshes an object in place instead of creating a new
     * one.
     */
    override fun readEntity(cursor: Cursor?, entity: ZWhiteBoard?, offset: Int) {
        // A null entity is a no-op, and the cursor is not read at all in that case.
        if (entity != null) {
            // Each field is assigned whether its column is NULL or not, so a NULL column clears a
            // value the entity held before.
            entity.id = if (cursor!!.isNull(offset + 0)) null else cursor.getLong(offset + 0)
            entity.title = if (cursor.isNull(offset + 1)) null else cursor.getString(offset + 1)
            entity.lastModifiedDate = if (cursor.isNull(offset + 2)) null else java.util.Date(cursor.getLong(offset + 2))
            entity.createdDate = if (cursor.isNull(offset + 3)) null else java.util.Date(cursor.getLong(offset + 3))
            entity.latitude = if (cursor.isNull(offset + 4)) null else cursor.getString(offset + 4)
            entity.longitude = if (cursor.isNull(offset + 5)) null else cursor.getString(offset + 5)
            entity.path = if (cursor.isNull(offset + 6)) null else cursor.getString(offset + 6)
            entity.city = if (cursor.isNull(offset + 7)) null else cursor.getString(offset + 7)
            // A stored value other than 0 becomes true, just as it does when a new entity is
            // built.
            entity.trashed = if (cursor.isNull(offset + 8)) null else cursor.getShort(offset + 8).toInt() != 0
            entity.removed = if (cursor.isNull(offset + 9)) null else cursor.getShort(offset + 9).toInt() != 0
            entity.isFavourite = if (cursor.isNull(offset + 10)) null else cursor.getShort(offset + 10).toInt() != 0
            entity.remoteId = if (cursor.isNull(offset + 11)) null else cursor.getString(offset + 11)
            entity.constructiveSyncStatus = if (cursor.isNull(offset + 12)) null else cursor.getInt(offset + 12)
            entity.destructiveSyncStatus = if (cursor.isNull(offset + 13)) null else cursor.getInt(offset + 13)
            entity.order = if (cursor.isNull(offset + 14)) null else cursor.getInt(offset + 14)
            entity.syncErrorMsg = if (cursor.isNull(offset + 15)) null else cursor.getString(offset + 15)
            entity.lastUsedDate = if (cursor.isNull(offset + 16)) null else java.util.Date(cursor.getLong(offset + 16))
            entity.name = if (cursor.isNull(offset + 17)) null else cursor.getString(offset + 17)
            entity.isDefault = if (cursor.isNull(offset + 18)) null else cursor.getShort(offset + 18).toInt() != 0
            entity.maxOrder = if (cursor.isNull(offset + 19)) null else cursor.getInt(offset + 19)
            entity.color = if (cursor.isNull(offset + 20)) null else cursor.getInt(offset + 20)
            entity.pageId = if (cursor.isNull(offset + 21)) null else cursor.getString(offset + 21)
            entity.status = if (cursor.isNull(offset + 22)) null else cursor.getInt(offset + 22)
            entity.previewPath = if (cursor.isNull(offset + 23)) null else cursor.getString(offset + 23)
        }
    }

    /**
     * Does the same binding as the DatabaseStatement overload, but on a raw Android
     * SQLiteStatement. Both overloads must bind identical parameter numbers and conversions, or
     * rows written by one path would read back differently.
     */
    override fun bindValues(stmt: SQLiteStatement?, entity: ZWhiteBoard?) {
        // As in the other overload, this resets every parameter to NULL so that fields skipped
        // below are stored as NULL.
        stmt?.clearBindings()
        if (entity?.id != null && stmt != null) {
            val id = entity.id!!
            stmt.bindLong(1, java.lang.Long.valueOf(id).toLong())
        }
        if (entity?.title != null && stmt != null) {
            val title = entity.title!!
            stmt.bindString(2, title)
        }
        if (entity?.lastModifiedDate != null && stmt != null) {
            stmt.bindLong(3, entity.lastModifiedDate?.time!!)
        }
        if (entity?.createdDate != null && stmt != null) {
            stmt.bindLong(4, entity.createdDate?.time!!)
        }
        if (entity?.latitude != null && stmt != null) {
            val latitude = entity.latitude!!
            stmt.bindString(5, latitude)
        }
        if (entity?.longitude != null && stmt != null) {
            val longitude = entity.longitude!!
            stmt.bindString(6, longitude)
        }
        if (entity?.path != null && stmt != null) {
            val path = entity.path!!
            stmt.bindString(7, path)
        }
        if (entity?.city != null && stmt != null) {
            val city = entity.city!!
            stmt.bindString(8, city)
        }
        if (entity?.trashed != null && stmt != null) {
            stmt.bindLong(9, if (entity.trashed == true) 1L else 0L)
        }
        if (entity?.removed != null && stmt != null) {
            stmt.bindLong(10, if (entity.removed == true) 1L else 0L)
        }
        if (entity?.isFavourite != null && stmt != null) {
            stmt.bindLong(11, if (entity.isFavourite == true) 1L else 0L)
        }
        if (entity?.remoteId != null && stmt != null) {
            val remoteId = entity.remoteId!!
            stmt.bindString(12, remoteId)
        }
        if (entity?.constructiveSyncStatus != null && stmt != null) {
            stmt.bindLong(13, entity.constructiveSyncStatus?.toLong()!!)
        }
        if (entity?.destructiveSyncStatus != null && stmt != null) {
            stmt.bindLong(14, entity.destructiveSyncStatus?.toLong()!!)
        }
        if (entity?.order != null && stmt != null) {
            stmt.bindLong(15, entity.order?.toLong()!!)
        }
        if (entity?.syncErrorMsg != null && stmt != null) {
            val syncErrorMsg = entity.syncErrorMsg!!
            stmt.bindString(16, syncErrorMsg)
        }
        if (entity?.lastUsedDate != null && stmt != null) {
            stmt.bindLong(17, entity.lastUsedDate?.time!!)
        }
        if (entity?.name != null && stmt != null) {
            val name = entity.name!!
            stmt.bindString(18, name)
        }
        if (entity?.isDefault != null && stmt != null) {
            stmt.bindLong(19, if (entity.isDefault == true) 1L else 0L)
        }
        if (entity?.maxOrder != null && stmt != null) {
            stmt.bindLong(20, entity.maxOrder?.toLong()!!)
        }
        if (entity?.color != null && stmt != null) {
            stmt.bindLong(21, entity.color?.toLong()!!)
        }
        if (entity?.pageId != null && stmt != null) {
            stmt.bindString(22, entity.pageId)
        }
        if (entity?.status != null && stmt != null) {
            stmt.bindLong(23, entity.status?.toLong()!!)
        }
        if (entity?.previewPath != null && stmt != null) {
            stmt.bindString(24, entity.previewPath)
        }
    }

    /**
     * Holds the table name and the schema statements, so the table can be created or dropped
     * without a DAO instance.
     */
    companion object {
        /**
         * JvmField exposes this as a static field for Java callers. The value must match the
         * quoted name in createTable and dropTable.
         */
        @JvmField
        val TABLENAME = "ZWHITEBOARD"

        /**
         * With ifExists true, IF NOT EXISTS is added, so running this on a database that already
         * has the table does nothing instead of failing. Columns are listed in Property ordinal
         * order.
         */
        @JvmStatic
        fun createTable(db: Database, ifExists: Boolean) {
            // Each name is double-quoted so that ORDER, an SQL keyword, can be used as a column
            // name. _id INTEGER PRIMARY KEY makes the key an alias of SQLite's rowid. The DEFAULT
            // clauses apply only to inserts that leave a column out of their column list. A
            // parameter that bindValues leaves NULL stores NULL, not the default.
            db.execSQL("CREATE TABLE " + (if (ifExists) "IF NOT EXISTS " else "") + "\"ZWHITEBOARD\" (" + "\"_id\" INTEGER PRIMARY KEY ," +
                    "\"TITLE\" TEXT," +
                    "\"LAST_MODIFIED_DATE\" INTEGER," +
                    "\"CREATED_DATE\" INTEGER," +
                    "\"LATITUDE\" TEXT," +
                    "\"LONGITUDE\" TEXT," +
                    "\"PATH\" TEXT," +
                    "\"CITY\" TEXT," +
                    "\"TRASHED\" INTEGER DEFAULT 0," +
                    "\"REMOVED\" INTEGER DEFAULT 0," +
                    "\"FAVOURITE\" INTEGER DEFAULT 0," +
                    "\"REMOTE_ID\" TEXT," +
                    "\"CONSTRUCTIVE_SYNC_STATUS\" INTEGER DEFAULT 19," +
                    "\"DESTRUCTIVE_SYNC_STATUS\" INTEGER DEFAULT 19," +
                    "\"ORDER\" INTEGER," +
                    "\"SYNC_ERROR_MSG\" TEXT," +
                    "\"LAST_USED_DATE\" INTEGER," +
                    "\"NAME\" TEXT," +
                    "\"IS_DEFAULT\" INTEGER DEFAULT 0," +
                    "\"MAX_ORDER\" INTEGER," +
                    "\"COLOR\" INTEGER," +
                    "\"PAGE_ID\" TEXT," +
                    "\"STATUS\" INTEGER," +
                    "\"PREVIEW_PATH\" TEXT);")
        }

        /**
         * With ifExists true, IF EXISTS is added, so dropping a table that is not there does not
         * raise an error.
         */
        @JvmStatic
        fun dropTable(db: Database, ifExists: Boolean) {
            // This removes the table and all of its rows. createTable has to run again before the
            // DAO can be used.
            db.execSQL("DROP TABLE " + (if (ifExists) "IF EXISTS " else "") + "\"ZWHITEBOARD\"")
        }
    }
}
