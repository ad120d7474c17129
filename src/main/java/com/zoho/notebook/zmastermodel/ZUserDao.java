/*
 * Maps ZUser objects to and from the ten-column ZUSER SQLite table through greenDAO's AbstractDao.
 * The static createTable and dropTable methods manage the schema. Each bindValues overload turns
 * an entity into positional parameters for inserts and updates. readKey and both readEntity forms
 * read the same columns back from a cursor starting at a given offset. Properties ordinals, the
 * CREATE column order, bind indexes (ordinal plus one) and cursor offsets must all agree, so a new
 * column means touching each of them. Integers are bound as longs and read back with getInt, and
 * isBackup is stored as 1 or 0.
 */
package com.zoho.notebook.zmastermodel;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ZUSER".
*/
public class ZUserDao extends AbstractDao<ZUser, Long> {

    public static final String TABLENAME = "ZUSER";

    /**
     * Properties of entity ZUser.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0, the primary key, mapped to column _id, which is an INTEGER PRIMARY KEY and so
         * the SQLite rowid.
         */
        public final static Property ID = new Property(0, Long.class, "id", true, "_id");
        public final static Property DB_VERSION = new Property(1, Integer.class, "dbVersion", false, "DB_VERSION");
        public final static Property NOTE_BOOK_MAX_ORDER = new Property(2, Integer.class, "noteBookMaxOrder", false, "NOTE_BOOK_MAX_ORDER");
        public final static Property DB_NAME = new Property(3, String.class, "dbName", false, "DB_NAME");
        public final static Property AUTH_TOKEN = new Property(4, String.class, "authToken", false, "AUTH_TOKEN");
        public final static Property USERNAME = new Property(5, String.class, "username", false, "USERNAME");
        public final static Property NOTE_BOOK_SYNC_MAX_ORDER = new Property(6, Integer.class, "noteBookSyncMaxOrder", false, "NOTE_BOOK_SYNC_MAX_ORDER");
        public final static Property ZUID = new Property(7, String.class, "zuid", false, "ZUID");
        public final static Property ZOID = new Property(8, String.class, "zoid", false, "ZOID");
        /**
         * Boolean in Java but INTEGER in SQLite. bindValues and readEntity convert between the two
         * by hand.
         */
        public final static Property IS_BACKUP = new Property(9, Boolean.class, "isBackup", false, "IS_BACKUP");
    }


    public ZUserDao(DaoConfig config) {
        super(config);
    }
    
    public ZUserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // true adds IF NOT EXISTS, making the call a no-op on an existing table instead of an
        // error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ZUSER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"DB_VERSION\" INTEGER," + // 1: dbVersion
                "\"NOTE_BOOK_MAX_ORDER\" INTEGER," + // 2: noteBookMaxOrder
                "\"DB_NAME\" TEXT," + // 3: dbName
                "\"AUTH_TOKEN\" TEXT," + // 4: authToken
                "\"USERNAME\" TEXT," + // 5: username
                "\"NOTE_BOOK_SYNC_MAX_ORDER\" INTEGER," + // 6: noteBookSyncMaxOrder
                "\"ZUID\" TEXT," + // 7: zuid
                "\"ZOID\" TEXT," + // 8: zoid
                "\"IS_BACKUP\" INTEGER);"); // 9: isBackup
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a missing table raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ZUSER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ZUser entity) {
        // Null fields are skipped below, so clearing first makes each of them bind as NULL rather
        // than keep a value from an earlier entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // 1-based index: property ordinal 0 binds at parameter 1. A null id leaves _id NULL,
            // letting SQLite assign a rowid on insert.
            stmt.bindLong(1, id);
        }
 
        Integer dbVersion = entity.getDbVersion();
        if (dbVersion != null) {
            // The Integer is widened to long for bindLong. Since it started as an int, getInt in
            // readEntity gets the same value back.
            stmt.bindLong(2, dbVersion);
        }
 
        Integer noteBookMaxOrder = entity.getNoteBookMaxOrder();
        if (noteBookMaxOrder != null) {
            stmt.bindLong(3, noteBookMaxOrder);
        }
 
        String dbName = entity.getDbName();
        if (dbName != null) {
            stmt.bindString(4, dbName);
        }
 
        String authToken = entity.getAuthToken();
        if (authToken != null) {
            stmt.bindString(5, authToken);
        }
 
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(6, username);
        }
 
        Integer noteBookSyncMaxOrder = entity.getNoteBookSyncMaxOrder();
        if (noteBookSyncMaxOrder != null) {
            stmt.bindLong(7, noteBookSyncMaxOrder);
        }
 
        String zuid = entity.getZuid();
        if (zuid != null) {
            stmt.bindString(8, zuid);
        }
 
        String zoid = entity.getZoid();
        if (zoid != null) {
            stmt.bindString(9, zoid);
        }
 
        Boolean isBackup = entity.getIsBackup();
        if (isBackup != null) {
            // true binds 1L and false binds 0L, at parameter 10 (ordinal 9 plus one).
            stmt.bindLong(10, isBackup ? 1L: 0L);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ZUser entity) {
        // Copy of the DatabaseStatement overload for the platform SQLiteStatement. Indexes and
        // encodings must stay identical in both.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer dbVersion = entity.getDbVersion();
        if (dbVersion != null) {
            stmt.bindLong(2, dbVersion);
        }
 
        Integer noteBookMaxOrder = entity.getNoteBookMaxOrder();
        if (noteBookMaxOrder != null) {
            stmt.bindLong(3, noteBookMaxOrder);
        }
 
        String dbName = entity.getDbName();
        if (dbName != null) {
            stmt.bindString(4, dbName);
        }
 
        String authToken = entity.getAuthToken();
        if (authToken != null) {
            stmt.bindString(5, authToken);
        }
 
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(6, username);
        }
 
        Integer noteBookSyncMaxOrder = entity.getNoteBookSyncMaxOrder();
        if (noteBookSyncMaxOrder != null) {
            stmt.bindLong(7, noteBookSyncMaxOrder);
        }
 
        String zuid = entity.getZuid();
        if (zuid != null) {
            stmt.bindString(8, zuid);
        }
 
        String zoid = entity.getZoid();
        if (zoid != null) {
            stmt.bindString(9, zoid);
        }
 
        Boolean isBackup = entity.getIsBackup();
        if (isBackup != null) {
            stmt.bindLong(10, isBackup ? 1L: 0L);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, at the start of this entity's columns in the row, without
        // building an entity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ZUser readEntity(Cursor cursor, int offset) {
        // Columns are read in constructor parameter order. Each is null-checked first, so NULL
        // yields a null field instead of 0 or false.
        ZUser entity = new ZUser(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // dbVersion
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // noteBookMaxOrder
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // dbName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // authToken
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // username
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // noteBookSyncMaxOrder
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // zuid
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // zoid
            cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0 // isBackup
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ZUser entity, int offset) {
        // Overwrites every field of the given instance, including setting fields to null where the
        // column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDbVersion(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setNoteBookMaxOrder(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setDbName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAuthToken(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUsername(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setNoteBookSyncMaxOrder(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setZuid(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setZoid(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setIsBackup(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ZUser entity, long rowId) {
        // Copies the rowid SQLite generated into the entity, so later updates and deletes target
        // the inserted row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ZUser entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ZUser entity) {
        // No null check on entity here, so a null argument throws NullPointerException, whereas
        // getKey returns null for it.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
