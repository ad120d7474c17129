/*
 * Maps FeatureMetaData entities to and from the FEATURE_META_DATA SQLite table through greenDAO's
 * AbstractDao, keyed by a Long row id. Four places describe the same thirteen columns and must
 * agree: the Properties ordinals, the column order in createTable, the cursor offsets read by both
 * readEntity methods, and the 1-based statement indexes used by both bindValues methods. A column
 * change must be made in all four. Writes go through bindValues and reads through readEntity. On
 * insert, updateKeyAfterInsert writes the new row id back into the entity.
 */
package com.zoho.notebook.nb_data.zusermodel

import android.database.Cursor
import android.database.sqlite.SQLiteStatement
import org.greenrobot.greendao.AbstractDao
import org.greenrobot.greendao.Property
import org.greenrobot.greendao.database.Database
import org.greenrobot.greendao.database.DatabaseStatement
import org.greenrobot.greendao.internal.DaoConfig

class FeatureMetaDataDao : AbstractDao<FeatureMetaData, Long> {
    /**
     * Column metadata for greenDAO queries. Each ordinal equals the cursor offset used in
     * readEntity and is one less than the bind index used in bindValues. For example, TITLE has
     * ordinal 5, is read at offset + 5 and is bound at index 6.
     */
    object Properties {
        @JvmField
        val ID: Property = Property(0, java.lang.Long.TYPE, "id", true, "_id")
        @JvmField
        val FEATURE_ID: Property = Property(1, String::class.java, "featureId", false, "FEATURE_ID")
        @JvmField
        val FEATURE_NAME: Property = Property(2, String::class.java, "feature_name", false, "FEATURE_NAME")
        @JvmField
        val TYPE: Property = Property(3, String::class.java, "type", false, "TYPE")
        @JvmField
        val SOURCE: Property = Property(4, String::class.java, "source", false, "SOURCE")
        @JvmField
        val TITLE: Property = Property(5, String::class.java, "title", false, "TITLE")
        @JvmField
        val DESCRIPTION: Property = Property(6, String::class.java, "description", false, "DESCRIPTION")
        /**
         * START_DATE and END_DATE hold epoch milliseconds as INTEGER. The entity exposes them as
         * java.util.Date, and readEntity and bindValues do the conversion.
         */
        @JvmField
        val START_DATE: Property = Property(7, java.lang.Long.TYPE, "startDate", false, "START_DATE")
        @JvmField
        val END_DATE: Property = Property(8, java.lang.Long.TYPE, "endDate", false, "END_DATE")
        @JvmField
        val OWNER_ZUID: Property = Property(9, java.lang.Long.TYPE, "ownerZuid", false, "OWNER_ZUID")
        @JvmField
        val GRACE_PERIOD: Property = Property(10, java.lang.Long.TYPE, "gracePeriod", false, "GRACE_PERIOD")
        /**
         * DISABLED and HIDDEN are stored as INTEGER 0 or 1 and read back as Boolean.
         */
        @JvmField
        val DISABLED: Property = Property(11, java.lang.Boolean.TYPE, "disabled", false, "DISABLED")
        @JvmField
        val HIDDEN: Property = Property(12, java.lang.Boolean.TYPE, "hidden", false, "HIDDEN")
    }

    /** Standard constructor, but not recommended to be used by apps: [DaoSession] should be used to provide correct [AbstractDaoSession] to the DAO.  */
    constructor(daoConfig: DaoConfig) : super(daoConfig, null)

    /**
     * Properly wired constructor for [DaoSession]. Do not instantiate yourself. You should
     * use [DaoSession].
     */
    constructor(daoConfig: DaoConfig, daoSession: DaoSession) : super(daoConfig, daoSession) {}

    /** Loads all entities from the cursor and closes it afterwards. */
    fun loadDeepAllAndCloseCursor(cursor: Cursor): List<FeatureMetaData>? {
        // use closes the cursor even when loading throws, so the cursor cannot be read again after
        // this call.
        return cursor.use { loadAllFromCursor(it) }
    }

    /* only valid for updateable entities. */override fun isEntityUpdateable(): Boolean {
        // Returning true tells the base class that instances of this entity may be changed in
        // place, as updateKeyAfterInsert and the three-argument readEntity do.
        return true
    }

    /** @inheritdoc */
    override fun getKey(entity: FeatureMetaData?): Long {
        // The !! throws a NullPointerException when entity or its id is null, so call this only
        // for entities where hasKey returns true.
        return entity?.id!!
    }

    /** @inheritdoc */
    override fun hasKey(entity: FeatureMetaData?): Boolean {
        return entity?.id != null
    }

    /** @inheritdoc */
    override fun readKey(cursor: Cursor?, offset: Int): Long? {
        // Reads the _id column at the given offset. A SQL NULL yields null rather than 0, and a
        // null cursor throws through the !!.
        return if (cursor?.isNull(offset + 0)!!) null else cursor.getLong(offset + 0)
    }

