/*
 * Routes one sync packet to the matching CloudAdapter callback and reports the outcome. The
 * constructor stores its collaborators and then runs handle() at once, so building an instance is
 * the whole operation. handle() picks a perform method from the packet's resource type. Most
 * perform methods look up the local entity through ZNoteDataHelper, choosing between a local
 * numeric id and a remote id, and check the status. They then switch on the operation name, call
 * one adapter callback, and pass its boolean result with the response packet id to sendDeletePing.
 * Note packets also go through a ConflictHandler, which can rename the operation or process a
 * cloned packet recursively first.
 */
package com.zoho.notebook.nb_sync.sync;

import android.text.TextUtils;
import android.util.Log;

import com.zoho.notebook.nb_data.helper.ZNoteDataHelper;
import com.zoho.notebook.nb_data.zusermodel.ZCover;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup;
import com.zoho.notebook.nb_data.zusermodel.ZNotebook;
import com.zoho.notebook.nb_data.zusermodel.ZReminder;
import com.zoho.notebook.nb_data.zusermodel.ZResource;
import com.zoho.notebook.nb_data.zusermodel.ZStructuredContent;
import com.zoho.notebook.nb_data.zusermodel.ZTag;
import com.zoho.notebook.nb_sync.sync.models.CloudSyncPacket;
import com.zoho.notebook.nb_sync.sync.models.CloudSyncPacketProperty;
import com.zoho.notebook.nb_data.zusermodel.VersionNote;
import com.zoho.notebook.nb_data.zusermodel.APIVersionResponse;
import com.zoho.syncmanager.ConflictHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Each instance handles only the packet given to its constructor; no method here takes a new
 * packet from outside.
 */
public class CloudSyncPacketHandler {

    /**
     * Receives every callback; for most operations its boolean return becomes the result passed to
     * sendDeletePing.
     */
    private CloudAdapter cloudAdapter;
    /**
     * The single packet being handled; a null value makes handle() return without any callback.
     */
    private CloudSyncPacket cloudSyncPacket;
    /**
     * Resolves packet ids into local model objects and refreshes fetched objects before they are
     * filtered.
     */
    private ZNoteDataHelper noteDataHelper;
    /**
     * Created for each handler and read only by performNoteOperation, to settle notes that still
     * have pending local sync work.
     */
    private ConflictHandler conflictHandler;

    /**
     * handle() reads all four fields, so every assignment must happen before the call at the end;
     * moving the call earlier would dispatch with null collaborators.
     */
    public CloudSyncPacketHandler(CloudAdapter cloudAdapter, CloudSyncPacket cloudSyncPacket, ZNoteDataHelper noteDataHelper) {
        this.cloudAdapter = cloudAdapter;
        this.cloudSyncPacket = cloudSyncPacket;
        this.noteDataHelper = noteDataHelper;
        conflictHandler = new ConflictHandler();
        handle();
    }

    /**
     * Status 700 is checked before the resource type, so it ends handling for every resource type
     * and passes no entity to onError. Types that match no case fall through to default, and no
     * callback or ping follows.
     */
    private void handle() {
        if (cloudSyncPacket == null) {
            return;
        }
        if (cloudSyncPacket.getStatus() == 700) {
            cloudAdapter.onError(700, cloudSyncPacket.getSourceSyncType(), null);
            return;
        }
        switch (cloudSyncPacket.getResourceType()) {
            case "NOTE":
                performNoteOperation(cloudSyncPacket);
                break;
            // Embedded note images take the same lookup and operation switch as plain RESOURCE and
            // FILE packets.
            case "NOTE_IMAGE_EMBED":
                performResourceOperation(cloudSyncPacket);
                break;
            // OCR HTML for embedded images is handled as structured content, not as a resource.
            case "NOTE_IMAGE_EMBED_OCR_HTML":
                performStructuredContentOperation(cloudSyncPacket);
                break;
            case "COLLECTION":
                performNoteGroupOperations(cloudSyncPacket);
                break;
            case "NOTEBOOK":
                performNoteBookOperation(cloudSyncPacket);
                break;
            // RESOURCE and FILE share one path; the operation name alone decides what happens.
            case "RESOURCE":
            case "FILE":
                performResourceOperation(cloudSyncPacket);
                break;
            case "HTML":
                performHtmlOperation(cloudSyncPacket);
                break;
            case "COVER":
                performCoverOperation(cloudSyncPacket);
                break;
            case "REMINDER":
                performReminderOperation(cloudSyncPacket);
                break;
            case "TAG":
                performTagOperation(cloudSyncPacket);
                break;
            case "TRASH":
                performTrashOperation(cloudSyncPacket);
                break;
            case "SYNC":
                performSyncOperation(cloudSyncPacket);
                break;
            case "TEMP_RESOURCE":
                performTempResourceOperation(cloudSyncPacket);
                break;
            case "SUBSCRIPTION":
                performSubscriptionOperation(cloudSyncPacket);
                break;
            case "MIGRATION":
                performMigrationOperation(cloudSyncPacket);
                break;
            // USER and USER_PREFERENCE reach the same method, which tells them apart only by
            // operation name.
            case "USER":
                performUserOperation(cloudSyncPacket);
                break;
            case "USER_PREFERENCE":
                performUserOperation(cloudSyncPacket);
                break;
            case "SEARCH":
                performSearchOperation(cloudSyncPacket);
                break;
            // The FILE_CARD_PATCH and EXPORT handlers call the adapter without sending a ping.
            case "FILE_CARD_PATCH":
                performFilePatchOperation(cloudSyncPacket);
                break;
            case "ERROR":
                performErrorOperation(cloudSyncPacket);
                break;
            case "EXPORT":
                performExportOperation(cloudSyncPacket);
                break;
            // Unknown resource types are dropped without reporting.
            default:
                break;
        }
    }

