/*
 * Maps rows of the ZBOARD SQLite table to ZBoard objects through greenDAO's AbstractDao, keyed by
 * the Long _id column. The companion creates and drops the table. Properties gives each column an
 * ordinal that matches three things: its position in the CREATE TABLE statement, its cursor offset
 * in readEntity, and (plus one) its parameter index in bindValues. Reads turn SQL NULL into null
 * fields, stored integers into booleans (non-zero is true) and epoch-millisecond longs into Date;
 * writes do the reverse and leave null fields unbound. After an insert the generated row id is
 * written back into the entity's id.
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
 * Both readEntity overloads and both bindValues overloads must keep the same column order as
 * createTable and Properties, or values land in the wrong fields or columns.
 */
class ZBoardDao : AbstractDao<ZBoard, Long> {

    /**
     * Usable without a DAO instance; both helpers build their SQL by concatenating strings around
     * the fixed table name and run it on the given Database.
     */
    companion object {
        /**
         * JvmField exposes the name as a plain static field to Java callers instead of through a
         * getter.
         */
        @JvmField
        val TABLENAME = "ZBOARD"

        @JvmStatic
        fun createTable(db: Database, ifExists: Boolean) {
            // With ifExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it
            // on a database that already has ZBOARD does nothing instead of raising an error.
            val constraint = if (ifExists) "IF NOT EXISTS " else ""
            // In SQLite, _id declared INTEGER PRIMARY KEY is an alias of rowid, so inserting a
            // null id makes SQLite generate the key. ORDER must be quoted because it is an SQL
            // keyword, and every column name here is quoted the same way. A DEFAULT only applies
            // when an INSERT leaves that column out of its column list.
            db.execSQL("CREATE TABLE " + constraint + "\"ZBOARD\" (" +
                    "\"_id\" INTEGER PRIMARY KEY ," +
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
                    "\"COLOR\" TEXT," +
                    "\"STATUS\" INTEGER," +
                    "\"BG_COVER_ID\" TEXT," +
                    "\"STATUS_CHANGED_TIME\" INTEGER);")
        }

        @JvmStatic
        fun dropTable(db: Database, ifExists: Boolean) {
            // ifExists true yields DROP TABLE IF EXISTS, so dropping a missing table is not an
            // error; with false, SQLite reports an error when ZBOARD is absent.
            val sql = "DROP TABLE " + (if (ifExists) "IF EXISTS " else "") + "\"ZBOARD\""
            db.execSQL(sql)
        }
    }

    /**
     * Each Property holds an ordinal, a Java type, an entity field name, a primary-key flag and a
     * column name. The ordinal is the cursor offset used by readEntity. For example, STATUS (21)
     * is read from offset+21 and bound at parameter 22.
     */
    object Properties {
        /**
         * ID is the only property flagged as primary key, and it maps to the _id column.
         */
        @JvmField val ID = Property(0, Long::class.java, "id", true, "_id")
        @JvmField val TITLE = Property(1, String::class.java, "title", false, "TITLE")
        /**
         * Date properties are stored in INTEGER columns as milliseconds since the epoch.
         */
        @JvmField val LAST_MODIFIED_DATE = Property(2, Date::class.java, "lastModifiedDate", false, "LAST_MODIFIED_DATE")
        @JvmField val CREATED_DATE = Property(3, Date::class.java, "createdDate", false, "CREATED_DATE")
        @JvmField val LATITUDE = Property(4, String::class.java, "latitude", false, "LATITUDE")
        @JvmField val LONGITUDE = Property(5, String::class.java, "longitude", false, "LONGITUDE")
        @JvmField val PATH = Property(6, String::class.java, "path", false, "PATH")
        @JvmField val CITY = Property(7, String::class.java, "city", false, "CITY")
        /**
         * Boolean properties are stored in INTEGER columns as 1 or 0.
         */
        @JvmField val TRASHED = Property(8, Boolean::class.java, "trashed", false, "TRASHED")
        @JvmField val REMOVED = Property(9, Boolean::class.java, "removed", false, "REMOVED")
        @JvmField val FAVOURITE = Property(10, Boolean::class.java, "isFavourite", false, "FAVOURITE")
        @JvmField val REMOTE_ID = Property(11, String::class.java, "remoteId", false, "REMOTE_ID")
        /**
         * javaObjectType gives the boxed java.lang.Integer, the type that can carry a null read
         * from a NULL column.
         */
        @JvmField val CONSTRUCTIVE_SYNC_STATUS = Property(12, Int::class.javaObjectType, "constructiveSyncStatus", false, "CONSTRUCTIVE_SYNC_STATUS")
        @JvmField val DESTRUCTIVE_SYNC_STATUS = Property(13, Int::class.javaObjectType, "destructiveSyncStatus", false, "DESTRUCTIVE_SYNC_STATUS")
        @JvmField val ORDER = Property(14, Int::class.javaObjectType, "order", false, "ORDER")
        @JvmField val SYNC_ERROR_MSG = Property(15, String::class.java, "syncErrorMsg", false, "SYNC_ERROR_MSG")
        @JvmField val LAST_USED_DATE = Property(16, Date::class.java, "lastUsedDate", false, "LAST_USED_DATE")
        @JvmField val NAME = Property(17, String::class.java, "name", false, "NAME")
        @JvmField val IS_DEFAULT = Property(18, Boolean::class.java, "isDefault", false, "IS_DEFAULT")
        @JvmField val MAX_ORDER = Property(19, Int::class.javaObjectType, "maxOrder", false, "MAX_ORDER")
        @JvmField val COLOR = Property(20, String::class.java, "color", false, "COLOR")
        @JvmField val STATUS = Property(21, Int::class.javaObjectType, "status", false, "STATUS")
        @JvmField val BG_COVER_ID = Property(22, String::class.java, "bgCoverId", false, "BG_COVER_ID")
        /**
         * This is the highest ordinal, 23, so one ZBOARD row spans cursor offsets offset through
         * offset+23, 24 columns in all.
         */
        @JvmField val STATUS_CHANGED_TIME = Property(23, Date::class.java, "statusChangedTime", false, "STATUS_CHANGED_TIME")
    }

