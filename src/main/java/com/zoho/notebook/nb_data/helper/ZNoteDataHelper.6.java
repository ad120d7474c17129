package com.zoho.notebook.nb_data.helper;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.zoho.notebook.db.app.helper.UserPreferences;
import com.zoho.notebook.db.app.helper.ZAppDataHelper;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.nb_core.models.zn.ZSmart.ZSmartFlightReservation;
import com.zoho.notebook.nb_core.models.zn.ZSmart.ZSmartTrainReservation;
import com.zoho.notebook.nb_core.utils.DateUtils;
import com.zoho.notebook.nb_core.utils.StorageUtils;
import com.zoho.notebook.nb_data.R;
import com.zoho.notebook.nb_data.analytics.Analytics;
import com.zoho.notebook.nb_data.utils.LocationUtil;
import com.zoho.notebook.nb_data.utils.StaticUtils;
import com.zoho.notebook.nb_data.zusermodel.DaoSession;
import com.zoho.notebook.nb_data.zusermodel.GDriveBackupItem;
import com.zoho.notebook.nb_data.zusermodel.GuestVersionDao;
import com.zoho.notebook.nb_data.zusermodel.GuestVersionResourceDao;
import com.zoho.notebook.nb_data.zusermodel.ZCover;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup;
import com.zoho.notebook.nb_data.zusermodel.ZNoteLink;
import com.zoho.notebook.nb_data.zusermodel.ZNoteTypeTemplate;
import com.zoho.notebook.nb_data.zusermodel.ZNotebook;
import com.zoho.notebook.nb_data.zusermodel.ZNotification;
import com.zoho.notebook.nb_data.zusermodel.ZReminder;
import com.zoho.notebook.nb_data.zusermodel.ZResource;
import com.zoho.notebook.nb_data.zusermodel.ZStructuredContent;
import com.zoho.notebook.nb_data.zusermodel.ZStructuredContentPivot;
import com.zoho.notebook.nb_data.zusermodel.ZStructuredContentPivotDao;
import com.zoho.notebook.nb_data.zusermodel.ZTag;
import com.zoho.notebook.nb_data.zusermodel.ZTodoDao;
import com.zoho.notebook.nb_data.zusermodel.ZViewProxyPojoDao;
import com.zoho.notebook.nb_data.zusermodel.ZWhiteBoard;

import java.io.File;
import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;

public class ZNoteDataHelper implements LocationUtil.LocationResult {

    private final Context context;

    private final UserPreferences userPreferences;

    private final ZAppDataHelper zAppDataHelper;

    public ZWhiteBoardDBHelper zWhiteBoardDBHelper;

    public CoverHelper coverHelper;

    private ZReminderHelper zReminderHelper;

    private TypeTemplateHelper typeTemplateHelper;

    private ZStructureContentHelper zStructureContentHelper;

    private GDriveHelper gDriveHelper;

    /**
     * Builds and saves a JPEG resource for a sketch note, copying order and name from the template
     * resource. The image and its thumbnail share one generated base name; for example, "abc"
     * gives "abc.jpg" and "abc_thumb.jpg" under the note and template-resource folders.
     */
    public ZResource createImgResForSketchNote(ZResource templateResource, ZNote note) {

        ZResource zResource = new ZResource();
        zResource.setConstructiveSyncStatus(2);
        zResource.setZNote(note);
        zResource.setMimeType("image/jpg");
        zResource.setStatus(8002);
        zResource.setOrder(templateResource.getOrder());
        zResource.setName(templateResource.getName());
        zResource.setNoteName(note.getName());
        zResource.setVersion("2.0");

        String fName = StorageUtils.getFileName();
        File resFile;
        File thumbNail;

        StorageUtils instance = getStorageUtils();

        resFile = instance.getResourceFile(note.getName(), templateResource.getName(), fName + ".jpg");
        thumbNail = instance.getResourceFile(note.getName(), templateResource.getName(), fName + "_thumb.jpg");

        zResource.setPath(resFile.getAbsolutePath());
        zResource.setPreviewPath(thumbNail.getAbsolutePath());
        saveResource(zResource);

        return zResource;
    }

