package com.obvotec.util.temp

import com.obvotec.util.temp.APIUtil.APIUtilAdapter
import com.zoho.notebook_api_kit.response.ErrorResponse

/**
 * Passes the error code of a resource failure to the adapter.
 */
internal suspend fun APIUtil.Companion.reportResourceFailure(
    adapter: APIUtilAdapter?,
    errorResponse: ErrorResponse
) = adapter?.onFailure(errorResponse.code ?: -1)
