package com.zoho.notebook.nb_data.helper;
import android.database.Cursor;

import com.zoho.notebook.db.app.helper.UserPreferences;
import com.zoho.notebook.db.app.helper.ZAppDataHelper;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.nb_data.html.models.styles.Checkbox;
import com.zoho.notebook.nb_data.utils.LocationUtil;
import com.zoho.notebook.nb_data.zusermodel.DaoSession;
import com.zoho.notebook.nb_data.zusermodel.GuestVersion;
import com.zoho.notebook.nb_data.zusermodel.ZBoard;
import com.zoho.notebook.nb_data.zusermodel.ZCover;
import com.zoho.notebook.nb_data.zusermodel.ZCoverDao;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZNoteDao;
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup;
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroupDao;
import com.zoho.notebook.nb_data.zusermodel.ZNotebook;
import com.zoho.notebook.nb_data.zusermodel.ZNotebookDao;
import com.zoho.notebook.nb_data.zusermodel.ZResource;
import com.zoho.notebook.nb_data.zusermodel.ZSharedLookUp;
import com.zoho.notebook.nb_data.zusermodel.ZStructuredContent;
import com.zoho.notebook.nb_data.zusermodel.ZTagLookupDao;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.parser.Parser;
import org.jsoup.select.Elements;

/**
 * Data-access helper for notes, note groups, notebooks, covers and resources. Most operations
 * change the entity's fields and then persist it through the matching save call, so a caller that
 * skips the save keeps only the in-memory change.
 */
public class ZNoteDataHelper implements LocationUtil.LocationResult {
    private final ZAppDataHelper zAppDataHelper;
    private final UserPreferences userPreferences;
    private ZNotebookHelper zNotebookHelper;
    public ZNotegroupHelper zNotegroupHelper;
    private ZNoteHelper zNoteHelper;
    private ZStructureContentHelper zStructureContentHelper;

    public void notesReorder(List<ZNote> list, int i) {
        // Gives the moved note an all-notes order between its neighbours. The first slot uses 0.0
        // as its lower bound. The last slot uses the previous note's order plus 10000 as its upper
        // bound, so a note dropped at the end lands past the previous one. With i = 0 in a
        // single-item list, the bounds are 0.0 and 10000.0.
        double calculateSortOrder = calculateSortOrder(i > 0 ? list.get(i - 1).getAllNotesOrder() : 0.0d,
                i < list.size() - 1 ? list.get(i + 1).getAllNotesOrder() : 10000.0d + (i > 0 ? list.get(i - 1).getAllNotesOrder() : 0.0d),
                i == 0,
                i == list.size() - 1);
        ZNote zNote = list.get(i);
        zNote.setAllNotesOrder(calculateSortOrder);
        saveNote(zNote);
    }

    public void notesShuffleReOrder(List<ZNote> list) {
        // Gives the first note an order one past the last note's, so it moves to the end. Assumes
        // the list is not empty; an empty list throws.
        int order = list.get(list.size() - 1).getOrder();
        list.get(0).setOrder(order + 1);
        saveNote(list.get(0));
    }

    public List<Checkbox> parseCheckNote(String str) {
        ArrayList arrayList = new ArrayList();
        Document parse = Parser.parse(str, "");
        parse.outputSettings().prettyPrint(false);
        Elements elementsByTag = parse.getElementsByTag("checkbox");
        if (!elementsByTag.isEmpty()) {
            Iterator<Element> it = elementsByTag.iterator();
            while (it.hasNext()) {
                Element next = it.next();
                Checkbox checkbox = new Checkbox();
                // A missing checked attribute counts as unchecked, and so does any value other
                // than "true", ignoring case. Parse with prettyPrint off so the text of each
                // checkbox keeps its own whitespace.
                checkbox.setChecked(next.hasAttr("checked") ? Boolean.parseBoolean(next.attr("checked")) : false);
                checkbox.setValue(next.text());
                arrayList.add(checkbox);
            }
        }
        return arrayList;
    }

