/*
 * Runs as a coroutine body that reports a failed installation ID fetch to the manager's common
 * network sync adapter.
 */
package com.zoho.syncmanager

import com.zoho.notebook_api_kit.response.ErrorResponse

import kotlinx.coroutines.CoroutineScope

internal class InstallationIdFetchFailureAction(
    private val manager: SyncManager,
    private val response: ErrorResponse
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The adapter is looked up when the action runs, not when it is built.
        val cnsi = manager.syncAdapter.commonNetworkSyncAdapter()
        cnsi.installationIdFetchFailure(response)
    }
}
