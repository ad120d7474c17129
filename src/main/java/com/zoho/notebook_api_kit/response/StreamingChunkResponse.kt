package com.zoho.notebook_api_kit.response

import kotlinx.serialization.Serializable

/**
 * Streaming chunk response.
 */
@Serializable
data class StreamingChunkResponse(
    val data: StreamingChunkData? = null,
    val meta: StreamingChunkMeta? = null,
    val event: String? = null,
    val timestamp: Long? = null
)
