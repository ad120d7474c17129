package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.BaseNetworkAdapter
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.BaseSyncAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ZReminderRepoImpl(
    private val syncAdapter: BaseSyncAdapter,
    private val networkAdapter: BaseNetworkAdapter
) : ZReminderSyncRepo {
    /**
     * Updates a reminder for a smart object.
     *
     * It retrieves the necessary ids, verifies their validity, and then uses the network adapter
     * to send the update request.
     *
     * @param syncItem The item containing sync-related metadata for the update operation.
     * @param success Callback function invoked on successful update.
     * @param error Callback function invoked on update failure. Takes the SYNC_CAPSULE with error details as a parameter.
     */
    override suspend fun updateReminderForSmart(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    ) {
        // Check if reminder exists for the given model_id
        val isReminderAvailable =
            syncAdapter.reminderNetworkSyncAdapter().isReminderAvailable(syncItem.model_id)

        if (isReminderAvailable.not()){
            syncAdapter.commonNetworkSyncAdapter().sendLogText("updateReminderForSmart: Reminder is null for model_id: ${syncItem.model_id}")
            success(syncItem)
        }

        val smartId = syncAdapter.noteCardSyncAdapter().getSmartId(syncItem.model_id)
        // An empty smart id is treated the same as a missing one and is reported through the error
        // callback.
        if (smartId.isNullOrEmpty()) {
            return error(
                syncItem.updateSyncItemData(
                    errorMessage = "Smart id is null"
                )
            )
        }
        // Each check is handed the error callback, and a null result ends the update here, so the
        // three server ids are non-null from this point on.
        val notebookId = isNotValidNotebookServerId(syncItem, error) ?: return
        val noteCardId = isNotValidNoteCardServerId(syncItem, error) ?: return
        val reminderId = isNotValidReminderServerId(syncItem, error) ?: return
        val znReminder =
            syncAdapter.reminderNetworkSyncAdapter().getZNReminderForUpdate(syncItem.model_id)
                ?: return error(
                    syncItem.updateSyncItemData(
                        errorMessage = "ZNReminder is null"
                    )
                )
        // The callbacks below run after the network call, so this function can return before
        // success or error is invoked.
        networkAdapter.getReminderNetworkAdapter().updateReminderForSmart(
            notebookId,
            noteCardId,
            smartId,
            reminderId,
            znReminder,
            onSuccess = { response ->
                CoroutineScope(Dispatchers.IO).launch {
                    // This runs in a new IO scope that is not tied to the caller's coroutine, so
                    // cancelling the caller does not stop the response handling.
                    updateReminderResponse(syncItem, response, success)
                }
            },
            onError = { updateReminderFailure(syncItem, it, success, error) }
        )
    }
}
