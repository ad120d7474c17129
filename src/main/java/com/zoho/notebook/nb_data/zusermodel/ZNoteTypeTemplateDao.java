/*
 * Maps ZNoteTypeTemplate objects to rows of the ZNOTE_TYPE_TEMPLATE table for greenDAO's
 * AbstractDao. bindValues writes an object's six fields, readKey and readEntity read them back
 * from a cursor, and updateKeyAfterInsert stores the new row id on the object. Properties,
 * createTable, the 1-based bind positions and the 0-based cursor offsets all follow one column
 * order, _id, NAME, ORDER, SCORE, TYPE, VERSION, and must change together.
 * loadDeepAllAndCloseCursor adds a single-row read that closes the cursor it is given.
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

/** 
 * DAO for table "ZNOTE_TYPE_TEMPLATE".
*/
public class ZNoteTypeTemplateDao extends AbstractDao<ZNoteTypeTemplate, Long> {

    public static final String TABLENAME = "ZNOTE_TYPE_TEMPLATE";

    /**
     * Properties of entity ZNoteTypeTemplate.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property ID = new Property(0, Long.class, "id", true, "_id");
        public final static Property NAME = new Property(1, String.class, "name", false, "NAME");
        /**
         * ORDER is an SQL keyword, so any statement naming this column must quote it, as
         * createTable does.
         */
        public final static Property ORDER = new Property(2, Long.class, "order", false, "ORDER");
        public final static Property SCORE = new Property(3, Long.class, "score", false, "SCORE");
        public final static Property TYPE = new Property(4, String.class, "type", false, "TYPE");
        public final static Property VERSION = new Property(5, Long.class, "version", false, "VERSION");
    }

    public ZNoteTypeTemplateDao(DaoConfig config) {
        super(config);
    }

    public ZNoteTypeTemplateDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" INTEGER PRIMARY KEY aliases SQLite's row id, so a template inserted with a null id
        // gets a fresh one. No column is declared NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"ZNOTE_TYPE_TEMPLATE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"ORDER\" INTEGER," + // 2: order
                "\"SCORE\" INTEGER," + // 3: score
                "\"TYPE\" TEXT," + // 4: type
                "\"VERSION\" INTEGER);"); // 5: version
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ZNOTE_TYPE_TEMPLATE\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, ZNoteTypeTemplate entity) {
        // Clearing first resets every parameter to NULL, so a skipped null field is stored as NULL
        // instead of a value left bound from the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        Long order = entity.getOrder();
        if (order != null) {
            stmt.bindLong(3, order);
        }
 
        Long score = entity.getScore();
        if (score != null) {
            stmt.bindLong(4, score);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(5, type);
        }
 
        // getVersion never returns null, so this branch always binds. A template with no version
        // is therefore written with VERSION 1, and reading it back gives 1, not null.
        Long version = entity.getVersion();
        if (version != null) {
            stmt.bindLong(6, version);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, ZNoteTypeTemplate entity) {
        // Same binding as the DatabaseStatement form, for a plain Android SQLiteStatement; the two
        // must change together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        Long order = entity.getOrder();
        if (order != null) {
            stmt.bindLong(3, order);
        }
 
        Long score = entity.getScore();
        if (score != null) {
            stmt.bindLong(4, score);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(5, type);
        }
 
        Long version = entity.getVersion();
        if (version != null) {
            stmt.bindLong(6, version);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ZNoteTypeTemplate readEntity(Cursor cursor, int offset) {
        // offset + 5 reads VERSION; a NULL there is passed as null, and getVersion still reports
        // 1.
        ZNoteTypeTemplate entity = new ZNoteTypeTemplate( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // order
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // score
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // type
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5) // version
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ZNoteTypeTemplate entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOrder(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setScore(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setVersion(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
     }

    @Override
    public final Long updateKeyAfterInsert(ZNoteTypeTemplate entity, long rowId) {
        // Storing the row id SQLite assigned lets a template inserted with a null id be updated or
        // deleted afterwards.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ZNoteTypeTemplate entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ZNoteTypeTemplate entity) {
        // Unlike getKey, this does not guard against a null entity.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    /** Reads the first row of the cursor, or null when it has none, and closes the cursor. */
    public ZNoteTypeTemplate loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            // Every row the cursor holds is loaded and only the first is kept, so a many-row
            // cursor is read in full; an empty one gives null.
            List<ZNoteTypeTemplate> list = loadAllFromCursor(cursor);
            return list.isEmpty() ? null : list.get(0);
        } finally {
            // The cursor is closed even when loading throws, so it cannot be used after this call.
            cursor.close();
        }
    }

}
