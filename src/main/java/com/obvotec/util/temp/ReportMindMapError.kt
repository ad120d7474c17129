package com.obvotec.util.temp

import com.obvotec.util.temp.APIUtil.APIUtilAdapter
import com.zoho.notebook_api_kit.response.ErrorResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Dispatches a mind map error to the main thread.
 */
internal suspend fun APIUtil.Companion.reportMindMapError(
    adapter: APIUtilAdapter?,
    response: ErrorResponse
) = withContext(Dispatchers.Main) {
    // A null adapter drops the error silently; the switch to the main thread still happens.
    adapter?.let { reportMindMapError(response, it) }
}
