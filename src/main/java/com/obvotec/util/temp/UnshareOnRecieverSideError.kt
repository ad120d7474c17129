/*
 * Suspends while passing the code from an ErrorResponse on to the broker's
 * handleUnshareReceiverError.
 */
package com.obvotec.util.temp

import com.zoho.notebook_api_kit.response.ErrorResponse

class UnshareOnRecieverSideError(private val broker: PrivateSharingCloudBroker) {
    suspend operator fun invoke(error: ErrorResponse) {
        val code = error.code
        broker.handleUnshareReceiverError(code)
    }

}
