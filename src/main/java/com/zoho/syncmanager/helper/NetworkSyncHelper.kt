/*
 * Turns each sync request into a sync capsule and hands it on to the sync use case. Every request
 * method does the same two steps: getSyncCapsule builds a capsule from a fixed numeric code plus
 * the caller's priority, then syncUseCase.insertSyncItem receives it. None of these methods waits
 * for the request to finish or returns a result. Errors for a capsule come back separately through
 * handleError, which passes them to a single common error handler.
 */
package com.zoho.syncmanager.helper

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.BaseSyncAdapter
import com.zoho.syncmanager.DbUtil
import com.zoho.syncmanager.data.TableColumnValues
import com.zoho.syncmanager.error.ZCommonErrorHandler

class NetworkSyncHelper(syncAdapter: BaseSyncAdapter): BaseRepoHelper() {
    /**
     * The handler is built on the first handleError call, so a helper that never sees an error
     * never creates it. The adapter given to the constructor is captured here for it.
     */
    private val mCommonErrorHandler by lazy { ZCommonErrorHandler(syncAdapter) }

    fun getPhoneNumber(priority: DbUtil.Priority) {
        val syncItem = getSyncCapsule(638L, priority = priority)
        syncUseCase.insertSyncItem(syncItem)
    }

    fun getEmailInAddress(priority: DbUtil.Priority) {
        val syncItem = getSyncCapsule(636L, priority = priority)
        syncUseCase.insertSyncItem(syncItem)
    }

    fun getSharedSyncItems(priority: DbUtil.Priority) {
        val syncItem = getSyncCapsule(919L, priority = priority)
        syncUseCase.insertSyncItem(syncItem)
    }

    fun getTrashedItems(priority: DbUtil.Priority) {
        val syncItem = getSyncCapsule(500L, priority = priority)
        syncUseCase.insertSyncItem(syncItem)
    }

    fun downloadTranscript(
        modelId: Long,
        priority: DbUtil.Priority,
        udStatus: TableColumnValues.UDStatus
    ) {
        // Unlike the other requests in this class, this one ties the capsule to a model and its
        // udStatus, which is passed positionally right after modelId.
        val syncItem = getSyncCapsule(423L, modelId, udStatus, priority = priority)
        syncUseCase.insertSyncItem(syncItem)
    }

    fun getSyncState(priority: DbUtil.Priority) {
        val syncItem = getSyncCapsule(900L, priority = priority)
        syncUseCase.insertSyncItem(syncItem)
    }

    fun getSyncItems(priority: DbUtil.Priority) {
        val syncItem = getSyncCapsule(901L, priority = priority)
        syncUseCase.insertSyncItem(syncItem)
    }

    fun getRecentlyAccessedSyncItems(priority: DbUtil.Priority) {
        val syncItem = getSyncCapsule(927L, priority = priority)
        syncUseCase.insertSyncItem(syncItem)
    }

    fun getAllConflicts(offset: Int, priority: DbUtil.Priority) {
        // The offset is forwarded as the capsule's startIndex. Every other method in this class
        // leaves startIndex to getSyncCapsule's default.
        val syncItem = getSyncCapsule(623L, startIndex = offset, priority = priority)
        syncUseCase.insertSyncItem(syncItem)
    }

    fun registerSync(priority: DbUtil.Priority) {
        val syncItem = getSyncCapsule(606L, priority = priority)
        syncUseCase.insertSyncItem(syncItem)
    }

    // The given priority is applied to the capsule.
    fun startMigration(priority: DbUtil.Priority) {
        val syncItem = getSyncCapsule(610L, priority = priority)
        syncUseCase.insertSyncItem(syncItem)
    }

    fun registerDevice(priority: DbUtil.Priority) {
        val syncItem = getSyncCapsule(604L, priority = priority)
        syncUseCase.insertSyncItem(syncItem)
    }

    fun getInstallationId(priority: DbUtil.Priority) {
        val syncItem = getSyncCapsule(603L, priority = priority)
        syncUseCase.insertSyncItem(syncItem)
    }

    /**
     * This only forwards the error. The capsule is not queued again here, and a null errorResponse
     * is passed through unchanged.
     */
    fun handleError(errorResponse: ErrorResponse?, syncItem: SYNC_CAPSULE) {
        mCommonErrorHandler.handleError(errorResponse, syncItem)
    }
}
