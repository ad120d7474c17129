/*
 * Declares the callbacks that the sync layer reports through, with one method per outcome for
 * notebooks, notes, note groups, covers, resources, reminders, passwords, search, versions,
 * devices, and the sync and migration lifecycle. Every callback returns a boolean. CloudAdapter
 * implements every method to return false, so a listener can extend it and override only the
 * events it handles.
 */
package com.zoho.notebook.sync;

import com.zoho.notebook.models.ResourceDetail;
import com.zoho.notebook.models.TempNote;
import com.zoho.notebook.sync.models.APISearch;
import com.zoho.notebook.sync.models.APISyncDevice;
import com.zoho.notebook.sync.models.APIVersionResponse;
import com.zoho.notebook.nb_data.zusermodel.ZCover;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup;
import com.zoho.notebook.nb_data.zusermodel.ZNotebook;
import com.zoho.notebook.nb_data.zusermodel.ZReminder;
import com.zoho.notebook.nb_data.zusermodel.ZResource;

import java.util.List;

public interface CloudListener {

    boolean onNoteBookCreate(ZNotebook createdNotebook);

    /**
     * Like the delete callbacks for notes, groups, covers and resources, this one passes a
     * separate sync id string alongside the deleted object.
     */
    boolean onNoteBookDelete(ZNotebook deletedZNotebook, String currentSyncId);

    boolean onNoteBookTrash(ZNotebook deletedZNotebook);

    boolean onNoteBookUpdate(ZNotebook updatedZNotebook);

    boolean onNoteBookRestore(ZNotebook restoredNotebook);

    boolean onNoteBookFetch(List<ZNotebook> notebooks);

    boolean onNoteCreate(ZNote createdNote);

    boolean onNoteDelete(ZNote deletedZNote, String currentSyncId);

    boolean onNoteTrash(ZNote deletedZNote);

    boolean onNoteUpdate(ZNote updatedZNote);

    boolean onNoteLocked(ZNote lockedZNote);

    /**
     * Receives a list of ZNoteGroup rather than ZNote, while onNoteGroupFetch below delivers the
     * ZNote list under one parent group.
     */
    boolean onNoteFetch(List<ZNoteGroup> notes);

    boolean onNoteGroupFetch(ZNoteGroup parentGroup, List<ZNote> notes);

    boolean onAddToGroup(ZNote addedToGroupNote);

    boolean onRemoveFromGroup(ZNote removedFromGroupNote);

    boolean onCoverUpload(ZCover uploadedCover);

    boolean onNoteMove(ZNote movedNote);

    boolean onNoteConflicted(ZNote conflictedNote);

    boolean onNoteRestore(ZNote restoredNote);

    boolean onGroupCreate(ZNoteGroup createdGroup);

    boolean onGroupDelete(ZNoteGroup deletedZNoteGroup, String deletedSyncId);

    boolean onGroupTrash(ZNoteGroup deletedZNoteGroup);

    /**
     * The moved item is a ZNoteGroup, but its destination is passed as a ZNotebook.
     */
    boolean onGroupMove(ZNoteGroup groupToBeMoved, ZNotebook newParentGroup);

    boolean onGroupPutBack(ZNoteGroup zNoteSyncId);

    boolean onCoverCreate(ZCover createdZCover);

    boolean onCoverDelete(ZCover tobeDeletedZCover, String deletedCoverSyncId);

    /**
     * Download callbacks for notes, resources, covers and thumbnails take an int index first, and
     * the resource and temp-resource downloads also pass resCount.
     */
    boolean onNoteDownload(int i, ZNote zNote);

    boolean onResourceDownload(int i, ZResource zResource, int resCount);

    boolean onResourceUpdate(ZResource resource, String currentSyncId);

    boolean onCoverDownload(int i, ZCover cover);

    /**
     * The error message arrives as an int rather than text, and the listener is passed untyped as
     * Object.
     */
    boolean onError(int errorCode, int errorMessage, Object listener);

    boolean onUnRegisterDevice();

    boolean onUserPrefUpdate(String deviceId, String modTime, String prefId, String prefName);

    boolean onResourceDelete(ZResource zResource, String currentSyncId);

    boolean onThumbDownloaded(int i, ZNote zNote);

    /**
     * Trash contents come as two separate lists, one of note groups and one of notebooks.
     */
    boolean onTrashFetch(List<ZNoteGroup> trashGroups, List<ZNotebook> trashNotebooks);

    boolean onRegisteredDevicesFetch(List<APISyncDevice> apiSyncDevices);

    boolean onUnRegisterSync(String syncId);

    /**
     * Receives a TempNote, not a ZNote, along with the version number as a long.
     */
    boolean onVersionDownload(TempNote zNoteFromCloud, long version);

    boolean onVersionFetch(APIVersionResponse versionResponse);

    boolean onTempResourceDownload(int i, ResourceDetail resourceDetail, int resCount);

    /**
     * The sync lifecycle is split into resume, start, first start, finished and semi-finished,
     * each a separate callback with no arguments.
     */
    boolean onSyncResume();

    boolean onSyncStart();

    boolean onSyncFirstStart();

    boolean onSyncFinished();

    boolean onSyncSemiFinished();

    boolean onMigrationStatus(int downloadedCount);

    /**
     * Migration start passes a total, migration status passes a downloaded count, and migration
     * finished passes nothing.
     */
    boolean onMigrationStart(int total);

    boolean onMigrationFinished();

    boolean onDownloadHtmlFromUrl(String html);

    /**
     * Search results arrive as APISearch arrays, not as lists like the fetch callbacks.
     */
    boolean onSearch(APISearch[] searchList);

    boolean onSearchNotebook(APISearch[] searchNotebookList);

    boolean onUserPasswordCreateOrUpdate();

    boolean onUserPasswordDelete();

    boolean onGetUserPassword();

    boolean onPasswordReset();

    boolean onProfilePicDownload();

    boolean onNoteDetailFetch(ZNote mNote);

    boolean onEmailConfirmed();

    boolean onUserStorageFetch();

    boolean onSmartContentUpdate(ZNote note);

    boolean onSmartContentDownload(ZNote note);

    boolean onResourceDetail(ResourceDetail mResourceDetail);

    boolean onGroupUpdate(ZNoteGroup zNoteGroup);

    boolean onGroupDetailFetch(ZNoteGroup zNGroup);

    boolean onReminderCreate(ZReminder zReminder);

    boolean onReminderUpdate(ZReminder zReminder);

    boolean onReminderDelete(ZReminder zReminder);

    boolean onReminderDetailFetch(ZReminder zReminder);

    boolean onReminderRead(ZReminder zReminder);

    boolean onEmailVerificationExpired();

    boolean onFullSync();
}
