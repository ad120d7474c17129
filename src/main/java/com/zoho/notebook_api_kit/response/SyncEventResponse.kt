/*
 * Response with a list of EventResponse events and the last operation time, kept as a string.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class SyncEventResponse : BaseResponse() {
    var events: List<EventResponse>? = null
    @SerialName("last_operation_time_injson") var lastOperationTimeInJson: String? = null
}