    public void putBackNote(ZNote zNote, boolean z) {
        zNote.setTrashed(false);
        // Guest accounts keep their current status. Only signed-in accounts are marked with 8004.
        if (!getAccountUtil().isGuest()) {
            zNote.setStatus(8004);
        }
        if (zNote.getLastModifiedDate() == null) {
            zNote.setLastModifiedDate(new Date());
        }
        if (z) {
            zNote.setDestructiveSyncStatus(8);
        }
        // Returns the note to its previous group only when that group still exists, is neither
        // trashed nor removed, has an active parent, and sits in a notebook that is not removed or
        // trashed. Otherwise the note stays in its current group.
        if (!Objects.equals(zNote.getNotegroupId(), zNote.getPrevnotegroupId()) && zNote.getPrevnotegroup() != null && !zNote.getPrevnotegroup().getTrashed() && !zNote.getPrevnotegroup().getRemoved() && ZNoteDataHelperExtensionKt.isParentActive(this, zNote.getPrevnotegroupId()) && !isNotebookRemovedOrTrashed(zNote.getPrevnotegroup().getNotebookId())) {
            zNote.setZNoteGroup(zNote.getPrevnotegroup());
        }
        // Places the restored note after every other note, both in the all-notes order and inside
        // its notebook. For example, if the current max is 30000, the new order is 40000.
        zNote.setAllNotesOrder(getMaxSortOrderAmongAllNotecards() + 10000.0d);
        zNote.setSortOrder(getMaxChildSortOrderForNotebook(zNote.getNotebookId()) + 10000.0d);
        saveNote(zNote);
    }

    public void putBackNoteBook(ZNotebook zNotebook) {
        zNotebook.setTrashed(false);
        zNotebook.setRemoved(false);
        zNotebook.setDestructiveSyncStatus(8);
        zNotebook.setSortOrder(getMaxSortOrderAmongNotebooks() + 10000.0d);
        saveNoteBook(zNotebook);
    }

    public void putBackNoteGroup(ZNoteGroup zNoteGroup, boolean z) {
        // Restores both active and trashed notes before the group itself, so each note's check on
        // its previous group sees the group state as it was before the restore.
        for (ZNote zNote : zNoteGroup.getNotes()) {
            putBackNote(zNote, z);
        }
        for (ZNote zNote2 : zNoteGroup.getTrashedNotes()) {
            putBackNote(zNote2, z);
        }
        if (z) {
            zNoteGroup.setDestructiveSyncStatus(8);
        }
        if (zNoteGroup.getLastModifiedDate() == null && zNoteGroup.getNotes() != null) {
            // A group with createdBy 1 is stamped with the current time. Any other group takes the
            // modified date of its first note, and gets no date when it has no notes.
            if (zNoteGroup.getCreatedBy().intValue() == 1) {
                zNoteGroup.setLastModifiedDate(new Date());
            } else if (((long) zNoteGroup.getNotes().size()) > 0) {
                zNoteGroup.setLastModifiedDate(zNoteGroup.getNotes().get(0).getLastModifiedDate());
            }
        }
        zNoteGroup.setTrashed(false);
        zNoteGroup.setRemoved(false);
        zNoteGroup.setSortOrder(getMaxChildSortOrderForNotebook(zNoteGroup.getNotebookId()) + 10000.0d);
        saveNoteGroup(zNoteGroup);
    }

    public void putBackNoteUndo(ZNote zNote) {
        zNote.setTrashed(false);
        // Assumes the note has a group; a null group throws. The group is saved before the note.
        zNote.getZNoteGroup().setTrashed(false);
        saveNoteGroup(zNote.getZNoteGroup());
        saveNote(zNote);
    }

    public ZStructuredContent readStructuredContentEntityFromCursor(Cursor cursor) {
        return zStructureContentHelper.readStructuredContentEntityFromCursor(cursor);
    }

