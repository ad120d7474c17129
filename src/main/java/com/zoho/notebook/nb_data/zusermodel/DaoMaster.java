/*
 * Builds, opens and upgrades the SQLite database behind the greenDAO DAOs named below, and hands
 * out sessions over it. The constructor registers each DAO class so sessions get their configs,
 * while createAllTables and dropAllTables run each DAO's table statement. OpenHelper creates every
 * table on a fresh database; DevOpenHelper upgrades an existing one by running bundled asset SQL
 * files whose number lies above the stored version and at most SCHEMA_VERSION. Inside a file,
 * ALTER statements for a column that already exists are skipped, and failing statements are logged
 * without stopping the upgrade.
 */
package com.zoho.notebook.nb_data.zusermodel;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.zoho.notebook.nb_core.NoteBookBaseApplication;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.nb_data.utils.SqlParser;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 46): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the open helper as the database version; raising it makes an existing database run
     * onUpgrade, which applies each migration file numbered above the stored version up to this
     * value.
     */
    public static final int SCHEMA_VERSION = 46;

    /**
     * Migration assets are named prefix, version number, extension, for example
     * migration-user-46.sql; onUpgrade reads the number between the two.
     */
    public static final String MIGRATION_FILE_PREFIX = "migration-user-";
    public static final String MIGRATION_FILE_EXTENSION = ".sql";
    /**
     * Asset folder listed by onUpgrade and put in front of each file name in execSqlFile.
     */
    private static final String SQL_DIR = "upgrades";
    /**
     * Last helper built by getDatabaseHelper, cleared by invalidDatabaseHelper.
     */
    private static DaoMaster.DevOpenHelper mDevOpenHelper;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // This list, the one in dropAllTables and the registrations in the constructor must name
        // the same DAOs; a DAO left out of one would lack a table on new databases or be missing
        // from sessions.
        ZNoteDao.createTable(db, ifNotExists);
        ZNotebookDao.createTable(db, ifNotExists);
        ZNoteGroupDao.createTable(db, ifNotExists);
        ZResourceDao.createTable(db, ifNotExists);
        ZCoverDao.createTable(db, ifNotExists);
        ZReminderDao.createTable(db, ifNotExists);
        ZTodoDao.createTable(db, ifNotExists);
        ZSyncCapsuleDao.createTable(db, ifNotExists);
        ZNoteTypeTemplateDao.createTable(db, ifNotExists);
        ZSearchDao.createTable(db, ifNotExists);
        ZNotificationDao.createTable(db, ifNotExists);
        ZStructuredContentDao.createTable(db, ifNotExists);
        ZNoteLinkDao.createTable(db, ifNotExists);
        ZSearchProxyPojoDao.createTable(db, ifNotExists);
        ZViewProxyPojoDao.createTable(db, ifNotExists);
        ZSmartTypeTemplateDao.createTable(db,ifNotExists);
        ZStructuredContentPivotDao.createTable(db, ifNotExists);
        ZSharedLookUpDao.createTable(db, ifNotExists);
        ZSharedEntityDao.createTable(db, ifNotExists);
        ZTagDao.createTable(db,ifNotExists);
        ZTagLookupDao.createTable(db, ifNotExists);
        GuestVersionDao.createTable(db,ifNotExists);
        GuestVersionResourceDao.createTable(db,ifNotExists);
        FeatureMetaDataDao.createTable(db,ifNotExists);
        FeatureLimitDao.createTable(db,ifNotExists);
        PaidPlanDao.createTable(db,ifNotExists);
        ZPageDao.createTable(db, ifNotExists);
        ZWhiteBoardDao.createTable(db, ifNotExists);
        ZAssociationDao.createTable(db, ifNotExists);
        ZBoardDao.createTable(db, ifNotExists);
        ZKeyStoreDao.createTable(db, ifNotExists);
        // Writes the fixed value 81 to the app preferences each time tables are created, including
        // onCreate of a fresh database.
        NoteBookBaseApplication.getInstance().getAppPreferences().setAppMigrationVersion(81);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent raises an SQL error.
        ZNoteDao.dropTable(db, ifExists);
        ZNotebookDao.dropTable(db, ifExists);
        ZNoteGroupDao.dropTable(db, ifExists);
        ZResourceDao.dropTable(db, ifExists);
        ZCoverDao.dropTable(db, ifExists);
        ZReminderDao.dropTable(db, ifExists);
        ZTodoDao.dropTable(db, ifExists);
        ZSyncCapsuleDao.dropTable(db, ifExists);
        ZNoteTypeTemplateDao.dropTable(db, ifExists);
        ZSearchDao.dropTable(db, ifExists);
        ZNotificationDao.dropTable(db, ifExists);
        ZStructuredContentDao.dropTable(db, ifExists);
        ZNoteLinkDao.dropTable(db, ifExists);
        ZSearchProxyPojoDao.dropTable(db, ifExists);
        ZViewProxyPojoDao.dropTable(db, ifExists);
        ZSmartTypeTemplateDao.dropTable(db,ifExists);
        ZStructuredContentPivotDao.dropTable(db, ifExists);
        ZSharedLookUpDao.dropTable(db, ifExists);
        ZSharedEntityDao.dropTable(db, ifExists);
        ZTagDao.dropTable(db,ifExists);
        ZTagLookupDao.dropTable(db, ifExists);
        GuestVersionDao.dropTable(db,ifExists);
        GuestVersionResourceDao.dropTable(db,ifExists);
        FeatureMetaDataDao.dropTable(db,ifExists);
        FeatureLimitDao.dropTable(db,ifExists);
        PaidPlanDao.dropTable(db,ifExists);
        ZPageDao.dropTable(db, ifExists);
        ZWhiteBoardDao.dropTable(db, ifExists);
        ZAssociationDao.dropTable(db, ifExists);
        ZBoardDao.dropTable(db, ifExists);
        ZKeyStoreDao.dropTable(db, ifExists);
    }

    /**
     * Builds a new DevOpenHelper on each call and stores it in the static field, replacing any
     * earlier one; no database is opened until the caller asks the helper for one.
     */
    public static DaoMaster.DevOpenHelper getDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        mDevOpenHelper = new DaoMaster.DevOpenHelper(context, name, factory);
        return mDevOpenHelper;
    }

    /**
     * Only drops the static reference; the helper is not closed here.
     */
    public static void invalidDatabaseHelper() {
        mDevOpenHelper = null;
    }

    /**
     * Convenience method using a {@link DevOpenHelper}.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // Opening the writable database runs onCreate for a new file or onUpgrade when its stored
        // version is below SCHEMA_VERSION, so the schema is current before the session exists.
        Database db = new DaoMaster.DevOpenHelper(context,name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession_2();
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the raw Android database in greenDAO's StandardDatabase adapter.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registration adds that DAO's config to daoConfigMap, which every session made by
        // this master receives.
        registerDaoClass(ZNoteDao.class);
        registerDaoClass(ZNotebookDao.class);
        registerDaoClass(ZNoteGroupDao.class);
        registerDaoClass(ZResourceDao.class);
        registerDaoClass(ZCoverDao.class);
        registerDaoClass(ZReminderDao.class);
        registerDaoClass(ZTodoDao.class);
        registerDaoClass(ZSyncCapsuleDao.class);
        registerDaoClass(ZNoteTypeTemplateDao.class);
        registerDaoClass(ZSearchDao.class);
        registerDaoClass(ZNotificationDao.class);
        registerDaoClass(ZStructuredContentDao.class);
        registerDaoClass(ZNoteLinkDao.class);
        registerDaoClass(ZSearchProxyPojoDao.class);
        registerDaoClass(ZViewProxyPojoDao.class);
        registerDaoClass(ZSmartTypeTemplateDao.class);
        registerDaoClass(ZStructuredContentPivotDao.class);
        registerDaoClass(ZSharedLookUpDao.class);
        registerDaoClass(ZSharedEntityDao.class);
        registerDaoClass(ZTagDao.class);
        registerDaoClass(ZTagLookupDao.class);
        registerDaoClass(GuestVersionDao.class);
        registerDaoClass(GuestVersionResourceDao.class);
        registerDaoClass(FeatureMetaDataDao.class);
        registerDaoClass(FeatureLimitDao.class);
        registerDaoClass(PaidPlanDao.class);
        registerDaoClass(ZPageDao.class);
        registerDaoClass(ZWhiteBoardDao.class);
        registerDaoClass(ZAssociationDao.class);
        registerDaoClass(ZBoardDao.class);
        registerDaoClass(ZKeyStoreDao.class);
    }

    public DaoSession newSession() {
        // The unnumbered newSession methods delegate to the numbered ones, so both build identical
        // sessions.
        return newSession_2();
    }

    public DaoSession newSession(IdentityScopeType type) {
        return newSession_3(type);
    }

    public DaoSession newSession_2() {
        // Session identity scope means that, within one session, loading the same row twice
        // returns the same entity object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession_3(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            // SCHEMA_VERSION given here decides whether onCreate, onUpgrade or onDowngrade runs
            // when the file is opened.
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("Notes","Creating tables for schema version " + SCHEMA_VERSION);
            // A fresh install goes straight to the current schema, so no migration file runs;
            // ifNotExists is false since a new file has no tables.
            createAllTables(db, false);
        }
    }

    /** Upgrades the schema by running the bundled migration SQL files. */
    public static class DevOpenHelper extends OpenHelper {
        /**
         * Kept to read the bundled assets during upgrade.
         */
        private Context context;

        public DevOpenHelper(Context context, String name) {
            super(context, name);
            this.context = context;
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
            this.context = context;
        }

        /**
         * Checks for a column by reading the column names of an empty result. Any failure, such as
         * a missing table, yields false, so the caller then runs the statement and only logs its
         * error.
         */
        private boolean existsColumnInTable(SQLiteDatabase mDatabase,String inTable,
                                            String columnToCheck) {
            Cursor mCursor = null;
            try {
                // Query no rows, only the column layout
                mCursor = mDatabase.rawQuery("SELECT * FROM " + inTable + " LIMIT 0", null);
                // getColumnIndex() will return the index of the column we want to check if not -1 then it is exists.
                return mCursor.getColumnIndex(columnToCheck) != -1;
            } catch (Exception Exp) {
                // Something went wrong. Missing the database? The table?
                Log.logException(Exp);
                return false;
            } finally {
                if (mCursor != null) mCursor.close();
            }
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + ".");
            try {
                // Files run in the order SqlParser.list returns them, and that order is the order
                // migrations apply in.
                List<String> sqlFiles = SqlParser.list(SQL_DIR, context.getAssets());
                for (String sqlFile: sqlFiles) {
                    if (sqlFile.startsWith(MIGRATION_FILE_PREFIX)) {
                        // For migration-user-45.sql the prefix is 15 characters and the extension
                        // 4, so substring(15, 17) gives 45. A prefixed name whose middle is not an
                        // integer raises NumberFormatException, which the IOException catch does
                        // not take.
                        int migratedFileVersion = Integer.parseInt(sqlFile.substring(MIGRATION_FILE_PREFIX.length(), sqlFile.length() - MIGRATION_FILE_EXTENSION.length()));
                        // Upgrading from 44 to 46 runs files 45 and 46 and skips 44 and below,
                        // since the stored version already includes them.
                        if (migratedFileVersion > oldVersion && migratedFileVersion <= newVersion) {
                            execSqlFile(sqlFile, db);
                        }
                    }
                }
            } catch (IOException exp) {
                // An unreadable asset becomes an unchecked exception, so opening the database
                // fails instead of continuing with a partial upgrade.
                throw new RuntimeException("Database upgrade failed", exp);
            }
        }

        public void execSqlFile(String sql, Database db) {
            // Asset path such as upgrades/migration-user-45.sql.
            String sqlFile = SQL_DIR + File.separator + sql;
            List<String> statements = SqlParser.parseSqlFile(sqlFile, context.getAssets());
            for (String statement : statements) {
                String[] mSplit;
                // For ALTER TABLE ZNOTE ADD COLUMN FOO TEXT, splitting on single spaces puts the
                // table at index 2 and the column at index 5. ALTER statements need at least six
                // tokens in this layout, since the split runs outside the try block.
                if (statement.startsWith("ALTER")){
                    mSplit = statement.split(" ");
                    String mTableName = mSplit[2];
                    String mColumnName = mSplit[5];
                    // A column that already exists means this statement ran before, so it is
                    // skipped and a rerun of the file does not fail on a duplicate column.
                    if (!(TextUtils.isEmpty(mTableName) || TextUtils.isEmpty(mColumnName)) &&
                            existsColumnInTable((SQLiteDatabase) db.getRawDatabase(),mTableName,
                                    mColumnName)){
                        Log.d("Notes","THis statmeent is already migrated");
                        continue;
                    }
                }
                // Each statement runs on its own; a failing one is logged and the rest of the file
                // still runs.
                try {
                    db.execSQL(statement);
                } catch (Exception exp) {
                    Log.logException(exp);
                }
            }
        }

        @Override
        public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Replaces the platform default, which throws on downgrade, so opening with a lower
            // SCHEMA_VERSION does not fail; when the old version is higher it is written back and
            // no tables change.
            if(db != null && oldVersion > newVersion){
                db.setVersion(oldVersion);
            }
        }
    }

}
