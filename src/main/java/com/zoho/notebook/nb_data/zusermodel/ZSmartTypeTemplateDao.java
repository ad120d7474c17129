/*
 * Maps ZSmartTypeTemplate objects to the ZSMART_TYPE_TEMPLATE SQLite table through greenDAO's
 * AbstractDao, keyed by the Long id. createTable and dropTable manage the schema. The bindValues
 * pair writes an object's fields into a prepared statement, and readEntity and readKey turn a
 * cursor row back into an object. Column order is fixed jointly by the Properties ordinals, the
 * CREATE TABLE column list, the 1-based bind indices and the cursor offsets, so all four must stay
 * in step. After an insert, updateKeyAfterInsert gives the object its new id.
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
 * DAO for table "ZSMART_TYPE_TEMPLATE".
*/
public class ZSmartTypeTemplateDao extends AbstractDao<ZSmartTypeTemplate, Long> {

    public static final String TABLENAME = "ZSMART_TYPE_TEMPLATE";

    /**
     * Properties of entity ZSmartTypeTemplate.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column position (0 to 3), which matches the cursor offset and
         * is one less than the bind index. "_id" is the only primary key.
         */
        public final static Property ID = new Property(0, Long.class, "id", true, "_id");
        public final static Property NAME = new Property(1, String.class, "name", false, "NAME");
        public final static Property TYPE = new Property(2, String.class, "type", false, "TYPE");
        public final static Property VERSION = new Property(3, Long.class, "version", false, "VERSION");
    }

    public ZSmartTypeTemplateDao(DaoConfig config) {
        super(config);
    }

    public ZSmartTypeTemplateDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS
        // "ZSMART_TYPE_TEMPLATE" (...), so running it on a database that already has the table
        // does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ZSMART_TYPE_TEMPLATE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"TYPE\" TEXT," + // 2: type
                "\"VERSION\" INTEGER);"); // 3: version
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ZSMART_TYPE_TEMPLATE\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, ZSmartTypeTemplate entity) {
        // Clearing first matters when a statement is reused. A null field is skipped below, and
        // without this reset it would keep the previous object's value instead of being NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind indices are 1-based, so column ordinal 0 (id) goes to index 1 and version,
            // ordinal 3, goes to index 4.
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type);
        }
 
        Long version = entity.getVersion();
        if (version != null) {
            stmt.bindLong(4, version);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, ZSmartTypeTemplate entity) {
        // Must bind exactly as the DatabaseStatement overload above does; the two differ only in
        // statement type.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type);
        }
 
        Long version = entity.getVersion();
        if (version != null) {
            stmt.bindLong(4, version);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Offset is where this entity's columns begin in the row. With offset 2, the key is read
        // from column 2 and version from column 5.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ZSmartTypeTemplate readEntity(Cursor cursor, int offset) {
        // Each column is tested with isNull first, because getLong on a NULL column yields 0 and
        // would turn a missing value into a real one.
        ZSmartTypeTemplate entity = new ZSmartTypeTemplate( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // type
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // version
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ZSmartTypeTemplate entity, int offset) {
        // Refills an existing object in place, replacing every field including the id, using the
        // same offsets as the constructor form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setVersion(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
     }

    @Override
    public final Long updateKeyAfterInsert(ZSmartTypeTemplate entity, long rowId) {
        // "_id" is declared INTEGER PRIMARY KEY, so SQLite uses it as the row id and the returned
        // rowId is the new key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ZSmartTypeTemplate entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ZSmartTypeTemplate entity) {
        // Expects a non-null entity. A null id means the object has not been inserted yet.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

}
