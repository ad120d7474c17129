/*
 * Sends a user-list error's code, or -1 when none is given, to the adapter's onShareUpdateFailure.
 */
package com.obvotec.util.temp

import com.zoho.notebook_api_kit.response.ErrorResponse

internal class UserListErrorHandler(
    private val broker: PrivateSharingCloudBroker
) : suspend (ErrorResponse) -> Unit {

    override suspend fun invoke(p1: ErrorResponse) {
        broker.adapter?.onShareUpdateFailure(p1.code ?: -1)
    }
}
