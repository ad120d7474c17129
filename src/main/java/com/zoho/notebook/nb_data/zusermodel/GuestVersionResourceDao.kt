/*
 * Maps GuestVersionResource objects to a SQLite table through greenDAO's AbstractDao. The
 * companion object creates and drops the table. Properties lists its columns by ordinal. The
 * readEntity overloads turn a cursor row into an entity, and the bindValues overloads write an
 * entity into an insert or update statement. The key is the _id column, which is copied back into
 * the entity after an insert. The column order in createTable, Properties, readEntity and
 * bindValues must stay the same, or values land in the wrong fields.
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

class GuestVersionResourceDao : AbstractDao<GuestVersionResource, Long> {

    companion object {
        @JvmField
        val TABLENAME = "GUESTVERSIONRESOURCE"

        @JvmStatic
        fun createTable(db: Database, ifExists: Boolean) {
            // With ifExists true, an existing table is left alone instead of making the CREATE
            // statement fail.
            val ifNotExistsSql = if (ifExists) "IF NOT EXISTS " else ""

            // This column order fixes the cursor offsets 0 to 8 used when reading and the
            // statement indices 1 to 9 used when binding. Both dates are stored as INTEGER
            // millisecond values.
            db.execSQL("CREATE TABLE " +
                    ifNotExistsSql +
                    "\"" + TABLENAME + "\" (" +
                    "\"_id\" INTEGER PRIMARY KEY ," +
                    "\"NOTE_ID\" INTEGER," +
                    "\"VERSION_ID\" INTEGER," +
                    "\"CREATED_DATE\" INTEGER," +
                    "\"MODIFIED_DATE\" INTEGER," +
                    "\"PATH\" TEXT," +
                    "\"RESOURCE_NAME\" TEXT," +
                    "\"PREVIEW_PATH\" TEXT," +
                    "\"MIME_TYPE\" TEXT);")
        }

        @JvmStatic
        fun dropTable(db: Database, ifExists: Boolean) {
            // For example, ifExists true gives DROP TABLE IF EXISTS "GUESTVERSIONRESOURCE"; with
            // false, dropping a missing table makes SQLite raise an error.
            val sql = "DROP TABLE " + (if (ifExists) "IF EXISTS " else "") + "\"" + TABLENAME + "\""
            db.execSQL(sql)
        }
    }

    /**
     * Each ordinal equals the column's position in createTable. Only ID is flagged as the primary
     * key, mapped to the "_id" column.
     */
    object Properties {
        @JvmField
        val ID: Property = Property(0, Long::class.javaPrimitiveType, "id", true, "_id")
        @JvmField
        val NOTE_ID: Property = Property(1, Long::class.javaPrimitiveType, "noteId", false, "NOTE_ID")
        @JvmField
        val VERSION_ID: Property = Property(2, Long::class.javaPrimitiveType, "versionId", false, "VERSION_ID")
        @JvmField
        val CREATED_DATE: Property = Property(3, Date::class.java, "createdDate", false, "CREATED_DATE")
        @JvmField
        val MODIFIED_DATE: Property = Property(4, Date::class.java, "modifiedDate", false, "MODIFIED_DATE")
        @JvmField
        val PATH: Property = Property(5, String::class.java, "path", false, "PATH")
        @JvmField
        val RESOURCE_NAME: Property = Property(6, String::class.java, "resourceName", false, "RESOURCE_NAME")
        @JvmField
        val PREVIEW_PATH: Property = Property(7, String::class.java, "previewPath", false, "PREVIEW_PATH")
        @JvmField
        val MIME_TYPE: Property = Property(8, String::class.java, "mimeType", false, "MIME_TYPE")
    }

    constructor(daoConfig: DaoConfig, daoSession: DaoSession) : super(daoConfig, daoSession)
    /**
     * This constructor passes no session, so the DAO is built without a DaoSession.
     */
    constructor(daoConfig: DaoConfig) : super(daoConfig, null)

    /**
     * A null id marks the entity as not yet stored.
     */
    public override fun hasKey(entity: GuestVersionResource?): Boolean {
        return entity?.id != null
    }

    public override fun isEntityUpdateable(): Boolean {
        return true
    }

    /**
     * The offset lets the row start after other columns, so the key is always read at offset + 0.
     */
    public override fun readKey(cursor: Cursor?, offset: Int): Long? {
        return if (cursor?.isNull(offset + 0)!!) null else cursor.getLong(offset + 0)
    }

    /**
     * Every column is checked with isNull first, so SQL NULL becomes Kotlin null rather than 0 or
     * an empty value. Dates are rebuilt from epoch milliseconds; a stored 1000 becomes Date(1000).
     */
    public override fun readEntity(cursor: Cursor?, offset: Int): GuestVersionResource {
        return GuestVersionResource(
                id = if (cursor?.isNull(offset + 0)!!) null else cursor.getLong(offset + 0),
                noteId = if (cursor?.isNull(offset + 1)!!) null else cursor.getLong(offset + 1),
                versionId = if (cursor?.isNull(offset + 2)!!) null else cursor.getLong(offset + 2),
                createdDate = if (cursor?.isNull(offset + 3)!!) null else Date(cursor.getLong(offset + 3)),
                modifiedDate = if (cursor?.isNull(offset + 4)!!) null else Date(cursor.getLong(offset + 4)),
                path = if (cursor?.isNull(offset + 5)!!) null else cursor.getString(offset + 5),
                resourceName = if (cursor?.isNull(offset + 6)!!) null else cursor.getString(offset + 6),
                previewPath = if (cursor?.isNull(offset + 7)!!) null else cursor.getString(offset + 7),
                mimeType = if (cursor?.isNull(offset + 8)!!) null else cursor.getString(offset + 8)
        )
    }

    /**
     * Uses the same mapping as the other readEntity but overwrites the fields of an existing
     * instance in place. If entity is null, nothing is assigned.
     */
    public override fun readEntity(cursor: Cursor?, entity: GuestVersionResource?, offset: Int) {
        entity?.id = if (cursor?.isNull(offset + 0)!!) null else cursor.getLong(offset + 0)
        entity?.noteId = if (cursor?.isNull(offset + 1)!!) null else cursor.getLong(offset + 1)
        entity?.versionId = if (cursor?.isNull(offset + 2)!!) null else cursor.getLong(offset + 2)
        entity?.createdDate = if (cursor?.isNull(offset + 3)!!) null else Date(cursor.getLong(offset + 3))
        entity?.modifiedDate = if (cursor?.isNull(offset + 4)!!) null else Date(cursor.getLong(offset + 4))
        entity?.path = if (cursor?.isNull(offset + 5)!!) null else cursor.getString(offset + 5)
        entity?.resourceName = if (cursor?.isNull(offset + 6)!!) null else cursor.getString(offset + 6)
        entity?.previewPath = if (cursor?.isNull(offset + 7)!!) null else cursor.getString(offset + 7)
        entity?.mimeType = if (cursor?.isNull(offset + 8)!!) null else cursor.getString(offset + 8)
    }

    /**
     * The SQLite row id becomes the entity's key. For example, an insert that returns 42 sets id
     * to 42 and returns 42.
     */
    public override fun updateKeyAfterInsert(entity: GuestVersionResource?, rowId: Long): Long {
        entity?.id = rowId
        return rowId
    }

    /**
     * Precondition: entity and its id must be non-null, otherwise the !! throws
     * NullPointerException.
     */
    public override fun getKey(entity: GuestVersionResource?): Long {
        return entity?.id!!
    }

    public override fun bindValues(stmt: DatabaseStatement?, entity: GuestVersionResource?) {
        // Clearing first stops a reused statement from keeping values from the previous entity.
        // Fields that are skipped below therefore stay bound as NULL.
        stmt?.clearBindings()
        // A null id is left as NULL, so SQLite picks the row id for the INTEGER PRIMARY KEY
        // column.
        if (entity?.id != null) {
            stmt?.bindLong(1, entity.id!!)
        }
        if (entity?.noteId != null) {
            stmt?.bindLong(2, entity.noteId!!)
        }
        if (entity?.versionId != null) {
            stmt?.bindLong(3, entity.versionId!!)
        }
        if (entity?.createdDate != null) {
            // Dates are written as Date.time milliseconds, which is the same form readEntity turns
            // back into a Date.
            stmt?.bindLong(4, entity.createdDate?.time!!)
        }
        if (entity?.modifiedDate != null) {
            stmt?.bindLong(5, entity.modifiedDate?.time!!)
        }
        if (entity?.path != null) {
            stmt?.bindString(6, entity.path)
        }
        if (entity?.resourceName != null) {
            stmt?.bindString(7, entity.resourceName)
        }
        if (entity?.previewPath != null) {
            stmt?.bindString(8, entity.previewPath)
        }
        if (entity?.mimeType != null) {
            stmt?.bindString(9, entity.mimeType)
        }
    }

    /**
     * Does the same binding for a raw Android SQLiteStatement. Indices and null handling must
     * match the DatabaseStatement overload.
     */
    public override fun bindValues(stmt: SQLiteStatement?, entity: GuestVersionResource?) {
        stmt?.clearBindings()
        if (entity?.id != null) {
            stmt?.bindLong(1, entity.id!!)
        }
        if (entity?.noteId != null) {
            stmt?.bindLong(2, entity.noteId!!)
        }
        if (entity?.versionId != null) {
            stmt?.bindLong(3, entity.versionId!!)
        }
        if (entity?.createdDate != null) {
            stmt?.bindLong(4, entity.createdDate?.time!!)
        }
        if (entity?.modifiedDate != null) {
            stmt?.bindLong(5, entity.modifiedDate?.time!!)
        }
        if (entity?.path != null) {
            stmt?.bindString(6, entity.path)
        }
        if (entity?.resourceName != null) {
            stmt?.bindString(7, entity.resourceName)
        }
        if (entity?.previewPath != null) {
            stmt?.bindString(8, entity.previewPath)
        }
        if (entity?.mimeType != null) {
            stmt?.bindString(9, entity.mimeType)
        }
    }
}
