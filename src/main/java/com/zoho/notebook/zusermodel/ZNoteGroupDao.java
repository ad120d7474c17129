/*
 * Maps ZNoteGroup objects to rows of the ZNOTE_GROUP SQLite table through greenDAO's AbstractDao,
 * which drives inserts, updates and loads by calling back into the overrides here. Properties
 * fixes each column's cursor index, Java type and SQL name, and createTable, bindValues and
 * readEntity all follow that same column order. Booleans are stored as 0/1 integers and Dates as
 * epoch milliseconds. The session kept by the second constructor is handed to every attached
 * entity and is also how the deep-loading methods reach ZNotebookDao. Deep loading joins two
 * ZNOTEBOOK rows (via NOTEBOOK_ID and PREVNOTEBOOK_ID) onto each group row in one SELECT and
 * splits the resulting cursor row by column offsets.
 */
package com.zoho.notebook.zusermodel;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.internal.SqlUtils;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/** 
 * DAO for table "ZNOTE_GROUP".
*/
public class ZNoteGroupDao extends AbstractDao<ZNoteGroup, Long> {

    /**
     * Table name used by greenDAO for generated statements; createTable, dropTable and
     * getSelectDeep spell the same name out literally, so all must change together.
     */
    public static final String TABLENAME = "ZNOTE_GROUP";

