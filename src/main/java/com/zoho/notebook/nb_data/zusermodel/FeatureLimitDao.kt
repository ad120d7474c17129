/*
 * Maps FeatureLimit objects to rows of the FEATURE_LIMITS table for greenDAO, using id as the Long
 * key stored in _id. Reads take nine columns by position from a cursor, starting at a given
 * offset. Writes bind the same fields to statement parameters 1 through 9, and createTable and
 * dropTable manage the schema. The column order in Properties, the CREATE statement, readEntity
 * and both bindValues must agree. Reordering any one without the others would put values into the
 * wrong fields.
 */
package com.zoho.notebook.nb_data.zusermodel

import android.database.Cursor
import android.database.sqlite.SQLiteStatement

import org.greenrobot.greendao.AbstractDao
import org.greenrobot.greendao.Property
import org.greenrobot.greendao.database.Database
import org.greenrobot.greendao.database.DatabaseStatement
import org.greenrobot.greendao.internal.DaoConfig

class FeatureLimitDao : AbstractDao<FeatureLimit, Long> {
    /**
     * Ordinals 0 to 8 give each field's column position, matching offset+N in readEntity and
     * parameter N+1 in bindValues; only ID is flagged as the primary key.
     */
    object Properties {
        @JvmField
        val ID = Property(0, Long::class.javaPrimitiveType, "id", true, "_id")

        @JvmField
        val META_ID = Property(1, Long::class.javaPrimitiveType, "metaId", false, "META_ID")

        @JvmField
        val FEATURE_ID = Property(2, String::class.java, "featureId", false, "FEATURE_ID")

        @JvmField
        val NAME = Property(3, String::class.java, "name", false, "NAME")

        @JvmField
        val VALUE = Property(4, String::class.java, "value", false, "VALUE")

        @JvmField
        val UNIT = Property(5, String::class.java, "unit", false, "UNIT")

        @JvmField
        val APPLIED_FOR = Property(6, String::class.java, "appliedFor", false, "APPLIED_FOR")

        @JvmField
        val LIMIT_TYPE = Property(7, String::class.java, "limitType", false, "LIMIT_TYPE")

        /**
         * The entity field keeps the underscore name user_type, while its column is USER_TYPE.
         */
        @JvmField
        val USER_TYPE = Property(8, String::class.java, "user_type", false, "USER_TYPE")
    }

    /**
     * Loads all entities from the cursor and closes it afterwards.
     */
    fun loadDeepAllAndCloseCursor(cursor: Cursor): List<FeatureLimit>? {
        // use closes the cursor even if loadAllFromCursor throws; the return inside the block
        // leaves the function only after the cursor is closed.
        cursor.use {
            return loadAllFromCursor(it)
        }
    }

    override fun getKey(entity: FeatureLimit?): Long {
        // Throws NullPointerException when the entity or its id is null; hasKey reports that case
        // without throwing.
        return entity?.id!!
    }

    /** @inheritdoc */
    override fun hasKey(entity: FeatureLimit?): Boolean {
        return entity?.id != null
    }

    /** @inheritdoc */
    override fun isEntityUpdateable(): Boolean {
        return true
    }

    override fun readKey(cursor: Cursor?, offset: Int): Long? {
        // A null cursor throws through !!, and a NULL _id column yields null rather than 0.
        return if (cursor?.isNull(offset)!!) null else cursor.getLong(offset)
    }

    /** @inheritdoc */
    override fun readEntity(cursor: Cursor?, offset: Int): FeatureLimit {
        // Arguments follow FeatureLimit's constructor order, so column offset+N fills the Nth
        // property and each NULL column becomes null. For example, with offset 0, column 2 fills
        // featureId. A null cursor throws at the first !!, and after that check cursor is known to
        // be non-null.
        val entity = FeatureLimit(
                if (cursor?.isNull(offset + 0)!!) null else cursor.getLong(offset + 0), // id
                if (cursor.isNull(offset + 1)) null else cursor.getLong(offset + 1), // metaId
                if (cursor.isNull(offset + 2)) null else cursor.getString(offset + 2), // featureId
                if (cursor.isNull(offset + 3)) null else cursor.getString(offset + 3), // name
                if (cursor.isNull(offset + 4)) null else cursor.getString(offset + 4), // value
                if (cursor.isNull(offset + 5)) null else cursor.getString(offset + 5), // unit
                if (cursor.isNull(offset + 6)) null else cursor.getString(offset + 6), // appliedFor
                if (cursor.isNull(offset + 7)) null else cursor.getString(offset + 7), // limitType
                if (cursor.isNull(offset + 8)) null else cursor.getString(offset + 8)  // user_type
        )
        return entity
    }

    /** @inheritdoc */
    override fun readEntity(cursor: Cursor?, entity: FeatureLimit?, offset: Int) {
        // Overwrites every field of an existing entity in place; a null entity leaves the cursor
        // untouched.
        if (entity != null) {
            entity.id = if (cursor?.isNull(offset + 0)!!) null else cursor.getLong(offset + 0)
            entity.metaId = if (cursor.isNull(offset + 1)) null else cursor.getLong(offset + 1)
            entity.featureId = if (cursor.isNull(offset + 2)) null else cursor.getString(offset + 2)
            entity.name = if (cursor.isNull(offset + 3)) null else cursor.getString(offset + 3)
            entity.value = if (cursor.isNull(offset + 4)) null else cursor.getString(offset + 4)
            entity.unit = if (cursor.isNull(offset + 5)) null else cursor.getString(offset + 5)
            entity.appliedFor = if (cursor.isNull(offset + 6)) null else cursor.getString(offset + 6)
            entity.limitType = if (cursor.isNull(offset + 7)) null else cursor.getString(offset + 7)
            entity.user_type = if (cursor.isNull(offset + 8)) null else cursor.getString(offset + 8)
        }
    }

