/*
 * Maps ZViewProxyPojo objects to rows of the SQLite table ZVIEWPROXYPOJO through greenDAO's
 * AbstractDao. It creates and drops the table, copies entity fields into statement parameters on
 * writes, and rebuilds entities from cursor columns on reads. One column order holds everything
 * together: a Property ordinal, its place in CREATE TABLE, its bind index (ordinal + 1) and its
 * cursor index (offset + ordinal) must all agree. Date fields are stored as epoch-millisecond
 * INTEGERs. The nullable Long id is the row key, and it is written back onto the entity after an
 * insert.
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
 * DAO for table "ZVIEWPROXYPOJO".
 */
public class ZViewProxyPojoDao extends AbstractDao<ZViewProxyPojo, Long> {

    /**
     * Table name used in the DDL below and available to raw queries against this table.
     */
    public static final String TABLENAME = "ZVIEWPROXYPOJO";

    /**
     * Properties of entity ZViewProxyPojo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key, stored in the "_id" column. Each Property ordinal is the
         * column's position: bindValues uses ordinal + 1 as its parameter index, and readEntity
         * reads cursor index offset + ordinal, so inserting or reordering a property means
         * renumbering all of these together.
         */
        public final static Property ID = new Property(0, Long.class, "id", true, "_id");
        public final static Property MODEL_TYPE = new Property(1, Integer.class, "modelType", false, "MODEL_TYPE");
        public final static Property MODEL_ID = new Property(2, Long.class, "modelId", false, "MODEL_ID");
        /**
         * The property name and the column name differ here. Queries built from this Property use
         * the column PRETEND_MODEL_TYPE, and the entity reaches it through
         * getPretendModelType/setPretendModelType.
         */
        public final static Property PRETEND_MODEL_TYPE = new Property(3, Integer.class, "searchableModelType", false, "PRETEND_MODEL_TYPE");
        public final static Property PRETEND_MODEL_ID = new Property(4, Long.class, "searchableModelId", false, "PRETEND_MODEL_ID");
        public final static Property PARENT_MODEL_TYPE = new Property(5, Integer.class, "parentModelType", false, "PARENT_MODEL_TYPE");
        public final static Property PARENT_MODEL_ID = new Property(6, Long.class, "parentModelId", false, "PARENT_MODEL_ID");
        /**
         * The column is MODEL_NAME, while the entity accessors are getModelName/setModelName.
         */
        public final static Property MODEL_NAME = new Property(7, String.class, "snapModelName", false, "MODEL_NAME");
        public final static Property SNAP_PATH = new Property(8, String.class, "snapPath", false, "SNAP_PATH");
        public final static Property NOTE_TEMPLATE_ID = new Property(9, Long.class, "noteTemplateId", false, "NOTE_TEMPLATE_ID");
        public final static Property SMART_TEMPLATE_ID = new Property(10, Long.class, "smartTemplateId", false, "SMART_TEMPLATE_ID");
        public final static Property STATUS = new Property(11, Integer.class, "status", false, "STATUS");
        /**
         * Date-typed properties are held in INTEGER columns as milliseconds since the epoch, via
         * Date.getTime() and new Date(long).
         */
        public final static Property LAST_MODIFIED_TIME = new Property(12, java.util.Date.class, "lastModifiedTime", false, "LAST_MODIFIED_TIME");
        public final static Property CREATED_TIME = new Property(13, java.util.Date.class, "createdTime", false, "CREATED_TIME");
        public final static Property CUSTOM_ORDER = new Property(14, Integer.class, "customOrder", false, "CUSTOM_ORDER");
        /**
         * Despite the property name, this is a String stored in the TEXT column SORTING_TITLE and
         * accessed with getSortingTitle/setSortingTitle.
         */
        public final static Property SORTING_TITLE = new Property(15, String.class, "sortingTime", false, "SORTING_TITLE");
        public final static Property SHARED_TIME = new Property(16, java.util.Date.class, "sharedTime", false, "SHARED_TIME");
        public final static Property LAST_VIEWED_DATE = new Property(17, java.util.Date.class, "lastViewedTime", false, "LAST_VIEWED_DATE");
    }


    /**
     * Creates the DAO with no DaoSession, so the base class receives a null session.
     */
    public ZViewProxyPojoDao(DaoConfig config) {
        super(config, null);
    }
    
    /**
     * Creates the DAO tied to a session, which AbstractDao keeps for session-level operations.
     */
    public ZViewProxyPojoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, the statement does nothing when the table already exists instead
        // of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns must stay in ordinal order 0 to 17. An "_id" of INTEGER PRIMARY KEY is the
        // SQLite rowid alias, so a NULL id gets a fresh rowid on insert. The DEFAULT 0 clauses
        // apply only when an insert leaves the column out entirely.
        db.execSQL("CREATE TABLE " + constraint + "\"ZVIEWPROXYPOJO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"MODEL_TYPE\" INTEGER DEFAULT 0," + // 1: modelType
                "\"MODEL_ID\" INTEGER DEFAULT 0," + // 2: modelId
                "\"PRETEND_MODEL_TYPE\" INTEGER DEFAULT 0," + // 3: searchableModelType
                "\"PRETEND_MODEL_ID\" INTEGER DEFAULT 0," + // 4: searchableModelId
                "\"PARENT_MODEL_TYPE\" INTEGER DEFAULT 0," + // 5: parentModelType
                "\"PARENT_MODEL_ID\" INTEGER DEFAULT 0," + // 6: parentModelId
                "\"MODEL_NAME\" TEXT," + // 7: snapModelName
                "\"SNAP_PATH\" TEXT," + // 8: snapPath
                "\"NOTE_TEMPLATE_ID\" INTEGER DEFAULT 0," + // 9: noteTemplateId
                "\"SMART_TEMPLATE_ID\" INTEGER DEFAULT 0," + // 10: smartTemplateId
                "\"STATUS\" INTEGER DEFAULT 0," + // 11: status
                "\"LAST_MODIFIED_TIME\" INTEGER," + // 12: lastModifiedTime
                "\"CREATED_TIME\" INTEGER," + // 13: createdTime
                "\"CUSTOM_ORDER\" INTEGER," + // 14: customOrder
                "\"SORTING_TITLE\" TEXT," + // 15: sortingTime
                "\"SHARED_TIME\" INTEGER," + // 16: sharedTime
                "\"LAST_VIEWED_DATE\" INTEGER);"); // 17: lastViewedTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists set, dropping a table that is absent does not fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ZVIEWPROXYPOJO\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(DatabaseStatement stmt, ZViewProxyPojo entity) {
        // Clearing first resets every parameter to NULL. Null fields below skip binding, so
        // without this a reused statement would keep the previous entity's value in that slot.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL, so SQLite assigns the rowid. updateKeyAfterInsert
        // then copies that rowid back onto the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer modelType = entity.getModelType();
        if (modelType != null) {
            // Integer fields are widened to long, because the statement binds all integers as
            // 64-bit values.
            stmt.bindLong(2, modelType);
        }
 
        Long modelId = entity.getModelId();
        if (modelId != null) {
            stmt.bindLong(3, modelId);
        }
 
        // Parameter 4 matches ordinal 3 (PRETEND_MODEL_TYPE). The local name comes from the
        // property name, not from the getter.
        Integer searchableModelType = entity.getPretendModelType();
        if (searchableModelType != null) {
            stmt.bindLong(4, searchableModelType);
        }
 
        Long searchableModelId = entity.getPretendModelId();
        if (searchableModelId != null) {
            stmt.bindLong(5, searchableModelId);
        }
 
        Integer parentModelType = entity.getParentModelType();
        if (parentModelType != null) {
            stmt.bindLong(6, parentModelType);
        }
 
        Long parentModelId = entity.getParentModelId();
        if (parentModelId != null) {
            stmt.bindLong(7, parentModelId);
        }
 
        // Text fields are bound with bindString. A null name leaves MODEL_NAME NULL rather than
        // storing an empty string.
        String snapModelName = entity.getModelName();
        if (snapModelName != null) {
            stmt.bindString(8, snapModelName);
        }
 
        String snapPath = entity.getSnapPath();
        if (snapPath != null) {
            stmt.bindString(9, snapPath);
        }
 
        Long noteTemplateId = entity.getNoteTemplateId();
        if (noteTemplateId != null) {
            stmt.bindLong(10, noteTemplateId);
        }
 
        Long smartTemplateId = entity.getSmartTemplateId();
        if (smartTemplateId != null) {
            stmt.bindLong(11, smartTemplateId);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(12, status);
        }
 
        // Dates become epoch milliseconds. For example, new Date(1000) is stored as 1000, and
        // readEntity turns 1000 back into the same instant.
        java.util.Date lastModifiedTime = entity.getLastModifiedTime();
        if (lastModifiedTime != null) {
            stmt.bindLong(13, lastModifiedTime.getTime());
        }
 
        java.util.Date createdTime = entity.getCreatedTime();
        if (createdTime != null) {
            stmt.bindLong(14, createdTime.getTime());
        }
 
        Integer customOrder = entity.getCustomOrder();
        if (customOrder != null) {
            stmt.bindLong(15, customOrder);
        }
 
        // This is the String sorting title. It goes to parameter 16, which is ordinal 15
        // (SORTING_TITLE).
        String sortingTime = entity.getSortingTitle();
        if (sortingTime != null) {
            stmt.bindString(16, sortingTime);
        }
 
        java.util.Date sharedTime = entity.getSharedTime();
        if (sharedTime != null) {
            stmt.bindLong(17, sharedTime.getTime());
        }
 
        // The last parameter is 18, matching ordinal 17 and the 18 columns in CREATE TABLE.
        java.util.Date lastViewedTime = entity.getLastViewedTime();
        if (lastViewedTime != null) {
            stmt.bindLong(18, lastViewedTime.getTime());
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, for the Android SQLiteStatement type. The
     * two must stay identical in index and null handling, or rows would differ depending on which
     * statement type AbstractDao uses.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, ZViewProxyPojo entity) {
        // Resets leftover values from any earlier use of the statement, for the same reason as the
        // overload above.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer modelType = entity.getModelType();
        if (modelType != null) {
            stmt.bindLong(2, modelType);
        }
 
        Long modelId = entity.getModelId();
        if (modelId != null) {
            stmt.bindLong(3, modelId);
        }
 
        Integer searchableModelType = entity.getPretendModelType();
        if (searchableModelType != null) {
            stmt.bindLong(4, searchableModelType);
        }
 
        Long searchableModelId = entity.getPretendModelId();
        if (searchableModelId != null) {
            stmt.bindLong(5, searchableModelId);
        }
 
        Integer parentModelType = entity.getParentModelType();
        if (parentModelType != null) {
            stmt.bindLong(6, parentModelType);
        }
 
        Long parentModelId = entity.getParentModelId();
        if (parentModelId != null) {
            stmt.bindLong(7, parentModelId);
        }
 
        String snapModelName = entity.getModelName();
        if (snapModelName != null) {
            stmt.bindString(8, snapModelName);
        }
 
        String snapPath = entity.getSnapPath();
        if (snapPath != null) {
            stmt.bindString(9, snapPath);
        }
 
        Long noteTemplateId = entity.getNoteTemplateId();
        if (noteTemplateId != null) {
            stmt.bindLong(10, noteTemplateId);
        }
 
        Long smartTemplateId = entity.getSmartTemplateId();
        if (smartTemplateId != null) {
            stmt.bindLong(11, smartTemplateId);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(12, status);
        }
 
        // Null dates leave the column NULL, so they read back as null, not as the epoch.
        java.util.Date lastModifiedTime = entity.getLastModifiedTime();
        if (lastModifiedTime != null) {
            stmt.bindLong(13, lastModifiedTime.getTime());
        }
 
        java.util.Date createdTime = entity.getCreatedTime();
        if (createdTime != null) {
            stmt.bindLong(14, createdTime.getTime());
        }
 
        Integer customOrder = entity.getCustomOrder();
        if (customOrder != null) {
            stmt.bindLong(15, customOrder);
        }
 
        String sortingTime = entity.getSortingTitle();
        if (sortingTime != null) {
            stmt.bindString(16, sortingTime);
        }
 
        java.util.Date sharedTime = entity.getSharedTime();
        if (sharedTime != null) {
            stmt.bindLong(17, sharedTime.getTime());
        }
 
        java.util.Date lastViewedTime = entity.getLastViewedTime();
        if (lastViewedTime != null) {
            stmt.bindLong(18, lastViewedTime.getTime());
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns. offset lets those columns start partway
        // through a wider row, as in joined queries.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ZViewProxyPojo readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order 0 to 17. Each isNull check keeps a SQL NULL as
        // a Java null instead of reading it as 0 or an empty value.
        ZViewProxyPojo entity = new ZViewProxyPojo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // modelType
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // modelId
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // searchableModelType
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // searchableModelId
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // parentModelType
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // parentModelId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // snapModelName
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // snapPath
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // noteTemplateId
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // smartTemplateId
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // status
            cursor.isNull(offset + 12) ? null : new java.util.Date(cursor.getLong(offset + 12)), // lastModifiedTime
            cursor.isNull(offset + 13) ? null : new java.util.Date(cursor.getLong(offset + 13)), // createdTime
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // customOrder
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // sortingTime
            cursor.isNull(offset + 16) ? null : new java.util.Date(cursor.getLong(offset + 16)), // sharedTime
            cursor.isNull(offset + 17) ? null : new java.util.Date(cursor.getLong(offset + 17)) // lastViewedTime
        );
        // A new instance is returned on every call. Reusing an existing object is left to the
        // in-place overload below.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ZViewProxyPojo entity, int offset) {
        // Refreshes an existing object in place using the same column mapping as the
        // constructor-based readEntity. Every field, including id, is overwritten, so a NULL
        // column clears the matching field.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setModelType(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setModelId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setPretendModelType(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setPretendModelId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setParentModelType(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setParentModelId(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setModelName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSnapPath(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setNoteTemplateId(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setSmartTemplateId(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setStatus(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        // Stored milliseconds become a new Date. For example, 1000 becomes new Date(1000).
        entity.setLastModifiedTime(cursor.isNull(offset + 12) ? null : new java.util.Date(cursor.getLong(offset + 12)));
        entity.setCreatedTime(cursor.isNull(offset + 13) ? null : new java.util.Date(cursor.getLong(offset + 13)));
        entity.setCustomOrder(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setSortingTitle(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setSharedTime(cursor.isNull(offset + 16) ? null : new java.util.Date(cursor.getLong(offset + 16)));
        entity.setLastViewedTime(cursor.isNull(offset + 17) ? null : new java.util.Date(cursor.getLong(offset + 17)));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(ZViewProxyPojo entity, long rowId) {
        // Called with the rowid SQLite reports after an insert, which for this table equals "_id".
        // Storing it keeps the entity in sync with its row, and the returned value serves as the
        // entity's key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ZViewProxyPojo entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(ZViewProxyPojo entity) {
        // Reports whether an id has been assigned. A null id means the row has not been inserted
        // yet or was built without a key.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        // Returning true allows AbstractDao to run updates and refreshes on these entities.
        return true;
    }
    
    /**
     * Reads every row from the cursor into entities via AbstractDao's loadAllFromCursor. The
     * cursor is closed in the finally block even when reading throws, so the caller must not use
     * it after this call.
     */
    public List<ZViewProxyPojo> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllFromCursor(cursor);
        }finally {
            cursor.close();
        }
    }
 

}
