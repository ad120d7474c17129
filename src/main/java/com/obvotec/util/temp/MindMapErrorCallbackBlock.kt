package com.obvotec.util.temp

import com.zoho.notebook_api_kit.response.ErrorResponse
import kotlinx.coroutines.CoroutineScope

internal class MindMapErrorCallbackBlock(
    private val errorResponse: ErrorResponse,
    private val apiUtilCallback: APIUtil.APIUtilAdapter
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // A missing code becomes -1, the same value the fetch task reports when the request
        // throws.
        val errorCode = errorResponse.code ?: -1
        // A "no content" reply is reported to the caller as "not found".
        if (errorCode == 204) {
            apiUtilCallback.onFailure(404)
        } else {
            apiUtilCallback.onFailure(errorCode)
        }
    }
}