    /**
     * The resource is resolved before the status check, so onError receives the resolved resource,
     * or null if none matched. Operations not listed in the switch leave result false and still
     * ping.
     */
    private void performResourceOperation(CloudSyncPacket packet) {
        ZResource zResource = null;
        // Purely numeric ids are local ids, anything containing letters is a remote id
        if (!packet.getResourceId().matches(".*[a-zA-Z]+.*")) {
            // Long.parseLong runs only on ids with no ASCII letters. For example "1234" is looked
            // up as local id 1234, while "a1b2" goes to the remote-id lookup.
            zResource = noteDataHelper.getResourceForId(Long.parseLong(packet.getResourceId()));
        } else {
            zResource = noteDataHelper.getResourceForRemoteId(packet.getResourceId());
        }
        // Only statuses 200, 8000 and 8002 are processed, everything else is reported as an error
        if (packet.getStatus() != 200 && packet.getStatus() != 8000 && packet.getStatus() != 8002) {
            // Error statuses return before the ping, so only accepted statuses reach
            // sendDeletePing.
            cloudAdapter.onError(packet.getStatus(), packet.getSourceSyncType(), zResource);
            return;
        }
        boolean result = false;
        switch (packet.getOperationName()) {
            case "DOWNLOAD":
                // Runs even when no resource matched. The status is passed on so the adapter can
                // tell which of the three accepted statuses arrived, and the progress is passed
                // along with it.
                result = cloudAdapter.onResourceDownload(packet.getStatus(), zResource, packet.getProgress());
                break;
            case "UPDATE":
            case "CONTENT_UPDATE":
                // Updates and deletes need a known local resource; an unknown id leaves result
                // false.
                if (zResource != null) {
                    result = cloudAdapter.onResourceUpdate(zResource, packet.getResourceId());
                }
                break;
            case "DELETE":
                if (zResource != null) {
                    result = cloudAdapter.onResourceDelete(zResource, packet.getResourceId());
                }
                break;
            case "KEYWORDS_FETCHED":
                result = cloudAdapter.onResourceDetail(zResource);
                break;
            case "UPLOAD_UDS":
                // Upload outcomes are keyed by the upload id in the packet property, not by the
                // resolved resource, so the property must be present for these two operations.
                result = cloudAdapter.onFileUploadSuccess(packet.getCloudSyncPacketProperty().getUpload_id());
                break;
            case "UPLOAD_UDS_ERROR":
                result = cloudAdapter.onFileUploadError(packet.getCloudSyncPacketProperty().getUpload_id(),
                                                        packet.getCloudSyncPacketProperty().getStatus_code());
                break;
        }
        // Sends the outcome for every accepted packet, including operations that matched no case.
        sendDeletePing(packet.getResponsePacketId(), result);
    }

    /**
     * Both search cases have empty bodies, so every search packet is answered with a false result.
     */
    private void performSearchOperation(CloudSyncPacket packet) {
        switch (packet.getOperationName()) {
            case "SEARCH_NOTEBOOK":
                break;
            case "SEARCH":
                break;
        }
        sendDeletePing(packet.getResponsePacketId(), false);
    }

    /**
     * Uses the same id rule and status filter as resources. The three OCR operation names all
     * reach onOCRDownload, and any other name pings with false.
     */
    private void performStructuredContentOperation(CloudSyncPacket packet) {
        ZStructuredContent zStructuredContent = null;
        if (!packet.getResourceId().matches(".*[a-zA-Z]+.*")) {
            zStructuredContent = noteDataHelper.getStructureContentForId(Long.parseLong(packet.getResourceId()));
        } else {
            zStructuredContent = noteDataHelper.getStructureContentForRemoteId(packet.getResourceId());
        }
        if (packet.getStatus() != 200 && packet.getStatus() != 8000 && packet.getStatus() != 8002) {
            cloudAdapter.onError(packet.getStatus(), packet.getSourceSyncType(), zStructuredContent);
            return;
        }
        boolean result = false;
        switch (packet.getOperationName()) {
            case "OPERATION_OCR_DOWNLOAD":
            case "OCR_CREATE":
            case "OCR_UPDATE":
                result = cloudAdapter.onOCRDownload(zStructuredContent, packet.getResourceId());
                break;
        }
        sendDeletePing(packet.getResponsePacketId(), result);
    }