    public void refreshCover(ZCover zCover) {
        // Refreshes only when the cover is already stored. Refreshing an unsaved or deleted entity
        // would fail, so a missing row is skipped silently.
        if (zCover != null && zCover.getId() != null && getDao() != null && getDao().getZCoverDao() != null && getDao().getZCoverDao().load(zCover.getId()) != null) {
            getDao().getZCoverDao().refresh(zCover);
        }
    }

    public void refreshCroppedResource(ZResource zResource) {
        // Clears the remote id and sets the constructive sync status to 2, so the cropped image is
        // treated as a new upload.
        zResource.setRemoteId("");
        zResource.setConstructiveSyncStatus(2);
        saveResource(zResource);
    }

    public void refreshNote(ZNote zNote) {
        zNoteHelper.refreshNote(zNote);
    }

    public void refreshNoteGroup(ZNoteGroup zNoteGroup) {
        zNotegroupHelper.refreshNoteGroup(zNoteGroup);
    }

    public void refreshNotebook(ZNotebook zNotebook) {
        zNotebookHelper.refreshNotebook(zNotebook);
    }

    public void refreshResource(ZResource zResource) {
        if (zResource != null && zResource.getId() != null && getDao() != null && getDao().getZResourceDao() != null && getDao().getZResourceDao().load(zResource.getId()) != null) {
            getDao().getZResourceDao().refresh(zResource);
        }
    }

    public void refreshStructuredContent(ZStructuredContent zStructuredContent) {
        if (zStructuredContent != null && zStructuredContent.getId() != null && getDao() != null && getDao().getzStructuredContentDao() != null && getDao().getzStructuredContentDao().load(zStructuredContent.getId()) != null) {
            getDao().getzStructuredContentDao().refresh(zStructuredContent);
        }
    }

    public int releaseLocalResourcesForAllTrashedNotes() {
        String str = "RESOURCE_CLEANUP";
        // Guests who keep saved versions need the local files for those versions, so no resources
        // are released for them.
        if (getAccountUtil().isGuest() && userPreferences.isSaveGuestVersions()) {
            logResourceCleanupMics("TRASH_MIGRATION_SWEEP", "SKIPPED_GUEST_SAVE_VERSIONS");
            return 0;
        }
        List<ZNote> notesInTrash = getNotesInTrash();
        if (notesInTrash == null || notesInTrash.isEmpty()) {
            logResourceCleanupMics("TRASH_MIGRATION_SWEEP", "NO_CANDIDATE");
            return 0;
        }
        int i2 = 0;
        int i3 = 0;
        for (ZNote zNote : notesInTrash) {
            if (zNote != null) {
                // Passes false for the per-note flag during the bulk sweep. The garbage queue is
                // flushed once after the loop instead.
                int releaseTrashedNoteLocalResourcesInternal = releaseTrashedNoteLocalResourcesInternal(zNote, false);
                if (releaseTrashedNoteLocalResourcesInternal > 0) {
                    i3++;
                    i2 += releaseTrashedNoteLocalResourcesInternal;
                }
            }
        }
        int flushQueuedGarbage = flushQueuedGarbage();
        StringBuilder sb = new StringBuilder();
        sb.append("trashed-notes migration sweep notes=");
        sb.append(i3);
        sb.append(" resourcesReleased=");
        sb.append(i2);

        Log.d(str, sb.toString());
        String result;
        // Any garbage that fails to flush makes the whole sweep a failure, even if resources were
        // released. The return value still counts the resources released.
        if (flushQueuedGarbage > 0) {
            result = "FAILURE";
        } else if (i2 > 0) {
            result = "SUCCESS";
        } else {
            result = "NO_CANDIDATE";
        }
        logResourceCleanupMics("TRASH_MIGRATION_SWEEP", result);
        return i2;
    }

