package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.BaseNetworkAdapter
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.BaseSyncAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.launch

internal class ZReminderRepoImpl(
    private val syncAdapter: BaseSyncAdapter,
    private val networkAdapter: BaseNetworkAdapter
) : ZReminderSyncRepo {

    // region Reminder deletion

    override suspend fun deleteReminderForSharedNote(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    ) {
        // When no local reminder exists, success is reported, but execution does not return, so
        // the server-id checks and the network delete still run afterwards; success may then be
        // invoked a second time.
        if (syncAdapter.reminderNetworkSyncAdapter().isReminderAvailable(syncItem.model_id).not()) {
            syncAdapter.commonNetworkSyncAdapter().sendLogText("deleteReminderForSharedNote: Reminder is null for model_id: ${syncItem.model_id}")
            success(syncItem)
        }

        // Each validator reports the failure through error itself and yields null, so the elvis
        // return only stops further work without calling error again.
        val noteCardServerId = isNotValidNoteCardServerIdFromReminder(syncItem, error) ?: return
        val serverId = isNotValidReminderServerId(syncItem, error) ?: return

        networkAdapter.reminderNetworkAdapter.deleteReminderForSharedNote(noteCardServerId, serverId, {
            // The network callback is not suspending, so a new scope built from the caller's
            // context is launched to run the suspending success handler.
            CoroutineScope(currentCoroutineContext()).launch {
                deleteReminderForSharedNoteSuccess(syncItem, it, success)
            }
        }, {
            // The failure handler receives both callbacks, so some failures can still end in
            // success.
            deleteReminderForSharedNoteFailure(syncItem, it, success, error)
        })
    }

    override suspend fun deleteReminderForSharedSmart(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    ) {
        if (syncAdapter.reminderNetworkSyncAdapter().isReminderAvailable(syncItem.model_id).not()) {
            syncAdapter.commonNetworkSyncAdapter().sendLogText("deleteReminderForSharedSmart: Reminder is null for model_id: ${syncItem.model_id}")
            success(syncItem)
        }

        val smartId = syncAdapter.noteCardSyncAdapter().getSmartId(syncItem.model_id)
        // A null or empty smart id fails before the server ids are checked, since the shared-smart
        // delete needs all three ids.
        if (smartId.isNullOrEmpty()) {
            error(syncItem.updateSyncItemData(errorMsg = "Smart id is null"))
            return
        }

        val noteCardServerId = isNotValidNoteCardServerIdFromReminder(syncItem, error) ?: return
        val serverId = isNotValidReminderServerId(syncItem, error) ?: return

        networkAdapter.reminderNetworkAdapter.deleteReminderForSharedSmart(noteCardServerId, smartId, serverId, {
            CoroutineScope(currentCoroutineContext()).launch {
                deleteReminderForSharedSmartSuccess(syncItem, it, success)
            }
        }, {
            deleteReminderForSharedSmartFailure(syncItem, it, success, error)
        })
    }
    // endregion
}
