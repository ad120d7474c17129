/*
 * Maps GDriveBackupItem objects to and from the GDRIVEBACKUPITEMS SQLite table as a greenDAO
 * AbstractDao keyed by the Long id. One column order is shared by the Properties ordinals, the
 * cursor offsets in both readEntity overloads, the bind positions in both bindValues overloads and
 * the column list in createTable. That order is id, driveFolderId, driveJsonId, modelName,
 * modelType, modelId, driveFileId, lastSyncedTime. Adding or reordering a field means changing all
 * of these together. createTable has to run before any reads or writes against the table.
 */
package com.zoho.notebook.nb_data.zusermodel

import android.database.Cursor
import android.database.sqlite.SQLiteStatement
import org.greenrobot.greendao.AbstractDao
import org.greenrobot.greendao.Property
import org.greenrobot.greendao.database.Database
import org.greenrobot.greendao.database.DatabaseStatement
import org.greenrobot.greendao.internal.DaoConfig

class GDriveBackupItemDao : AbstractDao<GDriveBackupItem, Long> {

    constructor(daoConfig: DaoConfig, daoSession: DaoSession) : super(daoConfig, daoSession)

    constructor(daoConfig: DaoConfig) : super(daoConfig, null)

    object Properties {
        // The id maps to the _id column and is the only property flagged as the primary key.
        @JvmField val ID = Property(0, Long::class.java, "id", true, "_id")
        @JvmField val DRIVE_FOLDER_ID = Property(1, String::class.java, "driveFolderId", false, "DRIVE_FOLDER_ID")
        @JvmField val DRIVE_JSON_ID = Property(2, String::class.java, "driveJsonId", false, "DRIVE_JSON_ID")
        @JvmField val MODEL_NAME = Property(3, String::class.java, "modelName", false, "MODEL_NAME")
        // Uses the boxed Integer class, which matches the nullable Int field.
        @JvmField val MODEL_TYPE = Property(4, Int::class.javaObjectType, "modelType", false, "MODEL_TYPE")
        @JvmField val MODEL_ID = Property(5, Long::class.java, "modelId", false, "MODEL_ID")
        @JvmField val DRIVE_FILE_ID = Property(6, String::class.java, "driveFileId", false, "DRIVE_FILE_ID")
        @JvmField val LAST_SYNCED_TIME = Property(7, Long::class.java, "lastSyncedTime", false, "LAST_SYNCED_TIME")
    }

    override fun isEntityUpdateable(): Boolean {
        return true
    }

    /**
     * Throws NullPointerException when the entity or its id is null, so callers must check hasKey
     * first or pass an entity that is already stored.
     */
    override fun getKey(entity: GDriveBackupItem?): Long {
        return entity?.id!!
    }

    override fun hasKey(entity: GDriveBackupItem?): Boolean {
        return entity?.id != null
    }

    /**
     * Reads only the id column at offset, and a SQL NULL there becomes a null key.
     */
    override fun readKey(cursor: Cursor?, offset: Int): Long? {
        return if (cursor!!.isNull(offset)) null else cursor.getLong(offset)
    }

    /**
     * Builds a new entity from eight consecutive columns starting at offset, and each SQL NULL
     * becomes a null field. For example, with offset 3 the modelType value is read from column 7.
     */
    override fun readEntity(cursor: Cursor?, offset: Int): GDriveBackupItem {
        return GDriveBackupItem(
            if (cursor!!.isNull(offset)) null else cursor.getLong(offset), // id
            if (cursor.isNull(offset + 1)) null else cursor.getString(
                offset + 1
            ), // driveFolderId
            if (cursor.isNull(offset + 2)) null else cursor.getString(
                offset + 2
            ), // driveJsonId
            if (cursor.isNull(offset + 3)) null else cursor.getString(
                offset + 3
            ), // modelName
            if (cursor.isNull(offset + 4)) null else cursor.getInt(
                offset + 4
            ), // modelType
            if (cursor.isNull(offset + 5)) null else cursor.getLong(
                offset + 5
            ), // modelId
            if (cursor.isNull(offset + 6)) null else cursor.getString(
                offset + 6
            ), // driveFileId
            if (cursor.isNull(offset + 7)) null else cursor.getLong(
                offset + 7
            ) // lastSyncedTime
        )
    }