    private void performNoteOperation(CloudSyncPacket packet) {
        ZNote zNote = null;
        // With an empty resource id no lookup happens and the status is never checked, so such
        // packets always reach the operation switch with a null note.
        if (!TextUtils.isEmpty(packet.getResourceId())) {
            if (!packet.getResourceId().matches(".*[a-zA-Z]+.*")) {
                if (packet.getStatus() != 200 && packet.getStatus() != 8000 && packet.getStatus() != 8002) {
                    // On an error status the note is not yet looked up, so onError always receives
                    // null here.
                    cloudAdapter.onError(packet.getStatus(), packet.getSourceSyncType(), null);
                    return;
                }
                zNote = noteDataHelper.getNoteForId(Long.parseLong(packet.getResourceId()));
            } else {
                if (packet.getStatus() != 200 && packet.getStatus() != 8000 && packet.getStatus() != 8002) {
                    cloudAdapter.onError(packet.getStatus(), packet.getSourceSyncType(), null);
                    return;
                }
                zNote = noteDataHelper.getNoteForRemoteId(packet.getResourceId());
            }
        }

        boolean result = false;
        String[] syncResult = null;
        if (zNote != null) {
            // A sync status other than 19 means a pending local change that may conflict with this packet
            if (zNote.getConstructiveSyncStatus() != 19) {
                syncResult = conflictHandler.handleConflicts(packet.getOperationName(), zNote.getConstructiveSyncStatus());
            } else if (zNote.getDestructiveSyncStatus() != 19) {
                syncResult = conflictHandler.handleConflicts(packet.getOperationName(), zNote.getDestructiveSyncStatus());
            }
            // The returned array is read at index 0 and index 1, so it must hold at least two
            // elements.
            if (syncResult != null) {
                if (!TextUtils.isEmpty(syncResult[0]) && syncResult[0].equals("AVOID")) {
                    // AVOID matches no case in the switch below, so the packet ends with a false
                    // ping. The rename also changes the caller's packet object.
                    packet.setOperationName("AVOID");
                }
                if (!TextUtils.isEmpty(syncResult[1]) && !syncResult[1].equals("CONTINUE")) {
                    // The clone carries the operation from index 1 and is processed fully,
                    // including its own ping, before this packet goes on. The original keeps its
                    // operation name unless index 0 was AVOID.
                    CloudSyncPacket temp = packet.getClone();
                    temp.setOperationName(syncResult[1]);
                    performNoteOperation(temp);
                }
            }
        }

        ArrayList<ZNoteGroup> notegroups = new ArrayList<>();
        // For FETCH the ids are local note group ids. Each group is refreshed before filtering,
        // and groups that are missing, removed, trashed or in action conflict are dropped. For
        // example ids [4, 7, 9] with group 7 trashed yield [4, 9].
        if (packet.getOperationName().equals("FETCH")) {
            for (Long id : packet.getIds()) {
                ZNoteGroup noteGroup = noteDataHelper.getNoteGroupForId(id);
                if (noteGroup != null) {
                    noteDataHelper.refreshNoteGroup(noteGroup);
                    if (!noteGroup.getRemoved() && !noteGroup.getTrashed() && !noteGroup.getActionConflict()) {
                        notegroups.add(noteGroup);
                    }
                }
            }
        }
        switch (packet.getOperationName()) {
            case "VERSION_FETCH":
                APIVersionResponse apiVersion = packet.getApiVersionResponse();
                result = cloudAdapter.onVersionFetch(apiVersion);
                break;
            case "TAG_ASSOCIATION":
                result = cloudAdapter.onTagAssociated(zNote);
                break;
            case "TAG_DEASSOCIATION":
                result = cloudAdapter.onTagDeAssociated(zNote);
                break;
            case "CREATE":
            case "CONTENT_UPLOAD":
                result = cloudAdapter.onNoteCreate(zNote);
                break;
            case "NOTIFY_COMMIT":
            case "COMMIT":
                result = cloudAdapter.onNoteCommit(zNote);
                break;
            // RESTORE and DELETE ignore the adapter return, so they always ping with false.
            case "RESTORE":
                cloudAdapter.onNoteRestore(zNote);
                break;
            case "FETCH":
                result = cloudAdapter.onNoteAsNotegroupFetch(packet.getNotebookIdForNoteFetch(), notegroups);
                break;
            case "DELETE":
                cloudAdapter.onNoteDelete(zNote, packet.getResourceId());
                break;
            // An empty destination type ends the move with false. A destination type other than
            // NOTEBOOK or COLLECTION also leaves result false.
            case "MOVE":
                if (TextUtils.isEmpty(packet.getCloudSyncPacketProperty().getDestination_type())) {
                    break;
                }
                if (packet.getCloudSyncPacketProperty().getDestination_type().equals("NOTEBOOK")) {
                    // Moving to a notebook out of a group that holds more than one note counts as
                    // removing it from the group. A group of 3 notes leads to onRemoveFromGroup,
                    // while a single-note group or no group leads to onNoteMove.
                    if (zNote != null && zNote.getZNoteGroup() != null && zNote.getZNoteGroup().getNotes() != null && zNote
                            .getZNoteGroup().getNotes().size() > 1) {
                        result = cloudAdapter.onRemoveFromGroup(zNote);
                    } else {
                        result = cloudAdapter.onNoteMove(zNote);
                    }
                } else if (packet.getCloudSyncPacketProperty().getDestination_type().equals("COLLECTION")) {
                    result = cloudAdapter.onAddToGroup(zNote);
                }
                break;
            case "MOVE_TO_COLLECTION":
                result = cloudAdapter.onAddToGroup(zNote) || result;
                break;
            case "REMOVE_FROM_COLLECTION":
                result = cloudAdapter.onRemoveFromGroup(zNote);
                break;
            case "WRITE_LOCK_REMOVED":
                result = cloudAdapter.onNoteWriteLockRemoved(zNote);
                break;
            case "NOTEBOOK_SUGGESTION":
                // The resource id is treated as the note's remote id and looked up again, apart
                // from the note resolved above. The property's parent id names the notebook the
                // suggestion is made against.
                String uuid = packet.getResourceId();
                CloudSyncPacketProperty p = packet.getCloudSyncPacketProperty();
                String notebook_id = p.getParentId();
                if (!TextUtils.isEmpty(uuid) && !TextUtils.isEmpty(notebook_id) && p.getSuggested_parent_ids() != null &&
                        p.getSuggested_parent_ids().length > 0) {
                    ArrayList<ZNotebook> suggestedParents = new ArrayList<>();
                    ZNote empNote = noteDataHelper.getNoteForRemoteId(uuid);

                    if (empNote != null && (!empNote.getTrashed()) && (!empNote.getRemoved())) {
                        for (String suggestedId : p.getSuggested_parent_ids()) {
                            ZNotebook suggestedParent = noteDataHelper.getNoteBookForRemoteId(suggestedId);
                            // Keeps suggested notebooks that exist, are not trashed or removed,
                            // and pass the id comparison against the note's own notebook. A note
                            // with no notebook id collects none.
                            if (empNote.getNotebookId() != null && suggestedParent != null && (suggestedParent.getId() != empNote.getNotebookId()) && (!suggestedParent.getTrashed()) && (!suggestedParent.getRemoved())) {
                                suggestedParents.add(suggestedParent);
                            }
                        }
                        if (suggestedParents.size() > 0) {
                            // The suggestion fires only if the parent notebook from the property
                            // also exists and is live; otherwise result stays false.
                            ZNotebook adjacentParent = noteDataHelper.getNoteBookForRemoteId(notebook_id);
                            if (adjacentParent != null && !adjacentParent.getTrashed() && !adjacentParent.getRemoved()) {
                                result = cloudAdapter.onNotebookSuggestion(empNote, suggestedParents);
                            }
                        }
                    }
                }
                break;
            case "UPDATE":
            case "META_UPDATE":
            case "PATCH":
            case "MERGE_UPDATE":
            case "SHARED_NOTE_UPDATE":
            case "CONTENT_UPDATE":
                // Skips updates older than the local copy, using a strict comparison. A packet
                // modified at 1000 ms against a local 1500 ms is ignored with a false ping, while
                // equal times go ahead.
                if (zNote != null && packet.getCloudSyncPacketProperty() != null && packet.getCloudSyncPacketProperty().getModifiedTime() != null
                        && packet.getCloudSyncPacketProperty().getModifiedTime().getTime() < zNote.getLastModifiedDate().getTime()) {
                    Log.d("Notes", "Ignoring update operation as operation time is past");
                    break;
                }
                // A lock reported by the server but not yet applied locally is passed to
                // onNoteLocked before the update; that call's return value is not used.
                if (zNote != null && packet.getCloudSyncPacketProperty() != null && packet.getCloudSyncPacketProperty().getLocked() && !zNote.isLocked()) {
                    cloudAdapter.onNoteLocked(zNote);
                }

                // Without a packet property the update still runs, with a null version note and
                // possibly a null note.
                VersionNote versionNote = null;
                if (packet.getCloudSyncPacketProperty() != null) {
                    versionNote = packet.getCloudSyncPacketProperty().getVersionNote();
                }

                result = cloudAdapter.onNoteUpdate(zNote, versionNote);
                break;
            case "SHARE_CREATE":
                result = cloudAdapter.onNoteShareCreate(1, zNote);
                break;
            case "SHARE_DELETE":
                result = cloudAdapter.onNoteShareDelete(zNote);
                break;
            case "THUMB":
                result = cloudAdapter.onThumbDownloaded(packet.getStatus(), zNote);
                break;
            case "DETAIL_FETCH":
                result = cloudAdapter.onNoteDetailFetch(zNote);
                break;
            case "CONFLICT":
                result = cloudAdapter.onNoteConflicted(zNote);
                break;
            case "AUTO_SAVE":
                result = cloudAdapter.onNoteAutoSave(zNote);
                break;
            case "DOWNLOAD":
                result = cloudAdapter.onNoteDownload(packet.getStatus(), zNote);
                break;
            case "SMART_UPLOAD":
                result = cloudAdapter.onSmartContentUpdate(zNote);
                break;
            case "DOWNLOAD_VERSION":
                // Version downloads use the temp note and session token carried in the packet, not
                // the note resolved above.
                result = cloudAdapter.onVersionDownload(packet.getTempNote(), packet.getSessionToken());
                break;
            case "TRASH":
                // Unlike updates, trash uses <= on the packet's operation time. An operation at
                // 2000 ms against a local 2000 ms is ignored, and only a strictly later time
                // trashes the note.
                if (zNote != null && packet.getOperationTime() <= zNote.getLastModifiedDate().getTime()) {
                    Log.d("Notes", "Ignoring operation as operation time is past");
                    break;
                }
                result = cloudAdapter.onNoteTrash(zNote);
                break;
            case "SHARE_UPDATE":
                result = cloudAdapter.onNoteShareUpdate(1, zNote);
                break;
            case "UPDATE_DURING_VERSION":
                result = cloudAdapter.onUpdateDuringVersion(zNote);
                break;
            case "PARSER_ATTEMPT_FAILED":
                result = cloudAdapter.onNoteSmartParseFailed(zNote);
                break;
        }
        // Every path that gets past the status check pings here, including AVOID and unmatched
        // operations, which ping with false.
        sendDeletePing(packet.getResponsePacketId(), result);
    }


