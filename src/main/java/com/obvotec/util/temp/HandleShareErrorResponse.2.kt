/*
 * Reacts to a failed share request by asking the adapter to refresh, switching to the main
 * dispatcher first.
 */
package com.obvotec.util.temp

import com.zoho.notebook_api_kit.response.ErrorResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PrivateSharingCloudBroker.handleShareErrorResponse(response: ErrorResponse) {
    withContext(Dispatchers.Main) {
        notifyAdapterUpdatedAfterShare()
    }
}
