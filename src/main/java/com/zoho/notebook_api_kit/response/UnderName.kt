/*
 * Immutable name and email pair; both are optional.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.Serializable

@Serializable
data class UnderName(val name: String? = null, val email: String? = null)
