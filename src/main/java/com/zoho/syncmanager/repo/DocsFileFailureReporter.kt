/*
 * Records a docs file download failure by setting status 8004 for the item's model_id and passing
 * the error response to the resource adapter, then sends a log line through the common adapter.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE

internal class DocsFileFailureReporter(
    private val repo: ZResourceSyncRepoImpl,
    private val syncItem: SYNC_CAPSULE,
    private val response: ErrorResponse
) {
    suspend fun execute() {
        repo.syncAdapter.resourceNetworkSyncAdapter().apply {
            setResourceStatus(syncItem.model_id, 8004)
            docsFileDownloadedFailure(syncItem, response)
        }
        repo.syncAdapter.commonNetworkSyncAdapter().sendLog("SYNCKIT_LOG, As server team suggest preventing DocsDownload from NotebookServer")
    }
}