    /**
     * A null entity or a null id ends in NullPointerException from the !!, so hasKey is the way to
     * test an entity first.
     */
    override fun getKey(entity: ZBoard?): Long {
        return entity?.id!!
    }

    /**
     * Returns false both for a null entity and for a not-yet-inserted entity whose id is still
     * null.
     */
    override fun hasKey(entity: ZBoard?): Boolean {
        return entity?.id != null
    }

    override fun isEntityUpdateable(): Boolean {
        return true
    }

    /**
     * Binds the DAO to a DaoSession passed through to AbstractDao.
     */
    constructor(daoConfig: DaoConfig, daoSession: DaoSession) : super(daoConfig, daoSession)

    /**
     * Passes a null session to the superclass.
     */
    constructor(daoConfig: DaoConfig) : super(daoConfig, null)

    override fun readKey(cursor: Cursor?, offset: Int): Long? {
        // offset lets the key be read from a row whose ZBOARD columns start after other columns,
        // such as a joined query. A NULL _id yields null rather than 0.
        return if (cursor!!.isNull(offset + 0)) null else cursor.getLong(offset + 0)
    }

    override fun readEntity(cursor: Cursor?, offset: Int): ZBoard {
        // Arguments reach ZBoard's constructor by position in Properties order, so a new column
        // needs an argument at the same position here, in the refilling readEntity and in both
        // bindValues overloads. Boolean columns use getShort != 0, so a stored 2 reads as true and
        // 0 as false.
        val entity = ZBoard(
                if (cursor!!.isNull(offset + 0)) null else cursor.getLong(offset + 0),
                if (cursor.isNull(offset + 1)) null else cursor.getString(offset + 1),
                if (cursor.isNull(offset + 2)) null else Date(cursor.getLong(offset + 2)),
                if (cursor.isNull(offset + 3)) null else Date(cursor.getLong(offset + 3)),
                if (cursor.isNull(offset + 4)) null else cursor.getString(offset + 4),
                if (cursor.isNull(offset + 5)) null else cursor.getString(offset + 5),
                if (cursor.isNull(offset + 6)) null else cursor.getString(offset + 6),
                if (cursor.isNull(offset + 7)) null else cursor.getString(offset + 7),
                if (cursor.isNull(offset + 8)) null else cursor.getShort(offset + 8) != 0.toShort(),
                if (cursor.isNull(offset + 9)) null else cursor.getShort(offset + 9) != 0.toShort(),
                if (cursor.isNull(offset + 10)) null else cursor.getShort(offset + 10) != 0.toShort(),
                if (cursor.isNull(offset + 11)) null else cursor.getString(offset + 11),
                if (cursor.isNull(offset + 12)) null else cursor.getInt(offset + 12),
                if (cursor.isNull(offset + 13)) null else cursor.getInt(offset + 13),
                if (cursor.isNull(offset + 14)) null else cursor.getInt(offset + 14),
                if (cursor.isNull(offset + 15)) null else cursor.getString(offset + 15),
                if (cursor.isNull(offset + 16)) null else Date(cursor.getLong(offset + 16)),
                if (cursor.isNull(offset + 17)) null else cursor.getString(offset + 17),
                if (cursor.isNull(offset + 18)) null else cursor.getShort(offset + 18) != 0.toShort(),
                if (cursor.isNull(offset + 19)) null else cursor.getInt(offset + 19),
                if (cursor.isNull(offset + 20)) null else cursor.getInt(offset + 20),
                if (cursor.isNull(offset + 21)) null else cursor.getInt(offset + 21),
                if (cursor.isNull(offset + 22)) null else cursor.getString(offset + 22),
                if (cursor.isNull(offset + 23)) null else Date(cursor.getLong(offset + 23))
                )
        return entity
    }


