/*
 * Resource reference decoded from JSON; each field defaults to null when its key is absent.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.Serializable

@Serializable
data class Resource(
    val src: String? = null,
    val type: String? = null,
    val zResourceId: String? = null
)
