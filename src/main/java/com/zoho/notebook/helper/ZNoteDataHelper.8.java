package com.zoho.notebook.helper;

import android.content.Context;
import android.text.TextUtils;
import com.zoho.notebook.editor.helper.HtmlHelper;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.sync.models.APINoteCard;
import com.zoho.notebook.sync.models.APIResourceResponse;
import com.zoho.notebook.sync.models.CloudSyncPacket;
import com.zoho.notebook.utils.CacheUtils;
import com.zoho.notebook.utils.ColorUtil;
import com.zoho.notebook.utils.LocationUtil;
import com.zoho.notebook.utils.StorageUtils;
import com.zoho.notebook.zusermodel.ZCover;
import com.zoho.notebook.zusermodel.ZCoverDao;
import com.zoho.notebook.zusermodel.ZNote;
import com.zoho.notebook.zusermodel.ZNoteGroup;
import com.zoho.notebook.zusermodel.ZNoteGroupDao;
import com.zoho.notebook.zusermodel.ZNotebook;
import com.zoho.notebook.zusermodel.ZNotebookDao;
import com.zoho.notebook.zusermodel.ZReminder;
import com.zoho.notebook.zusermodel.ZReminderDao;
import com.zoho.notebook.zusermodel.ZResource;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class ZNoteDataHelper implements LocationUtil.LocationResult {
    private Context context;
    private StorageUtils storageUtils;

    public List<ZNoteGroup> getPendingDestructiveSyncsForNoteGroup() {
        // Pending rows are those whose destructive status differs from 19, the idle value; removed
        // groups are excluded.
        WhereCondition destructive = ZNoteGroupDao.Properties.DESTRUCTIVE_SYNC_STATUS.b(0x13);
        WhereCondition removed = ZNoteGroupDao.Properties.REMOVED.a(false);
        WhereCondition condition = getDao().getZNoteGroupDao().queryBuilder().b(removed, destructive);
        QueryBuilder<ZNoteGroup> baseQueryBuilder = getDao().getZNoteGroupDao().queryBuilder().a(condition, new WhereCondition[0]);
        return baseQueryBuilder.c();
    }

    public List<ZNotebook> getPendingConstructiveSyncsForNoteBook() {
        WhereCondition constructive = ZNotebookDao.Properties.CONSTRUCTIVE_SYNC_STATUS.b(0x13);
        WhereCondition removed = ZNotebookDao.Properties.REMOVED.a(false);
        WhereCondition condition = getDao().getZNotebookDao().queryBuilder().b(removed, constructive);
        QueryBuilder<ZNotebook> baseQueryBuilder = getDao().getZNotebookDao().queryBuilder().a(condition, new WhereCondition[0]);
        return baseQueryBuilder.c();
    }

    public List<ZNotebook> getPendingDestructiveSyncsForNoteBook() {
        WhereCondition destructive = ZNotebookDao.Properties.DESTRUCTIVE_SYNC_STATUS.b(0x13);
        WhereCondition removed = ZNotebookDao.Properties.REMOVED.a(false);
        WhereCondition condition = getDao().getZNotebookDao().queryBuilder().b(removed, destructive);
        QueryBuilder<ZNotebook> baseQueryBuilder = getDao().getZNotebookDao().queryBuilder().a(condition, new WhereCondition[0]);
        return baseQueryBuilder.c();
    }

    /**
     * Reminders and covers have no removed flag filter, so every pending row is returned.
     */
    public List<ZReminder> getPendingConstructiveSyncsForReminder() {
        WhereCondition constructive = ZReminderDao.Properties.CONSTRUCTIVE_SYNC_STATUS.b(0x13);
        QueryBuilder<ZReminder> baseQueryBuilder = getDao().getZReminderDao().queryBuilder().a(constructive, new WhereCondition[0]);
        return baseQueryBuilder.c();
    }

    public List<ZReminder> getPendingDestructiveSyncsForReminder() {
        WhereCondition destructive = ZReminderDao.Properties.DESTRUCTIVE_SYNC_STATUS.b(0x13);
        QueryBuilder<ZReminder> baseQueryBuilder = getDao().getZReminderDao().queryBuilder().a(destructive, new WhereCondition[0]);
        return baseQueryBuilder.c();
    }

    public List<ZCover> getPendingConstructiveSyncsForCover() {
        WhereCondition constructive = ZCoverDao.Properties.CONSTRUCTIVE_SYNC_STATUS.b(0x13);
        QueryBuilder<ZCover> baseQueryBuilder = getDao().getZCoverDao().queryBuilder().a(constructive, new WhereCondition[0]);
        return baseQueryBuilder.c();
    }

    public List<ZCover> getPendingDestructiveSyncsForCover() {
        WhereCondition destructive = ZCoverDao.Properties.DESTRUCTIVE_SYNC_STATUS.b(0x13);
        QueryBuilder<ZCover> baseQueryBuilder = getDao().getZCoverDao().queryBuilder().a(destructive, new WhereCondition[0]);
        return baseQueryBuilder.c();
    }

    /**
     * Deletion from the server only trashes the notebook locally; nothing is done when the remote
     * id is unknown.
     */
    public void deleteNotebookUsingAPIObject(CloudSyncPacket cloudSyncPacket) {
        ZNotebook notebook = getNoteBookForRemoteId(cloudSyncPacket.getResourceId());
        if(notebook != null) {
            notebook.setTrashed(true);
            saveNoteBook(notebook);
        }
    }

    public ZNote createNote(String remoteId,String notebookId) {
        ZNote note = new ZNote();
        // 19 on both sync statuses marks the note as having nothing pending, since it comes from
        // the server.
        note.setConstructiveSyncStatus(19);
        note.setDestructiveSyncStatus(19);
        note.setStatus(8004);
        note.setName(StorageUtils.getFileName());
        note.setZNotebook(getNoteBookForRemoteId(notebookId));
        note.setTrashed(false);
        note.setRemoved(false);
        note.setRemoteId(remoteId);

        // Every note needs its own group; the group is saved first so the note can reference it.
        ZNoteGroup noteGroup = new ZNoteGroup();
        noteGroup.setName(StorageUtils.getFileName());
        noteGroup.setZNotebook(note.getZNotebook());

        saveNoteGroup(noteGroup);
        note.setZNoteGroup(noteGroup);

        saveNote(note);
        return note;

    }

    public ZNote createNote(APINoteCard apiCard, boolean post){
        int index = -1;
        ZNote note = new ZNote();
        note.setConstructiveSyncStatus(19);
        note.setDestructiveSyncStatus(19);
        note.setStatus(8004);
        // An empty colour becomes -1 instead of being parsed.
        note.setColor(TextUtils.isEmpty(apiCard.getColor())?-1: ColorUtil.getColorAsInt(apiCard.getColor()));
        note.setCreatedDate(apiCard.getCreated_time());
        note.setLastModifiedDate(apiCard.getModified_time());
        note.setTitle(apiCard.getName());
        note.setLatitude(apiCard.getLatitude());
        note.setLongitude(apiCard.getLongitude());
        note.setCity(apiCard.getLocation());
        note.setDirty(false);
        note.setLocked(apiCard.isLocked());
        note.setZnmlVersion(apiCard.getZnmlVersion());
        note.setTypeVersion(apiCard.getTypeVersion());
        note.setSmartContentAvailable(apiCard.isIs_smartcontent_available());
        note.setReminderAvailable(apiCard.isReminder_available());

        note.setName(StorageUtils.getFileName());
        // The storage folder for the note's files is named after the generated file name, so the
        // name must be set first.
        StorageUtils.makeFileDir(storageUtils.getStoragePath(), note.getName());

        ZNotebook zNotebook = getNoteBookForRemoteId(apiCard.getNotebook_id());
        // Notes whose notebook is unknown locally fall back to the default notebook.
        note.setZNotebook(zNotebook == null ? getDefaultNoteBook() : zNotebook);
        note.setRemoteId(apiCard.getId());

        // The type string is first mapped to an index; unrecognised types stay at -1 and take the
        // default branch, which looks up a template by the raw type.
        if(!TextUtils.isEmpty(apiCard.getType())) {
            switch (apiCard.getType()){
                case "note/text":
                index = 0;
                    break;
                case "note/mixed":
                    index = 1;
                    break;
                case "note/image":
                    index = 2;
                    break;
                case "note/sketch":
                    index = 3;
                    break;
                case "note/audio":
                    index = 4;
                    break;
                case "note/checklist":
                    index = 5;
                    break;
            }

            switch (index){
                // Plain text and mixed notes share the mixed template; their HTML description is
                // converted into short content and structure, with -1L because the note has no id
                // yet.
                case 0:
                case 1:
                    note.setZNoteTypeTemplate(getZNoteTypeTemplate("note/mixed"));
                    String[] values = HtmlHelper.getJSONForHTML(context, apiCard.getDescription(), -1L);
                    note.setShortContent(values[0]);
                    note.setShortStructure(values[1]);
                    break;
                case 2:
                    note.setZNoteTypeTemplate(getZNoteTypeTemplate(apiCard.getType()));
                    break;
                case 3:
                    note.setZNoteTypeTemplate(getZNoteTypeTemplate(apiCard.getType()));
                    break;
                case 4:
                    note.setZNoteTypeTemplate(getZNoteTypeTemplate(apiCard.getType()));
                    break;
                case 5:
                    note.setZNoteTypeTemplate(getZNoteTypeTemplate(apiCard.getType()));
                    note.setShortStructure(getContentFromShortCheck(apiCard.getDescription()));
                    break;
                default:
                    note.setZNoteTypeTemplate(getZNoteTypeTemplate(apiCard.getType()));
                    break;
            }
        } else {
            // A card with no type gets the unknown template instead of a null lookup.
            note.setZNoteTypeTemplate(getZNoteTypeTemplate("note/unknown"));
        }

        note.setTrashed(false);
        note.setRemoved(false);
        ZNoteGroup noteGroup = null;
        if(!TextUtils.isEmpty(apiCard.getCollection_id())) {
            noteGroup = getNoteGroupForRemoteId(apiCard.getCollection_id());
        }
        // A new group is made when the card has no collection id or none matches locally; the
        // collection id, if any, is kept so later cards join the same group.
        if(noteGroup == null) {
            noteGroup = new ZNoteGroup();
            noteGroup.setName(StorageUtils.getFileName());
            noteGroup.setZNotebook(note.getZNotebook());

            noteGroup.setLastModifiedDate(note.getLastModifiedDate());
            noteGroup.setCreatedDate(note.getCreatedDate());

            if(!TextUtils.isEmpty(apiCard.getCollection_id())){
                noteGroup.setRemoteId(apiCard.getCollection_id());
            }

            // Posted items count downward from the sync max order and locally created ones upward
            // from the max order, so the two sequences never collide; e.g. sync max 0 gives order
            // -1, then -2.
            if(post){
                note.getZNotebook().setNoteGroupSyncMaxOrder(note.getZNotebook().getNoteGroupSyncMaxOrder() - 1);
                noteGroup.setOrder(note.getZNotebook().getNoteGroupSyncMaxOrder());
            } else{
                note.getZNotebook().setNoteGroupMaxOrder(note.getZNotebook().getNoteGroupMaxOrder() + 1);
                noteGroup.setOrder(note.getZNotebook().getNoteGroupMaxOrder());
            }
            // The notebook is saved because its max order counter was just changed.
            saveNoteBook(note.getZNotebook());
            saveNoteGroup(noteGroup);
        }
        // The same split applies to note order within the group; the group is saved again below
        // since its counter changed even when it already existed.
        if(post) {
            noteGroup.setNoteSyncMaxOrder(noteGroup.getNoteSyncMaxOrder() - 1);
            note.setOrder(noteGroup.getNoteSyncMaxOrder());
        } else {
            noteGroup.setNoteMaxOrder(noteGroup.getNoteMaxOrder() + 1);
            note.setOrder(noteGroup.getNoteMaxOrder());
        }

        saveNoteGroup(noteGroup);
        note.setZNoteGroup(noteGroup);
        saveNote(note);

        // Snapshots and the search index are built only after saveNote, so the note is persisted
        // before they run.
        CacheUtils.getInstance(context).generateSnapForAllViewMode(note);
        createSearchIndex(note);
        return note;
    }

    public ZNoteGroup createNoteGroup(String remoteId,String notebookId,String title) {
        ZNoteGroup noteGroup = new ZNoteGroup();
        ZNotebook notebook = getNoteBookForRemoteId(notebookId);
        noteGroup.setConstructiveSyncStatus(19);
        noteGroup.setDestructiveSyncStatus(19);
        noteGroup.setCollapsed(false);
        noteGroup.setCreatedDate(new Date());
        noteGroup.setLastModifiedDate(new Date());
        noteGroup.setName(StorageUtils.getFileName());
        noteGroup.setZNotebook(notebook);
        noteGroup.setRemoteId(remoteId);
        noteGroup.setTitle(title);
        noteGroup.setTrashed(false);
        noteGroup.setRemoved(false);
        saveNoteGroup(noteGroup);
        // Creating a group counts as a change to its notebook, so the notebook's last-modified
        // date is bumped.
        updateNotebookLastModifiedDate(notebook);
        return noteGroup;

    }

    public ZNoteGroup createNoteGroup(APINoteCard card){
        ZNoteGroup noteGroup = new ZNoteGroup();
        noteGroup.setConstructiveSyncStatus(19);
        noteGroup.setDestructiveSyncStatus(19);
        noteGroup.setCreatedDate(card.getCreated_time());
        noteGroup.setLastModifiedDate(card.getModified_time());
        noteGroup.setName(StorageUtils.getFileName());
        noteGroup.setZNotebook(getNoteBookForRemoteId(card.getNotebook_id()));
        noteGroup.setRemoteId(card.getCollection_id());
        noteGroup.setTrashed(false);
        noteGroup.setRemoved(false);
        noteGroup.setTitle(card.getName());
        saveNoteGroup(noteGroup);
        return noteGroup;
    }

    public ZNote createTrashedNote(APINoteCard apiCard){
        ZNote note = new ZNote();
        note.setConstructiveSyncStatus(19);
        note.setDestructiveSyncStatus(19);
        note.setStatus(8004);
        // Unlike createNote, the colour is parsed without an empty check.
        note.setColor(ColorUtil.getColorAsInt(apiCard.getColor()));
        note.setCreatedDate(apiCard.getCreated_time());
        note.setLastModifiedDate(apiCard.getModified_time());
        note.setTitle(apiCard.getName());
        note.setLatitude(apiCard.getLatitude());
        note.setLongitude(apiCard.getLongitude());
        note.setCity(apiCard.getLocation());
        note.setLocked(apiCard.isLocked());
        note.setZnmlVersion(apiCard.getZnmlVersion());
        note.setTypeVersion(apiCard.getTypeVersion());
        note.setReminderAvailable(apiCard.isReminder_available());
        note.setSmartContentAvailable(apiCard.isIs_smartcontent_available());
        note.setName(StorageUtils.getFileName());

        ZNotebook zNotebook = getNoteBookForRemoteId(apiCard.getNotebook_id());
        if(zNotebook != null) {
            note.setZNotebook(zNotebook);
        } else{
            // A missing notebook is created from the remote id so the trashed note still has a
            // parent.
            note.setZNotebook(createNotebook(apiCard.getNotebook_id()));
        }
        note.setRemoteId(apiCard.getId());

        if(!TextUtils.isEmpty(apiCard.getType())) {
            switch (apiCard.getType()){
                case "note/text":
                case "note/mixed":
                    note.setZNoteTypeTemplate(getZNoteTypeTemplate("note/mixed"));
                    String[] values = HtmlHelper.getJSONForHTML(context, apiCard.getDescription(), -1L);
                    note.setShortContent(values[0]);
                    note.setShortStructure(values[1]);
                    break;
                case "note/image":
                    note.setZNoteTypeTemplate(getZNoteTypeTemplate(apiCard.getType()));
                    break;
                case "note/sketch":
                    note.setZNoteTypeTemplate(getZNoteTypeTemplate(apiCard.getType()));
                    break;
                case "note/audio":
                    note.setZNoteTypeTemplate(getZNoteTypeTemplate(apiCard.getType()));
                    break;
                case "note/checklist":
                    note.setZNoteTypeTemplate(getZNoteTypeTemplate(apiCard.getType()));
                    note.setShortStructure(getContentFromShortCheck(apiCard.getDescription()));
                    break;
                default:
                    note.setZNoteTypeTemplate(getZNoteTypeTemplate(apiCard.getType()));
                    break;
            }
        } else{
            note.setZNoteTypeTemplate(getZNoteTypeTemplate(apiCard.getType()));
        }

        note.setTrashed(true);
        note.setRemoved(false);
        ZNoteGroup noteGroup = null;
        if(!TextUtils.isEmpty(apiCard.getCollection_id())) {
            noteGroup = getNoteGroupForRemoteId(apiCard.getCollection_id());
        }
        // A fallback group for a trashed note is itself marked trashed; no order is assigned here.
        if(noteGroup == null){
            noteGroup = new ZNoteGroup();
            noteGroup.setTrashed(true);
            noteGroup.setName(StorageUtils.getFileName());
            noteGroup.setZNotebook(note.getZNotebook());
            saveNoteGroup(noteGroup);
        }
        note.setZNoteGroup(noteGroup);
        saveNote(note);

        return note;

    }

    public void copy(ZNoteGroup local,APINoteCard card){
        // Boxed Integer compared with != 19 auto-unboxes, so a null status here throws
        // NullPointerException rather than returning.
        Integer constructive = local.getConstructiveSyncStatus();
        Integer destructive = local.getDestructiveSyncStatus();
        if(constructive != 19){
            Log.d("Notes", "Constructive Sync Pending for NoteGroup");
            return;
        }
        if(destructive != 19){
            Log.d("Notes", "Destructive Sync Pending for NoteGroup");
            return;
        }
        local.setConstructiveSyncStatus(19);
        local.setDestructiveSyncStatus(19);
        local.setCreatedDate(card.getCreated_time());
        local.setLastModifiedDate(card.getModified_time());
        // Only overwrites local fields when neither sync status is pending (both equal 19);
        // otherwise local edits win and nothing from the card is applied.
        local.setZNotebook(getNoteBookForRemoteId(card.getNotebook_id()));
        // Both live and trashed notes of the group are untrashed with destructive status reset,
        // matching the untrashed group saved below.
        for(ZNote note : local.getNotes()) {
            note.setTrashed(false);
            note.setDestructiveSyncStatus(19);
            saveNote(note);
        }
        for(ZNote note : local.getTrashedNotes()) {
            note.setTrashed(false);
            note.setDestructiveSyncStatus(19);
            saveNote(note);
        }
        local.setRemoteId(card.getId());
        local.setDirty(true);
        local.setTrashed(false);
        local.setTitle(card.getName());
        saveNoteGroup(local);
    }

    public ZNote copy(ZNote note,APINoteCard card) {
        int index = -1;
        Integer constructive = note.getConstructiveSyncStatus();
        // A note with a pending constructive sync is returned unchanged, so the caller still gets
        // the local copy and no server fields are applied.
        if(constructive != 19){
            Log.d("Notes", "Constructive Sync Pending for Note:" + note.getConstructiveSyncStatus());
            return note;
        }
        note.setConstructiveSyncStatus(19);
        // A pending destructive status of 6 is kept and forces the card to trashed, so the later
        // setTrashed(card.is_trashed()) keeps the local trash rather than restoring it from the
        // server.
        if(note.getDestructiveSyncStatus().equals(6)){
            card.setIs_trashed(true);
            note.setDestructiveSyncStatus(6);
        } else{
            note.setDestructiveSyncStatus(19);
        }
        // Status 8004 is set only when the server copy is newer than the local one; this must run
        // before the next block overwrites the last-modified date with the card's.
        if(note.getLastModifiedDate().getTime() < card.getModified_time().getTime()){
            note.setStatus(8004);
        }

        note.setColor(TextUtils.isEmpty(card.getColor())?-1: ColorUtil.getColorAsInt(card.getColor()));
        note.setCreatedDate(card.getCreated_time());
        note.setLastModifiedDate(card.getModified_time());
        note.setTitle(card.getName());
        note.setLocked(card.isLocked());
        note.setZnmlVersion(card.getZnmlVersion());
        note.setTypeVersion(card.getTypeVersion());
        note.setSmartContentAvailable(card.isIs_smartcontent_available());
        note.setReminderAvailable(card.isReminder_available());
        note.setLatitude(card.getLatitude());
        note.setLongitude(card.getLongitude());
        note.setCity(card.getLocation());
        if(!TextUtils.isEmpty(card.getNotebook_id())) {
            note.setZNotebook(getNoteBookForRemoteId(card.getNotebook_id()));
        }
        note.setRemoteId(card.getId());

        if(!TextUtils.isEmpty(card.getType())) {
            switch (card.getType()){
                case "note/text":
                    index = 0;
                    break;
                case "note/mixed":
                    index = 1;
                    break;
                case "note/image":
                    index = 2;
                    break;
                case "note/sketch":
                    index = 3;
                    break;
                case "note/audio":
                    index = 4;
                    break;
                case "note/checklist":
                    index = 5;
                    break;
            }
        }
        switch (index){
            case 0:
            case 1:
                note.setZNoteTypeTemplate(getZNoteTypeTemplate("note/mixed"));
                // Unlike the create paths, which pass -1L, the existing note id is passed here so
                // the parsed content is tied to this note.
                String[] values = HtmlHelper.getJSONForHTML(context, card.getDescription(), note.getId());
                note.setShortContent(values[0]);
                note.setShortStructure(values[1]);
                break;
            case 2:
                note.setZNoteTypeTemplate(getZNoteTypeTemplate(card.getType()));
                break;
            case 3:
                note.setZNoteTypeTemplate(getZNoteTypeTemplate(card.getType()));
                break;
            case 4:
                note.setZNoteTypeTemplate(getZNoteTypeTemplate(card.getType()));
                break;
            case 5:
                note.setZNoteTypeTemplate(getZNoteTypeTemplate(card.getType()));
                note.setShortStructure(getContentFromShortCheck(card.getDescription()));
                break;
            default:
                note.setZNoteTypeTemplate(getZNoteTypeTemplate(card.getType()));
                break;
        }
        ZNoteGroup noteGroup = null;
        if(!TextUtils.isEmpty(card.getCollection_id())) {
            // The old group is deleted when it has no remote id or a different one than the card's
            // collection; a group already matching the card is kept.
            if(note.getZNoteGroup() != null && (TextUtils.isEmpty(note.getZNoteGroup().getRemoteId()) || !note.getZNoteGroup().getRemoteId().equals(card.getCollection_id()))){
                getDao().getZNoteGroupDao().delete(note.getZNoteGroup());
            }

            noteGroup = getNoteGroupForRemoteId(card.getCollection_id());
            note.setZNoteGroup(noteGroup);
            note.setPrevnotegroup(noteGroup);
        } else if(note.getZNoteGroup().getNotes().size() > 1) {
            note.setZNoteGroup(null);
        }
        // Repeats the detach check, also counting trashed notes, so a note sharing a group only
        // through trashed notes is split off as well.
        if(TextUtils.isEmpty(card.getCollection_id()) && note.getZNoteGroup() != null && (note.getZNoteGroup().getNotes().size() > 1 || note.getZNoteGroup().getTrashedNotes().size() > 1)) {
            note.setZNoteGroup(null);
        }

        // Every note ends this block with a group: either a fresh one inheriting the note's dates,
        // notebook and trash state, or its existing group updated to match.
        if(note.getZNoteGroup() == null){
            ZNoteGroup noteGroup1 = new ZNoteGroup();
            noteGroup1.setTrashed(card.is_trashed());
            noteGroup1.setName(StorageUtils.getFileName());
            noteGroup1.setZNotebook(note.getZNotebook());

            noteGroup1.setLastModifiedDate(note.getLastModifiedDate());
            noteGroup1.setCreatedDate(note.getCreatedDate());

            saveNoteGroup(noteGroup1);
            note.setZNoteGroup(noteGroup1);
        }else{
            ZNoteGroup zNoteGroup = note.getZNoteGroup();
            zNoteGroup.setLastModifiedDate(note.getLastModifiedDate());
            zNoteGroup.setCreatedDate(note.getCreatedDate());
            zNoteGroup.setZNotebook(note.getZNotebook());
            zNoteGroup.setTrashed(card.is_trashed());
            zNoteGroup.setRemoved(false);
            zNoteGroup.setDirty(true);

            saveNoteGroup(zNoteGroup);
        }
        note.setRemoved(false);
        note.setDirty(true);

        // Remove local resources that the server no longer lists for this note
        if(card.getEmbed_resources() != null){
            List<String> localIds = new ArrayList<>();
            for(ZResource resource : note.getResources()){
                localIds.add(resource.getRemoteId());
            }
            List<String> serverids = new ArrayList<>();
            for(APIResourceResponse resource : card.getEmbed_resources()){
                serverids.add(resource.getResource_id());
            }

            localIds.removeAll(serverids);
            if(localIds.size() > 0){
                for(String string : localIds){
                    if(!TextUtils.isEmpty(string)) {
                        removeResource(getResourceForRemoteId(string));
                    }
                }
            }
        }
        // An explicitly empty resource array means the note has no attachments left, so snapshot
        // sources pointing at removed images are cleared; a null array leaves both resources and
        // snapshots untouched.
        if(card.getEmbed_resources() != null && card.getEmbed_resources().length == 0) {
            if(!TextUtils.isEmpty(note.getSnapshotSourceForGrid()) || !TextUtils.isEmpty(note.getSnapshotSourceForListLandscape()) || !TextUtils.isEmpty(note.getSnapshotSourceForListPortrait())) {
                note.setSnapshotSourceForGrid("");
                note.setSnapshotSourceForListLandscape("");
                note.setSnapshotSourceForListPortrait("");
            }
        }
        // Trash state is applied last so it reflects the card, or the forced value from a pending
        // destructive status of 6.
        note.setTrashed(card.is_trashed());
        saveNote(note);
        createSearchIndex(note);
        return note;
    }
}
