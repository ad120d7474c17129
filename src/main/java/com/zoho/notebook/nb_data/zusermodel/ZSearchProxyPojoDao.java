/*
 * Maps ZSearchProxyPojo to the ZSEARCHPROXYPOJO SQLite table through greenDAO's AbstractDao.
 * createTable and dropTable manage the schema. bindValues copies an entity into a prepared
 * statement for writes, readEntity and readKey turn a cursor row back into an entity, and
 * updateKeyAfterInsert keeps the row id SQLite picks. Column position is shared by all of these:
 * the Properties ordinals, the CREATE TABLE order, the 1-based bind indexes and the cursor offsets
 * must stay in step when a column is added or moved.
 */
package com.zoho.notebook.nb_data.zusermodel;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "ZSEARCHPROXYPOJO".
*/
public class ZSearchProxyPojoDao extends AbstractDao<ZSearchProxyPojo, Long> {

    /**
     * Must match the table name that is hard-coded in the createTable and dropTable SQL.
     */
    public static final String TABLENAME = "ZSEARCHPROXYPOJO";

    /**
     * Properties of entity ZSearchProxyPojo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The arguments are ordinal, Java type, entity field name, primary-key flag and column
         * name. Ordinal n is read at cursor offset+n and bound at index n+1, so SEARCH_CONTENT (3)
         * binds at 4.
         */
        public final static Property ID = new Property(0, Long.class, "id", true, "_id");
        public final static Property VIEWPROXYPOJO_ID = new Property(1, Long.class, "viewProxyPojoId", false, "VIEWPROXYPOJO_ID");
        public final static Property TITLE = new Property(2, String.class, "title", false, "TITLE");
        public final static Property SEARCH_CONTENT = new Property(3, String.class, "searchContent", false, "SEARCH_CONTENT");
        public final static Property IS_SMART_CONTENTS = new Property(4, Boolean.class, "smartContents", false, "IS_SMART_CONTENTS");
    }

    public ZSearchProxyPojoDao(DaoConfig config) {
        super(config);
    }

    public ZSearchProxyPojoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, a repeat call does nothing. With false, creating a table that
        // already exists makes execSQL fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because "_id" is an INTEGER PRIMARY KEY, it is SQLite's rowid, so an insert with a NULL
        // id gets a new number. DEFAULT 0 only fills rows whose INSERT leaves IS_SMART_CONTENTS
        // out. A statement that names the column but leaves it unbound stores NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"ZSEARCHPROXYPOJO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"VIEWPROXYPOJO_ID\" INTEGER," + // 1: viewProxyPojoId
                "\"TITLE\" TEXT," + // 2: title
                "\"SEARCH_CONTENT\" TEXT," + // 3: searchContent
                "\"IS_SMART_CONTENTS\" INTEGER DEFAULT 0);"); // 4: smartContents
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ZSEARCHPROXYPOJO\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, ZSearchProxyPojo entity) {
        // Bindings are cleared first because a null field is skipped rather than bound. Without
        // this, a reused statement would keep the previous entity's value in that slot. After
        // clearing, each skipped slot goes in as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long viewProxyPojoId = entity.getViewProxyPojoId();
        if (viewProxyPojoId != null) {
            stmt.bindLong(2, viewProxyPojoId);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String searchContent = entity.getSearchContent();
        if (searchContent != null) {
            stmt.bindString(4, searchContent);
        }
 
        Boolean smartContents = entity.getSmartContents();
        if (smartContents != null) {
            // The flag is stored as 1 or 0. A null flag leaves the slot NULL, not 0.
            stmt.bindLong(5, smartContents ? 1L: 0L);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, ZSearchProxyPojo entity) {
        // Makes the same bindings as the DatabaseStatement overload, for Android's
        // SQLiteStatement, so the two must be changed together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long viewProxyPojoId = entity.getViewProxyPojoId();
        if (viewProxyPojoId != null) {
            stmt.bindLong(2, viewProxyPojoId);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String searchContent = entity.getSearchContent();
        if (searchContent != null) {
            stmt.bindString(4, searchContent);
        }
 
        Boolean smartContents = entity.getSmartContents();
        if (smartContents != null) {
            stmt.bindLong(5, smartContents ? 1L: 0L);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this table's columns start in the cursor row, and the key is the first
        // of them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ZSearchProxyPojo readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first, because getLong or getShort on NULL gives 0
        // and the null would be lost. The flag reads true for any nonzero value: a stored 2 gives
        // true and NULL gives null.
        ZSearchProxyPojo entity = new ZSearchProxyPojo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // viewProxyPojoId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // searchContent
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0 // smartContents
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ZSearchProxyPojo entity, int offset) {
        // Fills an existing entity in place, using the same columns and null rules as the
        // constructing readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setViewProxyPojoId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSearchContent(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSmartContents(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
     }

    @Override
    public final Long updateKeyAfterInsert(ZSearchProxyPojo entity, long rowId) {
        // rowId is the id SQLite assigned on insert. Writing it back lets later updates or deletes
        // find the row: an entity inserted with a null id that lands in row 12 ends up with
        // getId() returning 12.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ZSearchProxyPojo entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ZSearchProxyPojo entity) {
        // Unlike getKey, this method dereferences entity, so entity must not be null.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

}
