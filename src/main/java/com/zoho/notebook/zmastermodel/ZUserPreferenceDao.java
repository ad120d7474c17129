/*
 * Maps ZUserPreference objects to and from the three-column ZUSERPREFERENCE SQLite table through
 * greenDAO's AbstractDao. The static createTable and dropTable methods manage the schema. Each
 * bindValues overload writes id, key and value into statement parameters 1 to 3. readKey and the
 * readEntity methods read columns 0 to 2 back from a cursor, starting at a given offset. The
 * Properties ordinals, column order, bind indexes and cursor offsets describe one layout and must
 * change together.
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
 * DAO for table "ZUSERPREFERENCE".
*/
public class ZUserPreferenceDao extends AbstractDao<ZUserPreference, Long> {

    public static final String TABLENAME = "ZUSERPREFERENCE";

    /**
     * Properties of entity ZUserPreference.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property ID = new Property(0, Long.class, "id", true, "_id");
        /**
         * The property is named key, but its column is _key. Queries built from this Property use
         * the column name, and raw SQL must use _key.
         */
        public final static Property KEY = new Property(1, String.class, "key", false, "_key");
        public final static Property VALUE = new Property(2, String.class, "value", false, "_value");
    }


    public ZUserPreferenceDao(DaoConfig config) {
        super(config);
    }
    
    public ZUserPreferenceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The schema has no UNIQUE constraint on _key, so the table itself does not stop two rows
        // with the same key.
        db.execSQL("CREATE TABLE " + constraint + "\"ZUSERPREFERENCE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"_key\" TEXT," + // 1: key
                "\"_value\" TEXT);"); // 2: value
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ZUSERPREFERENCE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ZUserPreference entity) {
        // Skipped null fields bind as NULL only because of this clear; otherwise a reused
        // statement would keep an earlier entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Parameters are 1-based, so ordinal 0 binds at 1. A null id leaves _id NULL, and
            // SQLite assigns a new rowid on insert.
            stmt.bindLong(1, id);
        }
 
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(2, key);
        }
 
        String value = entity.getValue();
        if (value != null) {
            // Value goes to parameter 3, ordinal 2 plus one, the _value column.
            stmt.bindString(3, value);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ZUserPreference entity) {
        // Same binding for the platform SQLiteStatement. Both overloads must keep the same
        // indexes.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(2, key);
        }
 
        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(3, value);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset marks where this entity's columns begin in the cursor row, and the key is the
        // first of them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ZUserPreference readEntity(Cursor cursor, int offset) {
        // Each column is null-checked, so a NULL _key or _value becomes a null string rather than
        // an empty one.
        ZUserPreference entity = new ZUserPreference(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // key
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // value
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ZUserPreference entity, int offset) {
        // Refills an existing instance, overwriting all three fields, including with null for NULL
        // columns.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setKey(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setValue(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ZUserPreference entity, long rowId) {
        // Stores the generated rowid in the entity, so it can be updated or deleted by key
        // afterward.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ZUserPreference entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ZUserPreference entity) {
        // entity is dereferenced without a check, so null throws NullPointerException, unlike
        // getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
