/*
 * Passes the outer SuccessResponse status and the wrapped NetworkResponse's code to the broker's
 * handleUnshareReceiverResponse, nothing else from the response.
 */
package com.obvotec.util.temp

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.NetworkResponse

internal suspend fun PrivateSharingCloudBroker.UnshareReceiverSideResponse4(response: SuccessResponse<NetworkResponse>) {
    handleUnshareReceiverResponse(response.status, response.response.code)
}
