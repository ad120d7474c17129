/*
 * Maps ZTag objects to rows of the ZTAG table for greenDAO's AbstractDao, keyed by the Long id in
 * the _id column. The static methods create and drop the table. bindValues copies an entity's ten
 * fields into positions 1 to 10 of a prepared statement for writes, and readKey and the two
 * readEntity methods rebuild fields from cursor columns offset to offset + 9. Properties, the
 * CREATE TABLE text, the bind positions and the cursor offsets all share one column order, so a
 * column that is added or moved must change in all four.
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
 * DAO for table "ZTAG".
*/
public class ZTagDao extends AbstractDao<ZTag, Long> {

    public static final String TABLENAME = "ZTAG";

    /**
     * Properties of entity ZTag.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column ordinal. It equals the cursor offset read in readEntity
         * and is one less than the bind position, so ID at 0 binds at 1. Only ID is flagged as
         * primary key, and its column name is _id rather than ID.
         */
        public final static Property ID = new Property(0, Long.class, "id", true, "_id");
        public final static Property LABEL = new Property(1, String.class, "label", false, "LABEL");
        public final static Property REMOTE_ID = new Property(2, String.class, "remoteId", false, "REMOTE_ID");
        public final static Property REMOVED = new Property(3, Boolean.class, "removed", false, "REMOVED");
        public final static Property COUNT = new Property(4, Integer.class, "count", false, "COUNT");
        public final static Property CONSTRUCTIVE_SYNC_STATUS = new Property(5, Integer.class, "constructiveSyncStatus", false, "CONSTRUCTIVE_SYNC_STATUS");
        public final static Property DESTRUCTIVE_SYNC_STATUS = new Property(6, Integer.class, "destructiveSyncStatus", false, "DESTRUCTIVE_SYNC_STATUS");
        public final static Property CREATED_DATE = new Property(7, java.util.Date.class, "createdDate", false, "CREATED_DATE");
        public final static Property MODIFIED_DATE = new Property(8, java.util.Date.class, "modifiedDate", false, "MODIFIED_DATE");
        public final static Property ACCESSED_TIME = new Property(9, java.util.Date.class, "accessedTime", false, "ACCESSED_TIME");
    }

    public ZTagDao(DaoConfig config) {
        super(config);
    }

    public ZTagDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // In SQLite an INTEGER PRIMARY KEY column aliases the row id, so a row inserted with a
        // NULL _id gets a fresh id. Booleans and dates have no type of their own here and are kept
        // as INTEGER. The DEFAULT values apply only to inserts that leave the column out.
        db.execSQL("CREATE TABLE " + constraint + "\"ZTAG\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"LABEL\" TEXT," + // 1: label
                "\"REMOTE_ID\" TEXT," + // 2: remoteId
                "\"REMOVED\" INTEGER DEFAULT 0," + // 3: removed
                "\"COUNT\" INTEGER DEFAULT 0," + // 4: count
                "\"CONSTRUCTIVE_SYNC_STATUS\" INTEGER DEFAULT 19," + // 5: constructiveSyncStatus
                "\"DESTRUCTIVE_SYNC_STATUS\" INTEGER DEFAULT 19," + // 6: destructiveSyncStatus
                "\"CREATED_DATE\" INTEGER," + // 7: createdDate
                "\"MODIFIED_DATE\" INTEGER," + // 8: modifiedDate
                "\"ACCESSED_TIME\" INTEGER);"); // 9: accessedTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists adds IF EXISTS, so dropping a table that is not there is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ZTAG\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, ZTag entity) {
        // Clearing first sets every parameter back to NULL, so a null field is written as NULL
        // instead of a value left over from the previous entity bound to this reused statement.
        // For example, a tag with label x and a null remoteId binds x at position 2 and leaves
        // position 3 as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String label = entity.getLabel();
        if (label != null) {
            stmt.bindString(2, label);
        }
 
        String remoteId = entity.getRemoteId();
        if (remoteId != null) {
            stmt.bindString(3, remoteId);
        }
 
        Boolean removed = entity.getRemoved();
        if (removed != null) {
            // removed true binds 1 and false binds 0, matching the getShort != 0 test in
            // readEntity.
            stmt.bindLong(4, removed ? 1L: 0L);
        }
 
        Integer count = entity.getCount();
        if (count != null) {
            stmt.bindLong(5, count);
        }
 
        Integer constructiveSyncStatus = entity.getConstructiveSyncStatus();
        if (constructiveSyncStatus != null) {
            stmt.bindLong(6, constructiveSyncStatus);
        }
 
        Integer destructiveSyncStatus = entity.getDestructiveSyncStatus();
        if (destructiveSyncStatus != null) {
            stmt.bindLong(7, destructiveSyncStatus);
        }
 
        java.util.Date createdDate = entity.getCreatedDate();
        if (createdDate != null) {
            // createdDate is bound as Date.getTime, milliseconds since the epoch, which readEntity
            // turns back into a Date.
            stmt.bindLong(8, createdDate.getTime());
        }
 
        java.util.Date modifiedDate = entity.getModifiedDate();
        if (modifiedDate != null) {
            stmt.bindLong(9, modifiedDate.getTime());
        }
 
        java.util.Date accessedTime = entity.getAccessedTime();
        if (accessedTime != null) {
            stmt.bindLong(10, accessedTime.getTime());
        }
    }

    /**
     * Same mapping as the DatabaseStatement overload, but for Android's SQLiteStatement; the two
     * must bind identical positions.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, ZTag entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String label = entity.getLabel();
        if (label != null) {
            stmt.bindString(2, label);
        }
 
        String remoteId = entity.getRemoteId();
        if (remoteId != null) {
            stmt.bindString(3, remoteId);
        }
 
        Boolean removed = entity.getRemoved();
        if (removed != null) {
            stmt.bindLong(4, removed ? 1L: 0L);
        }
 
        Integer count = entity.getCount();
        if (count != null) {
            stmt.bindLong(5, count);
        }
 
        Integer constructiveSyncStatus = entity.getConstructiveSyncStatus();
        if (constructiveSyncStatus != null) {
            stmt.bindLong(6, constructiveSyncStatus);
        }
 
        Integer destructiveSyncStatus = entity.getDestructiveSyncStatus();
        if (destructiveSyncStatus != null) {
            stmt.bindLong(7, destructiveSyncStatus);
        }
 
        java.util.Date createdDate = entity.getCreatedDate();
        if (createdDate != null) {
            stmt.bindLong(8, createdDate.getTime());
        }
 
        java.util.Date modifiedDate = entity.getModifiedDate();
        if (modifiedDate != null) {
            stmt.bindLong(9, modifiedDate.getTime());
        }
 
        java.util.Date accessedTime = entity.getAccessedTime();
        if (accessedTime != null) {
            stmt.bindLong(10, accessedTime.getTime());
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor, so with offset 3 the
        // key comes from column 3; a NULL _id yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ZTag readEntity(Cursor cursor, int offset) {
        // Each column is tested with isNull before it is read, because the cursor getters do not
        // return null for a NULL column and a missing value would otherwise turn into a real one.
        ZTag entity = new ZTag( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // label
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // remoteId
            cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0, // removed
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // count
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // constructiveSyncStatus
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // destructiveSyncStatus
            cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)), // createdDate
            cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)), // modifiedDate
            cursor.isNull(offset + 9) ? null : new java.util.Date(cursor.getLong(offset + 9)) // accessedTime
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ZTag entity, int offset) {
        // Fills an existing ZTag in place from the same ten columns and overwrites every field,
        // setting a field to null where its column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLabel(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRemoteId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRemoved(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
        entity.setCount(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setConstructiveSyncStatus(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setDestructiveSyncStatus(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setCreatedDate(cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)));
        entity.setModifiedDate(cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)));
        entity.setAccessedTime(cursor.isNull(offset + 9) ? null : new java.util.Date(cursor.getLong(offset + 9)));
     }

    @Override
    public final Long updateKeyAfterInsert(ZTag entity, long rowId) {
        // Writes the SQLite row id of a fresh insert into the entity, so hasKey is true afterwards
        // and later updates target that row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ZTag entity) {
        // A null entity yields a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ZTag entity) {
        // Expects a non-null entity; true once an id has been set, either by the caller or by
        // updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Returning true allows ZTag rows to be changed through update after they are inserted.
        return true;
    }

}
