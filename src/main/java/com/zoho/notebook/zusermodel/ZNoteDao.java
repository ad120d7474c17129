/*
 * Maps ZNote objects to rows of the ZNOTE SQLite table and back for a greenDAO AbstractDao, and
 * adds relationship and join queries on top. The ordinal of each entry in Properties is the cursor
 * column offset used by readKey and both readEntity methods. That ordinal plus one is the
 * parameter position used by both bindValues overloads, so createTable, Properties, the bind
 * methods and the read methods must change together. The notebook and trashed-notes lookups build
 * their query once under the DAO's lock and keep it in a field; the group lookup rebuilds its
 * query on every call so the current sort preference applies. Deep loading builds one SELECT that
 * left-joins five related rows onto each note, then reads the cursor columns back in the order the
 * SELECT listed them; this needs the DaoSession from the two-argument constructor.
 */
package com.zoho.notebook.zusermodel;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zoho.notebook.NoteBookApplication;
import com.zoho.notebook.utils.CommonUtils;
import com.zoho.notebook.utils.UserPreferences;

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
 * DAO for table "ZNOTE".
*/
public class ZNoteDao extends AbstractDao<ZNote, Long> {

    /**
     * Table name for greenDAO; createTable, dropTable and getSelectDeep spell ZNOTE out literally
     * instead of using this constant, so a rename must touch all of them.
     */
    public static final String TABLENAME = "ZNOTE";

