/*
 * Maps ZNote entities to and from the ZNOTE SQLite table through greenDAO's AbstractDao.
 * createTable and dropTable manage the schema, the two bindValues overloads write an entity's
 * fields into a statement by column position, and both readEntity methods rebuild an entity from a
 * cursor row using the same positions. Property ordinals, the createTable column list, bind
 * indexes and cursor offsets must stay in step, or every later column is misread. Note-list
 * queries and a five-join deep load sit on top, and the deep load and attachEntity rely on the
 * DaoSession passed at construction.
 */
package com.zoho.notebook.nb_data.zusermodel;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zoho.notebook.nb_core.NoteBookBaseApplication;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.identityscope.IdentityScope;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.internal.SqlUtils;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * The key type is Long, the "_id" INTEGER PRIMARY KEY column, so each entity's id is its SQLite
 * rowid.
 */
public class ZNoteDao extends AbstractDao<ZNote, Long> {

    /**
     * Matches the quoted table name in createTable, dropTable and the deep SELECT; these strings
     * are written out separately, so a rename must touch all of them.
     */
    public static final String TABLENAME = "ZNOTE";

    /**
     * Properties of entity ZNote.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes its ordinal, Java type, entity field name, primary-key flag and
         * column name. The ordinal is the zero-based cursor index in readEntity and one less than
         * the bind index in bindValues: ID is ordinal 0, bound at 1 and read at offset + 0.
         */
        public final static Property ID = new Property(0, Long.class, "id", true, "_id");
        public final static Property NAME = new Property(1, String.class, "name", false, "NAME");
        public final static Property TITLE = new Property(2, String.class, "title", false, "TITLE");
        public final static Property TYPE = new Property(3, Integer.class, "type", false, "TYPE");
        /**
         * Date properties are stored in INTEGER columns as epoch milliseconds: bindValues writes
         * getTime() and readEntity wraps the long in a new Date.
         */
        public final static Property LAST_MODIFIED_DATE = new Property(4, Date.class, "lastModifiedDate", false, "LAST_MODIFIED_DATE");
        public final static Property CREATED_DATE = new Property(5, Date.class, "createdDate", false, "CREATED_DATE");
        public final static Property LAST_VIEWED_DATE = new Property(6, Date.class, "lastViewedDate", false, "LAST_VIEWED_DATE");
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
         * Boolean properties use INTEGER columns. bindValues writes 1 or 0, and readEntity treats
         * any nonzero value as true.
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
         * ORDER is an SQL keyword, which is why createTable and every generated statement quote
         * column names with double quotes.
         */
        public final static Property ORDER = new Property(30, Integer.class, "order", false, "ORDER");
        public final static Property CONSTRUCTIVE_SYNC_STATUS = new Property(31, Integer.class, "constructiveSyncStatus", false, "CONSTRUCTIVE_SYNC_STATUS");
        public final static Property DESTRUCTIVE_SYNC_STATUS = new Property(32, Integer.class, "destructiveSyncStatus", false, "DESTRUCTIVE_SYNC_STATUS");
        public final static Property COPY_SYNC_STATUS = new Property(33, Integer.class, "copySyncStatus", false, "COPY_SYNC_STATUS");
        public final static Property MOVE_SYNC_STATUS = new Property(34, Integer.class, "moveSyncStatus", false, "MOVE_SYNC_STATUS");
        public final static Property STATUS = new Property(35, Integer.class, "status", false, "STATUS");
        public final static Property NOTEBOOK_ID = new Property(36, Long.class, "notebookId", false, "NOTEBOOK_ID");
        public final static Property NOTEGROUP_ID = new Property(37, Long.class, "notegroupId", false, "NOTEGROUP_ID");
        public final static Property PREVNOTEBOOK_ID = new Property(38, Long.class, "prevnotebookId", false, "PREVNOTEBOOK_ID");
        public final static Property PREVNOTEGROUP_ID = new Property(39, Long.class, "prevnotegroupId", false, "PREVNOTEGROUP_ID");
        /**
         * The constant name, the field name "syncErrorMsg" and the column name SYNC_ERROR_MSG all
         * differ, and the entity accessors used are getErrorMsg and setErrorMsg; look up columns
         * by this constant rather than by its name.
         */
        public final static Property ERROR_MSG = new Property(40, String.class, "syncErrorMsg", false, "SYNC_ERROR_MSG");
        public final static Property CHECK_CHUNK = new Property(41, String.class, "checkChunk", false, "CHECK_CHUNK");
        public final static Property IS_LOCKED = new Property(42, Boolean.class, "isLocked", false, "IS_LOCKED");
        public final static Property NOTE_TYPE_TEMPLATE_ID = new Property(43, Long.class, "noteTypeTemplateId", false, "NOTE_TYPE_TEMPLATE_ID");
        public final static Property ZNML_VERSION = new Property(44, Long.class, "znmlVersion", false, "ZNML_VERSION");
        public final static Property TYPE_VERSION = new Property(45, Long.class, "typeVersion", false, "TYPE_VERSION");
        public final static Property SMART_CONTENT_PATH = new Property(46, String.class, "smartContentPath", false, "SMART_CONTENT_PATH");
        public final static Property IS_SMART_CONTENT_AVAILABLE = new Property(47, Boolean.class, "isSmartContentAvailable", false, "IS_SMART_CONTENT_AVAILABLE");
        public final static Property STRUCTURE_PATH = new Property(48, String.class, "structurePath", false, "STRUCTURE_PATH");
        public final static Property SORTING_COLUMN = new Property(49, String.class, "sortingColumn", false, "SORTING_COLUMN");
        public final static Property IS_REMINDER_AVAILABLE = new Property(50, Boolean.class, "isReminderAvailable", false, "IS_REMINDER_AVAILABLE");
        public final static Property IS_FAVORITE = new Property(51, Boolean.class, "isFavorite", false, "IS_FAVORITE");
        public final static Property PREVNOTE_ID = new Property(52, Long.class, "prevnoteId", false, "PREVNOTE_ID");
        public final static Property IS_SHARED_PUBLIC = new Property(53, Boolean.class, "isSharedPublic", false, "IS_SHARED_PUBLIC");
        public final static Property SHARE_EXPIRE_DATE = new Property(54, Date.class, "shareExpireDate", false, "SHARE_EXPIRE_DATE");
        public final static Property SMART_TEMPLATE_ID = new Property(55, Long.class, "smartTemplateId", false, "SMART_TEMPLATE_ID");
        public final static Property CAN_PARSE = new Property(56, Boolean.class, "canParse", false, "CAN_PARSE");
        public final static Property IS_PREDICT_NOTEBOOK = new Property(57, Boolean.class, "isPredictNotebook", false, "IS_PREDICT_NOTEBOOK");
        public final static Property ACTION_CONFLICT = new Property(58, Boolean.class, "actionConflict", false, "ACTION_CONFLICT");
        public final static Property GUEST_VERSION = new Property(59, Integer.class, "guestVersion", false, "GUEST_VERSION");
        public final static Property SHARED_TYPES = new Property(60, String.class, "sharedTypes", false, "SHARED_TYPES");
        public final static Property PUBLIC_SHARE_URL = new Property(61, String.class, "publicShareUrl", false, "PUBLIC_SHARE_URL");
        public final static Property READERABLE_STATUS = new Property(62, Long.class, "readerableStatus", false, "READERABLE_STATUS");
        public final static Property IS_OFFLINE = new Property(63, Boolean.class, "isOffLine", false, "IS_OFFLINE");
        public final static Property NOTE_SIZE = new Property(64, Long.class, "noteSize", false, "NOTE_SIZE");
        public final static Property SERVER_NOTE_SIZE = new Property(65, Long.class, "serverNoteSize", false, "SERVER_NOTE_SIZE");
        /**
         * Double properties use DOUBLE columns and are the only ones bound with bindDouble and
         * read with getDouble.
         */
        public final static Property SORT_ORDER = new Property(66, Double.class, "sortOrder", false, "SORT_ORDER");
        public final static Property ALL_NOTES_ORDER = new Property(67, Double.class, "allNotesOrder", false, "ALL_NOTES_ORDER");
        public final static Property ENTITY_ID = new Property(68, String.class, "entityId", false, "ENTITY_ID");
        public final static Property IS_MIND_MAP_AVAILABLE = new Property(69, Boolean.class, "isMindMapAvailable", false, "IS_MIND_MAP_AVAILABLE");
        public final static Property MIND_MAP_PATH = new Property(70, String.class, "mindMapPath", false, "MIND_MAP_PATH");
        public final static Property RECENTLY_ACCESSED_LAST_SYNCED_TIME = new Property(71, Date.class, "recentlyAccessedLastSyncedTime", false, "RECENTLY_ACCESSED_LAST_SYNCED_TIME");
        public final static Property STATUS_CHANGED_TIME = new Property(72, Date.class, "statusChangedTime", false, "STATUS_CHANGED_TIME");
        /**
         * Ordinal 73 is the last one, so there are 74 properties: bind indexes run from 1 to 74
         * and cursor offsets from offset + 0 to offset + 73.
         */
        public final static Property ADDITIONAL_NOTES = new Property(73, String.class, "additionalNotes", false, "ADDITIONAL_NOTES");
    }

    /**
     * Null when the one-argument constructor is used. getSelectDeep, loadCurrentDeep and
     * attachEntity read it directly, so deep loading needs the two-argument constructor.
     */
    private DaoSession daoSession;

    /**
     * Built once on first use and then reused by _queryZNotebook_Notes; later calls only swap in
     * the notebook id.
     */
    private Query<ZNote> zNotebook_NotesQuery;
    /**
     * Holds whatever query _queryZNoteGroup_Notes built last; that method builds a new query on
     * every call and overwrites this field instead of reading it.
     */
    private Query<ZNote> zNoteGroup_NotesQuery;
    /**
     * Built once by _queryZNoteGroup_Notes_Trashed and reused, so its conditions and descending
     * order are fixed after the first call.
     */
    private Query<ZNote> zNoteGroup_TrashedNotesQuery;
    /**
     * Built once by _queryZNoteGroup_All_Notes and reused with a new group id each call.
     */
    private Query<ZNote> zNoteGroup_AllNotesQuery;

    /**
     * Leaves daoSession null; base-class CRUD works, but methods that join other tables or attach
     * entities get no session.
     */
    public ZNoteDao(DaoConfig config) {
        super(config, null);
    }

    /**
     * Keeps its own reference to the session so getSelectDeep and loadCurrentDeep can reach the
     * ZNotebook, ZNoteGroup and ZNoteTypeTemplate DAOs for their column lists and row loading.
     */
    public ZNoteDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix is used for both the table and the index. For example, createTable(db,
        // true) runs CREATE TABLE IF NOT EXISTS "ZNOTE" and CREATE INDEX IF NOT EXISTS, so calling
        // it on an existing schema does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order here must match the Properties ordinals, because bindValues and readEntity
        // address columns by position, not by name. The DEFAULT clauses only fill columns that an
        // INSERT leaves out of its column list.
        db.execSQL("CREATE TABLE " + constraint + "\"ZNOTE\" (" + //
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
                "\"IS_REMINDER_AVAILABLE\" INTEGER DEFAULT 0," + // 50: isReminderAvailable
                "\"IS_FAVORITE\" INTEGER DEFAULT 0," + // 51: isFavorite
                "\"PREVNOTE_ID\" INTEGER," + // 52: prevnoteId
                "\"IS_SHARED_PUBLIC\" INTEGER DEFAULT 0," + // 53: isSharedPublic
                "\"SHARE_EXPIRE_DATE\" INTEGER," + // 54: shareExpireDate
                "\"SMART_TEMPLATE_ID\" INTEGER," + // 55: smartTemplateId
                "\"CAN_PARSE\" INTEGER DEFAULT 1," + // 56: canParse
                "\"IS_PREDICT_NOTEBOOK\" INTEGER DEFAULT 0," + // 57: isPredictNotebook
                "\"ACTION_CONFLICT\" INTEGER DEFAULT 0," + // 58: actionConflict
                "\"GUEST_VERSION\" INTEGER DEFAULT 0," + // 59: guestVersion
                "\"SHARED_TYPES\" TEXT," + // 60: sharedTypes
                "\"PUBLIC_SHARE_URL\" TEXT," + // 61: publicShareUrl
                "\"READERABLE_STATUS\" INTEGER DEFAULT -1," + // 62: readerableStatus
                "\"IS_OFFLINE\" INTEGER DEFAULT 0," + // 63: isOffLine
                "\"NOTE_SIZE\" INTEGER," + // 64: noteSize
                "\"SERVER_NOTE_SIZE\" INTEGER," + // 65: serverNoteSize
                "\"SORT_ORDER\" DOUBLE," + // 66: sortOrder
                "\"ALL_NOTES_ORDER\" DOUBLE," + // 67: allNotesOrder
                "\"ENTITY_ID\" TEXT," + // 68: entityId
                "\"IS_MIND_MAP_AVAILABLE\" INTEGER DEFAULT 0," + // 69: isMindMapAvailable
                "\"MIND_MAP_PATH\" TEXT," + // 70: mindMapPath
                "\"RECENTLY_ACCESSED_LAST_SYNCED_TIME\" INTEGER," + // 71: recentlyAccessedLastSyncedTime
                "\"STATUS_CHANGED_TIME\" INTEGER," + // 72: statusChangedTime
                "\"ADDITIONAL_NOTES\" TEXT);"); // 73: additionalNotes
        // A composite index on TITLE, SHORT_CONTENT and CONTENT in that order, so lookups that
        // constrain TITLE first can use it; a CONTENT-only filter cannot seek through it.
        db.execSQL("CREATE INDEX " + constraint + "IDX_ZNOTE_TITLE_SHORT_CONTENT_CONTENT ON ZNOTE" +
                " (\"TITLE\",\"SHORT_CONTENT\",\"CONTENT\");");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an SQL error. SQLite drops the
        // table's index together with the table, so no separate DROP INDEX is needed.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ZNOTE\"";
        db.execSQL(sql);
    }

    /**
     * Fills every parameter of an insert or update statement from the entity, using bind index =
     * property ordinal + 1. This overload and the SQLiteStatement one below must stay identical,
     * because greenDAO picks between them by statement type.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, ZNote entity) {
        // Clears the previous entity's values first. Each field that is null is then simply not
        // bound and stays SQL NULL, instead of keeping a stale value from the last row bound with
        // this reused statement.
        stmt.clearBindings();

        // A null id stays unbound and goes in as NULL; SQLite then assigns a new rowid to the
        // INTEGER PRIMARY KEY, which updateKeyAfterInsert copies back into the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // Text columns are bound with bindString only when non-null, so an empty string is stored
        // as an empty string while null becomes SQL NULL.
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }

        // Integer fields are widened to long for bindLong; SQLite stores them as INTEGER, and
        // readEntity narrows them back with getInt.
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(4, type);
        }

        // Stored as getTime(), the milliseconds since the epoch; for example, a Date whose
        // getTime() is 1500 is written as 1500 and later read back as new Date(1500).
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

        // The bound value comes from getActualColor, while readEntity writes the column back
        // through setColor; the two accessors are paired only through this column.
        Integer color = entity.getActualColor();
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

        // Booleans become 1L or 0L; a null Boolean stays unbound, so three states (true, false,
        // NULL) can be stored.
        Boolean trashed = entity.getTrashed();
        if (trashed != null) {
            stmt.bindLong(20, trashed ? 1L : 0L);
        }

        Boolean removed = entity.getRemoved();
        if (removed != null) {
            stmt.bindLong(21, removed ? 1L : 0L);
        }

        Boolean conflicted = entity.getConflicted();
        if (conflicted != null) {
            stmt.bindLong(22, conflicted ? 1L : 0L);
        }

        Boolean dirty = entity.getDirty();
        if (dirty != null) {
            stmt.bindLong(23, dirty ? 1L : 0L);
        }

        Boolean hasWebContent = entity.getHasWebContent();
        if (hasWebContent != null) {
            stmt.bindLong(24, hasWebContent ? 1L : 0L);
        }

        Boolean isEncrypted = entity.getIsEncrypted();
        if (isEncrypted != null) {
            stmt.bindLong(25, isEncrypted ? 1L : 0L);
        }

        // CONTENT is filled from getBindingContent, not from a plain getter, and readEntity
        // restores it with setContent(value, null); a change to one side of this pair must keep
        // the other readable.
        String content = entity.getBindingContent();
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

        // Maps to the quoted "ORDER" column at ordinal 30, hence bind index 31.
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

        // The getter is isLocked() but returns a Boolean object, so null is possible and is
        // checked the same way as the other flags.
        Boolean isLocked = entity.isLocked();
        if (isLocked != null) {
            stmt.bindLong(43, isLocked ? 1L : 0L);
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
            stmt.bindLong(48, isSmartContentAvailable ? 1L : 0L);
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
            stmt.bindLong(51, isReminderAvailable ? 1L : 0L);
        }
 
        Boolean isFavorite = entity.getFavorite();
        if (isFavorite != null) {
            stmt.bindLong(52, isFavorite ? 1L : 0L);
        }
 
        Long prevnoteId = entity.getPrevnoteId();
        if (prevnoteId != null) {
            stmt.bindLong(53, prevnoteId);
        }
 
        Boolean isSharedPublic = entity.getSharedPublic();
        if (isSharedPublic != null) {
            stmt.bindLong(54, isSharedPublic ? 1L : 0L);
        }
 
        java.util.Date shareExpireDate = entity.getShareExpireDate();
        if (shareExpireDate != null) {
            stmt.bindLong(55, shareExpireDate.getTime());
        }

        Long smartTemplateId = entity.getSmartTemplateId();
        if (smartTemplateId != null) {
            stmt.bindLong(56, smartTemplateId);
        }
 
        Boolean canParse = entity.getCanParse();
        if (canParse != null) {
            stmt.bindLong(57, canParse ? 1L : 0L);
        }
 
        Boolean isPredictNotebook = entity.getIsPredictNotebook();
        if (isPredictNotebook != null) {
            stmt.bindLong(58, isPredictNotebook ? 1L : 0L);
        }
 
        Boolean actionConflict = entity.getActionConflict();
        if (actionConflict != null) {
            stmt.bindLong(59, actionConflict ? 1L : 0L);
        }
 
        Integer guestVersion = entity.getGuestVersion();
        if (guestVersion != null) {
            stmt.bindLong(60, guestVersion);
        }
 
        String sharedTypes = entity.getSharedTypes();
        if (sharedTypes != null) {
            stmt.bindString(61, sharedTypes);
        }
 
        String publicShareUrl = entity.getPublicShareUrl();
        if (publicShareUrl != null) {
            stmt.bindString(62, publicShareUrl);
        }
 
        Long readerableStatus = entity.getReaderableStatus();
        if (readerableStatus != null) {
            stmt.bindLong(63, readerableStatus);
        }
 
        Boolean isOffLine = entity.getOffline();
        if (isOffLine != null) {
            stmt.bindLong(64, isOffLine ? 1L : 0L);
        }
 
        Long noteSize = entity.getNoteSize();
        if (noteSize != null) {
            stmt.bindLong(65, noteSize);
        }
 
        Long serverNoteSize = entity.getServerNoteSize();
        if (serverNoteSize != null) {
            stmt.bindLong(66, serverNoteSize);
        }
 
        // The two ordering values are the only doubles and use bindDouble to keep fractional
        // positions, such as 1.5 between 1 and 2, that bindLong would truncate.
        Double sortOrder = entity.getSortOrder();
        if (sortOrder != null) {
            stmt.bindDouble(67, sortOrder);
        }
 
        Double allNotesOrder = entity.getAllNotesOrder();
        if (allNotesOrder != null) {
            stmt.bindDouble(68, allNotesOrder);
        }
 
        String entityId = entity.getEntityId();
        if (entityId != null) {
            stmt.bindString(69, entityId);
        }
 
        Boolean isMindMapAvailable = entity.getIsMindMapAvailable();
        if (isMindMapAvailable != null) {
            stmt.bindLong(70, isMindMapAvailable ? 1L : 0L);
        }
 
        String mindMapPath = entity.getMindMapPath();
        if (mindMapPath != null) {
            stmt.bindString(71, mindMapPath);
        }
 
        java.util.Date recentlyAccessedLastSyncedTime = entity.getRecentlyAccessedLastSyncedTime();
        if (recentlyAccessedLastSyncedTime != null) {
            stmt.bindLong(72, recentlyAccessedLastSyncedTime.getTime());
        }
 
        java.util.Date statusChanged = entity.getStatusChangedTime();
        if (statusChanged != null) {
            stmt.bindLong(73, statusChanged.getTime());
        }

        // Index 74 is the highest parameter, matching the 74 columns from "_id" through
        // "ADDITIONAL_NOTES" in createTable.
        String additionalNotes = entity.getAdditionalNotes();
        if (additionalNotes != null) {
            stmt.bindString(74, additionalNotes);
        }
    }

    /**
     * Same column-to-index mapping as the DatabaseStatement overload, written against Android's
     * SQLiteStatement; any column added, removed or reordered there must be mirrored here.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, ZNote entity) {
        // Clearing matters because the statement is reused across entities, so unbound parameters
        // must read as NULL and not as the previous row's value.
        stmt.clearBindings();

        // Index 1 is "_id"; leaving it unbound on insert lets SQLite pick the rowid.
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

        // Binds getActualColor here as well, so both overloads write the same value for COLOR.
        Integer color = entity.getActualColor();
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

        // Same 1L/0L encoding as the other overload; readEntity decodes it with getShort(...) !=
        // 0.
        Boolean trashed = entity.getTrashed();
        if (trashed != null) {
            stmt.bindLong(20, trashed ? 1L : 0L);
        }

        Boolean removed = entity.getRemoved();
        if (removed != null) {
            stmt.bindLong(21, removed ? 1L : 0L);
        }

        Boolean conflicted = entity.getConflicted();
        if (conflicted != null) {
            stmt.bindLong(22, conflicted ? 1L : 0L);
        }

        Boolean dirty = entity.getDirty();
        if (dirty != null) {
            stmt.bindLong(23, dirty ? 1L : 0L);
        }

        Boolean hasWebContent = entity.getHasWebContent();
        if (hasWebContent != null) {
            stmt.bindLong(24, hasWebContent ? 1L : 0L);
        }

        Boolean isEncrypted = entity.getIsEncrypted();
        if (isEncrypted != null) {
            stmt.bindLong(25, isEncrypted ? 1L : 0L);
        }

        // Uses getBindingContent, as the other overload does, so both statement paths store
        // identical CONTENT.
        String content = entity.getBindingContent();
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
            stmt.bindLong(43, isLocked ? 1L : 0L);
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
            stmt.bindLong(48, isSmartContentAvailable ? 1L : 0L);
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
            stmt.bindLong(51, isReminderAvailable ? 1L : 0L);
        }
 
        Boolean isFavorite = entity.getFavorite();
        if (isFavorite != null) {
            stmt.bindLong(52, isFavorite ? 1L : 0L);
        }
 
        Long prevnoteId = entity.getPrevnoteId();
        if (prevnoteId != null) {
            stmt.bindLong(53, prevnoteId);
        }
 
        Boolean isSharedPublic = entity.getSharedPublic();
        if (isSharedPublic != null) {
            stmt.bindLong(54, isSharedPublic ? 1L : 0L);
        }
 
        java.util.Date shareExpireDate = entity.getShareExpireDate();
        if (shareExpireDate != null) {
            stmt.bindLong(55, shareExpireDate.getTime());
        }

        Long smartTemplateId = entity.getSmartTemplateId();
        if (smartTemplateId != null) {
            stmt.bindLong(56, smartTemplateId);
        }
 
        Boolean canParse = entity.getCanParse();
        if (canParse != null) {
            stmt.bindLong(57, canParse ? 1L : 0L);
        }
 
        Boolean isPredictNotebook = entity.getIsPredictNotebook();
        if (isPredictNotebook != null) {
            stmt.bindLong(58, isPredictNotebook ? 1L : 0L);
        }
 
        Boolean actionConflict = entity.getActionConflict();
        if (actionConflict != null) {
            stmt.bindLong(59, actionConflict ? 1L : 0L);
        }
 
        Integer guestVersion = entity.getGuestVersion();
        if (guestVersion != null) {
            stmt.bindLong(60, guestVersion);
        }
 
        String sharedTypes = entity.getSharedTypes();
        if (sharedTypes != null) {
            stmt.bindString(61, sharedTypes);
        }
 
        String publicShareUrl = entity.getPublicShareUrl();
        if (publicShareUrl != null) {
            stmt.bindString(62, publicShareUrl);
        }
 
        Long readerableStatus = entity.getReaderableStatus();
        if (readerableStatus != null) {
            stmt.bindLong(63, readerableStatus);
        }
 
        Boolean isOffLine = entity.getOffline();
        if (isOffLine != null) {
            stmt.bindLong(64, isOffLine ? 1L : 0L);
        }
 
        Long noteSize = entity.getNoteSize();
        if (noteSize != null) {
            stmt.bindLong(65, noteSize);
        }
 
        Long serverNoteSize = entity.getServerNoteSize();
        if (serverNoteSize != null) {
            stmt.bindLong(66, serverNoteSize);
        }
 
        // Bound as a double, as in the other overload, so sort positions keep their fractions.
        Double sortOrder = entity.getSortOrder();
        if (sortOrder != null) {
            stmt.bindDouble(67, sortOrder);
        }
 
        Double allNotesOrder = entity.getAllNotesOrder();
        if (allNotesOrder != null) {
            stmt.bindDouble(68, allNotesOrder);
        }
 
        String entityId = entity.getEntityId();
        if (entityId != null) {
            stmt.bindString(69, entityId);
        }
 
        Boolean isMindMapAvailable = entity.getIsMindMapAvailable();
        if (isMindMapAvailable != null) {
            stmt.bindLong(70, isMindMapAvailable ? 1L : 0L);
        }
 
        String mindMapPath = entity.getMindMapPath();
        if (mindMapPath != null) {
            stmt.bindString(71, mindMapPath);
        }
 
        java.util.Date recentlyAccessedLastSyncedTime = entity.getRecentlyAccessedLastSyncedTime();
        if (recentlyAccessedLastSyncedTime != null) {
            stmt.bindLong(72, recentlyAccessedLastSyncedTime.getTime());
        }
 
        java.util.Date statusChanged = entity.getStatusChangedTime();
        if (statusChanged != null) {
            stmt.bindLong(73, statusChanged.getTime());
        }

        // Last parameter, index 74, closing the mapping.
        String additionalNotes = entity.getAdditionalNotes();
        if (additionalNotes != null) {
            stmt.bindString(74, additionalNotes);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the row block that starts at offset; a NULL there returns
        // null instead of 0, which getLong alone would give.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
    
    /** @inheritdoc */
    @Override    
    public ZNote readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the 74 columns starting at offset, passing the arguments in
        // column order. Each column is checked with isNull first so that SQL NULL becomes a Java
        // null: Dates are rebuilt from milliseconds, and flags use getShort != 0, so a stored 2
        // also reads as true.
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
            cursor.isNull(offset + 50) ? null : cursor.getShort(offset + 50) != 0, // isReminderAvailable
            cursor.isNull(offset + 51) ? null : cursor.getShort(offset + 51) != 0, // isFavorite
            cursor.isNull(offset + 52) ? null : cursor.getLong(offset + 52), // prevnoteId
            cursor.isNull(offset + 53) ? null : cursor.getShort(offset + 53) != 0, // isSharedPublic
            cursor.isNull(offset + 54) ? null : new java.util.Date(cursor.getLong(offset + 54)), // shareExpireDate
            cursor.isNull(offset + 55) ? null : cursor.getLong(offset + 55), // smartTemplateId
            cursor.isNull(offset + 56) ? null : cursor.getShort(offset + 56) != 0, // canParse
            cursor.isNull(offset + 57) ? null : cursor.getShort(offset + 57) != 0, // isPredictNotebook
            cursor.isNull(offset + 58) ? null : cursor.getShort(offset + 58) != 0, // actionConflict
            cursor.isNull(offset + 59) ? null : cursor.getInt(offset + 59), // guestVersion
            cursor.isNull(offset + 60) ? null : cursor.getString(offset + 60), // sharedTypes
            cursor.isNull(offset + 61) ? null : cursor.getString(offset + 61), // publicShareUrl
            cursor.isNull(offset + 62) ? null : cursor.getLong(offset + 62), // readerableStatus
            cursor.isNull(offset + 63) ? null : cursor.getShort(offset + 63) != 0, // isOffLine
            cursor.isNull(offset + 64) ? null : cursor.getLong(offset + 64), // noteSize
            cursor.isNull(offset + 65) ? null : cursor.getLong(offset + 65), // serverNoteSize
            cursor.isNull(offset + 66) ? null : cursor.getDouble(offset + 66), // sortOrder
            cursor.isNull(offset + 67) ? null : cursor.getDouble(offset + 67), // allNotesOrder
            cursor.isNull(offset + 68) ? null : cursor.getString(offset + 68), // entityId
            cursor.isNull(offset + 69) ? null : cursor.getShort(offset + 69) != 0, // isMindMapAvailable
            cursor.isNull(offset + 70) ? null : cursor.getString(offset + 70), // mindMapPath
            cursor.isNull(offset + 71) ? null : new java.util.Date(cursor.getLong(offset + 71)), // recentlyAccessedLastSyncedTime
            cursor.isNull(offset + 72) ? null : new java.util.Date(cursor.getLong(offset + 72)), // statusChanged
            cursor.isNull(offset + 73) ? null : cursor.getString(offset + 73) // additionalNotes
        );
        // Base-class loaders call this for a fresh entity; the in-place overload below serves
        // refreshes of an entity that already exists.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ZNote entity, int offset) {
        // Overwrites every field of an existing entity from the row, including setting fields to
        // null where the column is NULL; nothing in the entity is kept.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setType(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setLastModifiedDate(cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)));
        entity.setCreatedDate(cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)));
        entity.setLastViewedDate(cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)));
        // COLOR is restored through setColor, while bindValues reads it through getActualColor.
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
        // Offsets 19 through 24 are the flag columns, each decoded as nonzero = true and NULL =
        // null.
        entity.setTrashed(cursor.isNull(offset + 19) ? null : cursor.getShort(offset + 19) != 0);
        entity.setRemoved(cursor.isNull(offset + 20) ? null : cursor.getShort(offset + 20) != 0);
        entity.setConflicted(cursor.isNull(offset + 21) ? null : cursor.getShort(offset + 21) != 0);
        entity.setDirty(cursor.isNull(offset + 22) ? null : cursor.getShort(offset + 22) != 0);
        entity.setHasWebContent(cursor.isNull(offset + 23) ? null : cursor.getShort(offset + 23) != 0);
        entity.setIsEncrypted(cursor.isNull(offset + 24) ? null : cursor.getShort(offset + 24) != 0);
        // CONTENT is passed to the two-argument setContent with null as the second argument, the
        // counterpart of getBindingContent in bindValues.
        entity.setContent(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), null);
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
        entity.setFavorite(cursor.isNull(offset + 51) ? null : cursor.getShort(offset + 51) != 0);
        entity.setPrevnoteId(cursor.isNull(offset + 52) ? null : cursor.getLong(offset + 52));
        entity.setSharedPublic(cursor.isNull(offset + 53) ? null : cursor.getShort(offset + 53) != 0);
        entity.setShareExpireDate(cursor.isNull(offset + 54) ? null : new java.util.Date(cursor.getLong(offset + 54)));
        entity.setSmartTemplateId(cursor.isNull(offset + 55) ? null : cursor.getLong(offset + 55));
        entity.setCanParse(cursor.isNull(offset + 56) ? null : cursor.getShort(offset + 56) != 0);
        entity.setIsPredictNotebook(cursor.isNull(offset + 57) ? null : cursor.getShort(offset + 57) != 0);
        entity.setActionConflict(cursor.isNull(offset + 58) ? null : cursor.getShort(offset + 58) != 0);
        entity.setGuestVersion(cursor.isNull(offset + 59) ? null : cursor.getInt(offset + 59));
        entity.setSharedTypes(cursor.isNull(offset + 60) ? null : cursor.getString(offset + 60));
        entity.setPublicShareUrl(cursor.isNull(offset + 61) ? null : cursor.getString(offset + 61));
        entity.setReaderableStatus(cursor.isNull(offset + 62) ? null : cursor.getLong(offset + 62));
        entity.setOffline(cursor.isNull(offset + 63) ? null : cursor.getShort(offset + 63) != 0);
        entity.setNoteSize(cursor.isNull(offset + 64) ? null : cursor.getLong(offset + 64));
        entity.setServerNoteSize(cursor.isNull(offset + 65) ? null : cursor.getLong(offset + 65));
        // Offsets 66 and 67 are the DOUBLE ordering columns, read with getDouble.
        entity.setSortOrder(cursor.isNull(offset + 66) ? null : cursor.getDouble(offset + 66));
        entity.setAllNotesOrder(cursor.isNull(offset + 67) ? null : cursor.getDouble(offset + 67));
        entity.setEntityId(cursor.isNull(offset + 68) ? null : cursor.getString(offset + 68));
        entity.setIsMindMapAvailable(cursor.isNull(offset + 69) ? null : cursor.getShort(offset + 69) != 0);
        entity.setMindMapPath(cursor.isNull(offset + 70) ? null : cursor.getString(offset + 70));
        entity.setRecentlyAccessedLastSyncedTime(cursor.isNull(offset + 71) ? null : new java.util.Date(cursor.getLong(offset + 71)));
        entity.setStatusChangedTime(cursor.isNull(offset + 72) ? null : new java.util.Date(cursor.getLong(offset + 72)));
        // Offset 73 is the last column; a caller reading a joined row continues at offset + 74.
        entity.setAdditionalNotes(cursor.isNull(offset + 73) ? null : cursor.getString(offset + 73));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(ZNote entity, long rowId) {
        // Called after an insert with the rowid SQLite produced, so the entity gets its id even
        // when it was inserted with a null one.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ZNote entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(ZNote entity) {
        // Unlike getKey, this reads the id directly and so expects a non-null entity; a set id
        // means the entity counts as already persisted.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        // Returning true lets the base class refresh an existing entity in place through the
        // three-argument readEntity.
        return true;
    }
    
    /** Internal query for the non-trashed, non-removed notes of a ZNotebook. */
    public List<ZNote> _queryZNotebook_Notes(Long notebookId) {
        // Only the check and build of the shared query are locked; once built, the query is reused
        // and each call continues outside the lock.
        synchronized (this) {
            // Builds the query once; later calls skip this block, so a change to these conditions
            // takes effect only in a new DAO instance.
            if (zNotebook_NotesQuery == null) {
                QueryBuilder<ZNote> queryBuilder = queryBuilder();
                // Conditions are numbered in order: 0 is NOTEBOOK_ID, 1 is TRASHED, 2 is REMOVED.
                // Only parameter 0 is replaced per call, so the two flag filters stay fixed at
                // false.
                queryBuilder.where(Properties.NOTEBOOK_ID.eq(null),Properties.TRASHED.eq(false),Properties.REMOVED.eq(false)
                );
                zNotebook_NotesQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own instance of the cached query, so setting the
        // parameter below cannot change a query another thread is running.
        Query<ZNote> query = zNotebook_NotesQuery.forCurrentThread();
        // Index 0 is the NOTEBOOK_ID condition, the first one passed to where.
        query.setParameter(0, notebookId);
        // No order clause is set, so rows come back in whatever order SQLite returns them.
        return query.list();
    }
    
    /** Internal query for the trashed notes of a ZNoteGroup, newest modified first. */
    public List<ZNote> _queryZNoteGroup_Notes_Trashed(Long notegroupId) {
        // Locks the same monitor as the other query builders, so only one query is built at a time
        // across all of them.
        synchronized (this) {
            if (zNoteGroup_TrashedNotesQuery == null) {
                QueryBuilder<ZNote> queryBuilder = queryBuilder();
                // Parameter 0 is NOTEGROUP_ID; REMOVED must be false and TRASHED true, so notes
                // that are both trashed and removed are left out.
                queryBuilder.where(Properties.NOTEGROUP_ID.eq(null),Properties.REMOVED.eq(false),Properties.TRASHED.eq(true)
                );
                // Fixed when the query is first built; unlike _queryZNoteGroup_Notes, this list
                // ignores the user's sort preference.
                queryBuilder.orderDesc(Properties.LAST_MODIFIED_DATE);
                zNoteGroup_TrashedNotesQuery = queryBuilder.build();
            }
        }
        // Each thread works on its own instance, so concurrent calls with different group ids do
        // not clash.
        Query<ZNote> query = zNoteGroup_TrashedNotesQuery.forCurrentThread();
        query.setParameter(0, notegroupId);
        return query.list();
    }

    /** Internal query for the notes of a ZNoteGroup, ordered by the user's note sort preference. */
    public List<ZNote> _queryZNoteGroup_Notes(Long notegroupId) {
        // Local copy of the query built in this call, used after the lock is released.
        Query<ZNote> notesQuery;
        synchronized (this) {
            // A null group id returns a new empty list before any query is built; returning inside
            // the block also releases the lock.
            if(notegroupId == null){
                return new ArrayList<>();
            }
            // Rebuilt on every call so the current sort preference is applied
            QueryBuilder<ZNote> queryBuilder = queryBuilder();
            // Unlike the cached queries, the actual group id and flags go straight into the
            // conditions here, and setParameter below re-applies the same values.
            queryBuilder.where(Properties.NOTEGROUP_ID.eq(notegroupId),Properties.REMOVED.eq(false),Properties.TRASHED.eq(false)
            );

            // The preference is an integer position read from the application-wide user
            // preferences at call time, so two calls can return different orders.
            int noteSortByPosition = NoteBookBaseApplication.getInstance().getUserPreferences().getNoteSortBy();
            Property orderProperty;
            // Pairs of positions share a column and differ only in direction, which
            // isSortByAscOrder decides: for example, position 3 picks LAST_MODIFIED_DATE and,
            // being odd, sorts descending.
            switch (noteSortByPosition) {
                // Positions 2 and 3 order by last modification.
                case 2:
                case 3:
                    orderProperty = Properties.LAST_MODIFIED_DATE;
                    break;
                // Positions 4 and 5 order by creation time.
                case 4:
                case 5:
                    orderProperty = Properties.CREATED_DATE;
                    break;
                // Positions 0 and 1 order by the SORTING_COLUMN text, so the ordering is that of
                // text, not of numbers.
                case 0:
                case 1:
                    orderProperty = Properties.SORTING_COLUMN;
                    break;
                // Any other position, negative or above 5, falls back to SORT_ORDER;
                // isSortByAscOrder returns false for it, so it always sorts descending.
                default:
                    orderProperty = Properties.SORT_ORDER;
                    break;
            }
            // The preference is read a second time for the direction rather than reusing
            // noteSortByPosition.
            if (isSortByAscOrder(NoteBookBaseApplication.getInstance().getUserPreferences().getNoteSortBy())) {
                queryBuilder.orderAsc(orderProperty);
            } else  {
                queryBuilder.orderDesc(orderProperty);
            }
            // Writes the new query both to the field and to a local, and continues with the local,
            // so another thread replacing the field after the lock is released cannot swap the
            // query in use.
            notesQuery = zNoteGroup_NotesQuery = queryBuilder.build();
        }
        // Gets a thread-local instance before setting parameters, as the other query methods do.
        Query<ZNote> query = notesQuery.forCurrentThread();
        query.setParameter(0, notegroupId);
        // Parameter 1 is REMOVED and parameter 2 is TRASHED, following the condition order in
        // where; both are held at false.
        query.setParameter(1, false);
        query.setParameter(2, false);
        // Any exception from the query is printed and turned into an empty list, so a caller
        // cannot tell a failed query from a group with no notes.
        try {
            return query.list();
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    /**
     * Returns every non-removed note of a group, trashed or not, with the most recently modified
     * first; the query is built once and reused with a new group id as parameter 0.
     */
    public List<ZNote> _queryZNoteGroup_All_Notes(Long notegroupId) {
        synchronized (this) {
            if (zNoteGroup_AllNotesQuery == null) {
                QueryBuilder<ZNote> queryBuilder = queryBuilder();
                // With no TRASHED condition, this query covers the union of _queryZNoteGroup_Notes
                // and _queryZNoteGroup_Notes_Trashed for the same group.
                queryBuilder.where(Properties.NOTEGROUP_ID.eq(null),Properties.REMOVED.eq(false));
                // The direction is fixed and does not follow the user's sort preference.
                queryBuilder.orderDesc(Properties.LAST_MODIFIED_DATE);
                zNoteGroup_AllNotesQuery = queryBuilder.build();
            }
        }
        // Gives this thread its own copy before the group id is set, as in the other cached
        // queries.
        Query<ZNote> query = zNoteGroup_AllNotesQuery.forCurrentThread();
        query.setParameter(0, notegroupId);
        return query.list();
    }

    /**
     * Maps a sort preference position to a direction: the even positions 0, 2 and 4 are ascending,
     * and every other value, including 1, 3, 5, negatives and anything above 5, is descending.
     */
    private boolean isSortByAscOrder(int position) {
        switch (position) {
            case 0:
            case 2:
            case 4:
                return true;
        }
        // Reached for every position not listed above, which makes descending the default.
        return false;
    }

    /**
     * Cached deep SELECT text, built on first call to getSelectDeep and kept for the life of this
     * DAO.
     */
    private String selectDeep;

    /**
     * Returns a SELECT of all ZNOTE columns followed by the columns of the five joined rows,
     * ending in a space so a WHERE clause can be appended directly.
     */
    public String getSelectDeep() {
        // Built only once, so the column lists of the other DAOs are read on the first call and
        // not later.
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            // The column blocks appear in the order T, T0, T1, T2, T3, T4. loadCurrentDeep walks the
            // row in this same order. Changing either one without the other shifts every offset.
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            // T0 is the note's current notebook, joined on NOTEBOOK_ID.
            SqlUtils.appendColumns(builder, "T0", daoSession.getZNotebookDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getZNoteGroupDao().getAllColumns());
            builder.append(',');
            // The notebook DAO's columns appear a second time under alias T2, the notebook named
            // by PREVNOTEBOOK_ID; the alias keeps the two copies apart.
            SqlUtils.appendColumns(builder, "T2", daoSession.getZNotebookDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T3", daoSession.getZNoteGroupDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T4", daoSession.getZNoteTypeTemplateDao().getAllColumns());
            // The note table gets alias T, which the WHERE clause built in loadDeep refers to.
            builder.append(" FROM ZNOTE T");
            // LEFT JOINs keep notes that have no matching related row; that block's columns are
            // then NULL in the result.
            builder.append(" LEFT JOIN ZNOTEBOOK T0 ON T.\"NOTEBOOK_ID\"=T0.\"_id\"");
            builder.append(" LEFT JOIN ZNOTE_GROUP T1 ON T.\"NOTEGROUP_ID\"=T1.\"_id\"");
            // The previous notebook and previous group join the same two tables again through
            // PREVNOTEBOOK_ID and PREVNOTEGROUP_ID.
            builder.append(" LEFT JOIN ZNOTEBOOK T2 ON T.\"PREVNOTEBOOK_ID\"=T2.\"_id\"");
            builder.append(" LEFT JOIN ZNOTE_GROUP T3 ON T.\"PREVNOTEGROUP_ID\"=T3.\"_id\"");
            builder.append(" LEFT JOIN ZNOTE_TYPE_TEMPLATE T4 ON T.\"NOTE_TYPE_TEMPLATE_ID\"=T4.\"_id\"");
            // The trailing space separates the last join from text that loadDeep or queryDeep
            // appends.
            builder.append(' ');
            // Stored without locking; two threads racing here both build the same string, so
            // either result is the same.
            selectDeep = builder.toString();
        }
        return selectDeep;
    }

    /**
     * Loads one note by primary key together with its five related rows through one joined query.
     */
    public ZNote loadDeep(Long key) {
        // Fails unless the entity has exactly one primary key column, since the WHERE built below
        // binds a single key value.
        assertSinglePk();
        // A null key returns null without touching the database.
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Adds T."_id"=? for the key column.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();

        // The key is passed as a string argument; SQLite's column type affinity makes it compare
        // as an integer against "_id".
        String[] keyArray = new String[] { key.toString() };
        // Uses the raw db connection of the base class, bypassing the query builder.
        Cursor cursor = db.rawQuery(sql, keyArray);

        try {
            // An empty result means no note has this key, so null is returned.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // Passes true so loadCurrentDeep locks the identity scope for this single row.
            return loadCurrentDeep(cursor, true);
        } finally {
            // Closed on every path, including the null return and the exception.
            cursor.close();
        }
    }

    /** Reads all available rows from the given cursor and returns a list of new ZNote objects. */
    public List<ZNote> loadAllDeepFromCursor(Cursor cursor) {
        // Sizes the list to the row count up front so adding rows does not grow it.
        int count = cursor.getCount();
        List<ZNote> list = new ArrayList<ZNote>(count);

        // An empty cursor skips locking and returns the empty list.
        if (cursor.moveToFirst()) {
            // Locks the identity scope once for all rows and reserves room for count entries,
            // which is why each row below is loaded with lock set to false.
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    // One entity per row, each with its related rows attached by loadCurrentDeep.
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                // Unlocks in finally so an exception while reading a row does not leave the
                // identity scope locked.
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        // The cursor is left open; closing it is the caller's job, as queryDeep does.
        return list;
    }

    /**
     * Reads the cursor's current row as laid out by getSelectDeep: the note's columns first, then
     * each joined block in alias order. The lock flag is passed on to loadCurrent for the note
     * itself.
     */
    public ZNote loadCurrentDeep(Cursor cursor, boolean lock) {
        // Loads the note from the block that starts at cursor index 0.
        ZNote entity = loadCurrent(cursor, 0, lock);
        // The next block starts right after the note's columns. With N note columns, B notebook
        // columns and G group columns, T0 starts at N, T1 at N+B, T2 at N+B+G, T3 at N+2B+G and T4
        // at N+2B+2G; for example, with N = 74, T0 starts at 74.
        int offset = getAllColumns().length;

        // The block at this offset is T0, the notebook joined on NOTEBOOK_ID, attached as the
        // note's current notebook.
        ZNotebook ZNotebook = loadCurrentOther(daoSession.getZNotebookDao(), cursor, offset);
        entity.setZNotebook(ZNotebook);
        // Advances by the notebook DAO's column count, the same list getSelectDeep appended for
        // T0.
        offset += daoSession.getZNotebookDao().getAllColumns().length;

        ZNoteGroup ZNoteGroup = loadCurrentOther(daoSession.getZNoteGroupDao(), cursor, offset);
        entity.setZNoteGroup(ZNoteGroup);
        offset += daoSession.getZNoteGroupDao().getAllColumns().length;

        // The second notebook block, T2, joined on PREVNOTEBOOK_ID, is attached through
        // setPrevnotebook.
        ZNotebook prevNoteBook = loadCurrentOther(daoSession.getZNotebookDao(), cursor, offset);
        entity.setPrevnotebook(prevNoteBook);
        offset += daoSession.getZNotebookDao().getAllColumns().length;

        ZNoteGroup prevNoteGroup = loadCurrentOther(daoSession.getZNoteGroupDao(), cursor, offset);
        entity.setPrevnotegroup(prevNoteGroup);
        offset += daoSession.getZNoteGroupDao().getAllColumns().length;

        // T4, the template joined on NOTE_TYPE_TEMPLATE_ID, is the last block, so the offset is
        // not advanced after it.
        ZNoteTypeTemplate noteTypeTemplate = loadCurrentOther(daoSession.getZNoteTypeTemplateDao(), cursor, offset);
        entity.setZNoteTypeTemplate(noteTypeTemplate);

        // Returns the note with all five related objects set; a relation whose join matched no row
        // gets whatever the other DAO's loader makes of that all-NULL block.
        return entity;
    }

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<ZNote> queryDeep(String where, String... selectionArg) {
        // where is appended as is after the trailing space, so it must include its own keyword,
        // for example queryDeep("WHERE T.\"NOTEGROUP_ID\"=?", "5"), and refer to the note table by
        // alias T.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }

    /** Reads all available rows from the given cursor and closes the cursor. */
    public List<ZNote> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            // Goes through the base class's loadAllFromCursor rather than loadAllDeepFromCursor,
            // then closes the cursor in finally, even when reading fails.
            return loadAllFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }

    /**
     * greenDAO calls this when an entity is loaded into or registered with this DAO.
     */
    @Override
    public final void attachEntity(ZNote note) {
        super.attachEntity(note);
        // Gives the entity the session this DAO was built with, after the base class has attached
        // it; with the one-argument constructor that session is null.
        note.__setDaoSession(daoSession);
    }
}
