/*
 * Adapts a plain, non-suspending error lambda into a suspend handler for ErrorResponse; invoke
 * forwards each error unchanged to it.
 */
package com.zoho.syncmanager

import com.zoho.notebook_api_kit.response.ErrorResponse

class EvernoteMigrationStatusErrorCallback(private val errorCallback: (errorResponse: ErrorResponse) -> Unit) : suspend (ErrorResponse) -> Unit {
    override suspend fun invoke(errorResponse: ErrorResponse) {
        errorCallback.invoke(errorResponse)
    }
}
