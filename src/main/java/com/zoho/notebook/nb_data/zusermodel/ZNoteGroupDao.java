/*
 * Maps ZNoteGroup objects to rows of the ZNOTE_GROUP SQLite table through greenDAO's AbstractDao,
 * which calls these methods to create and drop the table, to bind entity fields into insert and
 * update statements, and to rebuild entities from cursors. Every column has a fixed ordinal in
 * Properties. That ordinal is the cursor offset in the read methods, and the ordinal plus one is
 * the statement parameter index in the bind methods, so all these lists must stay in step.
 * Booleans are stored as 0 or 1 and dates as epoch milliseconds. The deep-load methods join
 * ZNOTEBOOK twice, once through NOTEBOOK_ID and once through PREVNOTEBOOK_ID, and need a
 * DaoSession to reach that DAO, while a cached per-thread query lists the groups that have a given
 * NOTEBOOK_ID.
 */
package com.zoho.notebook.nb_data.zusermodel;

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
     * The SQL strings in this class spell the table name out literally, so renaming the table
     * means editing them as well as this constant.
     */
    public static final String TABLENAME = "ZNOTE_GROUP";

    /**
     * Properties of entity ZNoteGroup.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property takes an ordinal, a Java type, the entity property name, a primary-key
         * flag and a column name; ordinal 0 is the only key, and its column "_id" is the INTEGER
         * PRIMARY KEY created in createTable.
         */
        public final static Property ID = new Property(0, Long.class, "id", true, "_id");
        public final static Property NAME = new Property(1, String.class, "name", false, "NAME");
        /**
         * Boolean properties like this one live in INTEGER columns; bind writes 1 or 0 and the
         * read methods turn any non-zero value back into true.
         */
        public final static Property TRASHED = new Property(2, Boolean.class, "trashed", false, "TRASHED");
        public final static Property REMOVED = new Property(3, Boolean.class, "removed", false, "REMOVED");
        public final static Property DIRTY = new Property(4, Boolean.class, "dirty", false, "DIRTY");
        public final static Property COLLAPSED = new Property(5, Boolean.class, "collapsed", false, "COLLAPSED");
        public final static Property COLLECTION = new Property(6, Boolean.class, "collection", false, "COLLECTION");
        /**
         * Declared as Date but stored in an INTEGER column: the bind methods write getTime()
         * milliseconds and the read methods wrap the stored number in a new Date.
         */
        public final static Property LAST_MODIFIED_DATE = new Property(7, java.util.Date.class, "lastModifiedDate", false, "LAST_MODIFIED_DATE");
        public final static Property CREATED_DATE = new Property(8, java.util.Date.class, "createdDate", false, "CREATED_DATE");
        public final static Property REMOTE_ID = new Property(9, String.class, "remoteId", false, "REMOTE_ID");
        /**
         * The sync status values are Integers written with bindLong and read back with getInt.
         */
        public final static Property CONSTRUCTIVE_SYNC_STATUS = new Property(10, Integer.class, "constructiveSyncStatus", false, "CONSTRUCTIVE_SYNC_STATUS");
        public final static Property DESTRUCTIVE_SYNC_STATUS = new Property(11, Integer.class, "destructiveSyncStatus", false, "DESTRUCTIVE_SYNC_STATUS");
        public final static Property COPY_SYNC_STATUS = new Property(12, Integer.class, "copySyncStatus", false, "COPY_SYNC_STATUS");
        public final static Property MOVE_SYNC_STATUS = new Property(13, Integer.class, "moveSyncStatus", false, "MOVE_SYNC_STATUS");
        public final static Property NOTE_OFFSET = new Property(14, Integer.class, "noteOffset", false, "NOTE_OFFSET");
        public final static Property NOTE_MAX_ORDER = new Property(15, Integer.class, "noteMaxOrder", false, "NOTE_MAX_ORDER");
        /**
         * ORDER is an SQL keyword, which is one reason every statement in this class double-quotes
         * its column names.
         */
        public final static Property ORDER = new Property(16, Integer.class, "order", false, "ORDER");
        public final static Property SNAPSHOT_GRID = new Property(17, String.class, "snapshotGrid", false, "SNAPSHOT_GRID");
        public final static Property NOTEBOOK_ID = new Property(18, Long.class, "notebookId", false, "NOTEBOOK_ID");
        public final static Property PREVNOTEBOOK_ID = new Property(19, Long.class, "prevnotebookId", false, "PREVNOTEBOOK_ID");
        /**
         * The constant name, the property name synErrorMsg and the column SYNC_ERROR_MSG all
         * differ; conditions built from this constant use the column name SYNC_ERROR_MSG.
         */
        public final static Property ERROR_MSG = new Property(20, String.class, "synErrorMsg", false, "SYNC_ERROR_MSG");
        /**
         * Neither read method reads cursor offset 21, so a value stored in this column never
         * reaches a loaded entity; it is visible only to queries that use this Property.
         */
        public final static Property NOTEGROUP_ID = new Property(21, Long.class, "notegroupId", false, "NOTEGROUP_ID");
        public final static Property NOTE_SYNC_MAX_ORDER = new Property(22, Integer.class, "noteSyncMaxOrder", false, "NOTE_SYNC_MAX_ORDER");
        public final static Property TITLE = new Property(23, String.class, "title", false, "TITLE");
        public final static Property SORTING_COLUMN = new Property(24, String.class, "sortingColumn", false, "SORTING_COLUMN");
        public final static Property SNAPSHOT_LIST_PORTRAIT = new Property(25, String.class, "snapshotListPortrait", false, "SNAPSHOT_LIST_PORTRAIT");
        public final static Property SNAPSHOT_LIST_LANDSCAPE = new Property(26, String.class, "snapshotListLandscape", false, "SNAPSHOT_LIST_LANDSCAPE");
        public final static Property ACTION_CONFLICT = new Property(27, Boolean.class, "actionConflict", false, "ACTION_CONFLICT");
        public final static Property LAST_ACCESS_DATE = new Property(28, java.util.Date.class, "lastAccessDate", false, "LAST_ACCESS_DATE");
        public final static Property NOTES_COUNT = new Property(29, Integer.class, "notesCount", false, "NOTES_COUNT");
        /**
         * The Property type is Integer, yet the bind and read code handle this value as a Long
         * through bindLong and getLong; both forms are stored in the same INTEGER column.
         */
        public final static Property PARENT_ID = new Property(30, Integer.class, "parentId", false, "PARENT_ID");
        public final static Property CREATED_BY = new Property(31, Integer.class, "createdBy", false, "CREATED_BY");
        public final static Property PREVNOTEGROUP_ID = new Property(32, Integer.class, "previousNoteGroupId", false, "PREVNOTEGROUP_ID");
        public final static Property PARENT_STATUS = new Property(33, Integer.class, "parentStatus", false, "PARENT_STATUS");
        public final static Property IS_LOCKED = new Property(34, Integer.class, "isLocked", false, "IS_LOCKED");
        /**
         * The only floating-point column, written with bindDouble and read with getDouble.
         */
        public final static Property SORT_ORDER = new Property(35, Double.class, "sortOrder", false, "SORT_ORDER");
        public final static Property RECENTLY_ACCESSED_LAST_SYNCED_TIME = new Property(36, java.util.Date.class, "recentlyAccessedLastSyncedTime", false, "RECENTLY_ACCESSED_LAST_SYNCED_TIME");
        /**
         * The last ordinal is 37, so there are 38 columns; a new property would need ordinal 38, a
         * new column at the end of createTable, bind index 39 and cursor offset 38 in both read
         * methods.
         */
        public final static Property STATUS_CHANGED_TIME = new Property(37, java.util.Date.class, "statusChangedTime", false, "STATUS_CHANGED_TIME");
    }

    /**
     * Set only by the second constructor and null with the first; attachEntity hands it to each
     * entity, and getSelectDeep and loadCurrentDeep use it to reach the ZNotebook DAO, so deep
     * loading requires the session constructor.
     */
    private DaoSession daoSession;

    /**
     * Built on the first call of _queryZNotebook_Notegroups and reused afterwards as a template;
     * each call works on a per-thread copy of it.
     */
    private Query<ZNoteGroup> zNotebook_NotegroupsQuery;
    /**
     * The cached SELECT with both joins, built once per DAO by getSelectDeep and then used as the
     * prefix to which loadDeep appends its WHERE clause.
     */
    private String selectDeep;

    /**
     * Without a session, daoSession stays null, so attachEntity passes null to entities and the
     * deep-load methods cannot reach the ZNotebook DAO.
     */
    public ZNoteGroupDao(DaoConfig config) {
        super(config, null);
    }
    
    /**
     * Keeps the session in this class's own field too, because attachEntity and the deep-load
     * methods read it from here.
     */
    public ZNoteGroupDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so a repeated
        // call leaves an existing table alone instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order follows the Property ordinals noted on each line. Declaring "_id" INTEGER
        // PRIMARY KEY makes the id the SQLite rowid, which is the value updateKeyAfterInsert later
        // receives. DEFAULT 0 applies only to inserts whose column list omits the column; an
        // insert that names the column and leaves its parameter unbound stores NULL.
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
                "\"SNAPSHOT_LIST_LANDSCAPE\" TEXT," + // 26: snapshotListLandscape
                "\"ACTION_CONFLICT\" INTEGER DEFAULT 0," + // 27: actionConflict
                "\"LAST_ACCESS_DATE\" INTEGER," + // 28: lastAccessDate
                "\"NOTES_COUNT\" INTEGER," + // 29: notesCount
                "\"PARENT_ID\" INTEGER DEFAULT 0," + // 30: parentId
                "\"CREATED_BY\" INTEGER DEFAULT 0," + // 31: createdBy
                "\"PREVNOTEGROUP_ID\" INTEGER DEFAULT 0," + // 32: previousNoteGroupId
                "\"PARENT_STATUS\" INTEGER DEFAULT 0," + // 33: parentStatus
                "\"IS_LOCKED\" INTEGER DEFAULT 0," + // 34: isLocked
                "\"SORT_ORDER\" DOUBLE," + // 35: sortOrder
                "\"RECENTLY_ACCESSED_LAST_SYNCED_TIME\" INTEGER," + // 36: recentlyAccessedLastSyncedTime
                "\"STATUS_CHANGED_TIME\" INTEGER);"); // 37: statusChangedTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // IF EXISTS lets the drop succeed when the table is missing; without it SQLite reports an
        // error for an absent table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ZNOTE_GROUP\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement through greenDAO's DatabaseStatement wrapper. The
     * parameter index is the Property ordinal plus one; for example TITLE, ordinal 23, is bound at
     * 24. A null field is skipped, so its parameter stays unbound and SQLite stores NULL.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, ZNoteGroup entity) {
        // Statements are reused across entities, and null fields are skipped below, so without
        // this clear a skipped parameter would keep the value bound for the previous entity.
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
            // A null Boolean leaves the column NULL, which the read methods turn back into null
            // rather than false.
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
            // Dates are written as milliseconds since the epoch; a Date one second after the epoch
            // binds 1000.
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
 
        // NOTEGROUP_ID (index 22) is never bound
        Integer noteSyncMaxOrder = entity.getNoteSyncMaxOrder();
        // Indexing resumes at 23, which is NOTE_SYNC_MAX_ORDER at ordinal 22.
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
 
        Boolean actionConflict = entity.getActionConflict();
        if (actionConflict != null) {
            stmt.bindLong(28, actionConflict ? 1L: 0L);
        }
 
        java.util.Date lastAccessDate = entity.getLastAccessDate();
        if (lastAccessDate != null) {
            stmt.bindLong(29, lastAccessDate.getTime());
        }
 
        Integer notesCount = entity.getNotesCount();
        if (notesCount != null) {
            stmt.bindLong(30, notesCount);
        }
 
        Long parentId = entity.getParentId();
        if (parentId != null) {
            // parentId is a Long here and is bound with bindLong, so the full long range fits the
            // INTEGER column.
            stmt.bindLong(31, parentId);
        }
 
        Integer createdBy = entity.getCreatedBy();
        if (createdBy != null) {
            stmt.bindLong(32, createdBy);
        }
 
        Long previousNoteGroupId = entity.getPrevnotegroupId();
        if (previousNoteGroupId != null) {
            stmt.bindLong(33, previousNoteGroupId);
        }
        // Unlike the fields above, these two are bound with no null check, so every insert or
        // update writes the entity's parent status and its lock flag, with true as 1 and false as
        // 0.
        stmt.bindLong(34, entity.getParentStatus());
        stmt.bindLong(35, entity.getIsLocked() ? 1L: 0L);
 
        Double sortOrder = entity.getSortOrder();
        if (sortOrder != null) {
            // sortOrder is the only field bound as a double.
            stmt.bindDouble(36, sortOrder);
        }
 
        java.util.Date recentlyAccessedLastSyncedTime = entity.getRecentlyAccessedLastSyncedTime();
        if (recentlyAccessedLastSyncedTime != null) {
            stmt.bindLong(37, recentlyAccessedLastSyncedTime.getTime());
        }
 
        java.util.Date statusChangedTime = entity.getStatusChangedTime();
        if (statusChangedTime != null) {
            stmt.bindLong(38, statusChangedTime.getTime());
        }
    }

    /**
     * Performs the same binding for a raw Android SQLiteStatement. Any change to one overload has
     * to be mirrored in the other, or the two write paths will store different rows for the same
     * entity.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, ZNoteGroup entity) {
        // Cleared for the same reason as in the other overload: skipped null fields must not
        // inherit values bound for an earlier entity.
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
 
        // NOTEGROUP_ID (index 22) is never bound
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
 
        Boolean actionConflict = entity.getActionConflict();
        if (actionConflict != null) {
            stmt.bindLong(28, actionConflict ? 1L: 0L);
        }
 
        java.util.Date lastAccessDate = entity.getLastAccessDate();
        if (lastAccessDate != null) {
            stmt.bindLong(29, lastAccessDate.getTime());
        }
 
        Integer notesCount = entity.getNotesCount();
        if (notesCount != null) {
            stmt.bindLong(30, notesCount);
        }
 
        Long parentId = entity.getParentId();
        if (parentId != null) {
            stmt.bindLong(31, parentId);
        }
 
        Integer createdBy = entity.getCreatedBy();
        if (createdBy != null) {
            stmt.bindLong(32, createdBy);
        }
 
        Long previousNoteGroupId = entity.getPrevnotegroupId();
        if (previousNoteGroupId != null) {
            stmt.bindLong(33, previousNoteGroupId);
        }
        // Also bound without a null check, as in the other overload.
        stmt.bindLong(34, entity.getParentStatus());
        stmt.bindLong(35, entity.getIsLocked() ? 1L: 0L);
 
        Double sortOrder = entity.getSortOrder();
        if (sortOrder != null) {
            stmt.bindDouble(36, sortOrder);
        }
 
        java.util.Date recentlyAccessedLastSyncedTime = entity.getRecentlyAccessedLastSyncedTime();
        if (recentlyAccessedLastSyncedTime != null) {
            stmt.bindLong(37, recentlyAccessedLastSyncedTime.getTime());
        }
 
        java.util.Date statusChangedTime = entity.getStatusChangedTime();
        if (statusChangedTime != null) {
            stmt.bindLong(38, statusChangedTime.getTime());
        }
    }

    /**
     * Tells the base DAO that entities of this type may be updated after they have been loaded.
     */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the row's first column at the given offset; a NULL _id yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ZNoteGroup readEntity(Cursor cursor, int offset) {
        // Builds a new entity from columns offset through offset+37, in the argument order of the
        // ZNoteGroup constructor. Offset 21 is not read, so the constructor gets 37 values.
        // Booleans come from getShort != 0, so a stored 2 also reads as true. A non-zero offset
        // lets the same code read a group that starts partway into a joined row.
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
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // snapshotListLandscape
            cursor.isNull(offset + 27) ? null : cursor.getShort(offset + 27) != 0, // actionConflict
            cursor.isNull(offset + 28) ? null : new java.util.Date(cursor.getLong(offset + 28)), // lastAccessDate
            cursor.isNull(offset + 29) ? null : cursor.getInt(offset + 29), // notesCount
            cursor.isNull(offset + 30) ? null : cursor.getLong(offset + 30), // parentId
            cursor.isNull(offset + 31) ? null : cursor.getInt(offset + 31), // createdBy
            cursor.isNull(offset + 32) ? null : cursor.getLong(offset + 32), // previousNoteGroupId
            cursor.isNull(offset + 33) ? null : cursor.getInt(offset + 33), // parentStatus
            cursor.isNull(offset + 34) ? null : cursor.getInt(offset + 34) != 0, // isLocked
            cursor.isNull(offset + 35) ? null : cursor.getDouble(offset + 35), // sortOrder
            cursor.isNull(offset + 36) ? null : new java.util.Date(cursor.getLong(offset + 36)), // recentlyAccessedLastSyncedTime
            cursor.isNull(offset + 37) ? null : new java.util.Date(cursor.getLong(offset + 37)) // statusChangedTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ZNoteGroup entity, int offset) {
        // Overwrites an existing instance in place from the row at offset, using the same offsets
        // as the constructor variant. A NULL column sets the field to null, and offset 21 is again
        // not read.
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
        entity.setActionConflict(cursor.isNull(offset + 27) ? null : cursor.getShort(offset + 27) != 0);
        entity.setLastAccessDate(cursor.isNull(offset + 28) ? null : new java.util.Date(cursor.getLong(offset + 28)));
        entity.setNotesCount(cursor.isNull(offset + 29) ? null : cursor.getInt(offset + 29));
        entity.setParentId(cursor.isNull(offset + 30) ? null : cursor.getLong(offset + 30));
        entity.setCreatedBy(cursor.isNull(offset + 31) ? null : cursor.getInt(offset + 31));
        entity.setPrevnotegroupId(cursor.isNull(offset + 32) ? null : cursor.getLong(offset + 32));
        entity.setParentStatus(cursor.isNull(offset + 33) ? null : cursor.getInt(offset + 33));
        // Any non-zero stored value reads as true; NULL gives null.
        entity.setIsLocked(cursor.isNull(offset + 34) ? null : cursor.getShort(offset + 34) != 0);
        entity.setSortOrder(cursor.isNull(offset + 35) ? null : cursor.getDouble(offset + 35));
        entity.setRecentlyAccessedLastSyncedTime(cursor.isNull(offset + 36) ? null : new java.util.Date(cursor.getLong(offset + 36)));
        entity.setStatusChangedTime(cursor.isNull(offset + 37) ? null : new java.util.Date(cursor.getLong(offset + 37)));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(ZNoteGroup entity, long rowId) {
        // The rowId from the insert is the new "_id" because that column is the INTEGER PRIMARY
        // KEY. Writing it back gives the in-memory entity its key; for example, the first insert
        // into an empty table with a null id returns rowId 1.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ZNoteGroup entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }
    
    /** @inheritdoc */
    @Override    
    public boolean hasKey(ZNoteGroup entity) {
        // True once an id is present, whether the caller set it, updateKeyAfterInsert wrote it, or
        // a row with a non-NULL _id was read.
        return entity.getId() != null;
    }


    /**
     * After the base class has registered the entity, this hands it the session, which is null
     * when the session-less constructor was used.
     */
    @Override
    public final void attachEntity(ZNoteGroup entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** Internal query to resolve the "notegroups" to-many relationship of ZNotebook. */
    public List<ZNoteGroup> _queryZNotebook_Notegroups(Long notegroupId) {
        // Locking on the DAO makes two threads that arrive first at the same time build only one
        // shared template.
        synchronized (this) {
            if (zNotebook_NotegroupsQuery == null) {
                QueryBuilder<ZNoteGroup> queryBuilder = queryBuilder();
                // Passing null here only creates parameter 0 for the NOTEBOOK_ID condition; the
                // real value is set on each call below.
                queryBuilder.where(Properties.NOTEBOOK_ID.eq(null));
                zNotebook_NotegroupsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own query instance, so setting the parameter
        // cannot race with another thread using the shared template.
        Query<ZNoteGroup> query = zNotebook_NotegroupsQuery.forCurrentThread();
        // The argument is compared with NOTEBOOK_ID; passing 7, for example, lists every group
        // whose NOTEBOOK_ID is 7.
        query.setParameter(0, notegroupId);
        return query.list();
    }

    /**
     * Builds the join SQL once and caches it. The columns come in three blocks: every ZNOTE_GROUP
     * column under alias T, then the ZNotebook DAO's columns under T0, joined on NOTEBOOK_ID, then
     * the same columns again under T1, joined on PREVNOTEBOOK_ID. loadCurrentDeep reads the blocks
     * in this order. LEFT JOIN keeps groups whose notebook ids match no row, leaving that block
     * NULL.
     */
    public String getSelectDeep() {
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
            // The trailing space lets a caller append a WHERE clause directly, as loadDeep does.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }

    /**
     * Reads one joined row at the cursor's current position. The group is at column 0, the first
     * notebook starts right after the group's columns, and the second starts after the first; with
     * the 38 group columns declared here and N notebook columns, the notebooks begin at 38 and at
     * 38+N. The lock flag goes to the base loadCurrent, and the block order must match
     * getSelectDeep.
     */
    public ZNoteGroup loadCurrentDeep(Cursor cursor, boolean lock) {
        ZNoteGroup entity = loadCurrent(cursor, 0, lock);
        int offset = getAllColumns().length;

        ZNotebook zNotebook = loadCurrentOther(daoSession.getZNotebookDao(), cursor, offset);
        entity.setZNotebook(zNotebook);
        // Moves the offset past the T0 block to where the T1 columns begin.
        offset += daoSession.getZNotebookDao().getAllColumns().length;

        ZNotebook prevnotebook = loadCurrentOther(daoSession.getZNotebookDao(), cursor, offset);
        entity.setPrevnotebook(prevnotebook);

        return entity;    
    }

    /**
     * Loads one group and both of its notebooks by primary key; a null key returns null without
     * running a query.
     */
    public ZNoteGroup loadDeep(Long key) {
        // Fails unless the entity has exactly one primary-key column, because the WHERE clause
        // below binds a single key value.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Appends T."_id"=? for the single key column.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        // The key is passed as its decimal string; for example, 42 is bound as "42", which SQLite
        // converts by INTEGER affinity before comparing it with _id.
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // An empty result means no group has that key, and null is returned.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                // A primary-key lookup should match at most one row; a second row raises
                // IllegalStateException with the row count.
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // lock is true because this single read does not already hold the identity scope's
            // lock.
            return loadCurrentDeep(cursor, true);
        } finally {
            // Closing in finally releases the cursor on every path, including the null return and
            // the exception.
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new ZNoteGroup objects. */
    public List<ZNoteGroup> loadAllDeepFromCursor(Cursor cursor) {
        // count sizes both the result list and the identity scope reservation.
        int count = cursor.getCount();
        List<ZNoteGroup> list = new ArrayList<ZNoteGroup>(count);
        
        // An empty cursor returns the empty list without touching the identity scope.
        if (cursor.moveToFirst()) {
            if (identityScope != null) {
                // The scope is locked once for all rows rather than once per row, which is why
                // loadCurrentDeep is called with lock false; reserveRoom prepares space for count
                // entries.
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                // Unlocking in finally means an exception partway through still releases the
                // scope; the rows read up to that point are lost with the list.
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }
    
    /**
     * Gives the same result as loadAllDeepFromCursor but takes ownership of the cursor and closes
     * it even if reading fails, so callers must not use the cursor afterwards. The cursor must
     * have the column layout produced by getSelectDeep.
     */
    public List<ZNoteGroup> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
}
