/*
 * Wraps a non-suspending error lambda as a suspend ErrorResponse handler, and invoke hands the
 * error straight through to it.
 */
package com.zoho.syncmanager

import com.zoho.notebook_api_kit.response.ErrorResponse

class ExportDataErrorCallback(private val errorCallback: (errorResponse: ErrorResponse) -> Unit) : suspend (ErrorResponse) -> Unit {
    override suspend fun invoke(errorResponse: ErrorResponse) {
        errorCallback.invoke(errorResponse)
    }
}
