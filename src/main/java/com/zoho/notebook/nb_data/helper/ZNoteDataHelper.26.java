package com.zoho.notebook.nb_data.helper;
import android.database.Cursor;
import android.text.TextUtils;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.nb_core.utils.CommonUtils;
import com.zoho.notebook.nb_core.utils.StorageUtils;
import com.zoho.notebook.nb_data.utils.LocationUtil;
import com.zoho.notebook.nb_data.zusermodel.DaoSession;
import com.zoho.notebook.nb_data.zusermodel.ZCoverDao;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZNoteDao;
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup;
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroupDao;
import com.zoho.notebook.nb_data.zusermodel.ZNoteTypeTemplate;
import com.zoho.notebook.nb_data.zusermodel.ZNotebook;
import com.zoho.notebook.nb_data.zusermodel.ZNotebookDao;
import com.zoho.notebook.nb_data.zusermodel.ZNotification;
import com.zoho.notebook.nb_data.zusermodel.ZReminder;
import com.zoho.notebook.nb_data.zusermodel.ZResource;
import com.zoho.notebook.nb_data.zusermodel.ZSearchProxyPojo;
import com.zoho.notebook.nb_data.zusermodel.ZStructuredContent;
import com.zoho.notebook.nb_data.zusermodel.ZTagDao;
import com.zoho.notebook.nb_data.zusermodel.ZViewProxyPojo;
import com.zoho.notebook.nb_data.zusermodel.ZViewProxyPojoDao;
import com.zoho.notebook.nb_data.zusermodel.ZWhiteBoard;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.jetbrains.annotations.NotNull;

public class ZNoteDataHelper implements  LocationUtil.LocationResult{

    private GDriveHelper gDriveHelper;
    private ZReminderHelper zReminderHelper;
    private TypeTemplateHelper typeTemplateHelper;
    private ZStructureContentHelper zStructureContentHelper;
    private ZNoteHelper zNoteHelper;
    public ZWhiteBoardDBHelper zWhiteBoardDBHelper;

    /**
     * Creates a fresh group, titled "Untitled", in the note's notebook and moves the note into it.
     * The new group and the notebook are added to the caller's lists so the caller can act on
     * everything this touched.
     */
    public void ungroupNotesFromMultipleSelect(ZNote note, List<ZNotebook> notebooks, List<ZNoteGroup> noteGroups, List<ZNote> notes) {
        ZNoteGroup noteGroup = new ZNoteGroup();
        noteGroup.setName(StorageUtils.getFileName());
        noteGroup.setZNotebook(note.getZNotebook());
        noteGroup.setTrashed(false);
        noteGroup.setRemoved(false);
        noteGroup.setTitle("Untitled");
        // The old group is recorded as the note's previous group before the note is moved.
        note.setPrevnotegroup(note.getZNoteGroup());
        checkAndresetNotegroupPropsToNoteProps(note.getZNoteGroup());
        // Both maxima are read before anything is saved, so the group takes the notebook's current
        // next slot. Example: a notebook max of 7 gives the group order 7 and raises the notebook
        // max to 8.
        int noteGroupOrder = noteGroup.getZNotebook().getNoteGroupMaxOrder();
        // This is read from a group that has not been saved yet, so it is whatever a new
        // ZNoteGroup starts with. The note takes that value and the group's max becomes one more.
        int noteOrder = noteGroup.getNoteMaxOrder();
        // The group copies the note's created and modified dates, so a one-note group sorts where
        // the note itself would.
        noteGroup.setCreatedDate(note.getCreatedDate());
        noteGroup.setLastModifiedDate(note.getLastModifiedDate());
        setNoteGroupSortingColumnForSingleNote(noteGroup, note);
        noteGroup.setOrder(noteGroupOrder);
        noteGroup.setNoteMaxOrder(noteOrder + 1);
        // The group is saved before it is assigned to the note, so the note's reference points at
        // a stored group.
        saveNoteGroup(noteGroup);
        note.setZNoteGroup(noteGroup);
        note.setOrder(noteOrder);
        // The notebook max is only raised in memory here. It is persisted by whoever saves the
        // notebooks collected in the list.
        noteGroup.getZNotebook().setNoteGroupMaxOrder(noteGroupOrder + 1);
        notebooks.add(noteGroup.getZNotebook());
        noteGroups.add(noteGroup);
        notes.add(note);
    }