    public ZCover createNewCover() {
        return coverHelper.createNewCover();
    }

    public ZNote createNote(String name, String notebookRemoteid) {
        ZNote zNote = new ZNote();
        zNote.setConstructiveSyncStatus(19);
        zNote.setDestructiveSyncStatus(19);
        zNote.setStatus(8004);
        zNote.setName(StorageUtils.getFileName());
        // The notebook must already exist for this remote id; a null result fails on the getId()
        // call below.
        ZNotebook zNotebook = getNoteBookForRemoteId(notebookRemoteid);
        zNote.setZNotebook(zNotebook);
        zNote.setTrashed(false);
        zNote.setRemoved(false);
        // The notebook's current maximum child sort order is read before this note is saved, so
        // the new note lands 10000 past the last child. For example, with a maximum of 30000 the
        // note gets 40000.
        double sortOrder = (getMaxChildSortOrderForNotebook(zNotebook.getId())) + 10000.0;
        zNote.setSortOrder(sortOrder);
        zNote.setAllNotesOrder(getMaxSortOrderAmongAllNotecards() + 10000.0);
        zNote.setRemoteId(name);
        ZNoteGroup zNoteGroup = new ZNoteGroup();
        zNoteGroup.setName(StorageUtils.getFileName());
        zNoteGroup.setZNotebook(zNote.getZNotebook());
        // The maximum is read again before the note is saved, so the group gets the same value as
        // the note (40000 in the example above), not one step beyond it.
        zNoteGroup.setSortOrder(getMaxChildSortOrderForNotebook(zNotebook.getId()) + 10000.0);
        saveNoteGroup(zNoteGroup);
        zNote.setZNoteGroup(zNoteGroup);
        saveNote(zNote);
        saveNoteBook(zNotebook);
        return zNote;
    }

    public ZNote createNoteBasedOnType(String noteTypeName, ZNotebook zNotebook, long noteGroupId, String noteTypeTemplate) {
        ZNote zNote = new ZNote();
        ZNoteGroup zNoteGroup = new ZNoteGroup();

        // A noteGroupId of 0 means a fresh group. Any other id loads an existing group, and its
        // notebook, name and sort order are then overwritten below, so that group must exist.
        if (noteGroupId != 0) {
            zNoteGroup = getNoteGroupForId(noteGroupId);
        }
        String fileName = StorageUtils.getFileName();
        zNote.setZNotebook(zNotebook);
        zNote.setTitle(noteTypeName);
        zNote.setImageCount(1);
        zNote.setZNoteTypeTemplate(getZNoteTypeTemplate(noteTypeTemplate));
        zNote.setColor(getColorForNote());
        zNote.setCreatedDate(new Date());
        zNote.setLastModifiedDate(new Date());
        zNote.setName(fileName);
        zNote.setTrashed(false);
        zNote.setRemoved(false);
        zNote.setStatus(8002);
        zNote.setAllNotesOrder(getMaxSortOrderAmongAllNotecards() + 10000.0);
        zNote.setSortOrder(getMaxChildSortOrderForNotebook(zNotebook.getId()) + 10000.0);
        // The notebook is saved before its maximum child sort order is read again for the group.
        saveNoteBook(zNotebook);
        zNoteGroup.setZNotebook(zNotebook);
        zNoteGroup.setName(StorageUtils.getFileName());
        zNoteGroup.setSortOrder(getMaxChildSortOrderForNotebook(zNotebook.getId()) + 10000.0);
        zNoteGroup.setTrashed(false);
        zNoteGroup.setRemoved(false);
        saveNoteGroup(zNoteGroup);
        zNote.setZNoteGroup(zNoteGroup);
        // Notes created in a notebook shared with this user are marked offline.
        if (getPrivateShareDataHelper().isNotebookSharedWithMe(zNotebook.getId())) {
            zNote.setOffline(true);
        }
        // The group's order is set before the note's, and the note is saved last so it refers to
        // the stored group.
        setOrderNoteGroup(zNoteGroup);
        setOrderNSaveNote(zNote);
        return zNote;
    }

