/*
 * Maps ZNoteLink objects to rows of the ZNOTE_LINK table for greenDAO's AbstractDao, which calls
 * bindValues to write an object and readKey or readEntity to read one back. Columns keep one fixed
 * order, _id, PARENT_NOTE_ID, CHILD_NOTE_ID, that Properties, createTable, the bind positions and
 * the cursor offsets must all follow. The two query methods reach the ZNote DAO through
 * daoSession, so they need the session-taking constructor.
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
 * DAO for table "ZNOTE_LINK".
*/
public class ZNoteLinkDao extends AbstractDao<ZNoteLink, Long> {

    public static final String TABLENAME = "ZNOTE_LINK";

    /**
     * Properties of entity ZNoteLink.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first Property argument is the column position used as the cursor offset in
         * readEntity; the fourth marks the primary key.
         */
        public final static Property ID = new Property(0, Long.class, "id", true, "_id");
        public final static Property PARENT_NOTE_ID = new Property(1, Long.class, "parentNoteId", false, "PARENT_NOTE_ID");
        public final static Property CHILD_NOTE_ID = new Property(2, Long.class, "childNoteId", false, "CHILD_NOTE_ID");
    }

    private DaoSession daoSession;

    /**
     * Each query is built on first use and then reused, with creation guarded by synchronized
     * (this).
     */
    private Query<ZNote> zNote_ChildNotesQuery;
    private Query<ZNote> zNote_ParentNoteQuery;

    public ZNoteLinkDao(DaoConfig config) {
        super(config);
    }

    public ZNoteLinkDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" INTEGER PRIMARY KEY is SQLite's row id, so a null id gets a new one on insert. No
        // unique constraint exists, so a repeated parent-child pair is stored twice and its note
        // returned twice.
        db.execSQL("CREATE TABLE " + constraint + "\"ZNOTE_LINK\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"PARENT_NOTE_ID\" INTEGER," + // 1: parentNoteId
                "\"CHILD_NOTE_ID\" INTEGER);"); // 2: childNoteId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ZNOTE_LINK\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, ZNoteLink entity) {
        // Clearing first resets every parameter to NULL, so a null field is written as NULL, not a
        // value left bound from the previous entity. Bind positions are 1-based, one above the
        // Property index.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long parentNoteId = entity.getParentNoteId();
        if (parentNoteId != null) {
            stmt.bindLong(2, parentNoteId);
        }
 
        Long childNoteId = entity.getChildNoteId();
        if (childNoteId != null) {
            stmt.bindLong(3, childNoteId);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, ZNoteLink entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long parentNoteId = entity.getParentNoteId();
        if (parentNoteId != null) {
            stmt.bindLong(2, parentNoteId);
        }
 
        Long childNoteId = entity.getChildNoteId();
        if (childNoteId != null) {
            stmt.bindLong(3, childNoteId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row, which is not 0 when joined
        // columns come first.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ZNoteLink readEntity(Cursor cursor, int offset) {
        ZNoteLink entity = new ZNoteLink( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // parentNoteId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // childNoteId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ZNoteLink entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setParentNoteId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setChildNoteId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
     }

    @Override
    public final Long updateKeyAfterInsert(ZNoteLink entity, long rowId) {
        // The new row id is stored on the entity so later updates and deletes can find its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ZNoteLink entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ZNoteLink entity) {
        // Throws on a null entity, unlike getKey, which returns null for one.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    /** Internal query to resolve the linked child notes of a ZNote. */
    public List<ZNote> _queryZNote_ChildNotes(Long parentNoteId) {
        synchronized (this) {
            if (zNote_ChildNotesQuery == null) {
                // Joins ZNote to ZNoteLink where the link's CHILD_NOTE_ID equals the note's key,
                // then filters on PARENT_NOTE_ID. For example, links 1→5 and 1→7 give notes 5 and
                // 7 for parent 1.
                QueryBuilder<ZNote> queryBuilder = daoSession.getZNoteDao().queryBuilder();
                queryBuilder.join(ZNoteLink.class, Properties.CHILD_NOTE_ID)
                        .where(Properties.PARENT_NOTE_ID.eq(parentNoteId));
                zNote_ChildNotesQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own copy of the shared query. setParameter(0,
        // ...) then replaces the value fixed when the query was built, so each call filters on its
        // own argument.
        Query<ZNote> query = zNote_ChildNotesQuery.forCurrentThread();
        query.setParameter(0, parentNoteId);
        return query.list();
    }

    /** Internal query to resolve the linked parent notes of a ZNote. */
    public List<ZNote> _queryZNote_ParentNote(Long childNoteId) {
        synchronized (this) {
            if (zNote_ParentNoteQuery == null) {
                // The mirror of the child query: it joins on PARENT_NOTE_ID and filters on
                // CHILD_NOTE_ID, returning every note that links to the given child.
                QueryBuilder<ZNote> queryBuilder = daoSession.getZNoteDao().queryBuilder();
                queryBuilder.join(ZNoteLink.class, Properties.PARENT_NOTE_ID)
                        .where(Properties.CHILD_NOTE_ID.eq(childNoteId));
                zNote_ParentNoteQuery = queryBuilder.build();
            }
        }
        Query<ZNote> query = zNote_ParentNoteQuery.forCurrentThread();
        query.setParameter(0, childNoteId);
        return query.list();
    }

}