    public void releaseTrashedNoteLocalResources(ZNote zNote) {
        if (zNote != null) {
            if (getAccountUtil().isGuest() && userPreferences.isSaveGuestVersions()) {
                logResourceCleanupMics("TRASH_NOTE_CLEANUP", "SKIPPED_GUEST_SAVE_VERSIONS");
                return;
            }
            try {
                // Passes true for the per-note flag here; the bulk sweep above passes false.
                int releaseTrashedNoteLocalResourcesInternal = releaseTrashedNoteLocalResourcesInternal(zNote, true);
                logResourceCleanupMics("TRASH_NOTE_CLEANUP",
                        flushQueuedGarbage() > 0 ? "FAILURE" :
                                releaseTrashedNoteLocalResourcesInternal > 0 ? "SUCCESS" : "NO_CANDIDATE");
            } catch (Exception e2) {
                logResourceCleanupMics("TRASH_NOTE_CLEANUP", "FAILURE");
                Log.logException(e2);
            }
        }
    }

    public void removeAllAssociationsFromNote(long j) {
        StringBuilder sb = new StringBuilder();
        sb.append("DELETE FROM ");
        sb.append("ZTAGLOOKUP");
        sb.append(" WHERE ");
        sb.append(ZTagLookupDao.Properties.MODEL_ID.columnName);
        sb.append(" = ");
        sb.append(j);
        sb.append(" AND ");
        sb.append(ZTagLookupDao.Properties.MODEL_TYPE.columnName);
        sb.append(" = ");
        // Model type 1 limits the delete to note rows, so tag links held by other model types with
        // the same id stay in place. The id is a long, so building the SQL from it cannot inject
        // text.
        sb.append(1);
        executeSQL(sb.toString());
    }

    public void removeAllGuestVersionsData(long j) {
        DaoSession dao = getDao();
        if (dao == null) {
            return;
        }
        AbstractDao<GuestVersion, Long> guestVersionDao = dao.getGuestVersionDao();
        if (guestVersionDao == null) {
            return;
        }
        List<GuestVersion> guestVersionsForNoteId = getGuestVersionsForNoteId(j);
        if (guestVersionsForNoteId != null && !guestVersionsForNoteId.isEmpty()) {
            for (GuestVersion next : guestVersionsForNoteId) {
                // Deletes each version's resources before the version row, so no resource is left
                // pointing at a deleted version.
                deleteGuestVersionResourcesByGuestVersionId(next.getId());
                guestVersionDao.delete(next);
            }
        }
    }

    public void removeDissociatedTagFromNote(long j, long j2) {
        try {
            StringBuilder sb = new StringBuilder();
            sb.append("DELETE FROM ");
            sb.append("ZTAGLOOKUP");
            sb.append(" WHERE ");
            sb.append(ZTagLookupDao.Properties.TAG_ID.columnName);
            sb.append(" = ");
            sb.append(j2);
            sb.append(" AND ");
            sb.append(ZTagLookupDao.Properties.MODEL_ID.columnName);
            sb.append(" = ");
            sb.append(j);
            sb.append(" AND ");
            sb.append(ZTagLookupDao.Properties.MODEL_TYPE.columnName);
            sb.append(" = ");
            sb.append(1);
            executeSQL(sb.toString());
            // After the tag link is removed, the note's view and search records are rebuilt so
            // search no longer finds the note by that tag.
            ZNoteDataHelperExtensionKt.updateViewPojoAndSearchPojoAsync(this, getNoteForId(Long.valueOf(j)));
        } catch (Exception e2) {
            Log.logException(e2);
        }
    }

