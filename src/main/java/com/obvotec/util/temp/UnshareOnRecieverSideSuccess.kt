/*
 * Suspends while forwarding a successful result's codes to the broker's
 * handleUnshareReceiverResponse.
 */
package com.obvotec.util.temp

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.NetworkResponse

class UnshareOnRecieverSideSuccess(private val broker: PrivateSharingCloudBroker) {
    suspend operator fun invoke(result: SuccessResponse<NetworkResponse>) {

        val code = result.status
        // The wrapper's status goes first, then the code of the wrapped response.
        broker.handleUnshareReceiverResponse(code, result.response.code)

    }
}
