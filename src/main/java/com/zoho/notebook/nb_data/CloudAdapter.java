package com.zoho.notebook.nb_data;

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
import com.zoho.notebook.nb_data.zusermodel.APISyncDevice;
import com.zoho.notebook.nb_data.zusermodel.APIVersionResponse;
import com.zoho.notebook.nb_data.zusermodel.VersionNote;
import com.zoho.notebook_api_kit.response.NetworkResponse;

import java.util.HashMap;
import java.util.List;

/**
 * Callbacks of the sync layer to the current screen. Every callback here does nothing and returns
 * false, so a subclass overrides only the events it handles and inherits false for the rest.
 */
public abstract class CloudAdapter {
    /**
     * The same pattern runs through the whole class: no state is read or changed, and the
     * arguments are ignored, so null arguments never cause a failure at this level.
     */
    public boolean onNoteCreate(ZNote note) {
        return false;
    }

    public boolean onNoteUpdate(ZNote note, VersionNote onlyDifferentVersion) {
        return false;
    }

    public boolean onNoteDelete(ZNote note, String action) {
        return false;
    }

    public boolean onNoteRestore(ZNote note) {
        return false;
    }

    public boolean onNoteTrash(ZNote note) {
        return false;
    }

    public boolean onNoteMove(ZNote note) {
        return false;
    }

    public boolean onNoteWriteLockRejected(ZNote note) {
        return false;
    }

    public boolean onNoteWriteLockRemoved(ZNote note) {
        return false;
    }

    public boolean onNoteShareCreate(int status, ZNote note) {
        return false;
    }

    public boolean onNoteShareUpdate(int status, ZNote note) {
        return false;
    }

    public boolean onNoteShareDelete(ZNote note) {
        return false;
    }

    public boolean onNoteSync(ZNote note, int syncStatus) {
        return false;
    }

    public boolean onNoteSmartParseFailed(ZNote note) {
        return false;
    }

    public boolean onNoteAutoSave(ZNote note) {
        return false;
    }

    public boolean onNoteLocked(ZNote note) {
        return false;
    }

    /**
     * This one takes a ResourceDetail, while onResourceDownload below takes a ZResource. A
     * subclass must override the one matching the object its caller passes, because they are
     * separate methods.
     */
    public boolean onTempResourceDownload(int resId, ResourceDetail res, int downloadStatus) {
        return false;
    }

    public boolean onResourceDownload(int resID, ZResource res, int downloadStatus) {
        return false;
    }

    public boolean onNoteDownload(int result, ZNote note) {
        return false;
    }

    public boolean onThumbDownloaded(int result, ZNote note) {
        return false;
    }

    public boolean onResourceDelete(ZResource res, String action) {
        return false;
    }

    public boolean onResourceUpdate(ZResource res, String action) {
        return false;
    }

    /**
     * This is overloaded with onResourceDetail(ZResource) further down. Java chooses between them
     * by the argument's compile-time type, so a caller passing a bare null literal gets an
     * ambiguity error. Overriding one leaves the other returning false.
     */
    public boolean onResourceDetail(ResourceDetail resDetail) {
        return false;
    }

    public boolean onResourceTrash(ZResource res, String action) {
        return false;
    }

    public boolean onVersionDownload(TempNote tempNote, long revision) {
        return false;
    }

    public boolean onVersionFetch(APIVersionResponse versions) {
        return false;
    }

    /**
     * Any of the three lists may be ignored here. A subclass that overrides this must check each
     * one itself, since nothing here checks for null or empty lists.
     */
    public boolean onNoteFetch(List<ZNote> notes, List<ZNoteGroup> groups, List<ZNotebook> notebooks) {
        return false;
    }

    public boolean onDownloadHtmlFromUrl(String html) {
        return false;
    }

    public boolean onNoteCommit(ZNote note) {
        return false;
    }

    public boolean onNoteDetailFetch(ZNote note) {
        return false;
    }

    public boolean onTrashFetch(List<ZNoteGroup> groups, List<ZNotebook> notebooks) {
        return false;
    }