    public void removeLeastAccessedNoteResources(OfflineResourceEvictionGuard offlineResourceEvictionGuard) {
        QueryBuilder<ZNote> queryBuilder = getDao().getZNoteDao().queryBuilder();
        // Walks the notes from least recently viewed to most recently viewed, so the stalest notes
        // lose their resources first.
        queryBuilder.orderAscOrDesc(" ASC", ZNoteDao.Properties.LAST_VIEWED_DATE);
        List<ZNote> list = queryBuilder.list();
        for (ZNote next : list) {
            // Without a guard, only notes and resources with both sync statuses at 19 are evicted.
            // With a guard, every note is a candidate and the decision is left to
            // addResourceToGarbage.
            if (offlineResourceEvictionGuard != null || (next.getConstructiveSyncStatus().intValue() == 19 && next.getDestructiveSyncStatus().intValue() == 19)) {
                List<ZResource> resources = next.getResources();
                if (resources != null) {
                    for (ZResource next2 : resources) {
                        if ((offlineResourceEvictionGuard != null || (next2.getConstructiveSyncStatus().intValue() == 19 && next2.getDestructiveSyncStatus().intValue() == 19)) && addResourceToGarbage(next, next2, offlineResourceEvictionGuard)) {
                            next.setStatus(8004);
                            saveNote(next);
                            // Stops as soon as the storage check with factor 0.8 against the
                            // configured maximum passes, so no more resources are evicted than
                            // needed.
                            if (getStorageUtils().isSpaceAvailable(0.8f, (int) userPreferences.getMaxStorageSize())) {
                                return;
                            }
                        }
                    }
                    if (!getStorageUtils().isSpaceAvailable(0.8f, (int) userPreferences.getMaxStorageSize())) {
                        continue;
                    } else {
                        return;
                    }
                } else {
                    continue;
                }
            }
        }
    }

    public void removeLockInAllNoteBooks() {
        try {
            StringBuilder sb = new StringBuilder();
            sb.append("UPDATE ");
            sb.append("ZNOTEBOOK");
            sb.append(" SET ");
            sb.append(ZNotebookDao.Properties.IS_LOCKED.columnName);
            sb.append(" = 0");
            executeSQL(sb.toString());
        } catch (Exception e2) {
            Log.logException(e2);
        }
    }

    public void removeLockInAllNotes() {
        try {
            String columnName = ZNoteDao.Properties.IS_LOCKED.columnName;
            executeSQL(ZQueryHelper.INSTANCE.removeLockNotes());
        } catch (Exception e2) {
            Log.logException(e2);
        }
    }

    public void removeNonDBCovers(boolean z) {
        int i;
        StringBuilder sb = new StringBuilder();
        sb.append(getStorageUtils().getStoragePath());
        sb.append(File.separator);
        sb.append("covers");
        String sb2 = sb.toString();
        File file = new File(sb2);
        String[] list = file.list();
        if (list != null) {
            int i2 = 0;
            for (String str : list) {
                if (z) {
                    // Cover files are matched by base name. The extension is removed, then a
                    // trailing _thumb, _thump or _icon suffix is cut at the last underscore, so
                    // every variant maps to one cover name.
                    List<String> allPublicCoverNames = zAppDataHelper.getAllPublicCoverNames();
                    String coverName = str.contains(".") ? str.substring(0, str.lastIndexOf(".")) : str;
                    if (coverName.contains("_thumb") || coverName.contains("_thump") || coverName.contains("_icon")) {
                        coverName = coverName.substring(0, coverName.lastIndexOf("_"));
                    }
                    if (!allPublicCoverNames.contains(coverName)) {
                        Log.d("Notes", "Send Extra Cover File to Garbage " + str);
                        zAppDataHelper.putInGarbage(file.getAbsolutePath() + File.separator + str);
                    }
                } else if (getDao() == null || getDao().getZCoverDao().count() == ((long) (list.length - i2))) {
                    return;
                } else {
                    if (str.contains(".")) {
                        i = str.lastIndexOf(".");
                    } else {
                        i = str.length();
                    }
                    String substring = str.substring(0, i);
                    if (substring.contains("_thumb") || substring.contains("_thump") || substring.contains("_icon")) {
                        substring = substring.substring(0, substring.lastIndexOf("_"));
                    }
                    QueryBuilder<ZCover> queryBuilder = getDao().getZCoverDao().queryBuilder();
                    queryBuilder.where(ZCoverDao.Properties.NAME.eq(substring));
                    if (queryBuilder.list().size() == 0) {
                        Log.d("Notes", "Send Extra Cover File to Garbage " + str);
                        zAppDataHelper.putInGarbage(file.getAbsolutePath() + File.separator + str);
                        i2++;
                    }
                }
            }
        }
    }

