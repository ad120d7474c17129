package com.zoho.notebook.helper;

import android.content.Context;
import android.text.TextUtils;
import com.zoho.notebook.analytics.Analytics;
import com.zoho.notebook.utils.CommonUtils;
import com.zoho.notebook.utils.LocationUtil;
import com.zoho.notebook.utils.StorageUtils;
import com.zoho.notebook.zusermodel.ZCover;
import com.zoho.notebook.zusermodel.ZNote;
import com.zoho.notebook.zusermodel.ZNoteDao;
import com.zoho.notebook.zusermodel.ZNoteGroup;
import com.zoho.notebook.zusermodel.ZNoteGroupDao;
import com.zoho.notebook.zusermodel.ZNotebook;
import com.zoho.notebook.zusermodel.ZNotebookDao;
import com.zoho.notebook.zusermodel.ZResource;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class ZNoteDataHelper implements LocationUtil.LocationResult {


    private Context context;

    /**
     * Groups with no notes are dropped from the result. If a group's first note points to another
     * notebook, that note is rewritten to the group's notebook and saved. The group's modified
     * date is raised to the first note's date only in memory; the group itself is not saved here.
     */
    public List<ZNoteGroup> getNotegroupBasedonCreatedDate(Date date, long notebookId) {
        QueryBuilder<ZNoteGroup> queryBuilder = getDao().getZNoteGroupDao().queryBuilder();
        WhereCondition condition = queryBuilder.b(ZNoteGroupDao.Properties.NOTEBOOK_ID.a(notebookId), ZNoteGroupDao.Properties.CREATED_DATE.c(date.getTime()), ZNoteGroupDao.Properties.TRASHED.a(false));
        List<ZNoteGroup> zNoteGroups = queryBuilder.a(condition).b(ZNoteGroupDao.Properties.ORDER).c();
        List<ZNoteGroup> listZnoteGroup = new ArrayList<>();
        for (ZNoteGroup zNoteGroup : zNoteGroups) {
            if(zNoteGroup.getNotes().size() != 0){
                if(!zNoteGroup.getNotebookId().equals(zNoteGroup.getNotes().get(0).getNotebookId())){
                    zNoteGroup.getNotes().get(0).setNotebookId(zNoteGroup.getNotebookId());
                    saveNote(zNoteGroup.getNotes().get(0));
                }
                if(zNoteGroup.getLastModifiedDate().before(zNoteGroup.getNotes().get(0).getLastModifiedDate())){
                    zNoteGroup.setLastModifiedDate(zNoteGroup.getNotes().get(0).getLastModifiedDate());
                }
                listZnoteGroup.add(zNoteGroup);
            }
        }
        return listZnoteGroup;
    }

    /**
     * Fetches one page of up to 100 live groups. Sorting values come in pairs per column, and
     * CommonUtils decides the direction. Any value outside 0..5 falls back to ORDER. The result is
     * cleaned the same way as getNotegroupBasedonCreatedDate.
     */
    public List<ZNoteGroup> getSortedNoteGroupsForNoteBookIdOrder(long noteBookId, int pageCount, int sorting_value) {
        QueryBuilder<ZNoteGroup> queryBuilder = getDao().getZNoteGroupDao().queryBuilder();
        WhereCondition whereConditonMapReceiver = getDao().getZNoteGroupDao().queryBuilder().b(ZNoteGroupDao.Properties.NOTEBOOK_ID.a(noteBookId), ZNoteGroupDao.Properties.TRASHED.a(false), ZNoteGroupDao.Properties.REMOVED.a(false));

        // Sorting values come in pairs (ascending / descending) per column
        Property property = ZNoteGroupDao.Properties.ORDER;
        switch (sorting_value) {
            case 0:
            case 1:
                property = ZNoteGroupDao.Properties.SORTING_COLUMN;
                break;
            case 2:
            case 3:
                property = ZNoteGroupDao.Properties.LAST_MODIFIED_DATE;
                break;
            case 4:
            case 5:
                property = ZNoteGroupDao.Properties.CREATED_DATE;
                break;
        }

        queryBuilder
                .a(whereConditonMapReceiver).a(100).b(pageCount);


        if (CommonUtils.isSortByAscOrder(sorting_value)) {
            queryBuilder.a(property);
        } else {
            queryBuilder.b(property);
        }
        List<ZNoteGroup> zNoteGroups = queryBuilder.c();


        List<ZNoteGroup> listZnoteGroup = new ArrayList<>();
        for (ZNoteGroup zNoteGroup : zNoteGroups) {
            if(zNoteGroup.getNotes().size() != 0){
                if(!zNoteGroup.getNotebookId().equals(zNoteGroup.getNotes().get(0).getNotebookId())){
                    zNoteGroup.getNotes().get(0).setNotebookId(zNoteGroup.getNotebookId());
                    saveNote(zNoteGroup.getNotes().get(0));
                }
                if(zNoteGroup.getLastModifiedDate().before(zNoteGroup.getNotes().get(0).getLastModifiedDate())){
                    zNoteGroup.setLastModifiedDate(zNoteGroup.getNotes().get(0).getLastModifiedDate());
                }
                listZnoteGroup.add(zNoteGroup);
            }
        }
        return listZnoteGroup;
    }


    private void sortGroupListBasedOnLaseModified(List<ZNoteGroup> zNoteGroups) {
        Collections.sort(zNoteGroups, new Comparator<ZNoteGroup>() {
            @Override
            public int compare(ZNoteGroup d1, ZNoteGroup d2) {
                if (d1.getLastModifiedDate() == null || d2.getLastModifiedDate() == null) {
                    return 0;
                }
                return d2.getLastModifiedDate().getTime() > d1.getLastModifiedDate().getTime() ? 1 : -1;
            }
        });
    }

    /**
     * Without fullSearch, matching spans all notebooks and also checks short content. A join drops
     * notes whose notebook is trashed or removed. With fullSearch, matching is limited to
     * notebookId and checks only title and content. Encrypted notes never match either way. The
     * search text goes into LIKE unescaped, so % and _ in it act as wildcards.
     */
    public List<ZNote> getSearchNotes(String notetobesearched, Boolean fullSearch, long notebookId) {
        List<ZNote> zNotes = new ArrayList<>();
        QueryBuilder<ZNote> queryBuilder = getDao().getZNoteDao().queryBuilder();
        if (!fullSearch) {
            WhereCondition whereConditontextMapReceiver = getDao().getZNoteDao().queryBuilder().a(ZNoteDao.Properties.TITLE.a("%" + notetobesearched + "%"), ZNoteDao.Properties.SHORT_CONTENT.a("%" + notetobesearched + "%"), new WhereCondition[]{ZNoteDao.Properties.CONTENT.a("%" + notetobesearched + "%")});
            WhereCondition whereConditonMapReceiver = getDao().getZNoteDao().queryBuilder().b(whereConditontextMapReceiver, ZNoteDao.Properties.IS_ENCRYPTED.a(false), ZNoteDao.Properties.TRASHED.a(false), ZNoteDao.Properties.REMOVED.a(false));
            queryBuilder.a(ZNoteDao.Properties.NOTEBOOK_ID, ZNotebook.class, ZNotebookDao.Properties.ID).a(ZNotebookDao.Properties.TRASHED.a(false), ZNotebookDao.Properties.REMOVED.a(false));
            queryBuilder.a(whereConditonMapReceiver).b(ZNoteDao.Properties.LAST_MODIFIED_DATE);
            zNotes = queryBuilder.c();
        } else {
            WhereCondition condition = getDao().getZNoteDao().queryBuilder().a(ZNoteDao.Properties.TITLE.a("%" + notetobesearched + "%"), ZNoteDao.Properties.CONTENT.a("%" + notetobesearched + "%"), new WhereCondition[0]);
            WhereCondition notebookCondition = getDao().getZNoteDao().queryBuilder().b(condition, ZNoteDao.Properties.NOTEBOOK_ID.a(notebookId), ZNoteDao.Properties.IS_ENCRYPTED.a(false), ZNoteDao.Properties.TRASHED.a(false), ZNoteDao.Properties.REMOVED.a(false));
            queryBuilder.a(notebookCondition).b(ZNoteDao.Properties.LAST_MODIFIED_DATE);
            zNotes = queryBuilder.c();
        }
        return zNotes;
    }


    public void noteGroupReOrder(List<ZNoteGroup> zNoteGroups) {
        for (ZNoteGroup zNoteGroup : zNoteGroups) {
            zNoteGroup.setOrder(zNoteGroup.getOrder() + 1);
            saveNoteGroup(zNoteGroup);
        }
    }

    /**
     * Reads the orders at index 1 and size-2 before the loop, because the loop overwrites orders
     * as it goes. The list must hold at least two groups, or these reads throw. Moving forward,
     * every group except the last gains 1 and the last takes the old order of the second-to-last.
     * Moving backward, every group except the first loses 1 and the first takes the old order of
     * the second. Example: forward with orders 3,4,5 gives 4,5,4.
     */
    public void noteGroupReOrder(List<ZNoteGroup> zNoteGroups, boolean moveFoward, int scrollToPosition) {
        int firstIndex = zNoteGroups.get(1).getOrder();
        int lastIndex = zNoteGroups.get(zNoteGroups.size() - 2).getOrder();
        for (ZNoteGroup zNoteGroup : zNoteGroups) {
            if (moveFoward) {
                if (zNoteGroup == zNoteGroups.get(zNoteGroups.size() - 1)) {
                    zNoteGroup.setOrder(lastIndex);
                } else {
                    zNoteGroup.setOrder(zNoteGroup.getOrder() + 1);
                }
            } else {
                if (zNoteGroup == zNoteGroups.get(0)) {
                    zNoteGroup.setOrder(firstIndex);
                } else {
                    zNoteGroup.setOrder(zNoteGroup.getOrder() - 1);
                }
            }
            saveNoteGroup(zNoteGroup);
        }
    }

    /**
     * If the group holds several notes, only its first note is taken out and the group stays. If
     * it holds one note, both the note and the group are deleted. If it holds none, nothing
     * happens.
     */
    public void deleteNoteInAllNotes(ZNoteGroup zNoteGroup) {
        List<ZNote> zNotes = getNotesForNoteGroup(zNoteGroup.getId());
        if (zNotes.size() > 1) {
            Analytics.logEvent("NOTE_GRID", "ALL_NOTES", "TRASH_CONFIRM", "IS_GROUP");
            deleteNoteFromGroup(zNoteGroup.getNotes().get(0));
        } else if (zNotes.size() == 1) {
            Analytics.logEvent("NOTE_GRID", "ALL_NOTES", "TRASH_CONFIRM", "IS_SINGLE");
            deleteNote(zNoteGroup.getNotes().get(0));
            deleteNoteGroup(zNoteGroup);
        }
    }


    public List<ZNotebook> getNoteBooksInTrashSearch(String noteBookToBeSearched){
        List<ZNotebook> zNotebooks = new ArrayList<>();
        WhereCondition whereTrashCondition = getDao().getZNotebookDao().queryBuilder().b(ZNotebookDao.Properties.TRASHED.a(true), ZNotebookDao.Properties.REMOVED.a(false), ZNotebookDao.Properties.TITLE.a("%" + noteBookToBeSearched + "%"));

        zNotebooks = getDao().getZNotebookDao().queryBuilder().a(whereTrashCondition).b(ZNotebookDao.Properties.ORDER).c();
        return zNotebooks;
    }

    /**
     * Adds one entry per matching note, so a group appears more than once when several of its
     * notes match. The note is refreshed first so its group link is current.
     */
    public List<ZNoteGroup> getNoteGroupsInTrashSearch(String noteToBeSearched){
        List<ZNoteGroup> zNoteGroups = new ArrayList<>();
        List<ZNote> zNotes = getTrashedNotesSearch(noteToBeSearched);
        for (ZNote zNote : zNotes) {
            refreshNote(zNote);
            zNoteGroups.add(zNote.getZNoteGroup());
        }
        return zNoteGroups;
    }

    public List<ZNote> getTrashedNotesSearch(String noteToBeSearched){
        return  (List<ZNote>) getDao().getZNoteDao().queryRawCreate(
                " , ZNOTEBOOK NB , ZNOTE_GROUP NG" +
                        " WHERE T." + ZNoteDao.Properties.TITLE.e + " LIKE %?%" +
                        " OR T." + ZNoteDao.Properties.CONTENT.e + "LIKE %?%" +
                        " AND T." + ZNoteDao.Properties.TRASHED.e + "=?" +
                        " AND NG." + ZNoteGroupDao.Properties.TRASHED.e + "=?" +
                        " AND NG." + ZNoteGroupDao.Properties.REMOVED.e + "=?" +
                        " AND NB." + ZNotebookDao.Properties.TRASHED.e + "=?" +
                        " AND NB." + ZNotebookDao.Properties.REMOVED.e + "=?" +
                        " ORDER BY T." + ZNoteDao.Properties.LAST_MODIFIED_DATE.e + " DESC",
                noteToBeSearched, noteToBeSearched, true, true, false, false, false
        ).c();
    }

    /**
     * Returns a mixed, untyped list: trashed notebooks first, then trashed groups. Groups inside a
     * trashed notebook are left out, since the notebook entry already covers them.
     */
    public List getTrashList() {
        List itemsInTrash = new ArrayList<>();
        WhereCondition whereTrashCondition = getDao().getZNotebookDao().queryBuilder().b(ZNotebookDao.Properties.TRASHED.a(true), ZNotebookDao.Properties.REMOVED.a(false));
        List<ZNotebook> zNotebooks = getDao().getZNotebookDao().queryBuilder().a(whereTrashCondition).b(ZNotebookDao.Properties.ORDER).c();
        itemsInTrash.addAll(zNotebooks);

        QueryBuilder<ZNoteGroup> qb = getDao().getZNoteGroupDao().queryBuilder().a(ZNoteGroupDao.Properties.TRASHED.a(true), new WhereCondition[]{ZNoteGroupDao.Properties.REMOVED.a(false)});
        qb.a(ZNoteGroupDao.Properties.NOTEBOOK_ID, ZNotebook.class, ZNotebookDao.Properties.ID).a(ZNotebookDao.Properties.TRASHED.a(false), ZNotebookDao.Properties.REMOVED.a(false));
        List<ZNoteGroup> zNoteGroups = qb.b(ZNoteGroupDao.Properties.LAST_MODIFIED_DATE).c();
        itemsInTrash.addAll(zNoteGroups);

        return itemsInTrash;
    }

    public List<ZNoteGroup> getNoteGroupsInTrash() {
        List<ZNoteGroup> zNoteGroups = new ArrayList<>();
        WhereCondition whereCondition = getDao().getZNoteGroupDao().queryBuilder().b(ZNoteGroupDao.Properties.TRASHED.a(true), ZNoteGroupDao.Properties.REMOVED.a(false));
        zNoteGroups = getDao().getZNoteGroupDao().queryBuilder().a(whereCondition).b(ZNoteGroupDao.Properties.ORDER).c();

        return zNoteGroups;
    }

    /**
     * Marks the notebook as removed and sets destructive sync status 10. The row is kept, not
     * deleted.
     */
    public void removeNoteBookFromTrash(ZNotebook zNbook) {
        zNbook.setRemoved(true);
        zNbook.setDestructiveSyncStatus(10);
        saveNoteBook(zNbook);
    }

    /**
     * Refreshes the group first so both its live and trashed note lists are current before each
     * note is marked removed. A missing modified date is filled in before saving. A null group is
     * ignored.
     */
    public void removeNoteGroupFromTrash(ZNoteGroup zNoteGroup) {
        if (zNoteGroup != null) {
            refreshNoteGroup(zNoteGroup);
            for (ZNote zNote : zNoteGroup.getNotes()) {
                removeNoteFromTrash(zNote);
            }
            for (ZNote zNote : zNoteGroup.getTrashedNotes()) {
                removeNoteFromTrash(zNote);
            }
            if (zNoteGroup.getLastModifiedDate() == null) {
                zNoteGroup.setLastModifiedDate(new Date());
            }
            zNoteGroup.setRemoved(true);
            saveNoteGroup(zNoteGroup);
        }
    }

    public void removeNoteFromTrash(ZNote zNote) {
        zNote.setRemoved(true);
        zNote.setDestructiveSyncStatus(10);
        saveNote(zNote);
    }

    /**
     * Deletes the notebook's live and trashed notes together with each note's group. The notebook
     * row is deleted last.
     */
    public void removeNotebook(ZNotebook zNbook) {
        if (zNbook.getId() != null || getDao() == null || getDao().getZNotebookDao().load(zNbook.getId()) != null) {
            List<ZNote> zNotes = getNotesForNoteBookId(zNbook.getId());
            for (ZNote zNote : zNotes) {
                refreshNote(zNote);
                if (zNote.getZNoteGroup() != null) {
                    getDao().getZNoteGroupDao().delete(zNote.getZNoteGroup());
                }
                removeNote(zNote);
            }
            List<ZNote> trashedNotesFromNoteBook = getTrashedNotesForNoteBookId(zNbook.getId());
            for (ZNote zNote : trashedNotesFromNoteBook) {
                refreshNote(zNote);
                if (zNote.getZNoteGroup() != null) {
                    getDao().getZNoteGroupDao().delete(zNote.getZNoteGroup());
                }
                removeNote(zNote);
            }
            getDao().getZNotebookDao().delete(zNbook);
        }
    }

    public List<ZNotebook> getNoteBooksInTrash() {
        List<ZNotebook> zNotebooks = new ArrayList<>();
        WhereCondition whereTrashCondition = getDao().getZNotebookDao().queryBuilder().b(ZNotebookDao.Properties.TRASHED.a(true), ZNotebookDao.Properties.REMOVED.a(false));
        zNotebooks = getDao().getZNotebookDao().queryBuilder().a(whereTrashCondition).b(ZNotebookDao.Properties.ORDER).c();
        return zNotebooks;
    }

    public List<ZNotebook> getNotebooksThatUseThisCover(ZCover zCover) {
        return getDao().getZNotebookDao().queryBuilder().a(ZNotebookDao.Properties.COVER_ID.a(zCover.getId())).c();
    }

    /**
     * Refreshes only when the cover's row still exists, so a deleted cover is never refreshed.
     */
    public void refreshCover(ZCover zCover) {
        if (zCover != null && zCover.getId() != null && getDao() != null && getDao().getZCoverDao() != null && getDao().getZCoverDao().load(zCover.getId()) != null) {
            getDao().getZCoverDao().refresh(zCover);
        }
    }

    /**
     * Renumbers the notes in list order with consecutive descending values, starting from the
     * largest existing order. Example: orders 2,7,4 become 7,6,5. If all orders are 0 or below,
     * numbering starts at 0 and goes negative. An empty list saves nothing.
     */
    public void notesReOrder(List<ZNote> zNotes, boolean moveFoward, int scrollFromPosition) {
        int lastIndex = 0;
        for (ZNote zNote : zNotes) {
            lastIndex = zNote.getOrder() > lastIndex ? zNote.getOrder() : lastIndex;
        }
        for (ZNote zNote : zNotes) {
            zNote.setOrder(lastIndex);
            lastIndex = lastIndex - 1;
        }
        saveBulkNotes(zNotes);
    }

    /**
     * Same guard as refreshCover, applied to resources.
     */
    public void refreshResource(ZResource zResource) {
        if (zResource != null && zResource.getId() != null && getDao() != null && getDao().getZResourceDao() != null && getDao().getZResourceDao().load(zResource.getId()) != null) {
            getDao().getZResourceDao().refresh(zResource);
        }
    }

    /**
     * A note that is alone in its group moves together with that group. Otherwise it gets a new
     * group. The new group is saved once to get an id, then again after its order and dates are
     * set. The note's previous notebook is recorded before it is overwritten, and move sync status
     * 11 is set before the final save.
     */
    public void moveNoteCard(ZNote zNote, ZNotebook toNotebook) {
        if (zNote.getZNoteGroup() != null && getNotesForNoteGroup(zNote.getZNoteGroup().getId()).size() == 1) {
            zNote.getZNoteGroup().setZNotebook(toNotebook);
            setOrderForMoveNoteGroup(zNote.getZNoteGroup());
        } else {
            ZNoteGroup zNoteGroup = new ZNoteGroup();
            zNoteGroup.setTrashed(false);
            zNoteGroup.setRemoved(false);
            zNoteGroup.setZNotebook(toNotebook);
            zNoteGroup.setName(StorageUtils.getFileName());
            saveNoteGroup(zNoteGroup);
            zNote.setZNoteGroup(zNoteGroup);
            setOrderForMoveNoteGroup(zNoteGroup);
            zNoteGroup.setLastModifiedDate(zNote.getLastModifiedDate());
            zNoteGroup.setCreatedDate(zNote.getCreatedDate());
            saveNoteGroup(zNoteGroup);
        }
        zNote.setPrevnotebook(zNote.getZNotebook());
        zNote.setZNotebook(toNotebook);
        zNote.setMoveSyncStatus(11);
        setOrderForMoveActionNSaveNote(zNote);
    }

    /**
     * Builds a new note from the note with oldNoteId in toNotebook. Every file path of the copy is
     * derived by replacing the first occurrence of the old note's name with the new generated
     * name. replaceFirst reads the old name as a regular expression, so names holding regex
     * metacharacters would not match literally.
     */
    public ZNote copyNoteCard(long oldNoteId, ZNotebook toNotebook, ZNoteGroup toZNoteGroup) {
        ZNote oldNote = getNoteForId(oldNoteId);
        ZNote oldToCopyNote = new ZNote();
        oldToCopyNote.setLocked(oldNote.isLocked());
        oldToCopyNote.setTitle(oldNote.getTitle());
        oldToCopyNote.setType(oldNote.getType());
        oldToCopyNote.setName(StorageUtils.getFileName());
        oldToCopyNote.setZNoteTypeTemplate(getZNoteTypeTemplate(oldNote.getZNoteTypeTemplate().getType()));
        oldToCopyNote.setLastModifiedDate(oldNote.getLastModifiedDate());
        oldToCopyNote.setCreatedDate(new Date());
        oldToCopyNote.setShortContent(oldNote.getShortContent());
        oldToCopyNote.setShortStructure(oldNote.getShortStructure());
        if (!TextUtils.isEmpty(oldNote.getStructurePath())) {
            // The structure file is copied on disk to the derived path. If the copy throws
            // IOException, the error is only printed and the copy still points at the new path.
            String structuePath = oldNote.getStructurePath().replaceFirst(oldNote.getName(), oldToCopyNote.getName());
            try {
                StorageUtils.copyFile(oldNote.getStructurePath(), structuePath);
            } catch (IOException e) {
                e.printStackTrace();
            }
            oldToCopyNote.setStructurePath(structuePath);
        }
        oldToCopyNote.setStructureJSON(oldNote.getStructureJSON());
        oldToCopyNote.setContent(oldNote.getContent());
        oldToCopyNote.setColor(oldNote.getColor());
        // Trashed and removed flags are carried over from the source, so copying a trashed note
        // yields a trashed copy.
        oldToCopyNote.setTrashed(oldNote.getTrashed());
        oldToCopyNote.setRemoved(oldNote.getRemoved());
        oldToCopyNote.setHasWebContent(oldNote.getHasWebContent());
        oldToCopyNote.setReminderAvailable(oldNote.getReminderAvailable());
        oldToCopyNote.setConstructiveSyncStatus(2);
        oldToCopyNote.setZNotebook(toNotebook);
        if(oldNote.getSnapshotGrid() != null && !TextUtils.isEmpty(oldNote.getSnapshotGrid())){
            oldToCopyNote.setSnapshotGrid(null);
        }if(oldNote.getSnapshotListLandscape() != null && !TextUtils.isEmpty(oldNote.getSnapshotListLandscape())){
            oldToCopyNote.setSnapshotListLandscape(null);
        }if(oldNote.getSnapshotListPortrait() != null && !TextUtils.isEmpty(oldNote.getSnapshotListPortrait())){
            oldToCopyNote.setSnapshotListPortrait(null);
        }
        if (oldNote.getSnapshotSourceForGrid() != null && !TextUtils.isEmpty(oldNote.getSnapshotSourceForGrid())) {
            oldToCopyNote.setSnapshotSourceForGrid(oldNote.getSnapshotSourceForGrid().replaceFirst(oldNote.getName(),oldToCopyNote.getName()));
        }
        if (oldNote.getSnapshotSourceForListLandscape() != null && !TextUtils.isEmpty(oldNote.getSnapshotSourceForListLandscape())) {
            oldToCopyNote.setSnapshotSourceForListLandscape(oldNote.getSnapshotSourceForListLandscape().replaceFirst(oldNote.getName(),oldToCopyNote.getName()));
        }
        if (oldNote.getSnapshotSourceForListPortrait() != null && !TextUtils.isEmpty(oldNote.getSnapshotSourceForListPortrait())) {
            oldToCopyNote.setSnapshotSourceForListPortrait(oldNote.getSnapshotSourceForListPortrait().replaceFirst(oldNote.getName(),oldToCopyNote.getName()));
        }
        // With no target group, a new group is saved before the note is linked to it, so the group
        // has an id when the link is made.
        if (toZNoteGroup == null) {
            ZNoteGroup zNoteGroup = new ZNoteGroup();
            zNoteGroup.setName(StorageUtils.getFileName());
            zNoteGroup.setZNotebook(toNotebook);
            zNoteGroup.setTrashed(false);
            zNoteGroup.setRemoved(false);
            saveNoteGroup(zNoteGroup);
            oldToCopyNote.setZNoteGroup(zNoteGroup);
            if (zNoteGroup.getZNotebook() != null) {
                zNoteGroup.getZNotebook().setLastModifiedDate(new Date());
            }
            setOrderNoteGroup(zNoteGroup);
        } else {
            oldToCopyNote.setZNoteGroup(toZNoteGroup);
        }

        oldToCopyNote.setColor(oldNote.getColor());
        oldToCopyNote.setLatitude(oldNote.getLatitude());
        oldToCopyNote.setLongitude(oldNote.getLongitude());
        oldToCopyNote.setCity(oldNote.getCity());
        oldToCopyNote.setStatus(8002);
        if (!TextUtils.isEmpty(oldNote.getSmartContentPath())) {
            oldToCopyNote.setSmartContentPath(oldNote.getSmartContentPath().replaceFirst(oldNote.getName(), oldToCopyNote.getName()));
        }
        // The original is saved before the copy. The copy is saved by setOrderNSaveNote before
        // copyResources, so the new resource rows can reference a persisted note.
        saveNote(oldNote);
        setOrderNSaveNote(oldToCopyNote);
        copyResources(oldNote, oldToCopyNote);
        // Database rows are copied first, then the files under the old note's name are copied to
        // the new name.
        new StorageUtils(context).copyResources(oldNote.getName(),oldToCopyNote.getName());
        return oldToCopyNote;
    }

    /**
     * Each resource is duplicated with the same metadata and paths renamed to the new note. Each
     * is saved on its own, then the full list is attached and the note is saved again. An empty
     * resource list still saves the note with an empty list.
     */
    private void copyResources(ZNote oldNote, ZNote oldToUpdateNote) {
        List<ZResource> zResources = oldNote.getResources();
        List<ZResource> oldToUpdateResources = new ArrayList<>();
        for (ZResource zResource : zResources) {
            ZResource oldToUpdateResource = new ZResource();
            oldToUpdateResource.setName(zResource.getName());
            oldToUpdateResource.setFileName(zResource.getFileName());
            oldToUpdateResource.setZNote(oldToUpdateNote);
            oldToUpdateResource.setMediaDuration(zResource.getMediaDuration());
            oldToUpdateResource.setMimeType(zResource.getMimeType());
            oldToUpdateResource.setImageHeight(zResource.getImageHeight());
            oldToUpdateResource.setImageWidth(zResource.getImageWidth());
            oldToUpdateResource.setOrder(zResource.getOrder());
            oldToUpdateResource.setConstructiveSyncStatus(2);
            oldToUpdateResource.setStatus(8002);
            oldToUpdateResource.setFileSize(zResource.getFileSize());

            if(zResource.getPath() != null && !TextUtils.isEmpty(zResource.getPath())){
                oldToUpdateResource.setPath(zResource.getPath().replaceFirst(oldNote.getName(),oldToUpdateNote.getName()));
            }if(zResource.getPreviewPath() != null && !TextUtils.isEmpty(zResource.getPreviewPath())){
                oldToUpdateResource.setPreviewPath(zResource.getPreviewPath().replaceFirst(oldNote.getName(),oldToUpdateNote.getName()));
            }if(zResource.getThumbPath() != null && !TextUtils.isEmpty(zResource.getThumbPath())){
                oldToUpdateResource.setThumbPath(zResource.getThumbPath().replaceFirst(oldNote.getName(),oldToUpdateNote.getName()));
            }
            saveResource(oldToUpdateResource);
            oldToUpdateResources.add(oldToUpdateResource);
        }

        oldToUpdateNote.setResources(oldToUpdateResources);
        saveNote(oldToUpdateNote);

    }

}
