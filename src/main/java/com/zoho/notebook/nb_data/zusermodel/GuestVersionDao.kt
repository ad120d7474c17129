/*
 * Maps GuestVersion objects to and from the GUESTVERSIONS SQLite table through greenDAO's
 * AbstractDao. The static createTable and dropTable calls manage the schema, and Properties
 * describe each column for query building. The bindValues methods copy entity fields into 1-based
 * statement slots, and the readEntity methods rebuild fields from a cursor starting at a 0-based
 * offset. The column order in createTable, Properties, bindValues and readEntity has to stay the
 * same, and dates are stored as epoch milliseconds.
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

class GuestVersionDao : AbstractDao<GuestVersion, Long> {

    companion object {
        @JvmField
        val TABLENAME: String = "GUESTVERSIONS"

        @JvmStatic
        fun createTable(db: Database, ifExists: Boolean) {
            // With ifExists true, IF NOT EXISTS makes a repeated call do nothing; because "_id" is
            // INTEGER PRIMARY KEY, it aliases the rowid, so a row inserted with id unbound gets a
            // new id from SQLite.
            db.execSQL("CREATE TABLE " + (if (ifExists) "IF NOT EXISTS " else "") + "\"GUESTVERSIONS\" (" + //
                    "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                    "\"NOTE_ID\" INTEGER," + // 1: noteId
                    "\"VERSION_NUMBER\" INTEGER," + // 2: versionNumber
                    "\"CREATED_DATE\" INTEGER," + // 3: createdDate
                    "\"MODIFIED_DATE\" INTEGER," + // 4: modifiedDate
                    "\"PATH\" TEXT" + // 5: path
                    ");")
        }

        /** Drops the underlying database table. */
        @JvmStatic
        fun dropTable(db: Database, ifExists: Boolean) {
            // With ifExists false, dropping a table that does not exist makes SQLite fail the
            // statement.
            db.execSQL("DROP TABLE " + (if (ifExists) "IF EXISTS " else "") + "\"GUESTVERSIONS\"")
        }
    }


    /** Properties of entity GuestVersion.*/
    object Properties {
        /**
         * The arguments are ordinal, Java type, entity field name, primary-key flag and column
         * name, and the ordinal matches the column's position in createTable.
         */
        @JvmField
        val ID: Property = Property(0, Long::class.java, "id", true, "_id")
        @JvmField
        val NOTE_ID: Property = Property(1, Long::class.java, "noteId", false, "NOTE_ID")
        @JvmField
        val VERSION_NUMBER: Property = Property(2, Long::class.java, "versionNumber", false, "VERSION_NUMBER")
        @JvmField
        val CREATED_DATE: Property = Property(3, Date::class.java, "createdDate", false, "CREATED_DATE")
        @JvmField
        val MODIFIED_DATE: Property = Property(4, Date::class.java, "modifiedDate", false, "MODIFIED_DATE")
        @JvmField
        val PATH: Property = Property(5, String::class.java, "path", false, "PATH")
    }

    /**
     * The session version lets the base DAO take part in the session that created it.
     */
    constructor(daoConfig: DaoConfig, daoSession: DaoSession) : super(daoConfig, daoSession) {
    }

    constructor(daoConfig: DaoConfig) : super(daoConfig, null) {
    }

    /**
     * Callers must only use this on an entity that already has an id, because the !! throws on a
     * null entity or a null id.
     */
    public override fun getKey(entity: GuestVersion?): Long {
        return entity?.id!!
    }

    public override fun hasKey(entity: GuestVersion?): Boolean {
        // This is true only once an id is set, for example after updateKeyAfterInsert.
        return entity?.id != null
    }

    public override fun readKey(cursor: Cursor?, offset: Int): Long? {
        // Only the key column at offset is read, and a SQL NULL there gives a null key.
        return if (cursor!!.isNull(offset)) null else cursor.getLong(offset)
    }

    public override fun updateKeyAfterInsert(entity: GuestVersion?, rowId: Long): Long {
        // The rowid from the insert is written back so later updates and deletes can find the row;
        // for example, inserting with id null and getting rowid 7 sets id to 7.
        entity?.id = rowId
        return rowId
    }

    public override fun bindValues(stmt: DatabaseStatement?, entity: GuestVersion?) {
        // The statement is reused between entities, so clearing first makes each slot skipped
        // below bind as NULL instead of keeping the previous entity's value.
        stmt?.clearBindings()

        if (entity?.id != null)
            // Slot n + 1 holds column n, so slot 1 is "_id" and slot 6 is "PATH".
            stmt?.bindLong(1, entity.id!!)

        if (entity?.noteId != null)
            stmt?.bindLong(2, entity.noteId!!)

        if (entity?.versionNumber != null)
            // The Int is widened because bindLong only takes a long.
            stmt?.bindLong(3, entity.versionNumber!!.toLong())

        if (entity?.createdDate != null && stmt != null)
            // The date is stored as milliseconds since the epoch, so Date(1000) is written as
            // 1000.
            stmt.bindLong(4, entity.createdDate?.time!!)

        if (entity?.modifiedDate != null && stmt != null)
           stmt.bindLong(5, entity.modifiedDate?.time!!)

        if (entity?.path != null)
            stmt?.bindString(6, entity.path)

    }


    /**
     * Column k of the entity is read at offset + k, which lets the entity's columns start partway
     * along a wider cursor row, and each NULL column becomes a null field.
     */
    public override fun readEntity(cursor: Cursor?, offset: Int): GuestVersion {
        return GuestVersion(
                if (cursor!!.isNull(offset + 0)) null else cursor.getLong(offset + 0),  // id
                if (cursor.isNull(offset + 1)) null else cursor.getLong(offset + 1),  // noteId
                if (cursor.isNull(offset + 2)) null else cursor.getInt(offset + 2), // versionNumber
                if (cursor.isNull(offset + 3)) null else Date(cursor.getLong(offset + 3)),  // createdDate
                if (cursor.isNull(offset + 4)) null else Date(cursor.getLong(offset + 4)),  // modifiedDate
                if (cursor.isNull(offset + 5)) null else cursor.getString(offset + 5) // path
        )
    }


    /**
     * This fills an existing entity in place, using the same offset mapping as the readEntity
     * above.
     */
    public override fun readEntity(cursor: Cursor?, entity: GuestVersion?, offset: Int) {
        entity?.id = if (cursor!!.isNull(offset + 0)) null else cursor.getLong(offset + 0)
        entity?.noteId  = if (cursor!!.isNull(offset + 1)) null else cursor.getLong(offset + 1)
        entity?.versionNumber = if (cursor!!.isNull(offset + 2)) null else cursor.getInt(offset + 2)
        entity?.createdDate = if (cursor!!.isNull(offset + 3)) null else Date(cursor.getLong(offset + 3))
        entity?.modifiedDate = if (cursor!!.isNull(offset + 4)) null else Date(cursor.getLong(offset + 4))
        entity?.path = if (cursor!!.isNull(offset + 5)) null else cursor.getString(offset + 5)
    }

    /**
     * Returning true lets the base DAO run updates and refresh entities in place for this table.
     */
    public override fun isEntityUpdateable(): Boolean {
        return true
    }

    /**
     * This overload binds a plain SQLiteStatement and has to match the DatabaseStatement version
     * slot for slot.
     */
    public override fun bindValues(stmt: SQLiteStatement?, entity: GuestVersion?) {
        stmt?.clearBindings()
        if (entity?.id != null)
            stmt?.bindLong(1, entity.id!!)

        if (entity?.noteId != null)
            stmt?.bindLong(2, entity.noteId!!)

        if (entity?.versionNumber != null)
            stmt?.bindLong(3, entity.versionNumber!!.toLong())

        if (entity?.createdDate != null && stmt != null)
            stmt.bindLong(4, entity.createdDate?.time!!)

        if (entity?.modifiedDate != null && stmt != null)
            stmt.bindLong(5, entity.modifiedDate?.time!!)

        if (entity?.path != null)
            stmt?.bindString(6, entity.path)
    }
}