    public void updateCoverItemMigration(String remoteId) {
        try {
            // Quotes are doubled so the id stays inside the SQL string literal
            String escapedRemoteId = remoteId == null ? null : remoteId.replace("'", "''");
            // Sets stock to 1 and trashed to 0 on every cover that matches the remote id. Any
            // failure is logged and swallowed.
            String sql = "UPDATE " + "ZCOVER" + " SET " + ZCoverDao.Properties.STOCK.columnName + " = " + 1 + " , " +
                    ZCoverDao.Properties.TRASHED.columnName + " = " + 0 + " " + "WHERE" + " " + ZCoverDao.Properties.REMOTE_ID.columnName + " = '" + escapedRemoteId + "'";
            executeSQL(sql);
        } catch (Exception e) {
            Log.logException(e);
        }
    }

    public void updateDriveItemFileId(int itemId, String localFileId, String localUid){
        gDriveHelper.updateDriveItemFileId(itemId, localFileId, localUid);
    }

    public void updateDriveItemFolderId(int itemId, String localFolderId, String localUid){
        gDriveHelper.updateDriveItemFolderId(itemId, localFolderId, localUid);
    }

    public void updateE2EShup(Long id, String shup) {
        String sql = ZQueryHelper.INSTANCE.updateE2EShup(id, shup);
        executeSQL(sql);
    }

    /**
     * The note is refreshed first so the group reference is current before its remote id is set. A
     * note with no group fails here.
     */
    public void updateExistingNoteGroup(ZNote note, String contentId) {
        refreshNote(note);
        note.getZNoteGroup().setRemoteId(contentId);
        saveNoteGroup(note.getZNoteGroup());
    }

    public void updateFavouriteStatus(List<Long> noteIds, boolean isFavorite) {
        if (noteIds == null || noteIds.size() == 0) {
            return;
        }
        try {
            StringBuilder sql = new StringBuilder();
            // This builds one statement that ORs every id, for example "... WHERE <id> = 3 OR <id>
            // = 9". The ids are longs, so nothing needs quoting. An empty or null list returns
            // early, because it would otherwise leave a dangling WHERE.
            sql.append("UPDATE ").append("ZNOTE").append(" SET ").append(ZNoteDao.Properties.IS_FAVORITE.columnName).append(isFavorite ? " = " + 1 : " = " + 0).append(" WHERE ");
            for (int i = 0; i < noteIds.size(); i++) {
                long noteId = noteIds.get(i);
                sql.append(ZNoteDao.Properties.ID.columnName).append(" = ").append(noteId);
                // The separator goes only between terms, so there is no trailing OR.
                if (i < noteIds.size() - 1) {
                    sql.append(" OR ");
                }
            }
            executeSQL(sql.toString());
        } catch (Exception e) {
            Log.logException(e);
        }
    }

    /**
     * The image count is taken from the current resource list, so the resources must already be
     * loaded and non-null.
     */
    public long updateImageNote(ZNote note, String title) {
        note.setTitle(title);
        note.setLastModifiedDate(new Date());
        note.setImageCount(note.getResources().size());
        note.setConstructiveSyncStatus(4);
        return saveNote(note);
    }

    /**
     * Same as updateImageNote, except the last-modified date is left unchanged.
     */
    public long updateImageNoteWithOutModified(ZNote note, String title) {
        note.setTitle(title);
        note.setImageCount(note.getResources().size());
        note.setConstructiveSyncStatus(4);
        return saveNote(note);
    }

    /**
     * Copies the modified date into the last-access date for notes, notebooks, groups, boards and
     * view rows, one table at a time. There is no transaction, so a failure partway leaves the
     * earlier tables updated.
     */
    public void updateLastAccessDateFromModifiedDateForAll() {
        updateNoteLastViewedDateFromModifiedDate();
        updateNotebookLastAccessDateFromModifiedDate();
        updateNoteGroupLastAccessDateFromModifiedDate();
        updateZBoardLastAccessDateFromModifiedDate();
        updateZViewProxyPojoLastAccessDateFromModifiedDate();
    }

