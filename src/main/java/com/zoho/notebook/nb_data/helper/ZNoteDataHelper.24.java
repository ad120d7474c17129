package com.zoho.notebook.nb_data.helper;
import android.content.Context;
import android.text.TextUtils;

import com.zoho.notebook.db.app.helper.UserPreferences;
import com.zoho.notebook.db.app.helper.ZAppDataHelper;
import com.zoho.notebook.nb_core.extensions.StringExtensionsKt;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.nb_core.utils.StorageUtils;
import com.zoho.notebook.nb_data.utils.LocationUtil;
import com.zoho.notebook.nb_data.utils.ShortcutUtil;
import com.zoho.notebook.nb_data.utils.StaticUtils;
import com.zoho.notebook.nb_data.zusermodel.DaoMaster;
import com.zoho.notebook.nb_data.zusermodel.DaoSession;
import com.zoho.notebook.nb_data.zusermodel.FeatureLimit;
import com.zoho.notebook.nb_data.zusermodel.GDriveBackupItem;
import com.zoho.notebook.nb_data.zusermodel.PaidPlan;
import com.zoho.notebook.nb_data.zusermodel.ZBoard;
import com.zoho.notebook.nb_data.zusermodel.ZCover;
import com.zoho.notebook.nb_data.zusermodel.ZKeyStore;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZNoteDao;
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup;
import com.zoho.notebook.nb_data.zusermodel.ZNoteLink;
import com.zoho.notebook.nb_data.zusermodel.ZNoteLinkDao;
import com.zoho.notebook.nb_data.zusermodel.ZNoteTypeTemplate;
import com.zoho.notebook.nb_data.zusermodel.ZNotebook;
import com.zoho.notebook.nb_data.zusermodel.ZNotification;
import com.zoho.notebook.nb_data.zusermodel.ZReminder;
import com.zoho.notebook.nb_data.zusermodel.ZResource;
import com.zoho.notebook.nb_data.zusermodel.ZResourceDao;
import com.zoho.notebook.nb_data.zusermodel.ZSearch;
import com.zoho.notebook.nb_data.zusermodel.ZSearchProxyPojo;
import com.zoho.notebook.nb_data.zusermodel.ZStructuredContent;
import com.zoho.notebook.nb_data.zusermodel.ZTag;
import com.zoho.notebook.nb_data.zusermodel.ZTagLookup;
import com.zoho.notebook.nb_data.zusermodel.ZTodo;
import com.zoho.notebook.nb_data.zusermodel.ZViewProxyPojo;
import com.zoho.notebook.nb_data.zusermodel.ZWhiteBoard;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

public class ZNoteDataHelper implements LocationUtil.LocationResult {

    private final Context context;
    private final UserPreferences userPreferences;
    private final ZAppDataHelper zAppDataHelper;
    public ZNotegroupHelper zNotegroupHelper;
    private ZReminderHelper zReminderHelper;
    private ZNoteHelper zNoteHelper;
    private ZNotebookHelper zNotebookHelper;
    private ZBoardHelper zBoardHelper;
    private ZKeyStoreHelper zKeyStoreHelper;
    public CoverHelper coverHelper;
    public ZWhiteBoardDBHelper zWhiteBoardDBHelper;
    private GDriveHelper gDriveHelper;
    private DaoSession cachedDaoSession;
    private DaoMaster daoMaster1;
    private DaoMaster.DevOpenHelper helper1;

    /**
     * Only links matching both the parent and the child id are removed. Every matching row is
     * deleted, including duplicates.
     */
    public void removeNoteLink(Long parentId, Long childId) {
        DaoSession session = getDao();
        if (session == null) {
            return;
        }
        AbstractDao<ZNoteLink, Long> zNoteLinkDao = session.getzNoteLinkDao();
        if (zNoteLinkDao == null) {
            return;
        }
        QueryBuilder<ZNoteLink> noteLinkQueryBuilder = zNoteLinkDao.queryBuilder();
        noteLinkQueryBuilder.where(ZNoteLinkDao.Properties.CHILD_NOTE_ID.eq(childId), ZNoteLinkDao.Properties.PARENT_NOTE_ID.eq(parentId));
        List<ZNoteLink> zNoteLinks = noteLinkQueryBuilder.build().forCurrentThread().list();
        for (ZNoteLink link: zNoteLinks) {
            zNoteLinkDao.delete(link);
        }
    }

