/*
 * Passes the payload of a successful device registration to the common network adapter, directly
 * in the caller's coroutine with no launched scope and no callbacks.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.NetworkResponse

suspend fun registerDeviceSuccess(
    repo: ZCommonSyncRepoImpl,
    itemInfo: SuccessResponse<NetworkResponse>
) {
        val syncAdapterFactory = repo.syncAdapter
        val commonNetworkSyncAdapter =
            syncAdapterFactory.commonNetworkSyncAdapter()
        commonNetworkSyncAdapter.registerDeviceSuccess(itemInfo.response)
}