    /**
     * Groups are resolved by remote id only, and this method applies no status check. An empty
     * resource id leaves the group null, which is still passed to the adapter.
     */
    private void performNoteGroupOperations(CloudSyncPacket packet) {
        ZNoteGroup noteGroup = null;
        if (!TextUtils.isEmpty(packet.getResourceId())) {
            noteGroup = noteDataHelper.getNoteGroupForRemoteId(packet.getResourceId());
        }
        // For a fetch, the group is taken from the first fetched note
        ZNoteGroup fetchedGroup = null;
        ArrayList<ZNote> notes = new ArrayList<>();
        if (packet.getOperationName().equals("FETCH")) {
            // For a group FETCH the ids are local note ids. Each found note is refreshed first,
            // and only live notes are collected.
            for (Long id : packet.getIds()) {
                ZNote note = noteDataHelper.getNoteForId(id);
                if (note != null) {
                    noteDataHelper.refreshNote(note);
                    // The group is taken from the first note found, even if that note is later
                    // filtered out as removed or trashed. With no ids or no matches it stays null
                    // and the list is empty.
                    if (fetchedGroup == null) {
                        fetchedGroup = note.getZNoteGroup();
                    }
                    if (!note.getRemoved() && !note.getTrashed()) {
                        notes.add(note);
                    }
                }
            }
        }
        boolean result = false;
        switch (packet.getOperationName()) {
            case "MOVE":
                // The destination id is resolved as a remote notebook id, so a MOVE packet must
                // carry a property; an unknown notebook reaches onGroupMove as null.
                ZNotebook notebook = noteDataHelper.getNoteBookForRemoteId(packet.getCloudSyncPacketProperty().getDestination_id());
                result = cloudAdapter.onGroupMove(noteGroup, notebook);
                break;
            case "CREATE":
                result = cloudAdapter.onGroupCreate(noteGroup);
                break;
            case "RESTORE":
                result = cloudAdapter.onGroupPutBack(noteGroup);
                break;
            case "FETCH":
                result = cloudAdapter.onNoteGroupFetch(fetchedGroup, notes);
                break;
            case "DELETE":
                result = cloudAdapter.onGroupDelete(noteGroup, packet.getResourceId());
                break;
            case "DETAIL_FETCH":
                result = cloudAdapter.onGroupDetailFetch(noteGroup);
                break;
            case "UPDATE":
            case "CONTENT_UPDATE":
                result = cloudAdapter.onGroupUpdate(noteGroup);
                break;
            case "TRASH":
                result = cloudAdapter.onGroupTrash(noteGroup);
                break;
            case "SHARE_CREATE":
                result = cloudAdapter.onNotegroupShareCreate(noteGroup);
                break;
            case "SHARE_DELETE":
                result = cloudAdapter.onNotegroupShareDelete(noteGroup);
                break;
            case "SHARE_UPDATE":
                result = cloudAdapter.onNotegroupShareUpdate(noteGroup);
                break;
        }
        sendDeletePing(packet.getResponsePacketId(), result);
    }

