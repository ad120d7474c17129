package com.zoho.syncmanager

import com.zoho.notebook_api_kit.NetworkAdapter
import com.zoho.syncmanager.helper.SyncHelper
import kotlinx.coroutines.CoroutineScope

/**
 * Main manager class for the sync done in the sdk. It holds the sync adapter that receives the results
 * of the calls made to the server.
 */
@Suppress("unused", "KDocUnresolvedReference")
class SyncManager {
    /**
     * The sync adapter that receives the results of the sync calls.
     */
    lateinit var syncAdapter: BaseSyncAdapter

    /** Helper for sync work. */
    private val mSyncHelper by lazy { SyncHelper(this) }

    /** Adapter for sending requests. */
    private val mNetworkAdapter by lazy { NetworkAdapter() }


    /**
     * Fetches the list of notebooks.
     * - **Success**: the response is handed to the notebook sync adapter, then [onSuccess] is called.
     * - **Error**: the error is handed to the notebook sync adapter, then [onFailed] is called.
     */
    suspend fun getAllNotebooks(scope: CoroutineScope,onSuccess: () -> Unit, onFailed: () -> Unit) {

        // The adapter is notified before the caller's callback on both paths, so onSuccess and
        // onFailed run only after the notebook sync adapter has handled the result. syncAdapter
        // must be assigned first, since reading the lateinit property unset throws. The null first
        // argument is passed for every notebook list fetch, and scope is not used here.
        getNotebooksDeferred(onSuccess = {
            println("SYNCKIT_LOG getAllNotebooks success")
            syncAdapter.notebookSyncAdapter().onGetListOfNoteBooksSuccess(null, it)
            onSuccess()
            println("SYNCKIT_LOG getAllNotebooks save and called")
        }, onFailed = {
            println("SYNCKIT_LOG getAllNotebooks failed")
            syncAdapter.notebookSyncAdapter().onGetListOfNoteBooksFailure(it)
            onFailed()
        })
    }
}
