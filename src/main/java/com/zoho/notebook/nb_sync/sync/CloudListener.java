/*
 * Declares the callbacks through which sync work reports its outcomes, one boolean-returning
 * method per event, covering notes, resources, covers, tags, groups, notebooks, reminders,
 * sharing, subscriptions, migration, passwords, key pairs, search and the sync lifecycle. The
 * interface has no default methods, so each implementer must supply every method, and any method
 * added here breaks every implementation until it is written. The code here does not fix what the
 * returned boolean means; that rests with implementers and callers.
 */
package com.zoho.notebook.nb_sync.sync;

import android.os.Bundle;

import com.zoho.notebook.nb_core.models.ResourceDetail;
import com.zoho.notebook.nb_core.models.TempNote;
import com.zoho.notebook.nb_data.zusermodel.ZCover;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup;
import com.zoho.notebook.nb_data.zusermodel.ZNotebook;
import com.zoho.notebook.nb_data.zusermodel.ZReminder;
import com.zoho.notebook.nb_data.zusermodel.ZResource;
import com.zoho.notebook.nb_data.zusermodel.ZStructuredContent;
import com.zoho.notebook.nb_data.zusermodel.ZTag;
import com.zoho.notebook.nb_data.zusermodel.APISearch;
import com.zoho.notebook.nb_data.zusermodel.APISyncDevice;
import com.zoho.notebook.nb_data.zusermodel.APIVersionResponse;
import com.zoho.notebook.nb_data.zusermodel.VersionNote;

import java.util.HashMap;
import java.util.List;

public interface CloudListener {

    boolean onNoteCreate(ZNote note);

    /**
     * Besides the note, it passes a VersionNote that the caller may supply alongside it.
     */
    boolean onNoteUpdate(ZNote note, VersionNote onlyDifferentVersion);

    /**
     * The action string is passed through unchanged. The delete callbacks for resources, covers,
     * groups and notebooks take the same kind of action string.
     */
    boolean onNoteDelete(ZNote note, String action);

    boolean onNoteRestore(ZNote note);

    boolean onNoteTrash(ZNote note);

    boolean onNoteMove(ZNote note);

    boolean onNoteWriteLockRejected(ZNote note);

    boolean onNoteWriteLockRemoved(ZNote note);

    boolean onNoteShareCreate(int status, ZNote note);

    boolean onNoteShareUpdate(int status, ZNote note);

    boolean onNoteShareDelete(ZNote note);

    boolean onNoteSync(ZNote note, int syncStatus);

    boolean onNoteSmartParseFailed(ZNote note);

    boolean onNoteAutoSave(ZNote note);

    boolean onNoteLocked(ZNote note);

    /**
     * Takes a ResourceDetail, whereas onResourceDownload below takes a ZResource; both pass an int
     * id and an int download status.
     */
    boolean onTempResourceDownload(int resId, ResourceDetail res, int downloadStatus);

    boolean onResourceDownload(int resID, ZResource res, int downloadStatus);

    boolean onNoteDownload(int result, ZNote note);

    boolean onThumbDownloaded(int result, ZNote note);

    boolean onResourceDelete(ZResource res, String action);

    boolean onResourceUpdate(ZResource res, String action);

    /**
     * Overloaded by onResourceDetail(ZResource) at the end of the interface, so a call with a bare
     * null argument fails to compile as ambiguous and needs a cast to choose one of them.
     */
    boolean onResourceDetail(ResourceDetail resDetail);

    boolean onResourceTrash(ZResource res, String action);

    boolean onVersionDownload(TempNote tempNote, long revision);

    boolean onVersionFetch(APIVersionResponse versions);

    /**
     * Delivers three parallel lists in one call rather than one callback per kind.
     */
    boolean onNoteFetch(List<ZNote> notes, List<ZNoteGroup> groups, List<ZNotebook> notebooks);

    boolean onDownloadHtmlFromUrl(String html);

    boolean onNoteCommit(ZNote note);

    boolean onNoteDetailFetch(ZNote note);

    boolean onTrashFetch(List<ZNoteGroup> groups, List<ZNotebook> notebooks);

    boolean onSavedToWriter(ZNote note, String htmlContent);

    boolean onNotebookSuggestion(ZNote note, List<ZNotebook> notebooks);

    boolean onUpdateDuringVersion(ZNote note);

    boolean onReminderRead(ZReminder reminderDetailSummary);

    boolean onNoteConflicted(ZNote note);

    boolean onOCRDownload(ZStructuredContent imageRef, String csv);

    boolean onCoverUpload(ZCover cover);

    boolean onCoverDownload(int result, ZCover cover);

    boolean onCoverCreate(ZCover cover);

    boolean onCoverDelete(ZCover cover, String action);

