/*
 * Routes a share error response by its code to one of two notifiers, each run on the main
 * dispatcher.
 */
package com.obvotec.util.temp

import com.zoho.notebook_api_kit.response.ErrorResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun PrivateSharingCloudBroker.handleShareErrorResponse(
    response: ErrorResponse
) {
    // Code 204 goes to notifyShareSuccess204, and any other code, null included, goes to
    // notifyShareError.
    when (response.code){
        204 -> withContext(Dispatchers.Main){
            notifyShareSuccess204()
        }
        else -> withContext(Dispatchers.Main){
            notifyShareError(response)
        }
    }
}
