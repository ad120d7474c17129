/*
 * Maps the page entity to and from rows of the ZPAGE SQLite table for the greenDAO AbstractDao
 * base class. Properties gives each field an ordinal and a column name, and createTable lays the
 * columns out in that same order. The bindValues overloads write a page into statement slots, and
 * the two readEntity methods rebuild a page from a cursor row. Property ordinal n maps to bind
 * index n+1, because statement slots start at 1, and to cursor column offset+n. Any change to one
 * of these must be made in all of them.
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
 * Keyed by the nullable Long id. A null id means the row has not been inserted yet, so SQLite
 * assigns the rowid.
 */
class ZPageDao : AbstractDao<ZPage, Long> {
    /**
     * Ordinals here must match the column order in createTable and the index arithmetic in
     * bindValues and readEntity.
     */
    object Properties {
        /**
         * Only this property is flagged as the primary key, and it maps to the "_id" column.
         */
        @JvmField
        val ID = Property(0, java.lang.Long.TYPE, "id", true, "_id")
        @JvmField
        val TITLE = Property(1, String::class.java, "title", false, "TITLE")
        @JvmField
        val LAST_MODIFIED_DATE = Property(2, Date::class.java, "lastModifiedDate", false, "LAST_MODIFIED_DATE")
        @JvmField
        val CREATED_DATE = Property(3, Date::class.java, "createdDate", false, "CREATED_DATE")
        @JvmField
        val LATITUDE = Property(4, String::class.java, "latitude", false, "LATITUDE")
        @JvmField
        val LONGITUDE = Property(5, String::class.java, "longitude", false, "LONGITUDE")
        @JvmField
        val PATH = Property(6, String::class.java, "path", false, "PATH")
        @JvmField
        val CITY = Property(7, String::class.java, "city", false, "CITY")
        /**
         * Boolean flags are stored as INTEGER 0 or 1 and are converted in bindValues and
         * readEntity.
         */
        @JvmField
        val TRASHED = Property(8, java.lang.Boolean.TYPE, "trashed", false, "TRASHED")
        @JvmField
        val REMOVED = Property(9, java.lang.Boolean.TYPE, "removed", false, "REMOVED")
        @JvmField
        val FAVOURITE = Property(10, java.lang.Boolean.TYPE, "isFavourite", false, "FAVOURITE")
        @JvmField
        val REMOTE_ID = Property(11, String::class.java, "remoteId", false, "REMOTE_ID")
        @JvmField
        val CONSTRUCTIVE_SYNC_STATUS = Property(12, Integer::class.java, "constructiveSyncStatus", false, "CONSTRUCTIVE_SYNC_STATUS")
        @JvmField
        val DESTRUCTIVE_SYNC_STATUS = Property(13, Integer::class.java, "destructiveSyncStatus", false, "DESTRUCTIVE_SYNC_STATUS")
        /**
         * Reads and writes go by ordinal position, so the column name ORDER is never used in this
         * class's SQL. ORDER is a SQL keyword, which is why createTable quotes every column name.
         */
        @JvmField
        val ORDER = Property(14, Integer::class.java, "order", false, "ORDER")
        @JvmField
        val SYNC_ERROR_MSG = Property(15, String::class.java, "syncErrorMsg", false, "SYNC_ERROR_MSG")
        @JvmField
        val LAST_USED_DATE = Property(16, Date::class.java, "lastUsedDate", false, "LAST_USED_DATE")
        @JvmField
        val WHITE_BOARD_ID = Property(17, java.lang.Long.TYPE, "whiteBoardId", false, "WHITE_BOARD_ID")
        @JvmField
        val INTEG_ID = Property(18, String::class.java, "integId", false, "INTEG_ID")
    }

    /**
     * Builds the DAO from configuration alone, without a session.
     */
    constructor(daoConfig: DaoConfig) : super(daoConfig)

    /**
     * Passes the session through to AbstractDao together with the configuration.
     */
    constructor(daoConfig: DaoConfig, daoSession: DaoSession) : super(daoConfig, daoSession)

