/*
 * Runs reportResourceFailure on the main thread, so the adapter receives the response's code, or
 * -1 when it has none; a null adapter gets nothing.
 */
package com.obvotec.util.temp

import com.obvotec.util.temp.APIUtil.APIUtilAdapter
import com.zoho.notebook_api_kit.response.ErrorResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Dispatches a resource error to the main thread.
 */
internal suspend fun APIUtil.Companion.reportResourceError(
    adapter: APIUtilAdapter?,
    response: ErrorResponse
) = withContext(Dispatchers.Main) {
    reportResourceFailure(adapter, response)
}
