/*
 * Maps ZPublicCover objects to and from the nine-column ZPUBLIC_COVER SQLite table through
 * greenDAO's AbstractDao. The static createTable and dropTable methods manage the schema. Each
 * bindValues overload turns an entity into positional statement parameters, and the readEntity
 * methods rebuild or refill an entity from a cursor. Properties ordinals, CREATE column order,
 * bind indexes (ordinal plus one) and cursor offsets (offset plus ordinal) all describe the same
 * layout, so adding or reordering a column means editing every one of them. The two Boolean fields
 * are stored as INTEGER 1 or 0.
 */
package com.zoho.notebook.zmastermodel;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ZPUBLIC_COVER".
*/
public class ZPublicCoverDao extends AbstractDao<ZPublicCover, Long> {

    public static final String TABLENAME = "ZPUBLIC_COVER";

    /**
     * Properties of entity ZPublicCover.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key, mapped to _id. Later ordinals give each column's position,
         * which the bind and read code below rely on.
         */
        public final static Property ID = new Property(0, Long.class, "id", true, "_id");
        public final static Property NAME = new Property(1, String.class, "name", false, "NAME");
        public final static Property PATH = new Property(2, String.class, "path", false, "PATH");
        public final static Property PREVIEW_PATH = new Property(3, String.class, "previewPath", false, "PREVIEW_PATH");
        public final static Property REMOTE_ID = new Property(4, String.class, "remoteId", false, "REMOTE_ID");
        /**
         * Declared Boolean here, but the column is INTEGER. The conversion happens by hand in
         * bindValues and readEntity.
         */
        public final static Property DOWNLOADED = new Property(5, Boolean.class, "downloaded", false, "DOWNLOADED");
        public final static Property ICON_PATH = new Property(6, String.class, "iconPath", false, "ICON_PATH");
        public final static Property FEATURE_ID = new Property(7, String.class, "featureId", false, "FEATURE_ID");
        public final static Property IS_NEW = new Property(8, Boolean.class, "isNew", false, "IS_NEW");
    }


    public ZPublicCoverDao(DaoConfig config) {
        super(config);
    }
    
    public ZPublicCoverDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true adds IF NOT EXISTS, so running this against an existing table does
        // nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ZPUBLIC_COVER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"PATH\" TEXT," + // 2: path
                "\"PREVIEW_PATH\" TEXT," + // 3: previewPath
                "\"REMOTE_ID\" TEXT," + // 4: remoteId
                "\"DOWNLOADED\" INTEGER," + // 5: downloaded
                "\"ICON_PATH\" TEXT," + // 6: iconPath
                "\"FEATURE_ID\" TEXT," + // 7: featureId
                "\"IS_NEW\" INTEGER);"); // 8: isNew
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists false makes the DROP fail with an SQL error when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ZPUBLIC_COVER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ZPublicCover entity) {
        // Fields that are null are skipped below. Clearing first makes every skipped parameter
        // bind as NULL, instead of keeping a value from the statement's previous use.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Parameters are 1-based: property ordinal 0 goes to parameter 1. A null id leaves _id
            // NULL, so SQLite picks a new rowid on insert.
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(3, path);
        }
 
        String previewPath = entity.getPreviewPath();
        if (previewPath != null) {
            stmt.bindString(4, previewPath);
        }
 
        String remoteId = entity.getRemoteId();
        if (remoteId != null) {
            stmt.bindString(5, remoteId);
        }
 
        Boolean downloaded = entity.getDownloaded();
        if (downloaded != null) {
            // Booleans become INTEGER: true binds 1L and false binds 0L at parameter 6, which is
            // ordinal 5 plus one.
            stmt.bindLong(6, downloaded ? 1L: 0L);
        }
 
        String iconPath = entity.getIconPath();
        if (iconPath != null) {
            stmt.bindString(7, iconPath);
        }
 
        String featureId = entity.getFeatureId();
        if (featureId != null) {
            stmt.bindString(8, featureId);
        }
 
        Boolean isNew = entity.getIsNew();
        if (isNew != null) {
            // Same encoding for isNew. Ordinal 8 binds at parameter 9, the last of the nine
            // columns.
            stmt.bindLong(9, isNew ? 1L: 0L);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ZPublicCover entity) {
        // Mirrors the DatabaseStatement overload for the platform SQLiteStatement. The indexes and
        // boolean encoding must stay identical in both.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(3, path);
        }
 
        String previewPath = entity.getPreviewPath();
        if (previewPath != null) {
            stmt.bindString(4, previewPath);
        }
 
        String remoteId = entity.getRemoteId();
        if (remoteId != null) {
            stmt.bindString(5, remoteId);
        }
 
        Boolean downloaded = entity.getDownloaded();
        if (downloaded != null) {
            stmt.bindLong(6, downloaded ? 1L: 0L);
        }
 
        String iconPath = entity.getIconPath();
        if (iconPath != null) {
            stmt.bindString(7, iconPath);
        }
 
        String featureId = entity.getFeatureId();
        if (featureId != null) {
            stmt.bindString(8, featureId);
        }
 
        Boolean isNew = entity.getIsNew();
        if (isNew != null) {
            stmt.bindLong(9, isNew ? 1L: 0L);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at offset + 0, the start of this entity's columns in the cursor row, so it
        // can be read without building the entity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ZPublicCover readEntity(Cursor cursor, int offset) {
        // Arguments are passed in constructor order, which equals column order. Each column is
        // null-checked first, so SQL NULL becomes a null field rather than 0 or false.
        ZPublicCover entity = new ZPublicCover(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // path
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // previewPath
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // remoteId
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0, // downloaded
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // iconPath
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // featureId
            cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0 // isNew
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ZPublicCover entity, int offset) {
        // Same mapping as the constructor form, but it writes into an existing instance,
        // overwriting every field, including setting it to null for NULL columns.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPreviewPath(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRemoteId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDownloaded(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
        entity.setIconPath(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setFeatureId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setIsNew(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ZPublicCover entity, long rowId) {
        // Writes the database-assigned rowid back into the entity, so the object and its row share
        // the same key from then on.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ZPublicCover entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ZPublicCover entity) {
        // entity is dereferenced directly here, so null throws NullPointerException, unlike
        // getKey, which returns null for it.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
