/*
 * Persists ZStructuredContent objects in the ZSTRUCTURED_CONTENT table through greenDAO's
 * AbstractDao, keyed by the Long id. The fifteen columns share one order across Properties,
 * createTable, the bind indices and the cursor offsets. Writing goes through the two identical
 * bindValues overloads and reading through readEntity, with dates kept as millisecond numbers and
 * isOcrEdited kept as 0 or 1. Loaded or inserted objects receive the DaoSession in attachEntity.
 * Two lazily built, cached queries list the rows for one note id, or for one note id and structure
 * type. Each thread takes its own copy of a cached query before setting parameters.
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
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/** 
 * DAO for table "ZSTRUCTURED_CONTENT".
*/
public class ZStructuredContentDao extends AbstractDao<ZStructuredContent, Long> {

    public static final String TABLENAME = "ZSTRUCTURED_CONTENT";

    /**
     * Properties of entity ZStructuredContent.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 14 are the column positions. Bind indices are these plus one, and cursor
         * reads use offset plus these.
         */
        public final static Property ID = new Property(0, Long.class, "id", true, "_id");
        public final static Property STRUCTURE_TYPE = new Property(1, String.class, "structureType", false, "STRUCTURE_TYPE");
        public final static Property PATH = new Property(2, String.class, "path", false, "PATH");
        public final static Property NOTE_ID = new Property(3, Long.class, "noteId", false, "NOTE_ID");
        public final static Property NAME = new Property(4, String.class, "name", false, "NAME");
        public final static Property REMOTE_ID = new Property(5, String.class, "remoteId", false, "REMOTE_ID");
        public final static Property SMART_TEMPLATE_ID = new Property(6, Long.class, "smartTemplateId", false, "SMART_TEMPLATE_ID");
        public final static Property MODEL_TYPE = new Property(7, Long.class, "modelType", false, "MODEL_TYPE");
        public final static Property MODEL_ID = new Property(8, Long.class, "modelId", false, "MODEL_ID");
        public final static Property STATUS = new Property(9, Integer.class, "status", false, "STATUS");
        public final static Property CONSTRUCTIVE_SYNC_STATUS = new Property(10, Integer.class, "constructiveSyncStatus", false, "CONSTRUCTIVE_SYNC_STATUS");
        public final static Property DESTRUCTIVE_SYNC_STATUS = new Property(11, Integer.class, "destructiveSyncStatus", false, "DESTRUCTIVE_SYNC_STATUS");
        /**
         * Declared as a primitive boolean, so unlike the other properties it can never be null,
         * and its column is NOT NULL.
         */
        public final static Property IS_OCR_EDITED = new Property(12, boolean.class, "isOcrEdited", false, "IS_OCR_EDITED");
        /**
         * Both date properties are stored as INTEGER holding Date.getTime(), in milliseconds since
         * the epoch.
         */
        public final static Property CREATED_DATE = new Property(13, java.util.Date.class, "createdDate", false, "CREATED_DATE");
        public final static Property MODIFIED_DATE = new Property(14, java.util.Date.class, "modifiedDate", false, "MODIFIED_DATE");
    }

    /**
     * Null when the single-argument constructor is used; attachEntity passes it on as it is.
     */
    private DaoSession daoSession;

    /**
     * Built on first use by _queryZNote_Strctured and reused afterwards. Its creation is guarded
     * by synchronized(this).
     */
    private Query<ZStructuredContent> zNote_StrcturedQuery;
    /**
     * Cached the same way as the query above, for the lookup by note id plus structure type.
     */
    private Query<ZStructuredContent> zNote_StrcturedTypeQuery;

    public ZStructuredContentDao(DaoConfig config) {
        super(config);
    }

    public ZStructuredContentDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // SQLite applies a column default only to inserts that leave that column out.
        // IS_OCR_EDITED is NOT NULL, and bindValues meets this by always binding 0 or 1.
        db.execSQL("CREATE TABLE " + constraint + "\"ZSTRUCTURED_CONTENT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"STRUCTURE_TYPE\" TEXT," + // 1: structureType
                "\"PATH\" TEXT," + // 2: path
                "\"NOTE_ID\" INTEGER," + // 3: noteId
                "\"NAME\" TEXT," + // 4: name
                "\"REMOTE_ID\" TEXT," + // 5: remoteId
                "\"SMART_TEMPLATE_ID\" INTEGER," + // 6: smartTemplateId
                "\"MODEL_TYPE\" INTEGER," + // 7: modelType
                "\"MODEL_ID\" INTEGER," + // 8: modelId
                "\"STATUS\" INTEGER," + // 9: status
                "\"CONSTRUCTIVE_SYNC_STATUS\" INTEGER DEFAULT 19," + // 10: constructiveSyncStatus
                "\"DESTRUCTIVE_SYNC_STATUS\" INTEGER DEFAULT 19," + // 11: destructiveSyncStatus
                "\"IS_OCR_EDITED\" INTEGER NOT NULL," + // 12: isOcrEdited
                "\"CREATED_DATE\" INTEGER," + // 13: createdDate
                "\"MODIFIED_DATE\" INTEGER);"); // 14: modifiedDate
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist raises an error from the
        // database. Either way all rows are lost.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ZSTRUCTURED_CONTENT\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, ZStructuredContent entity) {
        // Reset so that fields which are null below end up unbound, and so NULL in SQLite, rather
        // than keeping a previous entity's value when the statement is reused.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String structureType = entity.getStructureType();
        if (structureType != null) {
            stmt.bindString(2, structureType);
        }
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(3, path);
        }
 
        Long noteId = entity.getNoteId();
        if (noteId != null) {
            stmt.bindLong(4, noteId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }
 
        String remoteId = entity.getRemoteId();
        if (remoteId != null) {
            stmt.bindString(6, remoteId);
        }
 
        Long smartTemplateId = entity.getSmartTemplateId();
        if (smartTemplateId != null) {
            stmt.bindLong(7, smartTemplateId);
        }
 
        Long modelType = entity.getModelType();
        if (modelType != null) {
            stmt.bindLong(8, modelType);
        }
 
        Long modelId = entity.getModelId();
        if (modelId != null) {
            stmt.bindLong(9, modelId);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            // Integer fields are widened through bindLong and read back with getInt.
            stmt.bindLong(10, status);
        }
 
        Integer constructiveSyncStatus = entity.getConstructiveSyncStatus();
        if (constructiveSyncStatus != null) {
            stmt.bindLong(11, constructiveSyncStatus);
        }
 
        Integer destructiveSyncStatus = entity.getDestructiveSyncStatus();
        if (destructiveSyncStatus != null) {
            stmt.bindLong(12, destructiveSyncStatus);
        }
 
        // Always bound, which satisfies the NOT NULL column: true becomes 1 and false becomes 0.
        stmt.bindLong(13, entity.isOcrEdited() ? 1L: 0L);
 
        java.util.Date createdDate = entity.getCreatedDate();
        if (createdDate != null) {
            // Stored as milliseconds since the epoch. A Date 1000 ms after the epoch is stored as
            // 1000 and rebuilt on read as new Date(1000).
            stmt.bindLong(14, createdDate.getTime());
        }
 
        java.util.Date modifiedDate = entity.getModifiedDate();
        if (modifiedDate != null) {
            stmt.bindLong(15, modifiedDate.getTime());
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, ZStructuredContent entity) {
        // Kept in step with the DatabaseStatement overload; any column change must be made in
        // both.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String structureType = entity.getStructureType();
        if (structureType != null) {
            stmt.bindString(2, structureType);
        }
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(3, path);
        }
 
        Long noteId = entity.getNoteId();
        if (noteId != null) {
            stmt.bindLong(4, noteId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }
 
        String remoteId = entity.getRemoteId();
        if (remoteId != null) {
            stmt.bindString(6, remoteId);
        }
 
        Long smartTemplateId = entity.getSmartTemplateId();
        if (smartTemplateId != null) {
            stmt.bindLong(7, smartTemplateId);
        }
 
        Long modelType = entity.getModelType();
        if (modelType != null) {
            stmt.bindLong(8, modelType);
        }
 
        Long modelId = entity.getModelId();
        if (modelId != null) {
            stmt.bindLong(9, modelId);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(10, status);
        }
 
        Integer constructiveSyncStatus = entity.getConstructiveSyncStatus();
        if (constructiveSyncStatus != null) {
            stmt.bindLong(11, constructiveSyncStatus);
        }
 
        Integer destructiveSyncStatus = entity.getDestructiveSyncStatus();
        if (destructiveSyncStatus != null) {
            stmt.bindLong(12, destructiveSyncStatus);
        }
 
        // The same 1-or-0 encoding as the other overload, read back in readEntity as non-zero
        // meaning true.
        stmt.bindLong(13, entity.isOcrEdited() ? 1L: 0L);
 
        java.util.Date createdDate = entity.getCreatedDate();
        if (createdDate != null) {
            stmt.bindLong(14, createdDate.getTime());
        }
 
        java.util.Date modifiedDate = entity.getModifiedDate();
        if (modifiedDate != null) {
            stmt.bindLong(15, modifiedDate.getTime());
        }
    }

    @Override
    public final void attachEntity(ZStructuredContent entity) {
        // The base class bookkeeping runs first. The entity then receives the session, which is
        // null if this DAO was built without one.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first of this entity's columns; a NULL _id yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ZStructuredContent readEntity(Cursor cursor, int offset) {
        // Argument order must match both the entity constructor's parameters and the column
        // ordinals. Nullable columns are checked with isNull so that NULL becomes a null object,
        // not 0. isOcrEdited is read without that check because its column is NOT NULL, and any
        // non-zero value counts as true.
        ZStructuredContent entity = new ZStructuredContent( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // structureType
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // path
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // noteId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // name
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // remoteId
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // smartTemplateId
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // modelType
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // modelId
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // status
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // constructiveSyncStatus
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // destructiveSyncStatus
            cursor.getShort(offset + 12) != 0, // isOcrEdited
            cursor.isNull(offset + 13) ? null : new java.util.Date(cursor.getLong(offset + 13)), // createdDate
            cursor.isNull(offset + 14) ? null : new java.util.Date(cursor.getLong(offset + 14)) // modifiedDate
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ZStructuredContent entity, int offset) {
        // Fills an existing object in place with the same column mapping as the constructor-based
        // readEntity above, overwriting every field including the id.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStructureType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNoteId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRemoteId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSmartTemplateId(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setModelType(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setModelId(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setStatus(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setConstructiveSyncStatus(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setDestructiveSyncStatus(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        // Non-zero means true, matching the 1 or 0 that bindValues writes.
        entity.setOcrEdited(cursor.getShort(offset + 12) != 0);
        // A NULL column leaves the date null; otherwise the stored milliseconds become a Date
        // again.
        entity.setCreatedDate(cursor.isNull(offset + 13) ? null : new java.util.Date(cursor.getLong(offset + 13)));
        entity.setModifiedDate(cursor.isNull(offset + 14) ? null : new java.util.Date(cursor.getLong(offset + 14)));
     }

    @Override
    public final Long updateKeyAfterInsert(ZStructuredContent entity, long rowId) {
        // _id is INTEGER PRIMARY KEY, so the SQLite row id is the key, and it is written back into
        // the entity.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ZStructuredContent entity) {
        if(entity != null) {
            // A null entity gives a null key instead of an exception.
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ZStructuredContent entity) {
        // The entity must not be null. A null id marks an entity that has not been stored yet.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Returning true lets the base class update existing rows of this table.
        return true;
    }

    /** Internal query to resolve the structured contents of a ZNote. */
    public List<ZStructuredContent> _queryZNote_Strctured(Long noteId) {
        // Locks only around the lazy build, so two threads arriving together still create the
        // query only once.
        synchronized (this) {
            if (zNote_StrcturedQuery == null) {
                QueryBuilder<ZStructuredContent> queryBuilder = queryBuilder();
                // eq(null) leaves a placeholder at parameter index 0, which is filled on each call
                // below.
                queryBuilder.where(Properties.NOTE_ID.eq(null));
                zNote_StrcturedQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns this thread's own copy of the cached query, so setting a
        // parameter here does not disturb a caller on another thread.
        Query<ZStructuredContent> query = zNote_StrcturedQuery.forCurrentThread();
        query.setParameter(0, noteId);
        // Returns every row with the given note id, in no order set by this query, or an empty
        // list when no row matches.
        return query.list();
    }

    /** Internal query to resolve the structured contents of one structure type of a ZNote. */
    public List<ZStructuredContent> _queryZNote_StrcturedType(Long noteId, String structureType) {
        synchronized (this) {
            if (zNote_StrcturedTypeQuery == null) {
                QueryBuilder<ZStructuredContent> queryBuilder = queryBuilder();
                // Creates two placeholders, index 0 for the note id and index 1 for the structure
                // type, in the order the conditions are listed.
                queryBuilder.where(Properties.NOTE_ID.eq(null), Properties.STRUCTURE_TYPE.eq(null));
                zNote_StrcturedTypeQuery = queryBuilder.build();
            }
        }
        Query<ZStructuredContent> query = zNote_StrcturedTypeQuery.forCurrentThread();
        query.setParameter(0, noteId);
        query.setParameter(1, structureType);
        // For noteId 7 and structureType "x", this lists the rows where NOTE_ID = 7 and
        // STRUCTURE_TYPE = 'x'.
        return query.list();
    }

    /**
     * Turns every row of a cursor the caller has already run into entities with loadAllFromCursor,
     * which reads the columns in this DAO's order.
     */
    public List<ZStructuredContent> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllFromCursor(cursor);
        } finally {
            // The cursor is closed here even if reading fails, so callers must not use it
            // afterwards.
            cursor.close();
        }
    }

}