    public boolean removeNoteResourcesFromTrash() {
        List<ZNote> notesInTrash = getNotesInTrashQueryByLastViewed();
        return deleteResourcesInNotes(notesInTrash);
    }

    /**
     * Nothing happens unless the notebook has an id and still exists in the database. The deletion
     * order is: cached relations, note groups, each note, the trash view entry, the direct share,
     * and finally the notebook row. The object passed in is the one deleted, not the reloaded
     * copy.
     */
    public void removeNotebook(ZNotebook notebook) {
        if (notebook != null && notebook.getId() != null) {
            DaoSession session = getDao();
            if (session == null) {
                return;
            }
            AbstractDao<ZNotebook, Long> zNotebookDao = session.getZNotebookDao();
            if (zNotebookDao == null) {
                return;
            }
            ZNotebook notebook1 = zNotebookDao.load(notebook.getId());
            if (notebook1 == null) {
                return;
            }

            AbstractDao<ZNoteGroup,Long> zNotegroupDao = session.getZNoteGroupDao();
            if (zNotegroupDao == null) {
                return;
            }
            notebook.resetAllNotes();
            notebook.resetNotes();
            notebook.resetNotegroups();
            zNotegroupDao.deleteInTx(getAllNotegroups(notebook.getId()));
            // Notes go through removeNote one at a time, so each one's own cleanup runs, rather
            // than a bulk delete.
            for (ZNote note : justGetNotesForNoteBookId(notebook.getId())) {
                removeNote(note);
            }
            updateTrashInViewPojo(false, true, 3, notebook.getId());
            new ShortcutUtil().removeDirectShare(context, notebook);
            zNotebookDao.delete(notebook);
        }
    }

    public void removeNotification(ZNotification notification) {
        if (notification != null) {
            DaoSession daoSession = getDao();
            if (daoSession != null && daoSession.getzNotificationDao() != null) {
                daoSession.getzNotificationDao().delete(notification);
            }
        }
    }

    public void removeOldLogFiles() {
        String path = getStorageUtils().getStoragePath() + File.separator + "logs";
        File dir = new File(path);
        String[] nblogTxt = dir.list();

        if (nblogTxt != null) {
            for (String file : nblogTxt) {
                // The current log file is never sent to garbage.
                if (!file.equals("nblog.txt")) {
                    File someFile = new File(dir, file);
                    long days = (someFile.lastModified());
                    Date dateNow = new Date(days);
                    int hours = Math.abs(dateNow.compareTo(new Date()));
                    if (hours > 3) {
                        Log.d("Notes", "Send Old log to Garbage " + file);
                        zAppDataHelper.putInGarbage(getStorageUtils().getStoragePath() + File.separator + "logs" + File.separator + file);
                    }
                }
            }
        }
    }

    public void removeReminder(ZReminder zReminder) {
        zReminderHelper.removeReminder(zReminder);
    }

    /**
     * While guest versions are being kept, an active guest resource is left entirely alone, both
     * its files and its row.
     */
    public void removeResource(ZResource zResource) {
        if (zResource != null) {
            if (getAccountUtil().isGuest() && userPreferences.isSaveGuestVersions() && isGuestResourceActive(zResource)) {
                return;
            }
            // A resource with a note name has its whole directory deleted. Otherwise its path,
            // thumbnail and preview are sent to garbage one by one.
            if (zResource.getNoteName() != null) {
                StaticUtils.Companion.deleteDirectory(getStorageUtils().getStoragePath() + File.separator + zResource.getNoteName() + File.separator + zResource.getName());
            } else {
                zAppDataHelper.putInGarbage(zResource.getPath());
                zAppDataHelper.putInGarbage(zResource.getThumbPath());
                zAppDataHelper.putInGarbage(zResource.getPreviewPath());
            }
            // Files are handled before the row. If no session or DAO is available, the files are
            // gone but the row remains.
            DaoSession daoSession = getDao();
            if (daoSession == null) {
                return;
            }
            AbstractDao<ZResource, Long> zResourceAbstractDao = daoSession.getZResourceDao();
            if (zResourceAbstractDao == null) {
                return;
            }
            zResourceAbstractDao.delete(zResource);
        }
    }

    public boolean removeSingleLeastAccessedNoteResource() {
        return removeSingleLeastAccessedNoteResource(null);
    }

