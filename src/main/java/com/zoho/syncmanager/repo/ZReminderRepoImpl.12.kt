package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.BaseNetworkAdapter
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.BaseSyncAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ZReminderRepoImpl(private val syncAdapter: BaseSyncAdapter, private val networkAdapter: BaseNetworkAdapter) : ZReminderSyncRepo {
    override suspend fun markReminderForSharedSmartAsRead(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    ) {
        val reminderNetworkSyncAdapter = syncAdapter.reminderNetworkSyncAdapter()
        if (!reminderNetworkSyncAdapter.isReminderAvailable(syncItem.model_id)) {
            syncAdapter.commonNetworkSyncAdapter().logInfo("markReminderForSharedSmartAsRead: Reminder is null for model_id: ${syncItem.model_id}")
            success(syncItem)
        }

        val noteCardSyncAdapter = syncAdapter.noteCardSyncAdapter()
        // Without a smart id there is no target for the shared-smart request, so the item fails
        // here before any server ids are checked.
        val smartId = noteCardSyncAdapter.getSmartId(syncItem.model_id)
        if (smartId.isNullOrEmpty()) {
            error(syncItem.updateSyncItemData(errorMessage = "Smart id is null"))
            return
        }

        // Each validator reports error itself and yields null, so the elvis return only stops the
        // flow without reporting it twice.
        val noteCardServerId = isNotValidNoteCardServerIdFromReminder(syncItem, error) ?: return
        val reminderServerId = isNotValidReminderServerId(syncItem, error) ?: return


        // This reminder is the one sent in the request, so a null here also ends the item as an
        // error.
        val reminder = syncAdapter.reminderNetworkSyncAdapter().getZNReminderForMarkAsRead(syncItem.model_id)
        if (reminder == null) {
            error(syncItem.updateSyncItemData(errorMessage = "ZNReminder is null"))
            return
        }

        networkAdapter.reminderNetworkAdapter.markReminderForSharedSmartAsRead(
            noteCardServerId,
            smartId,
            reminderServerId,
            reminder,
            {
                // The success callback is launched in a new IO scope that nobody awaits, so this
                // function can return before success runs.
                CoroutineScope(Dispatchers.IO).launch { success(markReminderSuccessBlock(syncItem, it)) }
            },
            { markReminderFailureHandler(syncItem, it, success, error) }
        )
    }
}