    public boolean onSavedToWriter(ZNote note, String htmlContent) {
        return false;
    }

    public boolean onNotebookSuggestion(ZNote note, List<ZNotebook> notebooks) {
        return false;
    }

    public boolean onUpdateDuringVersion(ZNote note) {
        return false;
    }

    public boolean onReminderRead(ZReminder reminderDetailSummary) {
        return false;
    }

    public boolean onNoteConflicted(ZNote note) {
        return false;
    }

    public boolean onOCRDownload(ZStructuredContent imageRef, String csv) {
        return false;
    }

    public boolean onCoverUpload(ZCover cover) {
        return false;
    }

    public boolean onCoverDownload(int result, ZCover cover) {
        return false;
    }

    public boolean onCoverCreate(ZCover cover) {
        return false;
    }

    public boolean onCoverDelete(ZCover cover, String action) {
        return false;
    }

    public boolean onExportComplete() {
        return false;
    }

    public boolean onRemoveFromGroup(ZNote note) {
        return false;
    }

    public boolean onAddToGroup(ZNote note) {
        return false;
    }

    public boolean onTagDelete(ZTag tag) {
        return false;
    }

    public boolean onTagUpdate(ZTag tag) {
        return false;
    }

    public boolean onTagCreate(ZTag tag) {
        return false;
    }

    public boolean onTagAssociated(ZNote note) {
        return false;
    }

    public boolean onTagDeAssociated(ZNote note) {
        return false;
    }

    public boolean onGroupDelete(ZNoteGroup group, String action) {
        return false;
    }

    public boolean onGroupUpdate(ZNoteGroup group) {
        return false;
    }

    public boolean onGroupTrash(ZNoteGroup group) {
        return false;
    }

    public boolean onGroupPutBack(ZNoteGroup group) {
        return false;
    }

    public boolean onGroupCreate(ZNoteGroup group) {
        return false;
    }

    public boolean onGroupMove(ZNoteGroup group, ZNotebook newnotebook) {
        return false;
    }

    public boolean onGroupDetailFetch(ZNoteGroup group) {
        return false;
    }

    public boolean onNotegroupShareCreate(ZNoteGroup group) {
        return false;
    }

    public boolean onNotegroupShareUpdate(ZNoteGroup group) {
        return false;
    }

    public boolean onNotegroupShareDelete(ZNoteGroup group) {
        return false;
    }

    public boolean onFetchNoteGroupCount(ZNoteGroup group) {
        return false;
    }

    public boolean onNoteBookFetch(List<ZNotebook> notebooks) {
        return false;
    }

    public boolean onNoteBookCreate(ZNotebook notebook) {
        return false;
    }

    public boolean onNoteBookUpdate(ZNotebook notebook) {
        return false;
    }

    public boolean onNoteBookDelete(ZNotebook notebook, String action) {
        return false;
    }

    public boolean onNoteBookTrash(ZNotebook notebook) {
        return false;
    }

    public boolean onNoteBookRestore(ZNotebook notebook) {
        return false;
    }

    public boolean onFullSync() {
        return false;
    }

    public boolean onRegisteredDevicesFetch(List<APISyncDevice> devices) {
        return false;
    }

    public boolean onSubscriptionCreate() {
        return false;
    }

    public boolean onSubscriptionRetry(String sku) {
        return false;
    }

    public boolean onSubscriptionDelete() {
        return false;
    }

    public boolean onSubscriptionRenew() {
        return false;
    }

    public boolean onSubscriptionUpdate() {
        return false;
    }

    public boolean onNoteBookShareCreate(ZNotebook notebook) {
        return false;
    }

    public boolean onNoteBookShareDelete(ZNotebook notebook) {
        return false;
    }

    public boolean onNoteBookShareUpdate(ZNotebook notebook) {
        return false;
    }

    /**
     * onSyncFinished and onSyncSemiFinished are separate callbacks. Overriding only one leaves the
     * other returning false.
     */
    public boolean onSyncFinished() {
        return false;
    }

