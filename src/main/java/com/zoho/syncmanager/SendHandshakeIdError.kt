/*
 * Lets a plain, non-suspending error callback stand in for a suspending ErrorResponse handler,
 * forwarding each response unchanged.
 */
package com.zoho.syncmanager

import com.zoho.notebook_api_kit.response.ErrorResponse

internal class SendHandshakeIdError(private val errorCallback:(ErrorResponse)->Unit):suspend (ErrorResponse) -> Unit{

    override suspend operator fun invoke(response: ErrorResponse) {
        return errorCallback(response)
    }
}
