package com.zoho.notebook.nb_data.helper;

import android.text.TextUtils;
import com.obvotec.helper.ContentUtil$$ExternalSyntheticOutline0;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.nb_core.models.zn.ZImage;
import com.zoho.notebook.nb_core.utils.CommonUtils;
import com.zoho.notebook.nb_core.utils.StorageUtils;
import com.zoho.notebook.nb_data.html.models.styles.ImageContent;
import com.zoho.notebook.nb_data.utils.LocationUtil;
import com.zoho.notebook.nb_data.zusermodel.DaoSession;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZNoteDao;
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup;
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroupDao;
import com.zoho.notebook.nb_data.zusermodel.ZNoteTypeTemplateDao;
import com.zoho.notebook.nb_data.zusermodel.ZNotebook;
import com.zoho.notebook.nb_data.zusermodel.ZResource;
import com.zoho.notebook.nb_data.zusermodel.ZStructuredContentDao;
import com.zoho.notebook.nb_data.zusermodel.ZStructuredContentPivotDao;
import com.zoho.notebook.nb_data.zusermodel.ZTagDao;
import com.zoho.notebook.nb_data.zusermodel.ZWhiteBoard;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import org.jetbrains.annotations.NotNull;
import org.jsoup.nodes.Document;
import org.jsoup.parser.Parser;
import org.jsoup.select.Elements;
import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

public class ZNoteDataHelper implements LocationUtil.LocationResult {
    public ZWhiteBoardDBHelper zWhiteBoardDBHelper;

    private PrivateShareDataHelper privateShareDataHelper;

    /**
     * Returns an empty list, rather than null, when the session or the DAO is unavailable.
     */
    public ArrayList<ZNoteGroup> searchGroupByQuery(String query) {
        DaoSession dao = getDao();
        if (dao == null) {
            return new ArrayList<>();
        }
        ZNoteGroupDao zNoteGroupDao = dao.getZNoteGroupDao();
        if (zNoteGroupDao == null) {
            return new ArrayList<>();
        }
        query = ZQueryHelper.INSTANCE.searchGroupByQuery(query);
        return (ArrayList<ZNoteGroup>) zNoteGroupDao.loadDeepAllAndCloseCursor(executeRawSQL(query));
    }

    public void setConstructiveStatusAsPatchUpdate(ZNote note) {
        try {
            if (note != null) {
                long noteId = note.getId();
                // A status of 2 is kept as it is, and any other status becomes 21. If the lookup
                // throws, the note still gets 21; the note is known to be non-null here, because
                // getId was already called on it.
                int syncStatus = getConstructiveSyncStatus(noteId);
                if (syncStatus != 2) {
                    note.setConstructiveSyncStatus(21);
                }
            }
        } catch (Exception e) {
            Log.logException(e);
            note.setConstructiveSyncStatus(21);
        }
    }

    public void setCoverStatus(long groupId, int cover) {
        executeSQL(ZQueryHelper.INSTANCE.setCoverStatusQuery(groupId, cover));
    }

    public ZNotebook setDefaultNoteBook(ZNotebook zNotebook) {
        zNotebook.setDeletable(false);
        zNotebook.setConstructiveSyncStatus(4);
        // The notebook is saved before its id is read for changeDefaultNotebook.
        saveNoteBook(zNotebook);
        changeDefaultNotebook(zNotebook.getId());
        return zNotebook;
    }

    /**
     * Marks notes dirty whose template type is exactly "note/audio". The sibling methods follow
     * the same pattern for "note/image" and "note/mixed".
     */
    public void setDirtyForAllAudioNotes() {
        try {
            StringBuilder sb = new StringBuilder();

            sb.append("UPDATE ")
                    .append("ZNOTE")
                    .append(" SET ")
                    .append(ZNoteDao.Properties.DIRTY.columnName)
                    .append(" = 1 WHERE ")
                    .append(ZNoteDao.Properties.NOTE_TYPE_TEMPLATE_ID.columnName)
                    .append(" IN  (SELECT ")
                    .append(ZNoteTypeTemplateDao.Properties.ID.columnName)
                    .append(" FROM ")
                    .append("ZNOTE_TYPE_TEMPLATE")
                    .append(" WHERE ")
                    .append(ZNoteTypeTemplateDao.Properties.TYPE.columnName)
                    .append(" = '").append("note/audio')");

            executeSQL(sb.toString());
        } catch (Exception e) {
            Log.logException(e);
        }
    }