    /**
     * Properties of entity ZNoteGroup.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives its cursor ordinal, Java type, Java property name, whether it is the
         * primary key, and the SQL column name; ID maps to "_id", declared INTEGER PRIMARY KEY so
         * SQLite uses it as the rowid.
         */
        public final static Property ID = new Property(0, Long.class, "id", true, "_id");
        public final static Property NAME = new Property(1, String.class, "name", false, "NAME");
        public final static Property TRASHED = new Property(2, Boolean.class, "trashed", false, "TRASHED");
        public final static Property REMOVED = new Property(3, Boolean.class, "removed", false, "REMOVED");
        public final static Property DIRTY = new Property(4, Boolean.class, "dirty", false, "DIRTY");
        public final static Property COLLAPSED = new Property(5, Boolean.class, "collapsed", false, "COLLAPSED");
        public final static Property COLLECTION = new Property(6, Boolean.class, "collection", false, "COLLECTION");
        public final static Property LAST_MODIFIED_DATE = new Property(7, java.util.Date.class, "lastModifiedDate", false, "LAST_MODIFIED_DATE");
        public final static Property CREATED_DATE = new Property(8, java.util.Date.class, "createdDate", false, "CREATED_DATE");
        public final static Property REMOTE_ID = new Property(9, String.class, "remoteId", false, "REMOTE_ID");
        public final static Property CONSTRUCTIVE_SYNC_STATUS = new Property(10, Integer.class, "constructiveSyncStatus", false, "CONSTRUCTIVE_SYNC_STATUS");
        public final static Property DESTRUCTIVE_SYNC_STATUS = new Property(11, Integer.class, "destructiveSyncStatus", false, "DESTRUCTIVE_SYNC_STATUS");
        public final static Property COPY_SYNC_STATUS = new Property(12, Integer.class, "copySyncStatus", false, "COPY_SYNC_STATUS");
        public final static Property MOVE_SYNC_STATUS = new Property(13, Integer.class, "moveSyncStatus", false, "MOVE_SYNC_STATUS");
        public final static Property NOTE_OFFSET = new Property(14, Integer.class, "noteOffset", false, "NOTE_OFFSET");
        public final static Property NOTE_MAX_ORDER = new Property(15, Integer.class, "noteMaxOrder", false, "NOTE_MAX_ORDER");
        /**
         * ORDER is an SQL keyword, so any hand-written WHERE clause passed to queryDeep must quote
         * this column, as the generated DDL does.
         */
        public final static Property ORDER = new Property(16, Integer.class, "order", false, "ORDER");
        public final static Property SNAPSHOT_GRID = new Property(17, String.class, "snapshotGrid", false, "SNAPSHOT_GRID");
        public final static Property NOTEBOOK_ID = new Property(18, Long.class, "notebookId", false, "NOTEBOOK_ID");
        public final static Property PREVNOTEBOOK_ID = new Property(19, Long.class, "prevnotebookId", false, "PREVNOTEBOOK_ID");
        /**
         * The constant name, the Java property name and the SQL column name all differ here;
         * QueryBuilder conditions use the column name SYNC_ERROR_MSG.
         */
        public final static Property ERROR_MSG = new Property(20, String.class, "synErrorMsg", false, "SYNC_ERROR_MSG");
        public final static Property NOTEGROUP_ID = new Property(21, Long.class, "notegroupId", false, "NOTEGROUP_ID");
        public final static Property NOTE_SYNC_MAX_ORDER = new Property(22, Integer.class, "noteSyncMaxOrder", false, "NOTE_SYNC_MAX_ORDER");
        public final static Property TITLE = new Property(23, String.class, "title", false, "TITLE");
        public final static Property SORTING_COLUMN = new Property(24, String.class, "sortingColumn", false, "SORTING_COLUMN");
        public final static Property SNAPSHOT_LIST_PORTRAIT = new Property(25, String.class, "snapshotListPortrait", false, "SNAPSHOT_LIST_PORTRAIT");
        public final static Property SNAPSHOT_LIST_LANDSCAPE = new Property(26, String.class, "snapshotListLandscape", false, "SNAPSHOT_LIST_LANDSCAPE");
    }

    /**
     * Stays null when the one-argument constructor is used; attachEntity then passes null to
     * entities, and getSelectDeep and loadCurrentDeep throw NullPointerException when they
     * dereference it.
     */
    private DaoSession daoSession;

    /**
     * Built lazily on first use by _queryZNotebook_Notegroups and then reused; callers get
     * per-thread copies so parameter setting does not interfere across threads.
     */
    private Query<ZNoteGroup> zNotebook_NotegroupsQuery;

    /**
     * Leaves daoSession unset, so deep loading is unavailable from a DAO built this way.
     */
    public ZNoteGroupDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the session to AbstractDao and also keeps it here for attachEntity and the
     * ZNotebookDao lookups in deep loading.
     */
    public ZNoteGroupDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "ZNOTE_GROUP"
        // (...), so calling it on an existing table is a no-op instead of an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Property ordinals, the bind positions (ordinal plus
        // one) and the cursor offsets in readEntity; the trailing comments record that ordinal.
        db.execSQL("CREATE TABLE " + constraint + "\"ZNOTE_GROUP\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"TRASHED\" INTEGER," + // 2: trashed
                "\"REMOVED\" INTEGER," + // 3: removed
                "\"DIRTY\" INTEGER," + // 4: dirty
                "\"COLLAPSED\" INTEGER," + // 5: collapsed
                "\"COLLECTION\" INTEGER," + // 6: collection
                "\"LAST_MODIFIED_DATE\" INTEGER," + // 7: lastModifiedDate
                "\"CREATED_DATE\" INTEGER," + // 8: createdDate
                "\"REMOTE_ID\" TEXT," + // 9: remoteId
                "\"CONSTRUCTIVE_SYNC_STATUS\" INTEGER," + // 10: constructiveSyncStatus
                "\"DESTRUCTIVE_SYNC_STATUS\" INTEGER," + // 11: destructiveSyncStatus
                "\"COPY_SYNC_STATUS\" INTEGER," + // 12: copySyncStatus
                "\"MOVE_SYNC_STATUS\" INTEGER," + // 13: moveSyncStatus
                "\"NOTE_OFFSET\" INTEGER," + // 14: noteOffset
                "\"NOTE_MAX_ORDER\" INTEGER," + // 15: noteMaxOrder
                "\"ORDER\" INTEGER," + // 16: order
                "\"SNAPSHOT_GRID\" TEXT," + // 17: snapshotGrid
                "\"NOTEBOOK_ID\" INTEGER," + // 18: notebookId
                "\"PREVNOTEBOOK_ID\" INTEGER," + // 19: prevnotebookId
                "\"SYNC_ERROR_MSG\" TEXT," + // 20: synErrorMsg
                "\"NOTEGROUP_ID\" INTEGER," + // 21: notegroupId
                "\"NOTE_SYNC_MAX_ORDER\" INTEGER," + // 22: noteSyncMaxOrder
                "\"TITLE\" TEXT," + // 23: title
                "\"SORTING_COLUMN\" TEXT," + // 24: sortingColumn
                "\"SNAPSHOT_LIST_PORTRAIT\" TEXT," + // 25: snapshotListPortrait
                "\"SNAPSHOT_LIST_LANDSCAPE\" TEXT);"); // 26: snapshotListLandscape
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // For example dropTable(db, true) runs DROP TABLE IF EXISTS "ZNOTE_GROUP", which succeeds
        // even when the table is absent; with false a missing table makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ZNOTE_GROUP\"";
        db.execSQL(sql);
    }

    /**
     * Binds entity fields to a reused insert or update statement; positions are 1-based, so a
     * Property with ordinal n binds at n + 1, for example NAME (ordinal 1) at position 2.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ZNoteGroup entity) {
        // Clears values left from the previous entity so any null field below stays unbound, which
        // SQLite stores as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves the INTEGER PRIMARY KEY unbound, so SQLite assigns a new rowid on
        // insert, which updateKeyAfterInsert copies back into the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        Boolean trashed = entity.getTrashed();
        if (trashed != null) {
            // Booleans become 1 or 0; readEntity turns them back with getShort(...) != 0.
            stmt.bindLong(3, trashed ? 1L: 0L);
        }
 
        Boolean removed = entity.getRemoved();
        if (removed != null) {
            stmt.bindLong(4, removed ? 1L: 0L);
        }
 
        Boolean dirty = entity.getDirty();
        if (dirty != null) {
            stmt.bindLong(5, dirty ? 1L: 0L);
        }
 
        Boolean collapsed = entity.getCollapsed();
        if (collapsed != null) {
            stmt.bindLong(6, collapsed ? 1L: 0L);
        }
 
        Boolean collection = entity.getCollection();
        if (collection != null) {
            stmt.bindLong(7, collection ? 1L: 0L);
        }
 
        java.util.Date lastModifiedDate = entity.getLastModifiedDate();
        if (lastModifiedDate != null) {
            // Stored as milliseconds since the epoch, so new Date(1500) is written as 1500 and
            // read back as the same instant.
            stmt.bindLong(8, lastModifiedDate.getTime());
        }
 
        java.util.Date createdDate = entity.getCreatedDate();
        if (createdDate != null) {
            stmt.bindLong(9, createdDate.getTime());
        }
 
        String remoteId = entity.getRemoteId();
        if (remoteId != null) {
            stmt.bindString(10, remoteId);
        }
 
        Integer constructiveSyncStatus = entity.getConstructiveSyncStatus();
        if (constructiveSyncStatus != null) {
            // The Integer is unboxed and widened to long; the four sync status fields are stored
            // as plain integers without any range check.
            stmt.bindLong(11, constructiveSyncStatus);
        }
 
        Integer destructiveSyncStatus = entity.getDestructiveSyncStatus();
        if (destructiveSyncStatus != null) {
            stmt.bindLong(12, destructiveSyncStatus);
        }
 
        Integer copySyncStatus = entity.getCopySyncStatus();
        if (copySyncStatus != null) {
            stmt.bindLong(13, copySyncStatus);
        }
 
        Integer moveSyncStatus = entity.getMoveSyncStatus();
        if (moveSyncStatus != null) {
            stmt.bindLong(14, moveSyncStatus);
        }
 
        Integer noteOffset = entity.getNoteOffset();
        if (noteOffset != null) {
            stmt.bindLong(15, noteOffset);
        }
 
        Integer noteMaxOrder = entity.getNoteMaxOrder();
        if (noteMaxOrder != null) {
            stmt.bindLong(16, noteMaxOrder);
        }
 
        Integer order = entity.getOrder();
        if (order != null) {
            stmt.bindLong(17, order);
        }
 
        String snapshotGrid = entity.getSnapshotGrid();
        if (snapshotGrid != null) {
            stmt.bindString(18, snapshotGrid);
        }
 
        Long notebookId = entity.getNotebookId();
        if (notebookId != null) {
            stmt.bindLong(19, notebookId);
        }
 
        Long prevnotebookId = entity.getPrevnotebookId();
        if (prevnotebookId != null) {
            stmt.bindLong(20, prevnotebookId);
        }
 
        String synErrorMsg = entity.getErrorMsg();
        if (synErrorMsg != null) {
            stmt.bindString(21, synErrorMsg);
        }
 
        Integer noteSyncMaxOrder = entity.getNoteSyncMaxOrder();
        if (noteSyncMaxOrder != null) {
            // Position 23 is NOTE_SYNC_MAX_ORDER's ordinal 22 plus one, and the remaining fields
            // continue that ordinal-plus-one pattern up to position 27.
            stmt.bindLong(23, noteSyncMaxOrder);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(24, title);
        }
 
        String sortingColumn = entity.getSortingColumn();
        if (sortingColumn != null) {
            stmt.bindString(25, sortingColumn);
        }
 
        String snapshotListPortrait = entity.getSnapshotListPortrait();
        if (snapshotListPortrait != null) {
            stmt.bindString(26, snapshotListPortrait);
        }
 
        String snapshotListLandscape = entity.getSnapshotListLandscape();
        if (snapshotListLandscape != null) {
            stmt.bindString(27, snapshotListLandscape);
        }
    }

    /**
     * Same bindings for the platform SQLiteStatement type; greenDAO may call either overload, so a
     * column change must be applied to both methods identically.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ZNoteGroup entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        Boolean trashed = entity.getTrashed();
        if (trashed != null) {
            stmt.bindLong(3, trashed ? 1L: 0L);
        }
 
        Boolean removed = entity.getRemoved();
        if (removed != null) {
            stmt.bindLong(4, removed ? 1L: 0L);
        }
 
        Boolean dirty = entity.getDirty();
        if (dirty != null) {
            stmt.bindLong(5, dirty ? 1L: 0L);
        }
 
        Boolean collapsed = entity.getCollapsed();
        if (collapsed != null) {
            stmt.bindLong(6, collapsed ? 1L: 0L);
        }
 
        Boolean collection = entity.getCollection();
        if (collection != null) {
            stmt.bindLong(7, collection ? 1L: 0L);
        }
 
        java.util.Date lastModifiedDate = entity.getLastModifiedDate();
        if (lastModifiedDate != null) {
            stmt.bindLong(8, lastModifiedDate.getTime());
        }
 
        java.util.Date createdDate = entity.getCreatedDate();
        if (createdDate != null) {
            stmt.bindLong(9, createdDate.getTime());
        }
 
        String remoteId = entity.getRemoteId();
        if (remoteId != null) {
            stmt.bindString(10, remoteId);
        }
 
        Integer constructiveSyncStatus = entity.getConstructiveSyncStatus();
        if (constructiveSyncStatus != null) {
            stmt.bindLong(11, constructiveSyncStatus);
        }
 
        Integer destructiveSyncStatus = entity.getDestructiveSyncStatus();
        if (destructiveSyncStatus != null) {
            stmt.bindLong(12, destructiveSyncStatus);
        }
 
        Integer copySyncStatus = entity.getCopySyncStatus();
        if (copySyncStatus != null) {
            stmt.bindLong(13, copySyncStatus);
        }
 
        Integer moveSyncStatus = entity.getMoveSyncStatus();
        if (moveSyncStatus != null) {
            stmt.bindLong(14, moveSyncStatus);
        }
 
        Integer noteOffset = entity.getNoteOffset();
        if (noteOffset != null) {
            stmt.bindLong(15, noteOffset);
        }
 
        Integer noteMaxOrder = entity.getNoteMaxOrder();
        if (noteMaxOrder != null) {
            stmt.bindLong(16, noteMaxOrder);
        }
 
        Integer order = entity.getOrder();
        if (order != null) {
            stmt.bindLong(17, order);
        }
 
        String snapshotGrid = entity.getSnapshotGrid();
        if (snapshotGrid != null) {
            stmt.bindString(18, snapshotGrid);
        }
 
        Long notebookId = entity.getNotebookId();
        if (notebookId != null) {
            stmt.bindLong(19, notebookId);
        }
 
        Long prevnotebookId = entity.getPrevnotebookId();
        if (prevnotebookId != null) {
            stmt.bindLong(20, prevnotebookId);
        }
 
        String synErrorMsg = entity.getErrorMsg();
        if (synErrorMsg != null) {
            stmt.bindString(21, synErrorMsg);
        }
 
        Integer noteSyncMaxOrder = entity.getNoteSyncMaxOrder();
        if (noteSyncMaxOrder != null) {
            stmt.bindLong(23, noteSyncMaxOrder);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(24, title);
        }
 
        String sortingColumn = entity.getSortingColumn();
        if (sortingColumn != null) {
            stmt.bindString(25, sortingColumn);
        }
 
        String snapshotListPortrait = entity.getSnapshotListPortrait();
        if (snapshotListPortrait != null) {
            stmt.bindString(26, snapshotListPortrait);
        }
 
        String snapshotListLandscape = entity.getSnapshotListLandscape();
        if (snapshotListLandscape != null) {
            stmt.bindString(27, snapshotListLandscape);
        }
    }

    @Override
    protected final void attachEntity(ZNoteGroup entity) {
        super.attachEntity(entity);
        // Gives each entity this DAO's session, which is null if the one-argument constructor was
        // used.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, at offset + 0; a NULL id yields null
        // rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ZNoteGroup readEntity(Cursor cursor, int offset) {
        // Reads columns starting at offset, which is 0 for plain queries and shifted when these
        // columns follow others in a row; any nonzero boolean column (1 or 2) becomes true, and
        // the argument order must match the ZNoteGroup constructor's parameter order.
        ZNoteGroup entity = new ZNoteGroup( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0, // trashed
            cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0, // removed
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0, // dirty
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0, // collapsed
            cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0, // collection
            cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)), // lastModifiedDate
            cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)), // createdDate
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // remoteId
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // constructiveSyncStatus
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // destructiveSyncStatus
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // copySyncStatus
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // moveSyncStatus
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // noteOffset
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // noteMaxOrder
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // order
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // snapshotGrid
            cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18), // notebookId
            cursor.isNull(offset + 19) ? null : cursor.getLong(offset + 19), // prevnotebookId
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // synErrorMsg
            cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22), // noteSyncMaxOrder
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // title
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // sortingColumn
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // snapshotListPortrait
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26) // snapshotListLandscape
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ZNoteGroup entity, int offset) {
        // Overwrites every mapped field of an existing instance in place, setting a field to null
        // whenever its column is NULL rather than keeping the old value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTrashed(cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0);
        entity.setRemoved(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
        entity.setDirty(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
        entity.setCollapsed(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
        entity.setCollection(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
        entity.setLastModifiedDate(cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)));
        entity.setCreatedDate(cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)));
        entity.setRemoteId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setConstructiveSyncStatus(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setDestructiveSyncStatus(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setCopySyncStatus(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setMoveSyncStatus(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setNoteOffset(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setNoteMaxOrder(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setOrder(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setSnapshotGrid(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setNotebookId(cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18));
        entity.setPrevnotebookId(cursor.isNull(offset + 19) ? null : cursor.getLong(offset + 19));
        entity.setErrorMsg(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setNoteSyncMaxOrder(cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22));
        entity.setTitle(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setSortingColumn(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setSnapshotListPortrait(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setSnapshotListLandscape(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ZNoteGroup entity, long rowId) {
        // After an insert the rowid chosen by SQLite becomes the id; for example a row inserted
        // with a null id and given rowid 42 leaves the entity with id 42, and 42 is returned.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ZNoteGroup entity) {
        // Null-tolerant: a null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ZNoteGroup entity) {
        // Unlike getKey this dereferences the entity directly, so a null argument throws
        // NullPointerException; an entity with a null id counts as not yet stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao run update and refresh operations on this entity type.
        return true;
    }
    
    /** Internal query to resolve the "notegroups" to-many relationship of ZNotebook. */
    public List<ZNoteGroup> _queryZNotebook_Notegroups(Long notegroupId) {
        // Locking on the DAO makes sure only one thread builds the cached query; the eq(null)
        // value is a placeholder for parameter 0, set on each call below.
        synchronized (this) {
            if (zNotebook_NotegroupsQuery == null) {
                QueryBuilder<ZNoteGroup> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.NOTEBOOK_ID.eq(null));
                zNotebook_NotegroupsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a copy owned by the calling thread, so setParameter here cannot
        // change a query another thread is running; for example passing 5 lists groups whose
        // NOTEBOOK_ID is 5.
        Query<ZNoteGroup> query = zNotebook_NotegroupsQuery.forCurrentThread();
        query.setParameter(0, notegroupId);
        return query.list();
    }

    /**
     * Cached SQL prefix for deep loads, built on first call to getSelectDeep and reused
     * afterwards.
     */
    private String selectDeep;

    /**
     * Builds SELECT with group columns (alias T) first, then the notebook joined by NOTEBOOK_ID
     * (T0), then the one joined by PREVNOTEBOOK_ID (T1); LEFT JOIN keeps groups whose notebook ids
     * are NULL or match no row, and the trailing space lets callers append a WHERE clause
     * directly.
     */
    protected String getSelectDeep() {
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getZNotebookDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getZNotebookDao().getAllColumns());
            builder.append(" FROM ZNOTE_GROUP T");
            builder.append(" LEFT JOIN ZNOTEBOOK T0 ON T.\"NOTEBOOK_ID\"=T0.\"_id\"");
            builder.append(" LEFT JOIN ZNOTEBOOK T1 ON T.\"PREVNOTEBOOK_ID\"=T1.\"_id\"");
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    /**
     * Splits one joined cursor row by offset: the group uses columns from 0, the first notebook
     * starts right after all group columns, and the second starts after that plus all notebook
     * columns; for example with 27 group columns and N notebook columns the offsets are 0, 27 and
     * 27 + N, in the same order as getSelectDeep.
     */
    protected ZNoteGroup loadCurrentDeep(Cursor cursor, boolean lock) {
        ZNoteGroup entity = loadCurrent(cursor, 0, lock);
        int offset = getAllColumns().length;

        ZNotebook zNotebook = loadCurrentOther(daoSession.getZNotebookDao(), cursor, offset);
        entity.setZNotebook(zNotebook);
        offset += daoSession.getZNotebookDao().getAllColumns().length;

        ZNotebook prevnotebook = loadCurrentOther(daoSession.getZNotebookDao(), cursor, offset);
        entity.setPrevnotebook(prevnotebook);

        return entity;    
    }

    public ZNoteGroup loadDeep(Long key) {
        // Deep loading supports only a single-column primary key; a null key returns null without
        // querying.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // appendPkWhere adds a condition on T's primary key column with a placeholder, which the
        // key string below fills.
        SqlUtils.appendPkWhere(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        // The key is passed as a string argument, which SQLite compares against the integer _id
        // column.
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // Zero rows returns null, and more than one row throws IllegalStateException with the
            // count; the finally block closes the cursor on every path, including the throw.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // lock is true because this single load does not already hold the identity scope lock.
            return loadCurrentDeep(cursor, true);
        } finally {
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new ZNoteGroup objects. */
    public List<ZNoteGroup> loadAllDeepFromCursor(Cursor cursor) {
        // Does not close the cursor; loadDeepAllAndCloseCursor does. The list is presized to the
        // row count, and an empty cursor returns an empty list without touching the identity
        // scope.
        int count = cursor.getCount();
        List<ZNoteGroup> list = new ArrayList<ZNoteGroup>(count);
        
        if (cursor.moveToFirst()) {
            // The identity scope is locked once for the whole loop, which is why each row loads
            // with lock false, and reserveRoom prepares it for count entries; the finally block
            // unlocks even if loading a row throws.
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }
    
    protected List<ZNoteGroup> loadDeepAllAndCloseCursor(Cursor cursor) {
        // Closes the cursor whether loading succeeds or throws, so callers hand over ownership of
        // it.
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<ZNoteGroup> queryDeep(String where, String... selectionArg) {
        // where is appended straight after the SELECT and joins, so it must start with its own
        // keyword and name columns by alias, for example queryDeep("WHERE T.\"TRASHED\"=?", "1");
        // each selectionArg fills one placeholder as a string.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
}
