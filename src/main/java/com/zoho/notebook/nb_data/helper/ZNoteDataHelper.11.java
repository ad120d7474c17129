package com.zoho.notebook.nb_data.helper;
import android.database.Cursor;
import android.text.TextUtils;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.nb_core.models.zn.ZImage;
import com.zoho.notebook.nb_core.models.zn.ZImageMarker;
import com.zoho.notebook.nb_core.utils.StorageUtils;
import com.zoho.notebook.nb_data.utils.LocationUtil;
import com.zoho.notebook.nb_data.zusermodel.DaoSession;
import com.zoho.notebook.nb_data.zusermodel.GuestVersion;
import com.zoho.notebook.nb_data.zusermodel.ZKeyStore;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZNoteDao;
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup;
import com.zoho.notebook.nb_data.zusermodel.ZNoteTypeTemplateDao;
import com.zoho.notebook.nb_data.zusermodel.ZNotebook;
import com.zoho.notebook.nb_data.zusermodel.ZNotebookDao;
import com.zoho.notebook.nb_data.zusermodel.ZResource;
import com.zoho.notebook.nb_data.zusermodel.ZSyncCapsule;
import com.zoho.notebook.nb_data.zusermodel.ZSyncCapsuleDao;
import com.zoho.notebook.nb_data.zusermodel.ZTag;
import com.zoho.notebook.nb_data.zusermodel.ZTagDao;
import com.zoho.notebook.nb_data.zusermodel.ZTagLookupDao;
import com.zoho.notebook.nb_data.zusermodel.ZViewProxyPojo;
import com.zoho.notebook.nb_data.zusermodel.ZViewProxyPojoDao;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.convert.AnnotationStrategy;
import org.simpleframework.xml.core.Persister;

/**
 * Data-access facade for notes, notebooks, tags and sync capsules. Many methods pass straight
 * through to the per-entity helpers; the rest build greenDAO queries or raw SQL against the same
 * session.
 */
public class ZNoteDataHelper implements LocationUtil.LocationResult{

    private ZKeyStoreHelper zKeyStoreHelper;
    private ZNoteHelper zNoteHelper;
    private ZNotebookHelper zNotebookHelper;
    public ZNotegroupHelper zNotegroupHelper;

    /**
     * Returns the XML fragment that embeds an image resource in note content. A null or inactive
     * resource yields "". A synced resource, or any guest-version export, becomes a ZImage.
     * Everything else becomes a ZImageMarker that points at the local copy.
     */
    public String getImageZContent(ZResource resource, GuestVersion guestVersion) {
        if (resource == null) {
            return "";
        }
        if (!resource.isActive()) {
            return "";
        }
        // && binds tighter than ||, so this reads as (has a remote id AND is not a URL resource)
        // OR a guest version is given. A guest version therefore always takes the full ZImage
        // path, even for a resource that was never synced.
        if (!TextUtils.isEmpty(resource.getRemoteId()) && !ZResource.isUrl(resource) || guestVersion != null) {
            ZImage zImage = new ZImage();
            zImage.setHeight(resource.getImageHeight());
            zImage.setWidth(resource.getImageWidth());
            if (guestVersion != null) {
                if (ZResource.isUrl(resource)) {
                    zImage.setResource_id(resource.getUrl());
                } else {
                    zImage.setResource_id(resource.getName());
                    // Only file-backed resources are registered with the guest version. URL
                    // resources are referenced by their URL and have nothing to copy.
                    createGuestVersionResource(guestVersion, resource);
                }
            } else {
                zImage.setResource_id(resource.getRemoteId());
            }
            if (!TextUtils.isEmpty(resource.getMimeType())) {
                zImage.setType(resource.getMimeType());
            } else {
                String extension = StorageUtils.getExtensionFromPath(resource.getPath());
                String mimeType = ZResource.getMimeTypeForExtension(extension, "NHelper");
                zImage.setType(TextUtils.isEmpty(mimeType) ? "application/octet-stream" : mimeType);
            }
            Serializer serializer = new Persister(new AnnotationStrategy());

            StringWriter writer = new StringWriter();
            try {
                // If serialization throws, the exception is only logged. The method still returns
                // whatever reached the writer, which may be empty or partial XML.
                serializer.write(zImage, writer);
            } catch (Exception e) {
                Log.logException(e);
            }
            
            return String.valueOf(writer.getBuffer());
        }
        // Not yet synced: reference the resource by its local client id
        ZImageMarker zImageMarker=new ZImageMarker();
        zImageMarker.setHeight(resource.getImageHeight());
        zImageMarker.setWidth(resource.getImageWidth());
        if (ZResource.isUrl(resource)) {
            zImageMarker.setResource_id(resource.getUrl());
        }else {
            zImageMarker.setResource_id("com.zoho.notebook.android.client-id."+resource.getName());
            zImageMarker.setType(resource.getMimeType());
        }
        Serializer serializer = new Persister(new AnnotationStrategy());

        StringWriter writer = new StringWriter();
        try {
            serializer.write(zImageMarker, writer);
        } catch (Exception e) {
            Log.logException(e);
        }
        return String.valueOf(writer.getBuffer());
    }