    /**
     * The caller supplies the complete statement, and it is executed as given.
     */
    public void updateNoteByQuery(@NotNull String queryWithCondition){
        executeSQL(queryWithCondition);
    }

    public void updateNoteGroupLastAccessDateFromModifiedDate() {
        String sql = ZQueryHelper.INSTANCE.updateNoteGroupLastAccessDateFromModifiedDate();
        executeSQL(sql);
    }

    public boolean updateNoteKeyPairId(String remoteNoteId, String keyPairId) {
        String sql = ZQueryHelper.INSTANCE.updateKeyPairId(remoteNoteId, keyPairId);
        return executeSQL(sql);
    }

    public void updateNoteLastViewedDateFromModifiedDate() {
        String sql = ZQueryHelper.INSTANCE.updateNoteLastViewedDateFromModifiedDate();
        executeSQL(sql);
    }

    public void updateNoteOfflineStatus(long noteId, boolean isOffline) {
        String sql = ZQueryHelper.INSTANCE.updateNoteOfflineStatus(noteId, isOffline);
        executeSQL(sql);
    }

    public void updateNoteOffsetForNotebook(long notebookId, int offset) {
        String sql = ZQueryHelper.INSTANCE.updateNoteOffsetForNotebook(notebookId, offset);
        executeSQL(sql);
    }

    public void updateNoteOffsetForNotegroup(long notegroupId, int offset) {
        String sql = ZQueryHelper.INSTANCE.updateNoteOffsetForNotegroup(notegroupId, offset);
        executeSQL(sql);
    }

    public void updateNoteStatus(long noteId, int constructiveStatus) {
        String sql = ZQueryHelper.INSTANCE.updateNoteStatus(constructiveStatus, noteId);
        executeSQL(sql);
    }

    public boolean updateNoteTypeTemplateId(Long noteId, Long id) {
        String sql = ZQueryHelper.INSTANCE.updateNoteTypeTemplateId(noteId, id);
        return executeSQL(sql);
    }

    public long updateNotebook(ZNotebook notebook) {
        // A status of 2 is kept. Every other status becomes 4, and the modified date is always
        // refreshed.
        if (notebook.getConstructiveSyncStatus() != 2) {
            notebook.setConstructiveSyncStatus(4);
        }
        notebook.setLastModifiedDate(new Date());
        return saveNoteBook(notebook);
    }

    public void updateNotebookIdForNote(long oldNotebookId, long newNotebookId) {
        try {
            String sql = "UPDATE " + "ZNOTE" + " SET " + ZNoteDao.Properties.NOTEBOOK_ID.columnName + " = " + newNotebookId + " WHERE " + ZNoteDao.Properties.ID.columnName + " = " + oldNotebookId;
            executeSQL(sql);
        } catch (Exception e) {
            Log.logException(e);
        }
    }

    public void updateNotebookIdForNotegroup(long notegroupId, long notebookId) {
        try {
            String sql = "UPDATE " + "ZNOTE_GROUP" + " SET " + ZNoteGroupDao.Properties.NOTEBOOK_ID.columnName + " = " + notebookId + " WHERE " + ZNoteGroupDao.Properties.ID.columnName + " = " + notegroupId;
            executeSQL(sql);
        } catch (Exception e) {
            Log.logException(e);
        }
    }

    public void updateNotebookIdForTrashedNoteGroup(long oldNotebookid, long newNotebookId) {
        try {
            Property notebookIdProp = ZNoteGroupDao.Properties.NOTEBOOK_ID;
            String sql = "UPDATE " + "ZNOTE_GROUP" + " SET " + notebookIdProp.columnName + " = " + newNotebookId + " WHERE " + notebookIdProp.columnName + " = " + oldNotebookid +
                    " AND " + ZNoteDao.Properties.TRASHED.columnName + " = " + 1 + " AND " + ZNoteDao.Properties.REMOVED.columnName + " = " + 0;
            executeSQL(sql);
        } catch (Exception e) {
            Log.logException(e);
        }
    }

