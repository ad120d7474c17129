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
import org.greenrobot.greendao.query.WhereCondition;

/**
 * DAO for table "ZREMINDER".
 */
public class ZReminderDao extends AbstractDao<ZReminder, Long> {

    /**
     * The SQL in createTable, dropTable and getSelectDeep writes the table name out in full
     * instead of using this constant, so renaming the table means editing those strings as well.
     */
    public static final String TABLENAME = "ZREMINDER";

    /**
     * Properties of entity ZReminder.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key and is stored in column _id, not ID. readKey and every
         * cursor offset treat position 0 as this key.
         */
        public final static Property ID = new Property(0, Long.class, "id", true, "_id");
        public final static Property REMOTE_ID = new Property(1, String.class, "remoteId", false, "REMOTE_ID");
        public final static Property TYPE = new Property(2, String.class, "type", false, "TYPE");
        public final static Property RECURRENCE_VALUE = new Property(3, String.class, "recurrence_value", false, "RECURRENCE_VALUE");
        /**
         * Each Date property is stored in an INTEGER column as milliseconds since the epoch and
         * read back with new Date(long).
         */
        public final static Property REMINDER_TIME = new Property(4, java.util.Date.class, "reminder_time", false, "REMINDER_TIME");
        public final static Property LATITUDE = new Property(5, String.class, "latitude", false, "LATITUDE");
        public final static Property LONGITUDE = new Property(6, String.class, "longitude", false, "LONGITUDE");
        public final static Property CITY = new Property(7, String.class, "city", false, "CITY");
        /**
         * Boolean properties are stored as INTEGER 1 or 0. On read, any nonzero value becomes
         * true.
         */
        public final static Property REMOVED = new Property(8, Boolean.class, "removed", false, "REMOVED");
        public final static Property CONSTRUCTIVE_SYNC_STATUS = new Property(9, Integer.class, "constructiveSyncStatus", false, "CONSTRUCTIVE_SYNC_STATUS");
        public final static Property DESTRUCTIVE_SYNC_STATUS = new Property(10, Integer.class, "destructiveSyncStatus", false, "DESTRUCTIVE_SYNC_STATUS");
        public final static Property NOTE_ID = new Property(11, Long.class, "noteId", false, "NOTE_ID");
        public final static Property TODO_ID = new Property(12, Long.class, "todoId", false, "TODO_ID");
        public final static Property STATUS = new Property(13, Integer.class, "status", false, "STATUS");
        public final static Property CREATED_DATE = new Property(14, java.util.Date.class, "created_date", false, "CREATED_DATE");
        public final static Property MODIFIED_DATE = new Property(15, java.util.Date.class, "modified_date", false, "MODIFIED_DATE");
        public final static Property MODEL_TYPE = new Property(16, Integer.class, "modelType", false, "MODEL_TYPE");
        public final static Property READ = new Property(17, Boolean.class, "read", false, "READ");
    }

    /**
     * Set only by the two-argument constructor. attachEntity and every deep-load method read it,
     * so those paths need a DAO built with a session.
     */
    private DaoSession daoSession;

    /**
     * Built on the first _queryZNote_Reminders call and reused afterwards. Creation is guarded by
     * synchronized(this) so that two concurrent first calls do not both build it.
     */
    private Query<ZReminder> zNote_RemindersQuery;
    private Query<ZReminder> zTodo_RemindersQuery;
    /**
     * Cache for the joined SELECT prefix. It stays null until getSelectDeep first runs.
     */
    private String selectDeep;

    public ZReminderDao(DaoConfig config) {
        super(config);
    }
    
    public ZReminderDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement is a no-op when the table is already present.
        // Without it, SQLite reports an error for an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // In SQLite, "_id" INTEGER PRIMARY KEY aliases the rowid. A row inserted with a NULL id
        // therefore gets a fresh id, which updateKeyAfterInsert then copies back into the entity.
        db.a("CREATE TABLE " + constraint + "\"ZREMINDER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"REMOTE_ID\" TEXT," + // 1: remoteId
                "\"TYPE\" TEXT," + // 2: type
                "\"RECURRENCE_VALUE\" TEXT," + // 3: recurrence_value
                "\"REMINDER_TIME\" INTEGER," + // 4: reminder_time
                "\"LATITUDE\" TEXT," + // 5: latitude
                "\"LONGITUDE\" TEXT," + // 6: longitude
                "\"CITY\" TEXT," + // 7: city
                "\"REMOVED\" INTEGER," + // 8: removed
                "\"CONSTRUCTIVE_SYNC_STATUS\" INTEGER," + // 9: constructiveSyncStatus
                "\"DESTRUCTIVE_SYNC_STATUS\" INTEGER," + // 10: destructiveSyncStatus
                "\"NOTE_ID\" INTEGER," + // 11: noteId
                "\"TODO_ID\" INTEGER," + // 12: todoId
                "\"STATUS\" INTEGER," + // 13: status
                "\"CREATED_DATE\" INTEGER," + // 14: created_date
                "\"MODIFIED_DATE\" INTEGER," + // 15: modified_date
                "\"MODEL_TYPE\" INTEGER," + // 16: modelType
                "\"READ\" INTEGER);"); // 17: read
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, SQLite rejects the drop when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ZREMINDER\"";
        db.a(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ZReminder entity) {
        stmt.d();
 
        // Each slot number is one above the property's ordinal: ID (ordinal 0) uses 1, READ
        // (ordinal 17) uses 18. A null field passes nothing for its slot.
        Long id = entity.getId();
        if (id != null) {
            stmt.a(1, id);
        }
 
        String remoteId = entity.getRemoteId();
        if (remoteId != null) {
            stmt.a(2, remoteId);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.a(3, type);
        }
 
        String recurrence_value = entity.getRecurrence_value();
        if (recurrence_value != null) {
            stmt.a(4, recurrence_value);
        }
 
        java.util.Date reminder_time = entity.getReminder_time();
        if (reminder_time != null) {
            // Dates are passed as epoch milliseconds. A Date one second after the epoch goes in as
            // 1000.
            stmt.a(5, reminder_time.getTime());
        }
 
        String latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.a(6, latitude);
        }
 
        String longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.a(7, longitude);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.a(8, city);
        }
 
        Boolean removed = entity.getRemoved();
        if (removed != null) {
            // true goes in as 1L and false as 0L, which matches the INTEGER column.
            stmt.a(9, removed ? 1L: 0L);
        }
 
        Integer constructiveSyncStatus = entity.getConstructiveSyncStatus();
        if (constructiveSyncStatus != null) {
            stmt.a(10, constructiveSyncStatus);
        }
 
        Integer destructiveSyncStatus = entity.getDestructiveSyncStatus();
        if (destructiveSyncStatus != null) {
            stmt.a(11, destructiveSyncStatus);
        }
 
        Long noteId = entity.getNoteId();
        if (noteId != null) {
            stmt.a(12, noteId);
        }
 
        Long todoId = entity.getTodoId();
        if (todoId != null) {
            stmt.a(13, todoId);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.a(14, status);
        }
 
        java.util.Date created_date = entity.getCreated_date();
        if (created_date != null) {
            stmt.a(15, created_date.getTime());
        }
 
        java.util.Date modified_date = entity.getModified_date();
        if (modified_date != null) {
            stmt.a(16, modified_date.getTime());
        }
 
        Integer modelType = entity.getModelType();
        if (modelType != null) {
            stmt.a(17, modelType);
        }
 
        Boolean read = entity.getRead();
        if (read != null) {
            stmt.a(18, read ? 1L : 0L);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ZReminder entity) {
        // clearBindings resets every slot to NULL. Any field skipped below is then written as SQL
        // NULL rather than keeping a value from an earlier binding of this statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // When the id is null, slot 1 stays NULL, and SQLite picks the rowid on insert.
            stmt.bindLong(1, id);
        }
 
        String remoteId = entity.getRemoteId();
        if (remoteId != null) {
            stmt.bindString(2, remoteId);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type);
        }
 
        String recurrence_value = entity.getRecurrence_value();
        if (recurrence_value != null) {
            stmt.bindString(4, recurrence_value);
        }
 
        java.util.Date reminder_time = entity.getReminder_time();
        if (reminder_time != null) {
            stmt.bindLong(5, reminder_time.getTime());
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
 
        Boolean removed = entity.getRemoved();
        if (removed != null) {
            stmt.bindLong(9, removed ? 1L: 0L);
        }
 
        Integer constructiveSyncStatus = entity.getConstructiveSyncStatus();
        if (constructiveSyncStatus != null) {
            // Integer values are widened to long because SQLiteStatement only binds integers
            // through bindLong.
            stmt.bindLong(10, constructiveSyncStatus);
        }
 
        Integer destructiveSyncStatus = entity.getDestructiveSyncStatus();
        if (destructiveSyncStatus != null) {
            stmt.bindLong(11, destructiveSyncStatus);
        }
 
        Long noteId = entity.getNoteId();
        if (noteId != null) {
            stmt.bindLong(12, noteId);
        }
 
        Long todoId = entity.getTodoId();
        if (todoId != null) {
            stmt.bindLong(13, todoId);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(14, status);
        }
 
        java.util.Date created_date = entity.getCreated_date();
        if (created_date != null) {
            stmt.bindLong(15, created_date.getTime());
        }
 
        java.util.Date modified_date = entity.getModified_date();
        if (modified_date != null) {
            stmt.bindLong(16, modified_date.getTime());
        }
 
        Integer modelType = entity.getModelType();
        if (modelType != null) {
            stmt.bindLong(17, modelType);
        }
 
        Boolean read = entity.getRead();
        if (read != null) {
            stmt.bindLong(18, read ? 1L: 0L);
        }
    }

    @Override
    protected final void attachEntity(ZReminder entity) {
        super.attachEntity(entity);
        // Hands the entity the DAO's session when the base class attaches it, so the entity holds
        // the same session this DAO was built with.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the block starting at offset. A NULL _id gives a null
        // key, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ZReminder readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow the column order. Each NULL column becomes a null field
        // instead of a default such as 0 or false.
        ZReminder entity = new ZReminder( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // remoteId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // type
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // recurrence_value
            cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)), // reminder_time
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // latitude
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // longitude
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // city
            cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0, // removed
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // constructiveSyncStatus
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // destructiveSyncStatus
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11), // noteId
            cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12), // todoId
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // status
            cursor.isNull(offset + 14) ? null : new java.util.Date(cursor.getLong(offset + 14)), // created_date
            cursor.isNull(offset + 15) ? null : new java.util.Date(cursor.getLong(offset + 15)), // modified_date
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // modelType
            cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0 // read
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ZReminder entity, int offset) {
        // Overwrites every field of an existing object in place, using the same conversions as the
        // constructing readEntity above, so no field keeps a stale value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRemoteId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRecurrence_value(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setReminder_time(cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)));
        entity.setLatitude(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLongitude(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCity(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // Any nonzero stored value reads as true. A stored 2 gives true, and only 0 gives false.
        entity.setRemoved(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
        entity.setConstructiveSyncStatus(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setDestructiveSyncStatus(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setNoteId(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setTodoId(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
        entity.setStatus(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setCreated_date(cursor.isNull(offset + 14) ? null : new java.util.Date(cursor.getLong(offset + 14)));
        entity.setModified_date(cursor.isNull(offset + 15) ? null : new java.util.Date(cursor.getLong(offset + 15)));
        entity.setModelType(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setRead(cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ZReminder entity, long rowId) {
        // The rowid SQLite returned from the insert becomes the entity's id and is also returned
        // as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ZReminder entity) {
        // Returns null for a null entity rather than throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ZReminder entity) {
        // Expects a non-null entity. An entity with a null id counts as not yet stored.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class run updates on stored reminders.
        return true;
    }
    
    /** Internal query to resolve the reminders to-many relationship of ZNote. */
    public List<ZReminder> _queryZNote_Reminders(Long noteId) {
        // Only the lazy creation is locked. Later calls read the already-set field and continue
        // without further locking.
        synchronized (this) {
            if (zNote_RemindersQuery == null) {
                QueryBuilder<ZReminder> queryBuilder = queryBuilder();
                queryBuilder.a(Properties.NOTE_ID.a((Object) null), new WhereCondition[0]);
                zNote_RemindersQuery = queryBuilder.a();
            }
        }
        Query<ZReminder> query = zNote_RemindersQuery.b();
        // noteId fills index 0, which belongs to the single condition on NOTE_ID built above.
        query.c(0, noteId);
        return query.c();
    }

    /** Internal query to resolve the reminders to-many relationship of ZTodo. */
    public List<ZReminder> _queryZTodo_Reminders(Long todoId) {
        synchronized (this) {
            if (zTodo_RemindersQuery == null) {
                QueryBuilder<ZReminder> queryBuilder = queryBuilder();
                queryBuilder.a(Properties.TODO_ID.a((Object) null), new WhereCondition[0]);
                zTodo_RemindersQuery = queryBuilder.a();
            }
        }
        Query<ZReminder> query = zTodo_RemindersQuery.b();
        query.c(0, todoId);
        return query.c();
    }

    /**
     * Builds the prefix once and caches it in selectDeep. Callers append their own WHERE clause to
     * the result.
     */
    protected String getSelectDeep() {
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.a(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.a(builder, "T0", daoSession.getZNoteDao().getAllColumns());
            builder.append(',');
            SqlUtils.a(builder, "T1", daoSession.getZTodoDao().getAllColumns());
            builder.append(" FROM ZREMINDER T");
            builder.append(" LEFT JOIN ZNOTE T0 ON T.\"NOTE_ID\"=T0.\"_id\"");
            builder.append(" LEFT JOIN ZTODO T1 ON T.\"TODO_ID\"=T1.\"_id\"");
            // The trailing space lets callers append "WHERE ..." with no separator of their own.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    /**
     * Splits one joined row into three objects, in the same order that getSelectDeep laid out the
     * columns.
     */
    protected ZReminder loadCurrentDeep(Cursor cursor, boolean lock) {
        ZReminder entity = loadCurrent(cursor, 0, lock);
        int offset = getAllColumns().length;

        ZNote zNote = loadCurrentOther(daoSession.getZNoteDao(), cursor, offset);
        entity.setZNote(zNote);
        offset += daoSession.getZNoteDao().getAllColumns().length;

        ZTodo zTodo = loadCurrentOther(daoSession.getZTodoDao(), cursor, offset);
        entity.setZTodo(zTodo);

        return entity;    
    }

    public ZReminder loadDeep(Long key) {
        // Requires the entity to have a single-column primary key before any WHERE clause is built
        // on it.
        assertSinglePk();
        if (key == null) {
            // A null key returns null without querying.
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        SqlUtils.b(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        // The key is passed as text, for example "42" for key 42, and SQLite compares it against
        // the integer _id column.
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.a(sql, keyArray);
        
        try {
            // No rows returns null. Two rows throw with the message "count was 2", because a
            // primary-key lookup must match at most one row.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            return loadCurrentDeep(cursor, true);
        } finally {
            // The cursor is closed on every path, including the early null return and the
            // exception.
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new ZReminder objects. */
    public List<ZReminder> loadAllDeepFromCursor(Cursor cursor) {
        // The list is sized to the row count up front. An empty cursor gives an empty list, and
        // the identity scope is never touched.
        int count = cursor.getCount();
        List<ZReminder> list = new ArrayList<ZReminder>(count);
        
        if (cursor.moveToFirst()) {
            if (identityScope != null) {
                identityScope.b();
                identityScope.a(count);
            }
            
            boolean hasNext;
            do {
                try {
                    // Each row passes lock false here, whereas loadDeep's single-row load passes
                    // true.
                    list.add(loadCurrentDeep(cursor, false));
                    hasNext = cursor.moveToNext();
                } catch (Throwable e) {
                    // release the identity scope lock before rethrowing
                    if (identityScope != null) {
                        identityScope.c();
                    }
                    // The original Throwable is rethrown unchanged after the scope call above.
                    throw e;
                }
            } while (hasNext);
            if (identityScope != null) {
                identityScope.c();
            }

        }
        return list;
    }
    
    /**
     * Closes the cursor even when reading throws, so callers that use this must not reuse the
     * cursor.
     */
    protected List<ZReminder> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<ZReminder> queryDeep(String where, String... selectionArg) {
        // where is appended directly after the prefix's trailing space. An example is "WHERE
        // T.\"NOTE_ID\"=?" with selectionArg {"5"}. Columns should be qualified with T, T0 or T1,
        // because all three joined tables have an "_id" column.
        Cursor cursor = db.a(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
}
