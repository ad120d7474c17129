/*
 * Handles a failed shared resource download. The error is applied to the sync item and logged, and
 * handleResponseError may route to a callback. The failed status is recorded on a separate IO
 * coroutine that this function does not wait for.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.ioDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun handleSharedResourceDownloadError(
    impl: ZResourceSyncRepoImpl,
    response: ErrorResponse,
    syncItem: SYNC_CAPSULE,
    onSuccess: suspend (SYNC_CAPSULE) -> Unit,
    onError: suspend (SYNC_CAPSULE) -> Unit
) {
    syncItem.handleError(response, impl.syncHelper)
    impl.syncAdapter.commonNetworkSyncAdapter()
        .sendLog("SYNCKIT_LOG, getSharedResourceFromNotebookServer error")
    // Either wrapped callback sets this flag, so the fallback below can tell whether
    // handleResponseError already reported the item and onError does not run twice.
    var callbackInvoked = false
    response.handleResponseError(
        { callbackInvoked = true; onSuccess(it) },
        { callbackInvoked = true; onError(it) },
        syncItem
    )
    CoroutineScope(ioDispatcher()).launch {
        // 8004: resource status used when the download failed
        impl.syncAdapter.resourceNetworkSyncAdapter()
            .setResourceStatus(syncItem.model_id, 8004)
        impl.syncAdapter.resourceNetworkSyncAdapter().resourceDownloadedFailure(syncItem, response)
    }
    // onError is called here only when handleResponseError has not already called a callback.
    if (!callbackInvoked) {
        onError(syncItem)
    }
}
