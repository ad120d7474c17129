/*
 * The error handler for the contacts request. Every error response reaches the adapter as
 * onFailure with no code.
 */
package com.obvotec.util.temp

import com.zoho.notebook_api_kit.response.ErrorResponse

class PrivateSharingCloudBrokerGetUserContacts1_2(private val broker: PrivateSharingCloudBroker): suspend (ErrorResponse) -> Unit {
    override suspend fun invoke(errorResponse: ErrorResponse) {
        broker.adapter?.onFailure(null)
    }
}