    /**
     * Snapshot files whose names contain "onboarding" are kept. A missing directory makes this a
     * no-op.
     */
    public void removeSnapShots() {
        String path = context.getCacheDir().getAbsolutePath() + File.separator + "snapshot";
        File dir = new File(path);
        String[] onBoardingFiles = dir.list();
        if (onBoardingFiles == null) {
            return;
        }
        for (String file : onBoardingFiles) {
            if (!file.contains("onboarding")) {
                Log.d("Notes", "Send SnapShot to Garbage " + file);
                zAppDataHelper.putInGarbage(context.getCacheDir().getAbsolutePath() + File.separator + "snapshot" + File.separator + file);
            }
        }
    }

    /**
     * Tag associations are removed before the tag itself, so no lookup is left pointing at a
     * deleted tag. The session is not null-checked here.
     */
    public void removeTag(ZTag tag) {
        dissociateTagFromAll(tag);
        getDao().getzTagDao().delete(tag);
    }

    public void removeWhiteBoardFromTrash(ZWhiteBoard zWhiteBoard) {
        zWhiteBoardDBHelper.permanentlyRemoveWhiteBoard(zWhiteBoard);
    }

    public void resetDownloadInProgressResourceStatus() {
        try {
            // Every resource whose status is anything other than 8002 is set to 8004, not only
            // those that are downloading.
            String query = "UPDATE ZRESOURCE SET " + ZResourceDao.Properties.STATUS.columnName + " = 8004 WHERE " + ZResourceDao.Properties.STATUS.columnName + " != 8002";
            executeSQL(query);
        } catch (Exception e) {
            Log.logException(e);
        }
    }

    public void resetGuestVersionForNote(long noteId) {
        try {
            // Only the row whose id equals noteId is affected. noteId is a long, so it is
            // concatenated into the SQL as a number.
            String query = "UPDATE ZNOTE SET " + ZNoteDao.Properties.GUEST_VERSION.columnName + " = " + 0 + " WHERE " + ZNoteDao.Properties.ID.columnName + " = " + noteId;
            executeSQL(query);
        } catch (Exception e) {
            Log.logException(e);
        }
    }

    /**
     * Drops the cached per-user DB handles (DaoSession, DaoMaster, OpenHelper) and closes the
     * open database connection.
     */
    public void resetUserDatabaseConnection() {
        // Locking on this lets a reset and other synchronized work on this helper not interleave.
        // The cached session is cleared first, so nothing is handed out from a connection that is
        // about to close.
        synchronized (this) {
            cachedDaoSession = null;
            if (daoMaster1 != null) {
                try {
                    // Close failures are only logged, so the field is still nulled and the next
                    // session opens a fresh connection instead of reusing a half-closed one.
                    daoMaster1.getDatabase().close();
                } catch (Exception e) {
                    Log.logException(e);
                }
                daoMaster1 = null;
            }
            if (helper1 != null) {
                try {
                    helper1.close();
                } catch (Exception e) {
                    Log.logException(e);
                }
                helper1 = null;
            }
            // This also clears the helper held by DaoMaster, not just the references held by this
            // object.
            DaoMaster.invalidDatabaseHelper();
        }
    }

    public void revertPublicShareForNoteFromNoteBooks(long notebookID) {
        try {
            // Every note in the notebook loses its public-share flag. Both values are written as
            // quoted strings.
            String query = "UPDATE ZNOTE SET " + ZNoteDao.Properties.IS_SHARED_PUBLIC.columnName + " = '0' WHERE " + ZNoteDao.Properties.NOTEBOOK_ID.columnName + " = '" + notebookID + "'";
            executeSQL(query);
        } catch (Exception e) {
            Log.logException(e);
        }
    }

    public void saveBulkNoteBook(List<ZNotebook> notebookList) {
        DaoSession session = getDao();
        if (session == null) {
            return;
        }
        AbstractDao<ZNotebook, Long> zNotebookDao = session.getZNotebookDao();
        if (zNotebookDao == null) {
            return;
        }
        zNotebookDao.insertOrReplaceInTx(notebookList);
    }

    public void saveBulkNoteGroup(List<ZNoteGroup> groups) {
        DaoSession session = getDao();
        if (session == null) {
            return;
        }
        AbstractDao<ZNoteGroup, Long> zNoteGroupDao = session.getZNoteGroupDao();
        if (zNoteGroupDao == null) {
            return;
        }
        zNoteGroupDao.insertOrReplaceInTx(groups);
    }

