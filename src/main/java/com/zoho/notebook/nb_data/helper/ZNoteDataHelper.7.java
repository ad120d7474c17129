package com.zoho.notebook.nb_data.helper;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.text.TextUtils;
import com.zoho.notebook.db.app.entity.ZGarbage;
import com.zoho.notebook.db.app.helper.UserPreferences;
import com.zoho.notebook.db.app.helper.ZAppDataHelper;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.nb_core.utils.ImageUtil;
import com.zoho.notebook.nb_data.utils.LocationUtil;
import com.zoho.notebook.nb_data.zusermodel.DaoSession;
import com.zoho.notebook.nb_data.zusermodel.GuestVersion;
import com.zoho.notebook.nb_data.zusermodel.ZCover;
import com.zoho.notebook.nb_data.zusermodel.ZCoverDao;
import com.zoho.notebook.nb_data.zusermodel.ZKeyStore;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZNoteDao;
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup;
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroupDao;
import com.zoho.notebook.nb_data.zusermodel.ZNotebook;
import com.zoho.notebook.nb_data.zusermodel.ZNotebookDao;
import com.zoho.notebook.nb_data.zusermodel.ZResource;
import com.zoho.notebook.nb_data.zusermodel.ZResourceDao;
import com.zoho.notebook.nb_data.zusermodel.ZSyncCapsule;
import com.zoho.notebook.nb_data.zusermodel.ZTag;
import com.zoho.notebook.nb_data.zusermodel.ZTagDao;
import com.zoho.notebook.nb_data.zusermodel.ZTagLookupDao;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class ZNoteDataHelper implements LocationUtil.LocationResult {

    private final ZAppDataHelper zAppDataHelper;
    private final UserPreferences userPreferences;
    private ZKeyStoreHelper zKeyStoreHelper;
    private GDriveHelper gDriveHelper;
    private GuestVersionHelper guestVersionHelper;

    public void deleteSyncedGDriveItem(final ZSyncCapsule syncCapsule) {
        gDriveHelper.deleteSyncedGDriveItem(syncCapsule);
    }

    public void deleteTag(ZTag tag) {
        dissociateTagFromAll(tag);
        tag.setRemoved(true);
        tag.setDestructiveSyncStatus(10);
        saveTag(tag);
    }

    public void dirtyAllNotegroups() {
        try {
            String sqlQuery = "UPDATE ZNOTE_GROUP SET " + ZNoteGroupDao.Properties.DIRTY.columnName + " = 1";
            executeSQL(sqlQuery);
        } catch (Exception e) {
            Log.logException(e);
        }
    }

    public void dirtyAllNotes() {
        try {
            String sqlQuery = "UPDATE ZNOTE SET " + ZNoteDao.Properties.DIRTY.columnName + " = 1";
            executeSQL(sqlQuery);
        } catch (Exception e) {
            Log.logException(e);
        }
    }

    /**
     * Only note groups whose CREATED_BY column equals 1 are marked dirty. Other groups keep their
     * current DIRTY value.
     */
    public void dirtyNoteGroupCreatedByUser() {
        try {
            String rawSql = "UPDATE ZNOTE_GROUP SET " + ZNoteGroupDao.Properties.DIRTY.columnName + " = 1 " +
                            "WHERE " + ZNoteGroupDao.Properties.CREATED_BY.columnName + " = 1";
            executeSQL(rawSql);
        } catch (Exception e) {
            Log.logException(e);
        }
    }

    /**
     * Deletes only lookup rows whose constructive sync status is 19 and whose MODEL_ID equals the
     * given id. No MODEL_TYPE filter is applied, so matching rows of every model type are removed.
     */
    public void dissociateAllSyncedAssociations(long userId) {
        StringBuilder rawQueryBuilder = new StringBuilder();
        rawQueryBuilder.append("DELETE FROM ZTAGLOOKUP WHERE ");
        rawQueryBuilder.append(ZTagLookupDao.Properties.CONSTRUCTIVE_SYNC_STATUS.columnName);
        rawQueryBuilder.append(" =  19  AND ");
        rawQueryBuilder.append(ZTagLookupDao.Properties.MODEL_ID.columnName).append(" = ").append(userId);
        executeSQL(rawQueryBuilder.toString());
    }

    /**
     * Deletes the note group's tag lookups (model type 3) first and then reads the tags for that
     * same group. Because the rows are already gone, the loop below only decrements tags that
     * getTagsListForModelTypeAndId still returns after the delete.
     */
    public void dissociateAllTagsFromNoteGroup(long noteGroupId) {
        StringBuilder queryBuilder = new StringBuilder();
        queryBuilder.append("DELETE FROM ZTAGLOOKUP");
        queryBuilder.append(" ");
        queryBuilder.append("WHERE ").append(ZTagLookupDao.Properties.MODEL_ID.columnName).append(" = ").append(noteGroupId);
        queryBuilder.append(" ");
        queryBuilder.append("AND ").append(ZTagLookupDao.Properties.MODEL_TYPE.columnName).append(" = 3");
        String query = queryBuilder.toString();
        executeSQL(query);

        // Runs after the DELETE above, so this list reflects the lookup table without this group's
        // rows.
        List<ZTag> tagsListForModelTypeAndId = getTagsListForModelTypeAndId(3, noteGroupId);
        for(ZTag tag : tagsListForModelTypeAndId){
            decrementTagAssociationCount(tag.getId());
        }
    }

    /**
     * Same order as dissociateAllTagsFromNoteGroup, for notebooks (model type 2). The tag list is
     * fetched after the lookup rows are deleted.
     */
    public void dissociateAllTagsFromNotebook(long notebookId) {
        StringBuilder queryBuilder = new StringBuilder();
        queryBuilder.append("DELETE FROM ZTAGLOOKUP");
        queryBuilder.append(" ");
        queryBuilder.append("WHERE ").append(ZTagLookupDao.Properties.MODEL_ID.columnName).append(" = ").append(notebookId);
        queryBuilder.append(" ");
        queryBuilder.append("AND ").append(ZTagLookupDao.Properties.MODEL_TYPE.columnName).append(" = 2");
        String query = queryBuilder.toString();
        executeSQL(query);

        List<ZTag> tagsListForModelTypeAndId = getTagsListForModelTypeAndId(2, notebookId);
        for(ZTag tag : tagsListForModelTypeAndId){
            decrementTagAssociationCount(tag.getId());
        }
    }

    /**
     * Unlike the note group and notebook variants, this does not delete lookup rows. It marks
     * every lookup of the tag with destructive sync status 8004 across all model types, and no
     * association count is decremented here.
     */
    public void dissociateTagFromAll(ZTag tag) {
        executeSQL("UPDATE ZTAGLOOKUP" +
                " SET " + ZTagDao.Properties.DESTRUCTIVE_SYNC_STATUS.columnName + " = 8004" +
                " WHERE " + ZTagLookupDao.Properties.TAG_ID.columnName + " = " + tag.getId());
    }

    /**
     * Note associations (model type 1) are soft-detached with status 8004 rather than deleted. The
     * tag's association count is then decremented once, and the note's view and search data are
     * refreshed asynchronously.
     */
    public void dissociateTagFromNote(long tagId, long noteId) {
        String sqlQuery = "UPDATE ZTAGLOOKUP" +
                " SET " + ZTagDao.Properties.DESTRUCTIVE_SYNC_STATUS.columnName + " = 8004" +
                " WHERE " + ZTagLookupDao.Properties.TAG_ID.columnName + " = " + tagId +
                " AND " + ZTagLookupDao.Properties.MODEL_ID.columnName + " = " + noteId +
                " AND " + ZTagLookupDao.Properties.MODEL_TYPE.columnName + " = 1";
        executeSQL(sqlQuery);
        // Decrements exactly once per call, even when the UPDATE matched no row, for example when
        // the tag was never on this note.
        decrementTagAssociationCount(tagId);
        ZNoteDataHelperExtensionKt.updateViewPojoAndSearchPojoAsync(this, getNoteForId(noteId));
    }

    /**
     * Note group associations are hard-deleted, not marked 8004, and the count is decremented once
     * per call whether or not a row existed.
     */
    public void dissociateTagFromNoteGroup(long noteGroupId, long tagId) {
        String query = "DELETE FROM ZTAGLOOKUP" +
                " WHERE " + ZTagLookupDao.Properties.TAG_ID.columnName + " = " + tagId +
                " AND " + ZTagLookupDao.Properties.MODEL_ID.columnName + " = " + noteGroupId +
                " AND " + ZTagLookupDao.Properties.MODEL_TYPE.columnName + " = 3";
        executeSQL(query);
        decrementTagAssociationCount(tagId);
    }

    /**
     * Same as dissociateTagFromNoteGroup but for notebooks, and here a failure is logged and
     * swallowed. If executeSQL fails internally it returns false without throwing, so the
     * decrement still runs.
     */
    public void dissociateTagFromNotebook(long notebookId, long tagId) {
        try {
            executeSQL("DELETE FROM ZTAGLOOKUP" +
                    " WHERE " + ZTagLookupDao.Properties.TAG_ID.columnName + " = " + tagId +
                    " AND " + ZTagLookupDao.Properties.MODEL_ID.columnName + " = " + notebookId +
                    " AND " + ZTagLookupDao.Properties.MODEL_TYPE.columnName + " = 2");
            decrementTagAssociationCount(tagId);
        } catch (Exception e) {
            Log.logException(e);
        }
    }

    /**
     * Returns null for an empty or null sql, a missing session or database, or any exception.
     * Callers must handle null and close the returned cursor.
     */
    public Cursor executeRawSQL(String sql) {
        try {
            // The lock only covers opening the query. Rows are read from the cursor after the lock
            // has been released.
            synchronized (this) {
                if (!TextUtils.isEmpty(sql)) {
                    AbstractDaoSession abstractDaoSession = getDaoSession();
                    if (abstractDaoSession == null) {
                        return null;
                    }
                    Database db = abstractDaoSession.getDatabase();
                    if (db == null) {
                        return null;
                    }
                    return db.rawQuery(sql, null);
                }
            }
        } catch (Exception e) {
            Log.logException(e);
        }
        return null;
    }

    /**
     * Generic method to execute the sql on greendao.
     *
     * @param sql sql
     * @return true on executed or false.
     */
    public boolean executeSQL(String sql) {
        try {
            synchronized (this) {
                if (!TextUtils.isEmpty(sql)) {
                    AbstractDaoSession abstractDaoSession = getDaoSession();
                    if (abstractDaoSession == null) {
                        return false;
                    }
                    Database db = abstractDaoSession.getDatabase();
                    if (db == null) {
                        return false;
                    }
                    db.execSQL(sql);
                    return true;
                }
            }
        } catch (Exception e) {
            Log.logException(e);
        }
        return false;
    }

    // flushes garbage files those are marked for deletion.
    public int flushQueuedGarbage() {
        try {
            List<ZGarbage> queuedGarbageList = zAppDataHelper.getAllGarbages();
            if (queuedGarbageList == null || queuedGarbageList.isEmpty()) {
                Log.d("RESOURCE_CLEANUP", "queued garbage flush skipped reason=empty queuedCount=0");
                return 0;
            }
            int flushedCount = 0;
            int failedCount = 0;
            long deletedBytes = 0L;
            for (ZGarbage queuedGarbage : queuedGarbageList) {
                if (queuedGarbage != null && !TextUtils.isEmpty(queuedGarbage.getPath())) {
                    File file = new File(queuedGarbage.getPath());
                    // Type, existence and size are captured before deleting because afterwards the
                    // file may no longer be readable.
                    boolean wasDirectory = file.isDirectory();
                    boolean existsBeforeDelete = file.exists();
                    long fileSizeBeforeDelete = getFileOrDirectorySize(file);
                    if (wasDirectory) {
                        getStorageUtils().deleteDir(queuedGarbage.getPath());
                    } else {
                        getStorageUtils().deleteFile(queuedGarbage.getPath());
                    }
                    // A path that was already absent counts as flushed. Its size, whatever
                    // getFileOrDirectorySize reports for a missing file, is still added to the
                    // byte total.
                    if (!existsBeforeDelete || !file.exists()) {
                        flushedCount++;
                        deletedBytes += fileSizeBeforeDelete;
                    } else {
                        failedCount++;
                        Log.d("RESOURCE_CLEANUP", "queued garbage delete failed path=" + queuedGarbage.getPath() +
                                " isDirectory=" + wasDirectory);
                    }
                    zAppDataHelper.removeGarbage(queuedGarbage);
                } else if (queuedGarbage != null) {
                    zAppDataHelper.removeGarbage(queuedGarbage);
                    flushedCount++;
                }
            }
            Log.d("RESOURCE_CLEANUP", "queued garbage flush finished" +
                    " queuedCount=" + queuedGarbageList.size() +
                    " deletedCount=" + flushedCount +
                    " failedCount=" + failedCount +
                    " bytesDeleted=" + deletedBytes);
            // Reported as a partial failure when even one file survived. For example, 10 queued
            // entries with 2 survivors returns 2.
            logResourceCleanupMics("GARBAGE_FLUSH", failedCount > 0 ? "PARTIAL_FAILURE" : "SUCCESS");
            return failedCount;
        } catch (Exception e) {
            logResourceCleanupMics("GARBAGE_FLUSH", "FAILURE");
            Log.logException(e);
            return 1;
        }
    }

    public String formatLocalResourceSizeForLog(long sizeInMb) {
        return formatOverallLocalResourceSizeForLog(sizeInMb);
    }

    /**
     * Returns the decoded bitmap even if writing the cache file fails, and returns null if the
     * source is missing or decoding fails. Signing notes are cached as PNG, other notes through
     * writeImage.
     */
    public Bitmap generateThumbImage(File sourceImgFile, File cacheFile, int width, int height, boolean isSigningNote, boolean optimize) {
        Bitmap bitmap = null;
        try {
            if (sourceImgFile.exists()) {
                bitmap = ImageUtil.decodeBitmapFromPath(sourceImgFile.getAbsolutePath(), width, height, false, optimize);

                if (bitmap != null) {
                    if(isSigningNote) {
                        getStorageUtils().writePngImage(cacheFile, bitmap);
                    } else {
                        getStorageUtils().writeImage(cacheFile, bitmap);
                    }
                }
            }
        } catch (Exception e) {
            Log.logException(e);
        }
        return bitmap;
    }

    public List getActionConflictedNoteGroups() {
        DaoSession daoSession = getDao();
        if (daoSession == null) {
            return new ArrayList();
        }
        AbstractDao<ZNoteGroup, Long> dao = daoSession.getZNoteGroupDao();
        if (dao == null) {
            return new ArrayList();
        }
        QueryBuilder<ZNoteGroup> queryBuilder = dao.queryBuilder();
        queryBuilder.where(dao.queryBuilder().and(ZNoteGroupDao.Properties.REMOVED.eq(false),
                ZNoteGroupDao.Properties.TRASHED.eq(false),
                ZNoteGroupDao.Properties.ACTION_CONFLICT.eq(true)));
        // Newest modified first. The same filter (not removed, not trashed, conflicted) is
        // repeated for notebooks and notes below.
        queryBuilder.orderAscOrDesc(" DESC", ZNoteGroupDao.Properties.LAST_MODIFIED_DATE);
        return queryBuilder.list();
    }

    public List getActionConflictedNotebook() {
        DaoSession daoSession = getDao();
        if (daoSession == null) {
            return new ArrayList();
        }
        AbstractDao<ZNotebook, Long> dao = daoSession.getZNotebookDao();
        if (dao == null) {
            return new ArrayList();
        }
        QueryBuilder<ZNotebook> queryBuilder = dao.queryBuilder();
        queryBuilder.where(dao.queryBuilder().and(ZNotebookDao.Properties.REMOVED.eq(false),
                ZNotebookDao.Properties.TRASHED.eq(false),
                ZNotebookDao.Properties.ACTION_CONFLICT.eq(true)));
        queryBuilder.orderAscOrDesc(" DESC", ZNotebookDao.Properties.LAST_MODIFIED_DATE);
        return queryBuilder.list();
    }

    public List getActionConflictedNotes() {
        DaoSession daoSession = getDao();
        if (daoSession == null) {
            return new ArrayList();
        }
        AbstractDao<ZNote, Long> dao = daoSession.getZNoteDao();
        if (dao == null) {
            return new ArrayList();
        }
        QueryBuilder<ZNote> queryBuilder = dao.queryBuilder();
        queryBuilder.where(dao.queryBuilder().and(ZNoteDao.Properties.REMOVED.eq(false),
                ZNoteDao.Properties.TRASHED.eq(false),
                ZNoteDao.Properties.ACTION_CONFLICT.eq(true)));
        queryBuilder.orderAscOrDesc(" DESC", ZNoteDao.Properties.LAST_MODIFIED_DATE);
        return queryBuilder.list();
    }

    /**
     * to get all the child groups of the note group ids that are passed
     * @return list of ZNotegroup
     */
    public ArrayList<ZNoteGroup> getAllChildGroups(ArrayList<Long> noteGroupIds, String date) {
        if (noteGroupIds == null || noteGroupIds.size() <= 0) {
            return new ArrayList<>();
        }
        DaoSession daoSession = getDao();
        if (daoSession == null) {
            return new ArrayList<>();
        }
        ZNoteGroupDao modelDao = daoSession.getZNoteGroupDao();
        if (modelDao == null) {
            return new ArrayList<>();
        }
        return (ArrayList<ZNoteGroup>) modelDao.loadDeepAllAndCloseCursor(executeRawSQL(ZQueryHelper.INSTANCE.getAllChildGroups(noteGroupIds, date)));
    }

    /**
     * Returns the custom (non-stock) covers that are not trashed.
     * @return List of ZCover objects.
     */
    public List<ZCover> getAllCustomCovers() {
        DaoSession daoSession = getDao();
        if (daoSession == null) {
            return new ArrayList<>();
        }
        AbstractDao<ZCover, Long> dao = daoSession.getZCoverDao();
        if (dao == null) {
            return new ArrayList<>();
        }
        QueryBuilder<ZCover> queryBuilder = dao.queryBuilder();
        queryBuilder.where(ZCoverDao.Properties.STOCK.eq(false), ZCoverDao.Properties.TRASHED.eq(false));
        return queryBuilder.list();
    }

    /**
     * Return mixed-format notes that are not removed and have smart content available,
     * sorted by the user's note sort preference.
     */
    public List<ZNote> getAllFlightCards() {
        // The template lookup for "note/mixed" must return a non-null value, otherwise getId
        // throws.
        ArrayList<ZNote> flightCardList = new ArrayList<>();
        if (getDao() == null) {
            return flightCardList;
        }
        AbstractDao<ZNote, Long> dao = getDao().getZNoteDao();
        if (dao == null) {
            return flightCardList;
        }

        WhereCondition whereCondition = dao.queryBuilder().and(ZNoteDao.Properties.REMOVED.eq(0),
                ZNoteDao.Properties.NOTE_TYPE_TEMPLATE_ID.eq(getZNoteTypeTemplate("note/mixed").getId()),
                ZNoteDao.Properties.IS_SMART_CONTENT_AVAILABLE.eq(1));
        QueryBuilder<ZNote> queryBuilder = dao.queryBuilder();
        queryBuilder.where(whereCondition);
        int sortBy = userPreferences.getNoteSortBy();
        Property sortByProperty = getNoteSortingProperty(sortBy);
        // Direction and column both come from the user's note sort preference.
        if (isSortByAscOrder(sortBy)) {
            queryBuilder.orderAscOrDesc(" ASC", sortByProperty);
        } else {
            queryBuilder.orderAscOrDesc(" DESC", sortByProperty);
        }
        return queryBuilder.list();
    }

    public List<GuestVersion> getAllGuestVersions() {
        return guestVersionHelper.getAllGuestVersions();
    }

    /**
     * Matches on the three listed MIME strings only, exact and case-sensitive. Unlike the other
     * queries, this method does not null-check the session or DAO.
     */
    public List<ZResource> getAllImagesResources() {
        List<ZResource> sourceZImages = new ArrayList<>();

        WhereCondition where = getDao().getZResourceDao().queryBuilder().or(ZResourceDao.Properties.MIME_TYPE.eq("image/jpeg"),
                ZResourceDao.Properties.MIME_TYPE.eq("image/png"),
                ZResourceDao.Properties.MIME_TYPE.eq("image/jpg"));

        QueryBuilder<ZResource> zResourceQueryBuilder = getDao().getZResourceDao().queryBuilder();
        zResourceQueryBuilder.where(where);

        sourceZImages = zResourceQueryBuilder.list();

        return sourceZImages;
    }

    public List<ZKeyStore> getAllKeyStore() {
        return zKeyStoreHelper.getAllKeyStore();
    }

    /**
     * Returns all covers that are not trashed, ordered by name descending.
     * @return list of ZCover objects.
     */
    public List<ZCover> getAllNoteBookCovers() {
        DaoSession daoSession = getDao();
        if (daoSession == null) {
            return new ArrayList<>();
        }
        AbstractDao<ZCover, Long> dao = daoSession.getZCoverDao();
        if (dao == null) {
            return new ArrayList<>();
        }
        QueryBuilder<ZCover> queryBuilder = dao.queryBuilder();
        queryBuilder.where(ZCoverDao.Properties.TRASHED.eq(false));
        queryBuilder.orderAscOrDesc(" DESC", ZCoverDao.Properties.NAME);
        return queryBuilder.list();
    }

    /**
     * Returns the notebook covers ordered as premium, custom and then stock covers.
     * @return list of ZCover objects.
     */
    public List<ZCover> getAllNoteBookCoversOrdered() {
        ArrayList<ZCover> notebookCoversList = new ArrayList<>();

        // premium covers
        notebookCoversList.addAll(getPremiumNoteBookCovers());
        // custom covers
        notebookCoversList.addAll(getCustomNoteBookCovers());
        // stock covers
        notebookCoversList.addAll(getStockNoteBookCovers());

        return notebookCoversList;
    }

    public List<ZNotebook> getAllNoteBooks() {
        DaoSession daoSession = getDao();
        if (daoSession == null) {
            return new ArrayList<>();
        }
        AbstractDao<ZNotebook, Long> dao = daoSession.getZNotebookDao();
        if (dao == null) {
            return new ArrayList<>();
        }
        QueryBuilder<ZNotebook> queryBuilder = dao.queryBuilder();
        queryBuilder.orderAscOrDesc(" DESC", ZNotebookDao.Properties.SORT_ORDER);
        return queryBuilder.list();
    }

    /**
     * Includes trashed and removed groups, and has no null check on the session.
     */
    public List<ZNoteGroup> getAllNoteGroups() {
        return getDao().getZNoteGroupDao().loadAll();
    }

    /**
     * to get all the note groups of the notebook id that is passed
     * @return list of ZNotegroup
     */
    public ArrayList<ZNoteGroup> getAllNoteGroupsByBookId(long bookId, String date) {
        if (bookId <= 0) {
            return new ArrayList<>();
        }
        DaoSession daoSession = getDao();
        if (daoSession == null) {
            return new ArrayList<>();
        }
        ZNoteGroupDao modelDao = daoSession.getZNoteGroupDao();
        if (modelDao == null) {
            return new ArrayList<>();
        }
        return (ArrayList<ZNoteGroup>) modelDao.loadDeepAllAndCloseCursor(executeRawSQL(ZQueryHelper.INSTANCE.getAllNoteGroupsByBookId(bookId, date)));
    }

    /**
     * Passes -1 as the second argument of the overload.
     */
    public List<ZNotebook> getAllNotebooks(String order) {
        return getAllNotebooks(order, -1);
    }

    /**
     * This would return the list of notegroups under a notebook.
     * @param notebookId notebook id
     * @return list of ZNoteGroup under this notebook
     */
    public List<ZNoteGroup> getAllNotegroups(long notebookId) {
        if (notebookId <= 0) {
            return new ArrayList<>();
        }
        DaoSession daoSession = getDao();
        if (daoSession == null) {
            return new ArrayList<>();
        }
        AbstractDao<ZNoteGroup, Long> dao = daoSession.getZNoteGroupDao();
        if (dao == null) {
            return new ArrayList<>();
        }
        QueryBuilder<ZNoteGroup> queryBuilder = dao.queryBuilder();
        queryBuilder.where(ZNoteGroupDao.Properties.NOTEBOOK_ID.eq(notebookId));
        return queryBuilder.list();
    }

    /**
     * Inner joins on both notebook and note group. Notes whose notebook or group is trashed or
     * removed are excluded, and so are notes whose notebook or group row is missing.
     */
    public List<ZNote> getAllNotes() {
        DaoSession daoSession = getDao();
        if (daoSession == null) {
            return new ArrayList<>();
        }
        AbstractDao<ZNote, Long> dao = daoSession.getZNoteDao();
        if (dao == null) {
            return new ArrayList<>();
        }
        QueryBuilder<ZNote> queryBuilder = dao.queryBuilder();
        queryBuilder.where(dao.queryBuilder().and(ZNoteDao.Properties.TRASHED.eq(false),
                ZNoteDao.Properties.REMOVED.eq(false)));
        queryBuilder.join(ZNoteDao.Properties.NOTEBOOK_ID, ZNotebook.class, ZNotebookDao.Properties.ID)
                .where(ZNotebookDao.Properties.TRASHED.eq(false),
                        ZNotebookDao.Properties.REMOVED.eq(false));

        queryBuilder.join(ZNoteDao.Properties.NOTEGROUP_ID, ZNoteGroup.class, ZNoteGroupDao.Properties.ID)
                .where(ZNoteGroupDao.Properties.TRASHED.eq(false),
                        ZNoteGroupDao.Properties.REMOVED.eq(false));
        queryBuilder.orderAscOrDesc(" DESC", ZNoteDao.Properties.LAST_MODIFIED_DATE);
        return queryBuilder.list();
    }
}
