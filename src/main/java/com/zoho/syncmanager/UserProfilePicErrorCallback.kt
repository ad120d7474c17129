/*
 * Adapts a non-suspending handler to the suspending ErrorResponse callback type, forwarding each
 * error unchanged.
 */
package com.zoho.syncmanager

import com.zoho.notebook_api_kit.response.ErrorResponse

class UserProfilePicErrorCallback(
    private val errorCallback: (ErrorResponse) -> Unit
) : suspend (ErrorResponse) -> Unit {
    override suspend fun invoke(errorResponse: ErrorResponse) {
        errorCallback.invoke(errorResponse)
    }

}
