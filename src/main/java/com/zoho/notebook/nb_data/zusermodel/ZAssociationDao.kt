/*
 * A greenDAO data access object that maps ZAssociation objects to rows of the ZASSOCIATION table.
 * createTable and dropTable build and remove the schema. bindValues writes the seven fields to
 * statement parameters 1 to 7, and readEntity reads them back from cursor columns offset to
 * offset+6. The key methods let AbstractDao treat id as the primary key and copy the SQLite row id
 * back after an insert. The column order in Properties, createTable, bindValues and readEntity has
 * to match, or values land in the wrong fields.
 */
package com.zoho.notebook.nb_data.zusermodel

import android.database.Cursor
import android.database.sqlite.SQLiteStatement
import org.greenrobot.greendao.AbstractDao
import org.greenrobot.greendao.Property
import org.greenrobot.greendao.database.Database
import org.greenrobot.greendao.database.DatabaseStatement
import org.greenrobot.greendao.internal.DaoConfig

class ZAssociationDao:AbstractDao<ZAssociation, Long> {
    /**
     * Ordinals 0 to 6 are the column positions used by readEntity.
     */
    object Properties{
        @JvmField
        val ID = Property(0, Long::class.java,"id",true,ZAssociation.ColumnName.ID)
        @JvmField
        val MODEL_ID = Property(1,Long::class.java,"modelId",false,ZAssociation.ColumnName.MODEL_ID)
        @JvmField
        val MODEL_TYPE = Property(2,Int::class.java, "modelType",false, ZAssociation.ColumnName.MODEL_TYPE)
        @JvmField
        val IMMEDIATE_PARENT_MODEL_ID = Property(3,Long::class.java, "immediateParentModelId",false, ZAssociation.ColumnName.IMMEDIATE_PARENT_MODEL_ID)
        @JvmField
        val IMMEDIATE_PARENT_MODEL_TYPE = Property(4,Int::class.java, "immediateParentModelType",false, ZAssociation.ColumnName.IMMEDIATE_PARENT_MODEL_TYPE)
        @JvmField
        val PARENT_MODEL_ID = Property(5,Long::class.java, "parentModelId",false, ZAssociation.ColumnName.PARENT_MODEL_ID)
        @JvmField
        val PARENT_MODEL_TYPE = Property(6,Int::class.java, "parentModelType",false, ZAssociation.ColumnName.PARENT_MODEL_TYPE)
    }

    /**
     * Builds the DAO without a session; the session argument passed up is null.
     */
    constructor(daoConfig: DaoConfig): super(daoConfig, null){
    }

    constructor(daoConfig: DaoConfig,daoSession:DaoSession):super(daoConfig,daoSession){
    }

    /**
     * cursor.use closes the cursor even when loadAllFromCursor throws, so the caller must not
     * reuse it afterwards.
     */
    fun loadDeepAllAndCloseCursor(cursor:Cursor):MutableList<ZAssociation>?{
        cursor.use {
            return loadAllFromCursor(it)
        }
    }

    companion object{
        @JvmField
        val TABLENAME = "ZASSOCIATION"

        @JvmStatic
        fun createTable(db: Database, ifExists: Boolean){
            val sb  = StringBuilder()
            sb.append("CREATE TABLE ").append(if (ifExists) "IF NOT EXISTS " else "").apply {
                append("\"").append(TABLENAME).append("\" (")
                // INTEGER PRIMARY KEY makes _id the SQLite rowid, so a row inserted with a null id
                // gets a new id assigned.
                append("\"").append(ZAssociation.ColumnName.ID).append("\" INTEGER PRIMARY KEY ,")
                append("\"").append(ZAssociation.ColumnName.MODEL_ID).append("\" INTEGER,")
                append("\"").append(ZAssociation.ColumnName.MODEL_TYPE).append("\" INTEGER,")
                append("\"").append(ZAssociation.ColumnName.IMMEDIATE_PARENT_MODEL_ID).append("\" INTEGER,")
                append("\"").append(ZAssociation.ColumnName.IMMEDIATE_PARENT_MODEL_TYPE).append("\" INTEGER,")
                append("\"").append(ZAssociation.ColumnName.PARENT_MODEL_ID).append("\" INTEGER,")
                append("\"").append(ZAssociation.ColumnName.PARENT_MODEL_TYPE).append("\" INTEGER);")
            }
            db.execSQL(sb.toString())
        }

        @JvmStatic
        fun dropTable(db: Database, ifExists: Boolean){
            // With ifExists false, dropping a missing table makes execSQL throw.
            val sql = "DROP TABLE " + (if (ifExists) "IF EXISTS " else "") + "\"" + TABLENAME + "\""
            db.execSQL(sql)
        }
    }