    public void updateNotebookIdForTrashedNotes(long oldNotebookid, long newNotebookId) {
        try {
            Property notebookIdProp = ZNoteDao.Properties.NOTEBOOK_ID;
            String sql = "UPDATE " + "ZNOTE" + " SET " + notebookIdProp.columnName + " = " + newNotebookId + " WHERE " + notebookIdProp.columnName + " = " + oldNotebookid +
                    " AND " + ZNoteDao.Properties.TRASHED.columnName + " = " + 1 + " AND " + ZNoteDao.Properties.REMOVED.columnName + " = " + 0;
            executeSQL(sql);
        } catch (Exception e) {
            Log.logException(e);
        }
    }

    public void updateNotebookIdInAssociatedNoteByGroupId(long noteGroupId, long notebookId) {
        try {
            String sql = ZQueryHelper.INSTANCE.updateNotebookIdInAssociatedNoteByGroupId(notebookId, noteGroupId);
            executeSQL(sql);
        } catch (Exception e) {
            Log.logException(e);
        }
    }

    public void updateNotebookIdInNoteGroupTable(long noteGroupId, long notebookId) {
        String sql = ZQueryHelper.INSTANCE.updateNotebookIdInNoteGroupTable(noteGroupId, notebookId);
        executeSQL(sql);
    }

    public void updateNotebookIdInNoteTable(long noteId, long notebookId) {
        String sql = ZQueryHelper.INSTANCE.updateNotebookIdInNoteTable(noteId, notebookId);
        executeSQL(sql);
    }

    public void updateNotebookLastAccessDateFromModifiedDate() {
        String sql = ZQueryHelper.INSTANCE.updateNotebookLastAccessDateFromModifiedDate();
        executeSQL(sql);
    }

    public void updateNotegroupIdForNote(long notegroupId, long newNotegroupId) {
        try {
            String sql = "UPDATE " + "ZNOTE" + " SET " + ZNoteDao.Properties.NOTEGROUP_ID.columnName + " = " + newNotegroupId + " WHERE " + ZNoteDao.Properties.ID.columnName + " = " + notegroupId;
            executeSQL(sql);
        } catch (Exception e) {
            Log.logException(e);
        }
    }

    /**
     * A null notification, or a session or DAO that is not available, is skipped silently. Save
     * inserts or updates by key.
     */
    public void updateNotification(final ZNotification zNotification) {
        try {
            if(zNotification != null){
                if (getDao() != null && getDao().getzNotificationDao() != null) {
                    getDao().getzNotificationDao().save(zNotification);
                }
            }
        } catch (Exception e) {
            Log.logException(e);
        }
    }

    public void updatePatchConstructiveSyncStatus(List<Long> noteIds) {
        if (noteIds == null || noteIds.size() == 0) {
            return;
        }
        try {
            StringBuilder sql = new StringBuilder();
            // Rows whose constructive status is already 2 are left alone; all other listed notes
            // are set to 21. The id terms are wrapped in parentheses so that AND binds to the
            // whole OR list rather than just the first id.
            sql.append("UPDATE ").append("ZNOTE").append(" SET ").append(ZNoteDao.Properties.CONSTRUCTIVE_SYNC_STATUS.columnName).append(" = ").
                    append(21).append(" WHERE ").append(ZNoteDao.Properties.CONSTRUCTIVE_SYNC_STATUS.columnName).append(" != ").
                    append(2).append(" AND (");
            for (int i = 0; i < noteIds.size(); i++) {
                long noteId = noteIds.get(i);
                sql.append(ZNoteDao.Properties.ID.columnName).append(" = ").append(noteId);

                if (i < noteIds.size() - 1) {
                    sql.append(" OR ");
                }
            }
            sql.append(")");
            executeSQL(sql.toString());
        } catch (Exception e) {
            Log.logException(e);
        }
    }

    public ZReminder updateReminder(ZReminder reminderRequest, Boolean snoozeDismiss) {
        return zReminderHelper.updateReminder(reminderRequest, snoozeDismiss);
    }

    public void updateResourceStatus(long resourceId, int status) {
        String sql = ZQueryHelper.INSTANCE.updateResourceStatus(status, resourceId);
        executeSQL(sql);
    }

