/*
 * Serializable holder for one version string, which is null when the JSON omits it.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.Serializable

@Serializable
data class Version (
    val version: String? = null
)
