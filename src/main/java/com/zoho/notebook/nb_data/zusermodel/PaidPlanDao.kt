/*
 * Maps `PaidPlan` entities to and from the `PAID_PLAN` SQLite table for greenDAO's `AbstractDao`.
 * The ordinals in `Properties` set a single column order. `readEntity` reads columns at cursor
 * offset plus ordinal, `bindValues` binds at ordinal plus one, and `createTable` declares the
 * columns in that same order, so all of these must change together. On insert, `bindValues` fills
 * the statement and `updateKeyAfterInsert` writes the new row id back into the entity. On load,
 * `readEntity` builds or refreshes entities from the cursor.
 */
package com.zoho.notebook.nb_data.zusermodel

import android.database.Cursor
import android.database.sqlite.SQLiteStatement

import org.greenrobot.greendao.AbstractDao
import org.greenrobot.greendao.Property
import org.greenrobot.greendao.database.Database
import org.greenrobot.greendao.database.DatabaseStatement
import org.greenrobot.greendao.internal.DaoConfig

class PaidPlanDao : AbstractDao<PaidPlan, Long> {
    /**
     * Each ordinal is the cursor offset used in `readEntity`. The bind index in `bindValues` is
     * that ordinal plus one, so `PLAN_STATUS` (13) binds at 14. The `true` on `ID` marks `_id` as
     * the primary key.
     */
    object Properties {
        @JvmField val ID = Property(0, Long::class.java, "id", true, "_id")
        @JvmField val ZOHO_STORE_PLAN_ID = Property(1, Long::class.java, "zoho_store_plan_id", false, "ZOHO_STORE_PLAN_ID")
        @JvmField val NOTEBOOK_PLAN_ID = Property(2, String::class.java, "notebook_plan_id", false, "NOTEBOOK_PLAN_ID")
        /**
         * The boxed `Integer` type lets `payment_frequency` hold null. It is stored as INTEGER and
         * widened to long when bound.
         */
        @JvmField val PAYMENT_FREQUENCY = Property(3, Int::class.javaObjectType, "payment_frequency", false, "PAYMENT_FREQUENCY")
        @JvmField val PURCHASE_TIME = Property(4, Long::class.java, "purchase_time", false, "PURCHASE_TIME")
        @JvmField val EXPIRY_TIME = Property(5, Long::class.java, "expiry_time", false, "EXPIRY_TIME")
        @JvmField val PLATFORM = Property(6, String::class.java, "platform", false, "PLATFORM")
        @JvmField val PURCHASE_SOURCE = Property(7, String::class.java, "purchase_source", false, "PURCHASE_SOURCE")
        @JvmField val GRACE_PERIOD = Property(8, Long::class.java, "grace_period", false, "GRACE_PERIOD")
        @JvmField val SOURCE = Property(9, String::class.java, "source", false, "SOURCE")
        @JvmField val PLAN_NAME = Property(10, String::class.java, "plan_name", false, "PLAN_NAME")
        @JvmField val SERVICE = Property(11, String::class.java, "service", false, "SERVICE")
        @JvmField val SERVICE_ID = Property(12, String::class.java, "service_id", false, "SERVICE_ID")
        @JvmField val PLAN_STATUS = Property(13, String::class.java, "plan_status", false, "PLAN_STATUS")
    }

    /**
     * Passes the session so `AbstractDao` can take part in session-level operations; the
     * single-argument constructor below passes a null session instead.
     */
    constructor(daoConfig: DaoConfig, daoSession: DaoSession) : super(daoConfig, daoSession) {}

    constructor(daoConfig: DaoConfig) : super(daoConfig, null) {}

    /**
     * `use` closes the cursor after `loadAllFromCursor` returns, and also when it throws.
     */
    fun loadDeepAllAndCloseCursor(cursor: Cursor): List<PaidPlan>? {
        return cursor.use { loadAllFromCursor(it) }
    }

    /**
     * Requires a non-null entity with a non-null id; otherwise `!!` throws `NullPointerException`.
     * Use `hasKey` to check first.
     */
    public override fun getKey(entity: PaidPlan?): Long {
        return entity?.id!!
    }

    public override fun hasKey(entity: PaidPlan?): Boolean {
        return entity?.id != null
    }

    public override fun isEntityUpdateable(): Boolean {
        return true
    }

    /**
     * Reads only the key column at `offset`; a NULL `_id` gives null. A null cursor makes `!!`
     * throw.
     */
    public override fun readKey(cursor: Cursor?, offset: Int): Long? {
        return if (cursor?.isNull(offset + 0)!!) null else cursor.getLong(offset + 0)
    }

