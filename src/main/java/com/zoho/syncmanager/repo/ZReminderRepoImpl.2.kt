package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.BaseNetworkAdapter
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.BaseSyncAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ZReminderRepoImpl(
    private val syncAdapter: BaseSyncAdapter, private val networkAdapter: BaseNetworkAdapter
) : ZReminderSyncRepo {
    override suspend fun completeReminderForNote(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    ) {
        // Each isNotValid… helper returns the server id or null; on null nothing further runs
        // here, so any error reporting for a missing id happens inside the helper through the
        // passed error callback.
        isNotValidNotebookServerIdFromReminder(syncItem, error)?.let { notebookServerId ->
            isNotValidNoteCardServerIdFromReminder(syncItem, error)?.let { noteCardServerId ->
                isNotValidReminderServerId(syncItem, error)?.let { reminderServerId ->
                    val reminder = (syncAdapter.reminderNetworkSyncAdapter())
                        .getZNReminderForComplete(syncItem.model_id)
                    if (reminder != null) {
                        networkAdapter.reminderNetworkAdapter.completeReminderForNote(
                            notebookServerId = notebookServerId,
                            noteCardServerId = noteCardServerId,
                            reminderServerID = reminderServerId,
                            data = reminder, onSuccess = { completeReminderResponse ->
                                CoroutineScope(Dispatchers.IO).launch {
                                    // When the response carries no reminder, neither success nor
                                    // error is called, so the caller gets no callback for this
                                    // item.
                                    val completedReminder = completeReminderResponse.reminder
                                    completedReminder?.let { completedReminder ->
                                        val syncItemToSuccessCallback =
                                            prepareCompleteReminderSyncItemToSuccessCall(
                                                syncItem, completedReminder
                                            )
                                        success(syncItemToSuccessCallback)
                                    }
                                }
                            }, onFailure = { errorResponse ->
                                CoroutineScope(Dispatchers.IO).launch {
                                    // An error code of -2 is treated as success: the sync item is
                                    // passed to success unchanged, not marked with an error.
                                    if (errorResponse.errorCode == -2) {
                                        success(syncItem)
                                    } else {
                                        // updateStatus is set only for server failures; the local
                                        // null-reminder case below records just a message.
                                        val capsule = syncItem.updateSyncItemData(
                                            errorCode = errorResponse.errorCode,
                                            errorMessage = errorResponse.errorMessage,
                                            updateStatus = true)
                                        error(capsule)
                                    }
                                }
                            })
                    } else {
                        // The reminder exists by id but could not be loaded for completion, so the
                        // item fails without any network call.
                        val capsule = syncItem.updateSyncItemData(
                            errorMessage = "ZNReminder is null")
                        error(capsule)
                    }
                }
            }
        }
    }

    override suspend fun completeReminderForSharedNote(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    ) {
        // For shared notes a reminder that is no longer stored locally counts as success, after
        // logging, so the item leaves the queue instead of retrying.
        if (!(syncAdapter.reminderNetworkSyncAdapter()).isReminderAvailable(syncItem.model_id)) {
            syncAdapter.commonNetworkSyncAdapter().sendLogs(
                "completeReminderForSharedNote: Reminder is null for model_id: ${syncItem.model_id}"
            )
            success(syncItem)
            return
        }
        // Unlike the personal-note path, no notebook server id is checked, since the shared-note
        // endpoint takes only the note card and reminder ids.
        isNotValidNoteCardServerIdFromReminder(syncItem, error)?.let { noteCardServerId ->
            isNotValidReminderServerId(syncItem, error)?.let { reminderServerId ->
                val reminder = (syncAdapter.reminderNetworkSyncAdapter())
                    .getZNReminderForComplete(syncItem.model_id)
                if (reminder != null) {
                    networkAdapter.reminderNetworkAdapter.completeReminderForSharedNote(
                        noteCardId = noteCardServerId,
                        reminderServerID = reminderServerId,
                        data = reminder,
                        onSuccess = { completeReminderResponse ->
                            CoroutineScope(Dispatchers.IO).launch {
                                val completedReminder = completeReminderResponse.reminder
                                // A missing reminder in the response ends with no callback, as in
                                // the personal-note path.
                                completedReminder?.let { completedReminder ->
                                    val syncItemToSuccessCallback =
                                        prepareCompleteReminderSyncItemToSuccessCall(
                                            syncItem, completedReminder
                                        )
                                    success(syncItemToSuccessCallback)
                                }
                            }
                        },
                        onFailure = { errorResponse ->
                            CoroutineScope(Dispatchers.IO).launch {
                                // Same rule as the personal-note path: -2 counts as success.
                                if (errorResponse.errorCode == -2) {
                                    success(syncItem)
                                } else {
                                    val capsule = syncItem.updateSyncItemData(
                                        errorCode = errorResponse.errorCode,
                                        errorMessage = errorResponse.errorMessage,
                                        updateStatus = true)
                                    error(capsule)
                                }
                            }
                        })
                } else {
                    val capsule = syncItem.updateSyncItemData(
                        errorMessage = "ZNReminder is null")
                    error(capsule)
                }
            }
        }
    }
}
