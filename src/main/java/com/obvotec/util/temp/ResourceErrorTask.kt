/*
 * Implements the suspend function type so it can serve as the error handler for a resource
 * mind-map request. It switches to the main thread before ResourceErrorNotifyTask calls the
 * callback.
 */
package com.obvotec.util.temp

import com.zoho.notebook_api_kit.response.ErrorResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ResourceErrorTask(private val apiUtilCallback: APIUtil.APIUtilAdapter) :
    suspend (ErrorResponse) -> Unit {

    override suspend operator fun invoke(response: ErrorResponse) {
        withContext(Dispatchers.Main) {
            ResourceErrorNotifyTask(response, apiUtilCallback)()
        }
    }

}