    /** @inheritdoc */
    public override fun readEntity(cursor: Cursor?, offset: Int): PaidPlan {
        // Columns `offset..offset+13` map to constructor arguments in `Properties` order, so with
        // offset 0 column 8 is `grace_period`. A NULL column becomes a null field, except
        // `grace_period`, which becomes 0L.
        val entity = PaidPlan(
                if (cursor?.isNull(offset + 0)!!) null else cursor.getLong(offset + 0), // id
                if (cursor.isNull(offset + 1)) null else cursor.getLong(offset + 1), // zoho_store_plan_id
                if (cursor.isNull(offset + 2)) null else cursor.getString(offset + 2), // notebook_plan_id
                if (cursor.isNull(offset + 3)) null else cursor.getInt(offset + 3), // payment_frequency
                if (cursor.isNull(offset + 4)) null else cursor.getLong(offset + 4), // purchase_time
                if (cursor.isNull(offset + 5)) null else cursor.getLong(offset + 5), // expiry_time
                if (cursor.isNull(offset + 6)) null else cursor.getString(offset + 6), // platform
                if (cursor.isNull(offset + 7)) null else cursor.getString(offset + 7), // purchase_source
                if (cursor.isNull(offset + 8)) 0L else cursor.getLong(offset + 8), // grace_period
                if (cursor.isNull(offset + 9)) null else cursor.getString(offset + 9), // source
                if (cursor.isNull(offset + 10)) null else cursor.getString(offset + 10), // plan_name
                if (cursor.isNull(offset + 11)) null else cursor.getString(offset + 11), // service
                if (cursor.isNull(offset + 12)) null else cursor.getString(offset + 12), // service_id
                if (cursor.isNull(offset + 13)) null else cursor.getString(offset + 13) // plan_status
        )
        return entity
    }

    /** @inheritdoc */
    public override fun readEntity(cursor: Cursor?, entity: PaidPlan?, offset: Int) {
        // A null entity makes this a no-op. The mapping mirrors the constructor path, so
        // refreshing an existing object and loading a new one give the same field values.
        if (entity != null) {
            entity.id = if (cursor?.isNull(offset + 0)!!) null else cursor.getLong(offset + 0)
            entity.zoho_store_plan_id = if (cursor.isNull(offset + 1)) null else cursor.getLong(offset + 1)
            entity.notebook_plan_id = if (cursor.isNull(offset + 2)) null else cursor.getString(offset + 2)
            entity.payment_frequency = if (cursor.isNull(offset + 3)) null else cursor.getInt(offset + 3)
            entity.purchase_time = if (cursor.isNull(offset + 4)) null else cursor.getLong(offset + 4)
            entity.expiry_time = if (cursor.isNull(offset + 5)) null else cursor.getLong(offset + 5)
            entity.platform = if (cursor.isNull(offset + 6)) null else cursor.getString(offset + 6)
            entity.purchase_source = if (cursor.isNull(offset + 7)) null else cursor.getString(offset + 7)
            // NULL maps to 0L rather than null, matching the constructor path above.
            entity.grace_period = if (cursor.isNull(offset + 8)) 0L else cursor.getLong(offset + 8)
            entity.source = if (cursor.isNull(offset + 9)) null else cursor.getString(offset + 9)
            entity.plan_name = if (cursor.isNull(offset + 10)) null else cursor.getString(offset + 10)
            entity.service = if (cursor.isNull(offset + 11)) null else cursor.getString(offset + 11)
            entity.service_id = if (cursor.isNull(offset + 12)) null else cursor.getString(offset + 12)
            entity.plan_status = if (cursor.isNull(offset + 13)) null else cursor.getString(offset + 13)
        }
    }

    /** @inheritdoc */
    public override fun updateKeyAfterInsert(entity: PaidPlan?, rowId: Long): Long {
        // Stores the SQLite row id as the entity key so later updates and deletes can find the
        // row. The rowId is returned even when the entity is null.
        entity?.id = rowId
        return rowId
    }

    /**
     * `clearBindings` runs first because the statement is reused across entities. Without it, a
     * value bound for an earlier entity would stay in place wherever the current entity has a null
     * field, instead of being written as NULL.
     */
    public override fun bindValues(stmt: DatabaseStatement?, entity: PaidPlan?) {
        stmt?.clearBindings()
        // When id is null, parameter 1 stays unbound (NULL). SQLite then assigns a new rowid to
        // the INTEGER PRIMARY KEY column.
        if (entity?.id != null) {
            stmt?.bindLong(1, entity.id!!)
        }
        if (entity?.zoho_store_plan_id != null) {
            stmt?.bindLong(2, entity.zoho_store_plan_id!!)
        }
        if (entity?.notebook_plan_id != null) {
            stmt?.bindString(3, entity.notebook_plan_id!!)
        }
        if (entity?.payment_frequency != null) {
            // The statement binds only long integers, so the `Int` is widened. For example, 2 is
            // bound as 2L.
            stmt?.bindLong(4, entity.payment_frequency!!.toLong())
        }
        if (entity?.purchase_time != null) {
            stmt?.bindLong(5, entity.purchase_time!!)
        }
        if (entity?.expiry_time != null) {
            stmt?.bindLong(6, entity.expiry_time!!)
        }
        if (entity?.platform != null) {
            stmt?.bindString(7, entity.platform!!)
        }
        if (entity?.purchase_source != null) {
            stmt?.bindString(8, entity.purchase_source!!)
        }
        if (entity?.grace_period != null) {
            stmt?.bindLong(9, entity.grace_period)
        }
        if (entity?.source != null) {
            stmt?.bindString(10, entity.source!!)
        }
        if (entity?.plan_name != null) {
            stmt?.bindString(11, entity.plan_name!!)
        }
        if (entity?.service != null) {
            stmt?.bindString(12, entity.service!!)
        }
        if (entity?.service_id != null) {
            stmt?.bindString(13, entity.service_id!!)
        }
        if (entity?.plan_status != null) {
            stmt?.bindString(14, entity.plan_status!!)
        }
    }

