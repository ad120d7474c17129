/*
 * Supplies do-nothing implementations of the CloudListener callbacks, so that a listener can
 * override only the sync, note, group, notebook, resource, reminder, tag, cover and account events
 * it cares about. Each method here ignores its arguments and returns false. No method reads or
 * writes a field, so there is no shared state and no order in which the calls must come. The class
 * declares no abstract method, but being abstract it can only be used through a subclass, often an
 * anonymous one.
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

public abstract class CloudAdapter implements CloudListener {
    @Override
    public boolean onNoteCreate(ZNote note) {
        return false;
    }

    /**
     * Neither the note nor the version argument is inspected, so a null in either is accepted
     * here; an override that reads them must do its own null checks.
     */
    @Override
    public boolean onNoteUpdate(ZNote note, VersionNote onlyDifferentVersion) {
        return false;
    }

    /**
     * The action string is ignored here; an override that branches on it must compare with equals,
     * because the values come from callers and are not interned by this class.
     */
    @Override
    public boolean onNoteDelete(ZNote note, String action) {
        return false;
    }

    @Override
    public boolean onNoteRestore(ZNote note) {
        return false;
    }

    @Override
    public boolean onNoteTrash(ZNote note) {
        return false;
    }

    @Override
    public boolean onNoteMove(ZNote note) {
        return false;
    }

    @Override
    public boolean onNoteWriteLockRejected(ZNote note) {
        return false;
    }

    @Override
    public boolean onNoteWriteLockRemoved(ZNote note) {
        return false;
    }

    @Override
    public boolean onNoteShareCreate(int status, ZNote note) {
        return false;
    }

    @Override
    public boolean onNoteShareUpdate(int status, ZNote note) {
        return false;
    }

    @Override
    public boolean onNoteShareDelete(ZNote note) {
        return false;
    }

    @Override
    public boolean onNoteSync(ZNote note, int syncStatus) {
        return false;
    }

    @Override
    public boolean onNoteSmartParseFailed(ZNote note) {
        return false;
    }

    @Override
    public boolean onNoteAutoSave(ZNote note) {
        return false;
    }

    @Override
    public boolean onNoteLocked(ZNote note) {
        return false;
    }

    /**
     * This callback receives a ResourceDetail, while onResourceDownload below receives a
     * ZResource. Overriding one does not catch the events delivered to the other, so a listener
     * that cares about both kinds of download must override both.
     */
    @Override
    public boolean onTempResourceDownload(int resId, ResourceDetail res, int downloadStatus) {
        return false;
    }

    @Override
    public boolean onResourceDownload(int resID, ZResource res, int downloadStatus) {
        return false;
    }

    @Override
    public boolean onNoteDownload(int result, ZNote note) {
        return false;
    }

    @Override
    public boolean onThumbDownloaded(int result, ZNote note) {
        return false;
    }

    @Override
    public boolean onResourceDelete(ZResource res, String action) {
        return false;
    }

    @Override
    public boolean onResourceUpdate(ZResource res, String action) {
        return false;
    }

    /**
     * This overload takes a ResourceDetail. The one at the end of the class takes a ZResource.
     * Java picks the overload from the static type of the argument at the call site, so a subclass
     * must override the one matching the type the caller passes, or it keeps this false-returning
     * default.
     */
    @Override
    public boolean onResourceDetail(ResourceDetail resDetail) {
        return false;
    }

    @Override
    public boolean onResourceTrash(ZResource res, String action) {
        return false;
    }

    @Override
    public boolean onVersionDownload(TempNote tempNote, long revision) {
        return false;
    }

    @Override
    public boolean onVersionFetch(APIVersionResponse versions) {
        return false;
    }

    /**
     * The three lists are neither iterated nor stored, so null or empty lists pass through without
     * error; any override that loops over them has to handle those cases itself.
     */
    @Override
    public boolean onNoteFetch(List<ZNote> notes, List<ZNoteGroup> groups, List<ZNotebook> notebooks) {
        return false;
    }

    @Override
    public boolean onDownloadHtmlFromUrl(String html) {
        return false;
    }

    @Override
    public boolean onNoteCommit(ZNote note) {
        return false;
    }

    @Override
    public boolean onNoteDetailFetch(ZNote note) {
        return false;
    }

    /**
     * Unlike onNoteFetch, this callback carries no note list, only groups and notebooks, so an
     * override cannot learn about individual notes from it.
     */
    @Override
    public boolean onTrashFetch(List<ZNoteGroup> groups, List<ZNotebook> notebooks) {
        return false;
    }

    @Override
    public boolean onSavedToWriter(ZNote note, String htmlContent) {
        return false;
    }

    @Override
    public boolean onNotebookSuggestion(ZNote note, List<ZNotebook> notebooks) {
        return false;
    }

    @Override
    public boolean onUpdateDuringVersion(ZNote note) {
        return false;
    }

    @Override
    public boolean onReminderRead(ZReminder reminderDetailSummary) {
        return false;
    }

    @Override
    public boolean onNoteConflicted(ZNote note) {
        return false;
    }

    @Override
    public boolean onOCRDownload(ZStructuredContent imageRef, String csv) {
        return false;
    }

    @Override
    public boolean onCoverUpload(ZCover cover) {
        return false;
    }

    @Override
    public boolean onCoverDownload(int result, ZCover cover) {
        return false;
    }

    @Override
    public boolean onCoverCreate(ZCover cover) {
        return false;
    }

    @Override
    public boolean onCoverDelete(ZCover cover, String action) {
        return false;
    }

    @Override
    public boolean onExportComplete() {
        return false;
    }

    @Override
    public boolean onRemoveFromGroup(ZNote note) {
        return false;
    }

    @Override
    public boolean onAddToGroup(ZNote note) {
        return false;
    }

    @Override
    public boolean onTagDelete(ZTag tag) {
        return false;
    }

    @Override
    public boolean onTagUpdate(ZTag tag) {
        return false;
    }

    @Override
    public boolean onTagCreate(ZTag tag) {
        return false;
    }

    @Override
    public boolean onTagAssociated(ZNote note) {
        return false;
    }

    @Override
    public boolean onTagDeAssociated(ZNote note) {
        return false;
    }

    @Override
    public boolean onGroupDelete(ZNoteGroup group, String action) {
        return false;
    }

    @Override
    public boolean onGroupUpdate(ZNoteGroup group) {
        return false;
    }

    @Override
    public boolean onGroupTrash(ZNoteGroup group) {
        return false;
    }

    @Override
    public boolean onGroupPutBack(ZNoteGroup group) {
        return false;
    }

    @Override
    public boolean onGroupCreate(ZNoteGroup group) {
        return false;
    }

    /**
     * The group and the new notebook are separate arguments; an override must not assume the group
     * already points at the new notebook, since nothing here updates it.
     */
    @Override
    public boolean onGroupMove(ZNoteGroup group, ZNotebook newnotebook) {
        return false;
    }

    @Override
    public boolean onGroupDetailFetch(ZNoteGroup group) {
        return false;
    }

    @Override
    public boolean onNotegroupShareCreate(ZNoteGroup group) {
        return false;
    }

    @Override
    public boolean onNotegroupShareUpdate(ZNoteGroup group) {
        return false;
    }

    @Override
    public boolean onNotegroupShareDelete(ZNoteGroup group) {
        return false;
    }

    @Override
    public boolean onFetchNoteGroupCount(ZNoteGroup group) {
        return false;
    }

    @Override
    public boolean onNoteBookFetch(List<ZNotebook> notebooks) {
        return false;
    }

    @Override
    public boolean onNoteBookCreate(ZNotebook notebook) {
        return false;
    }

    @Override
    public boolean onNoteBookUpdate(ZNotebook notebook) {
        return false;
    }

    @Override
    public boolean onNoteBookDelete(ZNotebook notebook, String action) {
        return false;
    }

    @Override
    public boolean onNoteBookTrash(ZNotebook notebook) {
        return false;
    }

    @Override
    public boolean onNoteBookRestore(ZNotebook notebook) {
        return false;
    }

    /**
     * onFullSync, onSyncStart, onSyncFirstStart, onSyncResume, onSyncSemiFinished and
     * onSyncFinished are distinct methods with no link between them here. Overriding one does not
     * make the others report anything.
     */
    @Override
    public boolean onFullSync() {
        return false;
    }

    @Override
    public boolean onRegisteredDevicesFetch(List<APISyncDevice> devices) {
        return false;
    }

    @Override
    public boolean onSubscriptionCreate() {
        return false;
    }

    @Override
    public boolean onSubscriptionRetry() {
        return false;
    }

    @Override
    public boolean onSubscriptionDelete() {
        return false;
    }

    @Override
    public boolean onSubscriptionRenew() {
        return false;
    }

    @Override
    public boolean onSubscriptionUpdate() {
        return false;
    }

    @Override
    public boolean onNoteBookShareCreate(ZNotebook notebook) {
        return false;
    }

    @Override
    public boolean onNoteBookShareDelete(ZNotebook notebook) {
        return false;
    }

    @Override
    public boolean onNoteBookShareUpdate(ZNotebook notebook) {
        return false;
    }

    @Override
    public boolean onSyncFinished() {
        return false;
    }

    /**
     * A listener that needs to act at the end of a sync in both its partial and complete forms
     * must override this and onSyncFinished, because each keeps its own default.
     */
    @Override
    public boolean onSyncSemiFinished() {
        return false;
    }

    @Override
    public boolean onReminderDetailFetch(ZReminder reminder) {
        return false;
    }

    @Override
    public boolean onReminderCreate(ZReminder reminder) {
        return false;
    }

    @Override
    public boolean onReminderUpdate(ZReminder reminder) {
        return false;
    }

    @Override
    public boolean onReminderDelete(ZReminder reminder) {
        return false;
    }

    @Override
    public boolean onReminderCompleted(ZReminder reminder) {
        return false;
    }

    /**
     * The Bundle is not read, so its keys and values are of no concern here; an override reading
     * it should use the typed getters with defaults, since a missing key otherwise yields null or
     * zero.
     */
    @Override
    public boolean onStatusResponse(Bundle bundle) {
        return false;
    }

    @Override
    public boolean onSyncStart() {
        return false;
    }

    @Override
    public boolean onSyncFirstStart() {
        return false;
    }

    @Override
    public boolean onSyncResume() {
        return false;
    }

    /**
     * The migration id is an int passed straight through and ignored; onMigrationStatus takes a
     * separate int, and an override should not assume both share one range.
     */
    @Override
    public boolean onMigrationStart(int migrationId) {
        return false;
    }

    @Override
    public boolean onMigrationFinished() {
        return false;
    }

    @Override
    public boolean onMigrationStatus(int status) {
        return false;
    }

    @Override
    public boolean onNoteGroupFetch(ZNoteGroup group, List<ZNote> notes) {
        return false;
    }

    /**
     * All four strings are ignored. Because they share one type, an override that swaps two
     * parameter names still compiles and overrides this method, so the position of each argument,
     * not its name, decides what it holds.
     */
    @Override
    public boolean onUserPrefUpdate(String prefKey, String prefValue, String prefUpdate, String update) {
        return false;
    }

    @Override
    public boolean onUnRegisterDevice() {
        return false;
    }

    @Override
    public boolean onUnRegisterSync(String update) {
        return false;
    }

    @Override
    public boolean onProfilePicDownload() {
        return false;
    }

    @Override
    public boolean onNoteAsNotegroupFetch(Long noteId, List<ZNoteGroup> groups) {
        return false;
    }

    /**
     * The results arrive as an array here but as a HashMap in onSearch. These are unrelated
     * callbacks, and neither forwards to the other.
     */
    @Override
    public boolean onSearchNotebook(APISearch[] searchResults) {
        return false;
    }

    @Override
    public boolean onUserPasswordCreateOrUpdate() {
        return false;
    }

    @Override
    public boolean onUserPasswordDelete() {
        return false;
    }

    @Override
    public boolean onGetUserPassword() {
        return false;
    }

    /**
     * The key string is not stored, logged or passed on by this method or by onDeleteKeyPair; it
     * is dropped as soon as the call returns false.
     */
    @Override
    public boolean onKeyPairDetails(String privateKey) {
        return false;
    }

    @Override
    public boolean onDeleteKeyPair(String privateKey) {
        return false;
    }

    @Override
    public boolean onEmailInEnabled() {
        return false;
    }

    @Override
    public boolean onEmailInDisabled() {
        return false;
    }

    @Override
    public boolean onFileUploadSuccess(String update) {
        return false;
    }

    /**
     * The errorCode is discarded, as is the update string, so a listener that must report upload
     * failures has to override this method; onFileUploadSuccess does not cover failures.
     */
    @Override
    public boolean onFileUploadError(String update, int errorCode) {
        return false;
    }

    @Override
    public boolean onSearch(HashMap<String, List<Long>> searchResults) {
        return false;
    }

    @Override
    public boolean onPasswordReset() {
        return false;
    }

    @Override
    public boolean onShareBatchFetch(List<ZNote> notes, List<ZNoteGroup> noteGroups) {
        return false;
    }

    /**
     * The payload is typed Object, so an override must check it with instanceof before casting. A
     * wrong cast throws ClassCastException inside the listener, not here. Both int arguments are
     * passed through unused.
     */
    @Override
    public boolean onError(int mSource, int type, Object object) {
        return false;
    }

    @Override
    public boolean onEmailConfirmed() {
        return false;
    }

    @Override
    public boolean onEmailVerificationExpired() {
        return false;
    }

    @Override
    public boolean onUserStorageFetch() {
        return false;
    }

    @Override
    public boolean onSmartContentUpdate(ZNote zNote) {
        return false;
    }

    @Override
    public boolean onSmartContentDownload(ZNote zNote) {
        return false;
    }

    @Override
    public boolean onReUploadResource() {
        return false;
    }

    /**
     * This is the ZResource overload of onResourceDetail. It is kept apart from the ResourceDetail
     * one above, and each returns false unless overridden on its own.
     */
    @Override
    public boolean onResourceDetail(ZResource resource) {
        return false;
    }
}
