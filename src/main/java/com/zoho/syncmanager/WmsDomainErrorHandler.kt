/*
 * Adapts a plain error callback into a suspend step that forwards each ErrorResponse unchanged.
 */
package com.zoho.syncmanager

import com.zoho.notebook_api_kit.response.ErrorResponse

internal class WmsDomainErrorHandler(
    private val errorCallback: (ErrorResponse) -> Unit
) {
    suspend operator fun invoke(error: ErrorResponse) {
        errorCallback.invoke(error)
    }
}