    public boolean onSyncSemiFinished() {
        return false;
    }

    public boolean onReminderDetailFetch(ZReminder reminder) {
        return false;
    }

    public boolean onReminderCreate(ZReminder reminder) {
        return false;
    }

    public boolean onReminderUpdate(ZReminder reminder) {
        return false;
    }

    public boolean onReminderDelete(ZReminder reminder) {
        return false;
    }

    public boolean onReminderCompleted(ZReminder reminder) {
        return false;
    }

    public boolean onStatusResponse(Bundle bundle) {
        return false;
    }

    public boolean onSyncStart() {
        return false;
    }

    public boolean onSyncFirstStart() {
        return false;
    }

    public boolean onSyncResume() {
        return false;
    }

    public boolean onMigrationStart(int migrationId) {
        return false;
    }

    public boolean onMigrationFinished() {
        return false;
    }

    public boolean onMigrationStatus(int status) {
        return false;
    }

    public boolean onNoteGroupFetch(ZNoteGroup group, List<ZNote> notes) {
        return false;
    }

    public boolean onUserPrefUpdate(String prefKey, String prefValue, String prefUpdate, String update) {
        return false;
    }

    public boolean onUnRegisterDevice() {
        return false;
    }

    public boolean onUnRegisterSync(String update) {
        return false;
    }

    public boolean onProfilePicDownload() {
        return false;
    }

    public boolean onNoteAsNotegroupFetch(Long noteId, List<ZNoteGroup> groups) {
        return false;
    }


    public boolean onUserPasswordCreateOrUpdate() {
        return false;
    }

    public boolean onUserPasswordDelete() {
        return false;
    }

    public boolean onGetUserPassword() {
        return false;
    }



    public boolean onEmailInEnabled() {
        return false;
    }

    public boolean onEmailInDisabled() {
        return false;
    }

    public boolean onFileUploadSuccess(String update) {
        return false;
    }

    public boolean onFileUploadError(String update, int errorCode) {
        return false;
    }

    public boolean onSearch(HashMap<String, List<Long>> searchResults) {
        return false;
    }

    public boolean onPasswordReset() {
        return false;
    }

    public boolean onShareBatchFetch(List<ZNote> notes, List<ZNoteGroup> noteGroups) {
        return false;
    }

    /**
     * Errors also fall through to false unless overridden, so a subclass that never overrides
     * onError reports nothing for failures.
     */
    public boolean onError(int mSource, int type, Object object) {
        return false;
    }

    public boolean onEmailConfirmed() {
        return false;
    }

    public boolean onEmailVerificationExpired() {
        return false;
    }

    public boolean onUserStorageFetch() {
        return false;
    }

    public boolean onSmartContentUpdate(ZNote zNote) {
        return false;
    }

    public boolean onSmartContentDownload(ZNote zNote) {
        return false;
    }

    public boolean onReUploadResource() {
        return false;
    }

    /**
     * Overload of onResourceDetail(ResourceDetail) above. It is chosen when the argument's static
     * type is ZResource.
     */
    public boolean onResourceDetail(ZResource resource) {
        return false;
    }

    public boolean onNoteReorder(ZNote note) {
        return false;
    }

    public boolean onNotebookReorder(ZNotebook notebook) {
        return false;
    }

    public boolean onTranscript(String resourceId) {
        return false;
    }

    public boolean onAck(String notebookId, String noteId) {
        return false;
    }

    public boolean onCreateWhiteBoard(String resourceId) {
        return false;
    }

    public boolean onUpdateWhiteBoard(String resourceId) {
        return false;
    }

    public boolean onTrashWhiteBoard(String resourceId) {
        return false;
    }

    public boolean newSyncStatus(boolean isSyncing) {
        return false;
    }

    public boolean onServerResponse(NetworkResponse response, long sessionToken) {
        return false;
    }

    public boolean onDownloadUpdate(String gid, long resourceId, String filePath, int progress, long sessionToken) {
        return false;
    }
}