    public ZNoteGroup createNoteGroup(String name) {
        return createNoteGroup(name, "", "Untitled");
    }

    public long createNoteLink(Long parentId, Long childId) {
        ZNoteLink link = new ZNoteLink();
        link.setParentNoteId(parentId);
        link.setChildNoteId(childId);
        // insertOrReplace returns the row id; inserting the same link row again replaces it rather
        // than adding a duplicate.
        return getDao().getzNoteLinkDao().insertOrReplace(link);
    }

    public ZNotebook createNotebook(String notebookRemoteId) {
        // "-1" is treated as having no notebook, so null is returned and nothing is created.
        if(notebookRemoteId.equals("-1")){
            return null;
        }
        ZNotebook zNotebook = new ZNotebook();
        zNotebook.setTitle(context.getString(R.string.COM_NOTEBOOK_UNTITLED));
        zNotebook.setDeletable(true);
        zNotebook.setRemoteId(notebookRemoteId);
        zNotebook.setTrashed(false);
        zNotebook.setRemoved(false);
        zNotebook.setSortOrder(getMaxSortOrderAmongNotebooks() + 10000.0);
        ZCover zCover = getRandomNoteBookCover();
        zNotebook.setZCover(zCover);
        saveNoteBook(zNotebook);
        updateViewPojoAndSearchPojo(zNotebook);
        return zNotebook;
    }

    public ZNotebook createNotebookWithTitle(String noteBookTitle) {
        ZNotebook zNotebook = new ZNotebook();
        // A null or empty title falls back to the localized untitled string.
        String cnTitle = TextUtils.isEmpty(noteBookTitle) ? context.getResources().getString(R.string.COM_NOTEBOOK_UNTITLED) : noteBookTitle;
        zNotebook.setTitle(cnTitle);
        zNotebook.setCreatedDate(new Date());
        zNotebook.setDeletable(true);
        zNotebook.setLastModifiedDate(new Date());
        zNotebook.setLastAccessDate(new Date());
        ZCover zCover = getRandomNoteBookCover();
        zNotebook.setZCover(zCover);
        zNotebook.setTrashed(false);
        zNotebook.setRemoved(false);
        zNotebook.setName(StorageUtils.getFileName());
        zNotebook.setConstructiveSyncStatus(2);
        zNotebook.setDestructiveSyncStatus(19);
        zNotebook.setSortOrder(getMaxSortOrderAmongNotebooks() + 10000.0);
        saveNoteBook(zNotebook);
        updateViewPojoAndSearchPojo(zNotebook);
        return zNotebook;
    }

    public long createNotificationForMeeting(String meetingId) {
        ZNotification zNotification = new ZNotification();
        zNotification.setRemoteId(meetingId);
        return insertNotification(zNotification);
    }

    public long createNotificationForSharedItem(long modelId, int modelType) {
        ZNotification zNotification = new ZNotification();
        zNotification.setModelType(modelType);
        zNotification.setModelId(modelId);
        return insertNotification(zNotification);
    }

    public ZStructuredContent createOCRStructuredContent(String structRemoteId, String remoteId) {
        ZResource zResource = getResourceForRemoteId(remoteId);
        if (zResource == null) {
            return null;
        }
        ZStructuredContent structuredContent = new ZStructuredContent();
        structuredContent.setConstructiveSyncStatus(19);
        structuredContent.setDestructiveSyncStatus(19);
        structuredContent.setStatus(8004);
        structuredContent.setName(StorageUtils.getFileName());
        structuredContent.setRemoteId(structRemoteId);
        structuredContent.setStructureType("OCR_HTML");
        structuredContent.setModelId(zResource.getId());
        structuredContent.setModelType(2L);
        structuredContent.setNoteId(zResource.getZNote().getId());
        saveZStructureContent(structuredContent);
        return structuredContent;
    }

