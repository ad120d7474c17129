/*
 * Stores ZStructuredContentPivot objects in the ZSTRUCTURED_CONTENT_PIVOT table through greenDAO's
 * AbstractDao, keyed by the Long id. The five columns keep one order across Properties,
 * createTable, the 1-based bind indices and the cursor offsets. bindValues writes an object into a
 * prepared statement and leaves null fields unbound. readEntity rebuilds or refills an object from
 * a cursor row. STRUCTURE_ID is a plain INTEGER with no declared foreign key, so the table does
 * not check it against any other table.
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
 * DAO for table "ZSTRUCTURED_CONTENT_PIVOT".
*/
public class ZStructuredContentPivotDao extends AbstractDao<ZStructuredContentPivot, Long> {

    public static final String TABLENAME = "ZSTRUCTURED_CONTENT_PIVOT";

    /**
     * Properties of entity ZStructuredContentPivot.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property ID = new Property(0, Long.class, "id", true, "_id");
        /**
         * Ordinal 1, so it is bound at index 2 and read at offset + 1.
         */
        public final static Property STRUCTURE_ID = new Property(1, Long.class, "structureId", false, "STRUCTURE_ID");
        public final static Property PIVOT_NAME = new Property(2, String.class, "pivotName", false, "PIVOT_NAME");
        public final static Property LONG_VALUE = new Property(3, Long.class, "longValue", false, "LONG_VALUE");
        public final static Property STRING_VALUE = new Property(4, String.class, "stringValue", false, "STRING_VALUE");
    }

    public ZStructuredContentPivotDao(DaoConfig config) {
        super(config);
    }

    public ZStructuredContentPivotDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true this yields CREATE TABLE IF NOT EXISTS, which leaves an existing
        // table and its rows untouched.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ZSTRUCTURED_CONTENT_PIVOT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"STRUCTURE_ID\" INTEGER," + // 1: structureId
                "\"PIVOT_NAME\" TEXT," + // 2: pivotName
                "\"LONG_VALUE\" INTEGER," + // 3: longValue
                "\"STRING_VALUE\" TEXT);"); // 4: stringValue
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true this yields DROP TABLE IF EXISTS "ZSTRUCTURED_CONTENT_PIVOT", which
        // succeeds even when the table is absent; all rows are lost either way.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ZSTRUCTURED_CONTENT_PIVOT\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, ZStructuredContentPivot entity) {
        // Resets earlier bindings so that a null field below stays NULL instead of repeating the
        // last bound value on a reused statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long structureId = entity.getStructureId();
        if (structureId != null) {
            stmt.bindLong(2, structureId);
        }
 
        String pivotName = entity.getPivotName();
        if (pivotName != null) {
            // Index 3 is column ordinal 2, PIVOT_NAME, a TEXT column, and so takes bindString.
            stmt.bindString(3, pivotName);
        }
 
        Long longValue = entity.getLongValue();
        if (longValue != null) {
            stmt.bindLong(4, longValue);
        }
 
        String stringValue = entity.getStringValue();
        if (stringValue != null) {
            stmt.bindString(5, stringValue);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, ZStructuredContentPivot entity) {
        // Binds the same way as the DatabaseStatement overload; both must change together if a
        // column is added.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long structureId = entity.getStructureId();
        if (structureId != null) {
            stmt.bindLong(2, structureId);
        }
 
        String pivotName = entity.getPivotName();
        if (pivotName != null) {
            stmt.bindString(3, pivotName);
        }
 
        Long longValue = entity.getLongValue();
        if (longValue != null) {
            stmt.bindLong(4, longValue);
        }
 
        String stringValue = entity.getStringValue();
        if (stringValue != null) {
            stmt.bindString(5, stringValue);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null for a NULL _id, otherwise the key at the first column of this entity's
        // range.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ZStructuredContentPivot readEntity(Cursor cursor, int offset) {
        // Each column is tested with isNull first, because getLong on a NULL column returns 0 and
        // would turn a missing value into a real one.
        ZStructuredContentPivot entity = new ZStructuredContentPivot( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // structureId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // pivotName
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // longValue
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // stringValue
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ZStructuredContentPivot entity, int offset) {
        // Refills an existing object from the row, replacing every field, using the same offsets
        // as the constructor form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStructureId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setPivotName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLongValue(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setStringValue(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }

    @Override
    public final Long updateKeyAfterInsert(ZStructuredContentPivot entity, long rowId) {
        // _id is INTEGER PRIMARY KEY and therefore the SQLite row id, so the insert's rowId is the
        // entity's key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ZStructuredContentPivot entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ZStructuredContentPivot entity) {
        // The entity must not be null. An id of null means it has not been inserted.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Returning true lets the base class update existing rows of this table.
        return true;
    }

}
