/*
 * Maps ZKeyStore entities to and from rows of the ZKEYSTORE SQLite table through greenDAO's
 * AbstractDao, which drives insert, load, update and key handling by calling the overrides here.
 * The column order is a shared contract: createTable lays the columns out, Properties gives each
 * one an ordinal, bindValues binds it at ordinal plus one, and readEntity reads it at offset plus
 * ordinal. Every nullable field is written as SQL NULL when null and read back as null. The
 * DaoSession passed to the constructor is kept and handed to each entity the base class attaches.
 */
package com.zoho.notebook.nb_data.zusermodel;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zoho.notebook.nb_core.log.Log;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ZKEYSTORE".
*/
public class ZKeyStoreDao extends AbstractDao<ZKeyStore, Long> {

    /**
     * Holds the same name that createTable and dropTable spell out as literals, so all three must
     * be changed together.
     */
    public static final String TABLENAME = "ZKEYSTORE";

    /**
     * Stays null when the one-argument constructor is used, and attachEntity then hands that null
     * to each entity.
     */
    private DaoSession daoSession;


    /**
     * Properties of entity ZKeyStore.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal and the last is the SQL column name; true marks
         * the primary key. For example, PRIVATE_KEY has ordinal 3, so readEntity reads it at
         * offset + 3 and bindValues binds it at index 4.
         */
        public final static Property ID = new Property(0, Long.class, "id", true, "_id");
        public final static Property KEY_PAIR_ID = new Property(1, String.class, "keyPairId", false, "KEY_PAIR_ID");
        public final static Property PUBLIC_KEY = new Property(2, String.class, "publicKey", false, "PUBLIC_KEY");
        public final static Property PRIVATE_KEY = new Property(3, String.class, "privateKey", false, "PRIVATE_KEY");
        public final static Property E_TO_E_SHUP = new Property(4, String.class, "eToeShup", false, "E_TO_E_SHUP");
        public final static Property IV = new Property(5, String.class, "iv", false, "IV");
        public final static Property USER_SALT = new Property(6, String.class, "userSalt", false, "USER_SALT");
        public final static Property SHUP = new Property(7, String.class, "hashedPassCode", false, "SHUP");
        public final static Property STATUS = new Property(8, Integer.class, "status", false, "STATUS");
        public final static Property E_TO_E_SALT = new Property(9, String.class, "eToeSalt", false, "E_TO_E_SALT");
        public final static Property SERVER_SALT = new Property(10, String.class, "eToeSalt", false, "SERVER_SALT");
        public final static Property DHUP = new Property(11, String.class, "eToeSalt", false, "DHUP");
        public final static Property HINT = new Property(12, String.class, "hint", false, "HINT");
        /**
         * Boolean properties are stored in INTEGER columns as 1 or 0, with a table default of 0.
         */
        public final static Property IS_RECENT = new Property(13, Boolean.class, "isRecent", false, "IS_RECENT");
        public final static Property PASSWORD_TYPE = new Property(14, String.class, "passwordType", false, "PASSWORD_TYPE");
        public static final Property IS_MIGRATE_NEEDED = new Property(15, Boolean.class, "isMigrateNeeded", false, "IS_MIGRATE_NEEDED");
        public static final Property CREATED_BY = new Property(16, Integer.class, "createdBy", false, "CREATED_BY");
        public static final Property NAME = new Property(17, String.class, "name", false, "NAME");
    }


    /**
     * Passes no session to the base class and leaves daoSession unset, so entities attached by
     * this instance get a null session.
     */
    public ZKeyStoreDao(DaoConfig config) {
        super(config, null);
    }
    
    public ZKeyStoreDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true the statement reads "CREATE TABLE IF NOT EXISTS ...", so
        // running it against an existing table does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // A column declared "INTEGER PRIMARY KEY" aliases SQLite's rowid. An insert with _id left
        // NULL therefore gets a generated id, which updateKeyAfterInsert then copies back into the
        // entity.
        db.execSQL("CREATE TABLE " + constraint + "\"ZKEYSTORE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"KEY_PAIR_ID\" TEXT," + // 1: keyPairId
                "\"PUBLIC_KEY\" TEXT," + // 2: publicKey
                "\"PRIVATE_KEY\" TEXT," + // 3: privateKey
                "\"E_TO_E_SHUP\" TEXT," + // 4: eToeShup
                "\"IV\" TEXT," + // 5: iv
                "\"USER_SALT\" TEXT," + // 6: userSalt
                "\"SHUP\" TEXT," + // 7: hashedPassCode
                "\"STATUS\" INTEGER," + // 8: status
                "\"E_TO_E_SALT\" TEXT," + // 9: eToeSalt
                "\"SERVER_SALT\" TEXT," + // 10: serverSalt
                "\"DHUP\" TEXT," + // 11: dhup
                "\"HINT\" TEXT," + // 12: hint
                "\"IS_RECENT\" INTEGER DEFAULT 0," + // 13: isRecent
                "\"PASSWORD_TYPE\" TEXT," + // 14: passwordType
                "\"IS_MIGRATE_NEEDED\" INTEGER DEFAULT 0," + // 15: isMigrateNeeded
                "\"CREATED_BY\" INTEGER DEFAULT 0," + // 16: createdBy
                "\"NAME\" TEXT);"); // 17: name
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is absent does not raise an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ZKEYSTORE\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, ZKeyStore entity) {
        // The statement is reused across entities, and null fields below are skipped rather than
        // bound. Without this clear, a value left from the previous entity would stay at that
        // index instead of becoming NULL.
        stmt.clearBindings();
 
        // When id is null, parameter 1 stays unbound and is written as NULL, so SQLite assigns the
        // rowid on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String keyPairId = entity.getKeyPairId();
        if (keyPairId != null) {
            stmt.bindString(2, keyPairId);
        }
 
        String publicKey = entity.getPublicKey();
        if (publicKey != null) {
            stmt.bindString(3, publicKey);
        }
 
        String privateKey = entity.getPrivateKey();
        if (privateKey != null) {
            stmt.bindString(4, privateKey);
        }
 
        String eToeShup = entity.geteToeShup();
        if (eToeShup != null) {
            stmt.bindString(5, eToeShup);
        }
 
        String iv = entity.getIv();
        if (iv != null) {
            stmt.bindString(6, iv);
        }
 
        String userSalt = entity.getUserSalt();
        if (userSalt != null) {
            stmt.bindString(7, userSalt);
        }
 
        String hashedPassCode = entity.getShup();
        if (hashedPassCode != null) {
            stmt.bindString(8, hashedPassCode);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(9, status);
        }
 
        String eToeSalt = entity.geteToeSalt();
        if (eToeSalt != null) {
            stmt.bindString(10, eToeSalt);
        }
 
        String serverSalt = entity.getServerSalt();
        if (serverSalt != null) {
            stmt.bindString(11, serverSalt);
        }
 
        String dhup = entity.getDhup();
        if (dhup != null) {
            stmt.bindString(12, dhup);
        }
 
        String hint = entity.getHint();
        if (hint != null) {
            stmt.bindString(13, hint);
        }
 
        // Booleans are written as 1L for true and 0L for false, matching how readEntity turns any
        // nonzero value back into true.
        Boolean isRecent = entity.getRecent();
        if (isRecent != null) {
            stmt.bindLong(14, isRecent ? 1L: 0L);
        }
 
        String passwordType = entity.getPasswordType();
        if (passwordType != null) {
            stmt.bindString(15, passwordType);
        }

        Boolean isMigrateNeeded = entity.getMigrateNeeded();
        if (isMigrateNeeded != null) {
            stmt.bindLong(16, isMigrateNeeded ? 1L : 0L);
        }

        // The Integer is widened to long for bindLong, and SQLite stores it unchanged in the
        // INTEGER column.
        Integer createdBy = entity.getCreatedBy();
        if (createdBy != null) {
            stmt.bindLong(17, createdBy);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(18, name);
        }
    }

    /**
     * Applies the same mapping to Android's SQLiteStatement. The indices and null handling must
     * stay identical to the DatabaseStatement overload, or the two paths would write different
     * rows.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, ZKeyStore entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String keyPairId = entity.getKeyPairId();
        if (keyPairId != null) {
            stmt.bindString(2, keyPairId);
        }
 
        String publicKey = entity.getPublicKey();
        if (publicKey != null) {
            stmt.bindString(3, publicKey);
        }
 
        String privateKey = entity.getPrivateKey();
        if (privateKey != null) {
            stmt.bindString(4, privateKey);
        }
 
        String eToeShup = entity.geteToeShup();
        if (eToeShup != null) {
            stmt.bindString(5, eToeShup);
        }
 
        String iv = entity.getIv();
        if (iv != null) {
            stmt.bindString(6, iv);
        }
 
        String userSalt = entity.getUserSalt();
        if (userSalt != null) {
            stmt.bindString(7, userSalt);
        }
 
        String hashedPassCode = entity.getShup();
        if (hashedPassCode != null) {
            stmt.bindString(8, hashedPassCode);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(9, status);
        }
 
        String eToeSalt = entity.geteToeSalt();
        if (eToeSalt != null) {
            stmt.bindString(10, eToeSalt);
        }
 
        String serverSalt = entity.getServerSalt();
        if (serverSalt != null) {
            stmt.bindString(11, serverSalt);
        }
 
        String dhup = entity.getDhup();
        if (dhup != null) {
            stmt.bindString(12, dhup);
        }
 
        String hint = entity.getHint();
        if (hint != null) {
            stmt.bindString(13, hint);
        }
 
        Boolean isRecent = entity.getRecent();
        if (isRecent != null) {
            stmt.bindLong(14, isRecent ? 1L: 0L);
        }
 
        String passwordType = entity.getPasswordType();
        if (passwordType != null) {
            stmt.bindString(15, passwordType);
        }

        Boolean isMigrateNeeded = entity.getMigrateNeeded();
        if (isMigrateNeeded != null) {
            stmt.bindLong(16, isMigrateNeeded ? 1L : 0L);
        }

        Integer createdBy = entity.getCreatedBy();
        if (createdBy != null) {
            stmt.bindLong(17, createdBy);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(18, name);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column at offset + 0. The offset lets the entity's columns start
        // partway through a wider cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ZKeyStore readEntity(Cursor cursor, int offset) {
        // Builds the entity through its 18-argument constructor in column order. Each isNull check
        // keeps a SQL NULL as a Java null instead of letting the getter return a primitive value.
        ZKeyStore entity = new ZKeyStore( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // keyPairId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // publicKey
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // privateKey
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // eToeShup
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // iv
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // userSalt
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // hashedPassCode
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // status
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // eToeSalt
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // serverSalt
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // dhup
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // hint
            cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0, // isRecent
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // passwordType
            cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0, // isMigrateNeeded
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // createdBy
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17) // name
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ZKeyStore entity, int offset) {
        // Overwrites every field of an existing entity, id included, with the cursor's values. A
        // NULL column sets the field back to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setKeyPairId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPublicKey(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPrivateKey(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.seteToeShup(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIv(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUserSalt(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setShup(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setStatus(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.seteToeSalt(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setServerSalt(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setDhup(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setHint(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setRecent(cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0);
        entity.setPasswordType(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setMigrateNeeded(cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0);
        entity.setCreatedBy(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setName(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
    }

    /**
     * Delegates to the base class's loadAllFromCursor. If anything throws, the exception is logged
     * and null is returned, so callers must handle null as well as an empty list. The finally
     * block closes the cursor on both paths, so the caller must not use it afterwards.
     */
    public List<ZKeyStore> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllFromCursor(cursor);
        }catch (Exception e){
            Log.logException(e);
            return null;
        }
        finally {
            cursor.close();
        }
    }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(ZKeyStore entity, long rowId) {
        // Because _id aliases the rowid, the rowid returned by the insert is the new primary key.
        // It is stored on the entity and also returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ZKeyStore entity) {
        // Returns null for a null entity or for one not yet inserted, since its id is still null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public final void attachEntity(ZKeyStore entity) {
        // The base class attaches first; the stored session is then given to the entity, so an
        // entity loaded through this DAO carries the same DaoSession.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(ZKeyStore entity) {
        // True once an id is set, for example after updateKeyAfterInsert has run, and false for an
        // entity that has never been inserted.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        // Returning true allows the base class's update methods to rewrite rows of this table by
        // their key.
        return true;
    }

}
