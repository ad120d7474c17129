/*
 * Binds the AppDatabase abstraction to a SQLite schema at version 14 with three tables: APPUSER,
 * plus IAMOAuthTokens and MICSCache, which both point back to it by ZUID. createOpenHelper gives
 * the platform open helper a RoomOpenHelper delegate that creates, drops, validates and opens that
 * schema. Each open sets the shared mDatabase field and turns on foreign key enforcement before
 * the invalidation tracker starts. The tracker built in createInvalidationTracker watches the same
 * three tables, so changes to them can be observed. DAO instances are made lazily on first access
 * and then reused for the life of this database object.
 */
package com.zoho.accounts.zohoaccounts.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "DEPRECATION_ERROR")
class AppDatabase_Impl : AppDatabase() {
  /**
   * Each DAO is built at most once, on the first call of its accessor, and is given this database
   * instance. Kotlin's default lazy is synchronized, so concurrent first calls still share one
   * instance.
   */
  private val _userDao: Lazy<UserDao> = lazy {
    UserDao_Impl(this)
  }

  private val _tokenDao: Lazy<TokenDao> = lazy {
    TokenDao_Impl(this)
  }

  private val _micsCacheDao: Lazy<MicsCacheDao> = lazy {
    MicsCacheDao_Impl(this)
  }

