/*
 * Queues note-group sync requests. Each request method builds a capsule from getSyncCapsule and
 * hands it to syncUseCase.insertSyncItem. The capsule holds a fixed numeric type code, the
 * caller's priority, and, for some calls, a model id and a UD status. The methods differ only in
 * the code and in which arguments they forward, and they share no state beyond the inherited
 * syncUseCase, so they can be called in any order. Failures come back through handleError, which
 * passes them to a collection error handler built lazily.
 */
package com.zoho.syncmanager.helper

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.BaseSyncAdapter
import com.zoho.syncmanager.DbUtil.Priority
import com.zoho.syncmanager.data.TableColumnValues.UDStatus
import com.zoho.syncmanager.error.ZCollectionErrorHandler

/**
 * Each public call only queues a sync capsule through syncUseCase.insertSyncItem; nothing
 * here talks to the server or waits for a result.
 */
class NoteGroupSyncHelper(
    syncAdapter: BaseSyncAdapter
) : BaseRepoHelper() {

    /**
     * Built on the first handleError call, not at construction. It captures the constructor's
     * syncAdapter and also syncUseCase, which the payments and reminder handlers do not receive.
     */
    private val mCollectionErrorHandler by lazy {
        ZCollectionErrorHandler(syncUseCase, syncAdapter)
    }

    fun createGroup(modelId: Long, priority: Priority, udStatus: UDStatus) {
        syncUseCase.insertSyncItem(
            getSyncCapsule(
                700L,
                modelId,
                ud_status = udStatus,
                priority = priority
            )
        )
    }

    /**
     * Unlike createGroup, this forwards no UD status, so the capsule gets whatever getSyncCapsule
     * uses when ud_status is omitted.
     */
    fun deleteGroup(modelId: Long, priority: Priority) {
        syncUseCase.insertSyncItem(
            getSyncCapsule(
                704L,
                modelId,
                priority = priority
            )
        )
    }

    fun moveGroup(modelId: Long, priority: Priority) {
        syncUseCase.insertSyncItem(
            getSyncCapsule(
                707L,
                modelId,
                priority = priority
            )
        )
    }

    fun updateGroup(modelId: Long, priority: Priority) {
        syncUseCase.insertSyncItem(
            getSyncCapsule(
                710L,
                modelId,
                priority = priority
            )
        )
    }

    fun updateGroupWithNewNotes(modelId: Long, priority: Priority) {
        syncUseCase.insertSyncItem(
            getSyncCapsule(
                712L,
                modelId,
                priority = priority
            )
        )
    }

    /**
     * No model id is passed here or in getNotesInCollection, so getSyncCapsule's own value for
     * that argument is used.
     */
    fun getAllNoteGroups(priority: Priority) {
        syncUseCase.insertSyncItem(
            getSyncCapsule(
                718L,
                priority = priority
            )
        )
    }

    fun getNotesInCollection(priority: Priority) {
        syncUseCase.insertSyncItem(
            getSyncCapsule(
                706L,
                priority = priority
            )
        )
    }

    /**
     * udStatus goes in positionally as the third argument here and in the next three requests,
     * while createGroup and restoreNoteGroupFromTrash name ud_status; reordering getSyncCapsule's
     * parameters would change what these calls bind to.
     */
    fun getSharedNotegroupDetail(modelId: Long, priority: Priority, udStatus: UDStatus) {
        syncUseCase.insertSyncItem(
            getSyncCapsule(
                715L,
                modelId,
                udStatus,
                priority = priority
            )
        )
    }
    fun getSharedNotegroupShareDetail(modelId: Long, priority: Priority, udStatus: UDStatus) {
        syncUseCase.insertSyncItem(
            getSyncCapsule(
                713L,
                modelId,
                udStatus,
                priority = priority
            )
        )
    }

    fun getSharedOfflineNotesInNoteGroup(modelId: Long , priority: Priority,udStatus: UDStatus){
        syncUseCase.insertSyncItem(
            getSyncCapsule(
                357L,
                modelId,
                udStatus,
                priority = priority
            )
        )
    }

    fun getNoteGroupDetail(modelId: Long, priority: Priority, udStatus: UDStatus) {
        syncUseCase.insertSyncItem(
            getSyncCapsule(
                711L,
                modelId,
                udStatus,
                priority = priority
            )
        )
    }

    fun restoreNoteGroupFromTrash(modelId: Long, priority: Priority, udStatus: UDStatus) {
        syncUseCase.insertSyncItem(
            getSyncCapsule(
                503L,
                modelId,
                ud_status = udStatus,
                priority = priority
            )
        )
    }

    fun deleteNoteGroupFromTrash(modelId: Long, priority: Priority) {
        syncUseCase.insertSyncItem(
            getSyncCapsule(
                508L,
                modelId,
                priority = priority
            )
        )
    }

    /**
     * The suspend callback is passed through unchanged for the collection handler to call with two
     * capsules, and a null errorResponse is forwarded as is.
     */
    fun handleError(
        errorResponse: ErrorResponse?, syncItem: SYNC_CAPSULE, releaseAndUpdateSyncItemSuspended: suspend (SYNC_CAPSULE, SYNC_CAPSULE) -> Unit
    ) {
        mCollectionErrorHandler.handleError(errorResponse, syncItem, releaseAndUpdateSyncItemSuspended)
    }
}