    /** @inheritdoc */
    override fun updateKeyAfterInsert(entity: FeatureLimit?, rowId: Long): Long {
        // Writes the row id SQLite assigned on insert back into the entity, so later getKey calls
        // find it; with a null entity the id is only returned.
        entity?.id = rowId
        return rowId
    }

    /** @inheritdoc */
    override fun bindValues(stmt: DatabaseStatement?, entity: FeatureLimit?) {
        // Null fields are skipped rather than bound, so clearing first stops a reused statement
        // from keeping the previous entity's value in that slot; a cleared slot binds as SQL NULL.
        stmt?.clearBindings()

        val id = entity?.id
        // A null id leaves parameter 1 NULL, so the INTEGER PRIMARY KEY column receives a fresh
        // row id from SQLite on insert.
        if (id != null) {
            stmt?.bindLong(1, id)
        }

        val metaId = entity?.metaId
        if (metaId != null) {
            stmt?.bindLong(2, metaId)
        }

        val featureId = entity?.featureId
        if (featureId != null) {
            stmt?.bindString(3, featureId)
        }

        val name = entity?.name
        if (name != null) {
            stmt?.bindString(4, name)
        }

        val value = entity?.value
        if (value != null) {
            stmt?.bindString(5, value)
        }

        val unit = entity?.unit
        if (unit != null) {
            stmt?.bindString(6, unit)
        }

        val appliedFor = entity?.appliedFor
        if (appliedFor != null) {
            stmt?.bindString(7, appliedFor)
        }

        val limitType = entity?.limitType
        if (limitType != null) {
            stmt?.bindString(8, limitType)
        }
        val userType = entity?.user_type
        if (userType!= null){
            stmt?.bindString(9, userType)
        }
    }

    /**
     * The two-argument form ties the DAO to a DaoSession; the one-argument form passes null for
     * the session.
     */
    constructor(daoConfig: DaoConfig, daoSession: DaoSession) : super(daoConfig, daoSession)
    constructor(daoConfig: DaoConfig) : super(daoConfig, null)

    /** @inheritdoc */
    override fun bindValues(stmt: SQLiteStatement?, entity: FeatureLimit?) {
        // Binds the same values in the same order as the DatabaseStatement overload, but for the
        // platform SQLiteStatement; a change to one must be mirrored in the other.
        stmt?.clearBindings()

        val id = entity?.id
        if (id != null) {
            stmt?.bindLong(1, id)
        }

        val metaId = entity?.metaId
        if (metaId != null) {
            stmt?.bindLong(2, metaId)
        }

        val featureId = entity?.featureId
        if (featureId != null) {
            stmt?.bindString(3, featureId)
        }

        val name = entity?.name
        if (name != null) {
            stmt?.bindString(4, name)
        }

        val value = entity?.value
        if (value != null) {
            stmt?.bindString(5, value)
        }

        val unit = entity?.unit
        if (unit != null) {
            stmt?.bindString(6, unit)
        }

        val appliedFor = entity?.appliedFor
        if (appliedFor != null) {
            stmt?.bindString(7, appliedFor)
        }

        val limitType = entity?.limitType
        if (limitType != null) {
            stmt?.bindString(8, limitType)
        }
        val userType = entity?.user_type
        if (userType!= null){
            stmt?.bindString(9, userType)
        }
    }

    companion object {

        /**
         * Quoted into every CREATE and DROP statement built below.
         */
        @JvmField
        val TABLENAME = "FEATURE_LIMITS"

        /**
         * Creates the table.
         * @param db - Database to create the table in.
         * @param ifExists - Adds "IF NOT EXISTS" to the statement when true.
         */
        @JvmStatic
        fun createTable(db: Database, ifExists: Boolean) {
            // With ifExists true the statement becomes CREATE TABLE IF NOT EXISTS "FEATURE_LIMITS"
            // (...), so running it against an existing table does nothing instead of failing.
            val constraint = if (ifExists) "IF NOT EXISTS " else ""

            // Declaring _id as INTEGER PRIMARY KEY makes it an alias of SQLite's rowid; the other
            // columns follow the Properties ordinals 1 to 8.
            val QUERY = "\"" + TABLENAME + "\" " +
                    "(" +
                    "\"_id\" INTEGER PRIMARY KEY " +
                    ",\"META_ID\" INTEGER" +
                    ",\"FEATURE_ID\" TEXT" +
                    ",\"NAME\" TEXT" +
                    ",\"VALUE\" TEXT" +
                    ",\"UNIT\" TEXT" +
                    ",\"APPLIED_FOR\" TEXT" +
                    ",\"LIMIT_TYPE\" TEXT" +
                    ",\"USER_TYPE\" TEXT" +
                    ");"

            db.execSQL("CREATE TABLE " + constraint + QUERY)

        }

        @JvmStatic
        fun dropTable(db: Database, ifExists: Boolean) {
            // With ifExists false, dropping a table that does not exist makes SQLite reject the
            // statement and execSQL fail; with true it builds DROP TABLE IF EXISTS
            // "FEATURE_LIMITS".
            val sql = "DROP TABLE " + (if (ifExists) "IF EXISTS " else "") +
                    "\"" + TABLENAME + "\""
            db.execSQL(sql)
        }

    }

}