    private void performCoverOperation(CloudSyncPacket packet) {
        ZCover cover = null;
        // Follows the note pattern: the status is checked only when an id is present, and onError
        // receives no cover.
        if (!TextUtils.isEmpty(packet.getResourceId())) {
            if (!packet.getResourceId().matches(".*[a-zA-Z]+.*")) {
                if (packet.getStatus() != 200 && packet.getStatus() != 8000 && packet.getStatus() != 8002) {
                    cloudAdapter.onError(packet.getStatus(), packet.getSourceSyncType(), null);
                    return;
                }
                cover = noteDataHelper.getNoteBookCoverForId(Long.parseLong(packet.getResourceId()));
            } else {
                if (packet.getStatus() != 200 && packet.getStatus() != 8000 && packet.getStatus() != 8002) {
                    cloudAdapter.onError(packet.getStatus(), packet.getSourceSyncType(), null);
                    return;
                }
                cover = noteDataHelper.getNoteBookCoverForRemoteId(packet.getResourceId());
            }
        }

        boolean result = false;
        switch (packet.getOperationName()) {
            case "CREATE":
                result = cloudAdapter.onCoverCreate(cover);
                break;
            case "DELETE":
                result = cloudAdapter.onCoverDelete(cover, packet.getResourceId());
                break;
            case "UPLOAD":
                result = cloudAdapter.onCoverUpload(cover);
                break;
            case "DOWNLOAD":
                result = cloudAdapter.onCoverDownload(packet.getStatus(), cover);
                break;
        }
        sendDeletePing(packet.getResponsePacketId(), result);
    }

