/*
 * Wraps an APIUtilAdapter as a suspend ErrorResponse handler that switches to the main thread and
 * runs MindMapErrorCallbackBlock with the error.
 */
package com.obvotec.util.temp

import com.zoho.notebook_api_kit.response.ErrorResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class MindMapErrorHandler(
    private val apiUtilCallback: APIUtil.APIUtilAdapter
) : suspend (ErrorResponse) -> Unit {
    override suspend fun invoke(p1: ErrorResponse) {
        withContext(Dispatchers.Main) {
            MindMapErrorCallbackBlock(p1, apiUtilCallback).invoke(this)
        }
    }
}