    /**
     * Binds a page to a framework SQLiteStatement, with slot k holding the property of ordinal
     * k-1. A null field is skipped, so its slot stays unbound after clearBindings and is written
     * as NULL. The table's DEFAULT values are not applied in that case.
     */
    override fun bindValues(stmt: SQLiteStatement?, entity: ZPage?) {
        // Clearing first stops values bound for a previous entity from leaking into fields that
        // are null on this one.
        stmt?.clearBindings()
        val id = entity?.id
        if (id != null && stmt != null) {
            stmt.bindLong(1, id)
        }
        val title = entity?.title
        if (title != null && stmt != null) {
            stmt.bindString(2, title)
        }
        val lastModifiedDate = entity?.lastModifiedDate
        if (lastModifiedDate != null && stmt != null) {
            // Dates are stored as epoch milliseconds, so Date(0) binds 0 and readEntity turns it
            // back into Date(0).
            stmt.bindLong(3, lastModifiedDate.time)
        }
        val create = entity?.createdDate
        if (create != null && stmt != null) {
            stmt.bindLong(4, create.time)
        }

        val latitude = entity?.latitude
        if (latitude != null && stmt != null) {
            stmt.bindString(5, latitude)
        }
        val longitude = entity?.longitude
        if (longitude != null && stmt != null) {
            stmt.bindString(6, longitude)
        }
        val path = entity?.path
        if (path != null && stmt != null) {
            stmt.bindString(7, path)
        }
        val city = entity?.city
        if (city != null && stmt != null) {
            stmt.bindString(8, city)
        }
        // True binds 1 and false binds 0.
        if (entity?.trashed != null && stmt != null) {
            stmt.bindLong(9, if (entity?.trashed!!) 1 else 0)
        }
        if (entity?.removed != null && stmt != null) {
            stmt.bindLong(10, if (entity?.removed!!) 1 else 0)
        }
        if (entity?.isFavourite != null && stmt != null) {
            stmt.bindLong(11, if (entity?.isFavourite!!) 1 else 0)
        }
        val remoteId = entity?.remoteId
        if (remoteId != null && stmt != null) {
            stmt.bindString(12, remoteId)
        }
        // Status and order values are widened from Int to Long, because the statement only accepts
        // longs for integers.
        if (entity?.constructiveSyncStatus != null && stmt != null) {
            stmt.bindLong(13, entity.constructiveSyncStatus!!.toLong())
        }

        if (entity?.destructiveSyncStatus != null && stmt != null) {
            stmt.bindLong(14, entity.destructiveSyncStatus!!.toLong())
        }
        if (entity?.order != null && stmt != null) {
            stmt.bindLong(15, entity.order!!.toLong())
        }
        val errorMsg = entity?.errorMsg
        if (errorMsg != null && stmt != null) {
            stmt.bindString(16, errorMsg)
        }
        val lastUsedDate = entity?.lastUsedDate
        if (lastUsedDate != null && stmt != null) {
            stmt.bindLong(17, lastUsedDate.time)
        }
        val boardId = entity?.whiteBoardId
        if (boardId != null && stmt != null) {
            // WHITE_BOARD_ID is bound like any other column. It is not a primary key in
            // Properties.
            stmt.bindLong(18, boardId)
        }
        // The last slot is 19, matching INTEG_ID at ordinal 18.
        val integId = entity?.integrationId
        if (integId != null && stmt != null) {
            stmt.bindString(19, integId)
        }



    }