    public long createOrUpdate(ZWhiteBoard whiteBoard) {
        return zWhiteBoardDBHelper.createOrUpdateWhiteBoard(whiteBoard);
    }

    public long createPinnedNoteNotification(ZNote zNote) {
        ZNotification zNotification = new ZNotification();
        zNotification.setModelType(7);
        zNotification.setModelId(zNote.getId());
        return insertNotification(zNotification);
    }

    public ZReminder createReminder(ZNote zNote, Date date, String type) {
        return zReminderHelper.createReminder(zNote, date, type);
    }

    public ZResource createResource(String filENameAtUrl, ZNote note) {
        ZResource zResource = new ZResource();
        zResource.setName(StorageUtils.getFileName());
        zResource.setConstructiveSyncStatus(19);
        zResource.setStatus(8004);
        zResource.setZNote(note);
        zResource.setUrl(filENameAtUrl);
        saveResource(zResource);
        return zResource;
    }

    public ZNote createSketchNote(long notebookId, long noteGroupId) {
        Analytics.INSTANCE.logEvent("NOTEBOOK_GRID", "NOTE_SKETCH", "ADD");
        ZNote zNote = new ZNote();
        ZNoteGroup zNoteGroup = new ZNoteGroup();

        // A notebook id of -1 selects the default notebook.
        if (notebookId == -1) {
            notebookId = getDefaultNotebookId();
        }

        if (noteGroupId != 0) {
            zNoteGroup = getNoteGroupForId(noteGroupId);
        }

        ZNotebook notebook = getNoteBookForId(notebookId);

        String fileName = StorageUtils.getFileName();
        zNote.setZNotebook(notebook);
        zNote.setImageCount(1);
        zNote.setZNoteTypeTemplate(getZNoteTypeTemplate("note/sketch"));
        zNote.setCreatedDate(new Date());
        zNote.setLastModifiedDate(new Date());
        zNote.setName(fileName);
        zNote.setTrashed(false);
        zNote.setRemoved(false);
        zNoteGroup.setZNotebook(notebook);
        zNoteGroup.setName(StorageUtils.getFileName());
        zNoteGroup.setTrashed(false);
        zNoteGroup.setRemoved(false);
        zNote.setStatus(8002);

        saveNoteGroup(zNoteGroup);
        zNote.setZNoteGroup(zNoteGroup);

        if (getPrivateShareDataHelper().isNotebookSharedWithMe(notebookId)) {
            zNote.setOffline(true);
        }
        setOrderNoteGroup(zNoteGroup);
        setOrderNSaveNote(zNote);

        // The image resource is made only after the note has been saved, so the resource points at
        // a stored note.
        setImageResource(zNote, saveImgResForSketchNote(zNote, 0));

        return zNote;
    }

    public void createStockTypeTemplates() {
        typeTemplateHelper.createStockTypeTemplates();
    }

    public void createStructurePivotBySmartType(ZStructuredContent structuredContent, String type) {
        ZStructuredContentPivot pivot = new ZStructuredContentPivot();
        pivot.setPivotName("departureTime");
        // Any type other than "FLIGHT_JSON" is read as a train reservation. If the structure
        // object is not of the expected class, the cast throws.
        if (type.equals("FLIGHT_JSON")) {
            ZSmartFlightReservation reservation = (ZSmartFlightReservation) structuredContent.getStructureObject(context);
            // The departure time is stored as epoch milliseconds from the parsed date, with no
            // timezone applied.
            pivot.setLongValue(DateUtils.convertRemoteDateStringToDateWithoutTimezone(reservation.getReservationFor().getDepartureTime()).getTime());
        } else {
            ZSmartTrainReservation reservation = (ZSmartTrainReservation) structuredContent.getStructureObject(context);
            pivot.setLongValue(DateUtils.convertRemoteDateStringToDateWithoutTimezone(reservation.getReservationFor().getDepartureTime()).getTime());
        }
        pivot.setStructureId(structuredContent.getId());
        getDao().getzStructuredContentPivotDao().save(pivot);
    }

