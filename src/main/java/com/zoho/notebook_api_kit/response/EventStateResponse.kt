/*
 * Response with a registration id and the last event time as a Long, both null when the server
 * omits them.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class EventStateResponse : BaseResponse() {
    @SerialName("registration_id") var registrationId: String? = null
    @SerialName("last_event_time") var lastEventTime: Long? = null
}
