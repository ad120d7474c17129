/*
 * Maps ZNotebook objects to rows of the ZNOTEBOOK SQLite table and back for greenDAO's
 * AbstractDao. Each field's position in Properties must match in three places: the column order in
 * createTable, the one-based bind index in both bindValues overloads (position plus one), and the
 * cursor index in both readEntity methods (offset plus position). Booleans are stored as 0/1
 * integers and dates as epoch milliseconds, and a null field stays SQL NULL. The deep-load methods
 * build one query that left-joins ZCOVER through COVER_ID and read both entities from each row,
 * which needs the DaoSession passed to the two-argument constructor.
 */
package com.zoho.notebook.nb_data.zusermodel;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.internal.SqlUtils;

/**
 * DAO for table "ZNOTEBOOK".
*/
public class ZNotebookDao extends AbstractDao<ZNotebook, Long> {

    /**
     * The base class uses this table name, but createTable, dropTable and the deep query write the
     * same name as literals, so renaming the table means changing all of them.
     */
    public static final String TABLENAME = "ZNOTEBOOK";

    /**
     * Properties of entity ZNotebook.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property takes a position, Java type, field name, primary-key flag and column name.
         * Only ID is the key, and it maps to the _id column. The position is the cursor column
         * that readEntity reads at offset plus position, so ID is read from offset + 0.
         */
        public static final Property ID = new Property(0, Long.class, "id", true, "_id");
        public static final Property NAME = new Property(1, String.class, "name", false, "NAME");
        public static final Property TITLE = new Property(2, String.class, "title", false, "TITLE");
        /**
         * Date properties are stored as INTEGER milliseconds: bindValues writes getTime() and
         * readEntity rebuilds the value with new Date(long).
         */
        public static final Property LAST_MODIFIED_DATE = new Property(3, Date.class, "lastModifiedDate", false, "LAST_MODIFIED_DATE");
        public static final Property CREATED_DATE = new Property(4, Date.class, "createdDate", false, "CREATED_DATE");
        public static final Property LATITUDE = new Property(5, String.class, "latitude", false, "LATITUDE");
        public static final Property LONGITUDE = new Property(6, String.class, "longitude", false, "LONGITUDE");
        public static final Property CITY = new Property(7, String.class, "city", false, "CITY");
        /**
         * Boolean properties are stored as INTEGER: true binds 1 and false binds 0, and readEntity
         * turns any non-zero stored value back into true.
         */
        public static final Property TRASHED = new Property(8, Boolean.class, "trashed", false, "TRASHED");
        public static final Property REMOVED = new Property(9, Boolean.class, "removed", false, "REMOVED");
        public static final Property DELETABLE = new Property(10, Boolean.class, "deletable", false, "DELETABLE");
        public static final Property DIRTY = new Property(11, Boolean.class, "dirty", false, "DIRTY");
        public static final Property REMOTE_ID = new Property(12, String.class, "remoteId", false, "REMOTE_ID");
        public static final Property CONSTRUCTIVE_SYNC_STATUS = new Property(13, Integer.class, "constructiveSyncStatus", false, "CONSTRUCTIVE_SYNC_STATUS");
        public static final Property DESTRUCTIVE_SYNC_STATUS = new Property(14, Integer.class, "destructiveSyncStatus", false, "DESTRUCTIVE_SYNC_STATUS");
        public static final Property NOTE_OFFSET = new Property(15, Integer.class, "noteOffset", false, "NOTE_OFFSET");
        public static final Property NOTE_GROUP_MAX_ORDER = new Property(16, Integer.class, "noteGroupMaxOrder", false, "NOTE_GROUP_MAX_ORDER");
        /**
         * The column name ORDER is an SQL keyword, which is one reason createTable and the join
         * quote every column name.
         */
        public static final Property ORDER = new Property(17, Integer.class, "order", false, "ORDER");
        public static final Property COVER_ID = new Property(18, Long.class, "coverId", false, "COVER_ID");
        /**
         * The constant, the field name synErrorMsg and the column SYNC_ERROR_MSG all use different
         * names. bindValues reads this value through getErrorMsg and readEntity writes it through
         * setErrorMsg.
         */
        public static final Property ERROR_MSG = new Property(19, String.class, "synErrorMsg", false, "SYNC_ERROR_MSG");
        public static final Property IS_LOCKED = new Property(20, Boolean.class, "isLocked", false, "IS_LOCKED");
        public static final Property LAST_USED_DATE = new Property(21, Date.class, "lastUsedDate", false, "LAST_USED_DATE");
        public static final Property NOTE_GROUP_SYNC_MAX_ORDER = new Property(22, Integer.class, "noteGroupSyncMaxOrder", false, "NOTE_GROUP_SYNC_MAX_ORDER");
        public static final Property ACTION_CONFLICT = new Property(23, Boolean.class, "actionConflict", false, "ACTION_CONFLICT");
        public static final Property LAST_ACCESS_DATE = new Property(24, Date.class, "lastAccessDate", false, "LAST_ACCESS_DATE");
        /**
         * SORT_ORDER is the only floating-point column; it is bound with bindDouble and read with
         * getDouble.
         */
        public static final Property SORT_ORDER = new Property(25, Double.class, "sortOrder", false, "SORT_ORDER");
        public static final Property RECENTLY_ACCESSED_LAST_SYNCED_TIME = new Property(26, Date.class, "recentlyAccessedLastSyncedTime", false, "RECENTLY_ACCESSED_LAST_SYNCED_TIME");
        /**
         * This is the last property, at position 27, so a notebook spans 28 columns.
         * loadCurrentDeep uses that count to find where the ZCOVER columns start in a joined row.
         */
        public static final Property STATUS_CHANGED_TIME = new Property(27, Date.class, "statusChangedTime", false, "STATUS_CHANGED_TIME");
    }

    /**
     * Only the two-argument constructor sets this. attachEntity passes it to every entity it
     * attaches, and the deep-load methods use it to reach the ZCover DAO.
     */
    private DaoSession daoSession;

    /**
     * Holds the cached SELECT ... LEFT JOIN text, built on the first call to getSelectDeep and
     * reused after that.
     */
    private String selectDeep;

    /**
     * Leaves daoSession null, so attached entities receive a null session and the deep-load
     * methods have no ZCover DAO to use.
     */
    public ZNotebookDao(DaoConfig config) {
        super(config);
    }
    
    public ZNotebookDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "ZNOTEBOOK", so
        // running it against a database that already has the table does nothing instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns appear in Properties order, positions 0 to 27. _id is INTEGER PRIMARY KEY, which
        // SQLite treats as an alias of the rowid, so a row inserted with a NULL id gets the new
        // rowid as its key. A DEFAULT applies only when an insert leaves the column out; an
        // explicitly bound NULL is stored as NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"ZNOTEBOOK\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"TITLE\" TEXT," + // 2: title
                "\"LAST_MODIFIED_DATE\" INTEGER," + // 3: lastModifiedDate
                "\"CREATED_DATE\" INTEGER," + // 4: createdDate
                "\"LATITUDE\" TEXT," + // 5: latitude
                "\"LONGITUDE\" TEXT," + // 6: longitude
                "\"CITY\" TEXT," + // 7: city
                "\"TRASHED\" INTEGER DEFAULT 0," + // 8: trashed
                "\"REMOVED\" INTEGER DEFAULT 0," + // 9: removed
                "\"DELETABLE\" INTEGER DEFAULT 1," + // 10: deletable
                "\"DIRTY\" INTEGER DEFAULT 1," + // 11: dirty
                "\"REMOTE_ID\" TEXT," + // 12: remoteId
                "\"CONSTRUCTIVE_SYNC_STATUS\" INTEGER DEFAULT 19," + // 13: constructiveSyncStatus
                "\"DESTRUCTIVE_SYNC_STATUS\" INTEGER DEFAULT 19," + // 14: destructiveSyncStatus
                "\"NOTE_OFFSET\" INTEGER DEFAULT 0," + // 15: noteOffset
                "\"NOTE_GROUP_MAX_ORDER\" INTEGER DEFAULT 0," + // 16: noteGroupMaxOrder
                "\"ORDER\" INTEGER DEFAULT 0," + // 17: order
                "\"COVER_ID\" INTEGER," + // 18: coverId
                "\"SYNC_ERROR_MSG\" TEXT," + // 19: synErrorMsg
                "\"IS_LOCKED\" INTEGER DEFAULT 0," + // 20: isLocked
                "\"LAST_USED_DATE\" INTEGER," + // 21: lastUsedDate
                "\"NOTE_GROUP_SYNC_MAX_ORDER\" INTEGER," + // 22: noteGroupSyncMaxOrder
                "\"ACTION_CONFLICT\" INTEGER DEFAULT 0," + // 23: actionConflict
                "\"LAST_ACCESS_DATE\" INTEGER," + // 24: lastAccessDate
                "\"SORT_ORDER\" DOUBLE," + // 25: sortOrder
                "\"RECENTLY_ACCESSED_LAST_SYNCED_TIME\" INTEGER," + // 26: recentlyAccessedLastSyncedTime
                "\"STATUS_CHANGED_TIME\" INTEGER);"); // 27: statusChangedTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping an absent table makes execSQL fail; with true it is a
        // no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ZNOTEBOOK\"";
        db.execSQL(sql);
    }

    /**
     * Binds every field to a statement whose placeholders follow Properties order, one-based:
     * position n goes to index n + 1, so id is index 1 and statusChangedTime is index 28.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, ZNotebook entity) {
        // Statements are reused across entities, and a null field is simply skipped below.
        // Clearing first is what makes a skipped field NULL; without it, the previous entity's
        // value would stay bound.
        stmt.clearBindings();
 
        // A null id leaves index 1 NULL, so SQLite assigns the rowid on insert and
        // updateKeyAfterInsert copies it back to the entity.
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
 
        Date lastModifiedDate = entity.getLastModifiedDate();
        if (lastModifiedDate != null) {
            // Dates are bound as epoch milliseconds; for example, a Date one second after the
            // epoch binds 1000.
            stmt.bindLong(4, lastModifiedDate.getTime());
        }
 
        Date createdDate = entity.getCreatedDate();
        if (createdDate != null) {
            stmt.bindLong(5, createdDate.getTime());
        }
 
        String latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindString(6, latitude);
        }
 
        String longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindString(7, longitude);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(8, city);
        }
 
        Boolean trashed = entity.getTrashed();
        if (trashed != null) {
            // true binds 1L and false binds 0L; readEntity reverses this with getShort != 0.
            stmt.bindLong(9, trashed ? 1L: 0L);
        }
 
        Boolean removed = entity.getRemoved();
        if (removed != null) {
            stmt.bindLong(10, removed ? 1L: 0L);
        }
 
        Boolean deletable = entity.getDeletable();
        if (deletable != null) {
            stmt.bindLong(11, deletable ? 1L: 0L);
        }
 
        Boolean dirty = entity.getDirty();
        if (dirty != null) {
            stmt.bindLong(12, dirty ? 1L: 0L);
        }
 
        String remoteId = entity.getRemoteId();
        if (remoteId != null) {
            stmt.bindString(13, remoteId);
        }
 
        Integer constructiveSyncStatus = entity.getConstructiveSyncStatus();
        if (constructiveSyncStatus != null) {
            // The Integer widens to long for bindLong; readEntity reads it back with getInt.
            stmt.bindLong(14, constructiveSyncStatus);
        }
 
        Integer destructiveSyncStatus = entity.getDestructiveSyncStatus();
        if (destructiveSyncStatus != null) {
            stmt.bindLong(15, destructiveSyncStatus);
        }
 
        Integer noteOffset = entity.getNoteOffset();
        if (noteOffset != null) {
            stmt.bindLong(16, noteOffset);
        }
 
        Integer noteGroupMaxOrder = entity.getNoteGroupMaxOrder();
        if (noteGroupMaxOrder != null) {
            stmt.bindLong(17, noteGroupMaxOrder);
        }
 
        Integer order = entity.getOrder();
        if (order != null) {
            stmt.bindLong(18, order);
        }
 
        // coverId is the column the deep query joins against T0._id. If it is null, the joined
        // cover columns come back NULL for this notebook.
        Long coverId = entity.getCoverId();
        if (coverId != null) {
            stmt.bindLong(19, coverId);
        }
 
        String synErrorMsg = entity.getErrorMsg();
        if (synErrorMsg != null) {
            stmt.bindString(20, synErrorMsg);
        }
 
        // The lock flag is read from isLocked(), which returns a Boolean here, so a null value
        // still leaves the column NULL.
        Boolean isLocked = entity.isLocked();
        if (isLocked != null) {
            stmt.bindLong(21, isLocked ? 1L: 0L);
        }
 
        Date lastUsedDate = entity.getLastUsedDate();
        if (lastUsedDate != null) {
            stmt.bindLong(22, lastUsedDate.getTime());
        }
 
        Integer noteGroupSyncMaxOrder = entity.getNoteGroupSyncMaxOrder();
        if (noteGroupSyncMaxOrder != null) {
            stmt.bindLong(23, noteGroupSyncMaxOrder);
        }
 
        Boolean actionConflict = entity.getActionConflict();
        if (actionConflict != null) {
            stmt.bindLong(24, actionConflict ? 1L: 0L);
        }
 
        Date lastAccessDate = entity.getLastAccessDate();
        if (lastAccessDate != null) {
            stmt.bindLong(25, lastAccessDate.getTime());
        }
 
        Double sortOrder = entity.getSortOrder();
        if (sortOrder != null) {
            // sortOrder is the only value bound with bindDouble, matching the DOUBLE column.
            stmt.bindDouble(26, sortOrder);
        }
 
        Date recentlyAccessedLastSyncedTime = entity.getRecentlyAccessedLastSyncedTime();
        if (recentlyAccessedLastSyncedTime != null) {
            stmt.bindLong(27, recentlyAccessedLastSyncedTime.getTime());
        }
 
        Date statusChangedTime = entity.getStatusChangedTime();
        if (statusChangedTime != null) {
            // Index 28 is the last placeholder. A new property must be added here, in the
            // SQLiteStatement overload, in createTable and in both readEntity methods, all at the
            // same position.
            stmt.bindLong(28, statusChangedTime.getTime());
        }
    }

    /**
     * Makes the same bindings as the DatabaseStatement overload, for the platform SQLiteStatement
     * type. Both overloads must list the same fields at the same indexes, or rows written through
     * the two paths will differ.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, ZNotebook entity) {
        // Clears values left from the statement's previous use, for the same reason as in the
        // other overload.
        stmt.clearBindings();
 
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
 
        Date lastModifiedDate = entity.getLastModifiedDate();
        if (lastModifiedDate != null) {
            stmt.bindLong(4, lastModifiedDate.getTime());
        }
 
        Date createdDate = entity.getCreatedDate();
        if (createdDate != null) {
            stmt.bindLong(5, createdDate.getTime());
        }
 
        String latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindString(6, latitude);
        }
 
        String longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindString(7, longitude);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(8, city);
        }
 
        Boolean trashed = entity.getTrashed();
        if (trashed != null) {
            stmt.bindLong(9, trashed ? 1L: 0L);
        }
 
        Boolean removed = entity.getRemoved();
        if (removed != null) {
            stmt.bindLong(10, removed ? 1L: 0L);
        }
 
        Boolean deletable = entity.getDeletable();
        if (deletable != null) {
            stmt.bindLong(11, deletable ? 1L: 0L);
        }
 
        Boolean dirty = entity.getDirty();
        if (dirty != null) {
            stmt.bindLong(12, dirty ? 1L: 0L);
        }
 
        String remoteId = entity.getRemoteId();
        if (remoteId != null) {
            stmt.bindString(13, remoteId);
        }
 
        Integer constructiveSyncStatus = entity.getConstructiveSyncStatus();
        if (constructiveSyncStatus != null) {
            stmt.bindLong(14, constructiveSyncStatus);
        }
 
        Integer destructiveSyncStatus = entity.getDestructiveSyncStatus();
        if (destructiveSyncStatus != null) {
            stmt.bindLong(15, destructiveSyncStatus);
        }
 
        Integer noteOffset = entity.getNoteOffset();
        if (noteOffset != null) {
            stmt.bindLong(16, noteOffset);
        }
 
        Integer noteGroupMaxOrder = entity.getNoteGroupMaxOrder();
        if (noteGroupMaxOrder != null) {
            stmt.bindLong(17, noteGroupMaxOrder);
        }
 
        Integer order = entity.getOrder();
        if (order != null) {
            stmt.bindLong(18, order);
        }
 
        Long coverId = entity.getCoverId();
        if (coverId != null) {
            stmt.bindLong(19, coverId);
        }
 
        String synErrorMsg = entity.getErrorMsg();
        if (synErrorMsg != null) {
            stmt.bindString(20, synErrorMsg);
        }
 
        Boolean isLocked = entity.isLocked();
        if (isLocked != null) {
            stmt.bindLong(21, isLocked ? 1L: 0L);
        }
 
        Date lastUsedDate = entity.getLastUsedDate();
        if (lastUsedDate != null) {
            stmt.bindLong(22, lastUsedDate.getTime());
        }

        Integer noteGroupSyncMaxOrder = entity.getNoteGroupSyncMaxOrder();
        if (noteGroupSyncMaxOrder != null) {
            stmt.bindLong(23, noteGroupSyncMaxOrder);
        }
 
        Boolean actionConflict = entity.getActionConflict();
        if (actionConflict != null) {
            stmt.bindLong(24, actionConflict ? 1L: 0L);
        }
 
        Date lastAccessDate = entity.getLastAccessDate();
        if (lastAccessDate != null) {
            stmt.bindLong(25, lastAccessDate.getTime());
        }
 
        Double sortOrder = entity.getSortOrder();
        if (sortOrder != null) {
            stmt.bindDouble(26, sortOrder);
        }
 
        Date recentlyAccessedLastSyncedTime = entity.getRecentlyAccessedLastSyncedTime();
        if (recentlyAccessedLastSyncedTime != null) {
            stmt.bindLong(27, recentlyAccessedLastSyncedTime.getTime());
        }
 
        Date statusChangedTime = entity.getStatusChangedTime();
        if (statusChangedTime != null) {
            stmt.bindLong(28, statusChangedTime.getTime());
        }
    }

    /**
     * Runs the base attach step, then gives the entity this DAO's session so it holds the same
     * DaoSession as the DAO. With the one-argument constructor, that session is null.
     */
    @Override
    public final void attachEntity(ZNotebook entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is always the _id column at offset + 0. The isNull check makes a NULL there come
        // back as a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
 
    /** @inheritdoc */
    @Override
    public ZNotebook readEntity(Cursor cursor, int offset) {
        // Builds a new entity through the all-fields constructor, whose arguments follow
        // Properties order. Each column is tested with isNull first, so SQL NULL becomes a Java
        // null instead of whatever number the cursor returns for it.
        ZNotebook entity = new ZNotebook( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)), // lastModifiedDate
            cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)), // createdDate
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // latitude
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // longitude
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // city
            cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0, // trashed
            cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0, // removed
            cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0, // deletable
            cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0, // dirty
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // remoteId
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // constructiveSyncStatus
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // destructiveSyncStatus
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // noteOffset
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // noteGroupMaxOrder
            cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17), // order
            cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18), // coverId
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // synErrorMsg
            cursor.isNull(offset + 20) ? null : cursor.getShort(offset + 20) != 0, // isLocked
            cursor.isNull(offset + 21) ? null : new java.util.Date(cursor.getLong(offset + 21)), // lastUsedDate
            cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22), // noteGroupSyncMaxOrder
            cursor.isNull(offset + 23) ? null : cursor.getShort(offset + 23) != 0, // actionConflict
            cursor.isNull(offset + 24) ? null : new java.util.Date(cursor.getLong(offset + 24)), // lastAccessDate
            cursor.isNull(offset + 25) ? null : cursor.getDouble(offset + 25), // sortOrder
            cursor.isNull(offset + 26) ? null : new java.util.Date(cursor.getLong(offset + 26)), // recentlyAccessedLastSyncedTime
            cursor.isNull(offset + 27) ? null : new java.util.Date(cursor.getLong(offset + 27)) // statusChangedTime
        );
        return entity;
    }

    /**
     * Refreshes an existing entity in place from the current row. It uses the same offsets and
     * conversions as the constructor-based readEntity, so the two methods must change together.
     */
    @Override
    public void readEntity(Cursor cursor, ZNotebook entity, int offset) {
        // The id is overwritten too, so the object takes on the identity of whatever row the
        // cursor is on.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLastModifiedDate(cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)));
        entity.setCreatedDate(cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)));
        entity.setLatitude(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLongitude(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCity(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // Any non-zero stored value reads as true: for example, 1 or 2 both give true and 0 gives
        // false. A NULL column sets the field to null.
        entity.setTrashed(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
        entity.setRemoved(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
        entity.setDeletable(cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0);
        entity.setDirty(cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0);
        entity.setRemoteId(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setConstructiveSyncStatus(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setDestructiveSyncStatus(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setNoteOffset(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setNoteGroupMaxOrder(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setOrder(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
        entity.setCoverId(cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18));
        entity.setErrorMsg(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setIsLocked(cursor.isNull(offset + 20) ? null : cursor.getShort(offset + 20) != 0);
        entity.setLastUsedDate(cursor.isNull(offset + 21) ? null : new java.util.Date(cursor.getLong(offset + 21)));
        entity.setNoteGroupSyncMaxOrder(cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22));
        entity.setActionConflict(cursor.isNull(offset + 23) ? null : cursor.getShort(offset + 23) != 0);
        entity.setLastAccessDate(cursor.isNull(offset + 24) ? null : new java.util.Date(cursor.getLong(offset + 24)));
        entity.setSortOrder(cursor.isNull(offset + 25) ? null : cursor.getDouble(offset + 25));
        entity.setRecentlyAccessedLastSyncedTime(cursor.isNull(offset + 26) ? null : new java.util.Date(cursor.getLong(offset + 26)));
        entity.setStatusChangedTime(cursor.isNull(offset + 27) ? null : new java.util.Date(cursor.getLong(offset + 27)));
     }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ZNotebook entity) {
        // Returns null for a null entity instead of throwing; an entity that has not been saved
        // also yields null, because its id is unset.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this calls a method on the entity, so the entity must not be null. It returns
     * false until an id is set directly or assigned after insert.
     */
    @Override
    public boolean hasKey(ZNotebook entity) {
        return entity.getId() != null;
    }

    /**
     * Reports ZNotebook instances as changeable after creation, which fits the setter-based
     * readEntity overload that refreshes an existing object.
     */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(ZNotebook entity, long rowId) {
        // The rowid returned by the insert becomes the id, because _id is the rowid alias. For
        // example, an insert that receives rowid 42 stores 42 on the entity and returns it as the
        // key.
        entity.setId(rowId);
        return rowId;
    }    

    /**
     * Builds the deep SELECT on first use: all ZNOTEBOOK columns under alias T, then all ZCOVER
     * columns under alias T0, left-joined on COVER_ID. Because it is a left join, a notebook with
     * a null or unmatched COVER_ID still produces a row, with NULLs in the T0 columns.
     */
    public String getSelectDeep() {
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            // The cover columns follow all 28 notebook columns, which is the layout
            // loadCurrentDeep expects when it starts reading the cover at offset 28.
            SqlUtils.appendColumns(builder, "T0", daoSession.getZCoverDao().getAllColumns());
            builder.append(" FROM ZNOTEBOOK T");
            builder.append(" LEFT JOIN ZCOVER T0 ON T.\"COVER_ID\"=T0.\"_id\"");
            // The trailing space lets callers append WHERE or another clause directly; loadDeep
            // and queryDeep both concatenate without adding one.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    /**
     * Reads one joined row: the notebook from columns 0 to 27 and the cover from the notebook
     * column count onward, then links them. loadDeep passes lock true for its single row.
     * loadAllDeepFromCursor passes false because it already holds the identity-scope lock.
     */
    public ZNotebook loadCurrentDeep(Cursor cursor, boolean lock) {
        ZNotebook entity = loadCurrent(cursor, 0, lock);
        int offset = getAllColumns().length;

        // loadCurrentOther reads the cover through the ZCover DAO starting at this offset. For a
        // notebook without a matching cover, these joined columns are NULL.
        ZCover zCover = loadCurrentOther(daoSession.getZCoverDao(), cursor, offset);
        entity.setZCover(zCover);
        
        return entity;    
    }

    /**
     * Loads one notebook and its cover by primary key in a single query; a null key returns null
     * without querying the database.
     */
    public ZNotebook loadDeep(Long key) {
        // The WHERE clause below binds exactly one key value, so this check requires a
        // single-column primary key before the query is built.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Adds the key condition on alias T, giving one placeholder for _id, which keyArray fills.
        // The key is passed as its decimal string, so 42L becomes "42".
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // No row means no notebook has that id, so null is returned. If the first row is not
            // also the last, the query matched more than one row, and the method throws with the
            // row count rather than picking one.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            return loadCurrentDeep(cursor, true);
        } finally {
            // The cursor is closed in finally, so it is released on every path, including the null
            // return and the exception.
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new ZNotebook objects. */
    public List<ZNotebook> loadAllDeepFromCursor(Cursor cursor) {
        // The list is sized to the row count up front; an empty cursor skips the loop and returns
        // an empty list.
        int count = cursor.getCount();
        List<ZNotebook> list = new ArrayList<ZNotebook>(count);
        
        if (cursor.moveToFirst()) {
            // When an identity scope exists, it is locked once for the whole loop and grown to
            // hold count entries, so each row is read with lock false. The finally block unlocks
            // it even if reading a row throws.
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                // A do-while fits here because moveToFirst has already placed the cursor on the
                // first row.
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
    
    public List<ZNotebook> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<ZNotebook> queryDeep(String where, String... selectionArg) {
        // The caller's where text is appended right after the join, so it must begin with WHERE or
        // another clause and name notebook columns through T and cover columns through T0. For
        // example, queryDeep("WHERE T.\"TRASHED\"=?", "0") returns notebooks stored with TRASHED
        // 0, each with its cover. The cursor is closed in finally whatever happens.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
     
}
