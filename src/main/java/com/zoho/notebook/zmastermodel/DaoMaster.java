/*
 * Sets up the greenDAO schema at version 10 over six entity tables. The static helpers create or
 * drop those six tables in one fixed order. The constructor registers the same six DAO classes so
 * that sessions can build them. The open helpers tie table creation, and in the development helper
 * a full rebuild, to the version check of the platform open helper.
 */
package com.zoho.notebook.zmastermodel;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 10): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed both to AbstractDaoMaster and to the open helpers. Raising it sends an existing
     * database at a lower version through onUpgrade.
     */
    public static final int SCHEMA_VERSION = 10;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        ZPublicCoverDao.createTable(db, ifNotExists);
        ZGarbageDao.createTable(db, ifNotExists);
        ZUserDao.createTable(db, ifNotExists);
        ZAppPreferenceDao.createTable(db, ifNotExists);
        ZLoginPreferenceDao.createTable(db, ifNotExists);
        ZUserPreferenceDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        ZPublicCoverDao.dropTable(db, ifExists);
        ZGarbageDao.dropTable(db, ifExists);
        ZUserDao.dropTable(db, ifExists);
        ZAppPreferenceDao.dropTable(db, ifExists);
        ZLoginPreferenceDao.dropTable(db, ifExists);
        ZUserPreferenceDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps a platform database so that the same registration path below is used.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Every DAO a session should provide must be registered here. A DAO left out has no config
        // in daoConfigMap, which is what newSession passes on.
        registerDaoClass(ZPublicCoverDao.class);
        registerDaoClass(ZGarbageDao.class);
        registerDaoClass(ZUserDao.class);
        registerDaoClass(ZAppPreferenceDao.class);
        registerDaoClass(ZLoginPreferenceDao.class);
        registerDaoClass(ZUserPreferenceDao.class);
    }

    public DaoSession newSession() {
        // With session scope, loading the same row again within one session returns the same
        // cached object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // ifNotExists is false because onCreate runs only for a new database file, so a table
            // that is already present raises an SQL error.
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // For example, a device at version 9 opening with version 10 loses every row in all
            // six tables, which onCreate then recreates empty.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
