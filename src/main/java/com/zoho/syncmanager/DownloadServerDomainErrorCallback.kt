/*
 * Adapts a plain, non-suspending error lambda into a suspend handler for ErrorResponse; each call
 * to invoke passes the error unchanged to that lambda.
 */
package com.zoho.syncmanager

import com.zoho.notebook_api_kit.response.ErrorResponse

class DownloadServerDomainErrorCallback(private val errorCallback: (errorResponse: ErrorResponse) -> Unit) : suspend (ErrorResponse) -> Unit {
    override suspend fun invoke(errorResponse: ErrorResponse) {
        errorCallback.invoke(errorResponse)
    }
}
