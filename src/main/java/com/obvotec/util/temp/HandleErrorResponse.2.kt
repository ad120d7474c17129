/*
 * Reacts to a failed request by asking the adapter to refresh its fetched data on the main
 * dispatcher.
 */
package com.obvotec.util.temp

import com.zoho.notebook_api_kit.response.ErrorResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PrivateSharingCloudBroker.handleErrorResponse(response: ErrorResponse) {
    withContext(Dispatchers.Main) {
        notifyAdapterUpdated()
    }
}