    public void updateSearchPojo(Long viewId, String remortId, String noteContent) {
        // Any existing search rows for this view are deleted in one transaction before new ones
        // are created, so re-indexing replaces the rows instead of adding to them.
        List<ZSearchProxyPojo> zSearchProxyPojos = getSearchPojoByViewId(viewId);
        if (zSearchProxyPojos != null && zSearchProxyPojos.size() > 0) {
            DaoSession daoSession = getDao();
            if (daoSession != null) {
                AbstractDao abstractDao = daoSession.getzSearchProxyPojoDao();
                if (abstractDao != null) {
                    abstractDao.deleteInTx(zSearchProxyPojos);
                }
            }
        }
        // The records are created even when the content is empty. viewId is unboxed here, so it
        // must not be null.
        ZNoteDataHelperExtensionKt.createSearchRecords(this, remortId, noteContent, viewId.longValue());
        if (TextUtils.isEmpty(noteContent)) {
            Log.d("Notes", "Note Content size: 0");
        } else {
            Log.d("Notes", "Note Content size:" + CommonUtils.INSTANCE.getStringSize(noteContent));
        }
    }

    public void updateStatusInViewPojo(int modelType, long modelId, int status) {
        try {
            String sql = "UPDATE " + "ZVIEWPROXYPOJO" + " SET " + ZViewProxyPojoDao.Properties.STATUS.columnName + " = " + status + " " +
                    "WHERE" + " " + ZViewProxyPojoDao.Properties.MODEL_TYPE.columnName + " = " + modelType + " " + "AND" + " " + "(" + ZViewProxyPojoDao.Properties.MODEL_ID.columnName + " = " + modelId + ")";
            executeSQL(sql);
        } catch (Exception e) {
            Log.logException(e);
        }
    }

    public void updateTagAccessTime(long id) {
        StringBuilder noteQuery = new StringBuilder();
        // The access time is written as epoch milliseconds taken from the device clock.
        noteQuery.append("UPDATE ZTAG SET ").append(ZTagDao.Properties.ACCESSED_TIME.columnName).append(" = ")
                .append(new Date().getTime()).append(" WHERE ");
        noteQuery.append(ZTagDao.Properties.ID.columnName).append(" = ").append(id);
        executeSQL(noteQuery.toString());
    }

    public void updateTagAccessTimeAndAssociationCount(long id) {
        StringBuilder noteQuery = new StringBuilder();
        // The count is incremented inside SQL (COUNT = COUNT + 1), so no stale in-memory value is
        // written back. The access time is stored as epoch milliseconds.
        noteQuery.append("UPDATE ZTAG SET ").append(ZTagDao.Properties.COUNT.columnName).append(" = ")
                .append(ZTagDao.Properties.COUNT.columnName).append(" + 1  ,").append(ZTagDao.Properties.ACCESSED_TIME.columnName).append(" = ")
                .append(new Date().getTime()).append(" WHERE ");
        noteQuery.append(ZTagDao.Properties.ID.columnName).append(" = ").append(id);
        executeSQL(noteQuery.toString());
    }

    /**
     * The note is always switched to the mixed template. How it is saved depends on the caller
     * code: 1013 saves it in place, while 1010 also assigns an order before saving. Any other
     * value saves no note row, but the content is still written.
     */
    public ZNote updateTextNote(ZNote note, String text, String modelName, int where) {
        ZNoteTypeTemplate zNoteTypeTemplate = getZNoteTypeTemplate("note/mixed");
        note.setZNoteTypeTemplate(zNoteTypeTemplate);
        note.setLastModifiedDate(new Date());
        // The group's modified date is kept equal to the note's, so the group sorts along with its
        // latest edit.
        if (note.getZNoteGroup() != null) {
            note.getZNoteGroup().setLastModifiedDate(note.getLastModifiedDate());
        }
        updateNotebookLastModifiedDate(note.getZNotebook());
        if (where == 1013) {
            note.setConstructiveSyncStatus(4);
            saveNote(note);
        } else if (where == 1010) {
            // A note that has no remote id keeps its current sync status when this path is taken.
            if (note.getRemoteId() != null) {
                note.setConstructiveSyncStatus(4);
            }
            setOrderNSaveNote(note);
        }
        // The content is written after the note row, so the note already has its id and template.
        saveContent(note, text);
        return note;
    }