    public void setDirtyForAllImageNotes() {
        try {
            StringBuilder sb = new StringBuilder();

            sb.append("UPDATE ")
                    .append("ZNOTE")
                    .append(" SET ")
                    .append(ZNoteDao.Properties.DIRTY.columnName)
                    .append(" = 1 WHERE ")
                    .append(ZNoteDao.Properties.NOTE_TYPE_TEMPLATE_ID.columnName)
                    .append(" IN  (SELECT ")
                    .append(ZNoteTypeTemplateDao.Properties.ID.columnName)
                    .append(" FROM ")
                    .append("ZNOTE_TYPE_TEMPLATE")
                    .append(" WHERE ")
                    .append(ZNoteTypeTemplateDao.Properties.TYPE.columnName)
                    .append(" = '").append("note/image')");

            executeSQL(sb.toString());
        } catch (Exception e) {
            Log.logException(e);
        }
    }

    public void setDirtyForAllTextNotes() {
        try {
            StringBuilder sb = new StringBuilder();

            sb.append("UPDATE ")
                    .append("ZNOTE")
                    .append(" SET ")
                    .append(ZNoteDao.Properties.DIRTY.columnName)
                    .append(" = 1 WHERE ")
                    .append(ZNoteDao.Properties.NOTE_TYPE_TEMPLATE_ID.columnName)
                    .append(" IN  (SELECT ")
                    .append(ZNoteTypeTemplateDao.Properties.ID.columnName)
                    .append(" FROM ")
                    .append("ZNOTE_TYPE_TEMPLATE")
                    .append(" WHERE ")
                    .append(ZNoteTypeTemplateDao.Properties.TYPE.columnName)
                    .append(" = '").append("note/mixed')");

            executeSQL(sb.toString());
        } catch (Exception e) {
            Log.logException(e);
        }
    }

    // Marks notes dirty whose flight structure holds a time later than now.
    public void setDirtyForFlightNotes() {
        try {
            StringBuilder sb = new StringBuilder();

            long time = new Date().getTime();
            sb.append("UPDATE ")
                    .append("ZNOTE")
                    .append(" SET ")
                    .append(ZNoteDao.Properties.DIRTY.columnName)
                    .append(" = 1 WHERE ")
                    .append(ZNoteDao.Properties.ID.columnName)
                    .append(" = ").append("(select ")
                    .append(ZStructuredContentDao.Properties.NOTE_ID.columnName)
                    .append(" from ")
                    .append("ZSTRUCTURED_CONTENT")
                    .append(" WHERE ")
                    .append(ZStructuredContentDao.Properties.STRUCTURE_TYPE.columnName)
                    .append(" = \"FLIGHT_JSON\"")
                    .append(" AND ")
                    .append(ZStructuredContentDao.Properties.ID.columnName)
                    .append(" =  ").append("(")
                    .append("select ")
                    .append(ZStructuredContentPivotDao.Properties.STRUCTURE_ID.columnName)
                    .append(" from ")
                    .append("ZSTRUCTURED_CONTENT_PIVOT")
                    .append(" WHERE ")
                    .append(ZStructuredContentPivotDao.Properties.LONG_VALUE.columnName)
                    .append(" > ").append(time)
                    .append(")")
                    .append(")");
            executeSQL(sb.toString());
        } catch (Exception e) {
            Log.logException(e);
        }
    }

    public void setDirtyForLockedNotes() {
        try {
            String query = ZQueryHelper.INSTANCE.dirtyForLockedNotes();
            executeSQL(query);
        } catch (Exception e) {
            Log.logException(e);
        }
    }

