/*
 * Runs as a coroutine body that delivers a fetched installation ID response to the manager's
 * common network sync adapter.
 */
package com.zoho.syncmanager

import com.zoho.notebook_api_kit.response.InstallationResponse

import kotlinx.coroutines.CoroutineScope

internal class InstallationIdSuccessAction(
    private val manager: SyncManager,
    private val response: InstallationResponse
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The adapter is looked up when the action runs, not when it is built.
        val cnsi = manager.syncAdapter.commonNetworkSyncAdapter()
        cnsi.installationIdFetchSuccess(response)
    }
}