    /**
     * Notebooks are resolved by remote id only; an empty resource id leaves the notebook null.
     */
    private void performNoteBookOperation(CloudSyncPacket packet) {
        ZNotebook noteBook = null;
        if (!TextUtils.isEmpty(packet.getResourceId())) {
            noteBook = noteDataHelper.getNoteBookForRemoteId(packet.getResourceId());
        }
        ArrayList<ZNotebook> noteBooks = new ArrayList<>();
        if (packet.getOperationName().equals("FETCH")) {
            // FETCH ids are local notebook ids. Each notebook is refreshed, and only those neither
            // removed nor trashed are kept.
            for (Long id : packet.getIds()) {
                ZNotebook fetchedNotebook = noteDataHelper.getNoteBookForId(id);
                if (fetchedNotebook != null) {
                    noteDataHelper.refreshNotebook(fetchedNotebook);
                    if ((!fetchedNotebook.getRemoved()) && (!fetchedNotebook.getTrashed())) {
                        noteBooks.add(fetchedNotebook);
                    }
                }
            }
        }
        boolean result = false;
        switch (packet.getOperationName()) {
            case "RENAME":
            case "UPDATE":
            case "CONTENT_UPDATE":
                // An update for a notebook not known locally is handled as a creation with a null
                // notebook.
                if(noteBook != null){
                    result = cloudAdapter.onNoteBookUpdate(noteBook);
                }
                else{
                    result = cloudAdapter.onNoteBookCreate(null);
                }
                break;
            case "SHARE_CREATE":
                // Share operations are not guarded against a null notebook, unlike trash, restore
                // and delete below.
                result = cloudAdapter.onNoteBookShareCreate(noteBook);
                break;
            case "SHARE_UPDATE":
                result = cloudAdapter.onNoteBookShareUpdate(noteBook);
                break;
            case "SHARE_DELETE":
                result = cloudAdapter.onNoteBookShareDelete(noteBook);
                break;
            case "TRASH":
                if (noteBook != null) {
                    result = cloudAdapter.onNoteBookTrash(noteBook);
                }
                break;
            case "RESTORE":
                if (noteBook != null) {
                    result = cloudAdapter.onNoteBookRestore(noteBook);
                }
                break;
            case "FETCH":
                result = cloudAdapter.onNoteBookFetch(noteBooks);
                break;
            case "CREATE":
                result = cloudAdapter.onNoteBookCreate(noteBook);
                break;
            case "DELETE":
                if (noteBook != null) {
                    result = cloudAdapter.onNoteBookDelete(noteBook, packet.getResourceId());
                }
                break;
        }

        sendDeletePing(packet.getResponsePacketId(), result);
    }

    /**
     * Subscription callbacks take no arguments; the operation name alone selects the callback, and
     * unknown names ping with false.
     */
    private void performSubscriptionOperation(CloudSyncPacket packet) {
        boolean result = false;
        switch (packet.getOperationName()) {
            case "CREATE":
                result = cloudAdapter.onSubscriptionCreate();
                break;
            case "DELETE":
                result = cloudAdapter.onSubscriptionDelete();
                break;
            case "UPDATE":
                result = cloudAdapter.onSubscriptionUpdate();
                break;
            case "RETRY":
                result = cloudAdapter.onSubscriptionRetry();
                break;
            case "RENEW":
                result = cloudAdapter.onSubscriptionRenew();
                break;
        }
        sendDeletePing(packet.getResponsePacketId(), result);
    }

