package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.BaseNetworkAdapter
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.BaseSyncAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ZReminderRepoImpl(private val syncAdapter: BaseSyncAdapter, private val networkAdapter: BaseNetworkAdapter) :
    ZReminderSyncRepo {

    override suspend fun updateReminderForSharedSmart(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    ) {
        val reminderSyncAdapter = syncAdapter.reminderNetworkSyncAdapter()

        // When the reminder is missing, success is reported but execution does not return, so the
        // smart id, server id and update steps below still run for the same item.
        if (!reminderSyncAdapter.isReminderAvailable(syncItem.model_id)) {
            syncAdapter.commonNetworkSyncAdapter().sendLogText("updateReminderForSharedSmart: Reminder is null for model_id: ${syncItem.model_id}")
            success(syncItem)
        }

        // An empty smart id is treated the same as null and ends the sync for this item.
        val smartId = syncAdapter.noteCardSyncAdapter().getSmartId(syncItem.model_id)
        if (smartId.isNullOrEmpty()) {
            error(syncItem.updateSyncItemData(errorMessage = "Smart id is null"))
            return
        }

        // Each validator returns null after reporting the error itself, so returning here keeps
        // error from firing twice.
        val smartServerId = isNotValidNoteCardServerIdFromReminder(syncItem, error) ?: return
        val reminderServerId = isNotValidReminderServerId(syncItem, error) ?: return
        val zReminder = syncAdapter.reminderNetworkSyncAdapter().getZNReminderForUpdate(syncItem.model_id)
        if (zReminder != null) {
            networkAdapter.getReminderNetworkAdapter().updateReminderForSharedSmart(
                smartServerId,
                smartId,
                reminderServerId,
                zReminder,
                { reminderSuccessData ->
                    CoroutineScope(Dispatchers.IO).launch {
                        handleSharedSmartSuccess(syncItem, reminderSuccessData, success)
                    }
                },
                {
                    handleSharedSmartError(syncItem, success, error)
                }
            )
        } else {
            error(syncItem.updateSyncItemData(errorMessage = "ZNReminder is null"))
        }
    }
}