    public void updateTrashInViewPojo(boolean isTrashed, boolean isRemoved, int modelType, long modelId) {
        // Removed takes priority over trashed here, giving 3 before 1. The argument order is
        // (trashed, removed, type, id), while updateStatusInViewPojo takes (type, id, status).
        int status = 0;
        if (isRemoved) {
            status = 3;
        } else if (isTrashed) {
            status = 1;
        }
        try {
            updateStatusInViewPojo(modelType, modelId, status);
        } catch (Exception e) {
            Log.logException(e);
        }
    }

    public void updateTypeVersionInZNoteTypeTemplate(String remoteId, int typeVersion) {
        String sql = ZQueryHelper.INSTANCE.updateTypeVersionInZNoteTypeTemplate(remoteId, typeVersion);
        executeSQL(sql);
    }

    /**
     * Upserts the view row for a note: model type 1, and its parent is either the group or the
     * notebook. A null note or a note with no id returns 0L, and callers treat anything that is
     * not above 0 as "nothing saved".
     */
    public Long updateViewPojo(ZNote zNote) {
        if (zNote == null || zNote.getId() == null) {
            return 0L;
        }
        long noteId = zNote.getId();
        // The existing row for this note is reused when there is one, so repeated calls do not
        // create duplicate view rows.
        ZViewProxyPojo zViewProxyPojo = getViewPojoByModelId(noteId, 1);
        if (zViewProxyPojo == null) {
            zViewProxyPojo = new ZViewProxyPojo();
        }
        // The note is filed under its group (parent type 2) only when the group's createdBy is 1.
        // Otherwise it is filed under the notebook (type 3), and the parent id stays unchanged if
        // there is no notebook.
        if (zNote.getZNoteGroup() != null && zNote.getZNoteGroup().getCreatedBy()==1) {
            zViewProxyPojo.setParentModelId(zNote.getNotegroupId());
            zViewProxyPojo.setParentModelType(2);
        } else {
            if (zNote.getZNotebook() != null) {
                zViewProxyPojo.setParentModelId(zNote.getZNotebook().getId());
            }
            zViewProxyPojo.setParentModelType(3);
        }
        zViewProxyPojo.setModelName(zNote.getName());
        zViewProxyPojo.setModelId(zNote.getId());
        zViewProxyPojo.setModelType(1);
        zViewProxyPojo.setPretendModelId(zNote.getId());
        zViewProxyPojo.setPretendModelType(1);
        zViewProxyPojo.setNoteTemplateId(zNote.getNoteTypeTemplateId());
        zViewProxyPojo.setSmartTemplateId(zNote.getSmartTemplateId());
        int status = 0;
        // Here trashed is checked before removed, which is the reverse of updateTrashInViewPojo. A
        // note flagged both ways gets status 1 here.
        if (zNote.getTrashed()) {
            status = 1;
        } else if (zNote.getRemoved()) {
            status = 3;
        }
        zViewProxyPojo.setStatus(status);
        zViewProxyPojo.setLastModifiedTime(zNote.getLastModifiedDate());
        zViewProxyPojo.setLastViewedTime(zNote.getLastViewedDate());
        zViewProxyPojo.setCreatedTime(zNote.getCreatedDate());
        zViewProxyPojo.setCustomOrder(zNote.getOrder());
        zViewProxyPojo.setSortingTitle(zNote.getSortingColumn());
        List<ZResource> zResources = zNote.getAllResources();
        if (zResources != null && zResources.size() > 0) {
            // The view rows of the note's resources are refreshed before the note's own row is
            // saved. Null entries in the list are skipped.
            for (int i = 0; i < zResources.size(); i++) {
                ZResource zResource = zResources.get(i);
                if (zResource != null) {
                    updateViewPojo(zResource);
                }
            }
        }
        return saveViewProxyPojo(zViewProxyPojo);
    }

    public void updateViewPojoAndSearchPojo(ZNotebook zNotebook) {
        // Search rows are rebuilt only when the view row was saved with a positive id. The
        // notebook title is used both as the remote id argument and as the indexed content.
        Long id = updateViewPojo(zNotebook);
        if (id > 0){
            updateSearchPojo(id, zNotebook.getTitle(), zNotebook.getTitle());
            String sql = ZQueryHelper.INSTANCE.updateTitleInSearchPojo(zNotebook);
            // The helper may return an empty statement, and that case is skipped rather than
            // executed.
            if(!TextUtils.isEmpty(sql)) {
                executeSQL(sql);
            }
        }
    }

