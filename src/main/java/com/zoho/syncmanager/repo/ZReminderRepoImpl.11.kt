package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.BaseNetworkAdapter
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.BaseSyncAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.coroutineContext

/**
 * Marks reminders of shared notes as read on the server, reporting each sync item through the
 * success or error callback.
 */
class ZReminderRepoImpl(
    internal val syncAdapter: BaseSyncAdapter,
    private val networkAdapter: BaseNetworkAdapter
) : ZReminderSyncRepo {

    override suspend fun markReminderForSharedNoteAsRead(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    ) {
        // When the reminder is missing, success is reported but execution does not stop here, so
        // the server-id checks and lookup below still run for the same item.
        syncAdapter.reminderNetworkSyncAdapter().isReminderAvailable(syncItem.model_id).let { isAvail ->
            if (!isAvail) {
                syncAdapter.commonNetworkSyncAdapter().sendLogText("markReminderForSharedNoteAsRead: Reminder is null for model_id: ${syncItem.model_id}")
                success(syncItem)
            }
        }

        // Each validator hands the item to error itself and yields null, so the early return must
        // not call error again.
        val noteServerId = isNotValidNoteCardServerIdFromReminder(syncItem, error) ?: return
        val reminderServerId = isNotValidReminderServerId(syncItem, error) ?: return
        val reminder = syncAdapter.reminderNetworkSyncAdapter().getZNReminderForMarkAsRead(syncItem.model_id)
        reminder?.let {
            networkAdapter.getReminderNetworkAdapter().markReminderForSharedNoteAsRead(noteServerId, reminderServerId, it,
                { response -> CoroutineScope(coroutineContext).launch {
                    markReminderForSharedNoteAsReadResponse(syncItem, response, success)
                }},
                { failure -> markReminderForSharedNoteAsReadError(syncItem, failure, success, error) }
            )
        } ?: error(syncItem.updateSyncItemData(additionalInfo = "ZNReminder is null"))
    }

}
