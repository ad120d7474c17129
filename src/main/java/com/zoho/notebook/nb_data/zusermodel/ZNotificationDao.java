/*
 * Maps ZNotification objects to and from the ZNOTIFICATION SQLite table for greenDAO's
 * AbstractDao. Properties fixes each field's ordinal, which is at once its column position in
 * createTable, its cursor offset in readEntity and, plus one, its bind index in bindValues, so all
 * four must change together. Writes go through one of the two bindValues overloads and reads
 * through readEntity. After an insert, updateKeyAfterInsert copies the new row id into the entity.
 * Dates are stored as epoch milliseconds in INTEGER columns.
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
 * DAO for table "ZNOTIFICATION".
*/
public class ZNotificationDao extends AbstractDao<ZNotification, Long> {

    public static final String TABLENAME = "ZNOTIFICATION";

    /**
     * Properties of entity ZNotification.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 and the primary-key flag make _id the key that readKey, getKey and
         * updateKeyAfterInsert work with.
         */
        public final static Property ID = new Property(0, Long.class, "id", true, "_id");
        public final static Property REMOTE_ID = new Property(1, String.class, "remoteId", false, "REMOTE_ID");
        public final static Property MODEL_ID = new Property(2, Long.class, "modelId", false, "MODEL_ID");
        public final static Property MODEL_TYPE = new Property(3, Integer.class, "modelType", false, "MODEL_TYPE");
        public final static Property STATUS = new Property(4, Integer.class, "status", false, "STATUS");
        public final static Property TITLE = new Property(5, String.class, "title", false, "TITLE");
        public final static Property MSG = new Property(6, String.class, "msg", false, "MSG");
        /**
         * Declared as a Date but stored in an INTEGER column as milliseconds.
         */
        public final static Property CREATED_DATE = new Property(7, java.util.Date.class, "createdDate", false, "CREATED_DATE");
    }

    public ZNotificationDao(DaoConfig config) {
        super(config);
    }

    public ZNotificationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // For example, ifNotExists true yields CREATE TABLE IF NOT EXISTS "ZNOTIFICATION" (...),
        // which does nothing when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ZNOTIFICATION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"REMOTE_ID\" TEXT," + // 1: remoteId
                "\"MODEL_ID\" INTEGER," + // 2: modelId
                "\"MODEL_TYPE\" INTEGER," + // 3: modelType
                "\"STATUS\" INTEGER," + // 4: status
                "\"TITLE\" TEXT," + // 5: title
                "\"MSG\" TEXT," + // 6: msg
                "\"CREATED_DATE\" INTEGER);"); // 7: createdDate
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists adds IF EXISTS, so dropping a missing table is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ZNOTIFICATION\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, ZNotification entity) {
        // Clearing first matters because null fields are skipped below. A parameter left unbound
        // is NULL in SQLite, rather than a value left over from the previous entity bound to this
        // reused statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind indexes are 1-based, one more than the property ordinal.
            stmt.bindLong(1, id);
        }
 
        String remoteId = entity.getRemoteId();
        if (remoteId != null) {
            stmt.bindString(2, remoteId);
        }
 
        Long modelId = entity.getModelId();
        if (modelId != null) {
            stmt.bindLong(3, modelId);
        }
 
        Integer modelType = entity.getModelType();
        if (modelType != null) {
            stmt.bindLong(4, modelType);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(5, status);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(6, title);
        }
 
        String msg = entity.getMsg();
        if (msg != null) {
            stmt.bindString(7, msg);
        }
 
        java.util.Date createdDate = entity.getCreatedDate();
        if (createdDate != null) {
            // Stored as milliseconds since the epoch; readEntity rebuilds the Date from the same
            // number.
            stmt.bindLong(8, createdDate.getTime());
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, ZNotification entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String remoteId = entity.getRemoteId();
        if (remoteId != null) {
            stmt.bindString(2, remoteId);
        }
 
        Long modelId = entity.getModelId();
        if (modelId != null) {
            stmt.bindLong(3, modelId);
        }
 
        Integer modelType = entity.getModelType();
        if (modelType != null) {
            stmt.bindLong(4, modelType);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(5, status);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(6, title);
        }
 
        String msg = entity.getMsg();
        if (msg != null) {
            stmt.bindString(7, msg);
        }
 
        java.util.Date createdDate = entity.getCreatedDate();
        if (createdDate != null) {
            stmt.bindLong(8, createdDate.getTime());
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block, which starts at offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ZNotification readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor, so each column is read at
        // offset plus its ordinal. A NULL column yields a null field rather than 0 or an empty
        // string.
        ZNotification entity = new ZNotification( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // remoteId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // modelId
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // modelType
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // status
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // title
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // msg
            cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)) // createdDate
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ZNotification entity, int offset) {
        // Fills an existing instance in place, using the same column order and null handling as
        // the constructing overload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRemoteId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setModelId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setModelType(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setStatus(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setTitle(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMsg(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCreatedDate(cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)));
     }

    @Override
    public final Long updateKeyAfterInsert(ZNotification entity, long rowId) {
        // Because _id is declared INTEGER PRIMARY KEY, it is SQLite's rowid, so the row id
        // returned by the insert is the entity's key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ZNotification entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ZNotification entity) {
        // True once id is set, for instance by updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao update existing rows of this entity.
        return true;
    }

}
