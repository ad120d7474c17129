/*
 * Turns a download error into a failure report on the main thread. The ErrorResponse contents are
 * ignored, so every error reaches the adapter as code -1.
 */
package com.obvotec.util.temp

import com.zoho.notebook_api_kit.response.ErrorResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class VersionResponseErrorHandler(
    private val callback: APIUtil.APIUtilAdapter,
) {
    fun handle(e: ErrorResponse) {
        CoroutineScope(
            Dispatchers.Main).launch {
            VersionResourceFailureReporter(callback).report()
        }
    }
}