    private void performMigrationOperation(CloudSyncPacket cloudSyncPacket) {
        boolean result = false;
        switch (cloudSyncPacket.getOperationName()) {
            case "START":
                // The packet status is passed through for START only.
                result = cloudAdapter.onMigrationStart(cloudSyncPacket.getStatus());
                break;
            case "FINISHED":
                result = cloudAdapter.onMigrationFinished();
                break;
            case "STATUS":
                // The resource id must be a decimal int here; Integer.parseInt throws
                // NumberFormatException on anything else, before any ping is sent.
                result = cloudAdapter.onMigrationStatus(Integer.parseInt(cloudSyncPacket.getResourceId()));
                break;
            case "EN_MIGRATION_COMPLETED":
            // A completed migration and a plain full-sync request both lead to onFullSync.
            case "FULL_SYNC":
                result = cloudAdapter.onFullSync();
                break;
        }
        sendDeletePing(cloudSyncPacket.getResponsePacketId(), result);
    }

    private void performHtmlOperation(CloudSyncPacket packet) {
        boolean result = false;
        switch (packet.getOperationName()) {
            case "DOWNLOAD":
                // The HTML text comes from the packet itself; no local entity is looked up.
                String urlResponse = packet.getHtmlResponse();
                result = cloudAdapter.onDownloadHtmlFromUrl(urlResponse);
                break;
        }
        sendDeletePing(packet.getResponsePacketId(), result);
    }

    private void performFilePatchOperation(CloudSyncPacket packet) {
        // Only START_RE_UPLOAD is acted on; the adapter result is not read and no ping is sent.
        if ("START_RE_UPLOAD".equals(packet.getOperationName())) {
            cloudAdapter.onReUploadResource();
        }
    }

    private void performErrorOperation(CloudSyncPacket packet) {
        // The packet message is passed where other error paths pass an entity or null. This is the
        // only handler whose result comes from the adapter with no operation switch.
        boolean result = cloudAdapter.onError(packet.getStatus(), packet.getSourceSyncType(), packet.getMessage());
        sendDeletePing(packet.getResponsePacketId(), result);
    }

    private void performUserOperation(CloudSyncPacket packet) {
        boolean result = false;
        switch (packet.getOperationName()) {
            case "EMAIL_IN_ENABLED":
                result = cloudAdapter.onEmailInEnabled();
                break;
            case "EMAIL_IN_DISABLED":
                result = cloudAdapter.onEmailInDisabled();
                break;
            case "EMAIL_VERIFIED":
                result = cloudAdapter.onEmailConfirmed();
                break;
            case "PASSWORD_RESET":
                result = cloudAdapter.onPasswordReset();
                break;
            case "EMAIL_VERIFICATION_EXPIRED":
                result = cloudAdapter.onEmailVerificationExpired();
                break;
            case "UNREGISTER_SYNC":
                // The resource id is passed on as is, not resolved to a local entity.
                result = cloudAdapter.onUnRegisterSync(packet.getResourceId());
                break;
            case "FETCH":
                result = cloudAdapter.onRegisteredDevicesFetch(packet.getApiSyncDevices());
                break;
            case "UNREGISTER":
                result = cloudAdapter.onUnRegisterDevice();
                break;
            case "DELETE_PASSWORD":
                result = cloudAdapter.onUserPasswordDelete();
                break;
            case "GET_PASSWORD":
                result = cloudAdapter.onGetUserPassword();
                break;
            case "GET_PROFILE_PIC":
                result = cloudAdapter.onProfilePicDownload();
                break;
            case "CHANGE_PASSWORD":
            case "UPDATE_PASSWORD_SETTINGS":
            case "CREATE_PASSWORD":
                result = cloudAdapter.onUserPasswordCreateOrUpdate();
                break;
            case "UPDATE":
                // All four preference values come from the packet property, so an UPDATE packet
                // must carry one.
                result = cloudAdapter.onUserPrefUpdate(packet.getCloudSyncPacketProperty().getDefNoteColor(),
                                                       packet.getCloudSyncPacketProperty().getDefNoteBook(),
                                                       packet.getCloudSyncPacketProperty().getDefNoteBookCover(),
                                                       packet.getCloudSyncPacketProperty().getExtraSettings());
                break;

        }
        sendDeletePing(packet.getResponsePacketId(), result);
    }

    /**
     * Each sync lifecycle stage maps to one adapter callback; names outside the five cases ping
     * with false.
     */
    private void performSyncOperation(CloudSyncPacket packet) {
        boolean result = false;
        switch (packet.getOperationName()) {
            case "START":
                result = cloudAdapter.onSyncStart();
                break;
            case "SEMI_FINISHED":
                result = cloudAdapter.onSyncSemiFinished();
                break;
            case "FINISHED":
                result = cloudAdapter.onSyncFinished();
                break;
            case "FIRST_START":
                result = cloudAdapter.onSyncFirstStart();
                break;
            case "RESUME":
                result = cloudAdapter.onSyncResume();
                break;
        }
        sendDeletePing(packet.getResponsePacketId(), result);
    }