    public long getKeyPairIdFromNoteId(long noteId) {
        return zNoteHelper.getKeyPairIdFromNoteId(noteId);
    }

    public ZKeyStore getKeyStoreById(long id) {
        return zKeyStoreHelper.getKeyStoreById(id);
    }

    public ZKeyStore getKeyStoreByKeyPairId(String keyPairID) {
        return zKeyStoreHelper.getKeyStoreByKeyPairId(keyPairID);
    }

    public ZKeyStore getKeyStoreByName(String name) {
        return zKeyStoreHelper.getKeyStoreByName(name);
    }

    /**
     * Returns up to limit notebooks that are neither removed nor trashed, most recently used
     * first. A missing session or DAO gives an empty list rather than null.
     */
    public List<ZNotebook> getLastUsedNotebooks(int limit) {
        DaoSession daoSession = getDao();
        if(daoSession == null){
            return new ArrayList<>();
        }
        ZNotebookDao dao = daoSession.getZNotebookDao();
        if(dao == null){
            return new ArrayList<>();
        }
        QueryBuilder<ZNotebook> queryBuilder = dao.queryBuilder();
        queryBuilder.where(ZNotebookDao.Properties.REMOVED.eq(false), ZNotebookDao.Properties.TRASHED.eq(false));
        // The direction string is passed verbatim into the ORDER BY clause, hence the leading
        // space before DESC.
        queryBuilder.orderAscOrDesc(" DESC", ZNotebookDao.Properties.LAST_USED_DATE);
        queryBuilder.limit(limit);
        return queryBuilder.list();
    }

