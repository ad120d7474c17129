/*
 * Hands a successful search result to the callback on the main thread.
 */
package com.obvotec.util.temp

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.APISearchV2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun searchResourcesSuccess(callback: APIUtil.APIUtilAdapter,response: SuccessResponse<APISearchV2>){
        withContext(Dispatchers.Main) {
            // Only the inner search payload is passed on, not the success wrapper around it.
            callback.onSuccess(response.response)
        }
    }