  public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // RoomOpenHelper compares version 14 with the file's stored user version to choose between
    // create, migrate and destructive reset. The two trailing strings are identity hashes checked
    // against room_master_table, and the first must equal the one that createAllTables writes.
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(14) {
      public override fun createAllTables(db: SupportSQLiteDatabase) {
        // Column order, types and NOT NULL flags here must match the entries built in
        // onValidateSchema. If they differ, a database created by this statement fails its own
        // validation after a migration.
        db.execSQL("CREATE TABLE IF NOT EXISTS `APPUSER` (`ZUID` TEXT NOT NULL, `EMAIL` TEXT, `DISPLAYNAME` TEXT, `ONEAUTHLOGGEDIN` INTEGER NOT NULL, `LOCATION` TEXT, `ENHANCED_VERSION` INTEGER NOT NULL, `INFO_UPDATED_TIME` TEXT, `CURR_SCOPES` TEXT, `BASE_URL` TEXT, `SIGNED_IN` INTEGER NOT NULL, `STATUS` INTEGER NOT NULL, `APP_LOCK_STATUS` TEXT, `MFA_WITH_BIOMETRIC_CONFIGURED` INTEGER NOT NULL, `MFA_SETUP_COMPLETED` INTEGER NOT NULL, `LOCALE` TEXT, `GENDER` TEXT, `FIRST_NAME` TEXT, `LAST_NAME` TEXT, `TIME_ZONE` TEXT, `PROFILE_UPDATED_TIME` TEXT, `LOCATION_META` TEXT, PRIMARY KEY(`ZUID`))")
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_APPUSER_EMAIL_ZUID` ON `APPUSER` (`EMAIL`, `ZUID`)")
        // ZUID is nullable here, so a token row may exist without a user. When ZUID is set, the
        // foreign key requires a matching APPUSER row once onOpen enables foreign_keys. The unique
        // index on (type, ZUID) rejects a second row of the same type for the same non-null ZUID.
        db.execSQL("CREATE TABLE IF NOT EXISTS `IAMOAuthTokens` (`ZUID` TEXT, `token` TEXT NOT NULL, `scopes` TEXT, `expiry` INTEGER NOT NULL, `type` TEXT, `apiDomain` TEXT DEFAULT '', PRIMARY KEY(`token`), FOREIGN KEY(`ZUID`) REFERENCES `APPUSER`(`ZUID`) ON UPDATE NO ACTION ON DELETE NO ACTION )")
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_IAMOAuthTokens_type_ZUID` ON `IAMOAuthTokens` (`type`, `ZUID`)")
        // One cache row per user: ZUID is both the primary key and a foreign key to APPUSER.
        db.execSQL("CREATE TABLE IF NOT EXISTS `MICSCache` (`ZUID` TEXT NOT NULL, `PAYLOAD_DATA` TEXT NOT NULL, `EXPIRY` INTEGER NOT NULL, PRIMARY KEY(`ZUID`), FOREIGN KEY(`ZUID`) REFERENCES `APPUSER`(`ZUID`) ON UPDATE NO ACTION ON DELETE NO ACTION )")
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE on the fixed id 42 keeps exactly one identity row. Room reads it on
        // later opens to detect a file whose schema no longer matches this code.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'bc831736a0284e8fad27ce080ef91caf')")
      }

      // Used when Room resets the file instead of migrating it. Registered callbacks are told only
      // after the three tables are gone.
      public override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `APPUSER`")
        db.execSQL("DROP TABLE IF EXISTS `IAMOAuthTokens`")
        db.execSQL("DROP TABLE IF EXISTS `MICSCache`")
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_i in _callbacks.indices) {
            _callbacks[_i].onDestructiveMigration(db)
          }
        }
      }

      public override fun onCreate(db: SupportSQLiteDatabase) {
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_i in _callbacks.indices) {
            _callbacks[_i].onCreate(db)
          }
        }
      }

      // mDatabase must be set before internalInitInvalidationTracker runs. Foreign key enforcement
      // is a per-connection SQLite setting that is off by default, so it is applied again on every
      // open, before any callback can write.
      public override fun onOpen(db: SupportSQLiteDatabase) {
        mDatabase = db
        db.execSQL("PRAGMA foreign_keys = ON")
        internalInitInvalidationTracker(db)
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_i in _callbacks.indices) {
            _callbacks[_i].onOpen(db)
          }
        }
      }

      // Removes any FTS sync triggers so that migrations can alter tables. onPostMigrate has
      // nothing to restore because the tracker declares no FTS shadow tables.
      public override fun onPreMigrate(db: SupportSQLiteDatabase) {
        dropFtsSyncTriggers(db)
      }

      public override fun onPostMigrate(db: SupportSQLiteDatabase) {
      }

      // Builds the expected TableInfo for each table and compares it with TableInfo.read on the
      // live file, stopping at the first mismatch. The failure message names the table and shows
      // the expected and found structures. A valid result comes back only when all three tables
      // match.
      public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        val _columnsUserTable: MutableMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(21)
        // Column arguments are name, SQL type, not-null, primary key position and default. ZUID
        // sits at position 1 of a one-column key, and 0 marks a column outside the key.
        _columnsUserTable.put("ZUID", TableInfo.Column("ZUID", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserTable.put("EMAIL", TableInfo.Column("EMAIL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserTable.put("DISPLAYNAME", TableInfo.Column("DISPLAYNAME", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserTable.put("ONEAUTHLOGGEDIN", TableInfo.Column("ONEAUTHLOGGEDIN", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserTable.put("LOCATION", TableInfo.Column("LOCATION", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserTable.put("ENHANCED_VERSION", TableInfo.Column("ENHANCED_VERSION", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserTable.put("INFO_UPDATED_TIME", TableInfo.Column("INFO_UPDATED_TIME", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserTable.put("CURR_SCOPES", TableInfo.Column("CURR_SCOPES", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserTable.put("BASE_URL", TableInfo.Column("BASE_URL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserTable.put("SIGNED_IN", TableInfo.Column("SIGNED_IN", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserTable.put("STATUS", TableInfo.Column("STATUS", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserTable.put("APP_LOCK_STATUS", TableInfo.Column("APP_LOCK_STATUS", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserTable.put("MFA_WITH_BIOMETRIC_CONFIGURED", TableInfo.Column("MFA_WITH_BIOMETRIC_CONFIGURED", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserTable.put("MFA_SETUP_COMPLETED", TableInfo.Column("MFA_SETUP_COMPLETED", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserTable.put("LOCALE", TableInfo.Column("LOCALE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserTable.put("GENDER", TableInfo.Column("GENDER", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserTable.put("FIRST_NAME", TableInfo.Column("FIRST_NAME", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserTable.put("LAST_NAME", TableInfo.Column("LAST_NAME", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserTable.put("TIME_ZONE", TableInfo.Column("TIME_ZONE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserTable.put("PROFILE_UPDATED_TIME", TableInfo.Column("PROFILE_UPDATED_TIME", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserTable.put("LOCATION_META", TableInfo.Column("LOCATION_META", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysUserTable: MutableSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesUserTable: MutableSet<TableInfo.Index> = HashSet<TableInfo.Index>(1)
        _indicesUserTable.add(TableInfo.Index("index_APPUSER_EMAIL_ZUID", true, listOf("EMAIL", "ZUID"), listOf("ASC", "ASC")))
        val _infoUserTable: TableInfo = TableInfo("APPUSER", _columnsUserTable, _foreignKeysUserTable, _indicesUserTable)
        val _existingUserTable: TableInfo = TableInfo.read(db, "APPUSER")
        // TableInfo equality covers columns, foreign keys and indices. So an extra index or a
        // changed NOT NULL flag in the file is enough to fail here.
        if (_infoUserTable != _existingUserTable) {
          return RoomOpenHelper.ValidationResult(false, """
              |APPUSER(com.zoho.accounts.zohoaccounts.UserTable).
              | Expected:
              |""".trimMargin() + _infoUserTable + """
              |
              | Found:
              |""".trimMargin() + _existingUserTable)
        }
        val _columnsIAMOAuthTokens: MutableMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(6)
        _columnsIAMOAuthTokens.put("ZUID", TableInfo.Column("ZUID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsIAMOAuthTokens.put("token", TableInfo.Column("token", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsIAMOAuthTokens.put("scopes", TableInfo.Column("scopes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsIAMOAuthTokens.put("expiry", TableInfo.Column("expiry", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsIAMOAuthTokens.put("type", TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // The default expression is recorded as written in the CREATE statement's DEFAULT clause.
        // It must stay textually identical to that clause for validation to pass.
        _columnsIAMOAuthTokens.put("apiDomain", TableInfo.Column("apiDomain", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysIAMOAuthTokens: MutableSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(1)
        // Mirrors the FOREIGN KEY clause: ZUID references APPUSER(ZUID) with NO ACTION on update
        // and delete. Removing a user while its tokens remain is therefore refused by SQLite
        // rather than cascaded.
        _foreignKeysIAMOAuthTokens.add(TableInfo.ForeignKey("APPUSER", "NO ACTION", "NO ACTION", listOf("ZUID"), listOf("ZUID")))
        val _indicesIAMOAuthTokens: MutableSet<TableInfo.Index> = HashSet<TableInfo.Index>(1)
        _indicesIAMOAuthTokens.add(TableInfo.Index("index_IAMOAuthTokens_type_ZUID", true, listOf("type", "ZUID"), listOf("ASC", "ASC")))
        val _infoIAMOAuthTokens: TableInfo = TableInfo("IAMOAuthTokens", _columnsIAMOAuthTokens, _foreignKeysIAMOAuthTokens,
            _indicesIAMOAuthTokens)
        val _existingIAMOAuthTokens: TableInfo = TableInfo.read(db, "IAMOAuthTokens")
        if (_infoIAMOAuthTokens != _existingIAMOAuthTokens) {
          return RoomOpenHelper.ValidationResult(false, """
              |IAMOAuthTokens(com.zoho.accounts.zohoaccounts.database.TokenTable).
              | Expected:
              |""".trimMargin() + _infoIAMOAuthTokens + """
              |
              | Found:
              |""".trimMargin() + _existingIAMOAuthTokens)
        }
        val _columnsMICSCache: MutableMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(3)
        _columnsMICSCache.put("ZUID", TableInfo.Column("ZUID", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMICSCache.put("PAYLOAD_DATA", TableInfo.Column("PAYLOAD_DATA", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMICSCache.put("EXPIRY", TableInfo.Column("EXPIRY", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysMICSCache: MutableSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(1)
        _foreignKeysMICSCache.add(TableInfo.ForeignKey("APPUSER", "NO ACTION", "NO ACTION", listOf("ZUID"), listOf("ZUID")))
        val _indicesMICSCache: MutableSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoMICSCache: TableInfo = TableInfo("MICSCache", _columnsMICSCache, _foreignKeysMICSCache, _indicesMICSCache)
        val _existingMICSCache: TableInfo = TableInfo.read(db, "MICSCache")
        if (_infoMICSCache != _existingMICSCache) {
          return RoomOpenHelper.ValidationResult(false, """
              |MICSCache(com.zoho.accounts.zohoaccounts.database.MicsTable).
              | Expected:
              |""".trimMargin() + _infoMICSCache + """
              |
              | Found:
              |""".trimMargin() + _existingMICSCache)
        }
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "bc831736a0284e8fad27ce080ef91caf", "faa69776b11951a9485bad8d65820d2f")
    // The file name comes from the Room configuration. Under the SupportSQLite contract, a null
    // name gives an in-memory database.
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
    // The !! throws if the configuration carries no helper factory.
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory!!.create(_sqliteConfig)
    return _helper
  }

  /**
   * Both maps are empty because there are no FTS shadow tables or views. Room watches the three
   * named tables for change notifications.
   */
  public override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = HashMap<String, String>(0)
    val _viewTables: MutableMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "APPUSER", "IAMOAuthTokens", "MICSCache")
  }

  /**
   * Empties every table inside one transaction, then compacts the file. It must not run on the
   * main thread: assertNotMainThread throws there unless the configuration allows main-thread
   * queries.
   */
  public override fun clearAllTables() {
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      super.beginTransaction()
      // Deferring foreign key checks to commit lets the deletes run in any order within the
      // transaction. Child tables are still emptied before APPUSER, so no check fails at commit.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE")
      _db.execSQL("DELETE FROM `IAMOAuthTokens`")
      _db.execSQL("DELETE FROM `MICSCache`")
      _db.execSQL("DELETE FROM `APPUSER`")
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
      // The checkpoint and VACUUM sit in finally, so they run even if a delete threw. VACUUM is
      // skipped while a transaction is still open, as when this call is nested in an outer
      // transaction, because SQLite refuses VACUUM inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  /**
   * Maps each DAO interface to the converter classes its implementation reports needing. Room can
   * then check them against the converters supplied in the configuration.
   */
  public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: MutableMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
    _typeConvertersMap.put(UserDao::class.java, UserDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(TokenDao::class.java, TokenDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(MicsCacheDao::class.java, MicsCacheDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * No auto-migration specs or auto-migrations are declared, so both methods return empty
   * collections. Any version change must come from migrations supplied in the configuration or
   * from a destructive reset.
   */
  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Each accessor returns the single lazily created instance.
   */
  public override fun userDao(): UserDao = _userDao.value

  public override fun tokenDao(): TokenDao = _tokenDao.value

  public override fun micsCacheDao(): MicsCacheDao = _micsCacheDao.value
}
