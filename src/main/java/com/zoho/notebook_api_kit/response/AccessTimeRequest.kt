/*
 * Serializable body pairing a resource id with an access time; both fields are nullable and
 * default to null.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.Serializable

@Serializable
data class AccessTimeRequest(
    var resource_id: String? = null,
    var accessed_time: Long? = null
)
