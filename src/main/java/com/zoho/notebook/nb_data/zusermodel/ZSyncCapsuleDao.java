/*
 * Maps ZSyncCapsule objects to and from rows of the ZSYNC_CAPSULE SQLite table on top of
 * greenDAO's AbstractDao. createTable and dropTable manage the schema. The bindValues overloads
 * copy entity fields into insert/update statement parameters, and the readEntity methods copy
 * cursor columns back into entities. One fixed column order ties all of these together: Properties
 * ordinals, the CREATE TABLE column list, bind indexes 1 to 12 and cursor offsets +0 to +11 must
 * stay aligned, so adding or moving a column means changing every one of them in step.
 */
package com.zoho.notebook.nb_data.zusermodel;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.Date;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ZSYNC_CAPSULE".
*/
public class ZSyncCapsuleDao extends AbstractDao<ZSyncCapsule, Long> {

    /**
     * The SQL in createTable and dropTable spells this name as a literal rather than using the
     * constant, so a rename has to touch all three places.
     */
    public static final String TABLENAME = "ZSYNC_CAPSULE";

    /**
     * Properties of entity ZSyncCapsule.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each ordinal is the column's position, used as the cursor offset and, plus one, as the
         * bind index; only ID is flagged as primary key, and it maps to the "_id" column rather
         * than "ID".
         */
        public final static Property ID = new Property(0, Long.class, "id", true, "_id");
        public final static Property SYNC_TYPE = new Property(1, Integer.class, "syncType", false, "SYNC_TYPE");
        public final static Property MODEL_ID = new Property(2, Long.class, "modelId", false, "MODEL_ID");
        public final static Property PRIORITY = new Property(3, Integer.class, "priority", false, "PRIORITY");
        public final static Property START_INDEX = new Property(4, Integer.class, "startIndex", false, "START_INDEX");
        /**
         * Stored in an INTEGER column as 1 for true and 0 for false.
         */
        public final static Property ROBOT = new Property(5, Boolean.class, "robot", false, "ROBOT");
        /**
         * Stored in an INTEGER column as milliseconds since the epoch, converted in bindValues and
         * readEntity.
         */
        public final static Property ADDED_ON = new Property(6, java.util.Date.class, "addedOn", false, "ADDED_ON");
        public final static Property ERROR_CODE = new Property(7, Long.class, "errorCode", false, "ERROR_CODE");
        public final static Property ASSOCIATE_ID = new Property(8, Long.class, "associateId", false, "ASSOCIATE_ID");
        public final static Property STRING_EXTRA = new Property(9, String.class, "stringExtra", false, "STRING_EXTRA");
        public final static Property STATUS = new Property(10, Integer.class, "status", false, "STATUS");
        /**
         * Kept as a raw Long with no Date conversion, unlike ADDED_ON.
         */
        public final static Property LAST_ATTEMPTED_ON = new Property(11, Long.class, "lastAttemptedOn", false, "LAST_ATTEMPTED_ON");
    }


    public ZSyncCapsuleDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Takes the owning session as well, for DAOs built from a DaoSession.
     */
    public ZSyncCapsuleDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space keeps the concatenated statement valid SQL, and the empty string
        // leaves plain CREATE TABLE.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // An INTEGER PRIMARY KEY column is SQLite's alias for the rowid, so an insert with a NULL
        // id gets a new key assigned. The DEFAULT values apply only when an INSERT leaves that
        // column out; a statement that lists the column stores whatever is bound.
        db.execSQL("CREATE TABLE " + constraint + "\"ZSYNC_CAPSULE\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"SYNC_TYPE\" INTEGER," + // 1: syncType
                "\"MODEL_ID\" INTEGER," + // 2: modelId
                "\"PRIORITY\" INTEGER," + // 3: priority
                "\"START_INDEX\" INTEGER DEFAULT -1," + // 4: startIndex
                "\"ROBOT\" INTEGER DEFAULT 1," + // 5: robot
                "\"ADDED_ON\" INTEGER," + // 6: addedOn
                "\"ERROR_CODE\" INTEGER," + // 7: errorCode
                "\"ASSOCIATE_ID\" INTEGER," + // 8: associateId
                "\"STRING_EXTRA\" TEXT," + // 9: stringExtra
                "\"STATUS\" INTEGER," + // 10: status
                "\"LAST_ATTEMPTED_ON\" INTEGER);"); // 11: lastAttemptedOn
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ZSYNC_CAPSULE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ZSyncCapsule entity) {
        // The statement is reused across entities, so without clearing, a field that is null now
        // would keep the previous entity's value. Cleared, unbound parameters are written as SQL
        // NULL.
        stmt.clearBindings();
 
        // Parameter index is the property ordinal plus one, because SQLite parameters are 1-based.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer syncType = entity.getSyncType();
        if (syncType != null) {
            stmt.bindLong(2, syncType);
        }
 
        Long modelId = entity.getModelId();
        if (modelId != null) {
            stmt.bindLong(3, modelId);
        }
 
        Integer priority = entity.getPriority();
        if (priority != null) {
            stmt.bindLong(4, priority);
        }
 
        Integer startIndex = entity.getStartIndex();
        if (startIndex != null) {
            stmt.bindLong(5, startIndex);
        }
 
        Boolean robot = entity.getRobot();
        if (robot != null) {
            // A Boolean is bound as 1L or 0L; readEntity reverses this.
            stmt.bindLong(6, robot ? 1L: 0L);
        }
 
        java.util.Date addedOn = entity.getAddedOn();
        if (addedOn != null) {
            // A Date one second past the epoch binds 1000.
            stmt.bindLong(7, addedOn.getTime());
        }
 
        Long errorCode = entity.getErrorCode();
        if (errorCode != null) {
            stmt.bindLong(8, errorCode);
        }
 
        Long associateId = entity.getAssociateId();
        if (associateId != null) {
            stmt.bindLong(9, associateId);
        }
 
        String stringExtra = entity.getStringExtra();
        if (stringExtra != null) {
            // The only TEXT column, so it is the only field bound with bindString.
            stmt.bindString(10, stringExtra);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(11, status);
        }
 
        Long lastAttemptedOn = entity.getLastAttemptedOn();
        if (lastAttemptedOn != null) {
            stmt.bindLong(12, lastAttemptedOn);
        }
    }

    /**
     * Same mapping for Android's SQLiteStatement; it must stay identical to the DatabaseStatement
     * overload above.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ZSyncCapsule entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer syncType = entity.getSyncType();
        if (syncType != null) {
            stmt.bindLong(2, syncType);
        }
 
        Long modelId = entity.getModelId();
        if (modelId != null) {
            stmt.bindLong(3, modelId);
        }
 
        Integer priority = entity.getPriority();
        if (priority != null) {
            stmt.bindLong(4, priority);
        }
 
        Integer startIndex = entity.getStartIndex();
        if (startIndex != null) {
            stmt.bindLong(5, startIndex);
        }
 
        Boolean robot = entity.getRobot();
        if (robot != null) {
            stmt.bindLong(6, robot ? 1L: 0L);
        }
 
        java.util.Date addedOn = entity.getAddedOn();
        if (addedOn != null) {
            stmt.bindLong(7, addedOn.getTime());
        }
 
        Long errorCode = entity.getErrorCode();
        if (errorCode != null) {
            stmt.bindLong(8, errorCode);
        }
 
        Long associateId = entity.getAssociateId();
        if (associateId != null) {
            stmt.bindLong(9, associateId);
        }
 
        String stringExtra = entity.getStringExtra();
        if (stringExtra != null) {
            stmt.bindString(10, stringExtra);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(11, status);
        }
 
        Long lastAttemptedOn = entity.getLastAttemptedOn();
        if (lastAttemptedOn != null) {
            stmt.bindLong(12, lastAttemptedOn);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits in the entity's first column; a NULL there yields null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ZSyncCapsule readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row, letting them follow other
        // columns. Every column is checked with isNull first, because the typed getters would turn
        // NULL into 0 or false.
        ZSyncCapsule entity = new ZSyncCapsule(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // syncType
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // modelId
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // priority
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // startIndex
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0, // robot
            cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)), // addedOn
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // errorCode
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // associateId
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // stringExtra
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // status
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11) // lastAttemptedOn
        );
        // A robot value of 1 reads back as true and 0 as false, since any nonzero short counts as
        // true.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ZSyncCapsule entity, int offset) {
        // Refills an existing instance in place; every field is overwritten, including with null,
        // so no earlier value survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSyncType(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setModelId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setPriority(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setStartIndex(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setRobot(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
        // An ADDED_ON of 1000 becomes a Date one second past the epoch.
        entity.setAddedOn(cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)));
        entity.setErrorCode(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setAssociateId(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setStringExtra(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setStatus(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setLastAttemptedOn(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ZSyncCapsule entity, long rowId) {
        // Since _id aliases the rowid, the row id returned by the insert is the new primary key,
        // written back so the entity can later be updated or deleted.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ZSyncCapsule entity) {
        // A null entity yields null instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(ZSyncCapsule entity) {
        // An entity whose id is still null counts as not yet stored.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows update calls on this entity type.
        return true;
    }
    
    /**
     * Builds the list with loadAllFromCursor and always closes the cursor, even if reading throws,
     * so callers must not touch the cursor afterwards.
     */
    public List<ZSyncCapsule> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllFromCursor(cursor);
        } finally {
            // Runs after the list is built or after a failure, so the cursor is released on both
            // paths.
            cursor.close();
        }
    }

}
