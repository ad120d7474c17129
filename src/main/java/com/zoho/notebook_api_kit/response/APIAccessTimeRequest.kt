/*
 * Serializable wrapper holding a mutable, nullable list of access-time request entries under
 * resources.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.Serializable

@Serializable
data class APIAccessTimeRequest(
    var resources: List<AccessTimeRequest>?=null
)