    public ZNote updateViewedTime(ZNote zNote) {
        // The viewed time is set to now, and the modified date is left unchanged.
        zNote.setLastViewedDate(new Date());
        saveNote(zNote);
        return zNote;
    }

    public void updateZBoardLastAccessDateFromModifiedDate() {
        String sql = ZQueryHelper.INSTANCE.updateZBoardLastAccessDateFromModifiedDate();
        executeSQL(sql);
    }

    public void updateZViewProxyPojoLastAccessDateFromModifiedDate() {
        String sql = ZQueryHelper.INSTANCE.updateZViewProxyPojoLastAccessDateFromModifiedDate();
        executeSQL(sql);
    }

    public void clearDBNoteContents(long id) {
        zNoteHelper.clearDBNoteContents(id);
    }

    /**
     * The group gets sync status 19 and createdBy 1, and this makes updateViewPojo file its notes
     * under the group. If no notebook matches the remote id, the group is saved without one and no
     * notebook date is touched.
     */
    public ZNoteGroup createNoteGroup(String remoteId, String notebookId, String title) {
        ZNoteGroup zNoteGroup = new ZNoteGroup();
        ZNotebook zNotebook = getNoteBookForRemoteId(notebookId);
        zNoteGroup.setConstructiveSyncStatus(19);
        zNoteGroup.setDestructiveSyncStatus(19);
        zNoteGroup.setCollapsed(false);
        zNoteGroup.setCreatedDate(new Date());
        zNoteGroup.setLastModifiedDate(new Date());
        zNoteGroup.setLastAccessDate(new Date());
        zNoteGroup.setName(StorageUtils.getFileName());
        if (zNotebook != null) {
            zNoteGroup.setZNotebook(zNotebook);
        }
        zNoteGroup.setRemoteId(remoteId);
        zNoteGroup.setTitle(title);
        zNoteGroup.setTrashed(false);
        zNoteGroup.setRemoved(false);
        zNoteGroup.setCreatedBy(1);
        saveNoteGroup(zNoteGroup);
        if (zNotebook != null) {
            updateNotebookLastModifiedDate(zNotebook);
        }
        return zNoteGroup;
    }

    public ZReminder createReminder(ZStructuredContent zStructuredContent, Date reminderTime, String timeZoneId) {
        return zReminderHelper.createReminder(zStructuredContent, reminderTime, timeZoneId);
    }

    public ZStructuredContent createStructuredContentForNote(long noteId, String contentId, String storedContent) {
        return zStructureContentHelper.createStructuredContentForNote(noteId, contentId, storedContent);
    }

    /**
     * An empty limit returns an empty list without running any query. A cursor that comes back
     * null, or a session or DAO that is not available, also gives an empty list.
     */
    public List<ZNotebook> getAllNotebooks(String limit, int filterType) {
        if(TextUtils.isEmpty(limit)){
            return new ArrayList<>();
        }
        String query = ZQueryHelper.INSTANCE.getAllNotebooksByFilter(limit, filterType);
        Cursor cursor = executeRawSQL(query);
        if (cursor != null) {
            DaoSession dao = getDao();
            if(dao == null){
                return new ArrayList<>();
            }
            ZNotebookDao noteBookDao = dao.getZNotebookDao();
            if(noteBookDao == null){
                return new ArrayList<>();
            }
            // This loads the rows and closes the cursor. The early returns above leave the cursor
            // open.
            return noteBookDao.loadDeepAllAndCloseCursor(cursor);
        }
        return new ArrayList<>();
    }

    public List<ZWhiteBoard> getAllWhiteBoards() {
        return zWhiteBoardDBHelper.getAllWhiteBoards();
    }

    public ZNoteTypeTemplate getZNoteTypeTemplate(long id) {
        return typeTemplateHelper.getZNoteTypeTemplate(id);
    }

    public void markUnFavourite(ArrayList<Long> noteIds) {
        String sql = ZQueryHelper.INSTANCE.markUnFavouriteByNoteId(noteIds);
        executeSQL(sql);
    }

}
