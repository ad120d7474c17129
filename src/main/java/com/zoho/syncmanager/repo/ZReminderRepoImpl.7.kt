package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.BaseNetworkAdapter
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.BaseSyncAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Network calls report through callbacks, and the results are mapped back onto sync items.
 */
class ZReminderRepoImpl(val syncAdapter: BaseSyncAdapter, private val networkAdapter: BaseNetworkAdapter,) : ZReminderSyncRepo {

    override suspend fun createReminderForSmart(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit,
    ) {
        val reminderSyncAdapter = syncAdapter.reminderNetworkSyncAdapter()
        val isValidReminder = reminderSyncAdapter.isReminderAvailable(syncItem.model_id)
        if(!isValidReminder) {
            // The local reminder is gone, so there is nothing left to create
            syncAdapter.commonNetworkSyncAdapter().sendLogText("createReminderForSmart: Reminder is null for model_id: ${syncItem.model_id}")
            // A missing local reminder counts as success so the sync item is cleared instead of
            // retried forever.
            success(syncItem)
            return
        }
        // The smart id is checked before the server ids because the request cannot be built
        // without it.
        val smartId = syncAdapter.noteCardSyncAdapter().getSmartId(syncItem.model_id)
        if(smartId.isNullOrEmpty()) {
            error(syncItem.updateSyncItemData(errorMessage = "Smart id is null"))
            return
        }
        // Each validator reports through error itself and returns null, so the elvis return only
        // stops further work without calling error twice.
        val serverNotebookId: String = isNotValidNotebookServerId(syncItem, error) ?: return
        val serverNotecardId: String = isNotValidNoteCardServerId(syncItem, error) ?: return
        val reminderListModel = syncAdapter.reminderNetworkSyncAdapter().getReminderListModel(syncItem.model_id)
        if(reminderListModel == null) {
            error(syncItem.updateSyncItemData(errorMessage = "Reminder model is null"))
            return
        }
        networkAdapter.getReminderNetworkAdapter().createReminderForSmart(
            serverNotebookId = serverNotebookId,
            serverNotecardId = serverNotecardId,
            smartId = smartId,
            reminderListModel = reminderListModel,
            success = {response ->
                CoroutineScope(Dispatchers.IO).launch {
                    // The network success callback is not a suspend context, so a new IO-scoped
                    // coroutine runs the suspend handler; it is not tied to the caller's scope and
                    // may finish after this function returns.
                    createReminderSuccess(syncItem, response, success)
                }
            },
            error = {errorResponse ->
                createReminderForSmartFailure(syncItem, errorResponse, success, error)
            }
        )
    }

    override suspend fun deleteReminder(syncItem: SYNC_CAPSULE, success: suspend (SYNC_CAPSULE) -> Unit, error: suspend (SYNC_CAPSULE) -> Unit) {
        // Deletion reads the notebook and notecard server ids via the reminder, not the sync
        // item's model directly, since the reminder is what is being removed.
        val serverNotebookId: String = isNotValidNotebookServerIdFromReminder(syncItem, error) ?: return
        val serverNotecardId: String = isNotValidNoteCardServerIdFromReminder(syncItem, error) ?: return
        val serverReminderId: String = isNotValidReminderServerId(syncItem, error) ?: return
        networkAdapter.getReminderNetworkAdapter().deleteReminderForNote(
            serverNotebookId = serverNotebookId,
            serverNotecardId = serverNotecardId,
            serverReminderId = serverReminderId,
            success = {response ->
                CoroutineScope(Dispatchers.IO).launch {
                    deleteReminderSuccess(syncItem, response, success)
                }
            },
            error = {errorResponse ->
                deleteReminderFailure(syncItem, errorResponse, success, error)
            }
        )
    }
}
