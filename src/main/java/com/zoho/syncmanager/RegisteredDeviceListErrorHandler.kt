/*
 * Passes each error response unchanged to the callback supplied at construction.
 */
package com.zoho.syncmanager

import com.zoho.notebook_api_kit.response.ErrorResponse

internal class RegisteredDeviceListErrorHandler(
    private val errorCallback: (ErrorResponse) -> Unit
) {
    suspend operator fun invoke(error: ErrorResponse) {
        errorCallback(error)
    }
}
