/*
 * Passes the outer SuccessResponse status and the wrapped NoteCardStatusResponse's code to the
 * broker's handleUnshareReceiverResponse.
 */
package com.obvotec.util.temp

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.NoteCardStatusResponse

internal suspend fun PrivateSharingCloudBroker.UnshareReceiverSideResponse2(response: SuccessResponse<NoteCardStatusResponse>) {
    handleUnshareReceiverResponse(response.status, response.response.code)
}
