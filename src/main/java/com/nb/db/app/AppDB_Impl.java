/*
 * Builds the SQLite layer behind AppDB: it creates, checks, observes and empties seven tables, and
 * hands out one DAO object per table group. createOpenHelper wraps a RoomOpenHelper delegate that
 * creates the tables on a new file and drops them on a destructive migration. On every open it
 * compares each table with the columns expected here and refuses a mismatch. The open callback
 * stores the database in mDatabase and starts the invalidation tracker, whose table list comes
 * from createInvalidationTracker. Each DAO getter builds its implementation on first use and
 * caches it in a volatile field for the life of this database object.
 */
package com.nb.db.app;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.nb.db.app.dao.ZAppPreferenceDao;
import com.nb.db.app.dao.ZAppPreferenceDao_Impl;
import com.nb.db.app.dao.ZCopiedDataDao;
import com.nb.db.app.dao.ZCopiedDataDao_Impl;
import com.nb.db.app.dao.ZGarbageDao;
import com.nb.db.app.dao.ZGarbageDao_Impl;
import com.nb.db.app.dao.ZLoginPreferenceDao;
import com.nb.db.app.dao.ZLoginPreferenceDao_Impl;
import com.nb.db.app.dao.ZPublicCoverDao;
import com.nb.db.app.dao.ZPublicCoverDao_Impl;
import com.nb.db.app.dao.ZUserDao;
import com.nb.db.app.dao.ZUserDao_Impl;
import com.nb.db.app.dao.ZUserPreferenceDao;
import com.nb.db.app.dao.ZUserPreferenceDao_Impl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDB_Impl extends AppDB {
  // Holds the cached user DAO, null until getUserDao first runs; volatile so a thread reading it
  // outside the lock sees an object fully built by another thread. The six fields below follow the
  // same rule for their getters.
  public volatile ZUserDao_Impl _zUserDao;

  public volatile ZGarbageDao_Impl _zGarbageDao;

  public volatile ZPublicCoverDao_Impl _zPublicCoverDao;

  public volatile ZCopiedDataDao_Impl _zCopiedDataDao;

  public volatile ZAppPreferenceDao_Impl _zAppPreferenceDao;

  public volatile ZUserPreferenceDao_Impl _zUserPreferenceDao;

  public volatile ZLoginPreferenceDao_Impl _zLoginPreferenceDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate is built with schema version 10, which RoomOpenHelper compares with the file's
    // stored version to decide whether to create, migrate or only validate.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(10) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every table gets an autoincrementing integer _id and nullable, default-free columns,
        // which is exactly what onValidateSchema expects; IF NOT EXISTS makes a rerun on a partly
        // built file harmless.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ZAPPPREFERENCE` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `_key` TEXT, `_value` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ZCOPIEDDATA` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `TYPE` INTEGER, `SOURCE_ID` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ZGARBAGE` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `PATH` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ZLOGIN` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `_key` TEXT, `_value` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ZPUBLIC_COVER` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `NAME` TEXT, `PATH` TEXT, `PREVIEW_PATH` TEXT, `REMOTE_ID` TEXT, `DOWNLOADED` INTEGER, `ICON_PATH` TEXT, `FEATURE_ID` TEXT, `IS_NEW` INTEGER)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ZUSER` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `DB_VERSION` INTEGER, `NOTE_BOOK_MAX_ORDER` INTEGER, `DB_NAME` TEXT, `AUTH_TOKEN` TEXT, `USERNAME` TEXT, `NOTE_BOOK_SYNC_MAX_ORDER` INTEGER, `ZUID` TEXT, `ZOID` TEXT, `IS_BACKUP` INTEGER)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ZUSERPREFERENCE` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `_key` TEXT, `_value` TEXT)");
        // room_master_table keeps the schema identity hash, which RoomOpenHelper reads back on
        // later opens and compares with the hash passed to its constructor, so a schema change
        // without a version bump is caught.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps exactly one row, so rerunning creation overwrites
        // the hash instead of adding a second one; this string must stay equal to the first hash
        // passed to RoomOpenHelper.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '795892146543452da1737cf85626a225')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the seven entity tables; room_master_table is left in place, and its row is
        // overwritten when createAllTables runs again.
        _db.execSQL("DROP TABLE IF EXISTS `ZAPPPREFERENCE`");
        _db.execSQL("DROP TABLE IF EXISTS `ZCOPIEDDATA`");
        _db.execSQL("DROP TABLE IF EXISTS `ZGARBAGE`");
        _db.execSQL("DROP TABLE IF EXISTS `ZLOGIN`");
        _db.execSQL("DROP TABLE IF EXISTS `ZPUBLIC_COVER`");
        _db.execSQL("DROP TABLE IF EXISTS `ZUSER`");
        _db.execSQL("DROP TABLE IF EXISTS `ZUSERPREFERENCE`");
        // mCallbacks is null when no callbacks were registered; callbacks are told about the
        // destructive migration only after every drop has run, so they see the emptied file.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Runs after the tables exist, so callbacks may seed rows into them.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase must be set before the tracker starts and before callbacks run, because both
        // may go through this database object to reach the file.
        mDatabase = _db;
        // Sets up change tracking on the opened file for the tables named in
        // createInvalidationTracker.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Runs before any migration step and removes full-text-search sync triggers from the file.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsZAPPPREFERENCE = new HashMap<String, TableInfo.Column>(3);
        // Column arguments are name, type affinity, notNull (false throughout), primary-key
        // position (1 for _id, 0 for columns outside the key) and default value (null, none); a
        // live column that is NOT NULL or has a default fails the comparison.
        _columnsZAPPPREFERENCE.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZAPPPREFERENCE.put("_key", new TableInfo.Column("_key", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZAPPPREFERENCE.put("_value", new TableInfo.Column("_value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty sets state that this table has no foreign keys and no indices in the expected
        // schema.
        final HashSet<TableInfo.ForeignKey> _foreignKeysZAPPPREFERENCE = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesZAPPPREFERENCE = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoZAPPPREFERENCE = new TableInfo("ZAPPPREFERENCE", _columnsZAPPPREFERENCE, _foreignKeysZAPPPREFERENCE, _indicesZAPPPREFERENCE);
        final TableInfo _existingZAPPPREFERENCE = TableInfo.read(_db, "ZAPPPREFERENCE");
        if (! _infoZAPPPREFERENCE.equals(_existingZAPPPREFERENCE)) {
          // The message names the table and its entity class; RoomOpenHelper turns an invalid
          // result into an exception while opening, so the database never opens on a mismatched
          // file.
          return new RoomOpenHelper.ValidationResult(false, "ZAPPPREFERENCE(com.nb.db.app.entity.ZAppPreference).\n"
                  + " Expected:\n" + _infoZAPPPREFERENCE + "\n"
                  + " Found:\n" + _existingZAPPPREFERENCE);
        }
        final HashMap<String, TableInfo.Column> _columnsZCOPIEDDATA = new HashMap<String, TableInfo.Column>(3);
        _columnsZCOPIEDDATA.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZCOPIEDDATA.put("TYPE", new TableInfo.Column("TYPE", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZCOPIEDDATA.put("SOURCE_ID", new TableInfo.Column("SOURCE_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysZCOPIEDDATA = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesZCOPIEDDATA = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoZCOPIEDDATA = new TableInfo("ZCOPIEDDATA", _columnsZCOPIEDDATA, _foreignKeysZCOPIEDDATA, _indicesZCOPIEDDATA);
        final TableInfo _existingZCOPIEDDATA = TableInfo.read(_db, "ZCOPIEDDATA");
        if (! _infoZCOPIEDDATA.equals(_existingZCOPIEDDATA)) {
          return new RoomOpenHelper.ValidationResult(false, "ZCOPIEDDATA(com.nb.db.app.entity.ZCopiedData).\n"
                  + " Expected:\n" + _infoZCOPIEDDATA + "\n"
                  + " Found:\n" + _existingZCOPIEDDATA);
        }
        // Capacity 2 matches ZGARBAGE's two columns, _id and PATH.
        final HashMap<String, TableInfo.Column> _columnsZGARBAGE = new HashMap<String, TableInfo.Column>(2);
        _columnsZGARBAGE.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZGARBAGE.put("PATH", new TableInfo.Column("PATH", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysZGARBAGE = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesZGARBAGE = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoZGARBAGE = new TableInfo("ZGARBAGE", _columnsZGARBAGE, _foreignKeysZGARBAGE, _indicesZGARBAGE);
        final TableInfo _existingZGARBAGE = TableInfo.read(_db, "ZGARBAGE");
        if (! _infoZGARBAGE.equals(_existingZGARBAGE)) {
          return new RoomOpenHelper.ValidationResult(false, "ZGARBAGE(com.nb.db.app.entity.ZGarbage).\n"
                  + " Expected:\n" + _infoZGARBAGE + "\n"
                  + " Found:\n" + _existingZGARBAGE);
        }
        final HashMap<String, TableInfo.Column> _columnsZLOGIN = new HashMap<String, TableInfo.Column>(3);
        _columnsZLOGIN.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZLOGIN.put("_key", new TableInfo.Column("_key", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZLOGIN.put("_value", new TableInfo.Column("_value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysZLOGIN = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesZLOGIN = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoZLOGIN = new TableInfo("ZLOGIN", _columnsZLOGIN, _foreignKeysZLOGIN, _indicesZLOGIN);
        final TableInfo _existingZLOGIN = TableInfo.read(_db, "ZLOGIN");
        if (! _infoZLOGIN.equals(_existingZLOGIN)) {
          return new RoomOpenHelper.ValidationResult(false, "ZLOGIN(com.nb.db.app.entity.ZLoginPreference).\n"
                  + " Expected:\n" + _infoZLOGIN + "\n"
                  + " Found:\n" + _existingZLOGIN);
        }
        final HashMap<String, TableInfo.Column> _columnsZPUBLICCOVER = new HashMap<String, TableInfo.Column>(9);
        _columnsZPUBLICCOVER.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZPUBLICCOVER.put("NAME", new TableInfo.Column("NAME", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZPUBLICCOVER.put("PATH", new TableInfo.Column("PATH", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZPUBLICCOVER.put("PREVIEW_PATH", new TableInfo.Column("PREVIEW_PATH", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZPUBLICCOVER.put("REMOTE_ID", new TableInfo.Column("REMOTE_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZPUBLICCOVER.put("DOWNLOADED", new TableInfo.Column("DOWNLOADED", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZPUBLICCOVER.put("ICON_PATH", new TableInfo.Column("ICON_PATH", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZPUBLICCOVER.put("FEATURE_ID", new TableInfo.Column("FEATURE_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZPUBLICCOVER.put("IS_NEW", new TableInfo.Column("IS_NEW", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysZPUBLICCOVER = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesZPUBLICCOVER = new HashSet<TableInfo.Index>(0);
        // The table name keeps its underscore, ZPUBLIC_COVER, although the local names drop it;
        // this string must match the CREATE statement and the name given to TableInfo.read.
        final TableInfo _infoZPUBLICCOVER = new TableInfo("ZPUBLIC_COVER", _columnsZPUBLICCOVER, _foreignKeysZPUBLICCOVER, _indicesZPUBLICCOVER);
        final TableInfo _existingZPUBLICCOVER = TableInfo.read(_db, "ZPUBLIC_COVER");
        if (! _infoZPUBLICCOVER.equals(_existingZPUBLICCOVER)) {
          return new RoomOpenHelper.ValidationResult(false, "ZPUBLIC_COVER(com.nb.db.app.entity.ZPublicCover).\n"
                  + " Expected:\n" + _infoZPUBLICCOVER + "\n"
                  + " Found:\n" + _existingZPUBLICCOVER);
        }
        // ZUSER expects ten columns; adding an entity field without a matching column here and in
        // createAllTables makes validation fail on open.
        final HashMap<String, TableInfo.Column> _columnsZUSER = new HashMap<String, TableInfo.Column>(10);
        _columnsZUSER.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZUSER.put("DB_VERSION", new TableInfo.Column("DB_VERSION", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZUSER.put("NOTE_BOOK_MAX_ORDER", new TableInfo.Column("NOTE_BOOK_MAX_ORDER", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZUSER.put("DB_NAME", new TableInfo.Column("DB_NAME", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZUSER.put("AUTH_TOKEN", new TableInfo.Column("AUTH_TOKEN", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZUSER.put("USERNAME", new TableInfo.Column("USERNAME", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZUSER.put("NOTE_BOOK_SYNC_MAX_ORDER", new TableInfo.Column("NOTE_BOOK_SYNC_MAX_ORDER", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZUSER.put("ZUID", new TableInfo.Column("ZUID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZUSER.put("ZOID", new TableInfo.Column("ZOID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZUSER.put("IS_BACKUP", new TableInfo.Column("IS_BACKUP", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysZUSER = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesZUSER = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoZUSER = new TableInfo("ZUSER", _columnsZUSER, _foreignKeysZUSER, _indicesZUSER);
        final TableInfo _existingZUSER = TableInfo.read(_db, "ZUSER");
        if (! _infoZUSER.equals(_existingZUSER)) {
          return new RoomOpenHelper.ValidationResult(false, "ZUSER(com.nb.db.app.entity.ZUser).\n"
                  + " Expected:\n" + _infoZUSER + "\n"
                  + " Found:\n" + _existingZUSER);
        }
        final HashMap<String, TableInfo.Column> _columnsZUSERPREFERENCE = new HashMap<String, TableInfo.Column>(3);
        _columnsZUSERPREFERENCE.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZUSERPREFERENCE.put("_key", new TableInfo.Column("_key", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZUSERPREFERENCE.put("_value", new TableInfo.Column("_value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysZUSERPREFERENCE = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesZUSERPREFERENCE = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoZUSERPREFERENCE = new TableInfo("ZUSERPREFERENCE", _columnsZUSERPREFERENCE, _foreignKeysZUSERPREFERENCE, _indicesZUSERPREFERENCE);
        final TableInfo _existingZUSERPREFERENCE = TableInfo.read(_db, "ZUSERPREFERENCE");
        if (! _infoZUSERPREFERENCE.equals(_existingZUSERPREFERENCE)) {
          return new RoomOpenHelper.ValidationResult(false, "ZUSERPREFERENCE(com.nb.db.app.entity.ZUserPreference).\n"
                  + " Expected:\n" + _infoZUSERPREFERENCE + "\n"
                  + " Found:\n" + _existingZUSERPREFERENCE);
        }
        // Reached only when all seven tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "795892146543452da1737cf85626a225", "6743e6bffb8d75092c1054a68ca85ea3");
    // Reuses the context and file name from Room's configuration and installs the RoomOpenHelper
    // above as the callback, so create, open and upgrade events reach the delegate.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The configured factory builds the helper; the file itself is opened on the first request for
    // a readable or writable database.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because there are no full-text shadow tables and no views, so each
    // observed name stands for its own table.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These names must match the created tables; a table left out here would not notify observers
    // when its rows change.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ZAPPPREFERENCE","ZCOPIEDDATA","ZGARBAGE","ZLOGIN","ZPUBLIC_COVER","ZUSER","ZUSERPREFERENCE");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the database was built to allow main-thread
    // queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Goes through RoomDatabase's transaction methods rather than _db directly so Room's
      // invalidation bookkeeping runs around the deletes.
      super.beginTransaction();
      // No table has foreign keys, so the delete order has no effect. DELETE empties the rows but
      // keeps each AUTOINCREMENT counter: if ZUSER last used _id 5, the next insert gets 6.
      _db.execSQL("DELETE FROM `ZAPPPREFERENCE`");
      _db.execSQL("DELETE FROM `ZCOPIEDDATA`");
      _db.execSQL("DELETE FROM `ZGARBAGE`");
      _db.execSQL("DELETE FROM `ZLOGIN`");
      _db.execSQL("DELETE FROM `ZPUBLIC_COVER`");
      _db.execSQL("DELETE FROM `ZUSER`");
      _db.execSQL("DELETE FROM `ZUSERPREFERENCE`");
      super.setTransactionSuccessful();
    } finally {
      // Runs in finally so the transaction always ends; if an exception skipped
      // setTransactionSuccessful, every delete rolls back together.
      super.endTransaction();
      // A full checkpoint copies the write-ahead log into the main file so the VACUUM below can
      // shrink it; the cursor is closed at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM fails inside a transaction; when the caller already held an outer transaction,
      // endTransaction above closed only the nested one, so the vacuum is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the type converters it needs; every list is empty, so none of
    // these DAOs needs a converter.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ZUserDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ZGarbageDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ZPublicCoverDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ZCopiedDataDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ZAppPreferenceDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ZUserPreferenceDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ZLoginPreferenceDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Returns an empty set: no auto-migration spec classes are required.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No auto migrations, so a version change relies only on the migrations or fallback set in the
    // configuration.
    return Arrays.asList();
  }

  @Override
  public ZUserDao getUserDao() {
    // Fast path reads the volatile field without locking. On a miss it locks on this and checks
    // again, so two threads racing on the first call share one instance: the loser of the lock
    // finds the field set and returns it.
    if (_zUserDao != null) {
      return _zUserDao;
    } else {
      synchronized(this) {
        if(_zUserDao == null) {
          _zUserDao = new ZUserDao_Impl(this);
        }
        return _zUserDao;
      }
    }
  }

  @Override
  public ZGarbageDao getGarbageDao() {
    // Same double-checked caching as getUserDao, for the _zGarbageDao field.
    if (_zGarbageDao != null) {
      return _zGarbageDao;
    } else {
      synchronized(this) {
        if(_zGarbageDao == null) {
          _zGarbageDao = new ZGarbageDao_Impl(this);
        }
        return _zGarbageDao;
      }
    }
  }

  @Override
  public ZPublicCoverDao getPublicCoverDao() {
    // Same lazy, lock-guarded creation, backed by _zPublicCoverDao.
    if (_zPublicCoverDao != null) {
      return _zPublicCoverDao;
    } else {
      synchronized(this) {
        if(_zPublicCoverDao == null) {
          _zPublicCoverDao = new ZPublicCoverDao_Impl(this);
        }
        return _zPublicCoverDao;
      }
    }
  }

  @Override
  public ZCopiedDataDao getCopiedDataDataDao() {
    // Caches into _zCopiedDataDao with the same check, lock and recheck sequence.
    if (_zCopiedDataDao != null) {
      return _zCopiedDataDao;
    } else {
      synchronized(this) {
        if(_zCopiedDataDao == null) {
          _zCopiedDataDao = new ZCopiedDataDao_Impl(this);
        }
        return _zCopiedDataDao;
      }
    }
  }

  @Override
  public ZAppPreferenceDao getAppPreferenceDao() {
    // Lazily builds and caches the app preference DAO in _zAppPreferenceDao, locked only on the
    // first call.
    if (_zAppPreferenceDao != null) {
      return _zAppPreferenceDao;
    } else {
      synchronized(this) {
        if(_zAppPreferenceDao == null) {
          _zAppPreferenceDao = new ZAppPreferenceDao_Impl(this);
        }
        return _zAppPreferenceDao;
      }
    }
  }

  @Override
  public ZUserPreferenceDao getUserPreferenceDao() {
    // Same pattern for _zUserPreferenceDao; every getter locks on this, so first-time creations of
    // different DAOs also wait for one another.
    if (_zUserPreferenceDao != null) {
      return _zUserPreferenceDao;
    } else {
      synchronized(this) {
        if(_zUserPreferenceDao == null) {
          _zUserPreferenceDao = new ZUserPreferenceDao_Impl(this);
        }
        return _zUserPreferenceDao;
      }
    }
  }

  @Override
  public ZLoginPreferenceDao getLoginPreferenceDao() {
    // Caches the login preference DAO, which works on the ZLOGIN table, in _zLoginPreferenceDao
    // with the same double-checked lock.
    if (_zLoginPreferenceDao != null) {
      return _zLoginPreferenceDao;
    } else {
      synchronized(this) {
        if(_zLoginPreferenceDao == null) {
          _zLoginPreferenceDao = new ZLoginPreferenceDao_Impl(this);
        }
        return _zLoginPreferenceDao;
      }
    }
  }
}
