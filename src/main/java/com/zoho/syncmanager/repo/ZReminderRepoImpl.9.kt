package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.BaseNetworkAdapter
import com.zoho.notebook_api_kit.response.ZNReminder
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.BaseSyncAdapter
import com.zoho.syncmanager.ioDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ZReminderRepoImpl(
    private val syncAdapter: BaseSyncAdapter,
    private val networkAdapter: BaseNetworkAdapter
) : ZReminderSyncRepo {

    private companion object {
        /**
         * Each getAllReminders request asks for at most this many reminders, starting at the
         * current start index.
         */
        private const val PAGE_SIZE = 30
    }

    override suspend fun deleteReminderForSmart(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    ) {
        if (!syncAdapter.reminderNetworkSyncAdapter().isReminderAvailable(syncItem.model_id)) {
            syncAdapter.commonNetworkSyncAdapter()
                .sendLogText("deleteReminderForSmart: Reminder is null for model_id: ${syncItem.model_id}")
            success(syncItem)
        }

        val smartId = syncAdapter.noteCardSyncAdapter().getSmartId(syncItem.model_id)

        // An empty smart id is rejected the same as null, so no delete request is sent without
        // one.
        if (smartId.isNullOrEmpty()) {
            error(
                updateSyncItemData(
                    syncItem,
                    errorMsg = "Smart id is null"
                )
            )
            return
        }

        // Each helper returns null when the id is not usable; the early return then stops the
        // delete before any network call.
        val serverNotebookId = isNotValidNotebookServerId(syncItem, error) ?: return

        val serverNoteCardId = isNotValidNoteCardServerIdFromReminder(syncItem, error) ?: return

        val serverReminderId = isNotValidReminderServerId(syncItem, error) ?: return

        // The network callbacks are not suspend, so the success path launches a coroutine on the
        // IO dispatcher and may finish after this function has returned.
        networkAdapter.reminderNetworkAdapter.deleteReminderForSmart(
            serverNotebookId,
            serverNoteCardId,
            smartId,
            serverReminderId,
            success = {
                CoroutineScope(ioDispatcher()).launch {
                    // The success response carries the same fields as ZNReminder, so a ZNReminder is built from it by hand
                    val reminder = ZNReminder().also { data ->
                        it.response?.let { response ->
                            data.server_reminder_id = response.server_reminder_id
                            data.is_deleted = response.is_deleted
                            data.modified_time = response.modified_time
                        }
                    }
                    syncAdapter.reminderNetworkSyncAdapter()
                        .deleteFromDb(reminder.server_reminder_id)
                    syncAdapter.commonNetworkSyncAdapter()
                        .sendLogText("deleteReminderForSmart: Reminder deleted for server_reminder_id: ${reminder.server_reminder_id}")
                    success(syncItem)
                }
            },
            failure = {
                error(
                    updateSyncItemData(
                        syncItem,
                        errorMsg = it.parseError("NBSync:deleteReminderForSmart")
                    )
                )
            }
        )
    }

    override suspend fun getAllReminders(
        syncItem: SYNC_CAPSULE,
        updateSyncItem: (Long) -> Unit,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    ) {
        // A negative stored start index is clamped to 0; for example, -1 requests from 0, while 60
        // requests the third page of 30.
        val startIndex = if (syncItem.start_index.toInt() < 0) 0 else syncItem.start_index.toInt()

        networkAdapter.reminderNetworkAdapter.getAllReminders(
            startIndex, PAGE_SIZE,
            success = {
                val reminderListModel = it.response
                val reminderCount = it.response.reminders?.size ?: 0
                CoroutineScope(ioDispatcher()).launch {
                    // The helper receives the page size, the start index and the count of
                    // reminders returned (0 when the list is null). Whatever capsule it returns is
                    // what gets passed to success.
                    success(
                        resetReminderTimestampIfRequiredFetchAll(
                            reminderListModel,
                            PAGE_SIZE,
                            success, updateSyncItem,
                            syncItem,
                            startIndex, reminderCount
                        )
                    )
                }
            },
            failure = {
                error(
                    updateSyncItemData(
                        syncItem, errorMsg = it.parseError("NBSync:getAllReminders"),
                    )
                )
            }
        )
    }

}
