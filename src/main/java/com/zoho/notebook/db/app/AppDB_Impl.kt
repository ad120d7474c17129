/*
 * Backs the app-level Room database, which has seven tables: three with a key/value shape, plus
 * login data, user records, copied-item references, garbage paths and public covers. Room calls
 * createOpenDelegate when opening the file. A new file goes through createAllTables, and an
 * existing one is checked by onValidateSchema against the column lists declared here, so the
 * CREATE statements and the validation maps must change together. The same seven table names are
 * repeated in dropAllTables, createInvalidationTracker and clearAllTables, so a table added to one
 * list must be added to the others. DAO objects are built lazily on first request and shared by
 * later callers of the same database instance.
 */
package com.zoho.notebook.db.app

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
import com.zoho.notebook.db.app.dao.ZAppPreferenceDao
import com.zoho.notebook.db.app.dao.ZAppPreferenceDao_Impl
import com.zoho.notebook.db.app.dao.ZCopiedDataDao
import com.zoho.notebook.db.app.dao.ZCopiedDataDao_Impl
import com.zoho.notebook.db.app.dao.ZGarbageDao
import com.zoho.notebook.db.app.dao.ZGarbageDao_Impl
import com.zoho.notebook.db.app.dao.ZLoginPreferenceDao
import com.zoho.notebook.db.app.dao.ZLoginPreferenceDao_Impl
import com.zoho.notebook.db.app.dao.ZPublicCoverDao
import com.zoho.notebook.db.app.dao.ZPublicCoverDao_Impl
import com.zoho.notebook.db.app.dao.ZUserDao
import com.zoho.notebook.db.app.dao.ZUserDao_Impl
import com.zoho.notebook.db.app.dao.ZUserPreferenceDao
import com.zoho.notebook.db.app.dao.ZUserPreferenceDao_Impl
import kotlin.reflect.KClass

/**
 * Concrete database whose abstract DAO getters from AppDB are answered from the lazy fields below;
 * each DAO implementation is constructed with this instance.
 */
class AppDB_Impl : AppDB() {
    /**
     * Kotlin's lazy is synchronized by default, so concurrent first calls to getUserDao still
     * create a single ZUserDao_Impl; the same holds for every DAO field below.
     */
    private val _zUserDao: Lazy<ZUserDao> = lazy {
        ZUserDao_Impl(this)
    }

    private val _zGarbageDao: Lazy<ZGarbageDao> = lazy {
        ZGarbageDao_Impl(this)
    }

    private val _zPublicCoverDao: Lazy<ZPublicCoverDao> = lazy {
        ZPublicCoverDao_Impl(this)
    }

    private val _zCopiedDataDao: Lazy<ZCopiedDataDao> = lazy {
        ZCopiedDataDao_Impl(this)
    }

    private val _zAppPreferenceDao: Lazy<ZAppPreferenceDao> = lazy {
        ZAppPreferenceDao_Impl(this)
    }

    private val _zUserPreferenceDao: Lazy<ZUserPreferenceDao> = lazy {
        ZUserPreferenceDao_Impl(this)
    }

    private val _zLoginPreferenceDao: Lazy<ZLoginPreferenceDao> = lazy {
        ZLoginPreferenceDao_Impl(this)
    }

