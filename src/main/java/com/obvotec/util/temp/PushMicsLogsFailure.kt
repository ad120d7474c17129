/*
 * Reports a failed log push by launching the failure action on the main dispatcher in a new scope,
 * returning without waiting for it.
 */
package com.obvotec.util.temp

import com.zoho.notebook_api_kit.response.ErrorResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun pushMicsLogsFailure(response: ErrorResponse,callback: APIUtil.APIUtilAdapter) {
    CoroutineScope(Dispatchers.Main).launch {
        pushMicsLogsFailureAction(callback, response)
    }
}
