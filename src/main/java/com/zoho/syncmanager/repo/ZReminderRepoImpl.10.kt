package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.BaseNetworkAdapter
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.BaseSyncAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class ZReminderRepoImpl(
    private val syncAdapter: BaseSyncAdapter,
    private val networkAdapter: BaseNetworkAdapter
) : ZReminderSyncRepo {

    override suspend fun getNoteReminders(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    ) {
        // Fails fast before any server id lookups or network call when the local note does not
        // meet the reminder fetch preconditions.
        if (!syncAdapter.reminderNetworkSyncAdapter().checkForGetNoteRemindersPreConditions(syncItem.model_id)) {
            return error(syncItem)
        }
        // Each helper reports through error itself and yields null, so returning here avoids
        // calling error twice.
        val notebookServerId = isNotValidNotebookServerId(syncItem, error) ?: return
        val noteServerId = isNotValidNoteCardServerId(syncItem, error) ?: return
        // Lookup result is not used below.
        val noteId = syncAdapter.reminderNetworkSyncAdapter().getNoteIdFromNote(syncItem.model_id)
        networkAdapter.reminderNetworkAdapter.getNoteReminders(
            notebookServerId = notebookServerId,
            noteServerId = noteServerId,
            success = {
                CoroutineScope(Dispatchers.IO).launch {
                    noteRemindersResponse(syncItem, it, success)
                }
            }, error = {
                noteRemindersFailure(
                    syncItem,
                    it,
                    success,
                    error
                )
            }
        )
    }

    override suspend fun markReminderForNoteAsRead(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    ) {
        val notebookServerId = isNotValidNotebookServerIdFromReminder(syncItem, error) ?: return
        val noteServerId = isNotValidNoteCardServerIdFromReminder(syncItem, error) ?: return
        val reminderServerId = isNotValidReminderServerId(syncItem, error) ?: return
        val markAsReadReminder =
            syncAdapter.reminderNetworkSyncAdapter().getZNReminderForMarkAsRead(syncItem.model_id)
        // Without a reminder payload the request cannot be built, so the item fails with an
        // explicit message instead.
        if (markAsReadReminder != null) {
            networkAdapter.reminderNetworkAdapter.markReminderForNoteAsRead(
                notebookServerId = notebookServerId,
                noteServerId = noteServerId,
                reminderServerId = reminderServerId,
                reminderData = markAsReadReminder,
                success = {
                    CoroutineScope(Dispatchers.IO).launch {
                        markReminderResponse(syncItem, it, success)
                    }
                }, error = {
                    markReminderFailure(
                        syncItem,
                        it,
                        success,
                        error
                    )
                }
            )
        } else {
            error(syncItem.updateSyncItemData(errorMessage = "ZNReminder is null"))
        }
    }
}