    /**
     * Writes the same values as the SQLiteStatement overload, through greenDAO's DatabaseStatement
     * wrapper. The two overloads must stay identical in their slot numbers and conversions.
     */
    override fun bindValues(stmt: DatabaseStatement?, entity: ZPage?) {
        stmt?.clearBindings()
        val id = entity?.id
        if (id != null && stmt != null) {
            stmt.bindLong(1, id)
        }
        val title = entity?.title
        if (title != null && stmt != null) {
            stmt.bindString(2, title)
        }
        val lastModifiedDate = entity?.lastModifiedDate
        if (lastModifiedDate != null && stmt != null) {
            stmt.bindLong(3, lastModifiedDate.time)
        }
        val create = entity?.createdDate
        if (create != null && stmt != null) {
            stmt.bindLong(4, create.time)
        }

        val latitude = entity?.latitude
        if (latitude != null && stmt != null) {
            stmt.bindString(5, latitude)
        }
        val longitude = entity?.longitude
        if (longitude != null && stmt != null) {
            stmt.bindString(6, longitude)
        }
        val path = entity?.path
        if (path != null && stmt != null) {
            stmt.bindString(7, path)
        }
        val city = entity?.city
        if (city != null && stmt != null) {
            stmt.bindString(8, city)
        }
        if (entity?.trashed != null && stmt != null) {
            stmt.bindLong(9, if (entity?.trashed!!) 1 else 0)
        }
        if (entity?.removed != null && stmt != null) {
            stmt.bindLong(10, if (entity?.removed!!) 1 else 0)
        }
        if (entity?.isFavourite != null && stmt != null) {
            stmt.bindLong(11, if (entity?.isFavourite!!) 1 else 0)
        }
        val remoteId = entity?.remoteId
        if (remoteId != null && stmt != null) {
            stmt.bindString(12, remoteId)
        }
        if (entity?.constructiveSyncStatus != null && stmt != null) {
            stmt.bindLong(13, entity.constructiveSyncStatus!!.toLong())
        }

        if (entity?.destructiveSyncStatus != null && stmt != null) {
            stmt.bindLong(14, entity.destructiveSyncStatus!!.toLong())
        }

        if (entity?.order != null && stmt != null) {
            stmt.bindLong(15, entity.order!!.toLong())
        }


        val errorMsg = entity?.errorMsg
        if (errorMsg != null && stmt != null) {
            stmt.bindString(16, errorMsg)
        }
        val lastUsedDate = entity?.lastUsedDate
        if (lastUsedDate != null && stmt != null) {
            stmt.bindLong(17, lastUsedDate.time)
        }
        val boardId = entity?.whiteBoardId
        if (boardId != null && stmt != null) {
            stmt.bindLong(18, boardId)
        }
        val integId = entity?.integrationId
        if (integId != null && stmt != null) {
            stmt.bindString(19, integId)
        }

    }

    /**
     * The key sits in the first column of the row, at offset. A non-null cursor is required,
     * because the !! throws otherwise.
     */
    override fun readKey(cursor: Cursor?, offset: Int): Long? {
        return if (cursor!!.isNull(offset)) null else cursor.getLong(offset)
    }

    /**
     * Builds a new page from the row, reading column offset+n for the constructor argument of
     * ordinal n. For example, with offset 0 the city comes from column 7 and the integration id
     * from column 18.
     */
    override fun readEntity(cursor: Cursor?, offset: Int): ZPage {

        // Each column is checked for NULL before it is read, so a missing value becomes null
        // instead of a 0 or an empty default.
        return ZPage(
                if (cursor!!.isNull(offset)) null else cursor.getLong(offset),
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
                if (cursor.isNull(offset + 17)) null else cursor.getLong(offset + 17),
                if (cursor.isNull(offset + 18)) null else cursor.getString(offset + 18)

        )
    }

    /**
     * An entity with no id, or a null entity, counts as not yet stored.
     */
    override fun hasKey(entity: ZPage?): Boolean {
        return entity?.id != null
    }

    /**
     * Writes the rowid that SQLite chose back into the entity, so that later updates and deletes
     * can find it by id. The rowid is returned unchanged.
     */
    override fun updateKeyAfterInsert(entity: ZPage?, rowId: Long): Long {
        entity?.id = rowId
        return rowId
    }

