/*
 * Declares the callbacks that receive sync event data as EventResponse objects. Every member is a
 * suspend function that returns Unit, and all but the last take the whole EventResponse rather
 * than separate fields. Because these members share one parameter type, the kind of event is
 * expressed only by which method is called, so whatever code calls them owns that mapping. The
 * interface keeps no state and fixes no call order between related members, so any shared state or
 * sequencing lives in the implementing class or its caller.
 */
package com.zoho.syncmanager

import com.zoho.notebook_api_kit.response.EventResponse

/**
 * No member has a default body, so any class implementing this interface must override every one,
 * including events it does not act on, where an empty override is enough.
 */
interface SyncEventHandlingInterface {


    /**
     * Start and finish are separate calls, and nothing here requires a finish call to follow a
     * start, so an implementation that tracks progress across the pair cannot rely on both
     * arriving.
     */
    suspend fun onMigrationStart(syncEventItem: EventResponse)
    suspend fun onMigrationFinished(syncEventItem: EventResponse)

    /**
     * Because these are suspend functions, a caller must invoke them from a coroutine or another
     * suspend function, and an implementation may suspend, for example on I/O, without blocking
     * the caller's thread.
     */
    suspend fun onNoteDetailFetch(syncEventItem: EventResponse)

    suspend fun onNoteAsNotegroupFetch(syncEventItem: EventResponse)

    suspend fun onNotebookSuggestion(syncEventItem: EventResponse)

    suspend fun onNoteAutoSave(syncEventItem: EventResponse)

    suspend fun onNoteAccessedTimeUpdate(syncEventItem: EventResponse)

    suspend fun onNotebookAccessedTimeUpdate(syncEventItem: EventResponse)

    suspend fun onCollectionAccessedTimeUpdate(syncEventItem: EventResponse)

    suspend fun onUserEmailInEnabled(syncEventItem: EventResponse)

    suspend fun onUserEmailInDisabled(syncEventItem: EventResponse)

    suspend fun onNoteReorder(syncEventItem: EventResponse)
    /**
     * These three sort-order migration callbacks share one signature and declare no ordering among
     * themselves, so the sequence in which they run is decided entirely by their caller.
     */
    suspend fun onResetSortOrderMigration(syncEventItem: EventResponse)
    suspend fun onStartSortOrderMigration(syncEventItem: EventResponse)
    suspend fun onGetMigratedSortOrders(syncEventItem: EventResponse)
    suspend fun onNoteReorderReset(syncEventItem: EventResponse)
    suspend fun onNotebookReorder(syncEventItem: EventResponse)
    suspend fun onNotebookReorderReset(syncEventItem: EventResponse)
    suspend fun onNotegroupReorder(syncEventItem: EventResponse)
    suspend fun onNotegroupReorderReset(syncEventItem: EventResponse)
    suspend fun onAllNoteReorder(syncEventItem: EventResponse)
    suspend fun onAllNoteReorderReset(syncEventItem: EventResponse)
    suspend fun onMindMapCreate(syncEventItem: EventResponse)
    suspend fun onSmartContentUpdate(syncEventItem: EventResponse)

