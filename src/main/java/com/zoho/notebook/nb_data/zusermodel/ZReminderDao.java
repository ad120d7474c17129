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
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

public class ZReminderDao extends AbstractDao<ZReminder, Long> {
    public static final String TABLENAME = "ZREMINDER";
    /**
     * Set only by the two-argument constructor; with the one-argument constructor it stays null,
     * and attachEntity, getSelectDeep and loadCurrentDeep then have no session to use.
     */
    private DaoSession daoSession;
    /**
     * Null until the matching _query method first runs, then reused for every later call; each
     * call works on a per-thread copy of it.
     */
    private Query<ZReminder> zNote_RemindersQuery;
    private Query<ZReminder> zStructure_RemindersQuery;
    private Query<ZReminder> zTodo_RemindersQuery;

    /**
     * Each Property holds an ordinal, a Java type, a field name, a primary-key flag and a column
     * name. The ordinal is the column's position after the cursor offset when reading, and one
     * less than its bind position when writing.
     */
    public static class Properties {
        public static final Property COMPLETED_DUE_DATE;
        public static final Property CONSTRUCTIVE_SYNC_STATUS;
        public static final Property CITY;
        public static final Property CREATED_DATE;
        public static final Property DESTRUCTIVE_SYNC_STATUS;
        public static final Property EMAIL_NOTIFICATION;
        public static final Property ID;
        public static final Property LATITUDE;
        public static final Property LONGITUDE;
        public static final Property MODEL_ID;
        public static final Property MODEL_TYPE;
        public static final Property MODIFIED_DATE;
        public static final Property NOTE_ID;
        public static final Property TODO_ID;
        public static final Property READ;
        public static final Property RECURRENCE_END_DATE;
        public static final Property RECURRENCE_NEXT_OCCURRENCE;
        public static final Property RECURRENCE_START_DATE;
        public static final Property RECURRENCE_VALUE;
        public static final Property REMINDER_TIME;
        public static final Property REMOTE_ID;
        public static final Property REMOVED;
        public static final Property STATUS;
        public static final Property TYPE;

        static {
            // The only property flagged as primary key; it maps to the "_id" column rather than to
            // a column named after the field.
            ID = new Property(0, Long.class, "id", true, "_id");
            REMOTE_ID = new Property(1, String.class, "remoteId", false, "REMOTE_ID");
            TYPE = new Property(2, String.class, "type", false, "TYPE");
            RECURRENCE_VALUE = new Property(3, String.class, "recurrence_value", false, "RECURRENCE_VALUE");
            // Date properties are stored as INTEGER milliseconds since the epoch: written with
            // getTime() and read back with new Date(long).
            REMINDER_TIME = new Property(4, Date.class, "reminder_time", false, "REMINDER_TIME");
            LATITUDE = new Property(5, String.class, "latitude", false, "LATITUDE");
            LONGITUDE = new Property(6, String.class, "longitude", false, "LONGITUDE");
            CITY = new Property(7, String.class, "city", false, "CITY");
            // Boolean properties are stored as INTEGER, written as 1 or 0 and read back as true
            // for any non-zero value.
            REMOVED = new Property(8, Boolean.class, "removed", false, "REMOVED");
            CONSTRUCTIVE_SYNC_STATUS = new Property(9, Integer.class, "constructiveSyncStatus", false, "CONSTRUCTIVE_SYNC_STATUS");
            DESTRUCTIVE_SYNC_STATUS = new Property(10, Integer.class, "destructiveSyncStatus", false, "DESTRUCTIVE_SYNC_STATUS");
            NOTE_ID = new Property(11, Long.class, "noteId", false, "NOTE_ID");
            TODO_ID = new Property(12, Long.class, "todoId", false, "TODO_ID");
            STATUS = new Property(13, Integer.class, "status", false, "STATUS");
            CREATED_DATE = new Property(14, Date.class, "created_date", false, "CREATED_DATE");
            MODIFIED_DATE = new Property(15, Date.class, "modified_date", false, "MODIFIED_DATE");
            MODEL_TYPE = new Property(16, Integer.class, "modelType", false, "MODEL_TYPE");
            READ = new Property(17, Boolean.class, "read", false, "READ");
            MODEL_ID = new Property(18, Long.class, "modelId", false, "MODEL_ID");
            RECURRENCE_START_DATE = new Property(19, Date.class, "recurrenceStartDate", false, "RECURRENCE_START_DATE");
            RECURRENCE_END_DATE = new Property(20, Date.class, "recurrenceEndDate", false, "RECURRENCE_END_DATE");
            RECURRENCE_NEXT_OCCURRENCE = new Property(21, Date.class, "recurrenceNextOccurrence", false, "RECURRENCE_NEXT_OCCURRENCE");
            COMPLETED_DUE_DATE = new Property(22, Date.class, "completed_due_date", false, "COMPLETED_DUE_DATE");
            EMAIL_NOTIFICATION = new Property(23, Boolean.class, "emailNotification", false, "EMAIL_NOTIFICATION");
        }
    }

