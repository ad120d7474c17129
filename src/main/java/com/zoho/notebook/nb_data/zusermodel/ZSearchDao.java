/*
 * Maps ZSearch objects to the ZSEARCH SQLite table for greenDAO. createTable and dropTable manage
 * the schema, and bindValues writes an entity into statement slots 1 to 5. readKey and readEntity
 * read the same five columns back from a cursor, starting at a given offset. Column positions in
 * Properties, the CREATE TABLE order, the bind indexes (position + 1) and the cursor offsets must
 * stay in step; changing one alone shifts values into the wrong columns.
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
 * DAO for table "ZSEARCH".
*/
public class ZSearchDao extends AbstractDao<ZSearch, Long> {

    public static final String TABLENAME = "ZSEARCH";

    /**
     * Properties of entity ZSearch.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column ordinal and must match the cursor offsets used by the
         * read methods. The last argument is the SQL column name.
         */
        public final static Property ID = new Property(0, Long.class, "id", true, "_id");
        public final static Property PRIORITY = new Property(1, int.class, "priority", false, "PRIORITY");
        public final static Property MODEL_TYPE = new Property(2, int.class, "modelType", false, "MODEL_TYPE");
        public final static Property MODEL_ID = new Property(3, long.class, "modelId", false, "MODEL_ID");
        public final static Property PATH = new Property(4, String.class, "path", false, "PATH");
    }

    public ZSearchDao(DaoConfig config) {
        super(config);
    }

    public ZSearchDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this on a database that already has the table does
        // nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ZSEARCH\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"PRIORITY\" INTEGER NOT NULL," + // 1: priority
                "\"MODEL_TYPE\" INTEGER NOT NULL," + // 2: modelType
                "\"MODEL_ID\" INTEGER NOT NULL," + // 3: modelId
                "\"PATH\" TEXT);"); // 4: path
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ZSEARCH\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, ZSearch entity) {
        // Bindings are cleared first so that a reused statement does not keep the previous
        // entity's id or path when this entity has null there. An unbound parameter is NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id stays unbound, so SQLite assigns the rowid on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        stmt.bindLong(2, entity.getPriority());
 
        stmt.bindLong(3, entity.getModelType());
 
        stmt.bindLong(4, entity.getModelId());
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(5, path);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, ZSearch entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        stmt.bindLong(2, entity.getPriority());
 
        stmt.bindLong(3, entity.getModelType());
 
        stmt.bindLong(4, entity.getModelId());
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(5, path);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets these readers work on cursors whose ZSearch columns do not start at
        // column 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ZSearch readEntity(Cursor cursor, int offset) {
        // Primitive columns are read without a null check; a NULL there would read as 0.
        ZSearch entity = new ZSearch( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // priority
            cursor.getInt(offset + 2), // modelType
            cursor.getLong(offset + 3), // modelId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // path
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ZSearch entity, int offset) {
        // Refills an existing object in place instead of creating a new one, using the same
        // offsets as the constructor-based reader.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPriority(cursor.getInt(offset + 1));
        entity.setModelType(cursor.getInt(offset + 2));
        entity.setModelId(cursor.getLong(offset + 3));
        entity.setPath(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }

    @Override
    public final Long updateKeyAfterInsert(ZSearch entity, long rowId) {
        // Copies the rowid that SQLite assigned into the entity, so later updates and deletes can
        // find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ZSearch entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ZSearch entity) {
        // A null id means the object has not been stored yet.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update existing rows by key.
        return true;
    }

}
