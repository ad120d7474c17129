/*
 * Serializable error body where every field is optional and defaults to null.
 */
package com.zoho.rtcplatform.meetingsclient.domain

import kotlinx.serialization.Serializable

@Serializable
internal data class ErrorResponse(
    val error: String? = null,
    val message: String? = null,
    val code: Int? = null,
)
