/*
 * Maps ZSharedLookUp to the ZSHARED_LOOK_UP SQLite table through greenDAO's AbstractDao. The ids,
 * model type and times go in INTEGER columns, and the share type and permission go in TEXT
 * columns. bindValues copies an entity into a statement, and readEntity and readKey rebuild one
 * from a cursor. updateKeyAfterInsert stores the row id SQLite assigns. The Properties ordinals,
 * CREATE TABLE order, bind indexes and cursor offsets all describe the same ten positions and must
 * change together.
 */
package com.zoho.notebook.nb_data.zusermodel;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.List;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "ZSHARED_LOOK_UP".
*/
public class ZSharedLookUpDao extends AbstractDao<ZSharedLookUp, Long> {

    /**
     * Must match the table name that is hard-coded in the createTable and dropTable SQL.
     */
    public static final String TABLENAME = "ZSHARED_LOOK_UP";

    /**
     * Properties of entity ZSharedLookUp.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The arguments are ordinal, Java type, field name, primary-key flag and column name. For
         * example, SHARED_TIME has ordinal 8, binds at index 9 and is read at offset+8.
         */
        public final static Property ID = new Property(0, Long.class, "id", true, "_id");
        public final static Property MODEL_ID = new Property(1, Long.class, "modelId", false, "MODEL_ID");
        public final static Property MODEL_TYPE = new Property(2, Integer.class, "modelType", false, "MODEL_TYPE");
        public final static Property SHARE_TYPE = new Property(3, String.class, "shareType", false, "SHARE_TYPE");
        public final static Property PERMISSION = new Property(4, String.class, "permission", false, "PERMISSION");
        public final static Property SHARED_WITH_USER_ID = new Property(5, Long.class, "sharedWithUserId", false, "SHARED_WITH_USER_ID");
        public final static Property SHARED_BY_USER_ID = new Property(6, Long.class, "sharedByUserId", false, "SHARED_BY_USER_ID");
        public final static Property OWNER_USER_ID = new Property(7, Long.class, "ownerUserId", false, "OWNER_USER_ID");
        public final static Property SHARED_TIME = new Property(8, Long.class, "sharedTime", false, "SHARED_TIME");
        public final static Property EXPIRY_TIME = new Property(9, Long.class, "expiryTime", false, "EXPIRY_TIME");
    }

    public ZSharedLookUpDao(DaoConfig config) {
        super(config);
    }

    public ZSharedLookUpDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, a repeat call does nothing. With false, creating an existing
        // table makes execSQL fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" as INTEGER PRIMARY KEY is SQLite's rowid, so inserting with a NULL id lets SQLite
        // choose it.
        db.execSQL("CREATE TABLE " + constraint + "\"ZSHARED_LOOK_UP\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"MODEL_ID\" INTEGER," + // 1: modelId
                "\"MODEL_TYPE\" INTEGER," + // 2: modelType
                "\"SHARE_TYPE\" TEXT," + // 3: shareType
                "\"PERMISSION\" TEXT," + // 4: permission
                "\"SHARED_WITH_USER_ID\" INTEGER," + // 5: sharedWithUserId
                "\"SHARED_BY_USER_ID\" INTEGER," + // 6: sharedByUserId
                "\"OWNER_USER_ID\" INTEGER," + // 7: ownerUserId
                "\"SHARED_TIME\" INTEGER," + // 8: sharedTime
                "\"EXPIRY_TIME\" INTEGER);"); // 9: expiryTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ZSHARED_LOOK_UP\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, ZSharedLookUp entity) {
        // Bindings are cleared first because null fields are skipped. Otherwise a reused statement
        // would keep the previous entity's value where this entity has null.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long modelId = entity.getModelId();
        if (modelId != null) {
            stmt.bindLong(2, modelId);
        }
 
        Integer modelType = entity.getModelType();
        if (modelType != null) {
            // The Integer widens to long for binding. readEntity narrows it back with getInt,
            // which loses nothing for values written here, since they began as ints.
            stmt.bindLong(3, modelType);
        }
 
        String shareType = entity.getShareType();
        if (shareType != null) {
            stmt.bindString(4, shareType);
        }
 
        String permission = entity.getPermission();
        if (permission != null) {
            stmt.bindString(5, permission);
        }
 
        Long sharedWithUserId = entity.getSharedWithUserId();
        if (sharedWithUserId != null) {
            stmt.bindLong(6, sharedWithUserId);
        }
 
        Long sharedByUserId = entity.getSharedByUserId();
        if (sharedByUserId != null) {
            stmt.bindLong(7, sharedByUserId);
        }
 
        Long ownerUserId = entity.getOwnerUserId();
        if (ownerUserId != null) {
            stmt.bindLong(8, ownerUserId);
        }
 
        Long sharedTime = entity.getSharedTime();
        if (sharedTime != null) {
            stmt.bindLong(9, sharedTime);
        }
 
        Long expiryTime = entity.getExpiryTime();
        if (expiryTime != null) {
            // expiryTime is the last slot, index 10, the tenth column.
            stmt.bindLong(10, expiryTime);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, ZSharedLookUp entity) {
        // Mirrors the DatabaseStatement overload for Android's SQLiteStatement, so both must be
        // edited together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long modelId = entity.getModelId();
        if (modelId != null) {
            stmt.bindLong(2, modelId);
        }
 
        Integer modelType = entity.getModelType();
        if (modelType != null) {
            stmt.bindLong(3, modelType);
        }
 
        String shareType = entity.getShareType();
        if (shareType != null) {
            stmt.bindString(4, shareType);
        }
 
        String permission = entity.getPermission();
        if (permission != null) {
            stmt.bindString(5, permission);
        }
 
        Long sharedWithUserId = entity.getSharedWithUserId();
        if (sharedWithUserId != null) {
            stmt.bindLong(6, sharedWithUserId);
        }
 
        Long sharedByUserId = entity.getSharedByUserId();
        if (sharedByUserId != null) {
            stmt.bindLong(7, sharedByUserId);
        }
 
        Long ownerUserId = entity.getOwnerUserId();
        if (ownerUserId != null) {
            stmt.bindLong(8, ownerUserId);
        }
 
        Long sharedTime = entity.getSharedTime();
        if (sharedTime != null) {
            stmt.bindLong(9, sharedTime);
        }
 
        Long expiryTime = entity.getExpiryTime();
        if (expiryTime != null) {
            stmt.bindLong(10, expiryTime);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at offset, the first of this table's columns in the cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ZSharedLookUp readEntity(Cursor cursor, int offset) {
        // Each column is tested with isNull first, because getLong or getInt on NULL would give 0.
        // A row whose EXPIRY_TIME is NULL yields getExpiryTime() of null, not 0.
        ZSharedLookUp entity = new ZSharedLookUp( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // modelId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // modelType
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // shareType
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // permission
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // sharedWithUserId
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // sharedByUserId
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // ownerUserId
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // sharedTime
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9) // expiryTime
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ZSharedLookUp entity, int offset) {
        // Overwrites all ten fields of an existing entity, using the same offsets and null rules
        // as the constructing readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setModelId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setModelType(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setShareType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPermission(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSharedWithUserId(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setSharedByUserId(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setOwnerUserId(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setSharedTime(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setExpiryTime(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
     }

    @Override
    public final Long updateKeyAfterInsert(ZSharedLookUp entity, long rowId) {
        // rowId is the id SQLite chose on insert. An entity inserted with a null id that lands in
        // row 40 leaves with getId() returning 40, so later updates and deletes can find it.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ZSharedLookUp entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ZSharedLookUp entity) {
        // Dereferences entity, so callers must pass a non-null entity.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Returning true lets the base class run updates for this entity type.
        return true;
    }

    /**
     * Hands the cursor to the base loadAllFromCursor, which builds one ZSharedLookUp per row. The
     * finally block closes the cursor even when reading throws, so the cursor must not be read
     * after this call.
     */
    public List<ZSharedLookUp> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }

}
