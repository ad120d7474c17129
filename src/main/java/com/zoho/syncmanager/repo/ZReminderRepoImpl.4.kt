package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.BaseNetworkAdapter
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.ReminderStatusResponse
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.BaseSyncAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Sync repository that completes reminders on the server and reports each sync capsule through
 * success or error callbacks.
 */
class ZReminderRepoImpl(
    private val syncAdapter: BaseSyncAdapter,
    private val networkAdapter: BaseNetworkAdapter
) : ZReminderSyncRepo {

    // Complete Reminder for Smart
    override suspend fun completeReminderForSmart(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    ) {
        if(!syncAdapter.reminderNetworkSyncAdapter().isReminderAvailable(syncItem.model_id)) {
            syncAdapter.commonNetworkSyncAdapter().sendLogText("completeReminderForSmart: Reminder is null for model_id: ${syncItem.model_id}")
            success(syncItem)
        }
        val smartId = syncAdapter.noteCardSyncAdapter().getSmartId(syncItem.model_id)
        // A null or empty smart id means the server call cannot be built, so the item is marked
        // with an error message instead.
        if (smartId.isNullOrEmpty()) {
            error(updateSyncItemData(syncItem, errorMessage = "Smart id is null"))
        } else {
            // Each server-id check receives the error callback and yields null when its id is
            // unusable; the function then returns without calling the network.
            val notebookId =
                isNotValidNotebookServerId(syncItem, error) ?: return
            val noteCardId =
                isNotValidNoteCardServerIdFromReminder(syncItem, error) ?: return
            val reminderId =
                isNotValidReminderServerId(syncItem, error) ?: return
            val znReminder =
                syncAdapter.reminderNetworkSyncAdapter().getZNReminderForComplete(syncItem.model_id)
            if (znReminder != null) {
                // On success, the update runs in a new IO coroutine, so this function may return
                // before it finishes. Failures go through the fallback, which still gets both
                // callbacks.
                networkAdapter.getReminderNetworkAdapter().completeReminderForSmart(
                    notebookId,
                    noteCardId,
                    smartId,
                    reminderId,
                    znReminder,
                    { response: SuccessResponse<ReminderStatusResponse> ->
                        CoroutineScope(Dispatchers.IO).launch { completeReminderForSmartUpdate(syncItem, response, success) }
                    },
                    { completeReminderForSmartFallback(syncItem, success, error) }
                )
            } else {
                error(updateSyncItemData(syncItem, errorMessage = "ZNReminder is null"))
            }
        }
    }
}