    // Event Handling
    suspend fun onSyncFinished(syncEventItem: EventResponse)
    /**
     * As with the other members, the event parameter has a non-null type, so Kotlin callers cannot
     * pass null and implementations need no null check on it.
     */
    suspend fun onSyncSemiFinished(syncEventItem: EventResponse)
    suspend fun onSyncFirstStart(syncEventItem: EventResponse)
    suspend fun onSyncStart(syncEventItem: EventResponse)
    suspend fun onSyncResume(syncEventItem: EventResponse)
    suspend fun onNoteSmartParseFailed(syncEventItem: EventResponse)
    suspend fun onNoteConflicted(syncEventItem: EventResponse)
    suspend fun onNoteWriteLockRemoved(syncEventItem: EventResponse)
    suspend fun onNoteLocked(syncEventItem: EventResponse)
    suspend fun onNoteCreate(syncEventItem: EventResponse)
    suspend fun onNoteMove(syncEventItem: EventResponse)
    suspend fun onVersionFetch(syncEventItem: EventResponse)
    suspend fun onVersionDownload(syncEventItem: EventResponse)
    suspend fun onTranscript(syncEventItem: EventResponse)
    suspend fun onResourceUpdate(syncEventItem: EventResponse)
    suspend fun onNoteDownload(syncEventItem: EventResponse)
    suspend fun onResourceDownload(syncEventItem: EventResponse)
    suspend fun onReUploadResource(syncEventItem: EventResponse)
    suspend fun onThumbDownloaded(syncEventItem: EventResponse)
    suspend fun onTempResourceDownload(syncEventItem: EventResponse)
    suspend fun onOCRDownload(syncEventItem: EventResponse)
    suspend fun onDownloadHtmlFromUrl(syncEventItem: EventResponse)
    suspend fun onResourceDelete(syncEventItem: EventResponse)
    suspend fun onResourceDetail(syncEventItem: EventResponse)
    suspend fun onUserPasswordCreateOrUpdate(syncEventItem: EventResponse)
    suspend fun onUserPasswordDelete(syncEventItem: EventResponse)
    suspend fun onSubscriptionCreate(syncEventItem: EventResponse)
    suspend fun onSubscriptionUpdate(syncEventItem: EventResponse)
    suspend fun onSubscriptionDelete(syncEventItem: EventResponse)
    suspend fun onSubscriptionRetry(syncEventItem: EventResponse)
    suspend fun onSubscriptionRenew(syncEventItem: EventResponse)
    suspend fun onCollectionShareCreateSyncEvent(syncEventItem: EventResponse)
    suspend fun onCollectionShareUpdateSyncEvent(syncEventItem: EventResponse)
    suspend fun onCollectionShareDeleteSyncEvent(syncEventItem: EventResponse)
    suspend fun onCollectionMoveSyncEvent(syncEventItem: EventResponse)
    suspend fun onCollectionTrashSyncEvent(syncEventItem: EventResponse)
    suspend fun onCollectionRestoreSyncEvent(syncEventItem: EventResponse)
    suspend fun onCollectionDeleteSyncEvent(syncEventItem: EventResponse)
    suspend fun onCollectionUpdateSyncEvent(syncEventItem: EventResponse)
    suspend fun onCollectionCreateSyncEvent(syncEventItem: EventResponse)
    suspend fun onNoteBookShareCreateSyncEvent(syncEventItem: EventResponse)
    suspend fun onNoteBookShareUpdateSyncEvent(syncEventItem: EventResponse)
    suspend fun onNoteBookShareDeleteSyncEvent(syncEventItem: EventResponse)
    suspend fun onNoteShareCreate(syncEventItem: EventResponse)
    suspend fun onNoteShareUpdate(syncEventItem: EventResponse)
    suspend fun onNoteShareDelete(syncEventItem: EventResponse)
    suspend fun onNoteCommit(syncEventItem: EventResponse)
    suspend fun onFullSync(syncEventItem: EventResponse)
    suspend fun onNoteTrash(syncEventItem: EventResponse)
    suspend fun onNoteRestore(syncEventItem: EventResponse)
    suspend fun onNoteDelete(syncEventItem: EventResponse)
    suspend fun onNoteBookTrashSyncEvent(syncEventItem: EventResponse)
    suspend fun onNoteBookRestoreSyncEvent(syncEventItem: EventResponse)
    suspend fun onNoteBookDeleteSyncEvent(syncEventItem: EventResponse)
    suspend fun onNoteBookCreateSyncEvent(syncEventItem: EventResponse)
    suspend fun onNoteBookUpdateSyncEvent(syncEventItem: EventResponse)
    suspend fun onTagAssociated(syncEventItem: EventResponse)
    suspend fun onTagDeAssociated(syncEventItem: EventResponse)
    suspend fun onTagCreateSyncEvent(syncEventItem: EventResponse)
    suspend fun onTagDeleteSyncEvent(syncEventItem: EventResponse)
    suspend fun onTagUpdateSyncEvent(syncEventItem: EventResponse)
    suspend fun onPasswordReset(syncEventItem: EventResponse)
    suspend fun onEmailVerificationExpired(syncEventItem: EventResponse)
    suspend fun onEmailConfirmed(syncEventItem: EventResponse)
    suspend fun onUpdateNote(syncEventItem: EventResponse)
    /**
     * Errors arrive through the same EventResponse type as successful events, so any error detail
     * has to be read from that object rather than from a separate error argument.
     */
    suspend fun onError(syncEventItem: EventResponse)
    /**
     * Upload success and upload error are separate methods with identical parameters, so which one
     * is called is the only signal of the outcome.
     */
    suspend fun onFileUploadSuccess(syncEventItem: EventResponse)
    suspend fun onFileUploadError(syncEventItem: EventResponse)
    suspend fun onUnRegisterSync(syncEventItem: EventResponse)
    suspend fun onUpdateDuringVersion(syncEventItem: EventResponse)
    suspend fun onGetUserPassword(syncEventItem: EventResponse)
    suspend fun onReminderCreateSyncEvent(syncEventItem: EventResponse)
    suspend fun onReminderUpdateSyncEvent(syncEventItem: EventResponse)
    suspend fun onReminderDeleteSyncEvent(syncEventItem: EventResponse)
    suspend fun onAddToGroup(syncEventItem: EventResponse)
    suspend fun onReminderCompletedSyncEvent(syncEventItem: EventResponse)
    suspend fun onReminderReadSyncEvent(syncEventItem: EventResponse)
    suspend fun onRemoveFromGroup(syncEventItem: EventResponse)
    suspend fun onUserPreferenceUpdateSyncEvent(syncEventItem: EventResponse)
    suspend fun onByokCreate(syncEventItem: EventResponse)
    suspend fun onByokUpdate(syncEventItem: EventResponse)
    suspend fun onByokDelete(syncEventItem: EventResponse)
    suspend fun onRegisteredDevicesFetch(syncEventItem: EventResponse)
    suspend fun onUnRegisterDevice(syncEventItem: EventResponse)
    /**
     * Like every member here this returns Unit, so an implementation can report a result only
     * through side effects, not by returning it to the caller.
     */
    suspend fun onExportComplete(syncEventItem: EventResponse)
    suspend fun onProfilePicDownload(syncEventItem: EventResponse)
    suspend fun onMigrationStatus(syncEventItem: EventResponse)
    /**
     * The only member that takes a plain remote id String instead of an EventResponse, so its
     * implementation receives no other event data; the type does not exclude an empty string, and
     * nothing in the signature rules one out.
     */
    suspend fun handleSyncEventCoverDelete(remoteId: String)
}