    public void setDirtyForNote(long noteId) {
        try {
            StringBuilder sb = new StringBuilder();

            sb.append("UPDATE ")
                    .append("ZNOTE")
                    .append(" SET ")
                    .append(ZNoteDao.Properties.DIRTY.columnName)
                    .append(" = 1 WHERE ")
                    .append(ZNoteDao.Properties.ID.columnName)
                    .append(" = ")
                    .append(noteId);

            executeSQL(sb.toString());
        } catch (Exception e) {
            Log.logException(e);
        }
    }

    public void setDirtyForNoteGroup(long zNoteGroupId) {
        try {
            StringBuilder sb = new StringBuilder();

            sb.append("UPDATE ")
                    .append("ZNOTE_GROUP")
                    .append(" SET ")
                    .append(ZNoteGroupDao.Properties.DIRTY.columnName)
                    .append(" = 1 WHERE ")
                    .append(ZNoteGroupDao.Properties.ID.columnName)
                    .append(" = ")
                    .append(zNoteGroupId);

            executeSQL(sb.toString());
        } catch (Exception e) {
            Log.logException(e);
        }
    }

    public void setDirtyForNoteGroupByNBId(long notebookId) {
        try {
            StringBuilder sb = new StringBuilder();

            sb.append("UPDATE ")
                    .append("ZNOTE_GROUP")
                    .append(" SET ")
                    .append(ZNoteGroupDao.Properties.DIRTY.columnName)
                    .append(" = 1 WHERE ")
                    .append(ZNoteGroupDao.Properties.NOTEBOOK_ID.columnName)
                    .append(" = ").append(notebookId);

            executeSQL(sb.toString());
        } catch (Exception e) {
            Log.logException(e);
        }
    }

    public void setDirtyForNoteGroupsWithMultipleNotes() {
        try {
            String notegroupIds = getNoteGroupIdsWithMultipleNotes();
            // Returning on an empty id list avoids building "IN()", which is not valid SQL.
            if (TextUtils.isEmpty(notegroupIds)) {
                return;
            }

            StringBuilder sb = new StringBuilder();

            sb.append("UPDATE ")
                    .append("ZNOTE_GROUP")
                    .append(" SET ")
                    .append(ZNoteGroupDao.Properties.DIRTY.columnName)
                    .append(" = 1 WHERE ")
                    .append(ZNoteGroupDao.Properties.ID.columnName)
                    .append(" IN(").append(notegroupIds).append(")");

            executeSQL(sb.toString());
        } catch (Exception e) {
            Log.logException(e);
        }
    }

    /**
     * Notes are marked dirty first, then the groups in the same notebook. If the first update
     * throws, the second does not run.
     */
    public void setDirtyForNotesInNotebook(long notebookId) {
        try {
            String query = ZQueryHelper.INSTANCE.dirtyForNotesInNotebook(notebookId);
            executeSQL(query);

            query = ZQueryHelper.INSTANCE.dirtyForNoteGroupInNotebook(notebookId);
            executeSQL(query);
        } catch (Exception e) {
            Log.logException(e);
        }
    }

    public void setDirtyForNotesInNotegroup(long zNoteGroupId) {
        try {
            String query = ZQueryHelper.INSTANCE.dirtyForNotesInNotegroup(zNoteGroupId);
            executeSQL(query);
        } catch (Exception e) {
            Log.logException(e);
        }
    }

    /**
     * The IN clause holds a single notebook id, so it matches the same rows as "=".
     */
    public void setDirtyForParticularNotes(long notebookId) {
        try {
            StringBuilder sb = new StringBuilder();

            sb.append("UPDATE ")
                    .append("ZNOTE")
                    .append(" SET ")
                    .append(ZNoteDao.Properties.DIRTY.columnName)
                    .append(" = 1 WHERE ")
                    .append(ZNoteDao.Properties.NOTEBOOK_ID.columnName)
                    .append(" IN(").append(notebookId).append(")");

            executeSQL(sb.toString());
        } catch (Exception e) {
            Log.logException(e);
        }
    }

    public void setGroupStatus(long groupId, int status) {
        executeSQL(ZQueryHelper.INSTANCE.setGroupStatusQuery(groupId, status));
    }

