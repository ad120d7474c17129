/*
 * Logs the successful share link update, then runs the success action on the main dispatcher and
 * suspends until that action finishes.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.NetworkResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun publicShareLinkUpdateByCoOwnerSuccess(
    it: SuccessResponse<NetworkResponse>,
    callback: APIUtil.APIUtilAdapter
) {
    Log.d("Notes", "Public Share delete Successful")
    withContext(Dispatchers.Main) {
        publicShareLinkUpdateByCoOwnerSuccessAction(callback)
    }
}
