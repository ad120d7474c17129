/*
 * Declares an abstract base for receiving sync events that restates every callback of
 * SyncEventHandlingInterface as an abstract suspending member. Nothing here handles an event, and
 * each concrete subclass has to supply all of the callbacks. Almost every callback takes the same
 * EventResponse, so the implementation reads whichever fields that kind of event carries.
 * handleSyncEventCoverDelete is the exception and receives only a remote id string. All of them
 * are suspend functions, so a dispatcher must call them from a coroutine, and an implementation
 * may suspend before returning control.
 */
package com.zoho.syncmanager

import com.zoho.notebook_api_kit.response.EventResponse

/**
 * The class holds no state and no logic and only fixes the contract. Marking each member abstract
 * override forces subclasses to implement it even if the interface gives it a body. A callback
 * added to the interface but not restated here stays as the interface declares it: subclasses
 * inherit its body if it has one, or must implement it if it doesn't.
 */
public abstract class SyncEventHandlingAdapter   :

    SyncEventHandlingInterface {
    /**
     * No callback has a fallback at this level, so a subclass that wants to ignore an event still
     * writes an override, usually with an empty body.
     */
    abstract override suspend fun onNoteCreate(syncEventItem: EventResponse)

    abstract override suspend fun onNoteCommit(syncEventItem: EventResponse)

    abstract override suspend fun onNoteAutoSave(syncEventItem: EventResponse)

    abstract override suspend fun onNoteDelete(syncEventItem: EventResponse)

    abstract override suspend fun onNoteTrash(syncEventItem: EventResponse)

    abstract override suspend fun onNoteRestore(syncEventItem: EventResponse)

    abstract override suspend fun onNoteMove(syncEventItem: EventResponse)

    /**
     * Reordering is split into separate callbacks for a single note, for all notes, for resets and
     * for sort order migration. A subclass that keeps a local order has to handle each of them,
     * because an empty override for any one silently drops that kind of change.
     */
    abstract override suspend fun onNoteReorder(syncEventItem: EventResponse)
    //NEWREORDER
    abstract override suspend fun onAllNoteReorder(syncEventItem: EventResponse)

    abstract override suspend fun onAllNoteReorderReset(syncEventItem: EventResponse)

    abstract override suspend fun onResetSortOrderMigration(syncEventItem: EventResponse)
    //NEWREORDER

    abstract override suspend fun onNoteReorderReset(syncEventItem: EventResponse)

    abstract override suspend fun onNoteShareCreate(syncEventItem: EventResponse)

    abstract override suspend fun onNoteShareUpdate(syncEventItem: EventResponse)

    abstract override suspend fun onNoteShareDelete(syncEventItem: EventResponse)

    /**
     * Subscription callbacks receive the same raw EventResponse as note events, so any parsing of
     * the subscription payload is left to the subclass.
     */
    abstract override suspend fun onSubscriptionRetry(syncEventItem: EventResponse)

    abstract override suspend fun onSubscriptionRenew(syncEventItem: EventResponse)

    abstract override suspend fun onSubscriptionDelete(syncEventItem: EventResponse)

    abstract override suspend fun onSubscriptionCreate(syncEventItem: EventResponse)

    abstract override suspend fun onSubscriptionUpdate(syncEventItem: EventResponse)

    abstract override suspend fun onAddToGroup(syncEventItem: EventResponse)

    abstract override suspend fun onRemoveFromGroup(syncEventItem: EventResponse)

    abstract override suspend fun onUnRegisterDevice(syncEventItem: EventResponse)

    /**
     * Sync progress is split into first start, start, resume, semi-finished and finished. The
     * order they arrive in is decided by whoever dispatches them, not by this class.
     */
    abstract override suspend fun onSyncStart(syncEventItem: EventResponse)

    abstract override suspend fun onSyncFirstStart(syncEventItem: EventResponse)

    abstract override suspend fun onSyncResume(syncEventItem: EventResponse)

    abstract override suspend fun onSyncSemiFinished(syncEventItem: EventResponse)

    abstract override suspend fun onSyncFinished(syncEventItem: EventResponse)

    abstract override suspend fun onRegisteredDevicesFetch(syncEventItem: EventResponse)

    abstract override suspend fun onReUploadResource(syncEventItem: EventResponse)

    abstract override suspend fun onNotebookSuggestion(syncEventItem: EventResponse)

    abstract override suspend fun onFullSync(syncEventItem: EventResponse)

    abstract override suspend fun onNoteDetailFetch(syncEventItem: EventResponse)

    abstract override suspend fun onNoteAsNotegroupFetch(syncEventItem: EventResponse)

    abstract override suspend fun onUserPreferenceUpdateSyncEvent(syncEventItem: EventResponse)

    abstract override suspend fun onResourceDetail(syncEventItem: EventResponse)

    abstract override suspend fun onResourceDownload(syncEventItem: EventResponse)

    abstract override suspend fun onTempResourceDownload(syncEventItem: EventResponse)

    /**
     * Reminder, collection, notebook and tag callbacks each cover create, update and delete as
     * separate members. A subclass mirroring these objects locally needs all three to stay
     * consistent.
     */
    abstract override suspend fun onReminderCreateSyncEvent(syncEventItem: EventResponse)

    abstract override suspend fun onReminderUpdateSyncEvent(syncEventItem: EventResponse)

    abstract override suspend fun onReminderDeleteSyncEvent(syncEventItem: EventResponse)

    abstract override suspend fun onReminderCompletedSyncEvent(syncEventItem: EventResponse)

    abstract override suspend fun onReminderReadSyncEvent(syncEventItem: EventResponse)

    abstract override suspend fun onCollectionCreateSyncEvent(syncEventItem: EventResponse)

    abstract override suspend fun onCollectionUpdateSyncEvent(syncEventItem: EventResponse)

    abstract override suspend fun onCollectionDeleteSyncEvent(syncEventItem: EventResponse)

    abstract override suspend fun onCollectionRestoreSyncEvent(syncEventItem: EventResponse)

    abstract override suspend fun onCollectionTrashSyncEvent(syncEventItem: EventResponse)

    abstract override suspend fun onNoteBookCreateSyncEvent(syncEventItem: EventResponse)

    abstract override suspend fun onNoteBookUpdateSyncEvent(syncEventItem: EventResponse)

    abstract override suspend fun onNoteBookDeleteSyncEvent(syncEventItem: EventResponse)

    abstract override suspend fun onNoteBookRestoreSyncEvent(syncEventItem: EventResponse)

    abstract override suspend fun onNoteBookTrashSyncEvent(syncEventItem: EventResponse)

    /**
     * Share changes for collections and notebooks have their own callbacks, separate from the
     * object's own create, update and delete. A share event does not also reach the plain update
     * handler through this class.
     */
    abstract override suspend fun onCollectionShareCreateSyncEvent(syncEventItem: EventResponse)

    abstract override suspend fun onCollectionShareUpdateSyncEvent(syncEventItem: EventResponse)

    abstract override suspend fun onCollectionShareDeleteSyncEvent(syncEventItem: EventResponse)

    abstract override suspend fun onNoteBookShareCreateSyncEvent(syncEventItem: EventResponse)

    abstract override suspend fun onNoteBookShareUpdateSyncEvent(syncEventItem: EventResponse)

    abstract override suspend fun onNoteBookShareDeleteSyncEvent(syncEventItem: EventResponse)

    abstract override suspend fun onUserEmailInDisabled(syncEventItem: EventResponse)

    abstract override suspend fun onUserEmailInEnabled(syncEventItem: EventResponse)

    abstract override suspend fun onUserPasswordCreateOrUpdate(syncEventItem: EventResponse)

    abstract override suspend fun onTagCreateSyncEvent(syncEventItem: EventResponse)

    abstract override suspend fun onTagUpdateSyncEvent(syncEventItem: EventResponse)

    abstract override suspend fun onTagDeleteSyncEvent(syncEventItem: EventResponse)

    abstract override suspend fun onTagAssociated(syncEventItem: EventResponse)

    abstract override suspend fun onTagDeAssociated(syncEventItem: EventResponse)


    /**
     * Version callbacks are kept apart from ordinary note updates, so a subclass can treat a
     * change that arrives while versions are being fetched differently from a normal update.
     */
    abstract override suspend fun onUpdateDuringVersion(syncEventItem: EventResponse)

    abstract override suspend fun onVersionFetch(syncEventItem: EventResponse)

    abstract override suspend fun onVersionDownload(syncEventItem: EventResponse)

    /**
     * Errors arrive through the same EventResponse type as ordinary events. An implementation
     * tells failure from success by which callback fired, not by the argument type.
     */
    abstract override suspend fun onError(syncEventItem: EventResponse)

    abstract override suspend fun onUpdateNote(syncEventItem: EventResponse)

    abstract override suspend fun onUserPasswordDelete(syncEventItem: EventResponse)

    abstract override suspend fun onNotebookReorder(syncEventItem: EventResponse)

    abstract override suspend fun onNotebookReorderReset(syncEventItem: EventResponse)

    abstract override suspend fun onNotegroupReorder(syncEventItem: EventResponse)

    abstract override suspend fun onNotegroupReorderReset(syncEventItem: EventResponse)

    abstract override suspend fun onNoteWriteLockRemoved(syncEventItem: EventResponse)

    abstract override suspend fun onThumbDownloaded(syncEventItem: EventResponse)

    abstract override suspend fun onUnRegisterSync(syncEventItem: EventResponse)

    abstract override suspend fun onNoteDownload(syncEventItem: EventResponse)

    abstract override suspend fun onNoteSmartParseFailed(syncEventItem: EventResponse)


    abstract override suspend fun onSmartContentUpdate(syncEventItem: EventResponse)

    abstract override suspend fun onTranscript(syncEventItem: EventResponse)

    abstract override suspend fun onMindMapCreate(syncEventItem: EventResponse)

    abstract override suspend fun onCollectionMoveSyncEvent(syncEventItem: EventResponse)


    abstract override suspend fun onGetUserPassword(syncEventItem: EventResponse)

    /**
     * Upload outcome is reported through two distinct callbacks rather than a flag. Each upload
     * leads to whichever of the two the dispatcher invokes, and both must be implemented.
     */
    abstract override suspend fun onFileUploadSuccess(syncEventItem: EventResponse)

    abstract override suspend fun onFileUploadError(syncEventItem: EventResponse)


    abstract override suspend fun onNoteLocked(syncEventItem: EventResponse)

    abstract override suspend fun onNoteConflicted(syncEventItem: EventResponse)

    abstract override suspend fun onEmailConfirmed(syncEventItem: EventResponse)

    abstract override suspend fun onPasswordReset(syncEventItem: EventResponse)

    abstract override suspend fun onEmailVerificationExpired(syncEventItem: EventResponse)

    abstract override suspend fun onMigrationStatus(syncEventItem: EventResponse)


    abstract override suspend fun onDownloadHtmlFromUrl(syncEventItem: EventResponse)

    abstract override suspend fun onExportComplete(syncEventItem: EventResponse)

    /**
     * Migration start, status and finish are separate callbacks, so a subclass tracking progress
     * keeps its own state between them. This class stores nothing across calls.
     */
    abstract override suspend fun onMigrationStart(syncEventItem: EventResponse)

    abstract override suspend fun onMigrationFinished(syncEventItem: EventResponse)

    /**
     * onByokCreate, onByokUpdate and onByokDelete follow the same create, update and delete split
     * as the other object callbacks and likewise get only the EventResponse.
     */
    abstract override suspend fun onByokCreate(syncEventItem: EventResponse)

    abstract override suspend fun onByokUpdate(syncEventItem: EventResponse)

    abstract override suspend fun onByokDelete(syncEventItem: EventResponse)

    abstract override suspend fun onProfilePicDownload(syncEventItem: EventResponse)

    abstract override suspend fun onStartSortOrderMigration(syncEventItem: EventResponse)

    abstract override suspend fun onResourceDelete(syncEventItem: EventResponse)

    abstract override suspend fun onOCRDownload(syncEventItem: EventResponse)

    abstract override suspend fun onResourceUpdate(syncEventItem: EventResponse)

    /**
     * onGetMigratedSortOrders and onStartSortOrderMigration are separate from
     * onResetSortOrderMigration. A subclass may need all three to move an order from one scheme to
     * another.
     */
    abstract override suspend fun onGetMigratedSortOrders(syncEventItem: EventResponse)

    /**
     * This is the only callback that takes a bare remote id instead of an EventResponse, so the
     * caller must extract the id first. Because the parameter is a non-null String, a missing id
     * has to be dealt with before the call.
     */
    abstract override suspend fun handleSyncEventCoverDelete(remoteId : String)
}
