/*
 * Queues custom sort order sync work: the three reorder methods differ only in sync type (921,
 * 923, 922). Each passes the caller's model id, status and priority into the inherited
 * getSyncCapsule before inserting through syncUseCase. Errors go to a lazily built
 * ZCustomSortErrorHandler.
 */
package com.zoho.syncmanager.helper

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.BaseSyncAdapter
import com.zoho.syncmanager.DbUtil.Priority
import com.zoho.syncmanager.data.TableColumnValues.UDStatus
import com.zoho.syncmanager.error.ZCustomSortErrorHandler

class CustomSortSyncHelper(syncAdapter: BaseSyncAdapter) : BaseRepoHelper() {

    /**
     * Created only when handleError is first called, reusing the constructor's syncAdapter.
     */
    private val mCustomSortErrorHandler by lazy { ZCustomSortErrorHandler(syncUseCase, syncAdapter) }

    fun reorderNotebook(modelId: Long, priority: Priority, udStatus: UDStatus) {
        syncUseCase.insertSyncItem(getSyncCapsule(
            syncType = 921L,
            modelId = modelId,
            priority = priority,
            ud_status = udStatus,
        ))
    }

    fun reorderNotes(modelId: Long, priority: Priority, udStatus: UDStatus) {
        syncUseCase.insertSyncItem(getSyncCapsule(
            syncType = 923L,
            modelId = modelId,
            priority = priority,
            ud_status=udStatus))
    }

    fun reorderAllNotes(modelId: Long, priority: Priority, udStatus: UDStatus) {
        syncUseCase.insertSyncItem(getSyncCapsule(
            syncType = 922L,
            modelId = modelId,
            priority = priority,
            ud_status=udStatus))
    }

    /**
     * Carries its input in string_extra instead of a model id, so model_id stays at the default
     * -1.
     */
    fun getAllSortOrder(stringExtra: String, priority: Priority, udStatus: UDStatus) {
        syncUseCase.insertSyncItem(getSyncCapsule(
            syncType = 924L,
            stringExtra = stringExtra,
            priority = priority,
            ud_status= udStatus))
    }

    /**
     * A null errorResponse is passed through unchanged to the handler.
     */
    fun handleError(errorResponse: ErrorResponse?, syncItem: SYNC_CAPSULE) {
        mCustomSortErrorHandler.handleError(errorResponse, syncItem)
    }
}
