/*
 * Wraps a suspending error handler as a function object and forwards each ErrorResponse to it
 * unchanged.
 */
package com.zoho.syncmanager

import com.zoho.notebook_api_kit.response.ErrorResponse

class UploadIdErrorCallback(
    private val errorCallback: suspend (ErrorResponse) -> Unit
) : suspend (ErrorResponse) -> Unit {

    override suspend fun invoke(errorResponse: ErrorResponse) {
        errorCallback.invoke(errorResponse)
    }

}
