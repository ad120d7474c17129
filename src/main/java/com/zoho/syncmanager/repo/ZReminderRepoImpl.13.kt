package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.BaseNetworkAdapter
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.ReminderStatusResponse
import com.zoho.notebook_api_kit.response.ZNReminder
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.BaseSyncAdapter
import com.zoho.syncmanager.ReminderNetworkSyncInterface
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ZReminderRepoImpl @Inject constructor(internal val syncAdapter: BaseSyncAdapter, private val networkAdapter: BaseNetworkAdapter) : ZReminderSyncRepo{

    // Error callback for a failed mark-as-read request
    private fun markReminderForSmartAsReadFallback(syncedItem: SYNC_CAPSULE, context: CoroutineContext, success: suspend (SYNC_CAPSULE) -> Unit, error: suspend (SYNC_CAPSULE) -> Unit): suspend (Throwable?) -> Unit {
        return { throwable: Throwable? ->
            CoroutineScope(context).launch{
                // Failures with status 401, 403, 404 or 400 are routed to the mapped handler that
                // ends in success, so the item still completes sync; other failures go to the
                // error callback built from the same throwable.
                throwable.statusCodeBasedSyncMap(arrayOf(401, 403, 404,400), {
                    ZNCommonUtils.updateUI({
                        CoroutineScope(context).launch {
                            // The two-second wait comes before success is reported, on a fresh
                            // coroutine in the given context rather than on the UI path.
                            delay(2000)
                            success(syncedItem)
                        }
                    })
                })(Pair(errorCallBack(syncedItem, throwable, error), Unit))
            }
        }
    }

    private suspend fun launchedMarkReminder(context: ZReminderRepoImpl, syncedItem: SYNC_CAPSULE, it: SuccessResponse<ReminderStatusResponse>, success: suspend (SYNC_CAPSULE) -> Unit): Unit {
        // onError is empty, so if saving the returned reminder fails, success is never called for
        // this item and neither is error.
        context.syncAdapter.syncReminderManager()?.saveMarkAsReadReminder(syncedItem.model_id,it.data?.reminder,onError = {}, onSuccess = {
             success(syncedItem)
         })
    }

    override suspend fun markReminderForSmartAsRead(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    ) {
        val reminderNetworkAdapter: ReminderNetworkSyncInterface = syncAdapter.reminderNetworkSyncAdapter()

        // When no local reminder exists for model_id, the request is skipped, only a log line is
        // written, and the item is still passed to success.
        if (reminderNetworkAdapter.isReminderAvailable(syncItem.model_id)) {

            val smartId: String? = syncAdapter.noteCardSyncAdapter().getSmartId(syncItem.model_id)
            if (smartId.isNullOrEmpty()) {
                error(updateSyncItemData(syncItem, error_msg = "Smart id is null"))
                return
            }

            // Each validator reports through error itself and yields null, so the early return
            // must not call error again.
            val notebookId = isNotValidNotebookServerId(syncItem, error) ?: return
            val SMART_ID = smartId
            val noteCardId = isNotValidNoteCardServerIdFromReminder(syncItem, error) ?: return
            val reminderId = isNotValidReminderServerId(syncItem, error) ?: return

            val reminderObj: ZNReminder? = syncAdapter.reminderNetworkSyncAdapter().getZNReminderForMarkAsRead(syncItem.model_id)

            if (reminderObj != null) {
                // The response callback runs outside this suspend call; success is invoked from a
                // new IO coroutine once the saved reminder is stored.
                networkAdapter.getReminderNetworkAdapter().markReminderForSmartAsRead(notebookId,noteCardId,SMART_ID,reminderId,reminderObj,
                    success = {
                        CoroutineScope(Dispatchers.IO).launch {
                            launchedMarkReminder(this@ZReminderRepoImpl, syncItem, it, success)
                        }
                    },
                    error = markReminderForSmartAsReadFallback(syncItem, Dispatchers.IO, success, error))
            }else{
                error(updateSyncItemData(syncItem, error_msg = "ZNReminder is null"))
            }
        }else{
            commonNetworkLogText("markReminderForSmartAsRead: Reminder is null for model_id: ${syncItem.model_id}", syncAdapter.commonNetworkSyncAdapter())
            success(syncItem)
        }
    }
}