    boolean onExportComplete();

    boolean onRemoveFromGroup(ZNote note);

    boolean onAddToGroup(ZNote note);

    boolean onTagDelete(ZTag tag);

    boolean onTagUpdate(ZTag tag);

    boolean onTagCreate(ZTag tag);

    boolean onTagAssociated(ZNote note);

    boolean onTagDeAssociated(ZNote note);

    boolean onGroupDelete(ZNoteGroup group, String action);

    boolean onGroupUpdate(ZNoteGroup group);

    boolean onGroupTrash(ZNoteGroup group);

    boolean onGroupPutBack(ZNoteGroup group);

    boolean onGroupCreate(ZNoteGroup group);

    /**
     * Passes the destination notebook separately from the group.
     */
    boolean onGroupMove(ZNoteGroup group, ZNotebook newnotebook);

    boolean onGroupDetailFetch(ZNoteGroup group);

    boolean onNotegroupShareCreate(ZNoteGroup group);

    boolean onNotegroupShareUpdate(ZNoteGroup group);

    boolean onNotegroupShareDelete(ZNoteGroup group);

    boolean onFetchNoteGroupCount(ZNoteGroup group);

    boolean onNoteBookFetch(List<ZNotebook> notebooks);

    boolean onNoteBookCreate(ZNotebook notebook);

    boolean onNoteBookUpdate(ZNotebook notebook);

    boolean onNoteBookDelete(ZNotebook notebook, String action);

    boolean onNoteBookTrash(ZNotebook notebook);

    boolean onNoteBookRestore(ZNotebook notebook);

    boolean onFullSync();

    boolean onRegisteredDevicesFetch(List<APISyncDevice> devices);

    boolean onSubscriptionCreate();

    boolean onSubscriptionRetry();

    boolean onSubscriptionDelete();

    boolean onSubscriptionRenew();

    boolean onSubscriptionUpdate();

    boolean onNoteBookShareCreate(ZNotebook notebook);

    boolean onNoteBookShareDelete(ZNotebook notebook);

    boolean onNoteBookShareUpdate(ZNotebook notebook);

    boolean onSyncFinished();

    boolean onSyncSemiFinished();

    boolean onReminderDetailFetch(ZReminder reminder);

    boolean onReminderCreate(ZReminder reminder);

    boolean onReminderUpdate(ZReminder reminder);

    boolean onReminderDelete(ZReminder reminder);

    boolean onReminderCompleted(ZReminder reminder);

    boolean onStatusResponse(Bundle bundle);

    boolean onSyncStart();

    boolean onSyncFirstStart();

    boolean onSyncResume();

    boolean onMigrationStart(int migrationId);

    boolean onMigrationFinished();

    boolean onMigrationStatus(int status);

    boolean onNoteGroupFetch(ZNoteGroup group, List<ZNote> notes);

    /**
     * Takes four String parameters in a fixed order, so arguments passed in the wrong order still
     * compile.
     */
    boolean onUserPrefUpdate(String prefKey, String prefValue, String prefUpdate, String update);

    boolean onUnRegisterDevice();

    boolean onUnRegisterSync(String update);

    boolean onProfilePicDownload();

    /**
     * noteId is a boxed Long and may be null.
     */
    boolean onNoteAsNotegroupFetch(Long noteId, List<ZNoteGroup> groups);

    /**
     * Takes search results as an APISearch array, while onSearch takes a map from String keys to
     * lists of Long ids.
     */
    boolean onSearchNotebook(APISearch[] searchResults);

    boolean onUserPasswordCreateOrUpdate();

    boolean onUserPasswordDelete();

    boolean onGetUserPassword();

    boolean onKeyPairDetails(String privateKey);

    boolean onDeleteKeyPair(String privateKey);

    boolean onEmailInEnabled();

    boolean onEmailInDisabled();

    boolean onFileUploadSuccess(String update);

    boolean onFileUploadError(String update, int errorCode);

    boolean onSearch(HashMap<String, List<Long>> searchResults);

    boolean onPasswordReset();

    boolean onShareBatchFetch(List<ZNote> notes, List<ZNoteGroup> noteGroups);

    /**
     * The payload is an untyped Object, so implementers have to check its type before they cast
     * it.
     */
    boolean onError(int mSource, int type, Object object);

    boolean onEmailConfirmed();

    boolean onEmailVerificationExpired();

    boolean onUserStorageFetch();

    boolean onSmartContentUpdate(ZNote zNote);

    boolean onSmartContentDownload(ZNote zNote);

    boolean onReUploadResource();

    /**
     * The ZResource overload of onResourceDetail; every implementer must provide both overloads.
     */
    boolean onResourceDetail(ZResource resource);
}
