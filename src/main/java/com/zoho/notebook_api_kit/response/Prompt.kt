/*
 * An action string paired with its prompt text; both are optional.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.Serializable

@Serializable
data class Prompt(
    val action: String? = null,
    val prompt: String? = null
)
