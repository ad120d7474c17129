/*
 * Builds the Room database that holds the single ZLog table and hands out its DAO. The open
 * delegate creates the table at schema version 2 and writes the identity hash into
 * room_master_table. On each open it checks the live table against the expected column list, and a
 * mismatch stops the open with both layouts in the message. The invalidation tracker, clear-all
 * and type-converter lookup all name only ZLog, and no automatic migrations or migration specs are
 * declared.
 */
package com.zoho.notebook.zlog

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Column
import androidx.room.util.TableInfo.ForeignKey
import androidx.room.util.TableInfo.Index
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.zoho.notebook.zlog.dao.ZLogDao
import com.zoho.notebook.zlog.dao.ZLogDao_Impl
import kotlin.reflect.KClass

class ZLogDatabase_Impl : ZLogDatabase() {
    /**
     * Built on the first read of zLogDao and reused afterwards, so the DAO is created at most once
     * per database instance and only if it is used.
     */
    private val _zLogDao: Lazy<ZLogDao> = lazy {
        ZLogDao_Impl(this)
    }

    public override fun createOpenDelegate(): RoomOpenDelegate {
        // The version and both hash arguments must match what was stored. createAllTables writes
        // this same hash, so a database created here passes the identity check on its next open.
        val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(2,
                "43036fbb88ccd88a0d632e072c5540b1", "43036fbb88ccd88a0d632e072c5540b1") {
            public override fun createAllTables(connection: SQLiteConnection) {
                // Only id is NOT NULL, and it is the primary key. Every other column accepts NULL,
                // which is exactly what the validation below expects.
                connection.execSQL(
                        "CREATE TABLE IF NOT EXISTS `ZLog` (`id` INTEGER NOT NULL, `timestamp` INTEGER, `comment` TEXT, `tag` TEXT, `type` TEXT, `method` TEXT, `errorResponse` TEXT, `requestUrl` TEXT, `appVersion` TEXT, `featureName` TEXT, `subFeature` TEXT, `segmentBy` TEXT, PRIMARY KEY(`id`))")
                connection.execSQL(
                        "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // Stores the identity hash in its fixed row so a later open can compare it. INSERT
                // OR REPLACE keeps a single row even if this runs again.
                connection.execSQL(
                        "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '43036fbb88ccd88a0d632e072c5540b1')")
            }

            public override fun dropAllTables(connection: SQLiteConnection) {
                // Removes only ZLog; room_master_table is left in place.
                connection.execSQL("DROP TABLE IF EXISTS `ZLog`")
            }

            public override fun onCreate(connection: SQLiteConnection) {
            }

            public override fun onOpen(connection: SQLiteConnection) {
                // Runs on every open so that writes to ZLog notify observers registered through
                // the tracker created below.
                internalInitInvalidationTracker(connection)
            }

            public override fun onPreMigrate(connection: SQLiteConnection) {
                // Removes full-text-search sync triggers before any migration runs.
                dropFtsSyncTriggers(connection)
            }

            public override fun onPostMigrate(connection: SQLiteConnection) {
            }

            public override fun onValidateSchema(connection: SQLiteConnection):
                    RoomOpenDelegate.ValidationResult {
                // The Column arguments are name, SQL type, not-null flag, primary-key position and
                // default. id is the only not-null column and sits at key position 1; the others
                // have 0, meaning they are not part of the key.
                val _columnsZLog: MutableMap<String, TableInfo.Column> = mutableMapOf<String, TableInfo.Column>()
                _columnsZLog.put("id", Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsZLog.put("timestamp", Column("timestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsZLog.put("comment", Column("comment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsZLog.put("tag", Column("tag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsZLog.put("type", Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsZLog.put("method", Column("method", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsZLog.put("errorResponse", Column("errorResponse", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsZLog.put("requestUrl", Column("requestUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsZLog.put("appVersion", Column("appVersion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsZLog.put("featureName", Column("featureName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsZLog.put("subFeature", Column("subFeature", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsZLog.put("segmentBy", Column("segmentBy", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                // Empty sets mean the existing table must also have no foreign keys and no
                // indices, or the equality check fails.
                val _foreignKeysZLog: MutableSet<TableInfo.ForeignKey> = mutableSetOf<ForeignKey>()
                val _indicesZLog: MutableSet<TableInfo.Index> = mutableSetOf<Index>()
                val _infoZLog: TableInfo = TableInfo("ZLog", _columnsZLog, _foreignKeysZLog, _indicesZLog)
                val _existingZLog: TableInfo = TableInfo.read(connection, "ZLog")
                // Compares name, columns, foreign keys and indices. For example, a database whose
                // ZLog lacks segmentBy yields false, with a message listing the expected and found
                // layouts, and Room stops the open with that message.
                if (!_infoZLog.equals(_existingZLog)) {
                    return RoomOpenDelegate.ValidationResult(false,
                            ("ZLog(com.zoho.notebook.zlog.entities.ZLog).\n"
                                    + " Expected:\n" + _infoZLog + "\n"
                                    + " Found:\n" + _existingZLog))
                }
                return RoomOpenDelegate.ValidationResult(true, null)
            }
        }
        return _openDelegate
    }

    public override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap: MutableMap<String, String> = mutableMapOf<String, String>()
        val _viewTables: MutableMap<String, Set<String>> = mutableMapOf<String, Set<String>>()
        // There are no shadow tables or views, so ZLog is the only table name the tracker watches.
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "ZLog")
    }

    public override fun clearAllTables() {
        // The false argument tells Room there are no foreign keys to switch off while clearing.
        // Only ZLog rows are removed.
        performClear(false, "ZLog")
    }

    public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
            List<Migration> {
        // Returns an empty list, since this database declares no automatic migrations.
        val migrations: MutableList<Migration> = mutableListOf<Migration>()
        return migrations
    }

    public override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf<KClass<*>, List<KClass<*>>>()
        // Maps the DAO class to the converters its implementation reports, so Room can check them
        // against the converters provided.
        _typeConvertersMap.put(ZLogDao::class, ZLogDao_Impl.getRequiredConverters())
        return _typeConvertersMap
    }

    public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
        val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf<KClass<out AutoMigrationSpec>>()
        return _autoMigrationSpecsSet
    }

    /**
     * Each read returns the same lazily built instance.
     */
    public override val zLogDao: ZLogDao
        get() = _zLogDao.value
}
