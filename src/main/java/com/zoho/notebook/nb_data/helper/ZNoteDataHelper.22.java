package com.zoho.notebook.nb_data.helper;
import android.text.TextUtils;

import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.nb_data.utils.LocationUtil;
import com.zoho.notebook.nb_data.zusermodel.DaoSession;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZNoteDao;
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup;
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroupDao;
import com.zoho.notebook.nb_data.zusermodel.ZNotebook;
import com.zoho.notebook.nb_data.zusermodel.ZResource;
import com.zoho.notebook.nb_data.zusermodel.ZSearch;
import com.zoho.notebook.nb_data.zusermodel.ZSyncCapsule;
import com.zoho.notebook.nb_data.zusermodel.ZTag;
import com.zoho.notebook.nb_data.zusermodel.ZTagLookup;
import com.zoho.notebook.nb_data.zusermodel.ZViewProxyPojoDao;
import com.zoho.notebook.nb_data.zusermodel.ZWhiteBoard;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

public class ZNoteDataHelper implements LocationUtil.LocationResult {
    private ZNoteHelper zNoteHelper;
    public ZWhiteBoardDBHelper zWhiteBoardDBHelper;


    /**
     * Returns the path of every stored search. With no rows this is an empty array.
     */
    public String[] justGetAllSearchRecordsPath() {
        String path[] = new String[]{};
        List<ZSearch> searches = getDao().getZSearchDao().loadAll();
        ArrayList<String> strings = new ArrayList<>();
        for(ZSearch search:searches){
            strings.add(search.getPath());
        }
        return strings.toArray(path);
    }

    /**
     * Any failure, including a missing session or DAO, gives an empty list instead of an
     * exception.
     */
    public List<ZSyncCapsule> justGetAllSyncCapsules(){
        try{
            DaoSession daoSession = getDao();
            if(daoSession == null) {
                return new ArrayList<>();
            }
            AbstractDao capsuleDao = daoSession.getZSyncCapsuleDao();
            if(capsuleDao == null){
                return new ArrayList<>();
            }
            return capsuleDao.loadAll();

        }catch (Exception e){
            Log.logException(e);
            return new ArrayList<>();
        }
    }

    public List<ZTagLookup> justGetAllTagLookup(){
        DaoSession daoSession = getDao();
        if(daoSession == null) {
            return new ArrayList<>();
        }
        AbstractDao zTagLookupDao = daoSession.getzTagLookupDao();
        if(zTagLookupDao == null){
            return new ArrayList<>();
        }
        QueryBuilder queryBuilder = zTagLookupDao.queryBuilder();
        return queryBuilder.list();
    }

    public List<ZTag> justGetAllTags(){
        DaoSession daoSession = getDao();
        if(daoSession == null) {
            return new ArrayList<>();
        }
        AbstractDao zTagDao = daoSession.getzTagDao();
        if(zTagDao == null){
            return new ArrayList<>();
        }
        QueryBuilder queryBuilder = zTagDao.queryBuilder();
        return queryBuilder.list();
    }

    /**
     * Ids of 0 or below return an empty list without querying. The cast needs the loader to return
     * an ArrayList.
     */
    public ArrayList<ZNoteGroup> justGetNoteGroupByParentId(long parentId){
        if(parentId <= 0){
            return new ArrayList<>();
        }
        DaoSession daoSession = getDao();
        if(daoSession == null) {
            return new ArrayList<>();
        }
        ZNoteGroupDao noteGroupDao = daoSession.getZNoteGroupDao();
        if(noteGroupDao == null){
            return new ArrayList<>();
        }

        String query = ZQueryHelper.INSTANCE.justGetNoteGroupByParentId(parentId);
        return (ArrayList<ZNoteGroup>) noteGroupDao.loadDeepAllAndCloseCursor(executeRawSQL(query));
    }

