/*
 * Wraps the callback in a suspend error handler. Each error launches its own main-thread
 * coroutine, so the handler returns without waiting for the report.
 */
package com.obvotec.util.temp

import com.zoho.notebook_api_kit.response.ErrorResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal fun getUserForIdErrorLambda(apiUtilCallback: APIUtil.APIUtilAdapter): suspend (ErrorResponse) -> Unit = {
    // The callback is delivered on the main thread
    CoroutineScope(Dispatchers.Main).launch {
        getUserForIdErrorScope(apiUtilCallback, it)
    }
}