    /**
     * Refreshes an existing page in place, using the same column mapping as the constructing
     * readEntity. A null entity is left alone, but a null cursor throws at the first read.
     */
    override fun readEntity(cursor: Cursor?, entity: ZPage?, offset: Int) {
        if (entity != null) {
            entity.id = if (cursor!!.isNull(offset)) null else cursor.getLong(offset)
            entity.title = if (cursor.isNull(offset + 1)) null else cursor.getString(offset + 1)
            entity.lastModifiedDate = if (cursor.isNull(offset + 2)) null else Date(cursor.getLong(offset + 2))
            entity.createdDate = if (cursor.isNull(offset + 3)) null else Date(cursor.getLong(offset + 3))
            entity.latitude = if (cursor.isNull(offset + 4)) null else cursor.getString(offset + 4)
            entity.longitude = if (cursor.isNull(offset + 5)) null else cursor.getString(offset + 5)
            entity.path = if (cursor.isNull(offset + 6)) null else cursor.getString(offset + 6)
            entity.city = if (cursor.isNull(offset + 7)) null else cursor.getString(offset + 7)
            // Any nonzero stored value reads as true, so 2 becomes true as well as 1.
            entity.trashed = if (cursor.isNull(offset + 8)) null else cursor.getShort(offset + 8) != 0.toShort()
            entity.removed = if (cursor.isNull(offset + 9)) null else cursor.getShort(offset + 9) != 0.toShort()
            entity.isFavourite = if (cursor.isNull(offset + 10)) null else cursor.getShort(offset + 10) != 0.toShort()
            entity.remoteId = if (cursor.isNull(offset + 11)) null else cursor.getString(offset + 11)
            entity.constructiveSyncStatus = if (cursor.isNull(offset + 12)) null else cursor.getInt(offset + 12)
            entity.destructiveSyncStatus = if (cursor.isNull(offset + 13)) null else cursor.getInt(offset + 13)
            entity.order = if (cursor.isNull(offset + 14)) null else cursor.getInt(offset + 14)
            entity.errorMsg = if (cursor.isNull(offset + 15)) null else cursor.getString(offset + 15)
            // The last-used time is read back from epoch milliseconds into a Date.
            entity.lastUsedDate = if (cursor.isNull(offset + 16)) null else Date(cursor.getLong(offset + 16))
            entity.whiteBoardId = if (cursor.isNull(offset + 17)) null else cursor.getLong(offset + 17)
            entity.integrationId = if (cursor.isNull(offset + 18)) null else cursor.getString(offset + 18)

        }
    }

    /**
     * Requires both the entity and its id to be non-null, because the !! throws otherwise. Callers
     * should check hasKey first.
     */
    override fun getKey(entity: ZPage?): Long {
        return entity?.id!!
    }

    /**
     * Returning true lets AbstractDao update stored rows and refresh loaded entities in place.
     */
    public override fun isEntityUpdateable(): Boolean {
        return true
    }

    companion object {
        /**
         * Table name used by createTable and dropTable, which also spell it out in their own SQL.
         */
        @JvmField
        val TABLENAME = "ZPAGE"

        /**
         * Creates the table with "_id" as INTEGER PRIMARY KEY, which makes it an alias of the
         * SQLite rowid.
         */
        @JvmStatic
        fun createTable(db: Database, ifExists: Boolean) {
            // When the flag is true, IF NOT EXISTS is added so that the call does nothing on an
            // existing table. When it is false, an existing table makes execSQL fail.
            val constraint = if (ifExists) "IF NOT EXISTS " else ""
            // The DEFAULT values here only apply when an insert leaves a column out. Statements
            // built from bindValues write NULL for null fields instead.
            db.execSQL("""CREATE TABLE $constraint"ZPAGE" ("_id" INTEGER PRIMARY KEY ,"TITLE" TEXT,"LAST_MODIFIED_DATE" INTEGER,"CREATED_DATE" INTEGER,"LATITUDE" TEXT,"LONGITUDE" TEXT,"PATH" TEXT,"CITY" TEXT,"TRASHED" INTEGER DEFAULT 0,"REMOVED" INTEGER DEFAULT 0,"FAVOURITE" INTEGER DEFAULT 0,"REMOTE_ID" TEXT,"CONSTRUCTIVE_SYNC_STATUS" INTEGER DEFAULT 19,"DESTRUCTIVE_SYNC_STATUS" INTEGER DEFAULT 19,"ORDER" INTEGER,"SYNC_ERROR_MSG" TEXT,"LAST_USED_DATE" INTEGER,"WHITE_BOARD_ID" INTEGER,"INTEG_ID" TEXT);""")
        }

        /**
         * When the flag is true, IF EXISTS is added so that dropping a missing table is not an
         * error.
         */
        @JvmStatic
        fun dropTable(db: Database, ifExists: Boolean) {
            // The result is either DROP TABLE "ZPAGE" or DROP TABLE IF EXISTS "ZPAGE".
            val sql = "DROP TABLE " + (if (ifExists) "IF EXISTS " else "") + "\"ZPAGE\""
            db.execSQL(sql)
        }
    }
}
