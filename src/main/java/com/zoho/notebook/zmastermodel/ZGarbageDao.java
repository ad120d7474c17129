/*
 * Maps ZGarbage objects to and from the two-column ZGARBAGE SQLite table through greenDAO's
 * AbstractDao. The static createTable and dropTable methods build and remove the schema. Each
 * bindValues overload writes an entity's fields into positional statement parameters for inserts
 * and updates. The readKey and readEntity methods pull the same columns back out of a cursor by
 * index. Column order (0 for _id, 1 for PATH) is shared by Properties, the CREATE statement, the
 * bind indexes (shifted by one) and the cursor offsets, so all of them must change together.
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
 * DAO for table "ZGARBAGE".
*/
public class ZGarbageDao extends AbstractDao<ZGarbage, Long> {

    public static final String TABLENAME = "ZGARBAGE";

    /**
     * Properties of entity ZGarbage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 must match the cursor offset used in readKey and readEntity. The true flag
         * marks this as the primary key, mapped to column _id.
         */
        public final static Property ID = new Property(0, Long.class, "id", true, "_id");
        public final static Property PATH = new Property(1, String.class, "path", false, "PATH");
    }


    public ZGarbageDao(DaoConfig config) {
        super(config);
    }
    
    public ZGarbageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the prefix turns the statement into a no-op on an existing table
        // instead of an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ZGARBAGE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"PATH\" TEXT);"); // 1: path
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ZGARBAGE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ZGarbage entity) {
        // Null fields are skipped below, so clearing first matters. Without it, a reused statement
        // would keep the previous entity's value for that parameter. A cleared parameter binds as
        // SQL NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind indexes are 1-based, so column 0 (_id) is parameter 1. When id is null, _id
            // stays NULL, and SQLite assigns a new rowid to the INTEGER PRIMARY KEY on insert.
            stmt.bindLong(1, id);
        }
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(2, path);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ZGarbage entity) {
        // Same binding as the DatabaseStatement overload, but for the platform SQLiteStatement;
        // the two must stay in step.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(2, path);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column within the cursor row. It can be above
        // zero when other columns come first.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ZGarbage readEntity(Cursor cursor, int offset) {
        ZGarbage entity = new ZGarbage(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // path
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ZGarbage entity, int offset) {
        // Refills an existing instance in place instead of allocating a new one; a NULL column
        // overwrites the field with null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPath(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ZGarbage entity, long rowId) {
        // Copies the rowid SQLite generated into the entity, so a later update or delete can
        // address the same row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ZGarbage entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ZGarbage entity) {
        // Unlike getKey, this dereferences entity without a null check, so a null argument throws
        // NullPointerException.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