    public List<ZNote> justGetNotesForNoteBookId(long notebookId){
        if(notebookId <= 0){
            return new ArrayList<>();
        }
        DaoSession daoSession = getDao();
        if(daoSession == null) {
            return new ArrayList<>();
        }
        AbstractDao noteDao = daoSession.getZNoteDao();
        if(noteDao == null){
            return new ArrayList<>();
        }
        QueryBuilder queryBuilder = noteDao.queryBuilder();
        queryBuilder.where(ZNoteDao.Properties.NOTEBOOK_ID.eq(notebookId));

        return queryBuilder.list();
    }

    /**
     * The group is deleted only if a row with its id still loads. Missing or unsaved groups are
     * ignored.
     */
    public void justRemoveNotegroup(ZNoteGroup group){
        if(group == null || group.getId() == null){
            return;
        }
        DaoSession daoSession = getDao();
        if(daoSession == null) {
            return;
        }
        AbstractDao noteGroupDao = daoSession.getZNoteGroupDao();
        if(noteGroupDao == null){
            return ;
        }
        ZNoteGroup loadedNoteGroup = (ZNoteGroup) noteGroupDao.load(group.getId());
        if(loadedNoteGroup == null){
            return;
        }
        getDao().getZNoteGroupDao().delete(group);
    }

    public String loadContentSubStringFromNote(Long noteId){
        return zNoteHelper.loadContentSubStringFromNote(noteId);
    }

    /**
     * Logs one summary line. It counts resources of non-removed, non-trashed notes that fail the
     * offline-cleanup check, those the guard allows to be evicted, and each block reason with its
     * count. If the scan throws, nothing is logged. Reason order in the line follows HashMap
     * iteration and is not stable.
     */
    public void logEvictionSkipReasonSummary(OfflineResourceEvictionGuard evictionGuard) {
        if (evictionGuard == null || getDao() == null || getDao().getZNoteDao() == null) {
            return;
        }
        HashMap<String, Integer> reasonCounts = new HashMap<>();
        int eligibleCanEvict = 0;
        int notEligible = 0;
        try {
            QueryBuilder<ZNote> queryBuilder = getDao().getZNoteDao().queryBuilder();
            queryBuilder.where(
                    ZNoteDao.Properties.REMOVED.eq(Boolean.FALSE),
                    ZNoteDao.Properties.TRASHED.eq(Boolean.FALSE));
            for (ZNote note : queryBuilder.list()) {
                List<ZResource> resources = note.getResources();
                if (resources == null) {
                    continue;
                }
                for (ZResource resource : resources) {
                    if (!isResourceEligibleForOfflineCleanup(resource)) {
                        notEligible++;
                        continue;
                    }
                    String reason = evictionGuard.getEvictionBlockReason(note, resource);
                    if (reason == null) {
                        eligibleCanEvict++;
                    } else {
                        Integer current = reasonCounts.get(reason);
                        reasonCounts.put(reason, current == null ? 1 : current + 1);
                    }
                }
            }
        } catch (Exception e) {
            Log.logException(e);
            return;
        }
        StringBuilder builder = new StringBuilder();
        builder.append("eviction skip summary")
                .append(" not_eligible=").append(notEligible)
                .append(" eligible_can_evict=").append(eligibleCanEvict);
        for (String reason : reasonCounts.keySet()) {
            builder.append(' ').append(reason).append('=').append(reasonCounts.get(reason));
        }
        Log.d("RESOURCE_CLEANUP", builder.toString());
    }

    public void logOverallLocalResourceSizeSessionEvent(String eventLabel) {
        Log.d("RESOURCE_CLEANUP", eventLabel
                + " overallLocalResourceSize="
                + formatOverallLocalResourceSizeForLog(getTotalLocalResourceFileSizeBytes()));
    }

    public void markAsDirty(ZNoteGroup noteGroup){
        noteGroup.setDirty(true);
        saveNoteGroup(noteGroup);
    }