    public ZStructuredContent createStructuredContentForNote(ZNote parentNote, String type) {
        return zStructureContentHelper.createStructuredContentForNote(parentNote, type);
    }

    /**
     * The tag is only built here and is not saved; the caller must persist it. It starts with a
     * count of 0.
     */
    public ZTag createTag(String tagName) {
        ZTag zTag = new ZTag();
        zTag.setLabel(tagName);
        zTag.setCreatedDate(new Date());
        zTag.setModifiedDate(new Date());
        zTag.setConstructiveSyncStatus(8004);
        zTag.setDestructiveSyncStatus(19);
        zTag.setCount(0);
        return zTag;
    }

    /**
     * Builds an unsaved resource with file and thumbnail paths. The name is generated twice, and
     * only the second value is used for the file name and folders.
     */
    public ZResource createTemporaryResource(ZNote note) {
        ZResource zResource = new ZResource();
        zResource.setName(StorageUtils.getFileName());
        zResource.setConstructiveSyncStatus(2);
        zResource.setStatus(8002);
        zResource.setZNote(note);
        zResource.setNoteName(note.getName());
        zResource.setName(StorageUtils.getFileName());
        zResource.setFileName(zResource.getName() + "." + ZResource.getExtension(zResource.getMimeType()));

        StorageUtils instance = StorageUtils.getInstance();
        File resFile = instance.getResourceFile(note.getName(), zResource.getName(), zResource.getFileName());
        String fileName = zResource.getFileName();
        // The file name was built with a "." above, so lastIndexOf always finds one here.
        String fileNameWithOutExt = fileName.substring(0, fileName.lastIndexOf("."));
        File thumbFile = instance.getResourceFile(note.getName(), zResource.getName(), fileNameWithOutExt + "_thumb" + "." + StorageUtils.getExtensionFromPath(zResource.getFileName()));
        zResource.setPath(resFile.getAbsolutePath());
        zResource.setPreviewPath(thumbFile.getAbsolutePath());
        return zResource;
    }

    public void createYetToKnowTypeTemplate() {
        typeTemplateHelper.createYetToKnowTypeTemplate();
    }

    public void deleteAllPlans(){
        // Runs under this helper's lock. The returned cursor is closed so the raw query does not
        // leak it.
        synchronized (this){
            Cursor cursor = executeRawSQL(ZQueryHelper.INSTANCE.deleteAllPlans());
            if(cursor != null){
                cursor.close();
            }
        }
    }

    public void deleteAllTodo(Long note_id) {
        // The id is concatenated into the SQL. A null id gives "= null", which matches no rows.
        executeSQL("DELETE FROM ZTODO WHERE " + ZTodoDao.Properties.NOTE_ID.columnName + " = " + note_id);
    }

    public void deleteDriveBackupItem(GDriveBackupItem backupItem) {
        gDriveHelper.deleteDriveBackupItem(backupItem);
    }

    public void deleteFeatureMetaAndLimits(Long zohoStoreId, String feature){
        getPaidPlanHelper().deleteFeatureMetaAndLimits(zohoStoreId, feature);
    }

    /**
     * Deletes only view proxy rows whose model type is 2. Failures are logged and swallowed.
     */
    public void deleteGroupItemInViewPorxyPojo() {
        try {
            executeSQL("DELETE FROM ZVIEWPROXYPOJO WHERE " + ZViewProxyPojoDao.Properties.MODEL_TYPE.columnName + " = 2");
        } catch (Exception e) {
            Log.logException(e);
        }
    }

    public void deleteGuestVersionById(long versionId){
        try{
            // Failures are logged and swallowed, so callers cannot tell whether any row was
            // deleted.
            executeSQL("DELETE FROM " + GuestVersionDao.TABLENAME + " WHERE " + GuestVersionDao.Properties.ID.columnName + " = " + versionId);
        }catch (Exception e){
            Log.logException(e);
        }
    }