    /**
     * Refills an existing entity from the current cursor row instead of allocating one. Every
     * field is overwritten, with null wherever the column is NULL, so no value from the entity's
     * earlier state survives.
     */
    override fun readEntity(cursor: Cursor?, entity: ZBoard?, offset: Int) {
        // A null entity is ignored, while a null cursor with a non-null entity fails with
        // NullPointerException at the first !!.
        if (entity == null) return
        entity.id = if (cursor!!.isNull(offset + 0)) null else cursor.getLong(offset + 0)
        entity.title = if (cursor.isNull(offset + 1)) null else cursor.getString(offset + 1)
        // Date(cursor.getLong(...)) rebuilds the Date from the epoch milliseconds that bindValues
        // stored through Date.time. For example, a stored 1500 becomes a Date 1.5 seconds after
        // the epoch.
        entity.lastModifiedDate = if (cursor.isNull(offset + 2)) null else Date(cursor.getLong(offset + 2))
        entity.createdDate = if (cursor.isNull(offset + 3)) null else Date(cursor.getLong(offset + 3))
        entity.latitude = if (cursor.isNull(offset + 4)) null else cursor.getString(offset + 4)
        entity.longitude = if (cursor.isNull(offset + 5)) null else cursor.getString(offset + 5)
        entity.path = if (cursor.isNull(offset + 6)) null else cursor.getString(offset + 6)
        entity.city = if (cursor.isNull(offset + 7)) null else cursor.getString(offset + 7)
        entity.trashed = if (cursor.isNull(offset + 8)) null else cursor.getShort(offset + 8) != 0.toShort()
        entity.removed = if (cursor.isNull(offset + 9)) null else cursor.getShort(offset + 9) != 0.toShort()
        entity.isFavourite = if (cursor.isNull(offset + 10)) null else cursor.getShort(offset + 10) != 0.toShort()
        entity.remoteId = if (cursor.isNull(offset + 11)) null else cursor.getString(offset + 11)
        entity.constructiveSyncStatus = if (cursor.isNull(offset + 12)) null else cursor.getInt(offset + 12)
        entity.destructiveSyncStatus = if (cursor.isNull(offset + 13)) null else cursor.getInt(offset + 13)
        entity.order = if (cursor.isNull(offset + 14)) null else cursor.getInt(offset + 14)
        entity.syncErrorMsg = if (cursor.isNull(offset + 15)) null else cursor.getString(offset + 15)
        entity.lastUsedDate = if (cursor.isNull(offset + 16)) null else Date(cursor.getLong(offset + 16))
        entity.name = if (cursor.isNull(offset + 17)) null else cursor.getString(offset + 17)
        entity.isDefault = if (cursor.isNull(offset + 18)) null else cursor.getShort(offset + 18) != 0.toShort()
        entity.maxOrder = if (cursor.isNull(offset + 19)) null else cursor.getInt(offset + 19)
        entity.color = if (cursor.isNull(offset + 20)) null else cursor.getInt(offset + 20)
        entity.status = if (cursor.isNull(offset + 21)) null else cursor.getInt(offset + 21)
        entity.bgCoverId = if (cursor.isNull(offset + 22)) null else cursor.getString(offset + 22)
        entity.statusChangedTime = if (cursor.isNull(offset + 23)) null else Date(cursor.getLong(offset + 23))
    }

