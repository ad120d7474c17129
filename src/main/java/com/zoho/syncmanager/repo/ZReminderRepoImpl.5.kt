package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.BaseNetworkAdapter
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.BaseSyncAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class ZReminderRepoImpl(private val syncAdapter: BaseSyncAdapter, private val networkAdapter: BaseNetworkAdapter): ZReminderSyncRepo {
    override suspend fun createReminder(
        syncItem: SYNC_CAPSULE,
        success: suspend (syncCapsule: SYNC_CAPSULE) -> Unit,
        error: suspend (syncCapsule: SYNC_CAPSULE) -> Unit
    ) {
        // Each validator returns null after it has already reported through error, so the elvis
        // return only stops the flow and must not call error again.
        val notebookServerId = isNotValidNotebookServerIdFromReminder(syncItem, error)?:return
        val noteCardServerId = isNotValidNoteCardServerIdFromReminder(syncItem, error)?:return
        val reminderModel = syncAdapter.reminderNetworkSyncAdapter()
            .getReminderListModel(syncItem.model_id)
        if(reminderModel == null) {
            error(updateSyncItemData(syncCapsule = syncItem, error = "Reminder model is null"))
            return
        }
        networkAdapter.reminderNetworkAdapter.createReminderForNote(
            notebookServerId,
            noteCardServerId,
            reminderModel,
            success = { response ->
                CoroutineScope(Dispatchers.IO).launch {
                    handleCreateReminderSuccess(syncItem, response, success)
                }
            },
            handleCreateReminderError(syncItem, success, error)
        )
    }

    /**
     * Same flow as createReminder but keyed only by the note card server id; no notebook server id
     * is checked or sent.
     */
    override suspend fun createReminderForSharedNote(
        syncItem: SYNC_CAPSULE,
        success: suspend (syncCapsule: SYNC_CAPSULE) -> Unit,
        error: suspend (syncCapsule: SYNC_CAPSULE) -> Unit
    ) {
        val isReminderAvailable = syncAdapter.reminderNetworkSyncAdapter().isReminderAvailable(syncItem.model_id)
        if(!isReminderAvailable) {
            syncAdapter.commonNetworkSyncAdapter()
                .sendLogText(
                    "createReminderForSharedNote: Reminder is null for model_id: ${syncItem.model_id}"
                )
            // There is no return after this success call, so execution continues and success or
            // error can be called a second time for the same sync item.
            success(syncItem)
        }
        val noteCardServerId = isNotValidNoteCardServerIdFromReminder(syncItem, error)?:return
        val reminderModel = syncAdapter.reminderNetworkSyncAdapter()
            .getReminderListModel(syncItem.model_id)
        if(reminderModel == null) {
            error(updateSyncItemData(syncCapsule = syncItem, error = "Reminder model is null"))
            return
        }
        networkAdapter.reminderNetworkAdapter.createReminderForSharedNote(
            noteCardServerId,
            reminderModel,
            success = { response ->
                CoroutineScope(Dispatchers.IO).launch {
                    handleSharedReminderSuccess(syncItem, response, success)
                }
            },
            error = handleSharedReminderError(syncItem, success, error)
        )
    }
}