    public void markAsRemoved(ZWhiteBoard whiteBoard){
        zWhiteBoardDBHelper.remove(whiteBoard);
    }

    /**
     * Sets constructive sync status 19 on the tag-note link. The lookup must exist, or this
     * throws.
     */
    public void markAssociationSyncedForNote(long tagId, long noteId) {
        ZTagLookup lookup = getTagLookup(tagId, noteId);
        lookup.setConstructiveSyncStatus(19);
        saveTagLookup(lookup);
    }

    /**
     * Model type 1 selects tags attached to notes. Every link between those tags and noteId is
     * marked with sync status 19.
     */
    public void markAssociationsSyncedForNote(long noteId) {
        List<ZTag> tags = getTagsListForModelTypeAndId(1, noteId);
        for (ZTag tag : tags) {
            ZTagLookup lookup = getTagLookup(tag.getId().longValue(), noteId);
            lookup.setConstructiveSyncStatus(19);
            saveTagLookup(lookup);
        }
    }

    /**
     * Skips the update when the session or cover DAO is unavailable.
     */
    public void markCreatedCoverStatusAsSyncedInDB() {
        DaoSession daoSession = getDao();
        if (daoSession == null) {
            return;
        }
        AbstractDao coverDao = daoSession.getZCoverDao();
        if (coverDao == null) {
            return;
        }
        executeSQL(ZQueryHelper.INSTANCE.markCreatedCoverStatusAsSyncedInDB());
    }

    public void markDirtyForNoteGroup(ZNoteGroup noteGroup){
        String query = ZQueryHelper.INSTANCE.markDirtyForNoteGroup(noteGroup.getId());
        executeSQL(query);
    }

    public void markFavourite(long noteId){
        String query = ZQueryHelper.INSTANCE.markFavouriteByNoteId(noteId);
        executeSQL(query);
    }

    /**
     * The group is changed only when its createdBy is not 1. A null group throws a
     * NullPointerException here, unlike markNoteDeleted and markNoteRemoved, which check for null.
     */
    public void markNoteAsActionConflicted(ZNote note, boolean actionConflicted) {
        note.setActionConflict(actionConflicted);
        if(note.getZNoteGroup().getCreatedBy().intValue() != 1){
            note.getZNoteGroup().setActionConflict(actionConflicted);
            saveNoteGroup(note.getZNoteGroup());
        }
        saveNote(note);
    }

    /**
     * Untrashes the note, sets its view pojo status to 0 (model type 1), then reactivates its
     * group. Any failure is logged, and statements already run are not rolled back.
     */
    public void markNoteAsActive(long noteId) {
        try {
            executeSQL("UPDATE ZNOTE SET " + ZNoteDao.Properties.TRASHED.columnName + " = 0, "
                            + ZNoteDao.Properties.REMOVED.columnName + " = 0 WHERE " + ZNoteDao.Properties.ID.columnName
                            + " = " + noteId);
            executeSQL("UPDATE ZVIEWPROXYPOJO"
                    + " SET " + ZViewProxyPojoDao.Properties.STATUS.columnName + " = 0 WHERE "
                    + ZViewProxyPojoDao.Properties.MODEL_ID.columnName + " = " + noteId + " AND "
                    + ZViewProxyPojoDao.Properties.MODEL_TYPE.columnName + " = 1");
            markNoteGroupAsActiveByNoteId(noteId);
        } catch (Exception exception) {
            Log.logException(exception);
        }
    }

    public void markNoteAsClean(ZNote note) {
        setCleanForParticularNotes(note.getId());
    }

    public void markNoteAsNotDownloaded(ZNote note){
        note.setStatus(8004);
        saveNote(note);
    }

    public void markNoteAsRemoved(long noteId){
        try {
            markOnlyNoteAsRemoved(noteId);
            markNoteGroupAsRemovedByNoteId(noteId);
        } catch (Exception exception) {
            Log.logException(exception);
        }
    }

