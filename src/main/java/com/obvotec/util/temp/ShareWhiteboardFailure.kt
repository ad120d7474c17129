/*
 * Reports a failed whiteboard detail request to the broker's adapter as onFailure(null), ignoring
 * the error response.
 */
package com.obvotec.util.temp

import com.zoho.notebook_api_kit.response.ErrorResponse

class ShareWhiteboardFailure(private val broker: PrivateSharingCloudBroker) : suspend (ErrorResponse) -> Unit {
    override suspend fun invoke(response: ErrorResponse) {
        broker.adapter?.onFailure(null)
    }
}