    /**
     * Returns the last row among rows with model type 1 and status 0, optionally limited to one
     * note template type. Returns null when nothing matches, the cursor is null, or the query
     * throws.
     */
    public ZViewProxyPojo getLatestNote(String type) {
        try {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("SELECT * FROM ").append("ZVIEWPROXYPOJO").append(" ZVP").append(" WHERE ").append("ZVP.").append(ZViewProxyPojoDao.Properties.MODEL_TYPE.columnName).append(" = ").append(1).append(" AND ").append("( ").append("ZVP.").append(ZViewProxyPojoDao.Properties.STATUS.columnName).append(" = '").append(0).append("')");
            if (!TextUtils.isEmpty(type)) {
                // Single quotes in type are doubled so the value stays inside its SQL string
                // literal. A null or empty type skips the template filter entirely.
                stringBuilder.append(" AND ").append("ZVP.").append(ZViewProxyPojoDao.Properties.NOTE_TEMPLATE_ID.columnName).append(" == ").append("( select ").append(ZNoteTypeTemplateDao.Properties.ID.columnName).append(" from ").append("ZNOTE_TYPE_TEMPLATE").append(" ZNT").append(" where ").append("(ZNT.").append(ZNoteTypeTemplateDao.Properties.TYPE.columnName).append(" = ").append("'").append(type.replace("'", "''")).append("'").append("))");
            }
            // Raw queries through this helper are serialized on the instance. The same lock is
            // used in getLatestNoteForZiaShare and getNonAssociatedTagsForModelTypeAndId.
            synchronized(this){
                Cursor cursor = executeRawSQL(stringBuilder.toString());
                if (cursor != null) {
                    if (cursor.getCount() > 0) {
                        // The query has no ORDER BY, so "last" means the last row in whatever
                        // order SQLite returns them.
                        cursor.moveToLast();
                        // Columns are read by name, so the constructor argument order must match
                        // ZViewProxyPojo, not the table layout. Timestamp columns are read as
                        // epoch milliseconds into Date.
                        ZViewProxyPojo pojo = new ZViewProxyPojo(cursor.getLong(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.ID.columnName)), cursor.getInt(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.MODEL_TYPE.columnName)),
                                cursor.getLong(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.MODEL_ID.columnName)),
                                cursor.getInt(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.PRETEND_MODEL_TYPE.columnName)),
                                cursor.getLong(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.PRETEND_MODEL_ID.columnName)),
                                cursor.getInt(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.PARENT_MODEL_TYPE.columnName)),
                                cursor.getLong(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.PARENT_MODEL_ID.columnName)),
                                cursor.getString(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.MODEL_NAME.columnName)),
                                cursor.getString(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.SNAP_PATH.columnName)),
                                cursor.getLong(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.NOTE_TEMPLATE_ID.columnName)),
                                cursor.getLong(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.SMART_TEMPLATE_ID.columnName)), cursor.getInt(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.STATUS.columnName)), new Date(cursor.getLong(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.LAST_MODIFIED_TIME.columnName))), new Date(cursor.getLong(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.CREATED_TIME.columnName))), cursor.getInt(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.CUSTOM_ORDER.columnName)), cursor.getString(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.SORTING_TITLE.columnName)), new Date(cursor.getLong(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.SHARED_TIME.columnName))), new Date(cursor.getLong(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.LAST_VIEWED_DATE.columnName))));
                        // The cursor is closed on both the found and the empty path before
                        // returning.
                        cursor.close();
                        return pojo;
                    } else {
                        cursor.close();
                    }
                }
            }
        } catch (Exception e) {
            Log.logException(e);
        }
        return null;
    }

    /**
     * Same lookup as getLatestNote, but the template subquery targets the bookmark and contact
     * note types instead of a caller-supplied type.
     */
    public ZViewProxyPojo getLatestNoteForZiaShare() {
        try {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("SELECT * FROM ").append("ZVIEWPROXYPOJO").append(" ZVP")
                    .append(" WHERE ")
                    .append("ZVP.").append(ZViewProxyPojoDao.Properties.MODEL_TYPE.columnName).append(" = ").append(1)
                    .append(" AND ").append("( ")
                    .append("ZVP.").append(ZViewProxyPojoDao.Properties.STATUS.columnName).append(" = '")
                    .append(0).append("') AND ")
                    .append("ZVP.").append(ZViewProxyPojoDao.Properties.NOTE_TEMPLATE_ID.columnName).append(" != ")
                    .append("( select ").append(ZNoteTypeTemplateDao.Properties.ID.columnName).append(" from ").append("ZNOTE_TYPE_TEMPLATE").append(" ZNT")
                    .append(" where ").append("(ZNT.").append(ZNoteTypeTemplateDao.Properties.TYPE.columnName).append(" = 'note/bookmark'")
                    .append("OR ZNT.").append(ZNoteTypeTemplateDao.Properties.TYPE.columnName).append(" = 'note/contact'))");
            synchronized(this){
                Cursor cursor = executeRawSQL(stringBuilder.toString());
                if (cursor != null) {
                    if (cursor.getCount() > 0) {
                        cursor.moveToLast();
                        ZViewProxyPojo pojo = new ZViewProxyPojo(
                                cursor.getLong(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.ID.columnName)),
                                cursor.getInt(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.MODEL_TYPE.columnName)),
                                cursor.getLong(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.MODEL_ID.columnName)),
                                cursor.getInt(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.PRETEND_MODEL_TYPE.columnName)),
                                cursor.getLong(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.PRETEND_MODEL_ID.columnName)),
                                cursor.getInt(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.PARENT_MODEL_TYPE.columnName)),
                                cursor.getLong(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.PARENT_MODEL_ID.columnName)),
                                cursor.getString(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.MODEL_NAME.columnName)),
                                cursor.getString(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.SNAP_PATH.columnName)),
                                cursor.getLong(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.NOTE_TEMPLATE_ID.columnName)),
                                cursor.getLong(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.SMART_TEMPLATE_ID.columnName)),
                                cursor.getInt(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.STATUS.columnName)),
                                new Date(cursor.getLong(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.LAST_MODIFIED_TIME.columnName))),
                                new Date(cursor.getLong(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.CREATED_TIME.columnName))),
                                cursor.getInt(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.CUSTOM_ORDER.columnName)),
                                cursor.getString(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.SORTING_TITLE.columnName)),
                                new Date(cursor.getLong(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.SHARED_TIME.columnName))),
                                new Date(cursor.getLong(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.LAST_VIEWED_DATE.columnName))));
                        cursor.close();
                        return pojo;
                    } else {
                        cursor.close();
                    }
                }
            }
        } catch (Exception e) {
            Log.logException(e);
        }
        return null;
    }

    public List<ZNotebook> getListNotebookByProperty(Property property, String arg) {
        return zNotebookHelper.getListNotebookByProperty(property, arg);
    }

    /**
     * Lists locked notes in one notebook that are neither trashed nor removed. The session is used
     * without a null check here, unlike in getLastUsedNotebooks.
     */
    public List<ZNote> getLockedNotesForNoteBookId(long notebookId) {
        List<ZNote> zNotes = new ArrayList<>();
        DaoSession daoSession = getDao();
        QueryBuilder<ZNote> queryBuilder = daoSession.getZNoteDao().queryBuilder();
        WhereCondition condition = queryBuilder.and(ZNoteDao.Properties.TRASHED.eq(false),
                ZNoteDao.Properties.REMOVED.eq(false), ZNoteDao.Properties.IS_LOCKED.eq(true),ZNoteDao.Properties.NOTEBOOK_ID.eq(notebookId));
        QueryBuilder<ZNote> query = daoSession.queryBuilder(ZNote.class);
        query.where(condition);
        return query.list();
    }

    public double getMaxChildSortOrderForNoteGroup(long noteGroupId) {
        return zNoteHelper.getMaxChildSortOrderForNoteGroup(noteGroupId);
    }

    public double getMaxChildSortOrderForNotebook(long notebookId) {
        return zNoteHelper.getMaxChildSortOrderForNotebook(notebookId);
    }

    public double getMaxSortOrderAmongAllNotecards() {
        return zNoteHelper.getMaxSortOrderAmongAllNotecards();
    }

    public double getMaxSortOrderAmongNotebooks() {
        return zNotebookHelper.getMaxSortOrderAmongNotebooks();
    }

    public ZNoteGroup getNewNoteGroupForNote(ZNote zNote) {
        return zNotegroupHelper.getNewNoteGroupForNote(zNote);
    }

    public ZNote getNextNoteForAllNotesNoteId(long noteId) {
        return zNoteHelper.getNextNoteForAllNotesNoteId(noteId);
    }

    /**
     * Only a collection parent scopes the search to its own group id. Otherwise null is passed and
     * the helper applies no group restriction.
     */
    public ZNote getNextNoteForNoteId(long groupNoteId, Long sortOrder, ZNoteGroup parentNoteGroup) {
        if (parentNoteGroup.isCollection())
            return zNoteHelper.getNextNoteForNoteId(groupNoteId, sortOrder, parentNoteGroup.getId());
        else
            return zNoteHelper.getNextNoteForNoteId(groupNoteId, sortOrder, null);
    }

    /**
     * Mirrors getNextNoteForNoteId. The parent id is forwarded only when the group is a
     * collection.
     */
    public ZNoteGroup getNextNoteGroupForNoteGroupId(ZNoteGroup noteGroup) {
        if (noteGroup.isCollection())
            return zNotegroupHelper.getNextNoteGroupForNoteGroupId(noteGroup.getId(), noteGroup.getNotebookId(), noteGroup.getParentId());
        else
            return zNotegroupHelper.getNextNoteGroupForNoteGroupId(noteGroup.getId(), noteGroup.getNotebookId(), null);
    }

    public ZNotebook getNextNotebookForBookId(long notebookId) {
        return zNotebookHelper.getNextNotebookForBookId(notebookId);
    }

    /**
     * Returns non-removed tags ordered by label, excluding tags already linked to the given model
     * through a lookup row whose destructive sync status is 19. Returns an empty list if the
     * session is missing or the query fails.
     */
    public List<ZTag> getNonAssociatedTagsForModelTypeAndId(int modelType, long modelId) {
        ArrayList<ZTag> zTags = new ArrayList<>();
        StringBuilder builder = new StringBuilder();
        builder.append("SELECT * FROM ").append("ZTAG").append(" T").append(" WHERE ").append("T.").append(ZTagDao.Properties.REMOVED.columnName).append(" = 0").append(" AND ").append("T.").append(ZTagDao.Properties.ID.columnName).append(" NOT IN  ").append("(SELECT ").append("L.").append("TAG_ID").append(" FROM ").append("ZTAGLOOKUP").append(" L").append(" WHERE ").append("L.").append(ZTagLookupDao.Properties.MODEL_TYPE.columnName).append(" = ").append(modelType).append(" AND ").append("L.").append(ZTagLookupDao.Properties.MODEL_ID.columnName).append(" = ").append(modelId).append(" AND ").append("L.").append(ZTagLookupDao.Properties.DESTRUCTIVE_SYNC_STATUS.columnName).append(" = ").append(19).append(" )  ORDER BY T.LABEL");

        Cursor rawQuery = null;
        AbstractDaoSession dao = getDao();

        if (dao != null) {
            try {
                synchronized(this){
                    rawQuery = dao.getDatabase().rawQuery(builder.toString(), null);
                    if(rawQuery!=null) {
                        while (rawQuery.moveToNext()) {
                            ZTag tag = new ZTag();
                            tag.setId(rawQuery.getLong(rawQuery.getColumnIndexOrThrow(ZTagDao.Properties.ID.columnName)));
                            tag.setCreatedDate(new Date(rawQuery.getLong(rawQuery.getColumnIndexOrThrow(ZTagDao.Properties.CREATED_DATE.columnName))));
                            tag.setModifiedDate(new Date(rawQuery.getLong(rawQuery.getColumnIndexOrThrow(ZTagDao.Properties.MODIFIED_DATE.columnName))));
                            // The REMOVED flag is stored as an integer, and any nonzero value
                            // counts as removed.
                            tag.setRemoved(rawQuery.getShort(rawQuery.getColumnIndexOrThrow(ZTagDao.Properties.REMOVED.columnName)) != 0);
                            tag.setRemoteId(rawQuery.getString(rawQuery.getColumnIndexOrThrow(ZTagDao.Properties.REMOTE_ID.columnName)));
                            tag.setConstructiveSyncStatus(rawQuery.getInt(rawQuery.getColumnIndexOrThrow(ZTagDao.Properties.CONSTRUCTIVE_SYNC_STATUS.columnName)));
                            tag.setDestructiveSyncStatus(rawQuery.getInt(rawQuery.getColumnIndexOrThrow(ZTagDao.Properties.DESTRUCTIVE_SYNC_STATUS.columnName)));
                            tag.setLabel(rawQuery.getString(rawQuery.getColumnIndexOrThrow(ZTagDao.Properties.LABEL.columnName)));
                            tag.setCount(rawQuery.getInt(rawQuery.getColumnIndexOrThrow(ZTagDao.Properties.COUNT.columnName)));
                            zTags.add(tag);
                        }
                        // The cursor is closed here on the normal path. The finally block covers
                        // an exception thrown mid-iteration, and the isClosed check prevents a
                        // double close.
                        rawQuery.close();
                    }
                }
            } catch (Exception e) {
                Log.logException(e);
            } finally {
                if (rawQuery != null && !rawQuery.isClosed()) {
                    rawQuery.close();
                }
            }
        }
        return zTags;
    }

    /**
     * Loads sync capsules using SQL built by ZQueryHelper. Always returns a non-null list, and
     * that list is empty when there is no cursor, no DAO, or no rows.
     */
    public ArrayList<ZSyncCapsule> getNonErrorSyncCapsuleByIdASCOrder(int sync_status, int limit, int defaultError) {
        Cursor cursor = executeRawSQL(ZQueryHelper.INSTANCE.getNonErrorSyncCapsuleByIdASCOrder(sync_status, limit, defaultError));
        if(cursor!=null){
            DaoSession dao = getDao();
            if (dao == null) {
                return new ArrayList<>();
            }
            ZSyncCapsuleDao capsuleDao = dao.getZSyncCapsuleDao();
            if (capsuleDao == null) {
                return new ArrayList<>();
            }
            // loadDeepAllAndCloseCursor both materializes the rows with their related entities and
            // closes the cursor.
            List<ZSyncCapsule> capsules = capsuleDao.loadDeepAllAndCloseCursor(cursor);
            if (capsules != null && capsules.size()>0) {
                // This cast relies on the DAO returning an ArrayList instance.
                return (ArrayList<ZSyncCapsule>)capsules;
            }
        }
        return new ArrayList<>();
    }

    /**
     * The second argument fills the same position that the ASC variant uses for its limit. Result
     * handling is identical to getNonErrorSyncCapsuleByIdASCOrder.
     */
    public ArrayList<ZSyncCapsule> getNonErrorSyncCapsuleByIdDESCOrder(int status, int sortOrder, int defaultError) {
        Cursor cursor = executeRawSQL(ZQueryHelper.INSTANCE.getNonErrorSyncCapsuleByIdDESCOrder(status, sortOrder, defaultError));
        if(cursor!=null){
            DaoSession dao = getDao();
            if (dao == null) {
                return new ArrayList<>();
            }
            ZSyncCapsuleDao capsuleDao = dao.getZSyncCapsuleDao();
            if (capsuleDao == null) {
                return new ArrayList<>();
            }
            List<ZSyncCapsule> capsules = capsuleDao.loadDeepAllAndCloseCursor(cursor);
            if (capsules != null && capsules.size()>0) {
                return (ArrayList<ZSyncCapsule>)capsules;
            }
        }
    return new ArrayList<>();
    }
}