    public void setImageResource(ZNote note, ZResource resource) {
        note.setSnapshotSourceForGrid(resource.getPreviewPath());
        note.setSnapshotSourceForListPortrait(resource.getPreviewPath());
        note.setSnapshotSourceForListLandscape(resource.getPreviewPath());

        // Only a note that has no remote id yet gets status 2. A note that already has a remote id
        // keeps its status.
        if (TextUtils.isEmpty(note.getRemoteId())) note.setConstructiveSyncStatus(2);
    }

    public void setLastModifiedNSaveNote(ZNote note) {
        note.setLastModifiedDate(new Date());
        saveNote(note);
    }

    public void setMigrationValueForKeypair(Long noteId, Boolean status) {
        executeSQL(ZQueryHelper.INSTANCE.setMigrationValueForKeypair(noteId, status));
    }

    public void setNoteAsTrashed(long noteId) {
        // The row is updated first, and the note is then reloaded, so the release works on the
        // trashed state.
        executeSQL(ZQueryHelper.INSTANCE.setNoteAsTrashedQuery(noteId));
        ZNote zNote = getNoteForId(noteId);
        if (zNote != null) {
            releaseTrashedNoteLocalResources(zNote);
        }
    }

    public void setNoteConstructiveSyncStatus(long noteId, int syncStatus) {
        executeSQL(ZQueryHelper.INSTANCE.setNoteConstructiveSyncStatusQuery(noteId, syncStatus));
    }

    public void setNoteDirtyForNotDownloadedResource() {
        try {
            // Synchronizing on this helper keeps concurrent callers from running this update at
            // the same time.
            synchronized (this) {
                String query = ZQueryHelper.INSTANCE.setNoteDirtyForNotDownloadedResource();
                executeSQL(query);
            }
        } catch (Exception e) {
            Log.logException(e);
        }
    }

    public void setNoteErrorMsg(long noteId, @NotNull String syncErrorMsg) {
        executeSQL(ZQueryHelper.INSTANCE.setNoteErrorMsgQuery(noteId, syncErrorMsg));
    }

    public void setNoteGroupSortingColumnForSingleNote(ZNoteGroup notegroup, ZNote note) {
        if (ContentUtil$$ExternalSyntheticOutline0.m$1(note, "note/checklist"))
            notegroup.setSortingColumn(CommonUtils.INSTANCE.getSortingColumnContent(note.getTitle(), note.getShortStructure()));
        else
            notegroup.setSortingColumn(CommonUtils.INSTANCE.getSortingColumnContent(note.getTitle(), note.getShortContent()));

    }

    public void setNoteServerId(long noteId, @NotNull String serverId) {
        executeSQL(ZQueryHelper.INSTANCE.setNoteServerIdQuery(noteId, serverId));
    }

    public void setNoteStatus(long noteId, int status) {
        executeSQL(ZQueryHelper.INSTANCE.setNoteStatusQuery(noteId, status));
    }

    /**
     * A note whose group has a parent group is ordered within the notebook; otherwise it is
     * ordered within its own group.
     */
    public ZNote setOrderForMoveActionNSaveNote(ZNote note) {
        double sortorder;
        if (note.getZNoteGroup().isParentIsGroup()) {
            sortorder = getMaxChildSortOrderForNotebook(note.getZNoteGroup().getNotebookId());
        } else {
            sortorder = getMaxChildSortOrderForNoteGroup(note.getZNoteGroup().getId());
        }
        // New sort orders sit 10000 above the current maximum, which leaves room to place items in
        // between. For example, a maximum of 30000 gives 40000.
        note.setSortOrder(sortorder + 10000);
        saveNoteGroup(note.getZNoteGroup());
        saveNote(note);
        return note;
    }

    /**
     * Ordered among the parent group's children when the parent is a group, otherwise among the
     * notebook's children.
     */
    public void setOrderForMoveNoteGroup(ZNoteGroup zNoteGroup) {
        double sortOrder;
        if (zNoteGroup.isParentIsGroup()) {
            sortOrder = getMaxChildSortOrderForNoteGroup(zNoteGroup.getParentId());
        } else {
            sortOrder = getMaxChildSortOrderForNotebook(zNoteGroup.getNotebookId());
        }

        zNoteGroup.setSortOrder(sortOrder + 10000);
        saveNoteGroup(zNoteGroup);
    }