    public override fun createOpenDelegate(): RoomOpenDelegate {
        // 10 is the schema version Room compares with the version stored in the file to decide
        // whether migrations run; the first hash is the identity hash also written into
        // room_master_table below, and the second is the legacy identity hash Room also accepts.
        val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(10,
                "795892146543452da1737cf85626a225", "677236d13ead17a773755743dda4667f") {
            // Room calls this for a file with no schema and after dropAllTables; every statement
            // uses IF NOT EXISTS, so tables that already exist keep their rows. Each _id is
            // INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite tracks the highest id in
            // sqlite_sequence and does not reuse ids of deleted rows.
            public override fun createAllTables(connection: SQLiteConnection) {
                // ZAPPPREFERENCE, ZLOGIN and ZUSERPREFERENCE share the same _id/_key/_value shape;
                // _key has no UNIQUE constraint, so the schema itself allows several rows with the
                // same key.
                connection.execSQL(
                        "CREATE TABLE IF NOT EXISTS `ZAPPPREFERENCE` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `_key` TEXT, `_value` TEXT)")
                connection.execSQL(
                        "CREATE TABLE IF NOT EXISTS `ZCOPIEDDATA` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `TYPE` INTEGER, `SOURCE_ID` TEXT)")
                connection.execSQL(
                        "CREATE TABLE IF NOT EXISTS `ZGARBAGE` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `PATH` TEXT)")
                connection.execSQL(
                        "CREATE TABLE IF NOT EXISTS `ZLOGIN` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `_key` TEXT, `_value` TEXT)")
                connection.execSQL(
                        "CREATE TABLE IF NOT EXISTS `ZPUBLIC_COVER` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `NAME` TEXT, `PATH` TEXT, `PREVIEW_PATH` TEXT, `REMOTE_ID` TEXT, `DOWNLOADED` INTEGER, `ICON_PATH` TEXT, `FEATURE_ID` TEXT, `IS_NEW` INTEGER)")
                // No column in any table is NOT NULL, which matches the false notNull flags
                // checked in onValidateSchema; adding NOT NULL here alone would make validation
                // fail on the next open.
                connection.execSQL(
                        "CREATE TABLE IF NOT EXISTS `ZUSER` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `DB_VERSION` INTEGER, `NOTE_BOOK_MAX_ORDER` INTEGER, `DB_NAME` TEXT, `AUTH_TOKEN` TEXT, `USERNAME` TEXT, `NOTE_BOOK_SYNC_MAX_ORDER` INTEGER, `ZUID` TEXT, `ZOID` TEXT, `IS_BACKUP` INTEGER)")
                connection.execSQL(
                        "CREATE TABLE IF NOT EXISTS `ZUSERPREFERENCE` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `_key` TEXT, `_value` TEXT)")
                connection.execSQL(
                        "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // INSERT OR REPLACE on a fixed id keeps exactly one row, so recreating the tables
                // overwrites the stored hash instead of adding a second row; Room reads this hash
                // on open to detect a schema that differs from the one described here.
                connection.execSQL(
                        "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '795892146543452da1737cf85626a225')")
            }

            // Drops only the seven entity tables; room_master_table stays, and the following
            // createAllTables replaces its row. Order does not matter because no table references
            // another.
            public override fun dropAllTables(connection: SQLiteConnection) {
                connection.execSQL("DROP TABLE IF EXISTS `ZAPPPREFERENCE`")
                connection.execSQL("DROP TABLE IF EXISTS `ZCOPIEDDATA`")
                connection.execSQL("DROP TABLE IF EXISTS `ZGARBAGE`")
                connection.execSQL("DROP TABLE IF EXISTS `ZLOGIN`")
                connection.execSQL("DROP TABLE IF EXISTS `ZPUBLIC_COVER`")
                connection.execSQL("DROP TABLE IF EXISTS `ZUSER`")
                connection.execSQL("DROP TABLE IF EXISTS `ZUSERPREFERENCE`")
            }

            // Left empty: no seed rows are inserted, so every table starts with zero rows.
            public override fun onCreate(connection: SQLiteConnection) {
            }

            public override fun onOpen(connection: SQLiteConnection) {
                // Sets up change tracking on the opened connection, so observers registered with
                // the tracker from createInvalidationTracker are told about writes to the seven
                // tables.
                internalInitInvalidationTracker(connection)
            }

            public override fun onPreMigrate(connection: SQLiteConnection) {
                // Removes any FTS content-sync triggers before migrations alter tables; this
                // schema declares no FTS table and the shadow table map is empty.
                dropFtsSyncTriggers(connection)
            }

            public override fun onPostMigrate(connection: SQLiteConnection) {
            }

            // Compares each table as read from the file with the expected description built here
            // and stops at the first table that differs; Room treats a false result as a failed
            // migration and reports the message with its Expected and Found parts.
            public override fun onValidateSchema(connection: SQLiteConnection):
                    RoomOpenDelegate.ValidationResult {
                val _columnsZAPPPREFERENCE: MutableMap<String, TableInfo.Column> = mutableMapOf<String, TableInfo.Column>()
                // Column arguments are name, declared type, notNull, primary key position and
                // default value: _id is position 1 of a one-column key, and 0 marks every other
                // column as outside the key.
                _columnsZAPPPREFERENCE.put("_id", Column("_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsZAPPPREFERENCE.put("_key", Column("_key", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsZAPPPREFERENCE.put("_value", Column("_value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                // Empty sets mean the table must have no foreign keys and no indices; an index
                // added in createAllTables without a matching entry here makes validation fail.
                val _foreignKeysZAPPPREFERENCE: MutableSet<TableInfo.ForeignKey> = mutableSetOf<ForeignKey>()
                val _indicesZAPPPREFERENCE: MutableSet<TableInfo.Index> = mutableSetOf<Index>()
                val _infoZAPPPREFERENCE: TableInfo = TableInfo("ZAPPPREFERENCE", _columnsZAPPPREFERENCE, _foreignKeysZAPPPREFERENCE, _indicesZAPPPREFERENCE)
                val _existingZAPPPREFERENCE: TableInfo = TableInfo.read(connection, "ZAPPPREFERENCE")
                // Returning here means only the first mismatching table, in the order checked,
                // appears in the error; once it is fixed, a later table may still fail on the next
                // open.
                if (!_infoZAPPPREFERENCE.equals(_existingZAPPPREFERENCE)) {
                    return RoomOpenDelegate.ValidationResult(false,
                            ("ZAPPPREFERENCE(com.zoho.notebook.db.app.entity.ZAppPreference).\n"
                                    + " Expected:\n" + _infoZAPPPREFERENCE + "\n"
                                    + " Found:\n" + _existingZAPPPREFERENCE))
                }
                // Same pattern for ZCOPIEDDATA: three nullable columns, _id as the only key
                // column, no foreign keys or indices.
                val _columnsZCOPIEDDATA: MutableMap<String, TableInfo.Column> = mutableMapOf<String, TableInfo.Column>()
                _columnsZCOPIEDDATA.put("_id", Column("_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsZCOPIEDDATA.put("TYPE", Column("TYPE", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsZCOPIEDDATA.put("SOURCE_ID", Column("SOURCE_ID", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysZCOPIEDDATA: MutableSet<TableInfo.ForeignKey> = mutableSetOf<ForeignKey>()
                val _indicesZCOPIEDDATA: MutableSet<TableInfo.Index> = mutableSetOf<Index>()
                val _infoZCOPIEDDATA: TableInfo = TableInfo("ZCOPIEDDATA", _columnsZCOPIEDDATA, _foreignKeysZCOPIEDDATA, _indicesZCOPIEDDATA)
                val _existingZCOPIEDDATA: TableInfo = TableInfo.read(connection, "ZCOPIEDDATA")
                if (!_infoZCOPIEDDATA.equals(_existingZCOPIEDDATA)) {
                    return RoomOpenDelegate.ValidationResult(false,
                            ("ZCOPIEDDATA(com.zoho.notebook.db.app.entity.ZCopiedData).\n"
                                    + " Expected:\n" + _infoZCOPIEDDATA + "\n"
                                    + " Found:\n" + _existingZCOPIEDDATA))
                }
                // ZGARBAGE expects exactly two columns, _id and PATH; any extra column in the file
                // makes the maps unequal.
                val _columnsZGARBAGE: MutableMap<String, TableInfo.Column> = mutableMapOf<String, TableInfo.Column>()
                _columnsZGARBAGE.put("_id", Column("_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsZGARBAGE.put("PATH", Column("PATH", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysZGARBAGE: MutableSet<TableInfo.ForeignKey> = mutableSetOf<ForeignKey>()
                val _indicesZGARBAGE: MutableSet<TableInfo.Index> = mutableSetOf<Index>()
                val _infoZGARBAGE: TableInfo = TableInfo("ZGARBAGE", _columnsZGARBAGE, _foreignKeysZGARBAGE, _indicesZGARBAGE)
                val _existingZGARBAGE: TableInfo = TableInfo.read(connection, "ZGARBAGE")
                if (!_infoZGARBAGE.equals(_existingZGARBAGE)) {
                    return RoomOpenDelegate.ValidationResult(false,
                            ("ZGARBAGE(com.zoho.notebook.db.app.entity.ZGarbage).\n"
                                    + " Expected:\n" + _infoZGARBAGE + "\n"
                                    + " Found:\n" + _existingZGARBAGE))
                }
                // ZLOGIN has the same three-column shape as the preference tables; its message
                // names the ZLoginPreference entity class.
                val _columnsZLOGIN: MutableMap<String, TableInfo.Column> = mutableMapOf<String, TableInfo.Column>()
                _columnsZLOGIN.put("_id", Column("_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsZLOGIN.put("_key", Column("_key", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsZLOGIN.put("_value", Column("_value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysZLOGIN: MutableSet<TableInfo.ForeignKey> = mutableSetOf<ForeignKey>()
                val _indicesZLOGIN: MutableSet<TableInfo.Index> = mutableSetOf<Index>()
                val _infoZLOGIN: TableInfo = TableInfo("ZLOGIN", _columnsZLOGIN, _foreignKeysZLOGIN, _indicesZLOGIN)
                val _existingZLOGIN: TableInfo = TableInfo.read(connection, "ZLOGIN")
                if (!_infoZLOGIN.equals(_existingZLOGIN)) {
                    return RoomOpenDelegate.ValidationResult(false,
                            ("ZLOGIN(com.zoho.notebook.db.app.entity.ZLoginPreference).\n"
                                    + " Expected:\n" + _infoZLOGIN + "\n"
                                    + " Found:\n" + _existingZLOGIN))
                }
                // The variable names drop the underscore, but the table name ZPUBLIC_COVER keeps
                // it; the name passed to TableInfo and to read must match the CREATE statement
                // exactly.
                val _columnsZPUBLICCOVER: MutableMap<String, TableInfo.Column> = mutableMapOf<String, TableInfo.Column>()
                _columnsZPUBLICCOVER.put("_id", Column("_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsZPUBLICCOVER.put("NAME", Column("NAME", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsZPUBLICCOVER.put("PATH", Column("PATH", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsZPUBLICCOVER.put("PREVIEW_PATH", Column("PREVIEW_PATH", "TEXT", false,
                        0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsZPUBLICCOVER.put("REMOTE_ID", Column("REMOTE_ID", "TEXT", false, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsZPUBLICCOVER.put("DOWNLOADED", Column("DOWNLOADED", "INTEGER", false,
                        0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsZPUBLICCOVER.put("ICON_PATH", Column("ICON_PATH", "TEXT", false, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsZPUBLICCOVER.put("FEATURE_ID", Column("FEATURE_ID", "TEXT", false, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsZPUBLICCOVER.put("IS_NEW", Column("IS_NEW", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysZPUBLICCOVER: MutableSet<TableInfo.ForeignKey> = mutableSetOf<ForeignKey>()
                val _indicesZPUBLICCOVER: MutableSet<TableInfo.Index> = mutableSetOf<Index>()
                val _infoZPUBLICCOVER: TableInfo = TableInfo("ZPUBLIC_COVER", _columnsZPUBLICCOVER,
                        _foreignKeysZPUBLICCOVER, _indicesZPUBLICCOVER)
                val _existingZPUBLICCOVER: TableInfo = TableInfo.read(connection, "ZPUBLIC_COVER")
                if (!_infoZPUBLICCOVER.equals(_existingZPUBLICCOVER)) {
                    return RoomOpenDelegate.ValidationResult(false,
                            ("ZPUBLIC_COVER(com.zoho.notebook.db.app.entity.ZPublicCover).\n"
                                    + " Expected:\n" + _infoZPUBLICCOVER + "\n"
                                    + " Found:\n" + _existingZPUBLICCOVER))
                }
                // ZUSER expects ten columns, the same ten as its CREATE statement; a column added
                // to only one of the two places fails validation for installs that already store
                // version 10.
                val _columnsZUSER: MutableMap<String, TableInfo.Column> = mutableMapOf<String, TableInfo.Column>()
                _columnsZUSER.put("_id", Column("_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsZUSER.put("DB_VERSION", Column("DB_VERSION", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsZUSER.put("NOTE_BOOK_MAX_ORDER", Column("NOTE_BOOK_MAX_ORDER",
                        "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsZUSER.put("DB_NAME", Column("DB_NAME", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsZUSER.put("AUTH_TOKEN", Column("AUTH_TOKEN", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsZUSER.put("USERNAME", Column("USERNAME", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsZUSER.put("NOTE_BOOK_SYNC_MAX_ORDER", Column("NOTE_BOOK_SYNC_MAX_ORDER",
                        "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsZUSER.put("ZUID", Column("ZUID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsZUSER.put("ZOID", Column("ZOID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsZUSER.put("IS_BACKUP", Column("IS_BACKUP", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysZUSER: MutableSet<TableInfo.ForeignKey> = mutableSetOf<ForeignKey>()
                val _indicesZUSER: MutableSet<TableInfo.Index> = mutableSetOf<Index>()
                val _infoZUSER: TableInfo = TableInfo("ZUSER", _columnsZUSER, _foreignKeysZUSER,
                        _indicesZUSER)
                val _existingZUSER: TableInfo = TableInfo.read(connection, "ZUSER")
                if (!_infoZUSER.equals(_existingZUSER)) {
                    return RoomOpenDelegate.ValidationResult(false,
                            ("ZUSER(com.zoho.notebook.db.app.entity.ZUser).\n"
                                    + " Expected:\n" + _infoZUSER + "\n"
                                    + " Found:\n" + _existingZUSER))
                }
                // ZUSERPREFERENCE is checked last, so its mismatch is reported only when all six
                // earlier tables matched.
                val _columnsZUSERPREFERENCE: MutableMap<String, TableInfo.Column> = mutableMapOf<String, TableInfo.Column>()
                _columnsZUSERPREFERENCE.put("_id", Column("_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsZUSERPREFERENCE.put("_key", Column("_key", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsZUSERPREFERENCE.put("_value", Column("_value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysZUSERPREFERENCE: MutableSet<TableInfo.ForeignKey> = mutableSetOf<ForeignKey>()
                val _indicesZUSERPREFERENCE: MutableSet<TableInfo.Index> = mutableSetOf<Index>()
                val _infoZUSERPREFERENCE: TableInfo = TableInfo("ZUSERPREFERENCE",
                        _columnsZUSERPREFERENCE, _foreignKeysZUSERPREFERENCE,
                        _indicesZUSERPREFERENCE)
                val _existingZUSERPREFERENCE: TableInfo = TableInfo.read(connection,
                        "ZUSERPREFERENCE")
                if (!_infoZUSERPREFERENCE.equals(_existingZUSERPREFERENCE)) {
                    return RoomOpenDelegate.ValidationResult(false,
                            ("ZUSERPREFERENCE(com.zoho.notebook.db.app.entity.ZUserPreference).\n"
                                    + " Expected:\n" + _infoZUSERPREFERENCE + "\n"
                                    + " Found:\n" + _existingZUSERPREFERENCE))
                }
                // Reached only when all seven tables matched; the null message means there is
                // nothing to report.
                return RoomOpenDelegate.ValidationResult(true, null)
            }
        }
        return _openDelegate
    }

    public override fun createInvalidationTracker(): InvalidationTracker {
        // The shadow map is empty because no FTS tables exist, and the view map is empty because
        // no database views are declared.
        val _shadowTablesMap: MutableMap<String, String> = mutableMapOf<String, String>()
        val _viewTables: MutableMap<String, Set<String>> = mutableMapOf<String, Set<String>>()
        // The varargs name the tables whose writes are tracked; a table left out here would not
        // notify observers when its rows change.
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "ZAPPPREFERENCE", "ZCOPIEDDATA", "ZGARBAGE", "ZLOGIN", "ZPUBLIC_COVER", "ZUSER", "ZUSERPREFERENCE")
    }

    public override fun clearAllTables() {
        // The false flag tells performClear that no foreign keys need handling, which matches the
        // empty foreign key sets above; rows are deleted, the tables stay, and Room rejects this
        // call on the main thread.
        performClear(false, "ZAPPPREFERENCE", "ZCOPIEDDATA", "ZGARBAGE", "ZLOGIN", "ZPUBLIC_COVER",
                "ZUSER", "ZUSERPREFERENCE")
    }

    /**
     * No auto-migrations are declared, so the given specs are not used and the list is empty; any
     * upgrade path to version 10 must come from the database builder.
     */
    public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
            List<Migration> {
        val migrations: MutableList<Migration> = mutableListOf<Migration>()
        return migrations
    }

    public override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf<KClass<*>, List<KClass<*>>>()
        // Each DAO interface maps to the converter classes its implementation reports; Room checks
        // these against the converters given to the builder and fails to build if a required one
        // is missing.
        _typeConvertersMap.put(ZUserDao::class, ZUserDao_Impl.getRequiredConverters())
        _typeConvertersMap.put(ZGarbageDao::class, ZGarbageDao_Impl.getRequiredConverters())
        _typeConvertersMap.put(ZPublicCoverDao::class, ZPublicCoverDao_Impl.getRequiredConverters())
        _typeConvertersMap.put(ZCopiedDataDao::class, ZCopiedDataDao_Impl.getRequiredConverters())
        _typeConvertersMap.put(ZAppPreferenceDao::class,
                ZAppPreferenceDao_Impl.getRequiredConverters())
        _typeConvertersMap.put(ZUserPreferenceDao::class,
                ZUserPreferenceDao_Impl.getRequiredConverters())
        _typeConvertersMap.put(ZLoginPreferenceDao::class,
                ZLoginPreferenceDao_Impl.getRequiredConverters())
        return _typeConvertersMap
    }

    public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
        // Empty because createAutoMigrations uses no specs; Room compares this set with the specs
        // passed to the builder.
        val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf<KClass<out AutoMigrationSpec>>()
        return _autoMigrationSpecsSet
    }

    /**
     * Each getter returns the lazy instance, which is created on the first call and reused
     * afterward.
     */
    public override fun getAppPreferenceDao(): ZAppPreferenceDao = _zAppPreferenceDao.value

    public override fun getUserPreferenceDao(): ZUserPreferenceDao = _zUserPreferenceDao.value

    public override fun getLoginPreferenceDao(): ZLoginPreferenceDao = _zLoginPreferenceDao.value

    public override fun getUserDao(): ZUserDao = _zUserDao.value

    public override fun getGarbageDao(): ZGarbageDao = _zGarbageDao.value

    public override fun getPublicCoverDao(): ZPublicCoverDao = _zPublicCoverDao.value

    /**
     * Overrides AppDB's getCopiedDataDataDao under that exact name; renaming it here alone would
     * break the override.
     */
    public override fun getCopiedDataDataDao(): ZCopiedDataDao = _zCopiedDataDao.value
}
