/*
 * Maps ZLoginPreference entities, a key/value pair with a Long id, to rows of the ZLOGIN table
 * with columns _id, _key and _value. createTable and dropTable issue the table statements.
 * bindValues writes the entity's fields into statement parameters 1 to 3. readEntity and readKey
 * read them back from a cursor starting at a given column offset. updateKeyAfterInsert copies the
 * new row id back into the entity, and Properties supplies the column details used when building
 * queries.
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
 * DAO for table "ZLOGIN".
*/
public class ZLoginPreferenceDao extends AbstractDao<ZLoginPreference, Long> {

    public static final String TABLENAME = "ZLOGIN";

    /**
     * Properties of entity ZLoginPreference.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 2 match the cursor positions offset+0 to offset+2 and the 1-based
         * statement parameters 1 to 3.
         */
        public final static Property ID = new Property(0, Long.class, "id", true, "_id");
        public final static Property M_KEY = new Property(1, String.class, "mKey", false, "_key");
        public final static Property M_VALUE = new Property(2, String.class, "mValue", false, "_value");
    }


    public ZLoginPreferenceDao(DaoConfig config) {
        super(config);
    }
    
    public ZLoginPreferenceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, calling this on a database that already has the table does
        // nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ZLOGIN\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"_key\" TEXT," + // 1: mKey
                "\"_value\" TEXT);"); // 2: mValue
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ZLOGIN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ZLoginPreference entity) {
        // Clearing first makes any field skipped below bind as NULL, instead of keeping a value
        // from the previously bound entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves _id NULL, so SQLite assigns a new row id for this INTEGER PRIMARY
            // KEY column.
            stmt.bindLong(1, id);
        }
 
        String mKey = entity.getKey();
        if (mKey != null) {
            stmt.bindString(2, mKey);
        }
 
        String mValue = entity.getValue();
        if (mValue != null) {
            stmt.bindString(3, mValue);
        }
    }

    /**
     * Same binding as above, for the platform statement type.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ZLoginPreference entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String mKey = entity.getKey();
        if (mKey != null) {
            stmt.bindString(2, mKey);
        }
 
        String mValue = entity.getValue();
        if (mValue != null) {
            stmt.bindString(3, mValue);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset is where this entity's columns begin in the row; with offset 3 the id is read
        // from column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    
    /** @inheritdoc */
    @Override
    public ZLoginPreference readEntity(Cursor cursor, int offset) {
        ZLoginPreference entity = new ZLoginPreference(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // mKey
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // mValue
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ZLoginPreference entity, int offset) {
        // Fills an existing instance in place instead of allocating a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setKey(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setValue(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ZLoginPreference entity, long rowId) {
        // The row id SQLite assigned is stored on the entity so later updates and deletes can find
        // its row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ZLoginPreference entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ZLoginPreference entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows existing rows to be changed through update calls.
        return true;
    }
    
}