    private void performTempResourceOperation(CloudSyncPacket packet) {
        boolean result = false;
        switch (packet.getOperationName()) {
            case "DOWNLOAD":
                // Temp downloads use the resource detail in the packet and do no local lookup.
                result = cloudAdapter.onTempResourceDownload(packet.getStatus(), packet.getResourceDetail(), packet.getProgress());
                break;
        }
        sendDeletePing(packet.getResponsePacketId(), result);
    }

    private void performTagOperation(CloudSyncPacket packet) {
        ZTag zTag = null;
        // Tags use the same numeric-or-remote id rule but no status check.
        if (!packet.getResourceId().matches(".*[a-zA-Z]+.*")) {
            zTag = noteDataHelper.getTagForId(Long.parseLong(packet.getResourceId()));
        } else {
            zTag = noteDataHelper.getTagForRemoteId(packet.getResourceId());
        }
        boolean result = false;
        switch (packet.getOperationName()) {
            case "UPDATE":
                if (zTag != null) {
                    result = cloudAdapter.onTagUpdate(zTag);
                }
                break;
            case "DELETE":
                if (zTag != null) {
                    result = cloudAdapter.onTagDelete(zTag);
                }
                break;
            // CREATE runs even when no tag matched, so the adapter may receive null; update and
            // delete require a local tag.
            case "CREATE":
                result = cloudAdapter.onTagCreate(zTag);
                break;
        }
        sendDeletePing(packet.getResponsePacketId(), result);
    }

    private void performReminderOperation(CloudSyncPacket packet) {
        ZReminder zReminder = null;
        // Reminders are resolved like tags, again without a status check. Only CREATE may pass a
        // null reminder to the adapter.
        if (!packet.getResourceId().matches(".*[a-zA-Z]+.*")) {
            zReminder = noteDataHelper.getReminderForId(Long.parseLong(packet.getResourceId()));
        } else {
            zReminder = noteDataHelper.getReminderForRemoteId(packet.getResourceId());
        }
        boolean result = false;
        switch (packet.getOperationName()) {
            case "CREATE":
                result = cloudAdapter.onReminderCreate(zReminder);
                break;
            case "UPDATE":
                if (zReminder != null) {
                    result = cloudAdapter.onReminderUpdate(zReminder);
                }
                break;
            case "DETAIL_FETCH":
                if (zReminder != null) {
                    result = cloudAdapter.onReminderDetailFetch(zReminder);
                }
                break;
            case "READ":
                if (zReminder != null) {
                    result = cloudAdapter.onReminderRead(zReminder);
                }
                break;
            case "COMPLETED":
                if (zReminder != null) {
                    result = cloudAdapter.onReminderCompleted(zReminder);
                }
                break;
            case "DELETE":
                if (zReminder != null) {
                    result = cloudAdapter.onReminderDelete(zReminder);
                }
        }
        sendDeletePing(packet.getResponsePacketId(), result);
    }

    private void performExportOperation(CloudSyncPacket packet) {
        // Only COMPLETED is acted on, and no ping is sent for exports.
        if ("COMPLETED".equals(packet.getOperationName())) {
            cloudAdapter.onExportComplete();
        }
    }

    private void performTrashOperation(CloudSyncPacket packet) {
        // Only FETCH is handled, and other operation names send no ping.
        switch (packet.getOperationName()) {
            case "FETCH":
                boolean result = false;
                ArrayList<ZNoteGroup> groups = new ArrayList<>();
                ArrayList<ZNotebook> notebooks = new ArrayList<>();
                // -999 separates the notebook ids from the note group ids
                List<Long> noteBooks = packet.getIds().subList(0, packet.getIds().indexOf(-999l));
                List<Long> notegroups = packet.getIds().subList(packet.getIds().indexOf(-999l) + 1, packet.getIds().size());
                for (Long notebookId : noteBooks) {
                    ZNotebook noteGoupBook = noteDataHelper.getNoteBookForId(notebookId);
                    if (noteGoupBook != null) {
                        noteDataHelper.refreshNotebook(noteGoupBook);
                        // The filter is the reverse of ordinary fetches: only trashed, not removed
                        // notebooks are kept, and they are refreshed before the check.
                        if ((noteGoupBook.getTrashed()) && (!noteGoupBook.getRemoved())) {
                            notebooks.add(noteGoupBook);
                        }
                    }
                }
                for (Long id : notegroups) {
                    // Groups are checked as loaded, without a refresh, keeping only trashed and
                    // not removed ones.
                    ZNoteGroup note = noteDataHelper.getNoteGroupForId(id);
                    if (note != null && note.getTrashed() && !note.getRemoved()) {
                        groups.add(note);
                    }
                }
                result = cloudAdapter.onTrashFetch(groups, notebooks);
                sendDeletePing(packet.getResponsePacketId(), result);
                break;
        }
    }

    /**
     * Every handler that pings passes its response packet id here, together with the adapter's
     * outcome or false.
     */
    private void sendDeletePing(String tempNoteUUid, boolean result) {

    }
}