    public void removeNonDBNotes(boolean z) {
        try {
            if (getStorageUtils().getStoragePath() != null) {
                File file = new File(getStorageUtils().getStoragePath());
                String[] list = file.list();
                int i = 0;
                for (String str : list) {
                    // Only entries with a name of at least 36 characters are treated as note
                    // folders. When z is true, every such entry goes to garbage without a database
                    // check.
                    if (str.length() >= 36) {
                        if (z) {
                            zAppDataHelper.putInGarbage(file.getAbsolutePath() + File.separator + str);
                        } else if (getDao().getZNoteDao().count() + 1 == ((long) (list.length - i))) {
                            return;
                        } else {
                            QueryBuilder<ZNote> queryBuilder = getDao().getZNoteDao().queryBuilder();
                            queryBuilder.where(ZNoteDao.Properties.NAME.eq(str));
                            if (queryBuilder.list().size() == 0) {
                                Log.d("Notes", "Send Extra File to Garbage " + str);
                                zAppDataHelper.putInGarbage(file.getAbsolutePath() + File.separator + str);
                                i++;
                            }
                        }
                    }
                }
            }
        } catch (Exception e2) {
            Log.logException(e2);
        }
    }

    public void removeNonOfflineNotesFromSharedNoteGroup(long j) {
        List<ZNote> nonOfflineNotesFromSharedNoteGroup = getNonOfflineNotesFromSharedNoteGroup(j);
        for (int i = 0; i < nonOfflineNotesFromSharedNoteGroup.size(); i++) {
            removeNote(nonOfflineNotesFromSharedNoteGroup.get(i));
        }
    }

    public void removeNote(ZNote zNote) {
        if (zNote != null && zNote.getId() != null) {
            DaoSession dao = getDao();
            if (dao != null) {
                AbstractDao<ZNote, Long> zNoteDao = dao.getZNoteDao();
                if (zNoteDao == null) {
                    return;
                }
                ZNote load = zNoteDao.load(zNote.getId());
                if (load == null) {
                    return;
                }
                AbstractDao<ZResource, Long> resourceDao = dao.getZResourceDao();
                if (resourceDao != null) {
                    // Dependent rows and files are removed before the note row. Structured content
                    // files are deleted from disk before their rows, and the note folder is queued
                    // for garbage.
                    resourceDao.deleteInTx(zNote.getResources());
                }
                AbstractDao zReminderDao = dao.getZReminderDao();
                if (zReminderDao != null) {
                    zReminderDao.deleteInTx(zNote.getReminders());
                }
                AbstractDao<ZStructuredContent, Long> zStructuredContentDao = dao.getzStructuredContentDao();
                if (zStructuredContentDao != null) {
                    for (ZStructuredContent next : zNote.getStructureContents()) {
                        getStorageUtils().deleteFile(next.getPath());
                    }
                    zStructuredContentDao.deleteInTx(zNote.getStructureContents());
                }
                zAppDataHelper.putInGarbage(getStorageUtils().getNotesDir(zNote.getName()));
                removeAllAssociationsFromNote(zNote.getId().longValue());
                removeAllGuestVersionsData(zNote.getId().longValue());
                updateTrashInViewPojo(false, true, 1, zNote.getId().longValue());
                PrivateShareDataHelper privateShareDataHelper = new PrivateShareDataHelper(this);
                List<ZSharedLookUp> shareLookUpForModelId = privateShareDataHelper.getShareLookUpForModelId(1, zNote.getId());
                // When the note has no share entry of its own, the share entries of its notebook
                // are used instead, with model type 3.
                if (shareLookUpForModelId == null && zNote.getNotebookId() != null) {
                    shareLookUpForModelId = privateShareDataHelper.getShareLookUpForModelId(3, zNote.getNotebookId());
                }
                if (shareLookUpForModelId != null) {
                    for (ZSharedLookUp removeZSharedLookUp : shareLookUpForModelId) {
                        privateShareDataHelper.removeZSharedLookUp(removeZSharedLookUp);
                    }
                }
                // The note row is deleted last. If a step above throws, the row is kept, so the
                // removal can be run again.
                zNoteDao.delete(zNote);
            }
        }
    }

