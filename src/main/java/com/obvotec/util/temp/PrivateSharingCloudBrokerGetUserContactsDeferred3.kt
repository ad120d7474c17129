/*
 * The error handler paired with the deferred success handler. Any error passes an empty list to
 * the callback only.
 */
package com.obvotec.util.temp

import com.zoho.notebook_api_kit.response.ErrorResponse

class PrivateSharingCloudBrokerGetUserContactsDeferred3(private val responseCallback: (Any?) -> Unit): suspend (ErrorResponse) -> Unit {
    override suspend fun invoke(errorResponse: ErrorResponse) {
        responseCallback(arrayListOf<String>())
    }
}
