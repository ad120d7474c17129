/*
 * Serializable request body pairing a last event time with a registration id.
 */
package com.zoho.notebook_api_kit.data_classes

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both fields are mutable and default to null, so an instance can be built empty and filled in
 * later.
 */
@Serializable
data class EventRequest(
    @SerialName("last_event_time")
    var lastEventTime: Long? = null,
    @SerialName("registration_id")
    var registrationId: String? = null
)
