/*
 * Builds the suspend success handler for the resource-user lookup. Each response starts a new
 * main-thread coroutine, so the handler returns without waiting for the callback.
 */
package com.obvotec.util.temp

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.UserForIdResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal fun getUserForIdSuccessLambda(apiUtilCallback: APIUtil.APIUtilAdapter): suspend (SuccessResponse<UserForIdResponse>) -> Unit = {
    // The callback is delivered on the main thread
    CoroutineScope(Dispatchers.Main).launch {
        getUserForIdSuccessScope(apiUtilCallback, it)
    }
}
