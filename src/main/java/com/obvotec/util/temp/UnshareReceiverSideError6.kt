/*
 * Forwards just the error code from this ErrorResponse to the broker's handleUnshareReceiverError.
 */
package com.obvotec.util.temp

import com.zoho.notebook_api_kit.response.ErrorResponse

internal suspend fun PrivateSharingCloudBroker.UnshareReceiverSideError6(response: ErrorResponse) {
    handleUnshareReceiverError(response.code)
}