    /** @inheritdoc */
    override fun updateKeyAfterInsert(entity: FeatureMetaData?, rowId: Long): Long {
        // Stores the row id produced by the insert in the entity, so later key-based updates and
        // deletes can find the row.
        entity?.id = rowId
        return rowId
    }

    /** @inheritdoc */
    override fun readEntity(cursor: Cursor?, offset: Int): FeatureMetaData {
        // offset is the index of this entity's first column in the cursor; it is nonzero when
        // columns of another table come first. Each nullable column maps SQL NULL to null. A
        // START_DATE of 86400000 becomes a Date of that many milliseconds. A NULL or 0 flag column
        // becomes false, and any other integer becomes true. Each inline // label names the
        // argument that follows it.
        val entity = FeatureMetaData( //id
                if (cursor?.isNull(offset + 0)!!) null else cursor.getLong(offset + 0),  //featureId
                if (cursor.isNull(offset + 1)) null else cursor.getString(offset + 1),  //feature_name
                if (cursor.isNull(offset + 2)) null else cursor.getString(offset + 2),  //type
                if (cursor.isNull(offset + 3)) null else cursor.getString(offset + 3),  //source
                if (cursor.isNull(offset + 4)) null else cursor.getString(offset + 4),  //title
                if (cursor.isNull(offset + 5)) null else cursor.getString(offset + 5),  //description
                if (cursor.isNull(offset + 6)) null else cursor.getString(offset + 6),  //startDate
                if (cursor.isNull(offset + 7)) null else java.util.Date(cursor.getLong(offset + 7)),  //endDate
                if (cursor.isNull(offset + 8)) null else java.util.Date(cursor.getLong(offset + 8)),  //ownerZuid
                if (cursor.isNull(offset + 9)) null else cursor.getLong(offset + 9),  //gracePeriod
                if (cursor.isNull(offset + 10)) null else cursor.getLong(offset + 10),  //disabled
                !cursor.isNull(offset + 11) && cursor.getInt(offset + 11) != 0,  //hidden
                !cursor.isNull(offset + 12) && cursor.getInt(offset + 12) != 0
        )
        return entity
    }

    /** @inheritdoc */
    override fun readEntity(cursor: Cursor?, entity: FeatureMetaData?, offset: Int) {
        // Refills an existing instance in place, using the same column layout as the constructor
        // path above. A null entity is ignored and the cursor is not read.
        if (entity != null) {
            entity.id = if (cursor?.isNull(offset + 0)!!) null else cursor.getLong(offset + 0)
            entity.feature_id = if (cursor.isNull(offset + 1)) null else cursor.getString(offset + 1)
            entity.feature_name = if (cursor.isNull(offset + 2)) null else cursor.getString(offset + 2)
            entity.type = if (cursor.isNull(offset + 3)) null else cursor.getString(offset + 3)
            entity.source = if (cursor.isNull(offset + 4)) null else cursor.getString(offset + 4)
            entity.title = if (cursor.isNull(offset + 5)) null else cursor.getString(offset + 5)
            entity.description = if (cursor.isNull(offset + 6)) null else cursor.getString(offset + 6)
            // Stored epoch milliseconds become a new Date, and NULL leaves the field null.
            entity.start_date = if (cursor.isNull(offset + 7)) null else java.util.Date(cursor.getLong(offset + 7))
            entity.end_date = if (cursor.isNull(offset + 8)) null else java.util.Date(cursor.getLong(offset + 8))
            entity.ownerZuid = if (cursor.isNull(offset + 9)) null else cursor.getLong(offset + 9)
            entity.grace_period = if (cursor.isNull(offset + 10)) null else cursor.getLong(offset + 10)
            // A NULL or 0 column becomes false, and any other integer becomes true, matching the
            // 1L or 0L that bindValues writes.
            entity.disabled = !cursor.isNull(offset + 11) && cursor.getInt(offset + 11) != 0
            entity.hidden = !cursor.isNull(offset + 12) && cursor.getInt(offset + 12) != 0
        }
    }

    /** @inheritdoc */
    override fun bindValues(stmt: SQLiteStatement?, entity: FeatureMetaData?) {
        // The statement may be reused across entities. Clearing it first means any field skipped
        // below because it is null stays unbound, which SQLite treats as NULL, instead of keeping
        // the previous entity's value.
        stmt?.clearBindings()
        val id = entity?.id
        if (id != null && stmt != null) {
            // A null id leaves _id unbound. Because _id is INTEGER PRIMARY KEY, SQLite then
            // assigns a new row id on insert.
            stmt.bindLong(1, id)
        }
        val featureId = entity?.feature_id
        if (featureId != null && stmt != null) {
            stmt.bindString(2, featureId)
        }
        val feature_Name = entity?.feature_name
        if (feature_Name != null && stmt != null) {
            stmt.bindString(3, feature_Name)
        }
        val type = entity?.type
        if (type != null && stmt != null) {
            stmt.bindString(4, type)
        }
        val source = entity?.source
        if (source != null && stmt != null) {
            stmt.bindString(5, source)
        }
        val title = entity?.title
        if (title != null && stmt != null) {
            stmt.bindString(6, title)
        }
        val description = entity?.description
        if (description != null && stmt != null) {
            stmt.bindString(7, description)
        }
        val startDate = entity?.start_date
        if (startDate != null && stmt != null) {
            // Dates are written as getTime() milliseconds, the same value readEntity turns back
            // into a Date.
            stmt.bindLong(8, startDate.getTime())
        }
        val endDate = entity?.end_date
        if (endDate != null && stmt != null) {
            stmt.bindLong(9, endDate.getTime())
        }
        var ownerZuid = entity?.ownerZuid
        if (ownerZuid != null && stmt != null) {
            stmt.bindLong(10, ownerZuid)
        }
        val gracePeriod = entity?.grace_period
        if (gracePeriod != null && stmt != null) {
            stmt.bindLong(11, gracePeriod)
        }
        // The flags are bound whenever both entity and stmt are present, as 1L or 0L, so a false
        // flag is stored as 0 rather than NULL. For example, disabled = true binds 1 at index 12,
        // the DISABLED column.
        if (entity != null && stmt != null) {
            stmt.bindLong(12, if (entity.disabled) 1L else 0L)
            stmt.bindLong(13, if (entity.hidden) 1L else 0L)
        }
    }

