/*
 * Maps ZTagLookup objects to the ZTAGLOOKUP table for greenDAO's AbstractDao, keyed by the Long id
 * in _id. createTable and dropTable manage the table. bindValues writes the six fields to
 * statement positions 1 to 6, and readKey and readEntity read them back from columns offset to
 * offset + 5. Properties ordinals, the CREATE TABLE column list, the bind positions and the cursor
 * offsets share one order and must change together.
 */
package com.zoho.notebook.nb_data.zusermodel;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "ZTAGLOOKUP".
*/
public class ZTagLookupDao extends AbstractDao<ZTagLookup, Long> {

    public static final String TABLENAME = "ZTAGLOOKUP";

    /**
     * Properties of entity ZTagLookup.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal n here is cursor offset n and bind position n + 1. TAG_ID and MODEL_ID are plain
         * Long columns with no relation object behind them.
         */
        public final static Property ID = new Property(0, Long.class, "id", true, "_id");
        public final static Property TAG_ID = new Property(1, Long.class, "tagId", false, "TAG_ID");
        public final static Property MODEL_ID = new Property(2, Long.class, "modelId", false, "MODEL_ID");
        public final static Property MODEL_TYPE = new Property(3, Integer.class, "modelType", false, "MODEL_TYPE");
        public final static Property CONSTRUCTIVE_SYNC_STATUS = new Property(4, Integer.class, "constructiveSyncStatus", false, "CONSTRUCTIVE_SYNC_STATUS");
        public final static Property DESTRUCTIVE_SYNC_STATUS = new Property(5, Integer.class, "destructiveSyncStatus", false, "DESTRUCTIVE_SYNC_STATUS");
    }

    public ZTagLookupDao(DaoConfig config) {
        super(config);
    }

    public ZTagLookupDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id INTEGER PRIMARY KEY is SQLite's row id alias, so inserting NULL there assigns a new
        // id. TAG_ID, MODEL_ID and MODEL_TYPE have no default and hold NULL when nothing is given
        // for them.
        db.execSQL("CREATE TABLE " + constraint + "\"ZTAGLOOKUP\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TAG_ID\" INTEGER," + // 1: tagId
                "\"MODEL_ID\" INTEGER," + // 2: modelId
                "\"MODEL_TYPE\" INTEGER," + // 3: modelType
                "\"CONSTRUCTIVE_SYNC_STATUS\" INTEGER DEFAULT 19," + // 4: constructiveSyncStatus
                "\"DESTRUCTIVE_SYNC_STATUS\" INTEGER DEFAULT 19);"); // 5: destructiveSyncStatus
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // IF EXISTS is added only when ifExists is true; otherwise dropping a missing table fails
        // in execSQL.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ZTAGLOOKUP\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, ZTagLookup entity) {
        // Resets all six parameters to NULL first, so any null field below is written as NULL
        // instead of keeping a value from the entity bound before it.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long tagId = entity.getTagId();
        if (tagId != null) {
            // tagId goes to position 2, one past its ordinal 1 in Properties.
            stmt.bindLong(2, tagId);
        }
 
        Long modelId = entity.getModelId();
        if (modelId != null) {
            stmt.bindLong(3, modelId);
        }
 
        Integer modelType = entity.getModelType();
        if (modelType != null) {
            // modelType is an Integer widened to long for binding; readEntity reads it back with
            // getInt.
            stmt.bindLong(4, modelType);
        }
 
        Integer constructiveSyncStatus = entity.getConstructiveSyncStatus();
        if (constructiveSyncStatus != null) {
            stmt.bindLong(5, constructiveSyncStatus);
        }
 
        Integer destructiveSyncStatus = entity.getDestructiveSyncStatus();
        if (destructiveSyncStatus != null) {
            stmt.bindLong(6, destructiveSyncStatus);
        }
    }

    /**
     * Twin of the DatabaseStatement overload for Android's SQLiteStatement; keep both binding the
     * same positions.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, ZTagLookup entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long tagId = entity.getTagId();
        if (tagId != null) {
            stmt.bindLong(2, tagId);
        }
 
        Long modelId = entity.getModelId();
        if (modelId != null) {
            stmt.bindLong(3, modelId);
        }
 
        Integer modelType = entity.getModelType();
        if (modelType != null) {
            stmt.bindLong(4, modelType);
        }
 
        Integer constructiveSyncStatus = entity.getConstructiveSyncStatus();
        if (constructiveSyncStatus != null) {
            stmt.bindLong(5, constructiveSyncStatus);
        }
 
        Integer destructiveSyncStatus = entity.getDestructiveSyncStatus();
        if (destructiveSyncStatus != null) {
            stmt.bindLong(6, destructiveSyncStatus);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key at column offset; a NULL _id gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ZTagLookup readEntity(Cursor cursor, int offset) {
        // NULL columns become null fields because each one is checked with isNull before getLong
        // or getInt is called.
        ZTagLookup entity = new ZTagLookup( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // tagId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // modelId
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // modelType
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // constructiveSyncStatus
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5) // destructiveSyncStatus
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ZTagLookup entity, int offset) {
        // Overwrites all six fields of an existing entity from the cursor row.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTagId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setModelId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setModelType(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setConstructiveSyncStatus(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setDestructiveSyncStatus(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
     }

    @Override
    public final Long updateKeyAfterInsert(ZTagLookup entity, long rowId) {
        // Copies the new SQLite row id into the entity so that it now has a key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ZTagLookup entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ZTagLookup entity) {
        // Needs a non-null entity; reports whether an id is present.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Lets existing ZTAGLOOKUP rows be changed through update.
        return true;
    }

}
