/*
 * Queues reminder sync requests by building capsules from a numeric type code, the caller's
 * priority and, for most calls, a model id and UD status, then handing each to
 * syncUseCase.insertSyncItem. The calls are independent and share only the inherited syncUseCase.
 * Error handling goes to a reminder handler that is built lazily from the constructor's
 * syncAdapter.
 */
package com.zoho.syncmanager.helper

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.BaseSyncAdapter
import com.zoho.syncmanager.DbUtil.Priority
import com.zoho.syncmanager.data.TableColumnValues.UDStatus
import com.zoho.syncmanager.error.ZReminderErrorHandler

class ReminderSyncHelper(
    syncAdapter: BaseSyncAdapter
) : BaseRepoHelper() {

    private val mResourceErrorHandler by lazy {
        ZReminderErrorHandler(syncAdapter)
    }

    fun createReminder(modelId: Long, priority: Priority, udStatus: UDStatus) {
        syncUseCase.insertSyncItem(
            getSyncCapsule(
                8000L,
                modelId,
                ud_status = udStatus,
                priority = priority
            )
        )
    }

    fun updateReminder(modelId: Long, priority: Priority, udStatus: UDStatus) {
        syncUseCase.insertSyncItem(
            getSyncCapsule(
                8001L,
                modelId,
                ud_status = udStatus,
                priority = priority
            )
        )
    }

    /**
     * This is the only request here without a model id, so getSyncCapsule supplies that argument
     * itself.
     */
    fun getAllReminders(priority: Priority) {
        syncUseCase.insertSyncItem(
            getSyncCapsule(
                8004L,
                priority = priority
            )
        )
    }

    fun getRemindersForSmartContent(modelId: Long, priority: Priority, udStatus: UDStatus) {
        syncUseCase.insertSyncItem(
            getSyncCapsule(
                326L,
                modelId,
                ud_status = udStatus,
                priority = priority
            )
        )
    }

    /**
     * Forwards a model id but no UD status, unlike the other per-record reminder requests.
     */
    fun getSharedNoteReminders(modelId: Long, priority: Priority) {
        syncUseCase.insertSyncItem(
            getSyncCapsule(
                346L,
                modelId,
                priority = priority
            )
        )
    }

    /**
     * The first call here is what constructs mResourceErrorHandler, since it is lazy.
     */
    fun handleError(errorResponse: ErrorResponse?, syncItem: SYNC_CAPSULE) {
        mResourceErrorHandler.handleError(errorResponse, syncItem)
    }
}