    /**
     * The !! throws NullPointerException when the entity or its id is null; hasKey is the check
     * that tolerates null.
     */
    override fun getKey(entity: ZAssociation?): Long {
        return entity?.id!!
    }

    override fun hasKey(entity: ZAssociation?): Boolean {
        return entity?.id!=null
    }

    /**
     * Returns null for a NULL column instead of 0, so a missing key stays distinguishable.
     */
    override fun readKey(cursor: Cursor?, offset: Int): Long? {
        return if(cursor!!.isNull(offset)) null else cursor.getLong(offset)
    }

    /**
     * Copies the row id onto the entity so later updates and deletes can find the row.
     */
    override fun updateKeyAfterInsert(entity: ZAssociation?, rowId: Long): Long {
        entity?.id = rowId
        return rowId
    }

    override fun bindValues(stmt: DatabaseStatement?, entity: ZAssociation?) {
        // Statements are reused, so clearing first makes a null field bind as NULL rather than
        // keeping the previous entity's value.
        stmt?.clearBindings()
        entity?.id?.run {
            stmt?.bindLong(1,this)
        }
        entity?.modelId?.run {
            stmt?.bindLong(2,this)
        }
        entity?.modelType?.run {
            stmt?.bindLong(3,this.toLong())
        }
        // The entity holds this id as a String, so it is bound as text at parameter 4, which
        // readEntity reads back from offset+3.
        entity?.immediateParentModelId?.run {
            stmt?.bindString(4,this)
        }
        entity?.immediateParentModelType?.run {
            stmt?.bindLong(5, this.toLong())
        }
        entity?.parentModelId?.run {
            stmt?.bindString(6,this)
        }
        entity?.parentModelType?.run {
            stmt?.bindLong(7, this.toLong())
        }
    }


    /**
     * offset lets the caller read these columns from a wider row; with offset 0, _id is column 0
     * and PARENT_MODEL_TYPE is column 6.
     */
    override fun readEntity(cursor: Cursor?, offset: Int): ZAssociation {
        val entity = ZAssociation(
                if (cursor!!.isNull(offset)) null else cursor!!.getLong(offset),
                if (cursor!!.isNull(offset + 1)) null else cursor!!.getLong(offset + 1),
                if (cursor!!.isNull(offset + 2)) null else cursor!!.getInt(offset + 2),
                if (cursor!!.isNull(offset + 3)) null else cursor!!.getString(offset + 3),
                if (cursor!!.isNull(offset + 4)) null else cursor!!.getInt(offset + 4),
                if (cursor!!.isNull(offset + 5)) null else cursor!!.getString(offset + 5),
                if (cursor!!.isNull(offset + 6)) null else cursor!!.getInt(offset + 6))
        return entity
    }

    /**
     * Overwrites every field of an existing entity in place; a null entity leaves nothing changed.
     */
    override fun readEntity(cursor: Cursor?, entity: ZAssociation?, offset: Int) {
        entity?.run {
            this.id= if (cursor!!.isNull(offset)) null else cursor.getLong(offset)
            this.modelId=if (cursor.isNull(offset+1)) null else cursor.getLong(offset + 1)
            this.modelType = if (cursor.isNull(offset+2)) null else cursor.getInt(offset+2)
            this.immediateParentModelId = if (cursor.isNull(offset+3)) null else cursor.getString(offset+3)
            this.immediateParentModelType = if (cursor.isNull(offset+4)) null else cursor.getInt(offset+4)
            this.parentModelId = if (cursor.isNull(offset+5)) null else cursor.getString(offset+5)
            this.parentModelType = if (cursor.isNull(offset+6)) null else cursor.getInt(offset+6)
        }
    }

    /**
     * The Android SQLiteStatement variant must bind exactly as the DatabaseStatement version
     * above.
     */
    override fun bindValues(stmt: SQLiteStatement?, entity: ZAssociation?) {
        stmt?.clearBindings()
        entity?.id?.run {
            stmt?.bindLong(1,this)
        }
        entity?.modelId?.run {
            stmt?.bindLong(2,this)
        }
        entity?.modelType?.run {
            stmt?.bindLong(3, this.toLong())
        }
        entity?.immediateParentModelId?.run {
            stmt?.bindString(4,this)
        }
        entity?.immediateParentModelType?.run {
            stmt?.bindLong(5, this.toLong())
        }
        entity?.parentModelId?.run {
            stmt?.bindString(6,this)
        }
        entity?.parentModelType?.run {
            stmt?.bindLong(7, this.toLong())
        }
    }

    /**
     * Returning true lets AbstractDao run update operations for this entity.
     */
    override fun isEntityUpdateable(): Boolean {
        return true
    }
}
