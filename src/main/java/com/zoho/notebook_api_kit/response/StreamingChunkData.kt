/*
 * Serializable wrapper for one optional text value, null when absent.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.Serializable

@Serializable
data class StreamingChunkData(val text: String? = null)