    public void saveBulkNotes(List<ZNote> notes) {
        DaoSession session = getDao();
        if (session == null) {
            return;
        }
        AbstractDao<ZNote, Long> zNoteDao = session.getZNoteDao();
        if (zNoteDao == null) {
            return;
        }
        zNoteDao.insertOrReplaceInTx(notes);
    }

    /**
     * Unlike the other bulk savers, a failure here is only logged, so the caller cannot tell
     * whether any resource was written.
     */
    public void saveBulkResources(List<ZResource> zResources) {
        DaoSession session = getDao();
        if (session == null) {
            return;
        }
        AbstractDao<ZResource, Long> zResourceDao = session.getZResourceDao();
        if (zResourceDao == null) {
            return;
        }
        try {
            zResourceDao.insertOrReplaceInTx(zResources);
        } catch (Exception e) {
            Log.logException(e);
        }
    }

    public void saveBulkTodo(List<ZTodo> todos) {
        DaoSession session = getDao();
        if (session == null) {
            return;
        }
        AbstractDao<ZTodo, Long> zTodoDao = session.getZTodoDao();
        if (zTodoDao == null) {
            return;
        }
        zTodoDao.insertOrReplaceInTx(todos);
    }

    public void saveBulkZContentStructure(List<ZStructuredContent> structuredContentList) {
        DaoSession session = getDao();
        if (session == null) {
            return;
        }
        AbstractDao<ZStructuredContent, Long> zStructuredDao = session.getzStructuredContentDao();
        if (zStructuredDao == null) {
            return;
        }
        zStructuredDao.insertOrReplaceInTx(structuredContentList);
    }

    public void saveBulkZNoteTemplate(List<ZNoteTypeTemplate> noteTemplateList) {
        DaoSession session = getDao();
        if (session == null) {
            return;
        }
        AbstractDao<ZNoteTypeTemplate, Long> zNoteTypeTemplateDao = session.getZNoteTypeTemplateDao();
        if (zNoteTypeTemplateDao == null) {
            return;
        }
        zNoteTypeTemplateDao.insertOrReplaceInTx(noteTemplateList);
    }

    /**
     * This does the same work as saveBulkTodo.
     */
    public void saveBulkZTodo(List<ZTodo> todos) {
        DaoSession session = getDao();
        if (session == null) {
            return;
        }
        AbstractDao<ZTodo, Long> zTodoDao = session.getZTodoDao();
        if (zTodoDao == null) {
            return;
        }
        zTodoDao.insertOrReplaceInTx(todos);
    }

    public void saveContent(ZNote note, String content, String prefix) {
        zNoteHelper.saveContent(note, content, prefix);
    }

    public long saveCover(ZCover zCover) {
        return coverHelper.saveCover(zCover);
    }

    public void saveDriveBackupItem(GDriveBackupItem driveBackupItem) {
        gDriveHelper.saveDriveBackupItem(driveBackupItem);
    }

    public long saveFeatureLimit(FeatureLimit featureLimit) {
        return getPaidPlanHelper().saveFeatureLimit(featureLimit);
    }

    /**
     * The thumbnail file is stored as the preview path. The note order is updated only after the
     * resource row exists.
     */
    public ZResource saveImgResForSketchNote(ZNote zNote, int resourceLoc) {
        ZResource resource = new ZResource();
        resource.setConstructiveSyncStatus(2);
        resource.setZNote(zNote);
        resource.setMimeType("image/jpg");
        resource.setStatus(8002);
        resource.setOrder(resourceLoc);
        resource.setName(StorageUtils.getFileName());
        resource.setNoteName(zNote.getName());
        File resourceFile = getStorageUtils().getResourceFile(zNote.getName(), resource.getName(), resource.getName() + ".jpg");
        File resourceThumbFile = getStorageUtils().getResourceFile(zNote.getName(), resource.getName(), resource.getName() + "_thumb" + ".jpg");
        resource.setPath(resourceFile.getAbsolutePath());
        resource.setPreviewPath(resourceThumbFile.getAbsolutePath());
        saveResource(resource);
        setResourceOrder(zNote, resourceLoc);
        return resource;
    }

    public long saveKeyStore(ZKeyStore zKeyStore) {
        return zKeyStoreHelper.saveKeyStore(zKeyStore);
    }

    /**
     * If the save fails with a stale user database connection, the cached handles are dropped and
     * the save is retried exactly once. A second failure, or any other RuntimeException, reaches
     * the caller.
     */
    public long saveNote(ZNote zNote) {
        try {
            return zNoteHelper.saveNote(zNote);
        } catch (RuntimeException e) {
            if (!isStaleDatabaseException(e)) {
                throw e;
            }
            Log.d("Notes", "Stale user DB connection detected while saving note, reopening");
            resetUserDatabaseConnection();
            return zNoteHelper.saveNote(zNote);
        }
    }

