/*
 * Downloads a shared note's resource to filePath when a token is present. Progress events are only
 * logged until isTransferCompleted, and the finished transfer is then handed to
 * tempResourceProcessor on an IO coroutine. Failures go to adapter.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_core.log.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

suspend fun PrivateSharingCloudBroker.downloadSharedNoteTempResource(
    noteId: String,
    resourceId: String,
    filePath: String,
    tempResourceProcessor: TempResourceProcessor,
    mimeType: String
) {
    // With no token the download is never started and the adapter gets a failure with no code.
    if (getToken().isNullOrEmpty()) {
        adapter?.onFailure(null)
    } else {
        try {
            zUiSyncUseCase.syncManager.downloadSharedResourceDeferred(noteId, resourceId, filePath, {
                if (it.isTransferCompleted) {
                    // GlobalScope keeps this processing outside the caller's scope, so cancelling
                    // the caller does not cancel it.
                    GlobalScope.launch(Dispatchers.IO) {
                        tempResourceProcessor.sharedNoteTempResourceDownloadCoroutine(it, mimeType, this@downloadSharedNoteTempResource)
                    }
                } else {
                    Log.d("Notes", "Download Shared Resource Progress : ${it.progress}")
                }
            }, {
                // The error's code is forwarded here, unlike the other failure paths, which pass
                // null.
                adapter?.onFailure(it.code)
            })
        } catch (ex: Exception) {
            Log.logException(ex)
            // This catches exceptions thrown while starting the request, not errors reported later
            // through the callbacks.
            adapter?.onFailure(null)
        }
    }
}
