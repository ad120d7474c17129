/*
 * Maps the ZResource entity to and from the SQLite table ZRESOURCE through greenDAO's AbstractDao,
 * with a primary key of type Long held in the "_id" column. Writes go through the two bindValues
 * overloads, which put entity fields into 1-based statement parameters. Reads go through readKey
 * and the two readEntity methods, which take the same fields from 0-based cursor offsets in the
 * same column order. The "deep" methods share a cached SELECT that left-joins ZNOTE, so one cursor
 * row fills both a ZResource and its ZNote. The per-note query methods build one cached Query per
 * relation and rebind only the note id on each call.
 */
package com.zoho.notebook.nb_data.zusermodel;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.internal.SqlUtils;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "ZRESOURCE".
 */
public class ZResourceDao extends AbstractDao<ZResource, Long> {

    /**
     * Table name used by greenDAO's generated statements; createTable, dropTable and getSelectDeep
     * spell the same name out literally, so a rename must touch all four.
     */
    public static final String TABLENAME = "ZRESOURCE";

    /**
     * Properties of entity ZResource.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's first argument is its column ordinal. That ordinal is the cursor offset
         * used by readEntity, and ordinal plus one is the parameter index used by bindValues. For
         * example, ID is ordinal 0, read at offset + 0 and bound at index 1. The true flag marks
         * this as the primary key, stored in "_id".
         */
        public final static Property ID = new Property(0, Long.class, "id", true, "_id");
        public final static Property NAME = new Property(1, String.class, "name", false, "NAME");
        public final static Property REMOVED = new Property(2, Boolean.class, "removed", false, "REMOVED");
        public final static Property DESERVED_FEATURE_POKED = new Property(3, Boolean.class, "deservedFeaturePoked", false, "DESERVED_FEATURE_POKED");
        public final static Property REMOTE_ID = new Property(4, String.class, "remoteId", false, "REMOTE_ID");
        public final static Property PATH = new Property(5, String.class, "path", false, "PATH");
        public final static Property PREVIEW_PATH = new Property(6, String.class, "previewPath", false, "PREVIEW_PATH");
        public final static Property THUMB_PATH = new Property(7, String.class, "thumbPath", false, "THUMB_PATH");
        public final static Property MIME_TYPE = new Property(8, String.class, "mimeType", false, "MIME_TYPE");
        public final static Property CONSTRUCTIVE_SYNC_STATUS = new Property(9, Integer.class, "constructiveSyncStatus", false, "CONSTRUCTIVE_SYNC_STATUS");
        public final static Property DESTRUCTIVE_SYNC_STATUS = new Property(10, Integer.class, "destructiveSyncStatus", false, "DESTRUCTIVE_SYNC_STATUS");
        public final static Property IMAGE_WIDTH = new Property(11, Integer.class, "imageWidth", false, "IMAGE_WIDTH");
        public final static Property IMAGE_HEIGHT = new Property(12, Integer.class, "imageHeight", false, "IMAGE_HEIGHT");
        public final static Property STATUS = new Property(13, Integer.class, "status", false, "STATUS");
        /**
         * ORDER is an SQL keyword, which is why createTable and the generated SQL quote every
         * column name.
         */
        public final static Property ORDER = new Property(14, Integer.class, "order", false, "ORDER");
        public final static Property MEDIA_DURATION = new Property(15, Long.class, "mediaDuration", false, "MEDIA_DURATION");
        public final static Property NOTE_ID = new Property(16, Long.class, "noteId", false, "NOTE_ID");
        /**
         * The Java property name here is synErrorMsg while the column is SYNC_ERROR_MSG; both
         * strings are what greenDAO uses, so neither can be changed alone.
         */
        public final static Property ERROR_MSG = new Property(17, String.class, "synErrorMsg", false, "SYNC_ERROR_MSG");
        public final static Property FILE_NAME = new Property(18, String.class, "fileName", false, "FILE_NAME");
        /**
         * File size has two columns, text FILE_SIZE at ordinal 19 and integer FILE_SIZE_IN_LONG at
         * ordinal 20.
         */
        public final static Property FILE_SIZE = new Property(19, String.class, "fileSize", false, "FILE_SIZE");
        public final static Property FILE_SIZE_IN_LONG = new Property(20, Long.class, "fileSizeInLong", false, "FILE_SIZE_IN_LONG");
        public final static Property URL = new Property(21, String.class, "url", false, "URL");
        public final static Property VERSION = new Property(22, String.class, "version", false, "VERSION");
        public final static Property CONTENT = new Property(23, String.class, "content", false, "CONTENT");
        public final static Property NOTE_NAME = new Property(24, String.class, "noteName", false, "NOTE_NAME");
        public final static Property ORIGINAL_RESOURCE_ID = new Property(25, Long.class, "originalResourceId", false, "ORIGINAL_RESOURCE_ID");
        public final static Property FILTER_TYPE = new Property(26, Integer.class, "filterType", false, "FILTER_TYPE");
        public final static Property RESOURCE_TYPE = new Property(27, Integer.class, "resourceType", false, "RESOURCE_TYPE");
        public final static Property OCR_GENERATED = new Property(28, Boolean.class, "ocrGenerated", false, "OCR_GENERATED");
        public final static Property UPLOAD_ID = new Property(29, String.class, "uploadId", false, "UPLOAD_ID");
        public final static Property UPLOAD_ID_RESPONSE = new Property(30, String.class, "uploadIdResponse", false, "UPLOAD_ID_RESPONSE");
        public final static Property IS_TRANSCRIPT = new Property(31, Boolean.class, "isTranscript", false, "IS_TRANSCRIPT");
        public final static Property DOCS_RESOURCE_ID = new Property(32, String.class, "docsResourceId", false, "DOCS_RESOURCE_ID");
        public final static Property TRANSCRIPT_STATUS = new Property(33, Integer.class, "transcriptStatus", false, "TRANSCRIPT_STATUS");
        public final static Property IS_SMART_TRANSCRIPT = new Property(34, Boolean.class, "isSmartTranscript", false, "IS_SMART_TRANSCRIPT");
        public final static Property SMART_TRANSCRIPT_STATUS = new Property(35, Integer.class, "smartTranscriptStatus", false, "SMART_TRANSCRIPT_STATUS");
        public final static Property TRANSCRIPT_LANG = new Property(36, String.class, "transcriptLang", false, "TRANSCRIPT_LANG");
        public final static Property IS_MIND_MAP_AVAILABLE = new Property(37, Boolean.class, "isMindMapAvailable", false, "IS_MIND_MAP_AVAILABLE");
        public final static Property EMBED_SOURCE = new Property(38, String.class, "embedSource", false, "EMBED_SOURCE");
        public final static Property RECORDING_URL = new Property(39, String.class, "recordingUrl", false, "RECORDING_URL");
        /**
         * The last ordinal is 40, so the table has 41 columns and getAllColumns().length is 41;
         * loadCurrentDeep relies on that count to find where the joined ZNote columns begin.
         */
        public final static Property TEMPLATE_ID = new Property(40, String.class, "templateId", false, "TEMPLATE_ID");
    }

    /**
     * Session handed to every attached entity and used to reach the ZNote DAO for joins. The
     * one-argument constructor leaves it null, and the deep-loading methods dereference it, so
     * they need the two-argument constructor.
     */
    private DaoSession daoSession;

    /**
     * Lazily built SELECT ... LEFT JOIN text shared by loadDeep and queryDeep; null until the
     * first call to getSelectDeep.
     */
    private String selectDeep;

    /**
     * Builds the DAO with no session; attachEntity then passes null to each entity.
     */
    public ZResourceDao(DaoConfig config) {
        super(config, null);
    }

    /**
     * Keeps its own reference to the session, since attachEntity and the join code need the
     * concrete DaoSession and not just the base type.
     */
    public ZResourceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "ZRESOURCE", so
        // calling it on an existing schema is a no-op instead of an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order here must match the Properties ordinals and the cursor offsets in
        // readEntity. A DEFAULT clause applies only when an INSERT omits the column. A parameter
        // left unbound by bindValues is NULL in SQLite and is stored as NULL, not as the default.
        db.execSQL("CREATE TABLE " + constraint + "\"ZRESOURCE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"REMOVED\" INTEGER DEFAULT 0," + // 2: removed
                "\"DESERVED_FEATURE_POKED\" INTEGER DEFAULT 0," + // 3: deservedFeaturePoked
                "\"REMOTE_ID\" TEXT," + // 4: remoteId
                "\"PATH\" TEXT," + // 5: path
                "\"PREVIEW_PATH\" TEXT," + // 6: previewPath
                "\"THUMB_PATH\" TEXT," + // 7: thumbPath
                "\"MIME_TYPE\" TEXT," + // 8: mimeType
                "\"CONSTRUCTIVE_SYNC_STATUS\" INTEGER DEFAULT 19," + // 9: constructiveSyncStatus
                "\"DESTRUCTIVE_SYNC_STATUS\" INTEGER DEFAULT 19," + // 10: destructiveSyncStatus
                "\"IMAGE_WIDTH\" INTEGER DEFAULT 0," + // 11: imageWidth
                "\"IMAGE_HEIGHT\" INTEGER DEFAULT 0," + // 12: imageHeight
                "\"STATUS\" INTEGER DEFAULT 8004," + // 13: status
                "\"ORDER\" INTEGER DEFAULT 0," + // 14: order
                "\"MEDIA_DURATION\" INTEGER DEFAULT 0," + // 15: mediaDuration
                "\"NOTE_ID\" INTEGER," + // 16: noteId
                "\"SYNC_ERROR_MSG\" TEXT," + // 17: synErrorMsg
                "\"FILE_NAME\" TEXT," + // 18: fileName
                "\"FILE_SIZE\" TEXT," + // 19: fileSize
                "\"FILE_SIZE_IN_LONG\" INTEGER," + // 20: fileSizeInLong
                "\"URL\" TEXT," + // 21: url
                "\"VERSION\" TEXT," + // 22: version
                "\"CONTENT\" TEXT," + // 23: content
                "\"NOTE_NAME\" TEXT," + // 24: noteName
                "\"ORIGINAL_RESOURCE_ID\" INTEGER," + // 25: originalResourceId
                "\"FILTER_TYPE\" INTEGER," + // 26: filterType
                "\"RESOURCE_TYPE\" INTEGER," + // 27: resourceType
                "\"OCR_GENERATED\" INTEGER DEFAULT 0," + // 28: ocrGenerated
                "\"UPLOAD_ID\" TEXT," + // 29: uploadId
                "\"UPLOAD_ID_RESPONSE\" TEXT," + // 30: uploadIdResponse
                "\"IS_TRANSCRIPT\" INTEGER DEFAULT 0," + // 31: isTranscript
                "\"DOCS_RESOURCE_ID\" TEXT," + // 32: docsResourceId
                "\"TRANSCRIPT_STATUS\" INTEGER DEFAULT 0," + // 33: transcriptStatus
                "\"IS_SMART_TRANSCRIPT\" INTEGER DEFAULT 0," + // 34: isSmartTranscript
                "\"SMART_TRANSCRIPT_STATUS\" INTEGER DEFAULT 0," + // 35: smartTranscriptStatus
                "\"TRANSCRIPT_LANG\" TEXT," + // 36: transcriptLang
                "\"IS_MIND_MAP_AVAILABLE\" INTEGER DEFAULT 0," + // 37: isMindMapAvailable
                "\"EMBED_SOURCE\" TEXT," + // 38: embedSource
                "\"RECORDING_URL\" TEXT," + // 39: recordingUrl
                "\"TEMPLATE_ID\" TEXT);"); // 40: templateId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an SQL error from execSQL.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ZRESOURCE\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, ZResource entity) {
        // Statements are compiled once and reused across entities, so clearing first stops values
        // bound for a previous entity from leaking into fields that are null on this one. Every
        // parameter skipped below stays NULL.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL. Because "_id" is INTEGER PRIMARY KEY, SQLite then
        // assigns the rowid itself, which updateKeyAfterInsert copies back into the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        Boolean removed = entity.getRemoved();
        if (removed != null) {
            // Booleans are stored as 1 or 0 in INTEGER columns; readEntity turns them back with
            // getShort(...) != 0, so any nonzero stored value reads as true.
            stmt.bindLong(3, removed ? 1L: 0L);
        }
 
        Boolean deservedFeaturePoked = entity.getDeservedFeaturePoked();
        if (deservedFeaturePoked != null) {
            stmt.bindLong(4, deservedFeaturePoked ? 1L: 0L);
        }
 
        String remoteId = entity.getRemoteId();
        if (remoteId != null) {
            stmt.bindString(5, remoteId);
        }
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(6, path);
        }
 
        String previewPath = entity.getPreviewPath();
        if (previewPath != null) {
            stmt.bindString(7, previewPath);
        }
 
        String thumbPath = entity.getThumbPath();
        if (thumbPath != null) {
            stmt.bindString(8, thumbPath);
        }
 
        String mimeType = entity.getMimeType();
        if (mimeType != null) {
            stmt.bindString(9, mimeType);
        }
 
        Integer constructiveSyncStatus = entity.getConstructiveSyncStatus();
        if (constructiveSyncStatus != null) {
            // Integer fields are widened to long for bindLong; readEntity narrows them back with
            // getInt.
            stmt.bindLong(10, constructiveSyncStatus);
        }
 
        Integer destructiveSyncStatus = entity.getDestructiveSyncStatus();
        if (destructiveSyncStatus != null) {
            stmt.bindLong(11, destructiveSyncStatus);
        }
 
        Integer imageWidth = entity.getImageWidth();
        if (imageWidth != null) {
            stmt.bindLong(12, imageWidth);
        }
 
        Integer imageHeight = entity.getImageHeight();
        if (imageHeight != null) {
            stmt.bindLong(13, imageHeight);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(14, status);
        }
 
        Integer order = entity.getOrder();
        if (order != null) {
            stmt.bindLong(15, order);
        }
 
        Long mediaDuration = entity.getMediaDuration();
        if (mediaDuration != null) {
            stmt.bindLong(16, mediaDuration);
        }
 
        Long noteId = entity.getNoteId();
        if (noteId != null) {
            stmt.bindLong(17, noteId);
        }
 
        String synErrorMsg = entity.getErrorMsg();
        if (synErrorMsg != null) {
            stmt.bindString(18, synErrorMsg);
        }
 
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(19, fileName);
        }
 
        Long fileSizeInLong = entity.getFileSize();
        if (fileSizeInLong != null) {
            stmt.bindLong(21, fileSizeInLong);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(22, url);
        }
 
        String version = entity.getVersion();
        if (version != null) {
            stmt.bindString(23, version);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(24, content);
        }
 
        String noteName = entity.getNoteName();
        if (noteName != null) {
            stmt.bindString(25, noteName);
        }
 
        Long originalResourceId = entity.getOriginalResourceId();
        if (originalResourceId != null) {
            stmt.bindLong(26, originalResourceId);
        }
 
        Integer filterType = entity.getFilterType();
        if (filterType != null) {
            stmt.bindLong(27, filterType);
        }
 
        Integer resourceType = entity.getResourceType();
        if (resourceType != null) {
            stmt.bindLong(28, resourceType);
        }
 
        Boolean ocrGenerated = entity.isOcrGenerated();
        if (ocrGenerated != null) {
            stmt.bindLong(29, ocrGenerated ? 1L: 0L);
        }
 
        String uploadId = entity.getUploadId();
        if (uploadId != null) {
            stmt.bindString(30, uploadId);
        }
 
        String uploadIdResponse = entity.getUploadIdResponse();
        if (uploadIdResponse != null) {
            stmt.bindString(31, uploadIdResponse);
        }
 
        Boolean isTranscript = entity.getTranscript();
        if (isTranscript != null) {
            stmt.bindLong(32, isTranscript ? 1L: 0L);
        }
 
        String docsResourceId = entity.getDocsResourceId();
        if (docsResourceId != null) {
            stmt.bindString(33, docsResourceId);
        }
 
        Integer transcriptStatus = entity.getTranscriptStatus();
        if (transcriptStatus != null) {
            stmt.bindLong(34, transcriptStatus);
        }
 
        Boolean isSmartTranscript = entity.getIsSmartTranscript();
        if (isSmartTranscript != null) {
            stmt.bindLong(35, isSmartTranscript ? 1L: 0L);
        }
 
        Integer smartTranscriptStatus = entity.getSmartTranscriptStatus();
        if (smartTranscriptStatus != null) {
            stmt.bindLong(36, smartTranscriptStatus);
        }
 
        String transcriptLang = entity.getTranscriptLanguage();
        if (transcriptLang != null) {
            stmt.bindString(37, transcriptLang);
        }
 
        Boolean isMindMapAvailable = entity.getIsMindMapAvailable();
        if (isMindMapAvailable != null) {
            stmt.bindLong(38, isMindMapAvailable ? 1L: 0L);
        }
 
        String embedSource = entity.getEmbedSource();
        if (embedSource != null) {
            stmt.bindString(39, embedSource);
        }
 
        String recordingUrl = entity.getRecordingUrl();
        if (recordingUrl != null) {
            stmt.bindString(40, recordingUrl);
        }
 
        String templateId = entity.getTemplateId();
        if (templateId != null) {
            // Index 41 is the last parameter, matching ordinal 40 of TEMPLATE_ID plus one.
            stmt.bindString(41, templateId);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, ZResource entity) {
        // Same field-to-parameter mapping as the DatabaseStatement overload, applied to a platform
        // SQLiteStatement. Both overloads have to change together, or the two write paths would
        // store different rows.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        Boolean removed = entity.getRemoved();
        if (removed != null) {
            stmt.bindLong(3, removed ? 1L: 0L);
        }
 
        Boolean deservedFeaturePoked = entity.getDeservedFeaturePoked();
        if (deservedFeaturePoked != null) {
            stmt.bindLong(4, deservedFeaturePoked ? 1L: 0L);
        }
 
        String remoteId = entity.getRemoteId();
        if (remoteId != null) {
            stmt.bindString(5, remoteId);
        }
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(6, path);
        }
 
        String previewPath = entity.getPreviewPath();
        if (previewPath != null) {
            stmt.bindString(7, previewPath);
        }
 
        String thumbPath = entity.getThumbPath();
        if (thumbPath != null) {
            stmt.bindString(8, thumbPath);
        }
 
        String mimeType = entity.getMimeType();
        if (mimeType != null) {
            stmt.bindString(9, mimeType);
        }
 
        Integer constructiveSyncStatus = entity.getConstructiveSyncStatus();
        if (constructiveSyncStatus != null) {
            stmt.bindLong(10, constructiveSyncStatus);
        }
 
        Integer destructiveSyncStatus = entity.getDestructiveSyncStatus();
        if (destructiveSyncStatus != null) {
            stmt.bindLong(11, destructiveSyncStatus);
        }
 
        Integer imageWidth = entity.getImageWidth();
        if (imageWidth != null) {
            stmt.bindLong(12, imageWidth);
        }
 
        Integer imageHeight = entity.getImageHeight();
        if (imageHeight != null) {
            stmt.bindLong(13, imageHeight);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(14, status);
        }
 
        Integer order = entity.getOrder();
        if (order != null) {
            stmt.bindLong(15, order);
        }
 
        Long mediaDuration = entity.getMediaDuration();
        if (mediaDuration != null) {
            stmt.bindLong(16, mediaDuration);
        }
 
        Long noteId = entity.getNoteId();
        if (noteId != null) {
            stmt.bindLong(17, noteId);
        }
 
        String synErrorMsg = entity.getErrorMsg();
        if (synErrorMsg != null) {
            stmt.bindString(18, synErrorMsg);
        }
 
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(19, fileName);
        }
 
        Long fileSizeInLong = entity.getFileSize();
        if (fileSizeInLong != null) {
            stmt.bindLong(21, fileSizeInLong);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(22, url);
        }
 
        String version = entity.getVersion();
        if (version != null) {
            stmt.bindString(23, version);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(24, content);
        }
 
        String noteName = entity.getNoteName();
        if (noteName != null) {
            stmt.bindString(25, noteName);
        }
 
        Long originalResourceId = entity.getOriginalResourceId();
        if (originalResourceId != null) {
            stmt.bindLong(26, originalResourceId);
        }
 
        Integer filterType = entity.getFilterType();
        if (filterType != null) {
            stmt.bindLong(27, filterType);
        }
 
        Integer resourceType = entity.getResourceType();
        if (resourceType != null) {
            stmt.bindLong(28, resourceType);
        }
 
        Boolean ocrGenerated = entity.isOcrGenerated();
        if (ocrGenerated != null) {
            stmt.bindLong(29, ocrGenerated ? 1L: 0L);
        }
 
        String uploadId = entity.getUploadId();
        if (uploadId != null) {
            stmt.bindString(30, uploadId);
        }
 
        String uploadIdResponse = entity.getUploadIdResponse();
        if (uploadIdResponse != null) {
            stmt.bindString(31, uploadIdResponse);
        }
 
        Boolean isTranscript = entity.getTranscript();
        if (isTranscript != null) {
            stmt.bindLong(32, isTranscript ? 1L: 0L);
        }
 
        String docsResourceId = entity.getDocsResourceId();
        if (docsResourceId != null) {
            stmt.bindString(33, docsResourceId);
        }
 
        Integer transcriptStatus = entity.getTranscriptStatus();
        if (transcriptStatus != null) {
            stmt.bindLong(34, transcriptStatus);
        }
 
        Boolean isSmartTranscript = entity.getIsSmartTranscript();
        if (isSmartTranscript != null) {
            stmt.bindLong(35, isSmartTranscript ? 1L: 0L);
        }
 
        Integer smartTranscriptStatus = entity.getSmartTranscriptStatus();
        if (smartTranscriptStatus != null) {
            stmt.bindLong(36, smartTranscriptStatus);
        }
 
        String transcriptLang = entity.getTranscriptLanguage();
        if (transcriptLang != null) {
            stmt.bindString(37, transcriptLang);
        }
 
        Boolean isMindMapAvailable = entity.getIsMindMapAvailable();
        if (isMindMapAvailable != null) {
            stmt.bindLong(38, isMindMapAvailable ? 1L: 0L);
        }
 
        String embedSource = entity.getEmbedSource();
        if (embedSource != null) {
            stmt.bindString(39, embedSource);
        }
 
        String recordingUrl = entity.getRecordingUrl();
        if (recordingUrl != null) {
            stmt.bindString(40, recordingUrl);
        }
 
        String templateId = entity.getTemplateId();
        if (templateId != null) {
            stmt.bindString(41, templateId);
        }
    }

    @Override
    public final void attachEntity(ZResource entity) {
        // Lets the base class register the entity in its identity scope first, then gives the
        // entity this DAO's session.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at the first column of the entity's block, offset + 0; a NULL there yields
        // a null key instead of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ZResource readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column ordinals 0 through 40. A NULL column becomes a null
        // wrapper, so unset values stay null in Java and are not read as 0 or false. The offset
        // lets this read an entity block that starts partway through a joined row.
        ZResource entity = new ZResource( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0, // removed
            cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0, // deservedFeaturePoked
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // remoteId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // path
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // previewPath
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // thumbPath
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // mimeType
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // constructiveSyncStatus
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // destructiveSyncStatus
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // imageWidth
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // imageHeight
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // status
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // order
            cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15), // mediaDuration
            cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16), // noteId
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // synErrorMsg
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // fileName
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // fileSize
            cursor.isNull(offset + 20) ? null : cursor.getLong(offset + 20), // fileSizeInLong
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // url
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // version
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // content
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // noteName
            cursor.isNull(offset + 25) ? null : cursor.getLong(offset + 25), // originalResourceId
            cursor.isNull(offset + 26) ? null : cursor.getInt(offset + 26), // filterType
            cursor.isNull(offset + 27) ? null : cursor.getInt(offset + 27), // resourceType
            cursor.isNull(offset + 28) ? null : cursor.getShort(offset + 28) != 0, // ocrGenerated
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // uploadId
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // uploadIdResponse
            cursor.isNull(offset + 31) ? null : cursor.getShort(offset + 31) != 0, // isTranscript
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // docsResourceId
            cursor.isNull(offset + 33) ? null : cursor.getInt(offset + 33), // transcriptStatus
            cursor.isNull(offset + 34) ? null : cursor.getShort(offset + 34) != 0, // isSmartTranscript
            cursor.isNull(offset + 35) ? null : cursor.getInt(offset + 35), // smartTranscriptStatus
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // transcriptLang
            cursor.isNull(offset + 37) ? null : cursor.getShort(offset + 37) != 0, // isMindMapAvailable
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // embedSource
            cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // recordingUrl
            cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40) // templateId
        );
        // Returns a new, unattached object; attaching and identity-scope caching are handled by
        // the base class's loading methods.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ZResource entity, int offset) {
        // Refreshes an existing instance in place from the cursor, for example when greenDAO
        // reloads an entity it already holds, so callers keep the same object reference.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRemoved(cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0);
        entity.setDeservedFeaturePoked(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
        entity.setRemoteId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPath(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPreviewPath(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setThumbPath(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setMimeType(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setConstructiveSyncStatus(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setDestructiveSyncStatus(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setImageWidth(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setImageHeight(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setStatus(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setOrder(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setMediaDuration(cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15));
        entity.setNoteId(cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16));
        entity.setErrorMsg(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setFileName(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setFileSize(cursor.isNull(offset + 20) ? null : cursor.getLong(offset + 20));
        entity.setUrl(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setVersion(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setContent(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setNoteName(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setOriginalResourceId(cursor.isNull(offset + 25) ? null : cursor.getLong(offset + 25));
        entity.setFilterType(cursor.isNull(offset + 26) ? null : cursor.getInt(offset + 26));
        entity.setResourceType(cursor.isNull(offset + 27) ? null : cursor.getInt(offset + 27));
        // Boolean columns are decoded the same way as in the constructor path, NULL to null and
        // nonzero to true.
        entity.setOcrGenerated(cursor.isNull(offset + 28) ? null : cursor.getShort(offset + 28) != 0);
        entity.setUploadId(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setUploadIdResponse(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setTranscript(cursor.isNull(offset + 31) ? null : cursor.getShort(offset + 31) != 0);
        entity.setDocsResourceId(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setTranscriptStatus(cursor.isNull(offset + 33) ? null : cursor.getInt(offset + 33));
        entity.setIsSmartTranscript(cursor.isNull(offset + 34) ? null : cursor.getShort(offset + 34) != 0);
        entity.setSmartTranscriptStatus(cursor.isNull(offset + 35) ? null : cursor.getInt(offset + 35));
        entity.setTranscriptLanguage(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setIsMindMapAvailable(cursor.isNull(offset + 37) ? null : cursor.getShort(offset + 37) != 0);
        entity.setEmbedSource(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setRecordingUrl(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        entity.setTemplateId(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(ZResource entity, long rowId) {
        // For an INTEGER PRIMARY KEY table the SQLite rowid is the "_id" value. The entity's id is
        // therefore set to the inserted row's key, and the same value is returned for the identity
        // scope.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ZResource entity) {
        // Null-tolerant, so a null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(ZResource entity) {
        // An entity counts as having a key only when its id is non-null; an id of 0 still counts
        // as present.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    public final boolean isEntityUpdateable() {
        // True lets greenDAO run UPDATE statements for this entity type; the "_id" key is what
        // identifies the row.
        return true;
    }
    
    public String getSelectDeep() {
        // Built once and cached. Every call after the first returns the same string, and later
        // changes to the ZNote columns would not show up until a new DAO instance is made.
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            // Resource columns come first under alias T, then ZNote columns under alias T0.
            // loadCurrentDeep depends on that order to split the row at offset
            // getAllColumns().length.
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getZNoteDao().getAllColumns());
            builder.append(" FROM ZRESOURCE T");
            // LEFT JOIN keeps resources whose NOTE_ID is NULL or points to no note; those rows
            // carry NULLs in every T0 column.
            builder.append(" LEFT JOIN ZNOTE T0 ON T.\"NOTE_ID\"=T0.\"_id\"");
            // The trailing space lets callers append "WHERE ..." directly, as loadDeep and
            // queryDeep do.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    public ZResource loadCurrentDeep(Cursor cursor, boolean lock) {
        // Reads the resource from offset 0; the lock flag tells the base class whether it must
        // take the identity-scope lock itself.
        ZResource entity = loadCurrent(cursor, 0, lock);
        // With 41 resource columns, the ZNote block starts at cursor offset 41.
        int offset = getAllColumns().length;

        // Loads the joined note through the ZNote DAO so it goes through that DAO's identity
        // scope, and stores it on the resource.
        entity.setZNote(loadCurrentOther(daoSession.getZNoteDao(), cursor, offset));

        return entity;    
    }

    public ZResource loadDeep(Long key) {
        // Fails fast if the entity had a composite key, because the WHERE clause below binds only
        // one value.
        assertSinglePk();
        // A null key returns null without running a query.
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Appends an equality test against "_id" on alias T with a ? placeholder, which keyArray
        // fills.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        // The Long key is passed as a string argument, the only form rawQuery accepts; SQLite
        // compares it against the integer column.
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // No row means no resource with that id, so the result is null.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                // More than one row after the join means the key was not unique in the result. The
                // method throws instead of silently taking the first row.
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // Passes lock = true because this single load is not running under an outer
            // identity-scope lock.
            return loadCurrentDeep(cursor, true);
        } finally {
            // The finally block closes the cursor on every path, including the null return and the
            // exception.
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new ZResource objects. */
    public List<ZResource> loadAllDeepFromCursor(Cursor cursor) {
        // Sizing the list to the cursor count avoids regrowth; an empty cursor gives an empty
        // list, not null.
        int count = cursor.getCount();
        List<ZResource> list = new ArrayList<ZResource>(count);
        
        if (cursor.moveToFirst()) {
            if (identityScope != null) {
                // Takes the identity-scope lock once for the whole batch and pre-sizes the scope
                // for count entries.
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    // Passes lock = false because the lock is already held above; locking per row
                    // would repeat that work.
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                // Unlocks in finally so that an exception from any row does not leave the identity
                // scope locked.
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }
    
    /**
     * Closes the cursor after reading, whether reading succeeds or throws; rows are read by the
     * base class's loadAllFromCursor.
     */
    public List<ZResource> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<ZResource> queryDeep(String where, String... selectionArg) {
        // The where string is appended raw to the joined SELECT, so it must begin with "WHERE" or
        // another clause and must use the T and T0 aliases. Values should go in selectionArg as ?
        // placeholders.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        try {
            // Each row yields a resource with its joined note attached, and the cursor is closed
            // even if reading fails.
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }

    /**
     * Query objects are built on the first call and cached for the DAO's lifetime; access to these
     * fields is guarded by synchronized (this).
     */
    private Query<ZResource> zNote_AllResourcesQuery;
    private Query<ZResource> zNote_RemovedResourcesQuery;

    public List<ZResource> _queryZNote_AllResources(Long noteId) {
        // Only the lazy build is synchronized. Concurrent first calls build the query at most
        // once, and later calls skip the lock body.
        synchronized (this) {
            if (zNote_AllResourcesQuery == null) {
                QueryBuilder<ZResource> queryBuilder = queryBuilder();
                // The null here is only a placeholder for parameter 0, which is set per call
                // below.
                queryBuilder.where(Properties.NOTE_ID.eq(null));
                // Results are sorted ascending by the ORDER column.
                queryBuilder.orderAsc(Properties.ORDER);
                zNote_AllResourcesQuery = queryBuilder.build();
            }
        }

        // forCurrentThread returns a per-thread instance of the cached query, so setting its
        // parameter here cannot change another thread's call in flight.
        Query<ZResource> query = zNote_AllResourcesQuery.forCurrentThread();
        // Parameter 0 is the NOTE_ID condition, the first where() argument; for example, noteId 5
        // yields resources with NOTE_ID = 5.
        query.setParameter(0, noteId);

        return query.list();
    }

    public List<ZResource> _queryZNote_RemovedResources(Long noteId) {
        synchronized (this) {
            if (zNote_RemovedResourcesQuery == null) {
                QueryBuilder<ZResource> queryBuilder = queryBuilder();
                // Adds a fixed REMOVED = true condition, so only parameter 0, the note id, varies
                // between calls.
                queryBuilder.where(Properties.NOTE_ID.eq(null), Properties.REMOVED.eq(Boolean.TRUE));
                queryBuilder.orderAsc(Properties.ORDER);
                zNote_RemovedResourcesQuery = queryBuilder.build();
            }
        }

        // Same per-thread copy and rebinding as the all-resources query.
        Query<ZResource> query = zNote_RemovedResourcesQuery.forCurrentThread();
        query.setParameter(0, noteId);

        return query.list();
    }

    /**
     * Cached query for a note's resources with REMOVED false; built lazily under the same lock as
     * the other two.
     */
    private Query<ZResource> zNote_ResourcesQuery;

    public List<ZResource> _queryZNote_Resources(Long noteId) {
        synchronized (this) {
            if (zNote_ResourcesQuery == null) {
                QueryBuilder<ZResource> queryBuilder = queryBuilder();
                // REMOVED = false is fixed at build time. Because SQL equality never matches NULL,
                // rows whose REMOVED is NULL fall into neither this query nor the
                // removed-resources one; only the all-resources query returns them.
                queryBuilder.where(Properties.NOTE_ID.eq(null), Properties.REMOVED.eq(Boolean.FALSE));
                queryBuilder.orderAsc(Properties.ORDER);
                zNote_ResourcesQuery = queryBuilder.build();
            }
        }

        // Per-thread copy of the cached query, so concurrent callers can bind different note ids.
        Query<ZResource> query = zNote_ResourcesQuery.forCurrentThread();
        query.setParameter(0, noteId);

        // Runs the query and loads every matching row into a list, which is empty when none match.
        return query.list();
    }

}