    /**
     * Trashing sets destructive sync status 6 and view pojo status 1, then trashes the group.
     * Removed is cleared so a trashed note never stays removed.
     */
    public void markNoteAsTrashed(long noteId) {
        try {
            executeSQL("UPDATE ZNOTE SET " + ZNoteDao.Properties.TRASHED.columnName + " = 1, "
                            + ZNoteDao.Properties.REMOVED.columnName + " = 0, "
                            + ZNoteDao.Properties.DESTRUCTIVE_SYNC_STATUS.columnName + " = 6 WHERE "
                            + ZNoteDao.Properties.ID.columnName + " = " + noteId);
            executeSQL("UPDATE ZVIEWPROXYPOJO"
                    + " SET " + ZViewProxyPojoDao.Properties.STATUS.columnName + " = 1 WHERE "
                    + ZViewProxyPojoDao.Properties.MODEL_ID.columnName + " = " + noteId + " AND "
                    + ZViewProxyPojoDao.Properties.MODEL_TYPE.columnName + " = 1");
            markNoteGroupAsTrashedByNoteId(noteId);
        } catch (Exception exception) {
            Log.logException(exception);
        }
    }

    /**
     * The notebook is reloaded before the flag changes, so stale fields are not written back.
     */
    public void markNoteBookAsClean(ZNotebook notebook) {
        refreshNotebook(notebook);
        notebook.setDirty(false);
        saveNoteBook(notebook);
    }

    public void markNoteBookAsUnTrashed(ZNotebook notebook){
        refreshNotebook(notebook);
        notebook.setTrashed(false);
        saveNoteBook(notebook);
    }

    /**
     * The group follows the note into trash only when its createdBy is not 1. The note is saved
     * before its local resources are released.
     */
    public void markNoteDeleted(ZNote note){
        note.setTrashed(true);
        note.setStatusChangedTime(new Date());
        note.setDirty(true);
        if(note.getZNoteGroup() != null && note.getZNoteGroup().getCreatedBy().intValue() != 1) {
            note.getZNoteGroup().setTrashed(true);
            note.getZNoteGroup().setStatusChangedTime(new Date());
            saveNoteGroup(note.getZNoteGroup());
        }
        saveNote(note);
        releaseTrashedNoteLocalResources(note);
    }

    public void markNoteGroupAsActionConflicted(ZNoteGroup group, boolean actionConflicted) {
        group.setActionConflict(actionConflicted);
        saveNoteGroup(group);
    }

    public void markNoteGroupAsClean(ZNoteGroup noteGroup) {
        setCleanForParticularNoteGroup(noteGroup.getId());
    }

    public void markNoteGroupDeleted(ZNoteGroup noteGroup){
        if(noteGroup == null){
            return;
        }

        noteGroup.setTrashed(true);
        noteGroup.setStatusChangedTime(new Date());
        saveNoteGroup(noteGroup);
    }

    public void markNoteRemoved(ZNote note) {
        note.setRemoved(true);
        if (note.getZNoteGroup() != null && note.getZNoteGroup().getCreatedBy().intValue() != 1) {
            note.getZNoteGroup().setRemoved(true);
            saveNoteGroup(note.getZNoteGroup());
        }
        saveNote(note);
    }

    public void markNoteTrashedByGroupId(long groupId){
        String query = ZQueryHelper.INSTANCE.markNoteTrashedByGroupId(groupId);
        executeSQL(query);
    }

    public void markNotebookAsActionConflicted(ZNotebook notebook, boolean actionConflicted) {
        notebook.setActionConflict(actionConflicted);
        saveNoteBook(notebook);
    }

    public void markNotebookTrashed(ZNotebook notebook){
        if(notebook == null){
            return;
        }

        notebook.setTrashed(true);
        notebook.setStatusChangedTime(new Date());

        saveNoteBook(notebook);
    }

