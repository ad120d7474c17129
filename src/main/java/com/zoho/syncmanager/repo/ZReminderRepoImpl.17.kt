/*
 * Handles the outcome of a mark-as-read request for a reminder. One helper saves the server's
 * reminder through the sync adapter's reminder manager and then reports success. The other builds
 * an error callback that starts its own coroutine in the given context and hands the throwable,
 * four status codes and a delayed success path to statusCodeBasedSyncMap.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.BaseNetworkAdapter
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.BaseSyncAdapter
import com.zoho.syncmanager.db.SharedDatabase
import com.zoho.syncmanager.helper.ReminderSyncHelper
import com.zoho.syncmanager.ioDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import android.annotation.SuppressLint
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.ReminderStatusResponse
import com.zoho.notebook_api_kit.response.ReminderListModel
import kotlinx.coroutines.currentCoroutineContext
import com.zoho.notebook_api_kit.response.ZNReminder
import kotlin.coroutines.coroutineContext
import com.zoho.syncmanager.ReminderNetworkSyncInterface
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.delay

class ZReminderRepoImpl(
    private val sharedDatabase: SharedDatabase,
    internal val syncAdapter: BaseSyncAdapter,
    private val networkAdapter: BaseNetworkAdapter,
    internal val syncHelper: ReminderSyncHelper
) : ZReminderSyncRepo {

    // Error callback for a failed mark-as-read request
    private fun markReminderForSmartAsReadFallback(syncedItem: SYNC_CAPSULE, context: CoroutineContext, success: suspend (SYNC_CAPSULE) -> Unit, error: suspend (SYNC_CAPSULE) -> Unit): suspend (Throwable?) -> Unit {
        // The returned callback only launches the coroutine, so it returns before the error has
        // been handled.
        return { throwable: Throwable? ->
            CoroutineScope(context).launch{
                // errorCallBack(syncedItem, throwable, error) is evaluated while the Pair argument
                // is built, so it runs before the function returned by statusCodeBasedSyncMap is
                // invoked.
                throwable.statusCodeBasedSyncMap(arrayOf(401, 403, 404,400), {
                    ZNCommonUtils.updateUI({
                        CoroutineScope(context).launch {
                            // Success is reported from a separate coroutine 2000 ms after updateUI
                            // runs this block, not from the failing call itself.
                            delay(2000)
                            success(syncedItem)
                        }
                    })
                })(Pair(errorCallBack(syncedItem, throwable, error), Unit))
            }
        }
    }

    private suspend fun launchedMarkReminder(context: ZReminderRepoImpl, syncedItem: SYNC_CAPSULE, it: SuccessResponse<ReminderStatusResponse>, success: suspend (SYNC_CAPSULE) -> Unit): Unit {
        // Nothing runs when syncReminderManager() returns null. A failed save reaches the empty
        // onError, so success is not called in either case.
        context.syncAdapter.syncReminderManager()?.saveMarkAsReadReminder(syncedItem.model_id,it.data?.reminder,onError = {}, onSuccess = {
             success(syncedItem)
         })
    }
}
