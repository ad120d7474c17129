/*
 * Downloads OCR text and transcripts for structured-content sync items. Each operation first reads
 * the ids it needs from the resource sync adapter using the capsule's model_id. It then calls the
 * network adapter and passes the result back through the sync adapter's success or failure hooks
 * before invoking the caller's success or error callback. On a failed request, the capsule's
 * handleError runs with the sync helper, then the response's handleResponseError, which receives
 * both callbacks.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.BaseNetworkAdapter
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.BaseSyncAdapter
import com.zoho.syncmanager.db.SharedDatabase
import com.zoho.syncmanager.extension.SyncPreConditions
import com.zoho.syncmanager.helper.StructuredContentSyncHelper

/**
 * The sync adapter supplies the ids and records outcomes, the network adapter performs the
 * requests, and the sync helper is handed to the error handling.
 */
class ZStructuredContentRepoImpl constructor(
    private val sharedDatabase: SharedDatabase,
    private val syncAdapter: BaseSyncAdapter,
    private val networkAdapter: BaseNetworkAdapter,
    private val syncHelper: StructuredContentSyncHelper
) : ZStructuredContentRepo {

    /**
     * Download OCR asynchronously
     */

    override suspend fun downloadOCR(
        syncItem: SYNC_CAPSULE,
        success: (suspend (SYNC_CAPSULE) -> Unit),
        error: (suspend (SYNC_CAPSULE) -> Unit)
    ) {
        // fetch the ids needed for the OCR download
        val ocrResourceId = syncAdapter.resourceNetworkSyncAdapter()
            .getOcrResourceIdFromStructureContent(syncItem.model_id)

        val resourceId = syncAdapter.resourceNetworkSyncAdapter()
            .getResourceIdFromStructureContent(syncItem.model_id)

        val noteId = syncAdapter.resourceNetworkSyncAdapter()
            .getNoteIdFromStructureContent(syncItem.model_id)

        val noteBookId = syncAdapter.resourceNetworkSyncAdapter()
            .getNoteBookIdFromStructureContent(syncItem.model_id)

        // All four ids must be non-null and non-empty; for example, a noteId of "" makes this
        // false and sends the item to the else branch.
        val checkProceed = !ocrResourceId.isNullOrEmpty() && !resourceId.isNullOrEmpty() && !noteId.isNullOrEmpty() && !noteBookId.isNullOrEmpty()

        if(checkProceed) {
            // downloading the OCR
            this.networkAdapter.getResourceNetworkAdapter().getOcrResource(noteBookId!!, noteId!!, resourceId!!, ocrResourceId!!, {

                // This hook runs on every success callback, but the caller's success fires only
                // when isTransferCompleted is true, so an incomplete transfer reports neither
                // success nor error here.
                syncAdapter.resourceNetworkSyncAdapter()
                    .ocrResourceDownloadedSuccess(syncItem, it)

                if(it.isTransferCompleted) success(syncItem)

            }, {
               // Error handling runs before the status update and failure hook, so the capsule is
               // processed first and handleResponseError decides which caller callback fires.
               syncItem.handleError(it, syncHelper)
               it.handleResponseError(success, error, syncItem)

                // On OCR download error the status will be set as OCR download error
                syncAdapter.resourceNetworkSyncAdapter()
                    .setResourceStatus(syncItem.model_id, 8004)

               // The failure hook receives the same error response after the status has been set.
               syncAdapter.resourceNetworkSyncAdapter()
                   .ocrResourceDownloadedFailure(syncItem, it)
            })

        } else {
            // On OCR download error the status will be set as OCR download error
            syncAdapter.resourceNetworkSyncAdapter()
                .setResourceStatus(syncItem.model_id, 8004)

            // All four ids are passed, including the empty ones, so the precondition helper can
            // resolve the item's outcome.
            SyncPreConditions.downloadOcrPreConditions(syncItem, success, error, ocrResourceId, resourceId, noteId, noteBookId)
        }
    }

    /**
     * DownLoad Transcript asynchronously
     */
    override suspend fun downloadTranscript(
        syncItem: SYNC_CAPSULE,
        success: (suspend (SYNC_CAPSULE) -> Unit),
        error: (suspend (SYNC_CAPSULE) -> Unit)
    ) {

        // Any Throwable from the id lookups or the request setup ends in error(syncItem), with no
        // status change, unlike the OCR path.
        try {
            val noteCardId = syncAdapter.resourceNetworkSyncAdapter().getNoteIdFromStructureContent(syncItem.model_id)
            if(noteCardId.isNullOrEmpty()) {
                // Each missing id is logged separately and ends the download before any network
                // call.
                syncAdapter.commonNetworkSyncAdapter().sendLog("SyncKit : downloadTranscript : noteCardId is null or empty")
                error(syncItem)
                return
            }
            val resourceId = syncAdapter.resourceNetworkSyncAdapter().getResourceIdFromStructureContent(syncItem.model_id)
            if(resourceId.isNullOrEmpty()) {
                syncAdapter.commonNetworkSyncAdapter().sendLog("SyncKit : downloadTranscript : resourceId is null or empty")
                error(syncItem)
                return
            }

            // A null shared flag is treated as false, so the item uses the regular transcript
            // endpoint.
            val isNoteCardShareWithMe = syncAdapter.resourceNetworkSyncAdapter().getIsNoteCardSharedWithMeFromResourceId(syncAdapter.noteCardSyncAdapter().getResourceIdFromStructureContent(syncItem.model_id)) ?: false

            if(isNoteCardShareWithMe) {
                // Shared note cards use the shared transcript endpoint; both branches record the
                // result the same way.
                networkAdapter.getCommonNetworkAdapter().getSharedTranscript(noteCardId, resourceId, {
                    syncAdapter.resourceNetworkSyncAdapter().transcriptDownloadedSuccess(syncItem.model_id, it)
                    success(syncItem)
                }, {
                    syncItem.handleError(it, syncHelper)
                    it.handleResponseError(success, error, syncItem)
                    syncAdapter.resourceNetworkSyncAdapter().transcriptDownloadedFailure(syncItem.model_id, it)

                })
            } else {
                networkAdapter.getCommonNetworkAdapter().getTranscript(noteCardId, resourceId, {
                    syncAdapter.resourceNetworkSyncAdapter().transcriptDownloadedSuccess(syncItem.model_id, it)
                    success(syncItem)
                }, {
                    syncItem.handleError(it, syncHelper)
                    it.handleResponseError(success, error, syncItem)
                    syncAdapter.resourceNetworkSyncAdapter().transcriptDownloadedFailure(syncItem.model_id, it)
                })
            }

        } catch (t: Throwable) {
            // The caught Throwable is neither logged nor passed on; only the error callback is
            // invoked.
            error(syncItem)
        }
    }
}
