package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.BaseNetworkAdapter
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.ReminderListModel
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.BaseSyncAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Sync repository for reminders on shared smart cards, joining the local sync adapters with the
 * reminder network adapter.
 */
class ZReminderRepoImpl(
    internal val syncAdapter : BaseSyncAdapter,
    private val networkAdapter : BaseNetworkAdapter
) : ZReminderSyncRepo {

    // Checks reminder availability, resolves the smart id, the note card server id and the
    // reminder model, then hands the creation over to the network repository.
    override suspend fun createReminderForSharedSmart(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    ) {
        val rnsi = syncAdapter.reminderNetworkSyncAdapter()
        val reminder = rnsi.isReminderAvailable(syncItem.model_id)
        if (!reminder) {
            syncAdapter.commonNetworkSyncAdapter().sendLogs("createReminderForSharedSmart: Reminder is null for model_id: " + syncItem.model_id)
            success.invoke(syncItem)
        }
        val ncsi = syncAdapter.noteCardSyncAdapter()
        val smartId = ncsi.getSmartId(syncItem.model_id)
        // An empty smart id is rejected the same as a null one, with the reason recorded on the
        // item passed to error.
        if (smartId.isNullOrEmpty()) {
            val updatedItem = updateSyncItemData(syncItem, errorMessage = "Smart id is null")
            error.invoke(updatedItem)
            return
        }
        // A null result ends the call here without this method invoking error itself.
        val noteCardServerId: String = isNotValidNoteCardServerIdFromReminder(syncItem, error) ?: return
        val reminderModel = syncAdapter.reminderNetworkSyncAdapter().getReminderListModel(syncItem.model_id)
        if (reminderModel == null) {
            val updatedItem = updateSyncItemData(syncItem, errorMessage = "Reminder model is null")
            error.invoke(updatedItem)
            return
        }
        networkAdapter.getReminderNetworkAdapter().createReminderForSharedSmart(noteCardServerId, smartId, reminderModel,
            { reminderResponse: SuccessResponse<ReminderListModel> ->
                CoroutineScope(Dispatchers.IO).launch {
                    val syncItemCopy = syncItem.copy()
                    val response = reminderResponse.getResultObject()
                    // With no result object, success still gets the item with server_id and
                    // isExecuted left as they were.
                    response?.let {
                        syncItemCopy.server_id = response.reminder_id
                        syncItemCopy.isExecuted = true
                    }
                    success.invoke(syncItemCopy)
                }
            },
            { reminderError ->
                CoroutineScope(Dispatchers.IO).launch {
                    val syncItemCopy = syncItem.copy()
                    // The errorWrapper is empty, so only the returned code is kept on the item.
                    syncItemCopy.errorCode = processNetworkError(syncItemCopy, reminderError, errorWrapper = {

                    })
                    error.invoke(syncItemCopy)
                }
            })
    }

}