    public void markNotegroupAsUnTrashed(ZNoteGroup noteGroup){
        refreshNoteGroup(noteGroup);
        noteGroup.setTrashed(false);

        saveNoteGroup(noteGroup);
    }

    /**
     * Removal sets both trashed and removed, and view pojo status 3. The group is left alone, and
     * markNoteAsRemoved handles that.
     */
    public void markOnlyNoteAsRemoved(long noteId) {
        try {
            executeSQL("UPDATE ZNOTE SET " + ZNoteDao.Properties.TRASHED.columnName + " = 1, "
                    + ZNoteDao.Properties.REMOVED.columnName + " = 1 WHERE " + ZNoteDao.Properties.ID.columnName
                    + " = " + noteId);
            executeSQL("UPDATE ZVIEWPROXYPOJO SET " + ZViewProxyPojoDao.Properties.STATUS.columnName
                    + " = 3 WHERE " + ZViewProxyPojoDao.Properties.MODEL_ID.columnName
                    + " = " + noteId + " AND " + ZViewProxyPojoDao.Properties.MODEL_TYPE.columnName
                    + " = 1");
        } catch (Exception exception) {
            Log.logException(exception);
        }
    }

    public void markSharedWithMe(long noteId){
        String query = ZQueryHelper.INSTANCE.markSharedWithMe(noteId);
        executeSQL(query);
    }

    public void markUnFavourite(long noteId){
        String query = ZQueryHelper.INSTANCE.markUnFavouriteByNoteId(noteId);
        executeSQL(query);
    }

    public void migrateLongNotesToFile() {
        zNoteHelper.migrateLongNotesToFile();
    }

    /**
     * Notes in notebookId with pending create, move or update sync are moved into the default
     * notebook and flagged as action conflicted. Create-pending notes ask for move sync only if
     * they already have a remote id. Unsynced notes have nothing to move on the server.
     */
    public void moveConstrctiveSyncPendingNotesToDefaultNotebook(long notebookId) {
        List<ZNote> createSyncPendingNotes = getPendingCreateSyncsForNote(notebookId);
        List<ZNote> moveSyncPendingNotes = getPendingMoveSyncsForNote(notebookId);
        // addAll mutates the list returned by getPendingMoveSyncsForNote, so that method must
        // return a modifiable list.
        moveSyncPendingNotes.addAll(getPendingUpdateSyncsForNote(notebookId));
        ZNotebook defaultNoteBook = getDefaultNoteBook();

        for (ZNote note : createSyncPendingNotes) {
            // The default notebook is looked up again inside the loop in case the first lookup
            // returned null. moveNoteCard ignores a null target and returns.
            if (null == defaultNoteBook) {
                defaultNoteBook = getDefaultNoteBook();
            }
            moveNoteCard(note, defaultNoteBook, !TextUtils.isEmpty(note.getRemoteId()));
            // markNoteAsActionConflicted already saves the note, so the saveNote call that follows
            // is a second write.
            markNoteAsActionConflicted(note, true);
            saveNote(note);
            Log.d("Notes", "Moving note to default and marking them as action conflicted");
        }

        for (ZNote note : moveSyncPendingNotes) {
            if (null == defaultNoteBook) {
                defaultNoteBook = getDefaultNoteBook();
            }
            moveNoteCard(note, defaultNoteBook, true);
            markNoteAsActionConflicted(note, true);
            saveNote(note);
            Log.d("Notes", "Moving note to default and marking them as action conflicted");
        }

    }

