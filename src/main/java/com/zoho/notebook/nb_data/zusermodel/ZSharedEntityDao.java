/*
 * Maps ZShareEntity to the ZSHARE_ENTITY SQLite table through greenDAO's AbstractDao. Apart from
 * the integer id, every column is TEXT, and the transient is_new_contact has no column. bindValues
 * writes the eight fields into a statement, and readEntity and readKey rebuild them from a cursor.
 * These methods, the Properties ordinals and the CREATE TABLE order all rely on the same column
 * positions. loadDeepAllAndCloseCursor reads a whole cursor into a list and then closes the
 * cursor.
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
 * DAO for table "ZSHARE_ENTITY".
*/
public class ZSharedEntityDao extends AbstractDao<ZShareEntity, Long> {

    /**
     * Must match the name that is hard-coded in the createTable and dropTable SQL.
     */
    public static final String TABLENAME = "ZSHARE_ENTITY";

    /**
     * Properties of entity ZShareEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The arguments are ordinal, Java type, field name, primary-key flag and column name. For
         * example, PHONE_NO has ordinal 6, binds at index 7 and is read at offset+6.
         */
        public final static Property ID = new Property(0, Long.class, "id", true, "_id");
        public final static Property ENTITY_ID = new Property(1, String.class, "entityId", false, "ENTITY_ID");
        public final static Property TYPE = new Property(2, String.class, "type", false, "TYPE");
        public final static Property EMAIL = new Property(3, String.class, "email", false, "EMAIL");
        public final static Property DISPLAY_NAME = new Property(4, String.class, "display_name", false, "DISPLAY_NAME");
        public final static Property FULL_NAME = new Property(5, String.class, "full_name", false, "FULL_NAME");
        public final static Property PHONE_NO = new Property(6, String.class, "phoneNo", false, "PHONE_NO");
        public final static Property PERMISSION = new Property(7, String.class, "permission", false, "PERMISSION");
    }

    public ZSharedEntityDao(DaoConfig config) {
        super(config);
    }

    public ZSharedEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, a repeat call does nothing. With false, execSQL fails if the
        // table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" as INTEGER PRIMARY KEY is SQLite's rowid, so a NULL id on insert gets a fresh
        // number. The eight columns match the eight persisted fields.
        db.execSQL("CREATE TABLE " + constraint + "\"ZSHARE_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"ENTITY_ID\" TEXT," + // 1: entityId
                "\"TYPE\" TEXT," + // 2: type
                "\"EMAIL\" TEXT," + // 3: email
                "\"DISPLAY_NAME\" TEXT," + // 4: display_name
                "\"FULL_NAME\" TEXT," + // 5: full_name
                "\"PHONE_NO\" TEXT," + // 6: phoneNo
                "\"PERMISSION\" TEXT);"); // 7: permission
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ZSHARE_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, ZShareEntity entity) {
        // Bindings are cleared first because null fields are skipped, not bound. A reused
        // statement would otherwise carry the last entity's value into that slot instead of NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String entityId = entity.getEntityId();
        if (entityId != null) {
            stmt.bindString(2, entityId);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(4, email);
        }
 
        String display_name = entity.getDisplay_name();
        if (display_name != null) {
            stmt.bindString(5, display_name);
        }
 
        String full_name = entity.getFull_name();
        if (full_name != null) {
            stmt.bindString(6, full_name);
        }
 
        String phoneNo = entity.getPhoneNo();
        if (phoneNo != null) {
            stmt.bindString(7, phoneNo);
        }
 
        String permission = entity.getPermission();
        if (permission != null) {
            // permission is the last slot, index 8, matching the eighth column.
            stmt.bindString(8, permission);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, ZShareEntity entity) {
        // Mirrors the DatabaseStatement overload for Android's SQLiteStatement, so any change to
        // one must be made to both.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String entityId = entity.getEntityId();
        if (entityId != null) {
            stmt.bindString(2, entityId);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(4, email);
        }
 
        String display_name = entity.getDisplay_name();
        if (display_name != null) {
            stmt.bindString(5, display_name);
        }
 
        String full_name = entity.getFull_name();
        if (full_name != null) {
            stmt.bindString(6, full_name);
        }
 
        String phoneNo = entity.getPhoneNo();
        if (phoneNo != null) {
            stmt.bindString(7, phoneNo);
        }
 
        String permission = entity.getPermission();
        if (permission != null) {
            stmt.bindString(8, permission);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this table's columns, which start at offset in the cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ZShareEntity readEntity(Cursor cursor, int offset) {
        // Each column is tested with isNull so that NULL becomes null without relying on the
        // getter's behaviour. For example, a row with only _id 5 and ENTITY_ID set yields an
        // entity with every other field null.
        ZShareEntity entity = new ZShareEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // entityId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // type
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // email
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // display_name
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // full_name
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // phoneNo
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // permission
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ZShareEntity entity, int offset) {
        // Refreshes an entity in place. is_new_contact is not touched, so a reused entity keeps
        // whatever in-memory value it had.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setEntityId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setEmail(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDisplay_name(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFull_name(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPhoneNo(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPermission(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }

    @Override
    public final Long updateKeyAfterInsert(ZShareEntity entity, long rowId) {
        // rowId is the id SQLite assigned on insert. An entity inserted with a null id that lands
        // in row 3 returns with getId() equal to 3.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ZShareEntity entity) {
        if(entity != null) {
            // Returns null for a null entity instead of throwing.
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ZShareEntity entity) {
        // Dereferences entity, so entity must not be null.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Delegates to the base loadAllFromCursor, which builds one entity per row through readEntity.
     * The finally block closes the cursor even if reading throws, so the caller must not read from
     * that cursor afterwards.
     */
    public List<ZShareEntity> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }

}
