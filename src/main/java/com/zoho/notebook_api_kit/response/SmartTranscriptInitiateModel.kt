/*
 * Carries an optional language code from JSON key "language_code", null when absent.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SmartTranscriptInitiateModel(@SerialName("language_code") val languageCode: String? = null)
