/*
 * Queues cover sync work: each request method builds a capsule with its own fixed sync type
 * through the inherited getSyncCapsule and inserts it with syncUseCase. Failures are forwarded to
 * a ZCoverErrorHandler. The methods share no state besides the injected syncUseCase and the lazily
 * built handler.
 */
package com.zoho.syncmanager.helper

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.BaseSyncAdapter
import com.zoho.syncmanager.DbUtil.Priority
import com.zoho.syncmanager.data.TableColumnValues.UDStatus
import com.zoho.syncmanager.error.ZCoverErrorHandler

class CoverSyncHelper(syncAdapter: BaseSyncAdapter) : BaseRepoHelper() {

    /**
     * Built on the first handleError call, with the constructor's syncAdapter captured by the
     * lambda rather than kept as a property.
     */
    private val mCoverErrorHandler by lazy { ZCoverErrorHandler(syncUseCase, syncAdapter) }

    /**
     * List requests carry no model id, so model_id stays -1.
     */
    fun getCovers(priority: Priority) {
        syncUseCase.insertSyncItem(getSyncCapsule(
            syncType = 200L,
            priority = priority))
    }

    fun getPublicCovers(priority: Priority) {
        syncUseCase.insertSyncItem(getSyncCapsule(
            syncType = 201L,
            priority = priority))
    }

    fun downloadCover(modelId: Long, priority: Priority, udStatus: UDStatus) {
        syncUseCase.insertSyncItem(getSyncCapsule(
            syncType = 202L,
            modelId = modelId,
            ud_status = udStatus,
            priority = priority,
        ))
    }

    fun downloadPublicCover(modelId: Long, priority: Priority, udStatus: UDStatus) {
        syncUseCase.insertSyncItem(getSyncCapsule(
            syncType = 204L,
            modelId = modelId,
            ud_status = udStatus,
            priority = priority,
        ))
    }

    fun getCoverThumbnail(modelId: Long, priority: Priority, udStatus: UDStatus) {
        syncUseCase.insertSyncItem(getSyncCapsule(
            syncType = 212L,
            modelId = modelId,
            ud_status = udStatus,
            priority = priority,
        ))
    }

    /**
     * Create and delete take the builder defaults, UPLOAD status and NORMAL priority, while the
     * download requests let the caller choose both.
     */
    fun createCover(modelId: Long) {
        syncUseCase.insertSyncItem(getSyncCapsule(
            syncType = 206L,
            modelId = modelId,
        ))
    }

    fun deleteCover(modelId: Long) {
        syncUseCase.insertSyncItem(getSyncCapsule(
            syncType = 208L,
            modelId = modelId,
        ))
    }

    fun handleError(errorResponse: ErrorResponse?, syncItem: SYNC_CAPSULE) {
        mCoverErrorHandler.handleError(errorResponse, syncItem)
    }
}
