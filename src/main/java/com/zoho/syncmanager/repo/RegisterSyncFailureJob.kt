/*
 * Forwards a sync-registration error to the network sync adapter; invoke needs a CoroutineScope
 * receiver, which it leaves unused.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import kotlinx.coroutines.CoroutineScope

class RegisterSyncFailureJob (
    private val repo: ZCommonSyncRepoImpl,
    private val response: ErrorResponse
){
    suspend operator fun CoroutineScope.invoke() {
        repo.syncAdapter.commonNetworkSyncAdapter().registerSyncFailure(response)
    }
}