    public void setOrderForResourcesWithImageContent(ZNote note, String webContent) {
        // The markup is read as ImageContent. If parsing fails, content stays null and every
        // resource order is left as it was.
        Serializer serializer = new Persister();
        ImageContent content = null;
        try {
            content = serializer.read(ImageContent.class, webContent);
        } catch (Exception e) {
            Log.logException(e);
        }
        if (content != null) {
            // Each resource whose remote id matches the div's resource id takes that div's index
            // as its order. Every div is cast to ZImage.
            for (int i = 0; i < content.getDivList().size(); i++) {
                ZImage zImage = (ZImage) content.getDivList().get(i);
                for (ZResource resource : note.getResources()) {
                    if (resource.getRemoteId().equals(zImage.getResource_id())) {
                        resource.setOrder(i);
                        saveResource(resource);
                    }
                }
            }

        }
    }

    public ZNote setOrderNSaveNote(ZNote note) {
        try {
            // If the note has no group, nothing is ordered or saved, and the note is returned
            // unchanged.
            if (note.getZNoteGroup() != null){
                double sortorder;
                int createdBy = note.getZNoteGroup().getCreatedBy();
                // When createdBy is 1, the note is ordered among the group's children and the
                // group's own order is left alone. Otherwise the note is ordered within the
                // notebook, and the group takes the same order.
                if (createdBy == 1) {
                    sortorder = getMaxChildSortOrderForNoteGroup(note.getZNoteGroup().getId());
                } else {
                    sortorder = getMaxChildSortOrderForNotebook(note.getZNoteGroup().getNotebookId());
                }

                note.setSortOrder(sortorder + 10000);
                ZNoteGroup zNoteGroup = note.getZNoteGroup();
                if (zNoteGroup.getCreatedBy() != 1) {
                    zNoteGroup.setSortOrder(sortorder + 10000);
                    saveNoteGroup(zNoteGroup);
                }

                note.setLastModifiedDate(new Date());
                saveNote(note);
            }
        } catch (Exception e) {
            Log.logException(e);
        }
        return note;
    }

    public ZNote setOrderNSaveNoteWithoutLM(ZNote note) {
        double sortorder;
        ZNoteGroup noteNG = note.getZNoteGroup();
        // The group is refreshed first, so that isParentIsGroup and getParentId are read from
        // stored data.
        refreshNoteGroup(noteNG);
        if (note.getZNoteGroup().isParentIsGroup()) {
            sortorder = getMaxChildSortOrderForNoteGroup(note.getZNoteGroup().getParentId());
        } else {
            sortorder = getMaxChildSortOrderForNotebook(note.getZNotebook().getId());
        }
        // The note gets two orders here: a global one across all notecards, and one local to its
        // parent.
        note.setAllNotesOrder(getMaxSortOrderAmongAllNotecards() + 10000);
        note.setSortOrder(sortorder + 10000);
        saveNoteGroup(note.getZNoteGroup());
        saveNote(note);
        return note;
    }

    public void setOrderNoteGroup(ZNoteGroup notegroup) {
        if (notegroup == null) return;

        double sortorder;
        Integer createdBy = notegroup.getCreatedBy();
        // The null check avoids a NullPointerException from unboxing a missing createdBy. A null
        // value is treated like any value other than 1.
        if (createdBy != null && createdBy == 1) {
            sortorder = getMaxChildSortOrderForNoteGroup(notegroup.getId());
        } else {
            sortorder = getMaxChildSortOrderForNotebook(notegroup.getNotebookId());
        }

        // Both the created and the modified dates are reset to now, so this method is meant for a
        // group that is being newly placed.
        notegroup.setCreatedDate(new Date());
        notegroup.setLastModifiedDate(new Date());
        notegroup.setSortOrder(sortorder + 10000);
        saveNoteGroup(notegroup);
    }

    public void setPrivateShareDataHelper(PrivateShareDataHelper privateShareDataHelper) {
        this.privateShareDataHelper = privateShareDataHelper;
    }

