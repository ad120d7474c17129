/*
 * Forwards each ErrorResponse unchanged to a wrapped suspending handler, suspending until that
 * handler returns.
 */
package com.zoho.syncmanager

import com.zoho.notebook_api_kit.response.ErrorResponse

class UserProfileErrorCallback(private val errorCallback: suspend (ErrorResponse) -> Unit) : suspend (ErrorResponse) -> Unit {
    override suspend fun invoke(errorResponse: ErrorResponse) {
        errorCallback.invoke(errorResponse)
    }
}