    /**
     * Receives the row id SQLite returned for the insert. Because _id aliases rowid, that value is
     * the primary key and is copied into the entity; a null entity skips the copy but the row id
     * is still returned.
     */
    override fun updateKeyAfterInsert(entity: ZBoard?, rowId: Long): Long {
        entity?.id = rowId
        return rowId
    }

    /**
     * Fills a reusable insert or update statement from the entity. The parameter index is ordinal
     * plus one because SQLite parameters are 1-based; for example, TITLE (ordinal 1) binds at 2.
     */
    override fun bindValues(statement: DatabaseStatement?, entity: ZBoard?) {
        // A null statement means nothing is bound.
        if (statement == null) return
        // clearBindings resets every parameter to NULL. Without it, a field that is null in this
        // entity would keep the value bound for the previous entity on a reused statement; with
        // it, skipped fields write NULL.
        statement.clearBindings()
        // With a null entity every entity?. read yields null, so all 24 parameters stay NULL.
        val id = entity?.id
        if (id != null) {
            statement.bindLong(1, id)
        }

        val title = entity?.title
        if (title != null) {
            statement.bindString(2, title)
        }

        val lastModifiedDate = entity?.lastModifiedDate
        if (lastModifiedDate != null) {
            // Date.time gives epoch milliseconds, the same unit readEntity feeds back into Date.
            statement.bindLong(3, lastModifiedDate.time)
        }

        val createdDate = entity?.createdDate
        if (createdDate != null) {
            statement.bindLong(4, createdDate.time)
        }

        val latitude = entity?.latitude
        if (latitude != null) {
            statement.bindString(5, latitude)
        }

        val longitude = entity?.longitude
        if (longitude != null) {
            statement.bindString(6, longitude)
        }

        val path = entity?.path
        if (path != null) {
            statement.bindString(7, path)
        }

        val city = entity?.city
        if (city != null) {
            statement.bindString(8, city)
        }

        val trashed = entity?.trashed
        if (trashed != null) {
            // true binds 1 and false binds 0, the form readEntity turns back into a boolean with
            // != 0.
            statement.bindLong(9, if (trashed) 1.toLong() else 0.toLong())
        }

        val removed = entity?.removed
        if (removed != null) {
            statement.bindLong(10, if (removed) 1.toLong() else 0.toLong())
        }

        val favourite = entity?.isFavourite
        if (favourite != null) {
            statement.bindLong(11, if (favourite) 1.toLong() else 0.toLong())
        }

        val remoteId = entity?.remoteId
        if (remoteId != null) {
            statement.bindString(12, remoteId)
        }

        val constructiveSyncStatus = entity?.constructiveSyncStatus
        if (constructiveSyncStatus != null) {
            // Int values widen to Long because bindLong is the only integer binder; the widening
            // loses nothing.
            statement.bindLong(13, constructiveSyncStatus.toLong())
        }

        val destructiveSyncStatus = entity?.destructiveSyncStatus
        if (destructiveSyncStatus != null) {
            statement.bindLong(14, destructiveSyncStatus.toLong())
        }

        val order = entity?.order
        if (order != null) {
            statement.bindLong(15, order.toLong())
        }

        val syncErrorMsg = entity?.syncErrorMsg
        if (syncErrorMsg != null) {
            statement.bindString(16, syncErrorMsg)
        }

        val lastUsedDate = entity?.lastUsedDate
        if (lastUsedDate != null) {
            statement.bindLong(17, lastUsedDate.time)
        }

        val name = entity?.name
        if (name != null) {
            statement.bindString(18, name)
        }

        val isDefault = entity?.isDefault
        if (isDefault != null) {
            statement.bindLong(19, if (isDefault) 1.toLong() else 0.toLong())
        }

        val maxOrder = entity?.maxOrder
        if (maxOrder != null) {
            statement.bindLong(20, maxOrder.toLong())
        }

        val color = entity?.color
        if (color != null) {
            statement.bindLong(21, color.toLong())
        }

        val status = entity?.status
        if (status != null) {
            statement.bindLong(22, status.toLong())
        }

        val bgCoverId = entity?.bgCoverId
        if (bgCoverId != null) {
            statement.bindString(23, bgCoverId)
        }

        val statusChangedTime = entity?.statusChangedTime
        if (statusChangedTime != null) {
            // This is the last parameter, 24, matching the 24 columns of ZBOARD.
            statement.bindLong(24, statusChangedTime.time)
        }
    }