    /**
     * Same flow as the notebook variant, but notes are selected by group id. The parameter is
     * named notebookId yet is passed to the ByGroupId queries.
     */
    public void moveNonSyncedNotesToDefaultNotebookByGroupId(long notebookId) {
        List<ZNote> createSyncPendingNotes = getPendingCreateSyncsForNoteByGroupId(notebookId);
        List<ZNote> moveSyncPendingNotes = getPendingMoveSyncsForNoteByGroupId(notebookId);
        moveSyncPendingNotes.addAll(getPendingUpdateSyncsForNoteByGroupId(notebookId));
        ZNotebook defaultNoteBook = getDefaultNoteBook();

        for (ZNote note : createSyncPendingNotes) {
            if (null == defaultNoteBook) {
                defaultNoteBook = getDefaultNoteBook();
            }
            moveNoteCard(note, defaultNoteBook, !TextUtils.isEmpty(note.getRemoteId()));
            markNoteAsActionConflicted(note, true);
            saveNote(note);
            Log.d("Notes", "Moving note to default and marking them as action conflicted");
        }

        for (ZNote note : moveSyncPendingNotes) {
            if (null == defaultNoteBook) {
                defaultNoteBook = getDefaultNoteBook();
            }
            moveNoteCard(note, defaultNoteBook, true);
            markNoteAsActionConflicted(note, true);
            saveNote(note);
            Log.d("Notes", "Moving note to default and marking them as action conflicted");
        }

    }

    /**
     * The previous group and notebook are recorded before they are overwritten, so sync can tell
     * where the note came from. A move sync status of 11 is set only when requested. The order is
     * then saved, and both the view and search pojos are refreshed.
     */
    public void moveNoteCard(ZNote note, ZNoteGroup noteGroup, boolean shouldMarkForMoveSync) {
        if (null == note || null == noteGroup) {
            return;
        }
        note.setPrevnotegroup(note.getZNoteGroup());
        note.setPrevnotebook(note.getZNotebook());
        note.setZNoteGroup(noteGroup);
        note.setZNotebook(noteGroup.getZNotebook());
        if (shouldMarkForMoveSync) {
            note.setMoveSyncStatus(11);
        }
        note.setDirty(true);
        setOrderForMoveActionNSaveNote(note);
        updateViewPojo(note);
        ZNoteDataHelperExtensionKt.updateViewPojoAndSearchPojoAsync(this, note);
    }

    /**
     * parentId is reset to 0, which detaches the group from any parent collection. The order is
     * assigned and the group reloaded before its notes are dirtied and given the new notebook id.
     * notebook must not be null.
     */
    public void moveNoteGroup(ZNoteGroup noteGroup, ZNotebook notebook){
        noteGroup.setPrevnotebook(noteGroup.getZNotebook());
        noteGroup.setZNotebook(notebook);
        noteGroup.setParentId(0L);
        setOrderForMoveNoteGroup(noteGroup);
        refreshNoteGroup(noteGroup);

        setDirtyForNotesInNotegroup(noteGroup.getId());
        updateNotebookIdInAssociatedNoteByGroupId(noteGroup.getId(), notebook.getId());
        ZNoteDataHelperExtensionKt.modifyNoteBookId(noteGroup, notebook.getId(), this);
    }

    /**
     * Each group gets its own order plus one. Relative order is kept and only shifted, and the
     * list position is not used.
     */
    public void noteGroupReOrder(List<ZNoteGroup> groups){
        int order = 0;
        for (ZNoteGroup noteGroup : groups) {
            order = noteGroup.getOrder();
            order = order + 1;
            noteGroup.setOrder(order);
            saveNoteGroup(noteGroup);
        }
    }

