/*
 * Maps ZCover objects to rows of the ZCOVER SQLite table for greenDAO, which calls these methods
 * when it inserts, loads, updates and refreshes covers. Column order is one contract used
 * throughout: a Properties ordinal is the column's position in createTable and its cursor offset
 * in readEntity, and it is one less than its bind index in bindValues. Nullable wrapper fields map
 * to SQL NULL in both directions, and booleans are stored as INTEGER 0 or 1. After an insert, the
 * row id SQLite assigns is written back into the entity as its id.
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
 * DAO for table "ZCOVER".
*/
public class ZCoverDao extends AbstractDao<ZCover, Long> {

    /**
     * Must match the table name quoted literally in createTable and dropTable, so renaming one
     * means renaming all three.
     */
    public static final String TABLENAME = "ZCOVER";

    /**
     * Properties of entity ZCover.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds its ordinal, Java type, entity property name, primary-key flag and
         * column name. Only ID is flagged as the key, and it maps to the _id column rather than a
         * column named ID.
         */
        public final static Property ID = new Property(0, Long.class, "id", true, "_id");
        public final static Property NAME = new Property(1, String.class, "name", false, "NAME");
        public final static Property PATH = new Property(2, String.class, "path", false, "PATH");
        public final static Property PREVIEW_PATH = new Property(3, String.class, "previewPath", false, "PREVIEW_PATH");
        public final static Property REMOTE_ID = new Property(4, String.class, "remoteId", false, "REMOTE_ID");
        public final static Property IS_DEFAULT = new Property(5, Boolean.class, "isDefault", false, "IS_DEFAULT");
        public final static Property STOCK = new Property(6, Boolean.class, "stock", false, "STOCK");
        public final static Property TRASHED = new Property(7, Boolean.class, "trashed", false, "TRASHED");
        public final static Property CONSTRUCTIVE_SYNC_STATUS = new Property(8, Integer.class, "constructiveSyncStatus", false, "CONSTRUCTIVE_SYNC_STATUS");
        public final static Property DESTRUCTIVE_SYNC_STATUS = new Property(9, Integer.class, "destructiveSyncStatus", false, "DESTRUCTIVE_SYNC_STATUS");
        public final static Property STATUS = new Property(10, Integer.class, "status", false, "STATUS");
        /**
         * The property name and the column name differ here: the entity side is read and written
         * through getErrorMsg and setErrorMsg, while the column is SYNC_ERROR_MSG.
         */
        public final static Property ERROR_MSG = new Property(11, String.class, "synErrorMsg", false, "SYNC_ERROR_MSG");
        public final static Property ICON_PATH = new Property(12, String.class, "iconPath", false, "ICON_PATH");
        public final static Property IS_SHARED_WITH_ME = new Property(13, Boolean.class, "sharedWithMe", false, "IS_SHARED_WITH_ME");
        public final static Property COVER_SIZE = new Property(14, Long.class, "coverSize", false, "COVER_SIZE");
        public final static Property FEATURE_ID = new Property(15, String.class, "featureId", false, "FEATURE_ID");
        /**
         * Ordinal 16 is the last column, so one row spans cursor offsets 0 to 16 and bind indexes
         * 1 to 17.
         */
        public final static Property IS_NEW = new Property(16, Boolean.class, "isNew", false, "IS_NEW");
    }


    public ZCoverDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Also passes the owning DaoSession to the base class along with the config.
     */
    public ZCoverDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against a database that already has the table does nothing instead of raising an SQL
        // error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because _id is INTEGER PRIMARY KEY, SQLite makes it an alias of the row id and assigns a
        // value when NULL is inserted. The DEFAULT values on the flag and status columns apply
        // only when an INSERT leaves a column out, not when it binds NULL to it.
        db.execSQL("CREATE TABLE " + constraint + "\"ZCOVER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"PATH\" TEXT," + // 2: path
                "\"PREVIEW_PATH\" TEXT," + // 3: previewPath
                "\"REMOTE_ID\" TEXT," + // 4: remoteId
                "\"IS_DEFAULT\" INTEGER DEFAULT 0," + // 5: isDefault
                "\"STOCK\" INTEGER DEFAULT 0," + // 6: stock
                "\"TRASHED\" INTEGER DEFAULT 0," + // 7: trashed
                "\"CONSTRUCTIVE_SYNC_STATUS\" INTEGER DEFAULT 19," + // 8: constructiveSyncStatus
                "\"DESTRUCTIVE_SYNC_STATUS\" INTEGER DEFAULT 19," + // 9: destructiveSyncStatus
                "\"STATUS\" INTEGER DEFAULT 8004," + // 10: status
                "\"SYNC_ERROR_MSG\" TEXT," + // 11: synErrorMsg
                "\"ICON_PATH\" TEXT," + // 12: iconPath
                "\"IS_SHARED_WITH_ME\" INTEGER DEFAULT 0," + // 13: sharedWithMe
                "\"COVER_SIZE\" INTEGER," + // 14: coverSize
                "\"FEATURE_ID\" TEXT," + // 15: featureId
                "\"IS_NEW\" INTEGER DEFAULT 0);"); // 16: isNew
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is not there succeeds; without it SQLite
        // raises an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ZCOVER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ZCover entity) {
        // The statement is reused across entities, so its old bindings are cleared first. Without
        // this, a null field would keep the previous entity's value instead of being written as
        // NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind indexes start at 1 and sit one above the Property ordinal: id has ordinal 0 and
            // binds at 1, and remoteId has ordinal 4 and binds at 5.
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
 
        Boolean isDefault = entity.getIsDefault();
        if (isDefault != null) {
            // Booleans are written as 1 or 0. A null Boolean stays unbound and so reaches the
            // column as NULL rather than as false.
            stmt.bindLong(6, isDefault ? 1L: 0L);
        }
 
        Boolean stock = entity.getStock();
        if (stock != null) {
            stmt.bindLong(7, stock ? 1L: 0L);
        }
 
        Boolean trashed = entity.getTrashed();
        if (trashed != null) {
            stmt.bindLong(8, trashed ? 1L: 0L);
        }
 
        Integer constructiveSyncStatus = entity.getConstructiveSyncStatus();
        if (constructiveSyncStatus != null) {
            stmt.bindLong(9, constructiveSyncStatus);
        }
 
        Integer destructiveSyncStatus = entity.getDestructiveSyncStatus();
        if (destructiveSyncStatus != null) {
            stmt.bindLong(10, destructiveSyncStatus);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(11, status);
        }
 
        // The entity's error message binds at index 12, which is the SYNC_ERROR_MSG column.
        String synErrorMsg = entity.getErrorMsg();
        if (synErrorMsg != null) {
            stmt.bindString(12, synErrorMsg);
        }
 
        String iconPath = entity.getIconPath();
        if (iconPath != null) {
            stmt.bindString(13, iconPath);
        }
 
        Boolean sharedWithMe = entity.getSharedWithMe();
        if (sharedWithMe != null) {
            stmt.bindLong(14, sharedWithMe ? 1L: 0L);
        }
 
        Long coverSize = entity.getCoverSize();
        if (coverSize != null) {
            stmt.bindLong(15, coverSize);
        }
 
        String featureId = entity.getFeatureId();
        if (featureId != null) {
            stmt.bindString(16, featureId);
        }
 
        Boolean isNew = entity.getNew();
        if (isNew != null) {
            // Index 17, the highest, matches IS_NEW, the table's seventeenth column.
            stmt.bindLong(17, isNew ? 1L: 0L);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ZCover entity) {
        // Binds the same values as the DatabaseStatement overload, but to a raw Android
        // SQLiteStatement. The two overloads must stay identical index for index, or rows written
        // through each path would differ.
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
 
        Boolean isDefault = entity.getIsDefault();
        if (isDefault != null) {
            stmt.bindLong(6, isDefault ? 1L: 0L);
        }
 
        Boolean stock = entity.getStock();
        if (stock != null) {
            stmt.bindLong(7, stock ? 1L: 0L);
        }
 
        Boolean trashed = entity.getTrashed();
        if (trashed != null) {
            stmt.bindLong(8, trashed ? 1L: 0L);
        }
 
        Integer constructiveSyncStatus = entity.getConstructiveSyncStatus();
        if (constructiveSyncStatus != null) {
            stmt.bindLong(9, constructiveSyncStatus);
        }
 
        Integer destructiveSyncStatus = entity.getDestructiveSyncStatus();
        if (destructiveSyncStatus != null) {
            stmt.bindLong(10, destructiveSyncStatus);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(11, status);
        }
 
        String synErrorMsg = entity.getErrorMsg();
        if (synErrorMsg != null) {
            stmt.bindString(12, synErrorMsg);
        }
 
        String iconPath = entity.getIconPath();
        if (iconPath != null) {
            stmt.bindString(13, iconPath);
        }
 
        Boolean sharedWithMe = entity.getSharedWithMe();
        if (sharedWithMe != null) {
            stmt.bindLong(14, sharedWithMe ? 1L: 0L);
        }
 
        Long coverSize = entity.getCoverSize();
        if (coverSize != null) {
            stmt.bindLong(15, coverSize);
        }
 
        String featureId = entity.getFeatureId();
        if (featureId != null) {
            stmt.bindString(16, featureId);
        }
 
        Boolean isNew = entity.getNew();
        if (isNew != null) {
            stmt.bindLong(17, isNew ? 1L: 0L);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column 0 of this entity's slice of the cursor. A NULL _id yields a null key
        // rather than a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ZCover readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor, so the same code reads a
        // plain row (offset 0) or a row whose columns follow another entity's. The arguments
        // follow the ZCover constructor's parameter order, which is also the column order.
        ZCover entity = new ZCover( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // path
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // previewPath
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // remoteId
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0, // isDefault
            cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0, // stock
            cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0, // trashed
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // constructiveSyncStatus
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // destructiveSyncStatus
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // status
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // synErrorMsg
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // iconPath
            cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0, // sharedWithMe
            cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14), // coverSize
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // featureId
            cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16) != 0 // isNew
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ZCover entity, int offset) {
        // Fills an existing instance in place instead of building a new one, using the same
        // offsets as the constructing overload. Every field is overwritten, and NULL columns set
        // their fields to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPreviewPath(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRemoteId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // Booleans are read with getShort, and any nonzero value counts as true: a stored 1 gives
        // true, 0 gives false, and NULL gives null.
        entity.setIsDefault(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
        entity.setStock(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
        entity.setTrashed(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
        entity.setConstructiveSyncStatus(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setDestructiveSyncStatus(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setStatus(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setErrorMsg(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setIconPath(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setSharedWithMe(cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0);
        entity.setCoverSize(cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14));
        entity.setFeatureId(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setNew(cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ZCover entity, long rowId) {
        // rowId is the value SQLite assigned on insert. Since _id is an alias of the row id, this
        // is the new primary key, and it is copied into the entity so later updates and deletes
        // can find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ZCover entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(ZCover entity) {
        // Unlike getKey, this dereferences the entity, so the caller must pass a non-null one. The
        // result is false until the entity has an id.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true because ZCover has setters, so greenDAO may write the key and re-read
        // columns into an existing instance, as updateKeyAfterInsert and the three-argument
        // readEntity do.
        return true;
    }
    
}
