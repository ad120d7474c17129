/*
 * Turns resource-related requests into queued sync items. Each public method pairs a fixed numeric
 * sync type with the model id, the status, the priority and, for some methods, a string extra. It
 * builds a capsule with getSyncCapsule and hands it to syncUseCase.insertSyncItem. These queueing
 * methods only record work for later processing and send nothing themselves. Failures of processed
 * items come back through handleError, which forwards them to a resource error handler built on
 * first use.
 */
package com.zoho.syncmanager.helper

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.BaseSyncAdapter
import com.zoho.syncmanager.DbUtil.Priority
import com.zoho.syncmanager.data.TableColumnValues.UDStatus
import com.zoho.syncmanager.error.ZResourceErrorHandler

// The first argument of getSyncCapsule is the numeric sync type code of the queued item.
class ResourceSyncHelper(syncAdapter: BaseSyncAdapter): BaseRepoHelper() {
    /**
     * Created lazily, so a helper that only queues items never builds the handler; the lambda
     * keeps the constructor's syncAdapter for that first use.
     */
    private val mResourceErrorHandler by lazy {
        ZResourceErrorHandler(syncAdapter, syncUseCase)
    }

    /**
     * udStatus has no default and follows a defaulted priority, so a caller keeping NORMAL must
     * pass it by name, as in associateTagWithNotes(7L, udStatus = status); the same holds for
     * every method here with this parameter order.
     */
    fun associateTagWithNotes(modelId: Long, priority: Priority = Priority.NORMAL, udStatus: UDStatus) {
        syncUseCase.insertSyncItem(getSyncCapsule(10006, modelId, udStatus, priority = priority))
    }

    fun associateTags(modelId: Long, priority: Priority = Priority.NORMAL, udStatus: UDStatus) {
        syncUseCase.insertSyncItem(getSyncCapsule(330, modelId, udStatus, priority = priority))
    }

    fun createOCR(modelId: Long, priority: Priority = Priority.NORMAL, udStatus: UDStatus) {
        syncUseCase.insertSyncItem(getSyncCapsule(418, modelId, udStatus, priority = priority))
    }

    fun createResource(modelId: Long, priority: Priority = Priority.NORMAL, udStatus: UDStatus) {
        syncUseCase.insertSyncItem(getSyncCapsule(401, modelId, udStatus, priority = priority))
    }

    fun downloadDocsFile(modelId: Long, priority: Priority = Priority.NORMAL, udStatus: UDStatus) {
        syncUseCase.insertSyncItem(getSyncCapsule(407, modelId, udStatus, priority = priority))
    }

    fun downloadOcr(modelId: Long, priority: Priority = Priority.NORMAL, udStatus: UDStatus) {
        syncUseCase.insertSyncItem(getSyncCapsule(421, modelId, udStatus, priority = priority))
    }

    fun downloadResource(modelId: Long, priority: Priority = Priority.NORMAL, udStatus: UDStatus) {
        syncUseCase.insertSyncItem(getSyncCapsule(400, modelId, udStatus, priority = priority))
    }

    fun downloadShareNoteSmartContent(modelId: Long, priority: Priority = Priority.NORMAL, udStatus: UDStatus) {
        syncUseCase.insertSyncItem(getSyncCapsule(343, modelId, udStatus, priority = priority))
    }

    fun downloadSharedResource(modelId: Long, priority: Priority = Priority.NORMAL, udStatus: UDStatus) {
        syncUseCase.insertSyncItem(getSyncCapsule(411, modelId, udStatus, priority = priority))
    }

    fun downloadSharedResourceThumbnail(modelId: Long, priority: Priority = Priority.NORMAL, udStatus: UDStatus) {
        syncUseCase.insertSyncItem(getSyncCapsule(410, modelId, udStatus, priority = priority))
    }

    fun downloadSmartContent(modelId: Long, priority: Priority = Priority.NORMAL, udStatus: UDStatus) {
        syncUseCase.insertSyncItem(getSyncCapsule(318, modelId, udStatus, priority = priority))
    }

    fun downloadThumbnail(modelId: Long, priority: Priority = Priority.NORMAL, udStatus: UDStatus) {
        syncUseCase.insertSyncItem(getSyncCapsule(403, modelId, udStatus, priority = priority))
    }

    fun downloadUrl(modelId: Long, priority: Priority = Priority.NORMAL, udStatus: UDStatus) {
        syncUseCase.insertSyncItem(getSyncCapsule(801, modelId, udStatus, priority = priority))
    }

    fun getEmbedDetails(modelId: Long, priority: Priority = Priority.NORMAL, udStatus: UDStatus) {
        syncUseCase.insertSyncItem(getSyncCapsule(422, modelId, udStatus, priority = priority))
    }

    fun getResourceDetail(modelId: Long, priority: Priority = Priority.NORMAL, udStatus: UDStatus) {
        syncUseCase.insertSyncItem(getSyncCapsule(405, modelId, udStatus, priority = priority))
    }

    /**
     * Unlike its siblings, priority has no default and stringExtra is a non-null String, so
     * callers must supply both, and the extra travels in the capsule alongside the model id.
     */
    fun getSharedResourceDetails(modelId: Long, stringExtra: String, priority: Priority, udStatus: UDStatus) {
        syncUseCase.insertSyncItem(getSyncCapsule(358, modelId, udStatus, stringExtra = stringExtra, priority = priority))
    }

    /**
     * Forwards both arguments unchanged; a null errorResponse is passed through as is, so handling
     * of that case rests with the resource error handler.
     */
    fun handleError(errorResponse: ErrorResponse?, syncItem: SYNC_CAPSULE) {
        mResourceErrorHandler.handleError(errorResponse, syncItem)
    }

    fun updateSmartContent(modelId: Long, priority: Priority = Priority.NORMAL, udStatus: UDStatus) {
        syncUseCase.insertSyncItem(getSyncCapsule(319, modelId, udStatus, priority = priority))
    }

    fun uploadOfflineTranscript(modelId: Long, priority: Priority = Priority.NORMAL, udStatus: UDStatus) {
        syncUseCase.insertSyncItem(getSyncCapsule(424, modelId, udStatus, priority = priority))
    }

    /**
     * extra defaults to null, which is then passed as stringExtra; a non-null value reaches the
     * capsule the same way as in getSharedResourceDetails.
     */
    fun uploadResource(modelId: Long, extra: String? = null, priority: Priority = Priority.NORMAL, udStatus: UDStatus) {
        syncUseCase.insertSyncItem(getSyncCapsule(409, modelId, udStatus, stringExtra = extra, priority = priority))
    }
}
