/*
 * Forwards a collaborators response to the adapter on the main thread.
 */
package com.obvotec.util.temp

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.CollaboratorsResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun handleCollaborators(
    apiUtilCallback: APIUtil.APIUtilAdapter,
    response: SuccessResponse<CollaboratorsResponse>
) {
    // withContext suspends the caller until sendCollaborators finishes on Dispatchers.Main.
    withContext(Dispatchers.Main) {
        sendCollaborators(apiUtilCallback, response)
    }
}
