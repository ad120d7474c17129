package com.zoho.syncmanager.repo

import com.zoho.sync.SYNC_CAPSULE
import com.zoho.notebook_api_kit.BaseNetworkAdapter
import com.zoho.syncmanager.BaseSyncAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Implementation of ZReminderSyncRepo that handles reminder synchronization
 * operations with local and remote data sources.
 *
 * @property syncAdapter The sync adapter for database operations
 * @property networkAdapter The network adapter for API operations
 */
internal class ZReminderRepoImpl(val syncAdapter: BaseSyncAdapter, private val networkAdapter: BaseNetworkAdapter): ZReminderSyncRepo {

    /**
     * Updates an existing reminder on the server.
     *
     * @param syncItem The sync capsule containing updated reminder information
     * @param success Callback invoked on successful reminder update
     * @param error Callback invoked on failure
     */
    override suspend fun updateReminder(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    ) {
        // Each check returns null after it has already called error, so the early return exits
        // without reporting a second time. The checks run in order, and only the first failure is
        // reported.
        val notebookServerId = isNotValidNotebookServerIdFromReminder(syncItem, error) ?: return
        val noteCardServerId = isNotValidNoteCardServerIdFromReminder(syncItem, error) ?: return
        val reminderServerId = isNotValidReminderServerId(syncItem, error) ?: return
        // The reminder is loaded only after all server ids are known, so no local read happens for
        // an item that would fail validation anyway.
        val reminder = syncAdapter.reminderNetworkSyncAdapter().getZNReminderForUpdate(syncItem.model_id)
        if (reminder != null) {
            networkAdapter.reminderNetworkAdapter.updateReminderForNote(
                notebookServerId,
                noteCardServerId,
                reminderServerId,
                reminder,
                { response ->
                    CoroutineScope(Dispatchers.IO).launch {
                        // The network callbacks are not suspend functions, so the suspend handlers
                        // run in a new IO-scoped coroutine. That coroutine is not tied to the
                        // caller, so this function returns before success or error has been
                        // called.
                        updateReminderSuccess(
                            syncItem,
                            response,
                            success
                        )
                    }
                },
                { responseError ->
                    CoroutineScope(Dispatchers.IO).launch {
                        // Both success and error are passed to the failure handler, so some server
                        // errors can still end with success being reported.
                        updateReminderFailure(
                            syncItem,
                            responseError,
                            success,
                            error
                        )
                    }
                }
            )
        } else {
            error(
                syncItem.updateSyncItemData(error = "ZNReminder is null")
            )
        }
    }

    /**
     * Updates an existing reminder on a shared note card on the server.
     *
     * @param syncItem The sync capsule containing updated reminder information for a shared note
     * @param success Callback invoked on successful reminder update
     * @param error Callback invoked on failure
     */
    override suspend fun updateReminderForSharedNote(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    ) {

        // A reminder that no longer exists locally is treated as synced: it is logged and success
        // is reported, so the item leaves the queue instead of failing again on each retry.
        if(!syncAdapter.reminderNetworkSyncAdapter().isReminderAvailable(syncItem.model_id)) {
            syncAdapter.commonNetworkSyncAdapter().sendLogText("updateReminderForSharedNote: Reminder is null for model_id: ${syncItem.model_id}")
            success(syncItem)
            return
        }
        // Shared notes are addressed without a notebook server id, so only the note card and
        // reminder ids are checked here.
        val noteCardServerId = isNotValidNoteCardServerIdFromReminder(syncItem, error) ?: return
        val reminderServerId = isNotValidReminderServerId(syncItem, error) ?: return
        val reminder = syncAdapter.reminderNetworkSyncAdapter().getZNReminderForUpdate(syncItem.model_id)
        if (reminder != null) {
            networkAdapter.reminderNetworkAdapter.updateReminderForSharedNote(
                noteCardServerId,
                reminderServerId,
                reminder,
                { response ->
                    CoroutineScope(Dispatchers.IO).launch {
                        updateReminderForSharedNoteSuccess(
                            syncItem,
                            response,
                            success
                        )
                    }
                },
                { responseError ->
                    CoroutineScope(Dispatchers.IO).launch {
                        // As in updateReminder, the failure handler receives both callbacks and
                        // decides which one to call.
                        updateReminderForSharedNoteFailure(
                            syncItem,
                            responseError,
                            success,
                            error
                        )
                    }
                }
            )
        } else {
            // This is reached when the reminder was available at the check above but could not be
            // loaded for update.
            error(
                syncItem.updateSyncItemData(error = "ZNReminder is null")
            )
        }
    }

}
