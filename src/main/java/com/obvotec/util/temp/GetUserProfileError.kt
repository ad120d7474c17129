/*
 * Wraps the callback in a suspend error handler for the profile request. Each error starts a
 * separate main-thread coroutine, and the handler does not wait for it.
 */
package com.obvotec.util.temp

import com.zoho.notebook_api_kit.response.ErrorResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal fun getUserProfileErrorLambda(apiUtilCallback: APIUtil.APIUtilAdapter): suspend (ErrorResponse) -> Unit = {
    // The callback is delivered on the main thread
    CoroutineScope(Dispatchers.Main).launch {
        getUserProfileErrorScope(apiUtilCallback, it)
    }
}