    public long saveNoteBook(ZNotebook zNotebook) {
        return zNotebookHelper.saveNoteBook(zNotebook);
    }

    public long saveNoteGroup(ZNoteGroup group) {
        return zNotegroupHelper.saveNoteGroup(group);
    }

    public void saveNoteLink(ZNoteLink link) {
        DaoSession session = getDao();
        if (session == null) {
            return;
        }
        AbstractDao<ZNoteLink, Long> dao = session.getzNoteLinkDao();
        if (dao == null) {
            return;
        }
        dao.insertOrReplace(link);
    }

    public long saveNoteboard(ZBoard zBoard) {
        return zBoardHelper.saveNoteBoard(zBoard);
    }

    public void saveOriginalImage(File source, File targetToCopy) {
        try {
            StorageUtils.copyFile(source, targetToCopy);
        } catch (IOException e) {
            Log.logException(e);
        }
    }

    public long savePaidPlan(PaidPlan paidPlan) {
        return getPaidPlanHelper().savePaidPlan(paidPlan);
    }

    public long saveReminder(ZReminder zReminder) {
        return zReminderHelper.saveReminder(zReminder);
    }

    /**
     * The stored row is read before any defaults are filled in, so the fields copied from it below
     * reflect the database and not the object being saved.
     */
    public Long saveResource(ZResource zResource) {
        ZResource oldRes = null;
        if (zResource.getId() != null && zResource.getId() != 0) {
            oldRes = getResourceForId(zResource.getId());
        }
        if (TextUtils.isEmpty(zResource.getName())) {
            zResource.setName(StorageUtils.getFileName());
        }
        // This needs the resource's ZNote to be set whenever no note id is given; otherwise this
        // line throws.
        if (zResource.getNoteId() == null) {
            zResource.setNoteId(zResource.getZNote().getId());
        }

        if (zResource.getRemoved() == null) {
            zResource.setRemoved(false);
        }

        if (zResource.getDeservedFeaturePoked() == null) {
            zResource.setDeservedFeaturePoked(false);
        }

        if (zResource.getConstructiveSyncStatus() == null) {
            zResource.setConstructiveSyncStatus(19);
        }

        if (zResource.getDestructiveSyncStatus() == null) {
            zResource.setDestructiveSyncStatus(19);
        }

        if (zResource.getImageHeight() == null) {
            zResource.setImageHeight(0);
        }

        if (zResource.getImageWidth() == null) {
            zResource.setImageWidth(0);
        }

        if (zResource.getStatus() == null) {
            zResource.setStatus(8004);
        }

        if (zResource.getOrder() == null) {
            zResource.setOrder(0);
        }

        if (zResource.getMediaDuration() == null) {
            zResource.setMediaDuration(0L);
        }

        if (TextUtils.isEmpty(zResource.getFileName())) {
            // The file name is the resource name plus the extension for its MIME type, for example
            // "abc" with an extension of "jpg" gives "abc.jpg".
            zResource.setFileName(zResource.getName() + "." + ZResource.getExtension(zResource.getMimeType()));
        }

        // The size is read from disk only when no size was given and the path is a valid file
        // path. A non-empty file already saved with size 0 picks up its real length here.
        if (zResource.getFileSize() == 0 && StringExtensionsKt.isValidFilePath(zResource.getPath())) {
            zResource.setFileSize(new File(zResource.getPath()).length());
        }
        // A save that carries no remote id keeps the one already stored, so a local edit does not
        // detach the resource from its server copy.
        if (oldRes != null && !TextUtils.isEmpty(oldRes.getRemoteId()) && TextUtils.isEmpty(zResource.getRemoteId())) {
            zResource.setRemoteId(oldRes.getRemoteId());
        }
        // The session is not null-checked here, unlike the bulk savers, so a missing session
        // throws.
        Long id = getDao().getZResourceDao().insertOrReplace(zResource);

        // These two fields are copied from the old row after the insert. They reach the object and
        // the view and search proxies updated below, but not the row written by this call.
        if (zResource.getOriginalResourceId() == null && oldRes != null && oldRes.getOriginalResourceId() != null) {
            zResource.setOriginalResourceId(oldRes.getOriginalResourceId());
        }

        if (zResource.getResourceType() == null && oldRes != null && oldRes.getResourceType() != null) {
            zResource.setResourceType(oldRes.getResourceType());
        }
        updateViewPojoAndSearchPojo(zResource);
        return id;
    }

