package com.obvotec.util.temp

import com.zoho.notebook_api_kit.response.ErrorResponse

/**
 * Maps a mind map error to a failure code: 204 becomes 404, and a missing code becomes -1.
 */
fun reportMindMapError(
    it: ErrorResponse,
    apiUtilCallback: APIUtil.APIUtilAdapter
) {
    // An empty (204) response is reported as not found
    if (it.code == 204) apiUtilCallback.onFailure(404) else apiUtilCallback.onFailure(it.code ?: -1)
}
