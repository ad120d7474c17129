/*
 * Reports a downloaded thumbnail to the resource adapter on a detached IO coroutine, then calls
 * onSuccess only if the transfer completed.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.ioDispatcher
import io.ktor.utils.io.ByteReadChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun handleThumbnailDownload(
    impl: ZResourceSyncRepoImpl,
    response: SuccessResponse<ByteReadChannel>,
    syncItem: SYNC_CAPSULE,
    onSuccess: suspend (SYNC_CAPSULE) -> Unit
) {
    // This launch is not awaited, so onSuccess may run before the adapter finishes, and the
    // adapter is called even when the transfer is incomplete.
    CoroutineScope(ioDispatcher()).launch {
        impl.syncAdapter.resourceNetworkSyncAdapter()
            .thumbnailDownloadedSuccess(syncItem.model_id, response, false)
    }
    if (response.isTransferCompleted) {
        onSuccess(syncItem)
    }
}