    /**
     * Binds exactly like the DatabaseStatement overload, but for Android's SQLiteStatement; the
     * two must stay identical index for index, or rows written through one path would differ from
     * the other.
     */
    override fun bindValues(stmt: SQLiteStatement?, entity: ZBoard?) {
        if (stmt == null) return
        // Clears old bindings for the same reason as in the other overload, so null fields end up
        // as NULL.
        stmt.clearBindings()
        val id = entity?.id
        if (id != null) {
            stmt.bindLong(1, id)
        }

        val title = entity?.title
        if (title != null) {
            stmt.bindString(2, title)
        }

        val lastModifiedDate = entity?.lastModifiedDate
        if (lastModifiedDate != null) {
            stmt.bindLong(3, lastModifiedDate.time)
        }

        val createdDate = entity?.createdDate
        if (createdDate != null) {
            stmt.bindLong(4, createdDate.time)
        }

        val latitude = entity?.latitude
        if (latitude != null) {
            stmt.bindString(5, latitude)
        }

        val longitude = entity?.longitude
        if (longitude != null) {
            stmt.bindString(6, longitude)
        }

        val path = entity?.path
        if (path != null) {
            stmt.bindString(7, path)
        }

        val city = entity?.city
        if (city != null) {
            stmt.bindString(8, city)
        }

        val trashed = entity?.trashed
        if (trashed != null) {
            // Booleans again map to 1 and 0, matching the getShort != 0 read.
            stmt.bindLong(9, if (trashed) 1.toLong() else 0.toLong())
        }

        val removed = entity?.removed
        if (removed != null) {
            stmt.bindLong(10, if (removed) 1.toLong() else 0.toLong())
        }

        val favourite = entity?.isFavourite
        if (favourite != null) {
            stmt.bindLong(11, if (favourite) 1.toLong() else 0.toLong())
        }

        val remoteId = entity?.remoteId
        if (remoteId != null) {
            stmt.bindString(12, remoteId)
        }

        val constructiveSyncStatus = entity?.constructiveSyncStatus
        if (constructiveSyncStatus != null) {
            stmt.bindLong(13, constructiveSyncStatus.toLong())
        }

        val destructiveSyncStatus = entity?.destructiveSyncStatus
        if (destructiveSyncStatus != null) {
            stmt.bindLong(14, destructiveSyncStatus.toLong())
        }

        val order = entity?.order
        if (order != null) {
            stmt.bindLong(15, order.toLong())
        }

        val syncErrorMsg = entity?.syncErrorMsg
        if (syncErrorMsg != null) {
            stmt.bindString(16, syncErrorMsg)
        }

        val lastUsedDate = entity?.lastUsedDate
        if (lastUsedDate != null) {
            stmt.bindLong(17, lastUsedDate.time)
        }

        val name = entity?.name
        if (name != null) {
            stmt.bindString(18, name)
        }

        val isDefault = entity?.isDefault
        if (isDefault != null) {
            stmt.bindLong(19, if (isDefault) 1.toLong() else 0.toLong())
        }

        val maxOrder = entity?.maxOrder
        if (maxOrder != null) {
            stmt.bindLong(20, maxOrder.toLong())
        }

        val color = entity?.color
        if (color != null) {
            stmt.bindLong(21, color.toLong())
        }

        val status = entity?.status
        if (status != null) {
            stmt.bindLong(22, status.toLong())
        }

        val bgCoverId = entity?.bgCoverId
        if (bgCoverId != null) {
            stmt.bindString(23, bgCoverId)
        }

        val statusChangedTime = entity?.statusChangedTime
        if (statusChangedTime != null) {
            // This is the final parameter, 24, which must stay in step with the other overload and
            // with the table's column count.
            stmt.bindLong(24, statusChangedTime.time)
        }
    }


    /** Loads every entity from the [Cursor] and closes it afterwards. */
    fun loadDeepAllAndCloseCursor(cursor: Cursor): List<ZBoard>? {
        // use closes the cursor even when loadAllFromCursor throws, and the return from inside the
        // block still closes it before the list reaches the caller.
        cursor.use {
            // loadAllFromCursor is AbstractDao's routine that builds entities from every row of
            // the cursor, relying on the readEntity overloads above.
            return loadAllFromCursor(cursor)
        }
    }
}