    public ZReminderDao(DaoConfig config) {
        super(config, null);
    }

    public ZReminderDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Column order here follows the Properties ordinals. With ifNotExists true, "IF NOT EXISTS "
     * is inserted, so running it on a database that already has the table does nothing instead of
     * failing. No column is NOT NULL, so every field may hold NULL, and "_id INTEGER PRIMARY KEY"
     * lets SQLite assign the row id when the id is bound as NULL.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint +
                        "\"ZREMINDER\" (" +
                        "\"_id\" INTEGER PRIMARY KEY ," +
                        "\"REMOTE_ID\" TEXT," +
                        "\"TYPE\" TEXT," +
                        "\"RECURRENCE_VALUE\" TEXT," +
                        "\"REMINDER_TIME\" INTEGER," +
                        "\"LATITUDE\" TEXT," +
                        "\"LONGITUDE\" TEXT," +
                        "\"CITY\" TEXT," +
                        "\"REMOVED\" INTEGER," +
                        "\"CONSTRUCTIVE_SYNC_STATUS\" INTEGER," +
                        "\"DESTRUCTIVE_SYNC_STATUS\" INTEGER," +
                        "\"NOTE_ID\" INTEGER," +
                        "\"TODO_ID\" INTEGER," +
                        "\"STATUS\" INTEGER," +
                        "\"CREATED_DATE\" INTEGER," +
                        "\"MODIFIED_DATE\" INTEGER," +
                        "\"MODEL_TYPE\" INTEGER," +
                        "\"READ\" INTEGER," +
                        "\"MODEL_ID\" INTEGER," +
                        "\"RECURRENCE_START_DATE\" INTEGER," +
                        "\"RECURRENCE_END_DATE\" INTEGER," +
                        "\"RECURRENCE_NEXT_OCCURRENCE\" INTEGER," +
                        "\"COMPLETED_DUE_DATE\" INTEGER," +
                        "\"EMAIL_NOTIFICATION\" INTEGER);");
    }

    /**
     * With ifExists true, dropping a table that is not there is a no-op rather than an SQL error.
     */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "")
                + "\"ZREMINDER\"");
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, ZReminder entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves position 1 NULL, so on insert SQLite picks the row id, which
        // updateKeyAfterInsert then copies back into the entity.
        if (id != null) {
            stmt.bindLong(1, id.longValue());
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
            // Stored as epoch milliseconds; for example, a Date built from 1500L is bound as 1500.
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
            // true becomes 1 and false becomes 0; a null Boolean is skipped, so the column is
            // written as NULL rather than false.
            stmt.bindLong(9, removed ? 1L : 0L);
        }
        Integer constructiveSyncStatus = entity.getConstructiveSyncStatus();
        if (constructiveSyncStatus != null) {
            // Integer fields are widened to long, since the statement only binds longs for numeric
            // values.
            stmt.bindLong(10, constructiveSyncStatus.intValue());
        }
        Integer destructiveSyncStatus = entity.getDestructiveSyncStatus();
        if (destructiveSyncStatus != null) {
            stmt.bindLong(11, destructiveSyncStatus.intValue());
        }
        Long noteId = entity.getNoteId();
        if (noteId != null) {
            stmt.bindLong(12, noteId.longValue());
        }
        Long todoId = entity.getTodoId();
        if (todoId != null) {
            stmt.bindLong(13, todoId.longValue());
        }
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(14, status.intValue());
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
            stmt.bindLong(17, modelType.intValue());
        }
        Boolean read = entity.getRead();
        if (read != null) {
            stmt.bindLong(18, read ? 1L : 0L);
        }
        Long modelId = entity.getModelId();
        if (modelId != null) {
            stmt.bindLong(19, modelId.longValue());
        }
        java.util.Date recurrenceStartDate = entity.getRecurrenceStartDate();
        if (recurrenceStartDate != null) {
            stmt.bindLong(20, recurrenceStartDate.getTime());
        }
        java.util.Date recurrenceEndDate = entity.getRecurrenceEndDate();
        if (recurrenceEndDate != null) {
            stmt.bindLong(21, recurrenceEndDate.getTime());
        }
        java.util.Date recurrenceNextOccurrence = entity.getRecurrenceNextOccurrence();
        if (recurrenceNextOccurrence != null) {
            stmt.bindLong(22, recurrenceNextOccurrence.getTime());
        }
        java.util.Date completed_due_date = entity.getCompletedDueDate();
        if (completed_due_date != null) {
            stmt.bindLong(23, completed_due_date.getTime());
        }
        Boolean emailNotification = entity.getEmailNotification();
        if (emailNotification != null) {
            stmt.bindLong(24, emailNotification ? 1L : 0L);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, ZReminder entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id.longValue());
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
            stmt.bindLong(9, removed ? 1L : 0L);
        }
        Integer constructiveSyncStatus = entity.getConstructiveSyncStatus();
        if (constructiveSyncStatus != null) {
            stmt.bindLong(10, constructiveSyncStatus.intValue());
        }
        Integer destructiveSyncStatus = entity.getDestructiveSyncStatus();
        if (destructiveSyncStatus != null) {
            stmt.bindLong(11, destructiveSyncStatus.intValue());
        }
        Long noteId = entity.getNoteId();
        if (noteId != null) {
            stmt.bindLong(12, noteId.longValue());
        }
        Long todoId = entity.getTodoId();
        if (todoId != null) {
            stmt.bindLong(13, todoId.longValue());
        }
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(14, status.intValue());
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
            stmt.bindLong(17, modelType.intValue());
        }
        Boolean read = entity.getRead();
        if (read != null) {
            stmt.bindLong(18, read ? 1L : 0L);
        }
        Long modelId = entity.getModelId();
        if (modelId != null) {
            stmt.bindLong(19, modelId.longValue());
        }
        java.util.Date recurrenceStartDate = entity.getRecurrenceStartDate();
        if (recurrenceStartDate != null) {
            stmt.bindLong(20, recurrenceStartDate.getTime());
        }
        java.util.Date recurrenceEndDate = entity.getRecurrenceEndDate();
        if (recurrenceEndDate != null) {
            stmt.bindLong(21, recurrenceEndDate.getTime());
        }
        java.util.Date recurrenceNextOccurrence = entity.getRecurrenceNextOccurrence();
        if (recurrenceNextOccurrence != null) {
            stmt.bindLong(22, recurrenceNextOccurrence.getTime());
        }
        java.util.Date completed_due_date = entity.getCompletedDueDate();
        if (completed_due_date != null) {
            stmt.bindLong(23, completed_due_date.getTime());
        }
        Boolean emailNotification = entity.getEmailNotification();
        if (emailNotification != null) {
            stmt.bindLong(24, emailNotification ? 1L : 0L);
        }
    }

    @Override
    public final void attachEntity(ZReminder entity) {
        // The base class attaches the entity first; the entity is then given this DAO's session,
        // which is null if the one-argument constructor was used.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the "_id" column at the given offset; the isNull check makes a NULL id come back
        // as null rather than as a number.
        return cursor.isNull(offset) ? null : Long.valueOf(cursor.getLong(offset));
    }

    @Override
    public ZReminder readEntity(Cursor cursor, int offset) {
        Long id = cursor.isNull(offset) ? null : cursor.getLong(offset);
        String remoteId = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        String type = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        String recurrence_value = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        Date reminder_time = cursor.isNull(offset + 4) ? null : new Date(cursor.getLong(offset + 4));
        String latitude = cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
        String longitude = cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6);
        String city = cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7);
        Boolean removed = cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0;
        Integer constructiveSyncStatus = cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9);
        Integer destructiveSyncStatus = cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10);
        Long noteId = cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11);
        Long todoId = cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12);
        Integer status = cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13);
        Date created_date = cursor.isNull(offset + 14) ? null : new Date(cursor.getLong(offset + 14));
        Date modified_date = cursor.isNull(offset + 15) ? null : new Date(cursor.getLong(offset + 15));
        Integer modelType = cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16);
        Boolean read = cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0;
        Long modelId = cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18);
        Date recurrenceStartDate = cursor.isNull(offset + 19) ? null : new Date(cursor.getLong(offset + 19));
        Date recurrenceEndDate = cursor.isNull(offset + 20) ? null : new Date(cursor.getLong(offset + 20));
        Date recurrenceNextOccurrence = cursor.isNull(offset + 21) ? null : new Date(cursor.getLong(offset + 21));
        Date completed_due_date = cursor.isNull(offset + 22) ? null : new Date(cursor.getLong(offset + 22));
        Boolean emailNotification = cursor.isNull(offset + 23) ? null : cursor.getShort(offset + 23) != 0;
        // Arguments are passed in Properties ordinal order, the same order the columns were read
        // in.
        return new ZReminder(id, remoteId, type, recurrence_value, reminder_time, latitude, longitude,
                city, removed, constructiveSyncStatus, destructiveSyncStatus, noteId, todoId, status,
                created_date, modified_date, modelType, read, modelId, recurrenceStartDate,
                recurrenceEndDate, recurrenceNextOccurrence, completed_due_date, emailNotification);
    }

    @Override
    public void readEntity(Cursor cursor, ZReminder entity, int offset) {
        // Shared by the removed and email-notification columns, which are decoded step by step
        // instead of inline.
        Boolean valueOf;
        boolean emailNotificationOn = false;
        entity.setId(cursor.isNull(offset) ? null : Long.valueOf(cursor.getLong(offset)));
        entity.setRemoteId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRecurrence_value(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setReminder_time(cursor.isNull(offset + 4) ? null : new Date(cursor.getLong(offset + 4)));
        entity.setLatitude(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLongitude(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCity(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // A NULL column stays null rather than turning into false.
        if (cursor.isNull(offset + 8)) {
            valueOf = null;
        } else {
            valueOf = cursor.getShort(offset + 8) != 0;
        }
        entity.setRemoved(valueOf);
        entity.setConstructiveSyncStatus(cursor.isNull(offset + 9) ? null : Integer.valueOf(cursor.getInt(offset + 9)));
        entity.setDestructiveSyncStatus(cursor.isNull(offset + 10) ? null : Integer.valueOf(cursor.getInt(offset + 10)));
        entity.setNoteId(cursor.isNull(offset + 11) ? null : Long.valueOf(cursor.getLong(offset + 11)));
        entity.setTodoId(cursor.isNull(offset + 12) ? null : Long.valueOf(cursor.getLong(offset + 12)));
        entity.setStatus(cursor.isNull(offset + 13) ? null : Integer.valueOf(cursor.getInt(offset + 13)));
        entity.setCreated_date(cursor.isNull(offset + 14) ? null : new Date(cursor.getLong(offset + 14)));
        entity.setModified_date(cursor.isNull(offset + 15) ? null : new Date(cursor.getLong(offset + 15)));
        entity.setModelType(cursor.isNull(offset + 16) ? null : Integer.valueOf(cursor.getInt(offset + 16)));
        entity.setRead(cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0);
        entity.setModelId(cursor.isNull(offset + 18) ? null : Long.valueOf(cursor.getLong(offset + 18)));
        entity.setRecurrenceStartDate(cursor.isNull(offset + 19) ? null : new Date(cursor.getLong(offset + 19)));
        entity.setRecurrenceEndDate(cursor.isNull(offset + 20) ? null : new Date(cursor.getLong(offset + 20)));
        entity.setRecurrenceNextOccurrence(cursor.isNull(offset + 21) ? null : new Date(cursor.getLong(offset + 21)));
        entity.setCompletedDueDate(cursor.isNull(offset + 22) ? null : new Date(cursor.getLong(offset + 22)));
        // emailNotificationOn is only set here. It starts false, so a stored 0 gives Boolean false.
        if (!cursor.isNull(offset + 23)) {
            if (cursor.getShort(offset + 23) != 0) {
                emailNotificationOn = true;
            }
            valueOf = Boolean.valueOf(emailNotificationOn);
        } else {
            valueOf = null;
        }
        entity.setEmailNotification(valueOf);
    }

    @Override
    public final Long updateKeyAfterInsert(ZReminder entity, long rowId) {
        // The row id returned by the insert becomes the entity's id and is also returned as the
        // key, so later updates and deletes can find the row.
        entity.setId(Long.valueOf(rowId));
        return Long.valueOf(rowId);
    }

    @Override
    public Long getKey(ZReminder entity) {
        // A null entity yields a null key instead of an exception.
        if (entity != null) {
            return entity.getId();
        }
        return null;
    }

    @Override
    public boolean hasKey(ZReminder entity) {
        // Needs a non-null entity; an entity not inserted yet, whose id is null, gives false.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Returns a constant true, marking ZReminder instances as changeable in place by the base
        // DAO.
        return true;
    }

    /**
     * Parameter indexes follow the order of the where calls: 0 is MODEL_ID, 1 is MODEL_TYPE and 2
     * is REMOVED, which keeps the false given when the query was built. The argument is bound to
     * MODEL_ID and 1 to MODEL_TYPE; for example, 42L returns non-removed rows with MODEL_ID 42 and
     * MODEL_TYPE 1.
     */
    public List<ZReminder> _queryZNote_Reminders(Long NOTE_ID) {
        // The null check and the build sit inside the lock so concurrent first callers build and
        // store the query only once.
        synchronized (this) {
            if (this.zNote_RemindersQuery == null) {
                QueryBuilder<ZReminder> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.MODEL_ID.eq(null));
                queryBuilder.where(Properties.MODEL_TYPE.eq(null));
                queryBuilder.where(Properties.REMOVED.eq(Boolean.valueOf(false)));
                this.zNote_RemindersQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a copy for this thread, so the setParameter calls below cannot
        // change parameters another thread is using on the same cached query.
        Query<ZReminder> query = this.zNote_RemindersQuery.forCurrentThread();
        query.setParameter(0, NOTE_ID);
        query.setParameter(1, 1);
        return query.list();
    }

    /**
     * Built with the same three conditions as the note query: the argument goes to MODEL_ID, 5
     * goes to MODEL_TYPE, and REMOVED is bound to false again, the same value it was built with.
     */
    public List<ZReminder> _queryZStructure_Reminders(Long structureId) {
        synchronized (this) {
            if (this.zStructure_RemindersQuery == null) {
                QueryBuilder<ZReminder> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.MODEL_ID.eq(null));
                queryBuilder.where(Properties.MODEL_TYPE.eq(null));
                queryBuilder.where(Properties.REMOVED.eq(Boolean.valueOf(false)));
                this.zStructure_RemindersQuery = queryBuilder.build();
            }
        }
        Query<ZReminder> query = this.zStructure_RemindersQuery.forCurrentThread();
        query.setParameter(0, structureId);
        query.setParameter(1, 5);
        query.setParameter(2, false);
        return query.list();
    }

    public List<ZReminder> _queryZTodo_Reminders(Long todoId) {
        synchronized (this) {
            if (this.zTodo_RemindersQuery == null) {
                QueryBuilder<ZReminder> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.TODO_ID.eq(null));
                queryBuilder.where(Properties.MODEL_TYPE.eq(null));
                this.zTodo_RemindersQuery = queryBuilder.build();
            }
        }
        Query<ZReminder> query = this.zTodo_RemindersQuery.forCurrentThread();
        query.setParameter(0, todoId);
        query.setParameter(1, 4);
        return query.list();
    }

    /**
     * Cache for the joined SELECT text; built on the first call to getSelectDeep and reused after
     * that.
     */
    private String selectDeep;

    public String getSelectDeep() {
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getZNoteDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getZTodoDao().getAllColumns());
            builder.append(" FROM ZREMINDER T");
            builder.append(" LEFT JOIN ZNOTE T0 ON T.\"NOTE_ID\"=T0.\"_id\"");
            builder.append(" LEFT JOIN ZTODO T1 ON T.\"TODO_ID\"=T1.\"_id\"");
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }

    public ZReminder loadCurrentDeep(Cursor cursor, boolean lock) {
        // Passes lock through to the base loader, which locks the identity scope only when it is
        // true; the bulk loader passes false because it already holds that lock.
        ZReminder entity = loadCurrent(cursor, 0, lock);
        // Note columns begin right after the 24 reminder columns, so the first note column is at
        // offset 24.
        int offset = getAllColumns().length;
        ZNote ZNote = loadCurrentOther(daoSession.getZNoteDao(), cursor, offset);
        entity.setZNote(ZNote);
        offset += daoSession.getZNoteDao().getAllColumns().length;
        ZTodo ZTodo = loadCurrentOther(daoSession.getZTodoDao(), cursor, offset);
        entity.setZTodo(ZTodo);
        return entity;
    }

    public ZReminder loadDeep(Long key) {
        // Needs a single primary-key column; a null key returns null without running any query.
        assertSinglePk();
        if (key == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Appends T."_id"=? and binds the key as a string, so the result is limited to rows with
        // that id.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        Cursor cursor = db.rawQuery(builder.toString(), new String[] {key.toString()});
        try {
            // No matching row returns null; the finally block still closes the cursor.
            if (!cursor.moveToFirst()) {
                return null;
            }
            // After moveToFirst, isLast is true only when the cursor holds exactly one row; two or
            // more rows throw with the row count.
            if (cursor.isLast()) {
                return loadCurrentDeep(cursor, true);
            }
            throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
        } finally {
            cursor.close();
        }
    }

    /**
     * Closes the cursor even if loading throws, so the caller must not use the cursor again after
     * this call.
     */
    public List<ZReminder> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }

    /**
     * The list is sized to the cursor's row count. An empty cursor returns an empty list without
     * touching the identity scope. Otherwise the scope is locked once for the whole loop, room is
     * reserved for every row, each row is loaded with lock false, and the scope is unlocked in the
     * finally block. The cursor is left open.
     */
    public List<ZReminder> loadAllDeepFromCursor(Cursor cursor) {
        int count = cursor.getCount();
        List<ZReminder> list = new ArrayList(count);
        if (cursor.moveToFirst()) {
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

    public List<ZReminder> queryDeep(String where, String... selectionArg) {
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
}