    public void deleteGuestVersionResourcesByGuestVersionId(long guestVersionId){
        try{
            executeSQL("DELETE FROM " + GuestVersionResourceDao.TABLENAME + " WHERE " + GuestVersionResourceDao.Properties.VERSION_ID.columnName + " = " + guestVersionId);
        }catch (Exception e){
            Log.logException(e);
        }
    }

    public void deleteKeyPairById(Long id){
        executeSQL(ZQueryHelper.INSTANCE.deleteKeyPairById(id));
    }

    /**
     * A null note is logged and ignored.
     */
    public void deleteNote(ZNote zNote) {
        if (zNote == null) {
            Log.e("deleteNote", "Note is null");
            return;
        }
        PrivateShareDataHelper shareDataHelper = new PrivateShareDataHelper(this);
        // Notes shared by this user, directly or through a parent, are unshared before being
        // trashed.
        if (shareDataHelper.isNoteOrParentSharedByMe(zNote.getId())) {
            shareDataHelper.unShareSentNote(zNote);
            zNote.setDirty(true);
        }
        // The note is reloaded from the database before the trash fields are set, so the save
        // writes the stored state plus the trash change.
        refreshNote(zNote);
        zNote.setTrashed(true);
        zNote.setStatusChangedTime(new Date());
        zNote.setDestructiveSyncStatus(6);
        saveNote(zNote);
        // Local files are released only after the trashed state has been saved.
        releaseTrashedNoteLocalResources(zNote);
    }

    public void deleteNoteBook(ZNotebook zNotebook) {

        // Notes in the notebook are unshared before the notebook itself is trashed.
        new PrivateShareDataHelper(this).unShareNotesInNotebook(zNotebook.getId());

        refreshNotebook(zNotebook);
        zNotebook.setTrashed(true);
        zNotebook.setStatusChangedTime(new Date());
        zNotebook.setDestructiveSyncStatus(6);
        saveNoteBook(zNotebook);
    }

    public void deleteNoteBookCover(ZCover zCover) {
        zCover.setTrashed(true);
        zCover.setDestructiveSyncStatus(10);
        saveCover(zCover);
    }

    public void deleteNoteFromMultiSelect(ZNote note) {

        PrivateShareDataHelper shareDataHelper = new PrivateShareDataHelper(this);
        if (shareDataHelper.isNoteOrParentSharedByMe(note.getId())) {
            shareDataHelper.unShareSentNote(note);
            note.setDirty(true);
        }

        // The note is moved into a new, already-trashed group of its own. Its previous group is
        // kept in prevnotegroup so it can be restored.
        ZNoteGroup zNoteGroup = new ZNoteGroup();
        zNoteGroup.setDestructiveSyncStatus(6);
        zNoteGroup.setName(StorageUtils.getFileName());
        zNoteGroup.setZNotebook(note.getZNotebook());
        zNoteGroup.setTrashed(true);
        zNoteGroup.setStatusChangedTime(new Date());
        zNoteGroup.setRemoved(false);

        ZNoteGroup prevNoteGrp = note.getZNoteGroup();
        refreshNoteGroup(prevNoteGrp);
        note.setPrevnotegroup(prevNoteGrp);
        note.setTrashed(true);
        note.setStatusChangedTime(new Date());
        note.setDestructiveSyncStatus(6);
        note.setZNoteGroup(zNoteGroup);
        setOrderNoteGroup(zNoteGroup);
        // This saves without touching the last-modified date, unlike deleteNote.
        setOrderNSaveNoteWithoutLM(note);
        releaseTrashedNoteLocalResources(note);
    }

    public void deleteNoteFromWatch(ZNote note) {
        // The note is ungrouped first, so the group deleted afterwards is the note's own group and
        // not a shared one.
        unGroupNote(note, true);
        deleteNote(note);
        deleteNoteGroup(note.getZNoteGroup());
    }

    public void deleteNoteGroup(ZNoteGroup noteGroup) {
        ZNoteDataHelperExtensionKt.deleteNoteGroupExt(this, noteGroup);
    }