    public void removeNoteBoard(ZBoard zBoard) {
        if (zBoard != null && zBoard.getId() != null) {
            DaoSession dao = getDao();
            if (dao != null) {
                AbstractDao<ZBoard, Long> zBoardDao = dao.getZBoardDao();
                if (zBoardDao == null) {
                    return;
                }
                ZBoard load = zBoardDao.load(zBoard.getId());
                if (load == null) {
                    return;
                }
                // Refreshes first so the entity being deleted matches the stored row.
                zBoardDao.refresh(zBoard);
                updateTrashInViewPojo(false, true, 2, zBoard.getId().longValue());
                zBoardDao.delete(zBoard);
            }
        }
    }

    public void removeNoteBookCover(ZCover zCover) {
        zAppDataHelper.putInGarbage(zCover.getPath());
        zAppDataHelper.putInGarbage(zCover.getPreviewPath());
        getDao().getZCoverDao().delete(zCover);
    }

    public void removeNoteBookFromTrash(ZNotebook zNotebook) {
        zNotebook.setRemoved(true);
        // Marks the notebook as removed with destructive sync status 10. This removal is local and
        // waits for sync; no rows are deleted here.
        zNotebook.setDestructiveSyncStatus(10);
        saveNoteBook(zNotebook);
    }

    public boolean removeNoteBookResourcesFromTrash() {
        List<ZNotebook> noteBooksInTrash = getNoteBooksInTrash();
        boolean z = false;
        for (ZNotebook id : noteBooksInTrash) {
            // Only the result for the last notebook is returned. An empty trash returns false.
            z = deleteResourcesInNotes(getNotesForNoteBookIdQueryByLastViewed(id.getId()));
        }
        return z;
    }

    public void removeNoteFromTrash(ZNote zNote) {
        zNote.setRemoved(true);
        zNote.setDestructiveSyncStatus(10);
        saveNote(zNote);
    }

    public void removeNoteGroup(ZNoteGroup zNoteGroup) {
        if (zNoteGroup != null && zNoteGroup.getId() != null) {
            DaoSession dao = getDao();
            if (dao != null) {
                ZNoteGroupDao zNoteGroupDao = dao.getZNoteGroupDao();
                if (zNoteGroupDao == null) {
                    return;
                }
                ZNoteGroup load = zNoteGroupDao.load(zNoteGroup.getId());
                if (load == null) {
                    return;
                }
                ZNoteDataHelperExtensionKt.permanentlyRemoveNoteGroup(this, zNoteGroup, zNoteGroupDao);
            }
        }
    }

    public void removeNoteGroupFromTrash(ZNoteGroup zNoteGroup) {
        if (zNoteGroup != null) {
            // Refreshes first so that getAllNotes reflects the stored notes before each one is
            // marked removed.
            refreshNoteGroup(zNoteGroup);
            for (ZNote removeNoteFromTrash : zNoteGroup.getAllNotes()) {
                removeNoteFromTrash(removeNoteFromTrash);
            }
            if (zNoteGroup.getLastModifiedDate() == null) {
                zNoteGroup.setLastModifiedDate(new Date());
            }
            zNoteGroup.setRemoved(true);
            saveNoteGroup(zNoteGroup);
        }
    }

    public boolean removeNoteGroupResourcesFromTrash() {
        List<ZNoteGroup> noteGroupsInTrash = getNoteGroupsInTrash();
        boolean z = false;
        for (ZNoteGroup id : noteGroupsInTrash) {
            // As with notebooks, only the last group's result is returned.
            z = deleteResourcesInNotes(getNotesForNoteGroupQueryByLastViewed(id.getId(), false));
        }
        return z;
    }
}