    /** @inheritdoc */
    override fun bindValues(stmt: DatabaseStatement?, entity: FeatureMetaData?) {
        // Makes the same bindings as the SQLiteStatement overload, but for greenDAO's
        // DatabaseStatement wrapper. Both overloads must keep identical indexes and conversions.
        stmt?.clearBindings()
        val id = entity?.id
        if (id != null && stmt != null) {
            stmt.bindLong(1, id)
        }
        val featureId = entity?.feature_id
        if (featureId != null && stmt != null) {
            stmt.bindString(2, featureId)
        }
        val feature_Name = entity?.feature_name
        if (feature_Name != null && stmt != null) {
            stmt.bindString(3, feature_Name)
        }
        val type = entity?.type
        if (type != null && stmt != null) {
            stmt.bindString(4, type)
        }
        val source = entity?.source
        if (source != null && stmt != null) {
            stmt.bindString(5, source)
        }
        val title = entity?.title
        if (title != null && stmt != null) {
            stmt.bindString(6, title)
        }
        val description = entity?.description
        if (description != null && stmt != null) {
            stmt.bindString(7, description)
        }
        val startDate = entity?.start_date
        if (startDate != null && stmt != null) {
            stmt.bindLong(8, startDate.getTime())
        }
        val endDate = entity?.end_date
        if (endDate != null && stmt != null) {
            stmt.bindLong(9, endDate.getTime())
        }
        var ownerZuid = entity?.ownerZuid
        if (ownerZuid != null && stmt != null) {
            stmt.bindLong(10, ownerZuid)
        }
        val gracePeriod = entity?.grace_period
        if (gracePeriod != null && stmt != null) {
            stmt.bindLong(11, gracePeriod)
        }
        if (entity != null && stmt != null) {
            stmt.bindLong(12, if (entity.disabled) 1L else 0L)
            stmt.bindLong(13, if (entity.hidden) 1L else 0L)
        }
    }

    companion object {
        @JvmField
        val TABLENAME: String = "FEATURE_META_DATA"

        /** Creates the underlying database table.  */
        @JvmStatic
        fun createTable(db: Database, ifExists: Boolean) {
            // With ifExists = true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
            // against a database that already has the table does nothing instead of failing.
            val constraint = if (ifExists) "IF NOT EXISTS " else ""
            // The column order here must match the Properties ordinals. DISABLED and HIDDEN
            // default to 0, so rows inserted without those columns read back as false.
            db.execSQL(("CREATE TABLE $constraint\"FEATURE_META_DATA\" (" +
                    "\"_id\" INTEGER PRIMARY KEY ," +  // 0: id
                    "\"FEATURE_ID\" TEXT," +  // 1: featureId
                    "\"FEATURE_NAME\" TEXT," +  // 2: feature_name
                    "\"TYPE\" TEXT," +  // 3: type
                    "\"SOURCE\" TEXT," +  // 4: source
                    "\"TITLE\" TEXT," +  // 5: title
                    "\"DESCRIPTION\" TEXT," +  // 6: description
                    "\"START_DATE\" INTEGER," +  // 7: startDate
                    "\"END_DATE\" INTEGER," +  // 8: endDate
                    "\"OWNER_ZUID\" INTEGER," +  // 9: ownerZuid
                    "\"GRACE_PERIOD\" INTEGER," +  // 10: gracePeriod
                    "\"DISABLED\" INTEGER DEFAULT 0," +  // 11: disabled
                    "\"HIDDEN\" INTEGER DEFAULT 0);"))
        }

        /** Drops the underlying database table.  */
        @JvmStatic
        fun dropTable(db: Database, ifExists: Boolean) {
            // With ifExists = true the statement adds IF EXISTS, so dropping a table that does not
            // exist raises no error.
            val sql = "DROP TABLE " + (if (ifExists) "IF EXISTS " else "") + "\"FEATURE_META_DATA\""
            db.execSQL(sql)
        }
    }
}