    public void setRemoveDestructiveStatusToZNote(ZNote zNote) {
        if (zNote != null) {
            zNote.setRemoved(true);
            zNote.setTrashed(true);
            zNote.setStatusChangedTime(new Date());
            zNote.setDestructiveSyncStatus(10);
        }
    }

    public void setRemoveDestructiveStatusToZNoteBook(ZNotebook zNotebook) {
        if (zNotebook != null) {
            zNotebook.setRemoved(true);
            zNotebook.setTrashed(true);
            zNotebook.setStatusChangedTime(new Date());
            zNotebook.setDestructiveSyncStatus(10);
        }
    }

    public void setRemoveDestructiveStatusToZNoteGroup(ZNoteGroup zNoteGroup) {
        if (zNoteGroup != null) {
            zNoteGroup.setRemoved(true);
            zNoteGroup.setTrashed(true);
            zNoteGroup.setStatusChangedTime(new Date());
            zNoteGroup.setDestructiveSyncStatus(10);
        }
    }

    // Shifts every resource at or after the insert position one place down.
    public void setResourceOrder(ZNote note, int insertPosition) {

        note.resetResources();
        List<ZResource> resources = note.getResources();
        for (ZResource resource : resources) {
            if (resource.getOrder() >= insertPosition) {
                resource.setOrder(resource.getOrder() + 1);
                saveResource(resource);
            }
        }
    }

    public void setResourceOrderInEditor(String content, long noteId) {
        ZNote localNote = getNoteForId(noteId);
        if (localNote != null && localNote.getHasWebContent()) {
            Document parse = Parser.parse(content, "");
            parse.outputSettings().prettyPrint(false);
            Elements resources = parse.getElementsByTag("img");
            // Orders are packed from 0 in the order the img tags appear in the document. Tags
            // without an id, and ids with no matching resource, are skipped and do not use up a
            // number. For example, img#a, an img with no id, then img#b gives a=0 and b=1.
            int newOrder = 0;
            for (int i = 0, len = resources.size(); i < len; i++) {
                if (resources.get(i).hasAttr("id")) {
                    ZResource resourceForName = getResourceForName(resources.get(i).attr("id"), noteId);
                    if (resourceForName != null) {
                        resourceForName.setOrder(newOrder);
                        saveResource(resourceForName);
                        // The note is refreshed after each save so that its cached resources
                        // reflect the new order.
                        refreshNote(localNote);
                        newOrder ++;
                    }
                }
            }
        }
    }

    public void setResourceStatus(int status, long resourceId) {
        executeSQL(ZQueryHelper.INSTANCE.setResourceStatusQuery(status, resourceId));
    }

    /**
     * Tags with a NULL count get 0, so later arithmetic on the count sees a number.
     */
    public void setTagAssociationCountForApiTags() {
        try {
            StringBuilder sb = new StringBuilder();

            sb.append("UPDATE ")
                    .append("ZTAG")
                    .append(" SET ")
                    .append(ZTagDao.Properties.COUNT.columnName)
                    .append(" = 0")
                    .append(" WHERE ")
                    .append(ZTagDao.Properties.COUNT.columnName)
                    .append(" IS NULL ");

            executeSQL(sb.toString());
        } catch (Exception e) {
            Log.logException(e);
        }
    }

    public void setUnTrashDestructiveStatusToZNote(ZNote zNote) {
        if (zNote != null) {
            zNote.setTrashed(false);
            zNote.setRemoved(false);
            zNote.setDestructiveSyncStatus(8);
            double sortorder;

            // Restoring from trash puts the item last, after everything now present, rather than
            // back at its old position.
            sortorder = getMaxSortOrderAmongAllNotecards();
            zNote.setAllNotesOrder(sortorder + 10000);

            // Assumes the note has a group, because getZNoteGroup is dereferenced without a check.
            if (zNote.getZNoteGroup().getCreatedBy() != 1) {
                sortorder = getMaxChildSortOrderForNotebook(zNote.getNotebookId());
                zNote.setSortOrder(sortorder + 10000);
            } else {
                sortorder = getMaxChildSortOrderForNoteGroup(zNote.getZNoteGroup().getId());
                zNote.setSortOrder(sortorder + 10000);
            }
        }
    }