    public void deleteNoteTrash(ZNote note) {
        // For a guest, the note's folder and its row are removed at once. Otherwise the note is
        // only flagged as removed, its folder is queued as garbage, and the row stays.
        if(getAccountUtil().isGuest()){
            String notesDir =  getStorageUtils().getStoragePath() + File.separator + note.getName();
            StaticUtils.Companion.deleteDirectory(notesDir);
            DaoSession daoSession = getDao();
            // With no session or DAO, the folder has already been deleted but the row is left in
            // place.
            if (daoSession == null) {
                return;
            }
            AbstractDao<ZNote, Long> zNoteDao = daoSession.getZNoteDao();
            if (zNoteDao == null) {
                return;
            }
            zNoteDao.delete(note);
        }else {
            note.setRemoved(true);
            note.setDestructiveSyncStatus(10);
            String notesDir = getStorageUtils().getNotesDir(note.getName());
            zAppDataHelper.putInGarbage(notesDir);
            saveNote(note);
        }
    }

    public void deleteNoteTypeTemplate(ZNoteTypeTemplate zNoteTypeTemplate) {
        // A null template, a missing session or a missing DAO is a silent no-op. Failures are
        // logged and not rethrown.
        synchronized (this) {
            if(zNoteTypeTemplate == null){
                return;
            }

            try {
                DaoSession daoSession = getDao();
                if (daoSession == null) {
                    return;
                }
                AbstractDao<ZNoteTypeTemplate, Long> zNoteTypeTemplateDao = daoSession.getZNoteTypeTemplateDao();
                if (zNoteTypeTemplateDao == null) {
                    return;
                }
                zNoteTypeTemplateDao.delete(zNoteTypeTemplate);
            } catch (Exception e) {
                Log.logException(e);
            }
        }
    }

    /**
     * Same as deleteNote, except the destructive sync status is left as it is and local resources
     * are kept.
     */
    public void deleteNoteWithoutDestructiveStatus(ZNote zNote) {
        PrivateShareDataHelper shareDataHelper = new PrivateShareDataHelper(this);
        if (shareDataHelper.isNoteOrParentSharedByMe(zNote.getId())) {
            shareDataHelper.unShareSentNote(zNote);
            zNote.setDirty(true);
        }
        refreshNote(zNote);
        zNote.setTrashed(true);
        zNote.setStatusChangedTime(new Date());
        saveNote(zNote);
    }

    public void deletePivotForStrutureId(Long structureId) {
        executeSQL("DELETE FROM ZSTRUCTURED_CONTENT_PIVOT WHERE " + ZStructuredContentPivotDao.Properties.STRUCTURE_ID.columnName + " = " + structureId);
    }

    public void deletePlanByZohoStoreId(String zohoStoreId){
        getPaidPlanHelper().deletePlanByZohoStoreId(zohoStoreId);
    }

    public void deleteResource(ZResource resource) {
        if(resource == null){
            return;
        }
        // A guest who saves versions keeps an active resource's row, flagged as removed. Other
        // guest resources are removed outright. Non-guests always get the removed flag only.
        if (getAccountUtil().isGuest()) {
            if(userPreferences.isSaveGuestVersions() && isGuestResourceActive(resource)){
                resource.setRemoved(true);
                saveResource(resource);
            }else {
                removeResource(resource);
            }
        } else {
            resource.setRemoved(true);
            saveResource(resource);
        }
    }

    public void deleteStructureContent(ZStructuredContent structureContent) {
        // Pivots are deleted first so that none is left pointing at the deleted content.
        List<ZStructuredContentPivot> pivots = getStructuredContentPivotForStructureContent(structureContent.getId());
        for (ZStructuredContentPivot pivot : pivots) {
            deleteStructureContentPivot(pivot);
        }
        getDao().getzStructuredContentDao().delete(structureContent);
    }

    public void deleteSyncCapsuleByTypeAndId(int type, long id){
        executeSQL(ZQueryHelper.INSTANCE.deleteSyncCapsuleByTypeAndId(type, id));
    }

}