    /**
     * Same bindings as the `DatabaseStatement` variant but on a raw Android `SQLiteStatement`. The
     * two must keep identical indices.
     */
    public override fun bindValues(stmt: SQLiteStatement?, entity: PaidPlan?) {
        stmt?.clearBindings()
        if (entity?.id != null) {
            stmt?.bindLong(1, entity.id!!)
        }
        if (entity?.zoho_store_plan_id != null) {
            stmt?.bindLong(2, entity.zoho_store_plan_id!!)
        }
        if (entity?.notebook_plan_id != null) {
            stmt?.bindString(3, entity.notebook_plan_id!!)
        }
        if (entity?.payment_frequency != null) {
            stmt?.bindLong(4, entity.payment_frequency!!.toLong())
        }
        if (entity?.purchase_time != null) {
            stmt?.bindLong(5, entity.purchase_time!!)
        }
        if (entity?.expiry_time != null) {
            stmt?.bindLong(6, entity.expiry_time!!)
        }
        if (entity?.platform != null) {
            stmt?.bindString(7, entity.platform!!)
        }
        if (entity?.purchase_source != null) {
            stmt?.bindString(8, entity.purchase_source!!)
        }
        if (entity?.grace_period != null) {
            stmt?.bindLong(9, entity.grace_period)
        }
        if (entity?.source != null) {
            stmt?.bindString(10, entity.source!!)
        }
        if (entity?.plan_name != null) {
            stmt?.bindString(11, entity.plan_name!!)
        }
        if (entity?.service != null) {
            stmt?.bindString(12, entity.service!!)
        }
        if (entity?.service_id != null) {
            stmt?.bindString(13, entity.service_id!!)
        }
        if (entity?.plan_status != null) {
            stmt?.bindString(14, entity.plan_status!!)
        }
    }

    companion object {
        /**
         * Matches the quoted table name used in the `createTable` and `dropTable` SQL.
         */
        @JvmField
        val TABLENAME = "PAID_PLAN"

        /** Creates the underlying database table.  */
        @JvmStatic
        fun createTable(db: Database, ifExists: Boolean) {
            // With `ifExists` true, creating an existing table is a no-op; with false, `execSQL`
            // fails if the table already exists.
            val constraint = if (ifExists) "IF NOT EXISTS " else ""
            // `_id` as INTEGER PRIMARY KEY aliases the SQLite rowid. No column is NOT NULL, so any
            // field, `grace_period` included, may come back as NULL.
            db.execSQL("CREATE TABLE " + constraint + "\"PAID_PLAN\" (" +
                    "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                    "\"ZOHO_STORE_PLAN_ID\" INTEGER," + // 1: zoho_store_plan_id
                    "\"NOTEBOOK_PLAN_ID\" TEXT," + // 2: notebook_plan_id
                    "\"PAYMENT_FREQUENCY\" INTEGER," + // 3: payment_frequency
                    "\"PURCHASE_TIME\" INTEGER," + // 4: purchase_time
                    "\"EXPIRY_TIME\" INTEGER," + // 5: expiry_time
                    "\"PLATFORM\" TEXT," + // 6: platform
                    "\"PURCHASE_SOURCE\" TEXT," + // 7: purchase_source
                    "\"GRACE_PERIOD\" INTEGER," + // 8: grace_period
                    "\"SOURCE\" TEXT," + // 9: source
                    "\"PLAN_NAME\" TEXT," + // 10: plan_name
                    "\"SERVICE\" TEXT," + // 11: service
                    "\"SERVICE_ID\" TEXT," + // 12: service_id
                    "\"PLAN_STATUS\" TEXT);") // 13: plan_status
        }

        /** Drops the underlying database table.  */
        @JvmStatic
        fun dropTable(db: Database, ifExists: Boolean) {
            // With `ifExists` true, dropping a missing table does not raise an error.
            val sql = "DROP TABLE " + (if (ifExists) "IF EXISTS " else "") + "\"PAID_PLAN\""
            db.execSQL(sql)
        }
    }
}
