package com.zoho.syncmanager.repo

import android.annotation.SuppressLint
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.notebook_api_kit.BaseNetworkAdapter
import com.zoho.syncmanager.BaseSyncAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@SuppressLint("CheckResult")
/**
 * @suppress
 */
class ZReminderRepoImpl(
    private val syncAdapter: BaseSyncAdapter,
    private val networkAdapter: BaseNetworkAdapter) : ZReminderSyncRepo
{

    // Completes a reminder on a shared smart note after resolving its smart id, note card server
    // id, reminder server id and reminder.
    override suspend fun completeReminderForSharedSmart(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    )
    {
        val isReminderAvailable = syncAdapter.reminderNetworkSyncAdapter()
            .isReminderAvailable(syncItem.model_id)
        if (!isReminderAvailable) {
            syncAdapter.commonNetworkSyncAdapter()
                .sendLogText("completeReminderForSharedSmart: Reminder is null for model_id: ${syncItem.model_id}")
            success(syncItem)
        }
        val smartId: String? =
            syncAdapter.noteCardSyncAdapter().getSmartId(syncItem.model_id)
        // An empty smart id is rejected the same as null, since the shared-smart call cannot be
        // addressed without one.
        if (smartId.isNullOrEmpty()) {
            error(
                syncItem.updateSyncItemData(
                    failureReason = "Smart id is null"
                )
            )
            return
        }

        // Each validation helper reports its failure through error itself, so a null result only
        // needs an early return here.
        val serverId = isNotValidNoteCardServerIdFromReminder(syncItem, error) ?: return

        val reminderServerId = isNotValidReminderServerId(syncItem, error) ?: return

        val reminder = syncAdapter.reminderNetworkSyncAdapter()
            .getZNReminderForComplete(syncItem.model_id)
        if (reminder == null) {
            error(
                syncItem.updateSyncItemData(
                    failureReason = "ZNReminder is null"
                )
            )
            return
        }
        networkAdapter.getReminderNetworkAdapter()
            .completeReminderForSharedSmart(
                serverId,
                smartId,
                reminderServerId,
                reminder,
                { CoroutineScope(Dispatchers.IO).launch { completeReminderForSharedSmartSuccess(syncItem, it, success) } },
                { reminderCompleteErrorHandler(syncItem, it, success, error) }
            )
    }

}
