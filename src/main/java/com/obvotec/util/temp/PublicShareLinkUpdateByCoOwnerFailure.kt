/*
 * Logs the error code of a failed share link update, then runs the failure action on the main
 * dispatcher and suspends until it finishes.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook_api_kit.response.ErrorResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun publicShareLinkUpdateByCoOwnerFailure(
    response: ErrorResponse,
    callback: APIUtil.APIUtilAdapter
) {
    Log.e("Notes", "response ${response.code}")
    withContext(Dispatchers.Main) {
        publicShareLinkUpdateByCoOwnerFailureAction(response, callback)
    }
}