    /**
     * Recomputes the sort order of the entry at index from its neighbours, then marks groupId
     * dirty. If groupId is a group holding a single note, that note's sortOrder is updated.
     * Otherwise the group's own sortOrder is updated. index must be within groups, or get(index)
     * throws.
     */
    public void noteGroupReOrderInsideCollection(List<ZNoteGroup> groups, int index, long groupId) {
        boolean isFirst = index == 0;
        boolean isLast = index == groups.size() - 1;

        double prevSortOrder = 0;
        double nextSortOrder = 0;
        ZNoteGroup currentGroup = groups.get(index);

        // Case: Single Note Group inside the collection
        if (Objects.equals(currentGroup.getId(), groupId) && currentGroup.getNotes().size() == 1) {
            if (index > 0 && groups.get(index - 1).getCreatedBy().intValue() == 1) {
                prevSortOrder = groups.get(index - 1).getSortOrder();
            }
            if (index < groups.size() - 1) {
                nextSortOrder = groups.get(index + 1).getSortOrder();
            }
        } else {
            // Case: Multi Note Group inside the collection - Swapping the order of cards inside the Collection
            if (index > 0 && groups.get(index - 1).getCreatedBy().intValue() == 1) {
                prevSortOrder = groups.get(index - 1).getSortOrder();
            } else if (index > 0 && !groups.get(index - 1).getNotes().isEmpty()) {
                prevSortOrder = groups.get(index - 1).getNotes().get(0).getSortOrder();
            }

            // The next bound prefers the first note of the following group. It falls back to the
            // group's own sortOrder when that group has no notes.
            if (index < groups.size() - 1 && !groups.get(index + 1).getNotes().isEmpty()) {
                nextSortOrder = groups.get(index + 1).getNotes().get(0).getSortOrder();
            } else if (index + 1 < groups.size()) {
                nextSortOrder = groups.get(index + 1).getSortOrder();
            }
        }

        double updatedSortOrder = calculateSortOrder(prevSortOrder, nextSortOrder, isFirst, isLast);

        // This repeats the test at the top but uses longValue(), so a null id on currentGroup
        // throws here. The Objects.equals check above would not throw on it.
        if (currentGroup.getId().longValue() == groupId && currentGroup.getNotes().size() == 1) {
            ZNote note = currentGroup.getNotes().get(0);
            note.setSortOrder(updatedSortOrder);
            saveNote(note);
        } else {
            currentGroup.setSortOrder(updatedSortOrder);
            saveNoteGroup(currentGroup);
        }

        // The whole group is marked dirty by raw SQL even when only one note's order changed, so
        // the move is picked up by sync.
        executeSQL(ZQueryHelper.INSTANCE.markDirtyForNoteGroup(groupId));
    }

    /**
     * Only the moved notebook gets a new sortOrder. It is placed between its neighbours, and the
     * others keep their values.
     */
    public void notebookReOrder(List<ZNotebook> orderedNotebooks , int movedItem){
        boolean isFirstItem = movedItem == 0;
        boolean isLastItem = movedItem == orderedNotebooks.size() - 1;

        double previousItemOrder = 0;
        if (movedItem > 0) {
            previousItemOrder = orderedNotebooks.get(movedItem - 1).getSortOrder();
        }

        // With no next item the upper bound is the previous order plus 10000. For example, a
        // previous order of 30000 gives a range of 30000 to 40000. If the moved item is also
        // first, both bounds start from 0.
        double nextItemOrder = previousItemOrder + 10000;
        if (movedItem < orderedNotebooks.size() - 1) {
            nextItemOrder = orderedNotebooks.get(movedItem + 1).getSortOrder();
        }
        double updatedSortValue = calculateSortOrder(previousItemOrder, nextItemOrder, isFirstItem, isLastItem);
        ZNotebook zNotebook = orderedNotebooks.get(movedItem);
        zNotebook.setSortOrder(updatedSortValue);
        saveNoteBook(zNotebook);
    }

    /**
     * Renumbers order from the highest existing value downward, so the first note in the list gets
     * the maximum. For example, orders {3, 7, 5} become 7, 6, 5 in list order. afterMove and
     * movedItem are not read. An empty list saves nothing.
     */
    public void notesReOrder(List<ZNote> orderedNotes, boolean afterMove, int movedItem){
        int order = 0;
        for (ZNote note : orderedNotes) {
            if(note.getOrder() > order)
                order = note.getOrder();
        }
        for (ZNote note : orderedNotes) {
            note.setOrder(order);
            order -= 1;
        }
        saveBulkNotes(orderedNotes);
    }
}
