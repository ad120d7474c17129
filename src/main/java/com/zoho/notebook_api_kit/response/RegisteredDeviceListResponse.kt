/*
 * Decodes a registered-device list response with kotlinx.serialization; every field defaults to
 * null, so absent keys still decode.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.Serializable

@Serializable
data class RegisteredDeviceListResponse(
    val message: String? = null,
    val registrations: List<Registration>? = null,
    val status: String? = null
)