    public Long saveSearchPojo(ZSearchProxyPojo pojo) {
        return getDao().getzSearchProxyPojoDao().insertOrReplace(pojo);
    }

    public void saveSearchRecord(ZSearch zSearch) {
        getDao().getZSearchDao().insertOrReplace(zSearch);
    }

    /**
     * Null fields get defaults before the save. The created and accessed times default to the
     * moment of saving.
     */
    public long saveTag(ZTag zTag) {
        if (zTag.getRemoved() == null) {
            zTag.setRemoved(false);
        }

        if (zTag.getConstructiveSyncStatus() == null) {
            zTag.setConstructiveSyncStatus(19);
        }

        if (zTag.getDestructiveSyncStatus() == null) {
            zTag.setDestructiveSyncStatus(19);
        }

        if (zTag.getCount() == null) {
            zTag.setCount(0);
        }

        if (zTag.getAccessedTime() == null) {
            zTag.setAccessedTime(new Date());
        }

        if (zTag.getCreatedDate() == null) {
            zTag.setCreatedDate(new Date());
        }

        // The id returned by insertOrReplace is written back, so a new tag comes back with its
        // assigned id.
        zTag.setId(getDao().getzTagDao().insertOrReplace(zTag));
        return zTag.getId();
    }

    /**
     * A return of 0 means nothing was saved, either because the tag id or model id is missing or
     * because no DAO was available.
     */
    public long saveTagLookup(ZTagLookup zTagLookup) {
        if (zTagLookup.getTagId() == null || zTagLookup.getModelId() == null) {
            Log.d("ZTag", "Invalid tag association");
            return 0;
        }
        DaoSession session = getDao();
        if (session == null) {
            return 0;
        }
        AbstractDao<ZTagLookup, Long> zTagLookupDao = session.getzTagLookupDao();
        if (zTagLookupDao == null) {
            return 0;
        }
        return zTagLookupDao.insertOrReplace(zTagLookup);
    }

    public Long saveTodo(ZTodo zTodo) {
        zTodo.setId(getDao().getZTodoDao().insertOrReplace(zTodo));
        return zTodo.getId();
    }

    public Long saveViewProxyPojo(ZViewProxyPojo pojo) {
        return getDao().getzViewProxyPojoDao().insertOrReplace(pojo);
    }

    public void saveWhiteBoard(ZWhiteBoard zWhiteBoard) {
        zWhiteBoardDBHelper.createOrUpdateWhiteBoard(zWhiteBoard);
    }

    /**
     * A return of -1 means no session or DAO was available. The remote id and the name are taken
     * from the stored row only when the incoming content has none.
     */
    public Long saveZStructureContent(ZStructuredContent content) {
        DaoSession session = getDao();
        if (session == null) {
            return -1L;
        }
        ZStructuredContent oldStructuredData = null;
        if (content.getId() != null) {
            oldStructuredData = getStructureContentForId(content.getId());
        }
        if (oldStructuredData != null && !TextUtils.isEmpty(oldStructuredData.getRemoteId()) && TextUtils.isEmpty(content.getRemoteId())) {
            content.setRemoteId(oldStructuredData.getRemoteId());
        }

        if (content.getStatus() == null) {
            content.setStatus(8002);
        }

        if (content.getConstructiveSyncStatus() == null) {
            content.setConstructiveSyncStatus(2);
        }

        if (content.getDestructiveSyncStatus() == null) {
            content.setDestructiveSyncStatus(19);
        }

        // An empty name is replaced with the stored name if there is one, and otherwise with a new
        // file name.
        if (TextUtils.isEmpty(content.getName())) {
            if (oldStructuredData != null) {
                if (!TextUtils.isEmpty(oldStructuredData.getName())) {
                    content.setName(oldStructuredData.getName());
                } else {
                    content.setName(StorageUtils.getFileName());
                }
            } else {
                content.setName(StorageUtils.getFileName());
            }
        }
        AbstractDao<ZStructuredContent, Long> zStructuredDao = session.getzStructuredContentDao();
        if (zStructuredDao == null) {
            return -1L;
        }

        long id = zStructuredDao.insertOrReplace(content);
        return id;
    }
}
