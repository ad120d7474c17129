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
 * DAO for table "ZTODO".
*/
public class ZTodoDao extends AbstractDao<ZTodo, Long> {

    public static final String TABLENAME = "ZTODO";

    /**
     * Properties of entity ZTodo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property ID = new Property(0, Long.class, "id", true, "_id");
        public final static Property REMOTE_ID = new Property(1, String.class, "remoteId", false, "REMOTE_ID");
        public final static Property CONTENT = new Property(2, String.class, "content", false, "CONTENT");
        public final static Property CHECKED = new Property(3, Boolean.class, "checked", false, "CHECKED");
        /**
         * NOTE_ID holds the id of the owning ZNote; ZTodo.getZNote loads the note by this value,
         * and _queryZNote_Todo filters on it.
         */
        public final static Property NOTE_ID = new Property(4, Long.class, "noteId", false, "NOTE_ID");
    }

    /**
     * Stays null when the one-argument constructor is used, and attachEntity then passes null on.
     * In that case ZTodo.delete, refresh and update throw DaoException, and getZNote returns only
     * its cached note.
     */
    private DaoSession daoSession;

    /**
     * Built once by _queryZNote_Todo under this DAO's lock and reused for every note id
     * afterwards.
     */
    private Query<ZTodo> zNote_TodoQuery;

    public ZTodoDao(DaoConfig config) {
        super(config);
    }

    public ZTodoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // CHECKED is an INTEGER holding 1 or 0. NOTE_ID has no foreign key constraint, so the
        // database itself does not check that the note exists.
        db.execSQL("CREATE TABLE " + constraint + "\"ZTODO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"REMOTE_ID\" TEXT," + // 1: remoteId
                "\"CONTENT\" TEXT," + // 2: content
                "\"CHECKED\" INTEGER DEFAULT 0," + // 3: checked
                "\"NOTE_ID\" INTEGER);"); // 4: noteId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ZTODO\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, ZTodo entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String remoteId = entity.getRemoteId();
        if (remoteId != null) {
            stmt.bindString(2, remoteId);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
 
        Boolean checked = entity.getChecked();
        if (checked != null) {
            stmt.bindLong(4, checked ? 1L: 0L);
        }
 
        Long noteId = entity.getNoteId();
        if (noteId != null) {
            stmt.bindLong(5, noteId);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, ZTodo entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String remoteId = entity.getRemoteId();
        if (remoteId != null) {
            stmt.bindString(2, remoteId);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
 
        Boolean checked = entity.getChecked();
        if (checked != null) {
            stmt.bindLong(4, checked ? 1L: 0L);
        }
 
        Long noteId = entity.getNoteId();
        if (noteId != null) {
            stmt.bindLong(5, noteId);
        }
    }

    @Override
    public final void attachEntity(ZTodo entity) {
        // super.attachEntity runs first. Then the session is given to the entity so that its
        // relation getters, and its delete, refresh and update, can reach ZTodoDao and ZNoteDao.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ZTodo readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first, so NULL stays null in the new ZTodo; for
        // example, a NULL NOTE_ID gives a null noteId.
        ZTodo entity = new ZTodo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // remoteId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // content
            cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0, // checked
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // noteId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ZTodo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRemoteId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setChecked(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
        entity.setNoteId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
     }

    @Override
    public final Long updateKeyAfterInsert(ZTodo entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ZTodo entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ZTodo entity) {
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    /** Internal query to resolve the "zTodos" to-many relationship of ZNote. */
    public List<ZTodo> _queryZNote_Todo(Long noteId) {
        synchronized (this) {
            // Built lazily inside synchronized so that two threads cannot both build it. eq(null)
            // only reserves parameter 0, which every call replaces with the real note id.
            if (zNote_TodoQuery == null) {
                QueryBuilder<ZTodo> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.NOTE_ID.eq(null));
                queryBuilder.orderRaw("T.'_id' ASC");
                zNote_TodoQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a Query owned by the calling thread, so setting parameter 0
        // here does not disturb the same query running on another thread.
        Query<ZTodo> query = zNote_TodoQuery.forCurrentThread();
        query.setParameter(0, noteId);
        return query.list();
    }

}
