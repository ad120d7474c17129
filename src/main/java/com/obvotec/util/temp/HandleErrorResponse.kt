/*
 * Hands an error response to notifyErrorCode, switching to the main dispatcher before the adapter
 * sees it.
 */
package com.obvotec.util.temp

import com.zoho.notebook_api_kit.response.ErrorResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun PrivateSharingCloudBroker.handleErrorResponse(response: ErrorResponse) {
    withContext(Dispatchers.Main){
        notifyErrorCode(response)
    }
}
