/*
 * Describes one device registration entry inside the registrations list of
 * RegisteredDeviceListResponse.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName maps the snake_case JSON keys to these property names; every field is nullable with a
 * null default, and the times stay unparsed strings.
 */
@Serializable
data class Registration(
    @SerialName("last_synced_time")
    val lastSyncedTime: String? = null,
    val os: String? = null,
    val properties: String? = null,
    @SerialName("registration_id")
    val registrationId: String? = null,
    @SerialName("registration_time")
    val registrationTime: String? = null
)
