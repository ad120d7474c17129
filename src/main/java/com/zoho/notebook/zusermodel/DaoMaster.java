/*
 * Builds and upgrades the SQLite schema for the user data store on greenDAO. DaoMaster registers
 * eleven DAO classes against a database and hands out DaoSession objects built from that
 * registration, while its static helpers create or drop every table in one pass. OpenHelper
 * creates all tables for a new database file. DevOpenHelper handles a version increase by running
 * the SQL scripts in the assets "upgrades" folder whose numbers fall in the upgraded range, so a
 * new script runs only once SCHEMA_VERSION reaches its number.
 */
package com.zoho.notebook.zusermodel;

import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.zoho.notebook.NoteBookApplication;
import com.zoho.notebook.utils.AppPreferences;
import com.zoho.notebook.utils.SqlParser;

import java.io.File;
import java.io.IOException;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 14): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {

    /**
     * Passed to the open helpers as the database version; SQLite calls onUpgrade when the stored
     * version is lower, with this value as newVersion.
     */
    public static final int SCHEMA_VERSION = 14;

    /**
     * Script names are prefix, version and extension, e.g. migration-user-13.sql; onUpgrade strips
     * both ends to read the version.
     */
    public static final String MIGRATION_FILE_PREFIX = "migration-user-";
    public static final String MIGRATION_FILE_EXTENSION = ".sql";
    private static final String SQL_DIR = "upgrades";

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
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
        AppPreferences.getInstance().saveAppMigrationVersion(12);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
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
    }
    
    /**
     * Convenience method using a {@link DevOpenHelper}.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // Opening the writable database through DevOpenHelper creates the tables or runs the
        // migration scripts as needed before the session is built.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }
    
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }
    
    /**
     * Each registration puts a DaoConfig into daoConfigMap, and DaoSession looks up exactly these
     * eleven classes, so a DAO added to the session must also be registered here.
     */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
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
    }
    
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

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
            try {
                AssetManager assetManager = NoteBookApplication.getContext().getAssets();
                for (String file : SqlParser.list(SQL_DIR, assetManager)) {
                    if (file.startsWith(MIGRATION_FILE_PREFIX)) {
                        // E.g. migration-user-13.sql: the prefix is 15 characters and the
                        // extension 4, so substring(15, length - 4) yields 13.
                        int version = Integer.parseInt(file.substring(MIGRATION_FILE_PREFIX.length(), file.length() - MIGRATION_FILE_EXTENSION.length()));
                        // The range is (oldVersion, newVersion], so upgrading 12 to 14 runs
                        // scripts 13 and 14 and skips 12; scripts run in the order the listing
                        // returns them.
                        if (oldVersion < version && version <= newVersion) {
                            execSqlFile(file, db);
                        }
                    }
                }
            } catch (IOException ex) {
                // onUpgrade cannot throw a checked exception, so the IOException is wrapped to
                // make the upgrade fail instead of finishing silently.
                throw new RuntimeException("Database upgrade failed", ex);
            }
        }

        /**
         * A failing statement is logged and the loop goes on to the next, so one bad statement
         * does not stop the rest of the script.
         */
        protected void execSqlFile(String file, Database db) {
            Context context = NoteBookApplication.getContext();
            for (String sql : SqlParser.parseSqlFile(SQL_DIR + File.separator + file, context.getAssets())){
                String tableName = "";
                String columnName = "";
                if (sql.startsWith("ALTER")){
                    // Expects ALTER TABLE <table> ADD COLUMN <column> split on single spaces, e.g.
                    // "ALTER TABLE note ADD COLUMN color INTEGER" gives note and color; the check
                    // is case-sensitive, so a lowercase alter is not checked.
                    String[] tokens = sql.split(" ");
                    tableName = tokens[2];
                    columnName = tokens[5];
                    // Skipping a column that already exists lets a script run again on a partly
                    // migrated database without a duplicate-column error.
                    if (!TextUtils.isEmpty(tableName) && !TextUtils.isEmpty(columnName) && existsColumnInTable((SQLiteDatabase) db.getRawDatabase(), tableName, columnName)) {
                        Log.d("Notes", "THis statmeent is already migrated");
                        continue;
                    }
                }
                try {
                    db.execSQL(sql);
                } catch (Exception e) {
                    NoteBookApplication.logException(e, tableName+","+columnName);
                }
            }
        }

        /**
         * Returns true only when the table exists and has that column; a missing table makes the
         * query throw, which is logged and gives false, so the ALTER is then attempted.
         */
        private boolean existsColumnInTable(SQLiteDatabase inDatabase, String inTable, String columnToCheck) {
            Cursor mCursor = null;
            try {
                // Query no rows, only the column layout
                mCursor = inDatabase.rawQuery("SELECT * FROM " + inTable + " LIMIT 0", null);

                // getColumnIndex() gives us the index (0 to ...) of the column - otherwise we get a -1
                return mCursor.getColumnIndex(columnToCheck) != -1;
            } catch (Exception Exp) {
                NoteBookApplication.logException(Exp);
            } finally {
                if (mCursor != null) mCursor.close();
            }
            return false;
        }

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
            Log.i("Notes", "Creating tables for schema version " + SCHEMA_VERSION);
            // Passing false omits IF NOT EXISTS, which fits because onCreate runs only for a
            // brand-new database.
            createAllTables(db, false);
        }
    }
    
}
