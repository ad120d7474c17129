/*
 * Implements DeskCommunityDatabase on top of Room's open helper for a single table,
 * DeskCommunityCategory, at schema version 2. On a fresh database, the delegate in
 * createOpenHelper creates the table and its unique categoryId index; it can also drop the table.
 * After migrations, the delegate checks the real table against the expected columns and index. The
 * invalidation tracker watches the same table, and clearAllTables empties it. communityDao lazily
 * builds one CommunityDaoImpl that all callers share.
 */
package com.zoho.desk.asap.asap_community.localdata;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

public class DeskCommunityDatabase_Impl extends DeskCommunityDatabase {
    private volatile CommunityDao _communityDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The 2 passed to the delegate is the schema version. The first string after the delegate
        // equals the hash that createAllTables writes into room_master_table.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("CREATE TABLE IF NOT EXISTS `DeskCommunityCategory` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `photoUrl` TEXT, `lock` INTEGER NOT NULL, `name` TEXT, `desc` TEXT, `postCount` INTEGER NOT NULL, `parentId` TEXT, `categoryId` TEXT, `commentCount` INTEGER NOT NULL, `forumCount` INTEGER NOT NULL, `isFollowing` INTEGER NOT NULL, `permission` TEXT)");
                // The unique index keeps non-null categoryId values distinct across rows, so
                // inserting an already cached id conflicts with the existing row; SQLite still
                // lets several NULL ids coexist.
                _db.execSQL("CREATE UNIQUE INDEX `index_DeskCommunityCategory_categoryId` ON `DeskCommunityCategory` (`categoryId`)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"afcddcadacb563c45d2ece60adc7cd2b\")");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `DeskCommunityCategory`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The database handle and the invalidation tracker are set up before the
                // registered callbacks' onOpen runs.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            protected void validateMigration(SupportSQLiteDatabase _db) {
                // Expected schema of 12 columns. The boolean marks NOT NULL and the last argument
                // is the primary key position, so only _id, at position 1, is the key.
                final HashMap<String, TableInfo.Column> _columnsDeskCommunityCategory = new HashMap<String, TableInfo.Column>(12);
                _columnsDeskCommunityCategory.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1));
                _columnsDeskCommunityCategory.put("photoUrl", new TableInfo.Column("photoUrl", "TEXT", false, 0));
                _columnsDeskCommunityCategory.put("lock", new TableInfo.Column("lock", "INTEGER", true, 0));
                _columnsDeskCommunityCategory.put("name", new TableInfo.Column("name", "TEXT", false, 0));
                _columnsDeskCommunityCategory.put("desc", new TableInfo.Column("desc", "TEXT", false, 0));
                _columnsDeskCommunityCategory.put("postCount", new TableInfo.Column("postCount", "INTEGER", true, 0));
                _columnsDeskCommunityCategory.put("parentId", new TableInfo.Column("parentId", "TEXT", false, 0));
                _columnsDeskCommunityCategory.put("categoryId", new TableInfo.Column("categoryId", "TEXT", false, 0));
                _columnsDeskCommunityCategory.put("commentCount", new TableInfo.Column("commentCount", "INTEGER", true, 0));
                _columnsDeskCommunityCategory.put("forumCount", new TableInfo.Column("forumCount", "INTEGER", true, 0));
                _columnsDeskCommunityCategory.put("isFollowing", new TableInfo.Column("isFollowing", "INTEGER", true, 0));
                _columnsDeskCommunityCategory.put("permission", new TableInfo.Column("permission", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDeskCommunityCategory = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesDeskCommunityCategory = new HashSet<TableInfo.Index>(1);
                _indicesDeskCommunityCategory.add(new TableInfo.Index("index_DeskCommunityCategory_categoryId", true, Arrays.asList("categoryId"), null));
                final TableInfo _infoDeskCommunityCategory = new TableInfo("DeskCommunityCategory", _columnsDeskCommunityCategory, _foreignKeysDeskCommunityCategory, _indicesDeskCommunityCategory);
                final TableInfo _existingDeskCommunityCategory = TableInfo.read(_db, "DeskCommunityCategory");
                // Any difference in columns, types, nullability or the index, such as a migration
                // that leaves out the permission column, makes opening fail with this exception.
                if (! _infoDeskCommunityCategory.equals(_existingDeskCommunityCategory)) {
                    throw new IllegalStateException("Migration didn't properly handle DeskCommunityCategory(com.zoho.desk.asap.asap_community.entities.CommunityCategoryEntity).\n"
                            + " Expected:\n" + _infoDeskCommunityCategory + "\n"
                            + " Found:\n" + _existingDeskCommunityCategory);
                }
            }
        }, "afcddcadacb563c45d2ece60adc7cd2b", "6eed98a95b55231301e42e856b61b00b");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(_openCallback)
                .build();
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Names the only table whose changes notify observers.
        return new InvalidationTracker(this, "DeskCommunityCategory");
    }

    @Override
    public void clearAllTables() {
        // Because of this check, clearAllTables cannot be called from the main thread, even though
        // the builder allows main-thread queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `DeskCommunityCategory`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint and VACUUM run in finally, after the transaction ends, so they run
            // even if the delete fails. VACUUM is skipped while an outer transaction is still
            // open, because SQLite does not allow it inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) _db.execSQL("VACUUM");
        }
    }

    @Override
    public final CommunityDao communityDao() {
        // Double-checked locking: the volatile field lets later calls skip the lock once the DAO
        // is set, and the synchronized recheck stops two threads from building separate DAOs.
        if (_communityDao != null) {
            return _communityDao;
        } else {
            synchronized(this) {
                if(_communityDao == null) {
                    _communityDao = new CommunityDaoImpl(this);
                }
                return _communityDao;
            }
        }
    }
}
