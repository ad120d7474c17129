/*
 * Requests the download-server domain from SyncManager and dispatches the outcome: a UDSResponse
 * goes to DomainFetchSuccessSync and an ErrorResponse to DomainFetchFailureSync, each launched as
 * a new coroutine in the caller's scope.
 */
package com.zoho.syncmanager

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.UDSResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class InitialDomainFetch(
    private val syncManager: SyncManager
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        syncManager.getDownloadServerDomain(
            successCallback = { response: UDSResponse ->
                scope.launch {
                    DomainFetchSuccessSync(syncManager, response)()
                }
            },
            errorCallback = { response: ErrorResponse ->
                scope.launch {
                    DomainFetchFailureSync(syncManager, response)()
                }
            }
        )
    }
}
