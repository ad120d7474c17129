package com.zoho.notebook.nb_data.helper;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.text.TextUtils;
import com.zoho.notebook.db.app.helper.AppPreferences;
import com.zoho.notebook.db.app.helper.UserPreferences;
import com.zoho.notebook.db.app.helper.ZAppDataHelper;
import com.zoho.notebook.nb_core.NoteBookBaseApplication;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.nb_core.utils.StorageUtils;
import com.zoho.notebook.nb_data.R;
import com.zoho.notebook.nb_data.utils.LocationUtil;
import com.zoho.notebook.nb_data.zusermodel.DaoSession;
import com.zoho.notebook.nb_data.zusermodel.ZBoard;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZNoteDao;
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup;
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroupDao;
import com.zoho.notebook.nb_data.zusermodel.ZNoteLinkDao;
import com.zoho.notebook.nb_data.zusermodel.ZNotebook;
import com.zoho.notebook.nb_data.zusermodel.ZNotebookDao;
import com.zoho.notebook.nb_data.zusermodel.ZNotification;
import com.zoho.notebook.nb_data.zusermodel.ZNotificationDao;
import com.zoho.notebook.nb_data.zusermodel.ZReminder;
import com.zoho.notebook.nb_data.zusermodel.ZReminderDao;
import com.zoho.notebook.nb_data.zusermodel.ZResource;
import com.zoho.notebook.nb_data.zusermodel.ZResourceDao;
import com.zoho.notebook.nb_data.zusermodel.ZStructuredContent;
import com.zoho.notebook.nb_data.zusermodel.ZSyncCapsule;
import com.zoho.notebook.nb_data.zusermodel.ZSyncCapsuleDao;
import com.zoho.notebook.nb_data.zusermodel.ZTag;
import com.zoho.notebook.nb_data.zusermodel.ZTagLookup;
import com.zoho.notebook.nb_data.zusermodel.ZViewProxyPojoDao;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class ZNoteDataHelper implements LocationUtil.LocationResult {

    private final Context context;

    private String dbName;
    private ZNoteHelper zNoteHelper;

    private final ZAppDataHelper zAppDataHelper;

    private final boolean useParam;

    /**
     * Evicts at most one offline resource and returns true as soon as one is handed to the garbage
     * step. Notes are walked from least to most recently viewed, skipping removed and trashed
     * notes. Any exception is logged and reported as false, the same as finding nothing to evict.
     */
    public boolean removeSingleLeastAccessedNoteResource(OfflineResourceEvictionGuard guard) {
        try {
            if (getDao() != null && getDao().getZNoteDao() != null) {
                QueryBuilder<ZNote> queryBuilder = getDao().getZNoteDao().queryBuilder();
                queryBuilder.where(ZNoteDao.Properties.REMOVED.eq(false),
                        ZNoteDao.Properties.TRASHED.eq(false));
                // Ascending last-viewed order puts the least recently viewed notes first, so they
                // are evicted first.
                queryBuilder.orderAscOrDesc(" ASC", ZNoteDao.Properties.LAST_VIEWED_DATE);
                List<ZNote> notes = queryBuilder.list();
                for (ZNote note : notes) {
                    // Without a guard only notes whose sync statuses are both 19 are considered
                    if (guard != null || (note.getConstructiveSyncStatus() != null && note.getConstructiveSyncStatus() == 19
                            && note.getDestructiveSyncStatus() != null && note.getDestructiveSyncStatus() == 19)) {
                        List<ZResource> zResources = note.getResources();
                        if (zResources == null) {
                            // A note with no resource list has nothing to evict, so the next note
                            // is tried.
                            continue;
                        }
                        for (ZResource zResource : zResources) {
                            if (addResourceToGarbage(note, zResource, guard)) {
                                // Stop at the first resource accepted, so each call frees at most
                                // one resource.
                                return true;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.logException(e);
        }
        return false;
    }

    public void saveContent(long noteid, String content, String contentType) {
        zNoteHelper.saveContent(noteid, content, contentType);
    }

    public void saveContent(ZNote note, String content) {
        saveContent(note, content, "RICHTEXT_HTML");
    }

    /**
     * Maps the notebook state to a view status: removed gives 3 and wins over trashed, trashed
     * gives 2, and otherwise 0. Status 0 writes the restored state back to the rows.
     */
    public void updateTrashInViewPojo(ZNotebook zNotebook) {
        try {
            int status = 0;
            if (zNotebook.getRemoved()) {
                status = 3;
            } else if (zNotebook.getTrashed()) {
                status = 2;
            }

            // Rows with status 1 are left untouched
            String query = "UPDATE ZVIEWPROXYPOJO SET "
                    + ZViewProxyPojoDao.Properties.STATUS.columnName + " = " +
                    status + " WHERE (" +
                    ZViewProxyPojoDao.Properties.PARENT_MODEL_ID.columnName + " = " + zNotebook.getId() +
                    ") AND (" +
                    ZViewProxyPojoDao.Properties.STATUS.columnName + " != 1" +
                    ")";

            executeSQL(query);

            // The notebook trash cascade runs only for trashed or removed notebooks. A restore
            // (status 0) only rewrites the view rows.
            if (status > 0) {
                ZNoteDataHelperExtensionKt.trashNoteBook(this, zNotebook);
            }
        } catch (Exception e) {
            Log.logException(e);
        }
    }

    /**
     * Gives the group now sitting at toPosition a sort order between its neighbours. The list must
     * already be in its post-move order. At the top, the previous order is taken as 0.
     */
    public void noteGroupReOrder(List<ZNoteGroup> list, int toPosition) {
        boolean isFirst = false;

        if (toPosition == 0) {
            isFirst = true;
        }
        boolean isLast = false;
        if (toPosition == (list.size() - 1)) {
            isLast = true;
        }

        double prevOrder = 0;
        if (toPosition > 0) {
            prevOrder = list.get(toPosition - 1).getSortOrder();
        }
        // At the end of the list there is no next neighbour, so the upper bound is set 10000 above
        // the previous one. For example, a previous order of 30000 gives 40000.
        double afterOrder = prevOrder + 10000.00;

        if (toPosition < (list.size() - 1)) {
            afterOrder = list.get(toPosition + 1).getSortOrder();
        }

        double sortOrder = calculateSortOrder(prevOrder, afterOrder, isFirst, isLast);

        // The entry at toPosition is the one that was moved, so it is the only group whose order
        // is rewritten.
        ZNoteGroup zNoteGroup = list.get(toPosition);
        zNoteGroup.setSortOrder(sortOrder);
        saveNoteGroup(zNoteGroup);

        // For groups not created by 1, the first note mirrors the group's order. This expects
        // getNotes() to hold at least one note.
        if (zNoteGroup.getCreatedBy() != 1) {
            ZNote note = zNoteGroup.getNotes().get(0);
            note.setSortOrder(sortOrder);
            saveNote(note);
        }
    }

    public Bitmap generateThumbImage(File file, File thumbFile, int maxwidth, int maxheight, boolean crop) {
        return generateThumbImage(file, thumbFile, maxwidth, maxheight, crop, false);
    }

    /**
     * Returns notes that are trashed but not yet removed in the given group. It returns an empty
     * list when no session or DAO is available.
     */
    public List<ZNote> getNotesInTrash(long notegroupId) {
        List<ZNote> list = new ArrayList<>();
        DaoSession daoSession = getDao();
        if (daoSession == null) {
            return list;
        }
        AbstractDao dao = daoSession.getZNoteDao();
        if (dao == null) {
            return list;
        }
        WhereCondition where = dao.queryBuilder().and(
                ZNoteDao.Properties.TRASHED.eq(true),
                ZNoteDao.Properties.REMOVED.eq(false),
                ZNoteDao.Properties.NOTEGROUP_ID.eq(notegroupId)
        );

        QueryBuilder<ZNote> queryBuilder = dao.queryBuilder();
        queryBuilder.where(where);
        return queryBuilder.list();
    }

    /**
     * The search row is refreshed only when the view row update returns a positive id. The board
     * title is passed both as the parent title and as the item title.
     */
    public void updateViewPojoAndSearchPojo(ZBoard zBoard) {
        Long viewProxyPojoId = updateViewPojo(zBoard);
        if (viewProxyPojoId > 0) {
            updateSearchPojo(viewProxyPojoId, zBoard.getTitle(), zBoard.getTitle());
            String sql = ZQueryHelper.INSTANCE.updateTitleInSearchPojo(zBoard);
            // The helper may produce no statement, in which case nothing is executed.
            if (!TextUtils.isEmpty(sql)) {
                executeSQL(sql);
            }
        }
    }

    /**
     * Title matching is a substring LIKE, so any % or _ in the title also act as wildcards. The
     * notebook with the given id and trashed notebooks are excluded.
     */
    public List<ZNotebook> getNotebooksExceptId(String title, long notebookId) {
        DaoSession daoSession = getDao();
        if (daoSession == null) {
            return new ArrayList<>();
        }
        AbstractDao dao = daoSession.getZNotebookDao();
        if (dao == null) {
            return new ArrayList<>();
        }
        WhereCondition where = dao.queryBuilder().and(
                ZNotebookDao.Properties.ID.notEq(notebookId),
                ZNotebookDao.Properties.TRASHED.eq(false),
                ZNotebookDao.Properties.TITLE.like("%" + title + "%")
        );
        QueryBuilder<ZNotebook> builder = dao.queryBuilder();
        builder.where(where);
        return builder.list();
    }

    private final UserPreferences userPreferences;
    private final AppPreferences appPreferences;

    public ZNoteDataHelper(Context ctx, String dbName, boolean useParam) {
        userPreferences = NoteBookBaseApplication.getInstance().getUserPreferences();
        appPreferences = NoteBookBaseApplication.getInstance().getAppPreferences();
        zAppDataHelper = NoteBookBaseApplication.getInstance().getAppDataHelper();
        context = NoteBookBaseApplication.getContext();
        this.useParam = useParam;
        this.dbName = dbName;
        initHelpers();
    }

    public ZNotification getNotification(long id) {
        if (getDao() != null && getDao().getzNotificationDao() != null) {
            QueryBuilder<ZNotification> queryBuilder = getDao().getzNotificationDao().queryBuilder();
            queryBuilder.where(ZNotificationDao.Properties.ID.eq(id));
            return queryBuilder.unique();
        }
        return null;
    }

    public ZTagLookup getTagLookup(String clientTagId, String clientNoteId) {
        ZNote zNote = getNoteForRemoteId(clientNoteId);
        ZTag zTag = getTagForRemoteId(clientTagId);
        ZTagLookup zTagLookup = null;
        if (zNote != null && zTag != null) {
            zTagLookup = getTagLookup(zTag.getId(), zNote.getId());
        }
        return zTagLookup;
    }

    /**
     * The previous notebook and parent must be recorded before the parent id is overwritten, or
     * the old location is lost. The ordering, dirty flags and notebook ids of the associated notes
     * are then updated to follow the new parent.
     */
    public void moveNoteGroup(ZNoteGroup zNoteGroup, ZNoteGroup noteGroup) {
        zNoteGroup.setPrevnotebook(zNoteGroup.getZNotebook());
        zNoteGroup.setPrevnotegroupId(zNoteGroup.getParentId());
        zNoteGroup.setParentId(noteGroup.getId());
        zNoteGroup.setNotebookId(noteGroup.getNotebookId());
        setOrderForMoveNoteGroup(zNoteGroup);
        refreshNoteGroup(zNoteGroup);
        setDirtyForNotesInNotegroup(zNoteGroup.getId());
        updateNotebookIdInAssociatedNoteByGroupId(zNoteGroup.getId(), noteGroup.getId());
        ZNoteDataHelperExtensionKt.modifyNoteBookId(zNoteGroup, noteGroup.getNotebookId(), this);
    }

    public void removeNoteLink(Long id) {
        String query = "DELETE FROM ZNOTELINK WHERE " + ZNoteLinkDao.Properties.ID.columnName + " = " + id;
        executeSQL(query);
    }

    /**
     * A note counts as not yet created remotely when its remote id is either null or empty. Both
     * forms are checked.
     */
    private List<ZNote> getPendingCreateSyncsForNote(long notebookId) {
        DaoSession daoSession = getDao();
        if (daoSession == null) {
            return new ArrayList<>();
        }
        AbstractDao dao = daoSession.getZNoteDao();
        if (dao == null) {
            return new ArrayList<>();
        }
        WhereCondition conditionCheckRemoteIdNull = dao.queryBuilder().or(
                ZNoteDao.Properties.REMOTE_ID.isNull(),
                ZNoteDao.Properties.REMOTE_ID.eq(""));
        WhereCondition conditionFinalQuery = dao.queryBuilder().and(
                ZNoteDao.Properties.REMOVED.eq(false),
                ZNoteDao.Properties.NOTEBOOK_ID.eq(notebookId),
                conditionCheckRemoteIdNull);
        QueryBuilder<ZNote> queryBuilder = dao.queryBuilder();
        queryBuilder.where(conditionFinalQuery);
        return queryBuilder.list();
    }

    /**
     * loadDeepAllAndCloseCursor closes the cursor after reading it. An empty result comes back as
     * a new empty list rather than null.
     */
    public ArrayList<ZSyncCapsule> getNonErrorSyncCapsuleBySyncType(int syncType, int status1, int status2, int status3) {
        String query = ZQueryHelper.INSTANCE.getNonErrorSyncCapsuleBySyncType(syncType, status1, status2, status3);
        Cursor cursor = executeRawSQL(query);
        if (cursor != null) {
            DaoSession daoSession = getDao();
            if (daoSession == null) {
                return new ArrayList<>();
            }
            ZSyncCapsuleDao dao = daoSession.getZSyncCapsuleDao();
            if (dao == null) {
                return new ArrayList<>();
            }
            List<ZSyncCapsule> capsules = dao.loadDeepAllAndCloseCursor(cursor);
            if (capsules != null && capsules.size() > 0) {
                return (ArrayList<ZSyncCapsule>) capsules;
            }
        }
        return new ArrayList<>();
    }

    /**
     * A null note is ignored. A null notebook falls back to the default notebook, and the move is
     * abandoned if none exists.
     */
    public void moveNoteCard(ZNote zNote, ZNotebook zNotebook, boolean applyMoveSync) {
        if (zNote == null) {
            return;
        }
        if (zNotebook == null) {
            zNotebook = getDefaultNoteBook();
            if (zNotebook == null) {
                return;
            }
        }
        ZNoteGroup zNoteGroup = zNote.getZNoteGroup();
        // A missing group, or one created by 1, cannot be moved as a unit. The note is given a
        // fresh group in the target notebook instead.
        if (zNoteGroup == null || zNoteGroup.getCreatedBy() == 1) {
            ZNoteGroup noteGroup = new ZNoteGroup();
            noteGroup.setTrashed(false);
            noteGroup.setRemoved(false);
            noteGroup.setZNotebook(zNotebook);
            noteGroup.setName(StorageUtils.getFileName());
            // The new group is saved once before it is ordered and dated, and again afterwards so
            // those values are stored.
            saveNoteGroup(noteGroup);
            zNote.setZNoteGroup(noteGroup);
            setOrderForMoveNoteGroup(noteGroup);
            noteGroup.setDirty(true);
            zNote.setSortOrder(noteGroup.getSortOrder());
            noteGroup.setLastModifiedDate(zNote.getLastModifiedDate());
            noteGroup.setCreatedDate(zNote.getCreatedDate());
            saveNoteGroup(noteGroup);
        } else {
            if (zNote.getZNoteGroup() != null && zNote.getZNoteGroup().getCreatedBy() != 1) {
                // An existing group moves with the note. Its remote id is cleared first, and it is
                // then re-ordered in the target notebook and marked dirty.
                clearNotegroupRemoteId(zNote.getZNoteGroup());
                zNote.getZNoteGroup().setZNotebook(zNotebook);
                setOrderForMoveNoteGroup(zNote.getZNoteGroup());
                zNote.getZNoteGroup().setDirty(true);
                zNote.setSortOrder(zNote.getZNoteGroup().getSortOrder());
            } else {
                ZNoteGroup noteGroup = new ZNoteGroup();
                noteGroup.setTrashed(false);
                noteGroup.setRemoved(false);
                noteGroup.setZNotebook(zNotebook);
                noteGroup.setName(StorageUtils.getFileName());
                saveNoteGroup(noteGroup);
                zNote.setZNoteGroup(noteGroup);
                setOrderForMoveNoteGroup(noteGroup);
                noteGroup.setDirty(true);
                zNote.setSortOrder(noteGroup.getSortOrder());
                noteGroup.setLastModifiedDate(zNote.getLastModifiedDate());
                noteGroup.setCreatedDate(zNote.getCreatedDate());
                saveNoteGroup(noteGroup);
            }
        }

        // The previous notebook must be captured before the notebook is replaced.
        zNote.setPrevnotebook(zNote.getZNotebook());
        zNote.setZNotebook(zNotebook);
        if (applyMoveSync) {
            // A move sync status is set only when the caller asks for the move to be synced.
            zNote.setMoveSyncStatus(11);
        }

        zNote.setDirty(true);
        saveNote(zNote);

        updateViewPojo(zNote);
        ZNoteDataHelperExtensionKt.updateViewPojoAndSearchPojoAsync(this, zNote);
    }

    /**
     * Finds notes in the given notebook and group whose move sync status is anything other than
     * 19.
     */
    private List<ZNote> getPendingMoveSyncsForNote(long notebookId, long notegroupId) {
        DaoSession daoSession = getDao();
        if (daoSession == null) {
            return new ArrayList<>();
        }
        AbstractDao dao = daoSession.getZNoteDao();
        if (dao == null) {
            return new ArrayList<>();
        }
        WhereCondition condition = dao.queryBuilder().and(
                ZNoteDao.Properties.REMOVED.eq(false),
                ZNoteDao.Properties.MOVE_SYNC_STATUS.notEq(19),
                ZNoteDao.Properties.NOTEGROUP_ID.eq(notegroupId),
                ZNoteDao.Properties.NOTEBOOK_ID.eq(notebookId)
        );
        QueryBuilder<ZNote> queryBuilder = dao.queryBuilder();
        queryBuilder.where(condition);
        return queryBuilder.list();
    }

    /**
     * Finds non-removed notes in the given notebook and group whose constructive sync status is 4.
     */
    private List<ZNote> getPendingUpdateSyncsForNote(long notebookId, long notegroupId) {
        DaoSession daoSession = getDao();
        if (daoSession == null) {
            return new ArrayList<>();
        }
        AbstractDao dao = daoSession.getZNoteDao();
        if (dao == null) {
            return new ArrayList<>();
        }
        WhereCondition condition = dao.queryBuilder().and(
                ZNoteDao.Properties.REMOVED.eq(false),
                ZNoteDao.Properties.NOTEBOOK_ID.eq(notebookId),
                ZNoteDao.Properties.NOTEGROUP_ID.eq(notegroupId),
                ZNoteDao.Properties.CONSTRUCTIVE_SYNC_STATUS.eq(4)
        );
        QueryBuilder<ZNote> queryBuilder = dao.queryBuilder();
        queryBuilder.where(condition);
        return queryBuilder.list();
    }

    public List<ZNotebook> getAllNotebooks() {
        String query = ZQueryHelper.INSTANCE.getAllNotebooks();
        Cursor cursor = executeRawSQL(query);
        if (cursor != null) {
            DaoSession daoSession = getDao();
            if (daoSession == null) {
                return new ArrayList<>();
            }
            ZNotebookDao dao = daoSession.getZNotebookDao();
            if (dao == null) {
                return new ArrayList<>();
            }
            return dao.loadDeepAllAndCloseCursor(cursor);
        }
        return new ArrayList<>();

    }

    /**
     * Finds every reminder whose constructive sync status is not 19.
     */
    public List<ZReminder> getPendingConstructiveSyncsForReminder() {
        DaoSession daoSession = getDao();
        if (daoSession == null) {
            return new ArrayList<>();
        }
        AbstractDao dao = daoSession.getZReminderDao();
        if (dao == null) {
            return new ArrayList<>();
        }
        QueryBuilder<ZReminder> builder = dao.queryBuilder();
        builder.where(ZReminderDao.Properties.CONSTRUCTIVE_SYNC_STATUS.notEq(19));
        return builder.list();
    }

    /**
     * Uses the same status mapping as the notebook variant: removed 3, trashed 2, otherwise 0.
     * Boolean.TRUE.equals treats null flags as false. There is no trash cascade for boards.
     */
    public void updateTrashInViewPojo(ZBoard zBoard) {
        try {
            int status = 0;
            if (Boolean.TRUE.equals(zBoard.getRemoved())) {
                status = 3;
            } else if (Boolean.TRUE.equals(zBoard.getTrashed())) {
                status = 2;
            }

            // Rows with status 1 are left untouched
            String query = "UPDATE ZVIEWPROXYPOJO SET "
                    + ZViewProxyPojoDao.Properties.STATUS.columnName + " = " +
                    status + " WHERE (" +
                    ZViewProxyPojoDao.Properties.PARENT_MODEL_ID.columnName + " = " + zBoard.getId() +
                    ") AND (" +
                    ZViewProxyPojoDao.Properties.STATUS.columnName + " != 1" +
                    ")";

            executeSQL(query);
        } catch (Exception e) {
            Log.logException(e);
        }
    }

    /**
     * The record starts with both sync statuses at 19 and status 8004, and is saved before it is
     * returned.
     */
    public ZStructuredContent createOCRStructuredContent(String remoteId) {
        ZStructuredContent zStructuredContent = new ZStructuredContent();
        zStructuredContent.setConstructiveSyncStatus(19);
        zStructuredContent.setDestructiveSyncStatus(19);
        zStructuredContent.setStatus(8004);
        zStructuredContent.setName(StorageUtils.getFileName());
        zStructuredContent.setRemoteId(remoteId);
        zStructuredContent.setStructureType("OCR_HTML");
        saveZStructureContent(zStructuredContent);
        return zStructuredContent;
    }

    /**
     * When several resources share a name within a note, they are sorted by version. latestVersion
     * then picks the highest, otherwise the lowest. It returns null when there is no match.
     */
    public ZResource getResourceForName(String resourceName, long noteId, boolean latestVersion) {
        ZResourceDao zResourceDao = getDao().getZResourceDao();
        QueryBuilder<ZResource> builder = zResourceDao.queryBuilder();
        builder.where(ZResourceDao.Properties.NAME.eq(resourceName),
                ZResourceDao.Properties.NOTE_ID.eq(noteId));
        List<ZResource> resources = builder.list();
        ZResource zResource = null;
        if (resources.size() > 1) {
            // Ascending by version: the last entry is the highest version
            Collections.sort(resources, new Comparator<ZResource>() {
                @Override
                public int compare(ZResource resource, ZResource t1) {
                    return resource.getVersion().compareTo(t1.getVersion());
                }
            });
            if (latestVersion) {
                zResource = resources.get(resources.size() - 1);
            } else {
                zResource = resources.get(0);
            }
        } else if (resources.size() > 0) {
            zResource = resources.get(0);
        }
        return zResource;
    }

    /**
     * Only groups created by 1, or groups shared with the current user, get view and search rows
     * here. Groups without an id are skipped.
     */
    public void updateViewPojoAndSearchPojo(ZNoteGroup zNoteGroup) {
        if (zNoteGroup != null && zNoteGroup.getId() != null) {
            PrivateShareDataHelper privateShareDataHelper = new PrivateShareDataHelper(this);
            if ((zNoteGroup.getCreatedBy() != null && zNoteGroup.getCreatedBy() == 1) ||
                    privateShareDataHelper.isNoteGroupSharedWithMe(zNoteGroup.getId())) {
                Long viewProxyPojoId = updateViewPojo(zNoteGroup);
                String untitledText = NoteBookBaseApplication.getContext().getString(R.string.COM_NOTEBOOK_UNTITLED);

                ZNotebook origNotebook = zNoteGroup.getZNotebook();
                // A group without a notebook is indexed under the localized untitled text.
                String notebookTitle = (origNotebook != null) ? origNotebook.getTitle() : untitledText;
                updateSearchPojo(viewProxyPojoId, notebookTitle, zNoteGroup.getTitle());
            }
        }
    }

    public List<ZNotebook> getNoteBooks() {
        String query = ZQueryHelper.INSTANCE.getAllNotebooks();
        Cursor cursor = executeRawSQL(query);
        if (cursor != null) {
            DaoSession daoSession = getDao();
            if (daoSession == null) {
                return new ArrayList<>();
            }
            ZNotebookDao dao = daoSession.getZNotebookDao();
            if (dao == null) {
                return new ArrayList<>();
            }
            return dao.loadDeepAllAndCloseCursor(cursor);
        }
        return new ArrayList<>();
    }

    /**
     * Returns trashed, not removed notebooks, with the most recently status-changed first.
     */
    public List getTrashedNotebook() {
        DaoSession daoSession = getDao();
        if (daoSession == null) {
            return new ArrayList<>();
        }
        AbstractDao dao = daoSession.getZNotebookDao();
        if (dao == null) {
            return new ArrayList<>();
        }
        WhereCondition condition = dao.queryBuilder().and(
                ZNotebookDao.Properties.REMOVED.eq(false),
                ZNotebookDao.Properties.TRASHED.eq(true)
        );
        QueryBuilder<ZNotebook> builder = dao.queryBuilder();
        builder.where(condition);
        builder.orderAscOrDesc(" DESC", ZNotebookDao.Properties.STATUS_CHANGED_TIME);
        return builder.list();
    }

    /**
     * Returns trashed, not removed note groups, with the most recently status-changed first.
     */
    public List getTrashedNotegroup() {
        DaoSession daoSession = getDao();
        if (daoSession == null) {
            return new ArrayList<>();
        }
        AbstractDao dao = daoSession.getZNoteGroupDao();
        if (dao == null) {
            return new ArrayList<>();
        }
        WhereCondition condition = dao.queryBuilder().and(
                ZNoteGroupDao.Properties.REMOVED.eq(false),
                ZNoteGroupDao.Properties.TRASHED.eq(true)
        );
        QueryBuilder<ZNoteGroup> builder = dao.queryBuilder();
        builder.where(condition);
        builder.orderAscOrDesc(" DESC", ZNoteGroupDao.Properties.STATUS_CHANGED_TIME);
        return builder.list();
    }
}
