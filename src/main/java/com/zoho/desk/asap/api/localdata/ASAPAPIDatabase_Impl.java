/*
 * Implements ASAPAPIDatabase with one table, ProfileDetails, which holds name/value pairs with a
 * unique name. createOpenHelper wires a version-1 delegate that creates, drops, opens and
 * validates that table. The invalidation tracker watches ProfileDetails, clearAllTables empties
 * it, and getProfileDao hands out one lazily created DAO bound to this database.
 */
package com.zoho.desk.asap.api.localdata;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

public class ASAPAPIDatabase_Impl extends ASAPAPIDatabase {

    private volatile KBAttachmentDao _profileDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The delegate is declared for schema version 1, and the two hash strings passed with it
        // are compared against what is stored in an existing file.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ProfileDetails` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `propName` TEXT, `propValue` TEXT)");
                // The unique index on propName lets each property name occur in at most one row.
                _db.execSQL("CREATE UNIQUE INDEX `index_ProfileDetails_propName` ON `ProfileDetails` (`propName`)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row id 42 of the master table keeps the identity hash that is checked on later
                // opens.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"e43d720780421cec6b77bad25fe132f8\")");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Only ProfileDetails is dropped; the master table is left in place.
                _db.execSQL("DROP TABLE IF EXISTS `ProfileDetails`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The open database is stored before the invalidation tracker is initialized on it
                // and before any registered callbacks run.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void validateMigration(SupportSQLiteDatabase _db) {
                // Builds the expected schema: _id is a non-null INTEGER primary key at position 1,
                // and propName and propValue are nullable TEXT columns. It then throws if the
                // table actually on disk differs in any column, foreign key or index.
                final HashMap<String, TableInfo.Column> _columnsProfileDetails = new HashMap<String, TableInfo.Column>(3);
                _columnsProfileDetails.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1));
                _columnsProfileDetails.put("propName", new TableInfo.Column("propName", "TEXT", false, 0));
                _columnsProfileDetails.put("propValue", new TableInfo.Column("propValue", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysProfileDetails = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesProfileDetails = new HashSet<TableInfo.Index>(1);
                _indicesProfileDetails.add(new TableInfo.Index("index_ProfileDetails_propName", true, Arrays.asList("propName"), null));
                final TableInfo _infoProfileDetails = new TableInfo("ProfileDetails", _columnsProfileDetails, _foreignKeysProfileDetails, _indicesProfileDetails);
                final TableInfo _existingProfileDetails = TableInfo.read(_db, "ProfileDetails");
                if (! _infoProfileDetails.equals(_existingProfileDetails)) {
                    throw new IllegalStateException("Migration didn't properly handle ProfileDetails(com.zoho.desk.asap.api.localdata.ASAPProfileEntity).\n"
                            + " Expected:\n" + _infoProfileDetails + "\n"
                            + " Found:\n" + _existingProfileDetails);
                }
            }
        }, "e43d720780421cec6b77bad25fe132f8", "a05b63bbee1f1394c6a562279b374762");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        // The helper is created by the configured factory under the configured file name, with the
        // callback above handling create, open and validation.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Change notifications cover only the ProfileDetails table.
        return new InvalidationTracker(this, "ProfileDetails");
    }

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The delete runs inside a transaction. Afterwards the WAL checkpoint always runs, but
            // VACUUM runs only if no outer transaction is still open, since it cannot run inside
            // one.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `ProfileDetails`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public KBAttachmentDao getProfileDao() {
        // This is double-checked lazy creation. The volatile field lets a DAO published inside the
        // lock be seen by threads on the unlocked fast path, and the second null check inside the
        // lock keeps two racing callers from each creating one.
        if (_profileDao != null) {
            return _profileDao;
        } else {
            synchronized(this) {
                if(_profileDao == null) {
                    _profileDao = new KBAttachmentDao_Impl(this);
                }
                return _profileDao;
            }
        }
    }
}