    /**
     * Null fields stay unbound after clearBindings, so SQLite stores NULL for them; a null id
     * therefore lets SQLite assign the row id on insert. Each bind position is the Property
     * ordinal plus one, so modelType, with ordinal 4, binds at position 5 as a long.
     */
    override fun bindValues(stmt: DatabaseStatement?, entity: GDriveBackupItem?) {
        stmt?.clearBindings()

        entity?.id?.let { stmt?.bindLong(1, it) }
        entity?.driveFolderId?.let { stmt?.bindString(2, it) }
        entity?.driveJsonId?.let { stmt?.bindString(3, it) }
        entity?.modelName?.let { stmt?.bindString(4, it) }
        entity?.modelType?.let { stmt?.bindLong(5, it.toLong()) }
        entity?.modelId?.let { stmt?.bindLong(6, it) }
        entity?.driveFileId?.let { stmt?.bindString(7, it) }
        entity?.lastSyncedTime?.let { stmt?.bindLong(8, it) }

    }

    /**
     * Refreshes an existing entity in place from the same eight columns. A null entity leaves the
     * cursor unread.
     */
    override fun readEntity(cursor: Cursor?, entity: GDriveBackupItem?, offset: Int) {

        entity?.apply {
            id =  if (cursor!!.isNull(offset)) null else cursor.getLong(offset)
            driveFolderId = if (cursor.isNull(offset + 1)) null else cursor.getString(offset + 1)
            driveJsonId = if (cursor.isNull(offset + 2)) null else cursor.getString(offset + 2)
            modelName = if (cursor.isNull(offset + 3)) null else cursor.getString(offset + 3)
            modelType = if (cursor.isNull(offset + 4)) null else cursor.getInt(offset + 4)
            modelId = if (cursor.isNull(offset + 5)) null else cursor.getLong(offset + 5)
            driveFileId = if (cursor.isNull(offset + 6)) null else cursor.getString(offset + 6)
            lastSyncedTime = if (cursor.isNull(offset + 7)) null else cursor.getLong(offset + 7)
        }
    }

    /**
     * Stores the row id that SQLite assigned into the entity, so later updates and deletes by key
     * can find the row, and returns that id unchanged.
     */
    override fun updateKeyAfterInsert(entity: GDriveBackupItem?, rowId: Long): Long {
        entity?.id = rowId
        return rowId
    }

    /**
     * Binds the same values at the same positions as the DatabaseStatement overload, but on a raw
     * Android SQLiteStatement; the two overloads must be kept in step.
     */
    override fun bindValues(stmt: SQLiteStatement?, entity: GDriveBackupItem?) {
        stmt?.clearBindings()

        entity?.id?.let { stmt?.bindLong(1, it) }
        entity?.driveFolderId?.let { stmt?.bindString(2, it) }
        entity?.driveJsonId?.let { stmt?.bindString(3, it) }
        entity?.modelName?.let { stmt?.bindString(4, it) }
        entity?.modelType?.let { stmt?.bindLong(5, it.toLong()) }
        entity?.modelId?.let { stmt?.bindLong(6, it) }
        entity?.driveFileId?.let { stmt?.bindString(7, it) }
        entity?.lastSyncedTime?.let { stmt?.bindLong(8, it) }

    }

    companion object {
        @JvmField
        val TABLENAME = "GDRIVEBACKUPITEMS"

        @JvmStatic
        fun createTable(db: Database, ifExists: Boolean) {
            // With ifExists true the statement becomes CREATE TABLE IF NOT EXISTS
            // "GDRIVEBACKUPITEMS" (...), so a second call does nothing instead of raising an SQL
            // error.
            val constraint = if (ifExists) "IF NOT EXISTS " else ""
            val sql = "CREATE TABLE " + constraint + "\"" + TABLENAME +
                    "\" (" +
                    "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                    "\"DRIVE_FOLDER_ID\" TEXT ," + // 1: driveFolderId
                    "\"DRIVE_JSON_ID\" TEXT ," + // 2: driveJsonId
                    "\"MODEL_NAME\" TEXT," +// 3: modelName
                    "\"MODEL_TYPE\" INTEGER," +// 4: modelType
                    "\"MODEL_ID\" INTEGER," +// 5: modelId
                    "\"DRIVE_FILE_ID\" TEXT," + // 6: driveFileId
                    "\"LAST_SYNCED_TIME\" INTEGER);" // 7: lastSyncedTime

            db.execSQL(sql);

        }

        @JvmStatic
        fun dropTable(db: Database, ifExists: Boolean) {
            // With ifExists false, dropping a table that does not exist makes execSQL fail; with
            // true, that call does nothing.
            val sql = "DROP TABLE " + (if (ifExists) "IF EXISTS " else "") + "\"" + TABLENAME + "\""
            db.execSQL(sql)
        }
    }
}