    public void setUnTrashDestructiveStatusToZNoteBook(ZNotebook zNotebook) {
        double sortorder;
        if (zNotebook != null) {
            zNotebook.setTrashed(false);
            zNotebook.setRemoved(false);
            zNotebook.setDestructiveSyncStatus(8);

            sortorder = getMaxSortOrderAmongNotebooks();
            zNotebook.setSortOrder(sortorder + 10000);
        }
    }

    public void setUnTrashDestructiveStatusToZNoteGroup(ZNoteGroup zNoteGroup) {
        if (zNoteGroup != null) {
            zNoteGroup.setTrashed(false);
            zNoteGroup.setRemoved(false);
            zNoteGroup.setDestructiveSyncStatus(8);

            double sortorder;

            if (zNoteGroup.isParentIsGroup()) {
                sortorder = getMaxChildSortOrderForNoteGroup(zNoteGroup.getParentId());
                zNoteGroup.setSortOrder(sortorder + 10000);
            } else {
                sortorder = getMaxChildSortOrderForNotebook(zNoteGroup.getNotebookId());
                zNoteGroup.setSortOrder(sortorder + 10000);
            }
        }
    }

    public void setUnTrashDestructiveStatusToZWhiteBoard(ZWhiteBoard zWhiteBoard) {
        // Assumes zWhiteBoardDBHelper has been set, because it is used without a null check.
        zWhiteBoardDBHelper.putback(zWhiteBoard);
    }

    public void setUpdateSyncStatus(ZNote note) {
        if (note != null) {
            note.setConstructiveSyncStatus(4);
            saveNote(note);
        }
    }

    /**
     * Empty or null remote ids are ignored.
     */
    public void trashWhiteBoardByRemoteId(String remoteId) {
        if (!TextUtils.isEmpty(remoteId)) {
            zWhiteBoardDBHelper.trash(remoteId);
        }
    }

    public void unGroupNote(ZNote note, boolean isFromGroup) {
        ZNoteGroup notegroup = new ZNoteGroup();
        notegroup.setName(StorageUtils.getFileName());
        notegroup.setZNotebook(note.getZNotebook());
        notegroup.setTrashed(false);
        notegroup.setRemoved(false);
        notegroup.setDirty(true);
        notegroup.setTitle("Untitled");
        if (isFromGroup) {
            // The old group is refreshed before it is recorded as the previous group, so the
            // reference reflects stored data.
            refreshNoteGroup(note.getZNoteGroup());
            note.setPrevnotegroup(note.getZNoteGroup());
        }
        // Only the new group is saved here. The caller has to save the note so that the move to
        // the new group is stored.
        note.setZNoteGroup(notegroup);
        notegroup.setCreatedDate(note.getCreatedDate());
        notegroup.setLastModifiedDate(note.getLastModifiedDate());
        saveNoteGroup(notegroup);
    }

    public void unGroupTrashedNote(ZNote note, boolean isFromGroup) {
        ZNoteGroup notegroup = new ZNoteGroup();
        notegroup.setName(StorageUtils.getFileName());
        notegroup.setZNotebook(note.getZNotebook());
        notegroup.setTrashed(true);
        notegroup.setStatusChangedTime(new Date());
        notegroup.setRemoved(false);
        notegroup.setDirty(true);
        notegroup.setTitle("Untitled");
        if (isFromGroup) {
            refreshNoteGroup(note.getZNoteGroup());
            note.setPrevnotegroup(note.getZNoteGroup());
            // The old group's properties are checked before the note leaves it.
            checkAndresetNotegroupPropsToNoteProps(note.getZNoteGroup());
        }
        // The new group is given its order before the note is attached. setOrderNSaveNoteWithoutLM
        // then refreshes that group and saves both the group and the note.
        setOrderNoteGroup(notegroup);
        note.setZNoteGroup(notegroup);
        setOrderNSaveNoteWithoutLM(note);
    }
}