    /**
     * Properties of entity ZNote.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the _id primary key, marked by the true flag. Each ordinal equals the
         * cursor offset read for it and is one less than its bind position: TITLE is ordinal 2, so
         * it is read at offset+2 and bound at 3.
         */
        public final static Property ID = new Property(0, Long.class, "id", true, "_id");
        /**
         * TITLE and CONTENT, together with SHORT_CONTENT, make up the composite index built in
         * createTable.
         */
        public final static Property NAME = new Property(1, String.class, "name", false, "NAME");
        public final static Property TITLE = new Property(2, String.class, "title", false, "TITLE");
        public final static Property TYPE = new Property(3, Integer.class, "type", false, "TYPE");
        /**
         * Date properties are stored as INTEGER milliseconds. bindValues writes getTime() and
         * readEntity rebuilds a Date from the long, so a Date whose getTime() is 1500 is stored as
         * 1500 and read back as an equal Date.
         */
        public final static Property LAST_MODIFIED_DATE = new Property(4, java.util.Date.class, "lastModifiedDate", false, "LAST_MODIFIED_DATE");
        public final static Property CREATED_DATE = new Property(5, java.util.Date.class, "createdDate", false, "CREATED_DATE");
        public final static Property LAST_VIEWED_DATE = new Property(6, java.util.Date.class, "lastViewedDate", false, "LAST_VIEWED_DATE");
        public final static Property COLOR = new Property(7, Integer.class, "color", false, "COLOR");
        public final static Property SHORT_CONTENT = new Property(8, String.class, "shortContent", false, "SHORT_CONTENT");
        public final static Property SHORT_STRUCTURE = new Property(9, String.class, "shortStructure", false, "SHORT_STRUCTURE");
        public final static Property LATITUDE = new Property(10, String.class, "latitude", false, "LATITUDE");
        public final static Property LONGITUDE = new Property(11, String.class, "longitude", false, "LONGITUDE");
        public final static Property CITY = new Property(12, String.class, "city", false, "CITY");
        public final static Property SNAPSHOT_GRID = new Property(13, String.class, "snapshotGrid", false, "SNAPSHOT_GRID");
        public final static Property SNAPSHOT_LIST_PORTRAIT = new Property(14, String.class, "snapshotListPortrait", false, "SNAPSHOT_LIST_PORTRAIT");
        public final static Property SNAPSHOT_LIST_LANDSCAPE = new Property(15, String.class, "snapshotListLandscape", false, "SNAPSHOT_LIST_LANDSCAPE");
        public final static Property SNAPSHOT_SOURCE_FOR_GRID = new Property(16, String.class, "snapshotSourceForGrid", false, "SNAPSHOT_SOURCE_FOR_GRID");
        public final static Property SNAPSHOT_SOURCE_FOR_LIST_PORTRAIT = new Property(17, String.class, "snapshotSourceForListPortrait", false, "SNAPSHOT_SOURCE_FOR_LIST_PORTRAIT");
        public final static Property SNAPSHOT_SOURCE_FOR_LIST_LANDSCAPE = new Property(18, String.class, "snapshotSourceForListLandscape", false, "SNAPSHOT_SOURCE_FOR_LIST_LANDSCAPE");
        /**
         * Boolean properties are INTEGER columns. They are written as 1 or 0 and read back as
         * getShort(...) != 0, so any non-zero stored value, such as 2, reads as true.
         */
        public final static Property TRASHED = new Property(19, Boolean.class, "trashed", false, "TRASHED");
        public final static Property REMOVED = new Property(20, Boolean.class, "removed", false, "REMOVED");
        public final static Property CONFLICTED = new Property(21, Boolean.class, "conflicted", false, "CONFLICTED");
        public final static Property DIRTY = new Property(22, Boolean.class, "dirty", false, "DIRTY");
        public final static Property HAS_WEB_CONTENT = new Property(23, Boolean.class, "hasWebContent", false, "HAS_WEB_CONTENT");
        public final static Property IS_ENCRYPTED = new Property(24, Boolean.class, "isEncrypted", false, "IS_ENCRYPTED");
        public final static Property CONTENT = new Property(25, String.class, "content", false, "CONTENT");
        public final static Property STRUCTURE = new Property(26, String.class, "structure", false, "STRUCTURE");
        public final static Property REMOTE_ID = new Property(27, String.class, "remoteId", false, "REMOTE_ID");
        public final static Property VERSION = new Property(28, String.class, "version", false, "VERSION");
        public final static Property PASSWORD = new Property(29, String.class, "password", false, "PASSWORD");
        /**
         * ORDER is an SQL keyword, so any hand-written SQL naming this column must keep it
         * double-quoted, as createTable does.
         */
        public final static Property ORDER = new Property(30, Integer.class, "order", false, "ORDER");
        public final static Property CONSTRUCTIVE_SYNC_STATUS = new Property(31, Integer.class, "constructiveSyncStatus", false, "CONSTRUCTIVE_SYNC_STATUS");
        public final static Property DESTRUCTIVE_SYNC_STATUS = new Property(32, Integer.class, "destructiveSyncStatus", false, "DESTRUCTIVE_SYNC_STATUS");
        public final static Property COPY_SYNC_STATUS = new Property(33, Integer.class, "copySyncStatus", false, "COPY_SYNC_STATUS");
        public final static Property MOVE_SYNC_STATUS = new Property(34, Integer.class, "moveSyncStatus", false, "MOVE_SYNC_STATUS");
        public final static Property STATUS = new Property(35, Integer.class, "status", false, "STATUS");
        /**
         * NOTEBOOK_ID, NOTEGROUP_ID, PREVNOTEBOOK_ID and PREVNOTEGROUP_ID are the join keys
         * getSelectDeep matches against the _id of ZNOTEBOOK (aliases T0 and T2) and ZNOTE_GROUP
         * (aliases T1 and T3).
         */
        public final static Property NOTEBOOK_ID = new Property(36, Long.class, "notebookId", false, "NOTEBOOK_ID");
        public final static Property NOTEGROUP_ID = new Property(37, Long.class, "notegroupId", false, "NOTEGROUP_ID");
        public final static Property PREVNOTEBOOK_ID = new Property(38, Long.class, "prevnotebookId", false, "PREVNOTEBOOK_ID");
        public final static Property PREVNOTEGROUP_ID = new Property(39, Long.class, "prevnotegroupId", false, "PREVNOTEGROUP_ID");
        /**
         * The constant name differs from both the property name syncErrorMsg and the column
         * SYNC_ERROR_MSG; the entity accessors that back it are getErrorMsg and setErrorMsg.
         */
        public final static Property ERROR_MSG = new Property(40, String.class, "syncErrorMsg", false, "SYNC_ERROR_MSG");
        public final static Property CHECK_CHUNK = new Property(41, String.class, "checkChunk", false, "CHECK_CHUNK");
        public final static Property IS_LOCKED = new Property(42, Boolean.class, "isLocked", false, "IS_LOCKED");
        /**
         * Join key for ZNOTE_TYPE_TEMPLATE, alias T4 in getSelectDeep, whose row becomes the
         * entity's note type template in loadCurrentDeep.
         */
        public final static Property NOTE_TYPE_TEMPLATE_ID = new Property(43, Long.class, "noteTypeTemplateId", false, "NOTE_TYPE_TEMPLATE_ID");
        public final static Property ZNML_VERSION = new Property(44, Long.class, "znmlVersion", false, "ZNML_VERSION");
        public final static Property TYPE_VERSION = new Property(45, Long.class, "typeVersion", false, "TYPE_VERSION");
        public final static Property SMART_CONTENT_PATH = new Property(46, String.class, "smartContentPath", false, "SMART_CONTENT_PATH");
        public final static Property IS_SMART_CONTENT_AVAILABLE = new Property(47, Boolean.class, "isSmartContentAvailable", false, "IS_SMART_CONTENT_AVAILABLE");
        public final static Property STRUCTURE_PATH = new Property(48, String.class, "structurePath", false, "STRUCTURE_PATH");
        /**
         * Ordering column used by _queryZNoteGroup_Notes when the sort preference is 0 or 1.
         */
        public final static Property SORTING_COLUMN = new Property(49, String.class, "sortingColumn", false, "SORTING_COLUMN");
        /**
         * Last ordinal is 50, so a ZNOTE row has 51 columns; loadCurrentDeep starts reading joined
         * entities right after them.
         */
        public final static Property IS_REMINDER_AVAILABLE = new Property(50, Boolean.class, "isReminderAvailable", false, "IS_REMINDER_AVAILABLE");
    }

    /**
     * Set only by the two-argument constructor. attachEntity, getSelectDeep and loadCurrentDeep
     * all read it, so deep loading needs a DAO that was created with a session.
     */
    private DaoSession daoSession;

    /**
     * Cached deep SELECT prefix, built on first use by getSelectDeep and reused for every later
     * deep query.
     */
    private String selectDeep;
    /**
     * Holds the query most recently built by _queryZNoteGroup_Notes, which replaces it on every
     * call.
     */
    private Query<ZNote> zNoteGroup_NotesQuery;
    /**
     * Trashed-notes query for a group; it is built on first use and reused after that, so its
     * conditions and ordering never change for this DAO instance.
     */
    private Query<ZNote> zNoteGroup_TrashedNotesQuery;
    /**
     * Notebook-notes query, built on first use and then reused for every notebook id.
     */
    private Query<ZNote> zNotebook_NotesQuery;

    /**
     * Leaves daoSession null, so entities attached by this DAO receive a null session and the
     * deep-load methods cannot be used.
     */
    public ZNoteDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Keeps the session so that attached entities, and the deep-join code, can reach the notebook,
     * note group and template DAOs through it.
     */
    public ZNoteDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix goes into both the CREATE TABLE and the CREATE INDEX statements. With
        // ifNotExists true, an existing table or index is kept instead of causing an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order matches the Property ordinals and bind positions. The DEFAULT clauses take
        // effect only for inserts that do not name those columns, because a NULL that is supplied
        // explicitly is stored as NULL.
        db.a("CREATE TABLE " + constraint + "\"ZNOTE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"TITLE\" TEXT," + // 2: title
                "\"TYPE\" INTEGER," + // 3: type
                "\"LAST_MODIFIED_DATE\" INTEGER," + // 4: lastModifiedDate
                "\"CREATED_DATE\" INTEGER," + // 5: createdDate
                "\"LAST_VIEWED_DATE\" INTEGER," + // 6: lastViewedDate
                "\"COLOR\" INTEGER DEFAULT 0," + // 7: color
                "\"SHORT_CONTENT\" TEXT," + // 8: shortContent
                "\"SHORT_STRUCTURE\" TEXT," + // 9: shortStructure
                "\"LATITUDE\" TEXT," + // 10: latitude
                "\"LONGITUDE\" TEXT," + // 11: longitude
                "\"CITY\" TEXT," + // 12: city
                "\"SNAPSHOT_GRID\" TEXT," + // 13: snapshotGrid
                "\"SNAPSHOT_LIST_PORTRAIT\" TEXT," + // 14: snapshotListPortrait
                "\"SNAPSHOT_LIST_LANDSCAPE\" TEXT," + // 15: snapshotListLandscape
                "\"SNAPSHOT_SOURCE_FOR_GRID\" TEXT," + // 16: snapshotSourceForGrid
                "\"SNAPSHOT_SOURCE_FOR_LIST_PORTRAIT\" TEXT," + // 17: snapshotSourceForListPortrait
                "\"SNAPSHOT_SOURCE_FOR_LIST_LANDSCAPE\" TEXT," + // 18: snapshotSourceForListLandscape
                "\"TRASHED\" INTEGER DEFAULT 0," + // 19: trashed
                "\"REMOVED\" INTEGER DEFAULT 0," + // 20: removed
                "\"CONFLICTED\" INTEGER DEFAULT 0," + // 21: conflicted
                "\"DIRTY\" INTEGER DEFAULT 1," + // 22: dirty
                "\"HAS_WEB_CONTENT\" INTEGER DEFAULT 0," + // 23: hasWebContent
                "\"IS_ENCRYPTED\" INTEGER DEFAULT 0," + // 24: isEncrypted
                "\"CONTENT\" TEXT," + // 25: content
                "\"STRUCTURE\" TEXT," + // 26: structure
                "\"REMOTE_ID\" TEXT," + // 27: remoteId
                "\"VERSION\" TEXT," + // 28: version
                "\"PASSWORD\" TEXT," + // 29: password
                "\"ORDER\" INTEGER DEFAULT 0," + // 30: order
                "\"CONSTRUCTIVE_SYNC_STATUS\" INTEGER DEFAULT 19," + // 31: constructiveSyncStatus
                "\"DESTRUCTIVE_SYNC_STATUS\" INTEGER DEFAULT 19," + // 32: destructiveSyncStatus
                "\"COPY_SYNC_STATUS\" INTEGER DEFAULT 19," + // 33: copySyncStatus
                "\"MOVE_SYNC_STATUS\" INTEGER DEFAULT 19," + // 34: moveSyncStatus
                "\"STATUS\" INTEGER DEFAULT 8004," + // 35: status
                "\"NOTEBOOK_ID\" INTEGER," + // 36: notebookId
                "\"NOTEGROUP_ID\" INTEGER," + // 37: notegroupId
                "\"PREVNOTEBOOK_ID\" INTEGER," + // 38: prevnotebookId
                "\"PREVNOTEGROUP_ID\" INTEGER," + // 39: prevnotegroupId
                "\"SYNC_ERROR_MSG\" TEXT," + // 40: syncErrorMsg
                "\"CHECK_CHUNK\" TEXT," + // 41: checkChunk
                "\"IS_LOCKED\" INTEGER DEFAULT 0," + // 42: isLocked
                "\"NOTE_TYPE_TEMPLATE_ID\" INTEGER," + // 43: noteTypeTemplateId
                "\"ZNML_VERSION\" INTEGER," + // 44: znmlVersion
                "\"TYPE_VERSION\" INTEGER," + // 45: typeVersion
                "\"SMART_CONTENT_PATH\" TEXT," + // 46: smartContentPath
                "\"IS_SMART_CONTENT_AVAILABLE\" INTEGER DEFAULT 0," + // 47: isSmartContentAvailable
                "\"STRUCTURE_PATH\" TEXT," + // 48: structurePath
                "\"SORTING_COLUMN\" TEXT," + // 49: sortingColumn
                "\"IS_REMINDER_AVAILABLE\" INTEGER DEFAULT 0);"); // 50: isReminderAvailable
        // Composite index on TITLE, SHORT_CONTENT and CONTENT in that order, so SQLite can use it
        // for lookups that constrain TITLE first.
        db.a("CREATE INDEX " + constraint + "IDX_ZNOTE_TITLE_SHORT_CONTENT_CONTENT ON ZNOTE" +
                " (\"TITLE\",\"SHORT_CONTENT\",\"CONTENT\");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table is an SQL error. SQLite removes the
        // table's index together with the table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ZNOTE\"";
        db.a(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ZNote entity) {
        stmt.d();
 
        // Each non-null field goes to the statement at its Property ordinal plus one; null fields
        // are skipped. Positions and conversions mirror the SQLiteStatement overload below, so the
        // two must be edited together.
        Long id = entity.getId();
        if (id != null) {
            stmt.a(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.a(2, name);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.a(3, title);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            stmt.a(4, type);
        }
 
        // Dates are passed as getTime() milliseconds, matching the INTEGER column and the Date
        // that readEntity rebuilds.
        java.util.Date lastModifiedDate = entity.getLastModifiedDate();
        if (lastModifiedDate != null) {
            stmt.a(5, lastModifiedDate.getTime());
        }
 
        java.util.Date createdDate = entity.getCreatedDate();
        if (createdDate != null) {
            stmt.a(6, createdDate.getTime());
        }
 
        java.util.Date lastViewedDate = entity.getLastViewedDate();
        if (lastViewedDate != null) {
            stmt.a(7, lastViewedDate.getTime());
        }
 
        Integer color = entity.getColor();
        if (color != null) {
            stmt.a(8, color);
        }
 
        String shortContent = entity.getShortContent();
        if (shortContent != null) {
            stmt.a(9, shortContent);
        }
 
        String shortStructure = entity.getShortStructure();
        if (shortStructure != null) {
            stmt.a(10, shortStructure);
        }
 
        String latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.a(11, latitude);
        }
 
        String longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.a(12, longitude);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.a(13, city);
        }
 
        String snapshotGrid = entity.getSnapshotGrid();
        if (snapshotGrid != null) {
            stmt.a(14, snapshotGrid);
        }
 
        String snapshotListPortrait = entity.getSnapshotListPortrait();
        if (snapshotListPortrait != null) {
            stmt.a(15, snapshotListPortrait);
        }
 
        String snapshotListLandscape = entity.getSnapshotListLandscape();
        if (snapshotListLandscape != null) {
            stmt.a(16, snapshotListLandscape);
        }
 
        String snapshotSourceForGrid = entity.getSnapshotSourceForGrid();
        if (snapshotSourceForGrid != null) {
            stmt.a(17, snapshotSourceForGrid);
        }
 
        String snapshotSourceForListPortrait = entity.getSnapshotSourceForListPortrait();
        if (snapshotSourceForListPortrait != null) {
            stmt.a(18, snapshotSourceForListPortrait);
        }
 
        String snapshotSourceForListLandscape = entity.getSnapshotSourceForListLandscape();
        if (snapshotSourceForListLandscape != null) {
            stmt.a(19, snapshotSourceForListLandscape);
        }
 
        // Booleans are passed as 1L or 0L, because the column is a plain INTEGER.
        Boolean trashed = entity.getTrashed();
        if (trashed != null) {
            stmt.a(20, trashed ? 1L: 0L);
        }
 
        Boolean removed = entity.getRemoved();
        if (removed != null) {
            stmt.a(21, removed ? 1L: 0L);
        }
 
        Boolean conflicted = entity.getConflicted();
        if (conflicted != null) {
            stmt.a(22, conflicted ? 1L: 0L);
        }
 
        Boolean dirty = entity.getDirty();
        if (dirty != null) {
            stmt.a(23, dirty ? 1L: 0L);
        }
 
        Boolean hasWebContent = entity.getHasWebContent();
        if (hasWebContent != null) {
            stmt.a(24, hasWebContent ? 1L: 0L);
        }
 
        Boolean isEncrypted = entity.getIsEncrypted();
        if (isEncrypted != null) {
            stmt.a(25, isEncrypted ? 1L: 0L);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.a(26, content);
        }
 
        String structure = entity.getStructure();
        if (structure != null) {
            stmt.a(27, structure);
        }
 
        String remoteId = entity.getRemoteId();
        if (remoteId != null) {
            stmt.a(28, remoteId);
        }
 
        String version = entity.getVersion();
        if (version != null) {
            stmt.a(29, version);
        }
 
        String password = entity.getPassword();
        if (password != null) {
            stmt.a(30, password);
        }
 
        Integer order = entity.getOrder();
        if (order != null) {
            stmt.a(31, order);
        }
 
        Integer constructiveSyncStatus = entity.getConstructiveSyncStatus();
        if (constructiveSyncStatus != null) {
            stmt.a(32, constructiveSyncStatus);
        }
 
        Integer destructiveSyncStatus = entity.getDestructiveSyncStatus();
        if (destructiveSyncStatus != null) {
            stmt.a(33, destructiveSyncStatus);
        }
 
        Integer copySyncStatus = entity.getCopySyncStatus();
        if (copySyncStatus != null) {
            stmt.a(34, copySyncStatus);
        }
 
        Integer moveSyncStatus = entity.getMoveSyncStatus();
        if (moveSyncStatus != null) {
            stmt.a(35, moveSyncStatus);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.a(36, status);
        }
 
        Long notebookId = entity.getNotebookId();
        if (notebookId != null) {
            stmt.a(37, notebookId);
        }
 
        Long notegroupId = entity.getNotegroupId();
        if (notegroupId != null) {
            stmt.a(38, notegroupId);
        }
 
        Long prevnotebookId = entity.getPrevnotebookId();
        if (prevnotebookId != null) {
            stmt.a(39, prevnotebookId);
        }
 
        Long prevnotegroupId = entity.getPrevnotegroupId();
        if (prevnotegroupId != null) {
            stmt.a(40, prevnotegroupId);
        }
 
        // The local name follows the column SYNC_ERROR_MSG while the getter is getErrorMsg;
        // position 41 is ERROR_MSG's ordinal 40 plus one.
        String syncErrorMsg = entity.getErrorMsg();
        if (syncErrorMsg != null) {
            stmt.a(41, syncErrorMsg);
        }
 
        String checkChunk = entity.getCheckChunk();
        if (checkChunk != null) {
            stmt.a(42, checkChunk);
        }
 
        // The getter is named isLocked but returns a Boolean that may be null, so it gets the same
        // null check as the other flags.
        Boolean isLocked = entity.isLocked();
        if (isLocked != null) {
            stmt.a(43, isLocked ? 1L: 0L);
        }
 
        Long noteTypeTemplateId = entity.getNoteTypeTemplateId();
        if (noteTypeTemplateId != null) {
            stmt.a(44, noteTypeTemplateId);
        }
 
        Long znmlVersion = entity.getZnmlVersion();
        if (znmlVersion != null) {
            stmt.a(45, znmlVersion);
        }
 
        Long typeVersion = entity.getTypeVersion();
        if (typeVersion != null) {
            stmt.a(46, typeVersion);
        }
 
        String smartContentPath = entity.getSmartContentPath();
        if (smartContentPath != null) {
            stmt.a(47, smartContentPath);
        }
 
        Boolean isSmartContentAvailable = entity.getSmartContentAvailable();
        if (isSmartContentAvailable != null) {
            stmt.a(48, isSmartContentAvailable ? 1L: 0L);
        }
 
        String structurePath = entity.getStructurePath();
        if (structurePath != null) {
            stmt.a(49, structurePath);
        }
 
        String sortingColumn = entity.getSortingColumn();
        if (sortingColumn != null) {
            stmt.a(50, sortingColumn);
        }
 
        // Position 51 is the last parameter, one for each of the 51 ZNOTE columns.
        Boolean isReminderAvailable = entity.getReminderAvailable();
        if (isReminderAvailable != null) {
            stmt.a(51, isReminderAvailable ? 1L: 0L);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ZNote entity) {
        // Clears values left from an entity previously bound on this statement. Without it, a
        // field that is null now would keep the earlier entity's value, because null fields below
        // are never bound.
        stmt.clearBindings();
 
        // Uses the same positions as the DatabaseStatement overload. bindLong handles Long,
        // Integer, Date (as milliseconds) and Boolean (as 1 or 0); bindString handles String.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        // The Integer widens to long for bindLong, and readEntity narrows it back with getInt.
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(4, type);
        }
 
        java.util.Date lastModifiedDate = entity.getLastModifiedDate();
        if (lastModifiedDate != null) {
            stmt.bindLong(5, lastModifiedDate.getTime());
        }
 
        java.util.Date createdDate = entity.getCreatedDate();
        if (createdDate != null) {
            stmt.bindLong(6, createdDate.getTime());
        }
 
        java.util.Date lastViewedDate = entity.getLastViewedDate();
        if (lastViewedDate != null) {
            stmt.bindLong(7, lastViewedDate.getTime());
        }
 
        Integer color = entity.getColor();
        if (color != null) {
            stmt.bindLong(8, color);
        }
 
        String shortContent = entity.getShortContent();
        if (shortContent != null) {
            stmt.bindString(9, shortContent);
        }
 
        String shortStructure = entity.getShortStructure();
        if (shortStructure != null) {
            stmt.bindString(10, shortStructure);
        }
 
        String latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindString(11, latitude);
        }
 
        String longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindString(12, longitude);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(13, city);
        }
 
        String snapshotGrid = entity.getSnapshotGrid();
        if (snapshotGrid != null) {
            stmt.bindString(14, snapshotGrid);
        }
 
        String snapshotListPortrait = entity.getSnapshotListPortrait();
        if (snapshotListPortrait != null) {
            stmt.bindString(15, snapshotListPortrait);
        }
 
        String snapshotListLandscape = entity.getSnapshotListLandscape();
        if (snapshotListLandscape != null) {
            stmt.bindString(16, snapshotListLandscape);
        }
 
        String snapshotSourceForGrid = entity.getSnapshotSourceForGrid();
        if (snapshotSourceForGrid != null) {
            stmt.bindString(17, snapshotSourceForGrid);
        }
 
        String snapshotSourceForListPortrait = entity.getSnapshotSourceForListPortrait();
        if (snapshotSourceForListPortrait != null) {
            stmt.bindString(18, snapshotSourceForListPortrait);
        }
 
        String snapshotSourceForListLandscape = entity.getSnapshotSourceForListLandscape();
        if (snapshotSourceForListLandscape != null) {
            stmt.bindString(19, snapshotSourceForListLandscape);
        }
 
        Boolean trashed = entity.getTrashed();
        if (trashed != null) {
            stmt.bindLong(20, trashed ? 1L: 0L);
        }
 
        Boolean removed = entity.getRemoved();
        if (removed != null) {
            stmt.bindLong(21, removed ? 1L: 0L);
        }
 
        Boolean conflicted = entity.getConflicted();
        if (conflicted != null) {
            stmt.bindLong(22, conflicted ? 1L: 0L);
        }
 
        Boolean dirty = entity.getDirty();
        if (dirty != null) {
            stmt.bindLong(23, dirty ? 1L: 0L);
        }
 
        Boolean hasWebContent = entity.getHasWebContent();
        if (hasWebContent != null) {
            stmt.bindLong(24, hasWebContent ? 1L: 0L);
        }
 
        Boolean isEncrypted = entity.getIsEncrypted();
        if (isEncrypted != null) {
            stmt.bindLong(25, isEncrypted ? 1L: 0L);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(26, content);
        }
 
        String structure = entity.getStructure();
        if (structure != null) {
            stmt.bindString(27, structure);
        }
 
        String remoteId = entity.getRemoteId();
        if (remoteId != null) {
            stmt.bindString(28, remoteId);
        }
 
        String version = entity.getVersion();
        if (version != null) {
            stmt.bindString(29, version);
        }
 
        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(30, password);
        }
 
        Integer order = entity.getOrder();
        if (order != null) {
            stmt.bindLong(31, order);
        }
 
        Integer constructiveSyncStatus = entity.getConstructiveSyncStatus();
        if (constructiveSyncStatus != null) {
            stmt.bindLong(32, constructiveSyncStatus);
        }
 
        Integer destructiveSyncStatus = entity.getDestructiveSyncStatus();
        if (destructiveSyncStatus != null) {
            stmt.bindLong(33, destructiveSyncStatus);
        }
 
        Integer copySyncStatus = entity.getCopySyncStatus();
        if (copySyncStatus != null) {
            stmt.bindLong(34, copySyncStatus);
        }
 
        Integer moveSyncStatus = entity.getMoveSyncStatus();
        if (moveSyncStatus != null) {
            stmt.bindLong(35, moveSyncStatus);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(36, status);
        }
 
        // The four relationship ids take positions 37 to 40, one above their ordinals 36 to 39,
        // and are the same columns getSelectDeep joins on.
        Long notebookId = entity.getNotebookId();
        if (notebookId != null) {
            stmt.bindLong(37, notebookId);
        }
 
        Long notegroupId = entity.getNotegroupId();
        if (notegroupId != null) {
            stmt.bindLong(38, notegroupId);
        }
 
        Long prevnotebookId = entity.getPrevnotebookId();
        if (prevnotebookId != null) {
            stmt.bindLong(39, prevnotebookId);
        }
 
        Long prevnotegroupId = entity.getPrevnotegroupId();
        if (prevnotegroupId != null) {
            stmt.bindLong(40, prevnotegroupId);
        }
 
        String syncErrorMsg = entity.getErrorMsg();
        if (syncErrorMsg != null) {
            stmt.bindString(41, syncErrorMsg);
        }
 
        String checkChunk = entity.getCheckChunk();
        if (checkChunk != null) {
            stmt.bindString(42, checkChunk);
        }
 
        Boolean isLocked = entity.isLocked();
        if (isLocked != null) {
            stmt.bindLong(43, isLocked ? 1L: 0L);
        }
 
        Long noteTypeTemplateId = entity.getNoteTypeTemplateId();
        if (noteTypeTemplateId != null) {
            stmt.bindLong(44, noteTypeTemplateId);
        }
 
        Long znmlVersion = entity.getZnmlVersion();
        if (znmlVersion != null) {
            stmt.bindLong(45, znmlVersion);
        }
 
        Long typeVersion = entity.getTypeVersion();
        if (typeVersion != null) {
            stmt.bindLong(46, typeVersion);
        }
 
        String smartContentPath = entity.getSmartContentPath();
        if (smartContentPath != null) {
            stmt.bindString(47, smartContentPath);
        }
 
        Boolean isSmartContentAvailable = entity.getSmartContentAvailable();
        if (isSmartContentAvailable != null) {
            stmt.bindLong(48, isSmartContentAvailable ? 1L: 0L);
        }
 
        String structurePath = entity.getStructurePath();
        if (structurePath != null) {
            stmt.bindString(49, structurePath);
        }
 
        String sortingColumn = entity.getSortingColumn();
        if (sortingColumn != null) {
            stmt.bindString(50, sortingColumn);
        }
 
        Boolean isReminderAvailable = entity.getReminderAvailable();
        if (isReminderAvailable != null) {
            stmt.bindLong(51, isReminderAvailable ? 1L: 0L);
        }
    }

    @Override
    protected final void attachEntity(ZNote entity) {
        // Base attachment runs first. The entity then receives this DAO's session, which is null
        // if the one-argument constructor was used.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is cursor column offset+0, the _id column. A NULL there yields a null key rather
        // than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ZNote readEntity(Cursor cursor, int offset) {
        // Builds the entity through its all-fields constructor, reading column offset+N for
        // Property ordinal N, so the argument order must match the constructor's parameters
        // exactly. Each column is tested with isNull first because the Cursor getters return
        // primitives and cannot report SQL NULL.
        ZNote entity = new ZNote( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // type
            cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)), // lastModifiedDate
            cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)), // createdDate
            cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)), // lastViewedDate
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // color
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // shortContent
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // shortStructure
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // latitude
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // longitude
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // city
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // snapshotGrid
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // snapshotListPortrait
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // snapshotListLandscape
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // snapshotSourceForGrid
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // snapshotSourceForListPortrait
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // snapshotSourceForListLandscape
            cursor.isNull(offset + 19) ? null : cursor.getShort(offset + 19) != 0, // trashed
            cursor.isNull(offset + 20) ? null : cursor.getShort(offset + 20) != 0, // removed
            cursor.isNull(offset + 21) ? null : cursor.getShort(offset + 21) != 0, // conflicted
            cursor.isNull(offset + 22) ? null : cursor.getShort(offset + 22) != 0, // dirty
            cursor.isNull(offset + 23) ? null : cursor.getShort(offset + 23) != 0, // hasWebContent
            cursor.isNull(offset + 24) ? null : cursor.getShort(offset + 24) != 0, // isEncrypted
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // content
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // structure
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // remoteId
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // version
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // password
            cursor.isNull(offset + 30) ? null : cursor.getInt(offset + 30), // order
            cursor.isNull(offset + 31) ? null : cursor.getInt(offset + 31), // constructiveSyncStatus
            cursor.isNull(offset + 32) ? null : cursor.getInt(offset + 32), // destructiveSyncStatus
            cursor.isNull(offset + 33) ? null : cursor.getInt(offset + 33), // copySyncStatus
            cursor.isNull(offset + 34) ? null : cursor.getInt(offset + 34), // moveSyncStatus
            cursor.isNull(offset + 35) ? null : cursor.getInt(offset + 35), // status
            cursor.isNull(offset + 36) ? null : cursor.getLong(offset + 36), // notebookId
            cursor.isNull(offset + 37) ? null : cursor.getLong(offset + 37), // notegroupId
            cursor.isNull(offset + 38) ? null : cursor.getLong(offset + 38), // prevnotebookId
            cursor.isNull(offset + 39) ? null : cursor.getLong(offset + 39), // prevnotegroupId
            cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // syncErrorMsg
            cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), // checkChunk
            cursor.isNull(offset + 42) ? null : cursor.getShort(offset + 42) != 0, // isLocked
            cursor.isNull(offset + 43) ? null : cursor.getLong(offset + 43), // noteTypeTemplateId
            cursor.isNull(offset + 44) ? null : cursor.getLong(offset + 44), // znmlVersion
            cursor.isNull(offset + 45) ? null : cursor.getLong(offset + 45), // typeVersion
            cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46), // smartContentPath
            cursor.isNull(offset + 47) ? null : cursor.getShort(offset + 47) != 0, // isSmartContentAvailable
            cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48), // structurePath
            cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49), // sortingColumn
            cursor.isNull(offset + 50) ? null : cursor.getShort(offset + 50) != 0 // isReminderAvailable
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ZNote entity, int offset) {
        // Overwrites every field of an existing entity from the row, using the same offsets and
        // conversions as the constructor path. A NULL column sets the field to null rather than
        // leaving its old value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setType(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setLastModifiedDate(cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)));
        entity.setCreatedDate(cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)));
        entity.setLastViewedDate(cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)));
        entity.setColor(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setShortContent(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setShortStructure(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setLatitude(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setLongitude(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCity(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setSnapshotGrid(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setSnapshotListPortrait(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setSnapshotListLandscape(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setSnapshotSourceForGrid(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setSnapshotSourceForListPortrait(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setSnapshotSourceForListLandscape(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setTrashed(cursor.isNull(offset + 19) ? null : cursor.getShort(offset + 19) != 0);
        entity.setRemoved(cursor.isNull(offset + 20) ? null : cursor.getShort(offset + 20) != 0);
        entity.setConflicted(cursor.isNull(offset + 21) ? null : cursor.getShort(offset + 21) != 0);
        entity.setDirty(cursor.isNull(offset + 22) ? null : cursor.getShort(offset + 22) != 0);
        entity.setHasWebContent(cursor.isNull(offset + 23) ? null : cursor.getShort(offset + 23) != 0);
        entity.setIsEncrypted(cursor.isNull(offset + 24) ? null : cursor.getShort(offset + 24) != 0);
        entity.setContent(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setStructure(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setRemoteId(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setVersion(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setPassword(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setOrder(cursor.isNull(offset + 30) ? null : cursor.getInt(offset + 30));
        entity.setConstructiveSyncStatus(cursor.isNull(offset + 31) ? null : cursor.getInt(offset + 31));
        entity.setDestructiveSyncStatus(cursor.isNull(offset + 32) ? null : cursor.getInt(offset + 32));
        entity.setCopySyncStatus(cursor.isNull(offset + 33) ? null : cursor.getInt(offset + 33));
        entity.setMoveSyncStatus(cursor.isNull(offset + 34) ? null : cursor.getInt(offset + 34));
        entity.setStatus(cursor.isNull(offset + 35) ? null : cursor.getInt(offset + 35));
        entity.setNotebookId(cursor.isNull(offset + 36) ? null : cursor.getLong(offset + 36));
        entity.setNotegroupId(cursor.isNull(offset + 37) ? null : cursor.getLong(offset + 37));
        entity.setPrevnotebookId(cursor.isNull(offset + 38) ? null : cursor.getLong(offset + 38));
        entity.setPrevnotegroupId(cursor.isNull(offset + 39) ? null : cursor.getLong(offset + 39));
        entity.setErrorMsg(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        entity.setCheckChunk(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        entity.setIsLocked(cursor.isNull(offset + 42) ? null : cursor.getShort(offset + 42) != 0);
        entity.setNoteTypeTemplateId(cursor.isNull(offset + 43) ? null : cursor.getLong(offset + 43));
        entity.setZnmlVersion(cursor.isNull(offset + 44) ? null : cursor.getLong(offset + 44));
        entity.setTypeVersion(cursor.isNull(offset + 45) ? null : cursor.getLong(offset + 45));
        entity.setSmartContentPath(cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46));
        entity.setSmartContentAvailable(cursor.isNull(offset + 47) ? null : cursor.getShort(offset + 47) != 0);
        entity.setStructurePath(cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48));
        entity.setSortingColumn(cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49));
        entity.setReminderAvailable(cursor.isNull(offset + 50) ? null : cursor.getShort(offset + 50) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ZNote entity, long rowId) {
        // Because _id is declared INTEGER PRIMARY KEY, SQLite makes it the rowid, so the row id
        // from the insert is the note's key. Storing it lets later updates and deletes find the
        // row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ZNote entity) {
        // Tolerates null: it returns null both for a null entity and for an entity not yet
        // inserted.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(ZNote entity) {
        // Unlike getKey there is no null guard, so entity must not be null. A null id means the
        // note has no row yet.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "notes" to-many relationship of ZNotebook. */
    public List<ZNote> _queryZNotebook_Notes(Long notebookId) {
        // The cached query is checked and assigned under the DAO's lock, so two concurrent first
        // calls cannot both build it.
        synchronized (this) {
            if (zNotebook_NotesQuery == null) {
                QueryBuilder<ZNote> queryBuilder = queryBuilder();
                // Three conditions in order: NOTEBOOK_ID with a null placeholder, TRASHED false
                // and REMOVED false. Only notes that are neither trashed nor removed match, and
                // the notebookId argument below is given at index 0, the NOTEBOOK_ID condition's
                // place.
                queryBuilder.a(Properties.NOTEBOOK_ID.a((Object)null),
                        Properties.TRASHED.a(false),
                        Properties.REMOVED.a(false));
                zNotebook_NotesQuery = queryBuilder.a();
            }
        }
        Query<ZNote> query = zNotebook_NotesQuery.b();
        query.c(0, notebookId);
        return query.c();
    }

    /** Internal query to resolve the "notes" to-many relationship of ZNoteGroup. */
    public List<ZNote> _queryZNoteGroup_Notes(Long notegroupId) {
        // Declared outside the lock so the query taken under the lock can be given its values and
        // run after the lock is released.
        Query<ZNote> query;
        synchronized (this) {
            // Unlike the notebook and trashed queries, this one is rebuilt on every call, so its
            // ordering reflects the sort preference read at call time.
            QueryBuilder<ZNote> queryBuilder = queryBuilder();
            // Three conditions in order: NOTEGROUP_ID with a null placeholder, REMOVED false and
            // TRASHED false. The values given below at indexes 0, 1 and 2 follow this order.
            queryBuilder.a(Properties.NOTEGROUP_ID.a((Object)null),
                    Properties.REMOVED.a(false),
                    Properties.TRASHED.a(false));
            Property property;
            // Preference values pair up by ordering column: 0 or 1 use SORTING_COLUMN, 2 or 3 use
            // LAST_MODIFIED_DATE, 4 or 5 use CREATED_DATE, and any other value falls back to
            // ORDER. For example, a preference of 3 orders by LAST_MODIFIED_DATE.
            switch(UserPreferences.getInstance().getSortByUserPreference()){
                case 0:
                case 1:
                    property = Properties.SORTING_COLUMN;
                    break;
                case 2:
                case 3:
                    property = Properties.LAST_MODIFIED_DATE;
                    break;
                case 4:
                case 5:
                    property = Properties.CREATED_DATE;
                    break;
                default:
                    property = Properties.ORDER;
                    break;
            }
            // The direction comes from CommonUtils.isSortByAscOrder applied to the preference,
            // which is read again here rather than reused from the switch.
            boolean isAscOrder = CommonUtils.isSortByAscOrder(UserPreferences.getInstance().getSortByUserPreference());
            // Exactly one ordering is applied, on the property chosen above; the isAscOrder branch
            // is the ascending case.
            if(isAscOrder){
                queryBuilder.a(property);
            }else{
                queryBuilder.b(property);
            }
            // The shared field is overwritten and read while holding the lock, so each call uses
            // the query it built.
            zNoteGroup_NotesQuery = queryBuilder.a();
            query = zNoteGroup_NotesQuery.b();
        }
        // Values follow the condition order: the group id at index 0, then false at index 1 for
        // REMOVED and false at index 2 for TRASHED, the same values the conditions were built
        // with.
        query.c(0, notegroupId);
        query.b(1, false);
        query.b(2, false);
        List<ZNote> zNotes;
        // An exception while running the query is logged through NoteBookApplication.logException
        // and replaced by an empty list. Callers get no notes instead of an exception and cannot
        // tell a failure from an empty group.
        try {
            zNotes = query.c();
        }catch (Exception e){
            NoteBookApplication.logException(e);
            zNotes = new ArrayList<>();
        }
        return zNotes;
    }

    /** Internal query for the trashed notes of a ZNoteGroup. */
    public List<ZNote> _queryZNoteGroup_Notes_Trashed(Long notegroupId) {
        // Same build-once pattern under the lock as the notebook query; the conditions pick the
        // notes of one group that are trashed but not removed.
        synchronized (this) {
            if (zNoteGroup_TrashedNotesQuery == null) {
                QueryBuilder<ZNote> queryBuilder = queryBuilder();
                queryBuilder.a(Properties.NOTEGROUP_ID.a((Object)null),
                        Properties.REMOVED.a(false),
                        Properties.TRASHED.a(true));
                // The ordering is fixed on LAST_MODIFIED_DATE. Because the query is cached after
                // its first build, the user's sort preference never affects this list.
                queryBuilder.b(Properties.LAST_MODIFIED_DATE);
                zNoteGroup_TrashedNotesQuery = queryBuilder.a();
            }
        }
        Query<ZNote> query = zNoteGroup_TrashedNotesQuery.b();
        // Only the group id changes per call, supplied at index 0 for the first condition; the
        // REMOVED and TRASHED values stay as built.
        query.c(0, notegroupId);
        return query.c();
    }

    /**
     * Builds the SELECT and JOIN prefix once and caches it in selectDeep. It ends with a space so
     * that loadDeep and queryDeep can append a WHERE clause directly.
     */
    protected String getSelectDeep() {
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            // Column groups are listed in a fixed order: ZNOTE (T), notebook (T0), group (T1),
            // previous notebook (T2), previous group (T3), then template (T4). loadCurrentDeep
            // reads them back in exactly this order.
            SqlUtils.a(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.a(builder, "T0", daoSession.getZNotebookDao().getAllColumns());
            builder.append(',');
            SqlUtils.a(builder, "T1", daoSession.getZNoteGroupDao().getAllColumns());
            builder.append(',');
            SqlUtils.a(builder, "T2", daoSession.getZNotebookDao().getAllColumns());
            builder.append(',');
            SqlUtils.a(builder, "T3", daoSession.getZNoteGroupDao().getAllColumns());
            builder.append(',');
            SqlUtils.a(builder, "T4", daoSession.getZNoteTypeTemplateDao().getAllColumns());
            builder.append(" FROM ZNOTE T");
            // LEFT JOINs keep a note whose foreign key is null or matches no row; that alias's
            // columns are then NULL in the result.
            builder.append(" LEFT JOIN ZNOTEBOOK T0 ON T.\"NOTEBOOK_ID\"=T0.\"_id\"");
            builder.append(" LEFT JOIN ZNOTE_GROUP T1 ON T.\"NOTEGROUP_ID\"=T1.\"_id\"");
            // ZNOTEBOOK and ZNOTE_GROUP are each joined twice under different aliases, once
            // through the current id and once through the previous id.
            builder.append(" LEFT JOIN ZNOTEBOOK T2 ON T.\"PREVNOTEBOOK_ID\"=T2.\"_id\"");
            builder.append(" LEFT JOIN ZNOTE_GROUP T3 ON T.\"PREVNOTEGROUP_ID\"=T3.\"_id\"");
            builder.append(" LEFT JOIN ZNOTE_TYPE_TEMPLATE T4 ON T.\"NOTE_TYPE_TEMPLATE_ID\"=T4.\"_id\"");
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    /**
     * Reads one joined row: the note from offset 0, then each related entity from a running offset
     * that grows by that entity's column count after each read.
     */
    protected ZNote loadCurrentDeep(Cursor cursor, boolean lock) {
        ZNote entity = loadCurrent(cursor, 0, lock);
        // Related columns start right after the note's own. With the 51 ZNOTE columns from
        // createTable, the first notebook column is at index 51.
        int offset = getAllColumns().length;

        // The notebook joined as T0 through NOTEBOOK_ID becomes the note's current notebook.
        ZNotebook zNotebook = loadCurrentOther(daoSession.getZNotebookDao(), cursor, offset);
        entity.setZNotebook(zNotebook);
        // Advances by the notebook DAO's column count. If a DAO's column count and the SELECT's
        // column list ever differed, every later entity would be read from the wrong columns.
        offset += daoSession.getZNotebookDao().getAllColumns().length;

        // The group joined as T1 through NOTEGROUP_ID becomes the note's current group.
        ZNoteGroup zNoteGroup = loadCurrentOther(daoSession.getZNoteGroupDao(), cursor, offset);
        entity.setZNoteGroup(zNoteGroup);
        offset += daoSession.getZNoteGroupDao().getAllColumns().length;

        // Second ZNotebook read, for alias T2 joined on PREVNOTEBOOK_ID, stored as the previous
        // notebook.
        ZNotebook zNotebook2 = loadCurrentOther(daoSession.getZNotebookDao(), cursor, offset);
        entity.setPrevnotebook(zNotebook2);
        offset += daoSession.getZNotebookDao().getAllColumns().length;

        // Second ZNoteGroup read, for alias T3 joined on PREVNOTEGROUP_ID, stored as the previous
        // group.
        ZNoteGroup zNoteGroup2 = loadCurrentOther(daoSession.getZNoteGroupDao(), cursor, offset);
        entity.setPrevnotegroup(zNoteGroup2);
        offset += daoSession.getZNoteGroupDao().getAllColumns().length;

        // The template, alias T4, is the last group in the row, so the offset is not advanced
        // after it.
        ZNoteTypeTemplate zNoteTypeTemplate = loadCurrentOther(daoSession.getZNoteTypeTemplateDao(), cursor, offset);
        entity.setZNoteTypeTemplate(zNoteTypeTemplate);

        return entity;    
    }

    public ZNote loadDeep(Long key) {
        // Requires this DAO to have a single primary key column, which the WHERE clause built
        // below relies on.
        assertSinglePk();
        // A null key returns null without running a query.
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        SqlUtils.b(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        // The key goes in as a string selection argument rather than being concatenated into the
        // SQL text.
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.a(sql, keyArray);
        
        try {
            // No row gives null. More than one row raises IllegalStateException carrying the row
            // count, for example "count was 2".
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            return loadCurrentDeep(cursor, true);
        } finally {
            // Runs on every exit path, including the early null return and the
            // IllegalStateException.
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new ZNote objects. */
    public List<ZNote> loadAllDeepFromCursor(Cursor cursor) {
        // The list is presized from the cursor count. An empty cursor skips the loop and returns
        // the empty list without touching identityScope.
        int count = cursor.getCount();
        List<ZNote> list = new ArrayList<ZNote>(count);
        
        if (cursor.moveToFirst()) {
            // identityScope may be null. When it is present, its calls here are paired with the
            // one in the finally block, which runs even if reading a row throws.
            if (identityScope != null) {
                identityScope.b();
                identityScope.a(count);
            }
            
            try {
                do {
                    // Each row becomes a new ZNote with its five related entities attached, in the
                    // column order getSelectDeep lays out.
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                if (identityScope != null) {
                    identityScope.c();
                }
            }
        }
        // Rows come back in cursor order, so any ORDER BY passed through queryDeep is preserved.
        return list;
    }
    
    protected List<ZNote> loadDeepAllAndCloseCursor(Cursor cursor) {
        // The cursor is closed whether loading succeeds or throws, because loadAllDeepFromCursor
        // itself leaves the cursor open.
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<ZNote> queryDeep(String where, String... selectionArg) {
        // where is appended verbatim after the prefix, which ends with a space, so it must carry
        // its own keyword, for example WHERE T.NOTEBOOK_ID = ? with one selection argument.
        // Columns of the note table are addressed through alias T and the joined tables through T0
        // to T4.
        Cursor cursor = db.a(getSelectDeep() + where, selectionArg);
        // Returns the full list with related entities loaded, and closes the cursor before
        // returning.
        return loadDeepAllAndCloseCursor(cursor);
    }
 
}
